/*
 * Builds, parses and sends syslog lines of the form <PRI>Mmm dd hh:mm:ss HOSTNAME TAG:MSG. send
 * turns a SyslogMessage into text through getMessage, which joins getPRI, getHeader (timestamp
 * plus host) and getMessageBody, then hands the text with a CRLF to NetworkUtilities for a
 * datagram send. getMessage(String) works the other way, pulling out PRI, tag, hostname and
 * content by fixed offsets. Those offsets depend on the 15-character timestamp that
 * getSyslogTimestamp writes. The compare and isEqual pairs order facility and severity types by
 * numeric value, and FacilityType's compareTo and equals delegate to them.
 */
package net.obnerel.common.network.syslog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Hashtable;

import net.obnerel.common.CalendarUtilities;
import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.MathUtilities;
import net.obnerel.common.TextUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.util.StringUtil;

/**
 * Common methods for Syslog.
 */
final class Common implements Constants {
   /**
    * Cached Class objects, filled by classForName on first use and passed to ValidationUtilities
    * as the class an argument error is reported against.
    */
   static Class commonClass;
   static Class syslogUtilitiesClass;
   
   /**
    * Orders by getValue(): the same reference or two nulls give 0, a smaller value gives -1, and
    * everything else gives 1. That includes a null on either side, so null versus non-null returns
    * 1 in both argument orders.
    */
   static int compare (FacilityType value1, FacilityType value2) {
      int returnValue = 1;

      if ((value1 == null && value2 == null) || value1 == value2) {
         returnValue = 0;
      } 
      else if (value1 != null && value2 != null) {
         if (value1.getValue() < value2.getValue()) {
            returnValue = -1;
         } 
         else if (value1.getValue() == value2.getValue()) {
            returnValue = 0;
         }
      }

      return returnValue;
   }


   /**
    * Same ordering as the FacilityType overload: 0 for the same reference, two nulls or equal
    * values, -1 for a smaller value, otherwise 1.
    */
   static int compare (SeverityType value1, SeverityType value2) {
      int returnValue = 1;

      if ((value1 == null && value2 == null) || value1 == value2) {
         returnValue = 0;
      } 
      else if (value1 != null && value2 != null) {
         if (value1.getValue() < value2.getValue()) {
            returnValue = -1;
         } 
         else if (value1.getValue() == value2.getValue()) {
            returnValue = 0;
         }
      }

      return returnValue;
   }


   /**
    * Returns the timestamp, a space, and either the dotted address or the host name; a null
    * address gives null. The result has no leading space, so it follows the PRI directly.
    */
   private static String getHeader (InetAddress address, boolean useHostname) {
      String returnValue = null;

      if (address != null) {
         if (!useHostname) {
            returnValue = NetworkUtilities.getHostAddress(address);
         } else {
            returnValue = NetworkUtilities.getHostName(address);
         }

         returnValue = getSyslogTimestamp() + " " + returnValue;
      }
      return returnValue;
   }


   /**
    * Returns null when the message or its content is null or blank. Otherwise facility USER (1),
    * severity 5, tag "tag" and content "msg" on host "host" give "<13>Jan  1 00:00:00 host
    * tag:msg".
    */
   static String getMessage (InetAddress address, SyslogMessage value, boolean useHostname) {
      String returnValue = null;
      String space = " ";

      if (value != null && !StringUtil.isNullOrBlank(value.getContent())) {
         // send always passes null here, so the header names the address from
         // NetworkUtilities.getInetAddress(), not the destination.
         if (address == null) {
            address = NetworkUtilities.getInetAddress();
         }
         returnValue = getPRI(value);
         returnValue += getHeader(address, useHostname);
         returnValue += space + getMessageBody(value);
      }
      return returnValue;
   }


