package net.obnerel.common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.util.StringUtil;

public final class PropertyUtilities implements Constants {

	/**
	 * Used as the prefix of console and exception messages from this class.
	 */
	private static String CLASS_NAME = "PropertyUtilities";

	/**
	 * Lazily filled by classForName on first use and reused afterwards.
	 */
	static Class	propertyUtilitiesClass;
	static Class	propertyClass;

	/**
	 * Get an Iterator over a collection of the Property objects loaded.
	 * 
	 * @param propertiesFile
	 * @return - Iterator over the Property objects loaded from specified file
	 *         of properties and their string values. If an error is
	 *         encountered, then an empty list is returned.
	 */
	public static Iterator getIteratorOfProperty(File propertiesFile) {

		List listOfProperty = getListOfProperty(propertiesFile);
		Iterator returnValue = listOfProperty.iterator();
		return returnValue;

	}

	/**
	 * Given a Map of properties, this method returns an Iterator over the
	 * Property objects of the specified Map.
	 * 
	 * @param properties
	 * @return - Iterator over the Property objects of the specified Properties
	 */
	public static Iterator getIteratorOfProperty(Map properties) {

		List listOfProperty = getListOfProperty(properties);
		Iterator returnValue = listOfProperty.iterator();
		return returnValue;

	}

	/**
	 * Get an Iterator over a collection of the Property objects loaded.
	 * 
	 * @param filename
	 * @return - Iterator over the Property objects loaded from specified file
	 *         of properties and their string values. If an error is
	 *         encountered, then an empty list is returned.
	 */
	public static Iterator getIteratorOfPropertyByFilename(String filename) {

		// The path is normalized before the File is built, so it follows the same rules as other
		// IOUtilities paths.
		filename = IOUtilities.getNormalizedPath(filename);
		File file = new File(filename);

		Iterator returnValue = getIteratorOfProperty(file);
		return returnValue;

	}

	/**
	 * Get a list of Property objects loaded from specified file of properties
	 * and their string values.
	 * 
	 * @param propertiesFile
	 * @return - list of Property objects loaded from specified file of
	 *         properties and their string values.
	 */
	public static List getListOfProperty(File propertiesFile) {
		Properties properties = getProperties(propertiesFile);
		List returnValue = getListOfProperty(properties);

		return returnValue;
	}

	/**
	 * Given a Properties object, this method returns a List of Property
	 * objects.
	 * 
	 * @param properties
	 * @return - list of Property objects
	 */
	public static List getListOfProperty(Map properties) {

		// Both a null map and an empty map yield an empty list.
		List returnValue = CollectionUtilities.getList();
		List keys = (properties != null) ? CollectionUtilities
				.getList(properties.keySet()) : CollectionUtilities.getList();
		Iterator iterator = CollectionUtilities.getIterator(keys);
		while (iterator.hasNext()) {
			Object object = iterator.next();
			// Keys that are not Strings are turned into text for the name, but the lookup below
			// still uses the original key object.
			String name = (object != null && object instanceof String) ? (String) object
					: TextUtilities.getString(object, true);
			// Keys whose text is blank produce no Property.
			if (StringUtil.isNullOrBlank(name)) {
				continue;
			} // if-no name

			object = properties.get(object);
			String value = (object != null && object instanceof String) ? (String) object
					: TextUtilities.getString(object, true);
			Property property = getProperty(name, value);
			returnValue.add(property);
		} // while-more properties
		return returnValue;

	}

	/**
	 * Get an empty (default) Property object.
	 * 
	 * @return - empty (default) Property object.
	 */
	public static PropertyImpl getProperty() {
		PropertyImpl returnValue = new PropertyImpl();
		return returnValue;
	}

	/**
	 * Get a new Property object with the specified name
	 * 
	 * @param name
	 * @return - new Property object with the specified name
	 */
	public static PropertyImpl getProperty(String name) {
		PropertyImpl returnValue = getProperty();
		returnValue.setName(name);
		return returnValue;
	}

