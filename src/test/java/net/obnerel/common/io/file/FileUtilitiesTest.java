/*
 * Tests file helpers: file facts and attachments built from a file, a line reader that tracks size
 * and line number, and background watching and delayed deletion. The watch test registers a
 * listener, queues two deletions, and rewrites the watched file. It then polls with waitFor until
 * a change event arrives and both files are gone. After the listener is removed, it expects no
 * live threads named FileMonitor or FileDeleter.
 */
package net.obnerel.common.io.file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.io.Attachment;

class FileUtilitiesTest {

	@TempDir
	File dir;

	/**
	 * Writes text to a new file under the temporary directory. The name may include a subfolder,
	 * as in other/b.tmp.
	 */
	private File write(String name, String content) throws Exception {
		File file = IOUtilities.getFile(new File(dir, name).getPath());
		IOUtilities.writeToFile(content, file);
		return file;
	}

	@Test
	void describesFilesAndMakesAttachments() throws Exception {
		File file = write("note.txt", "attached");
		FileInfo info = FileUtilities.getFileInfo(file);
		// "attached" is 8 bytes.
		assertEquals(Long.valueOf(8), info.getLength());
		assertEquals(Boolean.TRUE, info.exists());
		assertEquals(Boolean.FALSE, info.isDirectory());
		// A missing file gives exists() as Boolean.FALSE rather than an exception.
		assertEquals(Boolean.FALSE, FileUtilities.getFileInfo(new File(dir, "missing")).exists());

		Attachment attachment = FileUtilities.getAttachment(file);
		assertEquals("note.txt", attachment.getName());
		assertEquals(Long.valueOf(8), attachment.getSize());
		assertEquals("attached", IOUtilities.getString(attachment.getInputStream()));
		assertEquals("note.txt", FileUtilities.getAttachmentByFilePath(file.getPath()).getName());
		assertEquals("bytes", IOUtilities.getString(IOUtilities.getAttachment("bytes".getBytes()).getInputStream()));
	}

	@Test
	void readsATextFileLineByLineWithProgress() throws Exception {
		File file = write("lines.txt", "one\ntwo\nthree\n");
		TextReader reader = new TextReader(file.getPath());
		// "one\ntwo\nthree\n" is 14 bytes.
		assertEquals(14, reader.getSize());
		List lines = new ArrayList();
		// Lines come back without their terminators, and after three lines the state's line number
		// is 3.
		while (reader.hasNext()) {
			lines.add(reader.getNextLine());
		}
		assertEquals(List.of("one", "two", "three"), lines);
		assertEquals(Long.valueOf(3), reader.getState().getCurrentLineNumber());
	}

	/**
	 * Scans every live thread by name. It is used to confirm that the watcher threads have ended.
	 */
	private static boolean threadRunning(String name) {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (name.equals(thread.getName()) && thread.isAlive()) return true;
		}
		return false;
	}

	/**
	 * Polls every 200 ms until done holds, failing the test once millis have passed.
	 */
	private static void waitFor(String what, java.util.function.BooleanSupplier done, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
			Thread.sleep(200);
		}
	}

	@Test
	void watchesFilesAndDeletesThemWhenAvailable() throws Exception {
		File watched = write("watched.txt", "before");
		// The list is synchronized because the listener is called from a watcher thread, while the
		// test thread reads the list.
		final List events = Collections.synchronizedList(new ArrayList());
		FileListener listener = event -> events.add(event);
		FileUtilities.addFileListener(watched.getPath(), listener);

		File other = new File(dir, "other");
		other.mkdir();
		File byFile = write("other/b.tmp", "x");
		File byName = write("c.tmp", "y");
		// One deletion is queued by File and one by path string, to cover both forms.
		FileUtilities.deleteWhenAvailable(byFile);
		FileUtilities.deleteWhenAvailable(byName.getPath());

		// The rewrite changes both the content and the length, and the first event must be
		// MODIFIED_CONTENT.
		IOUtilities.writeToFile("after, and longer", watched);
		waitFor("the change event", () -> !events.isEmpty(), 45000);
		assertEquals(FileEventType.MODIFIED_CONTENT, ((FileEvent) events.get(0)).getFileEventType());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Serializes the event and reads it back, to check that a FileEvent survives serialization
		// with its type.
		new ObjectOutputStream(bytes).writeObject(events.get(0));
		FileEvent copy = (FileEvent) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(FileEventType.MODIFIED_CONTENT, copy.getFileEventType());
		waitFor("the deletions", () -> !byFile.exists() && !byName.exists(), 45000);

		// After the only listener is removed, the test expects both background threads to finish
		// within 45 s.
		FileUtilities.removeFileListener(watched.getPath(), listener);
		waitFor("the watcher threads to stop", () -> !threadRunning("FileMonitor") && !threadRunning("FileDeleter"), 45000);
	}
}
