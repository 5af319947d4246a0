package org.telvovia.socket.http.io;

import java.io.IOException;
import java.net.Socket;

import org.telvovia.socket.core.io.SocketStream;
import org.telvovia.socket.http.container.HttpSocketRequest;
import org.telvovia.socket.http.container.HttpSocketResponse;

/**
 * Adds HTTP header-block reading and writing to a socket stream; bodies are handled separately.
 */
public class HttpSocketStream extends SocketStream {
	public HttpSocketStream(Socket socket) throws IOException {
		super(socket);
	}

	public HttpSocketStream(Socket socket, String match, String replace) throws IOException {
		super(socket, match, replace);
	}

	/**
	 * Read HTTP request from <code>input</code>, read includes headers, body is not read.
	 *
	 * @param request
	 *            The request to store.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void readRequest(HttpSocketRequest request) throws IOException {
		// The first line is the request line; the headers that follow end at the first empty line.
		request.setIdentifier(readLine());
		while (true) {
			String header = readLine();
			// An empty line ends the header block; the body, if any, stays unread.
			if (header.length() == 0) {
				return;
			}
			request.addHeader(header);
		}
	}

	/**
	 * Read HTTP response from <code>input</code>, read includes headers, body is not read.
	 *
	 * @param response
	 *            The response to store.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void readResponse(HttpSocketResponse response) throws IOException {
		response.setIdentifier(readLine());
		while (true) {
			String header = readLine();
			if (header.length() == 0) {
				return;
			}
			response.addHeader(header);
		}
	}

	/**
	 * Write <code>request</code> to <code>output</code>.
	 *
	 * @param request
	 *            The request to write.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void writeRequest(HttpSocketRequest request) throws IOException {
		// The order is start line, then headers, then the separator line, which matches how
		// readRequest parses it.
		writeLine(request.getIdentifier());
		String[] headerStrings = request.getHeaderStrings();
		for (int i = 0; i <= headerStrings.length - 1; i++) {
			writeLine(headerStrings[i]);
		}
		writeSeparate();
	}

	/**
	 * Write <code>response</code> to <code>output</code>.
	 *
	 * @param response
	 *            The response to write.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void writeResponse(HttpSocketResponse response) throws IOException {
		// Written in the same order that readResponse expects: start line, headers, then a blank
		// line.
		writeLine(response.getIdentifier());
		String[] headerStrings = response.getHeaderStrings();
		for (int i = 0; i <= headerStrings.length - 1; i++) {
			writeLine(headerStrings[i]);
		}
		writeSeparate();
	}
}
