package net.obnerel.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimeZone;

import net.obnerel.util.StringUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The <code>TextUtilities</code> class contains a collection of static 
 * utility methods that manipulate String data (or data derived from 
 * Strings).
 */
public final class TextUtilities implements Constants
{
    // private static class properties /////////////////////////////////////////////

    private static final String ZERO_HOUR    = "00:00:00";
    /**
     * Mask placed in front of the last four characters of a number by
     * getSocialSecurityNumberString.
     */
    private static final String SSN_PREFIX   = "XXX-XX-";
    /**
     * This text is both returned by the time-difference methods and compared against by
     * getTimeRemainingAsString, so both uses must stay tied to this one constant.
     */
    private static final String NO_DIFFERENCE       = "No Difference.";
    private static final String NO_TIME_REMAINING   = "No Time Remaining.";

    /**
     * A private static reference to the static <code>Hashtable</code> containing Integer keys that
     * represent month numbers with String values that represent month names, as shown
     * in the following table:
     * <ul>
     * <li>0, Jan
     * <li>1, Feb
     * <li>2, Mar
     * <li>3, Apr
     * <li>4, May
     * <li>5, Jun
     * <li>6, Jul
     * <li>7, Aug
     * <li>8, Sep
     * <li>9, Oct
     * <li>10, Nov
     * <li>11, Dec
     * </ul> */
    private static Hashtable MONTH_3CHAR_HASHTABLE = null;

    // public static methods ////////////////////////////////////////////////

    /**
     * Gets a String representation of a specified Boolean object, using 
     * "T" to represent a <code>true</code> value and "F" to represent
     * a <code>false</code> value.
     * 
     * @param value The Boolean object whose String representation is requested.
     * 
     * @return "T" if the specified Boolean value is <code>true</code>, "F"
     *          if the Boolean value is <code>false</code>, an empty String, 
     *          if the Boolean is null.
     */
    public static String getBooleanStringTorF(Boolean value)
    {
        // A null Boolean gives "" rather than a letter. The same holds for the other
        // Boolean-object overloads.
        String returnValue = value != null ? getBooleanStringTorF(value.booleanValue()) : "";
        return returnValue;
    }

    /**
     * Gets a String representation of a specified boolean value, using 
     * "T" to represent a <code>true</code> value and "F" to represent
     * a <code>false</code> value.
     * 
     * @param value The boolean value whose String representation is requested.
     * 
     * @return "T" if the specified boolean value is <code>true</code>, "F"
     *          otherwise.
     */
    public static String getBooleanStringTorF(boolean value)
    {
        String returnValue = !value ? "F" : "T";
        return returnValue;
    }

    /**
     * Gets a String representation of a specified Boolean object, using 
     * "true" to represent a <code>true</code> value and "false" to represent
     * a <code>false</code> value.
     * 
     * @param value The Boolean object whose String representation is requested.
     * 
     * @return "true" if the specified Boolean value is <code>true</code>, "false"
     *          if the Boolean value is <code>false</code>, an empty String, 
     *          if the Boolean is null.
     */
    public static String getBooleanStringTrueOrFalse(Boolean value)
    {
        String returnValue = value != null ? getBooleanStringTrueOrFalse(value.booleanValue()) : "";
        return returnValue;
    }

    /**
     * Gets a String representation of a specified boolean value, using 
     * "true" to represent a <code>true</code> value and "false" to represent
     * a <code>false</code> value.
     * 
     * @param value The boolean value whose String representation is requested.
     * 
     * @return "true" if the specified boolean value is <code>true</code>, "false"
     *          otherwise.
     */
    public static String getBooleanStringTrueOrFalse(boolean value)
    {
        String returnValue = !value ? "false" : "true";
        return returnValue;
    }

    /**
     * Gets a String representation of a specified Boolean object, using 
     * "yes" to represent a <code>true</code> value and "no" to represent
     * a <code>false</code> value.
     * 
     * @param value The Boolean object whose String representation is requested.
     * 
     * @return "yes" if the specified Boolean value is <code>true</code>, "no"
     *          if the Boolean value is <code>false</code>, an empty String, 
     *          if the Boolean is null.
     */
    public static String getBooleanStringYesOrNo(Boolean value)
    {
        String returnValue = value != null ? getBooleanStringYesOrNo(value.booleanValue()) : "";
        return returnValue;
    }

    /**
     * Gets a String representation of a specified boolean value, using 
     * "yes" to represent a <code>true</code> value and "no" to represent
     * a <code>false</code> value.
     * 
     * @param value The boolean value whose String representation is requested.
     * 
     * @return "yes" if the specified boolean value is <code>true</code>, "no"
     *          otherwise.
     */
    public static String getBooleanStringYesOrNo(boolean value)
    {
        String returnValue = !value ? "no" : "yes";
        return returnValue;
    }

    /**
     * Gets a String representation of a specified boolean value, using 
     * "Y" to represent a <code>true</code> value and "N" to represent
     * a <code>false</code> value.
     * 
     * @param value The boolean value whose String representation is requested.
     * 
     * @return "Y" if the specified boolean value is <code>true</code>, "N"
     *          otherwise.
     */
    public static String getBooleanStringYorN(boolean value)
    {
        String returnValue = !value ? "N" : "Y";
        return returnValue;
    }

    /**
     * Gets a String representation of a specified Boolean object, using 
     * "Y" to represent a <code>true</code> value and "N" to represent
     * a <code>false</code> value.
     * 
     * @param value The Boolean object whose String representation is requested.
     * 
     * @return "Y" if the specified Boolean value is <code>true</code>, "N"
     *          if the Boolean is <code>false</code>, an empty String
     *          if the Boolean is null.
     */
    public static String getBooleanStringYorN(Boolean value)
    {
        String returnValue = value != null ? getBooleanStringYorN(value.booleanValue()) : "";
        return returnValue;
    }

    /**
     * Gets the current date as a verbose date String, which 
     * includes the full name of the day of week, as shown in the following examples:
     * <ul><li>Saturday, August 23, 1997
     *     <li>Friday, January 15, 1999
     *     <li>Sunday, October 31, 1999</ul>
     * 
     * @return The current date as a verbose date String.
     */
    public static String getDateString()
    {
        Date todaysDateTime = new Date();
        String returnValue  = getDateString(todaysDateTime);
        return returnValue;
    }

    /**
     * Gets a <code>Calendar</code>'s date value as a verbose date String, which 
     * includes the full name of the day of week, as shown in the following examples:
     * <ul><li>Saturday, August 23, 1997
     *     <li>Friday, January 15, 1999
     *     <li>Sunday, October 31, 1999</ul>
     *
     * @param calendar A <code>Calendar</code> object containing the date to be processed.
     *
     * @return the specified <code>Calendar</code>'s date value as a verbose date String.
     */
    public static String getDateString(Calendar calendar)
    {
        // Only the instant is kept from the calendar. Its time zone and locale do not reach the
        // formatter.
        Date   date = CalendarUtilities.getDate(calendar);
        String returnValue = getDateString(date);
        return returnValue;
    }

    /**
     * Gets a <code>Date</code>'s value as a verbose date String, which 
     * includes the full name of the day of week, as shown in the following examples:
     * <ul><li>Saturday, August 23, 1997
     *     <li>Friday, January 15, 1999
     *     <li>Sunday, October 31, 1999</ul>
     * 
     * @param date A <code>Date</code> object containing the date to be processed.
     *
     * @return the specified <code>Date</code>'s value as a verbose date String.
     */
    public static String getDateString(Date date)
    {
        String returnValue = null;
        if (date != null)
        {
            // Uses the FULL date pattern of the default locale in the default time zone. A
            // Calendar passed to the Calendar overload is first reduced to a Date, so its own time
            // zone plays no part here.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
            returnValue = dateFormat.format(date);
        }
        return returnValue;
    }

