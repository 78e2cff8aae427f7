package net.obnerel.common.network;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.thread.Scheduler;
import net.obnerel.common.thread.ThreadUtilities;

/**
 * Common networking methods. Classes in this package provide a higher level of functionality (e.g. ability to process calls), and support a consistent model for calling code that abstracts the lower level protocols from the consuming application.
 *
 */
final class Common implements Constants
{
    /**
     * Receives a single packet from the client on the given socket and
     * returns its data. Returns an empty array if nothing was received
     * (e.g. on timeout or error).
     *
     * @param server Instance of DatagramSocketServer issuing this call.
     * @param clientPacket DatagramPacket into which the client data is received.
     * @param serverSocket DatagramSocket used to obtain the client request.
     * @param timeout Maximum time to wait for the packet.
     * @return Data received from the client.
     */
    static byte[] getArrayOfByte( DatagramSocketServer server, DatagramPacket clientPacket, DatagramSocket serverSocket, int timeout )
    {
        ByteArrayOutputStream requestData = new ByteArrayOutputStream();

		int length = 0;
        if ( clientPacket != null && serverSocket != null )
        {
            // A timeout of 0 waits indefinitely. A timeout or any receive error leaves the result
            // empty.
            try
            {
                // Set the maximum amount of time to wait
				serverSocket.setSoTimeout( timeout );

				// receive() truncates a datagram longer than the packet's current length and then
				// sets that length to the bytes received. A packet reused across calls therefore
				// keeps the smaller size unless its length is reset.
				int packetSize = clientPacket.getLength();
				byte[] bytes = new byte[ packetSize ];

				// Receive the packet from the given socket.
				serverSocket.receive( clientPacket );

				// Number of bytes received
				length = clientPacket.getLength();
				// getData() returns the whole backing buffer, so only its first length bytes
				// belong to this datagram.
				byte[] receivedBytes = clientPacket.getData();
				bytes = IOUtilities.getBytes( receivedBytes, length );

				// Keep the received bytes
				if ( !CollectionUtilities.isNullOrEmpty( bytes ) )
				{
					requestData.write( bytes, 0, length );
				}

				bytes = requestData.toByteArray();
            }
            catch( Throwable th )
			{
                // Timeouts and receive errors yield an empty result.
            }
        }
        // For example, a 20-byte datagram received into a 1024-byte buffer yields a 20-byte array;
        // nothing received yields an empty one.
        byte[] returnValue = requestData.toByteArray();
        return returnValue;
    }

    /**
     * Receives a single packet from the multicast server on the client socket
     * and returns its data, within the timeout. Returns an empty array if
     * nothing was received.
     */
    static byte[] getArrayOfByte( MulticastSocketClient client, DatagramPacket serverPacket, MulticastSocket clientSocket, int timeout )
    {
        // A multicast socket is a datagram socket, so the datagram server's receive serves here.
        byte[] returnValue = getArrayOfByte( (DatagramSocketServer) null, serverPacket, clientSocket, timeout );
        return returnValue;
    }

    /**
     * Attempts to obtain data from the client.
     *
     * @param server Instance of SocketServer issuing this call.
     * @param clientSocket Socket with which to communicate to the client.
     * @param serverSocket ServerSocket on which the client connected.
     */
    private static byte[] getArrayOfByte( SocketServer server, Socket clientSocket, ServerSocket serverSocket )
    {
        // This shared empty array is returned unchanged when either socket is null or the read
        // fails, so handleRequest then skips the listener.
        byte[] requestData = net.obnerel.common.Constants.EMPTY_ARRAY_OF_BYTE;

        // Verify that there is a client to read from
        if ( clientSocket != null && serverSocket != null )
        {
            try
            {
                // Obtain the client data
				InputStream clientInputStream = NetworkUtilities.getDataInputStream( clientSocket );
                requestData = IOUtilities.getBytes( clientInputStream, false, false );
            }
            catch( Throwable th )
			{
                // Close the socket
                server.setSocket( null );

                String methodName = ".getArrayOfByte(SocketServer,Socket,ServerSocket)";
                String myMessage = "Error obtaining data from client.";
                OutputStream errorStream = server.getErrorPrintStream();
                ConsoleUtilities.printMessage( Common.class, methodName, myMessage, errorStream );
            }
        }
        return requestData;
    }

