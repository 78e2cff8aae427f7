package net.obnerel.common.io;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.CalendarUtilities;
import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.TextUtilities;
import net.obnerel.common.io.file.FileInfo;
import net.obnerel.common.io.file.FileUtilities;
import net.obnerel.util.StringUtil;

/**
 * Shared static state: one cache serves every caller in the process, keyed on the requested
 * filename rather than on the rolled file name.
 */
final class Common implements net.obnerel.common.Constants {
	/**
	 * Maps a requested filename to a FileHashtableObject, whose file is reused for as long as it
	 * still has room.
	 */
	private static final Hashtable FILE_HASHTABLE = new Hashtable();
	/**
	 * Maps a file to the calendar at which it was first cached; the daily rollover check compares
	 * this with today.
	 */
	private static final Hashtable FILE_CALENDAR_HASHTABLE = new Hashtable();
	private static Calendar FILE_HASHTABLE_LAST_CLEARED_ON =
		CalendarUtilities.getCurrentCalendar();
	private static boolean IS_CLEARING_FILE_HASHTABLE = false;
	/**
	 * 4 h = 14,400,000 ms; an entry not looked up for that long is dropped by the hourly sweep.
	 */
	private static final long MAX_TIME_IN_FILE_HASHTABLE = 1000l * 60 * 60 * 4; // 4 hours

/**
 * <p>Clears the file hashtable. The hashtable is keyed on input (before any rolling), so in the
 * case of date rollover or number rollover, the names will likely not match up to an actual file
 * name.
 **/
	static void clearFileHashtable() {
		// A call made while a sweep is running returns at once without touching the tables.
		if (!isClearingHashtable()) {
			setIsClearingHashtable(true);

			final Calendar lastClearedOn = getFileHashtableLastClearedOn();
			final Calendar now = CalendarUtilities.getCurrentCalendar();
			final long currentTime = CalendarUtilities.getMilliseconds(now);
			long lastTimeAccessed = CalendarUtilities.getMilliseconds(lastClearedOn);
			final Hashtable fileHashtable = getFileHashtable();

			// On a new day the whole cache is dropped, and the clear time is reset to now.
			if (!CalendarUtilities.isToday(lastClearedOn)) {
				fileHashtable.clear();
				setFileHashtableLastClearedOn(now);
			}
			else if (MILLISECONDS_ONE_HOUR < (currentTime - lastTimeAccessed)) {

				// Within the same day, a sweep runs only when more than one hour (3,600,000 ms)
				// has passed since the last clear or sweep.
				Iterator iterator = CollectionUtilities.getIterator(fileHashtable.keys());

				while (iterator.hasNext()) {
					final String key = (String) iterator.next();
					final FileHashtableObject valueFileHashtableObject =
						(FileHashtableObject) fileHashtable.get(key);

					// The variable is reused here as the entry's age. A lookup three hours ago
					// gives 10,800,000 ms, which is under the limit, so the entry is kept.
					lastTimeAccessed =
						currentTime - valueFileHashtableObject.getLastTimeAccessed();

					final boolean keepObject = MAX_TIME_IN_FILE_HASHTABLE > lastTimeAccessed;

					if (!keepObject) fileHashtable.remove(key);
				}
				// The clear time moves only when a clear or sweep has actually run, so calls
				// within the hour do nothing.
				setFileHashtableLastClearedOn(now);
			}
			setIsClearingHashtable(false);
		}
		return;
	}

/**
 * <p>Gets the new file to which the given output should be sent</p>
 *
 * @param criteria  The criteria to use to roll the file
 * @param filename  The name of the file requested
 * @param header    The header (optional) to write to a new file if/as required
 * @param footer    The footer (optional) to write to an existing file if/as required
 * @param oldFile   The old file
 * @param bytes     The bytes containingdata to write to a file if/as required
 *
 * @return  A file to which output for the given text file name should be sent
 */
	static File getFile(RollingFileCriteria criteria,
		String filename, Object header, Object footer, File oldFile, byte bytes[])
	throws IOException {
		// Returns null when no criteria is given or the name is blank; otherwise the criteria
		// picks the file.
		File returnValue = null;

		if ((null != criteria) && !StringUtil.isNullOrBlank(filename))
			returnValue = criteria.getNewFile(filename, header, footer, oldFile, bytes);

		return (returnValue);
	}

