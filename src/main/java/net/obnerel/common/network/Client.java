/*
 * Holds the address and port a network client connects to, plus its packet size and error stream.
 * The constructor sets address and port through private setters, so neither can change after
 * construction. Packet size and error output can be changed later, and each falls back to a
 * default when given bad input.
 */
package net.obnerel.common.network;

import java.io.OutputStream;
import java.net.InetAddress;

import net.obnerel.common.ValidationUtilities;

/**
 * A network client holding the address and port to connect to, the packet
 * size and the stream to which errors are written.
 */
public class Client implements Constants
{
    private OutputStream errorOutput = System.err;
    private InetAddress address = null;
    /**
     * The constructor's setPort call always overwrites this 80.
     */
    private int port = 80;
    private int packetSize = DEFAULT_PACKET_SIZE;

    public Client( InetAddress address, int port )
    {
        setAddress( address );
        setPort( port );
    }

    public final InetAddress getAddress() { return address; }
    protected final OutputStream getErrorOutput() { return errorOutput; }
    public final int getPacketSize() { return packetSize; }
    public final int getPort() { return port; }
    /**
     * A null address is replaced by NetworkUtilities.getInetAddress().
     */
    private final void setAddress( InetAddress value ) { address =  value != null ? value : NetworkUtilities.getInetAddress(); }
    public final void setErrorOutput( OutputStream value ) { errorOutput = value != null ? value : System.err; }
    /**
     * Zero or negative sizes fall back to DEFAULT_PACKET_SIZE, so setPacketSize(0) keeps the
     * default.
     */
    public final void setPacketSize( int value ) { packetSize =  value > 0 ? value : DEFAULT_PACKET_SIZE; }
    private final void setPort( int value )
    {
        String methodName = " setPort(int)";

        // The port is assigned only if this validation returns normally.
        ValidationUtilities.validatePort( getClass(), methodName, value );

        // Set the value
        port = value;
    }

}
