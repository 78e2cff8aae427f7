package net.obnerel.common.network.email;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ErrorUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.PropertyUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.io.Attachment;
import net.obnerel.util.StringUtil;

/**
 *  EmailUtilities
 */
public final class EmailUtilities
  implements Constants
{


    //=============================================== FIELDS/PROPERTIES ===============================================

    private static boolean IS_DEBUG = false;



    //======================================== PUBLIC/STATIC METHODS ======================================

    public static PasswordAuthentication getAuthenticationByPassword(java.net.PasswordAuthentication value)
    {
      // A null argument yields null instead of an exception. Otherwise the char[] password becomes
      // a String for the javax.mail type.
      String username = (value != null) ? value.getUserName() : null;
      char[] passwordArray = (value != null) ? value.getPassword() : null;
      String password = (passwordArray != null) ? new String(passwordArray) : null;
      PasswordAuthentication returnValue = (value != null) ? getAuthenticationByPassword(username, password) : null;
      return returnValue;
    }

    public static PasswordAuthentication getAuthenticationByPassword(String username, String password)
    {
      // Built directly from the given values, including nulls.
      PasswordAuthentication returnValue = new PasswordAuthentication(username, password); // allow exceptions to pass thru.
      return returnValue;
    }

    /**
     * Each part extraction validates the whole address, and the EmailAddressImpl setters then
     * check each part again.
     */
    public static EmailAddress getEmailAddress(String emailAddress)
    {
      EmailAddress returnValue;
      String localpart = getEmailAddressLocalPart(emailAddress);
      String domainpart = getEmailAddressDomainPart(emailAddress);
      returnValue = getEmailAddress(localpart, domainpart);
      return returnValue;
    }

    public static EmailAddress getEmailAddress(String localpart, String domainpart)
    {
      EmailAddress returnValue = new EmailAddressImpl(localpart, domainpart);
      return returnValue;
    }

    public static String getEmailAddressDomainPart(String emailAddress)
    {
      final String METHOD_NAME = ".getEmailAddressDomainPart(String)";

      // Validation runs first. The address pattern allows only one '@', so the first '@' is always
      // the separator.
      validateEmailAddress((emailUtilitiesClass != null) ? emailUtilitiesClass : (emailUtilitiesClass = classForName("net.obnerel.common.network.email.EmailUtilities")), METHOD_NAME, emailAddress);

      // Get the 'local part' of the email address.
      // Domain name part must be after the FIRST occurrance fo the '@' character, and must be contained witin the emailAddress String.

      String returnValue = StringUtil.getStringTokenFirst(emailAddress, "@");
      int index = StringUtil.getLength(returnValue) + 1;
      returnValue = (index < emailAddress.length()) ? emailAddress.substring(index, emailAddress.length()) : "";
      return returnValue;
    }

    public static String getEmailAddressLocalPart(String emailAddress)
    {
      final String METHOD_NAME = ".getEmailAddressLocalPart(String)";

      validateEmailAddress((emailUtilitiesClass != null) ? emailUtilitiesClass : (emailUtilitiesClass = classForName("net.obnerel.common.network.email.EmailUtilities")), METHOD_NAME, emailAddress);

      // Get the 'local part' of the email address.
      // Local name part must be prior to FIRST occurrance fo the '@' character, and must be contained witin the emailAddress String.

      String returnValue = StringUtil.getStringTokenFirst(emailAddress, "@");
      return returnValue;
    }

    public static boolean isDebug()
    {
      return IS_DEBUG;
    }

    /**
     * Two nulls or the same instance are equal, and exactly one null never is. Otherwise both
     * parts must match.
     */
    public static boolean isEqual(EmailAddress value1, EmailAddress value2)
    {
      boolean returnValue = ((value1 == null) && (value2 == null)) || (value1 == value2);
      if (returnValue)
        ;
      else if ((value1 != null) && (value2 != null))
        returnValue =
          StringUtil.isEqual(value1.getLocalPart(), value2.getLocalPart()) &&
          StringUtil.isEqual(value1.getDomainPart(), value2.getDomainPart());
      return returnValue;
    }

    /**
     * Non-null values are compared by name, so distinct instances with the same name are equal.
     */
    public static boolean isEqual(RecipientType value1, RecipientType value2)
    {
      boolean returnValue = ((value1 == null) && (value2 == null)) || (value1 == value2);
      if (returnValue)
        ;
      else if ((value1 != null) && (value2 != null))
      {
        String valueString1 = value1.toString();
        String valueString2 = value2.toString();
        returnValue = StringUtil.isEqual(valueString1, valueString2);
      }
      return returnValue;
    }

    public static boolean isEqual(SMTPMessageType value1, SMTPMessageType value2)
    {
      boolean returnValue = Common.compare(value1, value2) == 0;
      return returnValue;
    }

    public static boolean isValidateEmailAddress(String value)
    {
      boolean returnValue = StringUtil.getLength(value) >= 3 && value.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*(\\.[_A-Za-z0-9-]+)");
      return returnValue;
    }

    /**
     * A null message is ignored without error.
     */
    public static void send(MimeMessage value)
      throws MessagingException
    {
      if (value != null)
        Transport.send(value);
    }

    /**
     * Sends the email through the SMTP server at the given address: its content is the first part
     * of the message and each attachment a part of its own, named as the attachment is. Each
     * recipient is a TO address. A failure is thrown as a RuntimeException.
     */
    public static void sendEmail(Email email, InetAddress smtpServer, Authenticator authenticator)
    {
      try
      {
        Session session = getSessionSMTP(smtpServer.getHostAddress(), null, authenticator, null);
        MimeMessage message = new MimeMessage(session);
        message.setSubject(email.getSubject());
        Iterator iterator = CollectionUtilities.getIterator(email.getRecipients());
        while (iterator.hasNext())
        {
          EmailAddress address = ((Recipient)iterator.next()).getEmailAddress();
          message.addRecipient(Message.RecipientType.TO, new InternetAddress(address.getLocalPart() + "@" + address.getDomainPart()));
        }
        MimeMultipart multipart = new MimeMultipart();
        MimeBodyPart part = new MimeBodyPart();
        part.setText(email.getContent());
        multipart.addBodyPart(part);
        iterator = CollectionUtilities.getIterator(email.getAttachments());
        while (iterator.hasNext())
        {
          Attachment attachment = (Attachment)iterator.next();
          part = new MimeBodyPart();
          part.setDataHandler(new DataHandler(new ByteArrayDataSource(IOUtilities.getBytes(attachment.getInputStream()), "application/octet-stream")));
          part.setFileName(attachment.getName());
          // Base64 carries the bytes unchanged; a 7bit part would have its line ends rewritten.
          part.setHeader("Content-Transfer-Encoding", "base64");
          multipart.addBodyPart(part);
        }
        message.setContent(multipart);
        send(message);
      }
      catch (Exception e)
      {
        ErrorUtilities.throwExceptionRuntime(EmailUtilities.class, ".sendEmail(Email,InetAddress,Authenticator)", e);
      }
    }

    /**
     * Affects only sessions built afterwards through getSessionSMTP(host, ...).
     */
    public static void setIsDebug(boolean value)
    {
      IS_DEBUG = value;
    }

    /**
     * Throws IllegalArgumentException with a fixed message. The overloads below also report the
     * caller through ValidationUtilities.
     */
    public static void validateEmailAddress(String emailAddress)
    {
      boolean isValid = isValidateEmailAddress(emailAddress);
      if (!isValid)
      {
        String message = "Email address is invalid.";
        IllegalArgumentException iae = new IllegalArgumentException(message);
        throw iae;
      }
    }
    public static void validateEmailAddress(Class callingClass, String emailAddress)
    {
      boolean isValid = isValidateEmailAddress(emailAddress);
      if (!isValid)
      {
        String message = "Email address is invalid.";
        ValidationUtilities.throwIllegalArguementException(callingClass, message);
      }
    }
    public static void validateEmailAddress(String classname, String emailAddress)
    {
      boolean isValid = isValidateEmailAddress(emailAddress);
      if (!isValid)
      {
        String message = "Email address is invalid.";
        ValidationUtilities.throwIllegalArguementException(classname, message);
      }
    }
    public static void validateEmailAddress(Class callingClass, String methodname, String emailAddress)
    {
      boolean isValid = isValidateEmailAddress(emailAddress);
      if (!isValid)
      {
        String message = "Email address is invalid.";
        ValidationUtilities.throwIllegalArguementException(callingClass, methodname, message);
      }
    }
    public static void validateEmailAddress(String classname, String methodname, String emailAddress)
    {
      boolean isValid = isValidateEmailAddress(emailAddress);
      if (!isValid)
      {
        String message = "Email address is invalid.";
        ValidationUtilities.throwIllegalArguementException(classname, methodname, message);
      }
    }

    //============================================== SERVER METHODS ===============================================

    /** Create a {@link Session} for SMTP message transmission.
     *  @param host The host
     *  @param port The port, 25 if null
     *  @param authenticator If non-null this Authenticator will be used to authenticate to the SMTP server, otherwise an anonymous
     *  connection will be made.
     *  @param from The from {@link EmailAddress}
     *  @return The configured {@link Session} object or null if nothing could be configured.
     */
    public static Session getSessionSMTP(String host, Integer port, Authenticator authenticator, EmailAddress from)
    {
      Collection messages = new ArrayList();

      Session returnValue = null;
      if (messages.isEmpty())
      {
        // A null port falls back to 25.
        if (port == null)
          port = new Integer(25);

        // System properties sit underneath as defaults rather than being copied in.
        Properties properties = new Properties(System.getProperties());
        properties.setProperty("mail.smtp.host",      host);
        properties.setProperty("mail.smtp.port",      String.valueOf(port.intValue()));
        if (from != null)
          properties.setProperty("mail.smtp.from", from.toString());
        // mail.debug takes the static debug flag as it stands when the session is built.
        properties.setProperty("mail.debug",      String.valueOf(isDebug()));

        returnValue = getSessionSMTP(properties, authenticator);
      }
      return returnValue;
    }

    /** Create a {@link Session} for SMTP message transmission.
     *  @param properties The properties
     *  @param authenticator If non-null this Authenticator will be used to authenticate to the SMTP server, otherwise an anonymous
     *  connection will be made.
     *  @return The configured {@link Session} object or null if nothing could be configured.
     */
    public static Session getSessionSMTP(Properties properties, Authenticator authenticator)
    {
      Session returnValue = null;
      // Null or empty properties give a null session.
      if (!PropertyUtilities.isNullOrEmpty(properties))
      {
        // This merge happens before the protocol and auth keys below are set.
        CollectionUtilities.addToHashtable(System.getProperties(), properties);
        properties.setProperty("mail.transport.protocol", "smtp");

        // mail.smtp.auth is set only when an authenticator is given, so anonymous sessions are not
        // asked to log in.
        if (authenticator != null)
          properties.setProperty("mail.smtp.auth", "true");

        // Session.getInstance builds a new session on each call instead of sharing the default
        // one.
        returnValue = (authenticator != null) ? Session.getInstance(properties, authenticator) : Session.getInstance(properties);
      }
      return returnValue;
    }

    //==================================== NON-PUBLIC METHODS ======================================



    //============================================= CLASS METHODS ==============================================

    private static Class classForName(String className)
    {
      // Wraps ClassNotFoundException in an Error so callers have no checked exception to handle.
      Class returnValue = null;
      try
      {
        returnValue = Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
      return returnValue;
    }

    /**
     * Filled lazily on first validation. Concurrent first calls just store the same Class again.
     */
    static Class emailUtilitiesClass = null;


}
