/*
 * Static JDBC helpers that build connection settings from properties, open connections through
 * DriverManager or a JNDI-bound DataSource, and build pooled DataSources by reflection. They also
 * run callable statements, bind typed parameters, and close, commit or configure resources while
 * swallowing their errors. The callback forms of executeRead and executeWrite run the whole path:
 * getConnection, getStatement, the caller's initialize to bind parameters, execution and commit,
 * handle, and then closing the result set, statement and connection. getSQLException turns
 * failures on that path into SQLException, which is rethrown only after cleanup. The only static
 * state is one shared SQL Server 2000 syntax object.
 */
package net.obnerel.common.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import net.obnerel.common.BooleanUtilities;
import net.obnerel.common.CalendarUtilities;
import net.obnerel.common.PropertyUtilities;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.common.naming.NamingUtilities;
import net.obnerel.util.StringUtil;

/**
 * This utility class provides methods to access a SQL database.
 * <p>
 * This class is thread safe.
 * </p>
 * 
 */
public class DatabaseUtilities
{
    /**
     * Shared by every caller through getSqlServer2000Syntax; the syntax class declares no instance
     * fields, so one instance serves all.
     */
    private static final SQLServer2000Syntax SYNTAX_SQL_SERVER_2000 = new SQLServer2000Syntax();
    
    /**
     * Returns true only when the connection was non-null and close completed. Any Throwable from
     * close is discarded, so a null connection and a failing close both give false.
     */
    public static boolean close( Connection value )
    {
        boolean returnValue = false;

        if ( value != null )
        {
            try
            {
                value.close();
                returnValue = true;
            }
            catch ( Throwable t )
            {
            }
        }

        return returnValue;
    }

    /**
     * Same contract as the Connection overload: false for null or when close throws, with the
     * error discarded.
     */
    public static boolean close( ResultSet value )
    {
        boolean returnValue = false;

        if ( value != null )
        {
            try
            {
                value.close();
                returnValue = true;
            }
            catch ( Throwable t )
            {
            }
        }

        return returnValue;
    }

    /**
     * Close a ResultSet and Statement.
     * 
     * @param resultSet
     *            The ResultSet to close.
     * @param statement
     *            The Statement to close.
     */
    public static boolean close( ResultSet resultSet, Statement statement )
    {
        // Both closes run before their results are combined, so the statement is still closed when
        // closing the result set fails; writing the two calls inside one && would skip the second.
        boolean closedResultSet = DatabaseUtilities.close( resultSet );
        boolean closedStatament = DatabaseUtilities.close( statement );

        boolean returnValue = closedResultSet && closedStatament;

        return returnValue;
    }

    /**
     * Same contract as the other close overloads: false for null or when close throws.
     */
    public static boolean close( Statement value )
    {
        boolean returnValue = false;

        if ( value != null )
        {
            try
            {
                value.close();
                returnValue = true;
            }
            catch ( Throwable t )
            {
            }
        }

        return returnValue;
    }

    /**
     * Commits the connection is not auto-committing.
     * 
     * @param value
     *            The Connection object to commit.
     * @return Did the commit work out.
     */
    public static boolean commit( Connection value )
    {
        // Starts true, so a null connection and an auto-commit connection both count as success.
        // Only an exception from getAutoCommit or commit turns it false, while rollback returns
        // false for null.
        boolean returnValue = true;

        if ( value != null )
        {
            try
            {
                // In auto-commit mode each statement is already committed and JDBC rejects an
                // explicit commit, so the call is skipped.
                if ( !value.getAutoCommit() )
                {
                    value.commit();
                }
            }
            catch ( Throwable t )
            {
                returnValue = false;
            }
        }

        return returnValue;
    }

    /**
     * Executes the prepared query. On success the statement stays open for the result set, and
     * the caller closes both. Commits only after a successful execution. Any failure is rethrown
     * as SQLException once the statement is closed.
     */
    public static ResultSet executeRead( Connection connection, CallableStatement statement,
            boolean commit ) throws SQLException
    {
        SQLException exception = null;
        ResultSet returnValue = null;        

        try
        {
            returnValue = statement.executeQuery();
        }
        catch ( Throwable t )
        {
            // getSQLException returns an SQLException unchanged and wraps anything else, so
            // runtime errors from the driver also leave through the declared SQLException.
            exception = DatabaseUtilities.getSQLException( t );
            DatabaseUtilities.close( statement );
        }

        if ( exception != null )
        {
            throw exception;
        }

        if ( commit )
        {
            // The boolean from commit is not checked here, so a failed commit still returns the
            // result set; executeWrite throws in that case instead.
            DatabaseUtilities.commit( connection );
        }

        return returnValue;
    }
    
