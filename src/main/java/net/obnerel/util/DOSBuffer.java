package net.obnerel.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Fixed-width record: each field's bytes sit back to back in one array, in constructor order.
 */
public class DOSBuffer
{
    private byte buf[];
    FieldLengths flengths;

    public byte[] getBytes()
    {
        return buf;
    }

    public DOSBuffer(int recordsizes[])
    {
        flengths = new FieldLengths(recordsizes);
        int size=0;
         for(int i=0; i<recordsizes.length; i++)
               size+=recordsizes[i];
        // Size is the sum of field lengths, so {4,2,10} gives a 16-byte record.
        buf = new byte[size];
    }

    /**
     * Returns the field up to its first zero byte, decoded as UTF-8; a
     * full field has no terminator and is returned whole.
     */
    public String asString(int idx)
    {

        byte b[] = flengths.getBytes(buf, idx);
        int i;
        for(i=0; i<b.length; i++)
        {
            if(b[i]==0)
                break;
        }
        return new String(b, 0, i, StandardCharsets.UTF_8);
    }

    /**
     * The UTF-8 bytes must fit the field length: copy writes every source byte, so longer input
     * runs into the following fields. Shorter input is zero padded.
     */
    public void storeString(int dosfield, String str)
    {
        try
        {
            flengths.copy(buf, str.getBytes("UTF-8"), dosfield);
        }
        catch(UnsupportedEncodingException uee) { }
    }


    private byte[] getBytes(int idx, int size)
    {

        return flengths.getBytes(buf, idx,size);
    }

    private void copy(byte[] destbuf, byte[] srcbuf, int idx)
    {
        flengths.copy(destbuf, srcbuf, idx);
    }

    protected void copy(byte[] srcbuf, int idx)
    {

        copy(this.buf,srcbuf,idx);
    }

	/**
	 * The high byte keeps its sign and the low byte is masked, so {0x34,0x12} reads 0x1234 and
	 * {0xFF,0xFF} reads -1.
	 */
	public short toShort (int fieldnum)
	{
		// Stored little-endian: low byte first, high byte second.
		byte[] buf = getBytes(fieldnum,2); 
		short highb = (short) buf[1];
		return (short)( (highb << 8) | ( ((short) buf[0]) &  0xff ) ); 
	}

	public void storeShort (int fieldnum, short val ) {
	
		// Stored little-endian: low byte first, high byte second.
		byte[] buf = new byte[2];
		// 0x1234 is stored as {0x34,0x12}; the field needs at least two bytes.
		buf[0] = (byte) ((short) val & 0xff);
		buf[1] = (byte) (((short) val & 0xff00) >> 8) ;
		copy(this.buf, buf, fieldnum);
	}
}
