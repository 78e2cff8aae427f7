/*
 * Static helpers convert between arrays, Vectors, Lists, Enumerations, Iterators, Hashtables and
 * HashMaps, and search, filter, sort and look up keys in them. Most conversions pass through the
 * getList overloads, each of which returns a new ArrayList and turns a null or empty source into
 * an empty list, so callers may change a result without touching the input. Typed results, such as
 * getArrayOfString or the NamedResource maps, first pass through getListFiltered, which keeps only
 * non-null items of a given class. The Class objects for those filters are loaded once by
 * loadClass and cached in static fields. The synchronized helpers lock on the collection itself,
 * which is also the lock of lists made by getListSynchronized.
 */
package net.obnerel.common;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.obnerel.util.StringUtil;

/**
 * Holds no instance state: every member is static, and the Class fields below are the only shared
 * state.
 */
public final class CollectionUtilities implements Constants
{
    /**
     * Cached Class objects, filled lazily by the conditional expression at each use site. While a
     * field is still null, loadClass resolves the name and the result is stored, so later calls
     * skip Class.forName. The fields are not locked, so concurrent first calls may each perform
     * the load before the field is set.
     */
    static Class collectionUtilitiesClass;
    static Class byteClass;
    static Class integerClass;
    static Class stringClass;
    static Class namedResourceClass;


    /**
     * Copies every entry of the first table into the second, which is the one changed;
     * Hashtable.put replaces the value of a key that is already there. Nothing happens when the
     * target is null or the source is null or empty. The keys are first copied into a list by
     * getIterator, so the loop walks a snapshot rather than the live key enumeration.
     */
    public static void addToHashtable ( Hashtable hastable, Hashtable hasMoreItems )
    {
        if ( hasMoreItems != null &&
             CollectionUtilities.isNullOrEmpty ( hastable ) == false )
        {
            Iterator iterator = getIterator ( hastable.keys() );
            while ( iterator.hasNext() )
            {
                Object aNextKey = iterator.next();
                Object aNextValue = hastable.get ( aNextKey );
                hasMoreItems.put ( aNextKey, aNextValue );
            }
        }
    }

	/**
     * Executes the specified collection action 
	 */
    public static List executeAction ( CollectionAction action, Collection list ) throws Exception
    {
        // A null action is reported through ValidationUtilities, with this class and the method
        // name, before any list is touched.
        if ( action == null )
        {
            String METHOD_NAME = " executeAction(CollectionAction,List)";
            ValidationUtilities.throwIllegalArguementException ( collectionUtilitiesClass == null
                                                                        ? (collectionUtilitiesClass = loadClass ( "net.obnerel.common.CollectionUtilities" ))
                                                                        : collectionUtilitiesClass,
                                                                 METHOD_NAME,
                                                                 "CollectionAction cannot be null." );
        }
        // A null or empty input returns this empty list without calling any action method.
        List retList = new ArrayList();

        if ( isNullOrEmpty ( list ) == false )
        {
            // The action works on a copy, not on the caller's collection. The list returned by
            // action.initialize, which may be a different list, is the one iterated.
            List aList = CollectionUtilities.getList ( list );

            // Initialize any action specific parameters
            aList = action.initialize ( aList );

            Object item;
            // Each item passes through initialize, process and postProcess in that order, each
            // step receiving the previous step's return value. For items [a, b] the action sees
            // the three calls for a, then the three for b, and the final list-level postProcess
            // receives the two collected results.
            Iterator iterator = aList.iterator();
            while ( iterator.hasNext() )
            {
                // Get next item
                item = iterator.next();

                // Initialize action specific parameters using the value of the current item, if needed
                item = action.initialize ( item );

                // Process item
                item = action.process ( item );

                // Post-process item, if needed
                item = action.postProcess ( item );

                // Store modified item
                retList.add ( item );
            }
            // Make any action specific post processing of the entire list, if needed
            retList = action.postProcess ( retList );
        }
        return retList;
    }

	/**
     * Executes the specified collection action 
	 */
    public static List executeAction ( CollectionAction action, Vector vector ) throws Exception
    {
        // The Vector is copied into a list and passed on. Because the local variable is declared
        // as Collection, the call resolves to the Collection overload rather than back into this
        // one.
        Collection list = CollectionUtilities.getList ( vector );
        List retList = executeAction ( action, list );
        return retList;
    }

    /**
     * Builds an array whose runtime component type is arrayElementType, so String.class yields a
     * real String[] that callers can cast. Items first pass through getListFiltered: with a
     * non-null type, nulls and items that ReflectionUtilities.isAssignableFrom rejects are left
     * out, so the array length is the number of kept items, not the collection size. The type must
     * be non-null because Array.newInstance needs a component type.
     */
    public static Object getArray ( Collection value, Class arrayElementType )
    {
        List aList = getListFiltered ( value, arrayElementType );
        int size = aList.size();
        // Array.newInstance creates the typed array even for size zero, so an empty input still
        // gives a correctly typed empty array, never null.
        Object retObj = Array.newInstance ( arrayElementType, size );
        if ( size != 0 )
        {
            int index = 0;
            Iterator iterator = aList.iterator();
            while ( iterator.hasNext() )
            {
                Object obj = iterator.next();
                // Array.set stores each kept item at the next index. It throws
                // IllegalArgumentException if an item cannot be stored in an array of that
                // component type.
                Array.set ( retObj, index++, obj );
            }
        }
        return retObj;
    }

    /**
     * Drains the enumeration into a list, then uses the Collection overload; the enumeration has
     * no elements left afterwards.
     */
    public static Object getArray ( Enumeration value, Class arrayElementType )
    {
        Object retObj = getArray ( getList ( value ), arrayElementType );
        return retObj;
    }

    /**
     * Drains the iterator into a list first, so the caller cannot reuse the iterator.
     */
    public static Object getArray ( Iterator value, Class arrayElementType )
    {
        Object retObj = getArray ( getList ( value ), arrayElementType );
        return retObj;
    }

    /**
     * Copies the Vector by index through getList, then applies the Collection overload.
     */
    public static Object getArray ( Vector value, Class arrayElementType )
    {
        Object retObj = getArray ( getList ( value ), arrayElementType );
        return retObj;
    }

    /**
     * Wraps the array with getList(Object[]); a null or empty array yields an empty typed array.
     */
    public static Object getArray ( Object[] value, Class arrayElementType )
    {
        Collection aCollection = getList ( value );
        Object retObj = getArray ( aCollection, arrayElementType );
        return retObj;
    }

    /**
     * Copies the items in iteration order into a new Object[]. A null or empty collection gives a
     * zero-length array rather than null, and the copy is what lets sort(Collection, ...) order
     * elements without touching its source.
     */
    public static Object[] getArray ( Collection value )
    {
        Object[] returnArray;
        if ( value != null && value.size() != 0 )
        {
            int index = 0;
            returnArray = new Object[value.size()];
            Iterator iterator = value.iterator();
            while ( iterator.hasNext() )
            {
                Object obj = iterator.next();
                returnArray[index++] = obj;
            }
        }
        else
        {
            returnArray = new Object[0];
        }
        return returnArray;
    }

    /**
     * Same result as the Collection overload, but walks the Vector through its Enumeration. Vector
     * is also a Collection, so this overload is picked only when the argument's declared type is
     * Vector.
     */
    public static Object[] getArray ( Vector value )
    {
        Object[] returnArray;
        if ( value != null && value.size() != 0 )
        {
            int index = 0;
            returnArray = new Object[value.size()];

            Enumeration enumeration = value.elements();
            while ( enumeration.hasMoreElements() )
            {
                Object obj = enumeration.nextElement();
                returnArray[index++] = obj;
            }
        }
        else
        {
            returnArray = new Object[0];
        }
        return returnArray;
    }

    /**
     * Only the items that the Byte filter keeps reach the array, so its length is the kept count.
     * A null or empty collection gives an empty Byte[].
     */
    public static Byte[]getArrayOfByte ( Collection value )
    {
        List aList = getListFiltered ( value, byteClass == null
                                                        ? (byteClass = loadClass ("java.lang.Byte") )
                                                        : byteClass );
        int index = 0;
        Byte[] byteArray = new Byte[aList.size()];
        Iterator iterator = aList.iterator();
        while ( iterator.hasNext() )
        {
            // This cast holds only as long as the filter above admits nothing but Byte values.
            Byte byteElement = (Byte)iterator.next();
            byteArray[index++] = byteElement;
        }
        return byteArray;
    }

    /**
     * Boxes each byte in index order; a null or empty array gives an empty Byte[] rather than
     * null.
     */
    public static Byte[] getArrayOfByte ( byte[] value )
    {
        Byte[] returnObj;
        if ( isNullOrEmpty ( value ) == false )
        {
            returnObj = new Byte[value.length];
            for ( int i = 0, length = value.length; i < length; i++ )
            {
                // Widening to int and casting back to byte leaves the value unchanged; for example
                // -1 stays -1 and 127 stays 127.
                int temp = value[i];
                Byte element = new Byte ( (byte)temp );
                returnObj[i] = element;
            }
        }
        else
        {
            returnObj = new Byte[0];
        }
        return returnObj;
    }

    /**
     * Unboxes an Integer[] into an int[] that keeps the order of the non-null elements; for
     * example {1, null, 3} becomes the two-element {1, 3}.
     */
    public static int[] getArrayOfInt ( Integer[] value )
    {
        // Starts as a zero-length array so the null or empty case still returns a non-null result.
        int[] result = new int[0];
        if ( isNullOrEmpty ( value ) == false )
        {
            List aList = getList ( value );
            // Null elements are dropped by this call.
            result = getArrayOfInt ( aList );
        }
        return result;
    }

    /**
     * Unboxes the Integer items into an int[] in iteration order. Items the Integer filter rejects
     * are skipped, so the result length is the number of Integers kept.
     */
    public static int[] getArrayOfInt ( Collection value )
    {
        List aList = getListFiltered ( value, integerClass == null
                                                     ? (integerClass = loadClass ("java.lang.Integer") )
                                                     : integerClass );

        // Don't return any null Integers, they can make things difficult
        // when we return an array of ints.
        aList = getListWithoutNulls ( aList );

        int index = 0;
        int[] intArray = new int[aList.size()];
        Iterator iterator = aList.iterator();
        while ( iterator.hasNext() )
        {
            Integer intElement = (Integer)iterator.next();
            // intValue() meets no null here because both filters above have run.
            intArray[index++] = intElement.intValue();
        }
        return intArray;
    }

