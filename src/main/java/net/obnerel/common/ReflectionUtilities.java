package net.obnerel.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.obnerel.util.StringUtil;

/**
 * <i>ReflectionUtilities</i> provides a set of utilities to manage routines
 * using reflection.
 * 
 * @see java.lang.reflect.Method
 * @see java.lang.StackTraceElement
 */

public final class ReflectionUtilities implements Constants
{
    /**
     * EMPTY_ARGUMENTS is a Object array without elements.
     */
    public static final Object[] EMPTY_ARGUMENTS = new Object[] {};

    /**
     * EMPTY_TYPES is a Class array without values.
     */
    public static final Class[] EMPTY_TYPES = new Class[] {};

    /**
     * Executes a specified Method object with specified values.
     * 
     * @param value
     *            Reference containing Method to execute.
     * @param instance
     *            Instance to execute Method against.
     * @param parameters
     *            Collection of parameter values used in a Method to execute.
     * @return Object returned from Method executed. This can be null.
     * @throws IllegalAccessException
     *             Thrown if there is an illegal parameter to the method to be
     *             called.
     * @throws java.lang.reflect.InvocationTargetException
     *             Thrown if there is an error executing the Method.
     */

    public static Object execute( Method value, Object instance, Collection parameters )
            throws IllegalAccessException,
                InvocationTargetException
    {
        // Arguments are passed in the collection's iteration order, so the collection must list
        // them in the order of the method's parameters.
        Object[] arguments = CollectionUtilities.getArray( parameters );
        Object returnValue = execute( value, instance, arguments );
        return returnValue;
    }

    /**
     * Executes a specified Method object with no parameter values.
     * 
     * @param method
     *            Reference containing Method to execute.
     * @param instance
     *            Instance to execute Method against.
     * @return Object returned from Method executed. This can be null.
     * @throws IllegalAccessException
     *             Thrown if there is an illegal parameter to the method to be
     *             called.
     * @throws java.lang.reflect.InvocationTargetException
     *             Thrown if there is an error executing the Method.
     */

    public static Object execute( Method method, Object instance )
            throws IllegalAccessException,
                InvocationTargetException
    {
        // Sharing EMPTY_ARGUMENTS between calls is possible because a zero-length array has no
        // elements to change.
        Object[] parameters = EMPTY_ARGUMENTS;
        Object returnValue = execute( method, instance, parameters );
        return returnValue;
    }

    /**
     * Executes a specified Method object with specified values.
     * 
     * @param value
     *            Reference containing Method to execute.
     * @param instance
     *            Instance to execute Method against.
     * @param parameter
     *            Object parameter used in a Method to execute.
     * @return Object returned from Method executed. This can be null.
     * @throws IllegalAccessException
     *             Thrown if there is an illegal parameter to the method to be
     *             called.
     * @throws java.lang.reflect.InvocationTargetException
     *             Thrown if there is an error executing the Method.
     */

    public static Object execute( Method value, Object instance, Object parameter )
            throws IllegalAccessException,
                InvocationTargetException
    {
        // The parameter is always wrapped as one argument, so a null parameter becomes a single
        // null argument rather than an empty argument list; execute(Method, Object) is the form
        // for methods without parameters.
        List listOfParameters = CollectionUtilities.getList();
        listOfParameters.add( parameter );
        Object returnValue = execute( value, instance, listOfParameters );
        return returnValue;
    }

    /**
     * Executes a specified Method object with specified values.
     * 
     * @param method
     *            Reference containing Method to execute.
     * @param instance
     *            Instance to execute Method against.
     * @param parameters
     *            Array of parameter values used in a Method to execute.
     * @return Object returned from Method executed. This can be null.
     * @throws IllegalAccessException
     *             Thrown if there is an illegal parameter to the method to be
     *             called.
     * @throws java.lang.reflect.InvocationTargetException
     *             Thrown if there is an error executing the Method.
     */

    public static Object execute( Method method, Object instance, Object[] parameters )
            throws IllegalAccessException,
                InvocationTargetException
    {
        // A null method yields null without any call, which callers cannot tell apart from a
        // method that returned null or from a void method.
        Object returnValue = null;
        // For a static method the instance is ignored and may be null. Exceptions thrown by the
        // invoked method arrive wrapped in InvocationTargetException, while a wrong argument count
        // or type surfaces as the unchecked IllegalArgumentException.
        if ( method != null )
            returnValue = method.invoke( instance, parameters );
        return returnValue;
    }

