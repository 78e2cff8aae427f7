package net.obnerel.common.thread;

/**
 * A stoppable criteria that is turned on and off by the user. It indicates a stop while turned off.
 */
public final class UserToggleStoppableCriteria implements StoppableCriteria {

	/**
	 * Starts on, so getStop() is false until turnOff() is called.
	 */
	private boolean on = true;

	
	/**
	 * Default constructor for this class.
	 */
	public UserToggleStoppableCriteria() {
		super();
	}


	/**
	 * @see net.obnerel.common.thread.StoppableCriteria#getStop()
	 */
	public final boolean getStop() {

		return !this.on;
	}


	/**
	 * After this call getStop() returns true until turnOn() is called.
	 */
	public final void turnOff() {
		
		this.on = false;
	}
	
	
	public final void turnOn() {

		this.on = true;
	}
}
