/*
 * Holds one message as a subject, a body text and two ordered lists, one of attachments and one of
 * recipients, with no checks on the text fields. The add and remove methods skip null and
 * otherwise go straight to the lists. The bulk setters replace a list's contents with what
 * CollectionUtilities.getListFiltered returns for the given collection and the matching interface
 * Class. reset returns the object to its freshly built state so it can be reused.
 */
package net.obnerel.common.network.email;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.io.Attachment;

/**
 * <p>EmailImpl is an object used to store and represent Email message information.</p>
 *
 */
public final class EmailImpl
  implements Email, Serializable
{



    //============================================== FIELDS/PROPERTIES =============================================

    private String subject = null;
    private String content = null;

    /**
     * Both lists allow duplicates, and the getters hand out these same lists, so changes made
     * through a returned collection change this email.
     */
    private List attachments = new ArrayList();
    private List recipients = new ArrayList();


		/**
		 * Static fields such as the Class caches below are not written when the object is
		 * serialized; only the text fields and the two lists are.
		 */
		private static final long serialVersionUID = 1L;


  	//====================================== OVERRIDED/INHERITED/IMPLEMENTED METHODS =============================

    public final void addAttachment(Attachment value)
    {
      if (value != null)
        attachments.add(value);
    }

    public final void addRecipient(Recipient value)
    {
      if (value != null)
        recipients.add(value);
    }

    public final void clearAttachments()
    {
      attachments.clear();
    }

    public final void clearRecipients()
    {
      recipients.clear();
    }

    public final String getSubject()
    {
      return subject;
    }

    public final String getContent()
    {
      return content;
    }

    public final Collection getAttachments()
    {
      return attachments;
    }

    public final Collection getRecipients()
    {
      return recipients;
    }

    public final void removeAttachment(Attachment value)
    {
      // List.remove drops only the first equal element, so an attachment added twice needs two
      // calls to be gone.
      if (value != null)
        attachments.remove(value);
    }

    public final void removeRecipient(Recipient value)
    {
      if (value != null)
        recipients.remove(value);
    }

    public final void reset()
    {
      // Clears the lists rather than replacing them, so a collection obtained earlier from a
      // getter stays tied to this email and is emptied too.
      subject = null;
      content = null;
      clearAttachments();
      clearRecipients();
    }

    public final void setSubject(String value)
    {
      subject = value;
    }

    public final void setContent(String value)
    {
      content = value;
    }

    public final void setAttachments(Collection value)
    {
      attachments.clear();
      // The clear runs before value is read, so passing this email's own attachment list hands the
      // filter a list that is already empty.
      List list = CollectionUtilities.getListFiltered(value, (attachmentClass != null) ? attachmentClass : (attachmentClass = classForName("net.obnerel.common.io.Attachment")));
      attachments.addAll(list);
    }

    public final void setRecipients(Collection value)
    {
      recipients.clear();
      List list = CollectionUtilities.getListFiltered(value, (recipientClass != null) ? recipientClass : (recipientClass = classForName("net.obnerel.common.network.email.Recipient")));
      recipients.addAll(list);
    }

    //============================================= CLASS METHODS ==============================================

    private static Class classForName(String className)
    {
      Class returnValue = null;
      try
      {
        returnValue = Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
        // A missing class becomes NoClassDefFoundError, an Error, so the setters declare no
        // checked exception.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
      return returnValue;
    }

    /**
     * Filled on the first bulk set and then reused; being static, they are shared by every
     * EmailImpl.
     */
    static Class attachmentClass = null;
    static Class recipientClass = null;

}
