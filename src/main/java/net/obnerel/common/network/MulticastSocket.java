package net.obnerel.common.network;

/**
 * An extension of <code>java.net.MulticastSocket</code> that supports the ability to join multiple
 * multicast groups.
 */
public class MulticastSocket extends java.net.MulticastSocket {
	
	/**
	 * A <code>List</code> of all <code>InetAddresses</code> and <code>SocketAddresses</code> that have
	 * been joined through the <code>joinGroup</code> methods.
	 *
	 * @see #joinGroup(java.net.InetAddress)
	 */
	public final java.util.List addressesJoined = net.obnerel.common.CollectionUtilities.getList();
	
	/**
	 * A <code>Hashtable</code> of the <code>NetworkInterface</code> each <code>SocketAddress</code>
	 * was joined on. A <code>SocketAddress</code> joined with a <code>null</code>
	 * <code>NetworkInterface</code> has no entry, so the default interface is used when leaving.
	 */
	public final java.util.Hashtable<java.net.SocketAddress,java.net.NetworkInterface> networkInterfaceHashtable = new java.util.Hashtable<java.net.SocketAddress,java.net.NetworkInterface>();
	
	/**
	 * Instantiates a new <code>MulticastSocket</code> that
	 * binds to the specified port. 
	 * 
	 * @param port the port to listen on. To have the system
	 * pick a port number, pass a value of 0.
	 * 
	 * @throws IOException if an I/O error occurs when opening or
     * binding the socket. 
	 * @throws SecurityException if a security manager exists and its checkListen 
     * method doesn't allow the operation. 
	 */
	public MulticastSocket(int port) throws java.io.IOException {
		// Binds to the given port. A port of 0 lets the system choose one.
		super(port);
	}

	/**
	 * Leaves every recorded group before closing the socket. Failures are collected rather than
	 * thrown, and are printed only when NetworkUtilities reports debug mode.
	 */
	public final void close() {
		java.util.Iterator iterator = net.obnerel.common.CollectionUtilities.getIterator(addressesJoined);
		java.util.List messages = net.obnerel.common.CollectionUtilities.getList();
		while (iterator.hasNext()) {
			Object value = iterator.next();
			// InetAddress entries leave through the single-argument form. SocketAddress entries
			// use the interface recorded when they joined.
			java.net.InetAddress address = (value != null) && (value instanceof java.net.InetAddress) ? (java.net.InetAddress)value : null;
			if (address != null) {
				try {
					super.leaveGroup(address);
					addressesJoined.remove(address);
				} catch (Throwable exception) {
					messages.add(exception);
				}
			} else {
				java.net.SocketAddress socketAddress = (value != null) && (value instanceof java.net.SocketAddress) ? (java.net.SocketAddress)value : null;
				if (socketAddress != null) {
					value = networkInterfaceHashtable.get(socketAddress);
					// With no recorded interface this is null, so the group is left on the default
					// interface.
					java.net.NetworkInterface networkInterface = (value != null) && (value instanceof java.net.NetworkInterface) ? (java.net.NetworkInterface)value : null;
					try {
						super.leaveGroup(socketAddress, networkInterface);
					} catch (Throwable exception) {
						messages.add(exception);
					}
					// SocketAddress entries are dropped whether or not leaving succeeded.
					addressesJoined.remove(socketAddress);
					networkInterfaceHashtable.remove(socketAddress);
				}
			}
		}
		try {
			super.close();
		} catch (Throwable exception) {
			messages.add(exception);
		}
		if (!messages.isEmpty() && net.obnerel.common.network.NetworkUtilities.isDebug()) {
			String methodName = ".finalize()";
			String message = "Error occured during finalization";
			// The heading is put first so it prints ahead of the collected exceptions.
			messages.add(0, message);
			net.obnerel.common.ConsoleUtilities.printMessageToError(getClass(), methodName, messages);
		}
	}
	
	/**
	 * Join the multicast group using the specified <code>InetAddress</code>.
	 * 
     * @param address the address to join.
	 * 
	 * @throws IOException if there is an error joining or when the address is not a multicast address, or the platform does 
     * not support multicasting.
	 */
	public final void joinGroup(java.net.InetAddress address) throws java.io.IOException {
		super.joinGroup(address);
		// Recorded only after the join succeeds, so a failed join is never left behind in close.
		addressesJoined.add(address);
	}
	
    /**
     * Joins the muticast group using the specified Socket Address and Network Interface.
     *
     * <p> If there is a security manager, this method first calls
     * its <code>checkMulticast</code> method with the <code>mcastAddress</code>
     * argument as its argument.
	 * 
     * @param mcastAddress the multicast address to join.
     * @param networkChannel the network interface on which to join the multicast group
     * or {@code null} to join the multicast group on the socket's current 
     * {@link #getNetworkInterface network interface}. 
	 * 
	 * @throws IOException if there is an error joining or when the address is not a multicast address, or the platform does 
     * not support multicasting.
	 */
	public final void joinGroup(java.net.SocketAddress mcastAddress, java.net.NetworkInterface networkChannel) throws java.io.IOException {
		super.joinGroup(mcastAddress, networkChannel);
		addressesJoined.add(mcastAddress);
		// A null interface is not stored because Hashtable rejects null values. Its absence means
		// the default interface is used later.
		if (networkChannel != null) {
			networkInterfaceHashtable.put(mcastAddress, networkChannel);
		}
	}

	/**
	 * Leave the multicast group.
	 * 
     * @param mcastAddress the address to leave.
	 * 
     * @throws IOException if there is an error when leaving.
     */
	public final void leaveGroup(java.net.InetAddress mcastAddress) throws java.io.IOException {
		// A null address is ignored rather than passed to the superclass.
		if (mcastAddress != null) {
			super.leaveGroup(mcastAddress);
			addressesJoined.remove(mcastAddress);
		}
	}

	/**
	 * Leave the multicast group for the specified 
	 * <code>SocketAddress</code> and <code>NetworkInterface</code>.
	 * 
	 * @param mcastAddress the multicast <code>SocketAddress</code> to leave.
	 * @param networkInterface the <code>NetworkInterface</code> to leave the
	 * group on, or null to leave the group on the default interface.
	 * 
	 * @throws IOException if the address is not a multicast address or if there is an error when leaving.
	 */
	public final void leaveGroup(java.net.SocketAddress mcastAddress, java.net.NetworkInterface networkInterface) throws java.io.IOException {
		// A null address is ignored. The interface entry is removed along with the address.
		if (mcastAddress != null) {
			super.leaveGroup(mcastAddress, networkInterface);
			addressesJoined.remove(mcastAddress);
			networkInterfaceHashtable.remove(mcastAddress);
		}
	}
	
}
