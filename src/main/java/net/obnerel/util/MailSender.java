package net.obnerel.util;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Send an email, with an optional attachment.
 * From understanding the following functions may be useful.
 * set/getReplyTo - Allows responses to a message to go somewhere else
 * 					than the FROM in message
 * setRecipients = Allows multiple recipients
 * setHeader - To be used sparingly. You may use it if you want to add some
 * 			   MIME type info, etc.
 */

public final class MailSender
{
	
	/**
	 * Used only by the static send methods; instance sends take the host from MailProperties.
	 */
	private static String SMTP_HOST = "smtp.mailhost.example";

	/**
	 * Send the email.
	 * @param from The sender of the email.
	 * @param to The recipient of the email.
	 * @param subject The subject of the email.
	 * @param text The body of the email.
	 * @exception MessagingException
	 * @exception AddressException
	 * @pre from.length()>0
	 * @pre to.length()>0
	 */
	public static void send(
		String from,
		String to,
		String subject,
		String text)
		throws MessagingException, AddressException
	{
		MailSender sender = new MailSender();
		// The system property mail.host, JavaMail's name for the default mail host, points
		// these sends at a host.
		sender.send(new MailProperties(System.getProperty("mail.host", SMTP_HOST),to,from,subject),text);
	}
	
	/**
	 * Send the email.
	 * @param from The sender of the email.
	 * @param to The recipient of the email.
	 * @param subject The subject of the email.
	 * @param text The body of the email.
	 * @param filename The file name attachment. 
	 * @exception MessagingException
	 * @exception AddressException
	 * @pre from.length()>0
	 * @pre to.length()>0
	 */
	public static void send(
		String from,
		String to,
		String subject,
		String text,
		String filename)
		throws MessagingException, AddressException
	{
		MailSender sender = new MailSender();
		sender.send(new MailProperties(System.getProperty("mail.host", SMTP_HOST),to,from,subject), 
		                                                text, filename);
	}

	/**
	 * Send the email.
	 * @param mailProperties The structure of the mail properties.
	 * @param text The body of the email.
	 * @param filename The file name attachment. 
	 * @exception MessagingException
	 * @exception AddressException
	 */
	public void send(MailProperties mailProperties, String text, String filename)
		throws MessagingException, AddressException
	{

		Properties props = new Properties();

		props.put("mail.smtp.host", mailProperties.getSMTPHost());

		// getInstance returns a new session for each call, so every send uses the SMTP host
		// given in its own properties.
		Session session = Session.getInstance(props, null);
		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(mailProperties.getFrom()));
		// to must hold one address; InternetAddress throws AddressException on a malformed value.
		msg.setRecipients(
			Message.RecipientType.TO,
			new InternetAddress[] {
				new InternetAddress(mailProperties.getTo())});
		msg.setSubject(mailProperties.getSubject());
		msg.setSentDate(new Date());

		// A null filename sends a plain-text body. Otherwise the message is multipart: the text
		// part first, then the file.
		if(filename==null)
			msg.setText(text);
		else
		{
			MimeMultipart mp = new MimeMultipart();
			MimeBodyPart mbp = new MimeBodyPart();
			mbp.setText(text);
			mp.addBodyPart(mbp);
			mbp =  new MimeBodyPart();
			FileDataSource fds = new FileDataSource(filename);
			mbp.setDataHandler(new DataHandler(fds));
			// Only the file's name, without its directory, goes in the attachment header.
			mbp.setFileName(fds.getName());
			mp.addBodyPart(mbp);
			msg.setContent(mp);
		}

		Transport.send(msg);

	}

	/** 
	 * Send the email.
	 */
	public void send(MailProperties mailProperties, String text)
		throws MessagingException, AddressException
	{
		send(mailProperties, text, null);
	}

}
