/*
 * Wraps another SSL socket factory, delegating every socket creation and cipher-suite query to it
 * and, when the timeout is positive, setting that many milliseconds as the socket's read timeout.
 * FormPoster installs it on HTTPS connections whose timeout is positive; a zero timeout leaves
 * sockets exactly as the wrapped factory made them.
 */
package net.obnerel.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * This is a SSL Factory which provide a timeout.
 */
public class MySSLSocketFactory extends SSLSocketFactory {
	
	private SSLSocketFactory socketFactory;
	private int timeout;

	public MySSLSocketFactory(SSLSocketFactory socketFactory, int timeout)
	{
		this.socketFactory =socketFactory;
		this.timeout = timeout;
	}

	public MySSLSocketFactory(SSLSocketFactory socketFactory)
	{
		this(socketFactory, 0);
	}

	/**
	 * Here the timeout goes on the given underlying socket; the returned socket is the wrapped
	 * factory's layered result.
	 */
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException
	{
		Socket realSkt = socketFactory.createSocket(socket, host, port, autoClose);
		if(timeout > 0)
			socket.setSoTimeout(timeout);
		return realSkt;
	}

	public Socket createSocket(InetAddress host, int port) throws IOException
	{
		Socket socket = socketFactory.createSocket(host, port);
		if(timeout > 0)
			socket.setSoTimeout(timeout);
		return socket;
	}

	/**
	 * Static, so it overrides nothing: returns the platform default factory, not a wrapper.
	 */
	public static SocketFactory getDefault()
	{
		return SSLSocketFactory.getDefault();
	}

	public String[] getDefaultCipherSuites() 
	{
		return socketFactory.getDefaultCipherSuites();
	}

	public String[] getSupportedCipherSuites() 
	{
		return socketFactory.getSupportedCipherSuites();
	}

	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		Socket socket = socketFactory.createSocket(host, port);
		if(timeout > 0)
			socket.setSoTimeout(timeout);
		return socket;
	}

	public Socket createSocket(String host, int port, 
			InetAddress clientHost, int clientPort)
	throws IOException, UnknownHostException {
		Socket socket =socketFactory.createSocket(host, port, clientHost, clientPort);
		if(timeout > 0)
			socket.setSoTimeout(timeout);
		return socket;
	}

	public Socket createSocket(InetAddress address, int port, 
			InetAddress clientAddress, int clientPort)
	throws IOException 
	{
		Socket socket = socketFactory.createSocket(address, port, clientAddress,clientPort);
		if(timeout > 0)
			socket.setSoTimeout(timeout);
		return socket;
	}

}
