/*
 * Checks that a relay between two loopback connections copies a single byte, then a line, then the
 * rest of the input stream to the output socket, so that the far end receives exactly the bytes
 * that were sent.
 */
package org.telvovia.socket.core.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;
import org.telvovia.socket.Loopback;

public class SocketRelayStreamTest {

	@Test
	public void forwardsByteLineAndWholeStream() throws Exception {
		try (Loopback net = new Loopback()) {
			Socket[] in = net.pair();
			Socket[] out = net.pair();
			byte[] body = new byte[5000];
			Arrays.fill(body, (byte) 'z');
			ByteArrayOutputStream sent = new ByteArrayOutputStream();
			sent.write("Xline\r\n".getBytes());
			sent.write(body);
			in[0].getOutputStream().write(sent.toByteArray());
			in[0].shutdownOutput();

			SocketRelayStream relay = new SocketRelayStream(in[1], out[0]);
			assertEquals('X', relay.foward());
			assertEquals("line", relay.forwardLine());
			long deadline = System.currentTimeMillis() + 5000;
			// Waits up to 5 s until all 5000 body bytes can be read, so that forwardEOS can be
			// expected to report that full count.
			while (relay.available() < body.length && System.currentTimeMillis() < deadline) {
				Thread.sleep(10);
			}
			assertEquals(body.length, relay.forwardEOS(2048));
			// End of stream is returned but not written.
			assertEquals(-1, relay.foward());
			relay.close();
			// The receiver gets every sent byte, including the first byte and the line that were
			// read on the relay's side.
			assertArrayEquals(sent.toByteArray(), Loopback.readAll(out[1]));
		}
	}
}
