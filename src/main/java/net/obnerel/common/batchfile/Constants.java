package net.obnerel.common.batchfile;

/**
 * 
 * Title: Constants.java<br>
 */
public abstract interface Constants extends net.obnerel.common.Constants {

	/** Milliseconds to sleep while waiting for a thread to respond. */
	public static final long THREAD_SLEEP_MILLISECONDS = 1000 * 10;

	/** Milliseconds to wait before dumping a status while a thread is still processing. */
	public static final long THREAD_REPORT_TIME = 1000 * 60 * 2;
}
