/*
 * Writer counterpart of Log4JPrintStream. Characters from the print overloads collect in a buffer,
 * and println, flush or close log them as one message at the chosen level. flush also flushes the
 * System.err writer underneath. Construction needs a non-null logger. A null level falls back to
 * ERROR.
 */
package net.obnerel.common.log4j;

import java.io.PrintWriter;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.util.StringUtil;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class Log4JPrintWriter extends PrintWriter implements
net.obnerel.common.Constants {
	private Level level;
	private Logger logger;
	private StringBuffer stringBuffer = new StringBuffer("");
	/**
	 * Filled in on the first failed setLogger call and reused for later error messages.
	 */
	static Class printWriterClass;
	
	public Log4JPrintWriter(Logger logger) {
		// A logger with no level of its own gives null here, and setLevel maps that to ERROR.
		this(logger, (logger != null) ? logger.getLevel() : null);
	}
	
	public Log4JPrintWriter(Logger logger, Level level) {
		super(System.err);
		// setLevel calls the logger, so the null check in setLogger has to come before it.
		this.setLogger(logger);
		this.setLevel(level);
	}
	
	/**
	 * Sends pending text through flush but never closes the System.err writer.
	 */
	public final void close() {
		this.flush();
	}
	
	public final void flush() {
		final String string = stringBuffer.toString();
		if (!"".equals(string)) {
			Log(logger, level, string);
			stringBuffer.setLength(0);
		}
		// Runs even when the buffer was empty, so output written to the underlying writer through
		// inherited methods is still pushed out.
		super.flush();
	}
	
	/**
	 * Only DEBUG, ERROR, FATAL, INFO, WARN and ALL produce a message; ALL is logged at info.
	 */
	private static void Log(Logger logger, Level level, String string) {
		if (level == Level.DEBUG) {
			logger.debug(string);
		} else if (level == Level.ERROR) {
			logger.error(string);
		} else if (level == Level.FATAL) {
			logger.fatal(string);
		} else if (level == Level.INFO) {
			logger.info(string);
		} else if (level == Level.WARN) {
			logger.warn(string);
		} else if (level == Level.ALL) {
			logger.info(string);
		}
	}
	
	public final Logger getLogger() {
		return logger;
	}
	
	public final void print(boolean value) {
		stringBuffer.append(value);
	}
	
	public final void print(char value) {
		stringBuffer.append(value);
	}
	
	public final void print(char[] value) {
		// CollectionUtilities.isNullOrEmpty guards the append; an array it rejects leaves the
		// buffer unchanged.
		if (!CollectionUtilities.isNullOrEmpty(value)) {
			stringBuffer.append(value);
		}
	}
	
	public final void print(double value) {
		stringBuffer.append(value);
	}
	
	public final void print(float value) {
		stringBuffer.append(value);
	}
	
	public final void print(int value) {
		stringBuffer.append(value);
	}
	
	public final void print(long value) {
		stringBuffer.append(value);
	}
	
	/**
	 * A null object or string is buffered as the text "null", because StringBuffer.append writes
	 * it that way.
	 */
	public final void print(Object value) {
		stringBuffer.append(value);
	}
	
	public final void print(String value) {
		stringBuffer.append(value);
	}
	
	/**
	 * An empty buffer sends nothing, so consecutive println() calls log at most once.
	 */
	public final void println() {
		String valueString = stringBuffer.toString();
		if (!"".equals(valueString)) {
			Log(logger, level, valueString);
			stringBuffer.setLength(0);
		}
	}
	
	public final void println(boolean value) {
		// Example: print("x="); println(5) logs "x=5" and leaves the buffer empty.
		stringBuffer.append(value);
		String valueString = stringBuffer.toString();
		Log(logger, level, valueString);
		stringBuffer.setLength(0);
	}
	
	public final void println(char value) {
		stringBuffer.append(value);
		String valueString = stringBuffer.toString();
		Log(logger, level, valueString);
		stringBuffer.setLength(0);
	}
	
	public final void println(char[] value) {
		// When the array is rejected, earlier printed text is neither sent nor cleared.
		if (!CollectionUtilities.isNullOrEmpty(value)) {
			stringBuffer.append(value);
			String valueString = stringBuffer.toString();
			Log(logger, level, valueString);
			stringBuffer.setLength(0);
		}
	}
	
	public final void println(double value) {
		stringBuffer.append(value);
		String valueString = stringBuffer.toString();
		Log(logger, level, valueString);
		stringBuffer.setLength(0);
	}
	
	public final void println(float value) {
		stringBuffer.append(value);
		String valueString = stringBuffer.toString();
		Log(logger, level, valueString);
		stringBuffer.setLength(0);
	}
	
	public final void println(int value) {
		stringBuffer.append(value);
		String valueString = stringBuffer.toString();
		Log(logger, level, valueString);
		stringBuffer.setLength(0);
	}
	
	public final void println(long value) {
		stringBuffer.append(value);
		String valueString = stringBuffer.toString();
		Log(logger, level, valueString);
		stringBuffer.setLength(0);
	}
	
	public final void println(Object object) {
		stringBuffer.append(object);
		String valueString = stringBuffer.toString();
		Log(logger, level, valueString);
		stringBuffer.setLength(0);
	}
	
	public final void println(String value) {
		// A value that StringUtil.isNullOrBlank accepts stops the whole call, so anything printed
		// before stays in the buffer.
		if (!StringUtil.isNullOrBlank(value)) {
			stringBuffer.append(value);
			String valueString = stringBuffer.toString();
			Log(logger, level, valueString);
			stringBuffer.setLength(0);
		}
	}
	
	public final void setLevel(Level level) {
		// The logger gets the argument unchanged, possibly null; only this writer's own level is
		// defaulted.
		this.level = level != null ? level : Level.ERROR;
		logger.setLevel(level);
	}
	
	private final void setLogger(Logger logger) {
		if (logger == null) {
			// The Class is looked up once and cached. Its toString starts with "class ", so the
			// message reads "class net.obnerel.common.log4j.Log4JPrintWriter.setLogger(Logger):
			// Logger cannot be null."
			final String message =
				(printWriterClass == null
					? (printWriterClass = classForName("net.obnerel.common.log4j.Log4JPrintWriter"))
					: printWriterClass)
					+ ".setLogger(Logger): Logger cannot be null.";
			throw new IllegalArgumentException(message);
		}
		this.logger = logger;
	}
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so callers need no try block.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
