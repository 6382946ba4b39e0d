/*
 * Inflates a raw deflate stream and folds every byte that read returns into a CRC32. The Inflater
 * is built with nowrap true, so it expects no zlib header or trailer. readEntry parses a
 * GzipHeader from the underlying stream and then resets the checksum. Once end of data is seen or
 * close runs, eof makes every later read return -1.
 */
package app.gzip;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Inflates raw deflate data and keeps a CRC32 of everything read.
 */
public class CrcInflaterStream extends InflaterInputStream {

    /**
     * Once true, read returns -1 without touching the inflater or the CRC again.
     */
    protected boolean eof;

    protected CRC32 crc = new CRC32();

    public CrcInflaterStream(InputStream in) {
        this(in, 512);
    }

    public CrcInflaterStream(InputStream in, int size) {
        super(in, new Inflater(true), size);
    }

    private final void readFully(byte[] buf, int off, int len)
            throws IOException {
        for (int i = 0; i < len; ) {
            // A read may return fewer bytes than asked for, so this loops; reaching end of stream
            // before len bytes throws EOFException.
            int r = this.read(buf, off + i, len - i);
            if (r < 0) {
                throw new EOFException();
            }
            i += r;
        }
    }

    public GzipHeader readEntry() throws IOException {
        GzipHeader header = new GzipHeader();
        // The header comes from the raw stream in, not through this read, so it is not inflated;
        // the reset below drops whatever crc gathered while the header was parsed.
        GzipHeader.readHeader(header, in, crc);
        this.crc.reset();
        return header;
    }

    public final void readFully(byte[] buf) throws IOException {
        this.readFully(buf, 0, buf.length);
    }

    @Override
    public void close() throws IOException {
        super.inf.end();
        super.in.close();
        this.eof = true;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        if (this.eof) {
            return -1;
        } else {
            int result = super.read(buf, off, len);
            if (result == -1) {
                this.eof = true;
            } else {
                // Only the bytes actually returned are added; for example, off 8 with a result of
                // 40 covers buf[8..47].
                this.crc.update(buf, off, result);
            }
            return result;
        }
    }


}
