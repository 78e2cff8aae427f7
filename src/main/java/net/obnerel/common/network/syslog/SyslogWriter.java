/*
 * A Writer that turns each non-blank string written to it into one syslog message for a named
 * server, using the writer's tag, facility and severity. Nothing is buffered, so flush and close
 * have no work to do, and the server name is resolved to an address again on every write.
 */
package net.obnerel.common.network.syslog;

import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;

import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.util.StringUtil;

final class SyslogWriter
    extends Writer
    implements Constants
{
    /**
     * The setters fall back to these defaults on null or blank input; the constructor assigns its
     * argument directly, with no such fallback.
     */
    private String server = Constants.DEFAULT_SERVER;
    private String tag = "SysLogger";
    private FacilityType facility = FacilityType.DEFAULT;
    /**
     * This field has no setter, so every message uses SeverityType.DEFAULT.
     */
    private SeverityType severity = SeverityType.DEFAULT;
    public SyslogWriter( String server )
    {
        this.server = server;
    }
    public final void close()
    {
    }
    public final FacilityType getFacility()
    {
        return facility;
    }
    public final String getServer()
    {
        return server;
    }
    public final String getTag()
    {
        return tag;
    }
    public final void flush()
    {
    }
    public final void setFacility( FacilityType value )
    {
        facility = value != null ? value : FacilityType.DEFAULT;
    }
    public final void setServer( String value )
    {
        server = !StringUtil.isNullOrBlank( value ) ? value : Constants.DEFAULT_SERVER;
    }
    public final void setTag( String value )
    {
        tag = !StringUtil.isNullOrBlank( value ) ?  value : "SysLogger";
    }
    public final void write( char[] buffer, int offset, int length )
            throws IOException
    {
        // Converts the slice to a string and goes through write(String), so blank slices are
        // dropped as well.
        String valueString = StringUtil.getString( buffer, offset, length );
        write( valueString );
    }
    public final void write( String value )
            throws IOException
    {
        // Null or blank text sends nothing; any other text becomes exactly one send call.
        if ( !StringUtil.isNullOrBlank( value ) )
        {
            InetAddress address = NetworkUtilities.getInetAddress( server );
            SyslogUtilities.send( address, facility, severity, value, tag );
        }
    }
}
