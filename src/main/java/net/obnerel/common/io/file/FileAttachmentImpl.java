package net.obnerel.common.io.file;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Implementation of the <code>FileAttachment</code>.
 */
public final class FileAttachmentImpl
  implements FileAttachment, 
             Serializable
{

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The <code>FileInfo</code> to get the input stream from.
   */
  private FileInfo fileInfo = null;
  
  /**
   * @see net.obnerel.common.io.file.FileAttachment#getFileInfo()
   */
  public final FileInfo getFileInfo()
  {
    // The FileInfo stays null until setFileInfo is called. Every accessor passes it to
    // FileUtilities as is.
    return this.fileInfo;
  } // getFileInfo()

  /**
   * @see net.obnerel.common.io.Attachment#getInputStream()
   */
  public final InputStream getInputStream()
  {

    final FileInfo fileInfo = getFileInfo();
    // The stream is not kept by this instance, so the caller is responsible for closing it.
    final FileInputStream returnValue = FileUtilities.getFileInputStream(fileInfo);
    
    return returnValue;
    
  } // getInputStream()
  
  /**
   * @see net.obnerel.common.io.Attachment#getName()
   */
  public final String getName()
  {
    
    final FileInfo fileInfo = getFileInfo();
    final String returnValue = FileUtilities.getFileName(fileInfo);
    
    return returnValue;
    
  } // getName()
  
  /**
   * @see net.obnerel.common.io.Attachment#getSize()
   */
  public final Long getSize()
  {
    
    final FileInfo fileInfo = getFileInfo();
    final long size = FileUtilities.getFileLength(fileInfo);
    final Long returnValue = new Long(size);
    
    return returnValue;
    
  } // getSize()

  /**
   * Sets the <code>FileInfo</code> for this attachment.
   * 
   * @param value The <code>FileInfo</code> for this attachment.
   */
  public final void setFileInfo(FileInfo value)
  {
    this.fileInfo = value;
  } // setFileInfo(FileInfo)

} // FileAttachmentImpl
