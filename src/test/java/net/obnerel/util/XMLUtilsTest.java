/*
 * Checks XMLUtils parsing through a SAX filter, the parser's non-validating setting, and a
 * Castor-based marshal and unmarshal round trip of a PropertyImpl.
 */
package net.obnerel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.XMLFilterImpl;

import net.obnerel.common.PropertyImpl;

class XMLUtilsTest {

	@Test
	void parsesThroughAFilter() throws Exception {
		final List names = new ArrayList();
		XMLFilterImpl filter = new XMLFilterImpl() {
			// Overrides without calling super, so it only records each element's qualified name in
			// document order.
			public void startElement(String uri, String localName, String qName, Attributes atts) {
				names.add(qName);
			}
		};
		XMLUtils.parse(new InputSource(new StringReader("<a><b/><c/></a>")), filter, false);
		assertEquals(List.of("a", "b", "c"), names);
		assertFalse(XMLUtils.createParser(false).isValidating());
	}

	@Test
	void marshalsObjectsToXmlAndBackWithCastor() throws Exception {
		PropertyImpl property = new PropertyImpl();
		property.setName("colour");
		property.setValue("blue");
		StringWriter out = new StringWriter();
		XMLUtils.marshal(property, out);
		// Passing the XML as the failure message shows what was actually written.
		assertTrue(out.toString().contains("blue"), out.toString());

		// unmarshal is given the target class and the XML produced above, so name and value must
		// survive both directions.
		PropertyImpl back = (PropertyImpl) XMLUtils.unmarshal(PropertyImpl.class, new StringReader(out.toString()));
		assertEquals("colour", back.getName());
		assertEquals("blue", back.getValue());
	}
}