    /**
     * Runs a read on a fresh connection: initialize binds parameters, the query runs and commits,
     * and handle consumes the rows while everything is still open. Callbacks must not keep the
     * result set, statement or connection, because finally closes all three before this returns.
     * Any Throwable, including one thrown by either callback, is rethrown as SQLException after
     * cleanup.
     */
    public static void executeRead( DatabaseInformation databaseInformation, String sql, DatabaseRead databaseRead ) throws SQLException
    {
        SQLException exception  = null;
        Connection connection   = null;        
        CallableStatement statementForRead = null;
        ResultSet resultSet = null;
        
        try
        {
            // getConnection can return null when a JNDI name does not resolve to a DataSource;
            // getStatement then reports the null connection through ValidationUtilities.
            connection = DatabaseUtilities.getConnection( databaseInformation );
            statementForRead = DatabaseUtilities.getStatement( connection, sql );
            
            databaseRead.initialize( connection, statementForRead );
            
            // Passing true commits after the query. If execution fails, the inner call has already
            // closed the statement, and the second close in finally is absorbed by close.
            resultSet = DatabaseUtilities.executeRead( connection, statementForRead, true );
            
            databaseRead.handle( connection, statementForRead, resultSet );  
            
        }
        catch ( Throwable t )
        {
            exception = DatabaseUtilities.getSQLException( t );
        }
        finally
        {
            // Closed in reverse order of creation; each close accepts null, so this cleanup works
            // whichever step failed.
            DatabaseUtilities.close( resultSet );
            DatabaseUtilities.close( statementForRead );
            DatabaseUtilities.close( connection );
        }
        
        if ( exception != null )
        {
            throw exception;
        }
    }

    /**
     * Unlike the callable forms, this form does not wrap or catch driver errors, commits nothing
     * and closes nothing. A null statement yields null rather than an error, and the caller owns
     * both the statement and the returned result set.
     */
    public static ResultSet executeRead( Statement statement, String sql )
            throws SQLException
    {
        ValidationUtilities.validateNonEmptyString( DatabaseUtilities.class, ".executeRead", sql );
                
        java.sql.ResultSet returnValue = null;

        if ( statement != null )
        {
            returnValue = statement.executeQuery( sql );
        }

        return returnValue;
    }
    
    /**
     * Returns the update count boxed as an Integer. With closeStatement false the statement stays
     * open so a result set can still be read from it, as the callback executeWrite does. When
     * requested, the statement is closed before any exception is rethrown, and the commit runs
     * only after a successful update.
     */
    public static Integer executeWrite( Connection connection, CallableStatement statement,
            boolean closeStatement, boolean commit ) throws SQLException
    {
        SQLException exception          = null;
        Integer returnValue             = null;
        
        try
        {
            int valueInt    = statement.executeUpdate();
            returnValue     = new Integer( valueInt );
        }
        catch ( Throwable t )
        {
            exception = DatabaseUtilities.getSQLException( t );
        }
        finally
        {
            if ( closeStatement )
            {
                DatabaseUtilities.close( statement );
            }
        }
        
        if ( exception != null )
        {
            throw exception;
        }
        
        // commit swallows the original error and only returns false, so this exception carries a
        // fixed message and no cause. A null or auto-commit connection counts as committed.
        if ( commit && !DatabaseUtilities.commit( connection ) )
        {
            throw DatabaseUtilities.getSQLException( "Commit failed.", null );
        }
        
        return returnValue;
        
    }
    
    /**
     * Write counterpart of the callback executeRead. initialize binds parameters, the update runs
     * with the caller's commit flag, and then any result set the statement produced is passed to
     * handle with the update count. With commit true the commit happens before handle runs, so an
     * exception from handle is still rethrown but does not undo the write.
     */
    public static void executeWrite( DatabaseInformation databaseInformation, String sql, DatabaseWrite databaseWrite, boolean commit ) throws SQLException
    {
        SQLException exception  = null;
        Connection connection   = null;        
        CallableStatement statementForWrite = null;
        ResultSet resultSet = null;
        Integer result      = null;
        
        try
        {
            connection = DatabaseUtilities.getConnection( databaseInformation );
            statementForWrite = DatabaseUtilities.getStatement( connection, sql );
            
            databaseWrite.initialize( connection, statementForWrite );
            
            // closeStatement is false so that getResultSet below can still read from the
            // statement; the finally block closes it instead.
            result = DatabaseUtilities.executeWrite( connection, statementForWrite, false, commit );
            
            // Yields null when the statement's current result is an update count, and also when
            // the driver throws, so handle must accept a null result set.
            resultSet = DatabaseUtilities.getResultSet( statementForWrite );
                
            databaseWrite.handle( connection, statementForWrite, resultSet, result );
        }
        catch ( Throwable t )
        {
            exception = DatabaseUtilities.getSQLException( t );
        }
        finally
        {
            DatabaseUtilities.close( resultSet );
            DatabaseUtilities.close( statementForWrite );
            DatabaseUtilities.close( connection );            
        }
        
        if ( exception != null )
        {
            throw exception;
        }
    }