    /**
     * Translates a Class name into a Class object.
     * 
     * @param className
     *            Name of class to instantiate.
     * @return Class if exists else null.
     */

    public static Class getClass( String className )
    {
        Class returnValue = null;
        if ( !StringUtil.isNullOrBlank( className ) )
        {
            // Null or blank names give null without a lookup. The one-argument Class.forName also
            // runs static initializers, and any Throwable, including an initializer error, is
            // turned into null.
            try
            {
                returnValue = Class.forName( className );
            }
            catch ( Throwable t )
            {
                returnValue = null;
            }
        }
        return returnValue;
    }

    /**
     * Instantiates a Class.
     * 
     * @param className
     *            Name of class to instantiate.
     * @param classLoader
     *            Classloader to use when instantiating a class.
     * @return Class if exists else null.
     */

    public static Class getClass( String className, ClassLoader classLoader )
    {
        Class returnValue = null;
        if ( !StringUtil.isNullOrBlank( className ) )
        {
            // A null classLoader makes loadClass throw NullPointerException, which is caught like
            // a missing class, so the lookup falls through to Class.forName below.
            try
            {
                returnValue = classLoader.loadClass( className );
            }
            catch ( Throwable t )
            {
                returnValue = null;
            }

            // When the given loader cannot supply the class, the loader of this utility class is
            // tried through getClass(String).
            if ( returnValue == null )
                returnValue = getClass( className );
        }
        return returnValue;
    }

    /**
     * Gets the fully qualified class name of an object.
     *
     * @param value Object containing a classpath, this calls getClasspath( Class ).
     * @return String containing classpath.
     */

    public static String getClasspath( Object value )
    {
        String returnValue = value != null ? ReflectionUtilities.getClasspath( value.getClass() ) : null;
        return returnValue;
    }

    /**
     * Gets the fully qualified name of a class.
     * 
     * @param value Class using classpath.
     * @return String containing classpath.
     */

    public static String getClasspath( Class value )
    {
        String returnValue = value != null ? value.getName() : null;
        return returnValue;
    }

    /**
     * Returns a list of Constructor reflected from an object.
     * 
     * @param value Class to get Constructor(s).
     * @return List of all Constructor(s) possibly empty.
     */

    public static List getConstructors( Class value )
    {
        // Only public constructors are listed, so a class whose constructors are all non-public
        // yields an empty list.
        Object[] constructorArray = value != null ? value.getConstructors() : null;
        List returnValue = CollectionUtilities.getList( constructorArray );
        return returnValue;
    }

    /**
     * Returns a Iterator of Constructor reflected from an object.
     * 
     * @param value Class to get Constructor(s).
     * @return Iterator of all Constructor(s) possibly empty.
     */

    public static Iterator getConstructorsAsIterator( Class value )
    {
        List list  = getConstructors( value );
        Iterator returnValue = list.iterator();
        return returnValue;
    }

    /**
     * Instantiates an object using its default constructor.
     * 
     * @param aClass Class specifying type of object to instantiate.
     * @return Object instantiated else null.
     */

    public static Object getInstance( Class aClass )
    {
        Object returnValue = null;
        if ( aClass != null )
        {
            // Class.newInstance needs an accessible no-argument constructor. Failures are printed
            // to the error output and null is returned, so null means a missing class, no usable
            // constructor or a failing constructor.
            try
            {
                returnValue = aClass.newInstance();
            }
            catch ( Throwable t )
            {
                String methodName = ".getInstance(Class)";
                // The ReflectionUtilities Class is looked up on first use and cached in
                // reflectionUtilitiesClass for later messages.
                ConsoleUtilities.printMessageToError(
                reflectionUtilitiesClass == null ? reflectionUtilitiesClass = classForName( "net.obnerel.common.ReflectionUtilities" ) : reflectionUtilitiesClass,
                methodName, t );
            }
        }
        return returnValue;
    }

    /**
     * Instantiates an object using its default constructor.
     * 
     * @param className Name of class specifying type of object to instantiate.
     * @return Object instantiated else null.
     * @see java.lang.reflect.Constructor
     */

