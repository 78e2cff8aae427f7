package net.obnerel.common.thread;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.HasProperties;
import net.obnerel.common.PropertyUtilities;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.TextUtilities;
import net.obnerel.util.StringUtil;

/**
 * This class contains common methods and utilities for threads in a Java program.
 */
public final class ThreadUtilities implements Constants {

	/**
	 * Whether or not to debug. Default is false, do not debug.
	 */
	private static boolean IS_DEBUG = false;

	/**
	 * The system scheduler. Used for thread requests that are not given a scheduler.
	 */
	private static Scheduler SYSTEM_SCHEDULER = null;

	/**
	 * This is the system scheduler thread.
	 */
	private static StoppableThread SYSTEM_SCHEDULER_THREAD = null;


	/**
	 * This method will add a request for a thread to the system scheduler.
	 * @param thread The thread to start.
	 */
	public static void addRequest(Thread thread) {

		// The ThreadRequest constructor validates the thread, so a null thread is rejected here.
		// addRequest(ThreadRequest) instead ignores a null request.
		ThreadRequest request = getThreadRequest(thread, (StartCriteria)null, (ThreadRequestListener)null);

		addRequest((Scheduler)null, request);
	}


	/**
	 * This method will add a request for a thread to the system scheduler.
	 * @param thread The thread to start.
	 * @param criteria The criteria indicating when and/or if the thread should be started.
	 */
	public static void addRequest(Thread thread, StartCriteria criteria) {

		ThreadRequest request = getThreadRequest(thread, criteria, (ThreadRequestListener)null);

		addRequest((Scheduler)null, request);
	}


	/**
	 * This method will add a request for a thread to the system scheduler.
	 * @param thread The thread to start.
	 * @param listener The listener associated with the thread request being made.
	 */
	public static void addRequest(Thread thread, ThreadRequestListener listener) {

		ThreadRequest request = getThreadRequest(thread, (StartCriteria)null, listener);

		addRequest((Scheduler)null, request);
	}


	/**
	 * This method will add a request for a thread to the system scheduler.
	 * @param thread The thread to start.
	 * @param criteria The criteria indicating when and/or if the thread should be started.
	 * @param listener The listener associated with the thread request being made.
	 */
	public static void addRequest(Thread thread, StartCriteria criteria, ThreadRequestListener listener) {

		// Builds the request inline; the result is the same as getThreadRequest(thread, criteria,
		// listener).
		ThreadRequest request = new ThreadRequest(thread);
		request.setStartCriteria(criteria);
		request.setListener(listener);

		addRequest((Scheduler)null, request);
	}


	/**
	 * This method will add a request for a thread to the system scheduler.
	 * @param request The request item to add. If null, nothing is added.
	 */
	public static void addRequest(ThreadRequest request) {

		// A null request, or one without a thread, is skipped silently rather than reported.
		if (request != null && request.getThread() != null) {
			addRequest((Scheduler)null, request);
		}
	}


	/**
	 * This method will add a request for a thread to a scheduler.
	 * @param scheduler The scheduler. If this value is null then the system scheduler will be used.
	 * @param thread The thread to start.
	 */
	public static void addRequest(Scheduler scheduler, Thread thread) {

		ThreadRequest request = getThreadRequest(thread, (StartCriteria)null, (ThreadRequestListener)null);

		addRequest(scheduler, request);
	}


	/**
	 * This method will add a request for a thread to a scheduler.
	 * @param scheduler The scheduler. If this value is null then the system scheduler will be used.
	 * @param thread The thread to start.
	 * @param criteria The criteria indicating when and/or if the thread should be started.
	 */
	public static void addRequest(Scheduler scheduler, Thread thread, StartCriteria criteria) {

		ThreadRequest request = getThreadRequest(thread, criteria, (ThreadRequestListener)null);

		addRequest(scheduler, request);
	}


	/**
	 * This method will add a request for a thread to a scheduler.
	 * @param scheduler The scheduler. If this value is null then the system scheduler will be used.
	 * @param thread The thread to start.
	 * @param listener The listener associated with the thread request being made.
	 */
	public static void addRequest(Scheduler scheduler, Thread thread, ThreadRequestListener listener) {

		ThreadRequest request = getThreadRequest(thread, (StartCriteria)null, listener);

		addRequest(scheduler, request);
	}


