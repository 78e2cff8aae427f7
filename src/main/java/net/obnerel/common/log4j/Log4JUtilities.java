package net.obnerel.common.log4j;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.XMLUtilities;
import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.common.network.syslog.FacilityType;
import net.obnerel.util.StringUtil;

import org.apache.log4j.Appender;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * This class is a collection of utilities for using Log4J logging. It hides some of the details
 * from the developer to simplify the use of logging. While some utilities that provide conveinience
 * in using Log4J are provided in this class, its primary purpose is for providing simplified use
 * of Log4j.
 *
 * <p><b>Configuration</b></p>
 *
 * <p>Once the {@link #getLogger() getLogger} or {@link #initializeFromXMLByFilename(String)
 * initializeFromXMLByFilename} methods are called. Loggers will be configured as defined for either
 * the basic defaults or from the XML configuration file given. While the Log4J configuration via
 * XML is provided by this class for your convinence, you are still responsbile for knowing how
 * to properly use the Log4J system and provide a valid and proper configuration via XML. You can
 * find details on configuring Log4J via XML by reading the Log4J documentation included in your
 * Log4J release.</p>
 *
 * <p>Once you have configured the utility, you can then use the {@link
 * #getLogger(Class) getLogger} methods to retrieve the logger you need for logging from within your
 * class. Once you have a logger, you can then use it simply by calling the appropriate methods it
 * provides.</p>
 *
 * <p><b>Log4j</b></p>
 *
 * <p>While this class is provided to provide simplicity of use of Log4J logging, it still depends
 * on Log4J. The loggers returned are plain Log4J <code>Logger</code> instances, so your freedom in
 * using Log4J is not limited.</p>
 *
 */
public final class Log4JUtilities
    implements Constants
{
    /**
     * the default Logger that is used when no Logger is provided.
     */
    private static Logger DEFAULT_LOGGER = null;

    /**
     * A determination of whether the configuration has previously occurred and is set.
     */
    private static boolean IS_INITIALIZED = false;

     /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to the console.
     *
     * <p>If the <code>Layout</code> is <code>null</code> then the <code>SimpleLayout</code> of this
     * package will be used.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param layout the <code>Layout</code> to use for the <code>Appender</code>.
     * @see #addWriterAppender(Logger,Layout,OutputStream)
     */
    public static void addConsoleAppender(Logger logger,Layout layout)
    {
        if (logger != null)
        {
            if (layout == null)
            {
                // A fresh SimpleLayout is made per call, so appenders never share a layout
                // instance.
                layout = new SimpleLayout();
            }

            Appender appender = new ConsoleAppender(layout);
            appender.setLayout(layout);
            // Each call attaches another appender. Calling this twice on the same logger writes
            // every event twice.
            logger.addAppender(appender);
        }
    }

    /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to the
     * <code>OutputStream</code>.
     *
     * <p>The layout utilized is the <code>SimpleLayout</code> of this package.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param output the <code>OutputStream</code> to utilize
     * @see #addWriterAppender(Logger,Layout,OutputStream)
     */
    public static void addWriterAppender(Logger logger,OutputStream output)
    {
        Layout layout = null;

        // A null layout makes the three-argument overload pick SimpleLayout.
        addWriterAppender(logger,layout,output);
    }

    /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to output stream through
     * a <code>Writer</code> with a specified <code>Layout</code>.
     *
     * <p>If the <code>Layout</code> is <code>null</code> then the <code>SimpleLayout</code> will be
     * used.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param layout the <code>Layout</code> to use for the <code>Appender</code>.
     * @param output the <code>OutputStream</code> to utilize
     */
    public static void addWriterAppender(Logger logger,Layout layout,OutputStream output)
    {
        if (logger != null)
        {
            if (layout == null)
            {
                layout = new SimpleLayout();
            }

            // The appender writes to the stream it is given. Closing the appender closes that
            // stream as well.
            WriterAppender appender = new WriterAppender(layout,output);
            // Each call attaches another appender, so repeated calls on one logger duplicate every
            // event.
            logger.addAppender(appender);
        }
    }

    /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to the <code>Writer</code>.
     *
     * <p>The layout utilized is the <code>SimpleLayout</code> of this package.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param output the <code>Writer</code> to utilize
     * @see #addWriterAppender(Logger,Layout,Writer)
     */
    public static void addWriterAppender(Logger logger,Writer output)
    {
        Layout layout = null;

        // A null layout makes the three-argument overload pick SimpleLayout.
        addWriterAppender(logger,layout,output);
    }

    /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to output stream through
     * a <code>Writer</code> with a specified <code>Layout</code>.
     *
     * <p>If the <code>Layout</code> is <code>null</code> then the <code>SimpleLayout</code> will be
     * used.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param layout the <code>Layout</code> to use for the <code>Appender</code>.
     * @param output the <code>Writer</code> to utilize
     */
    public static void addWriterAppender(Logger logger,Layout layout,Writer output)
    {
        if (logger != null)
        {
            if (layout == null)
            {
                layout = new SimpleLayout();
            }

            // The appender writes straight to the given Writer. Closing the appender closes that
            // Writer as well.
            WriterAppender appender = new WriterAppender(layout,output);
            // Each call attaches another appender, so repeated calls on one logger duplicate every
            // event.
            logger.addAppender(appender);
        }
    }

    /**
     * Adds a rolling file appender to the supplied <code>Logger</code>.
     *
     * <p>The <code>Layout</code> used is the <code>SimpleLayout</code> of this package.</p>
     *
     * <p>The number of backup files is left at the appender's default. The
     * <code>maximumFileSize</code> cannot be <code>0</code> or less. If it is, an
     * <code>IllegalArgumentException</code> is thrown.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param filename the name of the file to append to.
     * @param maximumFileSize the maximum file size to rotate on. This must be a positive value
     * @throws IOException if any serious I/O error occurs
     * @throws IllegalArgumentException if the file name is blank/null or if the
     *                                  <code>maximumFileSize</code> is not positive.
     * @see #addRollingFileAppender(Logger,Layout,String,int,int)
     */
    public static void addRollingFileAppender(Logger logger,String filename,int maximumFileSize)
        throws IOException
    {
        Layout valueLayout = null;

        // A null layout becomes SimpleLayout in the full overload, and -1 keeps the appender's
        // default number of backup files.
        addRollingFileAppender(logger,valueLayout,filename,maximumFileSize,-1);
    }

    /**
     * Adds a rolling file appender to the supplied <code>Logger</code>.
     *
     * <p>The number of backup files is left at the appender's default. The
     * <code>maximumFileSize</code> cannot be <code>0</code> or less. If it is, an
     * <code>IllegalArgumentException</code> is thrown.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param layout the <code>Layout</code> to use for the <code>Appender</code>.
     * @param filename the name of the file to append to.
     * @param maximumFileSize the maximum file size to rotate on. This must be a positive value
     * @throws IOException if any serious I/O error occurs
     * @throws IllegalArgumentException if the file name is blank/null or if the
     *                                  <code>maximumFileSize</code> is not positive.
     * @see #addRollingFileAppender(Logger,Layout,String,int,int)
     */
    public static void addRollingFileAppender(Logger logger,Layout layout,String filename,
                                              int maximumFileSize)
        throws IOException
    {
        // -1 keeps the appender's default number of backup files.
        addRollingFileAppender(logger,layout,filename,maximumFileSize,-1);
    }

    /**
     * Adds a rolling file appender to the supplied <code>Logger</code>.
     *
     * <p>The <code>Layout</code> used is the <code>SimpleLayout</code> of this package.</p>
     *
     * <p>The appender parameters are basically <code>maximumFileSize</code> and
     * <code>maximumNumberOfFiles</code>. The <code>maximumFileSize</code> cannot be <code>0</code>
     * or less. If it is, an <code>IllegalArgumentException</code> is thrown.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param filename the name of the file to append to.
     * @param maximumFileSize the maximum file size to rotate on. This must be a positive value
     * @param maximumNumberOfFiles the maximum number of aged files to keep.
     * @throws IOException if any serious I/O error occurs
     * @throws IllegalArgumentException if the file name is blank/null or if the
     *                                  <code>maximumFileSize</code> is not positive.
     * @see #addRollingFileAppender(Logger,Layout,String,int,int)
     */
    public static void addRollingFileAppender(Logger logger,String filename,int maximumFileSize,
                                              int maximumNumberOfFiles)
        throws IOException
    {
        Layout valueLayout = null;

        // A null layout becomes SimpleLayout in the full overload.
        addRollingFileAppender(logger,valueLayout,filename,maximumFileSize,maximumNumberOfFiles);
    }

    /**
     * Adds a rolling file appender to the supplied <code>Logger</code>.
     *
     * <p>The appender parameters are basically <code>maximumFileSize</code> and
     * <code>maximumNumberOfFiles</code>. The <code>maximumFileSize</code> cannot be <code>0</code>
     * or less. If it is, an <code>IllegalArgumentException</code> is thrown. If
     * <code>maximumNumberOfFiles</code> is not positive, the appender's default is kept.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param layout the <code>Layout</code> to use for the <code>Appender</code>.
     * @param filename the name of the file to append to.
     * @param maximumFileSize the maximum file size to rotate on. This must be a positive value
     * @param maximumNumberOfFiles the maximum number of aged files to keep.
     * @throws IOException if any serious I/O error occurs
     * @throws IllegalArgumentException if the file name is blank/null or if the
     *                                  <code>maximumFileSize</code> is not positive.
     */
    public static void addRollingFileAppender(Logger logger,Layout layout,String filename,
                                              int maximumFileSize,int maximumNumberOfFiles)
        throws IOException
    {
        // With a null logger the method returns at once. Nothing is validated or opened, so
        // invalid arguments raise no exception in that case.
        if (logger != null)
        {
            final String methodName = ".addRollingFileAppender(Logger,Layout,String,int,int)";

            // Problems are collected before anything is reported. A blank file name and a
            // non-positive size are then passed to ValidationUtilities together in one call,
            // rather than one at a time.
            Collection messages     = new ArrayList();

            if (StringUtil.isNullOrBlank(filename))
            {
                messages.add("cannot be null or blank.");
            }

            if (maximumFileSize <= 0)
            {
                messages.add("Integer must be a postive number.");
            }

            if (!CollectionUtilities.isNullOrEmpty(messages))
            {
                ValidationUtilities.throwIllegalArguementException(Log4JUtilities.class,
                                                                   methodName,
                                                                   messages);
            }

            if (layout == null)
            {
                layout = new SimpleLayout();
            }

            // The third argument, true, appends to an existing file instead of truncating it. The
            // constructor opens the file, so an unwritable path raises IOException here and
            // nothing is added to the logger.
            RollingFileAppender appender = new RollingFileAppender(layout,filename,true);
            // The size is in bytes. For example, 1048576 rotates once the file grows past 1 MB,
            // and 1000 rotates after roughly 1000 bytes of output.
            appender.setMaximumFileSize(maximumFileSize);

            // Zero or negative values leave the appender's own backup count in place. This
            // includes the -1 passed by the shorter overloads.
            if (maximumNumberOfFiles > 0)
            {
                appender.setMaxBackupIndex(maximumNumberOfFiles);
            }

            logger.addAppender(appender);
        }
    }

    /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to the <code>Syslog</code>
     * using the given facility on <code>localhost</code>.
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param facility the <code>Syslog</code> facility to use in communications with the
     *                 <code>Syslog</code> server
     * @throws IOException if any serious I/O error occurs
     */
    public static void addSyslogAppender(Logger logger,FacilityType facility)
        throws IOException
    {
        String server = "Localhost";

        addSyslogAppender(logger,server,facility);
    }

    /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to the <code>Syslog</code>
     * using the given facility.
     *
     * <p>If the server is <code>null</code> or blank, <code>Localhost</code> is used. Messages are
     * sent as datagrams to port 514.</p>
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param server the host name of the <code>Syslog</code> server to send information to
     * @param facility the <code>Syslog</code> facility to use in communications with the
     *                 <code>Syslog</code> server
     * @throws IOException if any serious I/O error occurs
     */
    public static void addSyslogAppender(Logger logger,String server,FacilityType facility)
        throws IOException
    {
        if (logger != null)
        {
            // A null or blank server falls back to the same Localhost default as the two-argument
            // overload.
            if (StringUtil.isNullOrBlank(server))
            {
                server = "Localhost";
            }

            // A new layout is made per call, so this facility applies only to this appender. A
            // null facility is reset to FacilityType.DEFAULT by setFacility.
            SyslogLayout layout        = new SyslogLayout();
            layout.setFacility(facility);
            // 514 is the standard syslog UDP port, and 1024 is the maximum packet size in bytes.
            // The stream is opened before the appender is built, so an IOException here leaves the
            // logger unchanged.
            OutputStream output        = NetworkUtilities.getDatagramSocketOutputStream(server,
                                                                                        514,
                                                                                        1024);
            Log4JAppender log4JAppender = new Log4JAppender();
            log4JAppender.setLayout(layout);
            log4JAppender.setOutput(output);
            log4JAppender.setName(new StringBuffer().append("SyslogAppender[ ")
                                                    .append("server=\"")
                                                    .append(server)
                                                    .append(" ]")
                                                    .toString());
            logger.addAppender(log4JAppender);
        }
    }

    /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to the <code>DatagramServer</code>
     * using the given host and port using the maximum packet size and <code>Layout</code>.
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param layout the default <code>Layout</code> to use. If <code>null</code> then the default
     *               <code>Layout</code> is used.
     * @param server the host name of the <code>Datagram</code> server to send information to
     * @param port the port to connect to on the given server host
     * @param maximumPacketSize the maximum size of the payload packet.
     * @throws IOException if any serious I/O error occurs
     */
    public static void addRemoteDatagramServerAppender(Logger logger,Layout layout,String server,
                                                       int port,int maximumPacketSize)
        throws IOException
    {
        if (logger != null)
        {
            // The stream is opened first, so an IOException leaves the logger unchanged. Port and
            // maximumPacketSize are passed through without any check here.
            OutputStream output = NetworkUtilities.getDatagramSocketOutputStream(server,port,maximumPacketSize);

            if (layout == null)
            {
                // A null layout falls back to DEFAULT_LAYOUT from Constants, not to the
                // SimpleLayout used by the console, writer and file appenders.
                layout = DEFAULT_LAYOUT;
            }

            Log4JAppender log4JAppender = new Log4JAppender();
            log4JAppender.setLayout(layout);
            log4JAppender.setOutput(output);
            log4JAppender.setName(new StringBuffer().append("DatagramServerAppender[ ")
                                                    .append("server=\"")
                                                    .append(server)
                                                    .append(",")
                                                    .append(" ")
                                                    .append("port=")
                                                    .append(port)
                                                    .append(" ]")
                                                    .toString());
            logger.addAppender(log4JAppender);
        }
    }

    /**
     * Adds an appender to the supplied <code>Logger</code> for displaying to a socket server
     * using the given host and port using the maximum packet size and <code>Layout</code>.
     *
     * <p>Note that this method is somewhat redundant as using an XML configuration file might be
     * the intended purpose for the logger parameters.</p>
     *
     * @param logger the <code>Logger</code> to add the <code>Appender</code> to
     * @param layout the default <code>Layout</code> to use. If <code>null</code> then the default
     *               <code>Layout</code> is used.
     * @param server the host name of the socket server to send information to
     * @param port the port to connect to on the given server host
     * @param maximumPacketSize the maximum size of the payload packet.
     * @throws IOException if any serious I/O error occurs
     */
    public static void addRemoteSocketServerAppender(Logger logger,Layout layout,String server,
                                                     int port,int maximumPacketSize)
        throws IOException
    {
        if (logger != null)
        {
            // The stream is opened first, so an IOException leaves the logger unchanged. Port and
            // maximumPacketSize are passed through without any check here.
            OutputStream output = NetworkUtilities.getSocketOutputStream(server,port,maximumPacketSize);

            if (layout == null)
            {
                // A null layout falls back to DEFAULT_LAYOUT from Constants, not to SimpleLayout.
                layout = DEFAULT_LAYOUT;
            }

            Log4JAppender log4JAppender = new Log4JAppender();
            log4JAppender.setLayout(layout);
            log4JAppender.setOutput(output);
            log4JAppender.setName(new StringBuffer().append("SocketServerAppender[ ")
                                                    .append("server=\"")
                                                    .append(server)
                                                    .append(",")
                                                    .append(" ")
                                                    .append("port=")
                                                    .append(port)
                                                    .append(" ]")
                                                    .toString());
            logger.addAppender(log4JAppender);
        }
    }

    /**
     * Retrieves the default Log4J <code>Logger</code> that is used by this class, which is the
     * <code>Logger</code> for <code>java.lang.Object</code>.
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     *
     * <pre>
     *     public static void main(String[] args)
     *     {
     *         Logger myLogger = Log4JUtilities.getLogger();
     *
     *         myLogger.info("Just before we start.");
     *
     *         // Do stuff....
     *
     *         myLogger.info("That is it, done.");
     *     }
     * </pre>
     *
     * @return the <code>Logger</code> to use for logging
     * @see #getLogger(Class)
     * @see #getLogger(Object)
     * @see #getLogger(String)
     */
    public static Logger getLogger()
    {
        // Unlike the other getLogger methods, this one does not force the level to ERROR. The
        // cached logger is named java.lang.Object and keeps whatever level its configuration gives
        // it.
        initialize();

        if (DEFAULT_LOGGER == null)
        {
            // The logger is cached on the first call and returned from then on. It stays bound to
            // the repository that was current at that moment, even if XMLRepositorySelector later
            // gives the calling class loader a different hierarchy.
            DEFAULT_LOGGER = Logger.getLogger(Object.class);
        }

        Logger returnValue = DEFAULT_LOGGER;

        return returnValue;
    }

    /**
     * Retrieves the Log4J <code>Logger</code> that is associated with the given <code>Class</code>
     * name. Log4J provides a mechanism for setup of loggers by <code>Class</code> name. You are
     * encouraged to utilize this method to retrieve a <code>Logger</code> to always utilize the
     * settings as defined in the configuration files.
     *
     * <p>The level of the returned <code>Logger</code> is set to <code>Level.ERROR</code>.</p>
     *
     * <pre>
     *     public class MyClass
     *     {
     *         private static final Class  MY_CLASS = MyClass.class;
     *
     *         private static Logger myLogger = Log4JUtilities.getLogger(MY_CLASS);
     *         private Logger myOtherLogger = Log4JUtilities.getLogger(this);
     *
     *         public static void main(String[] args)
     *         {
     *             myLogger.info("Just before we start.");
     *
     *             // Do stuff....
     *
     *             myLogger.info("That is it, done.");
     *         }
     *     }
     * </pre>
     *
     * <p>Log4J will be initialized in the case it has not already been initialized.</p>
     *
     * @param aClass the <code>Class</code> to get the <code>Logger</code> for
     * @return the <code>Logger</code> to utilize
     * @see #getLogger(Object)
     * @see #getLogger(String)
     */
    public static Logger getLogger(Class aClass)
    {
        // initialize() runs before the lookup, so unless an XML setup came first, the basic console
        // appender is on the root logger before the returned logger is first used.
        initialize();

        Logger returnValue = Logger.getLogger(aClass);

        // The level is forced to ERROR on every call, replacing any configured level.
        initialize(returnValue);

        return returnValue;
    }


    /**
     * Retrieves the Log4J <code>Logger</code> that is associated with the given <code>Object</code>.
     * At this point it is simply used as a convinience to use the result of <code>getClass()</code>
     * for the <code>Object</code>.
     *
     * <p>The level of the returned <code>Logger</code> is set to <code>Level.ERROR</code>.</p>
     *
     * <pre>
     *     public class MyClass
     *     {
     *         private static final Class  MY_CLASS = MyClass.class;
     *
     *         private static Logger myLogger = Log4JUtilities.getLogger(MY_CLASS);
     *         private Logger myOtherLogger = Log4JUtilities.getLogger(this);
     *
     *         public void run()
     *         {
     *             myOtherLogger.info("Just before we end.");
     *
     *             // Do stuff....
     *
     *             myOtherLogger.info("That is really it.");
     *         }
     *     }
     * </pre>
     *
     * <p>Log4J will be initialized in the case it has not already been initialized.</p>
     *
     * @param object the <code>Object</code> to get the <code>Logger</code> for
     * @return the <code>Logger</code> to utilize
     * @see #getLogger(String)
     * @see #getLogger(Class)
     */
    public static Logger getLogger(Object object)
    {
        initialize();

        // object.getClass() throws NullPointerException when object is null. The logger is named
        // after the runtime class, so a subclass instance gets the subclass's logger rather than
        // the declaring class's.
        Logger returnValue = Logger.getLogger(object.getClass());

        initialize(returnValue);

        return returnValue;
    }

    /**
     * Retrieves the Log4J <code>Logger</code> that is associated with the given <code>String</code>
     * name. Log4J provides a mechanism for setup of loggers by <code>String</code> name. You are
     * encouraged to utilize this method to retrieve a <code>Logger</code> to always utilize the
     * settings as defined in the configuration files.
     *
     * <p>The level of the returned <code>Logger</code> is set to <code>Level.ERROR</code>.</p>
     *
     * <ul>
     *     <li>
     *         The <code>aClassName</code> does not need to be a <code>Class</code> <i>per se</i>.
     *         Instead it may be any string that you wish to use to configure multiple loggers
     *         across classes and packages to route to the same location, in example.
     *     </li>
     * </ul>
     *
     * <pre>
     *     public static final String MY_CATEGORY       = "MY_CATEGORY";
     *     public static final String NET_CATEGORY      = "NET_CATEGORY";
     *     public static final String NET_UTIL_CATEGORY = NET_CATEGORY + ".Utilities";
     *     public static final String NET_COM_CATEGORY  = NET_CATEGORY + ".Common";
     *
     *     public class MyClass
     *     {
     *         private static Logger file   = Log4JUtilities.getLogger(MY_CATEGORY);
     *         private static Logger socket = Log4JUtilities.getLogger(NET_CATEGORY);
     *         private static Logger console = Log4JUtilities.getLogger(NET_COM_CATEGORY);
     *
     *         public static void main(String[] args)
     *         {
     *         }
     *     }
     * </pre>
     *
     * <p>Log4J will be initialized in the case it has not already been initialized.</p>
     *
     * @param aClassName the name to get the <code>Logger</code> for
     * @return the <code>Logger</code> to utilize
     * @see #getLogger(Object)
     * @see #getLogger(Class)
     */
    public static Logger getLogger(String aClassName)
    {
        initialize();

        Logger returnValue = Logger.getLogger(aClassName);

        initialize(returnValue);

        return returnValue;
    }

    /**
     * Retrieves an <code>PrintStream</code> based on the default Logger associated with the
     * current execution. The <code>PrintStream</code> provides the usual methods for writing to
     * the stream.
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     *
     * @return the <code>PrintStream</code> to use
     */
    public static PrintStream getPrintStream()
    {
        // getLogger() has already run initialize(), and this logger's level is not forced to
        // ERROR.
        Logger      logger      = getLogger();
        PrintStream returnValue = new Log4JPrintStream(logger);

        return returnValue;
    }

    /**
     * Retrieves an <code>PrintStream</code> that writes to the given <code>Logger</code>. The
     * <code>PrintStream</code> provides the usual methods for writing to the stream.
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     *
     * <pre>
     *     public class MyClass
     *     {
     *         private static PrintStream out =
     *             Log4JUtilities.getPrintStream(Log4JUtilities.getLogger(MyClass.class));
     *
     *         public static void main(String[] args)
     *             throws Exception
     *         {
     *             System.setOut(out);
     *         }
     *     }
     * </pre>
     *
     * @param value the <code>Logger</code> to write to.
     * @return the <code>PrintStream</code> to use
     */
    public static PrintStream getPrintStream(Logger value)
    {
        // The given Logger is used as is; unlike getLogger(Class), its level is not changed here.
        initialize();

        PrintStream returnValue = new Log4JPrintStream(value);

        return returnValue;
    }

    /**
     * Retrieves an <code>PrintStream</code> that writes to the given <code>Logger</code> at the
     * given <code>Level</code>. The <code>PrintStream</code> provides the usual methods for writing
     * to the stream.
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     *
     * <pre>
     *     public class MyClass
     *     {
     *         private static Logger      logger = Log4JUtilities.getLogger(MyClass.class);
     *         private static PrintStream out    = Log4JUtilities.getPrintStream(logger,Level.ERROR);
     *         private static PrintStream err    = Log4JUtilities.getPrintStream(logger,Level.WARN);
     *
     *         public static void main(String[] args)
     *             throws Exception
     *         {
     *             System.setOut(out);
     *             System.setErr(err);
     *         }
     *     }
     * </pre>
     *
     * @param logger the <code>Logger</code> to write to.
     * @param level the <code>Level</code> to associate with output to this <code>Logger</code>.
     * @return the <code>PrintStream</code> to use
     */
    public static PrintStream getPrintStream(Logger logger,Level level)
    {
        // The level passed here only tags what the stream writes. The logger's own level still
        // decides whether those events are kept.
        initialize();

        PrintStream returnValue = new Log4JPrintStream(logger,level);

        return returnValue;
    }

    /**
     * Retrieves an Logger utilizing the given <code>FacilityType</code>. Effectively this results
     * in a <code>Logger</code> that is setup to only log to the <code>Syslog</code> server. Additional
     * appenders may be used, but that is not common practice.
     *
     * <p>The <code>Syslog</code> server used is <code>Localhost</code>.</p>
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     *
     * <pre>
     *     public class MyClass
     *     {
     *         private static Logger SYSLOG_LOGGER =
     *             Log4JUtilities.getSyslogLogger(MyClass.class,FacilityType.USER);
     *
     *         public static void main(String[] args)
     *             throws Exception
     *         {
     *             SYSLOG_LOGGER.debug("Just started up....");
     *
     *             // Do stuff ....
     *
     *             SYSLOG_LOGGER.debug("All done now....");
     *         }
     *     }
     * </pre>
     *
     * <p>Note that any appenders previously existing to the logger will be removed so that it is
     * only setup to use Syslog logging with the given parameters.</p>
     *
     * @param aClass the <code>Class</code> to get a <code>Syslog</code> <code>Logger</code> for.
     * @param facility the <code>Syslog</code> facility to use with the <code>Syslog</code> server
     * @return the <code>Logger</code> to use
     * @throws IOException if any serious I/O errors occurs such as not being able to setup the
     *                     communications to the <code>Syslog</code> server.
     * @see #getSyslogLogger(Object,FacilityType)
     * @see #getSyslogLogger(String,FacilityType)
     */
    public static Logger getSyslogLogger(Class aClass,FacilityType facility)
        throws IOException
    {
        // A null host is turned into Localhost by addSyslogAppender.
        String aHostname = null;

        Logger returnValue = getSyslogLogger(aClass,aHostname,facility);

        return returnValue;
    }

    /**
     * Retrieves an Logger utilizing the given <code>FacilityType</code>. Effectively this results
     * in a <code>Logger</code> that is setup to only log to the <code>Syslog</code> server. Additional
     * appenders may be used, but that is not common practice.
     *
     * <p>The <code>Syslog</code> server used is <code>Localhost</code>.</p>
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     * <pre>
     *     public class MyClass
     *     {
     *         private Logger syslogLogger = Log4JUtilities.getSyslogLogger(this,FacilityType.USER);
     *
     *         public void run()
     *             throws Exception
     *         {
     *             syslogLogger.debug("Just started up....");
     *
     *             // Do stuff ....
     *
     *             syslogLogger.debug("All done now....");
     *         }
     *     }
     * </pre>
     * <p>Note that any appenders previously existing to the logger will be removed so that it is
     * only setup to use Syslog logging with the given parameters.</p>
     *
     * @param object the <code>Object</code> to get a <code>Syslog</code> <code>Logger</code> for.
     * @param facility the <code>Syslog</code> facility to use with the <code>Syslog</code> server
     * @return the <code>Logger</code> to use
     * @throws IOException if any serious I/O errors occurs such as not being able to setup the
     *                     communications to the <code>Syslog</code> server.
     * @see #getSyslogLogger(Class,FacilityType)
     * @see #getSyslogLogger(String,FacilityType)
     */
    public static Logger getSyslogLogger(Object object,FacilityType facility)
        throws IOException
    {
        // A null host is turned into Localhost by addSyslogAppender.
        String aHostname = null;

        Logger returnValue = getSyslogLogger(object,aHostname,facility);

        return returnValue;
    }

    /**
     * Retrieves an Logger utilizing the given <code>FacilityType</code>. Effectively this results
     * in a <code>Logger</code> that is setup to only log to the <code>Syslog</code> server. Additional
     * appenders may be used, but that is not common practice.
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     *
     * <pre>
     *     public class MyClass
     *     {
     *         private static Logger SYSLOG_LOGGER =
     *             Log4JUtilities.getSyslogLogger(MyClass.class,FacilityType.USER);
     *
     *         public static void main(String[] args)
     *             throws Exception
     *         {
     *             SYSLOG_LOGGER.debug("Just started up....");
     *
     *             // Do stuff ....
     *
     *             SYSLOG_LOGGER.debug("All done now....");
     *         }
     *     }
     * </pre>
     * <p>Note that any appenders previously existing to the logger will be removed so that it is
     * only setup to use Syslog logging with the given parameters.</p>
     *
     * @param aClass the <code>Class</code> to get a <code>Syslog</code> <code>Logger</code> for.
     * @param aHostname the name of the <code>Syslog</code> server to use for the output.
     * @param facility the <code>Syslog</code> facility to use with the <code>Syslog</code> server
     * @return the <code>Logger</code> to use
     * @throws IOException if any serious I/O errors occurs such as not being able to setup the
     *                     communications to the <code>Syslog</code> server.
     * @see #getSyslogLogger(Object,FacilityType)
     * @see #getSyslogLogger(String,FacilityType)
     */
    public static Logger getSyslogLogger(Class aClass,String aHostname,FacilityType facility)
        throws IOException
    {
        initialize();

        Logger returnValue = Logger.getLogger(aClass);

        initialize(returnValue);
        // Logger.getLogger returns the same instance for the same name, so clearing first stops
        // repeated calls from piling up syslog appenders, and the host and facility of the last
        // call win. Only appenders attached directly to this logger are removed; additivity still
        // passes events on to ancestors such as the root logger.
        returnValue.removeAllAppenders();
        // The appenders are already gone at this point. If opening the datagram stream throws
        // IOException, the logger is left with no appenders of its own.
        addSyslogAppender(returnValue,aHostname,facility);

        return returnValue;
    }

    /**
     * Retrieves an Logger utilizing the given <code>FacilityType</code>. Effectively this results
     * in a <code>Logger</code> that is setup to only log to the <code>Syslog</code> server. Additional
     * appenders may be used, but that is not common practice.
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     *
     * <pre>
     *     public class MyClass
     *     {
     *         private Logger syslogLogger =
     *             Log4JUtilities.getSyslogLogger(this,"loghost.example",FacilityType.USER);
     *
     *         public void run()
     *             throws Exception
     *         {
     *             syslogLogger.debug("Just started up....");
     *
     *             // Do stuff ....
     *
     *             syslogLogger.debug("All done now....");
     *         }
     *     }
     * </pre>
     * <p>Note that any appenders previously existing to the logger will be removed so that it is
     * only setup to use Syslog logging with the given parameters.</p>
     *
     * @param object the <code>Object</code> to get a <code>Syslog</code> <code>Logger</code> for.
     * @param aHostname the name of the <code>Syslog</code> server to use for the output.
     * @param facility the <code>Syslog</code> facility to use with the <code>Syslog</code> server
     * @return the <code>Logger</code> to use
     * @throws IOException if any serious I/O errors occurs such as not being able to setup the
     *                     communications to the <code>Syslog</code> server.
     * @see #getSyslogLogger(Class,FacilityType)
     * @see #getSyslogLogger(String,FacilityType)
     */
    public static Logger getSyslogLogger(Object object,String aHostname,FacilityType facility)
        throws IOException
    {
        initialize();

        // object.getClass() throws NullPointerException when object is null, so a null object
        // never reaches the logger lookup.
        Logger returnValue = Logger.getLogger(object.getClass());

        initialize(returnValue);
        // Same instance for the same class, so clearing first stops repeated calls from stacking
        // syslog appenders. Additivity to ancestor loggers is not changed.
        returnValue.removeAllAppenders();
        // If this throws IOException, the logger keeps no appenders of its own, because they were
        // removed just above.
        addSyslogAppender(returnValue,aHostname,facility);

        return returnValue;
    }

    /**
     * Retrieves an Logger utilizing the given <code>FacilityType</code>. Effectively this results
     * in a <code>Logger</code> that is setup to only log to the <code>Syslog</code> server. Additional
     * appenders may be used, but that is not common practice.
     *
     * <p>The <code>Syslog</code> server used is <code>Localhost</code>.</p>
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     * <pre>
     *     public static final String MY_SYSLOG_CATEGORY = "MY_SYSLOG_CATEGORY";
     *
     *     public class MyClass
     *     {
     *         private static Logger SYSLOG_LOGGER      =
     *             Log4JUtilities.getSyslogLogger(MY_SYSLOG_CATEGORY,FacilityType.USER);
     *         private static Logger LOCAL0_SYSLOG      =
     *             Log4JUtilities.getSyslogLogger(MyContstant.YET_ANOTHER_SYSLOG_NAME,FacilityType.LOCAL0);
     *
     *         public static void main(String[] args)
     *             throws Exception
     *         {
     *             SYSLOG_LOGGER.debug("Just started up....");
     *
     *             // Do stuff ....
     *
     *             SYSLOG_LOGGER.debug("All done now....");
     *
     *             LOCAL0_SYSLOG.info("Done with the problem");
     *         }
     *     }
     * </pre>
     * <p>Note that any appenders previously existing to the logger will be removed so that it is
     * only setup to use Syslog logging with the given parameters.</p>
     *
     * @param aClassName the <code>String</code> to get a <code>Syslog</code> <code>Logger</code> for.
     * @param facility the <code>Syslog</code> facility to use with the <code>Syslog</code> server
     * @return the <code>Logger</code> to use
     * @throws IOException if any serious I/O errors occurs such as not being able to setup the
     *                     communications to the <code>Syslog</code> server.
     * @see #getSyslogLogger(Object,FacilityType)
     * @see #getSyslogLogger(Class,FacilityType)
     */
    public static Logger getSyslogLogger(String aClassName,FacilityType facility)
        throws IOException
    {
        // A null host is turned into Localhost by addSyslogAppender.
        String aHostname = null;

        Logger returnValue = getSyslogLogger(aClassName,aHostname,facility);

        return returnValue;
    }

    /**
     * Retrieves an Logger utilizing the given <code>FacilityType</code>. Effectively this results
     * in a <code>Logger</code> that is setup to only log to the <code>Syslog</code> server. Additional
     * appenders may be used, but that is not common practice.
     *
     * <p>If this is the first time the method is called, the Log4J system will be initialized.</p>
     *
     * <pre>
     *     public static final String MY_SYSLOG_CATEGORY = "MY_SYSLOG_CATEGORY";
     *
     *     public class MyClass
     *     {
     *         private static Logger SYSLOG_LOGGER      =
     *             Log4JUtilities.getSyslogLogger(MY_SYSLOG_CATEGORY,"loghost.example",FacilityType.USER);
     *
     *         public static void main(String[] args)
     *             throws Exception
     *         {
     *             SYSLOG_LOGGER.debug("Just started up....");
     *
     *             // Do stuff ....
     *
     *             SYSLOG_LOGGER.debug("All done now....");
     *         }
     *     }
     * </pre>
     * <p>Note that any appenders previously existing to the logger will be removed so that it is
     * only setup to use Syslog logging with the given parameters.</p>
     *
     * @param aClassName the <code>String</code> to get a <code>Syslog</code> <code>Logger</code> for.
     * @param aHostname the name of the <code>Syslog</code> server to use for the output.
     * @param facility the <code>Syslog</code> facility to use with the <code>Syslog</code> server
     * @return the <code>Logger</code> to use
     * @throws IOException if any serious I/O errors occurs such as not being able to setup the
     *                     communications to the <code>Syslog</code> server.
     * @see #getSyslogLogger(Object,FacilityType)
     * @see #getSyslogLogger(Class,FacilityType)
     */
    public static Logger getSyslogLogger(String aClassName,String aHostname,FacilityType facility)
        throws IOException
    {
        initialize();

        Logger returnValue = Logger.getLogger(aClassName);

        initialize(returnValue);
        // Same instance for the same name, so clearing first stops repeated calls from stacking
        // syslog appenders. Additivity to ancestor loggers is not changed.
        returnValue.removeAllAppenders();
        // If this throws IOException, the logger keeps no appenders of its own, because they were
        // removed just above.
        addSyslogAppender(returnValue,aHostname,facility);

        return returnValue;
    }

    /**
     * Performs one time initialization of the Log4J system using the basic configuration.
     *
     * <p>The method is called by all methods that depend on initialization being completed prior
     * to usage.</p>
     */
    private static synchronized void initialize()
    {
        // IS_INITIALIZED is set here and by the XML initializers, so the first getLogger call after
        // an XML setup does not run the basic configuration.
        if (!IS_INITIALIZED)
        {
            // BasicConfigurator.configure attaches another ConsoleAppender to the root logger on
            // every call, so running it twice would print each event twice; the flag limits it to
            // one run.
            BasicConfigurator.configure();
            IS_INITIALIZED = true;
        }
    }

    /**
     * Ensures the given <code>Logger</code> is initialized to be at a known level,
     * <code>Level.ERROR</code>.
     *
     * @param logger the <code>Logger</code> to initialize
     */
    private static void initialize(Logger logger)
    {
        // This runs on every getLogger and getSyslogLogger call except getLogger(). Any level set
        // earlier is replaced by ERROR each time the logger is fetched through this class, whether
        // it came from an XML configuration or from setLevel. Events below ERROR are dropped
        // unless the caller lowers the level again afterwards.
        logger.setLevel(Level.ERROR);
    }

    /**
     * Initializes the environment that is provided in the given <code>Document</code>. This is
     * shorthand for using the <code>initializeFromXML(Element)</code> method using the root element
     * from the <code>Document</code>
     *
     * @param document the DOM <code>Document</code> to be initialized from
     * @see #initializeFromXML(Element)
     */
    public static void initializeFromXML(Document document)
    {
        // Only the root element is used, so the Log4J configuration must be the document element
        // itself.
        Element element = XMLUtilities.getElement(document);

        initializeFromXML(element);
    }

    /**
     * Setups the Log4J system using the given <code>Element</code> as the XML configuration for the
     * Loggers of the current ClassLoader. If there is an existing setup for the given ClassLoader
     * then it will be replaced by the new configuration.
     *
     * <p>Each configuration is specific to a single ClassLoader. Currently it is not possible to
     * share logging configurations across multiple ClassLoaders.</p>
     *
     * @param element the DOM <code>Element</code> to utilize to find the Log4J XML configuration.
     * @see XMLRepositorySelector#init(Element)
     */
    public static void initializeFromXML(Element element)
    {
        // The configuration goes into a new hierarchy for the current class loader, replacing any
        // earlier one for that loader. IS_INITIALIZED is set, so no basic configuration adds a
        // console appender to it on the next getLogger call.
        XMLRepositorySelector.init(element);
        IS_INITIALIZED = true;
    }

    /**
     * Initializes the environment that is provided via by the given <code>File</code>. This is
     * shorthand for using the <code>initializeFromXML(Element)</code> method using the root
     * element.
     *
     * @param file the file to find the configuration XML at
     * @throws IOException if any serious I/O error occurs
     * @throws SAXException if any serious XML error occurs
     * @see #initializeFromXML(Element)
     */
    public static void initializeFromXML(File file)
        throws IOException,
            SAXException
    {
        Document document = XMLUtilities.getDocument(file);

        initializeFromXML(document);
    }

    /**
     * Initializes the environment that is provided via by the given <code>InputStream</code>. This is
     * shorthand for using the <code>initializeFromXML(Element)</code> method using the root
     * element.
     *
     * @param input the XML stream to initialize from
     * @throws IOException if any serious I/O error occurs
     * @throws SAXException if any serious XML error occurs
     * @see #initializeFromXML(Element)
     */
    public static void initializeFromXML(InputStream input)
        throws IOException,
            SAXException
    {
        Element element = XMLUtilities.getElement(input);

        initializeFromXML(element);
    }

    /**
     * Initializes the environment that is provided via by the given <code>String</code> XML content.
     * This is shorthand for using the <code>initializeFromXML(Element)</code> method using the root
     * element.
     *
     * @param xmlContent the XML content to initialize from
     * @throws IOException if any serious I/O error occurs
     * @throws SAXException if any serious XML error occurs
     * @see #initializeFromXML(Element)
     */
    public static void initializeFromXML(String xmlContent)
        throws IOException,
            SAXException
    {
        Element element = XMLUtilities.getElement(xmlContent);

        initializeFromXML(element);
    }

    /**
     * Initializes the environment that is provided via the given XML file name. The file is
     * looked up through <code>IOUtilities</code>.
     *
     * @param filename the file name to use to access the XML configuration file
     * @throws IOException if any serious I/O error occurs
     * @throws SAXException if any serious XML error occurs
     * @see net.obnerel.common.IOUtilities#getFile(java.lang.String)
     */
    public static void initializeFromXMLByFilename(String filename)
                               throws IOException,
                                      SAXException
    {
        File file = IOUtilities.getFile(filename);

        initializeFromXML(file);
    }

    /**
     * Determines if the logging event specified by the given <code>LoggingEvent</code> should be
     * logged or not.
     *
     * <p>Prior to executing a logging statement Log4J calls the <code>Filter.decide()</code>
     * methods to determine if the logging event should actually be logged to the configured
     * appender(s).</p>
     *
     * @param filter the first <code>Filter</code> to work from if filters are present.
     * @param loggingEvent the <code>LoggingEvent</code> that caused the call.
     * @return <code>true</code> if the logging event should be logged, otherwise <code>false</code>.
     */
    public static boolean shouldLog(Filter filter,LoggingEvent loggingEvent)
    {
        boolean returnValue = Common.shouldLog(filter,loggingEvent);

        return returnValue;
    }
}