    /**
     * Update counterpart of the Statement form of executeRead: it returns the boxed update count,
     * or null for a null statement, and it neither commits nor closes anything.
     */
    public static Integer executeWrite( Statement statement, String sql )
            throws SQLException
    {
        ValidationUtilities.validateNonEmptyString( DatabaseUtilities.class, ".executeRead", sql );

        Integer returnValue = null;

        if ( statement != null )
        {
            int valueInt = statement.executeUpdate( sql );
            returnValue = new Integer( valueInt );
        }

        return returnValue;
    }
    
    /**
     * Loads the driver class first. It then puts the user and password into the properties passed
     * to the driver. A URL starting with "jndi" in any case is looked up as a DataSource instead
     * of going through DriverManager. A null argument or a blank URL is reported through
     * ValidationUtilities.
     */
    public static Connection getConnection( DatabaseInformation value )
            throws SQLException
    {
        Connection returnValue = null;

        String methodName = ".getConnection(DatabaseInformation)";
        String message = null;
        
        if ( value == null )
        {
            message = "DriverInformation cannot be null.";
            ValidationUtilities.throwIllegalArguementException( DatabaseUtilities.class, methodName, message );
        }
        else
        {
            String driver       = value.getDriver();
            String url          = value.getUrl();
            String username     = value.getUsername();
            String password     = value.getPassword();
            Properties properties   = value.getProperties();
            
            // Loading the driver class runs its static initializer, which is how older JDBC
            // drivers register with DriverManager; the boolean result is not checked here.
            registerDriver( driver );
            // Decides both whether "user" is added to the properties and, on the JNDI branch,
            // which DataSource getConnection overload is called.
            boolean hasUsername = !StringUtil.isNullOrBlank( username );
            
            if ( StringUtil.isNullOrBlank( url ) )
            {
                message = "String driver cannot be null or blank.";
                ValidationUtilities.throwIllegalArguementException( DatabaseUtilities.class, methodName, message );                              
            }

            // A null properties object is replaced with an empty one so the credentials can still
            // be added.
            if ( properties == null )
            {
                properties = new Properties();
            }

            // When value already holds a Properties object, these keys are written into that same
            // object, so the DatabaseInformation keeps the user and password in its properties
            // after the call.
            if ( hasUsername )
            {
                properties.setProperty( "user", username );
            }

            // A blank password is left out of the properties, but on the JNDI branch the password
            // is passed exactly as stored whenever a username is present.
            if ( !StringUtil.isNullOrBlank( password ) )
            {
                properties.setProperty( "password", password );
            }
            
            // Example: a URL beginning "JNDI" or "jndi" takes the DataSource branch, while a
            // "jdbc:" URL goes to DriverManager with the merged properties.
            boolean isJNDI = StringUtil.startsWithIgnoreCase( url, "jndi" );

            if ( !isJNDI )
            {
                returnValue = java.sql.DriverManager.getConnection( url, properties );
            }
            else
            {
                javax.sql.DataSource dataSource = DatabaseUtilities.getDataSource( url );

                // A name that does not resolve to a DataSource gives a null connection rather than
                // an exception. The extra properties are not used on this branch.
                returnValue = ( dataSource != null )?
                        ( ( hasUsername )? dataSource.getConnection( username, password ) : dataSource.getConnection() ) :
                            null;
            }            
             
        }

        return returnValue;
    }

    /**
     * Splits the driver, url, user and password keys out of the properties and connects with
     * whatever remains as driver properties.
     */
    public static Connection getConnection( Properties value )
            throws SQLException
    {        
        DatabaseInformation databaseInfo    = DatabaseUtilities.getDatabaseInformation( value );        
        Connection returnValue              = DatabaseUtilities.getConnection( databaseInfo );
        
        return returnValue;
    }
    
