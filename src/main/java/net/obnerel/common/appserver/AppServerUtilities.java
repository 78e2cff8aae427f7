package net.obnerel.common.appserver;

import java.util.Hashtable;

import net.obnerel.util.StringUtil;

/**
 *
 * Title: AppServerUtilities.java<br>
 */
public final class AppServerUtilities {

	/**
	 * @param value1
	 * @param value2
	 * @return True if both types are null, the same instance, or have names that are equal ignoring case.
	 */
	public static boolean isEqual(AppServerType value1, AppServerType value2) {

		// Two nulls are equal. One null and one non-null are not. Otherwise the names are compared
		// ignoring case.
		boolean returnValue = (value1 == null && value2 == null)
			|| value1 == value2
			|| (value1 != null && value2 != null && StringUtil.isEqualIgnoreCase(value1.getName(), value2.getName()));

		return returnValue;
	}

	/**
	 * @param appServerType
	 * @param server
	 * @param port
	 * @return The naming environment, or null if the appserver type is not supported.
	 */
	public static Hashtable getEnvForAppServer(AppServerType appServerType, String server, int port) {

		Hashtable returnValue = null;

		// This is an identity check, so only the shared JBOSS instance gets an environment. Every
		// other type, and null, gets null.
		if (appServerType == AppServerType.JBOSS) {

			returnValue = Common.getEnvHashtableForJBoss(server, port);
		}

		return returnValue;
	}
}