    /**
     * Returns the Client connection (socket) for the connection on the given
     * server socket.
     *
     * @param serverSocket ServerSocket to handle the request.
     * @param timeout Maximum time to wait for a client connection.
     *
     * @return Socket client connection, or <code>null</code> if none was accepted.
     */
    static Socket getClientSocket( ServerSocket serverSocket, int timeout )
    {
        // Get the client socket
        Socket clientSocket = null;
        // A timeout of 0 waits indefinitely. A timeout, a null server socket or any other error
        // yields null.
        try
        {
            // Set the maximum amount of time to wait
            serverSocket.setSoTimeout( timeout );

            // Wait for client connection
            clientSocket = serverSocket.accept();
        }
        catch( Throwable th ) {}

        // Return
        return clientSocket;
    }

	/**
	 * Passes the data received from a datagram client to the listener.
	 *
     * @param server Instance of DatagramSocketServer issuing this call.
     * @param serverPacket DatagramPacket received from the client.
     * @param clientSocket DatagramSocket on which the packet was received.
     * @param listener DatagramSocketListener with which to process the request.
     * @param suffix Array of byte received from the client.
	 */
	static void handleRequest( DatagramSocketServer server, DatagramPacket serverPacket, DatagramSocket clientSocket, DatagramSocketListener listener, byte[] suffix )
	{
        // Set the client data to the listener
        setArrayOfByte( server, serverPacket, clientSocket, suffix, listener );
	}

	/**
	 * Passes the data received from a multicast server to the listener.
	 */
	static void handleRequest( MulticastSocketClient client, DatagramPacket serverPacket, MulticastSocket clientSocket, MulticastSocketListener listener, byte[] suffix )
	{
        // Set the received data to the listener
        setArrayOfByte( client, serverPacket, clientSocket, suffix, listener );
	}

    /**
     * Gets all data from a socket client, and sets the array of byte in the
     * given listener by calling its handle method. This can be thought of as
     * an additional helper class or method for implementations of
     * SocketServer.attach(SocketListener).
     *
     * @param server Instance of SocketServer issuing this call.
     * @param clientSocket Socket with which to communicate to the client.
     * @param serverSocket ServerSocket on which the client connected.
     * @param listener SocketListener with which to process the client request.
     */
    static void handleRequest( SocketServer server, Socket clientSocket, ServerSocket serverSocket, SocketListener listener )
    {
        // Get all data from the client
        byte[] bytes = getArrayOfByte( server, clientSocket, serverSocket );

        // Obtain data from the client and set to the listener
        setArrayOfByte( server, clientSocket, serverSocket, bytes, listener );

        // The client socket is closed once the listener has had it, so it can still reply.
        NetworkUtilities.close( clientSocket );
    }

	/**
	 * Sends the byte array to the Server.
	 *
	 * @param socket Socket connected to the server.
	 * @param bytes Array of byte to be sent to the server.
	 * @param offset byte at which to start posting data.
	 * @param length Number of byte to post to the server.
	 * @param closeSocket If <code>true</code> closes the socket afterwards.
	 *
	 * @throws IOException
	 */
	static void sendToServer( Socket socket, byte[] bytes, int offset, int length, boolean closeSocket )
	throws IOException
	{
		// Validate the arguments
		if ( socket == null || CollectionUtilities.isNullOrEmpty( bytes ) || offset < 0 || length <=0 || !( offset < bytes.length ) || !( offset + length <= bytes.length ) )
		{
			// Validate the argument
			Collection bads = new ArrayList();
			// Null or empty bytes, a zero length, or a range past the end add no message. In those
			// cases the call returns without sending or throwing. For example, 10 bytes with
			// offset 8 and length 5 (8 + 5 > 10) are ignored.
			if ( socket == null ) { bads.add( "InetAddress cannot be null." ); }
			if ( offset < 0 ) { bads.add( "Offset Integer must be a postive number." ); }
			if ( length < 0 ) { bads.add( "Length Integer must be a postive number." ); }
			// Nothing is sent, but a socket the caller handed over to be closed is still closed.
			if ( closeSocket ) { NetworkUtilities.close( socket ); }
			if ( !CollectionUtilities.isNullOrEmpty( bads ) ) { ValidationUtilities.throwIllegalArguementException( NetworkUtilities.class, ".sendToServer(Socket,byte[],int,int,boolean)", bads ); }
		}
		else
		{
			// The slice is sent with closeContent true, so this stream is closed after sending.
			ByteArrayInputStream inputStream = new ByteArrayInputStream( bytes, offset, length );

			// Send the the input stream to the server.
			sendToServer( socket, inputStream, true, closeSocket );
		}
	}

