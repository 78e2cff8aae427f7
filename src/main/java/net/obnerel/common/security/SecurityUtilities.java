/*
 * Builds Login and PrincipalImpl objects from plain strings and adds principals to a JAAS Subject;
 * addPrincipal does nothing when the principal, the subject or the subject's principal set is
 * null.
 */
package net.obnerel.common.security;

import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;

import net.obnerel.util.StringUtil;

public final class SecurityUtilities {

	public static Login getLogin(String username, String password) {
		Login returnValue = new LoginImpl();
		
		returnValue.setPassword(password);
		returnValue.setUsername(username);
		
		return returnValue;
	}

	public static PrincipalImpl getPrincipal(String name) {
		PrincipalImpl returnValue = new PrincipalImpl();
	
		returnValue.setName(name);
		
		return returnValue;
	}

	public static void addPrincipal(Principal principal, Subject subject) {
		
		if (principal != null && subject != null) {
			Set set = subject.getPrincipals();
		
			if (set != null) {
				set.add(principal);
			}
		}
	}
	
	/**
	 * A null or blank username yields a null principal, so nothing is added to the subject.
	 */
	public static void addPrincipal(String username, Subject subject) {
		
		Principal principal = !StringUtil.isNullOrBlank(username) ? getPrincipal(username) : null;
		SecurityUtilities.addPrincipal(principal, subject);
	}
	
}
