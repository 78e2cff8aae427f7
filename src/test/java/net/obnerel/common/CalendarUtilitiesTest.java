/*
 * Checks the calendar helpers: parsing date text into a Calendar or Date, setting and reading
 * fields, comparing days, and splitting millisecond counts into a Time of hours, minutes and
 * seconds. Tests share no state, but some read the current clock.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class CalendarUtilitiesTest {

	@Test
	void parsesDateTimeText() {
		// The seconds field is written as 0.999, and the test expects its fraction to land in
		// MILLISECOND as 999.
		Calendar calendar = CalendarUtilities.getCalendar("2010-03-15 23:23:0.999");
		assertEquals(2010, calendar.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
		assertEquals(15, calendar.get(Calendar.DAY_OF_MONTH));
		assertEquals(23, calendar.get(Calendar.HOUR_OF_DAY));
		assertEquals(999, calendar.get(Calendar.MILLISECOND));
		Date date = CalendarUtilities.getDate("2010/03/15");
		assertEquals(15, CalendarUtilities.getDayOfMonth(date));
		// Text that does not parse, including the empty string, is expected to give null rather
		// than throw.
		assertNull(CalendarUtilities.getCalendar("not a date"));
		assertNull(CalendarUtilities.getCalendar(""));
	}

	@Test
	void buildsConvertsAndSetsDays() {
		Calendar calendar = CalendarUtilities.getCalendar(new Date(0L));
		// Month is passed as 2 but read back as Calendar.FEBRUARY, whose value is 1, so setDay
		// takes months counted from 1; 29 is valid because 2020 is a leap year.
		CalendarUtilities.setDay(calendar, 2020, 2, 29);
		CalendarUtilities.setTime(calendar, 13, 45, 10);
		assertEquals(2020, CalendarUtilities.getYear(calendar));
		assertEquals(Calendar.FEBRUARY, CalendarUtilities.getMonth(calendar));
		assertEquals(13, CalendarUtilities.getHourOfDay(calendar));
		assertEquals(45, CalendarUtilities.getMinute(calendar));
		assertEquals(10, CalendarUtilities.getSecond(calendar));

		CalendarUtilities.setTimeBegin(calendar);
		// None of these fields can be negative, so a sum of zero proves that each one is zero.
		assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.MILLISECOND));
		CalendarUtilities.setTimeEnd(calendar);
		assertEquals(23, calendar.get(Calendar.HOUR_OF_DAY));
		assertEquals(999, calendar.get(Calendar.MILLISECOND));
		assertEquals(calendar.getTimeInMillis(), CalendarUtilities.getDate(calendar).getTime());
	}

	@Test
	void comparesDates() {
		Calendar day = new GregorianCalendar(2023, Calendar.DECEMBER, 31, 10, 0);
		Calendar next = new GregorianCalendar(2024, Calendar.JANUARY, 1, 22, 0);
		// The pair crosses a year boundary and the hours differ, yet it counts as the next day;
		// reversed, it does not.
		assertTrue(CalendarUtilities.isNextDay(day, next));
		assertFalse(CalendarUtilities.isNextDay(next, day));
		assertFalse(CalendarUtilities.isSameDayOfSameYear(day, next));
		assertTrue(CalendarUtilities.isEqual(day, (Calendar) day.clone()));
		assertTrue(CalendarUtilities.isToday(new Date()));
		// The limit is inclusive: 500 ms apart passes at a limit of 500, but 501 ms does not.
		assertTrue(CalendarUtilities.isWithinTimeDifference(day.getTime(), new Date(day.getTimeInMillis() + 500), 500));
		assertFalse(CalendarUtilities.isWithinTimeDifference(day.getTime(), new Date(day.getTimeInMillis() + 501), 500));
	}

	@Test
	void computesTimesOfDayAndDifferences() {
		// 3723004 ms is 3600000 for one hour, 120000 for two minutes, 3000 for three seconds, and
		// 4 ms left over.
		Time time = CalendarUtilities.getTime(3723004L);
		assertEquals(1, time.getHour());
		assertEquals(2, time.getMinute());
		assertEquals(3, time.getSecond());
		Calendar start = new GregorianCalendar(2024, Calendar.JANUARY, 1, 10, 0);
		Calendar end = new GregorianCalendar(2024, Calendar.JANUARY, 1, 11, 30);
		assertEquals(1, CalendarUtilities.getTimeDifference(start, end).getHour());
		assertEquals(30, CalendarUtilities.getTimeDifference(start, end).getMinute());
		// 30 s elapsed at 25 percent means 120 s in all, so about 90000 ms remain; the 1 s
		// tolerance covers clock movement during the call. Zero percent gives -1.
		long remaining = CalendarUtilities.getTimeRemainingAsMilliseconds(System.currentTimeMillis() - 30000L, 25f);
		assertTrue(Math.abs(remaining - 90000L) < 1000L, "" + remaining);
		assertEquals(-1L, CalendarUtilities.getTimeRemainingAsMilliseconds(System.currentTimeMillis() - 30000L, 0f));
	}

	@Test
	void negativeMillisecondsCountBackFromMidnight() {
		// Negative counts wrap back from midnight: -1000 ms is 23:59:59 and -3600000 ms is 23:00.
		Time beforeMidnight = CalendarUtilities.getTime(-1000L);
		assertEquals(23, beforeMidnight.getHour());
		assertEquals(59, beforeMidnight.getMinute());
		assertEquals(59, beforeMidnight.getSecond());
		Time hourBefore = CalendarUtilities.getTime(-3600000L);
		assertEquals(23, hourBefore.getHour());
		assertEquals(0, hourBefore.getMinute());
	}
}
