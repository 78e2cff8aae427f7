package net.obnerel.common.naming;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.appserver.AppServerType;
import net.obnerel.common.appserver.AppServerUtilities;
import net.obnerel.util.StringUtil;

/**
 * Provides static utility methods regarding the JNDI space.
 *
 */
public final class NamingUtilities implements Constants
{
    //BEGIN: JNDI CONSTANTS ===========================================================
    //
    /** JNDI factory object Property Name. */
    private static final String PROPERTY_NAME_FACTORY_OBJECT = "java.naming.factory.object";

    //END: JNDI CONSTANTS ===========================================================

    /**
     * Binds the specifed JNDI item to an InitialContext.
     *
     * @param jndiItem JNDI item.
     * @param bindName Bind name to be used in the JNDI lookup.
     */
    public static boolean bind( Object jndiItem, String bindName )
    {
        // Use the initial context
        return bind( jndiItem, bindName, null );
    }

    /**
     * Binds the specifed JNDI item to the provided Context.
     *
     * @param jndiItem JNDI item.
     * @param bindName Bind name to be used in the JNDI lookup.
     * @param ctx Context to which to bind the specified JNDI item.
     */
    public static boolean bind( Object jndiItem, String bindName, Context ctx )
    {
        // False is returned when JNDI is judged unavailable, the name is blank, the item is null,
        // no context can be created, or bind throws.
        boolean returnValue = false;
        // Availability is judged by the java.naming.factory.object system property unless an
        // explicit context is given.
        boolean jndiSupported = ctx != null || isJndiAvailable();
        if ( jndiSupported && !StringUtil.isNullOrBlank( bindName ) && jndiItem != null )
        {
            try
            {
                // If no context was given, use the InitialContext
                if ( ctx == null ) { ctx = getInitialContext(); }
                // getInitialContext() returns null rather than throwing, so this check is the only
                // guard before binding.
                if ( ctx != null )
                {
                    // Bind the item to the specified context.
                    ctx.bind( bindName, jndiItem );
                    returnValue = true;
                }
            }
            catch( Exception ne )
            {
                // Every exception is printed to System.err and ends as a false return, including
                // NameAlreadyBoundException for a name already in use.
                String exceptionMessage = "NamingUtilities.Bind( DataSource, String, Context ): Unable to bind the data source to the context.\n  " + ne.getMessage();
                System.err.println( exceptionMessage );
            }
        }
        return returnValue;
    }

    /**
     * Gets the default InitalContext.
     *
     * @return InitialContext, or <code>null</code> if it cannot be created.
     */
    public static Context getInitialContext()
    {
        Context returnValue = null;

        // Only NamingException is caught; any other runtime exception from the constructor reaches
        // the caller.
        try { returnValue = new InitialContext(); } catch ( NamingException ne )
        {
            String exceptionMessage = "NamingUtilities getInitialContext(): Unable to get JNDI Initial Context.\n  " + ne.getMessage();
            System.err.println( exceptionMessage );
        }
        return returnValue;
    }

    /**
     * Gets the InitalContext for the specified environment Hashtable.
     *
     * @param environment Environment instance. If <code>null</code> or empty,
     * the default InitialContext is created.
     * @return InitialContext, or <code>null</code> if it cannot be created.
     */
    public static Context getInitialContext( Hashtable environment )
    {
        Context returnValue = null;

        // A null or empty table uses the no-argument InitialContext, which takes its settings from
        // system properties and jndi.properties.
        try { returnValue = !CollectionUtilities.isNullOrEmpty( environment ) ? new InitialContext( environment ) : new InitialContext(); } catch ( NamingException ne )
        {
            String exceptionMessage = "NamingUtilities getInitialContext(): Unable to get JNDI Initial Context.\n  " + ne.getMessage();
            System.err.println( exceptionMessage );
        }
        return returnValue;
    }

    /**
     * Gets the InitalContext for the specified application server, using the
     * default host and the default JNDI port.
     *
     * @param appServerType Application server type to which to delegate context
     * acquisition.
     * @return InitialContext
     */
    public static Context getInitialContextForAppServer( AppServerType appServerType )
    {
        String host = null;
        // The JBoss JNDI port 1099 is the default here for every server type.
        int port = PORT_JNDI_JBOSS;
        Context returnValue = getInitialContextForAppServer( appServerType, host, port );
        return returnValue;
    }