	/**
	 * Sends the Content from the registered InputStream to the server.
	 *
	 * @param socket Socket connected to the server.
	 * @param content InputStream with data to be sent to the server.
	 * @param closeContent If <code>true</code> closes the InputStream.
	 * @param closeSocket If <code>true</code> closes the socket afterwards.
	 *
	 * @throws IOException
	 */
	static void sendToServer( Socket socket, InputStream content, boolean closeContent, boolean closeSocket )
	throws IOException
	{
		// If an InputStream was provided
		if ( content != null && socket != null )
		{
			// The failure is held so that the content and socket are still closed before it is
			// rethrown.
			IOException exception = null;
			try
			{
				// Set parameters and pipe to the buffered output stream.
				int maximumPacketSize = socket.getSendBufferSize();
				OutputStream outstream = socket.getOutputStream();
				// Both the buffer and the read chunk are sized to the socket's send buffer size.
				BufferedOutputStream outbuff = new BufferedOutputStream( outstream, maximumPacketSize );

		        // Read the select data from the inputstream.
				byte[] bytes = new byte[ maximumPacketSize ];
		        int length = 0;
		        // read() returns -1 at end of stream, which ends the loop. A result of 0 sends
		        // nothing and reads again.
		        while( length >= 0 )
		        {
					length = content.read( bytes );
		            if ( length > 0 )
    		        {
			            IOUtilities.writeToOutputStream( bytes, 0, length, outbuff, false );
    		        }
    		    }
    		    if ( closeSocket ) { IOUtilities.close( outbuff ); } else { outbuff.flush(); }
			}
			catch( Throwable th ) { exception = th instanceof IOException ? (IOException)th : new IOException( th.getMessage() ); }

			// These closes run after both success and failure.
			if ( closeContent ) { IOUtilities.close( content ); }
  			if ( closeSocket ) { NetworkUtilities.close( socket ); }

			// Non-IO throwables are rethrown as IOException carrying only their message.
			if ( exception != null ) { throw exception; }
		}
	}

	/**
	 * Sends the byte array to the Server.
	 *
	 * @param address InetAddress of the server to which to send the content.
	 * @param port Port on which the server is listening.
	 * @param bytes Array of byte to be sent to the server.
	 * @param offset byte at which to start posting data.
	 * @param length Number of byte to post to the server.
	 * @param packetSize Maximum packet size to send to the server. This should be matched to the maximum packet size of the server or smaller than the packet size of the server. If this value is greater than the server's receive packet size, the server may be unable to receive the packets sent from the client.
	 *
	 * @throws IOException
	 */
	static void sendToServer( InetAddress address, int port, byte[] bytes, int offset, int length, int packetSize )
	throws IOException
	{
		// Validate the arguments
		if ( CollectionUtilities.isNullOrEmpty( bytes ) || offset < 0 || length <=0 || !( offset < bytes.length ) || !( offset + length <= bytes.length ) )
		{
			// Validate the argument
			Collection bads = new ArrayList();
			// As in the socket version, an empty array, a zero length or an out-of-range slice
			// returns without sending or throwing.
			if ( offset < 0 ) { bads.add( "Offset Integer must be a postive number." ); }
			if ( length < 0 ) { bads.add( "Length Integer must be a postive number." ); }
			if ( !CollectionUtilities.isNullOrEmpty( bads ) ) { ValidationUtilities.throwIllegalArguementException( Common.class, ".sendToServer(DatagramSocket,byte[],int,int,boolean)", bads ); }
		}
		else
		{
			// The slice is sent with closeContent true, so this stream is closed after sending.
			ByteArrayInputStream inputStream = new ByteArrayInputStream( bytes, offset, length );

			// Send the the input stream to the server.
			sendToServer( address, port, inputStream, true, packetSize );
		}
	}

