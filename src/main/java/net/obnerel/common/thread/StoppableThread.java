/*
 * Runs a task over and over on its own thread until told to stop. Each pass runs the task through
 * Common.run, sleeps for sleepTime if it is positive, then asks getStop, which checks the stop
 * flag and then the optional StoppableCriteria. While paused the loop only waits pauseTime and
 * retries. Pause and stop are forwarded to the task, and debug and reset to both task and
 * criteria, when they implement the matching interface; start resets them before launching the
 * thread.
 */
package net.obnerel.common.thread;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.Debuggable;
import net.obnerel.common.NamedResource;
import net.obnerel.common.ReflectionUtilities;

public final class StoppableThread
	extends Thread
	implements Constants, Debuggable, NamedResource, Pauseable, Resetable, Stoppable  {
	
	private static final long serialVersionUID = 1;
	
	private boolean isDebug = true;
	/**
	 * Volatile because isStopped may be read from other threads; only run changes it.
	 */
	private volatile boolean isRunning = false;
	
	private OutputStream errorOutput = Constants.DEFAULT_ERROR_PRINT_STREAM;

	/**
	 * Milliseconds between checks while paused; setPauseTime turns non-positive values into 2000.
	 */
	private long pauseTime = DEFAULT_PAUSE_TIME;
	
	/**
	 * Milliseconds to sleep after each run; the default -1, like any non-positive value, means no
	 * sleep.
	 */
	private long sleepTime = DEFAULT_SLEEP_TIME;
	
	private volatile boolean paused = false;
	private volatile boolean stop = false;
	private StoppableCriteria stopCriteria = null;
	
	private Runnable task = null;
	
	/**
	 * A null task is ignored, so an earlier task stays in place.
	 */
	public final void setTask(Runnable value) {
		if (value != null) {
			this.task = value;
		}
	}
	
	protected final void finalize() {
		this.setStop(true);
	}
	
	public final boolean isDebug() {
		return this.isDebug;
	}
	
	private final long getPauseTime() {
		return this.pauseTime;
	}
	
	/**
	 * The criteria is asked only while the flag is false, and it may count calls: with
	 * IterativeCriteria(3) reset to 0, the calls give 2, 1, then 0 iterations left, so the task
	 * runs three times before this returns true.
	 */
	private final boolean getStop() {

		boolean returnValue = this.stop;
		
		if (!returnValue && this.stopCriteria != null) {
			try {
				returnValue = this.stopCriteria.getStop();
			} catch (Throwable t) {
				// An exception from the criteria leaves the result false, so the loop goes on.
				;
			}
		}
		
		if (returnValue) {
			String methodName =
				" isStopped()";
			
			ConsoleUtilities.printStartStopMessageToOutput
				(
					this.getClass(),
					methodName,
					this.getName(),
					false
				);
		}
		
		return returnValue;
	}
	
	private final OutputStream getErrorOutput() {
		return this.errorOutput;
	}
	
	public final long getSleepTime() {
		return this.sleepTime;
	}

	public final StoppableCriteria getStoppableCriteria() {
		return this.stopCriteria;
	}
	
	private final Runnable getTask() {
		return this.task;
	}
	
	public final boolean isPaused() {
		return this.paused;
	}
	
	public final boolean isRunning() {
		return this.isRunning;
	}
	
	/**
	 * Reports whether the loop has ended, not whether stop was requested; a thread asked to stop
	 * counts as running until its loop exits.
	 */
	public final boolean isStopped() {
		boolean returnValue = !this.isRunning();
		
		return returnValue;
	}
	
	public final void reset() {
		Object object = this.getStoppableCriteria();
		
		Common.reset(object);
		
		object = this.getTask();
		
		Common.reset(object);
	}
	
	public final void run() {
		// Guards against a second direct call to run while the loop is active.
		if (!this.isRunning) {
			this.setIsRunning(true);
			this.setStop(false);
			
			boolean continueRunning = true;
			
			while (true) {
                // While paused the task does not run and stop is not checked, so a paused thread
                // exits only after it is unpaused.
                if (this.isPaused()) {
                    this.waitFor(this.getPauseTime());
                    continue;
                }
                Common.run(this.task, this.errorOutput);
				
				this.sleep();
				// Stop is checked after each run and its sleep, so the task always runs at least
				// once.
				continueRunning = !this.getStop();
				
				if (!continueRunning) {
					this.setIsRunning(false);
					break;
				}
			}
		}
	}
	
	public final void setErrorOutput(OutputStream value) {
		this.errorOutput = value != null ? value : System.err;
	}
	
	/**
	 * The flag also goes to the criteria and task if they are Debuggable; ones set afterwards do
	 * not receive it.
	 */
	public final void setIsDebug(boolean value) {
		this.isDebug = value;
		
		Object object = this.getStoppableCriteria();
		
		Common.setDebuggable(object, this.isDebug);
		
		object = this.getTask();
		
		Common.setDebuggable(object, this.isDebug);
	}
	
	private final void setIsRunning(boolean value) {
		this.isRunning = value;
	}
	
	public final void setPaused(boolean value) {
		if (value != this.paused) {
			this.paused = value;
			
			if (this.task instanceof Pauseable) {
				Pauseable pauseable = (Pauseable) this.task;
				
				ThreadUtilities.setPause(pauseable, value);
			}
		}
	}
	
	public final void setPauseTime(long value) {
		this.pauseTime = value > 0 ? value : DEFAULT_PAUSE_TIME;
	}
	
	public final void setSleepTime(long value) {
		this.sleepTime = value;
	}
	
	public final void setStop(boolean value) {
			
		this.stop = value;
		OutputStream valueOutputStream = this.getErrorOutput();
		Runnable task = this.getTask();
		
		if (task instanceof Stoppable) {
			Stoppable valueStoppable = (Stoppable) task;
		
			Common.stop(valueStoppable, value, valueOutputStream);
		}
	}
	
	public final void setStopCriteria(StoppableCriteria value) {
		this.stopCriteria = value;
	}
	
	private final void sleep() {
		long sleepTime = this.getSleepTime();
		
		// Skipped once stop is set, so a stop requested during a run ends the loop without waiting
		// out the sleep.
		if (sleepTime > 0 && !this.stop) {
		
			try {
				this.waitFor(sleepTime);
			} catch (Throwable t) {
				String methodName =
					 "sleep(Thread,long,PrintStream)";
				String message =
					 new StringBuffer()
					 .append("Error putting thread \"")
					 .append(this.getName())
					 .append("\" to sleep.")
					 .toString();
				Collection messages = new ArrayList();
				
				messages.add(message);
				messages.add(t);
				
				ConsoleUtilities.printMessage
					(
						StoppableThread.class,
						methodName,
						messages,
						this.errorOutput
					);
			}
		}
	}
	
	public final void start() {
		// Resets criteria and task first, so counters such as the index in IterativeCriteria start
		// from zero on each start.
		this.reset();
		
		if (this.isDebug()) {
			String methodName =
				" start()";
			ConsoleUtilities.printStartStopMessageToOutput
				(
					this.getClass(),
					methodName,
					this.getName(),
					true
				);
		}
		
		super.start();
		ThreadUtilities.waitFor(2000L);
	}
	
	private final void waitFor(long time) {
		/*
		 * wait for N milliseconds.  if unable to wait, record the error and
		 * wait for whatever part of the N milliseconds remains
		 */
		long startTime = System.currentTimeMillis();
		
		try {
			Thread.sleep(time);
		} catch (Throwable t) {
			if (ThreadUtilities.isDebug()) {
				String className =
					new StringBuffer()
					.append("[")
					.append(this.getName())
					.append("] ")
					.append(ReflectionUtilities.getNameOfClass(this))
					.toString();
				String methodName =
					" waitFor()";
				OutputStream output = this.getErrorOutput();
				
				ConsoleUtilities.printMessage(className, methodName, t, output);
			}
		}
		
		// Whatever the sleep did not cover is waited out: for time 2000 interrupted after 500 ms,
		// 1500 goes to ThreadUtilities.waitFor; a full sleep leaves zero or less and nothing more
		// is called.
		long timeRemaining = time - System.currentTimeMillis() + startTime;
		
		if (timeRemaining > 0) {
			ThreadUtilities.waitFor(timeRemaining);
		}
	}

}