    public static Object getInstance( String className )
    {
        Class valueClass = ReflectionUtilities.getClass( className );
        Object returnValue = getInstance( valueClass );
        return returnValue;
    }

    /**
     * Instantiates an object using the constructor matching the parameter types.
     * 
     * @param classname
     *            Name of class specifying type of object to instantiate.
     * @param parameterValues
     *            Array containing instances to send to types specified by
     *            Class[].
     * @param parameterTypes
     *            Array containing types to instantiate parameterValues.
     * @return Object instantiated else null.
     * @see java.lang.reflect.Constructor
     */

    public static Object getInstance( String classname, Object[] parameterValues, Class[] parameterTypes )
    {
        Class valueClass = ReflectionUtilities.getClass( classname );
        Object returnValue = getInstance( valueClass, parameterValues, parameterTypes );
        return returnValue;
    }

    /**
     * Instantiates an object using the constructor matching the parameter types.
     * 
     * @param valueClass Class specifying type of object to instantiate.
     * @param parameterValues
     *            Indicates what to send to types specified by Class[].
     * @param parameterTypes Indicates types to instantiate parameterValues.
     * @return Object instantiated else null.
     * @see java.lang.reflect.Constructor
     */

    public static Object getInstance( Class valueClass, Object[] parameterValues, Class[] parameterTypes )
    {
        Object returnValue = null;
        if ( valueClass != null )
        {
            // Sizes are compared before any lookup so that each value lines up with the declared
            // type at the same index.
            int parameterValuesSize = CollectionUtilities.getSize( parameterValues );
            int parameterTypesSize = CollectionUtilities.getSize( parameterTypes );
            if ( parameterValuesSize != parameterTypesSize )
            {
                String methodName = ".getInstance(Class,Object[],Class[])";
                String message = "Size of Object[] != Size of Class[].";
                ValidationUtilities.throwIllegalArguementException(
                        reflectionUtilitiesClass == null ? reflectionUtilitiesClass = classForName( "net.obnerel.common.ReflectionUtilities" ) : reflectionUtilitiesClass,
                                methodName, message );
            }
            // With no types the default-constructor path is taken, including its error printing,
            // instead of getConstructor with an empty array.
            if ( parameterTypesSize == 0 )
                returnValue = getInstance( valueClass );
            else
            {
                try
                {
                    // getConstructor matches the declared parameter types exactly and only among
                    // public constructors: a constructor taking int needs int.class, not
                    // Integer.class, and neither a subtype nor a supertype finds it. Any failure,
                    // including an exception from the constructor body, yields null with no
                    // message.
                    Constructor constructor = valueClass.getConstructor( parameterTypes );

                    if ( constructor != null )
                        returnValue = constructor.newInstance( parameterValues );
                }
                catch ( Throwable t )
                {
                    returnValue = null;
                }
            }
        }
        return returnValue;
    }

    /**
     * Gets a list of all Method(s) of a Class.
     * 
     * @param aClass Class.
     * @return List of Method(s) related to a Class.
     * @see java.lang.reflect.Method
     * @see java.lang.Class
     * @see java.util.List
     */

    public static List getMethodsAll( Class aClass )
    {
        // getMethods returns public methods only, including inherited ones and those from
        // interfaces; a null class yields an empty list rather than null.
        Method[] methods = aClass != null ? aClass.getMethods() : new Method[] {};
        List returnValue = CollectionUtilities.getList( methods );
        return returnValue;
    }

    /**
     * Gets a list of all Method(s) of a Class.
     * 
     * @param classname Name of Class.
     * @return List of Method(s) related to a Class.
     * @see java.lang.reflect.Method
     */

    public static List getMethodsAllByClassname( String classname )
    {
        Class valueClass = ReflectionUtilities.getClass( classname );
        List returnValue = ReflectionUtilities.getMethodsAll( valueClass );
        return returnValue;
    }

    /**
     * Gets a list of Method(s) of a Class.
     * 
     * @param aClass Class contain Method(s).
     * @param methodName Method name of interest.
     * @return List of Method(s) in a Class with a specified method name.
     * @see java.lang.reflect.Method
     */

