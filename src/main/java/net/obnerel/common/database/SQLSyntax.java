/*
 * Contract for building a database-specific call that executes a stored procedure.
 */
package net.obnerel.common.database;

public interface SQLSyntax 
{
    public abstract String getExecuteProcedure( String databaseName, String procedureName, int parameterCount );
}
