package net.obnerel.common.log4j;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.MessageUtilities;
import net.obnerel.util.StringUtil;

import org.apache.log4j.Appender;
import org.apache.log4j.Layout;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Static helpers that format one logging event and write it to the output of a Log4JAppender,
 * sending any write failures to that appender's error handler.
 */
final class Common implements Constants {
	
	/**
	 * A null event gives null. A null layout falls back to DEFAULT_LAYOUT, so an appender with no
	 * layout set still produces text.
	 */
	private static String getString(Layout layout, LoggingEvent event) {
		String returnValue = null;
		if (event != null) {
			if (layout == null) {
				layout = Constants.DEFAULT_LAYOUT;
			}
			returnValue = layout.format(event);
			// A layout that ignores the throwable leaves it to the appender.
			if (layout.ignoresThrowable()) {
				returnValue = returnValue + getThrowableString(event);
			}
		}
		return returnValue;
	}
	
	/**
	 * The event's throwable as text, each line of its stack trace after a line separator; "" when
	 * the event has none.
	 */
	static String getThrowableString(LoggingEvent event) {
		StringBuffer buffer = new StringBuffer();
		String[] lines = event.getThrowableStrRep();
		for (int index = 0; lines != null && index < lines.length; index++) {
			buffer.append(Layout.LINE_SEP).append(lines[index]);
		}
		return buffer.toString();
	}
	
	private static String getString(Appender appender, LoggingEvent event) {
		String returnValue = appender != null ? getString(appender.getLayout(), event) : null;
		return returnValue;
	}
	
	/**
	 * If the appender has no error handler, the collected errors are dropped without notice.
	 */
	private static void handleErrors(Appender appender, Collection errors) {
		if (appender != null) {
			ErrorHandler valueErrorHandler = appender.getErrorHandler();
			handleErrors(valueErrorHandler, errors);
		}
	}
	
	private static void handleErrors(ErrorHandler handler, Collection errors) {
		// Several failures are joined into one message, so the handler is called at most once per
		// event.
		if (handler != null && !CollectionUtilities.isNullOrEmpty(errors)) {
			String message = MessageUtilities.getMessage(errors);
			handler.error(message);
		}
	}
	
	private static boolean shouldLog(Appender appender, LoggingEvent event) {
		boolean returnValue = appender != null ? shouldLog(appender.getFilter(), event) : false;
		return returnValue;
	}
	
	/**
	 * NEUTRAL passes the event to the next filter in the chain, and counts as accept at the end of
	 * the chain. With no filter, every non-null event is logged. A null event is
	 * never logged.
	 */
	static boolean shouldLog(Filter filter, LoggingEvent event) {
		boolean returnValue = false;
		if (filter != null && event != null) {
			int valueInt = filter.decide(event);
			returnValue = valueInt == Filter.ACCEPT
					|| (valueInt == Filter.NEUTRAL && shouldLog(filter.getNext(), event));
		} else if (event != null) {
			returnValue = true;
		}
		return returnValue;
	}
	
	/**
	 * The order matters: filter, then format, then write, then report. Errors are gathered rather
	 * than thrown so that one failing stream cannot break the caller that is logging.
	 */
	static void write(LoggingEvent event, Log4JAppender log4JAppender) {
		boolean shouldLog = shouldLog(log4JAppender, event);
		if (shouldLog) {
			String message = getString(log4JAppender, event);
			OutputStream output = log4JAppender.getOutput();
			Collection errors = new ArrayList();
			write(message, output, errors);
			handleErrors(log4JAppender, errors);
		}
	}
	
	private static void write(String message, OutputStream outputStream, Collection errors) {
		// A null stream, or a message that is null or blank after formatting, writes nothing and
		// records no error.
		if (outputStream != null && !StringUtil.isNullOrBlank(message)) {
			try {
				// The output stays open for the next event.
				IOUtilities.writeToOutputStream(message, outputStream, false);
			} catch (Throwable t) {
				errors.add(t);
			}
		}
	}
	
}