    public static List getMethodsByName( Class aClass, String methodName )
    {
        // Every overload with the name is returned, in the order reflection reports them, which is
        // not fixed.
        List methods = getMethodsAll( aClass );
        Iterator iterator = CollectionUtilities.getIterator( methods );
        List returnValue = new ArrayList();
        while ( iterator.hasNext() )
        {
            Object valueObject = iterator.next();
            Method valueMethod = ( valueObject != null && valueObject instanceof Method ) ? (Method) valueObject : null;
            if ( valueMethod != null )
            {
                String valueString = valueMethod.getName();
                // The comparison is case-sensitive; getMethodsByNameIgnoreCase is the variant that
                // ignores case.
                if ( StringUtil.isEqual( methodName, valueString ) )
                    returnValue.add( valueMethod );
            }
        }
        return returnValue;
    }

    /**
     * Gets a list of Method(s) of a Class, ignoring case of the method name.
     *
     * @param aClass Class contain Method(s).
     * @param methodName Method name of interest.
     * @return List of Method(s) in a Class with a specified method name.
     * @see java.lang.reflect.Method
     */

    public static List getMethodsByNameIgnoreCase( Class aClass, String methodName )
    {
        List methods = getMethodsAll( aClass );
        Iterator iterator = CollectionUtilities.getIterator( methods );
        List returnValue = new ArrayList();
        while ( iterator.hasNext() )
        {
            Object valueObject = iterator.next();
            Method valueMethod = ( valueObject != null && valueObject instanceof Method ) ? (Method) valueObject : null;
            if ( valueMethod != null )
            {
                String valueString = valueMethod.getName();
                // Names differing only in case, e.g. getValue and getvalue, are all returned.
                if ( StringUtil.isEqualIgnoreCase( methodName, valueString ) )
                    returnValue.add( valueMethod );
            }
        }
        return returnValue;
    }

    /**
     * Gets a list of Method(s) of a Class.
     *
     * @param classname Name of Class contain Method(s).
     * @param methodName Method name of interest.
     * @return List of Method(s) in a Class with a specified method name.
     * @see java.lang.reflect.Method
     */

    public static List getMethodsByName( String classname, String methodName )
    {
        Class valueClass = ReflectionUtilities.getClass( classname );
        List returnValue = getMethodsByName( valueClass, methodName );
        return returnValue;
    }

    /**
     * Gets a list of all declared Method(s) of a Class.
     * 
     * @param aClass Class.
     * @return List of Method(s) related to a Class.
     * @see java.lang.reflect.Method
     * @see java.lang.Class
     * @see java.util.List
     */

    public static List getMethodsDeclared( Class aClass )
    {
        // getDeclaredMethods includes private, protected and package-private methods, but only
        // those of this class and none inherited.
        Method[] methods = aClass != null ? aClass.getDeclaredMethods() : new Method[] {};
        List returnValue = CollectionUtilities.getList( methods );
        return returnValue;
    }

    /**
     * Gets the name of a class without the package informatin.
     * 
     * @param value Class used to get simple name.
     * @return Name of class represented by Object.
     * @pre Not necessary to run.
     * @post Returns a non-blank String or null.
     */

    public static String getNameOfClass( Class value )
    {
        String returnValue = null;
        if ( value != null )
        {
            // getName gives the binary name, so a nested class keeps its outer class joined by '$'
            // and array classes have names like "[Ljava.lang.String;"; the split on '.' works on
            // that form.
            String valueString = value.getName();
            returnValue = StringUtil.getStringTokenLast( valueString, "." );
        }
        return returnValue;
    }

    /**
     * Gets the name of a class without the package informatin.
     * 
     * @param value Object used to get simple name.
     * @return Name of class represented by Object.
     * @pre Not necessary to run.
     * @post Returns a non-blank String or null.
     */

    public static String getNameOfClass( Object value )
    {
        String returnValue = null;
        if ( value != null )
        {
            Class valueClass = value.getClass();
            returnValue = getNameOfClass( valueClass );
        }
        return returnValue;
    }

    /**
     * Gets the name of the package of a class.
     * 
     * @param value Class containing package name and class name.
     * @return Name of package represented by Class.
     * @pre Not necessary to run.
     * @post Returns a non-blank String or null.
     */

