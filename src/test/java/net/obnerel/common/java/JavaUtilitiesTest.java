/*
 * Checks getFilenames over a temporary tree holding A.java at the top, sub/B.java below it and
 * notes.txt. The File and path forms each find the two .java files. Passing false gives one, and a
 * text argument keeps only files containing it, here sub/B.java.
 */
package net.obnerel.common.java;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.IOUtilities;

class JavaUtilitiesTest {

	@TempDir
	File dir;

	@Test
	void findsJavaFilesOptionallyHoldingText() throws Exception {
		IOUtilities.writeToFile("class A {}", new File(dir, "A.java").getPath());
		// The path form is given sub/B.java without the sub folder being made first.
		IOUtilities.writeToFile("class B { Runnable r; }", new File(dir, "sub/B.java").getPath());
		IOUtilities.writeToFile("notes", new File(dir, "notes.txt").getPath());

		assertEquals(2, JavaUtilities.getFilenames(dir).size());
		assertEquals(2, JavaUtilities.getFilenames(dir.getPath()).size());
		assertEquals(1, JavaUtilities.getFilenames(dir, false).size());
		assertEquals(1, JavaUtilities.getFilenames(dir.getPath(), false).size());
		List withText = JavaUtilities.getFilenames(dir, "Runnable");
		assertEquals(1, withText.size());
		assertTrue(((String) withText.get(0)).endsWith("sub/B.java"));
	}
}
