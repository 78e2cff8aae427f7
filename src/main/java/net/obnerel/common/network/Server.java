package net.obnerel.common.network;

import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Properties;

import net.obnerel.common.HasProperties;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.thread.Resetable;
import net.obnerel.common.thread.Scheduler;
import net.obnerel.common.thread.StoppableThread;
import net.obnerel.common.thread.ThreadUtilities;

/**
 * Basic server
 */
public abstract class Server implements Constants, HasProperties, Resetable, Runnable
{

	/**
	 * Child server, if any
	 */
	private Server childServer = null;

	/**
	 * Error print stream
	 */
	private OutputStream errorOutputStream = System.err;

	/**
	 * IP address
	 */
	private InetAddress address = null;

	/**
	 * Server port
	 */
	private int port = 80;

	/**
	 * Properties
	 */
	private Properties properties = new Properties();

	/**
	 * If <code>true</code>, server is run synchronously
	 */
	private boolean isSynchronous = false;

	/**
	 * Host thread
	 */
	private StoppableThread hostThread = null;

	/**
	 * Maximum size of a packet
	 */
	private int maximumPacketSize = DEFAULT_PACKET_SIZE;

	/**
	 * Server timeout (in milliseconds)
	 */
	private int timeout = DEFAULT_SERVER_TIMEOUT;

	/**
	 * Scheduler for threads that are started by this server
	 */
	private Scheduler scheduler = null;

	/**
	 * Class constructor specifying an address and a port
	 * 
	 * @param address (optional) server address (defaults to this hosts' default address if <code>null</code> is
	 *        given)
	 * @param port server port
	 * @param maximumPacketSize (optional) maximum size of a packet (defaults to 1024 if out-of-bounds is given)
	 */
	public Server(InetAddress address, int port, int maximumPacketSize)
	{

		//Set the IP address
		this.setAddress(address);

		//Set the server port
		this.setPort(port);

		//Set the maximum size for packets
		this.setMaximumPacketSize(maximumPacketSize);

	}

	/**
	 * Class constructor specifying a child server, and address and port
	 * 
	 * @param childServer child server
	 * @param address (optional) server address (defaults to this hosts' default address if <code>null</code> is
	 *        given)
	 * @param port server port
	 * @param maximumPacketSize (optional) maximum size of a packet (defaults to 1024 if out-of-bounds is given)
	 */
	public Server(Server childServer, InetAddress address, int port, int maximumPacketSize)
	{

		//Set the child server
		this.setChildServer(childServer);

		//Share one Properties instance down the child chain
		this.setProperties(this.properties);

		//Set the IP address
		this.setAddress(address);

		//Set the server port
		this.setPort(port);

		//Set the maximum size for packets
		this.setMaximumPacketSize(maximumPacketSize);

	}

	/**
	 * @return this server's address
	 */
	public final InetAddress getAddress()
	{
		// The address is never null: the setter replaces a null argument with the default from
		// NetworkUtilities.getInetAddress().
		return (this.address);
	}

	/**
	 * As required
	 * 
	 * @return child server
	 */
	protected final Server getChildServer()
	{
		// May be null. Every setter that forwards to the child checks for null first.
		return (this.childServer);
	}

	/**
	 * Gets the error print stream
	 * 
	 * @return error print stream
	 */
	protected final OutputStream getErrorPrintStream()
	{
		// Never null, because the setter replaces a null stream with System.err. It is not
		// forwarded to the child server.
		return (this.errorOutputStream);
	}

	/**
	 * Returns the maximum size of a packet
	 * 
	 * @return maximum size a packet can be
	 */
	public final int getMaximumPacketSize()
	{
		// Always positive, because the setter replaces zero or negative sizes with 1024.
		return (this.maximumPacketSize);
	}

	/**
	 * Returns the server port
	 * 
	 * @return server port
	 */
	public final int getPort()
	{
		return (this.port);
	}

	/**
	 * Returns this object's properties
	 * 
	 * @return properties
	 */
	@Override
	public final Properties getProperties()
	{
		// The same Properties instance is shared down the child chain, so a change made through
		// any server's getter is seen by all of them.
		return (this.properties);
	}

