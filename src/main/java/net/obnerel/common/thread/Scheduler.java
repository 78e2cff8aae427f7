/*
 * Queues thread requests and starts them one at a time under an optional cap on how many may be
 * alive at once. Each run call, unless the scheduler is stopped or paused, prunes finished
 * requests, then takes the first pending request whose start criteria allow it, moves it from the
 * pending list to the alive list and starts it. Pause, stop and reset are passed on to the threads
 * of live requests. Requests whose criteria say no stay pending for a later call.
 */
package net.obnerel.common.thread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.CollectionUtilities;

public class Scheduler implements Constants, Pauseable, Resetable, Runnable, Stoppable {
	
	/**
	 * addRequest keeps out null requests and requests without a thread, so later code calls
	 * getThread without a null check.
	 */
	private final List requestsPending = new ArrayList();
	private final List requestsAlive = new ArrayList();
	
	/**
	 * A value of -1, or any non-positive value, means no cap.
	 */
	private int maxRequestsAlive = -1;

	private boolean paused = false;
	private long requestsProcessed = 0;
	private long requestsProcessedMultiplier = 1;
	private boolean stop = false;
	
	public final void addRequest(Runnable runnable) {
		ThreadRequest valueThreadRequest = ThreadUtilities.getThreadRequest(runnable);
		
		this.addRequest(valueThreadRequest);
	}
	
	public final void addRequest(Thread thread) {
		ThreadRequest valueThreadRequest = ThreadUtilities.getThreadRequest(thread);
		
		this.addRequest(valueThreadRequest);
	}
	
	public final void addRequest(ThreadRequest request) {
		if (
			request != null
			&&
			request.getThread() != null
		) {
			this.requestsPending.add(request);
		}
	}
	
	/**
	 * Counts started requests beyond Long.MAX_VALUE: with requestsProcessed at Long.MAX_VALUE the
	 * next call sets it to 1 and raises the multiplier from 1 to 2; the multiplier itself goes
	 * back to 1 at its own limit.
	 */
	private final void incrementRequestsProcessed() {
		if (this.requestsProcessed == Long.MAX_VALUE) {
			this.requestsProcessed = 1;
			
			if (this.requestsProcessedMultiplier == Long.MAX_VALUE) {
				this.requestsProcessedMultiplier = 1L;
			} else {
				this.requestsProcessedMultiplier++;
			}
		} else {
			this.requestsProcessed++;
		}
	}
	
	/**
	 * Only ThreadRequest entries whose hasCompleted returns true are removed.
	 */
	private final static void removeCompletedRequests(List requestsAlive) {
		Iterator iterator =
			CollectionUtilities
				.getIteratorFiltered
					(
						requestsAlive,
						ThreadRequest.class,
						true
					);
		
		while (iterator.hasNext()) {
			Object valueObject = iterator.next();
			ThreadRequest valueThreadRequest =
				valueObject != null
				&&
				valueObject instanceof ThreadRequest
					? (ThreadRequest) valueObject
					: null;
			
			if (
				valueThreadRequest != null
				&&
				valueThreadRequest.hasCompleted()
			) {
				requestsAlive.remove(valueThreadRequest);
			}
		}
	}
	
	public final boolean isPaused() {
		return this.paused;
	}

	/**
	 * @see net.obnerel.common.thread.Stoppable#isStopped()
	 */
	public final boolean isStopped() {
		return this.stop;
	}

	/**
	 * Example: with a cap of 3 and three alive requests this returns true; with a cap of -1 it is
	 * always false.
	 */
	private final static boolean maxRequestCountReached(List requestsAlive, int maxRequestsActive) {
		boolean returnValue =
			maxRequestsActive > 0
			&&
			maxRequestsActive <= requestsAlive.size();
		
		return returnValue;
	}
	
	/**
	 * @see Scheduler#setMaxRequestsActive(int)
	 * 
	 * @return the value
	 */
	public final int getMaxRequestsActive() {
		return this.maxRequestsAlive;
	}
	
	/**
	 * @return list of any active threads for this pool
	 */
	public final List getRequestsActive() {
		// As a side effect, requests whose thread is no longer alive are removed from the internal
		// list, so each call both prunes and returns a new list of the live ones.
		List returnValue = new ArrayList();
		
		Iterator iterator = this.requestsAlive.iterator();
		
		while (iterator.hasNext()) {
			ThreadRequest request = (ThreadRequest) iterator.next();
			Thread thread = request.getThread();
			
			if (!thread.isAlive()) {
				iterator.remove();
			} else {
				returnValue.add(request);
			}
		}
		
		return returnValue;
	}
	
	/**
	 * @see Scheduler#getRequestsActive()
	 * 
	 * @return number of active request counts
	 */
	public final int getRequestsActiveCount() {
		List list = this.getRequestsActive();
		
		int returnValue = list.size();
		
		return returnValue;
	}

