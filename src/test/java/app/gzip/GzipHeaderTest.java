/*
 * Checks that the definitions asset carries a gzip header whose block table lets inflation start
 * at any 512-byte block of the uncompressed text, and checks two header helpers.
 */
package app.gzip;

import static org.junit.Assert.assertEquals;

import com.bravero.utilidades.CachedInputStream;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

public class GzipHeaderTest {
    static final String DEFINITIONS = "src/main/assets/bcoddc.otfe";

    @Test
    public void everyBlockCanBeEnteredAndGivesItsPartOfTheText() throws Exception {
        byte[] whole = new GZIPInputStream(new FileInputStream(DEFINITIONS)).readAllBytes();
        CachedInputStream in = new CachedInputStream(new FileInputStream(DEFINITIONS));
        GzipHeader header = new CrcInflaterStream(in).readEntry();
        assertEquals(512, header.blockSize());
        // The table holds one entry per started block: 1300 bytes would give (1300 + 511) / 512 =
        // 3 entries.
        assertEquals((whole.length + 511) / 512, header.blockTable().length);
        for (int block = header.blockTable().length - 1; block >= 0; block--) {
            CachedInputStream again = new CachedInputStream(new FileInputStream(DEFINITIONS));
            CrcInflaterStream inflater = new CrcInflaterStream(again);
            inflater.readEntry();
            // Each block gets a fresh stream whose entry header is read first; seeking to the
            // block's table offset must then yield exactly that block's text.
            again.seek(header.blockTable()[block]);
            // The last block may be short: with 1300 bytes, block 2 holds 1300 - 1024 = 276 bytes.
            byte[] part = new byte[Math.min(512, whole.length - block * 512)];
            inflater.readFully(part);
            // ISO-8859-1 maps each byte to one char, so comparing the strings compares the bytes
            // one for one.
            assertEquals(new String(whole, block * 512, part.length, StandardCharsets.ISO_8859_1), new String(part, StandardCharsets.ISO_8859_1));
        }
    }

    @Test(expected = java.util.zip.ZipException.class)
    public void otherDataIsRefused() throws Exception {
        GzipHeader.readHeader(new GzipHeader(), new ByteArrayInputStream(new byte[] { 'P', 'K', 3, 4, 0, 0, 0, 0, 0, 0 }), new java.util.zip.CRC32());
    }

    @Test
    public void numbersAreReadUnsignedBigEndian() {
        // Reads four bytes from offset 1, skipping the 9; the leading 0xFF stays positive, giving
        // 4278190338 rather than a negative int.
        assertEquals(0xFF000102L, ByteUtils.readUInt(new byte[] { 9, (byte) 0xFF, 0, 1, 2 }, 1));
    }
}
