/*
 * Tests for the system helpers: JVM and OS properties, typed system property reads, hash codes,
 * extending java.library.path, and running external commands with their stdout and stderr
 * captured. It also covers the exact-match regular expression helper. The command tests assume a
 * Unix-like shell layout (echo, ls). The library test assumes a JDK that ships lib/libjsig.so.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemUtilitiesTest {

	@TempDir
	File dir;

	@Test
	void readsJvmOsAndSystemProperties() {
		assertEquals(System.getProperty("java.version"), SystemUtilities.getJavaVersion());
		assertEquals(System.getProperty("os.name"), SystemUtilities.getOSName());
		// isLinux is expected to match a case-insensitive "linux" in os.name.
		assertEquals(System.getProperty("os.name").toLowerCase().contains("linux"), SystemUtilities.isLinux());
		// The property is cleared in the finally block so later tests do not see it.
		System.setProperty("obnerel.test.flag", "TRUE");
		try {
			// Upper-case "TRUE" still parses to Boolean.TRUE.
			assertEquals(Boolean.TRUE, SystemUtilities.getSystemPropertyAsBoolean("obnerel.test.flag"));
			assertEquals("TRUE", SystemUtilities.getSystemPropertyAsString("obnerel.test.flag"));
			assertEquals("dflt", SystemUtilities.getSystemPropertyAsString("obnerel.test.none", "dflt"));
		} finally {
			System.clearProperty("obnerel.test.flag");
		}
		// A String and its char array hash the same, because the result depends only on the
		// characters.
		assertEquals(SystemUtilities.getHashcode("abc"), SystemUtilities.getHashcode("abc".toCharArray()));
	}

	@Test
	void extendsLibraryPathAndLoadsLibraries() throws Exception {
		// loadLibraries appends to java.library.path, so the old value is put back afterwards.
		String before = System.getProperty("java.library.path");
		try {
			File library = new File(dir, "libjsig.so");
			Files.copy(new File(System.getProperty("java.home"), "lib/libjsig.so").toPath(), library.toPath());
			SystemUtilities.loadLibraries(dir);
			String path = SystemUtilities.getJavaLibraryPath();
			// The directory is appended at the end, after the platform path separator.
			assertTrue(path.endsWith(File.pathSeparator + IOUtilities.getNormalizedPath(dir)), path);
			SystemUtilities.addToJavaLibraryPath(dir);
			// Adding the same directory again leaves the path unchanged, so no duplicate entry is
			// made.
			assertEquals(path, SystemUtilities.getJavaLibraryPath());
		} finally {
			System.setProperty("java.library.path", before);
		}
	}

	@Test
	void runsExternalCommand() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		SystemUtilities.run("echo hello", out, err);
		// trim removes the newline that echo writes.
		assertEquals("hello", out.toString().trim());
		SystemUtilities.run("ls /no/such/path", out, err);
		assertFalse(err.toString().isEmpty());

		StringBuffer manyMissing = new StringBuffer("ls");
		// Two thousand missing paths make a long stderr stream; the timeout checks that run still
		// returns, and the last error line proves all of stderr was collected.
		for (int i = 0; i < 2000; i++) {
			manyMissing.append(" /no/such/path/").append(i);
		}
		// err is reset so that only this command's output is checked.
		err.reset();
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> SystemUtilities.run(manyMissing.toString(), out, err));
		assertTrue(err.toString().contains("/no/such/path/1999"));

		err.reset();
		// A command that cannot be started still reports its name on err instead of throwing.
		SystemUtilities.run("/no/such/command", out, err);
		assertTrue(err.toString().contains("/no/such/command"));
	}

	@Test
	void matchesWholeTextOnly() {
		assertTrue(RegularExpressionUtilities.matchesExactly("abc123", "[a-z]+[0-9]+"));
		assertFalse(RegularExpressionUtilities.matchesExactly("abc123!", "[a-z]+[0-9]+"));
		// Empty text does not match, even against ".*".
		assertFalse(RegularExpressionUtilities.matchesExactly("", ".*"));
	}
}
