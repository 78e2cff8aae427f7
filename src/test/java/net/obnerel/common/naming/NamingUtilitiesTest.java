/*
 * Tests JNDI helpers against the in-process naming server started before and stopped after each
 * test. One test checks the JBoss server type and the environment built for it. The other binds
 * and looks up values through the default context, a JBoss context and an app-server context, all
 * of which reach the same server.
 */
package net.obnerel.common.naming;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;

import javax.naming.Context;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.obnerel.common.appserver.AppServerType;
import net.obnerel.common.appserver.AppServerUtilities;

class NamingUtilitiesTest {

	private LocalNamingServer server;

	@BeforeEach
	void start() throws Exception {
		server = new LocalNamingServer();
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	@Test
	void appServerTypesGiveTheirJndiEnvironment() {
		// Looking up by the name "JBoss" and the DEFAULT constant both give the same JBOSS
		// instance.
		assertSame(AppServerType.JBOSS, AppServerType.getType("JBoss"));
		assertSame(AppServerType.JBOSS, AppServerType.DEFAULT);
		Hashtable env = AppServerUtilities.getEnvForAppServer(AppServerType.JBOSS, "127.0.0.1", server.port);
		assertEquals("127.0.0.1:" + server.port, env.get(Context.PROVIDER_URL));
		assertEquals("org.jboss.naming:org.jnp.interfaces", env.get(Context.URL_PKG_PREFIXES));
		assertEquals("org.jnp.interfaces.NamingContextFactory", env.get(Context.INITIAL_CONTEXT_FACTORY));
	}

	@Test
	void opensContextsBindsAndLooksUp() throws Exception {
		assertTrue(NamingUtilities.isJndiAvailable());
		assertTrue(NamingUtilities.bind("value-one", "one"));
		assertEquals("value-one", NamingUtilities.lookup("one"));
		// Binding an existing name returns false, and "one" still resolves to value-one.
		assertFalse(NamingUtilities.bind("again", "one"));

		Context jboss = NamingUtilities.getInitialContextForJBoss("127.0.0.1", server.port);
		assertEquals("value-one", jboss.lookup("one"));
		// A StringBuffer is bound through an explicit context, and the later lookups compare its
		// toString.
		assertTrue(NamingUtilities.bind(new StringBuffer("two"), "two", jboss));
		Context forServer = NamingUtilities.getInitialContextForAppServer(AppServerType.JBOSS, "127.0.0.1", server.port);
		assertEquals("two", NamingUtilities.lookup("two", forServer).toString());
		// The typed lookup asks for CharSequence, which StringBuffer implements.
		assertEquals("two", NamingUtilities.lookup("two", forServer, CharSequence.class).toString());
		// A missing name throws NameNotFoundException rather than returning null.
		assertThrows(javax.naming.NameNotFoundException.class, () -> NamingUtilities.lookup("missing"));
	}
}