    /**
     * Reads settings from the named file through PropertyUtilities, passing resourceClass along,
     * and then connects as getConnection(Properties) does.
     */
    public static Connection getConnectionFromPropertiesFile( String value, Class resourceClass ) throws SQLException
    {
        DatabaseInformation databaseInformation = DatabaseUtilities.getDatabaseInformationFromPropertiesFile( value, resourceClass );
        
        Connection returnValue  = DatabaseUtilities.getConnection( databaseInformation );

        return returnValue;
    }
    
    /**
     * Copies the keys driver, password, url and user onto the result and removes each of them from
     * the properties it stores. Only the other entries reach the driver later, and the login name
     * key is "user", the same key getConnection writes. Example: driver, url, user and
     * loginTimeout in, and only loginTimeout is left in the stored properties.
     */
    public static DatabaseInformation getDatabaseInformation( Properties value )
    {
        DatabaseInformation returnValue = new DatabaseInformation();
        
        // The object returned here is the one the four keys are removed from and that the result
        // keeps as its properties.
        value   = PropertyUtilities.getProperties( value );
        
        String nameDriver       = "driver";
        String namePassword     = "password";
        String nameUrl          = "url";        
        String nameUsername     = "user";
        
        String key  = nameDriver;
        String valueString = PropertyUtilities.getPropertyAsString( value, key );        
        value.remove(key);                
        returnValue.setDriver( valueString );
        
        key = namePassword;
        valueString = PropertyUtilities.getPropertyAsString( value, key );
        value.remove(key);                
        returnValue.setPassword( valueString );
        
        key = nameUrl;
        valueString = PropertyUtilities.getPropertyAsString( value, key );
        value.remove(key);
        returnValue.setUrl( valueString );
        
        key = nameUsername;
        valueString = PropertyUtilities.getPropertyAsString( value, key );
        value.remove(key);                
        returnValue.setUsername( valueString );        
        
        returnValue.setProperties( value );
        
        return returnValue;
    }
    
    /**
     * Plain assembly with no checks. A null properties argument is allowed, because getConnection
     * uses an empty set in its place.
     */
    public static DatabaseInformation getDatabaseInformation( String driver, String url, String username, String password, Properties properties )
    {
        DatabaseInformation returnValue = new DatabaseInformation();
        
        returnValue.setDriver( driver );
        returnValue.setUrl( url );
        returnValue.setUsername( username );
        returnValue.setPassword( password );
        returnValue.setProperties( properties );
        
        return returnValue;
    }
    
    public static DatabaseInformation getDatabaseInformationFromPropertiesFile( String filename, Class resourceClass )
    {        
        Properties properties  = PropertyUtilities.getPropertiesFromFile( filename, resourceClass );

        DatabaseInformation returnValue = DatabaseUtilities.getDatabaseInformation( properties );
        
        return returnValue;
    }
    
    /**
     * Create a DataSource object.
     * 
     * @param value The DriverInformation used to create the DataSource object.
     */
    public static javax.sql.DataSource getDataSource( DatabaseInformation value )
    {
        // Returns null for a null argument. Pool sizes come from the extra properties, with
        // defaults of 2 and 4 when a key is absent, and validationQuery is optional.
        javax.sql.DataSource returnValue = null;
        
        if ( value != null )
        {
            String driver               = value.getDriver();
            String jdbcUrl              = value.getUrl();
            String username             = value.getUsername();
            String password             = value.getPassword();            
            
            int minimumConnections      = PropertyUtilities.getPropertyAsInt( value.getProperties(), "minimumConnections", 2 );
            int maximumConnections      = PropertyUtilities.getPropertyAsInt( value.getProperties(), "maximumConnections", 4 );
            
            String validationQuery      = PropertyUtilities.getPropertyAsString( value.getProperties(), "validationQuery" );
            
            returnValue = DatabaseUtilities.getDataSource( driver, jdbcUrl, username, password, minimumConnections, maximumConnections, validationQuery );
            
        }
        
        return returnValue;
    }

    /**
     * A failed lookup is swallowed, and an object bound under the name that is not a DataSource is
     * ignored, so every failure shows up as null.
     */
    public static javax.sql.DataSource getDataSource( String jndiUrl )
    {
        javax.sql.DataSource returnValue    = null;
        Object object   = null;
        
        try
        {
            object  = NamingUtilities.lookup( jndiUrl );
        }
        catch ( Throwable t )
        {
        }

        if ( object != null && object instanceof javax.sql.DataSource )
        {
            returnValue = (javax.sql.DataSource) object;
        }

        return returnValue;
    }
    
