/*
 * Parses, queries, serialises and generates XML through static DOM and string helpers. Every parse
 * input (bytes, File, InputStream, Reader, String) is first wrapped in an InputSource and ends in
 * getDocument(InputSource), which uses a fresh DocumentBuilder from a factory set not to load
 * external entities or DTDs. Child lookups copy DOM node lists into ArrayLists, keep one node
 * type, then match local names and namespaces resolved from xmlns attributes, ignoring case, while
 * the text getters join and trim direct Text children. Documents are serialised by write(Document,
 * OutputStream, boolean) with an identity Transformer, whereas the getXMLString family builds
 * markup by string concatenation with "\r\n" breaks, recursing through arrays, collections, maps,
 * properties, throwables and reflected object fields. Apart from the streams and files it writes,
 * the only shared state the class changes is the JVM-wide org.xml.sax.driver system property,
 * which getXMLReader sets when it is missing.
 */
package net.obnerel.common;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import net.obnerel.util.StringUtil;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Every method is static and there is no instance state. Implementing Constants is what brings
 * EMPTY_ARRAY_OF_BYTE, used by getBytes(Document), into scope, since this class neither declares
 * nor imports it.
 */
public class XMLUtilities
  implements Constants
{
  /**
   * The key is the system property that getXMLReader and setSaxDriver read and write; the default
   * names the Xerces SAX parser class, used both when the property is unset and when the class it
   * names does not instantiate to an XMLReader.
   */
  private static final String
    SYSTEM_PROPERTY_SAX_DRIVER
      = "org.xml.sax.driver",
    DEFAULT_PROPERTY_SAX_DRIVER
      = "org.apache.xerces.parsers.SAXParser";

  /**
   * For an Attr the DOM keeps the value as Text children, so this yields the attribute value
   * trimmed by StringUtil.getTrimmedString; a null attribute gives null.
   */
  public static String getAttributeText
    (Attr value)
  {
    String returnValue
      = getNodeText(value);
    return returnValue;
  }

  /**
   * Converts the trimmed text with MathUtilities.getInteger; the result for null, empty or
   * non-numeric text is whatever that method returns, and a null attribute passes null text to it.
   */
  public static Integer getAttributeTextAsInteger
    (Attr value)
  {
    Integer returnValue = getNodeTextAsInteger(value);
    return returnValue;
  }

  /**
   * Same path as the Integer form, using MathUtilities.getLong instead.
   */
  public static Long getAttributeTextAsLong
    (Attr value)
  {
    Long returnValue = getNodeTextAsLong(value);
    return returnValue;
  }

  /**
   * The element is deep-copied into a new standalone document before serialising, so it is written
   * as a root with its own declaration; a null element yields a null document and so the
   * EMPTY_ARRAY_OF_BYTE constant.
   */
  public static byte[] getBytes
    (Element value)
      throws IOException
  {
    Document document
      = getDocument(value);

    byte[] returnValue
      = getBytes(document);
    return returnValue;
  }

  public static byte[] getBytes
    (Document value)
      throws IOException
  {
    byte[] returnValue = EMPTY_ARRAY_OF_BYTE;

    if (value != null)
    {
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      // closeOutput is true, but closing a ByteArrayOutputStream has no effect, so toByteArray
      // still returns the full serialised document afterwards.
      write(value, output, true);

      returnValue = output.toByteArray();
    }

    return returnValue;
  }

  /**
   * A null namespace makes the lookup ignore namespaces and match on local name alone.
   */
  public static Attr getChildAttribute
    (String name,
    Element parent)
  {
    String namespace = null;

    Attr returnValue
      = getChildAttribute(namespace, name, parent);

    return returnValue;
  }

  public static Attr getChildAttribute
    (String namespace,
    String name,
    Element parent)
  {
    // The list comes from a NamedNodeMap, whose order the DOM leaves to the implementation, so
    // when several attributes match, which one comes first is not fixed; no match gives null.
    List list = getListOfChildAttributes(namespace, name, parent);

    Attr returnValue
      = (list.isEmpty())
      ? null
      : (Attr)list.get(0);

    return returnValue;
  }

  public static String getChildAttributeText
    (String name,
    Element parent)
  {
    String namespace = null;

    String returnValue
      = getChildAttributeText(namespace, name, parent);
    return returnValue;
  }

  /**
   * A missing attribute passes null on to getAttributeText, so absence gives null while a present
   * attribute gives its trimmed text.
   */
  public static String getChildAttributeText
    (String namespace,
    String name,
    Element parent)
  {
    Attr element
      = getChildAttribute(namespace, name, parent);

    String returnValue
      = getAttributeText(element);
    return returnValue;
  }

  public static Integer getChildAttributeTextAsInteger
    (String name,
    Element parent)
  {
    String namespace = null;

    Integer returnValue
      = getChildAttributeTextAsInteger(namespace, name, parent);
    return returnValue;
  }

  public static Integer getChildAttributeTextAsInteger
    (String namespace,
    String name,
    Element parent)
  {
    Attr element
      = getChildAttribute(namespace, name, parent);

    Integer returnValue
      = getAttributeTextAsInteger(element);
    return returnValue;
  }

  public static Long getChildAttributeTextAsLong
    (String name,
    Element parent)
  {
    String namespace = null;

    Long returnValue
      = getChildAttributeTextAsLong(namespace, name, parent);
    return returnValue;
  }

  public static Long getChildAttributeTextAsLong
    (String namespace,
    String name,
    Element parent)
  {
    Attr element
      = getChildAttribute(namespace, name, parent);

    Long returnValue
      = getAttributeTextAsLong(element);
    return returnValue;
  }

  /**
   * Only direct children of parent are searched, not deeper descendants; a null namespace matches
   * any namespace.
   */
  public static Element getChildElement
    (String name,
    Element parent)
  {
    String namespace = null;

    Element returnValue
      = getChildElement(namespace, name, parent);
    return returnValue;
  }

  public static Element getChildElement
    (String namespace,
    String name,
    Element parent)
  {
    // Children are in document order, so the first matching child in the source wins and later
    // ones with the same name are ignored; no match or a null parent gives null.
    List list = getListOfChildElements(namespace, name, parent);

    Element returnValue
      = (list.isEmpty())
      ? null
      : (Element)list.get(0);

    return returnValue;
  }

  public static String getChildElementText
    (String name,
    Element parent)
  {
    String namespace = null;

    String returnValue
      = getChildElementText(namespace, name, parent);
    return returnValue;
  }

  public static String getChildElementText
    (String namespace,
    String name,
    Element parent)
  {
    // A missing child gives null, which callers can tell apart from a child that exists but holds
    // no text.
    Element element
      = getChildElement(namespace, name, parent);

    String returnValue
      = getElementText(element);

    return returnValue;
  }

  public static Integer getChildElementTextAsInteger
    (String name,
    Element parent)
  {
    String namespace = null;

    Integer returnValue
      = getChildElementTextAsInteger(namespace, name, parent);
    return returnValue;
  }

  public static Integer getChildElementTextAsInteger
    (String namespace,
    String name,
    Element parent)
  {
    // The first matching child's text goes to MathUtilities.getInteger; a missing child hands it
    // null.
    Element element
      = getChildElement(namespace, name, parent);

    Integer returnValue
      = getElementTextAsInteger(element);
    return returnValue;
  }

  public static Long getChildElementTextAsLong
    (String name,
    Element parent)
  {
    String namespace = null;

    Long returnValue
      = getChildElementTextAsLong(namespace, name, parent);
    return returnValue;
  }

  public static Long getChildElementTextAsLong
    (String namespace,
    String name,
    Element parent)
  {
    Element element
      = getChildElement(namespace, name, parent);

    Long returnValue = getElementTextAsLong(element);
    return returnValue;
  }

  /**
   * The bytes reach the parser as a byte stream, so it detects the encoding from the bytes and any
   * XML declaration, as SAX does for byte input with no encoding set.
   */
  public static Document getDocument
    (byte[] value)
      throws IOException
      , SAXException
  {
    InputSource content = getInputSource(value);

    Document returnValue
      = getDocument(content);
    return returnValue;
  }

  /**
   * Returns a new document whose root is a deep copy of the element; the element and its own
   * document are left untouched. A null element gives null.
   */
  public static Document getDocument
    (Element element)
  {
    Document returnValue = null;

    if (element != null)
    {
      //Create a DocumentBuilder
      DocumentBuilder valueDocumentBuilder
        = getDocumentBuilder();

      //Generate a new Document (empty)
      returnValue
        = valueDocumentBuilder.newDocument();

      returnValue
        = new DocumentImpl();

      //Make element a child of returnValue
      Node node
        = returnValue.importNode(element, true);

      // Appending to the empty document makes the copy its document element, which
      // getElement(Document) and the serialiser then treat as the root.
      returnValue.appendChild(node);
    }

    return returnValue;
  }

  public static Document getDocument
    (File value)
      throws IOException
      ,SAXException
  {
    // The file is read into memory before parsing; see getInputSource(File).
    InputSource content
      = getInputSource(value);

    Document returnValue
      = getDocument(content);

    return returnValue;
  }

  /**
   * Each call builds a new DocumentBuilder from the default factory, so no builder is shared
   * between calls or threads. DocumentBuilder.parse throws IllegalArgumentException for a null
   * InputSource, which is what the stream and Reader forms pass on for null input.
   */
  public static Document getDocument
    (InputSource value)
      throws IOException
      ,SAXException
  {
    //Create a DocumentBuilder
    DocumentBuilder valueDocumentBuilder
      = getDocumentBuilder();

    //Parse input stream and generate Document
    Document returnValue
      = valueDocumentBuilder.parse(value);

    return returnValue;
  }

  public static Document getDocument
    (InputStream value)
      throws IOException
      ,SAXException
  {
    InputSource content = getInputSource(value);

    Document returnValue
      = getDocument(content);
    return returnValue;
  }

  /**
   * Character input skips byte decoding, so an encoding named in the XML declaration is not used
   * to read the text.
   */
  public static Document getDocument
    (Reader value)
      throws IOException
      ,SAXException
  {
    InputSource inputSource
      = getInputSource(value);

    Document returnValue
      = getDocument(inputSource);
    return returnValue;
  }

  /**
   * The string is turned into bytes and parsed from a byte stream, not a Reader; a null string
   * becomes an empty source, which is not a well-formed document, so parsing it fails with an
   * exception.
   */
  public static Document getDocument
    (String value)
      throws IOException
      ,SAXException
  {
    InputSource content = getInputSource(value);

    Document returnValue
      = getDocument(content);
    return returnValue;
  }

  /**
   * Passing a null factory selects getDocumentBuilderFactory, with its external entity settings.
   */
  public static DocumentBuilder getDocumentBuilder
    ()
  {
    DocumentBuilderFactory valueDocumentFactoryBuilder
      = null;

    DocumentBuilder returnValue
      = getDocumentBuilder(valueDocumentFactoryBuilder);

    return returnValue;
  }

  public static DocumentBuilder getDocumentBuilder
    (DocumentBuilderFactory value)
  {
    //If value is null, create value for default behavior
    if (value == null)
    {
      // Only null is replaced; a caller's own factory is used as given, without the feature
      // settings of getDocumentBuilderFactory.
      value = getDocumentBuilderFactory();
    }

    DocumentBuilder returnValue = null;

    //Get DocumentBuilder using factory
    try
    {
      returnValue = value.newDocumentBuilder();
    }
    catch (Throwable t)
    {
      // Any failure, ParserConfigurationException included, is handed to
      // ErrorUtilities.throwExceptionRuntime; if that method returns, the caller receives null.
      ErrorUtilities.throwExceptionRuntime
        (XMLUtilities.class
        ,"getDocumentBuilder(DocumentBuilderFactory)"
        ,"Unable to instantiated DocumentBuilder."
        ,t);
    }

    return returnValue;
  }

  /**
   * newInstance leaves the factory non-namespace-aware and non-validating by default, so parsed
   * nodes keep prefixed names such as soap:Body in getNodeName, which is why the name and
   * namespace helpers split prefixes and read xmlns attributes themselves.
   */
  public static DocumentBuilderFactory getDocumentBuilderFactory
    ()
  {
    DocumentBuilderFactory returnValue
      = DocumentBuilderFactory.newInstance();

    //Do not resolve external entities or load external DTDs
    try
    {
      // The first two URIs are standard SAX features for general and parameter entities, the third
      // a Xerces-specific one; with false the parser does not fetch content that external
      // references in the input point to.
      returnValue.setFeature("http://xml.org/sax/features/external-general-entities", false);
      returnValue.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      returnValue.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (ParserConfigurationException e)
    {
      //feature not supported by this parser
    }

    return returnValue;
  }

  /**
   * The stream comes from IOUtilities.getInputStreamFromFile with the given class loader and is
   * parsed in full; the caller gets only the Document, never the stream.
   */
  public static Document getDocumentByFilename
    (String filename
    ,ClassLoader classLoader)
      throws IOException
      ,SAXException
  {
    InputStream value
      = IOUtilities.getInputStreamFromFile
        (filename
        ,classLoader);

    Document returnValue
      = getDocument(value);

    return returnValue;
  }

  public static Element getElement
    (byte[] value)
      throws IOException
      ,SAXException
  {
    Document document
      = getDocument(value);

    Element returnValue
      = getElement(document);
    return returnValue;
  }

  public static Element getElement
    (File value)
      throws IOException
      ,SAXException
  {
    Document document
      = getDocument(value);

    Element returnValue
      = getElement(document);
    return returnValue;
  }

  /**
   * Every getElement overload parses to a Document and ends here; a null document gives null.
   */
  public static Element getElement
    (Document value)
  {
    Element returnValue
      = (value != null)
      ? value.getDocumentElement()
      : null;

    return returnValue;
  }

  public static Element getElement
    (InputSource value)
      throws IOException
      ,SAXException
  {
    Document document
      = getDocument(value);

    Element returnValue
      = getElement(document);
    return returnValue;
  }

  public static Element getElement
    (InputStream value)
      throws IOException
      ,SAXException
  {
    Document document
      = getDocument(value);

    Element returnValue
      = getElement(document);
    return returnValue;
  }

  public static Element getElement
    (Reader value)
      throws IOException
      ,SAXException
  {
    Document document
      = getDocument(value);
    Element returnValue
      = getElement(document);
    return returnValue;
  }

  public static Element getElement
    (String value)
      throws IOException
      ,SAXException
  {
    Document document
      = getDocument(value);

    Element returnValue
      = getElement(document);
    return returnValue;
  }

  /**
   * Only the element's direct Text children are joined, so text inside nested child elements is
   * not included (see getNodeText).
   */
  public static String getElementText
    (Element value)
  {
    String returnValue
      = getNodeText(value);

    return returnValue;
  }

  public static Integer getElementTextAsInteger
    (Element value)
  {
    Integer returnValue
      = getNodeTextAsInteger(value);
    return returnValue;
  }

  public static Long getElementTextAsLong
    (Element value)
  {
    Long returnValue
      = getNodeTextAsLong(value);
    return returnValue;
  }

  /**
   * A null stream from IOUtilities.getByteArrayInputStream would become a null InputSource through
   * getInputSource(InputStream).
   */
  public static InputSource getInputSource
    (byte[] value)
  {
    ByteArrayInputStream input
      = IOUtilities.getByteArrayInputStream(value);

    InputSource returnValue
      = getInputSource(input);

    return returnValue;
  }

  /**
   * IOUtilities.getBytes reads the file before parsing starts, so the whole document is held in
   * memory as bytes.
   */
  public static InputSource getInputSource
    (File value)
      throws IOException
  {
    byte[] input
      = IOUtilities.getBytes(value);

    InputSource returnValue
      = getInputSource(input);

    return returnValue;
  }

  /**
   * A null stream gives a null InputSource rather than an exception here; the failure then comes
   * from DocumentBuilder.parse.
   */
  public static InputSource getInputSource
    (InputStream input)
  {
    InputSource returnValue
      = (input != null)
      ? new InputSource(input)
      : null;

    return returnValue;
  }

  public static InputSource getInputSource
    (Reader input)
  {
    InputSource returnValue
      = (input != null)
      ? new InputSource(input)
      : null;

    return returnValue;
  }

  /**
   * String.getBytes() with no argument encodes with the platform default charset; null content
   * gives a zero-length byte array rather than a null source.
   */
  public static InputSource getInputSource
    (String content)
  {
    byte[] input
      = (content != null)
      ? content.getBytes()
      : new byte[0];

    InputSource returnValue
      = getInputSource(input);

    return returnValue;
  }

  /**
   * The iterator walks an ArrayList copy, so remove() changes only the copy, and DOM edits made
   * during the walk do not shift it as they would a live NodeList.
   */
  public static Iterator getIterator
    (NodeList nodeList)
  {
    List list
      = getList(nodeList);

    Iterator returnValue
      = list.iterator();
    return returnValue;
  }

  /**
   * Walks direct element children only, skipping text, comments and processing instructions.
   */
  public static Iterator getIteratorOfChildElements
    (Element value)
  {
    List list
      = getListOfChildElements(value);

    Iterator returnValue
      = list.iterator();

    return returnValue;
  }

  /**
   * Matches local names ignoring case, in any namespace.
   */
  public static Iterator getIteratorOfChildElements
    (String name
    ,Element parent)
  {
    List list
      = getListOfChildElements
        (name
        ,parent);

    Iterator returnValue
      = list.iterator();
    return returnValue;
  }

  public static Iterator getIteratorOfChildElements
    (String namespace
    ,String name
    ,Element parent)
  {
    List list
      = getListOfChildElements
        (namespace, name, parent);

    Iterator returnValue
      = list.iterator();
    return returnValue;
  }

  private static Iterator getIteratorOfChildNodes
    (Node node,
    Class filterClass)
  {
    List list
      = getListOfChildNodes
        (node
        , filterClass);

    Iterator returnValue
      = list.iterator();
    return returnValue;
  }

  /**
   * Takes the DOM node name, which documents that are not namespace aware also have, then strips
   * its prefix. A null attribute gives null.
   */
  public static String getName
    (Attr value)
  {
    String returnValue = (value != null)
      ? value.getNodeName()
      : null;

    returnValue = getName(returnValue);

    return returnValue;
  }

  /**
   * A null element gives "", since getNameOfNode swaps null for "", which differs from
   * getName(Attr) returning null.
   */
  public static String getName
    (Element value)
  {
    Node node = (Node)value;

    String returnValue
      = getNameOfNode(node);
    return returnValue;
  }

  /**
   * Swapping a null node for "" means callers get "" back, never null.
   */
  private static String getNameOfNode
    (Node value)
  {
    String nodename
      = (value != null)
      ? value.getNodeName()
      : "";

    String returnValue = getName(nodename);
    return returnValue;
  }

  /**
   * Examples: "ns:item" gives "item"; "item" has no colon and is returned whole; ":item" and "ns:"
   * come back unchanged because the colon is first or last; null and blank names come back as
   * given.
   */
  public static String getName
    (String nodename)
  {
    String returnValue = nodename;

    if (!StringUtil.isNullOrBlank(nodename))
    {
      int indexOfColon
        = nodename.indexOf(':');

      int indexAfterColon
        = indexOfColon + 1;

      // indexOfColon > 0 needs a non-empty prefix and indexAfterColon != length a non-empty local
      // part; only the first colon counts, so "a:b:c" gives "b:c".
      if (indexOfColon > 0
      && indexAfterColon != nodename.length())
      {
        returnValue
          = nodename.substring(indexAfterColon);
      }
    }

    return returnValue;
  }

  /**
   * The text before the colon of the attribute's node name, or "" for an unprefixed or null
   * attribute.
   */
  public static String getNamespacePrefix
    (Attr value)
  {
    Node node = (Node)value;

    String returnValue
      = getNamespacePrefixOfNode(node);
    return returnValue;
  }

  /**
   * The prefix is looked up from the owner element upward. An unprefixed attribute has prefix "",
   * so getNamespace(Element, String) then takes the owner element's own prefix: an unprefixed
   * attribute on soap:Body resolves to the namespace declared for soap. A detached attribute has
   * no owner and gives "".
   */
  public static String getNamespace
    (Attr value)
  {
    String namespacePrefix
      = getNamespacePrefix(value);

    Element element
      = getParentElement(value);

    String returnValue
      = getNamespace(element, namespacePrefix);
    return returnValue;
  }

  /**
   * Resolves the element's own prefix, or the default namespace when it has none, by walking xmlns
   * attributes up through the ancestors.
   */
  public static String getNamespace
    (Element value)
  {
    String namespace = null;

    String returnValue
      = getNamespace(value, namespace);

    return returnValue;
  }

  /**
   * Works from xmlns attributes rather than parser namespace support, so it also serves the
   * non-namespace-aware documents this class parses. Returns "" when nothing is found or the
   * element is null, never null.
   */
  public static String getNamespace
    (Element value
    ,String namespacePrefix)
  {
    String returnValue = null;

    if (value != null)
    {
      boolean hasNamespacePrefix = !StringUtil.isNullOrBlank(namespacePrefix);
      // Example: prefix "soap" gives "xmlns:soap"; a blank prefix gives "xmlns", the default
      // namespace declaration.
      String namespaceAttributeName = "xmlns"
        + ((hasNamespacePrefix) ? ":" + namespacePrefix : "");

      Element currentElement = value;

      while (currentElement != null)
      {
        //Get this documents default namespace prefix if no namespace is specified.
        if (!hasNamespacePrefix)
        {
          // With no prefix given, the current element's prefix is adopted and then kept for all
          // ancestors, so the first prefixed element met on the way up decides which declaration
          // is sought.
          namespacePrefix = getNamespacePrefix(currentElement);

          hasNamespacePrefix = !StringUtil.isNullOrBlank(namespacePrefix);

          if (hasNamespacePrefix)
            namespaceAttributeName += ":" + namespacePrefix;
        }

        //Search for namespace for a specific prefix or the default namespace for this document;
        //the attribute is found by its whole name, prefix included
        returnValue
          = currentElement.getAttribute
            (namespaceAttributeName);

        // getAttribute returns "" for an absent attribute, so an empty declaration is treated like
        // no declaration and the search moves on to the parent.
        if (!StringUtil.isNullOrBlank(returnValue))
          break;

        //Traverse up to the parent element.
        currentElement
          = getParentElement(currentElement);
      }
    }

    // Only a null element leaves returnValue null here, since getAttribute never returns null;
    // either way callers get "" for no namespace.
    if (returnValue == null)
      returnValue = "";

    return returnValue;
  }

  public static String getNamespacePrefix
    (Element element)
  {
    String returnValue
      = getNamespacePrefixOfNode(element);

    return returnValue;
  }

  /**
   * "soap:Body" gives "soap" through StringUtil.getStringTokenFirst; a name with no colon, and a
   * null or blank one, gives "".
   */
  public static String getNamespacePrefix
    (String nodename)
  {
    String returnValue
      = "";

    if (!StringUtil.isNullOrBlank(nodename)
    && StringUtil.containsValue
      (nodename
      ,":"))
    {
      returnValue = StringUtil.getStringTokenFirst
        (nodename
        ,":");
    }

    return returnValue;
  }

  private static String getNamespacePrefixOfNode
    (Node value)
  {
    String nodename
      = (value != null)
      ? value.getNodeName()
      : "";
    String returnValue = getNamespacePrefix(nodename);
    return returnValue;
  }

  /**
   * Only direct children kept as Text are joined, so for <a> x <b>y</b> z </a> the pieces " x "
   * and " z " give "x  z" after trimming, and y is left out. A null node gives null.
   */
  private static String getNodeText
    (Node value)
  {
    String returnValue = null;

    if (value != null)
    {
      Iterator iterator
        = getIteratorOfChildNodes
          (value
          , Text.class);

      // Starting from "" means an existing node with no Text children gives the trimmed empty
      // string, distinct from the null returned for a null node.
      returnValue = "";

      while (iterator.hasNext())
      {
        Text text
          = (Text)iterator.next();

        returnValue
          += text.getNodeValue();
      }

      returnValue = StringUtil.getTrimmedString
        (returnValue);
    }

    return returnValue;
  }

  /**
   * Null text from a null node goes to MathUtilities.getInteger unchanged.
   */
  private static Integer getNodeTextAsInteger
    (Node value)
  {
    String valueString
      = getNodeText(value);

    Integer returnValue
      = MathUtilities.getInteger
        (valueString);

    return returnValue;
  }

  private static Long getNodeTextAsLong
    (Node value)
  {
    String valueString
      = getNodeText(value);

    Long returnValue
      = MathUtilities.getLong(valueString);

    return returnValue;
  }

  /**
   * Copies every node of the list, of any type, into a new ArrayList; null or empty input gives an
   * empty list, never null.
   */
  public static List getList
    (NodeList value)
  {
    Class filterClass = null;

    List returnValue
      = getList(value, filterClass);

    return returnValue;
  }

  private static List getList
    (NodeList nodeList
    ,Class filterClass)
  {
    // A NodeList is live in the DOM, so copying it first gives callers a snapshot that later tree
    // changes do not alter.
    List returnValue = new ArrayList();

    if (!isNullOrEmpty(nodeList))
    {
      int length = nodeList.getLength();

      for (int index = 0; index < length; index++)
      {
        Node node = nodeList.item(index);

        returnValue.add(node);
      }

      // Filtering runs after the copy and replaces the list with what
      // CollectionUtilities.getListFiltered returns for filterClass.
      if (filterClass != null)
      {
        returnValue = CollectionUtilities.getListFiltered
          (returnValue
          ,filterClass);
      }
    }

    return returnValue;
  }

  /**
   * Only Attr entries of the map are kept; a null element, or one with no attributes, gives an
   * empty list.
   */
  public static List getListOfChildAttributes
    (Element value)
  {
    NamedNodeMap map = (value != null)
      ? value.getAttributes()
      : null;

    List returnValue = new ArrayList();

    if (map != null && map.getLength() > 0)
    {
      int length = map.getLength();

      for (int index = 0; index < length; index++)
      {
        Node node = map.item(index);

        if (node instanceof Attr)
        {
          returnValue.add(node);
        }
      }
    }

    return returnValue;
  }

  public static List getListOfChildAttributes
    (String name
    ,Element parent)
  {
    String namepace = null;

    List returnValue
      = getListOfChildAttributes
        (namepace
        ,name
        ,parent);

    return returnValue;
  }

  /**
   * Name and namespace are both compared ignoring case. A blank name matches every attribute and a
   * blank namespace skips the namespace test, so with both blank all attributes of parent come
   * back.
   */
  public static List getListOfChildAttributes
    (String namespace
    ,String name
    ,Element parent)
  {
    boolean hasNamespace
      = !StringUtil.isNullOrBlank(namespace);

    List returnValue;

    if (!StringUtil.isNullOrBlank(name))
    {
      returnValue = new ArrayList();

      List list = getListOfChildAttributes(parent);

      Iterator iterator = list.iterator();

      while (iterator.hasNext())
      {
        Attr attribute = (Attr)iterator.next();

        String attributeLocalname = getName(attribute);
        // Compares the local part only, so an attribute xlink:href matches the name "HREF".
        boolean isLocalnameEqual = StringUtil.isEqualIgnoreCase(name, attributeLocalname);

        // The namespace is resolved only when one was asked for, since each lookup may walk up
        // through the ancestors.
        if (isLocalnameEqual
        && (!hasNamespace || StringUtil.isEqualIgnoreCase(namespace, getNamespace(attribute))))
          returnValue.add(attribute);
      }
    }
    else
    {
      List list = getListOfChildAttributes(parent);

      if (!hasNamespace)
      {
        // This is the new ArrayList built by getListOfChildAttributes(Element), so callers may
        // change it without affecting the element.
        returnValue = list;
      }
      else
      {
        returnValue = new ArrayList();

        Iterator iterator = list.iterator();

        while (iterator.hasNext())
        {
          Attr attribute = (Attr)iterator.next();

          String attributeNamespace = getNamespace(attribute);
          boolean isNamespaceEqual = StringUtil.isEqualIgnoreCase(namespace, attributeNamespace);

          if (isNamespaceEqual)
            returnValue.add(attribute);
        }
      }
    }

    return returnValue;
  }

  /**
   * Direct comment children only, in document order; comments nested deeper are not included, and
   * a null element gives an empty list.
   */
  public static List getListOfChildComments
    (Element value)
  {
    NodeList nodeList
      = (value != null)
      ? value.getChildNodes()
      :null;

    List returnValue
      = getList
        (nodeList
        ,org.w3c.dom.Comment.class
        );

    return returnValue;
  }

  /**
   * Direct element children in document order; text and comment children are dropped, and a null
   * element gives an empty list.
   */
  public static List getListOfChildElements
    (Element value)
  {
    NodeList nodeList
      = (value != null)
      ? value.getChildNodes()
      : null;

    List returnValue
      = getList
        (nodeList
        ,Element.class
        );

    return returnValue;
  }

  public static List getListOfChildElements
    (String name
    ,Element parent)
  {
    String namepace = null;

    List returnValue
      = getListOfChildElements
        (namepace
        ,name
        ,parent);

    return returnValue;
  }

  /**
   * Same matching scheme as getListOfChildAttributes: local name and namespace compared ignoring
   * case, a blank name or namespace acting as a wildcard. For example, name "item" with namespace
   * "urn:x" matches a child x:Item when it or an ancestor declares xmlns:x="urn:x".
   */
  public static List getListOfChildElements
    (String namespace
    ,String name
    ,Element parent)
  {
    boolean hasNamespace
      = !StringUtil.isNullOrBlank(namespace);

    List returnValue;

    if (!StringUtil.isNullOrBlank(name))
    {
      returnValue = new ArrayList();

      List list = getListOfChildElements(parent);

      String elementLocalname;
      String elementNamespace = null;
      Iterator iterator = list.iterator();
      boolean isNameEqual;
      boolean isNamespaceEqual = false;

      while (iterator.hasNext())
      {
        Element element = (Element)iterator.next();

        elementLocalname = getName(element);

        // Resolution walks up through the ancestors, so it runs only when a namespace filter is
        // set.
        if (hasNamespace)
          elementNamespace = getNamespace(element);

        isNameEqual = (StringUtil.isEqualIgnoreCase(name, elementLocalname));
        isNamespaceEqual = (hasNamespace && StringUtil.isEqualIgnoreCase(namespace, elementNamespace));

        // Adds the element when the names match and either no namespace was asked for or the
        // resolved namespace matches.
        if (isNameEqual && (!hasNamespace || (hasNamespace && isNamespaceEqual)))
          returnValue.add(element);
      }
    }
    else
    {
      List list = getListOfChildElements(parent);

      if (!hasNamespace)
      {
        returnValue = list;
      }
      else
      {
        returnValue = new ArrayList();

        Iterator iterator = list.iterator();

        while (iterator.hasNext())
        {
          Element element
            = (Element)iterator.next();

          String elementNamespace = getNamespace(element);

          boolean isNamespaceEqual = (StringUtil.isEqualIgnoreCase(namespace, elementNamespace));
          if (isNamespaceEqual)
            returnValue.add(element);
        }
      }
    }

    return returnValue;
  }

  /**
   * The DOM never puts Attr nodes in a getChildNodes list, so for such a list this yields an empty
   * result.
   */
  public static List getListOfAttributes
    (NodeList nodeList)
  {
    List returnValue
      = getList
      (nodeList
      ,Attr.class
      );
    return returnValue;
  }

  public static List getListOfComments
    (NodeList nodeList)
  {
    List returnValue
      = getList
        (nodeList
        , org.w3c.dom.Comment.class
        );

    return returnValue;
  }

  public static List getListOfElements
    (NodeList nodeList)
  {
    List returnValue = getList
      (nodeList
      , Element.class
      );
    return returnValue;
  }

  private static List getListOfChildNodes
    (Node node
    , Class filterClass)
  {
    List returnValue = (node != null)
      ? getList
        (node.getChildNodes()
        , filterClass
        )
      : new ArrayList();

    return returnValue;
  }

  /**
   * The DOM gives attributes no parent node, so the owner element stands in for one; an attribute
   * not attached to an element gives null.
   */
  public static Element getParentElement
    (Attr value)
  {
    Node node
      = (value != null)
      ? value.getOwnerElement()
      : null;

    Element returnValue
      = (node != null && node instanceof Element)
      ? (Element)node : null;

    return returnValue;
  }

  /**
   * The parent of a root element is the Document, which is not an Element, so null comes back
   * there; that null ends the upward walk in getNamespace.
   */
  public static Element getParentElement
    (Element value)
  {
    Node node
      = (value != null)
      ? value.getParentNode()
      : null;

    Element returnValue
      = (node != null && node instanceof Element)
      ? (Element)node
      : null;

    return returnValue;
  }

  /**
   * The SAXSource carries no XMLReader of its own, so the transformer that reads it chooses the
   * parser.
   */
  public static SAXSource getSAXSource
    (byte[] value)
  {
    InputSource inputSource
      = getInputSource(value);

    SAXSource returnValue
      = new SAXSource(inputSource);

    return returnValue;
  }

  public static SAXSource getSAXSource
    (File value)
      throws IOException
  {
    InputSource inputSource
      = getInputSource(value);

    SAXSource returnValue
      = new SAXSource(inputSource);

    return returnValue;
  }

  public static SAXSource getSAXSource
    (Reader value)
      throws IOException
  {
    InputSource content
      = getInputSource(value);

    SAXSource returnValue
      = new SAXSource(content);

    return returnValue;
  }

  public static SAXSource getSAXSource
    (InputSource value)
  {
    SAXSource returnValue
      = new SAXSource(value);

    return returnValue;
  }

  public static SAXSource getSAXSource
    (InputStream value)
  {
    InputSource content
      = getInputSource(value);

    SAXSource returnValue
      = new SAXSource(content);
    return returnValue;
  }

  /**
   * A null factory is replaced by a new TransformerFactory; newTransformer() gives an identity
   * transformer that copies input to output. Errors go to ErrorUtilities.throwExceptionRuntime,
   * and null comes back if that returns.
   */
  public static Transformer getTransformer
    (TransformerFactory value)
  {
    if (value == null)
      value = getTransformerFactory();

    Transformer returnValue = null;

    try
    {
      returnValue
        = value.newTransformer();
    }
    catch (Throwable t)
    {
      String methodName
        = ".getTransformer(TransformerFactory)";

      String message
        = "Unable to instantiate Transformer.";

      ErrorUtilities.throwExceptionRuntime
        (XMLUtilities.class
        ,methodName
        ,message
        ,t);
    }

    return returnValue;
  }

  public static TransformerFactory getTransformerFactory
    ()
  {
    TransformerFactory returnValue
      = TransformerFactory.newInstance();
    return returnValue;
  }

  /**
   * Gives the serialised element with the transformer's XML declaration in front, because it calls
   * getXMLString(Element) with no wrapper name.
   */
  public static String getString
    (Element value)
      throws IOException
  {
    String returnValue
      = XMLUtilities.getXMLString(value);

    return returnValue;
  }

  /**
   * A null string from getString is replaced by "", so the reader returned is never null.
   */
  public static StringReader getStringReader
    (Element value)
      throws IOException
  {
    String valueString
      = XMLUtilities.getString(value);

    StringReader returnValue
      = (valueString != null)
      ? new StringReader(valueString)
      : new StringReader("");

    return returnValue;
  }

  /**
   * Decodes as UTF-8, which is the transformer's output encoding unless it is set. A null document
   * gives "".
   */
  public static String getString
    (Document value)
      throws IOException
  {
    byte[] bytes = getBytes(value);

    String returnValue = new String(bytes, "UTF-8");
    return returnValue;
  }

  /**
   * Uses "message" as the outer element name.
   */
  public static String getXMLMessage
    (String message
    ,Throwable error
    ,boolean includeStackTrace
    ,boolean includeRuntimeDetail
    ,boolean includeDateTime)
  {
    String elementName = null;

    String returnValue
      = getXMLMessage
        (elementName
        ,message
        ,error
        ,includeStackTrace
        ,includeRuntimeDetail
        ,includeDateTime);

    return returnValue;
  }

  /**
   * Returns null when the message is blank and error is null. Otherwise the outer element holds,
   * in this order and each only when present, date_time, the calling stack frame, message and
   * error, each indented one level. Example: no flags and message "disk full" gives <message>, the
   * indented line <message>disk full</message>, then </message>, since the outer and inner default
   * names are both "message".
   */
  public static String getXMLMessage
    (String elementName
    ,String message
    ,Throwable error
    ,boolean includeStackTrace
    ,boolean includeRuntimeDetail
    ,boolean includeDateTime)
  {
    //If the element name is not provided, use the default value
    if (StringUtil.isNullOrBlank(elementName))
      elementName = "message";

    String returnValue;

    //Check the values
    if (StringUtil.isNullOrBlank(message)
    && error == null)
    {
      //Return a null value if no content
      returnValue = null;
    }
    else
    {
      //Create the values for each field.

      String dateTimeString
        = (includeDateTime)
        ? getXMLString("date_time", TextUtilities.getDateTimeStringSQL())
        : null;

      // The frames from ReflectionUtilities.getStackTraceElements are scanned to pass over this
      // class's own getXMLMessage frames.
      String stackTraceElementString;

      if (includeRuntimeDetail)
      {
        Iterator iterator = CollectionUtilities.getIterator(ReflectionUtilities.getStackTraceElements());
        StackTraceElement stackTraceElement = null;
        String className = XMLUtilities.class.getName();
        String methodName = "getXMLMessage";

        while (iterator.hasNext())
        {
          stackTraceElement = (StackTraceElement)iterator.next();

          // The scan stops at the first frame whose class is not this class and whose method name
          // does not start with getXMLMessage; if none qualifies, the last frame read is used, and
          // an empty list leaves it null, written as a self-closing element.
          if (!StringUtil.isEqual(className, stackTraceElement.getClassName())
          && !StringUtil.startsWith(stackTraceElement.getMethodName(), methodName))
          {
            break;
          }
        }

        stackTraceElementString = getXMLString(stackTraceElement);
      }
      else
      {
        stackTraceElementString = null;
      }

      // Message text is escaped by getXMLString; a blank message is left out entirely.
      String messageString
        = (!StringUtil.isNullOrBlank(message))
        ? getXMLString("message", message)
        : null;

      // includeStackTrace is passed through, so the error element also carries stack traces down
      // its cause chain.
      String errorString
        = (error != null)
        ? getXMLString(error, includeStackTrace)
        : null;

      String dateTimeSegmentFormatted
        = (dateTimeString != null)
        ? StringUtil.indent(dateTimeString) + "\r\n"
        : "";

      String stackTraceElementStringFormatted = (stackTraceElementString != null)
        ? StringUtil.indent(stackTraceElementString) + "\r\n"
        : "";

      String messageStringFormatted = (messageString != null)
        ? StringUtil.indent(messageString) + "\r\n"
        : "";

      String errorStringFormatted = (errorString != null)
        ? StringUtil.indent(errorString) + "\r\n"
        : "";

      // The open tag sits on its own line; each present part already ends in "\r\n", so absent
      // parts leave no blank lines.
      returnValue = getXMLStringElementOpen(elementName) + "\r\n"
        + dateTimeSegmentFormatted
        + stackTraceElementStringFormatted
        + messageStringFormatted
        + errorStringFormatted
        + getXMLStringElementClose(elementName);
    }

    return returnValue;
  }

  /**
   * Registers the default driver when the system property is blank, then instantiates the class it
   * names through ReflectionUtilities.getInstance, making a fresh reader on each call. When that
   * does not yield an XMLReader, the Xerces default class is instantiated instead.
   */
  public static org.xml.sax.XMLReader getXMLReader()
  {
    //Set the Sax xml driver system property if not previously set.
    if (!isSAXDriverRegistered())
    {
      // This sets a JVM-wide property, so other code in the process that reads org.xml.sax.driver,
      // such as XMLReaderFactory, sees it too.
      setSaxDriver();
    }

    //Get the xml driver class from the system property.
    String classname
      = System.getProperty(SYSTEM_PROPERTY_SAX_DRIVER);

    //Get an instance of the the XML driver.
    Object object
      = ReflectionUtilities.getInstance(classname);

    //Cast it as an XMLReader.
    org.xml.sax.XMLReader returnValue
      = (object != null && object instanceof org.xml.sax.XMLReader)
      ? (org.xml.sax.XMLReader)object
      : (org.xml.sax.XMLReader)ReflectionUtilities.getInstance(DEFAULT_PROPERTY_SAX_DRIVER);

    return returnValue;
  }

  /**
   * Default element names are "array" for the whole and "boolean" for each item.
   */
  public static String getXMLString
    (boolean[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,value);

    return returnValue;
  }

  /**
   * A null item name lets the three-argument form pick its default.
   */
  public static String getXMLString
    (String arrayElementName
    ,boolean[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value);

    return returnValue;
  }

  /**
   * Blank names fall back to "array" and "boolean". A null array becomes a null collection, which
   * the Collection form writes as a self-closing element under the given or default name, since
   * that name is no longer null there.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,boolean[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "boolean";

    // The array becomes a list through CollectionUtilities.getList, and its items are then written
    // one per line by getXMLString(String, String, Collection).
    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection);

    return returnValue;
  }

  public static String getXMLString
    (byte[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString(arrayElementName, value);

    return returnValue;
  }

  public static String getXMLString
    (String arrayElementName
    ,byte[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value);

    return returnValue;

  }

  /**
   * As the boolean[] form, with "byte" as the default item name; each byte becomes its own item
   * element.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,byte[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "byte";

    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection);

    return returnValue;
  }

  public static String getXMLString
    (char[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,value);

    return returnValue;
  }

  public static String getXMLString
    (String arrayElementName
    ,char[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value);

    return returnValue;
  }

  /**
   * As the boolean[] form, with "char" as the default item name.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,char[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "char";

    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection);

    return returnValue;
  }

  public static String getXMLString
    (double[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,value);

    return returnValue;
  }

  public static String getXMLString
    (String arrayElementName
    ,double[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value);

    return returnValue;
  }

  /**
   * As the boolean[] form, with "double" as the default item name.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,double[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "double";

    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection);

    return returnValue;
  }

  public static String getXMLString
    (float[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,value);

    return returnValue;
  }

  public static String getXMLString
    (String arrayElementName
    ,float[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value);

    return returnValue;
  }

  /**
   * As the boolean[] form, with "float" as the default item name.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,float[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "float";

    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection);

    return returnValue;
  }

  public static String getXMLString
    (int[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,value);

    return returnValue;
  }

  public static String getXMLString
    (String arrayElementName
    ,int[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value);

    return returnValue;
  }

  /**
   * As the boolean[] form, with "int" as the default item name.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,int[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "int";

    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection);

    return returnValue;
  }

  public static String getXMLString
    (long[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,value);

    return returnValue;
  }

  public static String getXMLString
    (String arrayElementName
    ,long[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value);

    return returnValue;
  }

  /**
   * As the boolean[] form, with "long" as the default item name.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,long[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "long";

    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection
        );

    return returnValue;
  }

  public static String getXMLString
    (Object[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,value
        );

    return returnValue;
  }

  public static String getXMLString
    (String arrayElementName
    ,Object[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value
        );

    return returnValue;
  }

  /**
   * Default item name "Object". Items are written through the Collection form's text conversion,
   * so they are not expanded field by field as getXMLString(String, Object) would.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,Object[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "Object";

    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection
        );

    return returnValue;
  }

  public static String getXMLString
    (short[] value)
  {
    String arrayElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,value);

    return returnValue;
  }

  public static String getXMLString
    (String arrayElementName
    ,short[] value)
  {
    String itemElementName = null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,value);

    return returnValue;
  }

  /**
   * As the boolean[] form, with "short" as the default item name.
   */
  public static String getXMLString
    (String arrayElementName
    ,String itemElementName
    ,short[] value)
  {
    if (StringUtil.isNullOrBlank(arrayElementName))
      arrayElementName = "array";

    if (StringUtil.isNullOrBlank(itemElementName))
      itemElementName = "short";

    Collection valueCollection = (value != null)
      ? CollectionUtilities.getList(value)
      : null;

    String returnValue
      = getXMLString
        (arrayElementName
        ,itemElementName
        ,valueCollection
        );

    return returnValue;
  }

  /**
   * With no wrapper name the output is exactly the serialised standalone copy, declaration
   * included.
   */
  public static String getXMLString
    (Element value)
      throws IOException
  {
    String elementName = null;

    String returnValue
      = getXMLString
        (elementName
        ,value);

    return returnValue;
  }

  /**
   * A null element gives "" through getString; a non-blank wrapper name adds an outer element
   * around the indented serialised text.
   */
  public static String getXMLString
    (String elementName
    ,Element value)
      throws IOException
  {
    // Serialising goes through a standalone copy so the element is written as a complete document
    // root.
    Document document = (value != null)
      ? getDocument(value)
      : null;

    String returnValue = getString
      (document);

    if (!StringUtil.isNullOrBlank(elementName))
    {
      // A declaration may only begin a document, so it is dropped before the text is wrapped.
      if (returnValue.startsWith("<?xml"))
        returnValue = StringUtil.getStringAfter(returnValue, "?>");

      // Example: wrapper "payload" gives <payload>, the serialised text indented by
      // StringUtil.indent, then </payload>, joined by "\r\n".
      returnValue = getXMLStringElementOpen(elementName) + "\r\n"
       + StringUtil.indent(returnValue) + "\r\n"
       + getXMLStringElementClose(elementName);
    }

    return returnValue;
  }

  /**
   * A null Boolean gives a self-closing element; otherwise the text is "true" or "false". A blank
   * name becomes "item".
   */
  public static String getXMLString
    (String elementName
    ,Boolean value)
  {
    String valueString = (value != null)
      ? "" + value
      : null;

    String returnValue
      = getXMLString
        (elementName
        ,valueString
        );

    return returnValue;
  }

  public static String getXMLString
    (Calendar value)
  {
    String elementName = null;

    String returnValue
      = getXMLString
        (elementName
        ,value
        );

    return returnValue;
  }

  /**
   * A blank name defaults to "date_time"; the text comes from TextUtilities.getDateTimeStringSQL,
   * and a null calendar gives <date_time/>.
   */
  public static String getXMLString
    (String elementName
    ,Calendar value)
  {
    if (StringUtil.isNullOrBlank(elementName))
      elementName = "date_time";

    String valueString = (value != null)
      ? TextUtilities.getDateTimeStringSQL(value)
      : null;

    String returnValue
      = getXMLString
        (elementName
        ,valueString
        );

    return returnValue;
  }

  /**
   * Unlike the Calendar form there is no "date_time" default: a blank name reaches
   * getXMLString(String, String) and becomes "item".
   */
  public static String getXMLString
    (String elementName
    ,Date value)
  {
    String valueString = (value != null)
      ? TextUtilities.getDateTimeStringSQL(value)
      : null;

    String returnValue
      = getXMLString
        (elementName
        ,valueString
        );

    return returnValue;
  }

  /**
   * Uses the number's toString, so 3 under the name "count" gives <count>3</count> and 2.5 gives
   * 2.5 as text; null gives a self-closing element.
   */
  public static String getXMLString
    (String elementName
    ,Number value)
  {
    String valueString = (value != null)
      ? "" + value
      : null;

    String returnValue
      = getXMLString
        (elementName
        ,valueString
        );

    return returnValue;
  }

  /**
   * A null value gives a self-closing element, while any non-null value, even an empty one, gets
   * separate open and close tags, so null and empty stay distinguishable. Text is escaped for &, <
   * and >. Multi-line text goes on its own lines, indented one level. A blank elementName defaults
   * to "item". Example: ("name", "a<b") gives <name>a&lt;b</name>.
   */
  public static String getXMLString
    (String elementName
    ,String value)
  {
    if (StringUtil.isNullOrBlank(elementName))
      elementName = "item";

    String returnValue;

    if (value == null)
    {
      returnValue
        = "<"
        + elementName
        + "/"
        + ">";
    }
    else
    {
      returnValue
        = "<"
        + elementName
        + ">";

      String valueAsPCDATA
        = getXMLStringAsPCDATA(value);

      if (StringUtil.isSingleLine(valueAsPCDATA))
      {
        returnValue
          += valueAsPCDATA;
      }
      else
      {
        returnValue
          += "\r\n"
          + StringUtil.indent(valueAsPCDATA, 1)
          + "\r\n";
      }

      returnValue
        += "</"
        + elementName
        + ">";
    }

    return returnValue;
  }

  /**
   * With no name, a non-null collection is named after its class by
   * ReflectionUtilities.getNameOfClass and a null one is written as <collection/>.
   */
  public static String getXMLString
    (Collection value)
  {
    String elementName = null;

    String returnValue
      = getXMLString
        (elementName
        ,value
        );

    return returnValue;
  }

  public static String getXMLString
    (String elementName
    ,Collection collection)
  {
    String objectElementName = null;

    String returnValue
      = getXMLString
        (elementName
        ,objectElementName
        ,collection
        );

    return returnValue;
  }

  /**
   * Output shape: an open tag carrying size="n" on a second line, one indented line per item, then
   * the close tag. Items are <object> elements by default, with null items as <object/>. Only a
   * null elementName is defaulted; "" is used as given.
   */
  public static String getXMLString
    (String elementName
    ,String objectElementName
    , Collection collection)
  {
    String returnValue;

    if (collection == null)
    {
      if (elementName == null)
        elementName = "collection";

      returnValue
        = getXMLStringElementNull(elementName);
    }
    else
    {
      if (elementName == null)
        elementName = ReflectionUtilities.getNameOfClass(collection);

      // Items are read from the list CollectionUtilities.getList returns, and size is that list's
      // size.
      List list = CollectionUtilities.getList
        (collection);

      int size = list.size();

      // Example: name "names" with two items gives "<names", then a line "    size=\"2\" >", then
      // the items and "</names>".
      returnValue
        = "<"
        + elementName
        + "\r\n"
        + "    "
        + "size=\""
        + size
        + "\" >"
        + "\r\n";

      // Only a List has positions, so only its fallback items get an index attribute; sets and
      // other collections do not.
      boolean isOrdered
        = (collection instanceof List);

      int index = -1;

      Iterator iterator = CollectionUtilities.getIterator
        (list);

      if (StringUtil.isNullOrBlank(objectElementName))
        objectElementName = "object";

      String valueString;

      while (iterator.hasNext())
      {
        Object valueObject = iterator.next();

        // index is advanced before the null test, so it counts null items and stays equal to each
        // item's position in the list.
        index++;

        // A null item produces a self-closing tag and skips the text conversion below.
        if (valueObject == null)
        {
          returnValue
            += StringUtil.indent(getXMLStringElementNull
            (objectElementName), 1) + "\r\n";

          continue;
        }

        // The item text comes from TextUtilities.getString and is escaped for &, < and >.
        valueString
          = getXMLStringAsPCDATA(TextUtilities.getString
            (valueObject));

        // When that gives blank text for something that is not a String, the item's toString is
        // used instead, with its class from ReflectionUtilities.getClasspath as a type attribute
        // and, for a List, its position as an index attribute.
        if (StringUtil.isNullOrBlank(valueString)
        && !(valueObject instanceof String))
        {
          valueString
            = getXMLStringAsPCDATA(valueObject.toString());

          String typeString
            = "type=\""
            + ReflectionUtilities.getClasspath(valueObject)
            + "\"";

          String indexString
            = (isOrdered)
            ? "index=\"" + index + "\""
            : "";

          if (StringUtil.isSingleLine(valueString))
          {
            valueString
              = "<"
              + objectElementName
              + "\r\n"
              + "    "
              + typeString
              + " "
              + "\r\n"
              + ((isOrdered)
                ? ("    " + indexString + " " + "\r\n")
                : "")
              + ">"
              + valueString
              + getXMLStringElementClose(objectElementName);
          }
          else
          {
            valueString
              = "<"
              + objectElementName
              + "\r\n"
              + "    "
              + typeString
              + " "
              +
              ((isOrdered)
              ? ("\r\n" + ("    " + indexString + " "))
              : "")
              + ">"
              + "\r\n"
              + valueString
              + "\r\n"
              + getXMLStringElementClose(objectElementName);
          }
        }

        // The item text is wrapped in objectElementName tags; text spanning several lines goes on
        // its own indented lines between them.
        valueString
          = getXMLStringElementOpen(objectElementName)
          + (
            (StringUtil.isMultipleLines(valueString))
            ? "\r\n"
            + StringUtil.indent(valueString) + "\r\n"
            : valueString)
          + getXMLStringElementClose(objectElementName);

        // Each finished item is indented one level under the collection's open tag.
        valueString
          = StringUtil.indent(valueString, 1);

        returnValue
          += valueString + "\r\n";
      }

      returnValue
        += "</"
        + elementName
        + ">";
    }

    return returnValue;
  }

  /**
   * Same as getXMLString(String, Collection), with the arguments in the other order.
   */
  public static String getXMLString
    (Collection collection
    ,String elementName)
  {
    String returnValue
      = getXMLString
        (elementName
        ,collection
        );

    return returnValue;
  }

  /**
   * Names default to "properties" for the whole and "property" for each entry.
   */
  public static String getXMLString
    (Map properties)
  {
    String propertiesElementName = null;

    String returnValue = getXMLString
      (propertiesElementName
      ,properties);

    return returnValue;
  }

  public static String getXMLString
    (String propertiesElementName
    ,Map properties)
  {
    String propertyElementName = null;

    String returnValue = getXMLString
      (properties
      ,propertiesElementName
      ,propertyElementName);

    return returnValue;
  }

  /**
   * Entries come from PropertyUtilities.getListOfProperty and each becomes a property element with
   * name and value children; a null map gives a self-closing element under the given or default
   * name.
   */
  public static String getXMLString
    (String propertiesElementName
    ,String propertyElementName
    ,Map properties)
  {
    if (StringUtil.isNullOrBlank(propertiesElementName))
      propertiesElementName = "properties";

    String returnValue;

    if (properties == null)
    {
      returnValue = getXMLStringElementNull(propertiesElementName);
    }
    else
    {
      returnValue = getXMLStringElementOpen(propertiesElementName)
          + "\r\n";

      List list
        = PropertyUtilities.getListOfProperty
          (properties);

      Iterator iterator = CollectionUtilities.getIterator(list);
      Object valueObject;
      Property valueProperty;
      String valueString;

      while (iterator.hasNext())
      {
        valueObject = iterator.next();

        // An item that is not a Property becomes null and is written as a self-closing property
        // element, so there is still one line per list item.
        valueProperty
          = valueObject != null && valueObject instanceof Property
          ? (Property)valueObject
          : null;

        valueString
          = getXMLString
            (valueProperty
            ,propertyElementName
            );

        returnValue
          += StringUtil.indent(valueString, 1) + "\r\n";
      }

      returnValue += getXMLStringElementClose(propertiesElementName);
    }

    return returnValue;
  }

  /**
   * The argument order differs from getXMLString(String, Map); the result is the same.
   */
  public static String getXMLString
    (Map properties
    ,String propertiesElementName)
  {
    String returnValue
      = getXMLString
        (propertiesElementName
        ,properties
        );

    return returnValue;
  }

  public static String getXMLString
    (Map properties
    ,String propertiesElementName
    ,String propertyElementName)
  {
    String returnValue
      = getXMLString
        (propertiesElementName
        ,propertyElementName
        ,properties
        );

    return returnValue;
  }

  /**
   * A null elementName becomes the uncamelized class name, or "element" when value is null; "" is
   * used as given. A null value gives a self-closing element. Otherwise each non-static,
   * non-transient field declared by the value's own class becomes a child named after the
   * uncamelized field name.
   */
  public static String getXMLString
    (
    String elementName
    ,Object value
    )
  {
    if (elementName == null)
      elementName
        = (value != null)
        ? StringUtil.getStringUncamelized(ReflectionUtilities.getNameOfClass(value))
        : "element";

    String returnValue;

    if (value == null)
    {
      returnValue
        = getXMLStringElementNull(elementName);
    }
    else
    {
      returnValue
        = getXMLStringElementOpen(elementName);

      Class valueClass
        = value.getClass();

      // getDeclaredFields returns only fields declared by the runtime class, not inherited ones,
      // and in no particular order, so the order of children is not fixed.
      Field[] arrayOfFields
        = valueClass.getDeclaredFields();

      int length
        = arrayOfFields.length;

      String valueString;
      Object valueObject;
      boolean[] valueObjectTyped_boolean;
      byte[] valueObjectTyped_byte;
      double[] valueObjectTyped_double;
      float[] valueObjectTyped_float;
      int[] valueObjectTyped_int;
      long[] valueObjectTyped_long;
      Object[] valueObjectTyped_Object;
      short[] valueObjectTyped_short;
      Calendar valueObjectTyped_Calendar;
      Collection valueObjectTyped_Collection;
      Date valueObjectTyped_Date;
      Element valueObjectTyped_Element;
      Map valueObjectTyped_Map;
      Number valueObjectTyped_Number;
      String valueObjectTyped_String;

      for (int index = 0; index < length; index++)
      {
        valueString = null;

        Field valueField
          = arrayOfFields[index];

        int modifiers
          = valueField.getModifiers();

        // Static fields belong to the class, not the value, and transient ones are left out as
        // Java serialisation does, so neither is written.
        if (!Modifier.isStatic(modifiers)
        && !Modifier.isTransient(modifiers))
        {
          valueObject = null;

          // This lets private fields be read. If that or the read fails, valueObject stays null
          // and the field is written as a self-closing element.
          try
          {
            valueField
              .setAccessible(true);

            // Field.get boxes primitives, so an int field holding 3 arrives as Integer 3 and takes
            // the Number branch, giving an element with text 3.
            valueObject = valueField.get(value);
          }
          catch (Throwable t)
          {
            //do nothing
          }

          // The field name, uncamelized by StringUtil, is the child element name passed to every
          // branch below.
          valueString
            = valueField.getName();

          valueString
            = StringUtil.getStringUncamelized(valueString);

          // Each branch hands the field to the overload for its runtime type. Primitive arrays
          // never match Object[], while any reference array, such as String[], does. A null field
          // value matches none of the tests and falls to the last branch.
          if (valueObject instanceof boolean[])
          {
            valueObjectTyped_boolean
              = (boolean[])(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_boolean
                );
          }
          else if
          (valueObject instanceof byte[])
          {
            valueObjectTyped_byte
              = (byte[])(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_byte
                );
          }
          else if
          (valueObject instanceof double[])
          {
            valueObjectTyped_double
              = (double[])(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_double
                );
          }
          else if
          (valueObject instanceof float[])
          {
            valueObjectTyped_float
              = (float[])(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_float
                );
          }
          else if
          (valueObject instanceof int[])
          {
            valueObjectTyped_int
              = (int[])(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_int
                );
          }
          else if
          (valueObject instanceof long[])
          {
            valueObjectTyped_long
              = (long[])(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_long
                );
          }
          else if
          (valueObject instanceof Object[])
          {
            valueObjectTyped_Object
              = (Object[])(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_Object
                );
          }
          else if
          (valueObject instanceof short[])
          {
            valueObjectTyped_short
              = (short[])(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_short
                );
          }
          else if
          (valueObject instanceof Calendar)
          {
            valueObjectTyped_Calendar
              = (Calendar)(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_Calendar
                );
          }
          else if
          (valueObject instanceof Collection)
          {
            valueObjectTyped_Collection
              = (Collection)(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_Collection
                );
          }
          else if
          (valueObject instanceof Date)
          {
            valueObjectTyped_Date
              = (Date)(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_Date
                );
          }
          else if
          (valueObject instanceof Element)
          {
            // Any failure while serialising a DOM element field, checked or unchecked, replaces it
            // with a self-closing element.
            valueObjectTyped_Element
              = (Element)(valueObject);

            try
            {
              valueString
                = getXMLString
                  (valueString
                  ,valueObjectTyped_Element
                  );
            }
            catch (Throwable t)
            {
              valueString
                = getXMLStringElementNull(valueString);
            }
          }
          else if
          (valueObject instanceof Map)
          {
            valueObjectTyped_Map
              = (Map)(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_Map
                );
          }
          else if
          (valueObject instanceof Number)
          {
            valueObjectTyped_Number
              = (Number)(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_Number
                );
          }
          else if
          (valueObject instanceof Boolean)
          {
            valueString
              = getXMLString
                (valueString
                ,(Boolean)(valueObject)
                );
          }
          else if
          (valueObject instanceof String)
          {
            valueObjectTyped_String
              = (String)(valueObject);

            valueString
              = getXMLString
                (valueString
                ,valueObjectTyped_String
                );
          }
          else
          {
            // Covers null fields, which come out self-closing, and every other type, which this
            // same method writes field by field, so nested objects appear as nested elements.
            valueString
              = getXMLString
                  (valueString
                  ,valueObject
                  );
          }

          // Each child starts on a new line and is indented one level by StringUtil.indent.
          returnValue
            += "\r\n" + StringUtil.indent(valueString);
        }
      }

      // The close tag goes on its own line even when no field was written.
      returnValue
        += "\r\n" + getXMLStringElementClose(elementName);
    }

    return returnValue;
  }

  public static String getXMLString
    (Property value)
  {
    String propertyElementName
      = null;

    String returnValue
      = getXMLString
        (value
        ,propertyElementName
        );

    return returnValue;
  }

  /**
   * A null property gives a self-closing element; otherwise its name and value children follow,
   * each indented one level. The property is passed to getXMLStringForName, which takes a
   * NamedResource, so Property must be one.
   */
  public static String getXMLString
    (Property value
    ,String propertyElementName)
  {
    if (StringUtil.isNullOrBlank(propertyElementName))
      propertyElementName = "property";

    String returnValue;

    if (value == null)
    {
      returnValue
        = getXMLStringElementNull(propertyElementName);
    }
    else
    {
      String nameString
        = getXMLStringForName(value);

      String valueString
        = getXMLStringForValue(value);

      returnValue
        = getXMLStringElementOpen(propertyElementName)
        + "\r\n"
        + StringUtil.indent(nameString, 1)
        + "\r\n"
        + StringUtil.indent(valueString, 1)
        + "\r\n"
        + getXMLStringElementClose(propertyElementName);
    }

    return returnValue;
  }

  /**
   * The default element name is "stack_trace_element".
   */
  public static String getXMLString
    (StackTraceElement stackTraceElement)
  {
    String elementName
      = null;

    String returnValue
      = getXMLString
        (elementName
        ,stackTraceElement
        );
    return returnValue;
  }

  /**
   * Writes class, method, file name and line number as children. A frame with no file name gives
   * <filename/>; the line number is written as is, so a negative value such as -2 for a native
   * method appears unchanged.
   */
  public static String getXMLString
    (String elementName
    ,StackTraceElement stackTraceElement)
  {
    if (StringUtil.isNullOrBlank(elementName))
      elementName = "stack_trace_element";

    String returnValue;

    if (stackTraceElement == null)
    {
      returnValue = getXMLStringElementNull(elementName);
    }
    else
    {
      String classNameString = getXMLString
        ("classname"
        , stackTraceElement.getClassName());

      String methodNameString = getXMLString
        ("methodname"
        , stackTraceElement.getMethodName());

      String fileNameString = getXMLString
        ("filename"
        , stackTraceElement.getFileName());

      String lineNumberString = getXMLString
        ("line_number"
        ,"" + stackTraceElement.getLineNumber());

      returnValue
        = getXMLStringElementOpen(elementName)
          + "\r\n"
          + StringUtil.indent(classNameString)
          + "\r\n"
          + StringUtil.indent(methodNameString)
          + "\r\n"
          + StringUtil.indent(fileNameString)
          + "\r\n"
          + StringUtil.indent(lineNumberString)
          + "\r\n"
          + getXMLStringElementClose(elementName);
    }

    return returnValue;
  }

  /**
   * The default element name is "error".
   */
  public static String getXMLString
    (Throwable error
    ,boolean includeStackTrace)
  {
    String elementName = null;

    String returnValue = getXMLString
      (elementName
      ,error
      ,includeStackTrace);

    return returnValue;
  }

  /**
   * Writes type (the class name), message (self-closing when the message is null), an optional
   * stack_trace child and, recursively, the cause under the name "cause" with the same
   * includeStackTrace flag.
   */
  public static String getXMLString
    (String elementName
    ,Throwable error
    ,boolean includeStackTrace)
  {
    //If the element name is not provided, use the default value
    if (StringUtil.isNullOrBlank(elementName))
      elementName = "error";

    String returnValue;

    if (error == null)
    {
      returnValue
        = getXMLStringElementNull(elementName);
    }
    else
    {
      //Create the values for each field.

      String typeString
        = getXMLString
          ("type"
          ,error.getClass().getName())
        ;

      String messageString
        = getXMLString
          ("message"
          ,error.getMessage())
        ;

      String stackTraceString;

      if (!includeStackTrace)
      {
        stackTraceString = null;
      }
      else
      {
        // The trace text from ErrorUtilities.getStringStackTrace is indented, then escaped by
        // getXMLString; as it spans several lines it is placed on its own lines inside
        // stack_trace.
        stackTraceString = ErrorUtilities.getStringStackTrace(error);

        stackTraceString = StringUtil.indent
          (stackTraceString);

        stackTraceString = getXMLString
          ("stack_trace"
          ,stackTraceString)
          ;
      }

      // A Throwable that names itself as its own cause is treated as having none, so it is not
      // written inside itself.
      Throwable cause
        = (error.getCause() != error)
        ? error.getCause()
        : null;

      String causeString
        = (cause != null)
        ? getXMLString
          ("cause"
          ,cause
          ,includeStackTrace
          )
          : null;

      String stackTraceStringFormatted
        = (stackTraceString != null)
        ? StringUtil.indent(stackTraceString)
          + "\r\n"
        : ""
      ;

      String causeStringFormatted
        = (causeString != null)
        ? StringUtil.indent(causeString)
        + "\r\n"
        : ""
        ;

      // type and message always appear; stack_trace and cause bring their own "\r\n" only when
      // present, so missing parts leave no blank lines.
      returnValue = getXMLStringElementOpen(elementName)
      + "\r\n"
      + StringUtil.indent(typeString)
      + "\r\n"
      + StringUtil.indent(messageString)
      + "\r\n"
      + stackTraceStringFormatted
      + causeStringFormatted
      + getXMLStringElementClose(elementName);
    }

    return returnValue;
  }

  /**
   * Null and blank input come back unchanged, as from getXMLStringAsPCDATA.
   */
  public static String getXMLStringAsCDATA
    (String value)
  {
    String returnValue
      = getXMLStringAsPCDATA(value);

    if (!StringUtil.isNullOrBlank(value))
    {
      // This runs after the PCDATA escaping, so the ampersands in "&apos;" and "&quot;" are not
      // escaped a second time. Escaping quotes as well makes the result usable inside a quoted
      // attribute value; for example, say "x" becomes say &quot;x&quot;.
      returnValue = StringUtil.replace(returnValue,"'","&apos;");
      returnValue = StringUtil.replace(returnValue,"\"","&quot;");
    }

    return returnValue;
  }

  public static String getXMLStringAsPCDATA
    (String value)
  {
    String returnValue = value;

    if (!StringUtil.isNullOrBlank(value))
    {
      // The ampersand must be escaped first. Done later, it would turn the "&lt;" and "&gt;" made
      // by the next two lines into "&amp;lt;" and "&amp;gt;". Example: "a<b&c" becomes
      // "a&lt;b&amp;c". Null and blank input come back unchanged.
      returnValue = StringUtil.replace(returnValue,"&", "&amp;");
      returnValue = StringUtil.replace(returnValue,"<","&lt;");
      returnValue = StringUtil.replace(returnValue,">","&gt;");
    }

    return returnValue;
  }

  public static String getXMLStringForName
    (NamedResource value)
  {
    String elementName = null;

    String returnValue = getXMLStringForName
      (value
      ,elementName);

    return returnValue;
  }

  /**
   * Only null selects the "name" default; a blank name passes on and becomes "item" in
   * getXMLString(String, String). A null resource gives a self-closing element.
   */
  public static String getXMLStringForName
    (NamedResource namedResource
    ,String elementName)
  {
    if (elementName == null)
      elementName = "name";

    String name = (namedResource != null)
      ? namedResource.getName()
      : null;

    String returnValue = getXMLString
      (elementName
      ,name);

    return returnValue;
  }

  public static String getXMLStringForValue
    (
    Property value
    )
  {
    String elementValue = null;

    String returnValue = getXMLStringForValue
      (value
      ,elementValue);

    return returnValue;
  }

  /**
   * Only a null name selects "value". A null property or a null value gives a self-closing
   * element, so an absent value and an empty one look different.
   */
  public static String getXMLStringForValue
    (
    Property property
    ,String elementValue
    )
  {
    if (elementValue == null)
      elementValue = "value";

    String value = (property != null)
      ? property.getValue()
      : null;

    String returnValue = getXMLString
      (elementValue
      ,value);

    return returnValue;
  }

  /**
   * Only null becomes "item"; the name is neither escaped nor checked, so callers must pass a
   * legal XML name.
   */
  public static String getXMLStringElementClose
    (String elementName)
  {
    if (elementName == null)
      elementName
        = "item"
        ;

    String returnValue = "</"
          + elementName
          + ">";

    return returnValue;
  }

  /**
   * Example: "x" gives <x/> and null gives <item/>.
   */
  public static String getXMLStringElementNull
    (String elementName)
  {
    if (elementName == null)
      elementName = "item";

    String returnValue = "<"
          + elementName
          + "/"
          + ">";

    return returnValue;
  }

  /**
   * Open-tag counterpart of getXMLStringElementClose, with the same null default.
   */
  public static String getXMLStringElementOpen
    (String elementName)
  {
    if (elementName == null)
      elementName = "item";

    String returnValue = "<"
        + elementName
        + ">";

    return returnValue;
  }

  /**
   * Example: "UTF-8" gives <?xml version="1.0" encoding="UTF-8" ?>; a blank encoding leaves the
   * attribute out, giving two spaces before ?>.
   */
  public static String getXMLStringHeader
    (String encoding)
  {
    String returnValue
      = "<?xml version=\"1.0\" "
      + ((!StringUtil.isNullOrBlank(encoding))
        ? "encoding=\"" + encoding + "\""
        : "" )
      + " ?>"
      ;

    return returnValue;
  }

  /**
   * Appends the root's open tag on the next line but no close tag; the caller must later write the
   * matching getXMLStringElementClose.
   */
  public static String getXMLStringHeader
    (String encoding
    ,String elementName
    )
  {
    String returnValue
      = getXMLStringHeader(encoding)
      + ((!StringUtil.isNullOrBlank(elementName))
        ? "\r\n"
          + getXMLStringElementOpen(elementName)
        : ""
      )
      ;

    return returnValue;
  }

  /**
   * True for null or for a list of length zero.
   */
  public static boolean isNullOrEmpty
    (NodeList value)
  {
    boolean returnValue
      = value == null || value.getLength() == 0;
    return returnValue;
  }

  /**
   * True for a node with no parent, such as a Document, a detached node or an Attr, which has no
   * parent in the DOM, and for the document's root element. A null node gives false.
   */
  public static boolean isRoot
    (Node value)
  {
    boolean returnValue = false;

    if (value != null)
    {
      Document document = value.getOwnerDocument();

      Element docElement
        = (document != null
        ? document.getDocumentElement()
        : null);

      returnValue
        = (value.getParentNode() == null)
        || (docElement != null) && (value == docElement);
    }

    return returnValue;
  }

  /**
   * Blank counts as unset, so getXMLReader then registers the default driver.
   */
  public static boolean isSAXDriverRegistered()
  {
    String value
      = System.getProperty(SYSTEM_PROPERTY_SAX_DRIVER);

    boolean returnValue
      = !StringUtil.isNullOrBlank(value);

    return returnValue;
  }

  public static void setSaxDriver()
  {
    setSaxDriver(DEFAULT_PROPERTY_SAX_DRIVER);
  }

  /**
   * The property is set only when the class instantiates to an XMLReader, so a bad name leaves any
   * previous value in place; each check creates one throwaway instance.
   */
  public static void setSaxDriver(String value)
  {
    Object object = ReflectionUtilities.getInstance(value);

    if (object != null && object instanceof XMLReader)
    {
      System.setProperty(SYSTEM_PROPERTY_SAX_DRIVER, value);
    }
  }

  /**
   * The stream from IOUtilities.getFileOutputStream is closed after writing; a null document or
   * file writes nothing and opens no file.
   */
  public static void write(Document content, File output)
    throws IOException
  {
    if (content != null
    && output != null)
    {
      FileOutputStream outputStream
        = IOUtilities.getFileOutputStream(output);

      XMLUtilities.write
        (content
        ,outputStream
        ,true
        );
    }
  }

  public static void write(Document content, String outputFilename)
    throws IOException
  {
    if (content != null
    && outputFilename != null)
    {
      FileOutputStream outputStream
        = IOUtilities.getFileOutputStream(outputFilename);

      XMLUtilities.write(content, outputStream, true);
    }
  }

  /**
   * Serialises with a new identity Transformer on each call, wrapping output that is not already a
   * BufferedOutputStream. Transformer creation and transform failures go to
   * ErrorUtilities.throwExceptionRuntime. Null content or output writes nothing.
   */
  public static void write(Document content
  ,OutputStream output
  ,boolean closeOutput)
    throws IOException
  {
    if (content != null
    && output != null)
    {
      //ensure that output is buffered
      if (!(output instanceof BufferedOutputStream))
        output = new BufferedOutputStream(output);

      // Used only to label the error reports below.
      String methodName
        = ".write(Document,OutputSteam,boolean)";

      //Construct StreamResult
      StreamResult valueStreamResult
        = new StreamResult(output);

      //Create TransformerFactory
      TransformerFactory valueTransformerFactory
        = TransformerFactory.newInstance();

      //Construct DOMSource
      DOMSource valueDOMSource
        = new DOMSource(content);

      //Create Transformer
      Transformer valueTransformer = null;
      // The finally block calls IOUtilities.flush in every case, so bytes held in the buffer reach
      // the caller's stream even when closeOutput is false and the stream stays open; closing a
      // BufferedOutputStream also closes the stream it wraps.
      try
      {
        valueTransformer
          = valueTransformerFactory.newTransformer();
      }
      catch (Throwable t)
      {
        ErrorUtilities.throwExceptionRuntime
          (XMLUtilities.class
          ,methodName
          ,"Unable to instantiate a Transformer."
          ,t);
      }

      //Transform Document to OutputStream
      try
      {
        valueTransformer.transform(valueDOMSource, valueStreamResult);
      }
      catch (Throwable t)
      {
        ErrorUtilities.throwExceptionRuntime
          (XMLUtilities.class
          ,methodName
          ,"Unable to transform DOMSource."
          ,t);
      }
      finally
      {
        //Flush output
        IOUtilities.flush(output);

        //close out if parameter == true
        if (closeOutput)
          IOUtilities.close(output);
      }
    }
  }

  /**
   * The element is copied into a new document first, so it is written as a root with a
   * declaration; a null element gives a null document and nothing is written.
   */
  public static void write(Element content
    , File output)
      throws IOException
  {
    Document document = getDocument(content);

    write(document, output);
  }

  /**
   * Same copying as the File form; closeOutput decides whether the caller's stream is closed
   * afterwards.
   */
  public static void write(Element content
    , OutputStream output
    , boolean closeOutput)
      throws IOException
  {
    Document document = getDocument(content);

    write(document, output, closeOutput);
  }

  /**
   * Same as the File form, with the target named by path.
   */
  public static void write(Element content
    , String outputFilename)
      throws IOException
  {
    Document document = getDocument(content);

    write(document, outputFilename);
  }

}