   static SyslogMessage getMessage (String text) {
      Integer pri = null;
      FacilityType facility = null;
      SeverityType severity = null;
      Collection messages = new ArrayList();
      
      // All problems are collected in messages first, so one exception reports them together.
      pri = getMessagePRI(text);
      if (pri == null) {
         messages.add(
               "String must start with the PRI, a value that must be in the format \"<n>\" where n is a one to three digit integer");
      } else {
         // PRI splits into facility = PRI / 8 and severity = PRI % 8. For "<13>" that gives 1 and
         // 5, the reverse of the encoding in getPriorityValue.
         int valueInt = pri.intValue() / 8;
         facility = FacilityType.getType(valueInt);

         valueInt = pri.intValue() % 8;
         severity = SeverityType.getType(valueInt);
      }

      // The tag and hostname are read before the content because getMessageContent needs both
      // lengths to find where the content starts.
      String tag = getMessageTag(text);

      String hostname = getMessageHostname(text);

      String content = getMessageContent(text, hostname, tag);
      if (StringUtil.isNullOrBlank(content)) {
         messages.add("Missing message content.");
      }

      if (!messages.isEmpty()) {
         String methodName = ".getMessage(String)";
         ValidationUtilities.throwIllegalArguementException(
               commonClass == null ? (commonClass = classForName("net.obnerel.common.network.syslog.Common")) : commonClass, methodName, messages);
      }

      // The parsed hostname only serves to locate the content; it is not stored on the result, and
      // no timestamp is set.
      SyslogMessage returnValue = new SyslogMessageImpl();
      returnValue.setContent(content);
      returnValue.setFacility(facility);
      returnValue.setSeverity(severity);
      returnValue.setTag(tag);
      
      return returnValue;
   }


   private static String getMessageBody (SyslogMessage value) {
      String returnValue = null;

      if (value != null) {
         String message = value.getContent();
         // The colon between tag and content is added only when a tag is present. Blank content
         // yields an empty body even if a tag exists.
         String tag = (StringUtil.isNullOrBlank(value.getTag())) ? "" : value.getTag() + ":";
         returnValue = (StringUtil.isNullOrBlank(message)) ? "" : tag + message;
      } else {
         returnValue = "";
      }
      
      return returnValue;
   }
   

   /**
    * Reads the fixed-width timestamp right after '>' as month, day, hour, minute and second. If
    * the month is not in the three-letter table or any number fails to parse, the result is null.
    * Only those fields and milliseconds are set, so the year comes from
    * CalendarUtilities.getCalendar().
    */
   static Calendar getMessageCalendar (String text) {
      Calendar returnValue = null;

      if(!StringUtil.isNullOrBlank(text)) {
         /* Jan 01 00:00:00 */
   
         // Month
         int indexStart = StringUtil.indexOf(text, ">") + 1;
         // Each field starts at the previous end plus one, skipping the single space or colon
         // between fields; the widths 3, 2, 2, 2, 2 follow getSyslogTimestamp.
         int indexEnd = indexStart + 3;
         String valueString = text.substring(indexStart, indexEnd);
         Hashtable hashtable = getMonthAs3CharHashtable();
         Object valueObject = CollectionUtilities.getValue(hashtable, valueString, true);
         Integer valueInteger = (valueObject != null && valueObject instanceof Integer) ? (Integer)valueObject : null;
         // -1 marks a field that did not parse, and it keeps the calendar below from being built.
         int month = (valueInteger != null) ? valueInteger.intValue() : -1;
         
         // Date
         indexStart = indexEnd + 1;
         indexEnd = indexStart + 2;
         valueString = text.substring(indexStart, indexEnd);
         valueInteger = MathUtilities.getInteger(valueString);
         int dayOfMonth = (valueInteger != null) ? valueInteger.intValue() : -1;
   
         // Hour
         indexStart = indexEnd + 1;
         indexEnd = indexStart + 2;
         valueString = text.substring(indexStart, indexEnd);
         valueInteger = MathUtilities.getInteger(valueString);
         int hour = (valueInteger != null) ? valueInteger.intValue() : -1;
   
         // Minute
         indexStart = indexEnd + 1;
         indexEnd = indexStart + 2;
         valueString = text.substring(indexStart, indexEnd);
         valueInteger = MathUtilities.getInteger(valueString);
         int minute = (valueInteger != null) ? valueInteger.intValue() : -1;
   
         // Second
         indexStart = indexEnd + 1;
         indexEnd = indexStart + 2;
         valueString = text.substring(indexStart, indexEnd);
         valueInteger = MathUtilities.getInteger(valueString);
         int second = (valueInteger != null) ? valueInteger.intValue() : -1;
   
         // Populate the returnvalue.
         if (month >= 0 && dayOfMonth >= 0 && hour >= 0 && minute >= 0 && second >= 0) {
            returnValue = CalendarUtilities.getCalendar();
            
            // The table holds Calendar's zero-based month constants, so the value goes straight
            // into MONTH.
            returnValue.set(Calendar.MONTH, month);
            returnValue.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            returnValue.set(Calendar.HOUR_OF_DAY, hour);
            returnValue.set(Calendar.MINUTE, minute);
            returnValue.set(Calendar.SECOND, second);
            returnValue.set(Calendar.MILLISECOND, 0);
         }
      }
      
      return returnValue;
   }


