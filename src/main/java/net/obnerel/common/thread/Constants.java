/*
 * Shared defaults in milliseconds; a non-positive sleep time makes StoppableThread skip sleeping
 * between runs.
 */
package net.obnerel.common.thread;

import java.io.PrintStream;

public interface Constants extends net.obnerel.common.Constants {
	
	final long DEFAULT_PAUSE_TIME = 2000L;
	final long DEFAULT_SLEEP_TIME = -1L;
	final PrintStream DEFAULT_ERROR_PRINT_STREAM = System.err;
	final int DEFAULT_MAX_REQUESTS_ACTIVE = -1;
	
}
