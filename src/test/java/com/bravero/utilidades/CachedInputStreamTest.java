/*
 * Checks that CachedInputStream, reading a 100-byte source into a 4096-byte buffer, returns the
 * 100 bytes there are and then -1.
 */
package com.bravero.utilidades;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class CachedInputStreamTest {

    @Test
    public void readPastTheEndGivesOnlyTheBytesThereAre() throws Exception {
        CachedInputStream in = new CachedInputStream(new ByteArrayInputStream(new byte[100]));
        assertEquals(100, in.read(new byte[4096]));
        assertEquals(-1, in.read(new byte[4096]));
    }
}