    public static String getNameOfPackage( Class value )
    {
        String returnValue = null;
        if ( value != null )
        {
            String valueString = value.getName();
            returnValue = StringUtil.getStringTokenizedUpToLastIndex( valueString, "." );
        }
        return returnValue;
    }

    /**
     * Gets the name of the package of a class.
     * 
     * @param value Object containing package name and class name.
     * @return Name of package represented by Object.
     * @pre Not necessary to run.
     * @post Returns a non-blank String or null.
     */

    public static String getNameOfPackage( Object value )
    {
        String returnValue = value != null ? getNameOfPackage( value.getClass() ) : null;
        return returnValue;
    }

    /**
     * Gets the number of parameters used to execute a method.
     * 
     * @param value Reference containing number of parameters.
     * @return Number of parameters if method is valid otherwise -1.
     */

    public static int getParameterCount( Method value )
    {
        // -1 marks a null method so it is not confused with a method taking no parameters.
        int returnValue = -1;
        if ( value != null )
            returnValue = CollectionUtilities.getSize( value.getParameterTypes() );
        return returnValue;
    }

    /**
     * Gets a stack trace element off the stack trace stack.
     * 
     * @param index
     *            Integer indicating which element to retrieve.
     * @return Stack trace element or null if none found, null if index is less
     *         than zero, or index is greater than size of the array.
     */

    public static StackTraceElement getStackTraceElement( int index )
    {

        // Retrieve stack trace elements.
        StackTraceElement[] stackTrace = ( index >= 0 ) ? getStackTraceElements() : null;

        // Validate index.
        StackTraceElement returnValue = ( ( stackTrace != null ) && ( index < stackTrace.length ) ) ? stackTrace[index] : null;

        // Index 0 is the nearest frame outside this class and outside any getStackTraceElement
        // method, since getStackTraceElements drops those frames. A negative index or one past the
        // end yields null.
        return returnValue;
    }

    /**
     * Gets a stack trace element off the stack trace stack.
     * 
     * @param exclusions Element exclusions.
     * @param inclusions Element inclusions.
     * @return Stack trace element or null if none found.
     */

    public static StackTraceElement getStackTraceElement( String[] exclusions, String[] inclusions )
    {
        // Validate parameters.
        boolean nullOrEmptyExclusions = CollectionUtilities.isNullOrEmpty( exclusions );
        boolean nullOrEmptyInclusions = CollectionUtilities.isNullOrEmpty( inclusions );

        // Get StackTraceElement array.
        StackTraceElement[] stackTrace = ReflectionUtilities.getStackTraceElements();
        int length = CollectionUtilities.getSize( stackTrace );
        // Fewer than two remaining frames always yields null, even when no filters are given.
        StackTraceElement returnValue = null;

        // Validate inputs.
        if ( ( stackTrace != null ) && ( length > 1 ) )
        {
            if ( ( nullOrEmptyExclusions ) && ( nullOrEmptyInclusions ) )
            {
                // With no filters the nearest caller at index 0 is returned; with filters the
                // search starts at index 1, so the filtered path never returns the nearest caller.
                returnValue = stackTrace[0];
            }
            else
            {
                // Locate element.
                for ( int index = 1; index < length; index++ )
                {
                    StackTraceElement valueStackTraceElement = stackTrace[index];
                    if ( valueStackTraceElement != null )
                    {
                        // Get element's value.
                        String valueString = valueStackTraceElement.getClassName();
                        // A frame is taken when its class name is not matched by
                        // containsStartsWith against the exclusions, or is matched by contains
                        // against the inclusions, so an inclusion overrides an exclusion.
                        boolean include = ( !StringUtil.containsStartsWith( exclusions, valueString ) ) || ( StringUtil.contains( inclusions, valueString ) );

                        if ( include )
                        {
                            // Element found, set returnValue and break
                            // from loop.
                            returnValue = valueStackTraceElement;
                            // The first qualifying frame wins and later frames are not examined;
                            // null is returned when none qualifies.
                            break;
                        }
                    }
                }
            }
        }

        return returnValue;
    }

    /**
     * Gets an array of StackTraceElements from the StackTraceElement stack for
     * the current getStackTraceElement routine.
     * 
     * @return StackTraceElement array.
     * @see java.lang.Throwable
     */

