package net.obnerel.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import net.obnerel.util.StringUtil;

/** <p>This class contains methods useful for accessing and loading libraries, methods, etc.</p>
  */

public final class SystemUtilities implements Constants
{
   // Constants
   private static final String LIBRARY_SUFFIX_DLL = "dll";
   private static final String LIBRARY_SUFFIX_SO = "so";
   
   // Variables
   private static boolean LIBRARIES_LOADED = false;

   /** Adds the passed paty to the java library path.  The file must exist and be readable.
     * @param file The file to add to the path.
     */
   public static void addToJavaLibraryPath(File file)
   {
      // Null, missing or unreadable files are silently ignored, so the library path is left
      // unchanged.
      if ((file != null) && (file.exists() == true) && (file.canRead() == true))
      {
         String filename = IOUtilities.getNormalizedPath(file);
         SystemUtilities.addToJavaLibraryPath(filename);
      }
   }

   /** Adds a new file (the passed filename) to the Java Library Path.
     *
     *<p>The normalized path of the passed filename is used.  This handles paths of the "." variety.</p>
     *
     * @see IOUtilities#getNormalizedPath
     * @param filename The file to add including its path.  The path may be absolute
     * or relative but should be from the current working directory.
     */
   public static void addToJavaLibraryPath(String filename)
   {
      // Make sure that the filename is not null or blank.
      if (StringUtil.isNullOrBlank(filename) == false)
      {
         // Determine if the passed filename is already in the current path.
         String path = SystemUtilities.getJavaLibraryPath();
         // This normalized form is the one appended. The raw and normalized forms are both checked
         // below, so either spelling already in the path prevents a second entry.
         String filenameNormalized = IOUtilities.getNormalizedPath(filename);
         boolean pathPreviouslyAdded = false;
         // Windows and OS/2 treat paths without regard to case, so the lookup there must ignore
         // case or the same directory could be added twice in different case.
         if (SystemUtilities.hasCaseInsensitivePaths() == false)
         {
            pathPreviouslyAdded = StringUtil.containsValue(path, filename) || StringUtil.containsValue(path, IOUtilities.getNormalizedPath(filename));
         }
         else
         {
            pathPreviouslyAdded = StringUtil.containsValueIgnoreCase(path, filename) || StringUtil.containsValueIgnoreCase(path, IOUtilities.getNormalizedPath(filename));
         }
   
         // If it wasn't previously added, then add it.
         if (pathPreviouslyAdded == false)
         {
            // For Windows, change '/' to '\'.
            if (SystemUtilities.isWindows() == true)
            {
               // Only the appended entry is converted. The duplicate check above used the
               // unconverted normalized form.
               filenameNormalized = filenameNormalized.replace('/', '\\');
            }
      
            // Now build the new path.
            path = path + SystemUtilities.getSeperatorForPaths() + filenameNormalized;
            // This changes only the system property, which getJavaLibraryPath reads back for later
            // duplicate checks.
            SystemUtilities.setJavaLibraryPath(path);
         }
      }
   }

   /** Returns the architecture of the current operating system.
     * @return return value.
     */
   public static String getArchitecture()
   {
      String returnValue = System.getProperty("os.arch");
      return(returnValue);
   }

   /** <p>This function uses the same algorithm as the jdk java.lang.String.hashCode() method.
     * Returns -1 if the passed value is null or empty.</p>
     *
     * @param value The value for which we want to obtain the hashcode.
     * @return The hashcode for the string.
     */
   public static int getHashcode(String value)
   {
      // A null string becomes a null array, which the char[] overload maps to -1.
      char[] arrayOfChar=(value != null) ? value.toCharArray() : null;
      int returnValue = SystemUtilities.getHashcode(arrayOfChar);
      return(returnValue);
   }

