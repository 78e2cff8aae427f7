/*
 * Tests the IOUtilities helpers for files, streams, paths and directories, and the rolling output
 * stream they create, against a JUnit temporary directory. Some helpers resolve relative names
 * against the user.dir system property. Each test therefore saves that property before it runs and
 * restores it afterwards, so a test may change it without affecting others. Most tests build
 * absolute names under the temporary directory through path, which keeps them independent of
 * user.dir.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.io.RollingFileOutputStream;

class IOUtilitiesTest {

	/**
	 * JUnit supplies a new empty directory for each test and removes it afterwards.
	 */
	@TempDir
	File dir;

	private String userDir;

	@BeforeEach
	void saveUserDir() {
		userDir = System.getProperty("user.dir");
	}

	@AfterEach
	void restoreUserDir() {
		System.setProperty("user.dir", userDir);
	}

	/**
	 * Builds an absolute name inside the temporary directory, so the result does not depend on
	 * user.dir.
	 */
	private String path(String name) {
		return new File(dir, name).getPath();
	}

	@Test
	void writesAndAppendsFiles() throws Exception {
		String name = path("a.txt");
		IOUtilities.writeToFile("abc", name);
		IOUtilities.appendToFile("def", name);
		// Offset 2 and length 3 of ghijkl append ijk, giving abcdefijk in all.
		IOUtilities.appendToFile("ghijkl".getBytes(), 2, 3, name);
		assertEquals("abcdefijk", IOUtilities.getStringByFilename(name));

		File empty = IOUtilities.getFile(path("empty.txt"));
		IOUtilities.writeToFile("x", empty);
		// Writing null bytes is expected to truncate the file to zero length rather than leave x
		// in place.
		IOUtilities.writeToFile((byte[]) null, empty);
		assertEquals(0, empty.length());
	}

	@Test
	void emptyContentStillClosesTheOutput() throws Exception {
		// A one-element array lets the anonymous subclass record the close call from inside its
		// method.
		final boolean[] closed = new boolean[1];
		OutputStream out = new ByteArrayOutputStream() {
			public void close() { closed[0] = true; }
		};
		// Even with nothing to write, the stream must still be closed.
		IOUtilities.writeToOutputStream("", out);
		assertTrue(closed[0]);
	}

	@Test
	void readsFileAndStreamIntoStringOrBytes() throws Exception {
		File file = IOUtilities.getFile(path("r.txt"));
		IOUtilities.writeToFile("read me", file);
		assertEquals("read me", IOUtilities.getString(file));
		assertArrayEquals("read me".getBytes(), IOUtilities.getBytes(file));
		assertEquals("stream", IOUtilities.getString(new ByteArrayInputStream("stream".getBytes())));
	}

	@Test
	void createsTemporaryFileWithContent() throws Exception {
		File file = IOUtilities.createTemporaryFile("temp content");
		try {
			assertEquals("temp content", IOUtilities.getString(file));
		} finally {
			file.delete();
		}
	}

	@Test
	void checksumRunsFromIndexToEnd() {
		byte[] bytes = "The quick brown fox".getBytes();
		// Starting at index 4 skips the four characters of The and a space, so all three calls
		// must agree with the checksum of quick brown fox; the third passes its own CRC32.
		assertEquals(1834140213L, IOUtilities.getChecksumValue("quick brown fox".getBytes()));
		assertEquals(1834140213L, IOUtilities.getChecksumValue(bytes, 4));
		assertEquals(1834140213L, IOUtilities.getChecksumValue(bytes, 4, new java.util.zip.CRC32()));
	}

	@Test
	void normalisesAndTakesApartPaths() {
		// Fixing user.dir at /w makes each expected path predictable; restoreUserDir puts the old
		// value back.
		System.setProperty("user.dir", "/w");
		assertEquals("/w/a.txt", IOUtilities.getNormalizedPath("a.txt"));
		assertEquals("/w/.hidden", IOUtilities.getNormalizedPath(".hidden"));
		assertEquals("/w/conf/a.xml", IOUtilities.getNormalizedPath("./conf/a.xml"));
		// A double dot climbs only when it is a whole segment; v1..2.txt, notes..txt and ..data
		// stay as written.
		assertEquals("/a.xml", IOUtilities.getNormalizedPath("../a.xml"));
		assertEquals("/w/b.txt", IOUtilities.getNormalizedPath("a/../b.txt"));
		assertEquals("/w/v1..2.txt", IOUtilities.getNormalizedPath("v1..2.txt"));
		assertEquals("/w/dir/notes..txt", IOUtilities.getNormalizedPath("dir/notes..txt"));
		assertEquals("/w/..data/x", IOUtilities.getNormalizedPath("..data/x"));
		// Backslashes become slashes, and a path that starts with a separator is not prefixed with
		// user.dir.
		assertEquals("/work/files/myFile.txt", IOUtilities.getNormalizedPath("\\work\\files\\myFile.txt"));

		assertEquals("archive.tar.gz", IOUtilities.getFilename("/t/archive.tar.gz"));
		// The split is at the last dot, giving archive.tar and gz.
		assertEquals("archive.tar", IOUtilities.getFilenamePrefix("/t/archive.tar.gz"));
		assertEquals("gz", IOUtilities.getFilenameSuffix("/t/archive.tar.gz"));
		assertEquals("/t", IOUtilities.getParentPath("/t/archive.tar.gz"));
		assertTrue(IOUtilities.isRelativePath("a/b"));
		assertFalse(IOUtilities.isRelativePath("/a/b"));
		assertTrue(IOUtilities.isEqualPath("/t/a", "/t/a"));
	}

	@Test
	void relativeNamesWorkAgainstTheUserDirectory() throws Exception {
		IOUtilities.writeToFile("abc", path("a.txt"));
		IOUtilities.writeToFile("b", path("b.txt"));
		// Once user.dir points at the temporary directory, bare names resolve to files inside it.
		System.setProperty("user.dir", dir.getAbsolutePath());
		assertTrue(IOUtilities.fileExists("a.txt"));
		assertEquals(3, IOUtilities.getSize("a.txt"));
		assertTrue(IOUtilities.delete("b.txt"));
		assertFalse(new File(dir, "b.txt").exists());
		assertTrue(new File(dir, "a.txt").exists());
	}

	@Test
	void testsExistenceSizeAndContent() throws Exception {
		String name = path("c.txt");
		assertFalse(IOUtilities.fileExists(name));
		// A file that does not exist counts as empty; after writing it does not.
		assertTrue(IOUtilities.isNullOrEmpty(name));
		IOUtilities.writeToFile("needle in hay", name);
		assertTrue(IOUtilities.fileExists(name));
		assertTrue(IOUtilities.directoryExists(dir.getPath()));
		// needle in hay is 13 bytes: 6, 1, 2, 1 and 3.
		assertEquals(13, IOUtilities.getSize(name));
		assertTrue(IOUtilities.hasContent(name, "needle"));
		assertFalse(IOUtilities.hasContent(name, "pin"));
		assertFalse(IOUtilities.isNullOrEmpty(name));
	}

	@Test
	void createsDirectoriesAndFiles() {
		// Both x and y are created, including the missing parent.
		File made = IOUtilities.createDirectory(path("x/y"));
		assertTrue(made.isDirectory());
		File file = IOUtilities.createFile(path("x/y/z.txt"));
		assertTrue(file.isFile());
		// getFile creates the missing file and returns it.
		assertTrue(IOUtilities.getFile(path("x/new.txt")).isFile());
	}

	@Test
	void listsDirectories() throws Exception {
		IOUtilities.createDirectory(path("sub/deeper"));
		IOUtilities.writeToFile("1", path("a.csv"));
		IOUtilities.writeToFile("2", path("b.txt"));
		IOUtilities.writeToFile("3", path("sub/c.csv"));

		// The layout is a.csv, b.txt, sub, sub/deeper and sub/c.csv; sub is the only direct child
		// directory.
		assertEquals(3, IOUtilities.getChildDirectories(dir, true).size());
		assertEquals(1, IOUtilities.getChildDirectories(dir, false).size());
		// Only the two files directly in dir count, not sub/c.csv.
		assertEquals(2, IOUtilities.getChildFiles(dir).size());
		assertEquals(1, IOUtilities.getChildFilesBySuffix(dir.getPath(), "csv").size());
		// Searching recursively finds both a.csv and sub/c.csv.
		List names = IOUtilities.getFilenamesBySuffix(dir, "csv", true);
		assertEquals(2, names.size());
		// The extra argument narrows the two csv files to one; only sub/c.csv holds the text 3.
		assertEquals(1, IOUtilities.getFilenamesBySuffix(dir, "csv", "3", true).size());
	}

	@Test
	void copiesIntoDirectoryOverwritingOrAppending() throws Exception {
		File target = new File(dir, "target");
		target.mkdir();
		File existing = IOUtilities.getFile(path("target/z.txt"));
		IOUtilities.writeToFile("EXISTING;", existing);

		// With flags false, true, false, true the stream is appended to the existing file.
		assertTrue(IOUtilities.copyFileToDirectory(target, in("beta"), "z.txt", false, true, false, true));
		assertEquals("EXISTING;beta", IOUtilities.getString(existing));

		IOUtilities.writeToFile("KEEP", existing);
		// With the first two flags false an existing file is left alone and the call returns
		// false.
		assertFalse(IOUtilities.copyFileToDirectory(target, in("beta"), "z.txt", false, false, false, true));
		assertEquals("KEEP", IOUtilities.getString(existing));

		// With the first flag true the existing content is replaced.
		assertTrue(IOUtilities.copyFileToDirectory(target, in("beta"), "z.txt", true, false, false, true));
		assertEquals("beta", IOUtilities.getString(existing));

		// A name with a subdirectory creates n inside target before writing.
		assertTrue(IOUtilities.copyFileToDirectory(target, in("new"), "n/new.txt", false, false, false, true));
		assertEquals("new", IOUtilities.getString(new File(target, "n/new.txt")));

		// A null target directory or one that does not exist is rejected with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class,
			() -> IOUtilities.copyFileToDirectory((File) null, in("beta"), "z.txt", true, false, false, true));
		assertThrows(IllegalArgumentException.class,
			() -> IOUtilities.copyFileToDirectory(new File(dir, "missing"), in("beta"), "z.txt", true, false, false, true));
	}

	private static InputStream in(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	@Test
	void movesRenamesAndDeletes() throws Exception {
		File old = IOUtilities.getFile(path("old.txt"));
		IOUtilities.writeToFile("moved", old);
		// A fixed timestamp, checked after the move to show that the modification time is kept.
		long time = 1000000000000L;
		old.setLastModified(time);
		File moved = new File(dir, "moved.txt");
		assertTrue(IOUtilities.moveFile(old, moved));
		assertFalse(old.exists());
		assertEquals("moved", IOUtilities.getString(moved));
		assertEquals(time, moved.lastModified());

		File renamed = new File(dir, "renamed.txt");
		assertTrue(IOUtilities.renameFile(moved, renamed));
		assertTrue(renamed.exists());
		assertTrue(IOUtilities.delete(renamed));
		assertFalse(renamed.exists());
	}

	@Test
	void opensStreamsAndReaders() throws Exception {
		String name = path("s.txt");
		OutputStream out = IOUtilities.getFileOutputStream(name);
		out.write("line1\nline2".getBytes());
		out.close();
		InputStream in = IOUtilities.getInputStreamFromFile(name);
		assertEquals("line1\nline2", IOUtilities.getString(in));
		// The reader returns the text only up to the first line break.
		assertEquals("line1", IOUtilities.getReader(IOUtilities.getFileInputStream(new File(name))).readLine());
		assertNull(IOUtilities.getReader((InputStream) null));
		// A classpath-style name with no matching file is still expected to yield a stream.
		assertNotNull(IOUtilities.getInputStreamFromFile("net/obnerel/common/IOUtilities.class"));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream print = IOUtilities.getPrintStream(bytes);
		print.print("printed");
		print.flush();
		assertEquals("printed", bytes.toString());
	}

	@Test
	void copiesStreamToStreamAndKeepsItOpenWhenAsked() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// false keeps the output open, so the second write can append before the explicit flush
		// and close.
		IOUtilities.writeToOutputStream("one ", out, false);
		IOUtilities.writeToOutputStream(in("two"), out, false);
		IOUtilities.flush(out);
		IOUtilities.close(out);
		assertEquals("one two", out.toString());
	}

	@Test
	void rollingFileWithoutSizeLimitKeepsOneFile() throws Exception {
		String name = path("roll/a.log");
		IOUtilities.createDirectory(path("roll"));
		// A size limit of -1 means the stream never rolls, so everything stays in one file,
		// including writes made after earlier flushes.
		RollingFileOutputStream out = IOUtilities.getRollingFileOutputStream(name, -1L, false);
		for (int i = 0; i < 3; i++) {
			out.write(("line " + i + "\n").getBytes());
			out.flush();
		}
		assertEquals(1, new File(dir, "roll").listFiles().length);
		assertEquals("line 0\nline 1\nline 2\n", IOUtilities.getString(out.getCurrentFile()));
		out.write("end\n".getBytes());
		out.close();
		assertEquals("line 0\nline 1\nline 2\nend\n", IOUtilities.getString(out.getCurrentFile()));
	}

	@Test
	void rollingFileRollsBySize() throws Exception {
		String name = path("roll2/a.log");
		IOUtilities.createDirectory(path("roll2"));
		// Each write is 9 bytes and the limit is 10, and the test expects three files, so no file
		// ends up holding two writes.
		RollingFileOutputStream out = IOUtilities.getRollingFileOutputStream(name, 10L, false);
		for (int i = 0; i < 3; i++) {
			out.write("12345678\n".getBytes());
			out.flush();
		}
		assertEquals(3, new File(dir, "roll2").listFiles().length);
	}
}
