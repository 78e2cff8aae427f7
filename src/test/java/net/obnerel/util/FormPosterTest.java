package net.obnerel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class FormPosterTest {

	@Test
	void postsToHttpServerAndReturnsReply() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/form", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			byte[] reply = ("got " + body.toString("ISO-8859-1")).getBytes("ISO-8859-1");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		try {
			URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/form");
			assertEquals("got a=1&b=2", new FormPoster(url).post("a=1&b=2"));
		} finally {
			server.stop(0);
		}
	}
}