   /** <p>This function uses the same algorithm as the jdk java.lang.String.hashCode() method.
     * Returns -1 if the passed value is null or empty.</p>
     *
     * @param value The value for which we want to obtain the hashcode.
     * @return The hashcode for the char array.
     */
   public static int getHashcode(char[] value)
   {
      // -1 is returned for null or empty input, unlike String.hashCode, which gives 0 for an empty
      // string. A non-empty value can also hash to -1, so -1 does not prove the input was empty.
      int returnValue = -1;

      if (CollectionUtilities.isNullOrEmpty(value) == false)
      {
         int h=0;

         int count = value.length;
         int off = 0;
         char val[] = value;

         // This is the algorithm for calculating the hashcode.
         for(int i = 0; i<count; i++)
         {
            // For example, "ab" gives 31*97 + 98 = 3105, the same as "ab".hashCode(). Overflow
            // wraps silently, exactly as in String.hashCode.
            h=31*h+val[off++];
         }

         returnValue = h;
      }

      return(returnValue);
   }

   /** Gets the java class path.
     * @return Return value.
     */
   public static String getJavaClassPath()
   {
      String returnValue = System.getProperty("java.class.path");
      return(returnValue);
   }

   /** Gets the directory where java is installed.
     * @return Return value.
     */
   public static String getJavaHomeDirectory()
   {
      String returnValue = System.getProperty("java.home");
      return(returnValue);
   }

   /** Gets the java library path (paths to all .dll and .so dependencies).
     *
     * @return Return value.
     */
   public static String getJavaLibraryPath()
   {
      String returnValue = System.getProperty("java.library.path");

      // An unset property becomes "" so that appending in addToJavaLibraryPath never yields the
      // text "null".
      if (returnValue == null)
      {
         returnValue = "";
      }

      return(returnValue);
   }

   /** Gets the java vendor's name.
     * @return The name of the vendor as a string.
     */
   public static String getJavaVendorName()
   {
      String returnValue = System.getProperty("java.vendor");
      return(returnValue);
   }

   /** Gets the URL for the java vendor.
     * @return The URL as a string.
     */
   public static String getJavaVendorURL()
   {
      String returnValue = System.getProperty("java.vendor.url");
      return(returnValue);
   }

   /** The version from which Java has been run.
     * @return The version as a string.
     */
   public static String getJavaVersion()
   {
      String returnValue = System.getProperty("java.version");
      return(returnValue);
   }

   /** Name of operating system.
     * @return Os name.
     */
   public static String getOSName()
   {
      String returnValue = System.getProperty("os.name");
      return(returnValue);
   }

   /** Operating system version.
     * @return Os version.
     */
   public static String getOSVersion()
   {
      String returnValue = System.getProperty("os.version");
      return(returnValue);
   }

   /** Gets the seperator for files.
     * @return The separator as a string.
     */
   public static String getSeperatorForFiles()
   {
      String returnValue = System.getProperty("file.separator");
      return(returnValue);
   }

   /** Gets the seperator for lines.
     * @return The separator as a string.
     */
   public static String getSeperatorForLines()
   {
      String returnValue = System.getProperty("line.separator");
      return(returnValue);
   }

   /** Gets the seperator for paths.
     * @return The separator of entries in path lists as a string.
     */
   public static String getSeperatorForPaths()
   {
      String returnValue = System.getProperty("path.separator");
      return(returnValue);
   }

   /** Returns all system properties as an object.
     * @return Return value.
     */
   public static Properties getSystemProperties()
   {
      return(System.getProperties());
   }

   /** Returns the value of the passed property as a string.
     * @param propertyName The name of the property to find.
     * @return The property's value as a string.
     */
   public static String getSystemPropertyAsString(String propertyName)
   {
      Properties properties = SystemUtilities.getSystemProperties();
      String returnValue = PropertyUtilities.getPropertyAsString(properties, propertyName);
      return(returnValue);
   }

   /** Returns the value of the passed property as a Boolean.
     * @param propertyName The name of the property to find.
     * @return The property's value as a Boolean.
     */
   public static Boolean getSystemPropertyAsBoolean(String propertyName)
   {
      Properties properties = SystemUtilities.getSystemProperties();
      Boolean returnValue = PropertyUtilities.getPropertyAsBoolean(properties, propertyName);
      return(returnValue);
   }

   /** Returns the value of the passed property as a boolean or returns the passed
     * default value.
     * @param propertyName The name of the property to find.
     * @param defaultValue The value to use if the property is not found.
     * @return The property's value as a boolean.
     */
   public static boolean getSystemPropertyAsBooleanPrimitive(String propertyName, boolean defaultValue)
   {
      Properties properties = SystemUtilities.getSystemProperties();
      boolean returnValue = PropertyUtilities.getPropertyAsBooleanPrimitive(properties, propertyName, defaultValue);
      return(returnValue);
   }