    /**
     * Gets a long value representing a specific date and time as a verbose date String, which 
     * includes the full name of the day of week, as shown in the following examples:
     * <ul><li>Saturday, August 23, 1997
     *     <li>Friday, January 15, 1999
     *     <li>Sunday, October 31, 1999</ul>
     *
     * @param milliseconds The number of milliseconds representing a specific 
     * date and time.
     *
     * @return The specified date as a verbose date String.
     */
    public static String getDateString(long milliseconds)
    {
        Date   date = new Date(milliseconds);
        String returnValue = getDateString(date);
        return returnValue;
    }

    /**
     * Gets the current date as a short-hand date String, which does NOT include 
     * the name of the day of week, as shown in the following examples:
     * <ul><li>1997/08/23
     *     <li>1999/01/15
     *     <li>1999/10/31</ul>
     * 
     * @return The current date as a short-hand date String.
     */
    public static String getDateStringShortForm()
    {
        Calendar valueCalendar = CalendarUtilities.getCurrentCalendar();
        String   returnValue   = getDateStringShortForm(valueCalendar);
        return returnValue;
    }

    /**
     * Gets a <code>Calendar</code>'s date value as a short-hand date String, which does NOT include 
     * the name of the day of week, as shown in the following examples:
     * <ul><li>1997/08/23
     *     <li>1999/01/15
     *     <li>1999/10/31</ul>
     *
     * @param calendar A <code>Calendar</code> object containing the date to be processed.
     *
     * @return the specified <code>Calendar</code>'s date value as a short-hand date String.
     */
    public static String getDateStringShortForm(Calendar calendar)
    {
        // Builds "yyyy/MM/dd" from the calendar's fields in the calendar's own time zone. A null
        // calendar gives null.
        String returnValue = null;
        if (calendar != null)
        {
            // The year is not padded, so year 987 prints as "987".
            int valueInt = CalendarUtilities.getYear(calendar);
            returnValue  = "" + valueInt + "/";
            // Calendar months are zero-based, so one is added and January (0) prints as "01".
            // Month and day are padded to two digits.
            valueInt     = CalendarUtilities.getMonth(calendar)+1;
            returnValue  = returnValue + (valueInt >= 10 ? "" + valueInt + "/" : "0" + valueInt + "/");
            valueInt     = CalendarUtilities.getDayOfMonth(calendar);
            returnValue  = returnValue + (valueInt >= 10 ? "" + valueInt : "0" + valueInt);
        }
        return returnValue;
    }

    /**
     * Gets a <code>Date</code>'s value as a short-hand date String, which does NOT include 
     * the name of the day of week, as shown in the following examples:
     * <ul><li>1997/08/23
     *     <li>1999/01/15
     *     <li>1999/10/31</ul>
     *
     * @param date A <code>Date</code> object containing the date to be processed.
     *
     * @return the specified <code>Date</code>'s value as a short-hand date String.
     */
    public static String getDateStringShortForm(Date date)
    {
        Calendar valueCalendar = CalendarUtilities.getCalendar(date);
        String   returnValue   = getDateStringShortForm(valueCalendar);
        return returnValue;
    }

    /**
     * Gets a long value representing a specific date and time as a short-hand
     * date String, which does NOT include the name of the day of week, as shown 
     * in the following examples:
     * <ul><li>1997/08/23
     *     <li>1999/01/15
     *     <li>1999/10/31</ul>
     *
     * @param milliseconds The number of milliseconds representing a specific 
     * date and time.
     *
     * @return The specified date as a short-hand date String.
     */
    public static String getDateStringShortForm(long milliseconds)
    {
        Date   date = new Date(milliseconds);
        String returnValue = getDateStringShortForm(date);
        return returnValue;
    }

    /**
     * Gets the current date and time as a verbose date String, which 
     * includes the full name of the day of week, as shown in the following examples:
     * <ul><li>Saturday, August 23, 1997 3:15:00 PM
     *     <li>Friday, January 15, 1999 13:15:00
     *     <li>Sunday, October 31, 1999 8:00:00 PM</ul>
     * 
     * @return The current date as a verbose date String.
     */
    public static String getDateTimeString()
    {
        Date todaysDateTime = new Date();
        String returnValue  = getDateTimeString(todaysDateTime);
        return returnValue;
    }

    /**
     * Gets a <code>Calendar</code>'s date and time value as a verbose date and time String, which 
     * includes the full name of the day of week, as shown in the following examples:
     * <ul><li>Saturday, August 23, 1997 3:15:00 PM
     *     <li>Friday, January 15, 1999 13:15:00
     *     <li>Sunday, October 31, 1999 8:00:00 PM</ul>
     *
     * @param calendar A <code>Calendar</code> object containing the date and time to be processed.
     *
     * @return the specified <code>Calendar</code>'s date and time value as a verbose date and time String.
     */
    public static String getDateTimeString(Calendar calendar)
    {
        Date   date = CalendarUtilities.getDate(calendar);
        String returnValue = getDateTimeString(date);
        return returnValue;
    }

    /**
     * Gets a <code>Date</code>'s value as a verbose date and time String, which 
     * includes the full name of the day of week, as shown in the following examples:
     * <ul><li>Saturday, August 23, 1997 3:15:00 PM
     *     <li>Friday, January 15, 1999 13:15:00
     *     <li>Sunday, October 31, 1999 8:00:00 PM</ul>
     * 
     * @param date A <code>Date</code> object containing the date to be processed.
     *
     * @return the specified <code>Date</code>'s value as a verbose date and time String.
     */
    public static String getDateTimeString(Date date)
    {
        String returnValue = null;
        if (date != null)
        {
            // Both parts come from FULL DateFormat patterns of the default locale. The time part
            // is dropped only when its formatted text begins with ZERO_HOUR, so whether midnight
            // is hidden depends on that locale's full time pattern.
            String dateString = getDateString(date);
            String timeString = getTimeString(date);

            // Leave out the time component if it starts with ZERO_HOUR.
            //
            returnValue = dateString + (!timeString.startsWith(ZERO_HOUR) ? " " + timeString : "");
        }
        return returnValue;
    }

    /**
     * Gets a long value representing a specific date and time as a verbose date 
     * and time String, which includes the full name of the day of week, as 
     * shown in the following examples:
     * <ul><li>Saturday, August 23, 1997 3:15:00 PM
     *     <li>Friday, January 15, 1999 13:15:00
     *     <li>Sunday, October 31, 1999 8:00:00 PM</ul>
     *
     * @param milliseconds The number of milliseconds representing a specific 
     * date and time.
     *
     * @return The specified date and time as a verbose date and time String.
     */
    public static String getDateTimeString(long milliseconds)
    {
        Date   date = new Date(milliseconds);
        String returnValue = getDateTimeString(date);
        return returnValue;
    }

    /**
     * Gets the current date and time as a short-hand date and time String, 
     * which does not include the name of the day of week, as shown in the 
     * following examples:
     * <ul><li>1997/08/23 15:15:00.000 PDT
     *     <li>1999/01/15 13:15:00.250 MST
     *     <li>1999/10/31 20:00:00.007 PST</ul>
     * 
     * @return The current date as a short-hand date String.
     */
    public static String getDateTimeStringShortForm()
    {
        Calendar valueCalendar = CalendarUtilities.getCurrentCalendar();
        String   returnValue   = getDateTimeStringShortForm(valueCalendar);
        return returnValue;
    }

