/*
 * Tests for batch file processing. They list files in a folder and read file info. They then run a
 * BatchProcessor over several files with a handler class, which the processor instantiates itself.
 * That is why the handler records into static lists, which the tests clear before use. The tests
 * check line order, byte progress, and session bookkeeping. They also check that a handler failing
 * at completion does not stop the run.
 */
package net.obnerel.common.batchfile;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.IOUtilities;

class BatchProcessorTest {

	/** Collects every line it is handed, and how many files were still unprocessed at each start. */
	public static class CollectingHandler implements BatchFileHandler {
		/**
		 * The lists are static because the processor creates its own handler instances;
		 * synchronized wrappers keep additions from any thread.
		 */
		static final List lines = Collections.synchronizedList(new ArrayList());
		static final List unprocessed = Collections.synchronizedList(new ArrayList());

		public void initialize() { }

		public void handleError(Throwable throwable) {
			// Errors go into the same list as lines, so an unexpected error makes the line
			// assertions fail.
			lines.add(throwable);
		}

		public void processLine(String line) {
			if (line != null) lines.add(line);
		}

		public void setBatchFileInfo(BatchFileInfo info) {
			// Records how many files were still unprocessed when each file starts.
			unprocessed.add(Integer.valueOf(info.getBatchFileSession().getBatchFileInfoUnprocessedList().size()));
		}

		public void whenCompleted() { }
	}

	/** Fails once its file is done. */
	public static class FailingHandler extends CollectingHandler {
		public void whenCompleted() {
			throw new IllegalStateException("done");
		}
	}

	@TempDir
	File dir;

	@Test
	void listsBatchFilesInAFolder() throws Exception {
		IOUtilities.writeToFile("1,2,3\n", new File(dir, "a.csv").getPath());
		// The subdirectory is not listed as a batch file.
		new File(dir, "sub").mkdir();
		List infos = BatchFileUtilities.getBatchFileInfoList(dir.getPath());
		assertEquals(1, infos.size());
		// "1,2,3\n" is 6 bytes.
		assertEquals(Long.valueOf(6), ((BatchFileInfo) infos.get(0)).getSize());

		File missing = new File(dir, "missing/none.csv");
		// A missing file gives null, and neither the file nor its folder is created.
		assertNull(BatchFileUtilities.getBatchFileInfo(missing.getPath()));
		assertFalse(missing.exists());
		assertFalse(missing.getParentFile().exists());
	}

	@Test
	void processesEachFileLineByLineWithProgress() throws Exception {
		IOUtilities.writeToFile("a1\na2\n", new File(dir, "a.csv").getPath());
		IOUtilities.writeToFile("b1\nb2\nb3\n", new File(dir, "b.csv").getPath());
		// The static lists outlive each test, so they are cleared first.
		CollectingHandler.lines.clear();
		CollectingHandler.unprocessed.clear();
		List infos = new ArrayList();
		infos.add(BatchFileUtilities.getBatchFileInfo(new File(dir, "a.csv").getPath()));
		infos.add(BatchFileUtilities.getBatchFileInfo(new File(dir, "b.csv").getPath()));

		BatchProcessor processor = new BatchProcessor();
		processor.setBatchFileHandlerClass(CollectingHandler.class);
		processor.setBatchFileInfoList(infos);
		processor.run();

		assertEquals(List.of("a1", "a2", "b1", "b2", "b3"), CollectingHandler.lines);
		// "a1\na2\n" is 6 bytes and "b1\nb2\nb3\n" is 9, for a total of 15.
		assertEquals(15, processor.getBytesTotal());
		assertEquals(15, processor.getBytesRead());
		assertEquals(100.0f, processor.getPercentComplete(), 0.01f);
		// Two files are unprocessed when a.csv starts, and one when b.csv starts.
		assertEquals(List.of(Integer.valueOf(2), Integer.valueOf(1)), CollectingHandler.unprocessed);
		// Both infos share one session; after the run, both files are in the processed list.
		BatchFileSession session = ((BatchFileInfo) infos.get(1)).getBatchFileSession();
		assertTrue(session.getBatchFileInfoUnprocessedList().isEmpty());
		assertEquals(2, session.getBatchFileInfoProcessedList().size());
		// String is not a BatchFileHandler, so it is rejected.
		assertThrows(IllegalArgumentException.class, () -> processor.setBatchFileHandlerClass(String.class));
	}

	@Test
	void aHandlerFailingAtTheEndDoesNotHoldUpTheBatch() throws Exception {
		IOUtilities.writeToFile("a1\n", new File(dir, "a.csv").getPath());
		CollectingHandler.lines.clear();
		List infos = new ArrayList();
		infos.add(BatchFileUtilities.getBatchFileInfo(new File(dir, "a.csv").getPath()));
		BatchProcessor processor = new BatchProcessor();
		processor.setBatchFileHandlerClass(FailingHandler.class);
		processor.setBatchFileInfoList(infos);
		// The timeout checks that run returns even though whenCompleted throws.
		assertTimeoutPreemptively(Duration.ofSeconds(20), processor::run);
		assertEquals(List.of("a1"), CollectingHandler.lines);
	}
}
