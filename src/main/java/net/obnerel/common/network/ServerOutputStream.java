package net.obnerel.common.network;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.ValidationUtilities;

/**
 * HTTP output stream into which servers write
 */
public abstract class ServerOutputStream extends OutputStream implements Constants
{

	/** Size at which cached file is stored on disk */
	private long MAXIMUM_BUFFER_SIZE = 400000l;

	/** Current address being communicated with */
	private InetAddress address = null;

	/** In-memory buffer of written bytes */
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	/** File that buffer has been written to */
	private File bufferFile = null;

	/** Current error output stream */
	private OutputStream errorOutputStream = System.err;

	/** Maximum packet size */
	private int maximumPacketSize = DEFAULT_PACKET_SIZE;

	/** Port to communicate with */
	private int port = 80;

	/**
	 * Class constructor specifying IP address and a port
	 * 
	 * @param address
	 * @param port
	 */
	public ServerOutputStream(InetAddress address, int port)
	{

		//Set the address
		this.setAddress(address);

		//Set the port
		this.setPort(port);

	}

	/**
	 * Returns the address being communicated with
	 * 
	 * @return address being communicated with
	 */
	public final InetAddress getAddress()
	{
		return (this.address);
	}

	/**
	 * Gets error output stream
	 * 
	 * @return error output stream
	 */
	protected final OutputStream getErrorPrintStream()
	{
		return (this.errorOutputStream);
	}

	/**
	 * Returns the maximum packet size
	 * 
	 * @return maximum packet size
	 */
	public final int getMaximumPacketSize()
	{
		return (this.maximumPacketSize);
	}

	/**
	 * Returns the port being communicated with
	 * 
	 * @return port being communicated with
	 */
	public final int getPort()
	{
		return (this.port);
	}

	/**
	 * Flushes this stream
	 * 
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	@Override
	public final void flush() throws IOException
	{

		//Local variables
		InputStream constrainedInputStream = null;
		InputStream inputStream = null;
		// A fresh buffer is swapped in before the old contents are read. Bytes written while the
		// flush is running go to the new buffer and are sent by a later flush.
		ByteArrayOutputStream internalBuffer = this.getBuffer();
		this.setBuffer(new ByteArrayOutputStream());
		// A non-null file means earlier writes went past MAXIMUM_BUFFER_SIZE, so the bytes still
		// held in memory must be appended after the file contents to keep them in order.
		File internalBufferFile = this.getBufferFile();
		// A failure is held here so the stream can be closed and the temporary file deleted before
		// it is thrown.
		IOException ioe = null;

		//
		// Get the buffered file as an input stream
		//

		//Get the input stream
		if (internalBufferFile != null)
		{

			//Start a fresh buffer
			this.setBuffer(new ByteArrayOutputStream());

			//Merge the remaining memory-cached buffer into a file
			internalBufferFile = this.getBufferFile(internalBuffer);

			//The file is consumed by this flush, so clear the buffer file
			this.setBufferFile(null);

			//Get the file stream
			inputStream = new FileInputStream(internalBufferFile);

		}
		else
		{

			//Get a byte array stream
			inputStream = IOUtilities.getByteArrayInputStream(internalBuffer);

		}

		//Now, clear out the buffer
		internalBuffer.reset();

		//Constrain the input stream
		if (inputStream != null)
		{

			//Local variables
			int maximumPacketSize = this.getMaximumPacketSize();

			//Now, tie the constrained stream to the byte array stream
			constrainedInputStream = new BufferedInputStream(inputStream, maximumPacketSize);

		}

		//
		// Now, do the actual flush
		//

		//Attempt to flush the stream
		try
		{
			// The subclass receives a stream buffered in chunks of the maximum packet size.
			this.flush(constrainedInputStream);
		}
		catch (Throwable t)
		{
			// Any Throwable, including runtime exceptions and errors, is turned into an
			// IOException. Only the message is kept, not the cause.
			ioe = (t instanceof IOException ? (IOException) t : new IOException(t.getMessage()));
		}

		//Cleanup memory that we used
		IOUtilities.close(constrainedInputStream);

		//Delete the buffer file
		IOUtilities.delete(internalBufferFile);

		//Now, if there was a failure, throw the IOException
		if (ioe != null)
		{
			// This is thrown only after the close and delete above, so a failed send still removes
			// the overflow file.
			throw (ioe);
		}

	}

	/**
	 * Flushes the stream by transmitting an input stream through HTTP to the
	 * server
	 * 
	 * @param inputStream
	 *            input stream to flush through TCP-IP
	 * 
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	protected abstract void flush(InputStream inputStream) throws IOException;

	/**
	 * Returns output stream to cache overflow
	 * 
	 * @return output stream to cache overflow
	 */
	private final ByteArrayOutputStream getBuffer()
	{
		return (this.buffer);
	}

	/**
	 * Returns output the buffer file
	 * 
	 * @return file to flush buffer into
	 */
	private final File getBufferFile()
	{
		// Non-null only between an overflow in write and the next flush, which clears it.
		return (this.bufferFile);
	}

