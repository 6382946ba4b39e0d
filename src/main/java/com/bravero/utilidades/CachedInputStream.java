/*
 * Wraps a forward-only InputStream so it can be read at any position: bytes are pulled from the
 * source in 512-byte blocks, kept in memory for the stream's lifetime and served from those
 * blocks. fillBufferTo is the only place that reads the source, while read and seek move a shared
 * position over the buffered blocks. Seeking backwards never re-reads the source, and seeking
 * forwards reads and keeps every block up to the target.
 */
package com.bravero.utilidades;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * CacheInputStream caches bytes from an InputStream and 
 * makes seeking on the stream faster.
 * <br/>Following code uses CachedInputStream to read an entire stream.
 * <pre>CachedInputStream cachedHttpInput = new CachedInputStream(inputStream);
 * int n;
 * byte[] buffer = new byte[4096];
 * while ( -1 != (n = cachedHttpInput.read(buffer)) )
 *      output.write(buffer, 0, n);
 * cachedHttpInput.close();
 * cachedHttpInput = null;</pre>
 */
public final class CachedInputStream extends InputStream
{
    private InputStream source;

    /**
     * Next byte to hand out; it may lie past bufferedLength, in which case the next read fills
     * blocks up to it.
     */
    private long position = 0;

    /**
     * Each element is a 512-byte array, and block n holds bytes n*512 to n*512+511, so pos >> 9
     * picks the block and pos & 0x1FF the offset inside it.
     */
    private Vector blocks = new Vector();

    /**
     * Count of bytes actually read from source; every block except the last is full.
     */
    private int bufferedLength = 0; 

    private boolean eof = false;

	private  RandomAccessFile file; 

    /**
     * Constructs a CachedInputStream.
     * @param in the source InputStream
     */
    public CachedInputStream ( InputStream in)
    {
        source = in;
    }

    /**
     * Ensure following 512-byte blocks are read from the InputStream
     * @return the new available length of stream, or the length passed in.
     */
    private long fillBufferTo (long length) throws IOException
    {
        if ( length < bufferedLength )
            return length;

        // Once the source has ended, callers get the final length, which may be shorter than they
        // asked for.
        if ( eof )
            return bufferedLength;

        //ensure buffer at least length long
        int blockCount = (int)(length >> 9) - (bufferedLength >> 9);
		// length is an exclusive end position, and the loop adds one block more than the
		// whole-block gap: with 512 bytes buffered and length 1500, blockCount is 2 - 1 = 1, so
		// two blocks are read and 1536 bytes are buffered.
		for (int i = 0; i <= blockCount; i++){
		    byte[] block = new byte[512];
		    blocks.addElement(block);
		    int len = block.length;
		    int p = 0;
		    // source.read may return fewer bytes than asked, so this loops until the block is full
		    // or the source ends; at the end the partly filled block stays in the list.
		    while (len > 0){
		        int l = source.read(block, p, len);
		        if (l == -1) {
		            eof = true;
		            break;
		        }
		        p += l;
		        len -= l;
		        bufferedLength += l;
		    }
		    if (eof) {
		        break;
		    }
		}

        return bufferedLength;
    }
    
    /**
     * Only moves the position: negative values clamp to 0, and a target past the buffered bytes is
     * filled by the next read.
     */
    public void seek ( long pos) throws IOException 
    {
    	if ( file!=null )
    	{
    		file.seek(pos);
    		return;
    	}
    	
        // just set position
        if ( pos < 0 )
            position = 0;
        else
            position = pos;
    }

    /**
     * Drops all buffered blocks and closes the source.
     */
    public void close () throws IOException
    {
    	if ( file!=null ) 
    	{
    		file.close();
    		return;
    	}
    	
        // discard buffer
        blocks.removeAllElements();
        //close the underlying source
        source.close();
    }

    /**
     * Returns the byte at position as 0..255, masking off sign extension, or -1 when the source
     * ends before it; position 700, for example, is block 1 at offset 188.
     */
    public int read () throws IOException
    {
    	if ( file!=null ) 
    	{
    		return file.read();
    	}
    	
        // read a byte at the position
        long pos = position;
        long end = fillBufferTo(position + 1);
        if ( end >= position + 1 )
        {
            byte[] block = (byte[])blocks.elementAt((int)(pos >> 9));
            int r = block[(int)(pos & 0x1FF)] & 0xFF;
            position++;
            return r;
        }
        return -1;
    }

    /**
     * Returns -1 only when no byte exists at position; a zero length returns 0 without touching
     * the source.
     */
    public int read (byte[] buffer, int offset, int length) throws IOException
    {
		if (buffer == null) {
		    throw new NullPointerException();
		}

    	if ( file!=null ) 
    	{
    		return file.read(buffer, offset, length);
    	}
    	
        // index out of bounds
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new IndexOutOfBoundsException();
        } else if (length == 0) {
            return 0;
        }
        
        // read bytes at position
        long pos = position;
        long end = fillBufferTo(position + length);

        // outside buffer, return EOF
        if ( end <= position )
            return -1;
        
        // copy bytes out
        byte[] block = (byte[])blocks.elementAt((int)(pos >> 9));
        // A call never crosses a block boundary, so it can return fewer bytes than asked even
        // mid-stream: at position 700, asking for 1000 gives min(1000, 512 - 188, end - 700) =
        // 324.
        int l = (int)Math.min(Math.min(length, 512 - (int)(pos & 0x1FF)), end - pos); // available bytes in block
        System.arraycopy(block, (int)(pos & 0x1FF), buffer, offset, l);
        position += l;
		return l;
	}
}
