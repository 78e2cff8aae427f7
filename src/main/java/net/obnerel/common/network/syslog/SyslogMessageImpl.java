package net.obnerel.common.network.syslog;

/**
 * The SyslogMessageImpl class represents the content of a message that can be sent through the Syslog protocol.
 * <br><br>
 * The class is NOT thread-safe.
 * <br><br>
 * USAGE: <blockquote><code>
 * <pre>
 * try {
 *     SyslogClient client = new SyslogClient(inetAddress);
 *     SyslogMessage syslogMessage = new SyslogMessageImpl();
 *     syslogMessage.setContent("Message content.");
 *     client.send(syslogMessage);    
 * } catch (SyslogException exception) {
 *     // handle the failure to log
 * }
 * </pre>
 * </code></blockquote>
 * <br>
 */
public final class SyslogMessageImpl implements SyslogMessage {

    // ///////////////////////////////// //
    // BEGIN: PUBLIC INSTANCE METHODS //
    // ///////////////////////////////// //

    public final boolean equals(Object object) {

        // other stays null for null or non-SyslogMessage arguments, so SyslogUtilities.isEqual
        // always receives either a SyslogMessage or null. The test is against the interface, so
        // any SyslogMessage implementation can be compared.
        SyslogMessage other = null;
    
        if ((object != null) && (object instanceof SyslogMessage)) {
    
            other = (SyslogMessage) object;
        }
    
        boolean returnValue = SyslogUtilities.isEqual(this, other);
        return returnValue;
    }

    /**
     * Returns a hash code built from the same fields that equals compares.
     * 
     * @return int the hash code of the instance.
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {

        int returnValue = 17;
        returnValue = 31 * returnValue + ((getContent() != null) ? getContent().hashCode() : 0);
        returnValue = 31 * returnValue + ((getFacility() != null) ? getFacility().getValue() : 0);
        returnValue = 31 * returnValue + ((getSeverity() != null) ? getSeverity().getValue() : 0);
        returnValue = 31 * returnValue + ((getTag() != null) ? getTag().hashCode() : 0);
        return returnValue;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#getContent()
     */
    public final String getContent() {
    
        return content;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#getFacility()
     */
    public final FacilityType getFacility() {
    
        return facility;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#getSeverity()
     */
    public final SeverityType getSeverity() {
    
        return severity;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#getTag()
     */
    public final String getTag() {
    
        return tag;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#setContent(String)
     */
    public final void setContent(String value) {
    
        // The value is stored as given, with null allowed, so getContent may return null.
        content = value;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#setFacility(FacilityType)
     */
    public final void setFacility(FacilityType value) {
    
        // Null resets the facility to FacilityType.DEFAULT, so getFacility never returns null.
        facility = (value != null) ? value : FacilityType.DEFAULT;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#setSeverity(SeverityType)
     */
    public final void setSeverity(SeverityType value) {
    
        // Null resets the severity to SeverityType.DEFAULT (ERROR), so getSeverity never returns
        // null.
        severity = (value != null) ? value : SeverityType.DEFAULT;
    }

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#setTag(String)
     */
    public final void setTag(String value) {
    
        // The value is stored as given, with null allowed, so getTag may return null.
        tag = value;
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

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#setContent(String)
     */
    private String content = null;

    /**
     * Starting at the default keeps getFacility non-null before any setter runs.
     */
    private FacilityType facility = FacilityType.DEFAULT;

    /**
     * Starting at the default keeps getSeverity non-null before any setter runs.
     */
    private SeverityType severity = SeverityType.DEFAULT;

    /**
     * @see net.obnerel.common.network.syslog.SyslogMessage#setTag(String)
     */
    private String tag = null;
}
