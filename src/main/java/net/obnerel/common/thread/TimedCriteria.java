package net.obnerel.common.thread;

import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.TextUtilities;

/**
 * This class indicates that an object runner should stop once a given
 * run time has passed.
 */
public final class TimedCriteria extends AbstractCriteria implements Constants,
		Resetable {

	/**
	 * The last time this object printed debug output for the stopping time. This is in
	 * milliseconds and equivalent to what System.currentTimeMillis() returns.
	 */
	private long lastTimeChecked;

	/**
	 * The amount of time to run, in milliseconds.
	 */
	private long runTime;

	/**
	 * The time this object started checking. This is in milliseconds and equivalent to what
	 * System.currentTimeMillis() returns.
	 */
	private long startTime;
	
	/**
	 * The time this object should stop. This is in milliseconds and equivalent
	 * to what System.currentTimeMillis() returns.
	 */
	private long stopTime;
	
	
	/**
	 * Default constructor for this class.
	 * @param runTime The time period, in milliseconds, to continue running.  The current amount
	 * of time will be added to this time and any time this class is checked when the start
	 * time plus the runTime has passed, then this thread object stop execution of the runner.  If
	 * the given runTime is less than zero, then this class will indicate to stop immediately 
	 * regardless of the current time of the system.
	 */
	public TimedCriteria(long runTime) {
		super();

		this.runTime = runTime;
		// reset() sets startTime to now and derives stopTime, so the run time is measured from
		// construction.
		reset();
	}


	/**
	 * This will return the run time period.
	 * @return The run time period in milliseconds.
	 */
	public final long getRunTime() {

		return runTime;
	}


	/**
	 * This method will return true if the run time has passed since the start time.
	 * @return True if the object should stop running, else false.
	 * @see net.obnerel.common.thread.StoppableCriteria#getStop()
	 */
	public final boolean getStop() {
		// get amount of time left and check if the remaining time is less then or equal
		// to zero. if so, then it is time to stop
		long timeRemaining = getTimeRemaining();
		// Zero counts as stopping. For example, runTime 5000 reset at clock 1000 gives stopTime
		// 6000, and a check at 6000 stops. A negative runTime puts stopTime before now, so it
		// stops at once.
		boolean returnValue = timeRemaining <= 0;
		
		if (isDebug()) {
			// get the current time first
			long currentTime = System.currentTimeMillis();
			
			// print the remaining time at most once a minute
			if ((currentTime - this.lastTimeChecked) > MILLISECONDS_ONE_MINUTE) {
				// update the last time checked
				lastTimeChecked = currentTime;
				ConsoleUtilities.printMessageToOutput(getClass(), " getStop()", 
						  TextUtilities.getTimeRemainingAsString(getStopTime()));
			}
		}

		return returnValue;
	}


	/**
	 * This will return the stop time of this timed criteria class
	 * from the total of the startTime plus the runTime.
	 * @return The time when this object should stop.
	 */
	public final long getStopTime() {
		return stopTime;
	}


	/**
	 * This will return the total about of time remaining before this criteria class
	 * will indicate that the object runner should stop executing.
	 * @return The number of milliseconds left until the criteria indicates a stop.
	 */
	public final long getTimeRemaining() {

		// get the current time and the value of the time remaining by subtracting
		// the current time from the stop time
		long currentTime = System.currentTimeMillis();
		// Negative once the stop time has passed; callers treat anything at or below zero as
		// expired.
		long returnValue = this.stopTime - currentTime;

		return returnValue;
	}


	/**
	 * This method will set the value of this object's run time in milliseconds. This value controls
	 * how long this object will "think" the stop time is. When this object is reset or initially started,
	 * the run time will be added to the current time as returned by System.currentTimeMillis(); The value
	 * of this should be greater than zero.
	 * @param value The new value of this object's run time.
	 */
	public final void setRunTime(long value) {

		this.runTime = value;
		// stopTime is recomputed from the last reset, not from now. For example, changing runTime
		// from 5000 to 8000 at startTime 1000 moves stopTime from 6000 to 9000 whenever the change
		// is made.
		this.stopTime = this.startTime + this.runTime;
	}


	/**
	 * This is the reset method. It restarts the run time from the current time.
	 * @see net.obnerel.common.thread.Resetable#reset()
	 */
	public final void reset() {

		this.startTime = System.currentTimeMillis();
		// Resetting the debug timer here keeps debug output to at most once a minute after each
		// reset.
		lastTimeChecked = this.startTime;
		// A reset reuses the current runTime, so the stop time moves forward by the time elapsed
		// since the last reset.
		setRunTime(this.runTime);
	}
}
