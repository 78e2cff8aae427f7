/*
 * Renders a byte stream as hex dump lines of 16 bytes each, appending them to a StringBuffer or a
 * Collection. readSegment fills the shared segment array and sets eof; formatSegment turns it into
 * one line and advances the line counter, so the two must alternate. dumpIntern resets eof and
 * offset at the start, but one instance cannot run two dumps at once.
 */
package net.obnerel.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HexDumper 
{
	private static final int SEG_SIZE = 16;
	private static final String SEPARATOR_STR="\n";
	private boolean eof;
	private String message;
	private int offset;
	private int[] segment = new int[SEG_SIZE];
	private String separatorStr = SEPARATOR_STR;
	
	private void dumpIntern(InputStream is, Object o) throws IOException
	{
		DataInputStream in=null;
		eof=false;
		offset=0;
		StringBuffer sb = new StringBuffer();

		try 
		{	
			in = new DataInputStream(is);
			while(!eof)
			{
				// A segment without bytes, at the end of the input, gives no line.
				if (readSegment(in) == 0) break;
				String str = formatSegment();
				if(o instanceof StringBuffer) ((StringBuffer) o).append(str);
				else ((Collection)o).add(str);
			}
		} 
		finally
		{
			try {if(in != null)in.close();}
			catch(IOException e){}
		}
	}
	
	public void dump(InputStream is, Collection cln) throws IOException
	{
		dumpIntern(is, cln);
	}
	public String dump(InputStream is) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		dumpIntern(is, sb);
		return sb.toString();
	}

	private boolean isPrintableAscii(char c)
	{
		// Anything not an ISO control character prints as itself, so 0xA0 to 0xFF show as Latin-1
		// characters, while 0x00-0x1F and 0x7F-0x9F become dots.
		return !Character.isISOControl(c);
	}
			

	private String formatSegment()
	{
		StringBuffer sb = new StringBuffer();
		int i;
		
		// The counter counts lines, so the third line shows 2*16 = 32 as "00020"; the hex bytes
		// follow with "--" between the eighth and ninth, then the characters between bars.
		sb.append(rightJustify(Integer.toHexString(offset * SEG_SIZE),5)).append("   ");
		for(i=0; i<7; i++)
			sb.append(rightJustify(Integer.toHexString(segment[i]),2)).append(" ");
		sb.append(rightJustify(Integer.toHexString(segment[i++]),2));
		sb.append("--");
		for(; i<SEG_SIZE; i++)
			sb.append(rightJustify(Integer.toHexString(segment[i]),2)).append(" ");
		sb.append(" |");
		//print int's as char
		for(i=0; i< 8; i++) 
		{
			char c = (char)segment[i];
			c = isPrintableAscii(c)? c : '.';
			sb.append(c);
		}
		for(; i< SEG_SIZE; i++) 
		{
			char c = (char)segment[i];
			c = isPrintableAscii(c)? c : '.';
			sb.append(c);
		}
		sb.append("|").append(separatorStr);
		offset++;
		return sb.toString();
	}
		
	private void printSegment()
	{
		System.out.print(formatSegment());
	}
		
	
	/**
	 * Returns how many bytes were read; on EOF the rest of the segment is zeroed, so a short last
	 * line shows "00" and dots for the missing bytes.
	 */
	private int readSegment(DataInputStream in) throws IOException
	{
		int i=0,j;
		try
		{
			for(i=0; i< SEG_SIZE; i++)
				segment[i] = in.readUnsignedByte();
		} 
		catch (EOFException e)
		{
			eof=true;
			for(j=i; i< SEG_SIZE; i++)
				segment[i] = 0;
			return j;
		}
		return SEG_SIZE;
	}

	private String rightJustify(String str, int width)
	{
		for(int i=width-str.length(); i>0; i--)
			str = "0" + str;
		return str;
	}

	public static List hex(byte[] b) throws Exception{
		HexDumper hd = new HexDumper();
		List lst = new ArrayList();
		hd.dump(new ByteArrayInputStream(b), lst);
		return lst;
		
	}
}