   /** Returns the value of the passed property as a string or returns the passed
     * default value if not found.
     * @param propertyName The name of the property to find.
     * @param defaultValue The value to use if the property is not found.
     * @return The property's value as a string.  If not found, the passed default value is returned.
     */
   public static String getSystemPropertyAsString(String propertyName, String defaultValue)
   {
      Properties properties = SystemUtilities.getSystemProperties();
      String returnValue = PropertyUtilities.getPropertyAsString(properties, propertyName, defaultValue);

      return(returnValue);
   }

   /** Current user name
     * @return Username.
     */
   public static String getUsername()
   {
      String returnValue = System.getProperty("user.name");
      return(returnValue);
   }

   /** Users current working directory.
     * @return User directory.
     */
   public static String getUserDirectoryCurrent()
   {
      String returnValue = System.getProperty("user.dir");
      return(returnValue);
   }

   /** User's home directory.
     * @return User's directory.
     */
   public static String getUserDirectoryHome()
   {
      String returnValue = System.getProperty("user.home");
      return(returnValue);
   }

   /** Indicates if the operating system accesses files in a case-insensitive manner.
     *
     * @return Returns true if the OS uses case-insensitive paths.
     */
   public static boolean hasCaseInsensitivePaths()
   {
      // Only Windows and OS/2 count as case-insensitive. Every other OS, MacOS included, is
      // treated as case-sensitive.
      boolean returnValue = (SystemUtilities.isWindows() || SystemUtilities.isOS2()) ? true : false;
      return(returnValue);
   }

   /** Indicates if the container operating system IS AIX.
     * @return returnValue True if the operating system is AIX, and false otherwise.
     */
   public static boolean isAIX()
   {
      String osName = SystemUtilities.getOSName();
      // This compares the whole os.name value, unlike isWindows and isMacOS, which look for a
      // contained value.
      boolean returnValue = StringUtil.isEqual(osName, "AIX");
      return(returnValue);
   }

   /** Indicates if the container operating system IS HPUX.
     * @return returnValue True if the operating system is HPUX, and false otherwise.
     */
   public static boolean isHPUX()
   {
      String osName = SystemUtilities.getOSName();
      boolean returnValue = StringUtil.isEqual(osName, "HP-UX");
      return(returnValue);
   }

   /** Determines if the passed filename is a library or not.
     *
     * <p>WARNING: This is a preliminary implementation: the filename must end in
     * ".dll" if the operating system is Windows or ".so" if the operating system
     * is NOT Windows or OS/2.</p>
     *
     * @return LibraryFlag
     * @param filename The filename to check.
     */
   public static boolean isLibrary(String filename)
   {
      // The name is normalized before the File is built, so relative names such as "./lib/x.so"
      // resolve the same way as in loadLibraries.
      filename = IOUtilities.getNormalizedPath(filename);
      File file = new File(filename);
      boolean returnValue = SystemUtilities.isLibrary(file);
      return(returnValue);
   }

   /** Determines if the passed file is a library or not.
     *
     * @return LibraryFlag
     * @param file File instance of the filename to check.
     */
   public static boolean isLibrary(File file)
   {
      boolean returnValue = false;

      if ((file != null) && (file.exists() == true) && (file.canRead() == true))
      {
         // Directories never count as libraries, whatever their name.
         if (file.isDirectory() == false)
         {
            String suffix = IOUtilities.getFilenameSuffix(file);
            // Windows needs "dll" and every other non-OS/2 system needs "so", with case ignored.
            // OS/2 always gives false. The suffix constants carry no dot.
            if (SystemUtilities.isWindows() == true)
            {
               returnValue = SystemUtilities.LIBRARY_SUFFIX_DLL.equalsIgnoreCase(suffix);
            }
            else if (SystemUtilities.isUnixCompatible())
            {
               returnValue = SystemUtilities.LIBRARY_SUFFIX_SO.equalsIgnoreCase(suffix);
            }
         }
      }

      return(returnValue);
   }

