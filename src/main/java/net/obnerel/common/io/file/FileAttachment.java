package net.obnerel.common.io.file;

import net.obnerel.common.io.Attachment;

/**
 * The interface representing a file attachment mechanism for retrieving a file input stream. 
 */
public interface FileAttachment
  extends Attachment
{

  /**
   * Gets this <code>FileInfo</code> for this attachment.
   * 
   * @return Returns the <code>FileInfo</code> for this attachment.
   */
  public FileInfo getFileInfo();

} // FileAttachment
