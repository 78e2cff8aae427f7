package net.obnerel.common.network;

/**
 * Test helper: closes the datagram socket of a server (or of the datagram server it wraps), as
 * the server's finalizer would, so a test can free its port.
 */
public final class ServerSockets {

	public static void close(Server server) {
		Server child = server.getChildServer();
		((DatagramSocketServer) (child != null ? child : server)).setSocket(null);
	}
}