	/**
	 * Get a new Property object with the specified name and value.
	 * 
	 * @param name
	 * @param value
	 * @return - Property object with the specified name and value
	 */
	public static PropertyImpl getProperty(String name, String value) {
		PropertyImpl returnValue = getProperty(name);
		returnValue.setValue(value);
		return returnValue;
	}

	/**
	 * Get an empty Properties object.
	 * 
	 * @return - empty Properties object
	 */
	public static Properties getProperties() {
		Properties returnValue = new Properties();
		return returnValue;
	}

	/**
	 * Get a Properties object containing the properties from the specified
	 * File.
	 * 
	 * @param propertyFile
	 *            - File that contains the properties
	 * @return - Properties object the contains the properties from the
	 *         specified File
	 */
	public static Properties getProperties(File propertyFile) {

		Properties returnValue = new Properties();
		// A null, unreadable or directory argument yields an empty Properties instead of an error.
		if ((propertyFile == null) || !propertyFile.canRead()
				|| propertyFile.isDirectory()) {
			return returnValue;
		}

		FileInputStream fileInputStream = IOUtilities
				.getFileInputStream(propertyFile);
		returnValue = getProperties(fileInputStream);
		// load catches its own exceptions, so this close is reached even when reading fails.
		IOUtilities.close(fileInputStream);
		return returnValue;

	}

	/**
	 * Get a Properties object containing the properties from the specified
	 * InputStream.
	 * 
	 * @param inputstream
	 * @return - Properties object containing the properties from the specified
	 *         InputStream
	 */
	public static Properties getProperties(InputStream inputstream) {
		Properties returnValue = new Properties();
		load(returnValue, inputstream);

		return returnValue;
	}

	/**
	 * Get the properties of the specified object.
	 * 
	 * @param hasProperties
	 * @return - the properties of the specified object
	 */
	public static Properties getProperties(HasProperties hasProperties) {
		// A null holder gives null, not an empty Properties.
		Properties returnValue = ((hasProperties != null)) ? hasProperties
				.getProperties() : null;
		return returnValue;
	}

	/**
	 * Given a Collection of Strings that are Properties, this method returns a
	 * Properties object populated from the collection.
	 * 
	 * @param args
	 * @return - new Properties object populated from the collection of String
	 *         objects
	 */
	public static Properties getProperties(Collection args) {
		String[] array = CollectionUtilities.getArrayOfString(args);
		Properties returnValue = getProperties(array);
		return returnValue;
	}

	/**
	 * Get a Properties object from the specified array of properties.
	 * 
	 * @param properties
	 * @return - Properties object from the specified Property objects
	 */
	public static Properties getProperties(Property[] properties) {

		List list = CollectionUtilities.getList(properties);
		Properties returnValue = getPropertiesFromListOfProperty(list);
		return returnValue;

	}

	/**
	 * Given a Properties object, this method returns a copy.
	 * 
	 * @param source
	 * @return - A new Properties object that is a copy of the specified
	 *         Properties.
	 */
	public static Properties getProperties(Properties source) {

		Properties returnValue = new Properties();
		if (isNullOrEmpty(source)) {
			return returnValue;
		}

		// keys() walks only this table's own entries, so defaults chained to the source are not
		// copied. Values are shared, not cloned.
		Iterator iterator = CollectionUtilities.getIterator(source.keys());
		while (iterator.hasNext()) {
			Object key = iterator.next();
			Object value = source.get(key);
			returnValue.put(key, value);
		}
		return returnValue;

	}

