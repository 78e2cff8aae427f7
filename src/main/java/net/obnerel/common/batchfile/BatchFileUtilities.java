package net.obnerel.common.batchfile;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.IOUtilities;

/**
 * 
 * Title: BatchFileUtilities.java<br>
 */
public final class BatchFileUtilities implements Constants {

	/**
	 * @param directory
	 */
	public static Iterator getBatchFileInfoIterator(String directory) {

		List list = BatchFileUtilities.getBatchFileInfoList(directory);
		Iterator returnValue = CollectionUtilities.getIterator(list);

		return returnValue;
	}

	/**
	 * @param directory
	 */
	public static List getBatchFileInfoList(String directory) {

		// A null filter accepts every readable regular file.
		FileFilter fileFilter = null;
		List returnValue = BatchFileUtilities.getBatchFileInfoList(directory, fileFilter);

		return returnValue;
	}

	/**
	 * @param directory
	 * @param fileFilter
	 * @return The info of each readable child file accepted by the filter.
	 */
	public static List getBatchFileInfoList(String directory, FileFilter fileFilter) {

		List returnValue = CollectionUtilities.getList();
		Iterator iterator = IOUtilities.getChildFilesAsIterator(directory);
		String valueString;

		while (iterator.hasNext()) {

			// The child entries are path strings. Results keep the iterator's order.
			valueString = (String) iterator.next();

			BatchFileInfo valueLogFileInfo = BatchFileUtilities.getBatchFileInfo(valueString, fileFilter);

			// Entries that are not readable regular files, or that the filter rejects, are left
			// out.
			if (valueLogFileInfo != null) {

				returnValue.add(valueLogFileInfo);
			}
		}

		return returnValue;
	}

	/**
	 * @param filepath
	 */
	public static BatchFileInfo getBatchFileInfo(String filepath) {

		FileFilter fileFilter = null;
		BatchFileInfo returnValue = BatchFileUtilities.getBatchFileInfo(filepath, fileFilter);

		return returnValue;
	}

	/**
	 * @param filepath
	 * @param fileFilter
	 * @return The info, or null if the path is not a readable file accepted by the filter.
	 */
	public static BatchFileInfo getBatchFileInfo(String filepath, FileFilter fileFilter) {

		String normalizedPath = IOUtilities.getNormalizedPath(filepath);
		// A missing path is not created, so it gives no info.
		File file = new File(normalizedPath);

		// Directories, unreadable paths and a null file are excluded before the filter is
		// consulted.
		boolean includeFile = file != null && file.canRead() && file.isFile() == true;

		if (includeFile == true && fileFilter != null) {

			// includeFile is now true if the filter accepts it.
			includeFile = fileFilter.accept(file);
		}

		BatchFileInfo returnValue = includeFile ? new BatchFileInfo() : null;

		if (returnValue != null) {

			// The normalized path is stored, not the path that was passed in.
			returnValue.setFilename(normalizedPath);

			// The size is read at this moment. Later changes to the file are not reflected.
			Long valueLong = new Long(file.length());

			returnValue.setSize(valueLong);
		}

		return returnValue;
	}

	/**
	 * @param value
	 */
	public static String getFilename(BatchFileInfo value) {

		// Null-safe: a null info gives a null filename.
		String returnValue = (value != null) ? value.getFilename() : null;

		return returnValue;
	}
}
