package net.obnerel.common;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The NamedResource interface is used to define a resource that has been given
 * the state a name. Objects that fulfill the interface have a String getName()
 * method that provides access to the name attribute. The primary design
 * constraint for this interface is that the property value should be exposed by
 * a no-argument accessor method following the JavaBean naming conventions: Get
 * the property named <i>foo</i> using an accessor method named
 * <code>getFoo()</code>.
 */
public interface NamedResource extends Serializable
{
    /**
   * The Comparator is designed to compare NamedResources. There are no
   * parameters to the Comparator. The default algorithm is the resource name.
   * <p>The Comparator is especially useful for SortedMaps because NamedResources
   * make excellent keys and the names provide a natural ordering. The
   * getName() method allows the NamedResource comparator to be widely used.
   * </p>
   */
    Comparator COMPARATOR = new NameComparator();

    /**
     * The method returns the value named "name". The value may be null or
     * blank.
     * 
     * @return is a String. The value may be null or blank.
     */
    String getName();
}
