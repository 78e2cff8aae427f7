package net.obnerel.common;

import java.util.Calendar;

/** This class represents a time.  Sample instances are 13:05:00, 5:45:23, 0:45:00, etc.
  */

public final class Time implements Constants
{
   /**
    * The calendar starts at the current date and time. The constructors overwrite only time-of-day
    * fields, so the date part stays at creation day.
    */
   private Calendar calendar = CalendarUtilities.getCurrentCalendar();

   /** This constructor creates a new Time object whose record is current time.
     */
   public Time()
   {
   }

   /** This constructor creates a new Time object.
     */
   public Time(int hour, int minute)
   {
      this.setHour(hour);
      this.setMinute(minute);
      // Seconds and milliseconds are cleared explicitly; otherwise they would keep the values from
      // the moment of creation.
      this.setSecond(0);
      this.setMillisecond(0);
   }

   /** This constructor creates a new Time object.
     */
   public Time(int hour, int minute, int second)
   {
      this.setHour(hour);
      this.setMinute(minute);
      this.setSecond(second);
      this.setMillisecond(0);
   }

   /** This constructor creates a new Time object.
     */
   public Time(int hour, int minute, int second, int millisecond)
   {
      this.setHour(hour);
      this.setMinute(minute);
      this.setSecond(second);
      this.setMillisecond(millisecond);
   }

   public final int getHour()
   {
      int returnValue = calendar.get(Calendar.HOUR_OF_DAY);
      return(returnValue);
   }

   public final int getMinute()
   {
      int returnValue = calendar.get(Calendar.MINUTE);
      return(returnValue);
   }

   public final int getSecond()
   {
      int returnValue = calendar.get(Calendar.SECOND);
      return(returnValue);
   }

   public final int getMillisecond()
   {
      int returnValue = calendar.get(Calendar.MILLISECOND);
      return(returnValue);
   }

   /** Returns the contents of this Time object in milliseconds.
     *
     * @return The time in long format (milliseconds).
     */
   public final long milliseconds()
   {
      // For example, 13:05:00.000 gives 3600000*13 + 60000*5 = 47100000 milliseconds since
      // midnight. The date part is ignored.
      long returnValue = MILLISECONDS_ONE_HOUR * this.getHour() + MILLISECONDS_ONE_MINUTE * this.getMinute() + MILLISECONDS_ONE_SECOND * this.getSecond() + this.getMillisecond();
      return(returnValue);
   }

   public final void setHour(int value)
   {
      // HOUR_OF_DAY is the 24-hour field, so 13 means 1 PM.
      calendar.set(Calendar.HOUR_OF_DAY, value);
   }
   public final void setMinute(int value)
   {
      calendar.set(Calendar.MINUTE, value);
   }
   public final void setSecond(int value)
   {
      calendar.set(Calendar.SECOND, value);
   }
   public final void setMillisecond(int value)
   {
      calendar.set(Calendar.MILLISECOND, value);
   }

   /** This method converts the calendar object to a short-form time string.
     *
     * @return The Time as a string.
     */
   public final String toString()
   {
      String returnValue = TextUtilities.getTimeStringShortForm(calendar);
      return(returnValue);
   }
}
