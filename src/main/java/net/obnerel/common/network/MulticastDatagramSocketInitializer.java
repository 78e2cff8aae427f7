/*
 * Lets a DatagramSocketServer run on a multicast socket: getDatagramSocket builds one through
 * NetworkUtilities.getMulticastSocket, and initialize leaves that socket unchanged.
 */
package net.obnerel.common.network;

import java.net.DatagramSocket;

public final class MulticastDatagramSocketInitializer implements DatagramSocketInitializer {
	
	public DatagramSocket getDatagramSocket(java.net.InetAddress address, int port, java.io.OutputStream errorOutput, int maximumPacketSize) {
		java.net.MulticastSocket socket = net.obnerel.common.network.NetworkUtilities.getMulticastSocket(address, port, errorOutput, maximumPacketSize);
		return socket;
	}

	public void initialize(DatagramSocket datagramSocket) {
		// no additional initialization is performed
	}
	
}
