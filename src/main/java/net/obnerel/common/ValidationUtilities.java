package net.obnerel.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.obnerel.util.StringUtil;

/**
 * <p>
 * Methods involved with preforming validation.
 * </p>
 */

public final class ValidationUtilities implements Constants
{

    /** Name of this class. */
    private static final String CLASS_NAME = "ValidationUtilities";

    /**
     * Lists the three shapes validateZipCode accepts. It is always added after any null or blank
     * message.
     */
    private static final String ERROR_INVALID_ZIP_CODE = "String ZipCode must be XXXXX, XXXXXXXXX, or XXXXX-XXXX where X is an integer value between 0 and 9.";

    /**
     * Shared by both checkOutOfBounds overloads.
     */
    private static final String ERROR_OUT_OF_BOUNDS = "The index is out of bounds.";

    /**
     * Add a message to the (list of messages) collection. This message indicates that the value
     * passed to a method was null.
     */
    public static void addNullInputMessage(final String validationClassName, final List messages)
    {
        // Construct the String.
        final String message = new StringBuffer().append(validationClassName).append(
                " cannot be null.").toString();

        // Add the String to the messages.
        if (messages != null)
        {
            // A null list is skipped without error, although the message is still built first. A
            // null class name produces "null cannot be null.", because StringBuffer.append writes
            // "null" for a null String.
            messages.add(message);
        }
    }

    /** Check to make sure that a String is not null and not blank. */
    public static void checkBlankOrNull(final String value)
    {
        // Check, throw exception.
        final boolean isNullOrBlank = StringUtil.isNullOrBlank(value);
        if (isNullOrBlank)
        {
            // The message is fixed and carries no class or method name, unlike
            // validateNonEmptyString.
            throw new IllegalArgumentException("String cannot be null or blank.");
        }
    }

    public static void checkOutOfBounds(final Collection arrayOfObject, final int index)
    {
        // Check inviariant, throw exception.
        final boolean isValidIndex = !CollectionUtilities.isOutOfBounds(arrayOfObject, index);
        if (!isValidIndex)
        {
            // The same fixed message is used by both overloads and does not include the
            // collection, the array or the index.
            throw new IllegalArgumentException(ERROR_OUT_OF_BOUNDS);
        }
    }

    public static void checkOutOfBounds(final Object[] arrayOfObject, final int index)
    {
        // Check inviariant, throw exception.
        final boolean isValidIndex = !CollectionUtilities.isOutOfBounds(arrayOfObject, index);
        if (!isValidIndex)
        {
            throw new IllegalArgumentException(ERROR_OUT_OF_BOUNDS);
        }
    }

    /**
     * Derive the name of the Validator class for a validation class. This routine assumes that the
     * validation class and it's validator share the same package.
     * 
     * @param validationClassName
     *            The simple name of the Validation class.
     * @return
     *         <p>
     *         The name of the validator class.
     *         </p>
     */
    public static String getValidatorClassName(final String validationClassName)
    {
        // A plain suffix is appended, e.g. "Address" gives "AddressValidator". No package prefix
        // is added, and the method doc assumes the validator shares the validation class's
        // package.
        final String validationMethodName = new StringBuffer().append(validationClassName).append(
                "Validator").toString();

        return validationMethodName;
    }

    /**
     * Construct the name of the validation method for a given class name.
     * 
     * @param validationClassName
     *            The name of the class to be validated.
     * @return
     *         <p>
     *         The name of the validation method for a given class.
     *         </p>
     */
    public static String getValidationMethodName(final String validationClassName)
    {
        // For example, "Address" gives ".Validate(Address)". The leading dot matches the form of
        // the other method names built in this class.
        final String validationMethodName = new StringBuffer().append(".Validate(").append(
                validationClassName).append(")").toString();

        return validationMethodName;
    }

