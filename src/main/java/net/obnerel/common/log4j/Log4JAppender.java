/*
 * Log4j appender that passes each event to Common.write, which runs the filter chain, formats the
 * event and writes it to the output stream, then reports any write failures to the error handler.
 * Filters added here are grouped in one DefaultLog4JFilter. The layout and the output can be
 * replaced at any time, and setting either to null restores the package default.
 */
package net.obnerel.common.log4j;

import java.io.OutputStream;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.ReflectionUtilities;

import org.apache.log4j.Appender;
import org.apache.log4j.Layout;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public final class Log4JAppender implements Appender, Constants {
	
	private ErrorHandler errorHandler = null;
	/**
	 * With no filters added, the composite answers NEUTRAL. Common.shouldLog treats that as accept
	 * when no next filter is chained, so every event is logged.
	 */
	private DefaultLog4JFilter filter = new DefaultLog4JFilter();
	/**
	 * Stays null until setLayout is called; Common then formats with DEFAULT_LAYOUT, which is why
	 * requiresLayout can return false.
	 */
	private Layout layout = null;
	private String name = ReflectionUtilities.getNameOfClass(this.getClass());
	private OutputStream output = Constants.DEFAULT_OUTPUT_STREAM;
	
	public final void addFilter(Filter value) {
		filter.add(value);
	}
	
	public final Filter getFilter() {
		return filter;
	}
	
	public final void clearFilters() {
		filter.clear();
	}
	
	public final void close() {
		// This closes the current output, unless it is the default output or System.out.
		if (output != Constants.DEFAULT_OUTPUT_STREAM && output != System.out) {
			IOUtilities.close(output);
		}
	}
	
	public final void doAppend(LoggingEvent value) {
		Common.write(value, this);
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setErrorHandler(ErrorHandler value) {
		errorHandler = value;
	}
	
	public final ErrorHandler getErrorHandler() {
		return errorHandler;
	}
	
	public final void setLayout(Layout value) {
		layout = value != null ? value : Constants.DEFAULT_LAYOUT;
	}
	
	public final Layout getLayout() {
		return layout;
	}
	
	final OutputStream getOutput() {
		return output;
	}
	
	public final void setName(String value) {
		name = value;
	}
	
	public final void setOutput(OutputStream value) {
		output = value != null ? value : Constants.DEFAULT_OUTPUT_STREAM;
	}
	
	public final boolean requiresLayout() {
		return false;
	}
	
}
