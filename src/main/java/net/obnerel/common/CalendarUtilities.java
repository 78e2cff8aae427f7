package net.obnerel.common;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import net.obnerel.util.StringUtil;

/**
 * This class is used to handle common processes and commands against a 
 * {@link Calendar Calendar} object.
 *
 */
public final class CalendarUtilities implements Constants
{
    /**
     * Returns a new instance of a {@link Calendar Calendar} object with the 
     * value set to current date and time using the default <i>time zone</i>
     * and locale.
     * 
     * @return the initialized {@link Calendar Calendar} object.
     * 
     */
    public static Calendar getCalendar()
    {
        // The result uses the default time zone and locale. getCurrentCalendar comes back here, so
        // neither may call the other in a loop.
        Date date = getCurrentDate();
        Calendar calendar = getCalendar(date);
        return calendar;
    }
    
    /**
     * Returns a new instance of a {@link Calendar Calendar} object with the 
     * time zone and the value set in <i>value</i>.
     * 
     * @param value a populated {@link Calendar Calendar} object to use to 
     *        initialize the new {@link Calendar Calendar} object.
     * 
     * @return the populated {@link Calendar Calendar} object.
     *  
     */
    public static Calendar getCalendar(Calendar value)
    {
        // A null argument gives a copy of the current time, never null.
        if (value == null)
        {
            // If a calendar was not specified then use the current calendar 
            // definition.
            value = getCurrentCalendar();
        }
        
        // Only the instant and the time zone are copied into a new GregorianCalendar. Changing the
        // result never touches value.
        long milliseconds = getMilliseconds(value);
        Calendar returnValue = getCalendar(milliseconds);
        
        // Set the time zone to the value specified.
        TimeZone timeZone = value.getTimeZone();
        // The zone must be set after the instant is loaded, so that the fields read in value's
        // zone and not the default one.
        returnValue.setTimeZone(timeZone);
        
        return returnValue;
    }

    /**
     * Returns a new instance of a {@link Calendar Calendar} object with the
     * time zone and the day, month, and year specified in <i>calendar</i> 
     * and initializes the time of the day with the values in <i>time</i>.
     * 
     * @param calendar a {@link Calendar Calendar} object with day, month, 
     *        or year values specified as values to use to initialize the 
     *        new {@link Calendar Calendar} object.
     *  
     * @param time the {@link Time Time} object to use the time of day 
     *        values from and use to initialize the new 
     *        {@link Calendar Calendar} object.
     * 
     * @return the populated {@link Calendar Calendar} object.
     *  
     */
    public static Calendar getCalendar(Calendar calendar, Time time)
    {
        // The copy is made first so that the caller's calendar keeps its own time of day. A null
        // time leaves the copied time as it is.
        Calendar returnValue = getCalendar(calendar);
        
        setTime(returnValue, time);
        
        return returnValue;
    }

    /**
     * Returns a new instance of a {@link Calendar Calendar} object with the 
     * value set to the specified {@link Date Date} with the default 
     * <i>time zone</i> and locale.
     * 
     * @param date the {@link Date Date} to initialize the 
     *        {@link Calendar Calendar} object with.
     * 
     * @return a new instance of a {@link Calendar Calendar} object.
     */
    public static Calendar getCalendar(Date date)
    {
        Calendar calendar = null;
        
        if (date != null)
        {
            // A new GregorianCalendar in the default zone and locale. A null date gives null, not
            // the current time.
            calendar = new GregorianCalendar();
            calendar.setTime(date);
        }

        return calendar;
    }

    /**
     * Returns a new {@link Calendar Calendar} object initialized with the 
     * value from the specified SQL {@link Date 
     * java.sql.Date} using the default <i>time zone</i>
     * and locale.
     * 
     * @param date the {@link Date java.sql.Date} 
     *        object to use to initialize the new 
     *        {@link Calendar Calendar} object.
     * 
     * @return the initialized and populated {@link Calendar Calendar} object.
     * 
     */
    public static Calendar getCalendar(java.sql.Date date)
    {
        Calendar calendar = null;
        
        if (date != null)
        {
            // Timestamp extends java.util.Date, so this call picks getCalendar(Date). The
            // misspelled getCalender(Timestamp) is not used.
            Timestamp sqlTimestamp = new Timestamp(date.getTime());
            calendar = getCalendar(sqlTimestamp);
        }
        
        return calendar;
    }
    
