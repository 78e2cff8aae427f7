package net.obnerel.common.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * Implements an <code>OutputStream</code> for a rolling (aka rotating) file.
 */
public final class RollingFileOutputStream
    extends OutputStream
    implements Constants
{

  /**
   * The base filename of the rolling file.
   */
  private String filename;
  
  /**
   * The footer written to a file when it is rolled.
   */
  private Object footer = null;
  
  /**
   * The header written to a new file.
   */
  private Object header = null;
  
  /**
   * The criteria that decides when the file is rolled.
   */
  private RollingFileCriteria criteria = null;
  
  /**
   * Buffers written bytes until the next flush.
   */
  private ByteArrayOutputStream output = new ByteArrayOutputStream();
  
  /**
   * The file currently being written to.
   */
  private File currentFile = null;
  
  /**
   * Constructs an instance of this class.
   * 
   * @param filename The base filename of the rolling file.
   * @param criteria The criteria that decides when the file is rolled.
   * @throws IllegalArguementException Thrown if either argument is null.
   */
  public RollingFileOutputStream(String filename,
                                 RollingFileCriteria criteria )
  {
    
    // Both setters reject bad input, a null or blank filename or a null criteria, so every
    // instance has both. Header and footer stay null until set.
    super();
    
    setFilename(filename);
    setCriteria(criteria);
    
  } // RollingFileOutputStream(String, RollingFileCriteria)

  /**
   * Gets the criteria that decides when the file is rolled.
   * 
   * @return Returns the criteria.
   */
  public final RollingFileCriteria getCriteria()
  {
    return this.criteria;
  } // getCriteria()

  /**
   * Gets the filename for this <code>OutputStream</code>.
   * 
   * @return Returns the filename.
   */
  public final String getFilename()
  {
    return this.filename;
  } // getFilename()

  /**
   * Appends the buffered bytes to the current file, rolling to a new file if needed.
   */
  public final void flush() throws IOException
  {
    // Common.getFile receives the pending bytes together with the current file, header and footer,
    // and returns the file the bytes are appended to.
    final RollingFileCriteria criteria = getCriteria();
    final Object footer = getFooter();
    final Object header = getHeader();
    final String filename = getFilename();
    // Taking the bytes also detaches the buffer, so each written byte goes to at most one flush.
    final byte[] bytes = getBytes();
    File file = getCurrentFile();
    
    file = Common.getFile(criteria, 
                          filename, 
                          header, 
                          footer, 
                          file, 
                          bytes);
    
    // The chosen file is stored before the append, so it is remembered even if the append throws.
    setCurrentFile(file);
    
    IOUtilities.appendToFile(bytes,
                             file);
    
    return;
  } // flush()
  
  /**
   * Gets the buffered bytes and resets the buffer.
   * 
   * @return Returns the buffered bytes.
   * @throws IOException Thrown if an exception occurs gettting the bytes.
   */
  private final byte[] getBytes() throws IOException
  {
    final ByteArrayOutputStream output = getOutput();
    byte[] returnValue = null;
    
    // The field is cleared rather than reset, so the detached buffer belongs to this call alone.
    // The next write gets a fresh buffer from getOutput.
    setOutput(null);
    
    returnValue = IOUtilities.getBytes(output);
    
    return returnValue;
    
  } // getBytes()

  /**
   * Gets the file currently being written to.
   * 
   * @return Returns the current file.
   */
  public final File getCurrentFile()
  {
    return this.currentFile;
  } // getCurrentFile()

  /**
   * Gets the footer for this instance.
   * 
   * @return Returns the footer, if it exists.
   */
  public final Object getFooter()
  {
    return this.footer;
  } // getFooter()

  /**
   * Gets the header for this instance.
   * 
   * @return Returns the header, if it exists.
   */
  public final Object getHeader()
  {
    return this.header;
  } // getHeader()

  /**
   * Gets the buffer, creating a new one if needed.
   * 
   * @return Returns the buffer.
   */
  private final ByteArrayOutputStream getOutput()
  {
    
    // The buffer is recreated on demand because getBytes sets the field to null on every flush.
    if (this.output == null)
    {
      this.output = new ByteArrayOutputStream();
    }
    
    return this.output;
    
  } // getOutput()
  
  /**
   * Sets the criteria that decides when the file is rolled.
   * 
   * @param value The criteria.
   * @throws IllegalArguementException Thrown if <code>value</code> is null.
   */
  public final void setCriteria(RollingFileCriteria value)
  {
   
    if (value == null)
    {
      
      final String methodName = " setCriteria(RollingFileCritieria)";
      final String message = "RollingFileCritieria cannot be null.";
      
      ValidationUtilities.throwIllegalArguementException(getClass(), 
                                                         methodName, 
                                                         message);
      
    }
    
    this.criteria = value;
    
    return;
    
  } // setCriteria(RollingFileCritieria)
  
  /**
   * Sets the file currently being written to.
   * 
   * @param value The current file.
   */
  private final void setCurrentFile(File value)
  {
    this.currentFile = value;
  } // setCurrentFile(File)
  
  /**
   * Sets the base filename.
   * 
   * @param value The filename.
   * @throws IllegalArguementException Thrown if <code>value</code> is null or blank.
   */
  private final void setFilename(String value)
  {
    
    if (StringUtil.isNullOrBlank(value) == true)
    {
      
      final String methodName = " setFilename(String)";
      final String message = "String cannot be null or blank.";
      
      ValidationUtilities.throwIllegalArguementException(getClass(), 
                                                         methodName, 
                                                         message);
      
    }
    
    this.filename = value;
    
    return;
    
  } // setFilename()

  /**
   * Sets the footer for this instance.
   * 
   * @param value The footer.
   */
  public final void setFooter(Object value)
  {
    this.footer = value;
    return;
  } // setFooter(Object)

  /**
   * Sets the header for this instance.
   * 
   * @param value The header.
   */
  public final void setHeader(Object value)
  {
    this.header = value;
    return;
  } // setHeader(Object)

  /**
   * Sets the buffer.
   * 
   * @param value The buffer.
   */
  private final void setOutput(ByteArrayOutputStream value)
  {
    this.output = value;
  } // setOutput(ByteArrayOutputStream)

  /**
   * @see java.io.OutputStream#write(int)
   */
  public final void write(int value) throws IOException
  {
    
    // Only the low eight bits are kept, as OutputStream requires. For example, 321 (0x141) is
    // written as 65 (0x41).
    final byte[   ] bytes = new byte[ 1 ];
    
    bytes[ 0 ] = (byte)value;
    
    write(bytes, 0, 1);
    
    return;
    
  } // write(int)
  
  /**
   * @see java.io.OutputStream#write(byte[], int, int)
   */
  public final void write(byte[] bytes, int offset, int length) throws IOException
  {

    // Writes only fill the in-memory buffer. Nothing reaches a file until flush is called.
    final OutputStream output = getOutput();
    
    IOUtilities.writeToOutputStream(bytes,
                                    offset,
                                    length, 
                                    output, 
                                    false);
    
    return;
    
  } // write(byte[], int, int)
  
  /**
   * Flushes any buffered bytes to the current file before closing.
   * 
   * @see java.io.OutputStream#close()
   */
  public final void close() throws IOException
  {
    flush();
    return;
  } // close()
  
} // RollingFileOutputStream