    /**
     * Create a DataSource object.
     * 
     * @param driver               The name of the JDBC driver.
     * @param jdbcUrl              The Url for the database to connect to.
     * @param username             The username to be used to connect to the database.
     * @param password             The password to be used to connect to the database.
     * @param minimumConnections   Establish at least this many connections when the DataSource is initialized.
     * @param maximumConnections   Do not create more than this many connections.
     * @param validationQuery      The query to be used to validate if the connection is till open.
     */
    public static javax.sql.DataSource getDataSource( String driver, String jdbcUrl, String username, String password,  
                                      int minimumConnections, int maximumConnections, String validationQuery )
    {
        javax.sql.DataSource returnValue = null;
        
        Collection messages         = new ArrayList();
        java.lang.reflect.Method setDriverClassName    = null;
        java.lang.reflect.Method setUrl                = null;
        java.lang.reflect.Method setUsername           = null;
        java.lang.reflect.Method setPassword           = null;
        java.lang.reflect.Method setInitialSize        = null;
        java.lang.reflect.Method setMinIdle            = null;
        java.lang.reflect.Method setMaxActive          = null;
        java.lang.reflect.Method setValidationQuery    = null;
        java.lang.reflect.Method setTestOnBorrow       = null;
        
        // Every check runs before any failure is reported, so one exception lists all the
        // problems. Example: minimumConnections 0 and maximumConnections -1 give two messages, the
        // first because 0 is below 1 and the second because -1 is below 0.
        if ( StringUtil.isNullOrBlank( driver ) )
        {
            messages.add( "String driver cannot be blank or null." );
        }
        
        if ( StringUtil.isNullOrBlank( jdbcUrl ) )
        {
            messages.add( "String jdbcUrl cannot be blank or null." );
        }
        
        if ( minimumConnections < 1 )
        {
            messages.add( "Value int minimumConnections must be greater than 1." );
        }
        
        if ( maximumConnections < minimumConnections )
        {
             messages.add( "Value int maximumConnections must be greater or equal to minimumConnections." );
        }
        
        if ( messages.size() == 0 )
        {
            // The pool class is named only as a string and reached by reflection, so commons-dbcp
            // is needed at run time but not at compile time.
            java.lang.Class valueClass      = ReflectionUtilities.getClass( "org.apache.commons.dbcp.BasicDataSource" );
            
            javax.sql.DataSource basicDataSource    = null;
            
            try
            {             
                // returnValue is assigned only after every setter has succeeded. An error from any
                // step, including a missing setter, is discarded and leaves the result null, and a
                // null instance also leads to null.
                basicDataSource    = (javax.sql.DataSource)ReflectionUtilities.getInstance( valueClass );
                
                if ( basicDataSource != null )
                {
                    // getDeclaredMethod finds only methods declared by BasicDataSource itself, not
                    // inherited ones.
                    setDriverClassName  = valueClass.getDeclaredMethod( "setDriverClassName", String.class );
                    setDriverClassName.invoke( basicDataSource, driver );

                    setUrl  = valueClass.getDeclaredMethod( "setUrl", String.class );
                    setUrl.invoke( basicDataSource, jdbcUrl );

                    setUsername  = valueClass.getDeclaredMethod( "setUsername", String.class );
                    setUsername.invoke( basicDataSource, username );

                    setPassword  = valueClass.getDeclaredMethod( "setPassword", String.class );
                    setPassword.invoke( basicDataSource, password );

                    // minimumConnections sets both the initial pool size and the minimum idle
                    // count, while maximumConnections caps active connections. With the defaults 2
                    // and 4, the pool opens 2 connections at start and allows 4 in use.
                    setInitialSize  = valueClass.getDeclaredMethod( "setInitialSize", int.class );
                    setInitialSize.invoke( basicDataSource, new Integer( minimumConnections ) );

                    setMinIdle  = valueClass.getDeclaredMethod( "setMinIdle", int.class );
                    setMinIdle.invoke( basicDataSource, new Integer( minimumConnections ) );

                    setMaxActive  = valueClass.getDeclaredMethod( "setMaxActive", int.class );
                    setMaxActive.invoke( basicDataSource, new Integer( maximumConnections ) );

                    // A blank query skips this setter, leaving that pool setting untouched.
                    if ( !StringUtil.isNullOrBlank( validationQuery ) )
                    {
                        setValidationQuery  = valueClass.getDeclaredMethod( "setValidationQuery", String.class );
                        setValidationQuery.invoke( basicDataSource, validationQuery );                    
                    }

                    // Turns on checking each connection as it is borrowed from the pool.
                    setTestOnBorrow  = valueClass.getDeclaredMethod( "setTestOnBorrow", boolean.class );
                    setTestOnBorrow.invoke( basicDataSource, BooleanUtilities.TRUE );
                }
                
                returnValue = basicDataSource;
            }          
            catch ( Throwable t )
            {
            }
        }
        else
        {
            String methodName = ".getDataSource(String,String,String,String,int,int)";
            ValidationUtilities.throwIllegalArguementException( DatabaseUtilities.class, methodName, messages );
        }
        
        return returnValue;
    }
            
