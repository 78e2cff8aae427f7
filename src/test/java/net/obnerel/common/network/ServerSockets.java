package net.obnerel.common.network;

/**
 * Test helper: closes the socket of a server (or of the server it wraps), as the datagram
 * server's finalizer would, so a test can free its port.
 */
public final class ServerSockets {

	public static void close(Server server) {
		Server child = server.getChildServer();
		Server target = (child != null ? child : server);
		if (target instanceof SocketServer) {
			try {
				java.lang.reflect.Field socket = SocketServer.class.getDeclaredField("socket");
				socket.setAccessible(true);
				NetworkUtilities.close((java.net.ServerSocket) socket.get(target));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			((SocketServer) target).setSocket(null);
		} else {
			((DatagramSocketServer) target).setSocket(null);
		}
	}
}
