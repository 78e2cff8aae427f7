package net.obnerel.common.io.file;

import java.io.Serializable;

/**
 * Represents a file <code>Event</code> that occurred.
 */
public final class FileEvent
  implements Serializable 
{
  
  /**
   * The serial version UID.
   */
  static final long serialVersionUID = 1;

  /**
   * The filename for the file that has changed.
   */
  private String filename = null;
  
  /**
   * The change type for the file that changed.
   */
  private FileEventType fileEventType = null;
  
  /**
   * The information for the old file that was changed.
   */
  private FileInfo oldFileInfo = null;
  
  /**
   * The information for the new file that was changed.
   */
  private FileInfo newFileInfo = null;
  
  /**
   * Default constructor.
   */
  public FileEvent()
  {
  } // FileEvent()
  
  /**
   * Specifies the new file, old <code>FileInfo</code>, the new <code>FileInfo</code>, 
   * and the change type.
   * 
   * @param filename The filename for the new file.
   * @param fileEventType The event type event.
   * @param newFileInfo The new information for the file.
   * @param oldFileInfo The old information for the file.
   */
  public FileEvent(String filename,
                   FileEventType fileEventType,
                   FileInfo newFileInfo,
                   FileInfo oldFileInfo)
  {
    
    // Note the argument order: the new info comes before the old, the reverse of
    // Common.getFileEvent's parameters. The type may be null when no difference was found.
    super();
    
    setFilename(filename);
    setFileEventType(fileEventType);
    setNewFileInfo(newFileInfo);
    setOldFileInfo(oldFileInfo);
    
  } // FileEvent(String, FileEventType, FileInfo, FileInfo)

  /**
   * Gets the file event type.
   * 
   * @return Returns the file event type.
   */
  public final FileEventType getFileEventType()
  {
    // Null when the default constructor was used, or when Common.getFileEvent found no changed
    // attribute.
    return this.fileEventType;
  } // getFileEventType()
  
  /**
   * Gets the filename.
   * 
   * @return Returns the filename.
   */
  public final String getFilename()
  {
    return this.filename;
  } // getFilename()
  
  /**
   * Gets the new file information.
   * 
   * @return Returns the new file information.
   */
  public final FileInfo getNewFileInfo()
  {
    // Both snapshots are stored by reference as given, so a listener can compare the old values
    // with the new.
    return this.newFileInfo;
  } // getNewFileInfo()
  
  /**
   * Gets the old file information.
   * 
   * @return Returns the old file information.
   */
  public final FileInfo getOldFileInfo()
  {
    return this.oldFileInfo;
  } // getOldFileInfo()
  
  /**
   * Sets the file event type.
   * 
   * @param value The file event type.
   */
  public final void setFileEventType(FileEventType value)
  {
    this.fileEventType = value;
  } // setFileEventType(FileEventType)
  
  /**
   * Sets the filename.
   * 
   * @param value The filename.
   */
  public final void setFilename(String value)
  {
    this.filename = value;
  } // setFilename(String)
  
  /**
   * Sets the new file information.
   * 
   * @param value The new file information.
   */
  public final void setNewFileInfo(FileInfo value)
  {
    this.newFileInfo = value;
  } // setNewFileInfo(FileInfo)
  
  /**
   * Sets the old file information.
   * 
   * @param value The old file information.
   */
  public final void setOldFileInfo(FileInfo value)
  {
    this.oldFileInfo = value;
  } // setOldFileInfo(FileInfo)
  
} // FileEvent
