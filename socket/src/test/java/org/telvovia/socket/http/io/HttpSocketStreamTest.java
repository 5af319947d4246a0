/*
 * Checks the HTTP head exchange over a loopback pair: a request and a response written by one
 * HttpSocketStream are read back by the other with the same start line and header lines. It also
 * checks that a request's header lookup trims values, ignores case and falls back to -1.
 */
package org.telvovia.socket.http.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.Socket;

import org.junit.Test;
import org.telvovia.socket.Loopback;
import org.telvovia.socket.http.container.HttpSocketRequest;
import org.telvovia.socket.http.container.HttpSocketResponse;

public class HttpSocketStreamTest {

	@Test
	public void writesAndReadsRequestAndResponse() throws Exception {
		try (Loopback net = new Loopback()) {
			Socket[] p = net.pair();
			HttpSocketStream client = new HttpSocketStream(p[0]);
			HttpSocketStream server = new HttpSocketStream(p[1]);

			HttpSocketRequest request = new HttpSocketRequest();
			request.setIdentifier("POST /a HTTP/1.1");
			request.addHeader("Host: localhost");
			request.addHeader("Content-Length: 2");
			client.writeRequest(request);
			client.write("hi".getBytes());
			HttpSocketRequest read = new HttpSocketRequest();
			// readRequest fills in the start line and headers and leaves the body on the stream
			// for reads.
			server.readRequest(read);
			assertEquals("POST /a HTTP/1.1", read.getIdentifier());
			assertArrayEquals(request.getHeaderStrings(), read.getHeaderStrings());
			// The body length comes from the Content-Length header, looked up here in lower case.
			assertEquals("hi", new String(server.reads(read.getHeader("content-length").getValueOfInteger())));

			HttpSocketResponse response = new HttpSocketResponse();
			response.setIdentifier("HTTP/1.1 200 OK");
			response.addHeader("Content-Type: text/plain");
			response.addHeader("Connection: close");
			server.writeResponse(response);
			HttpSocketResponse back = new HttpSocketResponse();
			client.readResponse(back);
			assertEquals("HTTP/1.1 200 OK", back.getIdentifier());
			assertArrayEquals(response.getHeaderStrings(), back.getHeaderStrings());
		}
	}

	@Test
	public void requestHeaderLookup() {
		HttpSocketRequest request = new HttpSocketRequest();
		// getHeader trims the extra spaces around this value.
		request.addHeader("Transfer-Encoding:  chunked ");
		request.addHeader("Content-Length: many");
		assertEquals("chunked", request.getHeader("TRANSFER-ENCODING").getHeaderString());
		// A non-numeric value and a missing header both give -1.
		assertEquals(-1, request.getHeader("Content-Length").getValueOfInteger());
		assertEquals(-1, request.getHeader("X-Absent").getValueOfInteger());
	}
}
