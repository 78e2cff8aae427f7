/*
 * Supplies a JDBC connection; failures surface as SQL or JNDI naming exceptions.
 */
package net.obnerel.sql;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.NamingException;

public interface ConnectionFactory
{
	public Connection getConnection() throws SQLException, NamingException;
}
