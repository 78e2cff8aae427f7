/*
 * Abstract Runnable that is also Serializable.
 */
package net.obnerel.common.thread;

import java.io.Serializable;

public abstract class SerializableRunnable implements Runnable, Serializable {
	
	public abstract void run();

}