	/**
	 * Gets system scheduler if none was specified
	 * 
	 * @return scheduler that schedules threads started by this server
	 */
	public final Scheduler getScheduler()
	{

		//If there is not alrady a scheduler defined,
		//use the system scheduler
		if (this.scheduler == null)
		{
			// The system scheduler is looked up lazily on first use and then kept. Later calls
			// return that same instance until setScheduler replaces it.
			this.scheduler = ThreadUtilities.getSystemScheduler();
		}

		//Return the scheduler
		return (this.scheduler);
	}

	/**
	 * Returns this object's stoppable thread
	 * 
	 * @return stoppable thread
	 */
	public final StoppableThread getHostThread()
	{
		return (this.hostThread);
	}

	/**
	 * Returns the server timeout
	 * 
	 * @return server timeout
	 */
	public final int getTimeout()
	{
		return (this.timeout);
	}

	/**
	 * Whether this server is running
	 * 
	 * @return <code>true</code> if this server is running; otherwise, <code>false</code>
	 */
	public final boolean isRunning()
	{

		// Assume that the server is not running
		boolean returnValue = false;

		//Local variables
		StoppableThread hostThread = this.getHostThread();

		//If there is a host thread, determine if it is running
		if (hostThread != null)
		{
			// Without a host thread the server reports not running. This is also what
			// ServerStoppableCriteria sees for such a server.
			returnValue = hostThread.isRunning();
		}

		//Return the determined value
		return (returnValue);
	}

	/**
	 * Whether or not the server is synchronous
	 * 
	 * @return <code>true</code> if this server is synchronous; otherwise,
	 *         <code>false</code>
	 */
	public final boolean isSynchronous()
	{
		return (this.isSynchronous);
	}

	/**
	 * Resets this socket's information
	 */
	@Override
	public void reset()
	{

		// If there is a child server, then reset it
		Server server = this.getChildServer();
		// instanceof is false for null, so a missing child needs no separate check. Any non-null
		// child passes, because Server itself implements Resetable.
		boolean isResetable = server instanceof Resetable;

		// If the child server is resetable, then reset it
		if (isResetable)
		{
			Resetable resetable = (Resetable) server;
			// The base reset only forwards to the child. A subclass that overrides reset replaces
			// this forwarding.
			resetable.reset();
		}

	}

	/**
	 * Starts this server
	 */
	@Override
	public void run()
	{

		//Local varaibles
		Server childServer = this.getChildServer();

		//Start the child server
		if (childServer != null)
		{
			// The child runs on the calling thread and finishes before this method returns.
			childServer.run();
		}

	}

	/**
	 * Sets IP address for server to host application with
	 * 
	 * @param address
	 *            InetAddress
	 */
	private final void setAddress(InetAddress address)
	{

		//Set the address
		this.address = (address == null ? NetworkUtilities.getInetAddress() : address);

	}

	/**
	 * Sets the child server
	 * 
	 * @param childServer child server
	 */
	protected final void setChildServer(Server childServer)
	{
		// Installing a child does not copy the current port, timeout, packet size or properties
		// into it. Only setter calls made after this reach the child, which is why the
		// two-argument-plus constructor sets the child first.
		this.childServer = childServer;
	}

	/**
	 * Sets the error print stream
	 * 
	 * @param outputStream output stream to send errors to
	 */
	public final void setErrorPrintStream(OutputStream outputStream)
	{

		//Use the system error output if none was given
		if (outputStream == null)
		{
			// Falling back to System.err keeps the error stream non-null for Common.start and the
			// socket factories.
			outputStream = System.err;
		}

		//Set the error print stream
		this.errorOutputStream = outputStream;

	}

	/**
	 * Sets this object stoppable thread
	 * 
	 * @param thread stoppable thread
	 */
	public final void setHostThread(StoppableThread thread)
	{

		//Set the host thread
		this.hostThread = thread;

		//Set the stoppable thread on the child server
		Server server = this.getChildServer();
		if (server != null)
		{
			// Every server in the chain gets the same thread, so isRunning gives the same answer
			// at any level.
			server.setHostThread(thread);
		}

	}

