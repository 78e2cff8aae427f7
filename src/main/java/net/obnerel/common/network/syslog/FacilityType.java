package net.obnerel.common.network.syslog;

import java.util.Collection;
import java.util.Hashtable;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * <p>{@code FacilityType.java}</p>
 *
 * <p><b>Description:<br>
 * </b>Defined facilities for syslog.
 * </p>
 */
public final class FacilityType implements Comparable {

   /**
    * These tables must be declared before the constants below. Static initialisers run in textual
    * order, and addType uses both tables.
    */
   private static final Hashtable NAME_HASHTABLE = new Hashtable();
   private static final Hashtable VALUE_HASHTABLE = new Hashtable();
   
   /*
    * Valid facilities. Names are stored in lower case.
    */
   public static final FacilityType KERNEL = addType("kern", 0); // kernel messages
   public static final FacilityType USER = addType("user", 1); // user-level messages
   public static final FacilityType MAIL = addType("mail", 2); // mail system
   public static final FacilityType SYSTEM_DAEMON = addType("daemon", 3); // system daemons
   public static final FacilityType SECURITY = addType("auth", 4); // security/authorization messages
   public static final FacilityType SYSLOG_DAEMON = addType("syslog", 5); // messages generated internally by syslogd
   public static final FacilityType PRINTER = addType("lpr", 6); // line printer subsystem
   public static final FacilityType NEWS = addType("news", 7); // network news subsystem
   public static final FacilityType UUCP = addType("uucp", 8); // UUCP subsystem
   public static final FacilityType CLOCK = addType("cron", 9); // clock daemon
   public static final FacilityType SECURITY_INFO = addType("authpriv", 10); // security/authorization messages
   public static final FacilityType FTP = addType("ftp", 11); // FTP daemon
   public static final FacilityType NTP = addType("ntp", 12); // NTP subsystem
   public static final FacilityType LOG_AUDIT = addType("logaudit", 13); // log audit
   public static final FacilityType LOG_ALERT = addType("logalert", 14); // log alert
   public static final FacilityType CLOCK_1 = addType("cron2", 15); // clock daemon
   public static final FacilityType LOCAL_USE_0 = addType("local0", 16); // reserved for local use
   public static final FacilityType LOCAL_USE_1 = addType("local1", 17); // reserved for local use
   public static final FacilityType LOCAL_USE_2 = addType("local2", 18); // reserved for local use
   public static final FacilityType LOCAL_USE_3 = addType("local3", 19); // reserved for local use
   public static final FacilityType LOCAL_USE_4 = addType("local4", 20); // reserved for local use
   public static final FacilityType LOCAL_USE_5 = addType("local5", 21); // reserved for local use
   public static final FacilityType LOCAL_USE_6 = addType("local6", 22); // reserved for local use
   public static final FacilityType LOCAL_USE_7 = addType("local7", 23); // reserved for local use
   
   /**
    * This is the fallback that getType(String) uses for unknown names.
    */
   public static final FacilityType DEFAULT = USER;

   private String typeName;
   private int typeValue;
   
