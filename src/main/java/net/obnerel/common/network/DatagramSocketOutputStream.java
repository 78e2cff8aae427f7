/*
 * Sends whatever a request stream holds to the address and port given at construction, passing the
 * stream and the inherited maximum packet size to Common.sendToServer; a null stream is ignored.
 */
package net.obnerel.common.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

public final class DatagramSocketOutputStream extends ServerOutputStream {

    public DatagramSocketOutputStream(InetAddress address, int port) {
    	super(address, port);
    }
    
    public final void flush(InputStream requestInputStream) throws IOException {
    	if (requestInputStream != null) {
        	java.net.InetAddress serverAddress = getAddress();
        	int serverPort = getPort();
            int maximumPacketSize = getMaximumPacketSize();
            Common.sendToServer(serverAddress, serverPort, requestInputStream, false, maximumPacketSize);
    	}
    }
    
}
