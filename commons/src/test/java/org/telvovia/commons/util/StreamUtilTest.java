/*
 * Checks that StreamUtil reads lines split by CRLF and that reading the whole stream does not stop
 * where available() reports nothing left.
 */
package org.telvovia.commons.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

public class StreamUtilTest {

    @Test
    public void readLineSplitsAtTheSeparatorAndKeepsAnUnterminatedLastLine() throws Exception {
        // A blank line gives "", the unterminated "abc" is still returned, and at end of stream
        // readLine gives "" rather than null.
        final InputStream in = new ByteArrayInputStream("one\r\ntwo\r\n\r\nabc".getBytes("US-ASCII"));
        assertEquals("one", StreamUtil.readLine(in));
        assertEquals("two", StreamUtil.readLine(in));
        assertEquals("", StreamUtil.readLine(in));
        assertEquals("abc", StreamUtil.readLine(in));
        assertEquals("", StreamUtil.readLine(in));
    }

    @Test
    public void getStringValueReadsPastDataThatIsNotAvailableYet() throws Exception {
        // Once the first part is read, available() is 0 until the next read moves to the second.
        final InputStream in = new SequenceInputStream(
                new ByteArrayInputStream("one\r\n".getBytes("US-ASCII")),
                new ByteArrayInputStream("two".getBytes("US-ASCII")));
        // Each line is joined with a trailing "\n", including the last one, "two", which had no
        // separator.
        assertEquals("one\ntwo\n", StreamUtil.getStringValue(in));
    }
}