	/**
	 * Provided the String arguments to an application, this method produces the
	 * Properties object from the arguments.
	 * 
	 * @param args
	 * @return - Properties object populated from the String arguments.
	 */
	public static Properties getProperties(String[] args) {

		// Parses "-name value" and "-name=value" tokens. Tokens that are not property names and
		// are not taken as a value are skipped, and a later duplicate name replaces the earlier
		// entry.
		Properties returnValue = new Properties();
		Iterator iterator = CollectionUtilities.getIterator(args);
		String value;
		int index = 0;
		int length = (args != null) ? args.length : 0;
		while (iterator.hasNext()) {

			String argument = null;
			// Scans forward to the next property name. index counts every token consumed, so after
			// the break args[index] is the token just after the name.
			while (iterator.hasNext()) {
				argument = (String) iterator.next();
				index++;
				if (isPropertyName(argument)) {
					break;
				} else {
					argument = null;
				}
			}

			if (argument == null) {
				continue;
			}

			// Drops the leading dash; isPropertyName has already ensured at least one character
			// follows it.
			argument = argument.substring(1);
			if (!StringUtil.containsValue(argument, "=")) {
				// the value is the next argument, unless it is itself a property name
				value = (index < length) ? args[index] : null;
				// A following token that starts with a dash is taken as the next name, not as a
				// value. So in "-a -5", "-5" is a name and "a" gets no value.
				value = !isPropertyName(value) ? StringUtil
						.getUnquotedString(value) : null;
			} else {
				// For "a=1" startIndex is 2 and the value is "1". For "a=" startIndex equals the
				// length, so the value is null.
				int startIndex = argument.indexOf("=") + 1;
				value = (startIndex < argument.length()) ? argument.substring(
						startIndex, argument.length()) : null;
				value = StringUtil.getUnquotedString(value);
			}

			int equalIndex = argument.indexOf("=");
			// Only an '=' after the first character splits the key. For "=x" equalIndex is 0, so
			// the key stays "=x".
			if (equalIndex > 0) {
				argument = argument.substring(0, equalIndex);
			}

			String key = argument;
			// A name without a value is kept with the empty string as its value.
			returnValue.put(key, (value != null) ? value : "");
		}
		return returnValue;

	}

	/**
	 * Get a Properties object containing the properties from the specified
	 * filename.
	 * 
	 * @param filename
	 * @return - Properties object containing the properties from the specified
	 *         filename.
	 */
	public static Properties getPropertiesFromFile(String filename) {
		ClassLoader classLoader = null;
		Properties returnValue = getPropertiesFromFile(filename, classLoader);
		return returnValue;
	}

	/**
	 * Get a Properties object containing the properties from the specified
	 * filename. This method looks for the file in the classpath for the
	 * specified class.
	 * 
	 * @param filename
	 * @param aClass
	 * @return - Properties object containing the properties from the specified
	 *         file
	 */
	public static Properties getPropertiesFromFile(String filename, Class aClass) {
		// The null check comes before aClass is used to get the class loader.
		if (aClass == null) {
			String METHOD_NAME = ".getPropertiesFromFile(String,Class)";
			String message = "Class cannot be null";
			ValidationUtilities.throwIllegalArguementException(CLASS_NAME,
					METHOD_NAME, message);
		} // if-no class specified

		ClassLoader classLoader = aClass.getClassLoader();
		Properties returnValue = getPropertiesFromFile(filename, classLoader);
		return returnValue;
	}

	/**
	 * Get a Properties object containing the properties from the specified
	 * filename. If the class loader is not specified, then the class loader of
	 * this class is used.
	 * 
	 * @param filename
	 * @param classLoader
	 * @return - A Properties object containing the properties from the
	 *         specified file.
	 */
	public static Properties getPropertiesFromFile(String filename,
			ClassLoader classLoader) {

		Properties returnValue = null;
		// Falls back to this class's loader. The Class object is looked up once and cached in the
		// static field.
		classLoader = ((classLoader != null) ? classLoader
				: ((propertyUtilitiesClass != null) ? propertyUtilitiesClass
						: (propertyUtilitiesClass = classForName("net.obnerel.common.PropertyUtilities")))
						.getClassLoader());
		// A blank filename or a missing loader leaves returnValue null, which is replaced below so
		// callers always get a Properties object.
		if (StringUtil.isNullOrBlank(filename) || classLoader == null) {
			// No filename --cannot load properties
		} else {
			returnValue = getPropertiesFromFileInClasspath(filename,
					classLoader);
		} // if-filename-else

		returnValue = (returnValue == null) ? new Properties() : returnValue;
		return returnValue;
	}