    /**
     * Gets the current date and time as a short-hand date and time String, 
     * which does not include the name of the day of week, as shown in the 
     * following examples:
     * <ul><li>1997/08/23 15:15:00.000 PDT
     *     <li>1999/01/15 13:15:00.250 MST
     *     <li>1999/10/31 20:00:00.007 PST</ul>
     * 
     * @param includeSeconds A flag indicating whether to include the 
     * seconds component of the current time in the short-hand date
     * and time String.
     * @param includeMilliseconds A flag indicating whether to include the 
     * milliseconds component of the current time in the short-hand date
     * and time String.
     * @param includeTimeZone A flag indicating whether to include the 
     * time zone component of the current time in the short-hand date
     * and time String.
     * 
     * @return The current date as a short-hand date String.
     */
    public static String getDateTimeStringShortForm(boolean includeSeconds, boolean includeMilliseconds, boolean includeTimeZone)
    {
        Calendar valueCalendar = CalendarUtilities.getCurrentCalendar();
        String   returnValue   = getDateTimeStringShortForm(valueCalendar, includeSeconds, includeMilliseconds, includeTimeZone);
        return returnValue;
    }

    /**
     * Gets a <code>Calendar</code>'s date and time value as a short-hand date and time String, which 
     * does NOT include the name of the day of week, as shown in the following examples:
     * <ul><li>1997/08/23 15:15:00.000 PDT
     *     <li>1999/01/15 13:15:00.250 MST
     *     <li>1999/10/31 20:00:00.007 PST</ul>
     *
     * @param calendar A <code>Calendar</code> object containing the date and time to be processed.
     *
     * @return the specified <code>Calendar</code>'s date and time value as a short-hand date and time String.
     */
    public static String getDateTimeStringShortForm(Calendar calendar)
    {
        // Default to calling the overloaded method with every option enabled.
        //
        boolean valueBoolean = true;
        // All three flags on gives the full form "yyyy/MM/dd HH:mm:ss.S zone".
        String returnValue = getDateTimeStringShortForm(calendar, valueBoolean, valueBoolean, valueBoolean);
        return returnValue;
    }

    /**
     * Gets a <code>Calendar</code>'s date and time value as a short-hand date and time String, which 
     * does NOT include the name of the day of week, as shown in the following examples:
     * <ul><li>1997/08/23 15:15:00.000 PDT
     *     <li>1999/01/15 13:15:00.250 MST
     *     <li>1999/10/31 20:00:00.007 PST</ul>
     *
     * @param day A <code>Calendar</code> object containing the date and time to be processed.
     * @param includeSeconds A flag indicating whether to include the 
     * seconds component of the current time in the short-hand date
     * and time String.
     * @param includeMilliseconds A flag indicating whether to include the 
     * milliseconds component of the current time in the short-hand date
     * and time String.
     * @param includeTimeZone A flag indicating whether to include the 
     * time zone component of the current time in the short-hand date
     * and time String.
     * 
     * @return the specified <code>Calendar</code>'s date and time value as a short-hand date and time String.
     */
    public static String getDateTimeStringShortForm(Calendar day, boolean includeSeconds, boolean includeMilliseconds, boolean includeTimeZone)
    {
        // A null calendar is replaced by the current one, so this overload always returns text.
        // The Date overload with the same flags returns null for a null date instead.
        String returnValue = null;

        // Default the calendar if the specified value is null.
        //
        if (day == null)
            day = CalendarUtilities.getCalendar();

        returnValue = getDateStringShortForm(day) + " " + getTimeStringShortForm(day, includeSeconds, includeMilliseconds, includeTimeZone);
        return returnValue;
    }

    /**
     * Gets a <code>Date</code>'s value as a short-hand date and time String, which does NOT include 
     * the name of the day of week, as shown in the following examples:
     * <ul><li>1997/08/23 15:15:00.000 PDT
     *     <li>1999/01/15 13:15:00.250 MST
     *     <li>1999/10/31 20:00:00.007 PST</ul>
     *
     * @param date A <code>Date</code> object containing the date and time to be processed.
     *
     * @return the specified <code>Date</code>'s value as a short-hand date and time String.
     */
    public static String getDateTimeStringShortForm(Date date)
    {
        Calendar valueCalendar = CalendarUtilities.getCalendar(date);
        String   returnValue   = getDateTimeStringShortForm(valueCalendar);
        return returnValue;
    }

    /**
     * Gets a <code>Date</code>'s date and time value as a short-hand date and time String, which 
     * does NOT include the name of the day of week, as shown in the following examples:
     * <ul><li>1997/08/23 15:15:00.000 PDT
     *     <li>1999/01/15 13:15:00.250 MST
     *     <li>1999/10/31 20:00:00.007 PST</ul>
     *
     * @param date A <code>Date</code> object containing the date and time to be processed.
     * @param includeSeconds A flag indicating whether to include the 
     * seconds component of the time portion of the date and time String.
     * @param includeMilliseconds A flag indicating whether to include the 
     * milliseconds component of the time portion of the date and time String.
     * @param includeTimeZone A flag indicating whether to include the 
     * time zone component of the time portion of the date and time String.
     *
     * @return the specified <code>Date</code>'s date and time value as a short-hand date and time String,
     * or null if the date is null.
     */
    public static String getDateTimeStringShortForm(Date date, boolean includeSeconds, boolean includeMilliseconds, boolean includeTimeZone)
    {
        String returnValue = null;
        if (date != null)
            returnValue = getDateStringShortForm(date) + " " + getTimeStringShortForm(date, includeSeconds, includeMilliseconds, includeTimeZone);
        return returnValue;
    }

    /**
     * Gets a long value representing a specific date and time as a short-hand 
     * date and time String, which does NOT include the name of the day of week, 
     * as shown in the following examples:
     * <ul><li>1997/08/23 15:15:00.123 PST
     *     <li>1999/01/15 13:15:00.456 PST
     *     <li>1999/10/31 08:00:23.789 PST</ul>
     *
     * @param milliseconds The number of milliseconds representing a specific 
     * date and time.
     *
     * @return The specified date and time as a short-hand date and time String.
     */
    public static String getDateTimeStringShortForm(long milliseconds)
    {
        Date   date = new Date(milliseconds);
        String returnValue = getDateTimeStringShortForm(date);
        return returnValue;
    }

    /**
     * Gets the current date and time as date and time String as it would appear if
     * it were written to a SQL statement, as shown in the following examples:
     * <ul><li>2002-11-10 12:15:00.123
     *     <li>2002-12-23 15:05:35.456
     *     <li>2002-03-07 10:30:00.0</ul>
     * 
     * @return The current date as a SQL date String.
     */
    public static String getDateTimeStringSQL()
    {
        Calendar calendar = CalendarUtilities.getCalendar();
        String returnValue = getDateTimeStringSQL(calendar);
        return returnValue;
    }

    /**
     * Gets a <code>Calendar</code>'s date and time value as a date and 
     * time String as it would appear if it were written to a SQL 
     * statement, as shown in the following examples:
     * <p><ul>
     * <li>2002-12-20 14:24:43.123
     * <li>2002-02-01 09:01:23.456
     * </ul></p>
     *
     * @param value A <code>Calendar</code> object containing the date and time to be processed.
     * 
     * @return the specified <code>Calendar</code>'s date and time value as a date and time 
     * String, as it would appear if it were written to a SQL statement.
     */
    public static String getDateTimeStringSQL(Calendar value)
    {
        // Seconds and milliseconds are included and the zone is left out. Every "/" is then
        // changed to "-". The time part contains only ":" and ".", so only the date separators
        // change: "2002/12/20 14:24:43.123" becomes "2002-12-20 14:24:43.123". A null calendar is
        // replaced by the current time in the overload called here.
        String returnValue = getDateTimeStringShortForm(value, true, true, false);
        returnValue = StringUtil.replace(returnValue, "/", "-");
        return returnValue;
    }

