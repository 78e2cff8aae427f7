package net.obnerel.common.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.MessageUtilities;

/**
 * Sends every write, flush and close to each added stream in the order added. A failing stream
 * does not stop the others: all failures are collected and reported as one IOException after every
 * stream has been tried.
 */
public final class MultipleOutputStream extends OutputStream {
	private List outputs = new ArrayList();

/**
 * <p>Adds an output to the outputs collection</p>
 *
 * @param value The output to add
 */
	public final void addOutput(OutputStream value) {
		// Nulls and duplicates (by equals) are ignored, so a stream never receives the same data
		// twice.
		if ((null != value) && !outputs.contains(value)) outputs.add(value);
	}

/**
 * <p>Closes all underlying streams.</p>
 *
 * @throws IOException If any errors occur
 */
	public final void close()
	throws IOException {
		final Iterator iterator = CollectionUtilities.getIterator(this.outputs);
		final Collection errors = new ArrayList();

		while (iterator.hasNext()) {
			final OutputStream output = (OutputStream) iterator.next();

			// Throwable is caught, not just IOException, so the remaining streams are still closed
			// after a runtime failure.
			try { output.close(); } catch (Throwable exception) { errors.add(exception); }
		}

		if (!CollectionUtilities.isNullOrEmpty(errors)) {
			final String methodName = " close()";
			final String message = MessageUtilities.getMessage(getClass(), methodName, errors);

			throw (new IOException(message));
		}
	}

/**
 * <p>Flushes all underlying streams.</p>
 *
 * @throws IOException  If any errors occur
 */
	public final void flush()
	throws IOException {
		final Iterator iterator = CollectionUtilities.getIterator(this.outputs);
		final Collection errors = new ArrayList();

		while (iterator.hasNext()) {
			final OutputStream output = (OutputStream) iterator.next();

			try { output.flush(); } catch (Throwable exception) { errors.add(exception); }
		}

		if (!CollectionUtilities.isNullOrEmpty(errors)) {
			final String methodName = " flush()";
			final String message = MessageUtilities.getMessage(getClass(), methodName, errors);

			throw (new IOException(message));
		}
	}

/**
 * <p>removes an output from the outputs collection</p>
 *
 * @param value The output to remove
 */
	public final void removeOutput(OutputStream value) {
		if (null != value) outputs.remove(value);
	}

/**
 * <p>Writes data to all underlying streams.</p>
 *
 * @param value The data to write
 *
 * @throws IOException  If any errors occur
 */
	public final void write(int value)
	throws IOException {
		// A single byte is routed through the array write so the same error collection applies;
		// only the low 8 bits are kept.
		final byte bytes[] = new byte[1];

		bytes[0] = (byte) value;
		this.write(bytes, 0, 1);
	}

/**
 * <p>Writes data to all underlying streams.</p>
 *
 * @param bytes     The bytes of data to write
 * @param offset    The offset within the array to start writing from
 * @param length    The number of bytes to write
 *
 * @throws IOException  If any errors occur
 */
	public final void write(byte bytes[], int offset, int length)
	throws IOException {
		final Iterator iterator = CollectionUtilities.getIterator(this.outputs);
		final Collection errors = new ArrayList();

		while (iterator.hasNext()) {
			final OutputStream output = (OutputStream) iterator.next();

			try { output.write(bytes, offset, length); }
			catch (Throwable exception) { errors.add(exception); }
		}

		if (!CollectionUtilities.isNullOrEmpty(errors)) {
			final String methodName = " write(byte[],int,int)";
			final String message = MessageUtilities.getMessage(getClass(), methodName, errors);

			throw (new IOException(message));
		}
	}
}
