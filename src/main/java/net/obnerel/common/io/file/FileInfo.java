package net.obnerel.common.io.file;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Provides information about a file such as its paths, permissions, and size.
 */
public class FileInfo
  implements Serializable 
{

  /**
   * The serial version UID.
   */
  static final long serialVersionUID = 1L;
  
  /**
   * If this file is readable.
   */
  private Boolean canRead = new Boolean(false);

  /**
   * If this file is writeable.
   */
  private Boolean canWrite = new Boolean(false);
  
  /**
   * The children files of this directory if this file is a directory.
   */
  private List children = null;
  
  /**
   * If this file exists.
   */
  private Boolean exists = new Boolean(false);

  /**
   * If this file is a directory.
   */
  private Boolean isDirectory = new Boolean(false);
  
  /**
   * If this file is hidden.
   */
  private Boolean isHidden = new Boolean(false);
  
  /**
   * The last modified date and time of this file.
   */
  private Calendar lastModified = null;
  
  /**
   * The length of the file if this file is not a directory.
   * Otherwise, the length is the number of files in the directory. 
   */
  private Long length = new Long(0);
  
  /**
   * The path to this file.
   */
  private String path = null;
  
  /**
   * Determines if the file is readable.
   * 
   * @return Returns true if the file is readable. Returns false otherwise. If null, unknown.
   */
  public final Boolean canRead()
  {
    // All Boolean attributes default to false rather than null. getFileInfo leaves them at these
    // defaults for a missing or unreadable file, so such a file reads as not readable, not
    // writable, not hidden and not a directory.
    return this.canRead;
  } // canRead()
  
  /**
   * Determines if the file can be written to.
   * 
   * @return Returns true if the file can be written to. 
   *          Returns false otherwise. If null, unknown. 
   */
  public final Boolean canWrite()
  {
    return this.canWrite;
  } // canWrite()
  
  /**
   * Determines if the file exists.
   * 
   * @return Returns true if the file exists. Returns false otherwise. If null, unknown.
   */
  public final Boolean exists()
  {
    // Defaults to false, so a FileInfo built without setExists describes a missing file.
    return this.exists;
  } // exists()
  
  /**
   * Determines if another object is the FileInfo and it is equivalent to this instance.
   * 
   * @param value The other object to compare to this instance.
   * @return Returns true if the other value is an equivalent FileInfo.
   *  Returns false otherwise. 
   */
  public final boolean equals(Object value)
  {

    // Any argument that is not a FileInfo becomes null, and Common.isEqual treats that as unequal
    // because this instance is never null.
    final FileInfo fileInfo = value != null && value instanceof FileInfo ? (FileInfo)value : null;
    final boolean returnValue = Common.isEqual(this, fileInfo);
    
    return returnValue;
    
  } // equals(Object)
  
  /**
   * Gets a hash code consistent with equals, based on the path.
   * 
   * @return The hash code of this instance.
   */
  public final int hashCode()
  {
    return this.path == null ? 0 : this.path.hashCode();
  } // hashCode()
  
  /**
   * Get the children of this directory.
   * 
   * @return The children of this directory if this FileInfo represents a directory. 
   *          Returns null otherwise.
   */
  public final List getChildren()
  {
    // Set by getFileInfo only for a readable directory. It stays null for a regular file, a
    // missing path or an unreadable one.
    return this.children;
  } // getChildren()
  
  /**
   * Get the calendar date time for the last modified date time.
   * 
   * @return The last modified Calendar object. If null, unknown.
   */
  public final Calendar getLastModified()
  {
    // Null when the file is missing or unreadable, because getFileInfo reads the time only for a
    // readable file.
    return this.lastModified;
  } // getLastModified()
  
  /**
   * Get the length of the file.
   * 
   * @return The length of the file. If null, unknown.
   */
  public final Long getLength()
  {
    // Defaults to 0. For a directory, getFileInfo stores the size of the list from
    // IOUtilities.getChildDirectories, so one more entry there raises the length by one.
    return this.length;
  } // getLength()
  
  /**
   * Get the path for this file.
   * 
   * @return The path of the file. If null, unknown.
   */
  public final String getPath()
  {
    // Holds the normalized path when built by getFileInfo. Common.isEqual compares it exactly,
    // case included.
    return this.path;
  } // getPath()
  
  /**
   * Determines if this instance represents a directory.
   * 
   * @return Returns true if this instance represents a directory. Otherwise, returns false. 
   *          If null, unknown.
   */
  public final Boolean isDirectory()
  {
    return this.isDirectory;
  } // isDirectory()
  
  /**
   * Determines if this file is marked as hidden. This means that the file will not
   * display in a standard directory listing.
   * 
   * @return Returns true if this file is marked as hidden. Otherwise, returns false. 
   *          If null, unknown.
   */
  public final Boolean isHidden()
  {
    return this.isHidden;
  } // isHidden()
  
  /**
   * Sets whether the file is readable.
   * 
   * @param canRead Set to true if the file is readable.
   */
  public final void setCanRead(Boolean canRead)
  {
    this.canRead = canRead;
  } // setCanRead(Boolean)
  
  /**
   * Sets whether the file is writeable.
   * 
   * @param canWrite Set to true if the file is writeable.
   */
  public final void setCanWrite(Boolean canWrite)
  {
    this.canWrite = canWrite;
  } // setCanWrite(Boolean)
  
  /**
   * Sets the children for a directory.
   * 
   * @param children The children of the FileInfo directory.
   */
  public final void setChildren(List children)
  {
    this.children = children;
  } // setChildren(List)
  
  /**
   * Sets whether the file exists.
   * 
   * @param exists Set to true if the file exists.
   */
  public final void setExists(Boolean exists)
  {
    this.exists = exists;
  } // setExists(Boolean)
  
  /**
   * Sets whether the file is a directory.
   * 
   * @param isDirectory Set to true if the file is a directory.
   */
  public final void setIsDirectory(Boolean isDirectory)
  {
    this.isDirectory = isDirectory;
  } // setIsDirectory(Boolean)
  
  /**
   * Sets whether the file is hidden.
   * 
   * @param isHidden Set to true if the file is hidden.
   */
  public final void setIsHidden(Boolean isHidden)
  {
    this.isHidden = isHidden;
  } // setIsHidden(Boolean)
  
  /**
   * Sets the last modified Calendar.
   * 
   * @param lastModified The last modified Calendar.
   */
  public final void setLastModified(Calendar lastModified)
  {
    this.lastModified = lastModified;
  } // setLastModified(Calendar)
  
  /**
   * Sets the length of the file.
   * 
   * @param length The length of the file.
   */
  public final void setLength(Long length)
  {
    this.length = length;
  } // setLength(Long)
  
  /**
   * Sets the path of the file.
   * 
   * @param path The path of the file.
   */
  public final void setPath(String path)
  {
    this.path = path;
  } // setPath(String)
  
} // FileInfo
