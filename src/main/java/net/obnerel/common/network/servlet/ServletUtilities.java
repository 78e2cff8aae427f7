/*
 * Static helpers that wrap the servlet API so callers can pass null or non-HTTP objects and get
 * null, false, -1 or empty results instead of exceptions. Most HTTP-specific getters first narrow
 * a ServletRequest or ServletResponse through getHttpServletRequest or getHttpServletResponse, and
 * stop when that yields null. Session helpers go through getSession, which can create a session.
 * The login, getSubject and setSubject methods share the session attribute named "subject". URL
 * helpers split a string at its first question mark into a form action and a Properties of
 * parameters, and getPostString turns these into a javascript snippet that posts them.
 */
package net.obnerel.common.network.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.security.Login;
import net.obnerel.common.security.SecurityUtilities;
import net.obnerel.util.StringUtil;

/**
 * Utilities for processing servlet information.  Null and mismatched
 * inputs are tolerated and generally produce null or empty results.
 */

public class ServletUtilities implements net.obnerel.common.network.Constants
{

	/* Static methods */

	public static String getAuthenticationType( ServletRequest servletRequest )
	{
		// A non-HTTP request narrows to null here, so the auth type comes back null rather than
		// throwing.
		HttpServletRequest request = getHttpServletRequest( servletRequest );
		
		String returnValue = (request != null) ? request.getAuthType() : null;
		
		return returnValue;
	}
	
