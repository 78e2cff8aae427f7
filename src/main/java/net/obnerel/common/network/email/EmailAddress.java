package net.obnerel.common.network.email;

/**
 * <p>EmailAddress is an object used to store and represent Email address.</p>
 *
 */
public interface EmailAddress
{


    //================================================= STATIC METHODS =================================================


    //================================= INSTANCE METHODS (Accessor/Income/imput) =================================

    String getLocalPart();
    String getDomainPart();

	/**
	 * EmailAddressImpl rejects null, blank or malformed values for either part.
	 */
	public void setLocalPart(String value);

    public void setDomainPart(String value);

}
