/*
 * Exercises several small format helpers: dotted-path child lookup in JDOM trees, Velocity merging
 * driven by a config file named in a system property, fixed-width little-endian field packing, hex
 * dumping, and assorted stream, string and query-string utilities. Inputs are built in memory or
 * in a JUnit temp directory.
 */
package net.obnerel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormatsTest {

	@TempDir
	File dir;

	@Test
	void findsJdomChildByDottedPath() throws Exception {
		Element root = new SAXBuilder().build(new StringReader("<a><b><c>deep</c></b></a>")).getRootElement();
		assertEquals("deep", JDOMHelper.getChild(root, "b.c").getText());
		// An empty path returns the start element itself, and a missing segment yields null.
		assertSame(root, JDOMHelper.getChild(root, ""));
		assertNull(JDOMHelper.getChild(root, "b.x"));
	}

	@Test
	void mergesAVelocityTemplate() throws Exception {
		File template = new File(dir, "greeting.vm");
		try (FileWriter writer = new FileWriter(template)) {
			writer.write("Hello $name, you have $count messages.");
		}
		File config = new File(dir, "velocity.properties");
		try (FileWriter writer = new FileWriter(config)) {
			// The loader path points at the temp directory so "greeting.vm" resolves by bare name;
			// the log is kept there too.
			writer.write("file.resource.loader.path = " + dir.getAbsolutePath() + "\n");
			writer.write("runtime.log = " + new File(dir, "velocity.log").getAbsolutePath() + "\n");
		}
		// setProperty returns the earlier value, or null if there was none, which the finally
		// block uses to restore or clear the property.
		String previous = System.setProperty("velocity.configuration", config.getAbsolutePath());
		try {
			Map map = new HashMap();
			map.put("name", "Ann");
			map.put("count", new Integer(3));
			assertEquals("Hello Ann, you have 3 messages.", TemplateEngine.process("greeting.vm", map));
			assertEquals("Hello Bo, you have 1 messages.",
				TemplateEngine.process("greeting.vm", new Object[][] { { "name", "Bo" }, { "count", "1" } }));
		} finally {
			if (previous == null) System.clearProperty("velocity.configuration");
			else System.setProperty("velocity.configuration", previous);
		}
	}

	@Test
	void storesFixedWidthLittleEndianFields() {
		DOSBuffer buffer = new DOSBuffer(new int[] { 4, 2, 10 });
		// Widths 4 + 2 + 10 give a 16-byte buffer, with field 1 starting at offset 4 and field 2
		// at offset 6.
		assertEquals(16, buffer.getBytes().length);
		buffer.storeString(0, "ab");
		buffer.storeShort(1, (short) 0x1234);
		buffer.storeString(2, "name");
		assertEquals("ab", buffer.asString(0));
		assertEquals((short) 0x1234, buffer.toShort(1));
		// 0x1234 is stored low byte first: 0x34 at offset 4, then 0x12 at offset 5.
		assertEquals(0x34, buffer.getBytes()[4]);
		assertEquals(0x12, buffer.getBytes()[5]);
		assertEquals("name", buffer.asString(2));
		buffer.storeShort(1, (short) -2);
		assertEquals((short) -2, buffer.toShort(1));
		// Widths 6 and 10 place field 1 at offset 6, where field 2 of the buffer begins, so two
		// bytes from there yield "na" from "name".
		assertArrayEquals(new byte[] { 'n', 'a' }, new FieldLengths(new int[] { 6, 10 }).getBytes(buffer.getBytes(), 1, 2));
	}

	@Test
	void dumpsBytesAsHexLines() throws Exception {
		byte[] sixteen = "0123456789abcdef".getBytes();
		List lines = HexDumper.hex(sixteen);
		assertEquals(1, lines.size());
		// Expected layout: five-digit hex offset, sixteen hex bytes with "--" between the eighth
		// and ninth, then the text between bars.
		assertEquals("00000   30 31 32 33 34 35 36 37--38 39 61 62 63 64 65 66  |0123456789abcdef|\n", lines.get(0));
		assertEquals(0, HexDumper.hex(new byte[0]).size());
		List seventeen = HexDumper.hex("0123456789abcdefg".getBytes());
		assertEquals(2, seventeen.size());
		// The seventeenth byte starts a second line at offset 0x10; after 0x67 ('g') the expected
		// line shows 00 in the next position.
		assertTrue(((String) seventeen.get(1)).startsWith("00010   67 00"));
		assertEquals(lines.get(0), new HexDumper().dump(new ByteArrayInputStream(sixteen)));
	}

	@Test
	void smallHelpersReadBuildAndNormalise() throws Exception {
		byte[] buffer = new byte[4];
		assertEquals(3, IOUtils.read(new ByteArrayInputStream("abc".getBytes()), buffer));
		assertArrayEquals("bc".toCharArray(), IOUtils.ASCII("abc".getBytes(), 1, 2));
		assertTrue(ToStringUtils.toString("x", new Object[] { "a", "b" }, new Object[] { "1", new Integer(2) }).endsWith("[a=1,b=2]"));
		assertEquals("acmecorp", new MerchantName().normalize("ACME  Corp"));
		QueryString query = new QueryString("a b", "x&y");
		query.add("c", "d");
		assertEquals("a+b=x%26y&c=d", query.toString());
	}
}
