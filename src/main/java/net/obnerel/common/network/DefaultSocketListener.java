/*
 * Writes each request read from a stream socket to one output stream as the remote host name, a
 * colon and a space, then the bytes read, and flushes the stream. Failures are printed to the
 * error stream rather than thrown.
 */
package net.obnerel.common.network;

import java.net.ServerSocket;
import java.net.Socket;

public final class DefaultSocketListener implements Constants, SocketListener {

	private java.io.OutputStream errorOutput = System.err
		, output = System.out;
		
	public DefaultSocketListener(java.io.OutputStream output) {
		setOutput(output);
	}

	/**
	 * Only the first numberOfBytesRead bytes are written. A null or empty array, or a count of
	 * zero or less, writes nothing, and a null client socket drops the host prefix.
	 */
	public final void handle(Socket clientSocket, ServerSocket serverSocket, byte[] byteArrayOfBytes, int numberOfBytesRead) {
		String hostString = null;
		try {
			if (!net.obnerel.common.CollectionUtilities.isNullOrEmpty(byteArrayOfBytes) && (numberOfBytesRead > 0)) {
				java.io.ByteArrayOutputStream valueByteArrayOutputStream = new java.io.ByteArrayOutputStream();
				if (clientSocket != null) {
					hostString = net.obnerel.common.network.NetworkUtilities.getHostNameRemote(clientSocket) + ":" + " ";
					valueByteArrayOutputStream.write(hostString.getBytes());
				}
				valueByteArrayOutputStream.write(byteArrayOfBytes, 0, numberOfBytesRead);
				net.obnerel.common.IOUtilities.writeToOutputStream(valueByteArrayOutputStream, output, false);
				output.flush();
			}
		} catch (Throwable exception) {
			final String methodName = " handle(Socket,ServerSocket,byte[],int)";
			String message = "Unable to process request";
			message += (hostString != null) ? " for client \"" + hostString + "\"" + "." : ".";
			// The Class for the name given is resolved once and cached in
			// defaultSocketListenerClass for later failures.
			net.obnerel.common.ConsoleUtilities.printMessage(defaultSocketListenerClass == null ? (defaultSocketListenerClass = classForName("net.obnerel.common.network.DefaultSocketListener")) : defaultSocketListenerClass, methodName, message, errorOutput);
		} 
	}
	
	static Class defaultSocketListenerClass;
	
	public final void setErrorOutput(java.io.OutputStream errorOutput) {
		this.errorOutput = (errorOutput != null) ? errorOutput : System.err;
	}
	
	/**
	 * A null stream falls back to System.out, so output is never null when handle flushes it.
	 */
	public final void setOutput(java.io.OutputStream valueOutputStream) {
		output = (valueOutputStream != null) ? valueOutputStream : System.out;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
	
}
