package net.obnerel.common.batchfile;

import java.io.File;

import net.obnerel.common.io.ByteCountBufferedReader;
import net.obnerel.common.thread.Executable;
import net.obnerel.common.thread.ThreadUtilities;

/**
 * 
 * Title: BatchFileProcessor.java<br>
 */
public final class BatchFileProcessor extends Executable {

	private Throwable error = null;
	private BatchFileHandler batchFileHandler = null;
	private BatchFileInfo batchFileInfo = null;
	private Thread notifyThread = null;
	private ByteCountBufferedReader reader = null;
	/**
	 * Set only at the very end of run. BatchProcessor polls this flag to learn that the file is
	 * finished.
	 */
	boolean isComplete = false;

	/**
	 * @param value
	 * @param handler
	 */
	public BatchFileProcessor(BatchFileInfo value, BatchFileHandler handler) {

		super();

		batchFileHandler = handler;
		batchFileInfo = value;
	}

	public final long getBytesRead() {

		// Before run opens the file, the reader is null and this reports 0.
		long returnValue = reader != null ? reader.getBytesRead() : 0;

		return returnValue;
	}

	public final long getBytesTotal() {

		long returnValue = reader != null ? reader.getBytesTotal() : 0;

		return returnValue;
	}

	/**
	 * @return The error if one occurred during processing.
	 */
	public final Throwable getError() {

		return error;
	}

	/**
	 * @return Returns the batchFileInfo.
	 */
	public final BatchFileInfo getBatchFileInfo() {

		return batchFileInfo;
	}

	public final long getLineNumber() {

		long returnValue = reader != null ? reader.getLineNumber() : 0;

		return returnValue;
	}

	/**
	 * @return The percentage of the file that has been processed.
	 */
	public final float getPercentComplete() {

		float returnValue = reader != null ? reader.getPercentProcessed() : 0.0F;

		return returnValue;
	}

	/**
	 * @param value
	 * @return The reader.
	 */
	private static ByteCountBufferedReader getReader(BatchFileInfo value) {

		String filename = value != null ? value.getFilename() : null;
		// A null info gives a null filename, and new File(null) throws NullPointerException.
		// Inside run, that exception is recorded as the error.
		File file = new File(filename);
		ByteCountBufferedReader returnValue = new ByteCountBufferedReader(file);

		return returnValue;
	}

	public final boolean isComplete() {

		return isComplete;
	}

	/**
	 * Processes the file specified in the batch file info.
	 */
	public final void run() {

		// With a null handler, nothing runs and isComplete stays false.
		if (batchFileHandler != null) {

			try {

				// The info is handed over before initialize, so the handler can use it during
				// initialization.
				batchFileHandler.setBatchFileInfo(batchFileInfo);
				batchFileHandler.initialize();

				reader = BatchFileProcessor.getReader(batchFileInfo);

				String text;

				// The final null line is passed on as well to signal the end of the file.
				do {

					text = reader.readLine();

					batchFileHandler.processLine(text);
				} while (text != null);
			} catch (Throwable t) {

				// Any failure is recorded, whether in setup, opening the file or a handler
				// callback. Reading stops at the first one.
				error = t;
			} finally {

				if (reader != null) {

					try {

						reader.close();
					} catch (Throwable e) {

						// The file has already been processed; a failure to close is ignored.
					}
				}
			}

			try {

				if (error != null) {

					// Errors are reported before whenCompleted, as BatchFileHandler documents.
					batchFileHandler.handleError(error);
				}

				batchFileHandler.whenCompleted();
			} finally {

				// Set only after whenCompleted returns or throws, so a poller never sees completion
				// while the handler is still finishing.
				isComplete = true;

				ThreadUtilities.notify(notifyThread);
			}
		}
	}

	/**
	 * @param value
	 */
	public final void setNotifyThread(Thread value) {

		notifyThread = value;
	}
}
