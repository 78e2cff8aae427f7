/*
 * Stand-in for the JSSE add-on provider of JDK 1.3 (com.sun.net.ssl.internal.ssl.Provider),
 * which later JDKs no longer ship because JSSE is built in. It offers no services, so adding it
 * with Security.addProvider leaves the JDK's own SunJSSE in charge of SSL.
 */
package com.sun.net.ssl.internal.ssl;

public final class Provider extends java.security.Provider
{
	private static final long serialVersionUID = 1L;

	public Provider()
	{
		super("SunJSSE-Addon-Stand-in", "1.0", "Stand-in for the JDK 1.3 JSSE add-on provider; offers no services");
	}
}
