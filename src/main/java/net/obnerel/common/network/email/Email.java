package net.obnerel.common.network.email;

import java.util.Collection;

import net.obnerel.common.io.Attachment;
import net.obnerel.common.thread.Resetable;

/**
 * <p>Email is an object used to store and represent Email message information.</p>
 * <p>This interface is intentionally left 'Generic" to allow as many applications of this framwork
 * as possible.</p>
 *
 */
public interface Email
  extends Resetable
{


    //================================================= STATIC METHODS =================================================


    //================================= INSTANCE METHODS (Accessor/Income/imput) =================================

    String getSubject();
    /**
     * Both getters return raw Collections. EmailImpl hands back its own lists, not copies.
     */
    String getContent();
    Collection getAttachments();
    Collection getRecipients();

    //================================= INSTANCE METHODS (Mutator/Outitimizign/output) ================================

    void addAttachment(Attachment value);
    /**
     * EmailImpl ignores null arguments to the add and remove methods.
     */
    void addRecipient(Recipient value);
    void clearAttachments();
    void clearRecipients();
    void removeAttachment(Attachment value);
    void removeRecipient(Recipient value);

    void setSubject(String value);
    void setContent(String value);

	/**
	 * A set call replaces all existing entries. EmailImpl clears before adding.
	 */
	void setAttachments(Collection value);
	void setRecipients(Collection value);

}
