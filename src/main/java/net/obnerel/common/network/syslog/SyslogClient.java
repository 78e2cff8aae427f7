package net.obnerel.common.network.syslog;

import java.net.InetAddress;

import net.obnerel.common.network.Client;

/**
 * The SyslogClient class provides a Syslog client.<br>
 * <br>
 * The class is NOT thread-safe.<br>
 * <br>
 * USAGE: <blockquote> <code>
 * <pre>
 * 
 * try {
 * 
 *     // create an instance of a client to send syslog messages.
 *     SyslogClient syslogClient = new SyslogClient(inetAddress);
 *     
 *     SyslogMessage syslogMessage = new SyslogMessageImpl();
 *     syslogMessage.setSeverity(SeverityType.INFO);
 *     syslogMessage.setTag("FileTransferProtocol");
 *     syslogMessage.setContent("A complex FTP transfer has met with a positive result.");
 *     syslogClient.send(syslogMessage);
 *     
 * } catch (SyslogException exception) {
 * 	   // let someone in the system know that syslog logging is down.
 * }
 * 
 * </pre>
 * </code></blockquote>
 * <br>
 */
public class SyslogClient extends Client implements Constants {

    // ////////////////////////////// //
    // BEGIN: PUBLIC CONSTRUCTORS //
    // //////////////////////////// //

	/**
	 * Construct a Syslog client instance that sends to UDP port 514.
	 * 
	 * @param address InetAddress address of the Syslog server to receive messages.
	 */
	public SyslogClient(InetAddress address) {
	
		// There is no constructor that takes a port, so every client of this class sends to 514.
		super(address, SYSLOG_PORT);
	}

	/**
	 * Sends the Syslog message to the Syslog server.
	 * 
	 * @param message The Syslog message to sent.
	 * @throws SyslogException
	 */
	public final void send(SyslogMessage message) throws SyslogException {
	
		InetAddress address = getAddress();
		// The current useHostname setting is read on every send, so changing it affects later
		// messages. It starts as false.
		Common.send(address, message, useHostname);
	}

	/** @hidden */
	public final void setUseHostname(boolean value) {
	
		// This is a plain field with no synchronization, which is one reason the class is not
		// thread-safe.
		useHostname = value;
	}

	/** @hidden */
	public final boolean useHostname() {
	
		return useHostname;
	}

	// ////////////////////////////// //
	// BEGIN: PRIVATE INSTANCE DATA //
	// //////////////////////////// //

	private boolean useHostname = false;
}
