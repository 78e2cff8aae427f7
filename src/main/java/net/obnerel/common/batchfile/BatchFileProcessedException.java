package net.obnerel.common.batchfile;

/**
 *
 * Title: BatchFileProcessedException.java<br>
 * Description: Thrown to indicate that a file has errored out during processing.
 */
public class BatchFileProcessedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the no-argument constructor was used.
	 */
	private BatchFileInfo logFileInfo = null;

	public BatchFileProcessedException() {

		super();
	}

	/**
	 * @param value
	 */
	public BatchFileProcessedException(BatchFileInfo value) {

		super();

		// The setter is final, so a subclass cannot intercept this call made during construction.
		setLogFileInfo(value);
	}

	/**
	 * @return the LogFileInfo
	 */
	public final BatchFileInfo getLogFileInfo() {

		return logFileInfo;
	}

	/**
	 * @param logFileInfo
	 *          The logFileInfo to set.
	 */
	public final void setLogFileInfo(BatchFileInfo logFileInfo) {

		this.logFileInfo = logFileInfo;
	}
}
