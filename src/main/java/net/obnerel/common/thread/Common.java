/*
 * Package-private helpers that act on objects according to the interfaces they happen to implement
 * (Thread, Stoppable, Initializable, Resetable, Debuggable, NamedResource). They start, stop,
 * reset and configure tasks and threads for StoppableThread and Scheduler. Failures in running or
 * stopping are written to the given stream, or to System.err when it is null, instead of being
 * thrown. getStoppableThread builds, configures and starts a StoppableThread in one call.
 */
package net.obnerel.common.thread;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.Debuggable;
import net.obnerel.common.Initializable;
import net.obnerel.common.NamedResource;
import net.obnerel.util.StringUtil;

final class Common implements net.obnerel.common.Constants {

	/**
	 * The returned thread is already started. Debug is set after task and criteria because
	 * setIsDebug pushes the flag onto them; setting it first would leave them untouched.
	 */
	static final StoppableThread getStoppableThread(String name, Runnable task, long sleepTime,
			StoppableCriteria criteria, OutputStream errorOutput) {
		
		StoppableThread returnValue = new StoppableThread();

		returnValue.setName(name);

		returnValue.setTask(task);
		
		returnValue.setSleepTime(sleepTime);
		returnValue.setStopCriteria(criteria);

		returnValue.setErrorOutput(errorOutput);

		returnValue.setIsDebug(ThreadUtilities.isDebug());
		
		returnValue.start();
		
		return returnValue;
	}
	
	/**
	 * A Thread's own name wins over NamedResource; anything else gives null, which makes the error
	 * message leave out the quoted name.
	 */
	private static String getName(Runnable value) {
		
		String returnValue = null;
		
		if (value != null) {
			if (value instanceof Thread) {
				returnValue = ((Thread) value).getName();
			} else if (value instanceof NamedResource) {
				returnValue = ((NamedResource) value).getName();
			}
		}
		
		return returnValue;
	}
	
	private static String getName(Stoppable value) {
		
		String returnValue = null;
		
		if (value != null) {
			if (value instanceof Thread) {
				returnValue = ((Thread) value).getName();
			} else if (value instanceof NamedResource) {
				returnValue = ((NamedResource) value).getName();
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Each matching step is applied in order: initialize, then clear the stop flag, then reset, so
	 * an object implementing all three interfaces gets all three calls.
	 */
	static final void reset(Object value) {
		if (value != null) {
			if (value instanceof Initializable) {
				Initializable valueInitializable = (Initializable) value;
				
				valueInitializable.initialize();
			}
			if (value instanceof Stoppable) {
				Stoppable valueStoppable = (Stoppable) value;
				
				valueStoppable.setStop(false);
			}
			if (value instanceof Resetable) {
				Resetable valueResetable = (Resetable) value;
				
				valueResetable.reset();
			}
		}
	}

	/**
	 * A Thread is started and runs on its own thread, so this returns at once; any other Runnable
	 * runs to completion on the caller's thread. Exceptions, including IllegalThreadStateException
	 * from starting a Thread a second time, are reported to the stream rather than thrown.
	 */
	static final void run(Runnable value, OutputStream errorOutputStream) {
		if (value != null) {
			boolean isStoppable = value instanceof Stoppable;
			boolean isThread = value instanceof Thread;
			Thread valueThread =  isThread ? (Thread) value : null;
			
			/*
			 * the thread may be a stoppable thread (StoppableThread), so
			 * if so, then reset it for re-use
			 */
			try {
				if (isStoppable) {
					Stoppable valueStoppable = (Stoppable) value;
					
					valueStoppable.setStop(false);
				}
				if (isThread) {
					valueThread.start();
				} else {
					value.run();
				}
			} catch (Throwable t) {
				if (errorOutputStream ==null) {
					errorOutputStream = System.err;
				}
				
				String methodName =
					".run(Runnable,OutputStream)";
				Collection messages = new ArrayList();
				String name = getName(value);
				// For a Runnable named job this builds Error starting Runnable "job"., and with no
				// name Error starting Runnable.
				String message =
					new StringBuffer()
					.append("Error starting ")
					.append(isThread ? "Thread \"" : "Runnable")
					.append(!StringUtil.isNullOrBlank(name)
							? new StringBuffer()
									.append(" \"")
									.append(name)
									.append("\"")
									.append(".")
									.toString()
							: ".").toString();
				
				messages.add(message);
				messages.add(t);
				
				ConsoleUtilities.printMessage(ThreadUtilities.class, methodName, messages, errorOutputStream);
			}
		}
	}
	
	static final void setDebuggable(Object object, boolean isDebug) {
		if (
			object != null
			&&
			object instanceof Debuggable
		) {
			((Debuggable) object).setIsDebug(isDebug);
		}
	}
	
	/**
	 * A null criteria places no restriction, so the answer is true.
	 */
	static final boolean shouldStart(StartCriteria value) {
		boolean returnValue =
			value == null
			||
			(
				value != null
				&&
				value.getStart()
			);
		
		return returnValue;
	}
	
	/**
	 * determines if this request should start.
	 * 
	 * @return true if thread should be started, false otherwise. if value is null,
	 * method will return true
	 */
	static final boolean shouldStart(ThreadRequest value) {
			
		boolean returnValue =
			value == null
			||
			(
				value != null
				&&
				shouldStart(value.getStartCriteria())
			);
			
			return returnValue;
	}

	/**
	 * Sets the flag and reports, rather than throws, anything setStop raises, falling back to
	 * System.err when no stream is given.
	 */
	static final void stop(Stoppable value, boolean stop, OutputStream errorOutputStream) {
		if (value != null) {
			try {
				value.setStop(stop);
			} catch (Throwable t) {
				if (errorOutputStream == null) {
					errorOutputStream = System.err;
				}
				
				String methodName = " stop(Stoppable,Printwriter)";
				Collection messages = new ArrayList();
				String name = getName(value);
				String message =
					new StringBuffer()
					.append("Error starting Stoppable ")
					.append(!StringUtil.isNullOrBlank(name)
							? new StringBuffer()
									.append(" \"")
									.append(name)
									.append("\"")
									.append(".")
									.toString()
							: ".").toString();
				
				messages.add(message);
				messages.add(t);
				
				ConsoleUtilities.printMessage(ThreadUtilities.class, methodName, messages, errorOutputStream);
			}
		}
	}

}
