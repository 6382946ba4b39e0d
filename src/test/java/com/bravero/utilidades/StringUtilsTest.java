/*
 * Pins the two normalizers: blank input gives "", while "Casa, " is trimmed, lowercased and loses
 * its trailing comma; a trailing period goes but "%" and accents stay.
 */
package com.bravero.utilidades;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void normalizingKeepsBlankAndUndecodableText() {
        assertEquals("", StringUtils.normalizeText("  "));
        assertEquals("", StringUtils.normalizeTextStrict(" \t"));
        assertEquals("casa", StringUtils.normalizeText(" Casa, "));
        assertEquals("100%", StringUtils.normalizeText("100%"));
        assertEquals("50% algodón", StringUtils.normalizeTextStrict("50% algodón."));
    }
}
