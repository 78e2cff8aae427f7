package net.obnerel.common.thread;

public final class SystemExitStoppableCriteria implements StoppableCriteria {
	
	/**
	 * Set to true by finalize; getStop reports this value.
	 */
	boolean stop = false;
    
	/**
	 * called on finalization, sets this.stop to true (meaning any thread thereafter should 
	 * stop when allowable)
	 */
    public final void finalize() {
	        this.stop = true;
    }
    
    public final boolean getStop() {
		return this.stop;
    }
    
}
