package net.obnerel.common.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Socket to send to HTTP server
 */
public final class SocketOutputStream extends ServerOutputStream
{

	/** Socket initializer */
	private SocketInitializer initializer = null;

	/**
	 * Class constructor specifying IP address and port
	 * 
	 * @param address
	 *            InetAddress
	 * @param port
	 *            port
	 */
	public SocketOutputStream(InetAddress address, int port)
	{
		// A null address falls back to the default from NetworkUtilities, and the port is
		// validated in the superclass constructor.
		super(address, port);
	}

	/**
	 * Returns object to initialize calling server
	 * 
	 * @return server initializer
	 */
	private final SocketInitializer getInitializer()
	{
		return (this.initializer);
	}

	/**
	 * Returns a client socket connected to the server
	 * 
	 * @return socket to send bytes to
	 * 
	 * @throws IOException
	 *             If an I/O error occurs
	 */
	private Socket getSocket() throws IOException
	{

		//Local variables
		Socket returnValue = null;
		// Each call opens a new client connection, so every flush sends over its own socket.
		InetAddress address = this.getAddress();
		int port = this.getPort();

		//Get the socket
		returnValue = NetworkUtilities.getClientSocket(address, port);

		//Grab the initializer
		SocketInitializer initializer = this.getInitializer();

		//Initialize the socket for use by the remote server
		int maximumPacketSize = this.getMaximumPacketSize();
		// The packet size is always positive here, which setSendBufferSize requires. It is applied
		// before the initializer runs, so the initializer can override it.
		returnValue.setSendBufferSize(maximumPacketSize);

		//Initialize the socket for use by the object calling the server
		if (initializer != null)
		{
			// The initializer is optional. Without it the socket keeps only the send buffer size
			// set above.
			initializer.initialize(returnValue);
		}

		//Return the settup socket
		return (returnValue);
	}

	/**
	 * Sets object to initialize the calling server
	 * 
	 * @param initializer
	 *            server initializer
	 */
	public final void setInitializer(SocketInitializer initializer)
	{
		this.initializer = initializer;
	}

	/**
	 * Flushes the stream by transmitting an input stream through HTTP to the
	 * server
	 * 
	 * @param inputStream
	 *            input stream to flush through TCP-IP
	 * 
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	@Override
	public final void flush(InputStream inputStream) throws IOException
	{

		//Nothing to send without a stream
		if (inputStream != null)
		{

			//Local variables
			Socket socket = this.getSocket();

			//Write out the stream to the server
			Common.sendToServer(socket, inputStream, false, true);

		}

	}

}
