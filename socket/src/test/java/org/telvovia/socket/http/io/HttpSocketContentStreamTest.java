/*
 * Checks the HTTP body streams: the writer frames data as chunks, and the reader stops at the zero
 * chunk, at a content length, or at end of stream. Bytes after the body stay in the source.
 */
package org.telvovia.socket.http.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;

import org.junit.Test;
import org.telvovia.commons.util.StreamUtil;

public class HttpSocketContentStreamTest {

	@Test
	public void chunkedBodyRoundTrips() throws Exception {
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		HttpSocketContentOutputStream out = new HttpSocketContentOutputStream(wire, true, 4);
		out.write("0123456789".getBytes());
		out.write('!');
		out.writeEOC();
		// Each write becomes its own chunk with a hex size line, so 10 bytes give "a". writeEOC
		// adds the zero chunk and an empty line.
		assertEquals("a\r\n0123456789\r\n1\r\n!\r\n0\r\n\r\n", wire.toString());

		wire.write("next".getBytes());
		ByteArrayInputStream source = new ByteArrayInputStream(wire.toByteArray());
		// A chunked body is given -1 as its length, and getTotalSize counts the 11 decoded bytes,
		// not the framing.
		HttpSocketContentInputStream in = new HttpSocketContentInputStream(source, true, -1, 3);
		assertEquals("0123456789!", new String(StreamUtil.reads(in, 100)));
		assertEquals(11, in.getTotalSize());
		// The body ends at the zero chunk; what follows stays in the source.
		assertEquals("next", new String(StreamUtil.reads(source, 100)));
	}

	@Test
	public void contentLengthBodyStopsAtLength() throws Exception {
		ByteArrayInputStream source = new ByteArrayInputStream("hello, rest".getBytes());
		// With chunking off, the length 5 limits the body to "hello".
		HttpSocketContentInputStream in = new HttpSocketContentInputStream(source, false, 5, 2);
		assertEquals("hello", new String(StreamUtil.reads(in, 100)));
		assertEquals(", rest", new String(StreamUtil.reads(source, 100)));
		// A buffer size of zero still reads the body.
		in = new HttpSocketContentInputStream(new ByteArrayInputStream("hello".getBytes()), false, 5, 0);
		assertEquals("hello", new String(StreamUtil.reads(in, 100)));
	}

	@Test
	public void bodyWithoutLengthRunsToEndOfStream() throws Exception {
		// The second part arrives after a pause, when no byte is available yet.
		SequenceInputStream source = new SequenceInputStream(new ByteArrayInputStream("hel".getBytes()),
				new ByteArrayInputStream("lo".getBytes()));
		// With neither a length nor chunking, reading goes on until the source is exhausted,
		// across both parts.
		HttpSocketContentInputStream in = new HttpSocketContentInputStream(source, false, -1);
		assertEquals("hello", new String(StreamUtil.reads(in, 100)));
	}
}
