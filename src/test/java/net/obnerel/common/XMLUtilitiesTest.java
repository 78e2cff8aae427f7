/*
 * Tests for the XML helpers. They parse text, files and class-path resources into DOM trees, and
 * read child elements and attributes as text or numbers. They also resolve namespaces, write a DOM
 * back out as text, bytes or a file, and build XML text from Java values, including maps, plain
 * objects, lists and elements. Most tests start from the ORDER fixture. The temp directory holds
 * the files that are written and read back.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XMLUtilitiesTest {

	@TempDir
	File dir;

	/**
	 * The fixture has a root with two attributes, two item children, and one total child.
	 */
	private static final String ORDER = "<order id=\"12\" kind=\"retail\"><item qty=\"2\">tea</item><item qty=\"3\">cake</item><total>5</total></order>";

	@Test
	void parsesXmlIntoADom() throws Exception {
		Document document = XMLUtilities.getDocument(ORDER);
		assertEquals("order", document.getDocumentElement().getNodeName());
		assertEquals("order", XMLUtilities.getElement(ORDER).getNodeName());
		File file = IOUtilities.getFile(new File(dir, "order.xml").getPath());
		IOUtilities.writeToFile(ORDER, file);
		// With a null parent, the loader sees only the temp directory besides the bootstrap
		// classes, so order.xml is found as a class-path resource; the loader is closed in
		// finally.
		java.net.URLClassLoader loader = new java.net.URLClassLoader(new java.net.URL[] { dir.toURI().toURL() }, null);
		try {
			assertEquals("order", XMLUtilities.getDocumentByFilename("order.xml", loader).getDocumentElement().getNodeName());
		} finally {
			loader.close();
		}
		// An unclosed element fails to parse with a SAXException.
		assertThrows(org.xml.sax.SAXException.class, () -> XMLUtilities.getDocument("<open>"));
	}

	@Test
	void navigatesElementsAttributesAndTypedText() throws Exception {
		Element root = XMLUtilities.getElement(ORDER);
		// When several children match, the first one's text is returned.
		assertEquals("tea", XMLUtilities.getChildElementText("item", root));
		assertEquals(new Integer(5), XMLUtilities.getChildElementTextAsInteger("total", root));
		assertEquals(2, XMLUtilities.getListOfChildElements("item", root).size());
		// Without a name, all three child elements are returned.
		assertEquals(3, XMLUtilities.getListOfChildElements(root).size());
		assertEquals("12", XMLUtilities.getChildAttributeText("id", root));
		// Attribute names are matched case-insensitively, so "ID" finds id.
		assertEquals("12", XMLUtilities.getChildAttributeText("ID", root));
		assertEquals(new Integer(12), XMLUtilities.getChildAttributeTextAsInteger("id", root));
		assertEquals(new Long(12), XMLUtilities.getChildAttributeTextAsLong("id", root));
		assertEquals(1, XMLUtilities.getListOfChildAttributes("kind", root).size());
		// A missing attribute yields null.
		assertNull(XMLUtilities.getChildAttributeText("missing", root));
		Element item = XMLUtilities.getChildElement("item", root);
		assertEquals(new Integer(2), XMLUtilities.getChildAttributeTextAsInteger("qty", item));
	}

	@Test
	void resolvesNamespacesByPrefix() throws Exception {
		Element root = XMLUtilities.getElement("<ns:Root xmlns:ns=\"urn:a\"><ns:Item/></ns:Root>");
		// The namespace comes from the element's prefix binding.
		assertEquals("urn:a", XMLUtilities.getNamespace(root));
		// The namespace is matched by URI, and the local name "item" matches Item regardless of
		// case.
		assertEquals(1, XMLUtilities.getListOfChildElements("urn:a", "item", root).size());
		assertEquals(0, XMLUtilities.getListOfChildElements("urn:b", "item", root).size());

		Element r = XMLUtilities.getElement("<r xmlns:p=\"urn:p\" p:x=\"1\" y=\"2\"/>");
		Attr px = r.getAttributeNode("p:x");
		assertEquals("urn:p", XMLUtilities.getNamespace(px));
		// An unprefixed attribute has no namespace, so the result is empty.
		assertEquals("", XMLUtilities.getNamespace(r.getAttributeNode("y")));
		// A null name matches any attribute in urn:p; only p:x qualifies, because the xmlns:p
		// declaration is not in that namespace.
		List attributes = XMLUtilities.getListOfChildAttributes("urn:p", null, r);
		assertEquals(Arrays.asList(px), attributes);
	}

	@Test
	void writesADomOut() throws Exception {
		Document document = XMLUtilities.getDocument(ORDER);
		String text = XMLUtilities.getString(document);
		assertTrue(text.contains("<item qty=\"2\">tea</item>"), text);
		// The byte form decodes to the same text as the string form.
		assertEquals(text, new String(XMLUtilities.getBytes(document)));
		File file = new File(dir, "out.xml");
		XMLUtilities.write(document, file.getPath());
		// The written file parses back to the same content.
		assertEquals("tea", XMLUtilities.getChildElementText("item", XMLUtilities.getDocument(file).getDocumentElement()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLUtilities.write(document, out, false);
		assertTrue(out.toString().contains("<total>5</total>"));
	}

	/**
	 * Its fields become child elements named after them, as the lookups of t and flag below show.
	 */
	public static class Holder {
		String t = "x";
		Boolean flag = Boolean.TRUE;
		int[] numbers = { 1, 2 };
	}

	@Test
	void writesJavaValuesAsXml() throws Exception {
		assertEquals("<name>value</name>", XMLUtilities.getXMLString("name", "value"));
		assertEquals("<flag>true</flag>", XMLUtilities.getXMLString("flag", Boolean.TRUE));
		// The special characters come out as entities.
		assertEquals("a&lt;b &quot;c&quot;", XMLUtilities.getXMLStringAsCDATA("a<b \"c\""));
		Map map = new HashMap();
		map.put("k", "v");
		assertTrue(XMLUtilities.getXMLString("props", map).contains("v"));

		String holder = XMLUtilities.getXMLString("holder", new Holder());
		Element parsed = XMLUtilities.getElement(holder);
		assertEquals("x", XMLUtilities.getChildElementText("t", parsed));
		assertEquals("true", XMLUtilities.getChildElementText("flag", parsed));

		// The null entry still produces a child, so the size attribute and the child count are
		// both 3.
		String list = XMLUtilities.getXMLString("list", Arrays.asList("a", null, "b"));
		Element listElement = XMLUtilities.getElement(list);
		assertEquals("3", XMLUtilities.getChildAttributeText("size", listElement));
		assertEquals(3, XMLUtilities.getListOfChildElements(listElement).size());
		// Special characters are escaped on writing, so parsing returns the original text.
		Element escaped = XMLUtilities.getElement(XMLUtilities.getXMLString("list", Arrays.asList("a<b&c")));
		assertEquals("a<b&c", XMLUtilities.getChildElementText("object", escaped));

		// An Element value is nested whole as a child of the wrapper.
		Element wrapped = XMLUtilities.getElement(XMLUtilities.getXMLString("wrapper", XMLUtilities.getElement(ORDER)));
		assertEquals("tea", XMLUtilities.getChildElementText("item", XMLUtilities.getChildElement("order", wrapped)));
	}

	@Test
	void xmlMessageNamesTheCallersFrame() {
		// The message is built inside get(), so the frame it names should be get, not this test.
		String message = get();
		Element parsed = assertDoesNotThrow(() -> XMLUtilities.getElement(message));
		assertTrue(message.contains("<message>hello</message>"), message);
		assertTrue(message.contains("get"), message);
		assertFalse(message.contains("xmlMessageNamesTheCallersFrame"), message);
		assertNotNull(parsed);
	}

	private static String get() {
		return XMLUtilities.getXMLMessage("hello", new IllegalStateException("bad"), false, true, true);
	}

	@Test
	void buildsJaxpAndSaxHelpers() throws Exception {
		assertNotNull(XMLUtilities.getDocumentBuilder());
		// A null argument is accepted.
		assertNotNull(XMLUtilities.getTransformer(null));
		assertNotNull(XMLUtilities.getXMLReader());
	}
}
