package net.obnerel.common.java;

import java.io.File;
import java.util.List;

import net.obnerel.common.IOUtilities;

/**
 * Every overload delegates to IOUtilities.getFilenamesBySuffix with the "java" suffix. Overloads
 * without a searchSubdirectories argument always search subdirectories. Overloads without content
 * pass null, and a given content is passed through unchanged.
 */
public final class JavaUtilities implements Constants
{

    /**
        This method returns all pathnames of Java files ending with "java"
        in a directory rooted at the given directory.
     */
    public static List getFilenames (
        File directory)
    {
        // Without content every Java file is listed.
        final boolean searchSubdirectories = true;

        List returnValue =
            IOUtilities.getFilenamesBySuffix (
                directory, FILE_SUFFIX_JAVA, searchSubdirectories);
        
        return returnValue;
    }
    

    
    /**
        This method returns all pathnames of Java files ending with "java"
        in a directory rooted at a directory with the given name.
     */
    public static List getFilenames (
        String directory)
    {
        final boolean searchSubdirectories = true;

        List returnValue =
            IOUtilities.getFilenamesBySuffix (
                directory, FILE_SUFFIX_JAVA, searchSubdirectories);

        return returnValue;
    }


    
    /**
        This method returns all pathnames of Java files ending with "java"
        in a directory rooted at the given directory.
     */
    public static List getFilenames (
        File directory, String content)
    {
        final boolean searchSubdirectories = true;

        List returnValue =
            IOUtilities.getFilenamesBySuffix (
                directory, FILE_SUFFIX_JAVA, content, searchSubdirectories);
        
        return returnValue;
    }
    
    
    
    /**
        This method returns all pathnames of Java files ending with "java"
        in a directory rooted at a directory with the given name.
     */
    public static List getFilenames (
        String directory, String content)
    {
        final boolean searchSubdirectories = true;

        List returnValue =
            IOUtilities.getFilenamesBySuffix (
                directory, FILE_SUFFIX_JAVA, content, searchSubdirectories);

        return returnValue;
    }



    /**
        This method returns all pathnames of Java files
        in a directory rooted at the given directory.
     */
    public static List getFilenames (
        File directory, boolean searchSubdirectories
    )
    {
        // Without content every Java file is listed.
        List returnValue =
            IOUtilities.getFilenamesBySuffix (
                directory, FILE_SUFFIX_JAVA, searchSubdirectories
            );
        
        return returnValue;
    }



    /**
        This method returns all pathnames of Java files
        in a directory rooted at a directory with the given name.
     */
    public static List getFilenames (
        String directory, boolean searchSubdirectories
    )
    {
        // Without content every Java file is listed.
        List returnValue =
            IOUtilities.getFilenamesBySuffix (
                directory, FILE_SUFFIX_JAVA, searchSubdirectories
            );

        return returnValue;
    }
    


    /**
        This method returns all pathnames of Java files
        in a directory rooted at the given directory.
     */
    public static List getFilenames (
        File directory, String content, boolean searchSubdirectories)
    {
        List returnValue =
            IOUtilities.getFilenamesBySuffix (
                directory, FILE_SUFFIX_JAVA, content, searchSubdirectories);
        
        return returnValue;
    }
    
    
    
    /**
        This method returns all pathnames of Java files
        in a directory rooted at a directory with the given name.
     */
    public static List getFilenames (
        String directory, String content, boolean searchSubdirectories)
    {
        List returnValue =
            IOUtilities.getFilenamesBySuffix (
                directory, FILE_SUFFIX_JAVA, content, searchSubdirectories);

        return returnValue;
    }

}

// end class JavaUtilities
