/*
 * Exercises stream wrappers that fan one write out to several outputs, count bytes and report
 * progress, and roll output over a limited set of files. Files live in a JUnit temporary
 * directory, so each test starts from an empty folder.
 */
package net.obnerel.common.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.IOUtilities;

class StreamsTest {

	@TempDir
	File dir;

	@Test
	void multipleOutputStreamWritesToEveryOutput() throws Exception {
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		ByteArrayOutputStream second = new ByteArrayOutputStream();
		MultipleOutputStream out = new MultipleOutputStream();
		out.addOutput(first);
		out.addOutput(second);
		// first is added a second time, yet it ends with "both!" and not "bothboth!", so a
		// repeated add does not double its output.
		out.addOutput(first);
		out.write("both".getBytes(), 0, 4);
		// After removal, second gets none of the later '!' byte.
		out.removeOutput(second);
		out.write('!');
		out.flush();
		out.close();
		assertEquals("both!", first.toString());
		assertEquals("both", second.toString());
	}

	@Test
	void countsBytesAndReportsProgress() throws Exception {
		File file = IOUtilities.getFile(new File(dir, "count.txt").getPath());
		IOUtilities.writeToFile("abc\ndefgh\n", file);

		ByteCountInputStream in = new ByteCountInputStream(file);
		// "abc\ndefgh\n" is 10 bytes.
		assertEquals(10, in.getBytesTotal());
		in.read(new byte[4]);
		assertEquals(4, in.getBytesRead());
		// Reading 4 of 10 bytes gives 40 percent.
		assertEquals(40.0f, in.getPercentProcessed(), 0.01f);
		in.close();

		ByteCountBufferedReader reader = new ByteCountBufferedReader(file);
		assertEquals("abc", reader.readLine());
		// The count of 4 for "abc" includes the newline the reader consumed.
		assertEquals(4, reader.getBytesRead());
		assertEquals(1, reader.getLineNumber());
		reader.readLine();
		assertNull(reader.readLine());
		// Once readLine returns null, all 10 bytes are counted, which is 100 percent.
		assertEquals(100.0f, reader.getPercentProcessed(), 0.01f);
		reader.close();

		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		ByteCountOutputStream out = new ByteCountOutputStream(sink);
		out.write("12345".getBytes());
		out.close();
		assertEquals(5, out.getBytesWritten());

		// A stream or reader built without a file has no known total, so its percent is -1.
		assertEquals(-1.0f, new ByteCountInputStream(new ByteArrayInputStream(new byte[3])).getPercentProcessed());
		assertEquals(-1.0f, new ByteCountBufferedReader(new StringReader("x")).getPercentProcessed());
		assertThrows(IllegalArgumentException.class, () -> new ByteCountInputStream(new File(dir, "missing")));
	}

	@Test
	void rollingFileKeepsAtMostMaxNumberOfFiles() throws Exception {
		String name = new File(dir, "n.log").getPath();
		// Limits are 10 bytes per file and 2 files. Four 9-byte writes total 36 bytes, yet the
		// directory must hold exactly two files afterwards.
		RollingFileOutputStream out = new RollingFileOutputStream(name, new MaxSizeMaxNumberCriteria(10L, 2));
		for (int i = 0; i < 4; i++) {
			out.write("12345678\n".getBytes());
			out.flush();
		}
		assertEquals(2, dir.listFiles().length);
	}
}
