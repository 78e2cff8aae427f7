package net.obnerel.common.network.syslog;

import java.util.Collection;
import java.util.Hashtable;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * The SeverityType class represents types of severities that a SyslogMessage can have.
 * <br><br>
 * The class is thread-safe and immutable.
 * <br><br>
 */
public final class SeverityType implements Comparable {

	// /////////////////////////////// //
	// BEGIN: PRIVATE STATIC HASHTABLE //
	// ///////////////////////////// //

	// These tables must be created before the public types below are registered.

	/**
	 * Hashtable containing all instances of a SeverityType, keyed by name.
	 */
	private static final Hashtable NAME_HASHTABLE = new Hashtable();

	/**
	 * Hashtable containing all instances of a SeverityType, keyed by value.
	 */
	private static final Hashtable VALUE_HASHTABLE = new Hashtable();

	// //////////////////////////////// //
	// BEGIN: PUBLIC TYPE DECLARATION //
	// ////////////////////////////// //

	public static final SeverityType EMERGENCY = addType("Emergency", 0);
	/**
	 * Values run 0 to 7 in syslog order, where a lower value is more severe. Each value must stay
	 * unique: a new name with an existing value would replace that value's entry in
	 * VALUE_HASHTABLE.
	 */
	public static final SeverityType ALERT = addType("Alert", 1);
	public static final SeverityType CRITICAL = addType("Critical", 2);
	public static final SeverityType ERROR = addType("Error", 3);
	public static final SeverityType WARN = addType("Warn", 4);
	public static final SeverityType NOTICE = addType("Notice", 5);
	public static final SeverityType INFO = addType("Info", 6);
	public static final SeverityType DEBUG = addType("Debug", 7);

	// //////////////////////////// //
	// BEGIN: PUBLIC TYPE DEFAULT //
	// ////////////////////////// //

	/**
	 * The DEFAULT SeverityType is used whenever a severity is not specified.
	 */
	public static final SeverityType DEFAULT = ERROR;

