package net.obnerel.common.io.file;

/**
 * Implementations of this interface are able to "listen" for a FileEvent.
 */
public interface FileListener
{

  /**
   * Notifies this instance of a FileEvent.
   * 
   * @param evt The FileEvent that occurred.
   */
  void notify(FileEvent evt);
  
} // FileListener
