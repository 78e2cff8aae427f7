/*
 * Tests for the database helpers, run against an in-memory H2 database in MSSQLServer mode. Before
 * each test, a uniquely named database is created with a person table and an add_up procedure. The
 * keeper connection stays open until the test ends, because H2 drops an in-memory database when
 * its last connection closes. The tests cover connecting from settings, Properties, or a
 * properties resource; reads and writes through callbacks; typed parameter binding; SQL Server
 * procedure call text; pooling; and transaction helpers.
 */
package net.obnerel.common.database;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.obnerel.common.PropertyUtilities;

public class DatabaseUtilitiesTest {

	private static final String DRIVER = "org.h2.Driver";

	@TempDir
	File dir;

	private String url;
	private Connection keeper;

	/** A stored procedure for the SQL Server call text: the sum of two numbers. */
	public static int addUp(int a, int b) {
		// Registered in H2 under the alias add_up.
		return a + b;
	}

	@BeforeEach
	void createDatabase() throws Exception {
		// The nanoTime suffix gives each test its own database.
		url = "jdbc:h2:mem:" + System.nanoTime() + ";MODE=MSSQLServer";
		keeper = java.sql.DriverManager.getConnection(url, "sa", "");
		keeper.createStatement().execute("create table person (id int primary key, name varchar(20), born timestamp)");
		keeper.createStatement().execute("insert into person values (1, 'Ann', null), (2, 'Bo', null)");
		keeper.createStatement().execute("create alias add_up for \"" + DatabaseUtilitiesTest.class.getName() + ".addUp\"");
	}

	@AfterEach
	void dropDatabase() throws Exception {
		keeper.close();
	}

	private DatabaseInformation information() {
		return DatabaseUtilities.getDatabaseInformation(DRIVER, url, "sa", "", null);
	}

