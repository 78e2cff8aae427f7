/*
 * Contract for objects that can return to a reusable starting state.
 */
package net.obnerel.common.thread;

public interface Resetable {
	public void reset();
}
