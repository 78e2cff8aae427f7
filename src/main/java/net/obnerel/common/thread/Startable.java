/*
 * Contract for objects reporting whether they started, plus a start flag setter.
 */
package net.obnerel.common.thread;

public interface Startable {

	public boolean hasStarted();
	public void setStart(boolean value);

}
