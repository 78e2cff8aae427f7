/*
 * Callback pair for the callback form of executeWrite: initialize binds parameters, and handle
 * receives any result set along with the update count after execution.
 */
package net.obnerel.common.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;

public interface DatabaseWrite 
{
    public void handle( Connection connection, CallableStatement callableStatement, ResultSet resultSet, Integer result );
    public void initialize( Connection connection, CallableStatement callableStatement );
}
