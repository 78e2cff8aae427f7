/*
 * Keeps one JNDI InitialContext in a lazily created shared instance and uses it to look up remote
 * EJB home interfaces.
 */
package net.obnerel.util;

import javax.ejb.EJBHome;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Service Locator for looking up remote EJB homes via JNDI.
 */

public class ServiceLocator
{
    private static ServiceLocator _self;
    private InitialContext ctx;
    private ServiceLocator() throws NamingException
    {
    	ctx = new InitialContext();
	}
    public static ServiceLocator getInstance() throws NamingException
    {
        // Lazily creates the shared instance; not synchronized.
        if (_self == null)
	    	{
		    	_self = new ServiceLocator();
	    	}
        return(_self);
    }
    /**
     * Narrows the object found under jndiName to className, as RMI-IIOP remote references need,
     * then casts it to EJBHome. A className that is not a home type makes the cast fail.
     */
    public EJBHome getRemoteHome(String jndiName, Class className) throws NamingException
    {
        EJBHome home=null;
        Object objref = ctx.lookup(jndiName);
        Object obj = PortableRemoteObject.narrow(objref, className);
        home = (EJBHome)obj;
        return(home);
    }
}
