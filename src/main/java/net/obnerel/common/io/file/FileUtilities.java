package net.obnerel.common.io.file;

import java.io.File;
import java.io.FileInputStream;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.io.Attachment;

/**
 * Static entry points that delegate to Common for listeners, deletion and file information.
 */
public final class FileUtilities {

    /*
        This method adds a FileListener for either a specific file or
      a directory. The FileListener is informed of a file creation, deletion,
      or modification, in the case of a file, or of a files within a directory
      being created, deleted, or modified.
    */
    public static void addFileListener (
        String filename, 
        FileListener listener) {

        Common.addFileListener (filename, listener);
    }


    /*
        This method will delete a file only after it becomes available to be 
      written to.
     */
    public static void deleteWhenAvailable (
        File file) {
        // The File is reduced to its full path and handled like the String overload.
        String filename = IOUtilities.getNormalizedPath (file);
        deleteWhenAvailable (filename);
    }



    /*
        This method will delete a file only after it becomes available to be 
      written to.
     */
    public static void deleteWhenAvailable (
        String filename) {

        Common.deleteWhenAvailable (filename);
    }



    /*
        This method will return attachment for a given File.
     */
    public static Attachment getAttachment (
        File value) {

        // Gives null when no file information is found for the file.
        FileInfo fileInfo = getFileInfo (value);
        Attachment returnValue = getAttachment (fileInfo);

        return returnValue;
    }



    /*
        This method will return attachment for a given FileInfo, if the
      FileInfo is not null.
     */
    public static Attachment getAttachment (
        FileInfo value) {

        // A null FileInfo gives a null attachment rather than an empty one.
        FileAttachmentImpl returnValue = null;

        if (value != null) {
            returnValue = new FileAttachmentImpl ();
            returnValue.setFileInfo (value);
        }

        return returnValue;
    }




    /*
        This method returns attachment for a given file path, or null if 
      no file information is found for it.
     */
    public static Attachment getAttachmentByFilePath (
        String filepath) {

        FileInfo fileInfo = getFileInfo (filepath);
        Attachment returnValue = getAttachment (fileInfo);

        return returnValue;
    }



    /*
        This method returns file information for a file, using its
      normalized path.
     */
    public static FileInfo getFileInfo (
        File file) {
        // The normalized path is used so that lookups by File and by an equivalent path string
        // agree.
        String filename = IOUtilities.getNormalizedPath (file);
        FileInfo returnValue = getFileInfo (filename);

        return returnValue;
    }



    public static FileInfo getFileInfo (
        String filename) {

        FileInfo returnValue = Common.getFileInfo (filename);

        return returnValue;
    }



    // This method returns a fileInfo's length, but it is zero if the given file info
    // or its length is null.
    public static long getFileLength (
        FileInfo value) {

        // A missing length reads as 0, so a result of 0 cannot tell an empty file from an unknown
        // length.
        Long length = value != null ? value.getLength () : null;
        long returnValue = length != null ? length.longValue () : 0;

        return returnValue;
    }



    // This method returns a fileInfo's file name, but it is null if the given file info
    // is null or the name cannot be determined.
    public static String getFileName (
        FileInfo value) {
        String filepath = value != null ? getFilePath (value) : null;
        String returnValue = null;

        if (filepath != null) {

            // Any Throwable while extracting the name is swallowed, and the result stays null.
            try {
                returnValue = IOUtilities.getFilename (filepath);
            }
            catch (Throwable t) {
            }
        }

        return returnValue;
    }



    // This method returns a fileInfo's file path, but it is null if the given file info
    // is null.
    public static String getFilePath (
        FileInfo value) {
        String returnValue = value != null ? value.getPath () : null;
        return returnValue;
    }



    // This method returns a fileInfo's input stream, or null if the given file info
    // is null.
    public static FileInputStream getFileInputStream (
        FileInfo value) {
        // The caller owns the returned stream and must close it.
        FileInputStream returnValue =
            value != null ?
                IOUtilities.getFileInputStreamByPath (value.getPath ()) :
                null;

        return returnValue;
    }



    /*
        This method removes a FileListener for either a specific file or
      a directory.
    */
    public static void removeFileListener (
        String filename, 
        FileListener listener) {

        Common.removeFileListener (filename, listener);
    }

}

/* end class FileUtilities */
