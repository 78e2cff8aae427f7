/*
 * Runs FormPoster against local JDK HTTP and HTTPS servers whose handler echoes the posted body
 * back prefixed with "got ", so each assertion checks both the request body sent and the reply
 * text returned. The HTTPS case creates a self-signed key pair with keytool and uses one keystore
 * as both the server identity and the client trust store.
 */
package net.obnerel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

class FormPosterTest {

	@TempDir
	File dir;

	/**
	 * Reads the whole request body before replying and sends the exact reply length; ISO-8859-1
	 * maps each byte to one char, so the body text passes through unchanged in both directions.
	 */
	private static void reply(HttpExchange exchange) throws java.io.IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		byte[] reply = ("got " + body.toString("ISO-8859-1")).getBytes("ISO-8859-1");
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	@Test
	void postsToHttpServerAndReturnsReply() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/form", FormPosterTest::reply);
		server.start();
		try {
			URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/form");
			assertEquals("got a=1&b=2", new FormPoster(url).post("a=1&b=2"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void postsToHttpsServerWithAReadTimeout() throws Exception {
		File keystore = new File(dir, "server.p12");
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
			"-genkeypair", "-keystore", keystore.getPath(), "-storetype", "PKCS12", "-storepass", "secret",
			"-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1", "-validity", "2")
			.redirectErrorStream(true).start();
		// Draining keytool's merged output keeps it from blocking on a full pipe before waitFor
		// returns its exit code.
		keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
		assertEquals(0, keytool.waitFor());
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keystore)) {
			store.load(in, "secret".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Trusting the same keystore makes the self-signed certificate acceptable on the client
		// side.
		trust.init(store);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/form", FormPosterTest::reply);
		server.start();
		SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
		// The test relies on FormPoster connecting through HttpsURLConnection's default factory;
		// that default is JVM-wide, so the finally block restores it for later tests.
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		try {
			FormPoster poster = new FormPoster("https://127.0.0.1:" + server.getAddress().getPort() + "/form", 5000);
			assertEquals("got secure=yes", poster.post("secure=yes"));
			// Confirms the TLS context came from the JDK's SunJSSE provider rather than any other
			// registered provider.
			assertEquals("SunJSSE", context.getProvider().getName());
		} finally {
			HttpsURLConnection.setDefaultSSLSocketFactory(previous);
			server.stop(0);
		}
	}
}
