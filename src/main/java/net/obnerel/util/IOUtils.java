package net.obnerel.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    /** Reads into the specified buffer, or the max buffer size as specified by
     * the buffer length, whichever is less. This doesn't throw an exceeded
     * buffer exception.
     *
     * @param is An inputstream to read data from
     * @param buf A buffer to read the data into
     * @return The actual number of bytes read
     */
    public static int read(InputStream is, byte buf[])
        throws IOException
    {
        // The input is wrapped in a buffer, so bytes past buf.length may be read from is and lost.
        BufferedInputStream bis = new BufferedInputStream(
            new DataInputStream(is));

        // The running total of bytes read
        int count=0;
        int toread=buf.length;

        int read=0;
        while(read != -1)
        {
            read = bis.read(buf, count, toread);
            if(read>0)
                count+=read;

            // Stops when the buffer is full, at end of stream, or on a zero-length read.
            if(read<=0 || read>=toread) break;
            toread-=read;
        }
        return count;
    }

  public static char[] ASCII(byte[] b, int offset, int length){
		char[] ch = new char[length];
		for(int i = offset; i < offset + length; i++)
		{ 
			ch[i - offset] = (char)(b[i] & 0xFF);
		}
		return ch;
	} 

}