	/**
	 * Sends the Content from the registered InputStream to the server via UDP.
	 *
	 * @param address InetAddress of the server; if <code>null</code> the local address is used.
	 * @param port Port on which the server is listening.
	 * @param content InputStream with data to be sent to the server.
	 * @param closeContent If <code>true</code> closes the InputStream.
	 * @param packetSize Maximum packet size; 1024 is used if not positive.
	 *
	 * @throws IOException
	 */
	static void sendToServer( InetAddress address, int port, InputStream content, boolean closeContent, int packetSize )
	throws IOException
	{
		// If an InputStream was provided
		if ( content != null )
		{
			String methodName = "sendToServer(InetAddress,int,InputStream,boolean,boolean,int)";

	        // The port is validated only when content is present; null content returns without any
	        // check.
	        ValidationUtilities.validatePort( Common.class, methodName, port );

			// For example, 0 or -5 becomes 1024.
			packetSize = packetSize > 0 ? packetSize : DEFAULT_PACKET_SIZE;

			// A null address is replaced by NetworkUtilities.getInetAddress().
			if ( address == null ) { address = NetworkUtilities.getInetAddress(); }

			IOException exception = null;
			DatagramSocket socket = null;
			try
			{
				// Set parameters and pipe to the buffered output stream.
				socket = new DatagramSocket();
				byte[] bytes = new byte[ packetSize ];

		        // Read the select data from the inputstream.
		        int length = 0;
		        while( length >= 0 )
		        {
					// Each read becomes one datagram of at most packetSize bytes. With packetSize
					// 1024, a 2500-byte stream goes out as 1024, 1024 and 452 bytes. A result of
					// -1 at the end ends the loop.
					length = content.read( bytes );
		            if ( length > 0 )
    		        {
    		        	if ( length <= packetSize )
    		        	{
							// Send the packet to the server
							DatagramPacket packet = new DatagramPacket( bytes, length, address, port );
							packet.setLength( length );
							socket.send( packet );
    		        	}
    		        	else
    		        	{
							int offset = 0;
							int remainder = packetSize;
							int bytesRemaining = length;
							while ( bytesRemaining > 0 )
							{
								// Send the packet to the server
								DatagramPacket packet = new DatagramPacket( bytes, offset, remainder, address, port );
								socket.send( packet );

								offset += remainder;
								bytesRemaining -= remainder;
								remainder = bytesRemaining > packetSize ? packetSize : bytesRemaining;
							}
    		        	}
			        }
    		    }
			}
			catch( Throwable th ) { exception = th instanceof IOException ? (IOException)th : new IOException( th.getMessage() ); th.printStackTrace( System.err ); }

			// The socket is closed on both success and failure, before the content is closed and
			// before rethrowing.
			if ( socket != null ) { socket.close(); }

			if ( closeContent ) { IOUtilities.close( content ); }

			if ( exception != null ) { throw exception; }
		}
	}

	/**
	 * Passes the array of byte received from a datagram client to the listener.
	 *
	 * @param server Server whose properties are passed to the listener.
     * @param clientPacket DatagramPacket to be set to the listener.
     * @param clientSocket DatagramSocket with which to communicate to the client.
     * @param arrayOfByte Array of Bye returned by the client.
     * @param listener DatagramSocketListener with which to process the client request.
	 */
    private static void setArrayOfByte( DatagramSocketServer server, DatagramPacket clientPacket, DatagramSocket clientSocket, byte[] arrayOfByte, DatagramSocketListener listener )
    {
        // If the backend is to be invoked
        if ( !CollectionUtilities.isNullOrEmpty( arrayOfByte ) && listener != null )
        {
            // The listener runs only for non-empty data and a non-null listener. An empty receive,
            // such as after a timeout, never reaches it.
            try
            {
                // Set the array of byte to the listener.
                Properties properties = server != null ? server.getProperties() : new Properties();
                // The length passed is always the whole array length.
                int length = arrayOfByte.length;
                listener.handle( properties, clientPacket, clientSocket, arrayOfByte, length );
            }
            catch( Throwable th )
			{
                // Close the socket
                server.setSocket( null );

                String methodName = ".handle(DataframSocketServer,DatagramPacket,DatagramSocket,byte[],DatagramSocketListener)";
                String myMessage = "Error processing client data.";
                OutputStream errorStream = server.getErrorPrintStream();
                ConsoleUtilities.printMessage( Common.class, methodName, myMessage, errorStream );
            }
        }
    }

