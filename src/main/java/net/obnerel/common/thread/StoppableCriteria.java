package net.obnerel.common.thread;

/**
 * determines if a thread should stop
 * 
 *
 */
public interface StoppableCriteria {
	boolean getStop();
}
