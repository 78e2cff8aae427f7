/*
 * Starts an embedded Jetty server on a free loopback port, with a JAAS configuration whose only
 * realm, "test-realm", checks credentials against a temporary users file holding alice=wonder.
 * Requests pass through LoginSecurityFilter, a servlet that logs in from code through
 * ServletUtilities.login, and a servlet that exercises the other ServletUtilities helpers. The get
 * helper reports the status, the body and the WWW-Authenticate header of each response. The JAAS
 * configuration is process-wide, so start() saves the previous one and stop() puts it back.
 */
package net.obnerel.common.network.servlet;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.Principal;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.IOUtilities;
import net.obnerel.common.security.SecurityUtilities;

class LoginSecurityFilterTest {

	/** The realm's login module: checks the name and password against a properties file of users. */
	public static class UserFileLoginModule implements LoginModule {
		/**
		 * Set in initialize(). commit() adds the verified principal to it.
		 */
		private Subject subject;
		private CallbackHandler handler;
		/**
		 * Raw map from the configuration entry. Its "users" key holds the path of the users
		 * properties file.
		 */
		private Map options;
		/**
		 * The name that passed login(). commit() turns it into the principal "user:" plus this
		 * name.
		 */
		private String name;

		public void initialize(Subject subject, CallbackHandler handler, Map sharedState, Map options) {
			this.subject = subject;
			this.handler = handler;
			this.options = options;
		}

		/**
		 * Asks the callback handler for both name and password in one call. It then reloads the
		 * users file on every attempt and compares the password with the entry for that name.
		 */
		public boolean login() throws LoginException {
			NameCallback nameCallback = new NameCallback("name");
			PasswordCallback passwordCallback = new PasswordCallback("password", false);
			try {
				handler.handle(new Callback[] { nameCallback, passwordCallback });
				Properties users = new Properties();
				try (InputStream in = new FileInputStream((String) options.get("users"))) {
					users.load(in);
				}
				String expected = users.getProperty(nameCallback.getName());
				// An unknown name gives null from getProperty, so it fails the same way as a wrong
				// password.
				if (expected == null || !expected.equals(new String(passwordCallback.getPassword()))) {
					throw new LoginException("bad credentials");
				}
			} catch (LoginException e) {
				// A LoginException is passed on as thrown. Any other failure, such as a missing
				// users file, is wrapped, so login() throws only LoginException.
				throw e;
			} catch (Exception e) {
				throw new LoginException(e.toString());
			}
			// The name is set only after the check passes, so commit() never sees an unverified
			// name.
			name = nameCallback.getName();
			return true;
		}

		public boolean commit() {
			subject.getPrincipals().add(SecurityUtilities.getPrincipal("user:" + name));
			return true;
		}

		public boolean abort() {
			return true;
		}

		public boolean logout() {
			return true;
		}
	}

	@TempDir
	File dir;

	private Server server;
	private Configuration previous;
	private String base;

