package net.obnerel.common.network.syslog;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.obnerel.common.network.ServerSockets;

class SyslogUtilitiesTest {

	/** Collects the requests a SyslogRequestOutputStream hands on; named in the server's properties. */
	public static class CollectingHandler implements SyslogRequestHandler {
		/**
		 * Static because the server creates the handler from its class name, so the test can reach
		 * the collected requests only through this shared list. It is cleared at the start of the
		 * test that uses it.
		 */
		static final List requests = Collections.synchronizedList(new ArrayList());

		public void handle(SyslogRequest request) {
			requests.add(request);
		}
	}

	private static InetAddress local() throws Exception {
		return InetAddress.getByName("127.0.0.1");
	}

	/**
	 * Reads one datagram into a 2048-byte buffer, so a longer one would be cut short. Only the
	 * bytes actually received are decoded.
	 */
	private static String receive(DatagramSocket socket) throws Exception {
		DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
		socket.receive(packet);
		return new String(packet.getData(), 0, packet.getLength());
	}

	@Test
	void buildsAndSendsMessagesOverUdp() throws Exception {
		SyslogMessage message = SyslogUtilities.getMessage(FacilityType.USER, SeverityType.ERROR, "disk full", "app");
		String text = SyslogUtilities.getMessageAsString(local(), message);
		// Priority 11 is user (1) × 8 + error (3). The day is space-padded to two characters, and
		// the host appears as its IP address.
		assertTrue(text.matches("<11>[A-Z][a-z]{2} [ 1-3][0-9] \\d\\d:\\d\\d:\\d\\d 127\\.0\\.0\\.1 app:disk full"), text);

		// Binds the syslog port so the datagrams sent below land here. The 5-second timeout keeps
		// a lost packet from hanging the test.
		DatagramSocket receiver = new DatagramSocket(514, local());
		try {
			receiver.setSoTimeout(5000);
			SyslogUtilities.send(local(), FacilityType.MAIL, SeverityType.WARN, "sent", "tagged");
			String sent = receive(receiver);
			// Priority 20 is mail (2) × 8 + warning (4). Each sent line ends in CR LF.
			assertTrue(sent.startsWith("<20>"), sent);
			assertTrue(sent.endsWith(" tagged:sent\r\n"), sent);

			new SyslogClient(local()).send(SyslogUtilities.getMessage(FacilityType.USER, SeverityType.INFO, "from client"));
			assertTrue(receive(receiver).endsWith(" from client\r\n"));

			// Neither empty nor null content is expected to produce a datagram, so the shorter
			// read must time out.
			receiver.setSoTimeout(500);
			SyslogUtilities.send(local(), FacilityType.USER, SeverityType.INFO, "", "tag");
			SyslogUtilities.send(local(), SyslogUtilities.getMessage(FacilityType.USER, SeverityType.INFO, null));
			assertThrows(java.net.SocketTimeoutException.class, () -> receive(receiver));
		} finally {
			receiver.close();
		}
	}

	@Test
	void parsesSyslogText() throws Exception {
		// Priority 191 is 23 × 8 + 7, which decodes to local use 7 and debug. The bracketed number
		// after the tag is not kept in the tag.
		SyslogRequest request = SyslogUtilities.getSyslogRequest("<191>Feb 28 12:34:56 myhost app[42]: started");
		assertEquals("myhost", request.getHostname());
		assertEquals(Calendar.FEBRUARY, request.getCalendar().get(Calendar.MONTH));
		assertEquals(34, request.getCalendar().get(Calendar.MINUTE));
		SyslogMessage message = request.getSyslogMessage();
		assertEquals("app", message.getTag());
		assertEquals("started", message.getContent());
		assertSame(FacilityType.LOCAL_USE_7, message.getFacility());
		assertSame(SeverityType.DEBUG, message.getSeverity());

		// Parsing accepts a space-padded day and drops the trailing CR LF from the content.
		assertEquals("ok", SyslogUtilities.getSyslogRequest("<13>Jan  1 00:00:00 host tag:ok\r\n").getSyslogMessage().getContent());
		assertThrows(IllegalArgumentException.class, () -> SyslogUtilities.getSyslogRequest("no pri here at all, none"));
		// Empty text gives null rather than an exception.
		assertNull(SyslogUtilities.getSyslogRequest(""));
	}

	@Test
	void serverHandsRequestsToTheNamedHandler() throws Exception {
		CollectingHandler.requests.clear();
		SyslogServer server = new SyslogServer(local(), SyslogRequestOutputStream.class, 514, 1024);
		// The handler is chosen by a property whose key is the handler interface's name and whose
		// value is the class to create.
		server.getProperties().setProperty(SyslogRequestHandler.class.getName(), CollectingHandler.class.getName());
		server.setIsSynchronous(true);
		server.setTimeout(2000);
		server.reset();
		try {
			SyslogUtilities.send(local(), FacilityType.USER, SeverityType.NOTICE, "first", "app");
			SyslogUtilities.send(local(), FacilityType.USER, SeverityType.NOTICE, "second", "app");
			// One run() per datagram sent, so both requests are handed on, in the order they were
			// sent.
			server.run();
			server.run();
		} finally {
			ServerSockets.close(server);
		}
		assertEquals(2, CollectingHandler.requests.size());
		assertEquals("second", ((SyslogRequest) CollectingHandler.requests.get(1)).getSyslogMessage().getContent());
	}

	@Test
	void serverWritesWhatArrivesToAStream() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SyslogServer server = SyslogUtilities.getSyslogServer(local(), out);
		server.setIsSynchronous(true);
		server.setTimeout(2000);
		server.reset();
		try {
			SyslogUtilities.send(local(), FacilityType.USER, SeverityType.INFO, "to stream", "app");
			server.run();
		} finally {
			ServerSockets.close(server);
		}
		// Priority 14 is user (1) × 8 + info (6). The server writes each message prefixed with
		// "localhost: ".
		assertTrue(out.toString().startsWith("localhost: <14>"), out.toString());
		assertTrue(out.toString().contains("app:to stream"), out.toString());
	}

	@Test
	void writerSendsEachWriteWithItsTag() throws Exception {
		DatagramSocket receiver = new DatagramSocket(514, local());
		try {
			receiver.setSoTimeout(5000);
			SyslogWriter writer = SyslogUtilities.getSyslogWriter("127.0.0.1");
			writer.setTag("mytag");
			// Each write becomes a datagram tagged with the tag set just before it.
			writer.write("written");
			assertTrue(receive(receiver).endsWith(" mytag:written\r\n"));
		} finally {
			receiver.close();
		}
	}
}
