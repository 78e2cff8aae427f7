package net.obnerel.common.network;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Interface for containers of SocketListeners that initialize the client
 * socket that they are using
 */
public interface SocketInitializer
{

	/**
	 * Gets the client socket that will connect a server, optionally SSL or through a proxy
	 * 
	 * @param inetAddress
	 *            address of the server
	 * 
	 * @param serverPort
	 *            server port
	 * 
	 * @param outputStream
	 *            output stream receiving errors that occurred in
	 *            client socket instantiation (if null returned)
	 * 
	 * @param maximumPacketSize
	 *            maximum packet size
	 * 
	 * @return newly created Socket
	 */
	Socket getSocket(InetAddress inetAddress, int serverPort, OutputStream outputStream, int maximumPacketSize);

	/**
	 * Initializes Socket to its new state (optional)
	 * 
	 * @param socket
	 *            Socket to initialize
	 */
	void initialize(Socket socket);

}
