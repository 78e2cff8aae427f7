package net.obnerel.common.network.syslog;

import java.io.OutputStream;
import java.net.InetAddress;

import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.common.network.Server;

/**
 * The SyslogServer class provides a server to receive syslog messages.<br>
 * <br>
 */
public class SyslogServer extends Server {

    // ////////////////////////////// //
    // BEGIN: PUBLIC CONSTRUCTORS //
    // ////////////////////////////// //

	/**
	 * Construct a SyslogServer instance.
	 * 
	 * @param address InetAddress the address that the server will listen on.
	 * @param outputStreamClass Class the type of OutputStream instances that must be constructed when a packet is received by the underlying socket.
	 * @param port int port that the server will listen on.
	 * @param maximumPacketSize int the maximum size of a received packet.
	 * 
	 * @see net.obnerel.common.network.syslog.SyslogRequestOutputStream
	 */
	public SyslogServer(InetAddress address, Class outputStreamClass, int port, int maximumPacketSize) {
	
		// The socket is built inside the super(...) argument list because nothing may run before
		// the superclass constructor. outputStreamClass is used to construct a stream for each
		// received packet.
		super(NetworkUtilities.getDatagramSocketServer(address, port, outputStreamClass, maximumPacketSize), address, port, maximumPacketSize);
	}

	/**
	 * Construct a SyslogServer instance with a maximum packet size of 512.
	 * 
	 * @param address InetAddress the address that the server will listen on.
	 * @param outputStream OutputStream the stream to which any packets received on the underlying DatagramSocket instance
	 * will be sent.
	 * @param port int port that the server will listen on.
	 */
	public SyslogServer(InetAddress address, OutputStream outputStream, int port) {
	
		// This overload sends every packet to the single outputStream passed in, and it fixes the
		// maximum packet size at 512 for both the socket and the superclass.
		super(NetworkUtilities.getDatagramSocketServer(address, port, outputStream, 512), address, port,
				512);
	}
}
