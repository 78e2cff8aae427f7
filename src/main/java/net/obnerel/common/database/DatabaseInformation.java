/*
 * Plain holder for the settings that DatabaseUtilities turns into a connection or a pooled
 * DataSource: the driver class name, URL, user name, password and extra driver properties.
 */
package net.obnerel.common.database;

import java.util.Properties;

public final class DatabaseInformation
{
    private String      driver;
    private String      password;
    /**
     * Starts as an empty Properties object, but setProperties accepts null. getConnection uses an
     * empty set in place of null, and it writes the user and password keys into a non-null set
     * held here.
     */
    private Properties  properties;
    private String      url;
    private String      username;

    {
        driver      = null;
        url         = null;
        username    = null;
        password    = null;
        properties  = new Properties();
    }

    public final String getDriver()
    {
        return driver;
    }

    public final String getPassword()
    {
        return password;
    }

    public final Properties getProperties()
    {
        return properties;
    }

    public final String getUrl()
    {
        return url;
    }

    public final String getUsername()
    {
        return username;
    }

    public final void setDriver( String value )
    {
        driver  = value;
    }

    public final void setPassword( String value )
    {
        password    = value;
    }

    public final void setProperties( Properties properties )
    {
        this.properties = properties;
    }

    public final void setUrl( String value )
    {
        url = value;
    }

    public final void setUsername( String value )
    {
        username    = value;
    }

}
