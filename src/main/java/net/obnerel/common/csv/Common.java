package net.obnerel.common.csv;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.TextUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * <p>Common is a class that holds methods used by 
 * the net.obnerel.common.csv package, including writing comment
 * records interleaved with the data records.</p>
 * 
 * <p>Comment records are preceded by the "# " prefix.</p>
 */
final class Common implements Constants {
	/**
	 * Cached Class used only to label delimiter validation errors. It is filled on the first
	 * failure through classForName.
	 */
	static Class commonClass;
	
	/**
	 * Appends the comments (with the appropriate prefix via getCommentedString())
	 * to the file indicated.
	 * 
	 * @param file
	 * @param value
	 * @throws IOException
	 */
	static void appendCommentsToFile(final File file, final String value) throws IOException {
		if (file != null
			&& !StringUtil.isNullOrBlank(value)) {
			//Get the comment string to write out.
			String valueString = Common.getCommentedString(value);
			//Write out the comments to the file
			appendToFile(valueString, file);
		}
	}

	/**
	 * @param outputStream
	 * @param value
	 * @throws IOException
	 */	
	static void appendCommentsToOutputStream(final OutputStream outputStream, final String value) 
		throws IOException {
		// Defaults closeStream to false, so the caller keeps ownership of the stream.
		appendCommentsToOutputStream(outputStream, value, false);
	}
	
	/**
	 * @param outputStream
	 * @param value
	 * @param closeStream
	 * @throws IOException
	 */	
	static void appendCommentsToOutputStream(final OutputStream outputStream, final String value, final boolean closeStream) 
		throws IOException {
		if (outputStream != null
			&& !StringUtil.isNewLine(value)) {
			//Get the comment string to write out.
			String valueString = Common.getCommentedString(value);
			//Write out the comments to the stream
			writeToOutputStream(valueString, outputStream, closeStream);
		}
	}
	
	/**
	 * Appends a line record of objects delimited with the delimiter 
	 * in the supplied String.  The delimiter
	 * passed into this method must be either a comma, or a tab.  If
	 * it isn't an IllegalArgumentException is thrown.
	 * 
	 * @param file
	 * @param deliminator
	 * @param value
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	static void appendObjectsToFile(final File file,
									final String deliminator,
									final Collection value)
		throws IOException {
		// A null file or a null or empty collection returns silently before the delimiter is
		// validated, so a bad delimiter goes unreported in that case.
		if (file != null
			&& !CollectionUtilities.isNullOrEmpty(value)) {
			//Validate string to be a tab or comma.
			validateDeliminator(deliminator);
			//Get the record to write out.
			String valueString = Common.getNewLine(value, deliminator);
			//Write out the record to the file
			appendToFile(valueString, file);
			// The record is echoed after the write, so nothing is echoed if the write throws.
			if (CSVUtilities.isDebug()) {
				System.out.println(valueString);
			}
		}
	}

	/**
	 * Writes a line record of objects delimited with the deliminator 
	 * in the supplied String.  The deliminator passed into this method
	 * must be either a comma, or a tab.  If it isn't an IllegalArgumentException
	 * is thrown.
	 * 
	 * @param outputStream
	 * @param deliminator
	 * @param value
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	static void appendObjectsToOutputStream(final OutputStream outputStream, 
											final String deliminator, 
											final Collection value) 
		throws IOException {
		appendObjectsToOutputStream(outputStream, deliminator, value, false);
	}

	/**
	 * Writes a line record of objects delimited with the deliminator 
	 * in the supplied String.  The deliminator passed into this method
	 * must be either a comma, or a tab.  If it isn't an IllegalArgumentException
	 * is thrown.
	 * 
	 * @param outputStream
	 * @param deliminator
	 * @param value
	 * @param closeStream
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	static void appendObjectsToOutputStream(final OutputStream outputStream, 
											final String deliminator, 
											final Collection value,
											final boolean closeStream) 
		throws IOException {
		// A null stream or an empty collection writes nothing and never closes the stream, even
		// when closeStream is true.
		if (outputStream != null
			&& !CollectionUtilities.isNullOrEmpty(value)) {
			//Validate string to be a tab or comma.
			validateDeliminator(deliminator);
			//Get the record to write out.
			String valueString = Common.getNewLine(value, deliminator);
			//Write out the record to the stream and indicate if the stream
			//should be closed or not after the records are written.
			writeToOutputStream(valueString, outputStream, closeStream);
		}
	}

	/**
	 * 
	 * @param value
	 * @param file
	 * @throws IOException
	 */
	static void appendToFile(final String value, final File file) throws IOException {
		if (!StringUtil.isNullOrBlank(value)
			&& file != null) {
			String appendValue = value;
			//Start a new line when the file already has content.
			if (file.length() != 0
				&& value.indexOf('\n') != 0) {
				// Records are separated by a leading \r\n rather than a trailing one, so an empty
				// file gets none. For example, appending 'c' to a file holding 'a' leaves
				// 'a'\r\n'c'. Only a value whose first character is \n skips the prefix; one
				// starting with \r\n still gets it.
				appendValue = NEW_LINE_CARRIAGE_RETURN + appendValue;
			}
			IOUtilities.appendToFile(appendValue, file);
	 	}
	}
	
