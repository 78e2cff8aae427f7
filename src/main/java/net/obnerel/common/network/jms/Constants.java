package net.obnerel.common.network.jms;

/**
 * General constants.
 */
public interface Constants extends net.obnerel.common.network.Constants
{
	/**
	 * A fully qualified class name, so it must match the provider's package exactly.
	 */
	public static final String JMS_QUEUE_CONNECTION_FACTORY_DEFAULT = "com.sun.messaging.QueueConnectionFactory"; //default connection factory class name
	public static final String JMS_QUEUE_CONNECTION_FACTORY_JNDI = "ConnectionFactory"; //JNDI name of the connection factory
}
