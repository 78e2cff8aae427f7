package net.obnerel.common.network.email;

import net.obnerel.util.StringUtil;

/**
 * Holds code that can be shared by classes in this package, but is not intended to be a part of
 * the 'public'API.
 *
 */
final class Common
    implements Constants
{



        //============================================= CONSTRUCTION METHODS ==============================================




    //================================================ PACKAGE METHODS ================================================

    static int compare(SMTPMessageType value1, SMTPMessageType value2)
    {
        // Returns 0 when equal and 1 otherwise, never a negative value, so it answers only
        // equality and not order. A null compared with a non-null gives 1.
        int returnValue = 1;
      boolean valueBoolean = (value1 == null) && (value2 == null); // both values are null.
      if (valueBoolean || (value1 == value2)) // both values are null or they reference the same instance.
        returnValue = 0;
      else if ((value1 != null) && (value2 != null)) // both values are NOT null.
      {
        // Distinct instances with the same name count as equal.
        String valueString1 = value1.toString();
        String valueString2 = value2.toString();
        valueBoolean = StringUtil.isEqual(valueString1, valueString2);
        if (valueBoolean) // Values are the same using String comparison.
          returnValue = 0;
      }
        return returnValue;
    }


}