    /**
     * Does nothing when the statement is null or the index is below 1, since JDBC parameter
     * indexes start at 1. A null value is bound as SQL NULL of type BIGINT rather than left unset.
     */
    public static void setParameterAsBigInteger( CallableStatement callableStatement, Long integerValue, int parameterIndex )
            throws SQLException
    {       
        if ( callableStatement != null && parameterIndex > 0 )
        {
            if ( integerValue != null )
            {
                callableStatement.setLong( parameterIndex, integerValue.longValue() );
            }
            else
            {
                callableStatement.setNull( parameterIndex, Types.BIGINT );
            }
        }
    }
    
    /**
     * Set the named parameter as a java.sql.Date data type.
     * 
     * @param callableStatement
     * @param dateTime
     * @param parameterIndex
     */
    public static void setParameterAsDateTime( CallableStatement callableStatement, 
            java.util.Date dateTime, int parameterIndex ) throws SQLException
    {       
        // Guards the same way as the other setters: a null statement or an index below 1 is
        // ignored without error.
        if ( callableStatement != null && parameterIndex > 0 )
        {
            if ( dateTime != null )
            {
                // A value in the year 1 is treated as no date and bound as SQL NULL.
                if ( CalendarUtilities.getYear( dateTime ) == 1 )
                {                    
                    dateTime    = null;
                }
                
            }
            
            java.sql.Timestamp timestamp  = DatabaseUtilities.getTimestamp( dateTime );
            // The Timestamp is used only for its millisecond value, which becomes the
            // java.sql.Date bound below. A null Timestamp means the date was missing or in year 1,
            // and SQL NULL of type DATE is bound instead.
            java.sql.Date sqlDateTime  = ( timestamp != null )? new java.sql.Date( timestamp.getTime() ) : null;
            
            if ( timestamp != null )
            {
                callableStatement.setDate( parameterIndex, sqlDateTime );
            }
            else
            {
                callableStatement.setNull( parameterIndex, Types.DATE );
            }
        }
    }
    
    /**
     * Integer form of the same pattern: null binds SQL NULL of type INTEGER.
     */
    public static void setParameterAsInteger( CallableStatement callableStatement, Integer integerValue, int parameterIndex )
            throws SQLException
    {       
        if ( callableStatement != null && parameterIndex > 0 )
        {
            if ( integerValue != null )
            {
                callableStatement.setInt( parameterIndex, integerValue.intValue() );
            }
            else
            {
                callableStatement.setNull( parameterIndex, Types.INTEGER );
            }
        }
    }
    
    /**
     * Set a named parameter as a java.sql.Timestamp data type.
     * 
     * @param callableStatement The CallableStatement object whose data type we want to set.
     * @param calendar The Calendar object from which the date is derived from.
     * @param parameterIndex The position in the named parameter's list.
     */
    public static void setParameterAsTimestamp( CallableStatement callableStatement, Calendar calendar, int parameterIndex ) throws SQLException
    {
        // CalendarUtilities turns the calendar into a Date, and the Date overload then applies the
        // year-1 and null rules.
        java.util.Date date = CalendarUtilities.getDate( calendar );
        
        DatabaseUtilities.setParameterAsTimestamp( callableStatement, date, parameterIndex );
    }
    
    /**
     * Set the named parameter as a java.sql.Timestamp data type.
     * 
     * @param callableStatement
     * @param dateTime
     * @param parameterIndex
     */
    public static void setParameterAsTimestamp( CallableStatement callableStatement, 
            java.util.Date dateTime, int parameterIndex ) throws SQLException
    {       
        // A null statement or an index below 1 is ignored without error, as in the other setters.
        if ( callableStatement != null && parameterIndex > 0 )
        {
            if ( dateTime != null )
            {
                // Same year 1 rule as setParameterAsDateTime: such a value is bound as SQL NULL.
                if ( CalendarUtilities.getYear( dateTime ) == 1 )
                {                    
                    dateTime    = null;
                }
            }
            
            // getTimestamp returns null for a null date, so a missing date and a year-1 date both
            // reach setNull.
            java.sql.Timestamp timestamp  = DatabaseUtilities.getTimestamp( dateTime );
            
            if ( timestamp != null )
            {
                callableStatement.setTimestamp( parameterIndex, timestamp );
            }
            else
            {
                callableStatement.setNull( parameterIndex, Types.TIMESTAMP );
            }
        }
    }
    