   /** Indicates if the container operating system IS Linux.
     * @return True if the operating system is Linux, false otherwise.
     */
   public static boolean isLinux()
   {
      String osName = SystemUtilities.getOSName();
      boolean returnValue = StringUtil.isEqual(osName, "Linux");
      return(returnValue);
   }

   /** Indicates if the container operating system IS MacOS.
     * @return True if the operating system is MacOS, false otherwise.
     */
   public static boolean isMacOS()
   {
      String osName = SystemUtilities.getOSName();
      boolean returnValue = StringUtil.containsValue(osName, "Mac OS") || StringUtil.containsValue(osName, "MacOS");
      return(returnValue);
   }

   /** Indicates if the container operating system IS OS/2.
     * @return True if the operating system is OS/2, false otherwise.
     */
   public static boolean isOS2()
   {
      String osName = SystemUtilities.getOSName();
      boolean returnValue = StringUtil.isEqual(osName, "OS/2");
      return(returnValue);
   }

   /** Indicates if the container operating system IS Solaris.
     * @return True if the operating system is Solaris, false otherwise.
     */
   public static boolean isSolaris()
   {
      String osName = SystemUtilities.getOSName();
      boolean returnValue = StringUtil.isEqual(osName, "Solaris") || StringUtil.isEqual(osName, "SunOS");
      return(returnValue);
   }

   /** Indicates if the container operating system IS WINDOWS.
     * @return True if the operating system is Windows, false otherwise.
     */
   public static boolean isWindows()
   {
      String osName = SystemUtilities.getOSName();
      boolean returnValue = StringUtil.containsValue(osName, "Windows");
      return(returnValue);
   }

   /** Indicates if the container operating system IS UNIX.
     * @return True if the operating system is UNIX, false otherwise.
     */
   public static boolean isUnix()
   {
      String osName = SystemUtilities.getOSName();
      boolean returnValue = StringUtil.containsValue(osName, "UNIX") || StringUtil.containsValue(osName, "Unix");
      return(returnValue);
   }

   /** Indicates if the container operating system has a UNIX compatible file system.
     *
     * @return True if the file system is UNIX compatible, false otherwise.
     */
   public static boolean isUnixCompatible()
   {
      // Anything that is neither Windows nor OS/2 counts as UNIX compatible, MacOS included, so
      // isLibrary expects ".so" there.
      boolean returnValue = ((SystemUtilities.isWindows() == false) && (SystemUtilities.isOS2() == false)) ? true : false;
      return(returnValue);
   }

   /** Loads the library files found in the current, bin and lib directories.
     * This method only performs the work once.
     */
   public static void loadLibraries()
   {
      // The directories are relative to the current working directory and are scanned in this
      // order.
      if (SystemUtilities.LIBRARIES_LOADED == false)
      {
         // Load libraries.
         SystemUtilities.loadLibraries(".");    // Current Directory
         SystemUtilities.loadLibraries("./bin"); // bin Directory
         SystemUtilities.loadLibraries("./lib"); // lib Directory
      }

      // The flag is set even when nothing was found, so later calls never rescan, even if the
      // working directory has changed.
      SystemUtilities.LIBRARIES_LOADED = true;
   }

   /** Loads the passed filename if it is a library or the contents of the directory
     * if the filename is a directory.
     *
     * @param filename The filename to check.
     */
   public static void loadLibraries(String filename)
   {
      filename = IOUtilities.getNormalizedPath(filename);
      File file = new File(filename);
      SystemUtilities.loadLibraries(file);
   }

   /** Loads the passed file if it is a library or the contents of the directory
     * if the File input is a directory.
     *
     * @param file The file to check and load if it is a library.
     */
   public static void loadLibraries(File file)
   {
      if ((file != null) && (file.exists() == true) && (file.canRead() == true))
      {
         // Load the file directly if it is a library.
         if ((file.isDirectory() == false) && (SystemUtilities.isLibrary(file) == true))
         {
            String filename = IOUtilities.getNormalizedPath(file);
            SystemUtilities.addToJavaLibraryPath(filename);
            System.load(filename);
         }
         else // Check the child files.
         {
            Iterator iterator = CollectionUtilities.getIterator(IOUtilities.getChildFiles(file));
            // The directory itself, not each child, is appended to the library path.
            SystemUtilities.addToJavaLibraryPath(file);
            while (iterator.hasNext() == true)
            {
               // The children are cast to String, so getChildFiles must yield names, not File
               // objects.
               String filename = (String) iterator.next();
               if (SystemUtilities.isLibrary(filename) == true)
               {
                  // Only direct children are loaded. Subdirectories fail isLibrary and are not
                  // descended into.
                  System.load(filename);
               }
            }
         }
      }
   }

