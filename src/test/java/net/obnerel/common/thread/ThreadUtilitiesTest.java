/*
 * Tests the thread helpers: threads that repeat a task a set number of times, for a set time, or
 * until criteria stop them. It also covers pausing and resuming, blocking execution, running an
 * Executable class with command-line style arguments, and the Scheduler's cap, gate and listener.
 * CountingTask records its runs and the pause and stop flags passed to it. The worker thread
 * writes these fields while the test thread reads them.
 */
package net.obnerel.common.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class ThreadUtilitiesTest {

	/** A task that counts its runs, remembers the flags it is given and may pause a little. */
	static class CountingTask implements Runnable, Pauseable, Stoppable {
		/**
		 * Volatile so the test thread sees counts written by the worker thread.
		 */
		volatile int runs;
		volatile boolean paused;
		/**
		 * Holds every value passed to setStop, in order, so a test can check the last one.
		 */
		final List stops = Collections.synchronizedList(new ArrayList());
		/**
		 * Milliseconds to wait at the end of each run.
		 */
		final long sleep;

		CountingTask(long sleep) {
			this.sleep = sleep;
		}

		public void run() {
			runs++;
			ThreadUtilities.waitFor(sleep);
		}

		public boolean isPaused() {
			return paused;
		}

		public void setPaused(boolean value) {
			paused = value;
		}

		/**
		 * Always reports not stopped, whatever setStop received.
		 */
		public boolean isStopped() {
			return false;
		}

		public void setStop(boolean value) {
			stops.add(Boolean.valueOf(value));
		}
	}

	/**
	 * ThreadUtilities.execute creates this task from its class, so what it reads is kept in the
	 * static field.
	 */
	public static class PropertyTask extends Executable {
		static volatile Properties seen;

		public void run() {
			seen = getProperties();
		}
	}

	@Test
	void runsATaskNTimesOrForASetTime() {
		CountingTask task = new CountingTask(0);
		StoppableThread thread = ThreadUtilities.getIterativeThread("iterative", task, 3);
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ThreadUtilities.waitFor(thread));
		assertEquals(3, task.runs);

		CountingTask timed = new CountingTask(10);
		// 500 ms of runs at 10 ms each leaves room for far more than the 5 runs asserted.
		StoppableThread timedThread = ThreadUtilities.getTimedThread("timed", timed, 500L);
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ThreadUtilities.waitFor(timedThread));
		assertTrue(timed.runs > 5, "" + timed.runs);
	}

	@Test
	void stopsPausesAndResumesOnCriteria() throws Exception {
		CountingTask task = new CountingTask(0);
		UserToggleStoppableCriteria toggle = new UserToggleStoppableCriteria();
		// Runs the task with 300 ms between runs until the toggle is turned off.
		StoppableThread thread = ThreadUtilities.getStoppableThread("toggled", task, 300L, toggle);
		try {
			int before = task.runs;
			Thread.sleep(3000);
			int perThreeSeconds = task.runs - before;
			// 3000 ms / 300 ms gives about 10 runs; asserting 8 leaves slack for timing.
			assertTrue(perThreeSeconds >= 8, "runs in 3 s with a 300 ms sleep: " + perThreeSeconds);

			thread.setPaused(true);
			assertTrue(task.isPaused());
			// The first wait lets any run already under way finish. The count must then stay fixed
			// over the second wait.
			Thread.sleep(700);
			int paused = task.runs;
			Thread.sleep(700);
			assertEquals(paused, task.runs);
			thread.setPaused(false);
			assertFalse(task.isPaused());
			Thread.sleep(3000);
			assertTrue(task.runs > paused);

			// setStop on the thread is passed on to the task, whose last recorded flag must be
			// false.
			thread.setStop(false);
			assertEquals(Boolean.FALSE, task.stops.get(task.stops.size() - 1));
		} finally {
			// Turning the toggle off stops the thread. Doing it in finally ends the thread even if
			// an assertion above failed.
			toggle.turnOff();
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ThreadUtilities.waitFor(thread));
		}
		assertTrue(thread.isStopped());
	}

	@Test
	void executeAndWaitBlocksUntilTheTaskIsDone() {
		CountingTask task = new CountingTask(3000);
		long start = System.currentTimeMillis();
		// Runs one iteration of a 3-second task. The call returning only after at least 3000 ms
		// shows that executeAndWait blocks until the run ends.
		assertTimeoutPreemptively(Duration.ofSeconds(20),
			() -> ThreadUtilities.executeAndWait("waiting", task, new IterativeCriteria(1)));
		assertEquals(1, task.runs);
		assertTrue(System.currentTimeMillis() - start >= 3000);
	}

	@Test
	void runsAnExecutableWithArguments() {
		PropertyTask.seen = null;
		assertTimeoutPreemptively(Duration.ofSeconds(20),
			() -> ThreadUtilities.execute(PropertyTask.class, new String[] { "-mode", "fast", "-verbose" }, true));
		assertEquals("fast", PropertyTask.seen.getProperty("mode"));
		assertEquals("", PropertyTask.seen.getProperty("verbose"));
		// String is not an Executable, so nothing runs and null comes back.
		assertNull(ThreadUtilities.execute(String.class, new String[0], true));
	}

	@Test
	void schedulerQueuesThreadsWithACapAGateAndAListener() throws Exception {
		Scheduler scheduler = new Scheduler();
		scheduler.setMaxRequestsActive(1);
		final List started = Collections.synchronizedList(new ArrayList());
		ThreadRequestListener listener = (request, error) -> started.add(request.getThread().getName());
		// A one-element array lets the gate lambda read a flag the test changes later.
		final boolean[] open = new boolean[1];
		Thread first = new Thread(() -> ThreadUtilities.waitFor(1000L), "first");
		Thread second = new Thread(() -> { }, "second");
		Thread gated = new Thread(() -> { }, "gated");
		ThreadUtilities.addRequest(scheduler, first, listener);
		ThreadUtilities.addRequest(scheduler, second, listener);
		ThreadUtilities.addRequest(scheduler, gated, () -> open[0], listener);

		// With a cap of one active request, the first run starts "first". "first" sleeps 1 second,
		// so the second run starts nothing and two requests stay pending.
		scheduler.run();
		scheduler.run();
		assertEquals(Collections.singletonList("first"), started);
		assertEquals(2, scheduler.getRequestsPendingCount());

		StoppableThread runner = ThreadUtilities.getStoppableThread("scheduler", scheduler, 10L);
		try {
			// Once "first" ends, the runner, which calls scheduler.run every 10 ms, starts
			// "second". "gated" stays pending because its gate is closed.
			first.join(5000);
			Thread.sleep(500);
			assertEquals(2, started.size());
			assertEquals("second", started.get(1));
			// While the runner is paused, even the opened gate starts nothing; "gated" starts only
			// after the runner resumes.
			runner.setPaused(true);
			open[0] = true;
			Thread.sleep(500);
			assertEquals(2, started.size());
			runner.setPaused(false);
			// Polls for up to 5 seconds for "gated" to start.
			for (int i = 0; i < 50 && started.size() < 3; i++) {
				Thread.sleep(100);
			}
			assertEquals(3, started.size());
		} finally {
			runner.setStop(true);
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ThreadUtilities.waitFor(runner));
		}

		Thread viaSystem = new Thread(() -> { }, "viaSystem");
		// With no scheduler argument the request is still run, as the listener shows. The loop
		// below stops any StoppableThread named SystemScheduler so it does not outlive the test.
		ThreadUtilities.addRequest(viaSystem, listener);
		for (int i = 0; i < 50 && !started.contains("viaSystem"); i++) {
			Thread.sleep(100);
		}
		assertTrue(started.contains("viaSystem"));
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof StoppableThread && "SystemScheduler".equals(thread.getName())) {
				((StoppableThread) thread).setStop(true);
			}
		}
	}
}
