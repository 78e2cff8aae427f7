/*
 * Tests for building CSV records and appending records and comments to a file. The record format
 * is checked at 552 and 557, and an unsupported delimiter at 558.
 */
package net.obnerel.common.csv;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.IOUtilities;

class CSVUtilitiesTest {

	@TempDir
	File dir;

	@Test
	void buildsAndWritesRecords() throws Exception {
		// Strings are single-quoted, numbers are bare, and null is written as null, with ", "
		// between fields.
		assertEquals("'a', 1, null", CSVUtilities.getNewLine(new Object[] { "a", new Integer(1), null }, ","));
		File file = IOUtilities.getFile(new File(dir, "out.csv").getPath());
		CSVUtilities.appendCommentsToFile(file, "header");
		CSVUtilities.appendObjectsToFile(file, ",", Arrays.asList("x", "y"));
		CSVUtilities.appendObjectsToFile(file, "\t", new Object[] { "z" });
		// A comment line is prefixed with "# ", and records are separated by CRLF.
		assertEquals("# header\r\n'x', 'y'\r\n'z'", IOUtilities.getString(file));
		// A ";" delimiter is rejected.
		assertThrows(IllegalArgumentException.class, () -> CSVUtilities.appendObjectsToFile(file, ";", Arrays.asList("x")));
	}
}
