/*
 * Exercises a socket stream wrapper over a loopback pair: line and fixed-length writes and reads
 * with the default and a custom separator, what reads return once the writer has closed, and a
 * writer that replaces matching text on output.
 */
package org.telvovia.socket.core.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.Socket;

import org.junit.Test;
import org.telvovia.socket.Loopback;

public class SocketStreamTest {

	@Test
	public void writesAndReadsLinesAndFixedLengths() throws Exception {
		try (Loopback net = new Loopback()) {
			Socket[] p = net.pair();
			SocketStream writer = new SocketStream(p[0]);
			SocketStream reader = new SocketStream(p[1]);
			writer.writeLine("first");
			// The "|" separator ends this line instead of the default one, and readLine("|")
			// splits on it.
			writer.writeLine("second", "|");
			writer.write("abcdef".getBytes());
			writer.flush();
			assertEquals("first", reader.readLine());
			assertEquals("second", reader.readLine("|"));
			assertArrayEquals("abcd".getBytes(), reader.reads(4));
			writer.close();
			// ef ends the stream without a separator; reads pads a short read with zeros.
			assertEquals("ef", reader.readLine());
			assertEquals("", reader.readLine());
			assertArrayEquals(new byte[2], reader.reads(2));
		}
	}

	@Test
	public void replacesMatchAndFlushesItOnClose() throws Exception {
		try (Loopback net = new Loopback()) {
			Socket[] p = net.pair();
			SocketStream writer = new SocketStream(p[0], "foo", "bar");
			writer.writeLine("a foo, a fo");
			writer.write("o".getBytes());
			writer.close();
			// The default line end is "\r\n", so the later "o" never joins "fo" into "foo" and is
			// not replaced.
			assertEquals("a bar, a fo\r\no", new String(Loopback.readAll(p[1])));
		}
	}
}
