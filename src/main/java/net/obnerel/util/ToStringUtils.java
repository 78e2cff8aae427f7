package net.obnerel.util;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A helper class for the toString() method.
 *
 */
public class ToStringUtils
{
    /**
     * Builds a toString() formatted string. The name/value pairs of
     * the toString() string are taken from the <code>labels</code>
     * and <code>data</code> arrays. The name/value are of matching
     * indices. Labels are to be passed in as an array of Strings. Data
     * may be intermingled composite types.
     * 
     * @param obj The object that's overriding toString().
     * @param labels The Strings that will be used as the names of the
     * name/value pairs.
     * @param data An array of composite data
     * @return The String for the overriden toString().
     */
    public static String toString(Object obj, 
        Object[] labels, Object[] data)
    {
        ToStringBuilder tsb = new ToStringBuilder(obj);
        for (int i = 0; i < labels.length; i++)        
        {
            tsb.append(labels[i].toString(), data[i]);
        }        
        return tsb.toString();
    }
}
