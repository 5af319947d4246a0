/*
 * Runs a proxy round trip over two loopback pairs. A relay reads a POST request on the browser
 * side, writes it to the origin and forwards its body. After reverseStreamVector, it reads the
 * origin's chunked response and forwards it back. Each end then checks what arrived with its own
 * HttpSocketStream.
 */
package org.telvovia.socket.http.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.Test;
import org.telvovia.commons.util.StreamUtil;
import org.telvovia.socket.Loopback;
import org.telvovia.socket.http.container.HttpSocketRequest;
import org.telvovia.socket.http.container.HttpSocketResponse;

public class HttpSocketRelayStreamTest {

	@Test
	public void relaysRequestBodyAndChunkedResponse() throws Exception {
		try (Loopback net = new Loopback()) {
			Socket[] browser = net.pair();
			Socket[] origin = net.pair();
			OutputStream client = browser[0].getOutputStream();
			client.write("POST /form HTTP/1.1\r\nHost: origin\r\ncontent-length: 11\r\n\r\nhello=world".getBytes());

			HttpSocketRelayStream relay = new HttpSocketRelayStream(browser[1], origin[0]);
			HttpSocketRequest request = new HttpSocketRequest();
			relay.readRequest(request);
			relay.writeRequest(request);
			// The count is 11, the value of the lower-case content-length header, so the relay
			// finds that header regardless of case.
			assertEquals(11, relay.forwardRequsetContent(request, 4));

			HttpSocketStream server = new HttpSocketStream(origin[1]);
			HttpSocketRequest received = new HttpSocketRequest();
			server.readRequest(received);
			assertEquals("POST /form HTTP/1.1", received.getIdentifier());
			// The header lines reach the origin unchanged and in their original order.
			assertArrayEquals(new String[] { "Host: origin", "content-length: 11" }, received.getHeaderStrings());
			assertEquals("hello=world", new String(server.reads(11)));

			server.writeLine("HTTP/1.1 200 OK");
			server.writeLine("Transfer-Encoding: chunked");
			server.writeSeparate();
			HttpSocketContentOutputStream body = new HttpSocketContentOutputStream(server.getOutputStream(), true, 5);
			body.write("chunked reply".getBytes());
			body.writeEOC();

			// Swaps the relay's direction, so it now reads from the origin and writes to the
			// browser side.
			relay.reverseStreamVector();
			HttpSocketResponse response = new HttpSocketResponse();
			relay.readResponse(response);
			relay.writeResponse(response);
			// The count is 13, the decoded body size, although the origin split the body into
			// chunks.
			assertEquals(13, relay.forwardChunk(4));

			HttpSocketStream reader = new HttpSocketStream(browser[0]);
			HttpSocketResponse got = new HttpSocketResponse();
			reader.readResponse(got);
			assertEquals("HTTP/1.1 200 OK", got.getIdentifier());
			HttpSocketContentInputStream in = new HttpSocketContentInputStream(reader.getInputStream(), true, -1);
			assertEquals("chunked reply", new String(StreamUtil.reads(in, 100)));
		}
	}
}