   /**
    * Offsets match getSyslogTimestamp output. In "<13>Jan  1 00:00:00 host tag:msg", '>' is at 3.
    * Adding 18 gives 21, plus the hostname length 4 gives 25, where the tag starts. The content
    * starts after the ':' that ends the tag, or its "[pid]", and one space after it, if any: 29
    * here, where "msg" starts. The line end a sender adds is not content.
    */
   private static String getMessageContent (String text, String hostname, String tag) {
      String returnValue = null;
      
      int indexStart = StringUtil.indexOf(text, ">");
      if (indexStart > 0) {
         int lengthHostname = StringUtil.getLength(hostname);
         indexStart = indexStart + 18 + lengthHostname;
         if (!StringUtil.isNullOrBlank(tag)) {
            // The search starts after the tag's length so that it finds the colon ending the tag.
            // If no colon exists, -1 + 1 gives 0, and the checks below then return null.
            indexStart = StringUtil.indexOf(text, ":", indexStart + tag.length()) + 1;
            indexStart = (indexStart > 0 && text.startsWith(" ", indexStart)) ? indexStart + 1 : indexStart;
         }
         
         // Only a trailing CRLF, such as send appends, is stripped; a lone LF stays in the
         // content.
         int indexStop = StringUtil.getLength(text) - (text.endsWith("\r\n") ? 2 : 0);
         if (indexStart > 0 && indexStop >= indexStart) {
            returnValue = text.substring(indexStart, indexStop);
         }
      }
      
      return returnValue;
   }


   static String getMessageHostname (String text) {
      String returnValue = null;
      
      // The hostname starts at '>' + 17, and '>' is at index 1 or later, so shorter text cannot
      // contain one.
      if (StringUtil.getLength(text) >= 18) {
         int indexStart = StringUtil.indexOf(text, ">");
         if (indexStart > 0) {
            // Adding 17 skips the 15-character timestamp and its following space. In "<13>Jan  1
            // 00:00:00 host tag:msg" that is index 20, and the hostname runs to the next space at
            // 24.
            indexStart = indexStart + 17;
            
            int indexStop = StringUtil.indexOf(text, " ", indexStart);
            if (indexStart > 0 && indexStop > 0) {
               returnValue = text.substring(indexStart, indexStop);
            }
         }
      }
      
      return returnValue;
   }


   private static Integer getMessagePRI (String text) {
      String valueString = null;
      
      // Only digits at positions 1 to 3 before '>' are accepted. A fourth digit or any other
      // character makes the result null, so "<191>" gives 191 while "<1a>" and "<1234>" give none.
      // If no '>' follows, the digits read so far are still used.
      if(!StringUtil.isNullOrBlank(text) && StringUtil.startsWith(text, "<")) {
         for(int index = 1; index < text.length(); index++) {
            char valueChar = text.charAt(index);
            
            if (valueChar == '>') {
               break;
            }
            
            if ('0' <= valueChar && valueChar <= '9' && index < 4) {
               valueString = (valueString != null) ? valueString + valueChar : "" + valueChar;
            } else {
               valueString = null;
               break;
            }
         }
      }
      Integer returnValue = MathUtilities.getInteger(valueString);
      
      return returnValue;
   }


