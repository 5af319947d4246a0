package org.telvovia.socket.http.io;

import java.io.IOException;
import java.net.Socket;

import org.telvovia.socket.core.io.SocketRelayStream;
import org.telvovia.socket.core.io.SocketStream;
import org.telvovia.socket.http.container.HttpSocketRequest;
import org.telvovia.socket.http.container.HttpSocketResponse;

/**
 * This class handles streaming between two socket or <code>SocketStream</code>. NOTE: Handling
 * compressed stream should be performed by a external class.
 */
public final class HttpSocketRelayStream extends SocketRelayStream {
	public HttpSocketRelayStream() {
	}

	public HttpSocketRelayStream(Socket source, Socket destination) throws IOException {
		super(source, destination);
	}

	public HttpSocketRelayStream(SocketStream source, SocketStream destination) {
		super(source, destination);
	}

	/**
	 * Forward chunked stream from <code>source</code> to <code>destination</code> with specified
	 * buffer size. NOTE: Not support detect chunked stream.
	 *
	 * @param bufferSize
	 *            The buffer size.
	 * @return The actual size of forwarded stream.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public int forwardChunk(int bufferSize) throws IOException {
		// Counts only chunk data bytes, not size lines or line endings, even though those are
		// forwarded too.
		int forwardedSize = 0;
		this.streaming = true;
		try {
			while (true) {
				// Size lines are forwarded unchanged, so chunk boundaries and extensions stay the
				// same on the destination.
				String chunkIdentifier = forwardLine();
				String chunkSizeBlock = (chunkIdentifier.indexOf(";") >= 0)
						? chunkIdentifier.substring(0, chunkIdentifier.indexOf(";"))
						: chunkIdentifier;
				int chunkSize = Integer.parseInt(chunkSizeBlock.trim(), 16);
				if (chunkSize < 0) {
					throw new IOException("Invalid chunk size: " + chunkSizeBlock);
				}
				forwardedSize += chunkSize;
				if (chunkSize == 0) {
					// Read footers (if exists) and terminates
					while (true) {
						String footer = forwardLine();
						if (footer.length() == 0) {
							return forwardedSize;
						}
					}
				}
				forward(chunkSize, bufferSize);
				// Forwards the line ending after each chunk's data.
				forwardLine();
			}
		} finally {
			this.streaming = false;
		}
	}

	/**
	 * Read HTTP request from <code>source</code>.
	 *
	 * @param request
	 *            The request to store data.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void readRequest(HttpSocketRequest request) throws IOException {
		// Only the start line and headers are read; the body stays in source for a later forward
		// call.
		this.streaming = true;
		try {
			request.setIdentifier(source.readLine());
			while (true) {
				String header = source.readLine();
				if (header.length() == 0) {
					return;
				}
				request.addHeader(header);
			}
		} finally {
			this.streaming = false;
		}
	}

	public void writeRequest(HttpSocketRequest request) throws IOException {
		this.streaming = true;
		try {
			destination.writeLine(request.getIdentifier());
			String[] headerStrings = request.getHeaderStrings();
			for (int i = 0; i <= headerStrings.length - 1; i++) {
				destination.writeLine(headerStrings[i]);
			}
			// The blank separator line ends the header block and must come after every header.
			destination.writeSeparate();
		} finally {
			this.streaming = false;
		}
	}

	/**
	 * Forward HTTP request from <code>source</code> to <code>destination</code>.
	 *
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void forwardRequest() throws IOException {
		// Nested calls reset streaming to false in their own finally blocks before this method
		// returns.
		this.streaming = true;
		try {
			HttpSocketRequest request = new HttpSocketRequest();
			readRequest(request);
			writeRequest(request);
		} finally {
			this.streaming = false;
		}
	}

	/**
	 * Read HTTP response from <code>source</code>.
	 *
	 * @param response
	 *            The response to store data.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void readResponse(HttpSocketResponse response) throws IOException {
		this.streaming = true;
		try {
			response.setIdentifier(source.readLine());
			while (true) {
				String header = source.readLine();
				if (header.length() == 0) {
					return;
				}
				response.addHeader(header);
			}
		} finally {
			this.streaming = false;
		}
	}

	public void writeResponse(HttpSocketResponse response) throws IOException {
		this.streaming = true;
		try {
			destination.writeLine(response.getIdentifier());
			String[] headerStrings = response.getHeaderStrings();
			for (int i = 0; i <= headerStrings.length - 1; i++) {
				destination.writeLine(headerStrings[i]);
			}
			destination.writeSeparate();
		} finally {
			this.streaming = false;
		}
	}

	/**
	 * Forward HTTP response from <code>source</code> to <code>destination</code>.
	 *
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void forwardResponse() throws IOException {
		this.streaming = true;
		try {
			HttpSocketResponse response = new HttpSocketResponse();
			readResponse(response);
			writeResponse(response);
		} finally {
			this.streaming = false;
		}
	}

	/**
	 * Forward HTTP request content from <code>source</code> to <code>destination</code> with
	 * specified buffer size.
	 *
	 * @param request
	 *            The request whose headers describe the content.
	 * @param bufferSize
	 *            The buffer size.
	 * @return The actual size of forwarded stream.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public int forwardRequsetContent(HttpSocketRequest request, int bufferSize)
			throws IOException {
		this.streaming = true;
		try {
			// Content-Length must parse; -1 is treated as "read until the source ends".
			int contentLength = request.getHeader("Content-Length").getValueOfInteger();
			int forwardedSize = 0;

			// Chunked encoding takes priority over Content-Length when both headers are present.
			if ("chunked".equalsIgnoreCase(request.getHeader("Transfer-Encoding").getHeaderString())) {
				forwardedSize = forwardChunk(bufferSize);
			} else if (contentLength == -1) {
				forwardedSize = forwardEOS(bufferSize);
			} else if (contentLength > 0) {
				forwardedSize = forward(contentLength, bufferSize);
			}
			// Zero Content-Length forwards nothing and returns 0.

			return forwardedSize;
		} finally {
			this.streaming = false;
		}
	}
}
