/*
 * Wraps an InputStream and counts the bytes taken from it, so progress through a file can be
 * reported. mark and reset save and restore the count together with the stream position. When
 * built from a File, the file length gives the total for getPercentProcessed; otherwise the total
 * stays -1, meaning unknown.
 */
package net.obnerel.common.io;

import java.io.File;
import java.io.InputStream;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.MathUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.io.file.FileInfo;
import net.obnerel.common.io.file.FileUtilities;

public final class ByteCountInputStream extends java.io.InputStream implements
		Constants {

	private long bytesRead = 0;
	private long bytesReadMark = 0;
	/**
	 * -1 marks an unknown total. getPercentProcessed then returns -1.
	 */
	private long bytesTotal = -1;
	private InputStream input = null;

	public ByteCountInputStream(File input) {
		InputStream inputStream = IOUtilities.getFileInputStream(input);
		FileInfo info = FileUtilities.getFileInfo(input);
		// The total is set before setInput validates the stream.
		this.bytesTotal = FileUtilities.getFileLength(info);
		setInput(inputStream);
	}

	public ByteCountInputStream(java.io.InputStream input) {
		setInput(input);
	}

	public final int available() throws java.io.IOException {
		return input.available();
	}

	public final void close() throws java.io.IOException {
		input.close();
	}

	public final long getBytesRead() {
		return bytesRead;
	}

	public final long getBytesTotal() {
		return bytesTotal;
	}

	public final float getPercentProcessed() {
		float returnValue = -1;
		if (bytesTotal > -1) {
			long bytesRead = getBytesRead();
			returnValue = MathUtilities
					.getPercentComplete(bytesRead, bytesTotal);
		}
		return returnValue;
	}

	/**
	 * The current count is saved alongside the stream's mark, so reset can rewind both.
	 */
	public final synchronized void mark(int readLimit) {
		input.mark(readLimit);
		this.bytesReadMark = bytesRead;
	}

	public final boolean markSupported() {
		return input.markSupported();
	}

	/**
	 * read(byte[], int, int) is not overridden. InputStream's default implementation calls this
	 * method once per byte, so bulk reads are counted too.
	 */
	public final int read() throws java.io.IOException {
		int returnValue = input.read();
		if (returnValue != -1)
			bytesRead++;
		return returnValue;
	}

	public final void reset() throws java.io.IOException {
		input.reset();
		// The count is rewound to its value at mark. If the underlying reset throws, the count is
		// left unchanged.
		this.bytesRead = bytesReadMark;
	}

	private final void setInput(InputStream value) {
		// A null stream is refused through the validation helper rather than failing later on
		// first use.
		if (value == null) {
			String methodName = " setInput(InputStream)";
			String message = "InputStream cannot be null.";
			ValidationUtilities.throwIllegalArguementException(getClass(),
					methodName, message);
		}
		this.input = value;
	}

	public final long skip(long numOfBytesToSkip) throws java.io.IOException {
		long returnValue = input.skip(numOfBytesToSkip);
		// Only the bytes actually skipped are added, which may be fewer than requested.
		bytesRead = bytesRead + returnValue;
		return returnValue;
	}

}
