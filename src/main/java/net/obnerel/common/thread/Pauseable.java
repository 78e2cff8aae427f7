/*
 * Contract for objects whose work can be suspended by a flag.
 */
package net.obnerel.common.thread;

public interface Pauseable {

	public boolean isPaused();
	public void setPaused(boolean value);

}
