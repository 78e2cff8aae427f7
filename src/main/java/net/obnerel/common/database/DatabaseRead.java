/*
 * Callback pair for the callback form of executeRead: initialize binds parameters before the query
 * runs, and handle reads the still-open result set.
 */
package net.obnerel.common.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;

public interface DatabaseRead
{
    public void handle( Connection connection, CallableStatement callableStatement, ResultSet resultSet );
    public void initialize( Connection connection, CallableStatement callableStatement );
}
