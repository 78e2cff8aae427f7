package net.obnerel.common.network.email;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.io.AttachmentImpl;
import net.obnerel.util.MailProperties;
import net.obnerel.util.MailSender;

class EmailUtilitiesTest {

	private GreenMail greenMail;

	@BeforeEach
	void start() {
		greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
	}

	@AfterEach
	void stop() {
		greenMail.stop();
	}

	@Test
	void validatesAndTakesApartAddresses() {
		assertTrue(EmailUtilities.isValidateEmailAddress("ann.lee@mail.example.org"));
		// A missing domain here and a second at-sign on the next line both fail validation.
		assertFalse(EmailUtilities.isValidateEmailAddress("ann@"));
		assertFalse(EmailUtilities.isValidateEmailAddress("a@b@c.org"));
		assertEquals("ann.lee", EmailUtilities.getEmailAddressLocalPart("ann.lee@mail.example.org"));
		assertEquals("mail.example.org", EmailUtilities.getEmailAddressDomainPart("ann.lee@mail.example.org"));
		EmailAddress address = EmailUtilities.getEmailAddress("bo@example.org");
		assertEquals("bo@example.org", address.toString());
		// An address built from separate local and domain parts must equal the one parsed from the
		// full string.
		assertEquals(address, EmailUtilities.getEmailAddress("bo", "example.org"));
		assertThrows(IllegalArgumentException.class, () -> EmailUtilities.getEmailAddress("not an address"));
	}

	@Test
	void namesRecipientAndMessageTypes() {
		assertSame(RecipientType.CC, RecipientType.getType("cc"));
		assertEquals("to", RecipientType.DEFAULT.toString());
		assertSame(SMTPMessageType.DATA, SMTPMessageType.getType("DATA"));
		assertEquals("data", SMTPMessageType.DATA.toString());
		assertTrue(EmailUtilities.isEqual(SMTPMessageType.DATA, SMTPMessageType.getType("DATA")));
	}

	@Test
	void buildsAnEmailAndSendsItOverSmtp() throws Exception {
		Email email = new EmailImpl();
		email.setSubject("Report");
		email.setContent("see attached");
		final EmailAddress to = EmailUtilities.getEmailAddress("ann@example.org");
		// The recipient is given as a lambda that returns a fixed address, so addRecipient takes a
		// single-method type that yields an EmailAddress.
		email.addRecipient(() -> to);
		AttachmentImpl attachment = new AttachmentImpl();
		attachment.setName("data.csv");
		attachment.setInputStream(IOUtilities.getByteArrayInputStream("a,b\n1,2\n".getBytes()));
		email.addAttachment(attachment);

		// Sends to the GreenMail server on 127.0.0.1. The wait then allows up to 10 seconds for
		// one message to arrive.
		EmailUtilities.sendEmail(email, InetAddress.getByName("127.0.0.1"), null);
		assertTrue(greenMail.waitForIncomingEmail(10000, 1));
		MimeMessage received = greenMail.getReceivedMessages()[0];
		assertEquals("Report", received.getSubject());
		assertEquals("ann@example.org", received.getRecipients(Message.RecipientType.TO)[0].toString());
		Multipart parts = (Multipart) received.getContent();
		// Text content plus one attachment arrive as a two-part multipart. The body text comes
		// first and the attachment second, with its file name and bytes unchanged.
		assertEquals(2, parts.getCount());
		assertEquals("see attached", parts.getBodyPart(0).getContent());
		assertEquals("data.csv", parts.getBodyPart(1).getFileName());
		assertEquals("a,b\n1,2\n", IOUtilities.getString(parts.getBodyPart(1).getInputStream()));
	}

	@Test
	void sessionUsesTheGivenHostAndPort() throws Exception {
		// The host and port given here come back as the mail.smtp.host and mail.smtp.port session
		// properties, the port as the string "25".
		Session session = EmailUtilities.getSessionSMTP("127.0.0.1", Integer.valueOf(25), null, null);
		assertEquals("127.0.0.1", session.getProperty("mail.smtp.host"));
		assertEquals("25", session.getProperty("mail.smtp.port"));
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new javax.mail.internet.InternetAddress("me@example.org"));
		message.setRecipients(Message.RecipientType.TO, "you@example.org");
		message.setSubject("direct");
		message.setText("body");
		EmailUtilities.send(message);
		assertTrue(greenMail.waitForIncomingEmail(10000, 1));
		assertEquals("direct", greenMail.getReceivedMessages()[0].getSubject());
	}

	@Test
	void mailSenderSendsToTheConfiguredHost() throws Exception {
		// MailSender takes its host from the mail.host system property. The old value is kept so
		// the finally block can restore or clear it, leaving the JVM's properties as they were.
		String previous = System.setProperty("mail.host", "127.0.0.1");
		try {
			MailSender.send("me@example.org", "you@example.org", "hello", "text body");
		} finally {
			if (previous == null) System.clearProperty("mail.host");
			else System.setProperty("mail.host", previous);
		}
		assertTrue(greenMail.waitForIncomingEmail(10000, 1));
		assertEquals("hello", greenMail.getReceivedMessages()[0].getSubject());

		MailProperties elsewhere = new MailProperties("127.0.0.2", "you@example.org", "me@example.org", "lost");
		assertThrows(MessagingException.class, () -> new MailSender().send(elsewhere, "text body", null));
	}
}