   /** Loads all files found in the collection passed into the method, as long as the file name
     * is a library.
     *
     * @param value The collection of String objects or File objects which represent the libraries to load.
     */
   public static void loadLibraries(Collection value)
   {
      Iterator iterator = CollectionUtilities.getIterator(value);
      while (iterator.hasNext() == true)
      {
         Object valueObject = iterator.next();
         // Null entries and entries that are neither File nor String are skipped without error.
         if (valueObject != null)
         {
            if (valueObject instanceof File)
            {
               File valueFile = (File) valueObject;
               SystemUtilities.loadLibraries(valueFile);
            }
            else if (valueObject instanceof String)
            {
               String valueString = (String) valueObject;
               SystemUtilities.loadLibraries(valueString);
            }
         }
      }
   }

   /** This method runs the passed command.
    * @param command Command to run.
    */
   public static void run(String command)
   {
      OutputStream output = null;
      // The same null goes to both streams, and the overload below replaces them with System.out
      // and System.err.
      SystemUtilities.run(command, output, output);
   }

   /** This method runs the passed command.
    * @param command Command to run.
    * @param output Where to send normal output.
    * @param errorOutput  Where to send error output.
    */
   public static void run(String command, OutputStream output, OutputStream errorOutput)
   {
      if (StringUtil.isNullOrBlank(command) == false)
      {
         // If no output received, then use system out and error out.
         if (output == null)
         {
            output = System.out;
         }
   
         if (errorOutput == null)
         {
            errorOutput = System.err;
         }
   
         PrintStream outputPrintStream = IOUtilities.getPrintStream(output);
         PrintStream errorOutputPrintStream = IOUtilities.getPrintStream(errorOutput);
   
         Runtime runtime = Runtime.getRuntime();
         Process process = null;
         BufferedReader stdInput = null;
         BufferedReader stdError = null;
   
         try
         {
            // Runtime.exec(String) splits the command on whitespace and uses no shell, so quoting,
            // pipes and redirection are not interpreted.
            process = runtime.exec(command);
   
            // get the input stream for process to avoid non-responsive stream
            stdInput = IOUtilities.getReader(process.getInputStream());
            // get the error stream for process to avoid non-responsive error stream
            stdError = IOUtilities.getReader(process.getErrorStream());
   
            String s;
            // Standard error is drained on its own thread while standard output is read here. The
            // method returns once both streams close and the process ends, and never checks the
            // exit status.
            final BufferedReader errorReader = stdError;
            final PrintStream errorPrintStream = errorOutputPrintStream;
            Thread errorThread = new Thread()
            {
               public void run()
               {
                  try
                  {
                     String line;
                     // read any errors from the attempted command
                     while ((line = errorReader.readLine()) != null)
                     {
                        errorPrintStream.println(line);
                     }
                  }
                  catch(Throwable t)
                  {
                     // Ignore errors if an error occurs.
                  }
               }
            };
            errorThread.start();

            while ((s = stdInput.readLine()) != null)
            {
               outputPrintStream.println(s);
            }
   
            errorThread.join();
            process.waitFor();
         }
         catch(Throwable t)
         {
            // A command that cannot be started or read is reported on the error output.
            t.printStackTrace(errorOutputPrintStream);
         }
         finally
         {
            IOUtilities.close(stdInput);
            IOUtilities.close(stdError);

            if (process != null)
            {
               process.destroy();
            }
         }
      }
   }

   /** Sets the java library path (paths to all .dll and .so dependencies).
     *
     * @param path The new library path.
     */
   private static void setJavaLibraryPath(String path)
   {
      System.setProperty("java.library.path", path);
   }

   /** This method shuts down the application by exiting the virtual machine.
     * @param commandLineArguments The command line arguments for the application.
     */
   public static void shutdownApplication(String[] commandLineArguments)
   {
      // The status is always 0, and the arguments are not used.
      System.exit(0);
   }

}