	/**
	 * This method will add a request for a thread to a scheduler.
	 * @param scheduler The scheduler. If this value is null then the system scheduler will be used.
	 * @param thread The thread to start.
	 * @param criteria The criteria indicating when and/or if the thread should be started.
	 * @param listener The listener associated with the thread request being made.
	 */
	public static void addRequest(Scheduler scheduler, Thread thread, StartCriteria criteria, ThreadRequestListener listener) {

		ThreadRequest request = new ThreadRequest(thread);
		request.setStartCriteria(criteria);
		request.setListener(listener);

		addRequest(scheduler, request);
	}


	/**
	 * This method will add a request for a thread to a scheduler.
	 * @param scheduler The scheduler. If this value is null then the system scheduler will be used.
	 * @param request The request item to add. If null, nothing is added.
	 */
	public static void addRequest(Scheduler scheduler, ThreadRequest request) {

		if (request != null && request.getThread() != null) {
			// A null scheduler falls back to the shared system scheduler, which is created and its
			// thread set up on first use.
			if (scheduler == null) {
				scheduler = getSystemScheduler();
			}

			scheduler.addRequest(request);
		}
	}


	/**
	 * Executes the class with the given name, loaded through the given class loader.
	 * If the given name is null or doesn't represent an Executable class, then this method will
	 * throw no errors. It will just do nothing.
	 * @param classname The class name.
	 * @param loader The class loader. If null, no class is loaded.
	 * @param properties The properties to pass into the executing class. Can be null.
	 * @param wait True if we should block and wait for the execution to finish, false if not.
	 * @return If wait is false, the thread that runs the executing object. If wait
	 * is true then this method will return null.
	 */
	public static StoppableThread execute(String classname, ClassLoader loader, Properties properties,
			boolean wait) {

		Class valueClass = null;

		// Without a loader the class name is never looked up, and the null class goes on to the
		// next overload.
		if (loader != null) {
			valueClass = ReflectionUtilities.getClass(classname, loader);
		}

		StoppableThread returnValue = execute(valueClass, properties, wait);

		return returnValue;
	}


	/**
	 * Executes the class. The class should implement Executable.
	 * @param valueClass The class to execute.
	 * @param args The command arguments.
	 * @param wait True if we should block and wait for the execution to finish, false if not.
	 * @return If wait is false, the thread that runs the executing object. If wait
	 * is true then this method will return null.
	 */
	public static StoppableThread execute(Class valueClass, String[] args, boolean wait) {

		// The command arguments are converted into Properties before delegating, so both overloads
		// share one execution path.
		Properties properties = PropertyUtilities.getProperties(args);
		StoppableThread returnValue = execute(valueClass, properties, wait);

		return returnValue;
	}


	/**
	 * Executes the class. The class should implement Executable.
	 * @param valueClass The class to execute.
	 * @param properties The properties to pass into the executing class. Can be null.
	 * @param wait True if we should block and wait for the execution to finish, false if not.
	 * @return If wait is false, the thread that runs the executing object. If wait
	 * is true then this method will return null.
	 */
	public static StoppableThread execute(Class valueClass, Properties properties, boolean wait) {

		StoppableThread returnValue = null;
		Object valueObject = ReflectionUtilities.getInstance(valueClass);

		// Only an instance that implements Executable is run. Anything else, including a class
		// that could not be instantiated, returns null with no error.
		if (valueObject != null && valueObject instanceof Executable) {
			Runnable runnable = (Runnable)valueObject;

			// An empty Properties replaces null, so a HasProperties target is never handed null.
			if (properties == null) {
				properties = new Properties();
			}

			if (runnable instanceof HasProperties) {
				HasProperties hasProperties = (HasProperties)runnable;
				hasProperties.setProperties(properties);
			}

			// Runs the target under an IterativeCriteria of 1, the single-pass criteria also used
			// when executeAndWait gets a null criteria.
			StoppableCriteria criteria = new IterativeCriteria(1);

			// When waiting, the thread is not returned and the result stays null. Otherwise the
			// caller gets the thread to track or stop.
			if (wait) {
				executeAndWait(runnable, criteria);
			} else {
				String name = ReflectionUtilities.getNameOfClass(runnable);
				// A sleep time of -1 is the same value every overload without an explicit sleep
				// time passes.
				returnValue = getStoppableThread(name, runnable, -1, criteria);
			}
		}

		return returnValue;
	}