	/**
	 * @return list of any pending threads for this pool
	 */
	public final List getRequestsPending() {
		// A copy, so run can remove from requestsPending while iterating the result.
		List returnValue = new ArrayList();
		returnValue.addAll(this.requestsPending);
		
		return returnValue;
	}
	
	public final int getRequestsPendingCount() {
		List list = this.getRequestsPending();
		int returnValue = list.size();
		
		return returnValue;
	}

	/**
	 * Only pending requests can be withdrawn; a request already started is not touched.
	 */
	public final void removeRequest(ThreadRequest request) {
		if (request != null) {
			this.requestsPending.remove(request);
		}
	}
	
	/**
	 * Clears stop and pause on the scheduler itself; each live thread then goes through
	 * Common.reset, which initializes, clears its stop flag and resets it according to the
	 * interfaces it implements.
	 */
	public final void reset() {
		this.stop = false;
		this.paused = false;
		
		Thread thread = null;
		ThreadRequest request = null;
		Iterator iterator = CollectionUtilities.getIterator(this.getRequestsActive());
		
		while (iterator.hasNext()) {
			request = (ThreadRequest) iterator.next();
			thread = request.getThread();
			Common.reset(thread);
		}
	}
	
	/**
	 * attaches the runnable to a thread and starts it, if the maximum number of threads have
	 * not been reached
	 */
	public final void run() {

		// Each call starts at most one request.
		boolean valueBoolean = !this.stop && !this.paused;
		
		if (valueBoolean) {
			removeCompletedRequests(this.requestsAlive);
			
			/*
			 * if there is work to perform
			 * 		AND if max threads have not been reached
			 * then schedule another thread
			 */
			int maxRequestsActive = this.getMaxRequestsActive();
			List requestsActive = this.getRequestsActive();
			valueBoolean = shouldRun(this.requestsPending, requestsActive, maxRequestsActive);
			
			if (valueBoolean) {
				/*
				 * find the next pending request that should start; return if there is none
				 */
				Iterator iterator = CollectionUtilities.getIterator(this.getRequestsPending());
				ThreadRequest valueThreadRequest;
				
				// If no pending request is ready, or the cap is reached, the call returns without
				// starting anything.
				do {
					if (!iterator.hasNext() || maxRequestCountReached(requestsActive, maxRequestsActive)) {
						return;
					}
					
					Object valueObject = iterator.next();
					valueThreadRequest =
						valueObject != null && valueObject instanceof ThreadRequest
							? (ThreadRequest) valueObject
							: null;
					valueBoolean = Common.shouldStart(valueThreadRequest);
				} while (!valueBoolean);
				
				/*
				 * remove the pending request from the poll and place it in the alive poll
				 */
				this.requestsPending.remove(valueThreadRequest);
				this.requestsAlive.add(valueThreadRequest);
				
				/*
				 * start the thread
				 */
				valueThreadRequest.start();
				this.incrementRequestsProcessed();
			}
		}
	}
	
	/**
	 * Example: 0 or -5 become -1, meaning no cap; 4 stays 4.
	 */
	public final void setMaxRequestsActive(int value) {
		this.maxRequestsAlive = value > 0 ? value : -1;
	}
	
	/**
	 * Only acts on a change; the flag reaches only live threads that are Pauseable, so requests on
	 * plain threads keep running.
	 */
	public final void setPaused(boolean value) {
		if (value != this.paused) {
			this.paused = value;
			
			Iterator iterator = CollectionUtilities.getIterator(this.getRequestsActive());
			
			while (iterator.hasNext()) {
				ThreadRequest request = (ThreadRequest) iterator.next();
				Thread thread = request.getThread();
				
				if (thread instanceof Pauseable) {
					Pauseable pauseable = (Pauseable) thread;
					
					ThreadUtilities.setPause(pauseable, value);
				}
			}
		}
	}
	
	/**
	 * Only acts on a change and forwards to live threads that are Stoppable; their requests stay
	 * in the alive list until the threads end.
	 */
	public final void setStop(boolean value) {
		if (value != this.stop) {
			this.stop = value;
			
			Iterator iterator = CollectionUtilities.getIterator(this.getRequestsActive());
			
			while (iterator.hasNext()) {
				ThreadRequest request = (ThreadRequest) iterator.next();
				Thread thread = request.getThread();
				
				if (thread instanceof Stoppable) {
					Stoppable stoppable = (Stoppable) thread;
					
					ThreadUtilities.setStop(stoppable, value);
				}
			}
		}
	}
	
	/**
	 * True only when something is pending and the cap allows another start.
	 */
	private final static boolean shouldRun(List requestsPending, List requestsActive,
			int maxRequestsActive) {
		
		boolean returnValue =
			requestsPending.size() > 0
			&&
			!maxRequestCountReached(requestsActive, maxRequestsActive);
		
		return returnValue;
	}

}