    public static StackTraceElement[] getStackTraceElements()
    {
        // A new Throwable captures the current thread's stack without being thrown. The virtual
        // machine may omit frames, so positions in the result are not guaranteed.
        StackTraceElement[] stackTrace = ( new Throwable() ).getStackTrace();
        int length = stackTrace.length;
        List list = CollectionUtilities.getList();
        for ( int index = 0; index < length; index++ )
        {
            StackTraceElement valueStackTraceElement = stackTrace[index];
            String className = valueStackTraceElement.getClassName();
            String methodName = valueStackTraceElement.getMethodName();
            // Drops every frame of this class and every frame whose method name starts with
            // "getStackTraceElement" in any class, so a caller's own method with such a name is
            // hidden too. Remaining frames keep their order, innermost first.
            if ( !( StringUtil.isEqual( className, ( reflectionUtilitiesClass == null ? reflectionUtilitiesClass = classForName( "net.obnerel.common.ReflectionUtilities" ) : reflectionUtilitiesClass ).getName() ) || StringUtil.startsWith( methodName, "getStackTraceElement" ) ) )
                list.add( valueStackTraceElement );
        }
        // The element type is passed for the array being built, which the cast to
        // StackTraceElement[] relies on.
        StackTraceElement[] returnValue = (StackTraceElement[]) CollectionUtilities.getArray( list, ( stackTraceElementClass == null ? stackTraceElementClass = classForName( "java.lang.StackTraceElement" ) : stackTraceElementClass ) );
        return returnValue;
    }

    /**
     * Indicates if a class has a default constructor.
     * 
     * @param value Class to review constructors.
     * @return Boolean testing success or failure.
     */

    public static boolean hasDefaultConstructor( Class value )
    {
        boolean returnValue = false;
        // Only public constructors are checked, so a class whose no-argument constructor is not
        // public reports false.
        Iterator iterator = getConstructorsAsIterator( value );
        Constructor constructor = null;
        while ( iterator.hasNext() )
        {
            constructor = (Constructor) iterator.next();
            Class[] parameterTypes = constructor.getParameterTypes();
            if ( CollectionUtilities.isNullOrEmpty( parameterTypes ) )
            {
                returnValue = true;
                break;
            }
        }
        return returnValue;
    }

    /**
     * Indicates if a parent is assignable to a possible child type.
     * 
     * @param anObject Object and parent type.
     * @param aClass Class to compare against object's type.
     * @return Boolean indicating success or failure.
     */

    public static boolean isAssignableFrom( Object anObject, Class aClass )
    {
        boolean returnValue = false;
        // A null object gives false, although null is assignable to any reference type.
        if ( ( ( anObject != null ) && ( aClass != null ) ) )
        {
            Class objectClass = anObject.getClass();
            // True when the object's class is aClass itself, a subclass or an implementer; e.g. an
            // ArrayList checked against List gives true.
            returnValue = aClass.isAssignableFrom( objectClass );
        }
        return returnValue;
    }

    /**
     * Indicates if a parent is assignable to a possible child type.
     * 
     * @param objectType Object type and parent type.
     * @param possibleParentType Class to compare against object's type.
     * @return Boolean indicating success or failure.
     */

    public static boolean isAssignableFrom( Class objectType, Class possibleParentType )
    {
        boolean returnValue = false;
        if ( ( objectType != null ) && ( possibleParentType != null ) )
        {
            // The test asks whether objectType can be assigned to possibleParentType:
            // (ArrayList.class, List.class) is true, (List.class, ArrayList.class) is false.
            returnValue = possibleParentType.isAssignableFrom( objectType );
        }
        return returnValue;
    }

    /**
     * Indicates if a parent is assignable to a possible child type.
     * 
     * @param anObject Object and parent type.
     * @param className Class to compare against object's type.
     * @return Boolean indicating success or failure.
     */

    public static boolean isAssignableFrom( Object anObject, String className )
    {
        Class valueClass = ReflectionUtilities.getClass( className );
        boolean returnValue = isAssignableFrom( anObject, valueClass );
        return returnValue;
    }

    /**
     * Indicates if a parent is assignable to a possible child types parent.
     * 
     * @param object Object and parent type.
     * @param possibleParentType Class to compare against object's types parent.
     * @return Boolean indicating success or failure.
     */

