/*
 * Static helpers that turn any Throwable into an Exception or RuntimeException, format error text
 * such as length limits, messages and stack traces, and throw runtime exceptions whose text
 * MessageUtilities.getMessage builds from a class or name, an optional method name and a message,
 * message list or cause. Where a throw helper checks whether its cause already is a
 * RuntimeException, it rethrows that cause unchanged, keeping its type and stack; any other cause
 * is wrapped in a new RuntimeException with the built text and kept as its cause. The class holds
 * no state.
 */
package net.obnerel.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Collection;

import net.obnerel.common.error.ErrorHandlerImpl;
import net.obnerel.util.StringUtil;

public final class ErrorUtilities
implements Constants {
    
    
    /**
     * Static Methods.
     */
    public static Exception getException(final Throwable throwable) {

        Exception returnValue = null;

        if (throwable != null) {

            // Null stays null; an Exception comes back as the same object, while any other
            // Throwable, such as an Error, becomes a new Exception that holds only its message and
            // has no cause attached.
            if (throwable instanceof Exception) returnValue = (Exception)throwable;
            else returnValue = new Exception(throwable.getMessage());

        }

        return returnValue;

    } // End getException Method.


    /**
     * Static Methods.
     */
    public static RuntimeException getExceptionRuntime(final Throwable throwable) {

        RuntimeException returnValue = null;

        if (throwable != null) {

            // A RuntimeException passes through as the same object; a checked exception or an
            // Error is replaced by a new RuntimeException carrying its message but not the
            // original as cause.
            if (throwable instanceof RuntimeException) returnValue = (RuntimeException)throwable;
            else returnValue = new RuntimeException(throwable.getMessage());

        }

        return returnValue;

    } // End getExceptionRuntime Method.


    /**
     * Static Methods.
     */
    public static String getStringLengthError(final int maximumCharacterLength) {

        String fieldName = null;
        // A null field name makes the two-argument overload skip the prefix, so 80 yields "String
        // cannot exceed 80 characters."
        final String error = getStringLengthError(fieldName, maximumCharacterLength);
        return error;

    } // End getStringLengthError Method.


    /**
     * Static Methods.
     */
    public static String getStringLengthError(final String fieldName, final int maximumCharacterLength)  {

        String error = new StringBuffer().append("String cannot exceed ").append(maximumCharacterLength).append(SPACE).append("characters").append(PERIOD).toString();
        // The field name and a space are put in front unless StringUtil.isNullOrBlank rejects the
        // name: "Name" with 80 yields "Name String cannot exceed 80 characters."
        if (!StringUtil.isNullOrBlank(fieldName)) error = new StringBuffer().append(fieldName).append(SPACE).append(error).toString();
        return error;

    } // End getStringLengthError Method.
    
    
    /**
     * Static Methods.
     */
    public static String getStringMessage(final Throwable value) {

        // A null Throwable yields null instead of a NullPointerException; otherwise the result is
        // the Throwable's own message, which may itself be null.
        final String returnValue = value != null ? value.getMessage() : null;
        return returnValue;

    } // End getStringMessage Method.


    /**
     * Static Methods.
     */
    public static String getStringStackTrace(final Throwable value) {

        String returnValue = null;
        if (value != null) {
            // Any failure while printing or converting is swallowed, leaving the result null, the
            // same as for a null argument.
            try {
                final ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
                final PrintWriter printWriter = new PrintWriter(outputstream); 
                value.printStackTrace(printWriter);
                // A PrintWriter built over an OutputStream buffers characters internally, so
                // without this flush the byte buffer could still be empty when it is read.
                printWriter.flush();
                returnValue = IOUtilities.getString(outputstream);
            } catch (Throwable t) { }
        }

        return returnValue;

    } // End getStringStackTrace Method.
    
    
    /**
     * Static Methods.
     */
    public static void throwException(final Throwable throwable)
    throws Exception {

        // Does nothing for null; otherwise throws the throwable itself when it is an Exception, or
        // a message-only Exception built from it.
        if (throwable != null) {
            final Exception returnValue = getException(throwable);
            throw returnValue;
        }

    } // End throwException Method.


    public static void throwExceptionRuntime(final String message) {

        // Throws every time, with no cause attached.
        final RuntimeException throwValue  = new RuntimeException(message);
        throw throwValue;

    } // End throwExceptionRuntime Method.


    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final Throwable throwable)
    throws RuntimeException {

        // Null is ignored; any other value goes through getExceptionRuntime, so a checked cause is
        // replaced by a new RuntimeException that keeps only its message.
        if (throwable != null) {
            final RuntimeException returnValue = getExceptionRuntime(throwable);
            throw returnValue;
        }

    } // End throwExceptionRuntime Method.


    /**
     * This and the plain class-based and name-based overloads below share one pattern:
     * MessageUtilities.getMessage builds the text and a new RuntimeException without a cause is
     * thrown.
     */
    @SuppressWarnings("unchecked")
    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final Class valueClass, final Collection messages) {

        final String valueString = MessageUtilities.getMessage(valueClass, messages);
        throw new RuntimeException(valueString);

    } // End throwExceptionRuntime Method.



    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final String constructorName, final Collection messages) {

        final String valueString = MessageUtilities.getMessage(constructorName, messages);
        throw new RuntimeException(valueString);

    } // End throwExceptionRuntime Method.



    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final Class valueClass, final String message) {

        final String valueString = MessageUtilities.getMessage(valueClass, message);
        throw new RuntimeException(valueString);
    } // End throwExceptionRuntime Method.



    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final String constructorName, final String message) {

        final String valuestring = MessageUtilities.getMessage(constructorName, message);
        throw new RuntimeException(valuestring);

    } // End throwExceptionRuntime Method.



    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final Class valueClass, final Throwable throwable) {

        // The throwable is never rethrown or attached here; only the text MessageUtilities builds
        // from it reaches the caller.
        final String valuestring = MessageUtilities.getMessage(valueClass, throwable);
        throw new RuntimeException(valuestring);

    } // End throwExceptionRuntime Method.



    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final String constructorName, final Throwable cause) {

        final RuntimeException throwValue;
        // A RuntimeException cause is rethrown as is; anything else, null included, is wrapped
        // with the built text and kept as the cause, so getCause returns it.
        if (cause != null && cause instanceof RuntimeException) {
            throwValue = (RuntimeException)cause;
        } else {
            final String valuestring = MessageUtilities.getMessage(constructorName, cause);  
            throwValue = new RuntimeException(valuestring, cause);
        }
        throw throwValue;

    } // End throwExceptionRuntime Method.


    @SuppressWarnings("unchecked")
    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final Class valueClass, 
                                             final String methodName, 
                                             final String message) {

        final String valuestring = MessageUtilities.getMessage(valueClass, methodName, message);
        throw new RuntimeException(valuestring);

    } // End throwExceptionRuntime Method.


    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final String className, final String methodName, final String message) {

        final String valuestring = MessageUtilities.getMessage(className, methodName, message);
        throw new RuntimeException(valuestring);

    } // End throwExceptionRuntime Method.


    @SuppressWarnings("unchecked")
    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final Class valueClass, final String methodName, final String message, final Throwable cause) {

        final RuntimeException throwValue;

        if (cause != null && cause instanceof RuntimeException) {
            throwValue = (RuntimeException)cause;
        } else {
            // The message and the cause go into one collection, message first, so a single
            // MessageUtilities.getMessage call formats both with the class and method name.
            final Collection messages = CollectionUtilities.getList();
            messages.add(message);
            messages.add(cause);
            final String valuestring = MessageUtilities.getMessage(valueClass, methodName, messages); 
            throwValue = new RuntimeException(valuestring, cause);
        }
        throw throwValue;

    } // End throwExceptionRuntime Method.


    @SuppressWarnings("unchecked")
    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final Class valueClass, final String methodName, final Throwable cause) {

        final RuntimeException throwValue;

        if (cause != null && cause instanceof RuntimeException) {
            throwValue = (RuntimeException)cause;
        } else {
            // Same rethrow-or-wrap rule as the name-based overloads, with the method name added to
            // the built text.
            final String valuestring = MessageUtilities.getMessage(valueClass, methodName, cause);    
            throwValue = new RuntimeException(valuestring, cause);
        }

        throw throwValue;

    } // End throwExceptionRuntime Method.


    @SuppressWarnings("unchecked")
    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final String className, final String methodName, final Throwable cause) {

        final RuntimeException throwValue;
        if (cause != null && cause instanceof RuntimeException) {
            throwValue = (RuntimeException)cause;
        } else {
            final String valuestring = MessageUtilities.getMessage(className, methodName, cause);    
            throwValue = new RuntimeException(valuestring, cause);
        }

        throw throwValue;

    } // End throwExceptionRuntime Method.


    @SuppressWarnings("unchecked")
    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final String className, final String methodName, final String message, final Throwable throwable) {

        final RuntimeException throwValue;

        if (throwable != null && throwable instanceof RuntimeException) {
            throwValue = (RuntimeException)throwable;
        } else {
            // The message and the throwable go into one collection, message first, mirroring the
            // class-based four-argument overload above.
            final Collection messages = CollectionUtilities.getList();
            messages.add(message);
            messages.add(throwable);
            final String valuestring = MessageUtilities.getMessage(className, methodName, messages); 
            throwValue = new RuntimeException(valuestring, throwable);
        }

        throw throwValue;

    } // End throwExceptionRuntime Method.



    @SuppressWarnings("unchecked")
    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final Class valueClass, final String methodName, final Collection messages) {

        // No cause is involved, so the thrown exception carries only the formatted text.
        final String message = MessageUtilities.getMessage(valueClass, methodName, messages);
        throw new RuntimeException(message);

    } // End throwExceptionRuntime Method.


    /**
     * Static Methods.
     */
    public static void throwExceptionRuntime(final String className, final String methodName, final Collection messages) {

        final String message = MessageUtilities.getMessage(className, methodName, messages);
        throw new RuntimeException(message);

    } // End throwExceptionRuntime Method.
    
    
    /**
     * Static Methods.
     */
    public static ErrorHandlerImpl getErrorHandler() {

        // A new handler is created on each call, so callers never share one instance.
        final ErrorHandlerImpl returnValue = new ErrorHandlerImpl();
        return returnValue;
        
    } // End getErrorHandler Method.
    

} // End ErrorUtilities Class.