    /**
     * Determine if an index is valid for a given collection.
     * 
     * @param startIndex
     *            The index to be checked.
     * @param collection
     *            The collection to be used.
     * @return
     *         <p>
     *         True if the startIndex is valid, otherwise false.
     *         </p>
     */
    public static boolean isValidIndex(final int startIndex, final Collection collection)
    {
        // Obtain the size of the array.
        final int length = collection != null ? collection.size() : 0;

        // Call the more specific form of the method.
        final boolean returnValue = isValidIndex(startIndex, length);

        // A null collection counts as length 0, so every index is reported invalid rather than
        // causing an exception.
        return returnValue;
    }

    /**
     * Determine if an index is valid for a given length.
     * 
     * @param index
     *            The index to be checked.
     * @param length
     *            The length of the collection to be used.
     * @return
     *         <p>
     *         True if the index is valid, otherwise false.
     *         </p>
     */
    public static boolean isValidIndex(final int index, final int length)
    {
        // Determine validity of the index.
        final boolean returnValue = length > 0 && index >= 0 && index < length;

        // The valid range is 0 through length - 1. For length 3, indices 0, 1 and 2 pass, and -1
        // and 3 fail. A length of zero or less rejects every index.
        return returnValue;
    }

    /**
     * Determine if an index is valid for a given array.
     * 
     * @param startIndex
     *            The index to be checked.
     * @param array
     *            The array to be used.
     * @return
     *         <p>
     *         True if the startIndex is valid, otherwise false.
     *         </p>
     */
    public static boolean isValidIndex(final int startIndex, final Object[] array)
    {
        // Obtain the size of the array.
        final int length = array != null ? array.length : 0;

        // Call the more specific form of the method.
        final boolean returnValue = isValidIndex(startIndex, length);

        // A null array counts as length 0, so every index is reported invalid rather than causing
        // an exception.
        return returnValue;
    }

    /**
     * Determine if an int is a valid port. Valid port numbers are values that fall in the range of
     * 0 through 65535.
     * 
     * @param value
     *            The value to be tested.
     * @return
     *         <p>
     *         True if the value falls into a valid port range, otherwise false.
     *         </p>
     */
    public static boolean isValidPort(final int value)
    {
        // Port numbers are valid if they are between 0 and 65535.
        final boolean returnValue = (0 <= value && value <= 65535);

        // Both ends are inclusive: 0 and 65535 pass, while -1 and 65536 fail.
        return returnValue;
    }

    /**
     * Throw an instance of IllegalArguementException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param messages
     *            A list of messages associated with the Exception. This value may be null.
     */
    public static void throwIllegalArguementException(final Class valueClass,
            final Collection messages)
    {
        // /Derive the method name and messages.
        final String valueString = MessageUtilities.getMessage(valueClass, messages);

        // Throw the exception.
        throw new IllegalArgumentException(valueString);
    }

    /**
     * Throw an instance of IllegalArguementException for the class name passed in.
     * 
     * @param constructorName
     *            The name of the class that is throwing the Exception. Must not be null.
     * @param messages
     *            A list of messages associated with the Exception. This value may be null.
     */
    public static void throwIllegalArguementException(final String constructorName,
            final Collection messages)
    {
        // Derive the method name and messages.
        final String valueString = MessageUtilities.getMessage(constructorName, messages);

        // Throw the exception.
        throw new IllegalArgumentException(valueString);
    }

    /**
     * Throw an instance of IllegalArguementException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     */
    public static void throwIllegalArguementException(final Class valueClass, final String message)
    {
        // Get the value.
        final String valueString = MessageUtilities.getMessage(valueClass, message);

        // Throw the Exception.
        throw new IllegalArgumentException(valueString);
    }

