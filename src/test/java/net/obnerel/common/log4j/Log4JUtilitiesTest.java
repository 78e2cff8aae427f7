/*
 * Tests the log4j helpers: ready-made loggers, XML configuration tied to a thread's context class
 * loader, and console, writer, rolling-file, UDP, TCP and syslog appenders. It also covers the
 * project's own appender and filter chain, print-stream and print-writer bridges, and a handler
 * that passes one message to several handlers. Most tests take a fresh logger from logger(). Its
 * unique name, DEBUG level and disabled additivity keep each test's output apart from other tests
 * and from the root logger's appenders.
 */
package net.obnerel.common.log4j;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.varia.LevelMatchFilter;
import org.apache.log4j.varia.LevelRangeFilter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.network.syslog.FacilityType;

class Log4JUtilitiesTest {

	@TempDir
	File dir;

	/**
	 * The counter is static so that names stay unique across the new test instance JUnit makes for
	 * each test.
	 */
	private static int count;

	private static Logger logger() {
		Logger logger = Logger.getLogger("net.obnerel.test.log" + (count++));
		// With additivity off, events do not reach root appenders, including the file appender
		// that the XML test installs.
		logger.setAdditivity(false);
		logger.setLevel(Level.DEBUG);
		return logger;
	}

	@Test
	void givesReadyMadeLoggers() {
		Logger logger = Log4JUtilities.getLogger(Log4JUtilitiesTest.class);
		assertEquals(Log4JUtilitiesTest.class.getName(), logger.getName());
		// getLogger(Class) returns a logger named after the class with its level set to ERROR.
		assertEquals(Level.ERROR, logger.getLevel());
		// The no-argument form returns the same logger on every call, named java.lang.Object.
		assertSame(Log4JUtilities.getLogger(), Log4JUtilities.getLogger());
		assertEquals("java.lang.Object", Log4JUtilities.getLogger().getName());
	}