    /**
     * Gets a <code>Date</code>'s date and time value as a date and time String, as 
     * it would appear if it were written to a SQL statement, as shown 
     * in the following examples:
     * <p><ul>
     * <li>2002-12-20 14:24:43.123
     * <li>2002-02-01 09:01:23.456
     * </ul></p>
     *
     * @param value A <code>Date</code> object containing the date and time to be processed.
     * 
     * @return the specified <code>Date</code>'s date and time value as a date and time 
     * String, as it would appear if it were written to a SQL statement.
     */
    public static String getDateTimeStringSQL(Date value)
    {
        Calendar calendar = CalendarUtilities.getCalendar(value);
        String returnValue = getDateTimeStringSQL(calendar);
        return returnValue;
    }

    /**
     * Builds the table from zero-based month numbers to three-letter names on first use and keeps
     * it in MONTH_3CHAR_HASHTABLE. There is no locking, so two threads arriving together may each
     * build a table. The later assignment is kept, and both tables hold the same entries.
     */
    private static Hashtable getMonthAs3CharHashtable()
    {
        if (MONTH_3CHAR_HASHTABLE == null)
        {
            Hashtable returnValue = new Hashtable();
            Integer valueInteger = null;

            valueInteger = new Integer(0);
            returnValue.put(valueInteger, "Jan");

            valueInteger = new Integer(1);
            returnValue.put(valueInteger, "Feb");

            valueInteger = new Integer(2);
            returnValue.put(valueInteger, "Mar");

            valueInteger = new Integer(3);
            returnValue.put(valueInteger, "Apr");

            valueInteger = new Integer(4);
            returnValue.put(valueInteger, "May");

            valueInteger = new Integer(5);
            returnValue.put(valueInteger, "Jun");

            valueInteger = new Integer(6);
            returnValue.put(valueInteger, "Jul");

            valueInteger = new Integer(7);
            returnValue.put(valueInteger, "Aug");

            valueInteger = new Integer(8);
            returnValue.put(valueInteger, "Sep");

            valueInteger = new Integer(9);
            returnValue.put(valueInteger, "Oct");

            valueInteger = new Integer(10);
            returnValue.put(valueInteger, "Nov");

            valueInteger = new Integer(11);
            returnValue.put(valueInteger, "Dec");

            // The field is set only after all twelve entries have been put into the local table.
            MONTH_3CHAR_HASHTABLE = returnValue;
        } // if (MONTH_3CHAR_HASHTABLE == null)
        Hashtable returnValue = MONTH_3CHAR_HASHTABLE;
        return returnValue;
    } // getMonthAs3CharHashtable()

    /**
     * Gets the current month as a three-character String. For example:
     * <ul><li>Jan
     *     <li>Feb
     *     <li>Mar
     *     <li>Apr
     *     <li>May
     *     <li>Jun
     *     <li>Jul
     *     <li>Aug
     *     <li>Sep
     *     <li>Oct
     *     <li>Nov
     *     <li>Dec</ul>
     * 
     * @return A three-character String corresponding to the current month.
     */
    public static String getMonthAs3CharString()
    {
        Calendar valueCalendar = CalendarUtilities.getCurrentCalendar();
        String   returnValue   = getMonthAs3CharString(valueCalendar);
        return returnValue;
    }

    /**
     * Gets the specified <code>Calendar</code>'s month as a three-character String. For example:
     * <ul><li>Jan
     *     <li>Feb
     *     <li>Mar
     *     <li>Apr
     *     <li>May
     *     <li>Jun
     *     <li>Jul
     *     <li>Aug
     *     <li>Sep
     *     <li>Oct
     *     <li>Nov
     *     <li>Dec</ul>
     * 
     * @param value The <code>Calendar</code> whose month is as a three-character String is requested.
     * 
     * @return A three-character String corresponding to the specified <code>Calendar</code>'s
     * currently set month, if and only if the specified <code>Calendar</code> object
     * is not null; an empty String, otherwise.
     */
    public static String getMonthAs3CharString(Calendar value)
    {
        // -1 marks a null calendar because Calendar.MONTH is never negative. A null calendar
        // therefore gives "" rather than null.
        int monthInt = value != null ? value.get(Calendar.MONTH) : -1;
        String returnValue = monthInt != -1 ? getMonthAs3CharString(monthInt) : "";
        return returnValue;
    }

    /**
     * Gets the specified <code>Date</code>'s month as a three-character String. For example:
     * <ul><li>Jan
     *     <li>Feb
     *     <li>Mar
     *     <li>Apr
     *     <li>May
     *     <li>Jun
     *     <li>Jul
     *     <li>Aug
     *     <li>Sep
     *     <li>Oct
     *     <li>Nov
     *     <li>Dec</ul>
     * 
     * @param value The <code>Date</code> whose month is returned as a three-character String.
     * 
     * @return A three-character representation of the month corresponding to
     * the specified date, if the date is not null; an empty String, otherwise.
     */
    public static String getMonthAs3CharString(Date value)
    {
        Calendar valueCalendar = CalendarUtilities.getCalendar(value);
        String   returnValue   = getMonthAs3CharString(valueCalendar);
        return returnValue;
    }

    /**
     * Gets the specified month's three-character String representation. For example:
     * <ul><li>Jan
     *     <li>Feb
     *     <li>Mar
     *     <li>Apr
     *     <li>May
     *     <li>Jun
     *     <li>Jul
     *     <li>Aug
     *     <li>Sep
     *     <li>Oct
     *     <li>Nov
     *     <li>Dec</ul>
     * 
     * @param value The zero-based month whose three-character String representation is returned.
     * 
     * @return A three-character representation of the specified month
     */
    public static String getMonthAs3CharString(int value)
    {
        Hashtable hashtable = getMonthAs3CharHashtable();
        Integer valueInteger = new Integer(value);
        // Keys cover 0 to 11 only. Any other value, including Calendar.UNDECIMBER (12), finds no
        // entry and returns null.
        String  returnValue  = (String) hashtable.get(valueInteger);
        return returnValue;
    }

    /**
     * Gets the month of the specified time as a three-character String. For example:
     * <ul><li>Jan
     *     <li>Feb
     *     <li>Mar
     *     <li>Apr
     *     <li>May
     *     <li>Jun
     *     <li>Jul
     *     <li>Aug
     *     <li>Sep
     *     <li>Oct
     *     <li>Nov
     *     <li>Dec</ul>
     * 
     * @param milliseconds The date expressed in milliseconds elapsed since January 1, 1970.
     *
     * @return A three-character String corresponding to the month of the specified time.
     */
    public static String getMonthAs3CharString(long milliseconds)
    {
        Calendar valueCalendar = CalendarUtilities.getCalendar(milliseconds);
        String returnValue = getMonthAs3CharString(valueCalendar);
        return returnValue;
    }

    /**
     * Gets a String representation of a specified <code>SocialSecurityNumber</code>.
     * 
     * @param socialSecurityNumber The <code>String</code> whose String representation is requested.
     * 
     * @return A String representation of a specified <code>SocialSecurityNumber</code>.
     */
    public static String getSocialSecurityNumberString(String socialSecurityNumber)
    {
        String returnValue = "";
        // Only the last four characters are kept, behind a fixed mask: "123456789" gives
        // "XXX-XX-6789". An input of four characters or fewer is appended whole, so "12" gives
        // "XXX-XX-12". Null or blank gives "". The characters themselves are not checked.
        if (!StringUtil.isNullOrBlank(socialSecurityNumber))
            returnValue = SSN_PREFIX + (socialSecurityNumber.length() > 4 ? socialSecurityNumber.substring(socialSecurityNumber.length()-4, socialSecurityNumber.length()) : socialSecurityNumber);
        return returnValue;
    }