    /**
     * Throw an instance of IllegalArguementException for the class name passed in.
     * 
     * @param constructorName
     *            The name of the class that is throwing the Exception.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     */
    public static void throwIllegalArguementException(final String constructorName,
            final String message)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(constructorName, message);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param throwable
     *            An Exception or Error that should be included in the message. This value may be
     *            null, and will be ignored.
     */
    public static void throwIllegalArguementException(final Class valueClass,
            final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(valueClass, throwable);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class name passed in.
     * 
     * @param constructorName
     *            The name of the class that is throwing the Exception.
     * @param throwable
     *            An Exception or Error that should be included in the message. This value may be
     *            null, and will be ignored.
     */
    public static void throwIllegalArguementException(final String constructorName,
            final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(constructorName, throwable);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     */
    public static void throwIllegalArguementException(final Class valueClass,
            final String methodName, final String message)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(valueClass, methodName, message);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class name passed in.
     * 
     * @param className
     *            The name of the class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     */
    public static void throwIllegalArguementException(final String className,
            final String methodName, final String message)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(className, methodName, message);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class name passed in.
     * 
     * @param classname
     *            The name of the class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     * @param throwable
     *            An Exception or Error that should be included in the message.
     */
    public static void throwIllegalArguementException(final String classname,
            final String methodName, final String message, final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(classname, methodName, message,
                throwable);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param message
     *            A single message. This value may be null.
     * @param throwable
     *            An Exception or Error that should be included in the message.
     */
    public static void throwIllegalArguementException(final Class valueClass,
            final String methodName, final String message, final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(valueClass, methodName, message,
                throwable);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param throwable
     *            An Exception or Error that should be included in the message. This value may be
     *            null, and will be ignored.
     */
    public static void throwIllegalArguementException(final Class valueClass,
            final String methodName, final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(valueClass, methodName, throwable);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class name passed in.
     * 
     * @param className
     *            The name of the class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param throwable
     *            An Exception or Error that should be included in the message. This value may be
     *            null, and will be ignored.
     */
    public static void throwIllegalArguementException(final String className,
            final String methodName, final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(className, methodName, throwable);

        // Throw the Exception.
        throw new IllegalArgumentException(valuestring);
    }

    /**
     * Throw an instance of IllegalArguementException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param messages
     *            A list of messages associated with the Exception. This value may be null, and will
     *            be ignored.
     */
    public static void throwIllegalArguementException(final Class valueClass,
            final String methodName, final Collection messages)
    {
        // Construct the Exception message.
        final String message = MessageUtilities.getMessage(valueClass, methodName, messages);

        // Throw the Exception.
        throw new IllegalArgumentException(message);
    }

    /**
     * Throw an instance of IllegalArguementException for the class name passed in.
     * 
     * @param className
     *            The name of the class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param messages
     *            A list of messages associated with the Exception. This value may be null.
     */
    public static void throwIllegalArguementException(final String className,
            final String methodName, final Collection messages)
    {
        // Construct the Exception message.
        final String message = MessageUtilities.getMessage(className, methodName, messages);

        // Throw the Exception.
        throw new IllegalArgumentException(message);
    }

    /**
     * Throw an instance of IllegalStateException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param messages
     *            A list of messages associated with the Exception. This value may be null, and will
     *            be ignored.
     */
    public static void throwIllegalStateException(final Class valueClass,
            final Collection messages)
    {
        // Derive the method name and messages.
        final String valueString = MessageUtilities.getMessage(valueClass, messages);

        // Throw the exception.
        throw new IllegalStateException(valueString);
    }

    /**
     * Throw an instance of IllegalStateException for the class name passed in.
     * 
     * @param constructorName
     *            The name of the class that is throwing the Exception. Must not be null.
     * @param messages
     *            A list of messages associated with the Exception. This value may be null.
     */
    public static void throwIllegalStateException(final String constructorName,
            final Collection messages)
    {
        // Derive the method name and messages.
        final String valueString = MessageUtilities.getMessage(constructorName, messages);

        // Throw the exception.
        throw new IllegalStateException(valueString);
    }

    /**
     * Throw an instance of IllegalStateException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     */
    public static void throwIllegalStateException(final Class valueClass, final String message)
    {
        // Get the value.
        final String valueString = MessageUtilities.getMessage(valueClass, message);

        // Throw the Exception.
        throw new IllegalStateException(valueString);
    }

    /**
     * Throw an instance of IllegalStateException for the class name passed in.
     * 
     * @param constructorName
     *            The name of the class that is throwing the Exception.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     */
    public static void throwIllegalStateException(final String constructorName,
            final String message)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(constructorName, message);

        // Throw the Exception.
        throw new IllegalStateException(valuestring);
    }

    /**
     * Throw an instance of IllegalStateException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param throwable
     *            An Exception or Error that should be included in the message. This value may be
     *            null, and will be ignored.
     */
    public static void throwIllegalStateException(final Class valueClass,
            final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(valueClass, throwable);

        // Throw the Exception.
        throw new IllegalStateException(valuestring);
    }

    /**
     * Throw an instance of IllegalStateException for the class name passed in.
     * 
     * @param constructorName
     *            The name of the class that is throwing the Exception.
     * @param throwable
     *            An Exception or Error that should be included in the message. This value may be
     *            null, and will be ignored.
     */
    public static void throwIllegalStateException(final String constructorName,
            final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(constructorName, throwable);

        // Throw the Exception.
        throw new IllegalStateException(valuestring);
    }

    /**
     * Throw an instance of IllegalStateException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     */
    public static void throwIllegalStateException(final Class valueClass,
            final String methodName, final String message)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(valueClass, methodName, message);

        // Throw the Exception.
        throw new IllegalStateException(valuestring);
    }

    /**
     * Throw an instance of IllegalStateException for the class name passed in.
     * 
     * @param className
     *            The name of the class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param message
     *            A single message. This value may be null, and will be ignored.
     */
    public static void throwIllegalStateException(final String className,
            final String methodName, final String message)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(className, methodName, message);

        // Throw the Exception.
        throw new IllegalStateException(valuestring);
    }

    /**
     * Throw an instance of IllegalStateException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param throwable
     *            An Exception or Error that should be included in the message. This value may be
     *            null, and will be ignored.
     */
    public static void throwIllegalStateException(final Class valueClass,
            final String methodName, final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(valueClass, methodName, throwable);

        // Throw the Exception.
        throw new IllegalStateException(valuestring);
    }

    /**
     * Throw an instance of IllegalStateException for the class name passed in.
     * 
     * @param className
     *            The name of the class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param throwable
     *            An Exception or Error that should be included in the message. This value may be
     *            null, and will be ignored.
     */
    public static void throwIllegalStateException(final String className,
            final String methodName, final Throwable throwable)
    {
        // Get the value.
        final String valuestring = MessageUtilities.getMessage(className, methodName, throwable);

        // Throw the Exception.
        throw new IllegalStateException(valuestring);
    }

    /**
     * Throw an instance of IllegalStateException for the class type passed in.
     * 
     * @param valueClass
     *            The type of class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param messages
     *            A list of messages associated with the Exception. This may be and empty list.
     */
    public static void throwIllegalStateException(final Class valueClass,
            final String methodName, final Collection messages)
    {
        // Construct the Exception message.
        final String message = MessageUtilities.getMessage(valueClass, methodName, messages);

        // Throw the Exception.
        throw new IllegalStateException(message);
    }

    /**
     * Throw an instance of IllegalStateException for the class name passed in.
     * 
     * @param className
     *            The name of the class that is throwing the Exception.
     * @param methodName
     *            The name of the method that is throwing the Exception. This value may be null.
     * @param messages
     *            A list of messages associated with the Exception. This value may be null.
     */
    public static void throwIllegalStateException(final String className,
            final String methodName, final Collection messages)
    {
        // Construct the Exception message.
        final String message = MessageUtilities.getMessage(className, methodName, messages);

        // Throw the Exception.
        throw new IllegalStateException(message);
    }

    /**
     * Validate a list of messages. If the list of messages is not null or empty, then the
     * validation fails. The list of messages will be used to create a string, which wil be passed
     * into an exception thrown by this method.
     * 
     * @param className
     *            The name of the class where the failed validation check occurred.
     * @param methodName
     *            The name of the method where the failed vallidation check occurred.
     * @param messages
     *            A list of error messages.
     */
    public static void validate(final String className, final String methodName,
            final List messages)
    {
        // Determine validation condition.
        final boolean isNullOrEmpty = CollectionUtilities.isNullOrEmpty(messages);

        // If the condition fails, then throw an exception.
        if (!isNullOrEmpty)
        {
            // Construct the message for the exception.
            final String message = MessageUtilities.getMessage(className, methodName, messages);

            // Throw the exception...
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Perform a class inheritance check for an object or class. The object's class (or class) must
     * be assignable to the parent type.
     * 
     * @param testObject
     *            The object to be tested.
     * @param parentType
     *            The parent type.
     */
    public static void validateClassInheritance(final Object testObject, final Class parentType)
    {
        // Obtain the class, if the object isn't null.
        final Class valueClass = (testObject != null ? testObject.getClass() : null);

        // Make sure a valid object or class was passed in.
        if (valueClass == null)
        {
            final String methodName = ".validateClassInheritance(Object,Class)";
            final String message = "Object cannot be null.";
            // This always throws, so the else branch is the only path to the Class overload. A
            // null object is always an error here, while a null parentType is let through by the
            // Class overload without any check.
            ValidationUtilities.throwIllegalArguementException(ValidationUtilities.class,
                    methodName, message);
        }
        // Otherwise call the more specific validate method.
        else
        {
            // The runtime class is passed, so an instance is judged by its actual class, not by
            // the type of the reference that held it.
            ValidationUtilities.validateClassInheritance(valueClass, parentType);
        }
    }

    /**
     * Perform a class inheritance check for an object or class. The object's class (or class) must
     * be assignable to the parent type.
     * 
     * @param testType
     *            The test type in question.
     * @param parentType
     *            The parent type for the class.
     */
    public static void validateClassInheritance(final Class testType, final Class parentType)
    {
        // Only attempt inheritance validation if:
        // 1) A valid test type was passed in.
        // and
        // 2) A valid parent type was passed in.
        if (testType != null && parentType != null)
        {
            // Determine validity of the inheritance state.
            final boolean isValid = ReflectionUtilities.isAssignableFrom(testType, parentType);

            // Throw exception if unsuccessful.
            if (!isValid)
            {
                final String methodName = ".validationClassInhertiance(Class testType, Class parentType)";
                // Both getName() calls sit inside the null check above, so neither testType nor
                // parentType can be null here. Both come out as fully qualified class names.
                final String message = new StringBuffer().append("Class, ").append(testType.getName()).append(
                        ", is not assignable from ").append(parentType.getName()).toString();
                // Always throws when the types are not assignable. When either type is null, the
                // method returns without any check.
                ValidationUtilities.throwIllegalArguementException(ValidationUtilities.class,
                        methodName, message);
            }
        }
    }

    /**
     * Validate a string by guaranteeing that it's not null and not blank.
     * 
     * @param aClass
     *            The class associated with the client.
     * @param methodName
     *            The name of the method associated with the client.
     * @param value
     *            The String to be validated.
     * @throws IllegalArgumentException
     *             If the string is null or blank.
     */
    public static void validateNonEmptyString(final Class aClass, final String methodName,
            final String value)
    {
        // Make sure the value is not null or blank.
        final boolean isNullOrBlank = StringUtil.isNullOrBlank(value);

        // Check invariant condition, throw exception...
        if (isNullOrBlank)
        {
            final String message = "String cannot be null or blank.";
            // aClass and methodName go into the message exactly as passed. No default names are
            // substituted here, unlike validatePort.
            ValidationUtilities.throwIllegalArguementException(aClass, methodName, message);
        }
    }

    /**
     * Validate an integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param value
     *            The value to be validated.
     */
    public static void validatePort(final int value)
    {
        // Call the more specific form of the validate method.
        final String classname = null;
        final String methodname = null;
        // Both names are null, so on failure the int form falls back to this class's name and its
        // own method signature in the message.
        ValidationUtilities.validatePort(classname, methodname, value);
    }

    /**
     * Validate an integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param valueClass
     *            Not used; the name of this class is used instead.
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(final Class valueClass, final int port)
    {
        // Call the more specific form of the validate method.
        final String constructorName = ReflectionUtilities.getNameOfClass(ValidationUtilities.class);
        // valueClass is never read. The name of this class is passed as the constructorName, which
        // the next overload uses as the method name alongside a null class name.
        ValidationUtilities.validatePort(constructorName, port);
    }

    /**
     * Validate an integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param constructorName
     *            The name used as the method name in the exception message.
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(final String constructorName, final int port)
    {
        // Call the more specific form of the validate method.
        final String classname = null;
        // The class name is null but the method name is set. The default-name fallback then
        // applies only if constructorName is also null or blank; otherwise the message carries a
        // null class name.
        ValidationUtilities.validatePort(classname, constructorName, port);
    }

    /**
     * Validate an integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param valueClass
     *            Not used; the name of this class is used instead.
     * @param methodname
     *            The name of the method associated with the client.
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(final Class valueClass, final String methodname, final int port)
    {
        // Call the more specific form of the validate method.
        final String classname = ReflectionUtilities.getNameOfClass(ValidationUtilities.class);
        // valueClass is never read, so the error always names this class rather than the caller's
        // class.
        ValidationUtilities.validatePort(classname, methodname, port);
    }

    /**
     * Validate an integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param classname
     *            The name of the class associated with the client.
     * @param methodname
     *            The name of the method associated with the client.
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(String classname, String methodname, final int port)
    {
        // Make sure the value is between 0 to 65535.
        final boolean isValidPort = ValidationUtilities.isValidPort(port);

        // Check invariant condition, throw exception...
        if (!isValidPort)
        {
            // This is a cheat. If both parameters are null, then
            // this method is using the default (this) class to
            // create a methodname.
            if (StringUtil.isNullOrBlank(classname) && StringUtil.isNullOrBlank(methodname))
            {
                // The default names are used only when both class name and method name are null or
                // blank. If just one is given, the other goes into the message exactly as passed,
                // null included.
                classname = ReflectionUtilities.getNameOfClass(ValidationUtilities.class);
                // This method name is written by hand, so it has to be kept in step with this
                // method's signature.
                methodname = ".validatePort(String,String,int)";
            }
            // Get the message and throw the exception.
            final String message = "Valid values of int are 0 through 65535.";
            // Always throws, so an out-of-range port never returns from this method.
            ValidationUtilities.throwIllegalArguementException(classname, methodname, message);
        }
    }

    /**
     * Validate an Integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(final Integer port)
    {
        // Call the more specific form of the validate method.
        final String classname = null;
        final String methodname = null;
        // With both names null, a null port throws "Integer cannot be null." with null names. The
        // default-name fallback only exists in the int form and is reached only for a non-null
        // port.
        ValidationUtilities.validatePort(classname, methodname, port);
    }

    /**
     * Validate an Integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param valueClass
     *            Not used; the name of this class is used instead.
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(final Class valueClass, final Integer port)
    {
        // Call the more specific form of the validate method.
        final String constructorName = ReflectionUtilities.getNameOfClass(ValidationUtilities.class);
        // valueClass is never read. This class's name becomes the method name in any message, the
        // same as the int overload.
        ValidationUtilities.validatePort(constructorName, port);
    }

    /**
     * Validate an Integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param constructorName
     *            The name used as the method name in the exception message.
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(final String constructorName, final Integer port)
    {
        // Call the more specific form of the validate method.
        final String classname = null;
        // A null port skips the default-name fallback, so its message carries a null class name
        // together with constructorName.
        ValidationUtilities.validatePort(classname, constructorName, port);
    }

    /**
     * Validate an Integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param valueClass
     *            Not used; the name of this class is used instead.
     * @param methodname
     *            The name of the method associated with the client.
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(final Class valueClass, final String methodname,
            final Integer port)
    {
        // Call the more specific form of the validate method.
        final String classname = ReflectionUtilities.getNameOfClass(ValidationUtilities.class);
        // valueClass is never read. Only an out-of-range int reaches the default-name fallback,
        // and with classname set here that fallback never applies.
        ValidationUtilities.validatePort(classname, methodname, port);
    }

    /**
     * Validate an Integer value as a valid port. Valid port numbers are values that fall in the
     * range of 0 through 65535.
     * 
     * @param classname
     *            The name of the class associated with the client.
     * @param methodname
     *            The name of the method associated with the client.
     * @param port
     *            The value to be validated.
     */
    public static void validatePort(String classname, String methodname, final Integer port)
    {
        // Make sure the value is not null.
        if (port != null)
        {
            // Augment the validity check by making sure integer is valid port.
            final int valueInt = port.intValue();

            // Otherwise, drill down to the more specific forom of the
            // method.
            ValidationUtilities.validatePort(classname, methodname, valueInt);
        }
        // The value is null, throw exception...
        else
        {
            final String message = "Integer cannot be null.";
            // The names are passed on as given, with no default substituted, so a null port from
            // the no-name overloads yields a message with null names.
            ValidationUtilities.throwIllegalArguementException(classname, methodname, message);
        }
    }

    /**
     * Validate rules for ZipCode. Validates that the entered text is a valid United States Zip
     * Code. This method accepts the following values: XXXXX, XXXXX-XXXX, XXXXXXXXX where X is
     * digit. Parameters: value - The value validation is being performed on.
     */
    public static void validateZipCode(final String value)
    {
        // Collects the messages in order. On success nothing is added and the list is discarded.
        final List messages = new ArrayList();
        // Starts true and only ever moves to false. The single check at the end then throws once
        // for any failure.
        boolean returnValue = true;

        // Check if it's null or blank
        if (StringUtil.isNullOrBlank(value))
        {
            // A null or blank value gets this message and also the general zip code message added
            // at the end, so that exception carries two messages in this order.
            messages.add("String cannot be null or blank.");
            returnValue = false;
        }
        // Otherwise, continue validation..
        else
        {
            // A separate local lets the hyphen be stripped without reassigning the final
            // parameter.
            String valueString = value;
            // The length is taken before any hyphen is removed, and the checks below depend on
            // that original length, not on the length after stripping.
            final int length = valueString.length();

            // A ten-character value is only accepted in the XXXXX-XXXX form. The hyphen must sit
            // at index 5, so "12345-6789" passes this step while "1234-56789" or "123456789X" sets
            // returnValue to false.
            if (length == 10)
            {
                // charAt(5) cannot go out of range here, because this branch only runs when the
                // length is 10.
                if ('-' == valueString.charAt(5))
                {
                    // Dropping the hyphen leaves nine characters, e.g. "12345-6789" becomes
                    // "123456789", so the digit check below sees the same shape as the nine-digit
                    // form. The local length still holds 10, which is why 10 stays in the length
                    // test below.
                    valueString = new StringBuffer().append(valueString.substring(0, 5)).append(
                            valueString.substring(6)).toString();
                }
                else
                {
                    returnValue = false;
                }
            }

            // The returnValue guard keeps a ten-character value with a misplaced hyphen away from
            // the digit check, and any length other than 5, 9 or 10 falls to the else branch.
            if (returnValue && (length == 5 || length == 9 || length == 10))
            {
                // The value counts as valid exactly when each character is a digit 0-9.
                returnValue = valueString.matches("[0-9]+");
            }
            // Any other length is not a valid zip code.
            else
            {
                // Reached both for a wrong length and for a ten-character value whose hyphen check
                // already set returnValue to false.
                returnValue = false;
            }
        }

        // If there were errors, throw an exception.
        if (!returnValue)
        {
            // The class name goes in as a literal string, not from ReflectionUtilities as in
            // validatePort. The method name starts with a space rather than the dot used by the
            // other method names in this class.
            final String METHOD_NAME = " validateZipCode(String)";
            // Added last, after any null or blank message, so it is always the final entry in the
            // list.
            messages.add(ValidationUtilities.ERROR_INVALID_ZIP_CODE);
            // Always throws IllegalArgumentException, so an invalid zip code never returns
            // normally from this method.
            ValidationUtilities.throwIllegalArguementException("ValidationUtilities",
                    METHOD_NAME, messages);
        }
    }

}