	/**
	 * This method will provide a convenience wrapper to execute a runnable and wait for it
	 * to finish. The name of the method will be the name of the class.
	 * @param runnable The runnable to execute.
	 * @param criteria An optional criteria indicating when the thread this runnable will execute in
	 * should end. Can be null. If null will instantiate an IterativeCriteria.
	 */
	public static void executeAndWait(Runnable runnable, StoppableCriteria criteria) {

		String name = null;
		// The null name is replaced by the runnable's class name in the overload below.
		executeAndWait(name, runnable, criteria);
	}


	/**
	 * This method will provide a convenience wrapper to execute a runnable and wait for it
	 * to finish.
	 * @param name The name of the thread.
	 * @param runnable The runnable to execute.
	 * @param criteria An optional criteria indicating when the thread this runnable will execute in
	 * should end. Can be null. If null will instantiate an IterativeCriteria.
	 */
	public static void executeAndWait(String name, Runnable runnable, StoppableCriteria criteria) {

		// A null runnable makes this a no-op and nothing blocks.
		if (runnable != null) {
			// A null or blank name falls back to the runnable's class name, so the thread always
			// gets a non-blank name.
			if (StringUtil.isNullOrBlank(name)) {
				name = ReflectionUtilities.getNameOfClass(runnable);
			}

			// A null criteria becomes a single-iteration criteria, so the wait below always has an
			// end condition from the criteria.
			if (criteria == null) {
				criteria = new IterativeCriteria(1);
			}

			StoppableThread thread = getStoppableThread(name, runnable, criteria);

			while (thread.isRunning()) {
				// just wait
			}
		}
	}


	/**
	 * This method will provide a convenience wrapper to execute a runnable and wait for it
	 * to finish. The thread stops on a SystemExitStoppableCriteria.
	 * @param name The name of the thread.
	 * @param runnable The runnable to execute.
	 * @param sleepTime The sleep time of the thread.
	 */
	public static void executeAndWait(String name, Runnable runnable, long sleepTime) {

		// This overload always uses a SystemExitStoppableCriteria; callers cannot supply their
		// own.
		StoppableCriteria criteria = new SystemExitStoppableCriteria();
		executeAndWait(name, runnable, sleepTime, criteria);
	}


	/**
	 * This method will provide a convenience wrapper to execute a runnable and wait for it
	 * to finish.
	 * @param name The name of the thread.
	 * @param runnable The runnable to execute.
	 * @param sleepTime The sleep time of the thread.
	 * @param criteria An optional criteria indicating when the thread should end. If null
	 * will instantiate an IterativeCriteria.
	 */
	public static void executeAndWait(String name, Runnable runnable, long sleepTime, StoppableCriteria criteria) {

		if (runnable != null) {
			if (StringUtil.isNullOrBlank(name)) {
				name = ReflectionUtilities.getNameOfClass(runnable);
			}

			// Same defaults as the overload without a sleep time: class name for a blank name, one
			// iteration for a null criteria.
			if (criteria == null) {
				criteria = new IterativeCriteria(1);
			}

			// Unlike the overload without a sleep time, the given sleepTime is passed through
			// instead of -1.
			StoppableThread thread = getStoppableThread(name, runnable, sleepTime, criteria);

			while (thread.isRunning()) {
				// just wait
			}
		}
	}


	/**
	 * This will return the class loader of the current thread.
	 * @return The class loader belonging to the current thread.
	 * @see java.lang.Thread#getContextClassLoader()
	 */
	public static ClassLoader getClassLoader() {

		Thread thread = Thread.currentThread();
		// Returns whatever the current thread's context loader is, which may be null if it was set
		// so.
		ClassLoader returnValue = thread.getContextClassLoader();

		return returnValue;
	}