	private static Hashtable getFileCalendarHashtable() { return (Common.FILE_CALENDAR_HASHTABLE); }

/**
 * <p>Gets a file from hashtable, if possible</p>
 *
 * @param value             The value to retrieve from the hashtable, if any
 * @param maxFileSize       The max file size
 * @param sizeOfNewLine     The size of a new line, in bytes
 * @param isDailyRollover   True if finding daily rollover
 *
 * @return  Any valid file found on the hashtable, or null if none can be used
 */
	private static File getFileFromHashtable(
		String value, long maxFileSize, long sizeOfNewLine, boolean isDailyRollover) {
		File returnValue = null;
		final Hashtable fileHashtable = getFileHashtable();
		final Hashtable fileCalendarHashtable = getFileCalendarHashtable();
		Object object = CollectionUtilities.getObject(fileHashtable, value);

		if (null != object) {
			final FileHashtableObject valueFileHashtableObject = (FileHashtableObject) object;

			// getFile also refreshes the entry's last-access time, even if the file is rejected
			// below.
			returnValue = valueFileHashtableObject.getFile();

			// A full file is rejected but its entry is kept, so putFileOnHashtable later swaps in
			// the next file under the same key. For example, length 990, new line 10 and max 1000
			// give 1000 >= 1000, so the file is rejected.
			if (returnValue.exists() && !returnValue.isDirectory() && returnValue.canWrite()) {
				if (	returnValue.exists() && !returnValue.isDirectory() && maxFileSize > 0 &&
					(returnValue.length() + sizeOfNewLine) >= maxFileSize)
					returnValue = null;
			}
			else {
				// A file that has vanished, become a directory or is not writable loses its entry
				// entirely.
				fileHashtable.remove(value);
				returnValue = null;
			}

			// For daily rollover the file must also have been cached today; otherwise both entries
			// are dropped so that a new dated path is built.
			if ((null != returnValue) && isDailyRollover) {
				object = fileCalendarHashtable.get(returnValue);
				Calendar calendar = ((null != object) && (object instanceof Calendar)) ?
					(Calendar) object : null;

				if (!CalendarUtilities.isToday(calendar)) {
					fileHashtable.remove(value);
					fileCalendarHashtable.remove(returnValue);
					returnValue = null;
				}
			}
		}
		return (returnValue);
	}

/**
 * <p>Gets a file from a max-count-exceeded hashtable</p>
 *
 * @param value     The hashtable of candidate files, keyed on index
 * @param header    The header (optional) to write to a new file if/as required
 *
 * @return The least recently modified file, emptied and given the header
 */
	private static File getFileFromMaxFileCountHashtable(
		Hashtable value, Object header) throws IOException {
		File returnValue = null;

		if (!CollectionUtilities.isNullOrEmpty(value)) {
			final List list = CollectionUtilities.getList(value.keys());

			// Keys are sorted ascending, so among files with equal modification times the lowest
			// index wins, because the comparison below is strict.
			Collections.sort(list);

			File file = null;

			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				final Integer key = (Integer) iterator.next();

				file = (File) value.get(key);

				if ((null == returnValue) ||
					(file.lastModified() < returnValue.lastModified()))
					returnValue = file;
			}

			// The oldest file is recycled: it is emptied by delete and recreate, with any failure
			// ignored, and then given the header.
			try {
				returnValue.delete();
				returnValue.createNewFile();
			}
			catch (Throwable exception) { }

			final String headerString = getString(header);

			IOUtilities.writeToFile(headerString, returnValue);
		}
		return (returnValue);
	}

