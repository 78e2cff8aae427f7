package net.obnerel.common;

/**
 * The PropertyImpl class is a basic implementation o the Property interface. It
 * is used to make name-value pair. The PropertyImpl is also useful to represent
 * property definitions in configuration files such as are employed by Loggers
 * and ResourceBundles.
 */
public final class PropertyImpl implements NamedResource, Property
{
  /**
   * All serializable objects should have a unique identifier to allow
   * persistence/hydration between this class and binary structures.
   */
  private static final long serialVersionUID = 1;

  /**
   * The String name is the name of the property. Users are allowed to name the
   * property and don't need it to have any lexical restrictions.
   */
  private String name                        = null;
  /**
   * The String value is supplied by the user. There are no lexical
   * restrictions on it.
   */
  private String value                       = null;

  /**
   * The property name is the first member of a name-value pair. Users are
   * allowed to name the property and don't need it to have any lexical
   * restrictions.
   * 
   * @return is a String. There are no lexical restrictions on the value.
   */
  public final String getName()
  {
    // This may be null if setName was never called or was given null. The stored reference is
    // returned unchanged.
    return name;
  }

  /**
   * The property value is the second member of a name-value pair. There are
   * no lexical restrictions on it.
   * 
   * @return is a String. There are no restrictions on the value.
   */
  public final String getValue()
  {
    return value;
  }

  /**
   * The property name is the first member of a name-value pair. Users are
   * allowed to name the property and don't need it to have any lexical
   * restrictions.
   * 
   * @param valueString
   *          is a String. There are no restrictions on the value.
   */
  public final void setName(final String valueString)
  {
    // No check is made, so null or blank names are stored as given and change where this property
    // sorts under NamedResource.COMPARATOR.
    name = valueString;
  }

  /**
   * The property value is the second member of a name-value pair. There are
   * no lexical restrictions on it.
   * 
   * @param valueString
   *          is a String. There are no restrictions on the value.
   */
  public final void setValue(final String valueString)
  {
    // Null is accepted and stored unchanged.
    value = valueString;
  }

  /**
   * The method returns an XML String that details the state of the Property.
   * 
   * @return is a String.
   */
  public final String toString()
  {
    // The text is rebuilt by XMLUtilities on every call and not cached. Equality stays
    // identity-based because equals and hashCode are not overridden.
    String returnValue = XMLUtilities.getXMLString(this);

    return returnValue;
  }
}
