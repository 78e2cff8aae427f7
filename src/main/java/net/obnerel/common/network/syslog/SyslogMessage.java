package net.obnerel.common.network.syslog;

/**
 * The SyslogMessage interface represents the content of a message that can be sent through the Syslog protocol.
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
public interface SyslogMessage {

    /**
     * Returns the content of the SyslogMessage.
     *
     * @return String the content of the SyslogMessage.
     */
    String getContent();

    /**
     * Returns the FacilityType of the SyslogMessage.
     * 
     * @return FacilityType the FacilityType of the SyslogMessage.
     */
    FacilityType getFacility();

    /**
     * Returns the SeverityType of the SyslogMessage.
     * 
     * @return SeverityType the SeverityType of the SyslogMessage.
     */
    SeverityType getSeverity();

    /**
     * Returns the tag associated with the Syslog message.
     *
     * @return String the tag associated with the Syslog message.
     */
    String getTag();

    /**
     * Sets the content of the SyslogMessage.
     *
     * @param value String the content of the SyslogMessage.
     * <br><br>This parameter can be null or blank.
     * @see net.obnerel.common.network.syslog.SyslogMessage#getContent()
     */
    void setContent(String value);

    /**
     * Sets the FacilityType of the SyslogMessage.
     *
     * @param value FacilityType the FacilityType of the SyslogMessage.
     * @see net.obnerel.common.network.syslog.SyslogMessage#getFacility()
     * @see net.obnerel.common.network.syslog.FacilityType
     */
    void setFacility(FacilityType value);

    /**
     * Sets the SeverityType of the SyslogMessage.
     *
     * @param value SeverityType the SeverityType of the SyslogMessage.
     * @see net.obnerel.common.network.syslog.SyslogMessage#getSeverity()
     * @see net.obnerel.common.network.syslog.SeverityType
     */
    void setSeverity(SeverityType value);

    /**
     * Sets the tag for the Syslog message.
     *
     * @param value String the tag for the Syslog message.
     * <br><br>This parameter can be null or blank.
     * @see net.obnerel.common.network.syslog.SyslogMessage#getTag()
     */
    void setTag(String value);
}
