/*
 * Checked exception for this package; DefaultLog4JHandler throws it with the combined messages of
 * the listeners that failed.
 */
package net.obnerel.common.log4j;

public final class Log4JException extends Exception {
	
	private static final long serialVersionUID = 2L;
	
	public Log4JException() {
		super();
	}
	
	public Log4JException(String message) {
		super(message);
	}
	
	public Log4JException(Throwable cause) {
		super(cause);
	}
	
	public Log4JException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
