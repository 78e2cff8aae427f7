package net.obnerel.common.batchfile;

import java.util.Hashtable;
import java.util.List;

import net.obnerel.common.CollectionUtilities;

/**
 *
 * Title: BatchFileSession.java<br>
 */
public final class BatchFileSession extends Hashtable {
	
	public static final long serialVersionUID = 1;
	
	private List batchFileInfoList = CollectionUtilities.getList();
	private BatchFileInfo batchFileInfoProcessing = null;
	private final List batchFileInfoProcessedList = CollectionUtilities.getList();
	private final List batchFileInfoUnprocessedList = CollectionUtilities.getList();
	/**
	 * timeStopped also starts at construction time, so it equals timeStarted until a file is
	 * marked processed.
	 */
	private final long timeStarted = System.currentTimeMillis();
	private long timeStopped = System.currentTimeMillis();

	/**
	 * Marks the file as processed.
	 * @param value
	 */
	public final void addBatchFileInfo(BatchFileInfo value) {

		// BatchFileInfo does not override equals, so remove matches by identity and drops only the
		// first occurrence.
		batchFileInfoProcessedList.add(value);
		batchFileInfoUnprocessedList.remove(value);

		// The stop time is refreshed whenever the unprocessed list is empty after this move.
		if (batchFileInfoUnprocessedList.isEmpty()) {

			timeStopped = System.currentTimeMillis();
		}
	}

	/**
	 * @return the batchFileInfoList
	 */
	public final List getBatchFileInfoList() {

		return batchFileInfoList;
	}

	/**
	 * @return the batchFileInfoProcessedList
	 */
	public final List getBatchFileInfoProcessedList() {

		return batchFileInfoProcessedList;
	}

	/**
	 * @return the batchFileInfoProcessing
	 */
	public final BatchFileInfo getBatchFileInfoProcessing() {

		return batchFileInfoProcessing;
	}

	/**
	 * @return the batchFileInfoUnprocessedList
	 */
	public final List getBatchFileInfoUnprocessedList() {

		return batchFileInfoUnprocessedList;
	}

	/**
	 * @return the timeStarted
	 */
	public final long getTimeStarted() {

		return timeStarted;
	}

	/**
	 * @return the timeStopped
	 */
	public final long getTimeStopped() {

		return timeStopped;
	}

	/**
	 * @param value
	 */
	final void setBatchFileInfoList(List value) {

		// Package-private, so only code in this package, such as BatchProcessor, sets it.
		batchFileInfoList = value;
		// Every file starts unprocessed; addBatchFileInfo moves it to the processed list.
		batchFileInfoUnprocessedList.addAll(value);
	}

	/**
	 * @param value
	 */
	final void setBatchFileInfoProcessing(BatchFileInfo value) {

		batchFileInfoProcessing = value;
	}
}