/**
 * <p>Gets a file from path</p>
 *
 * @param filePath                  The file name to open
 * @param maxFileSize               The maximum size of the file
 * @param maxFileCount              The maximum number of numbered files. Files will roll over.
 * @param matchingFileHashtable     The matching file hashtable
 * @param index                     The index of the current file
 * @param sizeOfNewLine             The size, in bytes, of a new line
 * @param header                    The header (optional) to write to a new file if/as required
 *
 * @return A file matching the parameters
 */
	private static File getFileFromPath(
		String filePath, long maxFileSize, int maxFileCount, Hashtable matchingFileHashtable,
		int index, long sizeOfNewLine, Object header) throws IOException {
		File returnValue = null;

		if (!StringUtil.isNullOrBlank(filePath)) {
			final boolean useMaxFileCount = (maxFileCount > 0);
			File file = new File(filePath);

			// An absent path is created and returned whatever the size limit, with the header
			// appended first when it is not blank.
			if (!file.exists()) {
				file = IOUtilities.getFile(filePath);
				returnValue = file;

				final String headerString = getString(header);

				if (!StringUtil.isNullOrBlank(headerString))
					IOUtilities.appendToFile(headerString, file);
			}
			else if (file.exists() && !file.isDirectory()) {
				// Every existing regular file counts as a rollover candidate, full or not;
				// directories are neither counted nor returned.
				if (useMaxFileCount) {
					final Integer valueInteger = new Integer(index);

					matchingFileHashtable.put(valueInteger, file);
				}

				// The file is reused only if it stays strictly below the limit after appending:
				// 900 + 100 < 1000 is kept, 950 + 50 is not.
				final long fileLength = file.length() + sizeOfNewLine;

				if (maxFileSize <= 0 || fileLength < maxFileSize) returnValue = file;
			}
		}
		return (returnValue);
	}

	private static Hashtable getFileHashtable() { return (Common.FILE_HASHTABLE); }

	private static Calendar getFileHashtableLastClearedOn() { return (FILE_HASHTABLE_LAST_CLEARED_ON); }

/**
 * <p>Gets the cached information for a file</p>
 *
 * @param filename  The absolute path of the file in question
 */
	static final FileInfo getFileInfo(String filename) {
		final FileInfo returnValue = FileUtilities.getFileInfo(filename);

		return (returnValue);
	}

/**
 * <p>Gets the suffix of a file name, if possible</p>
 *
 * @param normalizedDestinationName The normalized destination name
 */
	private static String getFileNameSuffix(String normalizedDestinationName) {
		String returnValue = "";

		if (!StringUtil.isNullOrBlank(normalizedDestinationName))
			returnValue = IOUtilities.getFilenameSuffix(normalizedDestinationName);

		return (returnValue);
	}

/**
 * <p>Gets the prefix of a file name, if possible</p>
 *
 * @param normalizedDestinationName The normalized destination name
 * @param rollOverDaily             True if the logs shall roll over daily
 */
	private static String getFilePathPrefix(
		String normalizedDestinationName, boolean rollOverDaily) {
		String returnValue = "";

		if (!StringUtil.isNullOrBlank(normalizedDestinationName)) {
			final String parentDirectoryPath =
				IOUtilities.getParentPath(normalizedDestinationName);
			final String filenamePrefix =
				IOUtilities.getFilenamePrefix(normalizedDestinationName);

			returnValue = parentDirectoryPath + "/" + filenamePrefix;

			if (rollOverDaily) {
				String calendarString = TextUtilities.getDateStringShortForm();

				// Slashes in the date string would otherwise add directory levels to the path.
				calendarString = calendarString.replace('/', '-');

				returnValue = returnValue + "-" + calendarString;
			}
		}
		return (returnValue);
	}

