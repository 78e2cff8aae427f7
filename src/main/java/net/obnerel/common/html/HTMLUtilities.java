/*
 * Converts plain text into an HTML fragment. It escapes through the XML CDATA helper, turns spaces
 * into non-breaking spaces and line breaks into <br/>, and maps several Latin-1 symbols to named
 * entities.
 */
package net.obnerel.common.html;

import net.obnerel.common.Constants;
import net.obnerel.common.XMLUtilities;
import net.obnerel.util.StringUtil;

public class HTMLUtilities implements Constants {

	public static String getHTMLString(String message) {
		String returnValue = message;
		// Null or blank input is returned unchanged.
		if (!StringUtil.isNullOrBlank(message)) {
			returnValue = XMLUtilities.getXMLStringAsCDATA(returnValue);
			// Spaces become &nbsp; so runs of spaces are not collapsed by the browser.
			returnValue = StringUtil.replace(returnValue, " ", "&nbsp;");
			// The two-character "\r\n" must be replaced before the lone "\r" and "\n". Otherwise
			// "a\r\nb" would become "a<br/><br/>b" instead of "a<br/>b".
			returnValue = StringUtil.replace(returnValue, "\r\n", "<br/>");
			returnValue = StringUtil.replace(returnValue, "\r", "<br/>");
			returnValue = StringUtil.replace(returnValue, "\n", "<br/>");
			returnValue = StringUtil.replace(returnValue, "\u00A9", "&copy;");
			returnValue = StringUtil.replace(returnValue, "\u00AE", "&reg;");
			returnValue = StringUtil.replace(returnValue, "\u00A6", "&brvbar;");
			returnValue = StringUtil.replace(returnValue, "\u00B1", "&plusmn;");
			returnValue = StringUtil.replace(returnValue, "\u00B5", "&micro;");
			returnValue = StringUtil.replace(returnValue, "\u00A1", "&iexcl;");
			returnValue = StringUtil.replace(returnValue, "\u00A2", "&cent;");
			returnValue = StringUtil.replace(returnValue, "\u00A3", "&pound;");
		}
		return returnValue;
	}

}
