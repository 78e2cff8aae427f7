/*
 * Receives one log message as text, and may throw any exception.
 */
package net.obnerel.common.log4j;

public interface Log4JHandler {
	
	void log(String message) throws Exception;
	
}
