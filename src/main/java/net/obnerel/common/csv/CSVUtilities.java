package net.obnerel.common.csv;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

import net.obnerel.common.CollectionUtilities;

/**
 * Public entry point for the package. Every method forwards to the package-private Common, so the
 * writing and escaping rules live there.
 */
public class CSVUtilities implements Constants {

	/**
	 * @param file
	 * @param value
	 * @throws IOException
	 * @see Common#appendCommentsToFile(File, String)
	*/	
	public static void appendCommentsToFile(final File file, final String value) throws IOException {
		Common.appendCommentsToFile(file, value);
	}

	/**
	 * @param outputStream
	 * @param value
	 * @throws IOException
	 * @see Common#appendCommentsToOutputStream(OutputStream, String)
	*/	
	public static void appendCommentsToOutputStream(final OutputStream outputStream, final String value)
		throws IOException {
		Common.appendCommentsToOutputStream(outputStream, value);
	}

	/**
	 * @param file
	 * @param deliminator
	 * @param value
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @see Common#appendObjectsToFile(File, String, Collection)
	 */
	public static void appendObjectsToFile(final File file,
												  final String deliminator,
												  final Collection value)
		throws IOException {
		// When the file is null, or the collection is null or empty, nothing is written and the
		// delimiter is not checked.
		Common.appendObjectsToFile(file, deliminator, value);
	}

	/**
	 * @param file
	 * @param deliminator
	 * @param value
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @see Common#appendObjectsToFile(File, String, Collection)
	 */
	public static void appendObjectsToFile(final File file,
												  final String deliminator,
												  final Object[] value)
		throws IOException {
		//Build a collection from array
		Collection collectionOfObject = CollectionUtilities.getList(value);
		//Write out the collection to the file
		Common.appendObjectsToFile(file, deliminator, collectionOfObject);
	}	
	/**
	 * @param outputStream
	 * @param deliminator
	 * @param value
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @see net.obnerel.common.csv.Common#appendObjectsToOutputStream(OutputStream, String, Collection)
	 */
	public static void appendObjectsToOutputStream(final OutputStream outputStream, 
												   final String deliminator, 
												   final Collection value) 
		throws IOException {
		// Leaves the stream open. Use the overload with closeStream to close it after the write.
		Common.appendObjectsToOutputStream(outputStream, deliminator, value);
	}

	/**
	 * @param outputStream
	 * @param deliminator
	 * @param value
	 * @param closeStream
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @see net.obnerel.common.csv.Common#appendObjectsToOutputStream(OutputStream, String, Collection, boolean)
	 */
	public static void appendObjectsToOutputStream(final OutputStream outputStream, 
												   final String deliminator, 
												   final Collection value,
												   final boolean closeStream) 
		throws IOException {
		// closeStream is passed through unchanged. When the stream is null or the collection is
		// empty, nothing is written and the stream is not closed.
		Common.appendObjectsToOutputStream(outputStream, deliminator, value, closeStream);
	}
	
	/**
	 * Takes a String and prefixes each of its lines with the standard comment
	 * delimiter ("# ").
	 * 
	 * @param value The String which will get commented.
	 * @return The String with the comment delimiter.
	 * @see net.obnerel.common.csv.Common#getCommentedString(String)
	 */
	public static String getCommentedString(final String value) {
		String returnValue = Common.getCommentedString(value);
		return returnValue;
	}
	
	/**
	 * @param values
	 * @param deliminator
	 * @return
	 * @see net.obnerel.common.csv.Common#getNewLine(Collection, String)
	 */
	public static String getNewLine(final Collection values, final String deliminator) {
		String returnValue = Common.getNewLine(values, deliminator);
		return returnValue;
	}

	/**
	 * @param values
	 * @param deliminator
	 * @return
	 * @see net.obnerel.common.csv.Common#getNewLine(Object[], String)
	 */
	public static String getNewLine(final Object[] values, final String deliminator) {
		String returnValue = Common.getNewLine(values, deliminator);
		return returnValue;
	}

	/**
	 * @param value
	 * @param deliminator
	 * @return
	 * @see net.obnerel.common.csv.Common#getSizeOfNewLine(Collection, String)
	 */
	public static long getNewLineSize(final Collection value, final String deliminator) {
		// Counts the characters of the record alone. Encoded bytes and the leading \r\n added when
		// the record is written are not included.
		long returnValue = Common.getSizeOfNewLine(value, deliminator);
		return returnValue;
	}
	
	/**
	 * @return boolean current debug state
	 */
	public static boolean isDebug() {
		return DEBUG;
	}
	
	/**
	 * @param value debug state to set.
	 */
	public static void setDebug(boolean value) {
		DEBUG = value;
	}

	/**
	 * Static and shared by all callers. When true, every record appended to a file and everything
	 * written to a stream is also printed to System.out.
	 */
	private static boolean DEBUG = false;
}
