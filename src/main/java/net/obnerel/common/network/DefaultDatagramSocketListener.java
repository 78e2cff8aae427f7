/*
 * Writes each received datagram to an output stream as the sender's host name, a colon and a
 * space, followed by the bytes read. The stream is either one fixed stream or, when a stream class
 * is set, a new instance of that class for each datagram. Before writing, that instance gets the
 * sender's address and port if it is Addressable, and the request properties if it is
 * HasProperties. Failures are printed to the error stream instead of being thrown.
 */
package net.obnerel.common.network;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Collection;

public class DefaultDatagramSocketListener implements Constants, DatagramSocketListener {

	private java.io.OutputStream errorOutput = System.err
		, output = System.out;
		
	/**
	 * When set, takes precedence over output, so setOutputStream then has no effect on handle.
	 */
	private Class outputStreamClass = null;

	private int packetSize = DEFAULT_PACKET_SIZE;

	public DefaultDatagramSocketListener(java.io.OutputStream output) {
		setOutputStream(output);
	}

	public DefaultDatagramSocketListener(Class outputStreamClass) {
		setOutputStreamClass(outputStreamClass);
	}
	
	/**
	 * Returns null when the class yields no instance or a non-OutputStream, and handle then writes
	 * nothing.
	 */
	private final java.io.OutputStream getOutputStream() {
		java.io.OutputStream returnValue = output;
		// A class given in place of a stream makes a new stream for each datagram.
		if (outputStreamClass != null) {
			Object value = net.obnerel.common.ReflectionUtilities.getInstance(outputStreamClass);
			returnValue = ((value != null) && (value instanceof java.io.OutputStream)) ? (java.io.OutputStream)value : null;
		}
		return returnValue;
	}
	
	public final int getPacketSize() {
		return packetSize;
	}
	
	/**
	 * Only the first numberOfBytesRead bytes go out. For example, a packet from a host reported as
	 * "alpha" carrying "hi" with a count of 2 becomes "alpha: hi". Nothing is written for a null
	 * or empty array or a count of zero or less.
	 */
	public final void handle(java.util.Properties properties, DatagramPacket receivedPacket, DatagramSocket receivingSocket, byte[] byteArrayOfBytes, int numberOfBytesRead) {
		String hostString = null;
		try {
			if (!net.obnerel.common.CollectionUtilities.isNullOrEmpty(byteArrayOfBytes) && (numberOfBytesRead > 0)) {
				java.io.ByteArrayOutputStream valueByteArrayOutputStream = new java.io.ByteArrayOutputStream();
				if (receivedPacket != null) {
					hostString = net.obnerel.common.network.NetworkUtilities.getHostName(receivedPacket) + ":" + " ";
					valueByteArrayOutputStream.write(hostString.getBytes());
				}
				valueByteArrayOutputStream.write(byteArrayOfBytes, 0, numberOfBytesRead);
				java.io.OutputStream output = getOutputStream();
				if (output != null) {
					if (output instanceof Addressable) {
						Addressable addressable = (Addressable)output;
						addressable.setAddress(receivedPacket.getAddress());
						addressable.setPort(receivedPacket.getPort());
					}
					if (output instanceof net.obnerel.common.HasProperties) {
						net.obnerel.common.HasProperties hasProperties = (net.obnerel.common.HasProperties)output;
						hasProperties.setProperties(properties);
					}
					net.obnerel.common.IOUtilities.writeToOutputStream(valueByteArrayOutputStream, output, false);
				}
			}
		} catch (Throwable exception) {
			final String methodName = " handle(DatagramPacket,DatagramSocket,byte[],int)";
			String message = "Unable to process request";
			// The host appears in the message only when the prefix was built before the failure.
			message += (hostString != null) ? " for client \"" + hostString + "\"" + "." : ".";
			// The Class for the name given is looked up once, cached in the static field below and
			// used as the source class of the message.
			net.obnerel.common.ConsoleUtilities.printMessage(defaultSocketListenerClass == null ? (defaultSocketListenerClass = classForName("net.obnerel.common.network.DefaultSocketListener")) : defaultSocketListenerClass, methodName, message, errorOutput);
		} 
	}
	
	static Class defaultSocketListenerClass;
	
	public final void setErrorOutput(java.io.OutputStream errorOutput) {
		this.errorOutput = (errorOutput != null) ? errorOutput : System.err;
	}
	
	public final void setOutputStream(java.io.OutputStream valueOutputStream) {
		output = (valueOutputStream != null) ? valueOutputStream : System.out;
	}

	/**
	 * Tests the class by creating one throwaway instance with its no-argument constructor. A null
	 * class, a failed instantiation or a non-OutputStream instance each add a message. Any message
	 * leads to throwIllegalArguementException, with outputStreamClass left as it was.
	 */
	public final void setOutputStreamClass(Class value) {
		final String methodName = " setOutputStreamClass(Class)";
		Object instance = null;
		Collection messages = new ArrayList();
		if (value == null) {
			messages.add("Class cannot be null.");
		} else {
			try {
				instance = value.newInstance();
			} catch (Throwable exception) {
				messages.add("Could not instantiate Class using default constructor.");
			}
			if (instance != null) {
				if (!(instance instanceof java.io.OutputStream)) {
					messages.add("Class must inherit from OutputStream");
				} else {
					outputStreamClass = value;
				}
			}
		}
		if (!messages.isEmpty()) {
			net.obnerel.common.ValidationUtilities.throwIllegalArguementException(getClass(), methodName, messages);
		}	
	}
			
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
	
}