    /**
     * Set the named parameter as a java.lang.String data type.
     * 
     * @param callableStatement
     * @param string
     * @param parameterIndex
     */
    public static void setParameterAsVarchar( CallableStatement callableStatement, String string, int parameterIndex )
            throws SQLException
    {
        // A string that StringUtil.isNullOrBlank accepts is bound as SQL NULL of type VARCHAR, so
        // such a value is never stored as text; any other string is passed on unchanged.
        if ( callableStatement != null && parameterIndex > 0 )
        {
            if ( !StringUtil.isNullOrBlank( string ) )
            {
                callableStatement.setString( parameterIndex, string );
            }
            else
            {
                callableStatement.setNull( parameterIndex, Types.VARCHAR );
            }
        }
    }
    
    /**
     * Driver errors are swallowed and give null, as does a statement with no current result set,
     * so callers cannot tell the two cases apart.
     */
    public static ResultSet getResultSet( CallableStatement callableStatement )
    {
        ResultSet returnValue = null;

        try
        {
            returnValue = callableStatement.getResultSet();
        }

        catch ( Throwable t )
        {
        }

        return returnValue;
    }

    /**
     * Builds the exception without throwing it. A blank message gives an SQLException with no
     * message. A non-null cause is attached and, when DriverManager has a log writer, printed
     * there after "Cause: ".
     */
    public static SQLException getSQLException( String message, Throwable cause )
    {
        SQLException returnValue = ( !StringUtil.isNullOrBlank( message ) )? new SQLException( message ) : new SQLException();

        java.io.PrintWriter printWriter = java.sql.DriverManager.getLogWriter();

        if ( cause != null )
        {
            returnValue.initCause( cause );
        }

        if ( cause != null && printWriter != null )
        {
            printWriter.print( "Cause: " );
            cause.printStackTrace( printWriter );
        }

        return returnValue;

    }

