/*
 * Receives datagrams on a lazily built java.net.MulticastSocket bound to the inherited address and
 * port, making at most one receive for each run call. Each non-empty payload goes to a new
 * SocketThread, which passes it with the packet, socket and registered MulticastSocketListener to
 * Common.handleRequest. setStop(true) leaves the group for getAddress(), closes the socket and
 * clears it, and finalize calls it. A receive failure instead clears the socket through
 * setSocket(null). Errors from both paths are printed to errorOutputStream.
 */
package net.obnerel.common.network;

import java.net.DatagramPacket;

import net.obnerel.common.thread.Resetable;
import net.obnerel.common.thread.Stoppable;

public final class MulticastSocketClient extends Server implements Resetable, Runnable, Stoppable{
	
	/**
	 * Never null, because setErrorOutputStream replaces null with System.err.
	 */
	private java.io.OutputStream errorOutputStream = System.err;

	/**
	 * Starts null and is set only through setMulticastClientListener; it is passed as is to each
	 * handler thread.
	 */
	private MulticastSocketListener listener = null;

    private long requestsProcessed = 0;
    
    private long requestsProcessedMultiplier = 1;

    /**
     * Built lazily by getSocket and cleared by setSocket(null) or setStop(true).
     */
    private java.net.MulticastSocket socket = null;

    public MulticastSocketClient(java.net.InetAddress address, int port, int maximumPacketSize) {
    	super(address, port, maximumPacketSize);
    }

    /**
     * Only requests a stop, so leaving the group and closing happen only if isRunning() still
     * holds.
     */
    public final void finalize() {
		setStop(true);
    }
    
    protected final java.io.OutputStream getErrorOutputStream() {
    	return errorOutputStream;
    }
    
    public final MulticastSocketListener getMulticastClientListener() {
    	return listener;
    }
    
    /**
     * Unlike DatagramSocketServer, no initializer is used. A null result from NetworkUtilities
     * leaves the field null, so run does nothing and the next call retries.
     */
    private final java.net.MulticastSocket getSocket() {
        if (socket == null) {
            java.net.InetAddress localhostAddress = getAddress();
            int                  localhostPort    = getPort();
            java.io.OutputStream outputStream     = getErrorOutputStream();
            int 				 maximumPacketSize = getMaximumPacketSize();
            java.net.MulticastSocket serverSocket = net.obnerel.common.network.NetworkUtilities.getMulticastSocket(localhostAddress, localhostPort, outputStream, maximumPacketSize);
            socket = serverSocket;
        }
        return socket;
    }
    
    /**
     * Keeps requestsProcessed from overflowing: at Long.MAX_VALUE it restarts at 1 and the
     * multiplier goes up by one, for example from 1 to 2, restarting at 1 if it too is at
     * Long.MAX_VALUE.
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
    
    public final boolean isStopped() {
    	boolean returnValue = !isRunning(); 
    	return returnValue;
    }
    
    public final void run() {
    	java.net.MulticastSocket serverSocket = getSocket();
    	if (serverSocket != null) {
	    	try {
	    		// Sized to the maximum packet size from Server, whereas DatagramSocketServer uses
	    		// the socket's receive buffer size. The buffer and packet are new on each call, so
	    		// a handler thread's packet is not overwritten by the next receive.
	    		int sizeOfBufferInBytes = getMaximumPacketSize();
	            byte[] bufferToReceiveDatagram = new byte[sizeOfBufferInBytes];
	            DatagramPacket datagramPacket = new DatagramPacket(bufferToReceiveDatagram, sizeOfBufferInBytes);
	            int timeout = getTimeout();
	            byte[] singleDimentionArrayOfBytes = net.obnerel.common.network.Common.getArrayOfByte(this, datagramPacket, serverSocket, timeout);
	            if (!net.obnerel.common.CollectionUtilities.isNullOrEmpty(singleDimentionArrayOfBytes)) {
	            	incrementRequestsProcessed();
	                Thread requestHandler = new SocketThread(this, datagramPacket, serverSocket, listener, singleDimentionArrayOfBytes);
	                start(requestHandler);
	            }
	        } catch (Throwable exception) {
	        	// A failure closes and clears the socket so the next run builds a new one, and the
	        	// error goes to errorOutputStream rather than to the caller.
	        	setSocket(null);
	            final String methodName = " run()";
	            final String message = "Error communicating with client.";
	            java.io.OutputStream valueOutputSteam = getErrorOutputStream();
	            net.obnerel.common.ConsoleUtilities.printMessage(getClass(), methodName, message, valueOutputSteam);
	        }
    	}
    }
    
    public final void setErrorOutputStream(java.io.OutputStream value) {
    	errorOutputStream = value != null ? value : System.err;
    }
    
    public final void setMulticastClientListener(MulticastSocketListener listener) {
    	this.listener = listener;
    }
    
    /**
     * Passing null closes the old socket first; a non-null value is stored without closing the
     * previous one.
     */
    final void setSocket(java.net.MulticastSocket value) {
    	if ((value == null) && (socket != null)) {
    		net.obnerel.common.network.NetworkUtilities.close(socket);
    	}
    	socket = value;
    }
    
	/**
	 * Acts only for true while isRunning() holds and a socket exists; false is ignored. The group
	 * left is getAddress(), the address the socket was built for. The finally block clears the
	 * field even when leaving or closing fails, so getSocket later builds a new socket.
	 */
	public final void setStop(boolean value) {
		if (isRunning()) {
			if (value) {
				if (socket != null) {
					java.net.InetAddress address = getAddress();
					try {
						socket.leaveGroup(address);
						socket.close();	
					} catch (Throwable exception) {
						String methodName = " close()";
						String message    = "Error cloing socket.";
						// The printed text is the one MessageUtilities builds from the exception.
						message = net.obnerel.common.MessageUtilities.getMessage(getClass(), methodName, exception);
						java.io.OutputStream errorOutput = getErrorOutputStream();
						net.obnerel.common.ConsoleUtilities.printMessage(getClass(), methodName, message, errorOutput);
					} finally {
						socket = null;
					}
				}
			}
		}
	}
	
    /**
     * Carries one received datagram so that Common.handleRequest runs off the receiving thread,
     * with the listener as it was at receive time.
     */
    static class SocketThread extends Thread {
    	
    	private net.obnerel.common.network.MulticastSocketClient
    		server = null;

    	private java.net.DatagramPacket
        	clientDatagramPacket = null;

    	private java.net.MulticastSocket
    		serverMulticastSocket = null;

    	private net.obnerel.common.network.MulticastSocketListener
    		listener = null;

    	private byte[]
    		bytes = null;
    	
    	SocketThread(net.obnerel.common.network.MulticastSocketClient server, java.net.DatagramPacket clientDatagramPacket, java.net.MulticastSocket serverMulticastSocket, net.obnerel.common.network.MulticastSocketListener listener, byte[] bytes) {
    		this.server = server;
    		this.clientDatagramPacket = clientDatagramPacket;
    		this.serverMulticastSocket = serverMulticastSocket;
    		this.listener = listener;
    		this.bytes = bytes;
    	}
    	
    	public final void run() {
    		net.obnerel.common.network.Common.handleRequest(
    				server
    				, clientDatagramPacket
    				, serverMulticastSocket
    				, listener
    				, bytes);
    	}
    	
    }
		
}
