package net.obnerel.common.naming;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

/**
 * Test helper: the JBoss naming service (jnp) on 127.0.0.1, with the java.naming.* system
 * properties pointing the default InitialContext at it while it runs.
 */
public final class LocalNamingServer {

	/** The object factory NamingUtilities.bind asks for: it leaves looked-up objects as they are. */
	public static final class PassThroughFactory implements javax.naming.spi.ObjectFactory {
		public Object getObjectInstance(Object obj, javax.naming.Name name, javax.naming.Context context, java.util.Hashtable env) {
			return null;
		}
	}

	private static final String[] KEYS = { "java.naming.factory.initial", "java.naming.provider.url",
		"java.naming.factory.url.pkgs", "java.naming.factory.object" };

	private final NamingBeanImpl naming = new NamingBeanImpl();
	private final Main main = new Main();
	private final String[] previous = new String[KEYS.length];
	public final int port;

	public LocalNamingServer() throws Exception {
		port = freePort();
		String[] values = { "org.jnp.interfaces.NamingContextFactory", "jnp://127.0.0.1:" + port,
			"org.jboss.naming:org.jnp.interfaces", PassThroughFactory.class.getName() };
		for (int i = 0; i < KEYS.length; i++) {
			previous[i] = System.getProperty(KEYS[i]);
		}
		// The naming bean starts in-process first, before the provider URL points at the port.
		System.setProperty(KEYS[0], values[0]);
		System.setProperty(KEYS[2], values[2]);
		naming.start();
		main.setNamingInfo(naming);
		main.setBindAddress("127.0.0.1");
		main.setPort(port);
		main.setRmiBindAddress("127.0.0.1");
		main.setRmiPort(freePort());
		main.start();
		System.setProperty(KEYS[1], values[1]);
		System.setProperty(KEYS[3], values[3]);
	}

	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	public void stop() throws Exception {
		for (int i = 0; i < KEYS.length; i++) {
			if (previous[i] == null) System.clearProperty(KEYS[i]);
			else System.setProperty(KEYS[i], previous[i]);
		}
		main.stop();
		naming.stop();
	}
}
