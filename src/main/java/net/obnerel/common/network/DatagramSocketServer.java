/*
 * Receives UDP datagrams on a lazily built DatagramSocket and gives each non-empty payload its own
 * SocketThread, which passes it with the packet, socket and listener to Common.handleRequest.
 * getSocket builds the socket from the inherited address, port, error stream and packet size, and
 * an optional DatagramSocketInitializer may supply the socket and then adjust it. Each run call
 * makes at most one receive, and a failure there closes the socket so the next call rebuilds it.
 * setSocket replaces the shared socket field and closes the old socket when the field is cleared.
 */
package net.obnerel.common.network;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import net.obnerel.common.thread.Resetable;

/**
 * Listens for requests by clients connecting
 * to a specified <code>DatagramSocket</code>.
 */
public final class DatagramSocketServer extends Server implements Resetable {
		
	/**
	 * Optional; when null, getSocket uses NetworkUtilities.getDatagramSocket and skips initialize.
	 */
	private DatagramSocketInitializer initializer = null;

	private DatagramSocketListener  listener = null;

    private long requestsProcessed = 0;
    
    private long requestsProcessedMultiplier = 1;

    /**
     * Package-private. It is null until getSocket first builds it, and null again after
     * setSocket(null), reset or a failed run.
     */
    DatagramSocket socket = null;

    /**
     * The listener goes through setListener, which rejects null before any socket is opened.
     */
    DatagramSocketServer(java.net.InetAddress localhostAddress, int localhostPort, DatagramSocketListener specifiedHandler, int maximumPacketSize) {
    	super(localhostAddress, localhostPort, maximumPacketSize);
        setListener(specifiedHandler);
    }

    /**
     * Closes the current socket through setSocket(null), then calls getSocket at once so a fresh
     * socket is in place before the next run.
     */
    public final void reset() {
    	setSocket(null);
        getSocket();
    }
    
    /**
     * Closes the socket before the superclass finalizer runs; anything that finalizer throws is
     * swallowed.
     */
    protected final void finalize() {
    	setSocket(null);
    	try {
			super.finalize();
		} catch (Throwable e) {
			// eat the exception
		}
    }
    
    private final DatagramSocketInitializer getInitializer() {
    	return initializer;
    }
    
    /**
     * Returns a <code>DatagramSocket</code> using the specified
     * <code>InetAddress</code>, port number, and OuputStream to write
     * erros to. However, additional methods can be executed on the instantiated
     * <code>DatagramSocket</code> through the <code>DatagramSocketInitializer</code>.
     * 
     * @return a DatagramSocket using the specified address, port, 
     * and writing to the error OutputStream.
     * 
     * @see DatagramSocketInitializer
    */
    public final DatagramSocket getSocket() {
        // The socket is built lazily. If neither source yields a socket, the field stays null, run
        // does nothing and the next call tries again.
        if (socket == null) {
            java.net.InetAddress localhostAddress = getAddress();
            int                  localhostPort    = getPort();
            java.io.OutputStream errorOutput      = getErrorPrintStream();
            int 				 maximumPacketSize = getMaximumPacketSize();
            DatagramSocketInitializer initializer = getInitializer();
            boolean isInitializerNull = initializer == null;
            DatagramSocket serverSocket = isInitializerNull ? null : initializer.getDatagramSocket(localhostAddress, localhostPort, errorOutput, maximumPacketSize);
            // The fallback also covers an initializer whose getDatagramSocket returns null.
            if (serverSocket == null) {
            	serverSocket = net.obnerel.common.network.NetworkUtilities.getDatagramSocket(localhostAddress, localhostPort, errorOutput, maximumPacketSize);
            }
            // initialize runs on whichever socket was chosen, including the fallback one, before
            // it is stored.
            if (!isInitializerNull) {
                initializer.initialize(serverSocket);
            }
            setSocket(serverSocket);
        }
        return socket;
    }
    
    /**
     * Two-part counter that keeps requestsProcessed from overflowing. At Long.MAX_VALUE it
     * restarts at 1 and the multiplier goes up by one, for example from 1 to 2. If the multiplier
     * is also at Long.MAX_VALUE, it restarts at 1 too.
     */
    private final void incrementRequestsProcessed() {
    	if (requestsProcessed == Long.MAX_VALUE) {
    		requestsProcessed = 1;
    		if (requestsProcessedMultiplier == Long.MAX_VALUE) {
    			requestsProcessedMultiplier = 1;
    		} else {
    			requestsProcessedMultiplier++;
    		}
    	} else {
    		requestsProcessed++;
    	}
    }