   private FacilityType(String typeName, int typeValue) {
      this.typeName = typeName;
      this.typeValue = typeValue;
   }

   
   /**
    * Names are lower-cased before lookup, so names are unique regardless of case. A repeated name
    * returns the existing instance and leaves VALUE_HASHTABLE untouched. A new name with a value
    * already in use replaces that value's entry.
    */
   private static FacilityType addType(String typeName, int typeValue) {
      typeName = getStringFormatted(typeName);
      
      validateTypeName(typeName);
      
      Object object = NAME_HASHTABLE.get(typeName);
      
      FacilityType returnValue;
      if (object == null) {
         returnValue = new FacilityType(typeName, typeValue);
         NAME_HASHTABLE.put(typeName, returnValue);
         VALUE_HASHTABLE.put(new Integer(typeValue), returnValue);
      } else {
         returnValue =  (FacilityType)object;
      }

      return returnValue;
   }
   
   
   /**
    * Compares this object with the specified object for order. Returns a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the 
    * specified object. Objects that are not a FacilityType compare as zero.
    * 
    * @param object The object to be compared.
    * @return A negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
    */
   public final int compareTo (Object object) {
      // Anything that is not a FacilityType, including null, compares as 0.
      int returnValue = 0;
      
      if (object instanceof FacilityType) {
         if (object != null) {
            FacilityType value = (FacilityType) object;
            returnValue = Common.compare(this, value);
         } else {
            returnValue = 1;
         }
      }

      return returnValue;
   }

   
   /**
    * Determines if this object equals the specified object.
    * 
    * @param object The object used to test for equality.
    * @return Boolean indicating if the specified object is equal to this object.
    */
   public final boolean equals (Object object) {
      boolean returnValue = false;

      if (object != null && object instanceof FacilityType) {
         FacilityType value = (FacilityType) object;
         // Equality uses the numeric value only, not the name.
         returnValue = Common.isEqual(this, value);
      }

      return returnValue;
   }


   /**
    * Method for converting the string to a proper format.
    * @param value The String to format.
    * @return The formatted String.
    */
   private static String getStringFormatted (String value) {
      String returnValue = StringUtil.getStringLowerCase(value);
      return returnValue;
   }


   /**
    * Gets the specified FacilityType using the numeric value.
    * @param value The numeric value of the facility.
    * @return The FacilityType that matches the specified value, or null if no match is found.
    */
   public static FacilityType getType (int value) {
      // Returns null for any value outside 0 to 23, unlike getType(String), which falls back to
      // DEFAULT.
      Integer valueInteger = new Integer(value);
      FacilityType returnValue = getType(valueInteger);
      return returnValue;
   }


   /**
    * Gets the specified FacilityType using the numeric value.
    * @param value The numeric value of the facility.
    * @return The FacilityType that matches the specified value, or null if no match is found.
    */
   public static FacilityType getType (Integer value) {
      Object object = CollectionUtilities.getValue(VALUE_HASHTABLE, value, true);
      FacilityType returnValue = (object != null && object instanceof FacilityType) ? (FacilityType) object : null;
      return returnValue;
   }


   /**
    * Gets the specified FacilityType using the name of the Facility type.
    * @param value The String to parse.
    * @return The FacilityType that matches the specified String. If a match cannot be made, the FacilityType.DEFAULT is returned. If {@code value} is null or whitespace,
    * {@link FacilityType#DEFAULT} is returned.
    */
   public static FacilityType getType (String value) {
      // Lookup is case-insensitive because both the stored names and the input are lower-cased.
      FacilityType type = DEFAULT;
      if (!StringUtil.isNullOrBlank(value)) {
         String valueString = getStringFormatted(value); 
         
         Object object = NAME_HASHTABLE.get(valueString);
         if (object != null) {
            type = (FacilityType) object;
         }
      }
   
      return type;
   }


   /**
    * Returns the valid facilities.
    * @return All the valid facilities.
    */
   public static Collection getTypes () {
      // The order follows Hashtable enumeration and does not follow the numeric values.
      Collection returnValue = CollectionUtilities.getList(NAME_HASHTABLE.elements());
      
      return returnValue;
   }

   
   /**
    * Returns the numeric representation of the facility.
    * @return The facility's numeric representation.
    */
   public final int getValue () {
      return typeValue;
   }


   private static void validateTypeName (String typeName) {
      // Runs on the already lower-cased name.
      if (StringUtil.isNullOrBlank(typeName)) {
         String METHOD_NAME = ".validateTypeName(String)";
         String message = "String cannot be null or blank.";
         ValidationUtilities.throwIllegalArguementException(facilityTypeClass == null ? (facilityTypeClass = classForName("net.obnerel.common.network.syslog.FacilityType")) : facilityTypeClass, METHOD_NAME, message);
      }
   }
   

   /**
    * Returns the name of the facility type.
    * @return The facility type name.
    */
   public final String toString () {
      return typeName;
   }

   static Class facilityTypeClass;
   
   static Class classForName (String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
