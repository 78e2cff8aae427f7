package net.obnerel.common.thread;

import net.obnerel.common.ValidationUtilities;

/**
 * This class represents an individual request to start a thread.
 */
public class ThreadRequest {

	/**
	 * Marker kept in timeStarted until start() runs; hasStarted() compares against it, and
	 * getTimeStarted() reports it as -1.
	 */
	private final long UNSTARTED = -1l;

	private StartCriteria startCriteria = null;

	private Thread thread;

	private long time;

	/**
	 * Stays null until hasCompleted() first sees the thread finished, so getTimeCompleted()
	 * returns -1 until someone has asked.
	 */
	private Long timeCompleted = null;

	private long timeStarted = UNSTARTED;

	private ThreadRequestListener listener = null;



	/**
	 * Default constructors for this class. The thread cannot be null.
	 * @param value The thread that is requested.
	 */
	public ThreadRequest(Thread value) {
		super();

		setThread(value);
		// The creation time is half of the identity used by equals(), together with the thread.
		time = System.currentTimeMillis();
	}


	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public final boolean equals(Object value) {
		boolean returnValue = false;

		if (value != null && value instanceof ThreadRequest) {
			ThreadRequest request = (ThreadRequest)value;

			// Two requests are equal only if they hold the same thread and were created in the
			// same millisecond. The same thread requested twice at different times gives two
			// unequal requests.
			returnValue = time == request.time && thread.equals(request.thread);
		}

		return returnValue;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public final int hashCode() {
		return 31 * (int)(time ^ (time >>> 32)) + (thread != null ? thread.hashCode() : 0);
	}

	/**
	 * @return the startCriteria
	 */
	public final StartCriteria getStartCriteria() {
		return startCriteria;
	}


	/**
	 * @return the thread
	 */
	public final Thread getThread() {
		return thread;
	}

	/**
	 * @return The time this request was created, in milliseconds.
	 */
	public final long getTimeRequested() {

		return time;
	}


	/**
	 * @return The time this request was found to be completed, or -1 if not yet known.
	 */
	public final long getTimeCompleted() {
		long returnValue = timeCompleted != null ? timeCompleted.longValue() : -1l;

		return returnValue;
	}


	/**
	 * @return The time this request was started, or -1 if it has not been started.
	 */
	public final long getTimeStarted() {

		return timeStarted;
	}


	/**
	 * This will return true if this thread request has completed in some fashion. This can be an error thrown
	 * in the thread's method calls, the thread was stopped or just died. For the time being, if the thread
	 * for this thread is null, this method will return true.
	 * @return True if the request has completed, false if not.
	 */
	public final boolean hasCompleted() {
		// The null test only covers a thread that was never set, because the constructor passes
		// every thread through setThread().
		boolean returnValue = thread == null || (thread != null && !thread.isAlive());

		// The completion time is recorded once, by the first call that observes the finished
		// thread. It is when the end was noticed, not when the thread actually ended.
		if (returnValue && timeCompleted == null) {
			timeCompleted = Long.valueOf(System.currentTimeMillis());
		}

		return returnValue;
	}


	/**
	 * This will return true if this request has been started. Otherwise false.
	 * @return True if the request has started, false if not.
	 */
	public final boolean hasStarted() {
		boolean returnValue = UNSTARTED != getTimeStarted();

		return returnValue;
	}


	/**
	 * Sets the listener for this request.
	 * @param value The listener. Can be null.
	 */
	public final void setListener(ThreadRequestListener value) {
		listener = value;
	}


	/**
	 * Sets the start criteria.
	 * @param value The start criteria. Can be null.
	 */
	public final void setStartCriteria(StartCriteria value) {
		startCriteria = value;
	}


	/**
	 * Sets the thread
	 * @param value The thread. Cannot be null.
	 * @throws IllegalArgumentException A runtime exception will be thrown if the given value is null.
	 */
	private final void setThread(Thread value) {
		if (value == null) {
			String methodName = " " + "setThread(Thread)";
			String message = "Thread cannot be null.";

			ValidationUtilities.throwIllegalArguementException(getClass(), methodName, message);
		}

		thread = value;
	}

	/**
	 * Sets the time this thread was started. The value is a number, the same as calls to
	 * System.currentTimeMillis() return.
	 * @param value The value of time that is to be set as the start time.
	 */
	private final void setTimeStarted(long value) {
		timeStarted = value;
	}

	/**
	 * This method asks its start criteria, if available, to determine if the thread should start or not.
	 * @return True if the thread should start, false if not.
	 */
	public final boolean shouldStart() {
		boolean returnValue = Common.shouldStart(getStartCriteria());

		return returnValue;
	}


	/**
	 * Package-private, so only classes in this package can start a request.
	 */
	final void start() {
		Throwable error = null;

		long time = System.currentTimeMillis();
		// The start time is set before thread.start(), so hasStarted() is true even when start()
		// throws. For example, Thread.start() throws IllegalThreadStateException on a thread that
		// was already started.
		setTimeStarted(time);

		// try the execution
		try {
			thread.start();
		} catch (Throwable t) {
			// keep the error for the listener
			error = t;
		}

		// notify the listener of the start
		if (listener != null) {
			try {
				// The listener runs on the calling thread after the start attempt, with a null
				// error on success. Its own exceptions are swallowed so they cannot reach the
				// caller.
				listener.requestStarted(this, error);
			} catch (Throwable t) {
				// errors thrown by the listener are ignored
			}
		}
	}
}
