/*
 * Buffered reader that tracks how far a read has progressed. It keeps a running count of
 * characters read and of lines read through readLine. When built from a File, the file length is
 * used as the total, so a completion percentage can be reported.
 */
package net.obnerel.common.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.MathUtilities;
import net.obnerel.common.io.file.FileInfo;
import net.obnerel.common.io.file.FileUtilities;

public class ByteCountBufferedReader extends BufferedReader {

	private long bytesRead = 0;
	// -1 means the total size is unknown
	private long bytesTotal = -1;
	private long lineNumber = 0;

	/**
	 * Here the file length is taken as the total. The other constructors leave it at -1.
	 */
	public ByteCountBufferedReader(File value) {
		this(IOUtilities.getReader(IOUtilities.getFileInputStream(value)));
		FileInfo info = FileUtilities.getFileInfo(value);
		Long length = (info != null) ? info.getLength() : null;
		this.bytesTotal = (length != null) ? length : -1;
	}

	public ByteCountBufferedReader(Reader in) {
		super(in);
	}

	public ByteCountBufferedReader(Reader in, int sz) {
		super(in, sz);
	}

	public final long getBytesRead() {
		return bytesRead;
	}

	public final long getBytesTotal() {
		return bytesTotal;
	}

	public final long getLineNumber() {
		return lineNumber;
	}

	/**
	 * Returns -1 while the total is unknown. Otherwise the percentage is computed from the running
	 * count against the total.
	 */
	public final float getPercentProcessed() {
		float returnValue = -1;
		if (bytesTotal > -1) {
			long bytesRead = getBytesRead();
			returnValue =
				MathUtilities.getPercentComplete(bytesRead, bytesTotal);
		}
		return returnValue;
	}

	public final int read() throws IOException {
		int returnValue = super.read();
		if (returnValue != -1) {
			// The count grows by one char, not by the bytes that char took in the file.
			bytesRead += 1;
		}
		return returnValue;
	}

	public final int read(char[] arrayOfChar, int offset, int length)
			throws IOException {
		int returnValue = super.read(arrayOfChar, offset, length);
		if (returnValue != -1) {
			bytesRead += returnValue;
		}
		return returnValue;
	}

	/**
	 * At end of stream the count is forced to the total, if known, so progress reaches completion
	 * even when line-based estimates drifted.
	 */
	public final String readLine() throws IOException {
		String returnValue = super.readLine();
		if (returnValue == null) {
			if (bytesTotal > -1) {
				this.bytesRead = bytesTotal;
			}
		} else {
			lineNumber++;
			byte[] bytes = (returnValue != null) ? returnValue.getBytes() : null;
			// Bytes use the platform default charset, plus 1 for the terminator. A line "abc" adds
			// 4, so a "\r\n" ending is undercounted by one byte.
			bytesRead = bytesRead + ((bytes != null) ? (bytes.length + 1) : 0);
		}
		return returnValue;
	}

}
