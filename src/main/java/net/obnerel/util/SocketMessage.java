/*
 * Makes one request-reply exchange over TCP. message connects to the host and port in Parameters
 * and writes the text as one line. It then reads everything the peer sends until the peer closes
 * the connection, and returns that as a single string. The streams and the socket are released in
 * close whatever the outcome.
 */
package net.obnerel.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketMessage {
    /**
     * Read timeout in milliseconds (15 seconds), used by the two-argument Parameters constructor.
     */
    private static final int TIMEOUT_DEFAULT = 15000;
    
    public static final class Parameters {
        String host;
        int port;
        int timeout;
        
        public Parameters(String host, int port) {
            this(host, port, TIMEOUT_DEFAULT);
        }
        
        public Parameters(String host, int port, int timeout) {
            this.host = host;
            this.port = port;
            this.timeout = timeout;
        }
    }

    public static String message(String msg, Parameters params) 
    throws UnknownHostException, IOException {
        Socket skt = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            // establish connection
            skt = new Socket(InetAddress.getByName(params.host), params.port);
            // A read that blocks longer than timeout milliseconds throws SocketTimeoutException,
            // which is an IOException. A timeout of 0 waits forever.
            skt.setSoTimeout(params.timeout);
            os = skt.getOutputStream();
            is = skt.getInputStream();
            // send message
            send(os, msg);
            // receive and return data
            return receive(is);
        }
        finally {
            close(os, is, skt);            
        }
    }
    
    private static void close(OutputStream os, InputStream is, Socket skt) 
    throws IOException {
        // close socket streams
        try {
            if (os != null) {
                os.close();
            }
        }
        catch (IOException e) {}
        try {
            if (is != null) {
                is.close();
            }
        }
        catch (IOException e) {}
        // close socket
        if (skt != null) {
            // Unlike the stream closes, an IOException from this close escapes. Because it comes
            // from the finally block in message, it replaces that method's return value or earlier
            // exception.
            skt.close();
        }        
    }

    private static String receive(InputStream is) throws IOException {
        BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
        StringBuffer sb = new StringBuffer();
        // Line terminators are dropped and the lines are joined directly, so a reply of "a\nb"
        // comes back as "ab". An immediate end of stream is an error.
        String line = rdr.readLine();
        if (line == null) {
            throw new IOException("Connection closed before any reply was received");
        }
        sb.append(line);
        while((line = rdr.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }
    
    private static void send(OutputStream os, String buf) throws IOException {
        // PrintWriter throws no exceptions, so checkError is how a write failure shows up.
        // Autoflush makes println send the line before receive starts waiting.
        PrintWriter writer = new PrintWriter(os, true);
        writer.println(buf);
        if (writer.checkError()) {
            throw new IOException("Failed to send message");
        }
     }

    public static void send(OutputStream os, byte[] buf) throws IOException {
        DataOutputStream dos = new DataOutputStream(os);
        dos.write(buf);
    }
}
