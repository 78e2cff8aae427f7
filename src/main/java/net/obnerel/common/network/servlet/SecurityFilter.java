/*
 * Guards each request with a JAAS login. init reads the configuration name and username from
 * filter init parameters and asks the subclass for a callback handler. doFilter then logs in
 * unless the request already carries a true authenticated flag. A successful login tags the
 * request with the username and flag, passes it down the chain, and logs out in a finally block
 * once the chain returns. A failed login is rethrown as ServletException for non-HTTP responses;
 * HTTP clients get an unauthorized error. init must run before doFilter, because it sets the
 * handler and configuration name that doFilter uses.
 */
package net.obnerel.common.network.servlet;

import java.io.IOException;
import java.util.Arrays;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import net.obnerel.common.BooleanUtilities;
import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.MessageUtilities;

/**
 * Servlet filter that logs into the specified JAAS realm using the specified callback handler.
 */
public abstract class SecurityFilter implements Constants, Filter
{
	/**
	 * Login configuration entry used when no configName init parameter is given.
	 */
	private String configName = "client-login";
	private String username = null;
	private char[] password = new char[0];
	private CallbackHandler handler;
	
	/**
	* Overrides the super method(s).
	*/
	public void destroy()
	{
		username = null;
		
		if (password != null)
		{
			// Zero-fills the password characters so they do not stay in memory after the filter is
			// destroyed.
			Arrays.fill(password,(char)0L);
		}
	}
	
	/**
	* Overrides the super method(s).
	*/
	public final void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
		String methodName = " doFilter(ServletRequest,ServletResponse,FilterChain)";
		
		LoginContext loginContext = null;
		
		// A request already carrying a true IS_AUTHENTICATED attribute skips login, which leaves
		// loginContext null so the finally block performs no logout.
		Object valueObject = ServletUtilities.getAttribute(IS_AUTHENTICATED, request, booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
		Boolean isAuthenticated = valueObject != null ? (Boolean)valueObject : null;
		
		if (!BooleanUtilities.isTrue(isAuthenticated))
		{
			try
			{
				String message = "JaasLoginFilter, login for username=\"" + username + "\".";				
				ConsoleUtilities.printMessageToOutput(getClass(), methodName, message);
				
				loginContext = new LoginContext(this.configName, handler);				
				loginContext.login();
				
				//now mark the request that it has been successfully authenticated
				request.setAttribute(USERNAME, username);
				request.setAttribute(IS_AUTHENTICATED, BooleanUtilities.TRUE);
			}
			catch (Throwable t)
			{
				// Only HTTP responses can carry a status code, so other response types receive the
				// failure as an exception.
				if (!(response instanceof HttpServletResponse))
				{
					String message = "Failed to perform JAAS login for username=\"" + username + "\".";
					message = MessageUtilities.getMessage(getClass(), methodName, message);
					
					ServletException se = new ServletException("Failed to perform JAAS login", t);
					throw se;
				}
	
				// Basic-authentication requests get their error from ServletUtilities. Otherwise a
				// 401 is sent only when the response is not yet committed, because sendError is
				// not allowed after commit.
				if (ServletUtilities.isAuthenticationBasic(request))
				{
					ServletUtilities.setErrorUnauthenticatedBasic(response, "LoginSecurityFilter");						
				}
				else if (!response.isCommitted())
				{
					((HttpServletResponse)response).sendError(HttpServletResponse.SC_UNAUTHORIZED);
				}
				// Returning here stops the unauthenticated request from reaching the rest of the
				// chain.
				return;
			}
		}
		
		try
		{
			chain.doFilter(request, response);
		}
		finally
		{
			if (loginContext != null)
			{
				try
				{
					String message = "JaasLoginFilter, logout in progress";
					ConsoleUtilities.printMessageToOutput(getClass(), methodName, message);
					
					loginContext.logout();
				}
				catch (LoginException e)
				{
					// A logout failure is only logged, so it cannot replace the chain's own result
					// or exception.
					String message = "JaasLoginFilter, logout failed";
					ConsoleUtilities.printMessageToOutput(getClass(), methodName, message, e);
				}
			}
		}
	}
	
	/**
	 * Gets the callback handler.
	 */
	public abstract CallbackHandler getCallbackHandler(FilterConfig config);
	
	/**
	* Overrides the super method(s).
	*/
	public final void init(FilterConfig config) throws ServletException
	{
	   //keep the default configuration name when no init parameter is given
	   String initConfigName = config.getInitParameter("configName");
	   if (initConfigName != null)
	   {
	      this.configName = initConfigName;
	   }
	   // The username is the same init parameter the callback handler logs in with.
	   this.username = config.getInitParameter("username");
	   // The subclass hook runs after configName and username are set and receives the same
	   // FilterConfig.
	   this.handler = getCallbackHandler(config);
	}
	
	/**
	 * Lazily cached Boolean class, passed to ServletUtilities.getAttribute as the expected
	 * attribute type.
	 */
	static Class booleanClass;
	
	/**
	* Internal wrapper to discard a bothersome exception.
	*/
	static Class loadClass(String className)
	{
		Class returnValue = null;
		
		try
		{
			returnValue = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
		
		return returnValue;
	}
}
