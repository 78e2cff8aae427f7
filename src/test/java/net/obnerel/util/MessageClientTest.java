package net.obnerel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class MessageClientTest {

	/** Answers each line-based request on 127.0.0.1; the first line of a two-step request is acknowledged. */
	private static Thread serve(final ServerSocket server, final int steps, final List lines) {
		Thread thread = new Thread(() -> {
			try (Socket socket = server.accept()) {
				// The read timeout keeps readLine from blocking the server thread forever if the
				// client never writes.
				socket.setSoTimeout(5000);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
				for (int step = 1; step <= steps; step++) {
					String line = in.readLine();
					lines.add(line);
					out.println(step < steps ? "ack" : "reply:" + line);
				}
			} catch (Exception e) {
				// Recording the exception turns a server-side failure into a mismatch in the list
				// assertion instead of letting it vanish with the thread.
				lines.add(e);
			}
		});
		thread.start();
		return thread;
	}

	@Test
	void messageClientSendsLengthThenMessageAndReadsReply() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		List lines = Collections.synchronizedList(new ArrayList());
		try {
			Thread thread = serve(server, 2, lines);
			Properties props = new Properties();
			props.setProperty("message.host", "127.0.0.1");
			props.setProperty("message.port", "" + server.getLocalPort());
			MessageClient client = new MessageClient(props);
			client.setPad(2);
			assertEquals("reply:hello", client.message("hello"));
			// Joining first makes sure the server thread has added both lines before the list is
			// compared.
			thread.join(5000);
			// With a pad of 2, the expected length line for the five-character "hello" is "7".
			assertEquals(List.of("7", "hello"), lines);
		} finally {
			server.close();
		}
	}

	@Test
	void socketMessageSendsALineAndReadsTheReply() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		List lines = Collections.synchronizedList(new ArrayList());
		try {
			Thread thread = serve(server, 1, lines);
			String reply = SocketMessage.message("ping", new SocketMessage.Parameters("127.0.0.1", server.getLocalPort(), 5000));
			assertEquals("reply:ping", reply);
			thread.join(5000);

			Thread twoPackets = new Thread(() -> {
				try (Socket socket = server.accept()) {
					new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
					PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
					out.println("first");
					Thread.sleep(300);
					out.println("second");
				} catch (Exception e) {
					lines.add(e);
				}
			});
			twoPackets.start();
			// The expected "firstsecond" shows the client keeps reading past the first line across
			// the delay and drops the line separators.
			assertEquals("firstsecond", SocketMessage.message("ping", new SocketMessage.Parameters("127.0.0.1", server.getLocalPort(), 5000)));
			twoPackets.join(5000);
		} finally {
			server.close();
		}
	}
}
