/*
 * Maps a fixed list of field widths onto one flat byte array, reading a field out as a copy and
 * writing a field in place with zero padding.
 */
package net.obnerel.util;

public class FieldLengths
{
    private int lengths[];
    private int offsets[];
    public FieldLengths(int[] lengths)
    {
        this.lengths = lengths;
        // Offsets are running sums of the widths: widths {4,2,3} give offsets {0,4,6}.
        this.offsets = new int[lengths.length];
        int size = 0;
        for(int i=0; i< lengths.length; i++)
        {
            offsets[i] = size;
            size+=lengths[i];
        }
    }

    public byte[] getBytes(byte[] buf, int idx, int size)
    {
       byte[] buf2 = new byte[size];
       int offset = offsets[idx];
       for(int i=0; i<size; i++)
           buf2[i] = buf[offset + i];
       return buf2;
    }

    public byte[] getBytes(byte[] buf, int idx)
    {
       return getBytes(buf, idx, lengths[idx]);
    }

    /**
     * Writes every source byte from the field's offset, so the source must not exceed
     * lengths[idx]; a shorter source is zero-filled up to the field's end.
     */
    public void copy(byte[] destbuf, byte[] srcbuf, int idx)
    {
        int offset = offsets[idx];
        for(int i=0; i< srcbuf.length; i++)
        {
            destbuf[offset + i] = srcbuf[i];
        }
        // if the sourcebuffer has less bytes than the allocation
        // need to 0 pad on the right
        if(srcbuf.length < lengths[idx])
        {
            int padSize = offset + lengths[idx];
            for(int j=offset+srcbuf.length; j<padSize ; j++)
                destbuf[j] =0;
        }
    }
}