    /**
     * Create or cast the Throwable object as a SQLException.
     * 
     * @param t The Throwable object to create or cast as a SQLException.
     */
    public static SQLException getSQLException( Throwable t )
    {        
        // null maps to null and an SQLException is returned as the same object. Anything else
        // becomes a new "Generic SQL error" with t as its cause, so a NullPointerException from a
        // callback arrives as an SQLException wrapping it.
        boolean isNull          = ( t == null );
        boolean isSQLException  = ( !isNull )? ( t instanceof SQLException ) : false;
        
        SQLException returnValue = ( isNull )? null : ( ( isSQLException )? ( (SQLException)t ) : DatabaseUtilities.getSQLException( "Generic SQL error", t ) );

        return returnValue;
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static SQLServer2000Syntax getSqlServer2000Syntax()
    {
        return DatabaseUtilities.SYNTAX_SQL_SERVER_2000;
    }
    
    /**
     * A null connection and blank SQL are collected first and reported together through
     * ValidationUtilities before prepareCall runs. The returned statement belongs to the caller,
     * who must close it.
     */
    public static CallableStatement getStatement( Connection connection, String sql ) throws SQLException
    {
        List messages   = new ArrayList();
        
        if ( connection == null )
        {
            messages.add( "Collection cannot be null or empty." );
        }
        
        if ( StringUtil.isNullOrBlank( sql ) )
        {
            messages.add( "String cannot be null or blank." );
        }
        
        if ( !messages.isEmpty() )
        {
            String methodName   = ".getStatementForRead(Connection,String)";
            ValidationUtilities.throwIllegalArguementException( DatabaseUtilities.class, methodName, messages );
        }
        
        CallableStatement returnValue   = connection.prepareCall( sql );

        return returnValue;
    }
    
    /**
     * Get a java.sql.Timestamp object from the Calendar object,
     * 
     * @param value The Calendar object used to derive the java.sql.Timestamp object from.
     */
    public static Timestamp getTimestamp( Calendar value )
    {
        // CalendarUtilities converts the calendar, and the Date overload then maps a null date to
        // a null Timestamp.
        Date date = CalendarUtilities.getDate( value );

        Timestamp returnValue = DatabaseUtilities.getTimestamp( date );
        
        return returnValue;
    }
    
    /**
     * Get a java.sql.Timestamp object from the java.util.Date object,
     * 
     * @param value The java.util.Date object used to derive the java.sql.Timestamp object from.
     */
    public static Timestamp getTimestamp( java.util.Date value )
    {
        // A null date maps to the marker -1 and then to a null Timestamp; otherwise the Timestamp
        // carries the date's milliseconds.
        long milliseconds   = ( value != null )? value.getTime() : -1l;
        Timestamp returnValue = ( milliseconds != -1l )? ( new Timestamp( milliseconds ) ) : null;
        
        return returnValue;
    }
    
    /**
     * Returns true when the connection already had the requested level or the change succeeded,
     * skipping the setter when the levels match. A null connection or any exception gives false.
     */
    public static boolean setTransactionIsolation( Connection connection, int transactionIsolation )
    {
        boolean returnValue = false;
        
        if ( connection != null )
        {
            try
            {                
                int valueInt    = connection.getTransactionIsolation();
                
                if ( valueInt != transactionIsolation )
                {
                    connection.setTransactionIsolation( transactionIsolation );
                }
                
                returnValue     = true;
            }
            catch ( Throwable t )
            {              
            }
        }
        
        return returnValue;
    }
    
    /**
     * Set the connection TransactionIsolationLevel.
     * 
     * @param connection The Connection to set the transaction isolation level on.
     * @param transactionIsolation The transaction isolation level. Null is accepted.
     */
    public static boolean setTransactionIsolation( Connection connection, Integer transactionIsolation )
    {
        // A null level is not applied and returns false without touching the connection.
        boolean returnValue = ( transactionIsolation != null )? DatabaseUtilities.setTransactionIsolation( connection, transactionIsolation.intValue() ) : false;
        
        return returnValue;
    }
    
    /**
     * Returns the loadClass result, which getConnection ignores.
     */
    public static boolean registerDriver( String driver )
    {
        boolean returnValue = ReflectionUtilities.loadClass( driver );
        
        return returnValue;
    }
    
    /**
     * Roll back the specified connection if not auto committing and return.
     * 
     * @param value The connection object in question.
     * @return Returns whether the operation was successful.
     */
    public static boolean rollback( Connection value )
    {
        // Unlike commit, a null connection returns false here. An auto-commit connection returns
        // true without a rollback call, because JDBC rejects rollback in that mode.
        boolean returnValue = false;
        
        if ( value != null )
        {
            try
            {
                if ( !value.getAutoCommit() )
                {
                    value.rollback();
                }
                
                returnValue     = true;
            }
            catch ( Throwable t )
            {
            }
        }
        
        return returnValue;
    }
    
    /**
     * Returns false for a null connection or when the driver rejects the change, discarding the
     * exception.
     */
    public static boolean setAutoCommit( Connection connection, boolean useAutoCommit )
    {
        boolean returnValue = false;
        
        if ( connection != null )
        {
            try
            {                
                connection.setAutoCommit( useAutoCommit );
                
                returnValue     = true;
            }
            catch ( Throwable t )
            {              
            }
        }
        
        return returnValue;
    }
    
    /**
     * Set the auto-commit flag on the Connection object.
     * 
     * @param connection The Connection object to have the auto-commit flag set on.
     * @param useAutoCommit The value to set the auto-commit flag to.
     * @return Returns whether the operation was successful.
     */
    public static boolean setAutoCommit( Connection connection, Boolean useAutoCommit )
    {
        // A null flag returns false and leaves the connection unchanged.
        boolean returnValue = ( useAutoCommit != null )? DatabaseUtilities.setAutoCommit( connection, ( useAutoCommit.booleanValue() ) ) : false;
        
        return returnValue;
    }
    
    /**
     * Same contract as setAutoCommit: false for a null connection or when the driver throws.
     */
    public static boolean setReadOnly( Connection connection, boolean useReadOnly )
    {
        boolean returnValue = false;
        
        if ( connection != null )
        {
            try
            {
                connection.setReadOnly( useReadOnly );
                
                returnValue     = true;
            }
            catch ( Throwable t )
            {              
            }
        }
        
        return returnValue;
    }
    
    /**
     * Set the readonly flag on the Connection object.
     * 
     * @param connection The Connection object to have the readonly flag set on.
     * @param useReadOnly The value to set the readonly flag to.
     * @return Returns whether the operation was successful.
     */
    public static boolean setReadOnly( Connection connection, Boolean useReadOnly )
    {
        // The && short-circuits, so a null flag returns false without calling setReadOnly.
        boolean returnValue = ( useReadOnly != null ) && ( DatabaseUtilities.setReadOnly( connection, useReadOnly.booleanValue() ) );
        
        return returnValue;
    }
}
