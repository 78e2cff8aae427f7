package net.obnerel.common.appserver;

import java.util.Hashtable;

import javax.naming.Context;

import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.naming.Constants;
import net.obnerel.util.StringUtil;

/**
 *
 * Title: Common.java<br>
 */
final class Common implements Constants {

	/**
	 * Filled lazily on the first call to getEnvHashtableForJBoss and reused afterwards.
	 */
	static Class commonClass;

	/**
	 * Constructs a hashtable suitable for passing into the constructor of an
	 * InitialContext for JBoss with the specified hostname and port number.
	 * @param server The hostname.
	 * @param port The port number.
	 * @return The populated hashtable.
	 */
	static Hashtable getEnvHashtableForJBoss(String server, int port) {

		final String METHOD_NAME = ".getEnvHashtableForJBoss(String,int)";
		// The port is checked before any table is built. The class is looked up by name only while
		// commonClass is still null.
		ValidationUtilities.validatePort(commonClass == null ? commonClass = classForName("net.obnerel.common.appserver.Common") : commonClass, METHOD_NAME, port);
		
		if (StringUtil.isNullOrBlank(server)) {
			// A null or blank server falls back to "localhost".
			server = "Localhost".toLowerCase();
		}

		Hashtable returnValue = new Hashtable();

		// For example, server "host1" and port 1099 give "host1:1099".
		String hostname = new StringBuffer().append(server).append(":").append(port).toString();

		returnValue.put(Context.PROVIDER_URL, hostname);
		// The URL package prefixes are a colon-separated list.
		returnValue.put(Context.URL_PKG_PREFIXES, "org.jboss.naming:org.jnp.interfaces");
		returnValue.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");

		return returnValue;
	}

	/**
	 * @param className
	 * @return The class of this name.
	 * @exception NoClassDefFoundError Thrown if no class of this name exists.
	 */
	static Class classForName(String className) {

		Class returnValue;

		try {

			returnValue = Class.forName(className);
		} catch (ClassNotFoundException e) {

			// A missing class becomes an unchecked error, so callers need no checked-exception
			// handling.
			throw new NoClassDefFoundError(e.getMessage());
		}

		return returnValue;
	}
}
