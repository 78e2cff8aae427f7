package net.obnerel.common.network;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * Interface to be implemented by objects that need to handle socket requests
 */
public interface SocketListener
{

	/**
	 * Handles incoming a client socket after a connection request has been
	 * established
	 * 
	 * @param client socket handling client
	 * 
	 * @param server server socket (of which <code>client</code> was a
	 *        result)
	 * 
	 * @param bytes byte array representing incoming client input buffer
	 * 
	 * @param length length of <code>bytes</code> (use instead of <code>bytes.length</code>)
	 */
	void handle(Socket client, ServerSocket server, byte[] bytes, int length);

}
