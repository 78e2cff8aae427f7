package net.obnerel.common.thread;

/**
 * determines if a thread should start
 * 
 *
 */
public interface StartCriteria {
	
	boolean getStart();

}