    /**
     * Gets the XML data contained in the specified <code>Document</code> as a String.
     * 
     * @param value The Document whose XML content is expressed as a String for display.
     * 
     * @return A String representation of the XML data contained in the specified Document,
     * or an empty String if it cannot be produced.
     */
    public static String getString(Document value)
    {
        // Any Throwable from serialising, including an Error, is swallowed and gives "".
        String returnValue = null;
        try
        {
            returnValue = XMLUtilities.getString(value);
        }
        catch (Throwable t)
        {
            returnValue = "";
        }
        return returnValue;
    } // public static String getString(Document value)

    /**
     * Gets the XML data contained in the specified <code>Element</code> as a String.
     * 
     * @param value The Element whose XML content is expressed as a String for display.
     * 
     * @return A String representation of the XML data contained in the specified Element,
     * or an empty String if it cannot be produced.
     */
    public static String getString(Element value)
    {
        // As for Document, any Throwable from serialising gives "".
        String returnValue = null;
        try
        {
            returnValue = XMLUtilities.getXMLString(value);
        }
        catch (Throwable t)
        {
            returnValue = "";
        }
        return returnValue;
    } // public static String getString(Element value)

    /**
     * In this shorthand a null object is shown as "null".
     */
    public static String getString(Object object)
    {
        String returnValue = getString(object, true);
        return returnValue;
    }

    /**
     * Returns the message, a newline and then the full stack trace. A null message becomes the
     * literal "null" on the first line through string concatenation. A null throwable gives "".
     */
    public static String getString(Throwable value)
    {
        String returnValue = "";
        if (value != null)
        {
            // assemble the string
            //
            returnValue = value.getMessage();

            StringWriter    writer      = new StringWriter();
            PrintWriter     printWriter = new PrintWriter(writer);

            value.printStackTrace(printWriter);
            writer.flush();

            try
            {
                writer.close();
            }
            catch (Exception e)
            {;}

            // The whole printed stack trace is read back from the StringWriter's buffer and
            // appended after the message.
            StringBuffer buffer = writer.getBuffer();
            returnValue = returnValue + "\n" + buffer.toString();
        }

        return returnValue;
    }

    /**
     * Gets a String representation of the specified object.
     *
     *@param object                 The object to be inspected.
     *@param displayNullString      Dictates whether the String "null" should be returned when the object is null.
     *
     *@return A String representation of the specified object; an empty String
     * if the object's type is not supported.
     */
    public static String getString(Object object, boolean displayNullString)
    {
        String returnValue = "";

        // Each type is tested in turn and the first match wins. Object[] matches only arrays of
        // references, so primitive arrays and unlisted types fall through to "". displayNullString
        // matters only when the object itself is null. Nested elements are always rendered with it
        // set to true.
        if (object == null)
            returnValue = displayNullString ? "null" : "";
        else if (object instanceof String)
            returnValue = (String) object;
        else if (object instanceof Boolean)
        {
            Boolean booleanValue = (Boolean) object;
            returnValue = getBooleanStringTrueOrFalse(booleanValue);
        }
        else if (object instanceof java.util.Calendar)
        {
            Calendar calendar = (Calendar) object;
            returnValue = getDateTimeStringShortForm(calendar);
        }
        else if (object instanceof Date)
        {
            Date date = (Date) object;
            returnValue = getDateTimeStringShortForm(date);
        }
        else if (object instanceof Number)
        {
            Number number = (Number) object;
            returnValue = number.toString();
        }
        else if (object instanceof StringBuffer)
        {
            StringBuffer buffer = (StringBuffer) object;
            returnValue = buffer.toString();
        }
        else if (object instanceof Throwable)
        {
            Throwable throwable = (Throwable) object;
            returnValue = getString(throwable);
        }
        else if (object instanceof Document)
        {
            Document document = (Document) object;
            returnValue = getString(document);
        }
        else if (object instanceof Element)
        {
            Element element = (Element) object;
            returnValue = getString(element);
        }
        else if (object instanceof Object[])
        {
            Object[] array = (Object[]) object;
            returnValue = getString(array, displayNullString);
        }
        else if (object instanceof Collection)
        {
            Collection collection = (Collection) object;
            returnValue = getString(collection, displayNullString);
        }
        else if (object instanceof Time)
        {
            Time time = (Time) object;
            returnValue = time.toString();
        }
        return returnValue;
    }

    /**
     * Gets a String representation of a specified Collection.
     *
     *@param value                  The object to be inspected.
     *@param displayNullString      Dictates whether the String "null" should be returned when the object is null.
     */
    public static String getString(Collection value, boolean displayNullString)
    {
        // The output starts with the size, then lists one element per line between braces, joined
        // with "\r\n" and indented four spaces. A list of a, null, b gives "Collection[3]\r\n{\r\n
        // a\r\n    b\r\n}". An empty collection gives just "Collection[0]".
        StringBuffer buffer = new StringBuffer();

        if (value == null)
        {
            if (displayNullString)
                buffer.append("null");
            else
                buffer.append("");
        }
        else
        {
            int length = value.size();
            buffer.append("Collection[" + length + "]");
            if (length > 0)
            {
                buffer.append("\r\n" + "{");
                Iterator iterator = CollectionUtilities.getIterator(value);
                while (iterator.hasNext())
                {
                    Object object = iterator.next();
                    // Null elements are skipped but still counted in the size header, so the
                    // header can exceed the number of listed lines.
                    if (object != null)
                        buffer.append("\r\n" + "    " + getString(object, true));
                }
                buffer.append("\r\n" + "}");
            }
        }

        String returnValue = buffer.toString();
        return returnValue;
    }

    /**
     * Gets a String representation of a specified Object[].
     *
     *@param value                  The object to be inspected.
     *@param displayNullString      Dictates whether the String "null" should be returned when the object is null.
     */
    public static String getString(Object[] value, boolean displayNullString)
    {
        // Same layout as the Collection form, with an "Object[n]" header. Null entries are counted
        // in n but not listed.
        StringBuffer buffer = new StringBuffer();

        if (value == null)
        {
            if (displayNullString)
                buffer.append("null");
            else
                buffer.append("");
        }
        else
        {
            int length = value.length;
            buffer.append("Object[" + length + "]");

            if (length > 0)
            {
                buffer.append("\r\n" + "{");
                Iterator iterator = CollectionUtilities.getIterator(value);
                while (iterator.hasNext())
                {
                    Object object = iterator.next();
                    if (object != null)
                        buffer.append("\r\n" + "    " + getString(object, true));
                }
                buffer.append("\r\n" + "}");
            } // if (length > 0)
        } // else if (value == null)

        String returnValue = buffer.toString();
        return returnValue;
    } // getString(Object[] value)

    /**
     * The length is measured on the text from getString with displayNullString false, so a null
     * object counts as empty text.
     */
    public static int getStringLength(Object object, boolean displayNullables)
    {
        String valueString  = TextUtilities.getString(object, false);
        int    returnValue  = StringUtil.getLength(valueString);
        return returnValue;
    }

