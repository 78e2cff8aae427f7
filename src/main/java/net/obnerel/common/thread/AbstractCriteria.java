/*
 * Base for stop criteria that carries a debug flag, off by default; subclasses supply getStop.
 */
package net.obnerel.common.thread;

import net.obnerel.common.Debuggable;

abstract class AbstractCriteria implements Debuggable, StoppableCriteria {
	
	private boolean isDebug = false;
	
	public final boolean isDebug() {
		return this.isDebug;
	}
	
	public final void setIsDebug(boolean value) {
		this.isDebug = value;
	}

	public abstract boolean getStop();

}
