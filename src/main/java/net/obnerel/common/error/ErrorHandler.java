/*
 * Callback contract that receives an error together with the object it came from.
 */
package net.obnerel.common.error;

public interface ErrorHandler {

	public abstract void handleError(Object source, Throwable error);

}
