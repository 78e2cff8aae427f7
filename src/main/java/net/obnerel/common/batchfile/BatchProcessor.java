/*
 * Runs a list of files one after another, creating a new handler for each file from the configured
 * class and passing it to a BatchFileProcessor with its own stoppable thread. The calling thread
 * polls that processor every ten seconds until it reports completion, prints a status line about
 * every two minutes, and prints one final line per file. A shared BatchFileSession tracks which
 * file is processing and which are processed or unprocessed. Overall progress compares bytesRead,
 * plus the live processor's count, against the summed file sizes. Set the handler class and the
 * file list before calling run; by default the first error ends the batch.
 */
package net.obnerel.common.batchfile;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.CalendarUtilities;
import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.ErrorUtilities;
import net.obnerel.common.MathUtilities;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.TextUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.thread.Executable;
import net.obnerel.common.thread.IterativeCriteria;
import net.obnerel.common.thread.StoppableCriteria;
import net.obnerel.common.thread.StoppableThread;
import net.obnerel.common.thread.ThreadUtilities;
import net.obnerel.util.StringUtil;

/**
 * 
 * Title: BatchProcessor.java<br>
 */
public final class BatchProcessor extends Executable implements Constants {

	private BatchFileInfo batchFileInfo = null;
	private List batchFileInfoList = null;
	/**
	 * Holds the sizes of files already finished; getBytesRead adds the current file's progress on
	 * top.
	 */
	private Long bytesRead = new Long(0);
	/**
	 * Null until run sums the list's sizes, so getBytesTotal reports 0 before then.
	 */
	private Long bytesTotal = null;
	private boolean continueOnError = false;
	private Throwable error = null;
	private Class batchFileHandlerClass = null;
	private BatchFileProcessor fileProcessor = null;
	private StoppableThread fileProcessorThread = null;
	/**
	 * This one criteria instance is passed to the thread of every file.
	 */
	private StoppableCriteria STOPPABLE_CRITERIA = new IterativeCriteria(1);
	/**
	 * Stays -1 until run starts; it is the base for the time-remaining estimate.
	 */
	private long timeStart = -1;

	/**
	 * @return The bytes of all completed files plus those read from the current file.
	 */
	public final long getBytesRead() {

		// For example, after finished files of 400 and 600 bytes, with 250 bytes read from the
		// third file, this returns 1000 + 250 = 1250.
		long returnValue = bytesRead != null ? bytesRead.longValue() : 0;
		returnValue += fileProcessor != null ? fileProcessor.getBytesRead() : 0;

		return returnValue;
	}

	public final long getBytesTotal() {

		long returnValue = bytesTotal != null ? bytesTotal.longValue() : 0;

		return returnValue;
	}

	/**
	 * @param handler
	 * @param info
	 * @return The processor, or null if the info is null.
	 */
	private final BatchFileProcessor getBatchFileProcessor(BatchFileHandler handler, BatchFileInfo info) {

		// Sets the fileProcessor field as a side effect, so sleep and the progress getters see the
		// new processor.
		fileProcessor = info != null ? new BatchFileProcessor(info, handler) : null;

		if (info != null) {

			Thread thread = Thread.currentThread();
			// The processor notifies the thread that called run, which is the thread polling it in
			// sleep.
			fileProcessor.setNotifyThread(thread);

			String name = new StringBuffer().append("BatchFileProcessorThread[").append(info.getFilename()).append(
					"]").toString();

			fileProcessorThread = ThreadUtilities.getStoppableThread(name, fileProcessor, STOPPABLE_CRITERIA);
		}

		return fileProcessor;
	}

	StoppableThread getBatchFileProcessorThread() {

		return fileProcessorThread;
	}

	public final List getBatchFileInfoList() {

		return batchFileInfoList;
	}

	public final boolean continueOnError() {

		return continueOnError;
	}

	public final float getPercentComplete() {

		long bytesRead = getBytesRead();
		long bytesTotal = getBytesTotal();

		float returnValue = MathUtilities.getPercentComplete(bytesRead, bytesTotal);

		return returnValue;
	}

	private final void printFileProcessedMessage() {

		// Adds the file's recorded size rather than the bytes actually read, so a file that
		// stopped partway still counts in full toward the total.
		long valueLong = (batchFileInfo.getSize() != null) ? batchFileInfo.getSize().longValue() : 0;
		bytesRead = new Long(bytesRead.longValue() + valueLong);

		List messages = CollectionUtilities.getList();

		String message = new StringBuffer().append("File Processed ").append(" ").append("status=").append(
				(error == null ? "successful" : "incomplete")).append(",").append(" ").append("filename=\"").append(
				BatchFileUtilities.getFilename(batchFileInfo)).append("\"").append(",").append(" ").append(
				"lineNumber=").append((fileProcessor != null ? fileProcessor.getLineNumber() : -1)).toString();

		messages.add(message);

		if (error != null) {

			messages.add(error);

			message = ErrorUtilities.getStringStackTrace(error);
			message = StringUtil.indent(message);

			messages.add(message);
		}

		ConsoleUtilities.printMessageToOutput(this.getClass(), " printFileProcessedMessage()", messages, true);
		// The file's bytes are now counted in bytesRead, so its processor no longer adds them.
		fileProcessor = null;
	}

