package net.obnerel.common.io;

import java.io.File;
import java.io.IOException;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.util.StringUtil;

public final class MaxSizeMaxNumberCriteria
	implements Constants, RollingFileCriteria {
	public static final long serialVersionUID = 1l;
	private boolean rollOverDaily = false;
	private int maxFileNumber = -1;
	private long maxFileSize = DEFAULT_MAX_FILE_SIZE;

/**
 * <p>Main constructor</p>
 *
 * @param maxFileSize The maximum file size to use
 *
 */
	public MaxSizeMaxNumberCriteria(long maxFileSize) {
		this(maxFileSize, DEFAULT_MAX_FILE_NUMBER);
	}

/**
 * <p>Main constructor</p>
 *
 * @param maxFileSize   The maximum file size to use
 * @param maxFileNumber The maximum number of numbered files. Files will roll over.
 *
 */
	public MaxSizeMaxNumberCriteria(long maxFileSize, int maxFileNumber) {
		super();
		// Both setters turn any non-positive value into -1, so the hasMax checks reduce to a test
		// of > 0.
		this.setMaxFileNumber(maxFileNumber);
		this.setMaxFileSize(maxFileSize);
		return;
	}

/**
 * <p>Handles the case wehre finalize is called implicitly.</p>
 */
	protected final void finalize()
	throws Throwable {
		// Collecting any instance triggers a sweep of the shared static cache, which acts only on
		// a new day or after an hour.
		Common.clearFileHashtable(); super.finalize();
		return;
	}

/**
 * <p>Gets The maximum number of numbered files. Files will roll over.</p>
 *
 * @return  The maximum number of numbered files. Files will roll over.
 */
	public final int getMaxFileNumber() { return (this.maxFileNumber); }

/**
 * <p>Gets The maximum file size to use</p>
 *
 * @return If this method returns -1, there is no maximum file size
 */
	public final long getMaxFileSize() { return (this.maxFileSize); }

	public final String getName() {
		final String returnValue =
			ReflectionUtilities.getNameOfClass(this);

		return (returnValue);
	}

/**
 * <p>Gets the new file to put logging output to</p>
 *
 * @param originalFilename  The full path of the original file name
 * @param header            The header (optional) to write to a new file if/as required
 * @param footer            The footer (optional) to write to an existing file if/as required
 * @param oldFile           The old file
 * @param bytes             The bytes containingdata to write to a file if/as required
 *
 * @return  A new file for the log message queue
 */
	public final File getNewFile(
		String originalFilename, Object header, Object footer, File oldFile, byte bytes[])
	throws IOException {
		final String footerString = Common.getString(footer);
		final boolean blankFooter = StringUtil.isNullOrBlank(footerString);
		// The space needed is the data bytes plus the footer bytes, so the current file keeps room
		// for its footer. For example, 120 data bytes and a 30-byte footer need 150.
		long sizeOfNewLine = (null != bytes) ? bytes.length : 0l;

		// The footer is measured in the platform default charset.
		if (!blankFooter) sizeOfNewLine += footerString.getBytes().length;

		final long maxFileSize = getMaxFileSize();
		final int maxFileNumber = getMaxFileNumber();
		final boolean rollOverDaily = getRollOverDaily();
		final File returnValue = Common.getMaxSizeMaxNumberFile(
			originalFilename, sizeOfNewLine, maxFileSize, maxFileNumber, rollOverDaily, header);

		// The footer goes to the old file only when output moves to a different absolute path, and
		// never when no new file was found.
		if (!blankFooter && (null != oldFile) && (null != returnValue) &&
			!StringUtil.isEqual(oldFile.getAbsolutePath(), returnValue.getAbsolutePath()))
			IOUtilities.appendToFile(footerString, oldFile);

		return (returnValue);
	}

/**
 * <p>Gets True if the logs shall roll over daily</p>
 *
 * @return  True if the logs shall roll over daily
 */
	public final boolean getRollOverDaily() { return (this.rollOverDaily); }

/**
 * <p>Checks to see whether this instance has a maximum file size</p>
 *
 * @return True if there is a maximum file size
 */
	public final boolean hasMaxFileSize() {
		final long value = this.getMaxFileSize();
		final boolean returnValue = value > 0;

		return (returnValue);
	}

/**
 * <p>Checks to see whether this instance has a maximum file number</p>
 *
 * @return True if there is a maximum file number
 */
	public final boolean hasMaxFileNumber() {
		final int value = this.getMaxFileNumber();
		final boolean returnValue = value > 0;

		return (returnValue);
	}

	private final void setMaxFileNumber(int value) {
		this.maxFileNumber = (value > 0) ? value : -1; return;
	}

	private final void setMaxFileSize(long value) {
		// -1 means there is no maximum file size.
		this.maxFileSize = (value > 0) ? value : -1; return;
	}

/**
 * <p>Sets True if the logs shall roll over every day at midnight</p>
 *
 * @param value True if the logs shall roll over every day at midnight
 */
	public final void setRollOverDaily(boolean value) {
		this.rollOverDaily = value; return;
	}
}
