package net.obnerel.common.naming;

/**
 * Container for public constants. This interface is to be implemented by any
 * class and is to contain only constants (no ctor's or methods therefore).
 *
 */
public interface Constants extends net.obnerel.common.Constants
{
    //BEGIN: GENERAL Network CONSTANTS ================================================
    /** JNDI naming port for jboss. */
    public static final int PORT_JNDI_JBOSS = 1099;
	//END: GENERAL Network CONSTANTS ================================================
}