	private final void printFileStatusMessage() {

		long bytesRead = getBytesRead();
		long bytesTotal = getBytesTotal();
		float filePercentComplete = (fileProcessor != null ? fileProcessor.getPercentComplete() : 0.0F);
		float overallPercentComplete = MathUtilities.getPercentComplete(bytesRead, bytesTotal);
		String timeRemaining = TextUtilities.getTimeRemainingAsString(timeStart, overallPercentComplete);

		String message = new StringBuffer().append("File Status    ").append(" ").append("filename=\"").append(
				BatchFileUtilities.getFilename(batchFileInfo)).append("\"").append(",").append(" ").append(
				"filePercentComplete=").append(filePercentComplete).append(",").append(" ").append(
				"overallPercentComplete=").append(overallPercentComplete).append(",").append(" ").append("bytesRead=")
				.append(bytesRead).append(",").append(" ").append("bytesTotal=").append(bytesTotal).append(",").append(
						" ").append("timeRemaining=\"=").append(timeRemaining).append("\"").toString();

		ConsoleUtilities.printMessageToOutput(this.getClass(), " printStatusMessage()", message, true);
	}

	/*
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {

		List batchFileInfoList = getBatchFileInfoList();

		// A null or empty list leaves the session, timeStart and bytesTotal untouched.
		if (CollectionUtilities.isNullOrEmpty(batchFileInfoList) == false) {

			BatchFileSession session = new BatchFileSession();
			// Every file starts in the session's unprocessed list.
			session.setBatchFileInfoList(batchFileInfoList);

			timeStart = System.currentTimeMillis();
			// The total is the sum of the sizes of the files to process.
			long total = 0;
			Iterator sizes = CollectionUtilities.getIterator(batchFileInfoList);
			while (sizes.hasNext()) {
				Long size = ((BatchFileInfo) sizes.next()).getSize();
				total += (size != null) ? size.longValue() : 0;
			}
			bytesTotal = new Long(total);
			Iterator iterator = CollectionUtilities.getIterator(batchFileInfoList);
			batchFileInfo = null;
			BatchFileHandler batchFileHandler = null;

			// With continueOnError false, the loop ends after the first file whose error is set,
			// and the later files are never read.
			do {

				// The only normal exit: once the list is exhausted, run returns from inside the
				// loop.
				if (iterator.hasNext() == false) {

					return;
				}

				// Cleared for each file so one file's failure does not carry over to the next when
				// continueOnError is set.
				error = null;

				try {

					batchFileInfo = (BatchFileInfo) iterator.next();
					batchFileInfo.setBatchFileSession(session);
					session.setBatchFileInfoProcessing(batchFileInfo);

					// Each file gets its own handler instance.
					batchFileHandler = (BatchFileHandler) ReflectionUtilities.getInstance(batchFileHandlerClass);

					// If no instance comes back, the file is marked processed without being read,
					// and its message shows lineNumber -1 because the previous processor was
					// already cleared.
					if (batchFileHandler != null) {

						fileProcessor = getBatchFileProcessor(batchFileHandler, batchFileInfo);
						// Blocks until the processor reports completion.
						sleep();

						error = fileProcessor.getError();
					}

					// Skipped when any step above throws, so a file that fails that way stays in
					// the session's unprocessed list.
					session.addBatchFileInfo(batchFileInfo);
				} catch (Throwable t) {

					error = t;
				}

				// Runs for every file taken from the iterator, whether it succeeded or failed.
				printFileProcessedMessage();
			} while (error == null || continueOnError() == true);
		}
	}

	/**
	 * @param value
	 */
	public final void setBatchFileInfoList(Collection value) {

		batchFileInfoList = CollectionUtilities.getList(value);
	}

	/**
	 * @param value A class implementing BatchFileHandler with a default constructor.
	 */
	public final void setBatchFileHandlerClass(Class value) {

		List messages = CollectionUtilities.getList();

		if (ReflectionUtilities.isAssignableFrom(value, BatchFileHandler.class) == false) {

			messages.add("Class must implement BatchFileHandler");
		}

		if (ReflectionUtilities.hasDefaultConstructor(value) == false) {

			messages.add("Class must have a default constructor");
		}

		// Both checks run first, so the exception lists every problem; on failure the field keeps
		// its old value.
		if (messages.isEmpty() == false) {

			ValidationUtilities.throwIllegalArguementException(this.getClass(), " setBatchFileHandlerClass(Class)",
					messages);
		}

		batchFileHandlerClass = value;
	}

	/**
	 * @param value
	 */
	public final void setContinueOnError(boolean value) {

		continueOnError = value;
	}

	/**
	 * Called periodically to determine when our file has completed processing.
	 */
	private final void sleep() {

		if (fileProcessor != null) {

			Calendar lastimeChecked = CalendarUtilities.getCalendar();
			Calendar currentTime = null;

			do {

				// An interrupt only cuts the current wait short; the loop still ends only when
				// isComplete is true.
				try {

					// Ten seconds between polls.
					Thread.sleep(THREAD_SLEEP_MILLISECONDS);

					// A report is printed when the processor is complete, or on the first poll at
					// which the last report is no longer within THREAD_REPORT_TIME.
					currentTime = CalendarUtilities.getCalendar();

					// Generate a status message every 2 minutes (even if we're complete).
					if (fileProcessor.isComplete() || CalendarUtilities.isWithinTimeDifference(lastimeChecked, currentTime,
							THREAD_REPORT_TIME) == false) {

						lastimeChecked = currentTime;
						printFileStatusMessage();
					}
				} catch (InterruptedException ie) {
				}
			} while (fileProcessor.isComplete() == false);
		}
	}
}