   private static String getMessageTag (String text) {
      String returnValue = null;
      
      int indexStart = StringUtil.indexOf(text, ">");
      if (indexStart > 0) {
         // '>' + 19 lands inside the hostname, which starts at '>' + 17, so the next space found
         // is the one after it. In the example, 3 + 19 = 22, the space is at 24 and the tag starts
         // at 25.
         indexStart += 19;
         indexStart = StringUtil.indexOf(text, " ", indexStart) + 1;

         int indexStop = -1;
         if (indexStart > 0) {
            int colonIndex = StringUtil.indexOf(text, ":", indexStart);
            int bracketLeftIndex = StringUtil.indexOf(text, "[", indexStart);
            // The tag ends at whichever of ':' or '[' comes first, so "app[42]: msg" and "app:
            // msg" both give "app". With neither present, indexStop is -1 and null is returned.
            indexStop = (colonIndex < bracketLeftIndex || bracketLeftIndex < 0) && colonIndex > 0 ? colonIndex : bracketLeftIndex;
         }
         
         if (indexStart > 0 && indexStop > 0) {
            returnValue = text.substring(indexStart, indexStop);
         }
      }
      
      return returnValue;
   }


   private static Hashtable MONTH_3CHAR_HASHTABLE = null;
   /**
    * Built on the first call and reused afterwards; it maps three-letter month names to Calendar's
    * zero-based month constants.
    */
   private static Hashtable getMonthAs3CharHashtable () {
      if (MONTH_3CHAR_HASHTABLE == null) {
         Hashtable returnValue = new Hashtable();
         Integer valueInteger;

         valueInteger = new Integer(Calendar.JANUARY);
         returnValue.put("Jan", valueInteger);

         valueInteger = new Integer(Calendar.FEBRUARY);
         returnValue.put("Feb", valueInteger);

         valueInteger = new Integer(Calendar.MARCH);
         returnValue.put("Mar", valueInteger);

         valueInteger = new Integer(Calendar.APRIL);
         returnValue.put("Apr", valueInteger);

         valueInteger = new Integer(Calendar.MAY);
         returnValue.put("May", valueInteger);

         valueInteger = new Integer(Calendar.JUNE);
         returnValue.put("Jun", valueInteger);

         valueInteger = new Integer(Calendar.JULY);
         returnValue.put("Jul", valueInteger);

         valueInteger = new Integer(Calendar.AUGUST);
         returnValue.put("Aug", valueInteger);

         valueInteger = new Integer(Calendar.SEPTEMBER);
         returnValue.put("Sep", valueInteger);

         valueInteger = new Integer(Calendar.OCTOBER);
         returnValue.put("Oct", valueInteger);

         valueInteger = new Integer(Calendar.NOVEMBER);
         returnValue.put("Nov", valueInteger);

         valueInteger = new Integer(Calendar.DECEMBER);
         returnValue.put("Dec", valueInteger);

         MONTH_3CHAR_HASHTABLE = returnValue;
      }
      return MONTH_3CHAR_HASHTABLE;
   }


   private static String getPRI (SyslogMessage value) {
      int priorityValue = getPriorityValue(value);
      String returnValue = getPRI(priorityValue);
      return returnValue;
   }


   private static String getPRI (int priorityValue) {
      String returnValue = "<" + priorityValue + ">";
      return returnValue;
   }


