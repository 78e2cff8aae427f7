/*
 * Converts between boolean, Boolean, byte flags and yes/no words, and compares or tests Boolean
 * values with null handled. Text is parsed two ways: getBooleanPrimitive(String, boolean) looks
 * the text up in TRUE_VALUES and FALSE_VALUES ignoring case and falls back to a caller's default,
 * while getBoolean(String) checks the same words inline and yields null when nothing matches. The
 * mixed isEqual overloads box their primitive argument and defer to the Boolean pair comparison.
 */
package net.obnerel.common;

import net.obnerel.util.StringUtil;

/**
 * This class is used to handle common possible values for a boolean.
 *
 */
public final class BooleanUtilities
{
    /**
     * These are objects created here, separate from Boolean.TRUE and Boolean.FALSE, so only value
     * comparison treats them as equal to those.
     */
    public static final Boolean TRUE = new Boolean(true);
    public static final byte TRUE_BYTE_PRIMITIVE = 1;
    public static final Byte TRUE_BYTE = new Byte((byte) 1);
    public static final Boolean FALSE = new Boolean(false);
    public static final byte FALSE_BYTE_PRIMITIVE = 0;
    public static final Byte FALSE_BYTE = new Byte((byte) 0);
    
    /**
     * Entries are lower case; lookups match them ignoring case, so "YES" or "T" also count.
     */
    public static final String[] TRUE_VALUES = { "true", "t", "yes", "y" };
    public static final String[] FALSE_VALUES = { "false", "f", "no", "n" };

    /**
     * Returns this class's shared TRUE or FALSE constants, so repeated calls give the same two
     * objects.
     */
    public static Boolean getBoolean(boolean value)
    {
        Boolean returnValue;
        
        if (value == true)
        {
            returnValue = TRUE;
        }
        else
        {
            returnValue = FALSE;
        }
        
        return returnValue;
    }
    
    /**
     * A new Byte holding 1 or 0 is made on each call rather than returning TRUE_BYTE or
     * FALSE_BYTE.
     */
    public static Byte getBooleanByte(boolean value)
    {
        byte byteValue = getBooleanBytePrimitive(value);
        Byte returnValue = new Byte(byteValue);
        
        return returnValue;
    }
    
    public static byte getBooleanBytePrimitive(boolean value)
    {
        byte returnValue;
        
        if (value == true)
        {
            returnValue = 1;
        }
        else
        {
            returnValue = 0;
        }
        
        return returnValue;
    }

    public static boolean getBooleanPrimitive(Boolean value, boolean defaultValue)
    {
        boolean returnValue;
        
        if (value != null)
        {
            returnValue = value.booleanValue();
        }
        else
        {
            returnValue = defaultValue;
        }
        
        return returnValue;
    }

    /**
     * The true words are checked before the false words, so "Yes" gives true and "maybe" gives
     * defaultValue.
     */
    public static boolean getBooleanPrimitive(String value, boolean defaultValue)
    {
        boolean returnValue;
        
        if (CollectionUtilities.isInIgnoreCase(value, TRUE_VALUES))
        {
            returnValue = true;
        }
        else if (CollectionUtilities.isInIgnoreCase(value, FALSE_VALUES))
        {
            returnValue = false;
        }
        else
        {
            returnValue = defaultValue;
        }
        
        return returnValue;
    }

    /**
     * Null or blank text and any unlisted word, such as "1", give null rather than a default.
     */
    public static Boolean getBoolean(String string)
    {
        Boolean value = null;
        
        if (StringUtil.isNullOrBlank(string) == false)
        {
            if ("Y".equalsIgnoreCase(string) || "YES".equalsIgnoreCase(string) ||
                "T".equalsIgnoreCase(string) || "TRUE".equalsIgnoreCase(string))
            {
                value = new Boolean(true);
            }
            else if ("N".equalsIgnoreCase(string) || "NO".equalsIgnoreCase(string) ||
                     "F".equalsIgnoreCase(string) || "FALSE".equalsIgnoreCase(string))
            {
                value = new Boolean(false);
            }
        }

        return value;
    }

    /**
     * The primitive is boxed, so a null value1 compares unequal and gives false.
     */
    public static boolean isEqual(Boolean value1, boolean value2)
    {
        Boolean valueBoolean = new Boolean(value2);
        boolean returnValue = isEqual(value1, valueBoolean);
        return returnValue;
    }

    public static boolean isEqual(boolean value1, Boolean value2)
    {
        Boolean valueBoolean = new Boolean(value1);
        boolean returnValue = isEqual(valueBoolean, value2);
        return returnValue;
    }

    /**
     * Two nulls count as equal and a null against a non-null as unequal; otherwise the wrapped
     * values are compared, not the object identities.
     */
    public static boolean isEqual(Boolean value1, Boolean value2)
    {
        boolean returnValue;
        
        if ((value1 == null && value2 == null) || 
            (value1 != null && value2 != null && value1.booleanValue() == value2.booleanValue()))
        {
            returnValue = true;
        }
        else
        {
            returnValue = false;
        }
        
        return returnValue;
    }
    
    /**
     * Returns true if <i>value</i> is boolean <code>false</code>, otherwise 
     * returns <code>false</code>.
     * 
     * @param value the boolean value to check.
     * 
     * @return true if <i>value</i> is boolean <code>false</code>, otherwise 
     *         returns <code>false</code>.
     * 
     */
    public static boolean isFalse(Boolean value)
    {
        boolean returnValue;
        
        // The null check must come first because comparing with false unboxes the value, which
        // would throw NullPointerException on null.
        if (value != null && value == false)
        {
            returnValue = true;
        }
        else
        {
            returnValue = false;
        }
        
        return returnValue;
    }
    
    /**
     * Returns true if <i>value</i> is boolean <code>true</code>, otherwise 
     * returns <code>false</code>.
     * 
     * @param value the boolean value to check.
     * 
     * @return true if <i>value</i> is boolean <code>true</code>, otherwise 
     *         returns <code>false</code>.
     * 
     */
    public static boolean isTrue(Boolean value)
    {
        boolean returnValue;
        
        // Null yields false here, the same as a false value.
        if ((value != null) && (value == true))
        {
            returnValue = true;
        }
        else
        {
            returnValue = false;
        }
        
        return returnValue;
    }
}
