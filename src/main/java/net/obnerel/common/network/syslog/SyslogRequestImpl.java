package net.obnerel.common.network.syslog;

import java.util.Calendar;

/**
 * The SyslogRequestImpl class represents a message received through the Syslog protocol, together with
 * the hostname and the date and time it carries.
 * <br><br>
 * The class is NOT thread-safe.
 * <br><br>
 * USAGE: <blockquote><code>
 * <pre>
 * SyslogMessage syslogMessage = new SyslogMessageImpl();
 * syslogMessage.setContent("Message content.");
 * syslogMessage.setSeverity(SeverityType.INFO);
 * syslogMessage.setTag("Tag value");
 * SyslogRequest syslogRequest = new SyslogRequestImpl();
 * syslogRequest.setSyslogMessage(syslogMessage);
 * syslogRequest.setCalendar(Calendar.getInstance());
 * </pre>
 * </code></blockquote>
 * <br>
 */
public final class SyslogRequestImpl implements Constants, SyslogRequest {

    // ///////////////////////////////// //
    // BEGIN: PUBLIC INSTANCE METHODS //
    // ///////////////////////////////// //

    public final boolean equals(Object object) {
    
        // other stays null for null or non-SyslogRequest arguments. The comparison is against the
        // interface, so another SyslogRequest implementation can compare equal.
        SyslogRequest other = null;
    
        if ((object != null) && (object instanceof SyslogRequest)) {
    
            other = (SyslogRequest) object;
        }
    
        boolean returnValue = SyslogUtilities.isEqual(this, other);
        return returnValue;
    }

    /**
     * Returns a hash code built from the hostname, one of the fields that equals compares.
     * 
     * @return int a hash code value for the instance.
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {

        return (getHostname() != null) ? getHostname().hashCode() : 0;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogRequest#getCalendar()
     */
    public final Calendar getCalendar() {
    	
        // This returns the stored reference, so a caller that changes the Calendar changes this
        // request.
        return calendar;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogRequest#getHostname()
     */
    public final String getHostname() {
        	
        return hostname;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogRequest#getSyslogMessage()
     */
    public final SyslogMessage getSyslogMessage() {
    
        return syslogMessage;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogRequest#setCalendar(Calendar)
     */
    public final void setCalendar(Calendar value) {
    
    	// Only the reference is kept, so later changes the caller makes to this Calendar show
    	// through getCalendar. Null is allowed.
    	calendar = value;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogRequest#setHostname(String)
     */
    public final void setHostname(String value) {
        	
        // The value is stored as given, with null allowed. All fields start null, so the getters
        // return null until set.
        hostname = value;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogRequest#setSyslogMessage(SyslogMessage)
     */
    public final void setSyslogMessage(SyslogMessage value) {
    
        // The message is stored by reference and is not checked, so getSyslogMessage may return
        // null.
        syslogMessage = value;
    }

    /**
     * Returns a string representation of the instance.
     * 
     * @return String a string representation of the instance.
     * @see java.lang.Object#toString()
     */
    public final String toString() {

        String returnValue = SyslogUtilities.toString(this);
        return returnValue;
    }

    // //////////////////////////////// //
    // BEGIN: PRIVATE INSTANCE DATA //
    // //////////////////////////////// //

    private Calendar calendar = null;

    /**
     * @see net.obnerel.common.network.syslog.SyslogRequest#setHostname(String)
     */
    private String hostname = null;

    /**
     * @see net.obnerel.common.network.syslog.SyslogRequest#setSyslogMessage(SyslogMessage)
     */
    private SyslogMessage syslogMessage = null;
}