    /**
     * Like getArrayOfInt, but keeps the boxed Integer objects. Since the filter drops nulls, no
     * element of the result is null.
     */
    public static Integer[] getArrayOfInteger ( Collection value )
    {
        List aList = getListFiltered ( value, integerClass == null
                                                     ? (integerClass = loadClass ("java.lang.Integer") )
                                                     : integerClass );
        int index = 0;
        Integer[] intArray = new Integer[aList.size()];
        Iterator iterator = aList.iterator();
        while ( iterator.hasNext() )
        {
            Integer intElement = (Integer)iterator.next();
            intArray[index++] = intElement;
        }
        return intArray;
    }

    /**
     * Boxes each int in index order. new Integer creates a separate object for each element
     * instead of using the shared Integer cache.
     */
    public static Integer[] getArrayOfInteger ( int[] value )
    {
        Integer[] returnObj;
        if ( isNullOrEmpty ( value ) == false )
        {
            returnObj = new Integer[value.length];
            for ( int i = 0, length = value.length; i < length; i++ )
            {
                int temp = value[i];
                Integer element = new Integer ( temp );
                returnObj[i] = element;
            }
        }
        else
        {
            returnObj = new Integer[0];
        }
        return returnObj;
    }

    /**
     * Collects the String items in iteration order. Nulls and the types that the filter rejects
     * are left out, so the array can be shorter than the collection.
     */
    public static String[] getArrayOfString ( Collection value )
    {
        List aList = getListFiltered ( value, stringClass == null
                                                     ? (stringClass = loadClass ("java.lang.String") )
                                                     : stringClass );
        int index = 0;
        String[] stringArray = new String[aList.size()];
        Iterator iterator = aList.iterator();
        while ( iterator.hasNext() )
        {
            String stringElement = (String)iterator.next();
            stringArray[index++] = stringElement;
        }
        return stringArray;
    }

