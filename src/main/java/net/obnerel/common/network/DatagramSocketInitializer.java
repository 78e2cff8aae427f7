package net.obnerel.common.network;

import java.net.DatagramSocket;

/**
 * Defines the contract for a class that performs additional methods on
 * some extension of a <code>DatagramSocket</code> once instantiated.
 */
public interface DatagramSocketInitializer {
	
    /**
     * Returns a <code>DatagramSocket</code> using the specified
     * {@link java.net.InetAddress}, port number, and OuputStream to write
     * erros to, instantiated <code>DatagramSocket</code>. However, additional
     * initialization methods, such as <code>setEnableBoradcast(boolean)</code>
     * can be performed in the <code>initalize(DatagramSocket)</code> method.
     * 
     * @param address the <code>InetAddress</code> to bind to.
     * @param port the port number to bind to.
     * @param errorOutput the <code>OutputStream</code> where errors should be written to.
     * @param maximumPacketSize the maximum packet size.
     * @return a DatagramSocket using the specified address, port, 
     * and writing to the error OutputStream.
    */
    public DatagramSocket getDatagramSocket(java.net.InetAddress address, int port, java.io.OutputStream errorOutput, int maximumPacketSize);

    /**
     * Performs additional initialization on the specified
     * <code>DatagramSocket</code>.
     * 
     * @param initializeDatagramSocket the <code>DatagramSocket</code> to be initialized.
     */
    public void initialize(DatagramSocket initializeDatagramSocket);
    
}
