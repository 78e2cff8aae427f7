package net.obnerel.common.network;

/**
 * Defines <code>Constants</code> used within the <code>net.obnerel.common.network</code> package.
 */
public interface Constants extends net.obnerel.common.Constants {
	
	/**
	 * The default host name for server sockets.
	 */
	public static final String DEFAULT_SERVER = "Localhost".toLowerCase();

	/**
	 * The default packet size for a <code>DatagramPacket</code> is set to 1024 bytes.
	 */
	public static final int DEFAULT_PACKET_SIZE = 1024;

	/**
	 * The default port to use when creating Sockets.
	 */
    public static final int DEFAULT_PORT = 80;
    
	/**
	 * The default Server timeout is 5 seconds (in milliseconds).
	 */
    public static final int DEFAULT_SERVER_TIMEOUT = 5000;
    
}