	/**
	 * Passes the array of byte received from a multicast server to the listener.
	 *
	 * @param arrayOfByte Array of byte to be set to the invoked method.
	 * @param listener MulticastSocketListener with which to process the data.
	 */
    private static void setArrayOfByte( MulticastSocketClient client, DatagramPacket serverPacket, MulticastSocket clientSocket, byte[] arrayOfByte, MulticastSocketListener listener )
    {
        // If the backend is to be invoked
        if ( !CollectionUtilities.isNullOrEmpty( arrayOfByte ) && listener != null )
        {
            // Same rule as the datagram server; a null client gets an empty Properties.
            try
            {
                // Set the array of byte to the listener.
                Properties properties = client != null ? client.getProperties() : new Properties();
                int length = arrayOfByte.length;
                listener.handle( properties, serverPacket, clientSocket, arrayOfByte, length );
            }
            catch( Throwable th )
			{
                // Close the socket
                client.setSocket( null );

                String methodName = ".handle(MulticastSocketClient,DatagramPacket,MulticastSocket,byte[],MulticastSocketListener)";
                String myMessage = "Error processing client data.";
                OutputStream errorStream = client.getErrorOutputStream();
                ConsoleUtilities.printMessage( Common.class, methodName, myMessage, errorStream );
            }
        }
    }

	/**
	 * Passes the array of byte received from a socket client to the listener.
	 *
	 * @param clientSocket Socket created in order to read the content (passed for error processing).
	 * @param serverSocket Socket on which the server is listening.
	 * @param arrayOfByte Array of byte to be set to the invoked method.
	 * @param listener SocketListener with which to process the data.
	 */
    private static void setArrayOfByte( SocketServer server, Socket clientSocket, ServerSocket serverSocket, byte[] arrayOfByte, SocketListener listener )
    {
        // If the backend is to be invoked
        if ( !CollectionUtilities.isNullOrEmpty( arrayOfByte ) && listener != null )
        {
            // Same rule: no listener call for empty data. Unlike the datagram variants, no
            // properties are passed.
            try
            {
                // Set the array of byte to the listener.
                int length = arrayOfByte.length;
                listener.handle( clientSocket, serverSocket, arrayOfByte, length );
            }
            catch( Throwable th )
			{
                // Close the socket
                server.setSocket( null );

                String methodName = ".handle(ServerSocket,byte[],SocketListener)";
                String myMessage = "Error processing client data.";
                OutputStream errorStream = server.getErrorPrintStream();
                ConsoleUtilities.printMessage( Common.class, methodName, myMessage, errorStream );
            }
        }
    }

    /**
     * Executes requests based on the given request type (thread or synchronous).
     *
     * @param caller Class that initiated the client request.
     * @param requestThread Thread that prepares the parameters for the type of client request (e.g. SocketListener.handle)
     * @param isSynchronous If <code>true</code> runs the request in the current thread.
     * @param scheduler Scheduler to which asynchronous requests are added.
     * @param errorStream PrintStream to use when reporting an error encountered when creating the thread.
     *
     * @return Success If <code>true</code> start was successful.
     */
    public static boolean start( Class caller, Thread requestThread, boolean isSynchronous, Scheduler scheduler, OutputStream errorStream )
    {
        // True is also returned when requestThread is null, since nothing failed.
        boolean returnValue = true;

        // Verify that a request thread was added.
        if ( requestThread != null )
        {
            // A synchronous request calls run() directly in this thread, so its own exceptions are
            // caught below and give false. For an asynchronous one, only the hand-off to the
            // scheduler is checked.
            try
            {
                // If the thread was to have been added asynchronously
                if ( !isSynchronous )
                {
                    // Add the thread to the scheduler.
                    ThreadUtilities.addRequest( scheduler, requestThread );
                }
                else
                {
                    // Do method run within the scope of the current thread
                    requestThread.run();
                }
            }
            catch( Throwable th )
            {
                // The thread could not be added or run
                returnValue = false;

                // Report the error
                String methodName = " start(Thread)";
                String myMessage = "Error creating thread to handle client Request.";
                // A null stream and a null caller fall back to System.err and Common.
                OutputStream myOutputStream = errorStream != null ? errorStream : System.err;
                Class callingClass = caller != null ? caller : Common.class;
                ConsoleUtilities.printMessage( callingClass, methodName, myMessage, myOutputStream );
            }
        }

        return returnValue;
    }
}
