/*
 * Tests a stream that replaces matching text on its way to a target stream, including matches that
 * are split across writes and matches found by a regular expression.
 */
package org.telvovia.commons.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ReplacableOutputStreamTest {

    @Test
    public void replacesAMatchSplitAcrossTwoWrites() throws Exception {
        final ByteArrayOutputStream target = new ByteArrayOutputStream();
        final ReplacableOutputStream out = new ReplacableOutputStream(target, "world", "there");
        // The "wo" at the end of this write must be held back until the next write completes
        // "world"; close then writes whatever is still held.
        out.write("hello wo".getBytes());
        out.write("rld, world!".getBytes());
        out.close();
        assertEquals("hello there, there!", target.toString());
    }

    @Test
    public void regularExpressionMatchesAFullWindowAndFlushWritesTheTail() throws Exception {
        final ByteArrayOutputStream target = new ByteArrayOutputStream();
        // Here the pattern is a regular expression over a three-byte window: "123" fills it and
        // becomes "#", while the trailing "12" never makes three digits and flush writes it
        // unchanged.
        final ReplacableOutputStream out = new ReplacableOutputStream(target, "[0-9]{3}", "#", true, 3);
        out.write("a123b12".getBytes());
        out.flush();
        assertEquals("a#b12", target.toString());
    }
}
