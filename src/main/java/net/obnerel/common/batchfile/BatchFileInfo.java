package net.obnerel.common.batchfile;

/**
 *
 * Title: BatchFileInfo.java<br>
 * Description: Bean containing information on a batch file.
 */
public class BatchFileInfo {

	/**
	 * All fields stay null until set. A null size is counted as 0 by BatchProcessor.
	 */
	private String filename = null;
	private BatchFileSession session = null;
	private Long size = null;

	/**
	 * @return the filename
	 */
	public final String getFilename() {

		return filename;
	}

	/**
	 * @return The batch file session, created on first access.
	 */
	public final BatchFileSession getBatchFileSession() {

		// Never returns null. A new session is created on first access, or again after a null was
		// set.
		if (session == null) {

			session = new BatchFileSession();
		}

		return session;
	}

	/**
	 * @param filename
	 *          The filename to set.
	 */
	public final void setFilename(String filename) {

		this.filename = filename;
	}

	/**
	 * @param value
	 *          The batch file session to set.
	 */
	public final void setBatchFileSession(BatchFileSession value) {

		// Passing null makes the next getBatchFileSession call create a fresh session.
		session = value;
	}

	/**
	 * @return Returns the size.
	 */
	public final Long getSize() {

		return size;
	}

	/**
	 * @param size
	 *          The size to set.
	 */
	public final void setSize(Long size) {

		this.size = size;
	}
}
