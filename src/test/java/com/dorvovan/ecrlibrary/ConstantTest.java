/*
 * Captures what Constant.main prints by swapping System.out for a buffer. It restores System.out
 * in finally even if main throws, and turns CRLF into LF before comparing.
 */
package com.dorvovan.ecrlibrary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ConstantTest {
    @Test
    public void mainPrintsItsTwoParses() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Constant.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("parseInt=-9109\nparseInt=-9109\n", printed.toString().replace("\r\n", "\n"));
    }
}
