/*
 * Minimal Principal whose name is a plain settable field, null until setName is called;
 * SecurityUtilities.getPrincipal builds one this way.
 */
package net.obnerel.common.security;

import java.security.Principal;

import net.obnerel.common.NamedResource;

/**
 * Principal Implementation
 * 
 *
 */
public class PrincipalImpl implements NamedResource, Principal {
	private static final long serialVersionUID = 1L;
	
	private String name = null;
	
	public String getName() {
		return name;
	}
	public final void setName(String value) {
		this.name = value;
	}
}
