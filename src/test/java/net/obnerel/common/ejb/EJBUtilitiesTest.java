/*
 * Checks that an EJB home bound in a local naming server can be looked up and used to create a
 * bean, with JDK dynamic proxies standing in for the container. Before each test, a fresh
 * LocalNamingServer points the default JNDI context at itself and a proxy home is bound under
 * GreeterHome. After each test the server is stopped, so every test sees one binding and nothing
 * left over from earlier tests.
 */
package net.obnerel.common.ejb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.obnerel.common.naming.LocalNamingServer;
import net.obnerel.common.naming.NamingUtilities;
import net.obnerel.util.ServiceLocator;

class EJBUtilitiesTest {

	public interface Greeter extends EJBObject {
		String greet(String name) throws RemoteException;
	}

	public interface GreeterHome extends EJBHome {
		Greeter create() throws RemoteException, CreateException;
	}

	/** Plays the container's home and bean: create gives a bean, and the bean greets. */
	static final class Container implements InvocationHandler, Serializable {
		/**
		 * The handler is Serializable because a JDK proxy can be serialized only if its handler
		 * can, and binding sends the home into the naming server.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Each call builds a new home proxy with its own Container handler.
		 */
		static GreeterHome home() {
			return (GreeterHome) Proxy.newProxyInstance(Greeter.class.getClassLoader(), new Class[] { GreeterHome.class }, new Container());
		}

		/**
		 * Dispatches by method name alone. create returns a Greeter proxy that shares this
		 * handler, so one handler serves both the home and its bean. Every other method returns
		 * null.
		 */
		public Object invoke(Object proxy, Method method, Object[] args) {
			if (method.getName().equals("create")) {
				return Proxy.newProxyInstance(Greeter.class.getClassLoader(), new Class[] { Greeter.class }, this);
			}
			if (method.getName().equals("greet")) {
				// For example, greet("Ann") gives "hello Ann".
				return "hello " + args[0];
			}
			return null;
		}
	}

	private LocalNamingServer server;

	@BeforeEach
	void start() throws Exception {
		// The server must exist before bind, because its constructor sets the java.naming
		// properties that the default context reads.
		server = new LocalNamingServer();
		// bind reports true for a new name, and the name is free because each test gets a new
		// server.
		assertTrue(NamingUtilities.bind(Container.home(), "GreeterHome"));
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	@Test
	void looksUpTheHomeAndCreatesTheBean() throws Exception {
		EJBHome home = EJBUtilities.getEJBHome("GreeterHome", GreeterHome.class);
		assertTrue(home instanceof GreeterHome);
		// getEJB takes the home's class name as a string and returns the bean made by the home's
		// create.
		Greeter bean = (Greeter) EJBUtilities.getEJB("GreeterHome", GreeterHome.class.getName());
		assertEquals("hello Ann", bean.greet("Ann"));
		assertTrue(ServiceLocator.getInstance().getRemoteHome("GreeterHome", GreeterHome.class) instanceof GreeterHome);
		// An unbound name makes getEJBHome throw EJBException rather than return null.
		assertThrows(javax.ejb.EJBException.class, () -> EJBUtilities.getEJBHome("MissingHome", GreeterHome.class));
		// An empty name gives null from getEJB instead of an exception.
		assertNull(EJBUtilities.getEJB("", GreeterHome.class));
	}
}
