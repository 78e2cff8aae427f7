package net.obnerel.util;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;

/**
 * Posts raw bytes to an HTTP or HTTPS URL and returns the response body.
 */
public class FormPoster {
	
  private URL url;
  private int timeout;

   static {
       // Register the SSL protocol handler and provider.
        System.setProperty("java.protocol.handler.pkgs",
			   "javax.net.ssl.internal.www.protocol");
        // Runs once per class load and changes JVM-wide settings for every URL connection.
        Security.addProvider(new Provider());
   }

	/** Contructs a FormPoster from a URL object
	 * @param url The target towards which all posted data will go
	 */
	public FormPoster(URL url) throws IllegalArgumentException
	{

		// "https" also starts with "http", so both schemes are accepted.
		if(!url.getProtocol().toLowerCase().startsWith("http"))
			 throw new IllegalArgumentException("Posting only works for http URLs");

		this.url = url;
	}
	/** Contructs a FormPoster from a string
	 * @param urlStr The string representation of the destination URL
	 * where all posted data will go
	 */
	public FormPoster(String urlStr) throws MalformedURLException
	{
		this(urlStr, 0);
	}

	/** Contructs a FormPoster from a string and read timeout
	 * @param urlStr The string representation of the destination URL
	 * where all posted data will go
	 * @param timeout The read timeout to use
	 */
	public FormPoster(String urlStr, int timeout) throws MalformedURLException
	{
		this.url = new URL(urlStr);
		// Timeout is in milliseconds; 0 leaves the socket's default read timeout.
		this.timeout = timeout;
	}
	/**
	** @return The destination for posts, this URL was set in the constructor
	*/
	public URL getURL()
	{
		return url;
	}

	/** Posts data to the specified URL
	 * @param buf The raw data u want to send
	 * @return The resulting output from the posted form
	 */
	private Object postIntern(byte[] buf)
	  throws IOException
	{
    URLConnection uc=null;
		DataOutputStream out=null;

		try {
      uc = url.openConnection();

      // The read timeout applies only to HTTPS connections; plain HTTP ignores it.
      if(timeout>0 && uc instanceof HttpsURLConnection)
      {
        HttpsURLConnection httpsConn = (HttpsURLConnection) uc;
        httpsConn.setSSLSocketFactory(
    		    new MySSLSocketFactory(
    		        httpsConn.getSSLSocketFactory(), timeout));
      }

      uc.setDoOutput(true);
      out = new DataOutputStream( uc.getOutputStream() );
      out.write(buf);
      out.flush();
      
      // With a known Content-Length exactly that many bytes are read, and the array is trimmed if
      // the stream ends early.
      if(uc.getContentLength() != -1)
      {
      	byte[] bytes = new byte [uc.getContentLength()];
	      int numread = IOUtils.read(uc.getInputStream(), bytes);
	      if(numread == uc.getContentLength()) return bytes;
	      
	      byte[] trimmed= new byte [numread];
	      System.arraycopy(bytes,0,trimmed,0,numread);
	      return trimmed;
	    }
      //read the "response" stream
  	  return StringUtil.read(uc.getInputStream());      	
    }
		finally
		{
			// Closing errors are ignored so they cannot hide the result or the original exception.
			if (out != null) try { out.close(); } catch (Exception e) { }
			if (uc != null &&  uc instanceof HttpURLConnection)
				try { ((HttpURLConnection)uc).disconnect(); }  catch (Exception e) { }
		}
	}
	
	public String post(String str)
	  throws IOException
	{
		// The request uses the platform default charset.
		Object o = postIntern(str.getBytes());
		if(o instanceof String) return (String)o;
		int count = ((byte[])o).length;
		// Each response byte becomes one char by a plain cast; no charset decoding is done.
		return new String(IOUtils.ASCII((byte[]) o,0, count));
	}
}
