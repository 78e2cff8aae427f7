/*
 * Tests for the text formatting helpers: booleans, collections, throwables, masked numbers,
 * SQL-style timestamps, zone-aware short times, elapsed and remaining durations, and rounding
 * numbers to a precision. Each test builds its own calendars and values, and none share state. The
 * remaining-time test reads the system clock, so its checks allow a little slack.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class TextUtilitiesTest {

	@Test
	void showsValuesAsDisplayText() {
		assertEquals("T", TextUtilities.getBooleanStringTorF(true));
		assertEquals("no", TextUtilities.getBooleanStringYesOrNo(Boolean.FALSE));
		assertEquals("Y", TextUtilities.getBooleanStringYorN(true));
		// A null Boolean gives an empty string, while a null Object below gives "null".
		assertEquals("", TextUtilities.getBooleanStringTrueOrFalse((Boolean) null));
		assertEquals("true", TextUtilities.getString(Boolean.TRUE));
		// A collection renders as a size header, then braces, with CRLF line breaks and four
		// spaces of indent for each element.
		assertEquals("Collection[2]\r\n{\r\n    a\r\n    b\r\n}", TextUtilities.getString(Arrays.asList("a", "b")));
		// A throwable renders as its message, a newline, and then the stack trace, which starts
		// with the class name.
		assertTrue(TextUtilities.getString(new IllegalStateException("broken")).startsWith("broken\njava.lang.IllegalStateException"));
		// Only the last four digits stay visible.
		assertEquals("XXX-XX-6789", TextUtilities.getSocialSecurityNumberString("123456789"));
		assertEquals("12345-6789", TextUtilities.getZipCode("123456789"));
		assertEquals("null", TextUtilities.getString((Object) null));
	}

	@Test
	void formatsDatesAndTimes() {
		// Months are zero-based (DECEMBER is 11), and the default time zone is used.
		Calendar calendar = new GregorianCalendar(2002, Calendar.DECEMBER, 20, 14, 24, 43);
		calendar.set(Calendar.MILLISECOND, 123);
		assertEquals("2002-12-20 14:24:43.123", TextUtilities.getDateTimeStringSQL(calendar));
		assertEquals("Dec", TextUtilities.getMonthAs3CharString(calendar));
		assertEquals("Jan", TextUtilities.getMonthAs3CharString(0));
		// These three formats are only checked to be non-null; their exact text is not pinned down
		// here.
		assertNotNull(TextUtilities.getDateString(calendar.getTime()));
		assertNotNull(TextUtilities.getDateTimeString(calendar.getTime()));
		assertNotNull(TextUtilities.getTimeString(calendar.getTime()));
	}

	@Test
	void writesMillisecondsWithThreeDigitsAndTheZoneInForce() {
		Calendar calendar = new GregorianCalendar(2024, Calendar.JANUARY, 15, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 7);
		// A millisecond value of 7 is padded to three digits, "007".
		assertEquals("2024-01-15 00:00:00.007", TextUtilities.getDateTimeStringSQL(calendar));

		Calendar winter = new GregorianCalendar(TimeZone.getTimeZone("America/New_York"));
		// clear() zeroes every field, including milliseconds, so the output below ends in ".000".
		winter.clear();
		winter.set(2024, Calendar.JANUARY, 15, 9, 0, 0);
		assertEquals("09:00:00.000 EST", TextUtilities.getTimeStringShortForm(winter, true, true, true));
		Calendar summer = new GregorianCalendar(TimeZone.getTimeZone("America/New_York"));
		summer.clear();
		summer.set(2024, Calendar.JULY, 15, 9, 0, 0);
		// The same wall-clock hour gives EST in January and EDT in July, because the zone name
		// follows the daylight-saving rule in force at that date.
		assertEquals("09:00 EDT", TextUtilities.getTimeStringShortForm(summer, false, false, true));
	}

	@Test
	void describesElapsedAndRemainingTime() {
		// 90061000 ms is 86400000 + 3600000 + 60000 + 1000, one of each unit.
		assertEquals("1 days, 1 hours, 1 minutes, 1 seconds", TextUtilities.getTimeDifferenceAsString(0L, 90061000L));
		// The argument order does not matter, and units with a value of zero are left out.
		assertEquals("1 hours", TextUtilities.getTimeDifferenceAsString(3600000L, 0L));
		assertEquals("No Difference.", TextUtilities.getTimeDifferenceAsString(5L, 5L));

		// The task started 120 s ago and is 50% done, so about 120 s remain; the pattern accepts
		// the value on either side of a whole second.
		String remaining = TextUtilities.getTimeRemainingAsString(System.currentTimeMillis() - 120000L, 50f);
		assertTrue(remaining.matches("(2 minutes|1 minutes, 59 seconds) remaining\\."), remaining);
		assertTrue(TextUtilities.getTimeRemainingAsString(new Date(System.currentTimeMillis() + 3600500L)).startsWith("1 hours"));
	}

	@Test
	void roundsNumbersToAPrecision() {
		assertEquals("3.14", TextUtilities.getString(3.14159f, 2));
		assertEquals("3.142", TextUtilities.getString(new Double(3.14159), 3, true));
		// 2.996 rounds to 3.00 at two places, and the trailing zeros are dropped, leaving "3".
		assertEquals("3", TextUtilities.getString(2.996f, 2));
		// A value with fewer digits than the precision is not padded.
		assertEquals("1.5", TextUtilities.getString(1.5f, 3));
		assertEquals("7", TextUtilities.getString(new Integer(7), 2, true));
		assertEquals("", TextUtilities.getString(null, 2, false));
	}

	@Test
	void roundingKeepsLeadingZerosSignAndHandlesExponents() {
		// The double 1.005 is stored slightly below 1.005, yet the result is "1.01", which matches
		// rounding the written decimal digits.
		assertEquals("1.01", TextUtilities.getString(new Double(1.005), 2, true));
		assertEquals("2.05", TextUtilities.getString(new Double(2.046), 2, true));
		// Float text for these values uses exponent form (1.0E-4, 1.0E10); the results show the
		// exponent is expanded before rounding.
		assertEquals("0", TextUtilities.getString(0.0001f, 2));
		assertEquals("10000000000", TextUtilities.getString(1e10f, 2));
		// The sign is kept when the carry reaches the integer part: -0.996 becomes -1.
		assertEquals("-1", TextUtilities.getString(-0.996f, 2));
		assertEquals("-3", TextUtilities.getString(-2.996f, 2));
	}
}