    public void run() {
    	DatagramSocket serverSocket = getSocket();
    	if (serverSocket != null) {
	    	try {
	    		// The buffer is sized to the socket's receive buffer, not to the maximum packet
	    		// size. A new buffer and packet are made on each call, so the next run never
	    		// overwrites a packet a handler thread is still reading.
	    		int sizeOfBufferInBytes = serverSocket.getReceiveBufferSize();
	            byte[] bufferToReceiveDatagram = new byte[sizeOfBufferInBytes];
	            DatagramPacket datagramPacket = new DatagramPacket(bufferToReceiveDatagram, sizeOfBufferInBytes);
	            int timeout = getTimeout();
	            // Receives through Common.getArrayOfByte with the inherited timeout; a null or
	            // empty result starts no handler thread.
	            byte[] singleDimentionArrayOfBytes = net.obnerel.common.network.Common.getArrayOfByte(this, datagramPacket, serverSocket, timeout);
	            if (!net.obnerel.common.CollectionUtilities.isNullOrEmpty(singleDimentionArrayOfBytes)) {
	            	incrementRequestsProcessed();
	                Thread requestHandler = new SocketThread(this, datagramPacket, serverSocket, listener, singleDimentionArrayOfBytes);
	                start(requestHandler);
	            }
	        } catch (Throwable exception) {
	        	// Any failure closes and clears the socket so the next getSocket call rebuilds it,
	        	// and the error is printed to the error stream instead of propagating.
	        	setSocket(null);
	            final String methodName = " run()";
	            final String message = "Error communicating with client.";
	            java.io.OutputStream valueOutputSteam = getErrorPrintStream();
	            net.obnerel.common.ConsoleUtilities.printMessage(getClass(), methodName, message, valueOutputSteam);
	        }
    	}
    }

    public final void setInitializer(DatagramSocketInitializer initializer) {
    	this.initializer = initializer;
    }
   
    /**
     * Called only from the constructor; a null listener goes to
     * ValidationUtilities.throwIllegalArguementException before the field is set.
     */
    private final void setListener(DatagramSocketListener specifiedListener) {
        if (specifiedListener == null) {
        	final String              methodName = " setDatagramListener(DatagramListener)";
        	final String              message    = "DatagramListener cannot be null.";
            net.obnerel.common.ValidationUtilities.throwIllegalArguementException(getClass(), methodName, message);
        }
        listener = specifiedListener;
    }
    
    /**
     * Passing null closes the current socket first; a non-null value replaces the field without
     * closing the socket it held.
     */
    final void setSocket(DatagramSocket value) {
    	if ((value == null) && (socket != null)) {
    		net.obnerel.common.network.NetworkUtilities.close(socket);
    	}
    	socket = value;
    }
    
    /**
     * Carries one received datagram so that Common.handleRequest runs off the receiving thread.
     */
    static class SocketThread extends Thread {
    	
    	private net.obnerel.common.network.DatagramSocketServer
    		server = null;

    	private java.net.DatagramPacket
        	clientDatagramPacket = null;

    	private java.net.DatagramSocket
        	serverDatagramSocket = null;

    	private net.obnerel.common.network.DatagramSocketListener
    		listener = null;

    	private byte[]
    		bytes = null;
    	
    	SocketThread(net.obnerel.common.network.DatagramSocketServer server, java.net.DatagramPacket clientDatagramPacket, java.net.DatagramSocket serverDatagramSocket, net.obnerel.common.network.DatagramSocketListener listener, byte[] bytes) {
    		this.server = server;
    		this.clientDatagramPacket = clientDatagramPacket;
    		this.serverDatagramSocket = serverDatagramSocket;
    		this.listener = listener;
    		this.bytes = bytes;
    	}
    	
    	public final void run() {
    		net.obnerel.common.network.Common.handleRequest(
    				server
    				, clientDatagramPacket
    				, serverDatagramSocket
    				, listener
    				, bytes);
    	}
    	
    }
    
}