    /**
     * Gets a String representation of the length of time between two Calendar values.
     *
     *@param value1               The first of two values being compared.
     *@param value2               The second of two values being compared.
     */
    public static String getTimeDifferenceAsString(Calendar value1, Calendar value2)
    {
        // Two null calendars count as no difference. When exactly one is null it is measured
        // against the current time. Calendars that CalendarUtilities.isEqual reports as equal give
        // NO_DIFFERENCE without any subtraction.
        String  returnValue = null;
        boolean value1IsNull  = value1 == null;
        boolean value2IsNull  = value2 == null;

        // If both times are null, then they're equal. Thus, they have
        // no difference.
        //
        if (value1IsNull && value2IsNull)
        {
            if (value1IsNull && value2IsNull)
                returnValue = NO_DIFFERENCE;
        }
        else if (!CalendarUtilities.isEqual(value1, value2))
        {
            // If either time is null, use the current time as the value.
            //
            if (value1IsNull)
                value1 = CalendarUtilities.getCurrentCalendar();
            else if (value2IsNull)
                value2 = CalendarUtilities.getCurrentCalendar();
            // A null argument has already been replaced by the current calendar above, so neither
            // value is null when it is converted to milliseconds.
            long starttime = CalendarUtilities.getMilliseconds(value1);
            long endtime   = CalendarUtilities.getMilliseconds(value2);
            returnValue = TextUtilities.getTimeDifferenceAsString(starttime, endtime);
        } // else
        else
        {
            // If both times are equal, then they have no difference.
            //
            returnValue = NO_DIFFERENCE;
        }

        return returnValue;
    }

    /**
     * Gets a String representation of the length of time between two Date values.
     *
     *@param value1               The first of two values being compared.
     *@param value2               The second of two values being compared.
     */
    public static String getTimeDifferenceAsString(Date value1, Date value2)
    {
        Calendar valueCalendar1 = CalendarUtilities.getCalendar(value1);
        Calendar valueCalendar2 = CalendarUtilities.getCalendar(value2);
        String   returnValue    = getTimeDifferenceAsString(valueCalendar1, valueCalendar2);
        return returnValue;
    }

    /**
     * Gets a String representation of the length of time between two long values.
     *
     *@param value1               The first of two values being compared.
     *@param value2               The second of two values being compared.
     */
    public static String getTimeDifferenceAsString(long value1, long value2)
    {
        // Describes the unsigned gap between two millisecond values as days, hours, minutes and
        // seconds, leaving out any unit whose count is zero. Swapping the arguments gives the same
        // text.
        String returnValue = null;

        // If the start time is not equal to the end time, set
        // the time string to be what it needs to be.
        //
        if (value1 != value2)
        {
            // For example, a gap of 90061000 ms is 1 day (86400000), leaving 3661000. That is 1
            // hour (3600000), leaving 61000, which is 1 minute, leaving 1000, which is 1 second.
            // The result is "1 days, 1 hours, 1 minutes, 1 seconds". The unit labels are always
            // plural, so exactly 3600000 gives "1 hours".
            long difference = value2 > value1 ? value2 - value1 : value1 - value2;

            // Days
            long valueLong = difference / MILLISECONDS_ONE_DAY;          // value in days
            difference     = difference % MILLISECONDS_ONE_DAY;
            if (valueLong > 0)
                returnValue = valueLong + " days";

            // Hours
            valueLong  = difference / MILLISECONDS_ONE_HOUR;             // value in hours
            difference = difference % MILLISECONDS_ONE_HOUR;
            if (valueLong > 0)
                returnValue = returnValue != null ?
                    returnValue         + "," + " " + valueLong + " hours" :
                    valueLong + " hours";

            // Minutes
            valueLong   = difference / MILLISECONDS_ONE_MINUTE;          // value in minutes
            difference  = difference % MILLISECONDS_ONE_MINUTE;
            if (valueLong > 0)
                returnValue = returnValue != null ?
                    returnValue         + "," + " " + valueLong + " minutes" :
                    valueLong + " minutes";

            // Seconds
            valueLong   = difference / MILLISECONDS_ONE_SECOND;          // value in seconds
            // The leftover below 1000 ms is discarded. A gap under one second therefore sets no
            // unit and ends as NO_DIFFERENCE, the same as equal inputs.
            difference  = difference % MILLISECONDS_ONE_SECOND;
            if (valueLong > 0)
                returnValue = returnValue != null ?
                    returnValue         + "," + " " + valueLong + " seconds" :
                    valueLong + " seconds";

            // The remainder is milliseconds, which are not reported.
            //
        } // if (value1 != value2)

        // If the time string is not set, no time has passed.
        if (returnValue == null)
            returnValue = NO_DIFFERENCE;

        return returnValue;
    }

    /**
     * Gets a String representation of the number of days, hours, minutes
     * and seconds between now and the specified time.
     *
     *@param time                   The time to be compared with now.
     *
     *@return A String representation of the difference between the current
     * time and the specified time, followed by " remaining."; "No Time Remaining."
     * if there is no difference; null if the specified time is null.
     */
    public static String getTimeRemainingAsString(Calendar time)
    {
        String returnValue = null;
        long valueLong = CalendarUtilities.getMilliseconds(time);
        // A null calendar gives null, not NO_TIME_REMAINING.
        if (time != null)
            returnValue = getTimeRemainingAsString(valueLong);
        return returnValue;
    }

    /**
     * Gets a String representation of the number of days, hours, minutes
     * and seconds between now and the specified time.
     *
     *@param time                   The time to be compared with now.
     *
     *@return A String representation of the difference between the current
     * time and the specified time, followed by " remaining."; "No Time Remaining."
     * if there is no difference.
     */
    public static String getTimeRemainingAsString(Date time)
    {
        Calendar valueCalendar = CalendarUtilities.getCalendar(time);
        String returnValue     = getTimeRemainingAsString(valueCalendar);
        return returnValue;
    }

    /**
     * Gets a String representation of the number of days, hours, minutes
     * and seconds between now and the specified time.
     *
     *@param time                   The time to be compared with now.
     *
     *@return A String representation of the difference between the current
     * time and the specified time, followed by " remaining."; "No Time Remaining."
     * if there is no difference.
     */
    public static String getTimeRemainingAsString(long time)
    {
        // The gap to now is measured without sign. A target one hour in the past therefore gives
        // the same "1 hours remaining." as a target one hour ahead.
        long valueLong1 = System.currentTimeMillis();

        String returnValue = getTimeDifferenceAsString(valueLong1, time);
        // Only the exact NO_DIFFERENCE text is turned into NO_TIME_REMAINING. Since a gap under a
        // second also yields NO_DIFFERENCE, it too reads as no time remaining.
        if (!StringUtil.isEqual(returnValue, NO_DIFFERENCE))
            returnValue += " remaining.";
        else
            returnValue = NO_TIME_REMAINING;

        return returnValue;
    }

    /**
     * Gets a String representation of the time remaining, as calculated from the
     * specified long value indicating when time started and specifying a percentage complete
     * since time started.
     *
     *@param   timeStart     The time at which the process started, expressed in milliseconds
     * elapsed from January 1, 1970.
     *@param   percentComplete The percentage of the process that has been completed amongst those
     * which have currently been scheduled. This parameter is algebraically equivalent to
     * the following division operation:
     * <p>[CurrentItem / TotalItems]</p>
     */
    public static String getTimeRemainingAsString(long timeStart, float percentComplete)
    {
        long valueLong = CalendarUtilities.getTimeRemainingAsMilliseconds(timeStart, percentComplete);
        // A negative value means the remaining time is unknown; otherwise it ends that long from
        // now.
        valueLong = valueLong > -1 ? System.currentTimeMillis() + valueLong : -1;
        String returnValue = valueLong > -1 ? getTimeRemainingAsString(valueLong) : "unknown";
        return returnValue;
    }

