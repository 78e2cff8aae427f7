/*
 * Checks that GenericConnectionFactory returns working JDBC connections from a DataSource bound in
 * JNDI under the "java:/" prefix, and throws SQLException when nothing is bound under the given
 * name. A fresh LocalNamingServer is created before each test and stopped after it, so new
 * InitialContext() has a naming service to bind to.
 */
package net.obnerel.sql;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.obnerel.common.naming.LocalNamingServer;

class GenericConnectionFactoryTest {

	private LocalNamingServer naming;

	@BeforeEach
	void start() throws Exception {
		naming = new LocalNamingServer();
	}

	@AfterEach
	void stop() throws Exception {
		naming.stop();
	}

	@Test
	void connectsThroughTheDataSourceBoundUnderJava() throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection
		// closes.
		dataSource.setURL("jdbc:h2:mem:factory;DB_CLOSE_DELAY=-1");
		dataSource.setUser("sa");
		InitialContext context = new InitialContext();
		context.bind("java:/TestDS", dataSource);
		context.close();

		Connection connection = new GenericConnectionFactory("TestDS").getConnection();
		try {
			ResultSet rows = connection.createStatement().executeQuery("select 40 + 2");
			rows.next();
			assertEquals(42, rows.getInt(1));
		} finally {
			connection.close();
		}
		assertThrows(SQLException.class, () -> new GenericConnectionFactory("MissingDS").getConnection());
	}
}