    /**
     * Returns a new {@link Calendar Calendar} object initialized with the 
     * value from the specified {@link String String}
     * using the default <i>time zone</i> and locale.
     * 
     * <p>The value is expected to contain a four digit year followed by:</p>
     * 
     * <ul>
     *     <li>The month (1-12)</li>
     *     <li>The day of the month (1-31)</li>
     *     <li>The hour of the day (0-23) <i>(optional)</i></li>
     *     <li>The minute of the hour (0-59) <i>(optional)</i></li>
     *     <li>The second of the minute (0-59) <i>(optional)</i></li>
     *     <li>The milliseconds of the second <i>(optional)</i></li>
     * </ul>
     * <p>The values may be separated by any character that is not a digit
     * <i>(e.g. 2010-03-15 23:23:0.999)</i>.</p>
     * 
     * @param value the value to initialize <i>calendar</i> to.
     * 
     * @return the initialized {@link Calendar Calendar} object, or 
     *         <code>null</code> if the value is not recognized.
     * 
     */
    public static Calendar getCalendar(String value)
    {
        // The result is null for null, blank or unparseable text.
        Calendar returnValue = null;
        
        if (StringUtil.isNullOrBlank(value) == false)
        {
            // Perform some parsing to see if the string can be converted to 
            // a calendar.
            Calendar calendar = getCurrentCalendar();

            Integer year = null;
            Integer month = null;
            Integer day = null;
            Integer hour = null;
            Integer minute = null;
            Integer second = null;
            Integer millisecond = null;
            
            int length = value.length();
            // Digits collect here until a separator or a length rule ends the group.
            String valueString = "";
            boolean unrecognizedFormat = false;
            for (int index = 0; index < length; index++)
            {
                char valueChar = value.charAt(index);
                
                boolean isNumber = MathUtilities.isNumber(valueChar);
                if (isNumber == true)
                {
                    valueString = new StringBuffer().append(valueString).append(valueChar).toString();
                    
                    // The first group of four digits becomes the year, as long as it does not end
                    // the text. For example, in "2010-03-15" the year is 2010.
                    if ((valueString.length() == 4) && ((index + 1) < length) && (year == null))
                    {
                        // Year has not been specified
                        year = MathUtilities.getInteger(valueString);
                        valueString = "";
                    }
                    else if ((valueString.length() == 4) && ((index + 1) >= length))
                    {
                        // Unrecognized format.
                        unrecognizedFormat = true;
                        break;
                    }
                }
                
                // A group is closed by a separator, by the end of the text, or by reaching two
                // digits once the year is known. Three digits close a group only when every field
                // up to second is set, so that a millisecond group can be three long.
                if ((((isNumber == false) && (valueString.length() > 0)) ||
                    ((isNumber == true) && ((index + 1) == length)) ||
                    ((year != null) && (valueString.length() == 2) && 
                        ((month == null) || (day == null) || (minute == null) || (second == null))) ||
                    ((year != null) && (month != null) && (day != null) && (hour != null) && 
                        (minute != null) && (second != null) && (valueString.length() == 3))) &&
                    (valueString.length() <= 3))
                {
                    // Groups of one or two digits fill month, day, hour, minute, second and
                    // millisecond in that order. Worked through, "2010-03-15 23:23:0.999" gives
                    // 2010, 3, 15, 23, 23, 0 and then 999 from the three-digit branch.
                    if (valueString.length() <= 2)
                    {
                        // Month is filled even before a year is seen, so a leading two-digit group
                        // becomes the month.
                        if (month == null)
                        {
                            // Month has not been specified.
                            month = MathUtilities.getInteger(valueString);
                            
                            if (month != null)
                            {
                                valueString = "";
                            }
                            else
                            {
                                unrecognizedFormat = true;
                                break;
                            }
                        }
                        else if (day == null)
                        {
                            // Day has not been specified.
                            day = MathUtilities.getInteger(valueString);
                            
                            if (day != null)
                            {
                                valueString = "";
                            }
                            else
                            {
                                unrecognizedFormat = true;
                                break;
                            }
                        }
                        else if (hour == null)
                        {
                            // Hour has not been specified
                            hour = MathUtilities.getInteger(valueString);
                            
                            if (hour != null)
                            {
                                valueString = "";
                            }
                            else
                            {
                                unrecognizedFormat = true;
                                break;
                            }
                        }
                        else if (minute == null)
                        {
                            // Minute has not been specified
                            minute = MathUtilities.getInteger(valueString);
                            
                            if (minute != null)
                            {
                                valueString = "";
                            }
                            else
                            {
                                unrecognizedFormat = true;
                                break;
                            }
                        }
                        else if (second == null)
                        {
                            // Second has not been specified
                            second = MathUtilities.getInteger(valueString);
                            
                            if (second != null)
                            {
                                valueString = "";
                            }
                            else
                            {
                                unrecognizedFormat = true;
                                break;
                            }
                        }
                        else if (millisecond == null)
                        {
                            // Millisecond has not been specified
                            millisecond = MathUtilities.getInteger(valueString);

                            if (millisecond != null)
                            {
                                valueString = "";
                            }
                            else
                            {
                                unrecognizedFormat = true;
                                break;
                            }
                        }
                    }
                    else if ((valueString.length() <= 3) && (year != null) && 
                             (month != null) && (day != null) && (hour != null) && 
                             (minute != null) && (second != null) && (millisecond == null))
                    {
                        millisecond = MathUtilities.getInteger(valueString);
                        valueString = "";
                    }
                    else
                    {
                        // Unrecognized format.
                        unrecognizedFormat = true;
                        break;
                    }
                }
            }
            
            // Year, month and day are all required. Hour and minute are only used together.
            if ((unrecognizedFormat == false) && (year != null) && (month != null) && (day != null))
            {
                // The month is given here as 1 to 12. setDay converts it to the 0 to 11 scale used
                // by Calendar.
                setDay(calendar, year, month, day);

                if ((hour != null) && (minute != null))
                {
                    // Second and millisecond are applied only if they were parsed. Otherwise they
                    // stay at whatever the Time defaults to.
                    Time time = new Time(hour.intValue(), minute.intValue());
                    
                    if (second != null)
                    {
                        time.setSecond(second);
                    }
                    
                    if (millisecond != null)
                    {
                        time.setMillisecond(millisecond);
                    }
                    
                    setTime(calendar, time);
                }
                else
                {
                    // With no hour and minute, the time is set to midnight. An hour given without
                    // a minute is dropped in the same way.
                    setTimeBegin(calendar);
                }
                
                returnValue = calendar;
            }
        }
        
        return returnValue;
    }

    /**
     * Returns a new {@link Calendar Calendar} object initialized with the 
     * time specified, <i>time_in_milliseconds</i>, with the default 
     * <i>time zone</i> and locale.
     * 
     * @param time_in_milliseconds the amount of milliseconds since January 1, 
     *        1970 to set the value to.
     * 
     * @return the initialized {@link Calendar Calendar} object.
     * 
     */
    public static Calendar getCalendar(long time_in_milliseconds)
    {
        // The value counts milliseconds from the epoch in UTC. The fields are then read in the
        // default zone.
        Date date = new Date(time_in_milliseconds);
        Calendar calendar = getCalendar(date);
        
        return calendar;
    }

    /**
     * Returns the specified SQL {@link java.sql.Timestamp
     * Timestamp} as a {@link Calendar Calendar} object.
     * 
     * @param value the value to get.
     * 
     * @return the <i>value</i> as a {@link Calendar Calendar}
     *         object and <code>null</code> if <i>value</i> is <code>null</code>.
     * 
     */
    public static Calendar getCalender(Timestamp value)
    {
        // Null gives null. On the way it passes through a java.sql.Date built from the timestamp's
        // milliseconds.
        Date date = getDate(value);
        Calendar returnValue = getCalendar(date);

        return returnValue;
    }
    
