/*
 * Builds a SQL Server exec call with ? placeholders, ready to pass to
 * DatabaseUtilities.getStatement.
 */
package net.obnerel.common.database;

import net.obnerel.common.Constants;
import net.obnerel.util.StringUtil;

public class SQLServer2000Syntax implements Constants, SQLSyntax 
{
    /**
     * Returns null for a blank procedure name. A non-blank database name bracket-qualifies both
     * names; otherwise the procedure name is used bare. For a count of 3, "?, " is requested twice
     * and a final "?" appended after one space; a count of zero or less adds no placeholders.
     */
    public final String getExecuteProcedure( String databaseName, String procedureName, int parameterCount )
    {
        String returnValue  = null;
        
        if ( !StringUtil.isNullOrBlank( procedureName ) )
        {
            String valueString  = "exec ";
            
            valueString = valueString + ( ( ( !StringUtil.isNullOrBlank( databaseName ) )? ( "[" + databaseName + "]" + "." + "[" + procedureName + "]" ) : procedureName ) );
                        
            if ( parameterCount > 0 )
            {
                String repeatString = "?, ";
                
                valueString = valueString + " " + StringUtil.getStringRepeated( repeatString, ( parameterCount - 1 ) ) + "?";                
            }
            
            returnValue = valueString;
        }        
        
        return returnValue;
    }
}