   private static int getPriorityValue (SyslogMessage value) {
      FacilityType facility = value.getFacility();
      SeverityType severity = value.getSeverity();
      // Shift binds tighter than OR, so this is facility * 8 + severity: USER (1) with severity 5
      // gives 8 | 5 = 13. Both facility and severity must be non-null.
      int returnValue = facility.getValue() << 3 | severity.getValue();
      return returnValue;
   }


   /**
    * Returns null for null input; otherwise a SyslogException carrying the same message, with the
    * original as its cause.
    */
   public static SyslogException getSyslogException (Throwable value) {
      SyslogException returnValue = null;

      if (value != null) {
         returnValue = new SyslogException(value.getMessage());
         returnValue.initCause(value);
      }

      return returnValue;
   }


   /**
    * Passing a null calendar makes the overload stamp the current time.
    */
   static String getSyslogTimestamp () {
      Calendar valueCalendar = null;
      String returnValue = getSyslogTimestamp(valueCalendar);
      return returnValue;
   }


   /**
    * With a three-character month this gives a fixed 15-character form such as "Jan  1 09:05:07":
    * the day is padded with a space and the hour, minute and second with zeros to two digits. The
    * parsing offsets in this class depend on that width.
    */
   static String getSyslogTimestamp (Calendar value) {
      String returnValue = null;
      String space = " ";

      if (value == null) {
         value = CalendarUtilities.getCurrentCalendar();
      }

      returnValue = "";

      /* Month */
      returnValue += TextUtilities.getMonthAs3CharString(value);
      returnValue += space;

      /* Date */
      int valueInt;
      valueInt = CalendarUtilities.getDayOfMonth(value);
      returnValue += (valueInt < 10) ? "" + space + valueInt : "" + valueInt;
      returnValue += space;

      /* HH */
      valueInt = CalendarUtilities.getHourOfDay(value);
      returnValue += (valueInt < 10) ? "" + 0 + valueInt : "" + valueInt;
      returnValue += ":";

      /* MM */
      valueInt = CalendarUtilities.getMinute(value);
      returnValue += (valueInt < 10) ? "" + 0 + valueInt : "" + valueInt;
      returnValue += ":";

      /* SS */
      valueInt = CalendarUtilities.getSecond(value);
      returnValue += (valueInt < 10) ? "" + 0 + valueInt : "" + valueInt;

      return returnValue;
   }


   static boolean isEqual (FacilityType value1, FacilityType value2) {
      boolean returnValue;

      int compare = compare(value1, value2);
      returnValue = (compare == 0);

      return returnValue;
   }


   static boolean isEqual (SeverityType value1, SeverityType value2) {
      boolean returnValue;

      int compare = compare(value1, value2);
      returnValue = (compare == 0);

      return returnValue;
   }


   /**
    * A null address or message is reported as an argument error through ValidationUtilities, and
    * nothing is sent.
    */
   static void send (InetAddress address, SyslogMessage message, boolean useHostname) throws SyslogException {
      if (address == null || message == null) {
         String methodName = "send(InetAddress,SyslogMessage)";
         ValidationUtilities.throwIllegalArguementException(
               syslogUtilitiesClass == null ? (syslogUtilitiesClass = classForName("net.obnerel.common.network.syslog.SyslogUtilities")) : syslogUtilitiesClass, methodName, "InetAddress cannot be null.");
      } else {
         // <PRI>Mmm dd hh:mm:ss HOSTNAME TAG:MSG
         String valueString = getMessage(null, message, useHostname);

         // A message without content gives no text, and nothing is sent.
         if (valueString != null) {
            try {
               // getMessageContent drops the CRLF again when parsing. Any failure from the
               // datagram send is rethrown as a SyslogException with the original as its cause.
               NetworkUtilities.sendToDatagramSocketServer(address, SYSLOG_PORT, valueString + "\r" + "\n", DEFAULT_PACKET_SIZE);
            } catch (Throwable t) {
               SyslogException se = getSyslogException(t);
               throw (se);
            }
         }
      }
   }

      
   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError so that the lazy cache
    * lookups need no handler.
    */
   static Class classForName (String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
      
}
