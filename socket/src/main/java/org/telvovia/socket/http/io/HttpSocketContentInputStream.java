package org.telvovia.socket.http.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.telvovia.commons.util.StreamUtil;
import org.telvovia.socket.core.SocketGlobal;

/**
 * This class handles streaming HTTP content from <code>InputStream</code>. NOTE: Handling compressed
 * stream should be performed by a external class.
 */
public class HttpSocketContentInputStream extends InputStream {

	private InputStream stream = null;
	private boolean chunked = false;
	private long contentLength = -1;

	private ByteArrayInputStream buffer = new ByteArrayInputStream(new byte[0]);
	private int bufferSize = SocketGlobal.DEFAULT_STREAM_BUFFER_SIZE;
	private boolean eos = false;
	private long totalSize = 0;
	private long chunkRemaining = 0;

	@SuppressWarnings("unused")
	private HttpSocketContentInputStream() {
	}

	/**
	 * Create and initialize a new <code>HttpSocketContentInputStream</code> with specified stream,
	 * chunk type, content length and buffer size.
	 *
	 * @param stream
	 *            The stream.
	 * @param chunked
	 *            True for chunked stream, otherwise false.
	 * @param contentLength
	 *            The content length. If chunked stream specify <code>-1</code>.
	 * @param bufferSize
	 *            The buffer size. If buffer size less than <code>1</code> uses 1 for buffer size.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public HttpSocketContentInputStream(InputStream stream, boolean chunked, long contentLength, int bufferSize)
			throws IOException {
		this.stream = stream;
		this.chunked = chunked;
		this.contentLength = contentLength;
		// A size below 1 becomes 1, so each refill reads at least one byte.
		this.bufferSize = bufferSize < 1 ? 1 : bufferSize;
		this.eos = false;
		this.totalSize = 0;
	}

	/**
	 * Create and initialize a new <code>HttpSocketContentInputStream</code> with specified stream,
	 * chunk type and content length.
	 *
	 * @param stream
	 *            The stream.
	 * @param chunked
	 *            True for chunked stream, otherwise false.
	 * @param contentLength
	 *            The content length. If chunked stream specify <code>-1</code>.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public HttpSocketContentInputStream(InputStream stream, boolean chunked, long contentLength)
			throws IOException {
		this.stream = stream;
		this.chunked = chunked;
		this.contentLength = contentLength;
		this.bufferSize = SocketGlobal.DEFAULT_STREAM_BUFFER_SIZE;
		this.eos = false;
		this.totalSize = 0;
	}

	/**
	 * Determine whether the stream is chunked stream.
	 *
	 * @return True for chunked stream, otherwise false.
	 */
	public boolean isChunked() {
		return this.chunked;
	}

	/**
	 * Get total data size that stream has been forwarded.
	 *
	 * @return The total data size.
	 */
	public long getTotalSize() {
		return this.totalSize;
	}

	/**
	 * Refills the buffer only once it is drained, so each call moves at most one piece of content
	 * from the underlying stream. Sets eos when no more content belongs to this message.
	 */
	private void readBuffer() throws IOException {
		if (this.eos || this.buffer.available() > 0) {
			return;
		}

		if (this.chunked) {
			if (this.chunkRemaining == 0) {
				// A new chunk header is read only after the previous chunk's data and trailing
				// line have been consumed.
				this.chunkRemaining = readChunkedNextSize();

				// End of chunked stream
				if (this.chunkRemaining == 0) {
					this.eos = true;
					// Consumes the line after the zero-size chunk. Only one line is read, so
					// trailer headers are left unread in the stream.
					StreamUtil.readLine(this.stream);
					return;
				}
			}

			// Read the chunk data in pieces of at most buffer size
			int readSize = (int) Math.min(this.chunkRemaining, Math.max(this.bufferSize, 1));
			byte[] data = StreamUtil.reads(this.stream, readSize);
			this.buffer = new ByteArrayInputStream(data);
			this.totalSize += data.length;

			// An empty read inside a chunk means the underlying stream ended early, so the stream
			// stops instead of looping.
			if (data.length == 0) {
				this.eos = true;
				return;
			}

			this.chunkRemaining -= data.length;
			if (this.chunkRemaining <= 0) {
				this.chunkRemaining = 0;
				// Consumes the line ending that follows chunk data, so the next call starts at a
				// size line.
				StreamUtil.readLine(this.stream);
			}
		} else {
			// Zero-length content
			if (this.contentLength == 0) {
				this.eos = true;
				return;
			}

			if (this.contentLength > 0) {
				// Calculate data size by compare total forwarded data size and content-length
				// Avoid forward invalid data
				int readSize = (int) ((this.totalSize + this.bufferSize) > this.contentLength
						? this.contentLength - this.totalSize : this.bufferSize);

				this.buffer = new ByteArrayInputStream(StreamUtil.reads(this.stream, readSize));
				this.totalSize += this.buffer.available();

				// End of content
				if (this.contentLength <= this.totalSize) {
					this.eos = true;
				}
			} else {
				// With no length and no chunking, the content runs to the end of the stream.
				int b = this.stream.read();
				if (b == -1) {
					this.eos = true;
					return;
				}

				this.buffer = new ByteArrayInputStream(new byte[] { (byte) b });
				this.totalSize += 1;
			}
		}
	}

	/**
	 * Parses a chunk size line in hex, ignoring any ";" extension. Example: "1a;name=x" gives 26.
	 * Non-hex text throws NumberFormatException, not IOException.
	 */
	private int readChunkedNextSize() throws IOException {
		String chunkIdentifier = StreamUtil.readLine(this.stream);
		String chunkSizeBlock = (chunkIdentifier.indexOf(";") >= 0)
				? chunkIdentifier.substring(0, chunkIdentifier.indexOf(";")).trim()
				: chunkIdentifier.trim();
		int size = Integer.parseInt(chunkSizeBlock.trim(), 16);
		if (size < 0) {
			throw new IOException("Invalid chunk size: " + chunkSizeBlock);
		}
		return size;
	}

	public int read() throws IOException {
		readBuffer();
		// Returns -1 once eos is set and the buffer is drained, as InputStream requires.
		return (this.buffer.available() > 0) ? this.buffer.read() : -1;
	}

	@Override
	public int available() throws IOException {
		readBuffer();
		return this.buffer.available();
	}

	public void close() throws IOException {
		// Closes the wrapped stream as well, so the connection cannot be reused after this.
		this.stream.close();
	}
}