    public static boolean isAssignableFromDirectly( Object object, Class possibleParentType )
    {
        Class valueClass = object != null ? object.getClass() : null;
        boolean returnValue = isAssignableFromDirectly( valueClass, possibleParentType );
        return returnValue;
    }

    /**
     * Indicates if a parent is assignable to a possible child types parent.
     * 
     * @param object Object and parent type.
     * @param className Class to compare against object's types parent.
     * @return Boolean indicating success or failure.
     */

    public static boolean isAssignableFromDirectly( Object object, String className )
    {
        Class valueClass = ReflectionUtilities.getClass( className );
        boolean returnValue = ReflectionUtilities.isAssignableFromDirectly( object, valueClass );
        return returnValue;
    }

    /**
     * Indicates if a parent is assignable to a possible child types parent.
     * 
     * @param objectType Object type and parent type.
     * @param possibleParentType Class to compare against object's types parent.
     * @return Boolean indicating success or failure.
     */

    public static boolean isAssignableFromDirectly( Class objectType, Class possibleParentType )
    {
        boolean returnValue = false;
        if ( ( objectType != null ) && ( possibleParentType != null ) )
        {
            // Only one level is checked: the direct superclass when possibleParentType is a class,
            // or the interfaces objectType declares itself when it is an interface. ArrayList is
            // direct for AbstractList and List, but not for AbstractCollection or Collection, and
            // a type is never direct for itself. getSuperclass returns null for Object, interfaces
            // and primitives, leaving a single null entry.
            Class[] parentTypes = possibleParentType.isInterface() ? objectType.getInterfaces() : new Class[] { objectType.getSuperclass() };
            returnValue = CollectionUtilities.isIn( possibleParentType, parentTypes );
        }
        return returnValue;
    }

    /**
     * Indicates if an Object is a Class.
     * 
     * @param anObject Object to compare to a type.
     * @param aClass Class to compare to Object.
     * @return Boolean indicating success or failure.
     */

    public static boolean isInstanceOf( Object anObject, Class aClass )
    {
        // Class.isInstance returns false for null, so a null object gives false without a separate
        // check.
        boolean returnValue = ( aClass != null ) ? aClass.isInstance( anObject ) : false;
        return returnValue;
    }

    /**
     * Indicates if an Object is a Class.
     * 
     * @param anObject Object to compare to a type.
     * @param classname Class to compare to Object.
     * @return Boolean indicating success or failure.
     */

    public static boolean isInstanceOf( Object anObject, String classname )
    {
        Class valueClass = ReflectionUtilities.getClass( classname );
        boolean returnValue = isInstanceOf( anObject, valueClass );
        return returnValue;
    }

    /**
     * Indicates if value is an Calendar or Date Object.
     * 
     * @param value Object to compare.
     * @return Boolean indicating success or failure.
     */

    public static boolean isDateTime( Object value )
    {
        // Subclasses count, e.g. java.sql.Timestamp is a Date; null gives false.
        boolean returnValue = value instanceof Calendar || value instanceof Date;
        return returnValue;
    }

    /**
     * Tests if a Method is abstract.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodAbstract( Method value )
    {
        boolean returnValue = value != null ? Modifier.isAbstract( value.getModifiers() ) : false;
        return returnValue;
    }

    /**
     * Tests if a Method has accessible.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodAccesible( Method value )
    {
        // isAccessible reports the flag set through setAccessible, not the declared visibility, so
        // a public method not yet made accessible reports false.
        boolean returnValue = value != null ? value.isAccessible() : false;
        return returnValue;
    }

    /**
     * Tests if a Method is final.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodFinal( Method value )
    {
        boolean returnValue = value != null ? Modifier.isFinal( value.getModifiers() ) : false;
        return returnValue;
    }

    /**
     * Tests if a Method is native.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodNative( Method value )
    {
        boolean returnValue = value != null ? Modifier.isNative( value.getModifiers() ) : false;
        return returnValue;
    }

    /**
     * Tests if a Method is private.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodPrivate( Method value )
    {
        boolean returnValue = value != null ? Modifier.isPrivate( value.getModifiers() ) : false;
        return returnValue;
    }

    /**
     * Tests if a Method is protected.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodProtected( Method value )
    {
        boolean returnValue = value != null ? Modifier.isProtected( value.getModifiers() ) : false;
        return returnValue;
    }

    /**
     * Tests if a Method is public.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodPublic( Method value )
    {
        boolean returnValue = value != null ? Modifier.isPublic( value.getModifiers() ) : false;
        return returnValue;
    }

    /**
     * Tests if a Method is static.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodStatic( Method value )
    {
        boolean returnValue = value != null ? Modifier.isStatic( value.getModifiers() ) : false;
        return returnValue;
    }

    /**
     * Tests if a Method is synchronized.
     * 
     * @param value Reference to main Method.
     * @return Boolean Indicates success or failure.
     */

