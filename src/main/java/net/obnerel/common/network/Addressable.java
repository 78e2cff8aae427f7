package net.obnerel.common.network;

import java.net.InetAddress;

/**
 * Defines behavior for a network addressable unit. An "addressable unit" is
 * defined as an object which has both an internet address and a port at which
 * it is capable of receiving packets and from which it is capable of sending
 * packets.
 *
 * Typically skeletal implementation is pretty dull and uninteresting, and
 * involves little more than simple accessors.
 *
 * @see InetAddress
 */
public interface Addressable
{
    /**
     * Accessor to return the Internet Address of the addressable unit. A simple
     * method that provides accessor to the address of a network addressable
     * unit. The value returned by this method is to be used primarily by
     * methods that parse or otherwise manipulate network packets residing in
     * memory. For example, this value may be used to defined where in a packet
     * the sender or reveiver address for a network packet.
     *
     * See the documentation for InetAddress for discussion regarding data
     * types.
     * @return Inernet Address.
     * @see InetAddress
     */
    public InetAddress getAddress();

    /**
     * Accessor to return the Port at which the addressible unit will listen.
     * A simple method that provides accessor to the port of a network
     * addressable unit. The value returned by this method is to be used
     * primarily by methods that parse or otherwise manipulate network packets
     * residing in memory. For example, this value may be used to defined where
     * in a packet the sender or reveiver address for a network packet.
     *
     * See the documentation for InetAddress for discussion regarding data
     * types.
     * @return port at which the addressable unit will listen.
     * @see InetAddress
     */
    public int getPort();

    /**
     * Mutator to set the Internet Address of the addressable unit. A simple
     * method that provides mutater access to the address of a network
     * addressable unit.
     *
     * See the documentation for InetAddress for discussion regarding data
     * types.
     * @param value Internet Address.
     * @see InetAddress
     */
    public void setAddress( InetAddress value );

    /**
     * Mutator to set the Port at which the addressable unit will listen. A
     * simple method that provides mutator access to the port of a network
     * addressable unit.
     *
     * See the documentation for InetAddress for discussion regarding data
     * types.
     * @param value port at which the addressible unit will listen.
     * @see InetAddress
     */
    public void setPort( int value );

}