	@Test
	void configuresFromXmlPerClassLoader() throws Exception {
		final File log = new File(dir, "xml.log");
		final String xml = "<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">"
			+ "<appender name=\"F\" class=\"org.apache.log4j.FileAppender\">"
			+ "<param name=\"File\" value=\"" + log.getAbsolutePath() + "\"/>"
			+ "<layout class=\"org.apache.log4j.PatternLayout\"><param name=\"ConversionPattern\" value=\"%m%n\"/></layout>"
			+ "</appender><root><priority value=\"info\"/><appender-ref ref=\"F\"/></root></log4j:configuration>";
		// A one-element array lets the worker thread hand a Throwable back. An assertion failing
		// on another thread would not fail the test by itself.
		final Throwable[] failure = new Throwable[1];
		// Clears the private static IS_INITIALIZED flag so initializeFromXML configures again,
		// even if an earlier test already set the flag.
		java.lang.reflect.Field initialized = Log4JUtilities.class.getDeclaredField("IS_INITIALIZED");
		initialized.setAccessible(true);
		initialized.setBoolean(null, false);
		Thread thread = new Thread(() -> {
			try {
				Log4JUtilities.initializeFromXML(xml);
				Logger.getLogger("xml.configured").info("from-xml");
				Log4JUtilities.getLogger("xml.configured");
				// After configuration the root logger must hold exactly one appender, the F file
				// appender.
				assertEquals(1, java.util.Collections.list(Logger.getRootLogger().getAllAppenders()).size());
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		// A loader with no URLs delegates all class loading to the test's loader but is a distinct
		// loader, which gives the worker thread its own context.
		URLClassLoader loader = new URLClassLoader(new URL[0], getClass().getClassLoader());
		thread.setContextClassLoader(loader);
		thread.start();
		// Waits up to 10 s for the worker, so a hang shows up as a failed check rather than a
		// stuck build.
		thread.join(10000);
		loader.close();
		assertNull(failure[0]);
		// This message comes from the test thread, whose context loader differs. The file must
		// still hold only from-xml, so the XML configuration is expected to apply only under the
		// worker's loader.
		Logger.getLogger("xml.configured").info("not-from-this-loader");
		assertEquals("from-xml", IOUtilities.getString(log).trim());
	}

	@Test
	void addsConsoleWriterAndRollingFileAppenders() throws Exception {
		// System.out is swapped to capture the console appender and restored in finally, even if
		// logging throws.
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true));
		try {
			Logger c = logger();
			Log4JUtilities.addConsoleAppender(c, null);
			c.info("console-msg-1");
		} finally {
			System.setOut(out);
		}
		assertTrue(console.toString().contains("console-msg-1"), console.toString());

		StringWriter writer = new StringWriter();
		Logger w = logger();
		Log4JUtilities.addWriterAppender(w, new PatternLayout("%p %m%n"), writer);
		w.warn("to-writer");
		// The layout "%p %m%n" turns warn("to-writer") into "WARN to-writer".
		assertEquals("WARN to-writer", writer.toString().trim());

		File rolling = new File(dir, "roll.log");
		Logger r = logger();
		Log4JUtilities.addRollingFileAppender(r, rolling.getPath(), 1000);
		r.error("to-file");
		assertTrue(IOUtilities.getString(rolling).contains("to-file"));
	}

	@Test
	void layoutsKeepTheThrowable() throws Exception {
		ByteArrayOutputStream simple = new ByteArrayOutputStream();
		Logger s = logger();
		// With only a stream given, the output starts with the message and then carries the
		// exception's type and text.
		Log4JUtilities.addWriterAppender(s, simple);
		s.error("gamma", new RuntimeException("boom"));
		assertTrue(simple.toString().startsWith("gamma"), simple.toString());
		assertTrue(simple.toString().contains("java.lang.RuntimeException: boom"), simple.toString());

		ByteArrayOutputStream own = new ByteArrayOutputStream();
		// Even with the plain "%m" layout, this appender writes the throwable after the message.
		Log4JAppender appender = new Log4JAppender();
		appender.setLayout(new PatternLayout("%m"));
		appender.setOutput(own);
		Logger o = logger();
		o.addAppender(appender);
		o.error("delta", new IllegalStateException("bang"));
		assertTrue(own.toString().startsWith("delta"), own.toString());
		assertTrue(own.toString().contains("java.lang.IllegalStateException: bang"), own.toString());
	}

	@Test
	void sendsOverUdpTcpAndSyslog() throws Exception {
		InetAddress local = InetAddress.getByName("127.0.0.1");
		// Ports 0 let the system pick free ports. The syslog receiver binds the fixed port 514
		// because the syslog appender is given only a host.
		DatagramSocket udp = new DatagramSocket(0, local);
		ServerSocket tcp = new ServerSocket(0, 5, local);
		DatagramSocket syslog = new DatagramSocket(514, local);
		try {
			udp.setSoTimeout(5000);
			tcp.setSoTimeout(5000);
			syslog.setSoTimeout(5000);

			Logger u = logger();
			Log4JUtilities.addRemoteDatagramServerAppender(u, null, "127.0.0.1", udp.getLocalPort(), 1024);
			u.info("over-udp");
			// The UDP packet carries the bare message with no layout text around it.
			assertEquals("over-udp", receive(udp));

			Logger t = logger();
			Log4JUtilities.addRemoteSocketServerAppender(t, null, "127.0.0.1", tcp.getLocalPort(), 1024);
			assertTrue(t.getAllAppenders().nextElement().toString() != null);
			assertTrue(((Log4JAppender) t.getAllAppenders().nextElement()).getName().startsWith("SocketServerAppender["));
			// The appender's first connection is accepted and closed at once. The message is then
			// expected on a new connection, read to its end, so the appender must close that
			// connection after sending.
			tcp.accept().close();
			t.info("over-tcp");
			Socket socket = tcp.accept();
			socket.setSoTimeout(5000);
			InputStream in = socket.getInputStream();
			assertEquals("over-tcp", new String(in.readAllBytes()));
			socket.close();

			Logger y = logger();
			Log4JUtilities.addSyslogAppender(y, "127.0.0.1", FacilityType.USER);
			y.warn("over-syslog");
			String message = receive(syslog);
			// The syslog priority is facility times 8 plus severity. USER is 1 and warning is 4,
			// so 1 × 8 + 4 gives <12>.
			assertTrue(message.startsWith("<12>"), message);
			assertTrue(message.contains("over-syslog"), message);
		} finally {
			udp.close();
			tcp.close();
			syslog.close();
		}
	}

	/**
	 * Blocks until one packet arrives or the socket's timeout expires, and decodes only the
	 * received length.
	 */
	private static String receive(DatagramSocket socket) throws Exception {
		DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
		socket.receive(packet);
		return new String(packet.getData(), 0, packet.getLength());
	}

	@Test
	void ownAppenderKeepsTheStreamOpenAndFilters() throws Exception {
		File file = new File(dir, "own.log");
		// The test, not the appender, owns and closes this stream. With no layout set, the file
		// ends up holding the bare messages back to back.
		java.io.FileOutputStream out = new java.io.FileOutputStream(file);
		Log4JAppender appender = new Log4JAppender();
		appender.setOutput(out);
		LevelMatchFilter denyDebug = new LevelMatchFilter();
		denyDebug.setLevelToMatch("DEBUG");
		// Accept-on-match false makes the filter deny matching DEBUG events, so "hidden;" never
		// reaches the file.
		denyDebug.setAcceptOnMatch(false);
		appender.addFilter(denyDebug);
		Logger logger = logger();
		logger.addAppender(appender);
		logger.info("first;");
		logger.debug("hidden;");
		logger.info("second;");
		logger.info("third");
		out.close();
		assertEquals("first;second;third", IOUtilities.getString(file));

		LevelRangeFilter range = new LevelRangeFilter();
		range.setLevelMin(Level.ERROR);
		DefaultLog4JFilter filter = new DefaultLog4JFilter();
		// Wrapped in a DefaultLog4JFilter, a minimum of ERROR rejects INFO and passes ERROR.
		filter.add(range);
		assertFalse(Log4JUtilities.shouldLog(filter, new org.apache.log4j.spi.LoggingEvent("c", logger, Level.INFO, "m", null)));
		assertTrue(Log4JUtilities.shouldLog(filter, new org.apache.log4j.spi.LoggingEvent("c", logger, Level.ERROR, "m", null)));

		LevelMatchFilter denyWarn = new LevelMatchFilter();
		denyWarn.setLevelToMatch("WARN");
		denyWarn.setAcceptOnMatch(false);
		// Chains the two filters, so shouldLog follows the chain. WARN is denied by the second
		// filter, and INFO passes both.
		denyDebug.setNext(denyWarn);
		assertFalse(Log4JUtilities.shouldLog(denyDebug, new org.apache.log4j.spi.LoggingEvent("c", logger, Level.WARN, "m", null)));
		assertTrue(Log4JUtilities.shouldLog(denyDebug, new org.apache.log4j.spi.LoggingEvent("c", logger, Level.INFO, "m", null)));
	}

	@Test
	void printStreamAndWriterLogEachLine() {
		StringWriter writer = new StringWriter();
		Logger logger = logger();
		Log4JUtilities.addWriterAppender(logger, new PatternLayout("%p:%m;"), writer);
		// Each println on the bridge becomes one event at the given level.
		PrintStream stream = Log4JUtilities.getPrintStream(logger, Level.WARN);
		stream.println("from stream");
		PrintWriter printWriter = new Log4JPrintWriter(logger, Level.INFO);
		printWriter.println("from writer");
		printWriter.flush();
		// With the "%p:%m;" layout, each line arrives as one event without its line separator.
		assertEquals("WARN:from stream;INFO:from writer;", writer.toString());

		// A null logger is rejected with IllegalArgumentException by both bridge constructors and
		// by getPrintStream.
		assertThrows(IllegalArgumentException.class, () -> new Log4JPrintStream(null));
		assertThrows(IllegalArgumentException.class, () -> new Log4JPrintWriter(null));
		assertThrows(IllegalArgumentException.class, () -> Log4JUtilities.getPrintStream((Logger) null));
	}

	@Test
	void handlerPassesOneMessageToEveryHandler() {
		final StringBuffer seen = new StringBuffer();
		DefaultLog4JHandler handler = new DefaultLog4JHandler();
		handler.add(value -> seen.append("a:" + value + ";"));
		handler.add(value -> { throw new Log4JException("failed"); });
		handler.add(value -> seen.append("b:" + value + ";"));
		// The failing handler does not stop the others: a and b both see "msg". Only afterwards
		// does log throw a Log4JException whose message contains "failed".
		Log4JException e = assertThrows(Log4JException.class, () -> handler.log("msg"));
		assertTrue(e.getMessage().contains("failed"));
		assertEquals("a:msg;b:msg;", seen.toString());
	}
}
