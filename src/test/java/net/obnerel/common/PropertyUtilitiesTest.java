/*
 * Checks PropertyUtilities loading from a file, a stream, a string and a class loader, turning
 * command-line arguments into properties, and reading values as typed results with defaults.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertyUtilitiesTest {

	@TempDir
	File dir;

	@Test
	void loadsFromFileStreamStringAndClasspath() throws Exception {
		File file = IOUtilities.getFile(new File(dir, "app.properties").getPath());
		IOUtilities.writeToFile("a=1\nb=two\n", file);
		assertEquals("two", PropertyUtilities.getProperties(file).getProperty("b"));
		assertEquals("1", PropertyUtilities.getProperties(new ByteArrayInputStream("a=1".getBytes())).getProperty("a"));
		assertEquals("2", PropertyUtilities.getPropertiesFromString("a=1\nb=2").getProperty("b"));
		// Characters outside ASCII must come through unchanged.
		assertEquals("café €", PropertyUtilities.getPropertiesFromString("c=café €").getProperty("c"));
		assertTrue(PropertyUtilities.getPropertiesFromString("").isEmpty());

		// A null parent makes the loader search only the temporary directory.
		URLClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, null);
		try {
			assertEquals("1", PropertyUtilities.getPropertiesFromFile("app.properties", loader).getProperty("a"));
			// A missing resource gives empty Properties rather than null.
			assertTrue(PropertyUtilities.getPropertiesFromFile("missing.properties", loader).isEmpty());
		} finally {
			loader.close();
		}
	}

	@Test
	void turnsCommandLineArgumentsIntoProperties() {
		// Accepts both -name value and -name=value, and strips the surrounding quotes from a
		// value.
		Properties p = PropertyUtilities.getProperties(new String[] { "-host", "localhost", "-port=25", "-quoted", "\"a b\"" });
		assertEquals("localhost", p.getProperty("host"));
		assertEquals("25", p.getProperty("port"));
		assertEquals("a b", p.getProperty("quoted"));
	}

	@Test
	void keepsNamesWithoutValues() {
		assertEquals("", PropertyUtilities.getProperties(new String[] { "-verbose" }).getProperty("verbose"));
		// A name followed directly by another dash name gets an empty value.
		Properties p = PropertyUtilities.getProperties(new String[] { "-a", "-b", "x" });
		assertEquals("", p.getProperty("a"));
		assertEquals("x", p.getProperty("b"));
		assertEquals("", PropertyUtilities.getProperties(new String[] { "-a=" }).getProperty("a"));
		// A null array gives empty Properties.
		assertTrue(PropertyUtilities.getProperties((String[]) null).isEmpty());
	}

	@Test
	void readsTypedValues() {
		Properties p = PropertyUtilities.getPropertiesFromString("i=7\nl=10000000000\nb=true\nd=2.5\nlist=1,2,3\nwhen=2010-03-15");
		assertEquals(7, PropertyUtilities.getPropertyAsInt(p, "i", -1));
		assertEquals(-1, PropertyUtilities.getPropertyAsInt(p, "missing", -1));
		assertEquals(new Long(10000000000L), PropertyUtilities.getPropertyAsLong(p, "l"));
		assertTrue(PropertyUtilities.getPropertyAsBooleanPrimitive(p, "b", false));
		assertEquals(new Double(2.5), PropertyUtilities.getPropertyAsDouble(p, "d"));
		// A comma-separated value becomes a list of Integers in order.
		assertEquals(Arrays.asList(new Integer(1), new Integer(2), new Integer(3)), PropertyUtilities.getPropertyAsListOfInteger(p, "list"));
		assertEquals(2010, CalendarUtilities.getYear(PropertyUtilities.getPropertyAsCalendar(p, "when")));
		assertEquals("dflt", PropertyUtilities.getPropertyAsString(p, "missing", "dflt"));
	}
}
