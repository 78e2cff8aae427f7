/*
 * Holds an email address as a local part and a domain part, each checked against a pattern by its
 * setter before it is stored. The constructor goes through the same setters, so building an
 * address applies the same checks as changing one later. Equality is handed to
 * EmailUtilities.isEqual, which compares the two parts one by one. toString joins the parts with
 * "@", the form EmailUtilities.getSessionSMTP writes into mail.smtp.from.
 */
package net.obnerel.common.network.email;

import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * <p>EmailAddressImpl is an object used to store and represent Email address.</p>
 *
 */
public class EmailAddressImpl
  implements Constants, EmailAddress
{



    //============================================== FIELDS/PROPERTIES =============================================

    private String localpart;
    private String domainpart;


	//======================================== CONSTRUCTION METHODS ======================================
	// Package-private; instances are created through EmailUtilities.

	EmailAddressImpl(String localpart, String domainpart)
	{
	  super();
      // Both setters are final, so a subclass cannot replace the checks that run here while the
      // object is still being built.
      setLocalPart(localpart);
      setDomainPart(domainpart);
	}

	//===================================== OVERIDDEN / INHERITED METHODS ================================


    public final boolean equals(Object value)
    {
      // The instanceof test is already false for null, and any EmailAddress implementation can
      // compare equal, not only this class.
      boolean returnValue =
          (value != null) &&
          (value instanceof EmailAddress) &&
          EmailUtilities.isEqual(this, (EmailAddress) value);

		return returnValue;
    }

    public final int hashCode()
    {
      // Built from the two parts that equals compares.
      return 31 * localpart.hashCode() + domainpart.hashCode();
    }



    //================================= INSTANCE METHODS (Accessor/Income/imput) =================================

    public final String getLocalPart()
    {
      return localpart;
    }

    public final String getDomainPart()
    {
      return domainpart;
    }

    //================================= INSTANCE METHODS (Mutator/Outputing) ================================

    public final void setLocalPart(String value)
    {
      final String METHOD_NAME = " setLocalPart(String)";

      String message = null;
      // The blank check runs first, so value is not null when matches runs. The pattern must cover
      // the whole string: runs of letters, digits, "_" or "-" joined by single dots, so "john.doe"
      // passes while "john..doe", ".john" and "a+b" fail.
      if (StringUtil.isNullOrBlank(value))
        message = "String cannot be null or blank.";
      else if (!value.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*"))
        message = "Email address is invalid.";

      if (message != null)
        ValidationUtilities.throwIllegalArguementException(getClass(), METHOD_NAME, message);

      localpart = value;
    }

    public final void setDomainPart(String value)
    {
      final String METHOD_NAME = " setDomainPart(String)";

      String message = null;
      // Unlike the local part, the last dotted group is required, so at least two labels are
      // needed: "example.com" and "mail.example.com" pass, "localhost" fails.
      if (StringUtil.isNullOrBlank(value))
        message = "String cannot be null or blank.";
      else if (!value.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*(\\.[_A-Za-z0-9-]+)"))
        message = "Email address is invalid.";

      if (message != null)
        ValidationUtilities.throwIllegalArguementException(getClass(), METHOD_NAME, message);

      domainpart = value;
    }

    //==================================== NON-PUBLIC METHODS ======================================




    //====================================== UTILITY METHODS =======================================

    public final String toString()
    {
      String returnValue = new StringBuffer()
          .append(localpart)
          .append("@")
          .append(domainpart)
          .toString();
      return returnValue;
    }

    //============================================= CLASS METHODS ==============================================



}