/**
 * <p>Gets a file
 * which meets the criteria of being not larger than a given size and not having
 * a number greater than a given maximum, or null</p>
 *
 * @param filename          The name of the file to find or create
 * @param sizeOfNewLine     The size, in bytes, of the new line to be added to the end of the file
 * @param maxFileSize       The maximum size of the file
 * @param maxFileCount      The maximum number of numbered files. Files will roll over.
 * @param rollOverDaily     True if the logs shall roll over daily
 * @param header            The header (optional) to write to a new file if/as required
 *
 * @return A file matching the parameters or null
 */
	static File getMaxSizeMaxNumberFile(
		String filename, long sizeOfNewLine, long maxFileSize, int maxFileCount,
		boolean rollOverDaily, Object header)
	throws IOException {
		File returnValue = null;

		if (!StringUtil.isNullOrBlank(filename)) {
			// The cache is checked first; the numbered scan of the disk runs only when no cached
			// file is usable.
			returnValue = getFileFromHashtable(
				filename, maxFileSize, sizeOfNewLine, rollOverDaily);

			if (null == returnValue) {
				final String normalizedDestinationName = IOUtilities.getNormalizedPath(filename);
				final String filePathPrefix = getFilePathPrefix(normalizedDestinationName, rollOverDaily);
				final String filenameSuffix = getFileNameSuffix(normalizedDestinationName);

				returnValue = getFileWithNumber(maxFileSize, maxFileCount,
					filePathPrefix, filenameSuffix, sizeOfNewLine, header);

				// The file is cached under the requested name, not the rolled one; a null result
				// is not cached.
				putFileOnHashtable(filename, returnValue);
			}
		}
		return (returnValue);
	}

/**
 * <p>Gets the oldest file out of a hashtable</p>
 *
 * @param value The hashtable
 *
 * @return The oldest file in the hashtable
 */
	static String getFilename(Hashtable value) {
		String returnValue = null;
		// Keys are file path strings, and sorting sends ties to the first name in sort order. An
		// empty table returns null. An absent file reports a modification time of 0 and so is
		// picked first.
		final List list = CollectionUtilities.sort(value.keys());
		final Iterator iterator = list.iterator();
		Long earliestModifiedTime = null;

		while (iterator.hasNext()) {
			final String filename = (String) iterator.next();
			final File file = new File(filename);
			final long lastModified = file.lastModified();

			if (null == earliestModifiedTime) {
				earliestModifiedTime = new Long(lastModified);
				returnValue = filename;
			}
			else if (lastModified < earliestModifiedTime.longValue()) {
				returnValue = filename;
				earliestModifiedTime = new Long(lastModified);
			}
		}
		return (returnValue);
	}

/**
 * <p>Gets a file
 * which meets the criteria of being not larger than a given size and not having
 * a number greater than a given maximum, or null</p>
 *
 * @param maxFileSize               The maximum size of the file
 * @param maxFileCount              The maximum number of numbered files. Files will roll over.
 * @param filePathPrefix            The file path prefix
 * @param filenameSuffix            The filename suffix, or null if none
 * @param sizeOfNewLine             The size of a new line, in bytes
 * @param header                    The header (optional) to write to a new file if/as required
 *
 * @return A file matching the parameters or null
 */
	private static File getFileWithNumber(
		long maxFileSize, int maxFileCount,
		String filePathPrefix, String filenameSuffix, long sizeOfNewLine,
		Object header)
	throws IOException {
		File returnValue = null;
		int index = 0;
		final Hashtable hashtable = new Hashtable();
		final boolean useMaxFileCount = (maxFileCount >= 1);

		// The scan goes from index 0 upward until a path is free or has room; with no count limit
		// it ends only at the first absent path.
		while (null == returnValue) {
			// The index is padded to three digits: 7 gives 007, 42 gives 042, and 123 stays 123.
			// An index of 1000 or more uses all its digits.
			final String indexString =
				(index >= 100) ? "" + index :
				((index >= 10) ? ("0" + index) : ("00" + index));
			String filePath = filePathPrefix + "-" + indexString;

			if (!StringUtil.isNullOrBlank(filenameSuffix))
				filePath = filePath + "." + filenameSuffix;

			returnValue = getFileFromPath(filePath, maxFileSize, maxFileCount, hashtable, index, sizeOfNewLine, header);

			// With a limit, the scan stops once that many existing files were seen. For example,
			// limit 3 with files 000 to 002 all full ends after index 2.
			if (useMaxFileCount && (maxFileCount <= hashtable.size()))
				break;

			index++;
		}

		// Only when every counted file was full is the oldest of them recycled.
		if (useMaxFileCount && (null == returnValue))
			returnValue = getFileFromMaxFileCountHashtable(hashtable, header);

		return (returnValue);
	}