	/**
	 * Get a Properties object containing the properties from the specified
	 * filename.
	 * 
	 * @param filename
	 * @param callee
	 * @return - A Properties object containing the properties from the
	 *         specified file.
	 */
	public static Properties getPropertiesFromFile(String filename,
			Object callee) {
		// callee must not be null; its class supplies the loader used to find the file.
		Class aClass = callee.getClass();
		ClassLoader classLoader = aClass.getClassLoader();
		Properties returnValue = getPropertiesFromFile(filename, classLoader);
		return returnValue;
	}

	/**
	 * Given a List of Property objects, this method returns a populated
	 * Properties object.
	 * 
	 * @param list
	 * @return - Properties object provided the list of Property objects.
	 */
	public static Properties getPropertiesFromListOfProperty(List list) {
		Properties returnValue = new Properties();
		// Only elements that are instances of Property reach the loop, so the cast below holds.
		Iterator iterator = CollectionUtilities.getIteratorFiltered(list,
				(propertyClass == null) ? (propertyClass = classForName("net.obnerel.common.Property"))
						: propertyClass, true);

		while (iterator.hasNext()) {
			Property property = (Property) iterator.next();
			String name = property.getName();
			if (StringUtil.isNullOrBlank(name)) {
				continue;
			} // if-no name
			String value = property.getValue();
			// Hashtable, and so Properties, rejects null values, so such entries are left out
			// rather than put. A later Property with the same name replaces an earlier one.
			if (value == null) {
				continue;
			}
			returnValue.put(name, value);
		}
		return returnValue;
	}

	/**
	 * Given a String of properties, this method returns a Properties object.
	 * The string is read in the same format as a properties file.
	 * 
	 * @param properties
	 * @return - Properties object.
	 */
	public static Properties getPropertiesFromString(String properties) {
		Properties returnValue = null;
		// A blank string yields an empty Properties without reading anything.
		if (StringUtil.isNullOrBlank(properties)) {
			returnValue = new Properties();
		} else {
			// The text is read in properties-file format, so "a=1\nb=2" gives two entries. It is
			// read as characters, so no charset can change it.
			returnValue = new Properties();
			try {
				returnValue.load(new StringReader(properties));
			} catch (IOException e) {
				// A StringReader does not fail.
			}
		}
		return returnValue;
	}

