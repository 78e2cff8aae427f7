package net.obnerel.common;

import java.util.Comparator;

import net.obnerel.util.StringUtil;

/**
 * The NameComparator class makes a globally available and reusable Comparator
 * for NamedResources. The importance of using a globally available Comparator
 * is that it ensures all NamedResources are compared using the same algorithm.
 * The Comparator focuses on the values exposed by the NamedResource.getName()
 * method. Note that the values may be blank or null.
 */
public class NameComparator implements Comparator
{
  /**
     * The constructor is defined "package private"
     */
  NameComparator()
  {
  }

  /**
     * The overridden method is designed to compare two NamedResources.
     * <p>
     * 
     * @param object1
     *          is an Object. The Object should either be null or a
     *          NamedResource. If the Object is a NamedResource, the
     *          getName()method is used in the compare.
     * @param object2
     *          is an Object. The Object should either be null or a
     *          NamedResource. If the Object is a NamedResource, the
     *          getName()method is used in the compare.
     * @return is an int. It will be zero if the two objects are identical or
     *         are not both NamedResources, and otherwise the result of
     *         comparing the names, with null names treated as empty. Note
     *         that when a Collection uses this Comparator class, the elements
     *         are placed in ascending order.
     */
  public final int compare(final Object object1, final Object object2)
  {
    int returnValue = 0;

    // The identity check also makes two nulls compare as 0.
    if (object1 == object2)
      returnValue = 0;
    else if (object1 != null
        && object1 instanceof NamedResource
        && object2 != null
        && object2 instanceof NamedResource)
    {
      NamedResource valueNamesResource1 = (NamedResource) object1;
      NamedResource valueNamedResource2 = (NamedResource) object2;
      String valueString1 = StringUtil.getNonNullString(valueNamesResource1.getName());
      String valueString2 = StringUtil.getNonNullString(valueNamedResource2.getName());
      // String.compareTo is case-sensitive and compares UTF-16 code units, so "B" (66) sorts
      // before "a" (97).
      returnValue = valueString1.compareTo(valueString2);
    }

    // When either side is null or not a NamedResource, the result stays 0, so such objects rank
    // equal to everything else.
    return returnValue;
  }

}
