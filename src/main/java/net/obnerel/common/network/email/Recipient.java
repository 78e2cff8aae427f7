package net.obnerel.common.network.email;

/**
 * <p>Recipient is an object used to store and represent Email message receipient information.</p>
 * <p>This interface is intentionally left 'Generic" to allow as many applications of this framwork
 * as possible.</p>
 *
 */
public interface Recipient
{


    //================================================= STATIC METHODS =================================================


    //================================= INSTANCE METHODS (Accessor/Income/imput) =================================

    EmailAddress getEmailAddress();

}
