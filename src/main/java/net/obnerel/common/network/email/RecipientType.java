/*
 * Defines a closed set of recipient kinds, TO, CC and BCC, which are the only instances because
 * the constructor and addType are private. Each instance carries a lower-case name. A static table
 * maps the upper-case form of each name to its instance, so getType finds names regardless of
 * case. Equality compares names through EmailUtilities.isEqual, and getName and toString both
 * return that name.
 */
package net.obnerel.common.network.email;

import java.util.Hashtable;

import net.obnerel.common.NamedResource;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * <p>
 * Represent different mail recipiant types. Do NOT use them as IDs.
 * </p>
 *
 */
public final class RecipientType
  implements NamedResource
{


  //============================================== FIELDS/FIELDS =============================================

  private static final String CLASS_NAME = "RecipientType";
  /**
   * Must stay above the constants: static fields initialize in textual order, and addType uses
   * this table while TO, CC and BCC are being built, so moved below them it would still be null
   * then.
   */
  private static final Hashtable NAME_HASHTABLE = new Hashtable();

  public static final RecipientType TO = addType("to");
  public static final RecipientType CC = addType("cc");
  public static final RecipientType BCC = addType("bcc");

  /**
   * An alias for TO, the same instance, not a fourth type.
   */
  public static final RecipientType DEFAULT = TO;


  //=========================================== FIELDS/PROPERTIES ============================================

  private String typeName;

  //======================================== CONSTRUCTION METHODS ===================================
    // Private, cannot be instantiated.
  private RecipientType(String typeName)
  {
    super();
    this.typeName = typeName;
  }


  //======================================== OVERRIDDEN/INHERITED/IMPLEMENTED METHODS ===========================================

    public final boolean equals(Object object)
    {
      boolean returnValue = false;
      if ((object != null) && object instanceof RecipientType)
      {
          RecipientType value = (RecipientType) object;
          // EmailUtilities.isEqual compares the two toString values with StringUtil.isEqual, so
          // two types match when their names do.
          returnValue = EmailUtilities.isEqual(this, value);
      }
      return returnValue;
    }

    public final String getName()
    {
      String returnValue = toString();
      return returnValue;
    }

  //================================= STATIC METHODS (Accessor/Income/imput) =================================

  private static RecipientType addType(String typeName)
  {
    // Null or blank names are rejected before anything is created or stored.
    validateTypeName(typeName);

    Object object = NAME_HASHTABLE.get(typeName);
    RecipientType returnValue;
    if (object == null)
    {
      returnValue = new RecipientType(typeName);
      // The key is the upper-case form, the same form getType builds from its argument: "to" is
      // stored under "TO", and getType("To") finds it.
      String valueString = typeName.toUpperCase();
      NAME_HASHTABLE.put(valueString, returnValue);
    }
    else
      returnValue = (RecipientType) object;
    return returnValue;
  }

  //================================= STATIC METHODS (Accessor/Income/imput) =================================

  public static RecipientType getType(String value)
  {
    RecipientType type = null;
    // Null or blank input, and any name not in the table, give null rather than an exception.
    if (!StringUtil.isNullOrBlank(value))
    {
    String valueString = value.toUpperCase();
    Object object = NAME_HASHTABLE.get(valueString);
        if (object != null)
            type = (RecipientType) object;
    }
    return type;
  }

  private static void validateTypeName(String typeName)
  {
    if (StringUtil.isNullOrBlank(typeName))
    {
      final String METHOD_NAME = ".validateTypeName(String)";

      String message = "String cannot be null or blank.";
      ValidationUtilities.throwIllegalArguementException(CLASS_NAME, METHOD_NAME, message);
    }
  }

  //====================================== UTILITY METHODS ==========================================

    public final String toString()
    {
      return typeName;
    }

}
