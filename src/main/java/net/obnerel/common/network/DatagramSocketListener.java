package net.obnerel.common.network;

/**
 * Defines the contract for a class that handles requests by clients
 * connecting to a specified <code>DatagramSocket</code>.
 */
public interface DatagramSocketListener {

    /**
     * Listens for requests by clients connecting to a specified
     * <code>DatagramSocket</code>.
     * 
     * @param properties any properties that might be needed to process the request.
     * @param clientDatagramPacket the client <code>DatagramPacket</code>.
     * @param receivingSocket the server <code>DatagramSocket</code>.
     * @param byteArrayOfBytes an array of <code>byte<code>'s that was read
     * from the <code>DatagramSocket</code>.
     * @param numberOfBytesRead the number of bytes that were read from the
     * {@link java.net.DatagramPacket} by the DatagramSocket.
    */
    public void handle(java.util.Properties properties, java.net.DatagramPacket clientDatagramPacket, java.net.DatagramSocket receivingSocket, byte[] byteArrayOfBytes, int numberOfBytesRead);
   
}
