package net.obnerel.common.network;

/**
 * Defines the contract for a class that handles requests by clients
 * connecting to a specified <code>MulticastSocket</code>.
 */
public interface MulticastSocketListener {

    /**
     * Listens for requests by clients connecting to a specified
     * <code>MulticastSocket</code>.
     * 
     * @param properties any properties that might be needed to process the request.
     * @param clientDatagramPacket the client <code>DatagramPacket</code>.
     * @param receivingSocket the server <code>MulticastSocket</code>.
     * @param byteArrayOfBytes an array of <code>byte<code>'s that was read
     * from the <code>MulticastSocket</code>.
     * @param numberOfBytesRead the number of bytes that were read from the
     * {@link java.net.DatagramPacket} by the MulticastSocket.
    */
    public abstract void handle(java.util.Properties properties, java.net.DatagramPacket clientDatagramPacket, java.net.MulticastSocket receivingSocket, byte[] byteArrayOfBytes, int numberOfBytesRead);
   
}
