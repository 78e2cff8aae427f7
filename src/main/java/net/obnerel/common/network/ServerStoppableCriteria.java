package net.obnerel.common.network;

import net.obnerel.common.thread.StoppableCriteria;

/**
 * Stoppable criteria that follows server thread
 */
public class ServerStoppableCriteria implements StoppableCriteria
{

	/**
	 * Current server
	 */
	private Server server = null;

	/**
	 * Class constructor
	 * 
	 * @param server
	 *            current server
	 */
	public ServerStoppableCriteria(Server server)
	{

		//Set the server
		this.server = server;

	}

	/**
	 * Returns whether or not the associated thread should stop
	 * 
	 * @return <code>true</code> if the associated thread should stop; otherwise, <code>false</code>
	 */
	@Override
	public final boolean getStop()
	{

		// Assume that the stoppable criteria is met
		boolean returnValue = true;

		// If the server is not null, then use whether it is running
		if (this.server != null)
		{
			// Stop once the server is no longer running. A missing server yields true.
			returnValue = !this.server.isRunning();
		}

		// Return the determined value
		return (returnValue);
	}

}
