/*
 * Request attribute keys that mark a request as authenticated and record its logged-in username.
 */
package net.obnerel.common.network.servlet;

/**
 * General constants.
 */
public interface Constants extends net.obnerel.common.network.Constants
{
	public static final String IS_AUTHENTICATED = "SecurityFilter.isAuthenticated";
	public static final String USERNAME = "SecurityFilter.username";
}
