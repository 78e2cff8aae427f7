package net.obnerel.common.appserver;

import java.util.Hashtable;

import net.obnerel.common.NamedResource;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 *
 * Title: AppServerType.java<br>
 */
public class AppServerType implements NamedResource {

	private static final long serialVersionUID = 1L;

	private static final String CLASS_NAME = "AppServerType";
	/**
	 * Must be declared before the constants below, because their initializers call addType, which
	 * uses this table. Keys are upper-cased names.
	 */
	private static final Hashtable NAME_HASHTABLE = new Hashtable();

	/**
	 * Each name is registered at class load. getType returns these same instances, so identity
	 * comparisons with the constants hold for anything it returns.
	 */
	public static final AppServerType JBOSS = addType("JBoss");
	public static final AppServerType JONAS = addType("JOnAS");
	public static final AppServerType JRUN = addType("JRun");
	public static final AppServerType RESIN = addType("Resin");
	public static final AppServerType TOMCAT = addType("Tomcat");
	public static final AppServerType WEBLOGIC = addType("WebLogic");
	public static final AppServerType WEBSPHERE = addType("WebSphere");

	/**
	 * Declared after JBOSS so it is non-null. getType returns it for any unknown non-blank name.
	 */
	public static final AppServerType DEFAULT = JBOSS;

	private String typeName;

	/**
	 * Private constructor to ensure all AppServerTypes are pre-defined.
	 * @param typeName
	 */
	private AppServerType(String typeName) {

		super();
		this.typeName = typeName;
	}

	/**
	 *
	 * Creates an AppServerType with the specified name and adds it to the
	 * hashtable of names.
	 * @param typeName
	 * @return The AppServerType that was added.
	 */
	private static AppServerType addType(String typeName) {

		// Rejects a null or blank name before anything is created or stored.
		validateTypeName(typeName);

		Object object = NAME_HASHTABLE.get(typeName);
		AppServerType returnValue;

		if (object == null) {

			returnValue = new AppServerType(typeName);

			// The key is upper-cased so that getType can match names in any case, e.g. "tomcat"
			// and "TOMCAT" both find TOMCAT.
			String valueString = typeName.toUpperCase();
			NAME_HASHTABLE.put(valueString, returnValue);
		} else {

			returnValue = (AppServerType) object;
		}

		return returnValue;
	}

	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public final boolean equals(Object object) {

		boolean returnValue = false;

		if (object != null && object instanceof AppServerType) {

			AppServerType value = (AppServerType) object;

			// Two types are equal when their names match ignoring case, not only when they are the
			// same instance.
			returnValue = AppServerUtilities.isEqual(this, value);
		}

		return returnValue;
	}

	/**
	 * @see NamedResource#getName()
	 */
	public final String getName() {

		String returnValue = this.toString();

		return returnValue;
	}

	/**
	 * Returns the appserver type with the specified case insensitive name,
	 * or the default type if the name is unknown.
	 * @param value
	 * @return The AppServerType, or null if the name is null or blank.
	 */
	public static AppServerType getType(String value) {

		// Null or blank input yields null. An unknown name such as "Foo" yields DEFAULT, never
		// null.
		AppServerType type = null;

		if (StringUtil.isNullOrBlank(value) == false) {

			String valueString = value.toUpperCase();
			Object object = NAME_HASHTABLE.get(valueString);
			
			if (object != null) {

				type = (AppServerType) object;
			} else {
				type = DEFAULT;
			}
		} 

		return type;
	}

	/**
	 * @param typeName
	 */
	private static void validateTypeName(String typeName) {

		if (StringUtil.isNullOrBlank(typeName) == true) {

			final String METHOD_NAME = ".validateTypeName(String)";
			final String message = "String cannot be null or blank.";

			ValidationUtilities.throwIllegalArguementException(AppServerType.CLASS_NAME, METHOD_NAME,
					message);
		}
	}

	/*
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return typeName;
	}
}
