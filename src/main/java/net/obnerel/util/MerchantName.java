/*
 * Normalizes a name by lowercasing it and deleting all whitespace.
 */
package net.obnerel.util;

import org.apache.commons.lang.StringUtils;

public class MerchantName
{

	public MerchantName()
	{
	}

	public String normalize(String name)
	{
		return StringUtils.deleteWhitespace(name.toLowerCase());
	}
}
