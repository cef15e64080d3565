/*
 * Pins three helpers by example. Packed BCD gives two digits per byte and keeps a leading zero
 * (0x09 gives 09). Negative bytes print as two hex digits and null prints as empty. LRC XORs every
 * byte: 0x02^0x31^0x03 = 0x30.
 */
package com.dorvovan.ecrlibrary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ToolUtilsTest {
    @Test
    public void bcdBytesGiveTheirDigits() {
        assertEquals("1234", ToolUtils.bcd2AscStr(new byte[]{0x12, 0x34}));
        assertEquals("09", ToolUtils.bcd2AscStr(new byte[]{0x09}));
    }

    @Test
    public void hexStringOfNegativeBytesAndNull() {
        assertEquals("FF0A", ToolUtils.byteArray2HexString(new byte[]{(byte) 0xFF, 0x0A}));
        assertEquals("", ToolUtils.byteArray2HexString(null));
    }

    @Test
    public void lrcIsTheXorOfTheFrame() {
        assertEquals(0x30, ToolUtils.calculateLrc(new byte[]{0x02, 0x31, 0x03}));
    }
}
