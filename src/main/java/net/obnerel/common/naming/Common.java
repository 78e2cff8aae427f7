package net.obnerel.common.naming;

import java.util.Hashtable;

import javax.naming.Context;

import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * Common methods for the formation of JNDI items. These items are based on the
 * application server and are therefore material specific.
 *
 */
final class Common implements Constants
{
    /**
     * Gets a hash table for the specified JBoss naming context.
     * @param hostName Name of the host (server) on which the JBoss server
     * resides. If <code>null</code> or blank, localhost is used.
     * @param port Port on which the naming context listens.
     * @return Environment Hashtable for the JBoss naming context.
     */
    static Hashtable getEnvHashtableForJBoss( String hostName, int port )
    {
        String methodName = ".getEnvHashtableForJBoss(String,int)";

        // The port is checked before the host is defaulted, so a bad port fails before any table
        // is built.
        ValidationUtilities.validatePort( Common.class, methodName, port );

        if ( StringUtil.isNullOrBlank( hostName ) )
        {
            // A null or blank host becomes "localhost".
            hostName = "Localhost".toLowerCase();
        }

        Hashtable returnValue = new Hashtable();

        // For example, host "localhost" and port 1099 give the provider URL "localhost:1099".
        String uri = hostName + ":" + port;
        returnValue.put( Context.PROVIDER_URL, uri );
        returnValue.put( Context.URL_PKG_PREFIXES, "org.jboss.naming:org.jnp.interfaces" );
        returnValue.put( Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory" );

        return returnValue;
	}

}