/**
 * <p>Gets the index (number) to append to the base file name</p>
 *
 * @param originalFilename  The full path of the original file name
 * @param sizeToAppend      The number of bytes (if any) to append
 * @param maxFileSize       The maximum size of a file
 * @param maxFileNumber     The maximum number of numbered files. Files will roll over.
 * @param hashtable         The hashtable to fill up with candidates
 *
 * @return  The index (number) to append to the base file name
 */
	static int getIndex(
		String originalFilename, long sizeToAppend, long maxFileSize, int maxFileNumber,
		Hashtable hashtable) {
		// A limit of zero or less means none; candidates are recorded only when there is both a
		// limit and a table.
		final boolean hasMaxFileNumber = maxFileNumber > 0;
		final boolean useHashtable = hasMaxFileNumber && (null != hashtable);
		int returnValue = 0;
		boolean maxFileNumberReached = false;

		while (true) {
			final String filename =
				Common.getNumberedFilename(originalFilename, returnValue, maxFileNumber);
			final File file = new File(filename);
			final boolean fileExists = file.exists();

			if (fileExists) {
				final boolean willExceedSize = willExceedSize(
					originalFilename, sizeToAppend, maxFileSize, returnValue, maxFileNumber);

				if (useHashtable && willExceedSize)
					hashtable.put(new Integer(returnValue), filename);

				maxFileNumberReached = useHashtable && (hashtable.size() >= maxFileNumber);

				if (willExceedSize && !maxFileNumberReached)
					returnValue++;
				else
					break;
			}
			else
				break;
		}
		return (returnValue);
	}

/**
 * <p>Gets the numbered filename</p>
 *
 * @param originalFilename  The original filename to add to
 * @param currentFileNumber The file number to use
 *
 * @return The numbered filename
 */
	static String getNumberedFilename(String originalFilename, int currentFileNumber) {
		final String returnValue =
			getNumberedFilename(originalFilename, currentFileNumber, -1);

		return (returnValue);
	}

/**
 * <p>Gets the numbered filename</p>
 *
 * @param originalFilename  The original filename to add to
 * @param currentFileNumber The file number to use
 * @param maxFileNumber     The max file number to allow
 *
 * @return The numbered filename
 */
	static String getNumberedFilename(
		String originalFilename, int currentFileNumber, int maxFileNumber) {
		String returnValue = originalFilename;

		// A negative number leaves the name unchanged; the two-argument form passes -1 as the max,
		// which means no padding.
		if (currentFileNumber >= 0) {
			final String parentPath = new File(originalFilename).getParent();
			final String filenamePrefix = IOUtilities.getFilenamePrefix(originalFilename);
			final String prefix = (null == parentPath) ?
				filenamePrefix : parentPath + File.separator + filenamePrefix;

			returnValue = prefix + "-";

			// With a max, the number is zero-padded to the max's digit count: 7 with max 100 gives
			// prefix-007.suffix.
			if (maxFileNumber > 0)
				returnValue = returnValue + getNumberString(currentFileNumber, maxFileNumber);
			else
				returnValue = returnValue + currentFileNumber;

			final String suffix = IOUtilities.getFilenameSuffix(originalFilename);

			if (!StringUtil.isNullOrBlank(suffix))
				returnValue = returnValue + "." + suffix;
		}
		return (returnValue);
	}

