/*
 * Contract for objects that are stopped by setting a flag.
 */
package net.obnerel.common.thread;

public interface Stoppable {

	public boolean isStopped();
	public void setStop(boolean value);

}
