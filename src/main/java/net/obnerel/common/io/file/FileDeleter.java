package net.obnerel.common.io.file;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.thread.Stoppable;
import net.obnerel.common.thread.StoppableCriteria;
import net.obnerel.util.StringUtil;

/**
 * A thread class which tracks which files to delete.
 */
class FileDeleter
  implements Runnable, 
             Stoppable,
             StoppableCriteria 
{

  /**
   * The normalized filenames of the files still to delete.
   */
  final List filesToDelete = new ArrayList();
  
  /**
   * Whether a deletion pass is currently running.
   */
  boolean isRunning = false;
  
  /**
   * Whether the current deletion pass should stop.
   */
  boolean stop = false;
  
  /**
   * Registers a file to delete.
   * 
   * @param filename The filename of the file to delete.
   */
  public final void addFilename(String filename)
  {
    
    // Duplicates are not filtered, so the same normalized name can be registered more than once.
    filename = IOUtilities.getNormalizedPath(filename);
    
    if (StringUtil.isNullOrBlank(filename) == false)
    {
      filesToDelete.add(filename);
    }
    
    return;
    
  } // addFilename(String)

  /**
   * Determines if there are no more files to delete.
   * 
   * @return Returns true if no files remain to delete.
   */
  public final boolean getStop()
  {
    // Reports true once no filenames remain registered.
    final boolean returnValue = filesToDelete.isEmpty();
    return returnValue;
  } // getStop()
  
  /**
   * @see net.obnerel.common.thread.Stoppable#isStopped()
   */
  public final boolean isStopped()
  {
    return !this.isRunning;
  } // isStopped()
  
  /**
   * Tries to delete each registered file. Files that could not be deleted
   * stay registered for the next pass.
   */
  public final void run()
  {
    
    // The flag keeps a second call from starting a pass while one is still in progress.
    if (this.isRunning == false)
    {
      
      this.isRunning = true;
      
      // The pass iterates a copy, so filenames added while it runs neither disturb the iteration
      // nor are tried until the next pass.
      final List list = new ArrayList();
      
      list.addAll(this.filesToDelete);
      
      final Iterator iterator = CollectionUtilities.getIterator(new ArrayList(list));
      
      // A stop request ends the loop before the next filename is taken.
      while (iterator.hasNext() == true &&
             this.stop == false)
      {
          
        final String filename = (String)iterator.next();

        // A failure on one file is swallowed so the rest of the pass still runs.
        try
        {
        
          boolean remove = false;
          
          if (IOUtilities.delete(filename) == true)
          {
            if (IOUtilities.fileExists(filename) == true)
            {
              remove = true;
            }
          }
          else
          {
            remove = true;
          }
          
          // Entries left in the list are removed from the files to delete.
          if (remove == true)
          {
            list.remove(filename);
          }
          
        }
        catch (Throwable throwable)
        {
          list.remove(filename);
        }
        
      }
      
      while (iterator.hasNext() == true)
      {
        list.remove(iterator.next());
      }
      
      System.gc();
      
      this.filesToDelete.removeAll(list);
      
      this.isRunning = false;
      
    }
    
    return;
    
  } // run()
  
  /**
   * Sets whether the current deletion pass should stop.
   * 
   * @param value Set to true to stop.
   */
  public final void setStop(boolean value)
  {
    
    this.stop = value;
    
  } // setStop(boolean)
  
} // FileDeleter
