package net.obnerel.common.thread;

/**
 * This class represents the interface for the listeners to thread requests.  
 */
public interface ThreadRequestListener {

	/**
	 * This method will be called when a thread (runnable) is started from a ThreadRequest. 
	 * @param request The request item that made the callback.
	 * @param error The error thrown on startup, or null if there was none.
	 */
	void requestStarted(ThreadRequest request, Throwable error);
}