	/**
	 * Sets whether or not the server runs synchronously
	 * 
	 * @param isSynchronous
	 *            <code>true</code> if the server is sync; otherwise,
	 *            <code>false</code>
	 */
	public final void setIsSynchronous(boolean isSynchronous)
	{

		//Set the synchronous flag, myself
		this.isSynchronous = isSynchronous;

		//Set the synchronous flag, my child servers
		if (this.childServer != null)
		{
			this.childServer.setIsSynchronous(isSynchronous);
		}

	}

	/**
	 * Sets the maximum size for a packet
	 * 
	 * @param packetSize maximum size for a packet
	 */
	public final void setMaximumPacketSize(int packetSize)
	{

		//Set the size
		this.maximumPacketSize = (packetSize > 0 ? packetSize : DEFAULT_PACKET_SIZE);

		//Set the value for a childServer
		if (this.childServer != null)
		{
			// The child receives the already-defaulted value. For example, passing 0 gives 1024 to
			// both servers, not 0 to the child.
			this.childServer.setMaximumPacketSize(this.maximumPacketSize);
		}

	}

	/**
	 * Sets the server port
	 * 
	 * @param port server port
	 * 
	 * @throws IllegalArguementException
	 *             if an arguement is of a type that is illegal or unexpected
	 */
	private final void setPort(int port)
	{

		//Local variables
		String methodName = " setPort(int)";

		//Validate the port
		ValidationUtilities.validatePort(this.getClass(), methodName, port);

		//Set the port on the child, if any
		if (this.childServer != null)
		{
			// Validation above runs before any server in the chain changes. The child is updated
			// before this server, but with the same already-checked port.
			this.childServer.setPort(port);
		}

		//Set the port, myself
		this.port = port;

	}

	/**
	 * Sets this object's properties
	 * 
	 * @param properties
	 *            properties
	 */
	public final void setProperties(Properties properties)
	{

		//Set the properties
		this.properties = (properties == null ? new Properties() : properties);

		//Set them on the child server
		if (this.childServer != null)
		{
			// The child receives this instance, not a copy. A null argument becomes one fresh
			// Properties object shared by both servers.
			this.childServer.setProperties(this.properties);
		}

	}

	/**
	 * Sets the scheduler for this thread
	 * 
	 * @param scheduler
	 *            scheduler that schedules threads started by this server
	 */
	public final void setScheduler(Scheduler scheduler)
	{

		//If the scheduler is null, then use the system scheduler
		if (scheduler == null)
		{

			//Use the system scheduler
			scheduler = ThreadUtilities.getSystemScheduler();

		}

		//Set the scheduler
		this.scheduler = scheduler;

	}

	/**
	 * Sets the server timeout
	 * 
	 * @param timeout
	 *            server timeout
	 */
	public final void setTimeout(int timeout)
	{

		//Assign the default value if an invalid value was given
		if (timeout < 500)
		{
			// Values below 500 ms are replaced rather than raised to 500. For example, 499 becomes
			// 5000, while 500 is kept.
			timeout = DEFAULT_SERVER_TIMEOUT;
		}

		//Set the timeout on the local object
		this.timeout = timeout;

		//Update the timeout on the child server, if any
		if (this.childServer != null)
		{
			// The child receives the defaulted value, so the whole chain stays consistent.
			this.childServer.setTimeout(timeout);
		}

	}

	/**
	 * Starts running the thread
	 * 
	 * @param thread
	 *            thread to start
	 * 
	 * @return <code>true</code> if the server started successfully;
	 *         otherwise, <code>false</code>
	 */
	protected final boolean start(Thread thread)
	{

		//Defer to common method
		boolean forwardThisObject = Common.start(this.getClass(), thread, this.isSynchronous(), this.getScheduler(),
				this.getErrorPrintStream());

		//Return whether the thread started successfully
		return (forwardThisObject);
	}

}