    /**
     * Returns a new instance of a {@link Calendar Calendar} object with the 
     * value set to one day greater than the specified {@link Calendar 
     * Calendar} value.
     * 
     * @param value the {@link Calendar Calendar} object to add 
     *        one day to.
     * 
     * @return the initialized {@link Calendar Calendar} object.
     * 
     */
    public static Calendar getCalendarNextDay(Calendar value)
    {
        // Working on a copy leaves value unchanged. Adding one DAY_OF_MONTH rolls over month and
        // year ends, so January 31 becomes February 1.
        Calendar returnValue = getCalendar(value);
        returnValue.add(Calendar.DAY_OF_MONTH, 1);
        
        return returnValue;
    }
    
    /**
     * Returns an instance of a {@link Calendar Calendar} object with the 
     * value set to current date and time using the default <i>time zone</i> 
     * and locale.
     * 
     * @return the {@link Calendar Calendar} object set to the current date.
     * 
     */
    public static Calendar getCurrentCalendar()
    {
        Calendar returnValue = getCalendar();
        return returnValue;
    }
    
    /**
     * Returns an initialized instance of a {@link Date Date} object with the
     * value set to the current date and time in milliseconds since <i>January 1, 
     * 1970</i>.
     * 
     * @return the {@link Date Date} object set to the current date and time 
     *         in milliseconds since January 1, 1970.
     * 
     */
    public static Date getCurrentDate()
    {
        long currentTimeMs = System.currentTimeMillis();
        Date returnValue = new Date(currentTimeMs);
        
        return returnValue;
    }
    
    /**
     * Returns the {@link Date Date} object set to the date and 
     * time of the {@link Calendar Calendar} object specified.
     * 
     * @param calendar the {@link Calendar Calendar} object.
     * 
     * @return the {@link Date Date} equivalent of <i>calendar</i>, or 
     *         <code>null</code> if <i>calendar</i> is <code>null</code>.
     * 
     */
    public static Date getDate(Calendar calendar)
    {
        // Use the Java Calendar method to convert the value to a Date object.
        Date returnValue = (calendar != null) ? calendar.getTime() : null;
        return returnValue;
    }

    /**
     * Returns a copy of the {@link Date Date} object specified.
     * 
     * @param date the {@link Date Date} object to copy.
     * 
     * @return a copy of <i>date</i> as a new {@link Date Date}.
     * 
     */
    public static Date getDate(Date date)
    {
        // A defensive copy, so changes to the result do not reach the argument.
        Date returnValue = (date != null) ? new Date(date.getTime()) : null;
        return returnValue;
    }

    /**
     * Returns the new {@link Date Date} value of <i>value</i> with the time 
     * of the day of <i>time</i> specified.  This method will create a copy of 
     * <i>value</i> before the update and will leave <i>value</i> unchanged.
     * 
     * @param value the {@link Calendar Calendar} object containing the 
     *        date information.
     * @param time the time of day, {@link Time Time}, to use 
     *        to update the {@link Date Date} with.
     * 
     * @return the updated {@link Date Date}.
     * 
     */
    public static Date getDate(Calendar value, Time time)
    {
        // Copy the value.
        Calendar calendar = getCalendar(value);

        setTime(calendar, time);
        
        Date returnValue = getDate(calendar);
        
        return returnValue;
    }

    /**
     * Returns equivalent {@link Date Date} object value of <i>date</i>.
     * 
     * @param date the {@link Date java.sql.Date} object 
     *        containing the date information to copy.
     * 
     * @return the new {@link Date Date} equivalent to <i>date</i>.
     * 
     */
    public static Date getDate(java.sql.Date date)
    {
        // Use the Java Calendar method to convert the value to a Date object.
        Calendar calendar = getCalendar(date);
        Date returnValue = getDate(calendar);
        return returnValue;
    }

    /**
     * Returns the {@link Date Date} value of the 
     * date-time string specified.
     * 
     * <p>The value is expected to contain a four digit year followed by:</p>
     * 
     * <ul>
     *     <li>The month (1-12)</li>
     *     <li>The day of the month (1-31)</li>
     *     <li>The hour of the day (0-23) <i>(optional)</i></li>
     *     <li>The minute of the hour (0-59) <i>(optional)</i></li>
     *     <li>The second of the minute (0-59) <i>(optional)</i></li>
     *     <li>The milliseconds of the second <i>(optional)</i></li>
     * </ul>
     * <p>The values may be separated by any character that is not a digit
     * (<i>e.g. 2010-03-15 23:23:0.999</i>).</p>
     * 
     * @param value the date-time string.
     * 
     * @return the {@link Date Date} object set to the date and time specified,
     *         or <code>null</code> if the value is not recognized.
     * 
     */
    public static Date getDate(String value)
    {
        Calendar calendar = getCalendar(value);
        Date returnValue = getDate(calendar);
        
        return returnValue;
    }
    
    /**
     * Returns a new {@link Date java.sql.Date} object initialized with the 
     * value from the specified SQL {@link java.sql.Timestamp 
     * Timestamp}.
     * 
     * <p>If <i>timestamp</i> is <code>null</code> then <code>null</code> is 
     * returned.</p>
     * 
     * @param timestamp the {@link java.sql.Timestamp Timestamp} 
     *        object to use to initialize the new {@link Date
     *        java.sql.Date} object.
     *  
     * @return the initialized {@link Date java.sql.Date} object.
     * 
     */
    public static Date getDate(Timestamp timestamp)
    {
        Date date = null;
        
        if (timestamp != null)
        {
            long longValue = timestamp.getTime();
            // The returned Date is a java.sql.Date holding the same milliseconds.
            date = new java.sql.Date(longValue);
        }
        
        return date;
    }
    
    /**
     * Returns the value of <i>the current day of the month</i>.
     * 
     * @return the day value.
     * 
     */
    public static int getDayOfMonth()
    {
        // Get the current calendar.
        Calendar calendar = CalendarUtilities.getCurrentCalendar();
        
        // Get the day from the calendar.
        int returnValue = getDayOfMonth(calendar);
        
        return returnValue;
    }

    /**
     * Returns the value of the <i>day</i> of <i>calendar</i>.
     * 
     * @param calendar the {@link Calendar Calendar} object 
     *        value to get the day from.
     * 
     * @return the day value.
     * 
     */
    public static int getDayOfMonth(Calendar calendar)
    {
        // Make sure the calendar is initialized.
        if (calendar == null)
        {
            // A null calendar means the current date-time. All of the field getters below share
            // this rule.
            calendar = getCurrentCalendar();
        }
        
        int returnValue = calendar.get(Calendar.DAY_OF_MONTH);
        return returnValue;
    }

