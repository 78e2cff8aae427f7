/*
 * Keeps a registry of named SMTP message types, with DATA and WORK built in and more added at run
 * time through the public addType. Every name passes through getStringFormatted before it is
 * stored or looked up, so addType and getType agree on the key. Asking addType for a name already
 * registered returns the existing instance instead of making a second one. Equality goes through
 * EmailUtilities.isEqual to Common.compare, which treats two types as equal when they are the same
 * instance or their names compare equal, and getTypes lists every registered type.
 */
package net.obnerel.common.network.email;

import java.util.Collection;
import java.util.Hashtable;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * <p>
 * Represent different SMTP message types. Do NOT use them as IDs.
 * </p>
 *
 */
public class SMTPMessageType
{


    //============================================== FIELDS/FIELDS =============================================

    private static final Hashtable NAME_HASHTABLE = new Hashtable();


    //=========================================== FIELDS/PROPERTIES ============================================

    private String typeName;


    //=========================================== DEFAULT VALUES ============================================

    public static final SMTPMessageType DATA = addType("DATA");
    /**
     * Like DATA, this depends on NAME_HASHTABLE being declared earlier in the class, since static
     * fields initialize in textual order and addType writes to the table.
     */
    public static final SMTPMessageType WORK = addType("Work");



    //=========================================== CONSTRUCTION METHODS =========================================

    private SMTPMessageType(String typeName)
    {
      super();
      this.typeName = typeName;
    }


    //========================================= OVERRIDDEN/INHERITED/IMPLEMENTED METHODS =======================================


    public final boolean equals(Object object)
    {
      boolean returnValue = false;
      if ((object != null) && object instanceof SMTPMessageType)
      {
          SMTPMessageType value = (SMTPMessageType) object;
          // Common.compare gives 0 for the same instance or equal toString names and 1 for any
          // other pair, never a negative value, so here it serves only as an equality test.
          returnValue = EmailUtilities.isEqual(this, value);
      }
      return returnValue;
    }


    //============================================= STATIC METHODS ==============================================

  public static SMTPMessageType addType(String typeName)
  {
    // Formatting comes before validation, so a name the formatting leaves blank is rejected. The
    // stored key, the constructor's name and what toString returns are all the formatted form, not
    // the caller's string.
    typeName = getStringFormatted(typeName);
    validateTypeName(typeName);

    // When the name is already present, its existing instance is returned, so two addType calls
    // with one name yield the same object.
    Object object = NAME_HASHTABLE.get(typeName);
    SMTPMessageType returnValue;
    if (object == null)
    {
      returnValue = new SMTPMessageType(typeName);
      NAME_HASHTABLE.put(typeName, returnValue);
    }
    else
      returnValue = (SMTPMessageType) object;
    return returnValue;
  }

    //================================= STATIC METHODS (Accessor/Income/imput) =================================

  public static SMTPMessageType getType(String value)
  {
    SMTPMessageType returnValue = null;
    if (!StringUtil.isNullOrBlank(value))
    {
      // Formatted exactly as in addType, so getType("Work") rebuilds the key that addType("Work")
      // stored and finds WORK; null, blank or unknown names give null.
      String valueString = getStringFormatted(value);
      Object object = NAME_HASHTABLE.get(valueString);
        if (object != null)
            returnValue = (SMTPMessageType) object;
    }
    return returnValue;
  }

  public static Collection getTypes()
  {
    // Hashtable.elements has no defined order, so the returned list need not follow the order in
    // which types were added.
    Collection returnValue = CollectionUtilities.getList(NAME_HASHTABLE.elements());
    return returnValue;
  }

  private static String getStringFormatted(String value)
  {
    String returnValue = StringUtil.getStringLowerCase(value);
    return returnValue;
  }

    //================================= STATIC METHODS (Accessor/Income/imput) =================================

  private static void validateTypeName(String typeName)
  {
    if (StringUtil.isNullOrBlank(typeName))
    {
      final String METHOD_NAME = ".validateTypeName(String)";

      String message = "String cannot be null or blank.";
      // The Class is loaded only the first time a bad name arrives and is then kept in
      // smtpMessageTypeClass for later failures.
      ValidationUtilities.throwIllegalArguementException(smtpMessageTypeClass != null ? smtpMessageTypeClass : (smtpMessageTypeClass = classForName("net.obnerel.common.network.email.SMTPMessageType")), METHOD_NAME, message);
    }
  }

  //========================================= UTILITY METHODS ===========================================

    public final String toString()
    {
      return typeName;
    }

    //=========================================== CLASS METHODS =============================================

    private static Class classForName(String className)
    {
      Class returnValue = null;
      try
      {
        returnValue = Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
        // ClassNotFoundException becomes NoClassDefFoundError, so validateTypeName needs no throws
        // clause.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
      return returnValue;
    }

    /**
     * Filled lazily by validateTypeName; being static, it is shared by every SMTPMessageType.
     */
    static Class smtpMessageTypeClass = null;

}