	/**
	 * Returns file to cache overflow
	 * 
	 * @param buffer
	 *            stream to write to (adds to overflow file if one exists)
	 * 
	 * @return file to use as cache for overflow
	 * 
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	private final File getBufferFile(ByteArrayOutputStream buffer) throws IOException
	{

		//Local variables
		File returnValue = null;

		//Create a new, blank buffer
		this.setBuffer(new ByteArrayOutputStream());

		//Get the buffer
		returnValue = this.getBufferFile();

		//If no file exists, then use the one from the caller method
		if (returnValue == null)
		{

			//Create a buffer file and grab it
			returnValue = IOUtilities.createTemporaryFile(buffer);

			//Set the buffer
			this.setBufferFile(returnValue);

		}

		//Otherwise, we will append to the new buffer, the existing one
		else
		{

			//Append the cached buffer to a file
			IOUtilities.appendToFile(buffer, returnValue);

		}

		//Clear out the cached file
		buffer.reset();

		//Return the grabbed file
		return (returnValue);
	}

	/**
	 * Sets the address
	 * 
	 * @param address
	 *            InetAddress
	 */
	private final void setAddress(InetAddress address)
	{
		this.address = (address == null ? NetworkUtilities.getInetAddress() : address);
	}

	/**
	 * Sets output stream to cache overflow
	 * 
	 * @param buffer
	 *            ByteArrayOutputStream
	 */
	private final void setBuffer(ByteArrayOutputStream buffer)
	{
		// Only the reference changes. Callers that still hold the previous buffer keep writing to
		// that old object.
		this.buffer = buffer;
	}

	/**
	 * Sets the error print stream
	 * 
	 * @param outputStream
	 *            OutputStream to send errors to
	 */
	public final void setErrorPrintStream(OutputStream outputStream)
	{

		//Assign the system error output, if none was given
		if (outputStream == null)
		{
			outputStream = System.err;
		}

		//Set the error print stream
		this.errorOutputStream = outputStream;

	}

	/**
	 * Sets file to flush overflow to
	 * 
	 * @param bufferFile
	 *            File used to flush byte stream (instead of memory)
	 */
	private final void setBufferFile(File bufferFile)
	{
		// Setting null makes the next overflow create a new temporary file instead of appending to
		// one that was already sent.
		this.bufferFile = bufferFile;
	}

	/**
	 * Sets maximum packet size
	 * 
	 * @param packetSize
	 *            maximum flushing packet size
	 */
	public final void setMaximumPacketSize(int packetSize)
	{
		// The size feeds a BufferedInputStream and a socket send buffer, and both reject sizes of
		// zero or less. Defaulting to 1024 keeps them valid.
		this.maximumPacketSize = (packetSize > 0 ? packetSize : DEFAULT_PACKET_SIZE);
	}

	/**
	 * Sets port
	 * 
	 * @param port
	 *            port to communicate with
	 * 
	 * @throws IllegalArguementException
	 *             if an arguement is of a type that is illegal or unexpected
	 */
	private final void setPort(int port)
	{

		//Local variables
		String methodName = " setPort(int)";

		//Validate the port
		ValidationUtilities.validatePort(this.getClass(), methodName, port);

		//Set the port
		this.port = port;

	}

	/**
	 * Caches other output stream this stream's bytes, flushing to the server
	 * when necessary
	 * 
	 * @param value
	 *            byte value
	 * 
	 * @throws IOException
	 *             if an I/O error occurs (normally, when caching to a file)
	 */
	@Override
	public final void write(int value) throws IOException
	{

		//Local variables: only the low eight bits are kept, as OutputStream requires
		byte[] bytes = new byte[]
		{
			(byte) value
		};

		//Write the integer as a byte array
		this.write(bytes, 0, 1);

	}

	/**
	 * Caches other output stream this stream's bytes, flushing to the server
	 * when necessary
	 * 
	 * @param bytes
	 *            byte collection
	 * 
	 * @throws IOException
	 *             if an I/O error occurs (normally, when caching to a file)
	 */
	@Override
	public final void write(byte[] bytes) throws IOException
	{

		//Is the collection empty?
		if (!CollectionUtilities.isNullOrEmpty(bytes))
		{

			//Write all of the collection
			this.write(bytes, 0, bytes.length);

		}

	}

	/**
	 * Caches other output stream this stream's bytes, flushing to the server
	 * when necessary
	 * 
	 * @param bytes
	 *            byte buffer
	 * @param offset
	 *            offset in the byte buffer
	 * @param length
	 *            length of bytes to read
	 * 
	 * @throws IOException
	 *             if an I/O error occurs (normally, when caching to a file)
	 */
	@Override
	public final void write(byte[] bytes, int offset, int length) throws IOException
	{

		//If the buffer array is not empty, then we can copy it
		if (!CollectionUtilities.isNullOrEmpty(bytes))
		{

			//Get the buffer
			ByteArrayOutputStream internalBuffer = this.getBuffer();

			//Copy data only if there is a buffer
			if (internalBuffer != null)
			{

				//Local variables
				byte[] internalBytes = IOUtilities.getBytes(internalBuffer);

				//Get the length of the current buffer size -- plus the wrote bytes
				long size = (long) internalBytes.length + length;

				//Decide whether or not to write to a buffer
				if (size <= this.MAXIMUM_BUFFER_SIZE)
				{

					//Write the bytes to the buffer
					internalBuffer.write(bytes, offset, length);

				}
				else
				{

					//Flush the buffer into a file, and clear the buffer
					//
					//NOTE: This is the heart of this buffering/throttling function
					this.getBufferFile(internalBuffer);

					//Keep the new bytes in the fresh buffer
					this.getBuffer().write(bytes, offset, length);

				}

			}

		}

	}

}