	/**
	 * Returns the named session attribute, or null when the session is null, the name is blank, or
	 * ReflectionUtilities.isAssignableFrom rejects the value for expectedClass; a null
	 * expectedClass skips the type check.
	 */
	public static Object getAttribute( String name, HttpSession session, Class expectedClass )
	{
		Object returnValue = null;
		
		if ( session != null && ! StringUtil.isNullOrBlank( name ))
		{
			returnValue = session.getAttribute( name );
			
			if ( expectedClass != null && ! ReflectionUtilities.isAssignableFrom( returnValue, expectedClass ) )
			{
				returnValue = null;
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Does the same lookup and type filter as the session overload, but against request-scoped
	 * attributes, which last only for the current request.
	 */
	public static Object getAttribute( String name, ServletRequest request, Class expectedClass )
	{
		Object returnValue = null;
		
		if ( request != null && ! StringUtil.isNullOrBlank( name ))
		{
			returnValue = request.getAttribute( name );
			
			if ( expectedClass != null && ! ReflectionUtilities.isAssignableFrom( returnValue, expectedClass ) )
			{
				returnValue = null;
			}
		}
		
		return returnValue;
	}
	
	public static Object getAttributeFromSession( String name, ServletRequest request, Class expectedClass )
	{
		// A null or non-HTTP request yields a null session, which getAttribute turns into a null
		// result.
		HttpSession session = getSession( request );
		
		Object returnValue = getAttribute( name, session, expectedClass );

		return returnValue;
	}
	
	/**
	 * Returns an appropriate CallbackHandler for the application server
	 * 
	 * @param username
	 * @param password
	 * 
	 * @return CallbackHandler
	 */
	public static CallbackHandler getCallbackHandler( String username, String password )
	{
		// The username and password are wrapped in a Login first; whether a handler comes back
		// depends on the Login overload, which returns null outside JBoss.
		Login login = SecurityUtilities.getLogin( username, password );
		
		CallbackHandler returnValue = getCallbackHandler( login );
		
		return returnValue;
	}
	
	/**
	 * Returns an appropriate CallbackHandler for the application server,
	 * or null when not running in JBoss
	 * 
	 * @param login
	 * 
	 * @return CallbackHandler
	 */
	public static CallbackHandler getCallbackHandler( Login login )
	{
		CallbackHandler returnValue = null;

		// Only JBoss gets a handler; on any other server the caller receives null, and login
		// treats that as a failure without trying.
		if ( inJBoss() )
		{
			returnValue = Common.getCallbackHandlerForJBoss( login );
		}

		return returnValue;
	}
	
	/**
	 * Returns an appropriate CallbackHandler for the application server, using
	 * the username and password init parameters of the FilterConfig
	 * 
	 * @param filterConfig
	 * 
	 * @return CallbackHandler
	 */
	public static CallbackHandler getCallbackHanderForLogin( FilterConfig filterConfig )
	{
		// A null FilterConfig leaves both credentials null, and these are still passed on to
		// SecurityUtilities.getLogin.
		String username = filterConfig != null ? filterConfig.getInitParameter( "username" ) : null;
		String password = filterConfig != null ? filterConfig.getInitParameter( "password" ) : null;

		CallbackHandler returnValue = getCallbackHandler( username, password );
		
		return returnValue;
	}


	public static Iterator getCookiesAsIterator( ServletRequest servletRequest )
	{
		// Relies on getCookies returning a list, since iterator() is called on it directly.
		List list = getCookies( servletRequest );
		
		Iterator returnValue = list.iterator();
		
		return returnValue;
	}
	
	public static List getCookies( ServletRequest servletRequest )
	{
		HttpServletRequest request = getHttpServletRequest( servletRequest );
		
		// HttpServletRequest.getCookies returns null when the request carries no cookies; that
		// null, like the one for a non-HTTP request, is handed to CollectionUtilities.getList.
		Object[] array = request != null ? request.getCookies() : null;
		
		List returnValue = CollectionUtilities.getList( array );
		
		return returnValue;
	}
	
	public static void setErrorUnauthorized( HttpServletResponse response )
    		throws IOException
	{
		if ( response != null )
		{
			int sc = 401; // Unauthorized
			
			response.sendError( sc );
		}
	}
	
	public static void setErrorUnauthenticatedBasic( ServletResponse servletResponse, String realm )
			throws IOException
	{
		HttpServletResponse response = getHttpServletResponse( servletResponse );
		
		if ( response != null )
		{
			// A null realm becomes an empty one; for realm "admin" the header value is Basic
			// realm="admin".
			realm = (realm == null) ? "" : realm;
			
			String valueString = "Basic realm=\"" + realm + "\"";
			
			response.setHeader( "WWW-authenticate", valueString );
			
			// The challenge header is set before the 401 because sendError commits the response,
			// and header changes made after it would be lost.
			setErrorUnauthorized( response );
		}
	}
	
	public static String getFormActionURL( URL url )
	{
		String urlAsString = getString( url );
		
		String returnValue = getFormActionURL( urlAsString );
		
		return returnValue;
	}
	
	public static String getFormActionURL( String urlInput )
	{
		String returnValue = null;
		
		if ( ! StringUtil.isNullOrBlank( urlInput ) )
		{
			//get first char
			int indexStart = 0;
			
			String httpPrefix = "http://";
			
			int indexSearchStart = ! StringUtil.startsWith( urlInput, httpPrefix ) ? 0 : httpPrefix.length();
			
			int indexForQuestion = StringUtil.indexOf( urlInput, "?", indexSearchStart );
			
			// Only an index above 0 cuts the string, so a question mark in the first position, as
			// in "?a=1", leaves the whole input, and a not-found result keeps the full length.
			int indexStop = (indexForQuestion > 0 ) ? indexForQuestion : urlInput.length();
			
			returnValue = urlInput.substring( indexStart, indexStop );
		}
		
		return returnValue;
	}
	
	public static HttpServletRequest getHttpServletRequest( ServletRequest servletRequest )
	{
		// Non-HTTP requests map to null, and callers use that null to fall back to their own null
		// or false results.
		HttpServletRequest returnValue = (servletRequest != null) && servletRequest instanceof HttpServletRequest ?
				(HttpServletRequest) servletRequest : null;

		return returnValue;
	}
	
	public static HttpServletResponse getHttpServletResponse( ServletResponse servletResponse )
	{
		HttpServletResponse returnValue = (servletResponse != null) && servletResponse instanceof HttpServletResponse ?
				(HttpServletResponse) servletResponse : null;

		return returnValue;
	}
	
	public static String getInitParameterAsString( String name, HttpServlet servlet )
	{
		// A blank name is refused before the servlet is asked, so it returns null just as a
		// missing parameter does.
		String returnValue = (servlet != null) && (! StringUtil.isNullOrBlank( name )) ?
				servlet.getInitParameter( name ) : null;

		return returnValue;
	}
	
	public static String getInitParameterAsString( String name, ServletContext servletContext )
	{
		String returnValue = (servletContext != null) && (! StringUtil.isNullOrBlank( name )) ?
				servletContext.getInitParameter( name ) : null;

		return returnValue;
	}

	public static Properties getInitParametersAsProperties( HttpServlet servlet )
	{
		// A Properties is always returned, empty when the servlet is null or has no init
		// parameters.
		Properties returnValue = new Properties();
		
		if ( servlet != null )
		{
			List list = CollectionUtilities.getList( servlet.getInitParameterNames() );
			
			Iterator iterator = CollectionUtilities.getIteratorFiltered( list, String.class, false );
			
			while ( iterator.hasNext() )
			{
				String key = (String) iterator.next();
				
				String value = servlet.getInitParameter( key );
				
				returnValue.setProperty( key, value );
			}
		}
			
		return returnValue;
	}

	/**
	 * Makes the same copy as the servlet overload, but reads the application-wide context
	 * parameters instead of one servlet's parameters.
	 */
	public static Properties getInitParametersAsProperties( ServletContext servletContext )
	{
		Properties returnValue = new Properties();
		
		if ( servletContext != null )
		{
			List list = CollectionUtilities.getList( servletContext.getInitParameterNames() );
			
			Iterator iterator = CollectionUtilities.getIteratorFiltered( list, String.class, false );
			
			while ( iterator.hasNext() )
			{
				String key = (String) iterator.next();
				
				String value = servletContext.getInitParameter( key );
				
				returnValue.setProperty( key, value );
			}
		}
			
		return returnValue;
	}

	// Tries the servlet's config first, then falls back to its context
	public static InputStream getInputStream( HttpServlet servlet, String path )
	{
		InputStream returnValue = null;
		
		if ( servlet != null && ! StringUtil.isNullOrBlank( path ) )
		{
			try
			{
				ServletConfig servletConfig = getServletConfig( servlet );
				
				returnValue = getInputStream( servletConfig, path );
			}
			catch( Throwable t )
			{}
			
			// Any Throwable from the config route is swallowed and leaves returnValue null, so a
			// missing resource and a failure both fall through to the servlet's context; a failure
			// there is swallowed too, and null is returned.
			if ( returnValue == null )
			{
				try
				{
					ServletContext servletContext = getServletContext( servlet );
					
					returnValue = getInputStream( servletContext, path );
				}
				catch( Throwable t )
				{}
			}
		}
		
		return returnValue;
	}

	public static InputStream getInputStream( ServletConfig servletConfig, String path )
	{
		// The config serves only to reach its ServletContext; a null config gives a null context
		// and so a null stream.
		ServletContext servletContext = getServletContext( servletConfig );
		
		InputStream returnValue = getInputStream( servletContext, path );

		return returnValue;
	}
	
	public static InputStream getInputStream( ServletContext servletContext, String path )
	{
		InputStream returnValue = null;
		
		if ( servletContext != null && ! StringUtil.isNullOrBlank( path ) )
		{
			// getResourceAsStream returns null for a path the context cannot find; the caller owns
			// any stream returned and must close it.
			returnValue = servletContext.getResourceAsStream( path );
		}

		return returnValue;
	}
	

	public static String getMethod( ServletRequest servletRequest )
	{
		HttpServletRequest request = getHttpServletRequest( servletRequest );
		
		String returnValue = (request != null) ? request.getMethod() : null;
		
		return returnValue;
	}

	/**
	 * Returns the text before the first equals sign, or the whole string when there is none: "a=1"
	 * gives "a", "flag" gives "flag", and "=2" gives an empty name that getParametersFromURL
	 * skips.
	 */
	private static String getParameterName( String valueString )
	{
		int indexStart = 0;
		
		int indexStop = StringUtil.indexOf( valueString, "=" );
		
		indexStop = indexStop < 0 ? valueString.length() : indexStop;
		
		String returnValue = ( indexStop > -1 ) ? valueString.substring( indexStart, indexStop ) : null;
				
		return returnValue;
	}

	/**
	 * Returns the text after the first equals sign, or null when there is none or it is the first
	 * character: "a=1" gives "1", "a=" gives an empty string, and "flag" gives null.
	 */
	private static String getParameterValue( String valueString )
	{
		String returnValue = null;
		
		int index = StringUtil.indexOf( valueString, "=" );
		
		if ( index > 0 )
		{
			int indexStart = index + 1;
			
			int indexStop = valueString.length();
			
			returnValue = valueString.substring( indexStart, indexStop );
		}
				
		return returnValue;
	}

	public static Properties getParametersFromURL( URL url )
	{
		String urlAsString = getString( url );
		
		Properties returnValue = getParametersFromURL( urlAsString );
		
		return returnValue;
	}
	
	public static Properties getParametersFromURL( String urlInput )
	{
		Properties returnValue = new Properties();
		
		int index = StringUtil.indexOf( urlInput, "?" );
		
		if ( index >= 0 )
		{
			index = index + 1;
			
			// When the question mark is the last character there is no query text, and null is
			// split instead.
			String parmsString = index < urlInput.length() ? urlInput.substring( index ) : null;
			
			List list = StringUtil.getStringsAsList( parmsString, "&" );
			
			Iterator iterator = CollectionUtilities.getIterator( list );
			
			while ( iterator.hasNext() )
			{
				Object object = iterator.next();
				
				String valueString = ( object != null && object instanceof String ) ? (String) object : null;
				
				String name = getParameterName( valueString );
				
				if ( ! StringUtil.isNullOrBlank( name ) )
				{
					String value = getParameterValue( valueString );
					
					// A pair with no value, such as "b", is stored with an empty string because
					// Properties, like Hashtable, rejects null values.
					value = (value == null ) ? "" : value;
				
					returnValue.put( name, value );
				}
			}
		}
		
		return returnValue;
	}
	
	public static String getRemoteAddress( ServletRequest servletRequest )
	{
		String returnValue = servletRequest != null ? servletRequest.getRemoteAddr() : null;

		return returnValue;
	}
	
	public static String getRemoteHost( ServletRequest servletRequest )
	{
		String returnValue = servletRequest != null ? servletRequest.getRemoteHost() : null;

		return returnValue;
	}
	
	public static String getRemoteUser( ServletRequest servletRequest )
	{
		HttpServletRequest request = getHttpServletRequest( servletRequest );
		
		String returnValue = (request != null) ? request.getRemoteUser() : null;
		
		return returnValue;
	}
	
	public static String getServerName( ServletRequest servletRequest )
	{
		String returnValue = servletRequest != null ? servletRequest.getServerName() : null;

		return returnValue;
	}

	public static int getServerPort( ServletRequest servletRequest )
	{
		// -1 marks a missing request, since no real port has that value.
		int returnValue = servletRequest != null ? servletRequest.getServerPort() : -1;

		return returnValue;
	}

	public static ServletConfig getServletConfig( HttpServlet servlet )
	{
		ServletConfig returnValue = servlet != null ? servlet.getServletConfig() : null;

		return returnValue;
	}
	
	public static ServletContext getServletContext( ServletConfig servletConfig )
	{
		ServletContext returnValue = servletConfig != null ? servletConfig.getServletContext() : null;

		return returnValue;
	}

	public static ServletContext getServletContext( HttpServlet servlet )
	{
		ServletContext returnValue = servlet != null ? servlet.getServletContext() : null;

		return returnValue;
	}

	public static HttpSession getSession( ServletRequest servletRequest )
	{
		HttpServletRequest request = getHttpServletRequest( servletRequest );
		
		// The no-argument getSession creates a session when the request has none, so every session
		// helper here can create one as a side effect, even one that only reads.
		HttpSession returnValue = (request != null) ? request.getSession() : null;
		
		return returnValue;
	}

	/**
	 * Tries to return a Subject.  If request or subject is null,
	 * returns null, otherwise a subject is returned.
	 * 
	 * @param request
	 * @return Subject
	 */
	public static Subject getSubject( ServletRequest request )
	{
		// Reads the same "subject" key that login and setSubject write, and keeps the value only
		// when it passes the Subject type check.
		Object object = getAttributeFromSession( "subject", request, Subject.class );
		
		Subject returnValue = object != null ? (Subject) object : null;
		
		return returnValue;
	}

	public static String getString( URL url )
	{
		String returnValue = url != null ? url.toString() : null;

		return returnValue;
	}
	
	// Escapes a value for use inside a single-quoted javascript string
	private static String escapeForJavaScript( Object value )
	{
		// String.valueOf turns a null value into the text null, so a missing key or value is
		// written into the script as 'null'.
		String valueString = String.valueOf( value );
		
		StringBuffer stringBuffer = new StringBuffer();
		
		for ( int i = 0; i < valueString.length(); i++ )
		{
			char c = valueString.charAt( i );
			
			// A backslash is doubled so that it cannot combine with the character after it;
			// quotes, line breaks and '<' are escaped so the value stays inside one single-quoted
			// literal and a "</script>" inside it cannot close an enclosing script element. For
			// O'Neil the output is O\'Neil.
			switch ( c )
			{
				case '\\':
					stringBuffer.append( "\\\\" );
					break;
				case '\'':
					stringBuffer.append( "\\'" );
					break;
				case '\n':
					stringBuffer.append( "\\n" );
					break;
				case '\r':
					stringBuffer.append( "\\r" );
					break;
				case '<':
					stringBuffer.append( "\\x3C" );
					break;
				default:
					stringBuffer.append( c );
			}
		}
		
		return stringBuffer.toString();
	}
	
	/**
	 * Returns javascript that declares arrays of the url's parameter names
	 * and values and posts them to the url's form action.
	 * 
	 * @param urlInput
	 * @return String - javascript
	 */
	public static String getPostString( String urlInput )
	{
		String returnValue = null;
		
		if ( ! StringUtil.isNullOrBlank( urlInput ) )
		{
			// The action is the input up to its first question mark, and the parameters come from
			// the query after it; an input with no question mark posts to itself with empty
			// arrays.
			String postURL = ServletUtilities.getFormActionURL( urlInput );
			
			// returns Properties
			Properties parameters = ServletUtilities.getParametersFromURL( urlInput );
			
			// pull names & values from Properties & add to lists
			Iterator iterator = CollectionUtilities.getIterator( parameters.keys() );
			
			// Names and values are added together in one pass, so position i of parameterValues
			// belongs to position i of parameterNames; their order follows the Properties key
			// enumeration, not the order in the URL.
			List parameterNames = CollectionUtilities.getList();
			List parameterValues = CollectionUtilities.getList();
			
			while( iterator.hasNext() )
			{
				Object key = iterator.next();
				
				parameterNames.add( key );
				
				Object value = parameters.get( key );
				
				parameterValues.add( value );
			}
			
			int parameterNamesSize = CollectionUtilities.getSize( parameterNames );
			int parameterValuesSize = CollectionUtilities.getSize( parameterValues );
			
			// Must be equal, or it's trouble
			if ( parameterNamesSize == parameterValuesSize )
			{
				StringBuffer stringBuffer;
				
				String postString = "javascript: \n";
				
				// create javascript of the parameter names
				// ex: var parameterNames = new Array(2);
				stringBuffer = new StringBuffer( postString );
				stringBuffer.append( "var parameterNames = new Array(" );
				stringBuffer.append( parameterNamesSize );
				stringBuffer.append( ")" );
				stringBuffer.append( ";" );
				stringBuffer.append( "\n" );
				
				postString = stringBuffer.toString();
				
				// store each name by index: ex: 
				// parameterNames[0]='userId';
				// parameterNames[1]='password';
				int index = 0;
				
				iterator = CollectionUtilities.getIterator( parameterNames );
				
				while( iterator.hasNext() )
				{
					Object key = iterator.next();
					
					stringBuffer = new StringBuffer( postString );
					stringBuffer.append( "parameterNames[" );
					stringBuffer.append( index );
					stringBuffer.append( "]" + "='" );
					stringBuffer.append( escapeForJavaScript( key ) );
					stringBuffer.append( "'" );
					stringBuffer.append( ";" );
					stringBuffer.append( "\n" );

					postString = stringBuffer.toString();
					
					index++;
				}
			
				// create javascript of the parameter values
				// ex: var parameterValues = new Array(2);
				stringBuffer = new StringBuffer( postString );
				stringBuffer.append( "var parameterValues = new Array(" );
				stringBuffer.append( parameterValuesSize );
				stringBuffer.append( ")" );
				stringBuffer.append( ";" );
				stringBuffer.append( "\n" );

				postString = stringBuffer.toString();

				// store each value by index: ex: 
				//parameterValues[0]='spongebob';
				//parameterValues[1]='123';
				
				index = 0;
				
				iterator = CollectionUtilities.getIterator( parameterValues );
				
				while( iterator.hasNext() )
				{				
					Object value = iterator.next();
				
					stringBuffer = new StringBuffer( postString );
					stringBuffer.append( "parameterValues[" );
					stringBuffer.append( index );
					stringBuffer.append( "]" + "='" );
					stringBuffer.append( escapeForJavaScript( value ) );
					stringBuffer.append( "'" );
					stringBuffer.append( ";" );
					stringBuffer.append( "\n" );

					postString = stringBuffer.toString();

					index++;
				}
			
				// create javascript to post the data
				stringBuffer = new StringBuffer( postString );
				// The script does not define post; the page that runs it must supply a function of
				// that name that takes the URL and the two arrays.
				stringBuffer.append( "post( '" );
				stringBuffer.append( escapeForJavaScript( postURL ) );
				stringBuffer.append( "', parameterNames, parameterValues );" );

				postString = stringBuffer.toString();
			
				// returnValue stays null for blank input, or when the two sizes differ.
				returnValue = postString;
			}
		}
		
		return returnValue;
	}
	
	public static URL getURL( String urlString )
	{
		URL returnValue = null;
		
		if ( ! StringUtil.isNullOrBlank( urlString ) )
		{
			try
			{
				// A malformed or unsupported URL throws here; the catch swallows it and null is
				// returned.
				returnValue = new URL( urlString );
			}
			catch ( Throwable t )
			{}
		}

		return returnValue;
	}
	
	/**
	 * Determine whether we're in JBoss
	 * 
	 * @return boolean
	 */
	public static boolean inJBoss()
	{
		// JBoss is detected by whether ReflectionUtilities.getClass returns a class for this JBoss
		// callback handler name, so having that class available counts as running in JBoss.
		Class valueClass =
				ReflectionUtilities.getClass( "org.jboss.security.auth.callback.UsernamePasswordHandler" );
		
		boolean returnValue = valueClass != null ? true : false;
		
		return returnValue;
	}
	
	public static boolean isAuthenticationBasic( ServletRequest servletRequest )
	{
		String authType = getAuthenticationType( servletRequest );
		
		// HttpServletRequest.BASIC_AUTH is the string "BASIC", compared here without regard to
		// case.
		boolean returnValue = StringUtil.isEqualIgnoreCase( HttpServletRequest.BASIC_AUTH, authType );
		
		return returnValue;
	}
	
	public static boolean isAuthenticationSSL( ServletRequest servletRequest )
	{
		String authType = getAuthenticationType( servletRequest );
		
		boolean returnValue = StringUtil.isEqualIgnoreCase( "SSL", authType );
		
		return returnValue;
	}
	
	public static boolean isMethodConnect( ServletRequest servletRequest )
	{
		// Each isMethod check compares getMethod without regard to case, so a null or non-HTTP
		// request passes a null method to the compare.
		String valueString = getMethod( servletRequest );
		
		boolean returnValue = StringUtil.isEqualIgnoreCase( "CONNECT", valueString );
		
		return returnValue;
	}
	
	public static boolean isMethodGet( ServletRequest servletRequest )
	{
		String valueString = getMethod( servletRequest );
		
		boolean returnValue = StringUtil.isEqualIgnoreCase( "GET", valueString );
		
		return returnValue;
	}

	public static boolean isMethodHead( ServletRequest servletRequest )
	{
		String valueString = getMethod( servletRequest );
		
		boolean returnValue = StringUtil.isEqualIgnoreCase( "HEAD", valueString );
		
		return returnValue;
	}

	public static boolean isMethodOptions( ServletRequest servletRequest )
	{
		String valueString = getMethod( servletRequest );
		
		boolean returnValue = StringUtil.isEqualIgnoreCase( "OPTIONS", valueString );
		
		return returnValue;
	}

	public static boolean isMethodPost( ServletRequest servletRequest )
	{
		String valueString = getMethod( servletRequest );
		
		boolean returnValue = StringUtil.isEqualIgnoreCase( "POST", valueString );
		
		return returnValue;
	}
	
	public static boolean isMethodPut( ServletRequest servletRequest )
	{
		String valueString = getMethod( servletRequest );
		
		boolean returnValue = StringUtil.isEqualIgnoreCase( "PUT", valueString );
		
		return returnValue;
	}
	
	public static boolean isMethodTrace( ServletRequest servletRequest )
	{
		String valueString = getMethod( servletRequest );
		
		boolean returnValue = StringUtil.isEqualIgnoreCase( "TRACE", valueString );
		
		return returnValue;
	}

	public static boolean isSecure( ServletRequest servletRequest )
	{
		boolean returnValue = servletRequest != null ? servletRequest.isSecure() : false;
		
		return returnValue;
	}

	public static boolean login( HttpServletRequest request, String loginModuleConfigurationName, String username, String password )
	{
		boolean returnValue = false;
		
		if ( request != null )
		{
			// A blank username gives no handler, and neither does any server other than JBoss; in
			// both cases no login is tried and false is returned.
			CallbackHandler callbackHandler = ! StringUtil.isNullOrBlank( username ) ?
					getCallbackHandler( username, password ) : null;
	
			try
			{
				// The name selects the login module entry in the JAAS configuration; with a null
				// handler no LoginContext is made and returnValue stays false.
				LoginContext loginContext = callbackHandler != null ?
						new LoginContext( loginModuleConfigurationName, callbackHandler ) : null;
				
				if ( loginContext != null )
				{
					// login throws LoginException when the credentials are rejected, which skips
					// the session update and leaves the result false.
					loginContext.login();
					
					Subject subject = loginContext.getSubject();
					
					HttpSession session = request.getSession();
					
					// The subject is stored only when both the session and the subject exist, but
					// true is still returned after a successful login() even when it was not
					// stored.
					if ( session != null && subject != null )
					{
						// add the user name as a principal of the subject
						SecurityUtilities.addPrincipal( username, subject );
						
						// Stored under "subject" so that getSubject can read it on later requests
						// in the same session.
						session.setAttribute( "subject", subject );
					}
					
					returnValue = true;
				}
			}
			catch( Throwable t )
			{
				// Every Throwable, a missing configuration entry included, reaches this catch and
				// prints the same message, and then false is returned.
				ConsoleUtilities.printMessageToOutput( ServletUtilities.class, ".login(HttpServletRequest)",
						"Username or password is incorrect." );
			}
		}

		return returnValue;
	}
	
	public static void setAttribute( ServletRequest servletRequest, String name, Object value )
	{
		if ( servletRequest != null && ! StringUtil.isNullOrBlank( name ))
		{
			// Under the servlet API a null value removes the attribute, so this call also serves
			// for removal.
			servletRequest.setAttribute( name, value );
		}
	}
	
	public static void setAttribute( HttpSession session, String name, Object value )
	{
		if ( session != null && ! StringUtil.isNullOrBlank( name ) )
		{
			session.setAttribute( name, value );
		}
	}

	public static void setAttributeForSession( ServletRequest servletRequest, String name, Object value )
	{
		HttpSession session = getSession( servletRequest );
		
		setAttribute( session, name, value );
	}

	public static void setSubject( ServletRequest request, Subject subject )
	{
		// A null subject removes the stored one, and getSubject then reports null.
		setAttributeForSession( request, "subject", subject );
	}

}
