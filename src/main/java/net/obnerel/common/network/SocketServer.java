package net.obnerel.common.network;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.obnerel.common.ValidationUtilities;

/**
 * Server that listens to a socket
 */
public final class SocketServer extends Server
{

	/**
	 * Container for any initialization that needs to take place on the server
	 * ServerSocket
	 */
	private ServerSocketInitializer initializer = null;

	/**
	 * Server socket
	 */
	private ServerSocket socket = null;

	/**
	 * Client listener object
	 */
	private SocketListener listener;

	/**
	 * Creates a new serverSocket configured to communicate on the specified address and port
	 * 
	 * @param address (optional) server address (defaults to this hosts' default address if <code>null</code> is
	 *        given)
	 * @param port server port
	 * @param listener object to handle incoming streams
	 * @param maximumPacketSize (optional) maximum size of a packet (defaults to 1024 if out-of-bounds is given)
	 */
	SocketServer(InetAddress address, int port, SocketListener listener, int maximumPacketSize)
	{

		//Move to internal representation of server
		super(address, port, maximumPacketSize);

		//Set object to handle server calls
		this.setListener(listener);

	}

	/**
	 * Creates and returns a ServerSocket objects configured to listen on the address and port
	 * 
	 * @return newly created serverSocket object
	 */
	private final ServerSocket getSocket()
	{

		// The server socket is created once and cached. Clearing it with setSocket(null) makes the
		// next call build a new one.
		if (this.socket == null)
		{

			//Local values
			InetAddress address = null;
			int port = 0;
			OutputStream outputStream = null;
			int maximumPacketSize = 0;
			ServerSocketInitializer initializer = null;
			boolean isInitializerNull = false;

			//Variable assignments
			address = this.getAddress();
			port = this.getPort();
			outputStream = this.getErrorPrintStream();
			maximumPacketSize = this.getMaximumPacketSize();
			initializer = this.getInitializer();
			// The maximum packet size is passed into the initializer's backlog parameter.
			isInitializerNull = (initializer == null);

			//Create the server socket
			ServerSocket serverSocket = (!isInitializerNull ? initializer.getSocket(address, port, outputStream,
					maximumPacketSize) : null);

			//Well, if we couldn't create the server socket in ANY case
			if (serverSocket == null)
			{

				//Get either a secure socket, or insecure socket
				serverSocket = NetworkUtilities.getServerSocket(address, port, outputStream, maximumPacketSize);

			}

			//Initialize the server socket, if necessary
			if (!isInitializerNull)
			{
				// The initializer also runs on a socket that came from the NetworkUtilities
				// fallback, not only on one it created itself.
				initializer.initialize(serverSocket);
			}

			//Keep the server socket
			this.socket = serverSocket;

		}

		//Return the serverSocket
		return (this.socket);
	}

	/**
	 * Gets server socket initializer
	 * 
	 * @return initializer that initializes ServerSocket
	 */
	private final ServerSocketInitializer getInitializer()
	{
		return (this.initializer);
	}

	/**
	 * Resets this server object
	 */
	@Override
	public final void reset()
	{

		// Close the server socket
		NetworkUtilities.close(this.socket);
		this.setSocket(null);

		// Regrab the server socket
		this.getSocket();

	}

	/**
	 * Runs this server object
	 */
	@Override
	public final void run()
	{

		//Local variables
		ServerSocket serverSocket = null;
		Socket client = null;
		SocketThread thread = null;
		// Every SocketThread gets the same listener instance, so any per-connection state in it is
		// shared across threads.
		SocketListener listener = this.listener;

		//Grab the server socket
		serverSocket = this.getSocket();

		//If there is a server socket, then grab a client socket
		if (serverSocket != null)
		{

			//Grab the client socket
			int timeout = this.getTimeout();
			// Each call to run handles at most one client. When no client is returned, this pass
			// ends without starting a thread.
			client = Common.getClientSocket(serverSocket, timeout);

			//If there is a client socket grabbed
			if (client != null)
			{

				//Start the server socket thread
				thread = new SocketThread(this, client, serverSocket, listener);

				//Start and see if it is successful
				boolean forwardThisObject = false;
				// When the start fails, the client and server sockets are closed and the cached server
				// socket reference is dropped, so the next run or getSocket creates a new one.
				boolean isSuccessfulStart = this.start(thread);

				//isSuccessful value indicates connecting could occur
				if (isSuccessfulStart)
				{

					//Forward this object to this server
					forwardThisObject = true;

				}

				//Clear out forward object if this was not forwarded
				if (!forwardThisObject)
				{

					//Close the accepted client socket
					NetworkUtilities.close(client);

					//Reset this server, thereby flushing connection failure
					NetworkUtilities.close(serverSocket);
					this.setSocket(null);

				}

			}

		}

	}

	/**
	 * Sets object to initialize the calling server
	 * 
	 * @param initializer server initializer
	 */
	public final void setInitializer(ServerSocketInitializer initializer)
	{
		this.initializer = initializer;
	}

	/**
	 * Replaces serverSocket with a different value
	 * 
	 * @param socket different server socket with which to replace this class's socket
	 */
	final void setSocket(ServerSocket socket)
	{
		// Only the reference changes. Nothing in this setter closes the previous server socket,
		// including when reset calls it with null.
		this.socket = socket;
	}

	/**
	 * Sets object to handke client requests
	 * 
	 * @param listener object notified client is ready for processing
	 * 
	 * @throws IllegalArgumentException if listener is <code>null</code>
	 */
	private final void setListener(SocketListener listener)
	{

		// The listener is checked once, here at construction. run and SocketThread then use the
		// field without checking it again.
		if (listener == null)
		{

			//Local variables
			String methodName = " setSocketListener(SocketListener)";
			String message = "SocketListener cannot be null.";

			//Throw an illegal exception
			ValidationUtilities.throwIllegalArguementException(getClass(), methodName, message);

		}

		//Set the listener
		this.listener = listener;

	}

	/**
	 * Thread object that handles connections
	 */
	static class SocketThread extends Thread
	{

		/**
		 * Current server
		 */
		private SocketServer server;

		/**
		 * Current client
		 */
		private Socket clientSocket;

		/**
		 * Parent server socket
		 */
		private ServerSocket serverSocket;

		/**
		 * Handler for client sockets resulting from server socket accepts
		 */
		private SocketListener listener;

		/**
		 * Class constructor
		 * 
		 * @param server
		 *            server
		 * 
		 * @param clientSocket
		 *            client socket
		 * 
		 * @param serverSocket
		 *            server socket
		 * 
		 * @param listener
		 *            listener to handle the client sockets
		 */
		SocketThread(SocketServer server, Socket clientSocket, ServerSocket serverSocket, SocketListener listener)
		{

			//Encapsulate the server
			this.server = server;

			//Encapsulate the client
			this.clientSocket = clientSocket;

			//Encapsulate the server socket
			this.serverSocket = serverSocket;

			//Encapsulate the SocketListener
			this.listener = listener;

		}

		/**
		 * Handles the request of the current client
		 */
		@Override
		public final void run()
		{

			// The client is handled on this thread. The server reference lets the handler reach
			// server state such as the timeout and error stream.
			Common.handleRequest(this.server, this.clientSocket, this.serverSocket, this.listener);

		}

	}

}