	/**
	 * Get the properties from the specified file in the classpath.
	 * 
	 * @param filename
	 * @param classLoader
	 * @return - the properties from the specified file in the classpath
	 */
	private static Properties getPropertiesFromFileInClasspath(String filename,
			ClassLoader classLoader) {

		Properties returnValue = null;
		if (StringUtil.isNullOrBlank(filename)) {
			return returnValue;
		}

		// Same fallback as in getPropertiesFromFile, so this method also works when called with a
		// null loader.
		classLoader = (classLoader != null) ? classLoader
				: ((propertyUtilitiesClass != null) ? propertyUtilitiesClass
						: (propertyUtilitiesClass = classForName("net.obnerel.common.PropertyUtilities")))
						.getClassLoader();

		InputStream inputStream = IOUtilities.getInputStreamFromFile(filename,
				classLoader);
		// A missing resource gives a null stream, which load ignores, so the result is then an
		// empty Properties.
		returnValue = getProperties(inputStream);
		IOUtilities.close(inputStream);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as an InetAddress. If the property does not exist or the
	 * property value is not valid InetAddress, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an InetAddress.
	 */
	public static InetAddress getPropertyAsAddress(Properties properties,
			String propertyName) {
		InetAddress returnValue = null;
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		String address = properties.getProperty(propertyName);
		returnValue = NetworkUtilities.getInetAddress(address);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a BigInteger. If the property does not exist or the
	 * property value is not valid BigInteger, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an BigInteger.
	 */
	public static BigInteger getPropertyAsBigInteger(Properties properties,
			String propertyName) {
		BigInteger returnValue = null;
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		String text = properties.getProperty(propertyName);
		returnValue = MathUtilities.getBigInteger(text);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a BigDecimal. If the property does not exist or the
	 * property value is not valid BigDecimal, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an BigDecimal.
	 */
	public static BigDecimal getPropertyAsBigDecimal(Properties properties,
			String propertyName) {
		BigDecimal returnValue = null;
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		String text = properties.getProperty(propertyName);
		returnValue = MathUtilities.getBigDecimal(text);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a Boolean value. If the property does not exist or the
	 * property value is unknown or othern than the String values of "true" or
	 * "false", then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property as a Boolean object or null.
	 */
	public static Boolean getPropertyAsBoolean(Properties properties,
			String propertyName) {
		Boolean returnValue = null;
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		String text = properties.getProperty(propertyName);
		// Matching ignores case, so "TRUE" and "False" are accepted. Any other text, including
		// "yes" or "1", gives null.
		if ("true".equalsIgnoreCase(text)) {
			returnValue = new Boolean(true);
		} else if ("false".equalsIgnoreCase(text)) {
			returnValue = new Boolean(false);
		}
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a boolean value. If the property does not exist or the
	 * property value is unknown or othern than the String values of "true" or
	 * "false", then the specified default value is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @param defaultValue
	 * @return - The property as a boolean value or the default value.
	 */
	public static boolean getPropertyAsBooleanPrimitive(Properties properties,
			String propertyName, boolean defaultValue) {
		// The default is used whenever the text is missing or is neither "true" nor "false".
		Boolean valueOf = getPropertyAsBoolean(properties, propertyName);
		boolean returnValue = BooleanUtilities.getBooleanPrimitive(valueOf,
				defaultValue);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a Calendar. If the property does not exist or the
	 * property value is not valid Calendar, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an Calendar.
	 */
	public static Calendar getPropertyAsCalendar(Properties properties,
			String propertyName) {

		String text = PropertyUtilities.getPropertyAsString(properties,
				propertyName);
		Calendar returnValue = CalendarUtilities.getCalendar(text);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a Date. If the property does not exist or the property
	 * value is not valid Date, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an Date.
	 */
	public static Date getPropertyAsDate(Properties properties,
			String propertyName) {
		Calendar calendar = getPropertyAsCalendar(properties, propertyName);
		Date returnValue = CalendarUtilities.getDate(calendar);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a Double. If the property does not exist or the
	 * property value is not valid Double, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an Double.
	 */
	public static Double getPropertyAsDouble(Properties properties,
			String propertyName) {
		Double returnValue = null;
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		String text = properties.getProperty(propertyName);
		returnValue = MathUtilities.getDouble(text);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a Float. If the property does not exist or the property
	 * value is not valid Float, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an Float.
	 */
	public static Float getPropertyAsFloat(Properties properties,
			String propertyName) {
		Float returnValue = null;
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		String text = properties.getProperty(propertyName);
		returnValue = MathUtilities.getFloat(text);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a primitive int. If the property does not exist or the
	 * property value is not valid int, then the specified default value is
	 * returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @param defaultValue
	 * @return - The property as a primitive int value.
	 */
	public static int getPropertyAsInt(Properties properties,
			String propertyName, int defaultValue) {
		Integer valueOf = getPropertyAsInteger(properties, propertyName);
		// The default covers a missing property and text that MathUtilities cannot turn into an
		// Integer.
		int returnValue = (valueOf != null) ? valueOf.intValue() : defaultValue;
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a Integer. If the property does not exist or the
	 * property value is not valid Integer, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an Integer.
	 */
	public static Integer getPropertyAsInteger(Properties properties,
			String propertyName) {
		Integer returnValue = null;
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		String text = properties.getProperty(propertyName);
		returnValue = MathUtilities.getInteger(text);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * comma separated property value as a list of Integer.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - list of Integers
	 */
	public static List getPropertyAsListOfInteger(Properties properties,
			String propertyName) {

		String text = getPropertyAsString(properties, propertyName);
		// The value is split on commas before each part is converted, so "1,2,3" gives three
		// elements.
		List returnValue = StringUtil.getStringsAsList(text, ",");
		returnValue = MathUtilities.getIntegers(returnValue);
		return returnValue;
	}

	/**
	 * Given a Properties object and a property name, this method returns the
	 * property value as a Long. If the property does not exist or the property
	 * value is not valid Long, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The property values as an Long.
	 */
	public static Long getPropertyAsLong(Properties properties,
			String propertyName) {
		Long returnValue = null;
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		String text = properties.getProperty(propertyName);
		returnValue = MathUtilities.getLong(text);
		return returnValue;
	}

	/**
	 * Given a HasProperties object, this method returns the String value of
	 * specified property. If the property name not valid or the property does
	 * not exist, then null is returned.
	 * 
	 * @param object
	 * @param propertyName
	 * @return - The String value of the property or null.
	 */
	public static String getPropertyAsString(HasProperties object,
			String propertyName) {
		Properties properties = getProperties(object);
		String returnValue = getPropertyAsString(properties, propertyName);
		return returnValue;
	}

	/**
	 * Given a Properties object, this method returns the String value of
	 * specified property. If the property name not valid or the property does
	 * not exist, then null is returned.
	 * 
	 * @param properties
	 * @param propertyName
	 * @return - The String value of the property or null.
	 */
	public static String getPropertyAsString(Properties properties,
			String propertyName) {

		String returnValue = null;
		// A blank name or a null or empty Properties gives null without any lookup.
		if (StringUtil.isNullOrBlank(propertyName)
				|| isNullOrEmpty(properties)) {
			return returnValue;
		}

		returnValue = properties.getProperty(propertyName);
		return returnValue;

	}

	/**
	 * Given a Properties object, this method returns the String value of
	 * specified property. If the property value is empty or null, then the
	 * specified default value is returned. The returned value will never be
	 * empty or null if the default value is not empty or null.
	 * 
	 * @param properties
	 * @param propertyName
	 * @param defaultValue
	 * @return - The String value of the specified property.
	 */
	public static String getPropertyAsString(Properties properties,
			String propertyName, String defaultValue) {

		String returnValue = getPropertyAsString(properties, propertyName);
		// A blank value such as "  " is treated like a missing one and gives the default.
		returnValue = (StringUtil.isNullOrBlank(returnValue)) ? defaultValue
				: returnValue;
		return returnValue;

	}

	/**
	 * Is the specified Properties empty or null?
	 * 
	 * @param properties
	 * @return - true if the Properties is null or has no properties contained
	 *         within, else false.
	 */
	public static boolean isNullOrEmpty(Properties properties) {
		boolean returnValue = (properties == null) || properties.isEmpty();
		return returnValue;
	}

	/**
	 * Is the specified string a valid property name? A property name is any
	 * String that starts with a dash ("-") followed by at least one other
	 * character.
	 * 
	 * @param text
	 * @return - true if this is a property name, else false.
	 */
	public static boolean isPropertyName(String text) {
		// The && stops before length() when the text does not start with a dash. A lone "-" is not
		// a name, while "-5" is, so negative numbers count as names.
		boolean returnValue = StringUtil.startsWith(text, "-")
				&& (text.length() > 1);
		return returnValue;
	}

	/**
	 * Load the Properties from the specified InputStream.
	 * 
	 * @param properties
	 * @param inputStream
	 */
	public static void load(Properties properties, InputStream inputStream) {
		// A null target or stream leaves the Properties unchanged.
		if (properties == null || inputStream == null) {
			return;
		}

		// Errors are reported to the console and swallowed. Entries read before the failure may
		// stay in the Properties, so the caller can get a partial result.
		try {
			properties.load(inputStream);
		} catch (Exception exception) {
			String METHOD_NAME = ".load(Properties,InputStream)";
			String message = "Could not loading properties from InputStream.";
			ConsoleUtilities.printMessageToError(CLASS_NAME, METHOD_NAME,
					message);
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error so the lazy Class lookups in
	 * expressions need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