    /**
     * Gets the InitalContext for the specified application server, using the
     * default JNDI port.
     *
     * @param appServerType Application server type to which to delegate context
     * acquisition.
     * @param hostName Name of the host to which to connect.
     * @return InitialContext
     */
    public static Context getInitialContextForAppServer( AppServerType appServerType, String hostName )
    {
        int port = PORT_JNDI_JBOSS;
        Context returnValue = getInitialContextForAppServer( appServerType, hostName, port );
        return returnValue;
    }

    /**
     * Gets the InitalContext for the specified application server, using the
     * default host.
     *
     * @param appServerType Application server type to which to delegate context
     * acquisition.
     * @param port Port number by which to access the initial naming context
     * for the specific <code>AppServerType</code>.
     * @return InitialContext
     */
    public static Context getInitialContextForAppServer( AppServerType appServerType, int port )
    {
        String host = null;
        Context returnValue = getInitialContextForAppServer( appServerType, host, port );
        return returnValue;
    }

    /**
     * Gets the InitalContext for the specified application server.
     *
     * @param appServerType Application server type to which to delegate context
     * acquisition.
     * @param hostName Name of the host to which to connect.
     * @param port Port number by which to access the initial naming context
     * for the specific <code>AppServerType</code>.
     * @return InitialContext
     */
    public static Context getInitialContextForAppServer( AppServerType appServerType, String hostName, int port )
    {
        // When this table is null or empty, the default InitialContext is used instead.
        Hashtable envForAppServer = AppServerUtilities.getEnvForAppServer( appServerType, hostName, port );
        Context returnValue = getInitialContext( envForAppServer );
        return returnValue;
    }

    /**
     * Gets the JBoss InitalContext. Note that the default values for port and
     * server are used.
     * @return Context.
     */
    public static Context getInitialContextForJBoss()
    {
        String hostName = null;
        // A null host is turned into localhost by Common.getEnvHashtableForJBoss.
        int port = PORT_JNDI_JBOSS;
        Context returnValue = getInitialContextForJBoss( hostName, port );
        return returnValue;
    }

     /**
     * Gets the JBoss InitalContext on the default JNDI port.
     *
     * @param hostName Name of the host to which to connect. If <code>null</code>
     * or blank, localhost is used.
     * @return InitialContext
     */
    public static Context getInitialContextForJBoss( String hostName )
    {
        int port = PORT_JNDI_JBOSS;
        Context returnValue = getInitialContextForJBoss( hostName, port );
        return returnValue;
    }

     /**
     * Gets the JBoss InitalContext on localhost.
     *
     * @param port Port number by which to access the JBoss naming context.
     * @return InitialContext
     */
    public static Context getInitialContextForJBoss( int port )
    {
        String hostName = null;
        Context returnValue = getInitialContextForJBoss( hostName, port );
        return returnValue;
    }

     /**
     * Gets the JBoss InitalContext.
     *
     * @param hostName Name of the host to which to connect. If <code>null</code>
     * or blank, localhost is used.
     * @param port Port number by which to access the JBoss naming context.
     * @return InitialContext
     */
    public static Context getInitialContextForJBoss( String hostName, int port )
    {
        // The port is validated while the table is built, before any context is created.
        Hashtable envtable = Common.getEnvHashtableForJBoss( hostName, port );
        Context returnValue = getInitialContext( envtable );
        return returnValue;
    }

    /**
     * Indicates whether or not JNDI is available. This method checks for the
     * existence of the java.naming.factory.object system property.
     *
     * @return boolean
     */
    public static boolean isJndiAvailable()
    {
        // The default return value indicates that JNDI is not available
        boolean returnValue = false;

        // Initialize the value to check
        String valueToCheck = System.getProperty( PROPERTY_NAME_FACTORY_OBJECT );
        // Only presence is tested. Any non-blank value counts as available and is not checked as a
        // factory class.
        if ( !StringUtil.isNullOrBlank( valueToCheck ) ) { returnValue = true; }

        return returnValue;
    }

    /**
     * Looks up the provided name in the default context.
     *
     * @param lookupName Name for which to perform the lookup.
     * @return Object.
     */
    public static Object lookup( String lookupName )
    throws NamingException
    {
        // A null context makes the lookup use the default InitialContext.
        Context ctx = null;
        Object returnValue = lookup( lookupName, ctx );
        return returnValue;
    }

    /**
     * Looks up the provided name in the context for the given environment.
     *
     * @param lookupName Name for which to perform the lookup.
     * @param environment Hashtable containing information about the application environment in which to look up the specified name.
     * @return Object.
     */
    public static Object lookup( String lookupName, Hashtable environment )
    throws NamingException
    {
        // If the environment yields no context, ctx is null here and the lookup falls back to the
        // default InitialContext instead of failing.
        Context ctx = getInitialContext( environment );
        Object returnValue = lookup( lookupName, ctx );
        return returnValue;
    }

