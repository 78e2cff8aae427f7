package net.obnerel.common.log4j;

import java.net.InetAddress;

import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.common.network.syslog.FacilityType;
import net.obnerel.common.network.syslog.SeverityType;
import net.obnerel.common.network.syslog.SyslogUtilities;
import net.obnerel.util.StringUtil;

import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A layout for logging that formats the <code>LoggingEvent</code> as it would be output to the
 * <code>Syslog</code> daemon.
 *
 */
public final class SyslogLayout
    extends Layout
    implements Constants
{
    /**
     * the facility to use on submission to the <code>Syslog</code> server.
     */
    private FacilityType facility = FacilityType.DEFAULT;

    public final void activateOptions()
    {
    }

    /**
     * Retrieves the facility the <code>Syslog</code> layout is using.
     *
     * @return the current setting for the facility.
     * @see #setFacility(FacilityType)
     */
    public final FacilityType getFacility()
    {
        return facility;
    }

    /**
     * Changes the <code>FacilityType</code> to use for the remaining outputs. Note this only
     * applies to the output of this class. Turning around and using another layout is not effected
     * in any way.
     *
     * @param value the <code>FacilityType</code> to use. If <code>null</code> is passed, the value is
     *              reset to <code>FacilityType.DEFAULT</code>.
     * @see #getFacility()
     */
    public final void setFacility(FacilityType value)
    {
        // Resetting null to the default means format never works with a null facility.
        facility = value != null ? value : FacilityType.DEFAULT;
    }

    /**
     * Formats the given <code>LoggingEvent</code> with the <code>DEFAULT_LAYOUT</code> and, if the
     * result is not blank, wraps it as a <code>Syslog</code> message using the local address, the
     * current facility and the severity derived from the event's <code>Level</code>.
     *
     * @param loggingEvent the <code>LoggingEvent</code> object to format as a String.
     * @return a <code>String</code> to be logged. This may be blank.
     * @see #ignoresThrowable()
     * @see #DEFAULT_LAYOUT
     * @see net.obnerel.common.network.syslog.SyslogUtilities#getMessageAsString(InetAddress,FacilityType,SeverityType,String)
     */
    public final String format(LoggingEvent loggingEvent)
    {
        // The message text comes from DEFAULT_LAYOUT. The only parts this class adds are the
        // address, the facility and the severity.
        String returnValue = DEFAULT_LAYOUT.format(loggingEvent);

        // A blank result is returned unwrapped. An event with no text therefore produces no syslog
        // header and no payload.
        if (!StringUtil.isNullOrBlank(returnValue))
        {
            // The local address is looked up again for every event that has text.
            InetAddress address  = NetworkUtilities.getInetAddress();
            FacilityType facility = getFacility();
            SeverityType severity = getSeverity(loggingEvent);
            returnValue          = SyslogUtilities.getMessageAsString(address,facility,severity,returnValue);
        }

        return returnValue;
    }

    /**
     * Determines the severity to use with the <code>Syslog</code> message using the information in
     * the <code>LoggingEvent</code>. If the <code>LoggingEvent</code> is <code>null</code> the
     * <code>SeverityType.DEFAULT</code> is returned.
     *
     * @param loggingEvent the <code>LoggingEvent</code> to use to determine the severity for the
     *                     <code>Syslog</code> message output
     * @return the <code>SeverityType</code> based on the information in the
     *         <code>LoggingEvent</code>.
     */
    private static SeverityType getSeverity(LoggingEvent loggingEvent)
    {
        SeverityType returnValue =  SeverityType.DEFAULT;

        // A null event keeps SeverityType.DEFAULT instead of failing on getLevel().
        if (loggingEvent != null)
        {
            returnValue = getSeverity(loggingEvent.getLevel());
        }

        return returnValue;
    }

    /**
     * Helper method to convert a <code>Level</code> to the <code>Syslog</code> severity
     * equivalent.
     * The mapping of the <code>Level</code> to <code>SeverityType</code> is as follows:
     *
     * <pre>
     *     Level.FATAL = SeverityType.EMERGENCY
     *     Level.ERROR = SeverityType.ERROR
     *     Level.WARN = SeverityType.WARN
     *     Level.INFO = SeverityType.INFO
     *     Level.DEBUG = SeverityType.DEBUG
     *     Level.ALL = SeverityType.DEBUG
     *     any other = SeverityType.DEFAULT
     * </pre>
     */
    private static SeverityType getSeverity(Level level)
    {
        SeverityType returnValue = SeverityType.DEFAULT;

        // Levels are compared by identity, so only these Level constants match. Any other level,
        // including custom levels, gets SeverityType.DEFAULT.
        if (level == Level.FATAL)
        {
            returnValue = SeverityType.EMERGENCY;
        }
        else if (level == Level.ERROR)
        {
            returnValue = SeverityType.ERROR;
        }
        else if (level == Level.WARN)
        {
            returnValue = SeverityType.WARN;
        }
        else if (level == Level.INFO)
        {
            returnValue = SeverityType.INFO;
        }
        else if ((level == Level.DEBUG) || (level == Level.ALL))
        {
            returnValue = SeverityType.DEBUG;
        }

        return returnValue;
    }

    /**
     * Indicates if the <code>Layout</code> ignores the throwable or not.
     *
     * @return <code>false</code> Syslog will not ignore Throwables.
     */
    public final boolean ignoresThrowable()
    {
        return false;
    }
}