	@Test
	void connectsFromSettingsOrAPropertiesFile() throws Exception {
		Connection connection = DatabaseUtilities.getConnection(information());
		assertFalse(connection.isClosed());
		DatabaseUtilities.close(connection);
		assertTrue(connection.isClosed());

		// The properties text has no password key, and IFEXISTS is not one of the connection keys,
		// so it is kept in the extra properties.
		Properties properties = PropertyUtilities.getPropertiesFromString("driver=" + DRIVER + "\nurl=" + url + "\nuser=sa\nIFEXISTS=TRUE");
		DatabaseInformation parsed = DatabaseUtilities.getDatabaseInformation(properties);
		assertEquals("sa", parsed.getUsername());
		assertEquals("TRUE", parsed.getProperties().getProperty("IFEXISTS"));
		DatabaseUtilities.close(DatabaseUtilities.getConnection(properties));

		File file = new File(dir, "db.properties");
		try (FileWriter writer = new FileWriter(file)) {
			writer.write("driver=" + DRIVER + "\nurl=" + url + "\nuser=sa\n");
		}
		URL classes = PropertyUtilities.class.getProtectionDomain().getCodeSource().getLocation();
		// Parent is the platform loader, so this loader sees only the temp dir and the library's
		// classes; the properties resource is then looked up next to resourceClass.
		URLClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL(), classes }, ClassLoader.getPlatformClassLoader());
		try {
			Class resourceClass = loader.loadClass(DatabaseInformation.class.getName());
			assertEquals(url, DatabaseUtilities.getDatabaseInformationFromPropertiesFile("db.properties", resourceClass).getUrl());
			DatabaseUtilities.close(DatabaseUtilities.getConnectionFromPropertiesFile("db.properties", resourceClass));
		} finally {
			loader.close();
		}
	}

	@Test
	void runsAQueryAndReadsRowsThenAnUpdate() throws Exception {
		final List names = new ArrayList();
		DatabaseUtilities.executeRead(information(), "select name from person where id > ? order by id", new DatabaseRead() {
			public void initialize(Connection connection, CallableStatement statement) {
				try {
					// JDBC parameter indices start at 1.
					DatabaseUtilities.setParameterAsInteger(statement, new Integer(0), 1);
				} catch (SQLException e) {
					throw new IllegalStateException(e);
				}
			}

			public void handle(Connection connection, CallableStatement statement, ResultSet resultSet) {
				try {
					while (resultSet.next()) {
						names.add(resultSet.getString(1));
					}
				} catch (SQLException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		assertEquals(List.of("Ann", "Bo"), names);

		Connection connection = DatabaseUtilities.getConnection(information());
		CallableStatement statement = DatabaseUtilities.getStatement(connection, "select count(*) from person");
		ResultSet rows = DatabaseUtilities.executeRead(connection, statement, false);
		assertTrue(rows.next());
		assertEquals(2, rows.getInt(1));
		// Direct reads leave the caller to close the rows, the statement and the connection.
		DatabaseUtilities.close(rows, statement);
		DatabaseUtilities.close(connection);

		final Integer[] updated = new Integer[1];
		DatabaseUtilities.executeWrite(information(), "update person set name = ? where id = 2", new DatabaseWrite() {
			public void initialize(Connection connection, CallableStatement statement) {
				try {
					DatabaseUtilities.setParameterAsVarchar(statement, "Cy", 1);
				} catch (SQLException e) {
					throw new IllegalStateException(e);
				}
			}

			public void handle(Connection connection, CallableStatement statement, ResultSet resultSet, Integer result) {
				// result is the update count: one row changed.
				updated[0] = result;
			}
		}, true);
		assertEquals(new Integer(1), updated[0]);
		// The change is read back on a separate connection, so the update must already be
		// committed.
		ResultSet check = keeper.createStatement().executeQuery("select name from person where id = 2");
		check.next();
		assertEquals("Cy", check.getString(1));

		// A failing statement surfaces as an SQLException from executeRead.
		SQLException failure = assertThrows(SQLException.class, () -> DatabaseUtilities.executeRead(information(), "select * from missing_table", new DatabaseRead() {
			public void initialize(Connection connection, CallableStatement statement) { }
			public void handle(Connection connection, CallableStatement statement, ResultSet resultSet) { }
		}));
		assertNotNull(failure.getMessage());
	}

	@Test
	void bindsTypedParametersAndYearOneAsNull() throws Exception {
		CallableStatement statement = keeper.prepareCall("update person set born = ? where id = ?");
		Calendar born = new GregorianCalendar(1999, Calendar.MAY, 4, 10, 30, 0);
		DatabaseUtilities.setParameterAsTimestamp(statement, born, 1);
		// The BigInteger binding takes a Long value.
		DatabaseUtilities.setParameterAsBigInteger(statement, new Long(1), 2);
		statement.executeUpdate();
		// A calendar in year one binds as SQL NULL, as the null timestamp read at 723 shows.
		Calendar yearOne = new GregorianCalendar(1, Calendar.JANUARY, 1);
		DatabaseUtilities.setParameterAsTimestamp(statement, yearOne, 1);
		DatabaseUtilities.setParameterAsInteger(statement, new Integer(2), 2);
		statement.executeUpdate();
		ResultSet rows = keeper.createStatement().executeQuery("select born from person order by id");
		rows.next();
		assertEquals(born.getTimeInMillis(), rows.getTimestamp(1).getTime());
		rows.next();
		assertNull(rows.getTimestamp(1));

		CallableStatement dated = keeper.prepareCall("update person set born = ? where id = 1");
		// The Date-based binding also maps year one to NULL.
		DatabaseUtilities.setParameterAsDateTime(dated, yearOne.getTime(), 1);
		dated.executeUpdate();
		ResultSet again = keeper.createStatement().executeQuery("select born from person where id = 1");
		again.next();
		assertNull(again.getTimestamp(1));
	}

	@Test
	void sqlServerProcedureCallTextRuns() throws Exception {
		// Database and procedure names are bracketed, with one "?" per parameter; a null database
		// gives the bare name, zero parameters give no placeholders, and an empty name gives null.
		assertEquals("exec [db].[p] ?, ?, ?", DatabaseUtilities.getSqlServer2000Syntax().getExecuteProcedure("db", "p", 3));
		assertEquals("exec p", DatabaseUtilities.getSqlServer2000Syntax().getExecuteProcedure(null, "p", 0));
		assertNull(DatabaseUtilities.getSqlServer2000Syntax().getExecuteProcedure("db", "", 1));
		// The generated text runs against H2: add_up(2, 3) returns 5.
		CallableStatement call = keeper.prepareCall(DatabaseUtilities.getSqlServer2000Syntax().getExecuteProcedure(null, "add_up", 2));
		call.setInt(1, 2);
		call.setInt(2, 3);
		ResultSet result = call.executeQuery();
		result.next();
		assertEquals(5, result.getInt(1));
	}

	@Test
	void poolsConnections() throws Exception {
		// The counts 1 and 2 must not be in decreasing order: 3 then 2 is rejected below. "select
		// 1" is passed as the check query.
		DataSource pool = DatabaseUtilities.getDataSource(DRIVER, url, "sa", "", 1, 2, "select 1");
		Connection connection = pool.getConnection();
		ResultSet rows = connection.createStatement().executeQuery("select count(*) from person");
		rows.next();
		assertEquals(2, rows.getInt(1));
		connection.close();
		// DataSource declares no close method, so the pool is closed reflectively.
		pool.getClass().getMethod("close").invoke(pool);
		assertThrows(IllegalArgumentException.class, () -> DatabaseUtilities.getDataSource(DRIVER, url, "sa", "", 3, 2, null));
	}

	@Test
	void transactionHelpersCommitRollBackAndSetModes() throws Exception {
		Connection connection = DatabaseUtilities.getConnection(information());
		assertTrue(DatabaseUtilities.setAutoCommit(connection, false));
		connection.createStatement().executeUpdate("insert into person values (3, 'Di', null)");
		// Row 3 is rolled back and row 4 committed, so only id 4 remains above 2 at 770.
		assertTrue(DatabaseUtilities.rollback(connection));
		connection.createStatement().executeUpdate("insert into person values (4, 'Ed', null)");
		assertTrue(DatabaseUtilities.commit(connection));
		assertTrue(DatabaseUtilities.setTransactionIsolation(connection, Connection.TRANSACTION_SERIALIZABLE));
		assertEquals(Connection.TRANSACTION_SERIALIZABLE, connection.getTransactionIsolation());
		assertTrue(DatabaseUtilities.setReadOnly(connection, Boolean.TRUE));
		assertTrue(DatabaseUtilities.close(connection));
		ResultSet rows = keeper.createStatement().executeQuery("select id from person where id > 2");
		rows.next();
		assertEquals(4, rows.getInt(1));
		assertFalse(rows.next());
		// On a closed connection the helper returns false instead of throwing.
		assertFalse(DatabaseUtilities.setAutoCommit(connection, true));
	}
}
