package net.obnerel.util;

/**
 * Container for email properties used by MailSender.
 * 
 */
public final class MailProperties
{
	/**
	 * Plain holder with no validation; MailSender reads every field when it builds the message.
	 */
	private String SMTPHost;
	private String to;
	private String from;
	private String subject;

	public MailProperties()
	{
	}

	public MailProperties(
		String SMTPHost,
		String to,
		String from,
		String subject)
	{
		this.SMTPHost=SMTPHost;
		this.to = to;
		this.from = from;
		this.subject = subject;
	}

	/**
	 * Returns the from.
	 * @return String
	 */
	public String getFrom()
	{
		return from;
	}

	/**
	 * Returns the SMTPHost.
	 * @return String
	 */
	public String getSMTPHost()
	{
		return SMTPHost;
	}

	/**
	 * Returns the subject.
	 * @return String
	 */
	public String getSubject()
	{
		return subject;
	}

	/**
	 * Returns the to.
	 * @return String
	 */
	public String getTo()
	{
		return to;
	}

	/**
	 * Sets the from.
	 * @param newFrom The from to set
	 */
	public void setFrom(String newFrom)
	{
		from = newFrom;
	}

	/**
	 * Sets the SMTPHost.
	 * @param newSMTPHost The SMTPHost to set
	 */
	public void setSMTPHost(String newSMTPHost)
	{
		SMTPHost = newSMTPHost;
	}

	/**
	 * Sets the subject.
	 * @param newSubject The subject to set
	 */
	public void setSubject(String newSubject)
	{
		subject = newSubject;
	}

	/**
	 * Sets the to.
	 * @param newTo The to to set
	 */
	public void setTo(String newTo)
	{
		to = newTo;
	}

}
