package net.obnerel.util;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 *
 * A collection of utility methods to ease SAX/XMLReader and
 * Castor interactions.
 */
public class XMLUtils
{
    /**
     * Registers the specified XMLFilterImpl implementation to an XMLReader.
     *
     * @param reader the reader to receive the registration.
     * @param handler the filter containing the handler logic.
     */
    public static void configure(XMLReader reader, XMLFilterImpl handler)
    {
        reader.setContentHandler(handler);
        reader.setEntityResolver(handler);
        reader.setErrorHandler(handler);
        reader.setDTDHandler(handler);
    }

    /**
     * Create a SAX parser that is either validating or non-validating.
     * @param validating flag expressing whether the parse should validate or not;
     */
    public static SAXParser createParser(boolean validating)
        throws SAXException, ParserConfigurationException
    {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setValidating(validating);
        // external entities are not expanded; DTDs stay loadable for validation
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return spf.newSAXParser();
    }

    /**
     * Create an XMLReader that is either validating or non-validating.
     * @param validating flag expressing whether the parse should validate or not;
     */
    public static XMLReader createXMLReader(boolean validating)
        throws SAXException, ParserConfigurationException
    {
        return createParser(validating).getXMLReader();
    }

    /**
     * Utility method for converting Castor-aware POJO objects
     * to XML documents.
     *
     * @param o the POJO to be captured as XML.
     * @param out the stream receiving the XML.
     */
    public static void marshal(Object o, Writer out) throws Exception
    {
        Marshaller mrshl = new Marshaller(out);
        mrshl.setValidation(false);
        mrshl.marshal(o);
    }

    /**
     * Utility method for converting Castor-aware POJO objects
     * to XML documents.
     *
     * @param o the POJO to be captured as XML.
     * @param handler the handler receiving the XML.
     */
    public static void marshal(Object o, ContentHandler handler) throws Exception
    {
        Marshaller.marshal(o, handler);
    }

    /**
     * Utility method for parsing an input source using the
     * specified XMLFilterImpl implementation.
     *
     * @throws SAXException if an error occurs during the parsing process.
     */
    public static void parse(InputSource is, XMLFilterImpl filter, boolean validating)
        throws SAXException, ParserConfigurationException, IOException
    {
        XMLReader parser = XMLUtils.createXMLReader(validating);
        configure(parser, filter);
        parser.parse(is);
    }

    /**
     * Utility method for converting XML documents back into their
     * Castor-aware POJO objects.
     *
     * @param clazz is the Castor-aware, POJO to be regenerated / refreshed.
     */
    public static Object unmarshal(Class clazz, Reader reader) throws Exception
    {
        Unmarshaller unmrshl = new Unmarshaller(clazz);
        unmrshl.setValidation(false);
        return unmrshl.unmarshal(reader);
    }
}
