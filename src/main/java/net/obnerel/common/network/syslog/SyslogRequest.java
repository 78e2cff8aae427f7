package net.obnerel.common.network.syslog;

import java.util.Calendar;

/**
 * The SyslogRequest interface represents a message received through the Syslog protocol, together with
 * the hostname and the date and time it carries.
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
public interface SyslogRequest {

	// ///////////////////////////////// //
    // BEGIN: PUBLIC INSTANCE METHODS //
    // ///////////////////////////////// //

	/**
	 * Returns a Calendar instance associated with the date and time when the syslog message was sent.
	 * 
     * @return the Calendar instance associated with the date and time when the syslog message was sent.
	 * @see net.obnerel.common.network.syslog.SyslogRequest#setCalendar(Calendar)
	 */
	public Calendar getCalendar();

	/**
	 * Returns the hostname part of the syslog request.
	 * 
     * @return String the hostname part of the syslog request.
	 * @see net.obnerel.common.network.syslog.SyslogRequest#setHostname(String)
	 */	
	public String getHostname();

    /**
     * Returns the Syslog message part of the request.
     * 
     * @return the Syslog message part of the request.
     * @see net.obnerel.common.network.syslog.SyslogMessage
     */
    public SyslogMessage getSyslogMessage();

    /**
     * Sets the date and time when the syslog message was sent.
     * 
     * @param value The Calendar instance associated with the date and time when the syslog message was sent.
     * @see net.obnerel.common.network.syslog.SyslogRequest#getCalendar()
     */
    public void setCalendar(Calendar value);

    /**
     * Sets the hostname part of the syslog request.
	 * 
     * @param value String the hostname part of the syslog request.
     * @see net.obnerel.common.network.syslog.SyslogRequest#getHostname()
     */
    public void setHostname(String value);

    /**
     * Sets the Syslog message part of the request.
     * 
     * @param value the Syslog message part of the request.
     * @see net.obnerel.common.network.syslog.SyslogMessage
     */
    public void setSyslogMessage(SyslogMessage value);
}
