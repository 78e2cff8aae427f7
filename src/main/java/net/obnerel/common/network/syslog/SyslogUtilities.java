/*
 * Static helpers for building syslog messages and requests, formatting them as text, sending them,
 * and creating clients, servers and writers. Most public methods form overload chains that fill
 * missing arguments with defaults (a null address, a null tag, DEFAULT_USE_HOSTNAME). Each chain
 * ends in one full-argument method that delegates to Common or to a constructor. Received text is
 * parsed by getSyslogRequest, which pulls the calendar, hostname and message out through Common
 * and rejects text lacking the first two. The only mutable state is the debug flag and a lazily
 * cached Class object used when reporting parse failures.
 */
package net.obnerel.common.network.syslog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import net.obnerel.common.CalendarUtilities;
import net.obnerel.common.MessageUtilities;
import net.obnerel.common.TextUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.util.StringUtil;

public final class SyslogUtilities
    implements Constants
{
    /**
     * Default for the useHostname argument in every overload that omits it; it is passed through
     * unchanged to Common, so changing it changes the output of all those shorter overloads at
     * once.
     */
    static final boolean DEFAULT_USE_HOSTNAME = false;
    /**
     * Process-wide flag read and written only through isDebug and setIsDebug; it is a plain static
     * field with no synchronization.
     */
    private static boolean IS_DEBUG = false;
    /**
     * Lazily filled cache of this class's Class object. It is set the first time getSyslogRequest
     * finds a problem and is reused afterwards as the source argument of the validation report.
     */
    static Class syslogUtilitiesClass;
    public static SyslogMessage getMessage( FacilityType facility,
            SeverityType severity, String content )
    {
        // A null tag is passed on and stored as-is by the four-argument overload.
        String tag = null;
        SyslogMessage returnValue = getMessage( facility, severity, content, tag );
        return returnValue;
    }
    public static SyslogMessage getMessage( FacilityType facility,
            SeverityType severity, String content, String tag )
    {
        // Each call creates a new SyslogMessageImpl, so callers get an independent object; all
        // four fields are set from the arguments, null values included.
        SyslogMessage returnValue = new SyslogMessageImpl();
        returnValue.setContent( content );
        returnValue.setFacility( facility );
        returnValue.setSeverity( severity );
        returnValue.setTag( tag );
        return returnValue;
    }
    public static String getMessageAsString( SyslogMessage message )
    {
        // This chain fills a null address and then DEFAULT_USE_HOSTNAME before reaching
        // Common.getMessage.
        InetAddress address = null;
        String returnValue = getMessageAsString( address, message );
        return returnValue;
    }
    public static String getMessageAsString( InetAddress address,
            SyslogMessage message )
    {
        boolean useHostname = DEFAULT_USE_HOSTNAME;
        String returnValue = getMessageAsString( address, message, useHostname );
        return returnValue;
    }
    public static String getMessageAsString( InetAddress address,
            SyslogMessage message, boolean useHostname )
    {
        // Every string form of a message ends here, so the layout is decided entirely by
        // Common.getMessage.
        String returnValue = Common.getMessage( address, message, useHostname );
        return returnValue;
    }
    public static String getMessageAsString( FacilityType facility, SeverityType severity,
            String content )
    {
        // Overloads that take fields instead of a message fill a null address, a null tag and the
        // default hostname flag. They then build the message through getMessage before formatting
        // it.
        InetAddress inetAddress = null;
        String returnValue = getMessageAsString( inetAddress, facility, severity, content );
        return returnValue;
    }
    public static String getMessageAsString( InetAddress address, FacilityType facility,
            SeverityType severity, String content )
    {
        String tag = null;
        String returnValue = getMessageAsString( address, facility, severity, content, tag );
        return returnValue;
    }
    public static String getMessageAsString( FacilityType facility, SeverityType severity,
            String content, String tag )
    {
        InetAddress address = null;
        String returnValue = getMessageAsString( address, facility, severity, content, tag );
        return returnValue;
    }
    public static String getMessageAsString( InetAddress address, FacilityType facility,
            SeverityType severity, String content, String tag )
    {
        boolean useHostname = DEFAULT_USE_HOSTNAME;
        String returnValue = getMessageAsString( address, facility, severity, content,
                tag, useHostname );
        return returnValue;
    }
    public static String getMessageAsString( InetAddress address, FacilityType facility,
            SeverityType severity, String content, String tag, boolean useHostname )
    {
        // Building a fresh message from the fields means the formatting path is the same one used
        // for a caller-supplied message.
        SyslogMessage message = SyslogUtilities.getMessage( facility, severity, content, tag );
        String returnValue = Common.getMessage( address, message, useHostname );
        return returnValue;
    }
    public static String getRequestAsString( SyslogRequest value )
    {
        String returnValue = null;
        // Returns null for a null request. Otherwise, for example, a calendar, hostname h1 and a
        // message give "<calendar text>, 'h1', <message string>", where the message part uses a
        // null address and the default hostname flag.
        if( value != null )
        {
            returnValue = TextUtilities.getString( value.getCalendar() ) + "," + " "
                    + "'" + value.getHostname() + '\'' + "," + " "
                    + getMessageAsString( value.getSyslogMessage() );
        }
        return returnValue;
    }
    public static SyslogClient getSyslogClient()
    {
        // A null address is handed straight to the SyslogClient constructor; what that means is
        // decided by the client.
        InetAddress address = null;
        SyslogClient returnValue = getSyslogClient( address );
        return returnValue;
    }
    public static SyslogClient getSyslogClient( InetAddress address )
    {
        SyslogClient returnValue = new SyslogClient( address );
        return returnValue;
    }
    public static SyslogRequest getSyslogRequest( String text )
    {
        SyslogRequest returnValue = null;
        // Null or blank text returns null without any parsing.
        if( !StringUtil.isNullOrBlank( text ) )
        {
            // Calendar, hostname and message are each extracted independently from the whole text
            // by Common.
            Calendar calendar = Common.getMessageCalendar( text );
            String hostname = Common.getMessageHostname( text );
            SyslogMessage message = Common.getMessage( text );
            // Problems are collected first, so that one report can name both a missing calendar
            // and a missing hostname.
            Collection messages = new ArrayList();
            if( calendar == null )
            {
                messages.add( "Missing the calendar date and time, a value that must be "
                        + "in the form" + " " + '\"' + "Mmm dd hh:mm:ss" + '\"' + " "
                        + "immediately after the PRI." );
            }
            if( hostname == null )
            {
                messages.add( "Missing the hostname day and time, a value that must be "
                        + "immediately after the calendar date and time." );
            }
            if( !messages.isEmpty() )
            {
                // The class argument is resolved through the cached field, and the class is loaded
                // by name only on first use.
                String methodName = ".getSyslogRequest(String)";
                //noinspection ConstantConditions
                ValidationUtilities.throwIllegalArguementException(
                        ( syslogUtilitiesClass == null ?
                                ( syslogUtilitiesClass =
                                        classForName( "net.obnerel.common.network.syslog.SyslogUtilities" ) ) :
                                syslogUtilitiesClass ), methodName, messages );
            }
            // The message parsed by Common is stored without a null check; only the calendar and
            // the hostname are validated above.
            returnValue = new SyslogRequestImpl();
            returnValue.setCalendar( calendar );
            returnValue.setHostname( hostname );
            returnValue.setSyslogMessage( message );
        }
        return returnValue;
    }
    public static SyslogServer getSyslogServer()
    {
        // Defaults are the address from NetworkUtilities.getInetAddress() and System.out as the
        // output; the port comes from SYSLOG_PORT in Constants.
        InetAddress address = NetworkUtilities.getInetAddress();
        OutputStream output = System.out;
        SyslogServer returnValue = getSyslogServer( address, output );
        return returnValue;
    }
    public static SyslogServer getSyslogServer( OutputStream output )
    {
        InetAddress address = NetworkUtilities.getInetAddress();
        SyslogServer returnValue = getSyslogServer( address, output );
        return returnValue;
    }
    public static SyslogServer getSyslogServer( InetAddress address )
    {
        OutputStream output = System.out;
        SyslogServer returnValue = getSyslogServer( address, output );
        return returnValue;
    }
    public static SyslogServer getSyslogServer( InetAddress address,
            OutputStream output )
    {
        SyslogServer returnValue = new SyslogServer( address, output, SYSLOG_PORT );
        return returnValue;
    }
    public static SyslogServer getSyslogServer( InetAddress address,
            OutputStream output, int port )
    {
        // The port value is passed on to SyslogServer without any range check.
        SyslogServer returnValue = new SyslogServer( address, output, port );
        return returnValue;
    }
    public static String getSyslogTimestamp()
    {
        // Both timestamp forms are produced by Common; this class adds nothing to them.
        String returnValue = Common.getSyslogTimestamp();
        return returnValue;
    }
    public static String getSyslogTimestamp( Calendar value )
    {
        String returnValue = Common.getSyslogTimestamp( value );
        return returnValue;
    }
    public static SyslogWriter getSyslogWriter( InetAddress address )
    {
        // The address is turned into a host name string because SyslogWriter stores a server name
        // and resolves it again on every write.
        String valueString = NetworkUtilities.getHostName( address );
        SyslogWriter returnValue = getSyslogWriter( valueString );
        return returnValue;
    }
    public static SyslogWriter getSyslogWriter( String server )
    {
        SyslogWriter returnValue = new SyslogWriter( server );
        return returnValue;
    }
    public static boolean isDebug()
    {
        return IS_DEBUG;
    }
    public static boolean isEqual( SyslogMessage value1, SyslogMessage value2 )
    {
        // True when both are null or are the same object. Otherwise both must be non-null and must
        // agree on tag, content, facility and severity. For example, two distinct messages with
        // tag "a", equal content and the same facility and severity compare true, while null
        // compared against any message gives false.
        boolean returnValue = ( value1 == null && value2 == null ) || ( value1 == value2 )
                || ( value1 != null && value2 != null
                && StringUtil.isEqual( value1.getTag(), value2.getTag() )
                && StringUtil.isEqual( value1.getContent(),  value2.getContent() )
                && Common.isEqual( value1.getFacility(), value2.getFacility() )
                && Common.isEqual( value1.getSeverity(), value2.getSeverity() ) );
        return returnValue;
    }
    public static boolean isEqual( SyslogRequest value1, SyslogRequest value2 )
    {
        // Uses the same null and identity rules as for messages. Then the calendar, the hostname
        // and the nested message must all match, the message being compared by the overload above.
        boolean returnValue = ( value1 == null && value2 == null ) || ( value1 == value2 )
                || ( value1 != null && value2 != null
                && CalendarUtilities.isEqual( value1.getCalendar(), value2.getCalendar() )
                && StringUtil.isEqual( value1.getHostname(),  value2.getHostname() )
                && isEqual( value1.getSyslogMessage(), value2.getSyslogMessage() ) );
        return returnValue;
    }
    public static void send( FacilityType facility, SeverityType severity,
            String content )
                throws SyslogException
    {
        // Without a server argument, the destination is the address returned by
        // NetworkUtilities.getInetAddress().
        InetAddress address = NetworkUtilities.getInetAddress();
        String tag = null;
        send( address, facility, severity, content, tag );
    }
    public static void send( FacilityType facility, SeverityType severity,
            String content, String tag )
                throws SyslogException
    {
        InetAddress address = NetworkUtilities.getInetAddress();
        send( address, facility, severity, content, tag );
    }
    public static void send( String server, FacilityType facility,
            SeverityType severity, String content )
                throws SyslogException
    {
        // The server name is resolved to an address once per call, before sending.
        InetAddress address = NetworkUtilities.getInetAddress( server );
        String tag = null;
        send( address, facility, severity, content, tag );
    }
    public static void send( String server, FacilityType facility,
            SeverityType severity, String content, String tag )
                throws SyslogException
    {
        InetAddress address = NetworkUtilities.getInetAddress( server );
        send( address, facility, severity, content, tag );
    }
    public static void send( InetAddress address, FacilityType facility,
            SeverityType severity, String content )
                throws SyslogException
    {
        // Field overloads fill a null tag and DEFAULT_USE_HOSTNAME, build a message with
        // getMessage, then hand it to Common.send.
        String tag = null;
        send( address, facility, severity, content, tag );
    }
    public static void send( InetAddress address, FacilityType facility,
            SeverityType severity, String content, String tag )
                throws SyslogException
    {
        boolean useHostname = DEFAULT_USE_HOSTNAME;
        send( address, facility, severity, content, tag, useHostname );
    }
    public static void send( InetAddress address, FacilityType facility,
            SeverityType severity, String content, String tag, boolean useHostname )
                throws SyslogException
    {
        SyslogMessage message = getMessage( facility, severity, content, tag );
        // Any SyslogException thrown by Common.send is not caught here and reaches the caller.
        Common.send( address, message, useHostname );
    }
    public static void send( InetAddress address, SyslogMessage message )
                throws SyslogException
    {
        boolean useHostname = DEFAULT_USE_HOSTNAME;
        send( address, message, useHostname );
    }
    public static void send( InetAddress address, SyslogMessage message,
            boolean useHostname )
                throws SyslogException
    {
        // The field-based and message-based send paths both end in this same call to Common.send.
        Common.send( address, message, useHostname );
    }
    public static void setIsDebug( boolean value )
    {
        IS_DEBUG = value;
    }
    public static FacilityType getFacilityType( SyslogRequest value )
    {
        // Returns null when the request is null, and also when its message is null, because the
        // message overload checks for null as well.
        FacilityType returnValue = value != null ?
                getFacilityType( value.getSyslogMessage() ) : null;
        return returnValue;
    }
    public static FacilityType getFacilityType( SyslogMessage value )
    {
        FacilityType returnValue = value != null ? value.getFacility() : null;
        return returnValue;
    }
    public static String getMessageText( SyslogMessage value )
    {
        String returnValue = value != null ? value.getContent() : null;
        return returnValue;
    }
    public static String getMessageText( SyslogRequest value )
    {
        // Follows the same null chain as getFacilityType: a null request or a null message gives
        // null.
        String returnValue = value != null ?
                getMessageText( value.getSyslogMessage() ) : null;
        return returnValue;
    }
    public static String toString( SyslogMessage value )
    {
        // The null case returns this fixed text rather than null.
        String returnValue = "SyslogMessage: null";
        if( value != null )
        {
            FacilityType facility = value.getFacility();
            SeverityType severity = value.getSeverity();
            String tag = value.getTag();
            String content = value.getContent();
            // Each entry after the header starts with CRLF, with the label indented four spaces
            // and the value eight; MessageUtilities.getMessage then joins the list. Null fields
            // print as the text null.
            List messages = new ArrayList();
            String valueString = "SyslogMessage";
            messages.add( valueString );
            valueString = "\r\n    " + "Facility" + "\r\n        "
                    + ( facility != null ? facility.toString() : "null" );
            messages.add( valueString );
            valueString = "\r\n    " + "Severity" + "\r\n        "
                    + ( severity != null ? severity.toString() : "null" );
            messages.add( valueString );
            valueString = "\r\n    " + "Tag" + "\r\n        "
                    + ( tag != null ? tag : "null" );
            messages.add( valueString );
            valueString = "\r\n    " + "Content" + "\r\n        "
                    + ( content != null ? content : "null" );
            messages.add( valueString );
            returnValue = MessageUtilities.getMessage( messages );
        }
        return returnValue;
    }
    public static String toString( SyslogRequest value )
    {
        String returnValue = "SyslogRequest: null";
        if( value != null )
        {
            List messages = new ArrayList();
            String valueString = "SyslogRequest";
            messages.add( valueString );
            Calendar calendar = value.getCalendar();
            String hostname = value.getHostname();
            SyslogMessage syslogMessage = value.getSyslogMessage();
            // A null calendar is shown on the label line as ": null" instead of on its own
            // indented line.
            valueString = "\r\n    " + "Calendar" + ( calendar != null
                    ? "\r\n        " + TextUtilities.getDateTimeStringShortForm( calendar,
                            true, true, false ) : ": null" );
            messages.add( valueString );
            valueString = "\r\n    " + "Hostname" + "\r\n        "
                    + ( hostname != null ? hostname : null );
            messages.add( valueString );
            // The nested message is rendered by the message toString, then StringUtil.indent
            // shifts it one level so it sits under the request's fields.
            valueString = SyslogUtilities.toString( syslogMessage );
            valueString = StringUtil.indent( valueString, 1 );
            messages.add( valueString );
            returnValue = MessageUtilities.getMessage( messages );
        }
        return returnValue;
    }

    /**
     * Fills the cached Class for getSyslogRequest. A missing class turns the checked
     * ClassNotFoundException into a NoClassDefFoundError carrying the same message.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
