/*
 * Runs an SMTP listener on port 25 and a POP listener on port 110 side by side, each in
 * synchronous mode with a 2-second timeout. It checks that one line sent to each port is written
 * to that listener's stream, prefixed with "localhost: ".
 */
package net.obnerel.common.network.email;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.common.network.ServerSockets;

class MailListenersTest {

	@Test
	void smtpAndPopListenersRunTogetherAndWriteWhatArrives() throws Exception {
		InetAddress local = InetAddress.getByName("127.0.0.1");
		ByteArrayOutputStream smtpOut = new ByteArrayOutputStream();
		ByteArrayOutputStream popOut = new ByteArrayOutputStream();
		SMTPServer smtp = new SMTPServer(local, smtpOut);
		POPServer pop = new POPServer(local, popOut);
		smtp.setIsSynchronous(true);
		smtp.setTimeout(2000);
		pop.setIsSynchronous(true);
		pop.setTimeout(2000);
		smtp.reset();
		pop.reset();
		try {
			assertEquals(25, smtp.getPort());
			assertEquals(110, pop.getPort());
			// The lines are sent before run() is called. Each single run() call then picks up the
			// line already sent to its port.
			NetworkUtilities.sendToSocketServer(local, 25, "HELO there");
			NetworkUtilities.sendToSocketServer(local, 110, "USER me");
			smtp.run();
			pop.run();
			assertEquals("localhost: HELO there", smtpOut.toString());
			assertEquals("localhost: USER me", popOut.toString());
		} finally {
			// Closing both sockets in finally frees ports 25 and 110 for later tests even when an
			// assertion fails.
			ServerSockets.close(smtp);
			ServerSockets.close(pop);
		}
	}
}