	// ////////////////////// //
	// BEGIN: PUBLIC METHODS //
	// //////////////////// //

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public final int compareTo(Object object) {
	
		// Anything that is not a SeverityType, including null, compares as 0, because instanceof
		// is false for null.
		int returnValue = 0;
	
		if (object instanceof SeverityType) {
	
			if (object != null) {
	
				SeverityType value = (SeverityType) object;
				returnValue = Common.compare(this, value);
	
			} else {
	
				// The instance, obj, is not null.
				// Therefore, according to the Comparable interface, 1 should be returned.
				returnValue = 1;
			}
		}
	
		return returnValue;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public final boolean equals(Object object) {
	
		boolean returnValue = false;
	
		if ((object != null) && (object instanceof SeverityType)) {
	
			SeverityType value = (SeverityType) object;
			returnValue = Common.isEqual(this, value);
		}
	
		return returnValue;
	}

	/**
	 * Returns the type in its canonical form.
	 * 
	 * @return String the type in canonical form.
	 * @param value String the type to be canonicalized.
	 */
	private static String getStringFormatted(String value) {
	
		// Names are stored and looked up in lower case, so "ERROR", "Error" and "error" all find
		// the same instance. Both addType and getType(String) use this, and they must agree.
		String returnValue = StringUtil.getStringLowerCase(value);
		return returnValue;
	}

	/**
	 * Returns the type associated with the specified value.
	 * 
	 * @param value
	 *            Int the value of the type.
	 * @return SeverityType the type associated with the specified value.
	 */
	public static SeverityType getType(int value) {
	
		// The lookup needs an Integer key. Integer equality is by value, so a new instance finds
		// the key registered in addType.
		Integer valueInteger = new Integer(value);
		SeverityType returnValue = getType(valueInteger);
		return returnValue;
	}

	/**
	 * Returns the type associated with the value of the specified Integer instance
	 * 
	 * @param value
	 *            Integer the value of the type
	 * @return SeverityType the type associated with the value of the specified Integer instance.
	 */
	public static SeverityType getType(Integer value) {
	
		// Unknown values give null here, unlike getType(String), which falls back to DEFAULT. For
		// example, getType(8) returns null.
		SeverityType returnValue = null;
		Object object = CollectionUtilities.getValue(VALUE_HASHTABLE, value, true);
	
		if ((object != null) && (object instanceof SeverityType)) {
	
			returnValue = (SeverityType) object;
		}
	
		return returnValue;
	}

	/**
	 * Returns the type associated with the specified name.
	 * 
	 * @param value
	 *            String the name of the SeverityType.
	 * @return SeverityType the type with that name, or DEFAULT when the name is null, blank or unknown.
	 */
	public static SeverityType getType(String value) {
	
		// A null, blank or unknown name yields DEFAULT (ERROR). For example, "WARN" gives WARN,
		// but "Warning" gives ERROR.
		SeverityType returnValue = DEFAULT;
	
		if (!StringUtil.isNullOrBlank(value)) {
	
			String valueString = getStringFormatted(value);
			Object object = NAME_HASHTABLE.get(valueString);
	
			if (object != null) {
	
				returnValue = (SeverityType) object;
			}
		}
	
		return returnValue;
	}

	/**
	 * Returns the collection of SeverityType instances that have been defined.
	 * 
	 * @return Collection of SeverityType instances that have been defined.
	 */
	public static Collection getTypes() {
	
		// The order follows Hashtable enumeration, not severity value, so callers must sort if
		// they need 0 to 7 order.
		Collection returnValue = CollectionUtilities.getList(NAME_HASHTABLE.elements());
		return returnValue;
	}

	/**
	 * Returns the value associated with the SeverityType instance.
	 * 
	 * @return int the value associated with the SeverityType instance.
	 */
	public final int getValue() {
	
		return typeValue;
	}

	// /////////////////////// //
	// BEGIN: PRIVATE METHODS //
	// ///////////////////// //

	private static void validateTypeName(String typeName) {
	
		if (StringUtil.isNullOrBlank(typeName)) {
	
			String METHOD_NAME = ".validateTypeName(String)";
			String message = "String cannot be null or blank.";
			ValidationUtilities.throwIllegalArguementException(SeverityType.class, METHOD_NAME, message);
		}
	}

	// ////////////////////////////// //
	// BEGIN: PRIVATE INSTANCE DATA //
	// //////////////////////////// //

	/**
	 * Name of the SeverityType
	 */
	private String typeName;

	/**
	 * Value of the SeverityType
	 */
	private int typeValue;

	// //////////////////////////////// //
	// BEGIN: PRIVATE CONSTRUCTORS //
	// ////////////////////////////// //

	/**
	 * Construct a new SeverityType instance.
	 * 
	 * @param typeName Name of the SeverityType to be created.
	 * @param typeValue Value of the SeverityType to be created.
	 */
	private SeverityType(String typeName, int typeValue) {
	
		// The fields are set only here and no setter exists, which keeps instances unchanged after
		// registration.
		this.typeName = typeName;
		this.typeValue = typeValue;
	}

	/**
	 * Generate a new SeverityType instance, or return the one already registered under that name.
	 * 
	 * @param typeName Name of the instance.
	 * @param typeValue Value of the instance.
	 * @return SeverityType the instance that was created.
	 */
	private static SeverityType addType(String typeName, int typeValue) {
	
		// Canonicalize the input.
		typeName = getStringFormatted(typeName);
		// Validation runs on the canonical name, the form that is actually stored.
		validateTypeName(typeName);
	
		SeverityType returnValue;
		// A repeated name returns the instance already registered and ignores the new value.
		// Neither table is touched.
		Object object = NAME_HASHTABLE.get(typeName);
	
		if (object == null) {
	
			returnValue = new SeverityType(typeName, typeValue);
			NAME_HASHTABLE.put(typeName, returnValue);
			// Each new instance goes into both tables so that both getType overloads can find it.
			VALUE_HASHTABLE.put(new Integer(typeValue), returnValue);
	
		} else {
	
			returnValue = (SeverityType) object;
		}
	
		return returnValue;
	}

	/**
	 * Returns the name of the SeverityType.
	 * 
	 * @return String the name of the SeverityType.
	 */
	public final String toString() {
	
		// This returns the canonical lower-case name, for example "error" rather than "Error".
		return typeName;
	}
}