    /**
     * Returns the value of the <i>day</i> of <i>date</i>.
     * 
     * @param date the {@link Date Date} object value to get 
     *        the day from.
     * 
     * @return the day value.
     * 
     */
    public static int getDayOfMonth(Date date)
    {
        // A null date falls through to the current date-time, not to an error.
        Calendar calender = (date != null) ? getCalendar(date) : null;
        int returnValue = getDayOfMonth(calender);
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>hour of the day</i>.
     * 
     * @return the hour of the day value.
     * 
     */
    public static int getHourOfDay()
    {
        // Get the current calendar.
        Calendar calendar = CalendarUtilities.getCurrentCalendar();
        
        // Get the hour of the day from the calendar.
        int returnValue = getHourOfDay(calendar);
        
        return returnValue;
    }

    /**
     * Returns the value of the <i>hour of the day</i> of <i>calendar</i>.
     * 
     * @param calendar the {@link Calendar Calendar} object 
     *        value to get the hour of the day from.
     * 
     * @return the hour of the day value.
     * 
     */
    public static int getHourOfDay(Calendar calendar)
    {
        // Make sure the calendar is initialized.
        if (calendar == null)
        {
            calendar = getCurrentCalendar();
        }
        
        // HOUR_OF_DAY is 0 to 23, not the 12-hour HOUR field.
        int returnValue = calendar.get(Calendar.HOUR_OF_DAY);
        return returnValue;
    }

    /**
     * Returns the value of the <i>hour of the day</i> of <i>date</i>.
     * 
     * @param date the {@link Date Date} object value to get 
     *        the hour of the day from.
     * 
     * @return the hour of the day value.
     * 
     */
    public static int getHourOfDay(Date date)
    {
        Calendar calender = (date != null) ? getCalendar(date) : null;
        int returnValue = getHourOfDay(calender);
        return returnValue;
    }

    /**
     * Returns the milliseconds for the {@link Calendar 
     * Calendar}.
     * 
     * @param value the {@link Calendar Calendar} object to 
     *        get the milliseconds for.
     * 
     * @return the milliseconds set in <i>value</i>.
     * 
     */
    public static long getMilliseconds(Calendar value)
    {
        Date valueDate = getDate(value);
        // A null calendar counts as 0, the epoch, so callers that need to tell null apart must
        // check before calling.
        long returnValue = (valueDate != null) ? valueDate.getTime() : 0;
        
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>minute</i>.
     * 
     * @return the minute value.
     * 
     */
    public static int getMinute()
    {
        // Get the current calendar.
        Calendar calendar = CalendarUtilities.getCurrentCalendar();
        
        // Get the minute from the calendar.
        int returnValue = getMinute(calendar);
        
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>minute</i> of <i>calendar</i>.
     * 
     * @param calendar the {@link Calendar Calendar} object 
     *        value to get the minute from.
     * 
     * @return the minute value.
     * 
     */
    public static int getMinute(Calendar calendar)
    {
        // Make sure the calendar is initialized.
        if (calendar == null)
        {
            calendar = getCurrentCalendar();
        }
        
        int returnValue = calendar.get(Calendar.MINUTE);
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>minute</i> of <i>date</i>.
     * 
     * @param date the {@link Date Date} object value to get 
     *        the minute from.
     * 
     * @return the minute value.
     * 
     */
    public static int getMinute(Date date)
    {
        Calendar calender = (date != null) ? getCalendar(date) : null;
        int returnValue = getMinute(calender);
        return returnValue;
    }

    /**
     * Returns the value of the <i>month</i>.
     * 
     * @return the month value.
     * 
     */
    public static int getMonth()
    {
        // Get the current calendar.
        Calendar calendar = CalendarUtilities.getCurrentCalendar();
        
        // Get the month from the calendar.
        int returnValue = getMonth(calendar);
        
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>month</i> of <i>calendar</i>.
     * 
     * @param calendar the {@link Calendar Calendar} object 
     *        value to get the month from.
     * 
     * @return the month value.
     * 
     */
    public static int getMonth(Calendar calendar)
    {
        // Make sure the calendar is initialized.
        if (calendar == null)
        {
            calendar = getCurrentCalendar();
        }
        
        // Calendar.MONTH is 0 to 11 here (January is 0). setDay takes 1 to 12, so add 1 before
        // passing this value back.
        int returnValue = calendar.get(Calendar.MONTH);
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>month</i> of <i>date</i>.
     * 
     * @param date the {@link Date Date} object value to get 
     *        the month from.
     * 
     * @return the month value.
     * 
     */
    public static int getMonth(Date date)
    {
        Calendar calender = (date != null) ? getCalendar(date) : null;
        int returnValue = getMonth(calender);
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>second</i>.
     * 
     * @return the second value.
     * 
     */
    public static int getSecond()
    {
        // Get the current calendar.
        Calendar calendar = CalendarUtilities.getCurrentCalendar();
        
        // Get the second from the calendar.
        int returnValue = getSecond(calendar);
        
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>second</i> of <i>calendar</i>.
     * 
     * @param calendar the {@link Calendar Calendar} object 
     *        value to get the second from.
     * 
     * @return the second value.
     * 
     */
    public static int getSecond(Calendar calendar)
    {
        // Make sure the calendar is initialized.
        if (calendar == null)
        {
            calendar = getCurrentCalendar();
        }
        
        int returnValue = calendar.get(Calendar.SECOND);
        return returnValue;
    }
    
    /**
     * Returns the value of the <i>second</i> of <i>date</i>.
     * 
     * @param date the {@link Date Date} object value to get 
     *        the second from.
     * 
     * @return the second value.
     * 
     */
    public static int getSecond(Date date)
    {
        Calendar calender = (date != null) ? getCalendar(date) : null;
        int returnValue = getSecond(calender);
        return returnValue;
    }

    /**
     * Returns a {@link Time Time} instance object for 
     * a specified amount of milliseconds.
     * 
     * @param time_in_milliseconds the number of milliseconds to calculate the 
     *        {@link Time Time} from
     * 
     * @return the {@link Time Time} object calculated from 
     *         <i>time_in_milliseconds</i>.
     * 
     */
    public static Time getTime(long time_in_milliseconds)
    {
        if (time_in_milliseconds == 0)
        {
            new Time();
        }
        
        // The milliseconds are split into hours, minutes, seconds and milliseconds. For example,
        // 3723004 becomes 1 h, 2 min, 3 s, 4 ms.
        long valueLong = (time_in_milliseconds < 0) ? (MILLISECONDS_ONE_DAY + time_in_milliseconds) : time_in_milliseconds;
        // Hours are not reduced modulo 24, so 90000000 ms gives 25 hours.
        int hours = (int) (valueLong / MILLISECONDS_ONE_HOUR);
        valueLong = valueLong % MILLISECONDS_ONE_HOUR;
        int minutes = (int) (valueLong / MILLISECONDS_ONE_MINUTE);
        valueLong = valueLong % MILLISECONDS_ONE_MINUTE;
        int seconds = (int) (valueLong / MILLISECONDS_ONE_SECOND);
        int milliseconds = (int) (valueLong % MILLISECONDS_ONE_SECOND);

        Time returnValue = new Time(hours, minutes, seconds, milliseconds);

        return returnValue;
    }
    
    /**
     * Returns the time difference as a {@link Time Time} 
     * for two specified {@link Calendar Calendar} objects if the difference 
     * is no more than <i>86400000</i> milliseconds (<i>24 hours</i>) otherwise 
     * <code>null</code> is returned.
     * 
     * @param value1 the first time to get the difference for.
     * 
     * @param value2 the second time to get the difference for.
     * 
     * @return the difference between <i>value1</i> and <i>value2</i> if the 
     *         difference is no more than 86400000 milliseconds 
     *         (<i>24 hours</i>), otherwise <code>null</code>.
     * 
     */
    public static Time getTimeDifference(Calendar value1, Calendar value2)
    {
        Time returnValue = null;
        
        // Both nulls and gaps over 86400000 ms (24 hours) give null.
        if (isWithinTimeDifference(value1, value2, MILLISECONDS_ONE_DAY))
        {
            // The order of the arguments does not matter, because the absolute difference is used.
            long milliseconds = Math.abs(getMilliseconds(value1) - getMilliseconds(value2));
            returnValue = getTime(milliseconds);
        }
        
        return returnValue;
    }
    
    /**
     * Calculates the time difference in <i>milliseconds</i> for two specified 
     * {@link Date Date} objects.
     * 
     * @param value1 the first time to get the difference for.
     * 
     * @param value2 the second time to get the difference for.
     * 
     * @return the difference between <i>value1</i> and <i>value2</i> in 
     *         milliseconds, or -1 if either value is <code>null</code>.
     * 
     */
    public static long getTimeDifferenceAsMilliseconds(Date value1, Date value2)
    {
        // Any real difference is zero or more, so -1 can only mean that an argument was null.
        long returnValue = ((value1 != null) && (value2 != null)) ?
                Math.abs(value1.getTime() - value2.getTime()) :
                -1;

        return returnValue;
    }
    
    /**
     * Returns the estimated time remaining to complete a process that was 
     * started at <i>timeStart</i> and is <i>percentComplete</i> percent done.
     * 
     * @param timeStart the start time of the process in milliseconds.
     * 
     * @param percentComplete the percentage of the process already completed.
     * 
     * @return the time remaining.
     * 
     */
    public static Time getTimeRemaining(long timeStart, float percentComplete)
    {
        long valueLong = getTimeRemainingAsMilliseconds(timeStart, percentComplete);
        Time returnValue = getTime(valueLong);

        return returnValue;
    }
    
    /**
     * Returns the estimated time remaining in milliseconds to complete a 
     * process that was started at <i>timeStart</i> and is 
     * <i>percentComplete</i> percent done.
     * 
     * @param timeStart the start time of the process in milliseconds.
     * 
     * @param percentComplete the percentage of the process already completed.
     * 
     * @return the amount of time in milliseconds necessary to complete the processing.
     * 
     */
    public static long getTimeRemainingAsMilliseconds(long timeStart, float percentComplete)
    {
        // -1 is returned if the calculation throws or the estimate is infinite.
        long returnValue = -1;
        try
        {
            long timeElapsed = (System.currentTimeMillis() - timeStart);
            // The remaining time is the elapsed time per percent multiplied by the percent still
            // to go. For example, 30000 ms elapsed at 25 percent gives 75 * 1200 = 90000 ms. Float
            // division by zero does not throw: 0 percent gives Infinity, which leaves -1, or NaN,
            // which Math.round turns into 0, when nothing has elapsed either.
            double valueDouble = ((100 - percentComplete) * ((float) timeElapsed / percentComplete));
            if (Double.isInfinite(valueDouble) == false)
            {
                returnValue = Math.round(valueDouble);
            }
        }
        // Do nothing on exception.
        catch (Throwable t)
        {
        }

        return returnValue;
    }

    /**
     * Returns the value of the <i>year</i>.
     * 
     * @return the year value.
     * 
     */
    public static int getYear()
    {
        // Get the current calendar.
        Calendar calendar = CalendarUtilities.getCurrentCalendar();
        
        // Get the year from the calendar.
        int returnValue = getYear(calendar);
        
        return returnValue;
    }

    /**
     * Returns the value of the <i>year</i> of <i>calendar</i>.
     * 
     * @param calendar the {@link Calendar Calendar} object 
     *        value to get the year from.
     * 
     * @return the year value.
     * 
     */
    public static int getYear(Calendar calendar)
    {
        // Make sure the calendar is initialized.
        if (calendar == null)
        {
            calendar = getCurrentCalendar();
        }
        
        int returnValue = calendar.get(Calendar.YEAR);
        return returnValue;
    }

    /**
     * Returns the value of the <i>year</i> of <i>date</i>.
     * 
     * @param date the {@link Date Date} object value to get 
     *        the year from.
     * 
     * @return the year value.
     * 
     */
    public static int getYear(Date date)
    {
        Calendar calender = (date != null) ? getCalendar(date) : null;
        int returnValue = getYear(calender);
        return returnValue;
    }
    
    /**
     * Returns whether or not the date-time value
     * specified in <i>value1</i> is the same as <i>value2</i>.
     * 
     * @param value1 the first set of date-time values.
     * 
     * @param value2 the second set of date-time values.
     * 
     * @return <code>true</code> if <i>value1</i> is the 
     *         same date-time value as <i>value2</i>.
     * 
     */
    public static boolean isEqual(Calendar value1, long value2)
    {
        // The long is read as epoch milliseconds in a calendar of the default zone and locale. So
        // value1 must also use the default settings to be equal.
        Calendar valueCalendar = getCalendar(value2);
        boolean returnValue = isEqual(value1, valueCalendar);
        return returnValue;
    }

    /**
     * Returns whether or not the two date-time 
     * {@link Calendar Calendar} values specified in 
     * <i>value1</i> and <i>value2</i> are the same values.
     * 
     * @param value1 the first date-time value.
     * 
     * @param value2 the second date-time value.
     * 
     * @return <code>true</code> if <i>value1</i> and <i>value2</i> are both 
     *         <code>null</code> or they are both not <code>null</code> and
     *         <i>value1.equals(value2)</i>, otherwise <code>false</code>
     * 
     */
    public static boolean isEqual(Calendar value1, Calendar value2)
    {
        boolean isEqual = false;
        
        // Both null, or the same instance, counts as equal. Exactly one null counts as unequal.
        if (((value1 == null) && (value2 == null)) || (value1 == value2))
        {
            isEqual = true;
        }
        else if ((value1 != null) && (value2 != null))
        {
            // Calendar.equals checks the calendar settings, such as time zone, as well as the
            // instant. The same instant in two zones therefore compares unequal.
            isEqual = value1.equals(value2);
        }
        
        return isEqual;
    }

    /**
     * Returns whether or not the date-time value
     * specified in <i>value1</i> is the same as <i>value2</i>.
     * 
     * @param value1 the first set of date-time values.
     * 
     * @param value2 the second set of date-time values.
     * 
     * @return <code>true</code> if <i>value1</i> is the 
     *         same date-time value as <i>value2</i> or both are <code>null</code>.
     * 
     */
    public static boolean isEqual(Calendar value1, Date value2)
    {
        // The Date is wrapped in a default-zone calendar. value1 matches only if it also has
        // default settings, and a null Date equals only a null value1.
        Calendar internalValue2 = getCalendar(value2);
        
        boolean isEqual = isEqual(value1, internalValue2);
        
        return isEqual;
    }

    /**
     * Returns whether or not the two date-time {@link Date 
     * Date} values specified in <i>value1</i> and 
     * <i>value2</i> are the same values.
     * 
     * @param value1 the first date-time value.
     * 
     * @param value2 the second date-time value.
     * 
     * @return <code>true</code> if <i>value1</i> and <i>value2</i> are both 
     *         <code>null</code> or they are both not <code>null</code> and
     *         if <i>value1.getTime()</i> is the same date-time value as
     *         <i>value2.getTime()</i>, otherwise <code>false</code>
     * 
     */
    public static boolean isEqual(Date value1, Date value2)
    {
        boolean isEqual = false;
        
        if (((value1 == null) && (value2 == null)) || (value1 == value2))
        {
            isEqual = true;
        }
        else if ((value1 != null) && (value2 != null))
        {
            // Only the millisecond instants are compared, so the subclass and the zone play no
            // part.
            isEqual = (value1.getTime() == value2.getTime());
        }
        
        return isEqual;
    }
    
    /**
     * Returns whether or not the date-time value
     * specified in <i>value1</i> is the same as <i>value2</i>.
     * 
     * @param value1 the first set of date-time values.
     * 
     * @param value2 the second set of date-time values.
     * 
     * @return <code>true</code> if <i>value1</i> is the 
     *         same date-time value as <i>value2</i>.
     * 
     */
    public static boolean isEqual(Date value1, long value2)
    {
        Date valueDate = new Date(value2);
        boolean returnValue = isEqual(value1, valueDate);
        return returnValue;
    }
    
    /**
     * Returns whether or not <i>possibleNextDay</i> is the day 
     * following <i>calendar</i>.
     * 
     * @param calendar the first day to check.
     * 
     * @param possibleNextDay the possible next day of <i>calendar</i>.
     */
    public static boolean isNextDay(Calendar calendar, Calendar possibleNextDay)
    {
        boolean returnValue = false;
        
        if ((calendar != null) && (possibleNextDay != null))
        {
            Calendar nextDay = CalendarUtilities.getCalendarNextDay(calendar);
            
            // Comparing YEAR with DAY_OF_YEAR ignores the time of day and handles a year end.
            // December 31 and January 1 of the next year pass.
            returnValue = CalendarUtilities.isSameDayOfSameYear(possibleNextDay, nextDay);
        }
        
        return returnValue;
    }

    /**
     * Returns whether or not <i>value2</i> is for the 
     * same day of same year as <i>value1</i>.
     * 
     * @param value1 the first day to check.
     * 
     * @param value2 the second day to check.
     */
    public static boolean isSameDayOfSameYear(Calendar value1, Calendar value2)
    {
        boolean returnValue = false;
        
        if ((value1 != null) && (value2 != null))
        {
            // Each calendar is read in its own time zone.
            returnValue = ((value1.get(Calendar.YEAR) == value2.get(Calendar.YEAR)) && 
                           (value1.get(Calendar.DAY_OF_YEAR) == value2.get(Calendar.DAY_OF_YEAR)));
        }
        
        return returnValue;
    }
    
    
    /**
     * Returns whether or not <i>value</i> has the same 
     * month, day, and year as the current day.
     * 
     * @param value the {@link Calendar Calendar} 
     *        object to check.
     * 
     * @return <code>true</code> if <i>value</i> has the same month, day, 
     *         and year as the current day, otherwise <code>false</code>.
     * 
     */
    public static boolean isToday(Calendar value)
    {
        boolean returnValue = false;
        
        if (value != null)
        {
            Calendar today = getCurrentCalendar();
            
            // "Today" is taken from the default zone, but value's fields are read in value's own
            // zone.
            returnValue = ((today.get(Calendar.YEAR) == value.get(Calendar.YEAR)) && 
                           (today.get(Calendar.MONTH) == value.get(Calendar.MONTH)) && 
                           (today.get(Calendar.DATE) == value.get(Calendar.DATE)));
        }
        
        return returnValue;
    }
    
    /**
     * Returns whether or not <i>value</i> has the same 
     * month, day, and year as the current day.
     * 
     * @param value the {@link Date Date} object to check.
     * 
     * @return <code>true</code> if <i>value</i> has the same month, day, 
     *         and year as the current day, otherwise <code>false</code>.
     * 
     */
    public static boolean isToday(Date value)
    {
        boolean returnValue = false;
        
        if (value != null)
        {
            Calendar valueCalendar = getCalendar(value);
            returnValue = isToday(valueCalendar);
        }
        
        return returnValue;
    }
    
    /**
     * Returns whether or not <i>value</i> has the same 
     * month, day, and year as the current day.
     * 
     * @param value the time value in milliseconds to check.
     * 
     * @return <code>true</code> if <i>value</i> has the same month, day, 
     *         and year as the current day, otherwise <code>false</code>.
     * 
     */
    public static boolean isToday(long value)
    {
        boolean returnValue = false;
        
        // The long is taken as epoch milliseconds, so a value of 0 is the epoch and not "unset".
        Calendar valueCalendar = getCalendar(value);
        returnValue = isToday(valueCalendar);

        return returnValue;
    }
    
    /**
     * Returns whether or not the <i>number of milliseconds</i> between 
     * <i>value1</i> and <i>value2</i> is less than or equal to 
     * <i>difference</i>.
     * 
     * @param value1 the first value to use to determine the 
     *        <i>number of milliseconds</i> between <i>value1</i> and 
     *        <i>value2</i>.
     * 
     * @param value2 the second value to use to determine the 
     *        <i>number of milliseconds</i> between <i>value1</i> and 
     *        <i>value2</i>.
     * 
     * @param difference the number of milliseconds to use to check the difference 
     *        between <i>value1</i> and <i>value2</i>.
     * 
     * @return <code>true</code> if <i>value1</i> - <i>value2</i> is less than or 
     *         equal to <i>difference</i>, otherwise <code>false</code>.
     * 
     */
    public static boolean isWithinTimeDifference(Calendar value1, Calendar value2, long difference)
    {
        boolean returnValue = false;
        
        if ((value1 != null) && (value2 != null))
        {
            long value1Ms = getMilliseconds(value1);
            long value2Ms = getMilliseconds(value2);
            // The difference is built so that it is never negative, so the argument order does not
            // matter.
            long calculatedDifference = (value1Ms > value2Ms) ? (value1Ms - value2Ms) : (value2Ms - value1Ms);
            
            // The limit is inclusive, and a negative limit is treated as its absolute value.
            // Either argument being null gives false.
            returnValue = Math.abs(difference) >= calculatedDifference;
        }

        return returnValue;
    }
    
    /**
     * Returns whether or not the <i>number of milliseconds</i> between 
     * <i>value1</i> and <i>value2</i> is less than or equal to 
     * <i>difference</i>.
     * 
     * @param value1 the first value to use to determine the 
     *        <i>number of milliseconds</i> between <i>value1</i> and 
     *        <i>value2</i>.
     * 
     * @param value2 the second value to use to determine the 
     *        <i>number of milliseconds</i> between <i>value1</i> and 
     *        <i>value2</i>.
     * 
     * @param difference the number of milliseconds to use to check the difference 
     *        between <i>value1</i> and <i>value2</i>.
     * 
     * @return <code>true</code> if <i>value1</i> - <i>value2</i> is less than or 
     *         equal to <i>difference</i>, otherwise <code>false</code>.
     * 
     */
    public static boolean isWithinTimeDifference(Date value1, Date value2, long difference)
    {
        // Nulls pass through unchanged so that the Calendar overload returns false for them.
        Calendar value1AsCalendar = (value1 != null) ? getCalendar(value1) : null;
        Calendar value2AsCalendar = (value2 != null) ? getCalendar(value2) : null;
        
        boolean returnValue = isWithinTimeDifference(value1AsCalendar, value2AsCalendar, difference);
        return returnValue;
    }
    
    /**
     * Returns whether or not the <i>number of milliseconds</i> between 
     * <i>value1</i> and <i>value2</i> is less than or equal to 
     * <i>difference</i>.
     * 
     * @param value1 the first value to use to determine the 
     *        <i>number of milliseconds</i> between <i>value1</i> and 
     *        <i>value2</i>.
     * 
     * @param value2 the second value to use to determine the 
     *        <i>number of milliseconds</i> between <i>value1</i> and 
     *        <i>value2</i>.
     * 
     * @param difference the number of milliseconds to use to check the difference 
     *        between <i>value1</i> and <i>value2</i>.
     * 
     * @return <code>true</code> if <i>value1</i> - <i>value2</i> is less than or 
     *         equal to <i>difference</i>, otherwise <code>false</code>.
     * 
     */
    public static boolean isWithinTimeDifference(Time value1, Time value2, long difference)
    {
        boolean returnValue = false;
        
        if ((value1 != null) && (value2 != null))
        {
            // The two values are compared by their total milliseconds, as given by Time.
            long value1Ms = value1.milliseconds();
            long value2Ms = value2.milliseconds();
            long calculatedDifference = (value1Ms > value2Ms) ? (value1Ms - value2Ms) : (value2Ms - value1Ms);
            
            returnValue = Math.abs(difference) >= Math.abs(calculatedDifference);
        }

        return returnValue;
    }
    
    /**
     * Sets the day for the value specified in <i>calendar</i>.
     * 
     * @param calendar the {@link Calendar Calendar} object 
     *        to update.
     * 
     * @param year the year.
     * 
     * @param month the month value <i>(uses normal 1-12 month numbering and 
     *        not Java 0-11 month numbering)</i>.
     * 
     * @param day the day value.
     * 
     */
    public static void setDay(Calendar calendar, int year, int month, int day)
    {
        // A null calendar is skipped without notice.
        if (calendar != null)
        {
            // Set the value.
            // (Convert the month number from normally used 1-12 scale to the 
            // 0-11 scale used by Java).
            calendar.set(Calendar.MONTH, month - 1);
            
            // Day and year are set after the month. The calendar settles the fields the next time
            // it is read.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.YEAR, year);
        }
    }
    
    /**
     * Sets the <i>time of day</i> in <i>calendar</i> to the hour of the day specified
     * and the minute of the hour specified.
     * 
     * @param calendar the day and time to update the <i>time of day</i> for.
     * 
     * @param hourOfDay the hour of the day to update to.
     * 
     * @param minute the minute of the hour to update to.
     * 
     */
    public static void setTime(Calendar calendar, int hourOfDay, int minute)
    {
        setTime(calendar, hourOfDay, minute, 0, 0);
    }
    
    /**
     * Sets the <i>time of day</i> in <i>calendar</i> to the hour of the day specified,
     * the minute of the hour specified, and the second of the minute specified.
     * 
     * @param calendar the day and time to update the <i>time of day</i> for.
     * 
     * @param hourOfDay the hour of the day to update to.
     * 
     * @param minute the minute of the hour to update to.
     * 
     * @param second the second of the minute to update to.
     * 
     */
    public static void setTime(Calendar calendar, int hourOfDay, int minute, int second)
    {
        setTime(calendar, hourOfDay, minute, second, 0);
    }
    
    /**
     * Sets the <i>time of day</i> in <i>calendar</i> to the hour of the day specified,
     * the minute of the hour specified, the second of the minute specified, 
     * and the milliseconds of the second specified.
     * 
     * @param calendar the day and time to update the <i>time of day</i> for.
     * 
     * @param hourOfDay the hour of the day to update to.
     * 
     * @param minute the minute of the hour to update to.
     * 
     * @param second the second of the minute to update to.
     * 
     * @param millisecond the milliseconds of the second to update to.
     * 
     */
    public static void setTime(Calendar calendar, int hourOfDay, int minute, int second, int millisecond)
    {
        Time time = new Time(hourOfDay, minute, second, millisecond);
        setTime(calendar, time);
    }
    
    /**
     * Sets the <i>time of day</i> in <i>calendar</i> to the <i>time of day</i>
     * specified in <i>time</i>.
     * 
     * @param calendar the day and time to update the <i>time of day</i> for.
     * 
     * @param time the time of day to use to update with.
     * 
     */
    public static void setTime(Calendar calendar, Time time)
    {
        // Either argument being null leaves the calendar unchanged. The date part and the time
        // zone are never touched.
        if ((time != null) && (calendar != null))
        {
            // Get the time components to initialize with.
            int hour = time.getHour();
            int minute = time.getMinute();
            int second = time.getSecond();
            int millisecond = time.getMillisecond();
            
            // Set the value on the calendar.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            // Milliseconds are set as well, so that no sub-second remainder of the old time is
            // left.
            calendar.set(Calendar.MILLISECOND, millisecond);
        }
    }

    /**
     * Sets the <i>time of day</i> in <i>date</i> to the <i>time of day</i> specified 
     * in <i>time</i>.
     * 
     * @param date the day and time to update the <i>time of day</i> for.
     * 
     * @param time the time of day to use to update the day and time with.
     * 
     */
    public static void setTime(Date date, Time time)
    {
        if ((date != null) && (time != null))
        {
            // The Date is changed in place. Its new time of day is worked out in a default-zone
            // calendar.
            Calendar calendar = getCalendar(date);
            setTime(calendar, time);
            
            long valueLong = getMilliseconds(calendar);
            date.setTime(valueLong);
        }
    }
    
    /**
     * Sets the <i>time of day</i> in <i>value</i> to <i>time zero</i> or 
     * <i>00:00:00:000</i>. <i>Note:</i> If <i>value</i> is <code>null</code> 
     * then a current date-time value is used instead.
     * 
     * @param value the value to update.
     * 
     */
    public static void setTimeBegin(Calendar value)
    {
        // If the date-time to update is not set then default to the current 
        // date-time.
        if (value == null)
        {
            // Default to the current date-time value definition.
            value = getCurrentCalendar();
        }
        
        // Set up the time value for <i>time zero</i>.
        Time time = new Time(0, 0, 0, 0);
        
        // Update the date-time value with the time of day.
        setTime(value, time);
    }
    
    /**
     * Sets the <i>time of day</i> in <i>value</i> to <i>time zero</i> or 
     * <i>00:00:00:000</i>. <i>Note:</i> If <i>value</i> is <code>null</code> 
     * then a current date-time value is used instead.
     * 
     * @param value the value to update.
     * 
     */
    public static void setTimeBegin(Date value)
    {
        // If the date-time to update is not set then default to the current 
        // date-time.
        if (value == null)
        {
            // Default to the current date-time value definition.
            value = getCurrentDate();
        }
        
        // Set up the time value for <i>time zero</i>.
        Time time = new Time(0, 0, 0, 0);
        
        // Update the date-time value with the time of day.
        setTime(value, time);
    }
    
    /**
     * Sets the <i>time of day</i> in <i>value</i> to <i>the last millisecond of the day</i> 
     * or <i>23:59:59:999</i>. <i>Note:</i> If <i>value</i> is <code>null</code> 
     * then a current date-time value is used instead.
     * 
     * @param value the value to update.
     * 
     */
    public static void setTimeEnd(Calendar value)
    {
        // If the date-time to update is not set then default to the current 
        // date-time.
        if (value == null)
        {
            // Default to the current date-time value definition.
            value = getCurrentCalendar();
        }
        
        // Set up the time value for <i>the last millisecond of the day</i>.
        Time time = new Time(23, 59, 59, 999);
        
        // Update the date-time value with the time of day.
        setTime(value, time);
    }
    
    /**
     * Sets the <i>time of day</i> in <i>value</i> to <i>the last millisecond of the day</i> 
     * or <i>23:59:59:999</i>. <i>Note:</i> If <i>value</i> is <code>null</code> 
     * then a current date-time value is used instead.
     * 
     * @param value the value to update.
     * 
     */
    public static void setTimeEnd(Date value)
    {
        // If the date-time to update is not set then default to the current 
        // date-time.
        if (value == null)
        {
            // Default to the current date-time value definition.
            value = getCurrentDate();
        }
        
        // Set up the time value for <i>the last millisecond of the day</i>.
        Time time = new Time(23, 59, 59, 999);
        
        // Update the date-time value with the time of day.
        setTime(value, time);
    }
}
