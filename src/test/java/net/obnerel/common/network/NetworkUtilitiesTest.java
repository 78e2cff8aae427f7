package net.obnerel.common.network;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.obnerel.common.thread.StoppableThread;
import net.obnerel.common.thread.ThreadUtilities;

class NetworkUtilitiesTest {

	/**
	 * Set once in setUp, and used as the bind and target address throughout.
	 */
	static InetAddress local;

	/** The multicast group; a route puts it on the loopback interface for the length of the class. */
	static final String GROUP = "239.255.42.99";

	@BeforeAll
	static void setUp() throws Exception {
		local = InetAddress.getByName("127.0.0.1");
		// Using replace means an existing route for the range does not make setup fail.
		ip("replace");
	}

	@AfterAll
	static void tearDown() throws Exception {
		ip("del");
	}

	private static void ip(String verb) throws Exception {
		// inheritIO shows the command's output in the test log, and a non-zero exit fails setup or
		// teardown.
		Process process = new ProcessBuilder("ip", "route", verb, "239.255.42.0/24", "dev", "lo").inheritIO().start();
		assertEquals(0, process.waitFor(), "ip route " + verb);
	}

	/**
	 * Binds port 0 to learn a free port, then closes the socket so the caller can bind that port.
	 */
	static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, local);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/**
	 * The server writes each connection's data to out, prefixed with the client's host name and ":
	 * ".
	 */
	private static SocketServer socketServer(int port, OutputStream out) {
		SocketServer server = NetworkUtilities.getSocketServer(local, port, out);
		server.setIsSynchronous(true);
		server.setTimeout(500);
		return server;
	}

	@Test
	void socketServerHandsEachConnectionToItsListener() throws Exception {
		int port = freePort();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SocketServer server = socketServer(port, out);
		// reset comes before any send, and the send that follows is expected to be handled by the
		// next run().
		server.reset();
		try {
			NetworkUtilities.sendToSocketServer(local, port, "first");
			server.run();
			// Output is host name, colon, space, then the text, for example "localhost: first".
			assertEquals("localhost: first", out.toString());

			server.reset();
			out.reset();
			NetworkUtilities.sendToSocketServer(local, port, "after reset");
			server.run();
			assertEquals("localhost: after reset", out.toString());

			server.reset();
			out.reset();
			// A non-ASCII character must come through unchanged.
			NetworkUtilities.sendToSocketServer(local, port, "café");
			server.run();
			assertEquals("localhost: café", out.toString());
		} finally {
			// Closing in finally releases the port even when an assertion fails.
			ServerSockets.close(server);
		}
	}

	@Test
	void listenerRepliesOnTheClientSocket() throws Exception {
		int port = freePort();
		// The listener gets the client socket itself, so it can reply on the same connection.
		SocketServer server = NetworkUtilities.getSocketServer(local, port, (client, serverSocket, bytes, length) -> {
			try {
				client.getOutputStream().write(("re: " + new String(bytes, 0, length)).getBytes());
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		});
		server.setIsSynchronous(true);
		server.setTimeout(500);
		server.reset();
		try (java.net.Socket client = new java.net.Socket(local, port)) {
			client.setSoTimeout(5000);
			client.getOutputStream().write("ping".getBytes());
			// Shutting down output marks the end of the request. The reply is then read until the
			// server side closes.
			client.shutdownOutput();
			server.run();
			assertEquals("re: ping", new String(client.getInputStream().readAllBytes()));
		} finally {
			ServerSockets.close(server);
		}
	}

	@Test
	void serverHostedOnAThreadRunsUntilStopped() throws Exception {
		int port = freePort();
		final List received = Collections.synchronizedList(new ArrayList());
		SocketServer server = NetworkUtilities.getSocketServer(local, port,
			(client, serverSocket, bytes, length) -> received.add(new String(bytes, 0, length)));
		server.setIsSynchronous(true);
		server.setTimeout(500);
		StoppableThread host = new StoppableThread();
		host.setTask(server);
		host.setSleepTime(10);
		host.setStopCriteria(new ServerStoppableCriteria(server));
		// The server is told its host thread, and the stop criteria watches the server, tying the
		// two together.
		server.setHostThread(host);
		host.start();
		try {
			NetworkUtilities.sendToSocketServer(local, port, "one");
			NetworkUtilities.sendToSocketServer(local, port, "two");
			// Polls up to 50 times, 100 ms apart, about 5 s in all, for both messages.
			for (int i = 0; i < 50 && received.size() < 2; i++) {
				Thread.sleep(100);
			}
			assertEquals(List.of("one", "two"), received);
			assertTrue(server.isRunning());
		} finally {
			host.setStop(true);
			// After the stop flag is set, the host must end within 10 s, and isRunning must then
			// be false.
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ThreadUtilities.waitFor(host));
			ServerSockets.close(server);
		}
		assertFalse(server.isRunning());
	}

	@Test
	void sendsToASocketServerAndClosesOnEmptySlices() throws Exception {
		int port = freePort();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SocketServer server = socketServer(port, out);
		server.reset();
		try {
			// Offset 0 with length 0 sends no data, so it must add nothing to the output.
			NetworkUtilities.sendToSocketServer(local, port, "abc".getBytes(), 0, 0);
			assertThrows(IllegalArgumentException.class,
				() -> NetworkUtilities.sendToSocketServer(local, port, "abc".getBytes(), -1, 2));
			// Offset 2 and length 3 of "abcdef" select "cde".
			NetworkUtilities.sendToSocketServer(local, port, "abcdef".getBytes(), 2, 3);
			// Three run() calls must finish within 20 s in all, and the only text left afterwards
			// is "localhost: cde".
			assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
				for (int i = 0; i < 3; i++) {
					server.run();
				}
			});
			assertEquals("localhost: cde", out.toString());
		} finally {
			ServerSockets.close(server);
		}
	}

	@Test
	void streamsSendOnFlushOverTcpAndUdp() throws Exception {
		int port = freePort();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SocketServer server = socketServer(port, out);
		server.reset();
		try {
			SocketOutputStream tcp = NetworkUtilities.getSocketOutputStream(local, port);
			tcp.write('A');
			// write(int) keeps the low 8 bits, so 200 and 255 must arrive as the bytes (byte) 200
			// and (byte) 255.
			tcp.write(200);
			tcp.write(255);
			tcp.write('B');
			// Nothing is sent before flush, so flush is what triggers the TCP send.
			tcp.flush();
			assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
				server.run();
				server.run();
			});
			byte[] bytes = out.toByteArray();
			// The prefix "localhost: " is 11 bytes, and the raw data follows it.
			assertEquals("localhost: ", new String(bytes, 0, 11));
			assertArrayEquals(new byte[] { 'A', (byte) 200, (byte) 255, 'B' }, java.util.Arrays.copyOfRange(bytes, 11, bytes.length));

			out.reset();
			// This stream targets the given server's own address and port.
			ServerOutputStream toServer = NetworkUtilities.getServerOutputStream(server);
			toServer.write("via server stream".getBytes());
			toServer.flush();
			assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
				server.run();
				server.run();
			});
			assertEquals("localhost: via server stream", out.toString());
		} finally {
			ServerSockets.close(server);
		}

		DatagramSocket receiver = new DatagramSocket(0, local);
		try {
			receiver.setSoTimeout(5000);
			// The UDP stream sends its buffered bytes as one packet on flush.
			DatagramSocketOutputStream udp = NetworkUtilities.getDatagramSocketOutputStream(local, receiver.getLocalPort());
			udp.write("over udp".getBytes());
			udp.flush();
			DatagramPacket packet = new DatagramPacket(new byte[100], 100);
			receiver.receive(packet);
			assertEquals("over udp", new String(packet.getData(), 0, packet.getLength()));
		} finally {
			receiver.close();
		}
	}

	@Test
	void datagramServerWritesHostAndDataToTheGivenStream() throws Exception {
		int port = freePort();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DatagramSocketServer server = NetworkUtilities.getDatagramSocketServer(local, port, out);
		server.setIsSynchronous(true);
		server.setTimeout(2000);
		// getSocket binds the server's socket before the send, so the packet has somewhere to
		// arrive.
		server.getSocket();
		try {
			NetworkUtilities.sendToDatagramSocketServer(local, port, "to-output-stream");
			server.run();
			assertEquals("localhost: to-output-stream", out.toString());

			final List received = new ArrayList();
			DatagramSocketServer listening = NetworkUtilities.getDatagramSocketServer(local, freePort(),
				(properties, packet, socket, bytes, length) -> received.add(new String(bytes, 0, length)));
			listening.setIsSynchronous(true);
			listening.getSocket();
			NetworkUtilities.sendToDatagramSocketServer(local, listening.getPort(), "to-listener");
			listening.run();
			// setSocket(null) is how each datagram server's socket is let go in this test.
			listening.setSocket(null);
			assertEquals(List.of("to-listener"), received);
		} finally {
			server.setSocket(null);
		}
	}

	@Test
	void sendsOverUdpInPacketSizePieces() throws Exception {
		DatagramSocket receiver = new DatagramSocket(0, local);
		try {
			receiver.setSoTimeout(5000);
			// "abcdefghij" split into 4-byte packets gives "abcd", "efgh" and "ij".
			NetworkUtilities.sendToDatagramSocketServer(local, receiver.getLocalPort(), "abcdefghij", 4);
			List pieces = new ArrayList();
			for (int i = 0; i < 3; i++) {
				DatagramPacket packet = new DatagramPacket(new byte[100], 100);
				receiver.receive(packet);
				pieces.add(new String(packet.getData(), 0, packet.getLength()));
			}
			assertEquals(List.of("abcd", "efgh", "ij"), pieces);
		} finally {
			receiver.close();
		}
	}

	/**
	 * Sends one packet to the group on the given port from an ephemeral loopback socket.
	 */
	private static void sendToGroup(int port, String text) throws Exception {
		DatagramSocket sender = new DatagramSocket(0, local);
		byte[] bytes = text.getBytes();
		sender.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(GROUP), port));
		sender.close();
	}

	@Test
	void receivesMulticastThroughServerClientAndSocket() throws Exception {
		InetAddress group = InetAddress.getByName(GROUP);

		int port = freePort();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DatagramSocketServer server = NetworkUtilities.getMulticastClient(group, port, out);
		server.setIsSynchronous(true);
		server.setTimeout(2000);
		// getMulticastClient gives a datagram server whose socket is a java.net.MulticastSocket.
		assertTrue(server.getSocket() instanceof java.net.MulticastSocket);
		try {
			sendToGroup(port, "to-server");
			server.run();
			// Only the suffix is checked. The part before ": " is the sender's host as the server
			// names it.
			assertTrue(out.toString().endsWith(": to-server"), out.toString());
		} finally {
			server.setSocket(null);
		}

		int clientPort = freePort();
		final List received = Collections.synchronizedList(new ArrayList());
		MulticastSocketClient client = new MulticastSocketClient(group, clientPort, 1024);
		client.setIsSynchronous(true);
		client.setTimeout(2000);
		client.setMulticastClientListener((properties, packet, socket, bytes, length) -> received.add(new String(bytes, 0, length)));
		// The client reports stopped until its host thread is running.
		assertTrue(client.isStopped());
		StoppableThread host = new StoppableThread();
		host.setTask(client);
		host.setSleepTime(10);
		host.setStopCriteria(new ServerStoppableCriteria(client));
		client.setHostThread(host);
		host.start();
		try {
			// Sends again every 100 ms, up to 50 times, because packets sent before the client has
			// joined the group are lost.
			for (int i = 0; i < 50 && received.isEmpty(); i++) {
				sendToGroup(clientPort, "to-client");
				Thread.sleep(100);
			}
			assertTrue(received.contains("to-client"), received.toString());
			assertFalse(client.isStopped());
		} finally {
			// Both the client's and the host's stop flags are set, and the host must end within 10
			// s.
			client.setStop(true);
			host.setStop(true);
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ThreadUtilities.waitFor(host));
		}

		int socketPort = freePort();
		// With no java.net import for it, MulticastSocket here is this package's class, unlike the
		// fully qualified one above.
		MulticastSocket socket = new MulticastSocket(socketPort);
		try {
			socket.joinGroup(group);
			socket.setSoTimeout(5000);
			sendToGroup(socketPort, "to-socket");
			DatagramPacket packet = new DatagramPacket(new byte[100], 100);
			socket.receive(packet);
			assertEquals("to-socket", new String(packet.getData(), 0, packet.getLength()));
		} finally {
			socket.close();
		}
		// MulticastAddress instances compare equal by group and port.
		assertEquals(new MulticastAddress(GROUP, 5000), new MulticastAddress(GROUP, 5000));
		assertNotEquals(new MulticastAddress(GROUP, 5000), new MulticastAddress(GROUP, 5001));
	}

	@Test
	void resolvesAddressesAndChecksPorts() throws Exception {
		assertEquals("127.0.0.1", NetworkUtilities.getInetAddress("127.0.0.1").getHostAddress());
		assertEquals("10.1.2.3", NetworkUtilities.getInetAddress(null, new byte[] { 10, 1, 2, 3 }).getHostAddress());
		assertEquals("localhost", NetworkUtilities.getHostName(local));
		assertEquals("127.0.0.1", NetworkUtilities.getHostAddress(local));
		// Matching ignores case, so LOCALHOST counts.
		assertTrue(NetworkUtilities.isLocalhost("LOCALHOST"));
		assertFalse(NetworkUtilities.isLocalhost("example.invalid"));
		// A port still bound by an open socket is reported as not available.
		ServerSocket taken = new ServerSocket(0, 1, local);
		try {
			assertFalse(NetworkUtilities.isPortAvailable(taken.getLocalPort()));
		} finally {
			taken.close();
		}
	}
}