    /**
     * Looks up the provided name in the given context, or in the default
     * context if none is given.
     *
     * @param lookupName Name for which to perform the lookup.
     * @param ctx Context in which to look up for the specified name.
     * @return Object, or <code>null</code> if the name is blank or no context
     * is available.
     */
    public static Object lookup( String lookupName, Context ctx )
    throws NamingException
    {
        Object returnValue = null;

        // JNDI support is assumed here.
        boolean jndiSupported = true;
        // A blank name or no context gives null. A NamingException from ctx.lookup propagates to
        // the caller.
        if ( jndiSupported && !StringUtil.isNullOrBlank( lookupName ) )
        {
            // Fall back to the InitialContext
            if ( ctx == null ) { ctx = getInitialContext(); }

            if ( ctx != null )
            {
                // Look up the item in the specified context.
                returnValue = ctx.lookup( lookupName );
            }
        }

        return returnValue;
    }

    /**
     * Looks up the provided name with the InitialContext and narrows the item
     * to the specified Class. Under certain circumstances (e.g. different name
     * spaces), a cast may not be sufficient. This method applies
     * PortableRemoteObject.narrow() to the looked up item.
     *
     * @param lookupName Name for which to perform the lookup.
     * @param narrowingClass Class to which to narrow the JNDI item.
     * @return Narrowed object.
     */
    public static Object lookup( String lookupName, Class narrowingClass )
    throws NamingException
    {
        // Initialize the InitialContext
        Context ctx = getInitialContext();
        // A null context is not turned into a null result here. If no InitialContext can be
        // created here or in the retry, a NamingException is thrown.
        Object returnValue = lookup( lookupName, ctx, narrowingClass );
        return returnValue;
    }

    /**
     * Looks up the provided name with the context for the given environment
     * and narrows the item to the specified Class. Under certain circumstances
     * (e.g. different name spaces), a cast may not be sufficient. This method
     * applies PortableRemoteObject.narrow() to the looked up item.
     *
     * @param lookupName Name for which to perform the lookup.
     * @param environment Hashtable containing information about the application
     * environment in which to look up the specified name.
     * @param narrowingClass Class to which to narrow the JNDI item.
     * @return Narrowed object.
     */
    public static Object lookup( String lookupName, Hashtable environment, Class narrowingClass )
    throws NamingException
    {
        // Initialize the InitialContext
        Context ctx = getInitialContext( environment );
        // A null context from this environment is retried as the default InitialContext by the
        // three-argument lookup and is not reported.
        Object returnValue = lookup( lookupName, ctx, narrowingClass );
        return returnValue;
    }

    /**
     * Looks up the provided name with the given context and narrows the item
     * to the specified Class. Under certain circumstances (e.g. different name
     * spaces), a cast may not be sufficient. This method applies
     * PortableRemoteObject.narrow() to the looked up item.
     *
     * @param lookupName Name for which to perform the lookup.
     * @param ctx Context in which to look up for the specified name.
     * @param narrowingClass Class to which to narrow the JNDI item.
     * @return Narrowed object.
     */
    public static Object lookup( String lookupName, Context ctx, Class narrowingClass )
    throws NamingException
    {
        // If no name or class was provided, then we can't go on
        String methodName = ".lookup(String,Context,Class)";
        Collection bads = new ArrayList();
        Object returnValue = null;
        if ( StringUtil.isNullOrBlank( lookupName ) ) { bads.add( "String cannot be null or blank." ); }
        if ( narrowingClass == null ) { bads.add( "ClassLoader cannot be null or blank." ); }

        // Both arguments are checked before any context is created, and all problems are reported
        // in one exception.
        if ( !bads.isEmpty() ) { ValidationUtilities.throwIllegalArguementException( NamingUtilities.class, methodName, bads ); }

        // Initialize the InitialContext
        if ( ctx == null ) ctx = getInitialContext();
        if ( ctx == null ) { throw new NamingException( "NamingUtilities" + methodName + ": Unable to get JNDI Initial Context." ); }
        // NamingException propagates. PortableRemoteObject.narrow then throws ClassCastException
        // when the item cannot be narrowed to narrowingClass.
        Object jndiItem = ctx.lookup( lookupName );

        // Narrow and return the object
        returnValue = PortableRemoteObject.narrow( jndiItem, narrowingClass );
        return returnValue;
    }
}
