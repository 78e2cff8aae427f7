/*
 * Opens JDBC connections from a DataSource found by JNDI name, choosing the lookup prefix from the
 * initial naming factory system property. Each getConnection call with a non-null name builds the
 * full name, looks it up in a fresh InitialContext, stores the result in a static field shared by
 * all instances, then asks that DataSource for a connection.
 */
package net.obnerel.sql;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class GenericConnectionFactory implements ConnectionFactory
{
	private String database; //jndi name
	private static final Logger log = Logger.getLogger
	  (GenericConnectionFactory.class);
  private static DataSource ds = null;

	public GenericConnectionFactory(String database)
	{
		this.database = database;
	}


	public Connection getConnection() throws SQLException, NamingException
	{

		StringBuffer sb = new StringBuffer();
	  // For database "orders" the name is "java:comp/env/jdbc/orders" when isWL is true, otherwise
	  // "java:/orders".
	  if(isWL())
	    sb.append("java:comp/env/jdbc/").append(database);
	  else sb.append("java:/").append(database);
		Connection con=null;

		try
		{
			DataSource source = ds;
			if( sb.length() > 0 && database !=null)
			{
			  Context initCtx = new InitialContext();
			  source = (DataSource)initCtx.lookup(sb.toString());
			  ds = source;
			}
			con = source.getConnection();
		}
		catch (SQLException sqle)
		{
			log.fatal("****Error getting database connection:" + sqle.getMessage());
			throw sqle;
		}
		catch (NamingException ne)
		{
			log.fatal("****Error resolving JNDI Name:" + ne.getMessage());
			// Naming failures reach callers as SQLException; the cause text goes only to the log.
			throw new SQLException(
				"Error getting database connection, problem resolving JNDI name for connection pool.");
		}
		return con;
	}

	private final static boolean isWL()
  {
    String namingFactory = System.getProperty("java.naming.factory.initial");
    return namingFactory != null && namingFactory.startsWith("weblogic");
  }
}
