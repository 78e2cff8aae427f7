/*
 * Builds one-string messages for exceptions and logs from an optional bracketed timestamp, a class
 * name, a method or constructor name and a collection of message parts. Each getMessage overload
 * either fills a default (includeDateTime false, a null name), wraps a single String or Throwable
 * in a list, or turns a Class into its name through ReflectionUtilities.getNameOfClass, and then
 * delegates until it reaches the (String, String, Collection, boolean) overload, which alone does
 * the formatting. The class keeps no mutable state. The ERROR_ constants are fixed texts that
 * callers can hand in as message parts.
 */
package net.obnerel.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.obnerel.util.StringUtil;

/**
 * The purpose of this class is to construct messages for exceptions and logs.
 */
public class MessageUtilities
    implements Constants
{
    /**
     * The first three texts start in lower case and have no subject, unlike the later constants,
     * which are whole sentences.
     */
    public static final String ERROR_CANNOT_BE_NULL           = "cannot be null.";
    public static final String ERROR_CANNOT_BE_NULL_OR_BLANK  = "cannot be null or blank.";
    public static final String ERROR_CANNOT_BE_NULL_OR_EMPTY  = "cannot be null or empty.";
    public static final String ERROR_FILE_CREATION            = "File could not be created.";
    public static final String ERROR_FILE_IS_DIRECTORY        = "File cannot be a directory.";
    public static final String ERROR_FILE_IS_MISSING          = "File does not exist.";
    public static final String ERROR_FILE_READ                = "File could not be read.";
    public static final String ERROR_FILE_WRITE               = "File could not be written to.";
    public static final String ERROR_NULL_ELEMENT             = "Element cannot be null.";
    public static final String ERROR_NULL_FILE                = "File cannot be null.";
    public static final String ERROR_NULL_CLASS               = "Class cannot be null or blank.";
    public static final String ERROR_NULL_CLASS_LOADER        = "ClassLoader cannot be null or blank.";
    public static final String ERROR_NULL_COLLECTION          = "Collection cannot be null or empty.";
    public static final String ERROR_NULL_CONNECTION          = "Connection cannot be null.";
    public static final String ERROR_NULL_DATAGRAM_SOCKET     = "DatagramSocket cannot be null.";
    public static final String ERROR_NULL_INET_ADDRESS        = "InetAddress cannot be null.";
    public static final String ERROR_NULL_INPUT_STREAM        = "InputStream cannot be null.";
    public static final String ERROR_NULL_INTEGER             = "Integer cannot be null.";
    public static final String ERROR_NULL_LOGGER              = "Logger cannot be null.";
    public static final String ERROR_NULL_OBJECT              = "Object cannot be null.";
    public static final String ERROR_NULL_OUTPUT_STREAM       = "OutputStream cannot be null.";
    public static final String ERROR_NULL_SOCKET              = "Socket cannot be null.";
    public static final String ERROR_NULL_THREAD              = "Thread cannot be null.";
    public static final String ERROR_NULL_OR_BLANK_STRING     = "String cannot be null or blank.";
    public static final String ERROR_NULL_OR_BLANK_FILE_NAME  = "StringFilename cannot be null or blank.";
    public static final String ERROR_NULL_OR_EMPTY_COLLECTION = "Collection cannot be null or empty.";
    public static final String ERROR_NULL_READER              = "Reader cannot be null.";
    public static final String ERROR_NULL_URL                 = "URL cannot be null.";
    public static final String ERROR_POSITIVE_DECIMAL         = "Integer must be a decimal number.";
    public static final String ERROR_POSITIVE_INTEGER         = "Integer must be a postive number.";

    /**
     * With no class or method name, the result is just the optional timestamp followed by this one
     * message.
     */
    public static final String getMessage(final String theMessage, final boolean includeDateTime)
    {
	Collection messages = new ArrayList();
	messages.add(theMessage);

	String returnValue = getMessage(messages, includeDateTime);

	return returnValue;
    }
    
    public static final String getMessage(final Collection theMessages)
    {
        boolean includeDateTime = false;
	String returnValue = getMessage(theMessages, includeDateTime);

	return returnValue;
    }

    /**
     * The same null goes to both name slots, so the core writes no header and the message parts
     * start the output, or follow the timestamp.
     */
    public static final String getMessage(final Collection theMessages, final boolean includeDateTime)
    {
	String theValueString = null;
	String returnValue    = getMessage(theValueString, theValueString, theMessages, includeDateTime);
	
	return returnValue;
    }

    public static final String getMessage(final Class theClass, final Collection theMessages)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClass, theMessages, includeDateTime);

	return returnValue;
    }

    /**
     * The class name is put in the method-name position with NULL_STRING in the class slot. If
     * NULL_STRING is null or blank, the core formats the name like a constructor, so a name
     * without a closing ")" gets "()" added.
     */
    public static final String getMessage(final Class theClass, final Collection theMessages, final boolean includeDateTime)
    {
	String constructorName = ReflectionUtilities.getNameOfClass(theClass);
	String returnValue     = getMessage(NULL_STRING, constructorName, theMessages, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final String theConstructorName, final Collection theMessages)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theConstructorName, theMessages, includeDateTime);

	return returnValue;
    }

    /**
     * Because the class slot is null, the core treats theConstructorName as a constructor: "Foo"
     * comes out as "Foo()", while "Foo(int)" is left as it is.
     */
    public static final String getMessage(final String theConstructorName, final Collection theMessages, final boolean includeDateTime)
    {
	String theValueString = null;
	String returnValue    = getMessage(theValueString, theConstructorName, theMessages, includeDateTime);
	
	return returnValue;
    }

    public static final String getMessage(final Class theClass, final String theMessage)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClass, theMessage, includeDateTime);

	return returnValue;
    }

    /**
     * Unlike the (Class, String, Collection) overload, this one goes through the constructor-name
     * overload above, so the class name gets the constructor "()" suffix.
     */
    public static final String getMessage(final Class theClass, final String theMessage, final boolean includeDateTime)
    {
	String className = ReflectionUtilities.getNameOfClass(theClass);
	List   messages  = new ArrayList(1);

	messages.add(theMessage);

	String returnValue = getMessage(className, messages, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final String theConstructorName, final String theMessage)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theConstructorName, theMessage, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final String theConstructorName, final String theMessage, final boolean includeDateTime)
    {
	List messages = new ArrayList(1);

	messages.add(theMessage);

	String returnValue = getMessage(theConstructorName, messages, includeDateTime);
	
	return returnValue;
    }

    public static final String getMessage(final Class theClass, final String theMethodName, final Collection theMessages)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClass, theMethodName, theMessages, includeDateTime);

	return returnValue;
    }

    /**
     * The core joins the class and method names with no separator, so any dot between them must
     * already be in one of the two strings.
     */
    public static final String getMessage(final Class theClass, final String theMethodName, final Collection theMessages, final boolean includeDateTime)
    {
	String className = ReflectionUtilities.getNameOfClass(theClass);
	String returnValue = getMessage(className, theMethodName, theMessages, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final String theClassName, final String theMethodName, final Collection theMessages)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClassName, theMethodName, theMessages, includeDateTime);

	return returnValue;
    }

    /*
     * Allowed elements = StringBuffer, String and Throwable; others are skipped
     */
    public static final String getMessage(final String theClassName, final String theMethodName, final Collection theMessages, final boolean includeDateTime)
    {
	// The result starts as "" and the parts are appended in a fixed order: timestamp, class name,
	// method name, message parts. If every part is absent, the empty string is returned.
	String  message           = "";
	// A blank name counts as absent, the same as null, so "  " adds nothing to the header.
	boolean classNameIsPresent = (StringUtil.isNullOrBlank(theClassName) == false);
	boolean methodNameisPresent = (StringUtil.isNullOrBlank(theMethodName) == false);
	boolean collectionIsPresent = (CollectionUtilities.isNullOrEmpty(theMessages) == false);

	if (includeDateTime == true)
	{
	    String dateTimeString = TextUtilities.getDateTimeStringShortForm(true, true, false);
	    // The timestamp goes inside brackets followed by a space, ahead of any name. Because it
	    // makes the header non-blank, it also changes how the message parts are laid out below.
	    message = message + "[" + dateTimeString + "]" + " ";
	}

	if (classNameIsPresent == true)
	{
	    message = message + theClassName;
	}

	if (methodNameisPresent == true)
	{
	    message = message + theMethodName;
	    // The method name gets an argument list only when there is no class name. Next to a class
	    // name it is appended exactly as given.
	    if (classNameIsPresent == false)
	    {
		// this MUST be a constructor, add empty arg list unless one is
		// there
		char lastCharacter = theMethodName.charAt(theMethodName.length() - 1);

		if (')' == lastCharacter)
		{
		    // do nothing
		}
		else
		    message = message + "()";
	    } // end if
	} // end if

	if (collectionIsPresent == true)
	{
	    // This records whether any header text (timestamp or names) was written. A header makes
	    // the first part follow a ":" and indents the later parts by four spaces.
	    boolean messageIsBlank = StringUtil.isNullOrBlank(message);
	    // This marks the first part that survives the blank filter, not the first element of the
	    // collection.
	    boolean firstString = true;

	    Iterator messageIterator = theMessages.iterator();
	    while (messageIterator.hasNext())
	    {
		Object object = messageIterator.next();
		String newString = null;

		// Only null, StringBuffer, String and Throwable are converted. Any other type leaves
		// newString null and is dropped by the blank check below.
		if (object == null)
		    newString = null;
		else if (object instanceof StringBuffer)
		{
		    StringBuffer buffer = (StringBuffer) object;

		    newString = buffer.toString();
		} // end if
		else if (object instanceof String)
		    newString = (String) object;
		else if (object instanceof Throwable)
		{
		    Throwable t = (Throwable) object;

		    // String concatenation prints a null Throwable message as "null", so an exception
		    // without a message still produces "Name: null" and is kept.
		    newString = ReflectionUtilities.getNameOfClass(t) + ":" + " " + t.getMessage();
		}

		// A skipped element leaves firstString unchanged, so the next usable part still gets the
		// first-part layout.
		if (StringUtil.isNullOrBlank(newString) == true)
		    continue;

		// Each later part starts a new CRLF line. It is indented by four spaces only when a header
		// exists, so with no header the parts "a" and "b" give "a\r\nb".
		if (firstString == false)
		{
		    message = message + "\r\n";
		    message = message + (messageIsBlank == false ? "    " + newString : newString);
		}
		else
		{
		    // hasNext checks the remaining raw elements, not the usable ones. If every element
		    // after the first is blank or unsupported, the layout is still multi-line, for example
		    // "Foo.bar:\r\n    a". With a header, the parts "a" and "b" give "Foo.bar:\r\n
		    // a\r\n    b", while "a" alone gives "Foo.bar: a".
		    boolean iteratorHasNext = messageIterator.hasNext();
		    if (iteratorHasNext == true && messageIsBlank == false)
			message = message + ":" + "\r\n";
		    if (messageIsBlank == false)
			message = message + (iteratorHasNext == false ? ": " : "    ");

		    message = message + newString;
		    firstString = false;
		} // end if
	    } // endwhile
	} // end if

	return message;
    }

    public static final String getMessage(final Class theClass, final String theMethodName, final String theMessage)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClass, theMethodName, theMessage, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final Class theClass, final String theMethodName, final String theMessage, final boolean includeDateTime)
    {
	String className = ReflectionUtilities.getNameOfClass(theClass);
	String returnValue = getMessage(className, theMethodName, theMessage, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final String theClassName, final String theMethodName, final String theMessage)
    {
	boolean includeDateTime = false;
	String message = getMessage(theClassName, theMethodName, theMessage, includeDateTime);

	return message;
    }

    public static final String getMessage(final String theClassName, final String theMethodName, final String theMessage, final boolean includeDateTime)
    {
	// A null theMessage is still added to the list. The core then skips it, leaving only the
	// header.
	Collection messages = new ArrayList(1);
	messages.add(theMessage);
	String returnValue = getMessage(theClassName, theMethodName, messages, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final Class theClass, final Throwable theThrowable)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClass, theThrowable, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final Class theClass, final Throwable theThrowable, final boolean includeDateTime)
    {
	String className = ReflectionUtilities.getNameOfClass(theClass);
	String returnValue = getMessage(className, theThrowable, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final String theClassName, final Throwable theThrowable)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClassName, theThrowable, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final String theClassName, final Throwable theThrowable, final boolean includeDateTime)
    {
	// With a null method name and a class name present, the output is the class name followed
	// directly by ": " and the throwable's text.
	String theMethodName = null;
	String returnValue = getMessage(theClassName, theMethodName, theThrowable, includeDateTime);
	
	return returnValue;
    }

    public static final String getMessage(final Class theClass, final String theMethodName, final Throwable theThrowable)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClass, theMethodName, theThrowable, includeDateTime);

	return returnValue;
    }
    
    public static final String getMessage(final Class theClass, final String theMethodName, final Throwable theThrowable, final boolean includeDateTime)
    {
	String className = ReflectionUtilities.getNameOfClass(theClass);
	String returnValue = getMessage(className, theMethodName, theThrowable, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final String theClassName, final String theMethodName, final Throwable theThrowable)
    {
	boolean includeDateTime = false;
	String message = getMessage(theClassName, theMethodName, theThrowable, includeDateTime);

	return message;
    }

    public static final String getMessage(final String theClassName, final String theMethodName, final Throwable theThrowable, final boolean includeDateTime)
    {
	// The throwable is turned into text by TextUtilities.getString before it reaches the core. It
	// therefore goes through the String path and not through the core's Throwable branch, which
	// would produce the class name, ": " and the throwable's message.
	String message = TextUtilities.getString(theThrowable);

	String returnValue = getMessage(theClassName, theMethodName, message, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final Class theClass, final String theMethodName, final String theMessage, final Throwable theException)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClass, theMethodName, theMessage, theException, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(final Class theClass, final String theMethodName, final String theMessage, final Throwable theException, final boolean includeDateTime)
    {
	// Only non-null arguments are added, and the message comes first. When both are present, the
	// message becomes the first part and the exception, which the core formats as its class name,
	// ": " and its message, becomes the second line.
	Collection collection = new ArrayList();

	if (theMessage != null)
	    collection.add(theMessage);

	if (theException != null)
	    collection.add(theException);

	String className = ReflectionUtilities.getNameOfClass(theClass);
	String returnValue = getMessage(className, theMethodName, collection, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(String theClassname, String theMethodName, final String theMessage, final Throwable theException)
    {
	boolean includeDateTime = false;
	String  returnValue     = getMessage(theClassname, theMethodName, theMessage, theException, includeDateTime);

	return returnValue;
    }

    public static final String getMessage(String theClassname, String theMethodName, final String theMessage, final Throwable theException, final boolean includeDateTime)
    {
	// This builds the same message-then-exception list as the Class overload, but leaves out the
	// ReflectionUtilities lookup because the name is already a String.
	Collection collection = new ArrayList();

	if (theMessage != null)
	    collection.add(theMessage);

	if (theException != null)
	    collection.add(theException);

	// As in the other String overloads, the class name is used as given.
	String className = theClassname;
	String returnValue = getMessage(className, theMethodName, collection, includeDateTime);

	return returnValue;
    }
}
