package net.obnerel.common.io;

/**
 * A value of -1 means no limit; the criteria class stores any non-positive limit as -1.
 */
public interface Constants extends net.obnerel.common.Constants {
/**
 * Use this to indicate that you want the buffer to be set to a default size
 */
	public static final long DEFAULT_BUFFER = 2000L;

/**
 * Use this to indicate that there is no maximum number of files to create for a log message
 */
	public static final int DEFAULT_MAX_FILE_NUMBER = -1;

/**
 * Use this to indicate that there is no maximum file size
 */
	public static final long DEFAULT_MAX_FILE_SIZE = -1L;
}