    /**
     * Each getEnumeration overload builds a new Vector through the matching getVector and returns
     * its elements(), so the enumeration walks a copy. A null or empty source yields an
     * enumeration with no elements, and primitive values arrive boxed.
     */
    public static Enumeration getEnumeration ( boolean[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    public static Enumeration getEnumeration ( byte[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    public static Enumeration getEnumeration ( char[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    /**
     * The enumeration walks a Vector copy, so later changes to the collection are not seen through
     * it.
     */
    public static Enumeration getEnumeration ( Collection collection )
    {
        Vector vector = getVector ( collection );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    public static Enumeration getEnumeration ( double[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    public static Enumeration getEnumeration ( float[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    /**
     * Drains the iterator into the Vector; the iterator is exhausted when this returns.
     */
    public static Enumeration getEnumeration ( Iterator iterator )
    {
        Vector vector = getVector ( iterator );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    public static Enumeration getEnumeration ( int[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    public static Enumeration getEnumeration ( long[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    public static Enumeration getEnumeration ( Object[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    public static Enumeration getEnumeration ( String[] array )
    {
        Vector vector = getVector ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    /**
     * Unlike the other overloads, this returns the given Vector's own elements() without copying
     * it. A null Vector yields the enumeration of a new, empty Vector.
     */
    public static Enumeration getEnumeration ( Vector vector )
    {
        Enumeration enumeration = vector != null ? vector.elements() : new Vector().elements();
        return enumeration;
    }

    /**
     * Lowercases the non-blank items through getVectorToLowerCase and keeps nulls and blanks in
     * place.
     */
    public static Enumeration getEnumerationToLowerCase ( String[] array )
    {
        Vector vector = getVectorToLowerCase ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    /**
     * Uppercases the non-blank items through getVectorToUpperCase and keeps nulls and blanks in
     * place.
     */
    public static Enumeration getEnumerationToUpperCase ( String[] array )
    {
        Vector vector = getVectorToUpperCase ( array );
        Enumeration retObj = vector.elements();
        return retObj;
    }

    /**
     * Wraps the array as a list and applies the Collection overload's rule: keyed by name if
     * NamedResource objects are present, otherwise plain keys.
     */
    public static HashMap getHashMap ( Object[] array )
    {
        Collection aCollection = getList ( array );
        HashMap hashMap = getHashMap ( aCollection );
        return hashMap;
    }

    /**
     * Returns a hashMap where each NamedResource object in the
     * specified collection is stored under its getName() value.
     * If the collection contains no NamedResource objects, each
     * non-null object is stored as a key with an empty string value.
     */
    public static HashMap getHashMap ( Collection collection )
    {
        HashMap hashMap = new HashMap();

        // Only non-null NamedResource items pass this filter. If none pass, the whole collection
        // is handled as plain keys in the else branch.
        Iterator iterator = getIteratorFiltered ( collection,
                                                  namedResourceClass == null
                                                      ? (namedResourceClass = loadClass ("net.obnerel.common.NamedResource") )
                                                      : namedResourceClass,
                                                  true );
        // Problems are collected first, so a single report lists every duplicate or blank name
        // instead of stopping at the first one.
        Collection messages = new ArrayList();

        // Once at least one NamedResource is present, any other items are ignored; for example, a
        // resource r1 named "a" plus the string "x" gives {"a"=r1}.
        if ( iterator.hasNext() )
        {
            while ( iterator.hasNext() )
            {
                Object obj = iterator.next();
                NamedResource namedResource = (NamedResource)obj;
                String name = namedResource.getName();

                if ( StringUtil.isNullOrBlank ( name ) == false )
                {
                    Object temp = hashMap.get ( name );
                    // The first resource with a given name is stored. A later one with the same
                    // name is not stored and adds a message, so two resources named "a" give one
                    // entry and one message. The lookup is exact, so "a" and "A" count as
                    // different names.
                    if ( temp == null )
                    {
                        hashMap.put ( name, namedResource );
                    }
                    else
                    {
                        messages.add ( "NamedResource, \"" + name + "\" has already been defined." );
                    }
                }
                else
                {
                    messages.add ( "NamedResource has a blank or null name." );
                }
            }
            // The messages for duplicate and blank names are passed together to the validation
            // helper, along with this method's name.
            if ( messages.isEmpty() == false )
            {
                String METHOD_NAME = ".getHashMap(Collection)";
                ValidationUtilities.throwIllegalArguementException ( collectionUtilitiesClass == null
                                                                           ? (collectionUtilitiesClass = loadClass ( "net.obnerel.common.CollectionUtilities" ))
                                                                           : collectionUtilitiesClass,
                                                                           METHOD_NAME,
                                                                     messages );
            }

        }
        else
        {
            // No NamedResource objects, so store each non-null object as a key.
            iterator = getIterator ( collection );
            // Example: ["a", null, "a"] gives {"a"=""}. The null is skipped, and the repeated key
            // is simply put again.
            while ( iterator.hasNext() )
            {
                Object obj = iterator.next();
                if ( obj != null )
                {
                    hashMap.put ( obj, "" );
                }
            }
        }

        return hashMap;
    }

    /**
     * Wraps the array as a list and applies the Collection overload's rule: named resources keyed
     * by name, otherwise plain keys.
     */
    public static Hashtable getHashtable ( Object[] array )
    {
        Collection aCollection = getList ( array );
        Hashtable hashtable = getHashtable ( aCollection );
        return hashtable;
    }

    /**
     * Returns a hashtable where a NamedResource object in the
     * specified collection is stored such that it can be accesed
     * via its getName() value.
     * If the specified collection does not contain any NamedResource
     * objects, each non-null object in the specified collection is
     * stored as a key with an empty string value.
      */
    public static Hashtable getHashtable ( Collection collection )
    {
        Hashtable hashtable = new Hashtable();

        // Only non-null NamedResource items pass this filter. If none pass, the whole collection
        // is handled as plain keys in the else branch.
        Iterator iterator = getIteratorFiltered ( collection,
                                                  namedResourceClass == null
                                                      ? (namedResourceClass = loadClass ("net.obnerel.common.NamedResource") )
                                                      : namedResourceClass,
                                                  true );
        if ( iterator.hasNext() )
        {
            // Since it appears we have at least one NamedResource, store all of the collection
            // items to a hashTable such that it can be accessed by name() values.
            Collection messages = new ArrayList();

            while ( iterator.hasNext() )
            {
                Object obj = iterator.next();
                NamedResource namedResource = (NamedResource)obj;
                String name = namedResource.getName();
                if ( StringUtil.isNullOrBlank ( name ) == false )
                {
                    // The first resource with a given name is stored. A later one with the same
                    // name adds a message instead, so the table keeps one entry per name.
                    Object temp = hashtable.get ( name );
                    if ( temp == null )
                    {
                        hashtable.put ( name, namedResource );
                    }
                    else
                    {
                        messages.add ( "NamedResource, \"" + name + "\" has already been defined." );
                    }
                }
                else
                {
                    messages.add ( "NamedResource has a blank or null name." );
                }
            }
            // Throw an exception if any NamedResource needs to be changed.
            if ( messages.isEmpty() == false )
            {
                String METHOD_NAME = ".getHashtable(Collection)";
                // All collected messages go to the validation helper in one call, with this
                // method's name.
                ValidationUtilities.throwIllegalArguementException ( collectionUtilitiesClass == null
                                                                           ? (collectionUtilitiesClass = loadClass ( "net.obnerel.common.CollectionUtilities" ))
                                                                           : collectionUtilitiesClass,
                                                                           METHOD_NAME,
                                                                     messages );
            }
        }
        else
        {
            // No NamedResource objects, so store each non-null object as a key.
            iterator = getIterator ( collection );
            while ( iterator.hasNext() )
            {
                Object obj = iterator.next();
                // Hashtable.put throws NullPointerException for a null key, so null items have to
                // be skipped here.
                if ( obj != null )
                {
                    hashtable.put ( obj, "" );
                }
            }
        }

        return hashtable;
    }

    /**
     * Each array getIterator overload builds a new list, boxing primitives, and returns its
     * iterator. remove() on that iterator changes only the list, never the array. A null or empty
     * array gives an iterator with no elements.
     */
    public static Iterator getIterator ( boolean[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    public static Iterator getIterator ( byte[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    public static Iterator getIterator ( char[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    /**
     * Iterates over a copy of the collection, so the source may change while this iterator is in
     * use without any effect on it.
     */
    public static Iterator getIterator ( Collection collection )
    {
        List aList = isNullOrEmpty ( collection ) == false
                        ? getList ( collection )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    public static Iterator getIterator ( double[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    /**
     * Drains the enumeration into a list. For a null enumeration, getList returns the list empty.
     */
    public static Iterator getIterator ( Enumeration enumeration )
    {
        Collection aCollection = getList ( enumeration );
        Iterator iterator = aCollection.iterator();
        return iterator;
    }

    public static Iterator getIterator ( float[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    public static Iterator getIterator ( int[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    public static Iterator getIterator ( long[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    public static Iterator getIterator ( Object[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    public static Iterator getIterator ( String[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getList ( array )
                        : new ArrayList();
        Iterator retObj = aList.iterator();
        return retObj;
    }

    /**
     * Copies the Vector by index, so the iterator does not show later changes to the Vector.
     */
    public static Iterator getIterator ( Vector vector )
    {
        List aList = getList ( vector );
        Iterator iterator = aList.iterator();
        return iterator;
    }

    /**
     * Iterates over the filtered copy; with a null class the copy is unfiltered and keeps nulls.
     */
    public static Iterator getIteratorFiltered ( Collection collection, Class classObject )
    {
        List aList = getListFiltered ( collection, classObject );
        Iterator retObj = aList.iterator();
        return retObj;
    }

    /**
     * Iterates over the three-argument filter's result. With a non-null class that result holds no
     * nulls.
     */
    public static Iterator getIteratorFiltered ( Collection collection, Class classObject, boolean cleanList )
    {
        List aList = getListFiltered ( collection, classObject, cleanList );
        Iterator retObj = aList.iterator();
        return retObj;
    }

    /**
     * The keys are copied into a list first, so entries can be removed from the map while this
     * iterator is in use.
     */
    public static Iterator getIteratorOfKeys ( HashMap hashMap )
    {
        List aList = getListOfKeys ( hashMap );
        Iterator iterator = aList.iterator();
        return iterator;
    }

    /**
     * Iterates over a copy of the table's keys, so removing entries from the table while iterating
     * does not affect it.
     */
    public static Iterator getIteratorOfKeys ( Hashtable hashtable )
    {
        List aList = getListOfKeys ( hashtable );
        Iterator iterator = aList.iterator();
        return iterator;
    }
    /**
     * Returns an iterator of the NamedResource objects within the specified list
     * whose name matches the specified name.
     *
     */
    public static Iterator getIteratorOfNamedResource ( List listOfNamedResource, String namedResourceName, boolean caseSensitive )
    {
        // The case flag is passed on unchanged. Items in the list that are not NamedResource
        // objects are skipped by getListOfNamedResource's filter.
        List list = getListOfNamedResource ( listOfNamedResource, namedResourceName, caseSensitive );
        Iterator iterator = list.iterator();
        return iterator;
    }

    /**
     * Null and blank strings keep their place. The other strings are lowercased with
     * String.toLowerCase(), which follows the default locale.
     */
    public static Iterator getIteratorToLowerCase ( String[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getListToLowerCase ( array )
                        : new ArrayList();
        Iterator iterator = aList.iterator();
        return iterator;
    }

    /**
     * Null and blank strings keep their place. The other strings are uppercased with
     * String.toUpperCase(), which follows the default locale.
     */
    public static Iterator getIteratorToUpperCase ( String[] array )
    {
        List aList = isNullOrEmpty ( array ) == false
                        ? getListToUpperCase ( array )
                        : new ArrayList();
        Iterator iterator = aList.iterator();
        return iterator;
    }

    /**
     * Returns  the first object (in the specified
     * HashMap) whose equals method equals the specified key object,
     * or the specified key if there is none.
     *
     */
    public static Object getKey ( HashMap hashMap, Object key )
    {
        // Scans a snapshot of the key set in order, one equals call per key, until a match. It
        // returns the stored key instance, which can be a different object from an equal argument,
        // for example another String with the same characters.
        Object retObj = key;
        if ( key != null && isNullOrEmpty ( hashMap ) == false )
        {
            Iterator iterator = getIterator ( hashMap.keySet() );
            while ( iterator.hasNext() )
            {
                Object temp = iterator.next();
                // A HashMap may hold a null key, so that key is skipped before equals is called.
                if ( temp != null && temp.equals ( key ) )
                {
                    retObj = temp;
                    break;
                }
            }
        }
        return retObj;
    }

    /**
     * Returns the actual key stored in the specified hashMap which equals
     * the specified string value, ignoring case if requested.
     *
     * Otherwise returns the speciifed Object value.
     *
     */
    public static Object getKey ( HashMap hashMap, String str, boolean ignoreCase )
    {
        // With ignoreCase false this works like the Object overload. With true, only String keys
        // are compared, through StringUtil.isEqualIgnoreCase, so non-String keys never match. A
        // string with no match is returned unchanged.
        Object retObj = str;
        if ( str != null && isNullOrEmpty ( hashMap ) == false )
        {
            Iterator iterator = getIterator ( hashMap.keySet() );
            while ( iterator.hasNext() )
            {
                Object tempObj = iterator.next();
                // HashMap iteration order is unspecified, so if both "name" and "NAME" are keys
                // and case is ignored, either one may be returned.
                if ( ( ignoreCase == false && tempObj != null && tempObj.equals ( str ) ) ||
                     ( ignoreCase && tempObj instanceof String && StringUtil.isEqualIgnoreCase ( (String)tempObj, str ) ) )
                {
                    retObj = tempObj;
                    break;
                }
            }
        }
        return retObj;
    }

    /**
     * Returns  the first object (in the specified
     * Hashtable) whose equals method equals the specified key object,
     * or the specified key if there is none.
     *
     */
    public static Object getKey ( Hashtable hashtable, Object key )
    {
        // A Hashtable cannot hold null keys, so every stored key can be asked equals directly,
        // without a null check.
        Object retObj = key;
        if ( key != null && isNullOrEmpty ( hashtable ) == false )
        {
            Iterator iterator = getIterator ( hashtable.keys() );
            while ( iterator.hasNext() )
            {
                Object temp = iterator.next();
                if ( temp.equals ( key ) )
                {
                    retObj = temp;
                    break;
                }
            }
        }
        return retObj;
    }

    /**
     * Returns the actual key stored in the specified table which equals
     * the specified string value, ignoring case if requested.
     *
     * Otherwise returns the speciifed Object value.
     *
     */
    public static Object getKey ( Hashtable hashtable, String str, boolean ignoreCase )
    {
        // Returns the first matching key in key-set order. Hashtable order is unspecified, so with
        // keys "a" and "A" and ignoreCase true, either one may come back.
        Object retObj = str;
        if ( str != null && isNullOrEmpty ( hashtable ) == false )
        {
            Iterator iterator = getIterator ( hashtable.keySet() );
            while ( iterator.hasNext() )
            {
                Object tempObj = iterator.next();
                if ( ( ignoreCase == false && tempObj.equals ( str ) ) ||
                     ( ignoreCase && tempObj instanceof String && StringUtil.isEqualIgnoreCase ( (String)tempObj, str ) ) )
                {
                    retObj = tempObj;
                    break;
                }
            }
        }
        return retObj;
    }

    /**
     * Returns a new, changeable empty list, used wherever an empty result must still accept
     * additions.
     */
    public static List getList ()
    {
        List returnList = new ArrayList();
        return returnList;
    }

    /**
     * Wraps one value, null included, so a null Object argument gives a one-element list holding
     * null. Overloads are chosen by the argument's declared type, so an array or Collection held
     * in an Object variable also becomes a single element here.
     */
    public static List getList ( Object obj )
    {
        List returnList = new ArrayList();
        returnList.add ( obj );
        return returnList;
    }

    /**
     * Each primitive getList overload boxes every element in index order into a list sized to the
     * array length. A null or empty array gives an empty list.
     */
    public static List getList ( boolean[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                Boolean element = new Boolean ( array[index] );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Boxes each byte with the Byte constructor, which makes one new object per element.
     */
    public static List getList ( byte[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                Byte element = new Byte ( array[index] );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Boxes each char as a Character in index order; char values keep their code units unchanged.
     */
    public static List getList ( char[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                Character element = new Character ( array[index] );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Makes a new copy in the collection's iteration order. A null collection gives an empty list
     * instead of an exception.
     */
    public static List getList ( Collection collection )
    {
        List retList = new ArrayList();
        if ( isNullOrEmpty ( collection ) == false )
            retList.addAll ( collection );

        return retList;
    }

    /**
     * A null class means no filtering, and nulls survive in that case. A non-null class goes
     * through the three-argument overload, which drops them.
     */
    public static List getListFiltered ( Collection collection, Class classObject )
    {
        List returnList = classObject != null
                            ? getListFiltered ( collection, classObject, false )
                            : getList ( collection );
        return returnList;
    }
    /**
     * Returns a list of the non-null objects in the specified collection
     * which are assignable to the specified class, or a copy of the whole
     * collection if the class is null.
     * @see #getListFiltered ( Collection, Class )
     */
    public static List getListFiltered ( Collection collection, Class classObject, boolean removeNullValues )
    {
        // The result is always a new list, empty for a null or empty collection.
        List list = new ArrayList();
        if ( isNullOrEmpty ( collection ) == false )
        {
            if ( classObject != null )
            {
                List aList = getList ( collection );
                Iterator iterator = aList.iterator();
                while ( iterator.hasNext() )
                {
                    Object obj = iterator.next();
                    // Whenever a class is given, nulls are skipped before the reflection check.
                    if ( obj != null )
                    {
                        // ReflectionUtilities.isAssignableFrom decides membership; items it
                        // rejects are dropped without any report.
                        boolean returnValue = ReflectionUtilities.isAssignableFrom ( obj, classObject );
                        if ( returnValue ) list.add ( obj );
                    }
                }
            }
            else
            {
                // No filtering is required.
                list = new ArrayList ( collection );
            }
        }
        return list;
    }

    /**
     * Drains the enumeration; afterwards it has no more elements.
     */
    public static List getList ( Enumeration enumeration )
    {
        List retList = new ArrayList();
        if ( isNullOrEmpty ( enumeration ) == false )
        {
            while ( enumeration.hasMoreElements() )
                retList.add ( enumeration.nextElement() );
        }
        return retList;
    }

    /**
     * Boxes each double unchanged, NaN and -0.0 included. Double.equals treats a boxed NaN as
     * equal to itself, unlike the == test in isIn(double, double[]).
     */
    public static List getList ( double[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );

            for ( int index = 0; index < size; index++ )
            {
                Double element = new Double ( array[index] );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Boxes each float unchanged. Boxed NaN values are equal to each other under Float.equals, so
     * List.contains can find them.
     */
    public static List getList ( float[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                Float element = new Float ( array[index] );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Boxes each int in index order with the Integer constructor, which makes one object per
     * element.
     */
    public static List getList ( int[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                Integer element = new Integer ( array[index] );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Consumes the iterator, so the caller cannot reuse it. A null or exhausted iterator gives an
     * empty list.
     */
    public static List getList ( Iterator iterator )
    {
        List retList = new ArrayList();
        if ( isNullOrEmpty ( iterator ) == false )
        {
            while ( iterator.hasNext() )
                retList.add ( iterator.next() );
        }
        return retList;
    }

    /**
     * Boxes each long in index order; the list length equals the array length.
     */
    public static List getList ( long[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                Long element = new Long ( array[index] );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Copies references only: the list holds the same element objects as the array, nulls
     * included.
     */
    public static List getList ( Object[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                Object element = array[index];
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Boxes each short in index order; a null or empty array gives an empty list.
     */
    public static List getList ( short[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                Short element = new Short ( array[index] );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Calls with a declared String[] resolve here rather than to the Object[] overload. References
     * are copied, nulls included.
     */
    public static List getList ( String[] array )
    {
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int index = 0; index < size; index++ )
            {
                String element = array[index];
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Reads indices 0 to size-1. Each Vector.get is synchronized on its own, but the copy as a
     * whole is not done under one lock.
     */
    public static List getList ( Vector vector )
    {
        List returnList;
        if ( vector != null && vector.size() > 0 )
        {
            int size = vector.size();
            returnList = new ArrayList ( size );
            for ( int i = 0; i < size; i++ )
            {
                Object element = vector.get ( i );
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Takes a snapshot of the keys in the map's iteration order; later changes to the map do not
     * alter this list.
     */
    public static List getListOfKeys ( HashMap hashMap )
    {
        List aList;
        if ( isNullOrEmpty ( hashMap ) == false )
        {
            aList = getList ( hashMap.keySet() );
        }
        else
        {
            aList = getList();
        }
        return aList;
    }

    /**
     * Takes a snapshot of keys() in the table's enumeration order, as a new list.
     */
    public static List getListOfKeys ( Hashtable hashtable )
    {
        List retList;
        if ( isNullOrEmpty ( hashtable ) == false )
        {
            retList = getList ( hashtable.keys() );
        }
        else
        {
            retList = getList();
        }
        return retList;
    }
    /**
     * Returns a list of the NamedResource objects within the specified list
     * whose name matches the specified name.
     *
     */
    public static List getListOfNamedResource ( List listOfNamedResource, String namedResourceName, boolean caseSensitive )
    {
        // Starts empty, so a null list or no match gives an empty result.
        List returnList = getList();

        // Only NamedResource items are walked; other items in the list are skipped.
        Iterator iterator = getIteratorFiltered ( listOfNamedResource, namedResourceClass == null
                                                                           ? (namedResourceClass = loadClass ("net.obnerel.common.NamedResource") )
                                                                           : namedResourceClass, true );
        if ( iterator.hasNext() )
        {
            NamedResource namedResource;
            String currentName;

            // The do-while is entered only after hasNext returned true, so the first next() always
            // has an element.
            do
            {
                namedResource = (NamedResource)iterator.next();
                currentName = namedResource.getName();

                // No null check is needed, since we know it is a NamedResource.
                if ( (caseSensitive == false && StringUtil.isEqualIgnoreCase ( namedResourceName, currentName )) ||
                     (caseSensitive == true && StringUtil.isEqual ( namedResourceName, currentName )) )
                {
                    // Every match is kept, so several resources with the same name all appear, in
                    // list order.
                    returnList.add ( namedResource );
                }
            }
            while ( iterator.hasNext() );
        }
        return returnList;
    }

    /**
     * Returns a synchronized list.
     *
     */
    public static List getListSynchronized ()
    {
        // Collections.synchronizedList uses the returned wrapper itself as its lock. That is the
        // same object the synchronized helpers below lock on. Iterating the list still needs a
        // synchronized block on it.
        List temp = new ArrayList();
        temp = Collections.synchronizedList ( temp );
        return temp;
    }

    /**
     * Returns a list version of the lower case version of the specified array,
     * leaving any null or blank items as they are.
     */
    public static List getListToLowerCase ( String[] array )
    {
        // Lowercasing uses the default locale; for example {"AbC", null} gives ["abc", null], and
        // a null or empty array gives an empty list.
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int i = 0; i < size; i++ )
            {
                String element = array[i];
                if ( StringUtil.isNullOrBlank ( element ) == false )
                {
                    element = element.toLowerCase();
                }
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Returns a list version of the UPPER case version of the specified array,
     * leaving any null or blank items as they are.
     */
    public static List getListToUpperCase ( String[] array )
    {
        // Uppercasing uses the default locale; for example {"AbC", null} gives ["ABC", null], and
        // the list keeps the array's length.
        List returnList;
        if ( isNullOrEmpty ( array ) == false )
        {
            int size = array.length;
            returnList = new ArrayList ( size );
            for ( int i = 0; i < size; i++ )
            {
                String element = array[i];
                if ( StringUtil.isNullOrBlank ( element ) == false )
                {
                    element = element.toUpperCase();
                }
                returnList.add ( element );
            }
        }
        else
        {
            returnList = new ArrayList();
        }
        return returnList;
    }
    /**
     * Returns a list of objects, with the specified values in the
     * same order as the specified collection, with any null objects
     * removed.
     */
    public static List getListWithoutNulls ( Collection c )
    {
        // Keeps the order: [a, null, b] gives [a, b], and a null collection gives an empty list.
        List returnList = new ArrayList();
        if ( isNullOrEmpty ( c ) == false )
        {
            Iterator iterator = c.iterator();
            while ( iterator.hasNext() )
            {
                Object obj = iterator.next();
                if ( obj != null ) returnList.add ( obj );
            }
        }
        return returnList;
    }
     /**
     * Returns the value mapped to the specified key, or null if the key
     * is null or the hashMap is null or empty.
     *
     */
    public static Object getObject ( HashMap hashMap, Object key )
    {
        // A HashMap value may itself be null, so a null result does not tell a missing key apart
        // from a key mapped to null.
        Object retObj = null;
        if ( key != null && hashMap != null && hashMap.isEmpty() == false )
        {
            retObj = hashMap.get ( key );
        }
        return retObj;
    }
     /**
     * Returns the value mapped to the specified key, or null if the key
     * is null or the hashtable is null or empty.
     *
     */
    public static Object getObject ( Hashtable hashtable, Object key )
    {
        // A Hashtable holds no null keys or values, and its get throws on a null key, which is why
        // the key is checked first.
        Object retObj = null;
        if ( key != null && hashtable != null && hashtable.isEmpty() == false )
        {
            retObj = hashtable.get ( key );
        }
        return retObj;
    }

    /**
     * Each getSize overload counts null as size zero, which lets bounds checks treat null like an
     * empty container.
     */
    public static int getSize ( byte[] array )
    {
        int size = array != null ? array.length : 0;
        return size;
    }

    public static int getSize ( int[] array )
    {
        int size = array != null ? array.length : 0;
        return size;
    }

    public static int getSize ( Collection collection )
    {
        int size = collection != null ? collection.size() : 0;
        return size;
    }

    public static int getSize ( Object[] array )
    {
        int size = array != null ? array.length : 0;
        return size;
    }

    /**
     * A plain lookup with the fallback search turned off.
     */
    public static Object getValue ( HashMap hashMap, Object key )
    {
        Object retObj = getValue ( hashMap, key, false );
        return retObj;
    }

    public static Object getValue ( HashMap hashMap, Object key, boolean caseIgnorantKeys )
    {
        Object retObj = null;
        if ( hashMap != null && key != null )
        {
            // Direct lookup first.
            retObj = hashMap.get ( key );
        }
        // The fallback runs only when the direct lookup found nothing or a null value. getKey
        // compares keys with equals and returns the given key itself when none matches, so the
        // second get uses either a stored equal key or the original one.
        if ( retObj == null && caseIgnorantKeys == true && hashMap != null )
        {
            // Otherwise look for a stored key which equals the specified one.
            key = getKey ( hashMap, key );
            if ( key != null )
            {
                retObj = hashMap.get ( key );
            }
        }
        return retObj;

    }

    /**
     * The direct lookup is exact. Only when it yields null and caseIgnorantKeys is set does the
     * key scan run, and that scan ignores case when caseSensitiveSearch is false. Example: map
     * {"Color"=red} and key "COLOR" with true, false: the direct get misses, and if
     * StringUtil.isEqualIgnoreCase pairs the two strings, the scan returns "Color" and red is
     * returned.
     */
    public static Object getValue ( HashMap hashMap, String key, boolean caseIgnorantKeys, boolean caseSensitiveSearch )
    {
        Object retObj = null;
        if ( hashMap != null && key != null )
        {
            // Direct lookup first.
            retObj = hashMap.get ( key );
        }
        if ( retObj == null && caseIgnorantKeys == true && hashMap != null )
        {
            // Otherwise look for the stored key, ignoring case if requested.
            Object realKey = getKey ( hashMap, key, !caseSensitiveSearch );
            if ( realKey != null )
                retObj = hashMap.get ( realKey );
        }
        return retObj;
    }

    /**
     * A plain lookup with the fallback search turned off; a null table or key gives null.
     */
    public static Object getValue ( Hashtable hashtable, Object key )
    {
        Object retObj = getValue ( hashtable, key, false );
        return retObj;
    }

    public static Object getValue ( Hashtable hashtable, Object key, boolean caseIgnorantKeys )
    {
        Object retObj = null;
        if ( hashtable != null && key != null )
        {
            // Value will be set if the key is mapped.
            retObj = hashtable.get ( key );
        }
        // The fallback scans the table's keys with equals through getKey and looks up whichever
        // key comes back.
        if ( retObj == null && caseIgnorantKeys && hashtable != null )
        {
            // Otherwise look for a stored key which equals the specified one.
            key = getKey ( hashtable, key );
            if ( key != null )
                retObj = hashtable.get ( key );
        }
        return retObj;
    }

    /**
     * Hashtable form of the case-aware lookup: an exact get first, then a key scan that ignores
     * case when caseSensitiveSearch is false.
     */
    public static Object getValue ( Hashtable hashtable, String key, boolean caseIgnorantKeys, boolean caseSensitiveSearch )
    {
        Object retObj = null;
        if ( hashtable != null && key != null )
        {
            // Direct lookup first.
            retObj = hashtable.get ( key );
        }
        if ( retObj == null && caseIgnorantKeys == true && hashtable != null )
        {
            // Otherwise look for the stored key, ignoring case if requested.
            Object realKey = getKey ( hashtable, key, !caseSensitiveSearch );
            if ( realKey != null )
                retObj = hashtable.get ( realKey );
        }
        return retObj;
    }

    /**
     * Returns null for a null list or an index outside 0 to size-1, for example index 3 or -1 on a
     * three-item list, instead of throwing. A null result can also mean the item itself is null.
     */
    public static Object getValue ( List list, int index )
    {
        int size = getSize ( list );
        Object retObj = ( 0 <= index && index < size ) ? list.get ( index ) : null;
        return retObj;
    }

    public static String getValueAsString ( List list, int index )
    {
        Object returnObject = getValue ( list, index );
        // A null item stays null and is not passed to TextUtilities.getString.
        String retVal = returnObject != null ? TextUtilities.getString ( returnObject ) : null;
        return retVal;
    }

    /**
     * A null key, a null or empty table, a missing key and a null value all give null. Otherwise
     * TextUtilities.getString renders the value.
     */
    public static String getValueAsString ( Hashtable hashtable, Object key )
    {
        String retVal = null;
        if ( key != null && isNullOrEmpty ( hashtable ) == false )
        {
            Object obj = hashtable.get ( key );
            if ( obj != null )
                retVal = TextUtilities.getString ( obj );
        }
        return retVal;
    }

    public static String getValueAsString ( Hashtable hashtable, Object key, String defaultValue )
    {
        String retVal = getValueAsString ( hashtable, key );
        // Falls back to defaultValue whenever StringUtil.isNullOrBlank accepts the text, so a
        // value that renders as blank is also replaced.
        if ( StringUtil.isNullOrBlank ( retVal ) )
            retVal = defaultValue;
        return retVal;
    }

    /**
     * Each array getVector overload boxes the elements into a list and copies that list into a new
     * Vector; null or empty gives an empty Vector.
     */
    public static Vector getVector ( boolean[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    public static Vector getVector ( byte[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    public static Vector getVector ( char[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    public static Vector getVector ( Collection collection )
    {
        // new Vector(collection) copies the items in iteration order, so the result is independent
        // of the source.
        Vector retVector = isNullOrEmpty ( collection ) == false ? new Vector ( collection ) : new Vector();
        return retVector;
    }

    /**
     * Drains the enumeration into a new Vector, which is empty for a null or exhausted
     * enumeration.
     */
    public static Vector getVector ( Enumeration enumeration )
    {
        Vector vector = new Vector();
        if ( isNullOrEmpty ( enumeration ) == false )
        {
            while ( enumeration.hasMoreElements() )
            {
                Object obj = enumeration.nextElement();
                vector.add ( obj );
            }
        }
        return vector;
    }

    public static Vector getVector ( double[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    public static Vector getVector ( float[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    public static Vector getVector ( int[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    /**
     * Consumes the iterator into a new Vector; the iterator cannot be reused afterwards.
     */
    public static Vector getVector ( Iterator iterator )
    {
        Vector vector = new Vector();
        if ( isNullOrEmpty ( iterator ) == false )
        {
            while ( iterator.hasNext() )
            {
                Object obj = iterator.next();
                vector.add ( obj );
            }
        }
        return vector;
    }

    public static Vector getVector ( long[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    public static Vector getVector ( Object[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    public static Vector getVector ( String[] array )
    {
        List aList = getList ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

    /**
     * Returns a Vector version of the lower case version of the specified array,
     * leaving any null or blank items as they are.
     * @see #getListToLowerCase ( String[] )
     */
    public static Vector getVectorToLowerCase ( String[] array )
    {
        // Null and blank strings keep their positions, as in getListToLowerCase.
        List aList = getListToLowerCase ( array );
        Vector vector = getVector ( aList );
        return vector;
    }
    /**
     * Returns a Vector version of the UPPER case version of the specified array,
     * leaving any null or blank items as they are.
     *
     * @see #getListToUpperCase ( String[] )
     */
    public static Vector getVectorToUpperCase ( String[] array )
    {
        List aList = getListToUpperCase ( array );
        Vector vector = getVector ( aList );
        return vector;
    }

     /**
     * Returns an XML version of the specified hashtable,
     * using the default element name.
     */
    public static String getXMLString ( Hashtable hashtable )
    {
        // A null name makes the two-argument overload use its default element name.
        String propertiesName = null;
        String retStr = getXMLString ( hashtable, propertiesName );
        return retStr;
    }

    /**
     * Returns an XML version of the specified hashtable using
     * the specified element name.
     */
    public static String getXMLString ( Hashtable table, String propertiesName )
    {
        // A null or blank element name falls back to "hashtable".
        if ( StringUtil.isNullOrBlank ( propertiesName ) ) propertiesName = "hashtable";
        String retVal;
        // A null or empty table renders as one self-closing element with no trailing line break. A
        // filled table ends with a CR LF pair.
        if ( isNullOrEmpty ( table ) )
        {
            retVal = "<" + propertiesName + "/>";
        }
        else
        {
            retVal = "<" + propertiesName + ">" + "\r\n";
            // Only String keys are written. Keys of other types are dropped by the filter and
            // never appear in the output.
            List aList = getListOfKeys ( table );
            Iterator iterator = getIteratorFiltered ( aList,
                                                      stringClass == null
                                                          ? (stringClass = loadClass ("java.lang.String") )
                                                          : stringClass, true );
            String nextKey;
            String nextValue;
            while ( iterator.hasNext() )
            {
                Object element = iterator.next();
                nextKey = TextUtilities.getString ( element, false );

                // The value is fetched by the rendered key text, using the exact-lookup getValue,
                // and then rendered the same way as the key.
                element = getValue ( table, nextKey );
                nextValue = TextUtilities.getString ( element, false );

                // Null text becomes an empty element, <key/> or <value/>.
                nextKey = nextKey != null ? "<key>" + nextKey + "</key>" : "<key/>";
                nextValue = nextValue != null ? "<value>" + nextValue +  "</value>" : "<value/>";
                // Each entry becomes an item block with its key and value lines indented by four
                // spaces. StringUtil.indent then shifts the whole block one level inside the outer
                // element.
                nextKey = "<item>" + "\r\n" +
                          "    " + nextKey + "\r\n" +
                          "    " + nextValue + "\r\n" +
                          "</item>";
                nextKey = StringUtil.indent ( nextKey, 1 );
                // Items appear in the order of the key list, which for a Hashtable is unspecified.
                retVal += nextKey + "\r\n";
            }
            retVal += "</" + propertiesName + ">" + "\r\n";
        }
        return retVal;
    }

    /**
     * Exact key comparison; true only when the key maps to a non-null value.
     */
    public static boolean hasKey ( Object key, HashMap hashMap )
    {
        boolean ignoreCase = false;
        boolean retBln = hasKey ( key, hashMap, ignoreCase );
        return retBln;
    }

    /**
     * Returns  whether the specified key is mapped to a
     * non-null value in the specified hashMap.
     */
    public static boolean hasKey ( Object key, HashMap hashMap, boolean caseMightBeDifferent )
    {
        // A key mapped to null counts as absent, so the result is true exactly when getValue
        // returned a non-null value.
        boolean retBln = false;
        if ( key != null && isNullOrEmpty ( hashMap ) == false )
        {
            Object retVal = getValue ( hashMap, key, caseMightBeDifferent );
            if ( retVal != null )
            {
                retBln = ( retVal instanceof Object );
            }
        }
        return retBln;
    }

    /**
     * Returns  whether the specified key is mapped to a
     * non-null value in the specified hashMap.
     */
    public static boolean hasKey ( String key, HashMap hashMap, boolean caseMightBeDifferent, boolean caseSensitive )
    {
        // caseMightBeDifferent turns on the key scan, and caseSensitive chooses exact or
        // case-ignoring comparison, as in the matching getValue.
        boolean retBln = false;
        if ( key != null && isNullOrEmpty ( hashMap ) == false )
        {
            Object retVal = getValue ( hashMap, key, caseMightBeDifferent, caseSensitive );
            if ( retVal != null )
            {
                retBln = ( retVal instanceof Object );
            }
        }
        return retBln;
    }

    /**
     * Exact key comparison. A Hashtable cannot hold null values, so any mapped key gives true.
     */
    public static boolean hasKey ( Object key, Hashtable hashtable )
    {
        boolean detectCaseDifferences = false;
        boolean retBln = hasKey ( key, hashtable, detectCaseDifferences );
        return retBln;
    }

    /**
     * Returns  whether the specified key is mapped to a
     * non-null value in the specified hashtable.
     */
    public static boolean hasKey ( Object key, Hashtable hashtable, boolean caseMightBeDifferent )
    {
        // With caseMightBeDifferent set, the equals-based key scan in getValue runs after a missed
        // direct lookup.
        boolean retBln = false;
        if ( key != null && isNullOrEmpty ( hashtable ) == false )
        {
            Object retVal = getValue ( hashtable, key, caseMightBeDifferent );
            if ( retVal != null )
            {
                retBln = ( retVal instanceof Object );
            }
        }
        return retBln;
    }

    /**
     * Returns  whether the specified key is mapped to a
     * non-null value in the specified hashtable.
     */
    public static boolean hasKey ( String key, Hashtable hashtable, boolean caseMightBeDifferent, boolean caseSensitive )
    {
        // Hashtable form of the case-aware check; a null key or a null or empty table gives false.
        boolean retBln = false;
        if ( key != null && isNullOrEmpty ( hashtable ) == false )
        {
            Object retVal = getValue ( hashtable, key, caseMightBeDifferent, caseSensitive );
            if ( retVal != null )
            {
                retBln = ( retVal instanceof Object );
            }
        }
        return retBln;
    }

    /**
     * Returns whether the specified object is a Java native array.
     *
     * We cannot determine the array type for a null value, of course,
     * so we cannot check to determine if it is an array or not.
     */
    public static boolean isArray ( Object object )
    {
        // Covers all eight primitive array types plus Object[], and Object[] matches every array
        // of references, including String[] and nested arrays. So any non-null array gives true
        // and anything else gives false.
        boolean retBln = object != null &&
                         (object instanceof boolean[] ||
                         object instanceof byte[] ||
                         object instanceof char[] ||
                         object instanceof double[] ||
                         object instanceof float[] ||
                         object instanceof int[] ||
                         object instanceof long[] ||
                         object instanceof Object[] ||
                         object instanceof short[]) ? true : false;
        return retBln;
    }

    /**
     * Returns true if the specified value is in the specified list,
     * false if it is not or the list is null or empty.
     */
    public static boolean isIn ( boolean value, boolean list[] )
    {
        // A linear scan with ==, stopping at the first hit; a null or empty array gives false.
        boolean retVal = false;
        if ( isNullOrEmpty ( list ) == false )
        {
            for ( int i = 0; i < list.length; i++ )
            {
                if ( value == list[i] )
                {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Compares bytes with ==; for example (byte) -1 is found in {(byte) 255}, because both hold
     * the same byte value.
     */
    public static boolean isIn ( byte value, byte list[] )
    {
        boolean retVal = false;
        if ( isNullOrEmpty ( list ) == false )
        {
            for ( int i = 0; i < list.length; i++ )
            {
                if ( value == list[i] )
                {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Compares char code units with ==, so 'a' does not match 'A'.
     */
    public static boolean isIn ( char value, char list[] )
    {
        boolean retVal = false;
        if ( isNullOrEmpty ( list ) == false )
        {
            for ( int i = 0; i < list.length; i++ )
            {
                if ( value == list[i] )
                {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Using == on doubles means NaN is never found, even in an array that holds NaN, while 0.0
     * matches -0.0.
     */
    public static boolean isIn ( double value, double list[] )
    {
        boolean retVal = false;
        if ( isNullOrEmpty ( list ) == false )
        {
            for ( int i = 0; i < list.length; i++ )
            {
                if ( value == list[i] )
                {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Same float rule: NaN never matches, and 0.0f equals -0.0f.
     */
    public static boolean isIn ( float value, float[] list )
    {
        boolean retVal = false;
        if ( isNullOrEmpty ( list ) == false )
        {
            for ( int i = 0; i < list.length; i++ )
            {
                if ( value == list[i] )
                {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * A linear scan with ==; a null or empty array gives false.
     */
    public static boolean isIn ( int value, int[] list )
    {
        boolean retVal = false;
        if ( isNullOrEmpty ( list ) == false )
        {
            for ( int i = 0; i < list.length; i++ )
            {
                if ( value == list[i] )
                {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    public static boolean isIn ( long value, long[] list )
    {
        boolean retVal = false;
        if ( isNullOrEmpty ( list ) == false )
        {
            for ( int i = 0; i < list.length; i++ )
            {
                if ( value == list[i] )
                {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Returns true of the specified value is in the specified collection
     * according to the collection's contains method.
     */
    public static boolean isIn ( Object value, Collection collection )
    {
        // Uses the collection's own contains, so matching follows its rules; for example, a list
        // compares with equals.
        boolean returnValue = isNullOrEmpty ( collection ) == false
                                    ? collection.contains ( value )
                                    : false;
        return returnValue;
    }
    /**
     * Returns true of the specified value is in the specified collection
     * according to the collection's contains method
     * or, if the boolean parm is true and no match is made and the specified value
     * is not null, by comparing each item with the value's equals method.
     */
    public static boolean isIn ( Object value, Collection collection, boolean checkEquals )
    {
        boolean collectionIsnull = isNullOrEmpty ( collection );
        boolean returnValue = collectionIsnull == false
                                    ? collection.contains ( value )
                                    : false;
        // The second pass runs only after contains failed, and it calls value.equals(item) in that
        // direction. It can find a match when the collection's contains or an item's own equals
        // disagrees with the value's equals.
        if ( checkEquals  &&
             returnValue == false && value != null && collectionIsnull == false )
        {
            Iterator iterator = collection.iterator();
            while ( iterator.hasNext() )
            {
                Object temp = iterator.next();
                if ( value.equals ( temp ) )
                {
                    returnValue = true;
                    break;
                }
            }
        }

        return returnValue;
    }

    /**
     * Drains the enumeration into a Vector first, so the enumeration is exhausted even when the
     * value would have been found early.
     */
    public static boolean isIn ( Object value, Enumeration enumeration )
    {
        boolean returnVal = false;
        Vector vector = getVector ( enumeration );
        if ( vector.size() > 0 )
        {
            returnVal = vector.contains ( value );
        }
        return returnVal;
    }

    /**
     * Collects the whole iterator before searching, so it is always fully consumed.
     */
    public static boolean isIn ( Object value, Iterator iterator )
    {
        boolean returnVal = false;
        List list = getList ( iterator );
        if ( list.size() > 0 )
        {
            returnVal = list.contains ( value );
        }
        return returnVal;
    }

    /**
     * Vector.contains uses equals, and a null value finds a null element; a null or empty Vector
     * gives false.
     */
    public static boolean isIn ( Object value, Vector vector )
    {
        boolean returnValue = isNullOrEmpty ( vector ) == false
                                    ? vector.contains ( value )
                                    : false;
        return returnValue;
    }

     /**
      * A null value is matched against null elements by the second loop. A non-null value is
      * compared with value.equals, skipping null elements. For {"a", null}, both "a" and null are
      * found.
      */
     public static boolean isIn ( Object value, Object[] array )
     {
         boolean retVal = false;
         if ( isNullOrEmpty ( array ) == false )
         {
            if ( value != null )
            {
             for ( int i = 0; i < array.length; i++ )
             {
                 Object temp = array[i];
                 if ( temp != null && value.equals ( temp ) )
                 {
                     retVal = true;
                     break;
                 }
             }
            }
            else
            {
                for ( int i = 0; i < array.length; i++ )
                {
                    if ( null == array[i] )
                    {
                        retVal = true;
                        break;
                    }
                }
            }
          }
         return retVal;
     }

    /**
     * Calls resolve here when the value is typed String and the array String[]. The matching rule
     * is the same as for Object[].
     */
    public static boolean isIn ( String value, String[] array )
    {
        boolean retVal = false;
        if ( isNullOrEmpty ( array ) == false )
        {
            if ( value != null )
            {
                for ( int i = 0; i < array.length; i++ )
                {
                    String temp = array[i];
                    if ( temp != null && value.equals ( temp ) )
                    {
                        retVal = true;
                        break;
                    }
                }
            }
            else
            {
                for ( int i = 0; i < array.length; i++ )
                {
                    if ( null == array[i] )
                    {
                        retVal = true;
                        break;
                    }
                }
            }
          }
        return retVal;
    }

   /**
    * String.equalsIgnoreCase compares character by character, so "ABC" finds "abc". A null value
    * looks for a null element instead.
    */
   public static boolean isInIgnoreCase ( String value, String[] array )
    {
        boolean retVal = false;
        if ( isNullOrEmpty ( array ) == false )
        {
            if ( value != null )
            {
                for ( int i = 0; i < array.length; i++ )
                {
                    String temp = array[i];
                    if ( temp != null && value.equalsIgnoreCase ( temp ) )
                    {
                        retVal = true;
                        break;
                    }
                }
            }
            else
            {
                for ( int i = 0; i < array.length; i++ )
                {
                    if ( null == array[i] )
                    {
                        retVal = true;
                        break;
                    }
                }
            }
          }
        return retVal;
    }

    /**
     * Returns true if the specified array is null or empty, false if it is not.
     */
    public static boolean isNullOrEmpty ( boolean[] array )
    {
        // Each isNullOrEmpty overload treats null and zero length alike, so callers can guard with
        // one test.
        boolean retVal = array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( byte[] array )
    {
        boolean retVal = array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( char[] array )
    {
        boolean retVal = array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( Collection collection )
    {
        boolean retVal = collection == null || collection.size() == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( double[] array )
    {
        boolean retVal =  array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( Enumeration enumeration )
    {
        // hasMoreElements does not consume an element, so the enumeration can still be read in
        // full after this check.
        boolean retVal = enumeration == null || enumeration.hasMoreElements() == false;
        return retVal;
    }

    public static boolean isNullOrEmpty ( float[] array )
    {
        boolean retVal =  array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( HashMap hashMap )
    {
        boolean retVal = hashMap == null || hashMap.size() == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( Hashtable hashtable )
    {
        boolean retVal = hashtable == null || hashtable.size() == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( int[] array )
    {
        boolean retVal =  array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( Iterator iterator )
    {
        // hasNext does not advance the iterator, so calling this before draining it loses nothing.
        boolean retVal = iterator == null || iterator.hasNext() == false;
        return retVal;
    }

    public static boolean isNullOrEmpty ( long[] array )
    {
        boolean retVal =  array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( Object[] array )
    {
        boolean retVal =  array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( short[] array )
    {
        boolean retVal =  array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( String[] array )
    {
        boolean retVal =  array == null || array.length == 0;
        return retVal;
    }

    public static boolean isNullOrEmpty ( Vector vector )
    {
        boolean retVal = vector == null || vector.size() == 0;
        return retVal;
    }

    /**
     * Returns true if the specified value is
     * either negative or beyond the last index of the specified Collection.
     */
    public static boolean isOutOfBounds ( Collection collection, int index )
    {
         // The ?: operator binds more loosely than &&, so the whole conjunction is its condition.
         // A null or empty collection is out of bounds for every index; for size 3, indices 0 to 2
         // are in bounds and -1 or 3 are out.
         boolean retVal = isNullOrEmpty ( collection ) == false &&
                          0 <= index && index < collection.size()
                              ? false
                              : true;
         return retVal;
    }

    /**
     * Returns true if the specified value is
     * either negative or beyond the last index of the specified array.
     */
    public static boolean isOutOfBounds ( Object[] array, int index )
    {
         // Same rule for arrays: null or empty is out of bounds for any index, and length 2
         // accepts only 0 and 1.
         boolean retVal = isNullOrEmpty ( array ) == false &&
                          0 <= index && index < array.length
                              ? false
                              : true;
         return retVal;
    }

    /**
     * Passes on with useKeyEquals off, so the given key is used as is.
     */
    public static void put ( HashMap hashMap, Object key, Object value, boolean overwriteValue )
    {
        boolean useKeyEquals = false;
        put ( hashMap, key, value, overwriteValue, useKeyEquals );
    }

    /**
     * Places the specified object in the specified hashMap under the
     * specified key if the key is not mapped yet or overwriteExisting is true.
     *
     * If useKeyEquals is true, an existing key which equals the specified
     * key is used instead of the specified key.
     */
    public static void put ( HashMap hashMap, Object key, Object value, boolean overwriteExisting, boolean useKeyEquals )
    {
        // getKey swaps in a stored key that equals the given one, if there is one, before the null
        // and containment checks. For a null map, getKey returns the key unchanged.
        if ( useKeyEquals )
            key = getKey ( hashMap, key );

        // With overwriteExisting false, a key already mapped is left alone: {a=1} with put(a, 2,
        // false) keeps 1. A null key or map does nothing, so null keys are never stored here.
        if ( hashMap != null && key != null && ( hashMap.containsKey ( key ) == false || overwriteExisting == true ) )
            hashMap.put ( key, value );
    }

    public static void put ( Hashtable table, Object key, Object value, boolean overwriteValue )
    {
        boolean useKeyEquals = false;
        put ( table, key, value, overwriteValue, useKeyEquals );
    }

   /**
     * Places the specified object in the specified hashtable under the
     * specified key if the key is not mapped yet or overwriteExisting is true.
     *
     * If useKeyEquals is true, an existing key which equals the specified
     * key is used instead of the specified key.
     */
    public static void put ( Hashtable table, Object key, Object value, boolean overwriteExisting, boolean useKeyEquals )
    {
        if ( useKeyEquals )
            key = getKey ( table, key );

        // Hashtable.put throws NullPointerException on a null value, so a null value fails even
        // when the key check passes.
        if ( table != null && key != null && ( table.containsKey ( key ) == false || overwriteExisting == true ) )
            table.put ( key, value );
    }

    /**
     * Removes by exact key, without any key scan.
     */
    public static void remove ( HashMap hashMap, Object key )
    {
        boolean caseIgnored = false;
        remove ( hashMap, key, caseIgnored );
    }

    public static void remove ( HashMap hashMap, Object key, boolean caseIgnorantKeys )
    {
        // A null key or a null or empty map does nothing, and removing a key that is not there
        // leaves the map unchanged.
        if ( key != null && isNullOrEmpty ( hashMap ) == false )
        {
            if ( caseIgnorantKeys )
                key = getKey ( hashMap, key );

            hashMap.remove ( key );
        }
    }

    /**
     * With caseIgnorantKeys set, the stored key found by getKey is removed. If nothing matches,
     * getKey returns the given string, and that exact key is removed if present.
     */
    public static void remove ( HashMap hashMap, String key, boolean caseIgnorantKeys, boolean caseSensitiveSearch )
    {
        if ( key != null && isNullOrEmpty ( hashMap ) == false )
        {
            if ( caseIgnorantKeys )
            {
                Object realKey = getKey ( hashMap, key, !caseSensitiveSearch );
                hashMap.remove ( realKey );
            }
            else
            {
                hashMap.remove ( key );
            }
        }
    }

    public static void remove ( Hashtable hashtable, Object key )
    {
        boolean caseIgnored = false;
        remove ( hashtable, key, caseIgnored );
    }

    /**
     * The equals-based key scan runs only when caseIgnorantKeys is set; otherwise the given key is
     * removed directly.
     */
    public static void remove ( Hashtable hashtable, Object key, boolean caseIgnorantKeys )
    {
        if ( key != null && isNullOrEmpty ( hashtable ) == false )
        {
            if ( caseIgnorantKeys )
                key = getKey ( hashtable, key );

            hashtable.remove ( key );
        }
    }

    public static void remove ( Hashtable hashtable, String key, boolean caseIgnorantKeys, boolean caseSensitiveSearch )
    {
        if ( key != null && isNullOrEmpty ( hashtable ) == false )
        {
            if ( caseIgnorantKeys )
            {
                Object realKey = getKey ( hashtable, key, !caseSensitiveSearch );
                // realKey is never null here, because getKey returns the non-null key when nothing
                // matches, and Hashtable.remove would throw on null.
                hashtable.remove ( realKey );
            }
            else
            {
                hashtable.remove ( key );
            }
        }
    }

    /**
     * The primitive sort overloads sort the given array in place and return that same array. start
     * defaults to 0 and stop to the length, and stop is exclusive. A null array or a range outside
     * 0 to length reaches Arrays.sort unchanged and raises its exceptions.
     */
    public static byte[] sort ( byte[] array )
    {
        byte[] retArray = sort ( array, 0, array != null ? array.length : 0 );
        return retArray;
    }

    public static byte[] sort ( byte[] array, int start )
    {
        byte[] retArray = sort ( array, start, array != null ? array.length : 0 );
        return retArray;
    }

    /**
     * Only the range is ordered: {5, 4, 1, 2} with start 1 and stop 3 sorts indices 1 and 2,
     * giving {5, 1, 4, 2}.
     */
    public static byte[] sort ( byte[] array, int start, int stop )
    {
        Arrays.sort ( array, start, stop );
        byte[] retArray = array;
        return retArray;
    }

    public static char[] sort ( char[] array )
    {
        char[] retArray = sort ( array, 0, array != null ? array.length : 0 );
        return retArray;
    }

    public static char[] sort ( char[] array, int start )
    {
        char[] retArray = sort ( array, start, array != null ? array.length : 0 );
        return retArray;
    }

    public static char[] sort ( char[] array, int start, int stop )
    {
        Arrays.sort ( array, start, stop );
        char[] retArray = array;
        return retArray;
    }

    /**
     * Returns a sorted copy as a new list; the source collection itself is never reordered.
     */
    public static List sort ( Collection collection )
    {
        List retList = !isNullOrEmpty ( collection ) ? sort ( collection, 0, collection.size() ) : new ArrayList();
        return retList;
    }

    /**
     * Sorts from start to the end of a copy; an invalid start returns the copy unsorted.
     */
    public static Collection sort ( Collection collection, int start )
    {
        Collection retCollection = !isNullOrEmpty ( collection ) ? sort ( collection, start, collection.size() ) : new ArrayList();
        return retCollection;
    }

    public static List sort ( Collection collection, int start, int stop )
    {
        Comparator comparator = null;
        List retList = sort ( collection, start, stop, comparator );
        return retList;
    }

    /**
     * Sorts the whole collection with the comparator. A null collection gives stop 0 and an empty
     * copy.
     */
    public static List sort ( Collection collection, Comparator comparator )
    {
        int stop = getSize ( collection );
        List retList = sort ( collection, stop, comparator );
        return retList;
    }

    public static List sort ( Collection collection, int stop, Comparator comparator )
    {
        int start = 0;
        List retList = sort ( collection, start, stop, comparator );
        return retList;
    }

    /**
     * Copies into a list first, so an invalid range returns an unchanged copy rather than
     * throwing. Sorting happens only for 0 <= start < stop <= size; for example [3, 2, 1] with
     * start 1 and stop 3 gives [3, 1, 2].
     */
    public static List sort ( Collection collection, int start, int stop, Comparator comparator )
    {
        List aList = getList ( collection );
        if ( isNullOrEmpty ( collection ) == false &&
             0 <= start && stop <= collection.size() && start < stop )
        {
            // Sorting a fresh array leaves the source untouched. Without a comparator, the items
            // must be mutually Comparable, or Arrays.sort throws ClassCastException.
            Object[] returnArray = getArray ( collection );
            if ( comparator != null )
                Arrays.sort ( returnArray, start, stop, comparator );
            else
                Arrays.sort ( returnArray, start, stop );
            aList = getList ( returnArray );
        }
        return aList;
    }

    /**
     * Drains the enumeration into a list, then sorts all of it.
     */
    public static List sort ( Enumeration enumeration )
    {
        List aList = getList ( enumeration );
        List retList = !isNullOrEmpty ( aList ) ? sort ( aList, 0, aList.size() ) : new ArrayList();
        return retList;
    }

    public static List sort ( Enumeration enumeration, int start )
    {
        List aList = getList ( enumeration );
        List retList = !isNullOrEmpty ( aList ) ? sort ( aList, start, aList.size() ) : new ArrayList();
        return retList;
    }

    /**
     * No emptiness check is needed, because the four-argument Collection sort already returns an
     * empty copy for an empty list.
     */
    public static List sort ( Enumeration enumeration, int start, int stop )
    {
        List aList = getList ( enumeration );
        Comparator comparator = null;
        List retList = sort ( aList, start, stop, comparator );
        return retList;
    }

    public static List sort ( Enumeration enumeration, Comparator comparator )
    {
        List aList = getList ( enumeration );
        List retList = !isNullOrEmpty ( aList ) ? sort ( aList, 0, aList.size(), comparator ) : new ArrayList();
        return retList;
    }

    public static List sort ( Enumeration enumeration, int start, Comparator comparator )
    {
        List aList = getList ( enumeration );
        List retList = !isNullOrEmpty ( aList ) ? sort ( aList, start, aList.size(), comparator ) : new ArrayList();
        return retList;
    }

    public static List sort ( Enumeration enumeration, int start, int stop, Comparator comparator )
    {
        List aList = getList ( enumeration );
        List retList = sort ( aList, start, stop, comparator );
        return retList;
    }

    /**
     * Consumes the iterator into a list and sorts the whole of it.
     */
    public static List sort ( Iterator iterator )
    {
        List aList = getList ( iterator );
        List retList = !isNullOrEmpty ( aList ) ? sort ( aList, 0, aList.size() ) : new ArrayList();
        return retList;
    }

    public static List sort ( Iterator iterator, int start )
    {
        List aList = getList ( iterator );
        List retList = !isNullOrEmpty ( aList ) ? sort ( aList, start, aList.size() ) : new ArrayList();
        return retList;
    }

    public static List sort ( Iterator iterator, int start, int stop )
    {
        List aList = getList ( iterator );
        Comparator comparator = null;
        List retList = sort ( aList, start, stop, comparator );
        return retList;
    }

    public static List sort ( Iterator iterator, Comparator comparator )
    {
        List aList = getList ( iterator );
        List retList = !isNullOrEmpty ( aList ) ? sort ( aList, 0, aList.size(), comparator ) : new ArrayList();
        return retList;
    }

    public static List sort ( Iterator iterator, int start, Comparator comparator )
    {
        List aList = getList ( iterator );
        List retList = !isNullOrEmpty ( aList ) ? sort ( aList, start, aList.size(), comparator ) : new ArrayList();
        return retList;
    }

    /**
     * The iterator is drained even when the range turns out invalid and no sorting happens.
     */
    public static List sort ( Iterator iterator, int start, int stop, Comparator comparator )
    {
        List aList = getList ( iterator );
        List retList = sort ( aList, start, stop, comparator );
        return retList;
    }

    public static double[] sort ( double[] array )
    {
        double[] retArray = sort ( array, 0, array != null ? array.length : 0 );
        return retArray;
    }

    public static double[] sort ( double[] array, int start )
    {
        double[] retArray = sort ( array, start, array != null ? array.length : 0 );
        return retArray;
    }

    public static double[] sort ( double[] array, int start, int stop )
    {
        Arrays.sort ( array, start, stop );
        double[] retArray = array;
        return retArray;
    }

    public static float[] sort ( float[] array )
    {
        float[] retArray = sort ( array, 0, array != null ? array.length : 0 );
        return retArray;
    }

    public static float[] sort ( float[] array, int start )
    {
        float[] retArray = sort ( array, start, array != null ? array.length : 0 );
        return retArray;
    }

    public static float[] sort ( float[] array, int start, int stop )
    {
        Arrays.sort ( array, start, stop );
        float[] retArray = array;
        return retArray;
    }

    public static int[] sort ( int[] array )
    {
        int[] retArray = sort ( array, 0, array != null ? array.length : 0 );
        return retArray;
    }

    public static int[] sort ( int[] array, int start )
    {
        int[] retArray = sort ( array, start, array != null ? array.length : 0 );
        return retArray;
    }

    public static int[] sort ( int[] array, int start, int stop )
    {
        Arrays.sort ( array, start, stop );
        int[] retArray = array;
        return retArray;
    }

    public static long[] sort ( long[] array )
    {
        long[] retArray = sort ( array, 0, array != null ? array.length : 0 );
        return retArray;
    }

    public static long[] sort ( long[] array, int start )
    {
        long[] retArray = sort ( array, start, array != null ? array.length : 0 );
        return retArray;
    }

    public static long[] sort ( long[] array, int start, int stop )
    {
        Arrays.sort ( array, start, stop );
        long[] retArray = array;
        return retArray;
    }

    /**
     * Object array sorts work in place and return the same array. An empty or null array, or an
     * invalid range, leaves the array as it is and returns it, null included.
     */
    public static Object[] sort ( Object[] array )
    {
        Comparator comparator = null;
        Object[] retArray = sort ( array, 0, array != null ? array.length : 0, comparator );
        return retArray;
    }

    public static Object[] sort ( Object[] array, int start )
    {
        Comparator comparator = null;
        Object[] retArray = sort ( array, start, array != null ? array.length : 0, comparator );
        return retArray;
    }

    public static Object[] sort ( Object[] array, int start, int stop )
    {
        Comparator comparator = null;
        Object[] retArray = sort ( array, start, stop, comparator );
        return retArray;
    }

    public static Object[] sort ( Object[] array, Comparator comparator )
    {
        int stop = getSize ( array );
        Object[] retArray = sort ( array, stop, comparator );
        return retArray;
    }

    public static Object[] sort ( Object[] array, int stop, Comparator comparator )
    {
        int start = 0;
        Object[] retArray = sort ( array, start, stop, comparator );
        return retArray;
    }

    /**
     * Unlike the primitive overloads, the range is checked first, so start 2 and stop 1 on a
     * three-element array simply return it unsorted.
     */
    public static Object[] sort ( Object[] array, int start, int stop, Comparator comparator )
    {
        if ( isNullOrEmpty ( array ) == false &&
             0 <= start && stop <= array.length && start < stop )
        {
            if ( comparator != null )
                Arrays.sort ( array, start, stop, comparator );
            else
                Arrays.sort ( array, start, stop );
        }
        return array;
    }

    public static short[] sort ( short[] array )
    {
        short[] retArray = sort ( array, 0, array != null ? array.length : 0 );
        return retArray;
    }

    public static short[] sort ( short[] array, int start )
    {
        short[] retArray = sort ( array, start, array != null ? array.length : 0 );
        return retArray;
    }

    public static short[] sort ( short[] array, int start, int stop )
    {
        Arrays.sort ( array, start, stop );
        short[] retArray = array;
        return retArray;
    }

    /**
     * Sorts a copy with NamedResource.COMPARATOR; the given list is not reordered.
     */
    public static List sortNamedResources ( List listOfNamedResource )
    {
        int stop = getSize ( listOfNamedResource );
        List retList = sortNamedResources ( listOfNamedResource, stop );
        return retList;
    }

    public static List sortNamedResources ( List listOfNamedResource, int stop )
    {
        int start = 0;
        List retList = sortNamedResources ( listOfNamedResource, start, stop );
        return retList;
    }

    public static List sortNamedResources ( List listOfNamedResource, int start, int stop )
    {
        // Goes through sort(Collection, ...), so an out-of-range stop returns an unsorted copy
        // instead of throwing.
        List retList = sort ( listOfNamedResource, start, stop, NamedResource.COMPARATOR );
        return retList;
    }

    /**
     * Adds the specified value to the specified Collection while
     * synchronized on it; a failed addition is passed on to the caller.
     * @see #synchronizedRemove ( List, int )
     *
     */
    public static void synchronizedAdd ( Collection synchronizedCollection, Object value )
    {
        // Locks on the collection itself, which is the lock that Collections.synchronized wrappers
        // use. The add is therefore serialized with their other synchronized operations and with
        // the other helpers here. A null collection is ignored.
        if ( synchronizedCollection != null )
        {
            synchronized ( synchronizedCollection )
            {
                synchronizedCollection.add ( value );
            }
        }
    }

    /**
     * Adds the items of the specified synchronizedCollection,
     * in the same order as specified by iterator method, to the specified target object
     * while synchronized on the source; a failed transfer is passed on to the caller.
     * @see #synchronizedRemove ( List, int )
     */
    public static void synchronizedAddAll ( Collection synchronizedCollection, Collection target )
    {
        if ( synchronizedCollection != null )
        {
            synchronized ( synchronizedCollection )
            {
                // The source is copied under its own lock and the target is filled from that copy.
                // Only the source is locked, not the target. A null target makes target.addAll
                // throw.
                List aList = new ArrayList();
                aList.addAll ( synchronizedCollection );
                target.addAll ( aList );
            }
        }
    }

    /**
     * Removes the object at the specified index
     * from the specified synchronizedList while synchronized on it.
     * Returns the value which has been removed or null if either
     * the list is empty or null or the index is beyond the current
     * range of the list size.
     * @see #synchronizedAdd ( Collection, Object )
     * @see java.util.Stack
     *
     */
     public static Object synchronizedRemove ( List synchronizedList, int index )
     {
        Object retObject = null;
        // A null list or a negative index returns null without taking the lock.
        if ( synchronizedList != null && 0 <= index )
        {
            synchronized ( synchronizedList )
            {
                boolean successful = false;
                do
                {
                    // The emptiness and size checks happen under the same lock as the removal, so
                    // another thread that also locks the list cannot shrink it in between. An
                    // index at or past the size returns null without throwing.
                    if ( synchronizedList.isEmpty() == false && index < synchronizedList.size() )
                    {
                        retObject = synchronizedList.remove ( index );
                    }
                    successful = true;
                }
                while ( successful == false );
            }
        }
        return retObject;
     }

    /**
     * Returns the size of the specified synchronized Collection
     * while synchronized on it.
     * @see java.util.Stack
     * @see #synchronizedRemove ( List, int )
     *
     */
    public static int synchronizedSize ( Collection synchronizedCollection )
    {
        // A null collection reports size 0 and is not locked.
        int returnSize = 0;
        if ( synchronizedCollection != null )
        {
            synchronized ( synchronizedCollection )
            {
                boolean successful = false;
                do
                {
                    try
                    {
                        returnSize = synchronizedCollection.size();
                        successful = true;
                    }
                    catch ( Throwable throwable )
                    {
                        // Retry until the size is read.
                    }
                }
                while ( successful == false );
            }
        }
        return returnSize;
    }

    /**
     * Resolves a class by name with Class.forName to fill the static caches. A missing class is
     * rethrown as NoClassDefFoundError, an unchecked Error, so the lookup sites need no
     * checked-exception handling.
     */
    static Class loadClass ( String className )
    {
        try
        {
            return Class.forName ( className );
        }
        catch ( ClassNotFoundException cnfe )
        {
            throw new NoClassDefFoundError ( cnfe.getMessage() );
        }
    }
}
