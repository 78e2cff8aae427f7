/*
 * Sends one text message over a fresh socket per call and returns the one-line reply. message()
 * connects, sends the expected length, reads and discards an acknowledgement line, sends the text,
 * reads the reply, then always closes the socket and drops both streams so the next call
 * reconnects.
 */
package net.obnerel.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

public class MessageClient
{

	private BufferedReader reader;
	private Socket socket;
	private Properties props;
	private int pad;
	private PrintWriter writer;

	public MessageClient(Properties props)
	{
		this.props = props;
	}

	public void setPad(int pad)
	{
		this.pad = pad;
	}
	public String message(String msg)
		throws UnknownHostException, IOException
	{
		try
		{
			if (socket == null)
				connect();
			int len = msg.length();
			// The length is a character count plus pad: "ABC" with pad 2 sends "5".
			send(String.valueOf(len + pad)); //expected length
			receive();
			send(msg);
			return receive();
		} finally
		{
			if (socket != null)
			{
				socket.close();
				socket = null;
			}
			// streams belong to the closed socket
			reader = null;
			writer = null;
		}
	}

	private void connect()
		throws UnknownHostException, IOException
	{
		String host = props.getProperty("message.host", "10.2.25.49");
		int port =
			Integer.parseInt(props.getProperty("message.port", "6463"));
		socket = new Socket(InetAddress.getByName(host), port);
		// Any read that waits longer than 15 seconds fails with a timeout exception.
		socket.setSoTimeout(1000*15); //15 seconds
	}
	private String receive() throws IOException
	{

		if (reader == null)
			reader =
				new BufferedReader(
					new InputStreamReader(socket.getInputStream()));
		return reader.readLine();
	}

	private void send(String str)
		throws java.io.IOException
	{
		if (writer == null)
			writer = new PrintWriter(socket.getOutputStream(), true);
		writer.println(str);
	}

}
