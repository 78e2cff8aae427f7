/*
 * Looks up EJB home objects through JNDI and creates bean instances from them. Each overload
 * reduces its arguments toward the two methods that take a Class and a Context. A home class given
 * by name is resolved with ReflectionUtilities.getClass. A Hashtable environment is turned into an
 * initial context, and the two-argument forms pass a null context. getEJB first obtains the home
 * through getEJBHome, then calls the home's public no-argument create method by reflection.
 */
package net.obnerel.common.ejb;

import java.util.List;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.MessageUtilities;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.naming.NamingUtilities;
import net.obnerel.util.StringUtil;

public final class EJBUtilities {

	// =========================================================================
	// getEJB
	// jndiName, homeClass
	// =========================================================================

	public static javax.ejb.EJBObject getEJB(String jndiName, String homeClassname) {
		Class homeClass = ReflectionUtilities.getClass(homeClassname);
		javax.ejb.EJBObject returnValue = getEJB(jndiName, homeClass);
		return returnValue;
	}

	public static javax.ejb.EJBObject getEJB(String jndiName, Class homeClass) {
		javax.naming.Context context = null;
		// A null context is passed on unchanged, so NamingUtilities.lookup decides which context
		// is used.
		javax.ejb.EJBObject returnValue = getEJB(jndiName, homeClass, context);
		return returnValue;
	}

	// =========================================================================
	// getEJB
	// jndiName, homeClass, Hashtable
	// =========================================================================

	public static javax.ejb.EJBObject getEJB(
			String jndiName, String homeClassname,
			java.util.Hashtable env) {
		Class homeClass = ReflectionUtilities.getClass(homeClassname);
		javax.ejb.EJBObject returnValue = getEJB(jndiName, homeClass, env);
		return returnValue;
	}

	public static javax.ejb.EJBObject getEJB(
			String jndiName, Class homeClass,
			java.util.Hashtable env) {
		// The environment is used only to build the context for this one lookup.
		javax.naming.Context context = NamingUtilities.getInitialContext(env);
		javax.ejb.EJBObject returnValue = getEJB(jndiName, homeClass, context);
		return returnValue;
	}

	// =========================================================================
	// getEJB
	// jndiName, homeClass, Context
	// =========================================================================

	public static javax.ejb.EJBObject getEJB(
			String jndiName, String homeClassname, javax.naming.Context context) {
		Class homeClass = ReflectionUtilities.getClass(homeClassname);
		javax.ejb.EJBObject returnValue = getEJB(jndiName, homeClass, context);
		return returnValue;
	}

	public static javax.ejb.EJBObject getEJB(
			String jndiName, Class homeClass,
			javax.naming.Context context) {
		javax.ejb.EJBObject returnValue = null;
		// A null or blank JNDI name, or a null home class, returns null without any lookup or
		// exception.
		if (!StringUtil.isNullOrBlank(jndiName) && homeClass != null) {
			try {
				javax.ejb.EJBHome home = getEJBHome(jndiName, homeClass, context);
				// Only a public create method with no parameters is found. A home without one
				// throws NoSuchMethodException, which is reported through the catch below.
				java.lang.reflect.Method method = homeClass.getMethod("create", ReflectionUtilities.EMPTY_TYPES);
				Object valueObject = ReflectionUtilities.execute(method, home);
				// A create result that is not an EJBObject yields null rather than a
				// ClassCastException.
				returnValue = ((valueObject != null) && (valueObject instanceof javax.ejb.EJBObject))
					? (javax.ejb.EJBObject) valueObject
					: null;
			} catch (Throwable t) {
				String methodName = " getEJB(String,Class)";
				List messages = CollectionUtilities.getList();
				messages.add("Error looking up EJB.");
				messages.add("jndiName=" + jndiName);
				messages.add(t);
				String message = MessageUtilities.getMessage(EJBUtilities.class, methodName, messages);
				throw new RuntimeException(message);
			}
		}
		return returnValue;
	}

	// =========================================================================
	// getEJBHome
	// jndiName, homeClass
	// =========================================================================

	public static javax.ejb.EJBHome getEJBHome(String jndiName, String homeClassname) throws javax.ejb.EJBException {
		Class homeClass = ReflectionUtilities.getClass(homeClassname);
		javax.ejb.EJBHome returnValue = getEJBHome(jndiName, homeClass);
		return returnValue;
	}

	public static javax.ejb.EJBHome getEJBHome(String jndiName, Class homeClass) throws javax.ejb.EJBException {
		javax.naming.Context context = null;
		javax.ejb.EJBHome returnValue = getEJBHome(jndiName, homeClass, context);
		return returnValue;
	}

	// =========================================================================
	// getEJBHome
	// jndiName, homeClass, Hashtable
	// =========================================================================

	public static javax.ejb.EJBHome getEJBHome(
			String jndiName, String homeClassname,
			java.util.Hashtable env) throws javax.ejb.EJBException {
		Class homeClass = ReflectionUtilities.getClass(homeClassname);
		javax.ejb.EJBHome returnValue = getEJBHome(jndiName, homeClass, env);
		return returnValue;
	}

	public static javax.ejb.EJBHome getEJBHome(
			String jndiName, Class homeClass,
			java.util.Hashtable env) throws javax.ejb.EJBException {
		javax.naming.Context context = NamingUtilities.getInitialContext(env);
		javax.ejb.EJBHome returnValue = getEJBHome(jndiName, homeClass, context);
		return returnValue;
	}

	// =========================================================================
	// getEJBHome
	// jndiName, homeClass, Context
	// =========================================================================

	public static javax.ejb.EJBHome getEJBHome(
			String jndiName, String homeClassname,
			javax.naming.Context context) throws javax.ejb.EJBException {
		Class homeClass = ReflectionUtilities.getClass(homeClassname);
		javax.ejb.EJBHome returnValue = getEJBHome(jndiName, homeClass, context);
		return returnValue;
	}

	/**
	 * Looks up and returns an EJBHome object narrowed to the given home class.
	 */
	public static javax.ejb.EJBHome getEJBHome(
			String jndiName, Class homeClass, javax.naming.Context context)
			throws javax.ejb.EJBException {
		javax.ejb.EJBHome returnValue = null;
		// Same guard as getEJB: a blank name or null class returns null, with no lookup.
		if (!StringUtil.isNullOrBlank(jndiName) && homeClass != null) {
			try {
				Object valueObject = NamingUtilities.lookup(jndiName, context);
				// narrow converts the looked-up object, which may be a remote stub, to homeClass.
				// The cast then requires homeClass to be an EJBHome type.
				returnValue = (javax.ejb.EJBHome) javax.rmi.PortableRemoteObject.narrow(valueObject, homeClass);
			} catch (Throwable e) {
				String methodName = ".getEJBHome(String,Class,InitialContext)";
				List messages = CollectionUtilities.getList();
				messages.add("Error occured looking up EJB.");
				messages.add(e);
				String message = MessageUtilities.getMessage(EJBUtilities.class, methodName, messages);
				throw new javax.ejb.EJBException(message);
			}
		}
		return returnValue;
	}

}
