package net.obnerel.common;

/**
 * The Property interface is used to define representation for a name value
 * pair. Two String values are carried in the Property. The two values are the
 * name (key) and value.
 * <p>
 * The Property is also useful for configuration parameters such as are employed
 * by Logger and ResourceBundles. 
 * </p>
 */
public interface Property extends NamedResource
{
  /**
   * The property name is the first member of a name-value pair. Users are
   * allowed to name the property and don't need it to have any lexical
   * restrictions.
   * 
   * @param valueString
   *          is a String. There are no restrictions on the value.
   */
  public void setName(final String valueString);
  /**
   * The property value is the second member of a name-value pair. There are
   * no lexical restrictions on it.
   * 
   * @return is a String. There are no restrictions on the value.
   */
  public String getValue();

  /**
   * The property value is the second member of a name-value pair. There are
   * no lexical restrictions on it.
   * 
   * @param valueString
   *          is a String. There are no lexical restrictions on the value.
   */
  public void setValue(final String valueString);
}
