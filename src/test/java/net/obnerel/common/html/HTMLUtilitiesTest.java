/*
 * Checks that getHTMLString maps a space to &nbsp;, CRLF to <br/> and © to &copy;, and returns
 * null for null.
 */
package net.obnerel.common.html;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HTMLUtilitiesTest {

	@Test
	void escapesTextForHtml() {
		String html = HTMLUtilities.getHTMLString("a b\r\nc\u00A9");
		assertTrue(html.contains("a&nbsp;b<br/>c&copy;"), html);
		assertNull(HTMLUtilities.getHTMLString(null));
	}
}