	/**
	 * Takes a supplied String and finds the first instance of a new line/next line
	 * character sequence.  It then returns the discovered new line/next line
	 * characters sequence and the index of the first character of that sequence.
	 * If no value is found null is returned.
	 * 
	 * @see NewLineDeliminator
	 * @param value String in which to find the character sequence
	 * @param beginIndex index at which to start finding new line/next line character
	 *        sequence
	 * @return NewLineDeliminator
	 */
	private static NewLineDeliminator getNextLineDeliminator(final String value, final int beginIndex) {
		// Returns null for a blank value, for a beginIndex at or past the end, or when no \r or \n
		// follows beginIndex. Otherwise it picks the earlier of the two characters and adds the
		// other only when it comes right after. So \r\n and \n\r are one break while \r\r is two.
		// For example, "a\r\nb" searched from 0 gives "\r\n" at index 1.
		NewLineDeliminator returnValue = null;
		if (!StringUtil.isNullOrBlank(value)
			&& beginIndex < value.length()) {
			//Get the indices of the \n and \r characters.		
			int returnValueIndex = -1;
			String returnValueString = "";
			int newLineIndex = StringUtil.indexOf(value, "\n", beginIndex);
			int newLineCarraigeReturnIndex = StringUtil.indexOf(value, "\r", beginIndex);
			if (newLineIndex >= 0
				|| newLineCarraigeReturnIndex >= 0) {
				//When there is a \n but not a \r then the \n
				if (newLineIndex >= 0
					&& newLineCarraigeReturnIndex < 0) {
					returnValueIndex = newLineIndex;
					returnValueString = returnValueString + "\n";
				}
				//Or when there is a \r but not a \n.
				else if (newLineCarraigeReturnIndex >= 0
					&& newLineIndex < 0) {
					returnValueIndex = newLineCarraigeReturnIndex;
					returnValueString = returnValueString + "\r";
				}
				//or if there is a \n and \r and \n comes before \r then its \n.  Add extra \r if \r follows \n.
				else if (newLineIndex < newLineCarraigeReturnIndex) {
					returnValueIndex = newLineIndex;
					returnValueString = returnValueString + "\n";
					if (newLineCarraigeReturnIndex == newLineIndex + 1) {
						returnValueString = returnValueString + "\r";
					}
				}
				//or if there are \r, \n and \r comes before \n then its \r.  Add extra \n if \n follows \r.
				else if (newLineCarraigeReturnIndex < newLineIndex) {
					returnValueIndex = newLineCarraigeReturnIndex;
					returnValueString = returnValueString + "\r";
					if (newLineIndex == newLineCarraigeReturnIndex + 1) {
						returnValueString = returnValueString + "\n";
					}
				}
				//Now set up the return value once it is known there is one.
				if (returnValueIndex >= 0) {
					returnValue = new NewLineDeliminator(returnValueString, returnValueIndex);
				}
			}
		}
		return returnValue;
	}

	/**
	 * <p>CSV records cannot have new line or carriage return characters in
	 * their data.  For that reason a record string must have the literal
	 * escaped representation of "\n" and "\r" in place of the newline.</p>
	 * 
	 * <p>Values that are neither dates/times nor numbers are put in single quotes.</p>
	 * @param originalObject
	 * @param originalString
	 * @param deliminator
	 * @return Calculated String with escaped values.
	 */
	private static String getStringWithEscapedCharacters(final Object originalObject, 
														 final String originalString,
														 final String deliminator) {
		// A blank string, the text "null" in any case, or a blank delimiter gives unquoted null. A
		// null element and the text "NULL" are therefore written alike.
		String returnValue = originalString;
		if (!StringUtil.isNullOrBlank(originalString)
			&& !StringUtil.isNullOrBlank(deliminator)
			&& !"null".equalsIgnoreCase(originalString)) {
			//Turn all newlines into special \r and \ns.
			//first turn single \n into escaped new lines
			returnValue = StringUtil.replace(returnValue, "\n", CARRIAGE_RETURN_ESCAPE);
			//then turn \r into escaped carraige returns
			returnValue = StringUtil.replace(returnValue, "\r", NEW_LINE_ESCAPE);
			//Now replace each single quote with two double quotes.
			boolean hasSingleQuotes = StringUtil.containsValue(returnValue, "'");
			// Line breaks have already become the two-character literals \n and \r, so a record
			// never spans lines. Single quotes wrap the value, so each one inside it becomes two
			// double quotes; for example, it's becomes 'it""s'.
			if (hasSingleQuotes) {
				returnValue = StringUtil.replace(returnValue, "'", "\"\"");
			}
			// The choice to leave a value bare is made on the original object, not its text, so a
			// String holding digits is still quoted.
			if (ReflectionUtilities.isDateTime(originalObject)
				|| ReflectionUtilities.isNumber(originalObject)) {
				;//Don't put in quotes.
			}
			else {
				//Put single quotes around the value.
				returnValue = "'" + returnValue + "'";
			}
		}
		else {
			returnValue = "null".toLowerCase();
		}
		return returnValue;
	}

