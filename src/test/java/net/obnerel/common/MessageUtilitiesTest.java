/*
 * Checks message formatting, printing to streams and writers, exception wrapping, and error
 * handler fan-out. The last test swaps System.err to capture what the default handler writes.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.obnerel.common.error.ErrorHandler;
import net.obnerel.common.error.MultipleErrorHandler;

class MessageUtilitiesTest {

	@Test
	void buildsDiagnosticMessages() {
		// The class gives its simple name, the method text follows, then a colon, a space and the
		// message.
		assertEquals("MessageUtilitiesTest.m(): text", MessageUtilities.getMessage(MessageUtilitiesTest.class, ".m()", "text"));
		assertEquals("MyClass.m(): text", MessageUtilities.getMessage("MyClass", ".m()", "text"));
		// With true the message gains a bracketed prefix.
		assertTrue(MessageUtilities.getMessage("text", true).matches("\\[.+\\] : text"));
		String withError = MessageUtilities.getMessage("MyClass", ".m()", "ctx", new IllegalStateException("boom"));
		assertTrue(withError.startsWith("MyClass.m():"), withError);
		assertTrue(withError.contains("ctx") && withError.contains("boom"), withError);
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
			() -> ValidationUtilities.throwIllegalArguementException("Cls", ".m()", "msg", new RuntimeException("cause")));
		// The thrown message puts class and method first, then CRLF and a four-space indent before
		// the text.
		assertTrue(e.getMessage().startsWith("Cls.m():\r\n    msg"), e.getMessage());
	}

	@Test
	void printsMessagesToStreamsAndWriters() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ConsoleUtilities.printMessage(MessageUtilitiesTest.class, ".m()", "hello", out);
		assertEquals("MessageUtilitiesTest.m(): hello", out.toString().trim());

		out.reset();
		ConsoleUtilities.printMessage(new IllegalStateException("broken"), out, true);
		// Expects a bracketed prefix, the exception message, then a line break and further output.
		assertTrue(out.toString().matches("(?s)\\[[^\\]]+\\] broken\\R.*"), out.toString());

		StringWriter writer = new StringWriter();
		ConsoleUtilities.printMessage(new IllegalStateException("written"), new PrintWriter(writer, true));
		assertTrue(writer.toString().startsWith("written"));

		out.reset();
		ConsoleUtilities.printStartStopMessage(MessageUtilitiesTest.class, ".run()", "worker", true, out);
		assertTrue(out.toString().contains("worker"), out.toString());
	}

	@Test
	void wrapsThrowsAndDescribesExceptions() {
		Error error = new Error("fatal");
		// An Error is wrapped in an exception that keeps its message, while a runtime exception
		// comes back as the same object.
		assertEquals("fatal", ErrorUtilities.getException(error).getMessage());
		IllegalStateException runtime = new IllegalStateException("x");
		assertSame(runtime, ErrorUtilities.getExceptionRuntime(runtime));
		assertTrue(ErrorUtilities.getStringStackTrace(runtime).contains("IllegalStateException"));
		RuntimeException thrown = assertThrows(RuntimeException.class,
			() -> ErrorUtilities.throwExceptionRuntime(MessageUtilitiesTest.class, ".m()", "went wrong"));
		assertTrue(thrown.getMessage().contains("went wrong"));
		assertThrows(Exception.class, () -> ErrorUtilities.throwException(new java.io.IOException("io")));
	}

	@Test
	void sendsErrorsToEveryHandler() {
		final StringBuffer seen = new StringBuffer();
		ErrorHandler first = (source, error) -> seen.append("1:" + error.getMessage() + ";");
		ErrorHandler failing = (source, error) -> { throw new RuntimeException("handler"); };
		ErrorHandler second = (source, error) -> seen.append("2:" + source + ";");
		MultipleErrorHandler handler = new MultipleErrorHandler();
		handler.addErrorHandler(first);
		handler.addErrorHandler(failing);
		handler.addErrorHandler(second);
		// The failing handler's exception must not stop later handlers, and handlers run in the
		// order they were added.
		handler.handleError("src", new Exception("e"));
		assertEquals("1:e;2:src;", seen.toString());

		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Redirects standard error so the default handler's output can be read; the finally block
		// restores it even if the call throws.
		System.setErr(new PrintStream(captured, true));
		try {
			ErrorUtilities.getErrorHandler().handleError("source", new Exception("logged"));
		} finally {
			System.setErr(err);
		}
		// The output names the source's type, String, and the error message.
		assertTrue(captured.toString().contains("String"), captured.toString());
		assertTrue(captured.toString().contains("logged"), captured.toString());
	}
}