    /**
     * Gets the current time as a verbose time String, which is displayed
     * to the second with optional hours, minutes and seconds
     * <ul><li>8:15:00 PM
     *     <li>10:15:00 AM
     *     <li>20:00:00 </ul>
     * 
     * @return The current time as a verbose time String.
     */
    public static String getTimeString()
    {
        Date todaysDateTime = new Date();
        String returnValue  = getTimeString(todaysDateTime);
        return returnValue;
    }

    /**
     * Gets a <code>Calendar</code>'s time value as a verbose time String, which 
     * is displayed to the second with optional hours, minutes and seconds
     * <ul><li>8:15:00 PM
     *     <li>10:15:00 AM
     *     <li>20:00:00 </ul>
     *
     * @param calendar A <code>Calendar</code> object containing the date and time to be processed.
     *
     * @return the specified <code>Calendar</code>'s time value as a verbose time String.
     */
    public static String getTimeString(Calendar calendar)
    {
        Date   date = CalendarUtilities.getDate(calendar);
        String returnValue = getTimeString(date);
        return returnValue;
    }

    /**
     * Gets a <code>Date</code>'s time value as a verbose time String, which 
     * is displayed to the second with optional hours, minutes and seconds
     * <ul><li>8:15:00 PM
     *     <li>10:15:00 AM
     *     <li>20:00:00 </ul>
     * 
     * @param date A <code>Date</code> object containing the date and time to be processed.
     *
     * @return the specified <code>Date</code>'s time value as a verbose time String.
     */
    public static String getTimeString(Date date)
    {
        String timeString = null;
        if (date != null)
        {
            // Uses the FULL time pattern of the default locale in the default time zone. The
            // 24-hour or AM/PM form therefore follows the locale, not the calendar passed to the
            // overloads.
            DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.FULL);
            timeString = dateFormat.format(date);
        }
        return timeString;
    }

    /**
     * Gets a long value representing a specific date and time as a verbose 
     * time String, which is displayed to the second with optional hours, 
     * minutes and seconds.
     *
     * @param milliseconds The number of milliseconds representing a specific 
     * date and time.
     *
     * @return The specified date and time as a verbose time String.
     */
    public static String getTimeString(long milliseconds)
    {
        Date   date = new Date(milliseconds);
        String returnValue = getTimeString(date);
        return returnValue;
    }

    /**
     * Gets the current time as a short-hand 24-hour time String, which includes 
     * time zone information, as shown in the following examples:
     * <ul><li>15:15:00.000 ADT
     *     <li>13:15:00.250 MST
     *     <li>20:00:00.007 PST</ul>
     * 
     * @return The current time as a short-hand time String.
     */
    public static String getTimeStringShortForm()
    {
        Calendar valueCalendar = CalendarUtilities.getCurrentCalendar();
        String   returnValue   = getTimeStringShortForm(valueCalendar);
        return returnValue;
    } // getTimeStringShortForm

    /**
     * Gets the specified <code>Calendar</code>'s time value as a short-hand 24-hour time String, which includes 
     * time zone information, as shown in the following examples:
     * <ul><li>15:15:00.000 ADT
     *     <li>13:15:00.250 MST
     *     <li>20:00:00.007 PST</ul>
     *
     * @param calendar A <code>Calendar</code> object containing the date and time to be processed.
     *
     * @return the specified <code>Calendar</code>'s time value as a short-hand time String.
     */
    public static String getTimeStringShortForm(Calendar calendar)
    {
        // Default to calling the overloaded method with every option enabled.
        //
        boolean valueBoolean = true;
        String  returnValue  = getTimeStringShortForm(calendar, valueBoolean, valueBoolean, valueBoolean);
        return returnValue;
    } // getTimeStringShortForm

    /**
     * Gets the specified <code>Calendar</code>'s time value as a short-hand 24-hour time String, which optionally 
     * includes seconds, milliseconds and time zone information, as shown in the following examples:
     * <ul><li>15:15:00.000 ADT
     *     <li>13:15:00.250 MST
     *     <li>20:00:00.007 PST</ul>
     *
     * @param calendar A <code>Calendar</code> object containing the date and time to be processed.
     * @param includeSeconds A flag indicating whether to include the 
     * seconds component of the current time in the short-hand time String.
     * @param includeMilliseconds A flag indicating whether to include the 
     * milliseconds component of the current time in the short-hand time String
     * (only honoured when seconds are included).
     * @param includeTimeZone A flag indicating whether to include the 
     * time zone component of the current time in the short-hand time String.
     * 
     * @return the specified <code>Calendar</code>'s time value as a short-hand time String.
     */
    public static String getTimeStringShortForm(Calendar calendar, boolean includeSeconds, boolean includeMilliseconds, boolean includeTimeZone)
    {
        // Builds "HH:mm[:ss[.S]][ zone]" from the calendar's own fields, so the calendar's time
        // zone is honoured. This differs from the DateFormat-based verbose methods. A null
        // calendar gives null.
        String returnValue = null;

        if (calendar != null)
        {
            int valueInt = CalendarUtilities.getHourOfDay(calendar);
            // The hour of day is padded to two digits, so 9 becomes "09:". The minute and second
            // below are padded the same way.
            returnValue  = valueInt >= 10 ? "" + valueInt + ":" : "0" + valueInt + ":";
            valueInt     = CalendarUtilities.getMinute(calendar);
            returnValue  = returnValue + (valueInt >= 10 ? "" + valueInt : "0" + valueInt);
            if (includeSeconds)
            {
                returnValue  = returnValue + ":";
                valueInt     = CalendarUtilities.getSecond(calendar);
                returnValue  = returnValue + (valueInt >= 10 ? "" + valueInt : "0" + valueInt);
            } // if (includeSeconds)

            // Milliseconds are written only after seconds. With includeSeconds false the
            // millisecond flag is ignored.
            if (includeSeconds && includeMilliseconds)
            {
                returnValue  = returnValue + ".";
                valueInt     = calendar.get(Calendar.MILLISECOND);
                // Milliseconds are padded to three digits. 7 ms gives ".007", 45 ms gives ".045"
                // and 250 ms gives ".250".
                returnValue  = returnValue + StringUtil.zeroRightJustify("" + valueInt, 3);
            } // if (includeMilliseconds)

            if (includeTimeZone)
            {
                // The zone suffix is the short display name of the calendar's own time zone,
                // separated by one space, in its daylight-saving form only while that is in force.
                TimeZone valueTimeZone = calendar.getTimeZone();
                returnValue  = returnValue + " " + valueTimeZone.getDisplayName(valueTimeZone.inDaylightTime(calendar.getTime()), TimeZone.SHORT);
            } // if (includeTimeZone)
        }
        return returnValue;
    } // getTimeStringShortForm

    /**
     * Gets the specified <code>Date</code>'s time value as a short-hand 24-hour time String, which includes 
     * time zone information, as shown in the following examples:
     * <ul><li>15:15:00.000 ADT
     *     <li>13:15:00.250 MST
     *     <li>20:00:00.007 PST</ul>
     *
     * @param date A <code>Date</code> object containing the date and time to be processed.
     *
     * @return the specified <code>Date</code>'s time value as a short-hand time String.
     */
    public static String getTimeStringShortForm(Date date)
    {
        Calendar valueCalendar = CalendarUtilities.getCalendar(date);
        String   returnValue   = getTimeStringShortForm(valueCalendar);
        return returnValue;
    } // getTimeStringShortForm

    /**
     * Gets the specified <code>Date</code>'s time value as a short-hand 24-hour time String, which optionally 
     * includes seconds, milliseconds and time zone information, as shown in the following examples:
     * <ul><li>15:15:00.000 ADT
     *     <li>13:15:00.250 MST
     *     <li>20:00:00.007 PST</ul>
     *
     * @param date A <code>Date</code> object containing the date and time to be processed.
     * @param includeSeconds A flag indicating whether to include the 
     * seconds component of the current time in the short-hand time String.
     * @param includeMilliseconds A flag indicating whether to include the 
     * milliseconds component of the current time in the short-hand time String.
     * @param includeTimeZone A flag indicating whether to include the 
     * time zone component of the current time in the short-hand time String.
     * 
     * @return the specified <code>Date</code>'s time value as a short-hand time String.
     */
    public static String getTimeStringShortForm(Date date, boolean includeSeconds, boolean includeMilliseconds, boolean includeTimeZone)
    {
        Calendar valueCalendar = CalendarUtilities.getCalendar(date);
        String   returnValue   = getTimeStringShortForm(valueCalendar, includeSeconds, includeMilliseconds, includeTimeZone);
        return returnValue;
    } // getTimeStringShortForm

    /**
     * Gets a long value representing a specific date and time as a short-hand 
     * time String, which does NOT include a date value but does include
     * time zone information.
     *
     * @param milliseconds The number of milliseconds representing a specific 
     * date and time.
     *
     * @return The specified date and time as a short-hand time String.
     */
    public static String getTimeStringShortForm(long milliseconds)
    {
        Date   date = new Date(milliseconds);
        String returnValue = getTimeStringShortForm(date);
        return returnValue;
    } // getTimeStringShortForm

    /**
     * Gets a long value representing a specific date and time as a short-hand 
     * time String, which does NOT include a date value.
     *
     * @param milliseconds The number of milliseconds representing a specific 
     * date and time.
     * @param includeSeconds A flag indicating whether to include the 
     * seconds component of the current time in the short-hand time String.
     * @param includeMilliseconds A flag indicating whether to include the 
     * milliseconds component of the current time in the short-hand time String.
     * @param includeTimeZone A flag indicating whether to include the 
     * time zone component of the current time in the short-hand time String.
     *
     * @return The specified date and time as a short-hand time String.
     */
    public static String getTimeStringShortForm(long milliseconds, boolean includeSeconds, boolean includeMilliseconds, boolean includeTimeZone)
    {
        Date   date = new Date(milliseconds);
        String returnValue = getTimeStringShortForm(date, includeSeconds, includeMilliseconds, includeTimeZone);
        return returnValue;
    } // getTimeStringShortForm

    /**
     * Turns a nine-character zip code into the 5-4 form, so "123456789" becomes "12345-6789". A
     * value of any other length that validates is returned as given. A value whose validation
     * throws is also returned as given, because the exception is swallowed. Null or blank gives
     * "".
     */
    public static String getZipCode(String value)
    {
        String returnValue = value;

        if (!StringUtil.isNullOrBlank(value))
        {
            try
            {
                ValidationUtilities.validateZipCode(value);
                // The split sits inside the try after validation, so an input that fails
                // validation never reaches it.
                if (value.length() == 9)
                {
                    returnValue = value.substring(0,5) + "-" + value.substring(5);
                } // if (length == 9)
            }
            catch (Exception err)
            {;}
        }
        else
            returnValue = "";
        return returnValue;
    }

    public static String getString(float value, int precision)
    {
        // The float is boxed, so the value passed on is never null and displayNull has no effect
        // here.
        Number value_Number     = new Float(value);
        boolean displayNull     = true;
        String  returnValue     = getString(value_Number, precision, displayNull);
        return returnValue;
    }

    /**
     * Formats a number with at most precision digits after the decimal point. The work is done on
     * the number's decimal digit strings, not with floating-point arithmetic.
     */
    public static String getString(Number value, int precision, boolean displayNull)
    {
        String returnValue = "";
        String beforeDecimal = null;
        String afterDecimal = null;
        // A null value gives "null" or "" depending on displayNull. A negative precision, or a
        // value MathUtilities does not report as decimal, gives the integer part from longValue(),
        // which truncates toward zero, so 7.9 gives "7". Every other value is handled as separate
        // integer and fraction digit strings.
        if (value == null)
            returnValue = displayNull ? "null" : "";
        else if (precision < 0 || !MathUtilities.isNumberDecimal(value))
            returnValue = "" + value.longValue();

        // precision is not less than zero
        else
        {
            beforeDecimal = MathUtilities.getValueBeforeDecimalAsString(value);

            // With precision zero the fraction is never read, so the integer digits are kept
            // without rounding and 2.9 gives "2".
            if (precision != 0)
            {
                afterDecimal = MathUtilities.getValueAfterDecimalAsString(value);
                int  length         = StringUtil.getLength(afterDecimal);
                // Rounding happens only when the fraction has more digits than requested. A
                // shorter fraction is kept as it is and is not padded with zeros, so 1.5 at
                // precision 3 stays "1.5".
                if (length > 0 && length > precision)
                {
                    // The integer part is parsed so that a carry out of the fraction can be added
                    // to it. new Long throws NumberFormatException if the text is not a valid
                    // long.
                    Long beforeDecimalAsLong = new Long(beforeDecimal);
                    Long afterDecimalAsLong = new Long(afterDecimal);

                    // get the value at the precision index - remember that
                    // the indices are zero-based.
                    char lastValue = afterDecimal.charAt(precision);
                    // Only the single digit just past the kept precision decides rounding, and it
                    // rounds half up on that digit alone. For 3.14159 at precision 2 the fraction
                    // digits "14159" are cut to "14" because the digit at index 2 is 1, giving
                    // "3.14". At precision 3 the digit at index 3 is 5, so "141" becomes "142" and
                    // the result is "3.142".
                    boolean roundUp = '5' <= lastValue && '9' >= lastValue;
                    
                    afterDecimal = afterDecimal.substring(0, precision);
                    length  = afterDecimal.length();
                    if (roundUp)
                    {
                        afterDecimalAsLong = new Long(afterDecimal);
                        afterDecimalAsLong = new Long(afterDecimalAsLong.longValue() + 1);
                        int newLength = StringUtil.getLength("" + afterDecimalAsLong);
                        // If the string grows by a digit after adding one, the kept digits were
                        // all nines and the carry moves into the integer part. For 2.996 at
                        // precision 2, "99" plus one is 100, three digits against two. The integer
                        // part becomes 3, the fraction is dropped, and the result is "3" rather
                        // than "3.00".
                        if (length < newLength)
                        {
                            // The carry goes away from zero, and "-0" keeps its sign: -0.996
                            // gives "-1".
                            beforeDecimalAsLong = new Long(Math.abs(beforeDecimalAsLong.longValue()) + 1);
                            afterDecimal = null;
                            beforeDecimal = (beforeDecimal.startsWith("-") ? "-" : "") + beforeDecimalAsLong;
                        }
                        else
                            // Leading zeros of the fraction are kept: "00" plus one is "01".
                            afterDecimal = StringUtil.zeroRightJustify("" + afterDecimalAsLong, length);
                    
                    } // if (roundUp)
                } // if (length > 0 && length > precision)
                // Zeros left at the end are dropped: 0.0001 gives "0" and 10.0 gives "10".
                afterDecimal = StringUtil.getTrimmedString(afterDecimal, "0", false, true);
            }
            // When a carry has cleared the fraction, or the fraction is empty, only the integer
            // digits are returned, with no decimal point.
            returnValue = !StringUtil.isNullOrBlank(afterDecimal) ?
                beforeDecimal + "." + afterDecimal :
                beforeDecimal;
        } // else
        return returnValue;
    }
}
