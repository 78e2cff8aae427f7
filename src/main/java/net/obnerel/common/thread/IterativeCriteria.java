package net.obnerel.common.thread;

import net.obnerel.common.ConsoleUtilities;

/**
 * @see StoppableCriteria
 * 
 *
 */
public final class IterativeCriteria
	extends AbstractCriteria
	implements Constants, Resetable {
	
	private int iterations;
	private int index;
	
	/**
	 * If iterations is zero or less, the first getStop call returns true.
	 */
	public IterativeCriteria(int iterations) {
		this.setIterations(iterations);
	}
	
	/**
	 * This goes negative once getStop has been called more often than iterations allows. reset
	 * restores the full count.
	 */
	public final int getIterationsLeft() {
		int returnValue = this.iterations - this.index;
		
		return returnValue;
	}
	
	public final int getIterations() {
		return this.iterations;
	}
	
	/**
	 * @return true if the number of iterations has reached the limit
	 */
		public final boolean getStop() {
			/*
			 * increase the iteration by one, finding the remaining iterations, then
			 * determining if it is less than/equal to zero
			 */
			this.index += 1;
			int iterationsLeft = this.getIterationsLeft();
			// Example: with 3 iterations, successive calls return false, false, true.
			boolean returnValue = iterationsLeft <= 0;
		
			if (this.isDebug()) {
				String methodName =
					" getStop()";
				String message =
					new StringBuffer()
					.append(iterationsLeft)
					.append(" iterations remaining ")
					.append(".")
					.toString();
				
				ConsoleUtilities.printMessageToOutput(IterativeCriteria.class, methodName, message);
			}

			return returnValue;
		}
		
		/**
		 * Common.reset calls this, so a restarted StoppableThread counts again from zero.
		 */
		public final void reset() {
			this.index = 0;
		}
		
		public final void setIterations(int value) {
			this.iterations = value;
		}

}