    public static boolean isMethodSynchronized( Method value )
    {
        boolean returnValue = value != null ? Modifier.isSynchronized( value.getModifiers() ) : false;
        return returnValue;
    }

    /**
     * Indicates if an Object is not null and its a Class instance.
     * 
     * @param object Object to compare for non-nullness.
     * @param aClass Class to compare to Object.
     * @return Boolean indicating success or failure.
     */

    public static boolean isNonNullInstanceOf( Object object, Class aClass )
    {
        boolean returnValue = ( object != null ) && isInstanceOf( object, aClass );
        return returnValue;
    }

    /**
     * Indicates if an Object is not null and its a Class instance.
     * 
     * @param object Object to compare for non-nullness.
     * @param classname Class to compare to Object.
     * @return Boolean indicating success or failure.
     */

    public static boolean isNonNullInstanceOf( Object object, String classname )
    {
        boolean returnValue = ( object != null ) && isInstanceOf( object, classname );
        return returnValue;
    }

    /**
     * Indicates if value is a Number Object.
     * 
     * @param value Object to compare.
     * @return Boolean indicating success or failure.
     */

    public static boolean isNumber( Object value )
    {
        // Any Number subclass counts, such as BigDecimal or AtomicInteger; null gives false.
        boolean returnValue = value instanceof Number;
        return returnValue;
    }

    /**
     * Indicates if a Method contains a specified number of parameters.
     * 
     * @param method Reference to main Method.
     * @param count Count indicating number of parameters.
     * @return Boolean indicating success or failure.
     */

    public static boolean isParameterCount( Method method, int count )
    {
        // The null check keeps isParameterCount(null, -1) from returning true, since
        // getParameterCount reports -1 for null.
        boolean returnValue = method != null && count == getParameterCount( method );
        return returnValue;
    }

    /**
     * Indicates if a Method is static.
     * 
     * @param value Reference to check.
     * @return Boolean indicating success or failure
     */

    public static boolean isStatic( Method value )
    {
        boolean returnValue = false;
        if ( value != null )
        {
            int modifiers = value.getModifiers();
            returnValue = Modifier.isStatic( modifiers );
        }
        return returnValue;
    }

    /**
     * Loads a Class into a ClassLoader.
     * 
     * @param name Name of class.
     * @return Boolean indicating if class was loaded or created.
     * @see java.lang.Class
     */

    public static boolean loadClass( String name )
    {
        boolean returnValue = false;
        if ( !StringUtil.isNullOrBlank( name ) )
        {
            try
            {
                // Class.forName loads and initializes the class, running static initializers on
                // first use; true is also returned when the class was already loaded. Any failure,
                // including an error thrown by an initializer, gives false.
                Class.forName( name );
                returnValue = true;
            }
            catch ( Throwable t )
            {
                returnValue = false;
            }
        }
        return returnValue;
    }

    // Cached Class references resolved through classForName.
    static Class reflectionUtilitiesClass;
    /**
     * Filled lazily on first use without synchronization; concurrent first calls resolve the same
     * Class object, so a race only repeats the lookup.
     */
    static Class stackTraceElementClass;

    /**
     * Resolves a Class by name, rethrowing a missing class as NoClassDefFoundError.
     * 
     * @param s Class name
     * @return Class object.
     */

    static Class classForName( String s )
    {
        Class rv;
        try
        {
            rv = Class.forName( s );
        }
        catch ( ClassNotFoundException e )
        {
            // The checked ClassNotFoundException becomes an Error so the lazy lookups can sit
            // inside expressions in methods that do not declare it; both names looked up are of
            // classes present whenever this class runs.
            throw new NoClassDefFoundError( e.getMessage() );
        }
        return rv;
    }
}
