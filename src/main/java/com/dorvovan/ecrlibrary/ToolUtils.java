/*
 * Static byte helpers: an XOR check byte over a buffer, and two paths that render each byte as two
 * uppercase hex digits.
 */
package com.dorvovan.ecrlibrary;

public class ToolUtils {

    static byte calculateLrc(byte[] data) {
        byte lrc = 0;
        for (byte mData : data) {
            // XOR-folds every byte, so an empty array yields 0; e.g. {0x02, 0x31} gives 0x33.
            lrc ^= mData;
        }
        return lrc;
    }

    private static String ascii2Str( byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length ; i++) {
            sb.append((char) bytes[i]);
        }

        return sb.toString();
    }

    private static byte[] bcd2Ascii(byte[] bcd) {
        byte[] result = new byte[bcd.length * 2];
        for (int i = 0; i<bcd.length; i++) {
            // The mask drops sign bits from the shift on negative bytes, so 0x9A yields '9' then
            // 'A'.
            result[i*2] = (byte) HEX[(bcd[i]>>4) & 0x0F];
            result[i*2+1] = (byte) HEX[bcd[i] & 0x0F];
        }
        return result;
    }

    public static String bcd2AscStr(byte[] bcd) {
        return ascii2Str(bcd2Ascii(bcd));
    }


    private final static char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String byteArray2HexString(final byte[] buffer) {
        // Null or empty input returns an empty string.
        if (buffer == null || buffer.length == 0)
        { return "";}
        char[] chars = new char[buffer.length * 2];

        for (int i = 0; i < buffer.length; i++) {
            chars[i * 2] = HEX[(buffer[i] & 0xF0) >> 4];
            chars[i * 2 + 1] = HEX[buffer[i] & 0x0F];
        }
        return new String(chars);
    }
}