	@BeforeEach
	void start() throws Exception {
		File users = new File(dir, "users.properties");
		IOUtilities.writeToFile("alice=wonder\n", IOUtilities.getFile(users.getPath()));
		final Map options = new HashMap();
		options.put("users", users.getPath());
		previous = Configuration.getConfiguration();
		Configuration.setConfiguration(new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				// Only "test-realm" gets an entry. Its one REQUIRED module receives the options
				// map holding the users file path.
				return "test-realm".equals(name) ? new AppConfigurationEntry[] { new AppConfigurationEntry(
					UserFileLoginModule.class.getName(), AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options) } : null;
			}
		});

		// Port 0 lets the system pick a free port. start() reads the port back from the connector
		// once the server runs.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		// The helpers servlet reads this back through its servlet context, which puts "test" in
		// its output.
		context.setInitParameter("site", "test");
		for (String[] user : new String[][] { { "good", "wonder" }, { "bad", "guess" } }) {
			FilterHolder filter = context.addFilter(LoginSecurityFilter.class, "/" + user[0] + "/*", EnumSet.of(DispatcherType.REQUEST));
			filter.setInitParameter("configName", "test-realm");
			filter.setInitParameter("username", "alice");
			filter.setInitParameter("password", user[1]);
			context.addServlet(new ServletHolder(new HttpServlet() {
				protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
					response.getWriter().print("user=" + request.getAttribute(Constants.USERNAME));
				}
			}), "/" + user[0] + "/echo");
		}
		context.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
				// Prints the login result and a colon, then each principal name in the session's
				// subject followed by a semicolon. With no subject, only "true:" or "false:" is
				// printed.
				boolean in = ServletUtilities.login(request, "test-realm", request.getParameter("u"), request.getParameter("p"));
				Subject subject = ServletUtilities.getSubject(request);
				StringBuffer names = new StringBuffer();
				if (subject != null) {
					for (Principal principal : subject.getPrincipals()) {
						names.append(principal.getName()).append(';');
					}
				}
				response.getWriter().print(in + ":" + names);
			}
		}), "/login");
		ServletHolder helpers = new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
				// With deny set, the servlet only sends the 401 Basic challenge for realm "Realm"
				// and returns.
				if (request.getParameter("deny") != null) {
					ServletUtilities.setErrorUnauthenticatedBasic(response, "Realm");
					return;
				}
				ServletUtilities.setAttributeForSession(request, "seen", "yes");
				// The six readings, in order, are: the GET check, the session attribute just
				// stored, the servlet init parameter, the context init parameter, the same servlet
				// parameter read through Properties, and the client address.
				response.getWriter().print(ServletUtilities.isMethodGet(request) + ","
					+ ServletUtilities.getAttributeFromSession("seen", request, String.class) + ","
					+ ServletUtilities.getInitParameterAsString("mode", this) + ","
					+ ServletUtilities.getInitParameterAsString("site", getServletContext()) + ","
					+ ServletUtilities.getInitParametersAsProperties(this).getProperty("mode") + ","
					+ ServletUtilities.getRemoteAddress(request));
			}
		});
		helpers.setInitParameter("mode", "fast");
		context.addServlet(helpers, "/helpers");
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
		Configuration.setConfiguration(previous);
	}

	private static String[] get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setReadTimeout(10000);
		int code = connection.getResponseCode();
		// For codes of 400 and above, the body is read from the error stream. That stream may be
		// null, which gives an empty body.
		InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		String body = in != null ? new String(in.readAllBytes()) : "";
		String header = connection.getHeaderField("WWW-authenticate");
		connection.disconnect();
		// The result holds the status code as text, then the body, then the WWW-Authenticate
		// header or null.
		return new String[] { "" + code, body, header };
	}

	@Test
	void filterLetsRequestsThroughOnlyAfterALogin() throws Exception {
		String[] good = get(base + "/good/echo");
		assertEquals("200", good[0]);
		assertEquals("user=alice", good[1]);
		// The /bad filter's login fails, so the request stops with 401 and never reaches the echo
		// servlet.
		assertEquals("401", get(base + "/bad/echo")[0]);
	}

	@Test
	void loginFromCodeKeepsTheSubjectInTheSession() throws Exception {
		// A good login yields two principal names in the subject: "user:alice" from the module's
		// commit, and "alice".
		assertEquals("true:user:alice;alice;", get(base + "/login?u=alice&p=wonder")[1]);
		assertEquals("false:", get(base + "/login?u=alice&p=nope")[1]);
		// An empty username fails like a wrong password and leaves no subject to list.
		assertEquals("false:", get(base + "/login?u=&p=wonder")[1]);
	}

	@Test
	void helpersReadRequestSessionAndInitParameters() throws Exception {
		assertEquals("true,yes,fast,test,fast,127.0.0.1", get(base + "/helpers")[1]);
		String[] denied = get(base + "/helpers?deny=1");
		assertEquals("401", denied[0]);
		assertEquals("Basic realm=\"Realm\"", denied[2]);

		// Parsing works on the URL text alone; no request is made to host h.
		Properties parameters = ServletUtilities.getParametersFromURL("http://h/app/form?a=1&b=two");
		assertEquals("1", parameters.getProperty("a"));
		assertEquals("two", parameters.getProperty("b"));
		assertEquals("http://h/app/form", ServletUtilities.getFormActionURL("http://h/app/form?a=1"));
		// The post string is JavaScript that sets each parameter and posts to the URL without its
		// query. The single quote in o'neil is escaped as \'.
		String post = ServletUtilities.getPostString("http://h/app/form?user=o'neil");
		assertTrue(post.startsWith("javascript: "), post);
		assertTrue(post.contains("='o\\'neil';"), post);
		assertTrue(post.contains("post( 'http://h/app/form'"), post);
	}
}