/**
 * <p>Gets the string of a number padded with zeroes</p>
 *
 * @param value The number to use
 * @param maxNumber The maximum number of files, or -1 if n/a
 *
 * @return  The numeric string of the input value with the addition of zeroes as required
 */
	static String getNumberString(int value, int maxNumber) {
		String returnValue = "";

		// Returns empty for a negative value or for a max of zero or less.
		if ((value >= 0) && (maxNumber > 0)) {
			int zeroCount = 0;
			int intValue = maxNumber;

			// zeroCount = digits(max) - digits(value). Max 100 and value 42 give 3 - 2 = 1, so the
			// result is 042. A value with more digits than the max gives a negative count and no
			// padding.
			while (intValue >= 10) {
				intValue = intValue / 10;
				zeroCount++;
			}

			intValue = value;

			while (intValue >= 10) {
				intValue = intValue / 10;
				zeroCount--;
			}

			returnValue = getZeroString(zeroCount) + value;
		}
		return (returnValue);
	}

	static String getString(Object value) {
		String returnValue = null;

		// Null stays null; a blank result from TextUtilities falls back to toString().
		if (null != value) {
			returnValue = TextUtilities.getString(value);
			if (StringUtil.isNullOrBlank(returnValue))
				returnValue = value.toString();
		}

		return (returnValue);
	}

/**
 * <p>Gets a string of a given number of zeroes</p>
 *
 * @param value The number of zeroes wanted
 *
 * @return  A string of a given number of zeroes
 */
	static String getZeroString(int value) {
		String returnValue = "";

		// A zero or negative count gives an empty string.
		for (int index = 0; index < value; index++)
			returnValue = returnValue + '0';

		return (returnValue);
	}

	private static boolean isClearingHashtable() { return (Common.IS_CLEARING_FILE_HASHTABLE); }

/**
 * <p>Attmepts to put a file on the hashtable for later use as a rolling file</p>
 *
 * @param key   The key to hash on
 * @param file  The file to store
 */
	private static void putFileOnHashtable(String key, File file) {
		if (!StringUtil.isNullOrBlank(key) && (null != file)) {
			final Hashtable fileHashtable = getFileHashtable();
			final Hashtable fileCalendarHashtable = getFileCalendarHashtable();
			final Object object = fileHashtable.get(key);

			// An existing key only swaps its file and refreshes the access time; a calendar is
			// recorded only for a new key.
			if (null != object) {
				final FileHashtableObject valueHashtableObject =
					(FileHashtableObject) object;

				valueHashtableObject.setFile(file);
			}
			else {
				final Calendar calendar = CalendarUtilities.getCurrentCalendar();
				final FileHashtableObject valueHashtableObject =
					new FileHashtableObject(file);

				fileHashtable.put(key, valueHashtableObject);
				fileCalendarHashtable.put(file, calendar);
			}
		}
		return;
	}

	private static void setFileHashtableLastClearedOn(Calendar value) {
		// A null calendar is ignored, so the previous clear time stays.
		if (null != value)
			Common.FILE_HASHTABLE_LAST_CLEARED_ON = value;

		return;
	}

	private static void setIsClearingHashtable(boolean value) {
		Common.IS_CLEARING_FILE_HASHTABLE = value; return;
	}

/**
 * <p>Checks to see whether the given path will exceed the max size if data is added</p>
 *
 * @param path              The path (filename) of the file in question
 * @param sizeToAppend      The number of byte (if any) to append
 * @param maxFileSize       The maximum size of a file
 * @param currentFileNumber The current index (number) to append to the base file name
 * @param maxFileNumber     The maximum number of numbered files. Files will roll over.
 *
 * @return True if the given path will exceed the max size if data is added
 */
	static boolean willExceedSize(
		String path, long sizeToAppend, long maxFileSize, int currentFileNumber, int maxFileNumber) {
		boolean returnValue = true;
		File file = null;

		path = Common.getNumberedFilename(path, currentFileNumber, maxFileNumber);
		file = new File(path);

		// An absent file means there is room; a directory or unreadable file counts as full.
		// Unlike getFileFromPath, reaching the limit exactly is allowed here: 950 + 50 > 1000 is
		// false.
		if (file.exists() && !file.isDirectory() && file.canRead()) {
			final long newSize = file.length() + sizeToAppend;

			returnValue = newSize > maxFileSize;
		}
		else if (!file.exists()) returnValue = false;

		return (returnValue);
	}
}
