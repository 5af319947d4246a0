package org.telvovia.commons.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class StreamUtilTest {

    @Test
    public void readLineSplitsAtTheSeparatorAndKeepsAnUnterminatedLastLine() throws Exception {
        final InputStream in = new ByteArrayInputStream("one\r\ntwo\r\n\r\nabc".getBytes("US-ASCII"));
        assertEquals("one", StreamUtil.readLine(in));
        assertEquals("two", StreamUtil.readLine(in));
        assertEquals("", StreamUtil.readLine(in));
        assertEquals("abc", StreamUtil.readLine(in));
        assertEquals("", StreamUtil.readLine(in));
    }
}
