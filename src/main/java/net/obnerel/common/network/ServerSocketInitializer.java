package net.obnerel.common.network;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Interface for containers of SocketListeners that initialize the server
 * socket
 */
public interface ServerSocketInitializer
{

	/**
	 * Gets the ServerSocket (override to create an SSL socket)
	 * 
	 * @param address
	 *            address that the socket is setup to listen on
	 * @param port
	 *            port that the socket is setup to listen to
	 * @param errorOutputStream
	 *            output stream receiving errors that occurred in
	 *            ServerSocket instantiation (if null returned)
	 * @param backlog
	 *            maximum packet size
	 * 
	 * @return newly created ServerSocket
	 */
	public abstract ServerSocket getSocket(InetAddress address, int port, OutputStream errorOutputStream, int backlog);

	/**
	 * Initializes ServerSocket to its new state
	 * 
	 * @param socket
	 *            ServerSocket to initialize
	 */
	public abstract void initialize(ServerSocket socket);

}
