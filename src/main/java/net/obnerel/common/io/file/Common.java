package net.obnerel.common.io.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import net.obnerel.common.BooleanUtilities;
import net.obnerel.common.CalendarUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.MathUtilities;
import net.obnerel.common.io.Constants;
import net.obnerel.common.thread.StoppableThread;
import net.obnerel.common.thread.ThreadUtilities;
import net.obnerel.util.StringUtil;

/**
 * Contains common functions shared among this package.
 */
final class Common
  implements Constants
{

  /**
   * The default sleep time for a thread.
   */
  private static final long DEFAULT_SLEEP_TIME = 20000; // 20 seconds.
  
  /**
   * The file monitor that monitors for file changes and notifies
   * registered FileListeners.
   */
  private static final FileMonitor FILE_MONITOR = new FileMonitor();

  /**
   * The file monitor thread that monitors for file changes and notifies
   * registered FileListeners.
   */
  private static StoppableThread FILE_MONITOR_STOPPABLE_THREAD = null;
  
  /**
   * Deletes the registered files when they are available.
   */
  private static final FileDeleter FILE_DELETER = new FileDeleter();

  /**
   * The file deleter thread that deletes the registered files.
   */
  private static StoppableThread FILE_DELETER_STOPPABLE_THREAD = null;
  
  /**
   * Adds a FileListener for the specified filename if it exists.
   * 
   * @param filename The filename of a file.
   * @param listener The FileListener to notify when a FileEvent occurs.
   */
  static void addFileListener(String filename,
                              FileListener listener)
  {
    
    // A null or blank filename or a null listener is ignored without error.
    if (StringUtil.isNullOrBlank(filename) == false &&
        listener != null)
    {
      
      // The listener is registered before the thread check, so a monitor started just below
      // already sees it.
      FILE_MONITOR.addListener(filename, listener);
      
      // A monitor thread is started only when none exists or the previous one has stopped.
      // Repeated registrations therefore share one thread, which waits DEFAULT_SLEEP_TIME (20000
      // ms, 20 seconds) between passes.
      if (FILE_MONITOR_STOPPABLE_THREAD == null ||
          (
            FILE_MONITOR_STOPPABLE_THREAD != null &&
            FILE_MONITOR_STOPPABLE_THREAD.isStopped() == true
          )
         )
      {
        
        FILE_MONITOR_STOPPABLE_THREAD = 
          ThreadUtilities.getStoppableThread("FileMonitor", 
                                             FILE_MONITOR, 
                                             DEFAULT_SLEEP_TIME,
                                             FILE_MONITOR);
        
      }
      
    }
    
    return;
    
  } // addFileListener(String, FileListener)

  /**
   * Determines if the content attributes of two FileInfos are different.
   * 
   * @param value1 The first FileInfo.
   * @param value2 The second FileInfo.
   * @return Returns true if the last modified Calendars or the Long length values are different.
   *          Returns false otherwise.
   */
  private static boolean changedFileContent(FileInfo value1, FileInfo value2)
  {
    
    // Either a different last-modified time or a different length counts as a content change. For
    // a directory the length is its child count, so adding or removing a child counts too.
    final boolean returnValue =  
      CalendarUtilities.isEqual(value1.getLastModified(), value2.getLastModified()) == false ||
      MathUtilities.isEqual(value1.getLength(), value2.getLength()) == false; 
    
    return returnValue;
    
  } // changedFileContent(FileInfo, FileInfo)

  /**
   * Checks to see if a file creation event occurred.
   * 
   * @param oldFileInfo The file information that was previously tracked.
   * @param newFileInfo The latest file information to compare the old file information to.
   * @return Returns true if a file creation event is detected.
   *          Returns false otherwise.
   */
  private final static boolean changedFileCreated(FileInfo oldFileInfo,
                                                  FileInfo newFileInfo)
  {
    
    final boolean returnValue = 
      BooleanUtilities.isFalse(oldFileInfo.exists()) &&
        BooleanUtilities.isTrue(newFileInfo.exists()); 
      
    return returnValue;
    
  } // changedFileCreated(FileInfo, FileInfo)

  /**
   * Checks to see if a file deletion event occurred.
   * 
   * @param oldFileInfo The file information that was previously tracked.
   * @param newFileInfo The latest file information to compare the old file information to.
   * @return Returns true if a file deletion event is detected.
   *          Returns false otherwise.
   */
  private final static boolean changedFileDeleted(FileInfo oldFileInfo,
                                                  FileInfo newFileInfo)
  {
    
    final boolean returnValue = 
      BooleanUtilities.isTrue(oldFileInfo.exists()) &&
        BooleanUtilities.isFalse(newFileInfo.exists()); 
      
    return returnValue;
    
  } // changedFileDeleted(FileInfo, FileInfo)

  /**
   * Determines if the the two FileInfos are of different file types (directory or file).
   * 
   * @param value1 The first FileInfo.
   * @param value2 The second FileInfo.
   * @return Returns true if the files are of different types.
   *          Returns false otherwise.
   */
  private static boolean changedFileType(FileInfo value1, FileInfo value2)
  {
    
    final boolean returnValue = BooleanUtilities.isEqual(value1.isDirectory(), value2.isDirectory()) == false;
      
    return returnValue;
    
  } // changedFileType(FileInfo, FileInfo)

  /**
   * Determines if the read/write permissions of two FileInfos are different.
   * 
   * @param value1 The first FileInfo.
   * @param value2 The second FileInfo.
   * @return Returns true if either read or write permissions are different.
   *          Returns false otherwise.
   */
  private static boolean changedFilePermissions(FileInfo value1, FileInfo value2)
  {
    
    final boolean returnValue =  
      BooleanUtilities.isEqual(value1.canRead(), value2.canRead()) == false ||
      BooleanUtilities.isEqual(value1.canWrite(), value2.canWrite()) == false; 
    
    return returnValue;
    
  } // changedFilePermissions(FileInfo, FileInfo)

  /**
   * Determines if the hidden status of two FileInfos is different.
   * 
   * @param value1 The first FileInfo.
   * @param value2 The second FileInfo.
   * @return Returns true if the hidden status is different.
   *          Returns false otherwise.
   */
  private static boolean changedFileVisibility(FileInfo value1, FileInfo value2)
  {
    
    final boolean returnValue =  
      BooleanUtilities.isEqual(value1.isHidden(), value2.isHidden()) == false;
      
    return returnValue;
    
  } // changedFileVisibility(FileInfo, FileInfo)

  /**
   * Deletes the file when it is available.
   * 
   * @param filename The filename of a file to delete.
   */
  static void deleteWhenAvailable(String filename)
  {
    
    // This follows the same pattern as addFileListener: register first, then start a deleter
    // thread only if none exists or the last one stopped.
    if (StringUtil.isNullOrBlank(filename) == false)
    {
      
      FILE_DELETER.addFilename(filename);
      
      if (FILE_DELETER_STOPPABLE_THREAD == null ||
          (
            FILE_DELETER_STOPPABLE_THREAD != null &&
            FILE_DELETER_STOPPABLE_THREAD.isStopped() == true
          )
         )
      {
        
        FILE_DELETER_STOPPABLE_THREAD = 
          ThreadUtilities.getStoppableThread("FileDeleter", 
                                             FILE_DELETER, 
                                             DEFAULT_SLEEP_TIME,
                                             FILE_DELETER);
        
      }
      
    }
    
    return;
    
  } // deleteWhenAvailable(String)

  /**
   * Gets the FileEvent for the specified filename, new FileInfo, and old FileInfo.
   * 
   * @param filename The file's name that generated the FileEvent.
   * @param newFileInfo The new FileInfo object generated from the filename.
   * @param oldFileInfo The FileInfo for the filename used for comparison.
   * @return Returns the FileEvent.
   */
  static FileEvent getFileEvent(String filename, 
                                FileInfo newFileInfo,
                                FileInfo oldFileInfo)
  {

    FileEvent returnValue = null;
    
    // Returns null unless the filename and both infos are given.
    if (StringUtil.isNullOrBlank(filename) == false &&
        newFileInfo != null &&
        oldFileInfo != null)
    {
    
      FileEventType type = null;
      
      // The first matching test wins, so the order matters. Creation and deletion come first
      // because a missing file keeps the default false permissions. A newly created file would
      // otherwise also look like a permission change.
      if (changedFileCreated(oldFileInfo, newFileInfo) == true)
      {
        type = FileEventType.CREATED;
      }
      else
      if (changedFileDeleted(oldFileInfo, newFileInfo) == true)
      {
        type = FileEventType.DELETED;
      }
      else
      if (changedFilePermissions(oldFileInfo, newFileInfo) == true)
      {
        type = FileEventType.MODIFIED_PERMISSIONS;
      }
      else
      if (changedFileType(oldFileInfo, newFileInfo) == true)
      {
        type = FileEventType.MODIFIED_TYPE;
      }
      else
      if (changedFileVisibility(oldFileInfo, newFileInfo) == true)
      {
        type = FileEventType.MODIFIED_VISIBILITY;
      }
      else
      if (changedFileContent(oldFileInfo, newFileInfo) == true)
      {
        type = FileEventType.MODIFIED_CONTENT;
      }
      
      // An event is returned even when no attribute differs, and its type is then null.
      returnValue =
        new FileEvent(filename,
                      type,
                      newFileInfo,
                      oldFileInfo);
      
    }
    
    return returnValue;
    
  } // getFileEvent(String, FileInfo, FileInfo)
  
  /**
   * Determines a FileInfo object for the filename based upon the filename.
   * 
   * @param filename The filename to get the FileInfo for.
   * @return Returns the FileInfo object for the filename.
   */
  static FileInfo getFileInfo(String filename)
  {

    FileInfo returnValue = null;
    
    if (StringUtil.isNullOrBlank(filename) == false)
    {
     
      // The path is normalized before it is stored, so infos taken for the same file compare equal
      // by path.
      filename = IOUtilities.getNormalizedPath(filename);
      returnValue = new FileInfo();
      
      Boolean valueBoolean = null;
      Calendar valueCalendar = null;
      List valueList = null;
      Long valueLong = null;
      
      final File file = new File(filename);
      
      returnValue.setPath(filename);
      
      valueBoolean = new Boolean(file.exists());
      returnValue.setExists(valueBoolean);

      // For a missing file only path and exists are set; all other fields keep FileInfo's
      // defaults.
      if (valueBoolean.booleanValue() == true)
      {
      
        valueBoolean = new Boolean(file.canRead());
        returnValue.setCanRead(valueBoolean);
        
        // For an unreadable file only exists and canRead are recorded; writability, visibility,
        // type, time and length keep their defaults.
        if (valueBoolean.booleanValue() == true)
        {
          
          valueBoolean = new Boolean(file.canWrite());
          returnValue.setCanWrite(valueBoolean);

          valueBoolean = new Boolean(file.isHidden());
          returnValue.setIsHidden(valueBoolean);
          
          final boolean isDirectory = file.isDirectory(); 
          
          valueBoolean = new Boolean(isDirectory);
          returnValue.setIsDirectory(valueBoolean);
          
          valueCalendar = CalendarUtilities.getCalendar(file.lastModified());
          returnValue.setLastModified(valueCalendar);

          // For a regular file the length is the byte count from File.length.
          if (isDirectory == false)
          {
            
            valueLong = new Long(file.length());
            
          }
          else
          {
            
            // For a directory the length is the number of children.
            valueList = IOUtilities.getChildDirectories(file);
            returnValue.setChildren(valueList);
            valueLong = new Long(valueList.size());
            
          }
          
          returnValue.setLength(valueLong);
          
        }
        
      }
     
    }
    
    return returnValue;
    
  } // getFileInfo(String)

  /**
   * Gets the TextReaderState based upon the specified TextReaderState.
   * 
   * @param textReaderState The TextReaderState to copy.
   * @param bufferedReader The BufferedReader to read from to copy the TextReaderState.
   * @return Returns a copy of the TextReaderState.
   * @throws IOException Thrown if an I/O exception occurs.
   */
  static TextReaderState getTextReaderState(TextReaderState textReaderState, 
                                            BufferedReader bufferedReader) throws IOException
  {

    TextReaderState returnValue = null;
    
    if (bufferedReader != null)
    {
      
      // A state that is already complete is returned unchanged, and nothing is read.
      if (isComplete(textReaderState) == true)
      {
        
        returnValue = textReaderState;
        
      }
      else
      {
        
        // Each call reads exactly one line and adds to the counters of the prior state. A null
        // state starts every counter, and the total size, at zero.
        Long totalBytesSize = 
          textReaderState != null &&
          textReaderState.getTotalBytesSize() != null
          ?
          textReaderState.getTotalBytesSize() : new Long(0);
          
        long totalCharactersRead = 
          textReaderState != null
          ?
          MathUtilities.getPrimitiveLong(textReaderState.getTotalCharactersRead(), 0) : 0;
          
        long totalBytesRead = 
          textReaderState != null
          ?
          MathUtilities.getPrimitiveLong(textReaderState.getTotalBytesRead(), 0) : 0;
          
        long currentLineNumber = 
          textReaderState != null
          ?
          MathUtilities.getPrimitiveLong(textReaderState.getCurrentLineNumber(), 0) : 0;
        
        // At end of stream readLine returns null. The counters then stay as they were, and the new
        // state carries a null line text.
        final String currentLineText = bufferedReader.readLine();
        
        if (currentLineText != null)
        {
          
          // Bytes are counted in the platform default charset, and the line terminator is not
          // counted. For example, "abc\r\n" adds 3 bytes and 3 characters; with a UTF-8 default,
          // "é" adds 2 bytes but 1 character.
          totalBytesRead += currentLineText.getBytes().length;
          totalCharactersRead += currentLineText.length();
          ++currentLineNumber;
          
        }
        
        returnValue = new TextReaderState();
        returnValue.setTotalBytesSize(totalBytesSize);
        returnValue.setTotalCharactersRead(new Long(totalCharactersRead));
        returnValue.setTotalBytesRead(new Long(totalBytesRead));
        returnValue.setCurrentLineNumber(new Long(currentLineNumber));
        returnValue.setCurrentLineText(currentLineText);
        
      }
      
    }
    
    return returnValue;
    
  } // getTextReaderState(TextReaderState, BufferedReader)
  
  /**
   * Determines if the state of a TextReaderState indicates completely reading a file.
   * 
   * @param value The TextReaderState to check.
   * @return Returns true if the state shows the file is completely read through.
   *          Returns false otherwise.
   */
  private static boolean isComplete(TextReaderState value)
  {
    
    final boolean returnValue = 
      value != null &&
      value.getCurrentLineNumber() != null &&
      value.getCurrentLineText() == null;
    
    return returnValue;
    
  } // isComplete(TextReaderState)
  
  /**
   * Determines if the two FileEventTypes are the same type.
   * 
   * @param value1 The first FileEventType.
   * @param value2 The second FileEventType.
   * @return Returns true if the two FileEventTypes are the same type.
   *          Returns false otherwise.
   */
  static boolean isEqual(FileEventType value1,
                         FileEventType value2)
  {
    
    boolean returnValue = false;
    
    // The identity test covers both nulls and the same instance. Two distinct non-null types are
    // equal when their names match.
    if ((value1 == null && value2 == null) ||
         value1 == value2)
    {
      returnValue = true;
    }
    else
    if (value1 != null && value2 != null)
    {
      
      final String valueString1 = value1.toString();
      final String valueString2 = value2.toString();
      
      returnValue = StringUtil.isEqual(valueString1, valueString2);
      
    }
    
    return returnValue;
    
  } // isEqual(FileEventType, FileEventType)
  
  /**
   * Determines if the two FileInfos represent the same information.
   * 
   * @param info1 The first FileInfo.
   * @param info2 The second FileInfo.
   * @return Returns true if all values of the FileInfo are the same.
   *          Returns false otherwise.
   */
  static boolean isEqual(FileInfo info1,
                         FileInfo info2)
  {
    
    boolean returnValue = false;
    
    // One null and one non-null info are unequal. Otherwise the paths must match exactly and no
    // attribute group may differ.
    if ((info1 == null && info2 == null) ||
        info1 == info2)
    {
      
      returnValue = true;
      
    }
    else
    if (info1 != null &&
        info2 != null)
    {

      returnValue = 
        StringUtil.isEqual(info1.getPath(), info2.getPath()) &&
        changedFileCreated(info1, info2) == false &&
        changedFileDeleted(info1, info2) == false && 
        changedFilePermissions(info1, info2) == false &&
        changedFileVisibility(info1, info2) == false && 
        changedFileContent(info1, info2) == false &&
        changedFileType(info1, info2) == false;
      
    }
    
    return returnValue;
    
  } // isEqual(FileInfo, FileInfo)
  
  /**
   * Removes a FileListener for the specified filename and FileListener.
   * 
   * @param filename The filename of a file.
   * @param listener The FileListener to remove from being notified when a FileEvent occurs.
   */
  static void removeFileListener(String filename, FileListener listener)
  {
    
    // Arguments are passed to the monitor as given, without the null checks addFileListener
    // applies.
    FILE_MONITOR.removeListener(filename, listener);
    
    return;
    
  } // removeFileListener(String, FileListener)
  
} // Common
