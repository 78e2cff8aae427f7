package net.obnerel.common.network.servlet;

import javax.security.auth.callback.CallbackHandler;
import javax.servlet.FilterConfig;

/**
 * Servlet filter that logs into the specified JAAS realm using the login callback handler.
 */
public class LoginSecurityFilter extends SecurityFilter
{	
   /**
    * Called once from SecurityFilter.init; the returned handler is reused for every request.
    */
   public CallbackHandler getCallbackHandler(FilterConfig config)
	{
		CallbackHandler returnValue = ServletUtilities.getCallbackHanderForLogin(config);
		return returnValue;
	}
	   
}
