package net.obnerel.common.batchfile;

import net.obnerel.common.Initializable;

/**
 *
 * Title: BatchFileHandler.java<br>
 * Description: Any class that is used to process the lines in a file must implement this interface.
 */
public abstract interface BatchFileHandler extends Initializable {

	/**
	 * @param throwable
	 */
	public abstract void handleError(Throwable throwable);

	/**
	 * @param line The line read, or null once the end of the file has been reached.
	 */
	public abstract void processLine(String line);

	/**
	 * @param fileInfo
	 */
	public abstract void setBatchFileInfo(BatchFileInfo fileInfo);

	/**
	 * Called when the file has been completely read and after any error states have been handled.
	 */
	public abstract void whenCompleted();
}