	/**
	 * <p>Prefixes each line of the supplied comment with the comment
	 * line prefix "# ".  When the comment ends in a line break sequence
	 * a trailing "\r\n" is added.</p>
	 * 
	 * @param comment
	 * @return the commented String, or an empty String for a null or blank comment.
	 */
	static String getCommentedString(final String comment) {
		// Every line, including empty ones between consecutive breaks, gets its own "# " prefix
		// and keeps its original break characters. For example, "a\nb" gives "# a\n# b", and "a\n"
		// gives "# a\n\r\n" because a comment ending in a break gets a trailing \r\n.
		String returnValue = "";
		//If there is actually comments.
		if (!StringUtil.isNullOrBlank(comment)) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(COMMENT_LINE_PREFIX);
			int startIndex = 0;
			//End of the last copied line.
			int endIndex = 0;
			NewLineDeliminator valueNewLineDeliminator;
			//Break the comment up into pieces 
			//delimited by line break character sequences. 
			do {
				//Get the currently found sequence of line/carraige return characters.
				valueNewLineDeliminator = getNextLineDeliminator(comment, startIndex);
				//If there are some found line/carraige return characters.
				if (valueNewLineDeliminator != null) {
					//Get the index of the first character of the line/carriage return sequence.
					int newLineIndex = valueNewLineDeliminator.getIndex();
					//Get the value of the line/carraige return characters.
					String newLineValue = valueNewLineDeliminator.getValue();
					//Note that we are interested in where the line/carriage
					//return values stop, not where they begin.  That is because
					//5 \rs in a row should be five comment lines not one comment
					//line.
					endIndex = newLineIndex + newLineValue.length();
					//Get ready to tabulate the next line.
					returnValue = returnValue + COMMENT_LINE_PREFIX;
					if (endIndex >= 0) {
						//Copy this line into the return String.
						returnValue = returnValue + comment.substring(startIndex, endIndex);
					}
					//Set the line break end as the start of the next line.
					startIndex = endIndex;
				}
				//When the line/return character break is not found.
				else {
					//The last line ended in a line break sequence.
					if (endIndex == comment.length()) {
						returnValue = returnValue + NEW_LINE_CARRIAGE_RETURN;
					}
					//Otherwise, the entire rest of the line is appended.
					else {
						// Reached when the text after the last break contains no further break.
						// The remainder becomes the final prefixed line and the loop ends.
						startIndex = endIndex;
						//Get the remainder of the string.
						endIndex = comment.length();
						//Put in a comment line prefix.
						returnValue = returnValue + COMMENT_LINE_PREFIX;
						//Append the remaining substring.
						returnValue = returnValue + comment.substring(startIndex, endIndex);
					}
				}
				//Loop again while a line break sequence was found.
			} while (valueNewLineDeliminator != null);
		}
		return returnValue;
	}


	/**
	 * Returns a String record which contains the 
	 * delimited (by "deliminator") String representation of each object in 
	 * values.  The String representation of an object is described in 
	 * getString(Object value).  The String representation will have escape
	 * sequences via getStringWithEscapedCharacters(Object, String, String).
	 * 
	 * @param values
	 * @param deliminator defaults to a comma when null or blank
	 * @return
	 * @see #getString(Object value)
	 */	
	static String getNewLine(final Collection values, final String deliminator) {
		// Elements are joined by the delimiter plus one space, with none after the last. For
		// example, two null elements with "," give "null, null", and an empty collection gives "".
		String returnValue = "";
		//Used within the loop.
		String valueString;
		//Set the delimited string if not set.
		String localDeliminator = deliminator;
		if (StringUtil.isNullOrBlank(localDeliminator)) {
			// This default only applies to direct callers. The append methods reject a blank
			// delimiter before reaching here.
			localDeliminator = ",";
		}
		//Loop through the values and build the record.
		Iterator iterator = CollectionUtilities.getIterator(values);
		StringBuffer valueStringBuffer = new StringBuffer();
		while (iterator.hasNext()) {
			Object valueObject = iterator.next();
			valueString = Common.getString(valueObject);
			valueString = getStringWithEscapedCharacters(valueObject, valueString, localDeliminator);
			if (iterator.hasNext()) {
				valueString = valueString + localDeliminator + " ";
			}
			valueStringBuffer.append(valueString);
		}
		returnValue = new String(valueStringBuffer);
		return returnValue;
	}

	/**
	 * Returns a String record which contains the 
	 * delimited (by "deliminator") String representation of each object in 
	 * values.  The String representation of an object is described in 
	 * getString(Object value).
	 * 
	 * @param arrayOfObject
	 * @param deliminator
	 * @return
	 * @see #getString(Object value)
	 */	
	static String getNewLine(final Object[] arrayOfObject, final String deliminator) {
		//Build a collection from array
		Collection valueCollection = CollectionUtilities.getList(arrayOfObject);
		//Build the record from the collection
		String returnValue = Common.getNewLine(valueCollection, deliminator);
		return returnValue;
	}
	
	/**
	 * Returns the size of record for values in the supplied collection.
	 * 
	 * @param value
	 * @param deliminator
	 * @return
	 * @see #getNewLine(Collection, String)
	 */
	static long getSizeOfNewLine(final Collection value, final String deliminator) {
		String valueString = Common.getNewLine(value, deliminator);
		long returnValue = valueString.length();
		return returnValue;
	}
	
	/**
	 * Returns the String for the Object.  If the Object is a date or time, slashes
	 * are replaced with hyphens.
	 * @param value Object to get String for
	 * @return String value of Object or "null" if the Object is null.
	 */
	private static String getString(final Object value) {
		// A null object becomes the text "null", which the escaping step then writes unquoted.
		String returnValue = null;
		if (value != null) {
			//for all data types.
			returnValue = TextUtilities.getString(value);
			if (ReflectionUtilities.isDateTime(value)) {
				//Convert "/" to "-"
				returnValue = StringUtil.replace(returnValue, "/", "-");
				//Keep the space separated tokens up to index 2
				returnValue = StringUtil.getStringTokenizedUpToIndex(returnValue, " ", 2);
			}
			//If no text was produced fall back to the object's toString(). 
			if (StringUtil.isNullOrBlank(returnValue)) {
				// If toString() is also blank, the field is later written as null.
				returnValue = value.toString();
			}
		}
		else {
			returnValue = "null";
		}
		return returnValue;
	}

	/**
	 * Validates that the supplied String is either a tab or a comma.
	 * 
	 * @param value String to validate
	 */
	private static void validateDeliminator(final String value) {
		// Accepts exactly one tab or one comma. Anything else, including a comma with surrounding
		// spaces, throws.
		boolean valid = !StringUtil.isNullOrBlank(value);
		final String METHOD_NAME = ".validateDeliminator(String)";
		String message = null;
		if (valid) {
			valid = "\t".equals(value);
			//If it isn't a tab, check for a comma.
			if (!valid) {
				valid = ",".equalsIgnoreCase(value);
			}
			if (!valid) {
				message = "String must be a tab or comma.";
			}
		}
		else {
			message = "cannot be null or blank.";			
		}
		if (message != null) {
			// The Class is looked up once and kept in commonClass for later failures.
			ValidationUtilities.throwIllegalArguementException((commonClass != null ? commonClass :
																(commonClass = classForName("net.obnerel.common.csv.Common"))),
															   METHOD_NAME,
															   message);
		}
	}

	/**
	 * Information is written out the supplied output stream.
	 * @param value
	 * @param outputstream
	 * @param closeStream
	 * @throws IOException
	 */
	private static void writeToOutputStream(final String value, final OutputStream outputstream, final boolean closeStream) throws IOException {
		if (!StringUtil.isNullOrBlank(value)
			&& outputstream != null) {
			// Unlike the file path, the echo here happens before the write.
			if (CSVUtilities.isDebug()) {
				System.out.println(value);
			}
			String sendValue = value;
			//Prefix a line break unless the value already starts with a new line.
			if (sendValue.indexOf('\n') != 0){
				// A stream has no length to inspect, so every write, even the first on a fresh
				// stream, begins with \r\n unless the value starts with \n.
				sendValue = NEW_LINE_CARRIAGE_RETURN + value;
			}
			IOUtilities.writeToOutputStream(sendValue, outputstream, closeStream);
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
	 * validateDeliminator need not declare it.
	 */
	static Class classForName(final String className) {
		Class returnValue = null;
		try {
			returnValue = Class.forName(className);
		}
		catch (ClassNotFoundException classNotFoundException) {
			//Wrap the ClassNotFoundException in an Error.
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
		return returnValue;
	}	
}
