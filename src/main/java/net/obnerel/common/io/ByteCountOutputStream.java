/*
 * Wraps an OutputStream and counts the bytes written through it. close and flush are passed
 * straight to the wrapped stream.
 */
package net.obnerel.common.io;

import java.io.IOException;
import java.io.OutputStream;

import net.obnerel.common.ValidationUtilities;

public class ByteCountOutputStream extends OutputStream {

	private long bytesWritten = 0;
	private OutputStream output = null;

	public ByteCountOutputStream(OutputStream output) {
		setOutput(output);
	}

	public final void close() throws IOException {
		output.close();
	}

	public final void flush() throws IOException {
		output.flush();
	}

	public final long getBytesWritten() {
		return bytesWritten;
	}

	/**
	 * Counted only after the delegate write returns, so a failed write is not counted.
	 * OutputStream's default array writes call this method per byte, so they are counted as well.
	 */
	public void write(int valueByte) throws IOException {
		output.write(valueByte);
		bytesWritten += 1;
	}

	private final void setOutput(OutputStream value) {
		// A null stream is refused at construction through the validation helper.
		if (value == null) {
			String methodName = " setOutput(OutputStream)";
			String message = "OutputStream cannot be null.";
			ValidationUtilities.throwIllegalArguementException(getClass(),
					methodName, message);
		}
		this.output = value;
	}

}