	/**
	 * Creates a class loader for the given URLs, or null if there are none.
	 */
	public static URLClassLoader getClassLoader(URL[] urls) {
		// With no parent, URLClassLoader.newInstance(URL[]) uses the default parent class loader.
		URLClassLoader parent = null;

		URLClassLoader returnValue = getClassLoader(urls, parent);

		return returnValue;
	}

	/**
	 * Creates a class loader for the given URLs with an optional parent, or null if there are no URLs.
	 */
	public static URLClassLoader getClassLoader(URL[] urls, URLClassLoader parent) {
		URLClassLoader returnValue = null;

		// A null or empty URL array returns null instead of a loader with no URLs, so callers must
		// check the result.
		if (!CollectionUtilities.isNullOrEmpty(urls)) {
			if (parent != null) {
				returnValue = URLClassLoader.newInstance(urls, parent);
			} else {
				returnValue = URLClassLoader.newInstance(urls);
			}
		}

		return returnValue;
	}

	/**
	 * This method is a convenience wrapper to create a thread that will make
	 * the number of iterations on the runnable that is given.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the iterative thread.
	 * @param iterations The number of times to execute the given method.
	 * @return The thread that should run the given task for the given number
	 * of iterations.
	 */
	public static StoppableThread getIterativeThread(String name, Runnable task, int iterations) {

		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;
		// -1 is the sleep time shared by every overload that takes none.
		long sleepTime = -1;
		StoppableCriteria criteria = new IterativeCriteria(iterations);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * This method is a convenience wrapper to create a thread that will make
	 * the number of iterations on the runnable that is given. The start criteria is not used.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the iterative thread.
	 * @param iterations The number of times to execute the given method.
	 * @return The thread that should run the given task for the given number
	 * of iterations.
	 */
	public static StoppableThread getIterativeThread(String name, Runnable task, int iterations, StartCriteria startCriteria) {

		// startCriteria is accepted but never read. This returns the same thread as the
		// three-argument overload.
		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;
		long sleepTime = -1;
		StoppableCriteria criteria = new IterativeCriteria(iterations);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * This method is a convenience wrapper to create a thread that will make
	 * the number of iterations on the runnable that is given..
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the iterative thread.
	 * @param sleepTime The sleep time of the thread.
	 * @param iterations The number of times to execute the given method.
	 * @return The thread that should run the given task for the given number
	 * of iterations.
	 */
	public static StoppableThread getIterativeThread(String name, Runnable task, long sleepTime,
			int iterations) {

		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;
		// Only the criteria is built here; sleepTime comes from the caller.
		StoppableCriteria criteria = new IterativeCriteria(iterations);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * This method is a convenience wrapper to create a thread that will make
	 * the number of iterations on the runnable that is given..
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the iterative thread.
	 * @param iterations The number of times to execute the given method.
	 * @param errorOutput The stream error output. Can be a file or the
	 * System.err.
	 * @return The thread that should run the given task for the given number
	 * of iterations.
	 */
	public static StoppableThread getIterativeThread(String name, Runnable task, int iterations,
			OutputStream errorOutput) {

		long sleepTime = -1;
		// The error stream comes from the caller instead of DEFAULT_ERROR_PRINT_STREAM.
		StoppableCriteria criteria = new IterativeCriteria(iterations);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * This method is a convenience wrapper to create a thread that will make
	 * the number of iterations on the runnable that is given..
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the iterative thread.
	 * @param sleepTime The sleep time of the thread.
	 * @param iterations The number of times to execute the given method.
	 * @param errorOutput The stream error output. Can be a file or the
	 * System.err.
	 * @return The thread that should run the given task for the given number
	 * of iterations.
	 */
	public static StoppableThread getIterativeThread(String name, Runnable task, long sleepTime,
			int iterations, OutputStream errorOutput) {

		StoppableCriteria criteria = new IterativeCriteria(iterations);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getStoppableThread(String name, Runnable task) {

		// With no criteria given, null is passed on to Common.getStoppableThread.
		long sleepTime = -1;
		StoppableCriteria criteria = null;
		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param criteria The implementation of StoppableCriteria that
	 * determines when the task is complete and should return.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getStoppableThread(String name, Runnable task,
			StoppableCriteria criteria) {

		// All getStoppableThread overloads fill missing arguments with -1, null or
		// DEFAULT_ERROR_PRINT_STREAM and then delegate to the same Common method.
		long sleepTime = -1;
		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param sleepTime The sleep time of the thread.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getStoppableThread(String name, Runnable task, long sleepTime) {

		StoppableCriteria criteria = null;
		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param sleepTime The sleep time of the thread.
	 * @param criteria The implementation of StoppableCriteria that
	 * determines when the task is complete and should return.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getStoppableThread(String name, Runnable task, long sleepTime,
			StoppableCriteria criteria) {

		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}



	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param errorOutput The stream error output. Can be a file or the
	 * System.err.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getStoppableThread(String name, Runnable task,
			OutputStream errorOutput) {

		long sleepTime = -1;
		StoppableCriteria criteria = null;

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param criteria The implementation of StoppableCriteria that
	 * determines when the task is complete and should return.
	 * @param errorOutput The stream error output. Can be a file or the
	 * System.err.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getStoppableThread(String name, Runnable task,
			StoppableCriteria criteria, OutputStream errorOutput) {

		long sleepTime = -1;

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param sleepTime The sleep time of the thread.
	 * @param errorOutput The stream error output. Can be a file or the
	 * System.err.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getStoppableThread(String name, Runnable task, long sleepTime,
			OutputStream errorOutput) {

		StoppableCriteria criteria = null;

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param sleepTime The sleep time of the thread.
	 * @param criteria The implementation of StoppableCriteria that
	 * determines when the task is complete and should return.
	 * @param errorOutput The stream error output. Can be a file or the
	 * System.err.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getStoppableThread(String name, Runnable task, long sleepTime,
			StoppableCriteria criteria, OutputStream errorOutput) {

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * This method will return the system scheduler. When called the first
	 * time this method will instantiate the scheduler before returning it.
	 * @return The value of the system scheduler.
	 */
	public static synchronized Scheduler getSystemScheduler() {
		// The first call creates the scheduler and a thread running it with a sleep time of 10.
		// Later calls return the same scheduler without creating another thread.
		if (SYSTEM_SCHEDULER == null) {
			// create the scheduler object and store it
			SYSTEM_SCHEDULER = new Scheduler();

			// create and store the thread that runs the scheduler
			SYSTEM_SCHEDULER_THREAD = getStoppableThread("SystemScheduler", SYSTEM_SCHEDULER, 10);
		}

		return SYSTEM_SCHEDULER;
	}


	/*
	 * This method will return the thread of the system scheduler.
	 * @return The value of the system scheduler thread.
	 */
	static StoppableThread getSystemSchedulerThread() {

		// Null until getSystemScheduler() has been called at least once.
		return SYSTEM_SCHEDULER_THREAD;
	}


	/**
	 * Creates a thread for the given runnable.
	 * @param runnable The runnable to create a thread for. If the runnable is null then
	 * this method will return null.
	 * @return The thread that will run the runnable.
	 */
	public static Thread getThread(Runnable runnable) {

		String name = null;
		Thread returnValue = getThread(runnable, name);

		return returnValue;
	}


	/**
	 * Creates a thread for the given runnable.
	 * @param runnable The runnable to create a thread for. If the runnable is null then
	 * this method will return null.
	 * @param name The name of the thread. If the given name is null or blank then the name
	 * of this thread will be the name of the class that implements the runnable, followed by
	 * the current date and time.
	 * @return The thread that will run the runnable.
	 */
	public static Thread getThread(Runnable runnable, String name) {

		Thread returnValue = null;

		if (runnable != null) {
			// A null or blank name becomes the class name plus an SQL-style date-time in brackets.
			// For example, a runnable of class Worker gets "Worker [" + the current date-time
			// string + "]".
			if (StringUtil.isNullOrBlank(name)) {
				name = new StringBuffer().append(ReflectionUtilities.getNameOfClass(runnable))
						.append(" ").append("[").append(TextUtilities.getDateTimeStringSQL())
						.append("]").toString();
			}
			// The thread is only created, not started.
			returnValue = new Thread(runnable, name);
		}

		return returnValue;
	}


	/**
	 * This method is the default method for getting a thread request for a runnable.
	 * @param runnable The runnable to create a thread for. If the runnable is null then
	 * this method will return null.
	 * @return The thread request for the runnable object.
	 */
	public static ThreadRequest getThreadRequest(Runnable runnable) {
		// get the object as a thread and if that works then return the thread request for
		// that thread
		Thread valueThread = (runnable != null ? getThread(runnable) : null);

		ThreadRequest returnValue = (valueThread != null ? getThreadRequest(valueThread) : null);

		return returnValue;
	}


	/**
	 * This method is the default method for getting a thread request for a thread.
	 * @param thread The thread to create a request for. Cannot be null.
	 * @return The thread request object.
	 */
	public static ThreadRequest getThreadRequest(Thread thread) {

		// A null thread reaches the ThreadRequest constructor, which rejects it.
		ThreadRequest returnValue = getThreadRequest(thread, (StartCriteria)null, (ThreadRequestListener)null);

		return returnValue;
	}


	/**
	 * This method is the default method for getting a thread request for a thread.
	 * @param thread The thread to create a request for. Cannot be null.
	 * @param criteria The criteria indicating when this thread request should start or not.
	 * Can be null.
	 * @return The thread request object.
	 */
	public static ThreadRequest getThreadRequest(Thread thread, StartCriteria criteria) {

		ThreadRequest returnValue = getThreadRequest(thread, criteria, (ThreadRequestListener)null);

		return returnValue;
	}


	/**
	 * This method is the default method for getting a thread request for a thread.
	 * @param thread The thread to create a request for. Cannot be null.
	 * @param listener The (optional) listener for the thread request being made. Can be null.
	 * @return The thread request object.
	 */
	public static ThreadRequest getThreadRequest(Thread thread, ThreadRequestListener listener) {

		ThreadRequest returnValue = getThreadRequest(thread, (StartCriteria)null, listener);

		return returnValue;
	}


	/**
	 * This method is the default method for getting a thread request for a thread.
	 * @param thread The thread to create a request for. Cannot be null.
	 * @param criteria The criteria indicating when this thread request should start or not.
	 * Can be null.
	 * @param listener The (optional) listener for the thread request being made. Can be null.
	 * @return The thread request object.
	 */
	public static ThreadRequest getThreadRequest(Thread thread, StartCriteria criteria, ThreadRequestListener listener) {

		// Criteria and listener may both be null. A request with neither is what the shorter
		// overloads build.
		ThreadRequest returnValue = new ThreadRequest(thread);
		returnValue.setStartCriteria(criteria);
		returnValue.setListener(listener);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param runtime This value is how long the thread should stay active.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getTimedThread(String name, Runnable task, long runtime) {

		long sleepTime = -1;
		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;
		// TimedCriteria starts its clock when constructed, so any delay between creating and
		// starting this thread counts against runtime.
		StoppableCriteria criteria = new TimedCriteria(runtime);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param sleepTime The sleep time of the thread.
	 * @param runtime This value is how long the thread should stay active.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getTimedThread(String name, Runnable task, long sleepTime,
			long runtime) {

		OutputStream errorOutput = DEFAULT_ERROR_PRINT_STREAM;
		StoppableCriteria criteria = new TimedCriteria(runtime);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param runtime This value is how long the thread should stay active.
	 * @param errorOutput The stream error output. Can be a file or the
	 * System.err.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getTimedThread(String name, Runnable task, long runtime,
			OutputStream errorOutput) {

		long sleepTime = -1;
		StoppableCriteria criteria = new TimedCriteria(runtime);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * Gets a stoppable object runner.
	 * @param name The name of the thread.
	 * @param task The runnable task to run in the stoppable object runner.
	 * @param sleepTime The sleep time of the thread.
	 * @param runtime This value is how long the thread should stay active.
	 * @param errorOutput The stream error output. Can be a file or the
	 * System.err.
	 * @return The thread that will run the runnable task in its object runner.
	 */
	public static StoppableThread getTimedThread(String name, Runnable task, long sleepTime,
			long runtime, OutputStream errorOutput) {

		StoppableCriteria criteria = new TimedCriteria(runtime);

		StoppableThread returnValue = Common.getStoppableThread(name, task, sleepTime, criteria,
				errorOutput);

		return returnValue;
	}


	/**
	 * This method will check the current state of the IS_DEBUG member property.  This property is
	 * static for the class.
	 * @return The current value of the debug variable within this class.
	 */
	public static boolean isDebug() {

		return IS_DEBUG;
	}


	/**
	 * This is a convenience wrapper for calling a thread's notify method.
	 * @param value The value to notify.
	 */
	public static void notify(Thread value) {

		if (value != null) {
			try {
				// Object.notify() requires holding the object's monitor, hence the synchronized
				// block. Any error, including IllegalMonitorStateException, is ignored.
				synchronized (value) {
					value.notify();
				}
			} catch (Throwable t) {
				// errors are ignored
			}
		}
	}


	/**
	 * This is a convenience wrapper to call the Resetable method reset() if the value is not null.
	 * @param value The object to reset.
	 */
	public static void reset(Resetable value) {

		if (value != null) {
			value.reset();
		}
	}


	/**
	 * This method is a wrapper to call the object runner to execute the given runnable.
	 * Errors are written to System.err.
	 * @param value The runnable to run.
	 */
	public static void run(Runnable value) {
		// Unlike the thread factories, this overload writes errors to System.err rather than
		// DEFAULT_ERROR_PRINT_STREAM.
		OutputStream valueOutputStream = System.err;
		run(value, valueOutputStream);
	}


	/**
	 * This method is a wrapper to call the object runner to execute the given runnable.
	 * @param value The runnable to run.
	 * @param errorOutput The output stream to where any errors will be written.
	 */
	public static void run(Runnable value, OutputStream errorOutput) {

		// The runnable executes on the calling thread through Common.run; no new thread is created
		// here.
		Common.run(value, errorOutput);
	}


	/**
	 * This method will set the value of the IS_DEBUG member property.  This property is static for
	 * the class.
	 * @param value The boolean value to use in debugging.
	 */
	public static void setIsDebug(boolean value) {

		IS_DEBUG = value;
	}


	/**
	 * This is a convenience wrapper to call the Pauseable method setPaused() if the pauseable is not null.
	 */
	public static void setPause(Pauseable pauseable, boolean value) {

		if (pauseable != null) {
			pauseable.setPaused(value);
		}
	}


	/**
	 * This is a convenience wrapper to call the Stoppable method setStop() if the stoppable is not null.
	 * @param value The boolean value.
	 */
	public static void setStop(Stoppable stoppable, boolean value) {
		if (stoppable != null) {
			stoppable.setStop(value);
		}
	}


	/**
	 * This will wait for the stoppable thread to stop running. If the thread is null then
	 * this thread will continue running.
	 * @param value The thread to wait for.
	 */
	public static void waitFor(StoppableThread value) {

		if (value != null) {
			while (value.isRunning()) {
				// do nothing, just wait
			}
		}
	}


	/**
	 * This method will make the current thread wait for a given amount of
	 * time.  When the method stops waiting, the method stops executing.
	 * @param time The amount of time to wait in milliseconds.
	 */
	public static void waitFor(long time) {

		// The deadline is fixed once. For example, time 500 at clock 1000 gives a stop time of
		// 1500. Zero or a negative time returns after one check. A time near Long.MAX_VALUE
		// overflows to a negative stop time and also returns at once.
		long stopTime = System.currentTimeMillis() + time;

		boolean stop = false;

		do {
			// the time right now
			long currentTime = System.currentTimeMillis();

			// Uses >= so the wait ends on the exact millisecond of the deadline.
			if (currentTime >= stopTime) {
				stop = true;
			}
		} while (!stop);
	}
}
