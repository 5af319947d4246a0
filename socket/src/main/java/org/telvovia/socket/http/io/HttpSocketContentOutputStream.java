package org.telvovia.socket.http.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.telvovia.commons.util.StreamUtil;
import org.telvovia.socket.core.SocketGlobal;

/**
 * This class handles streaming to HTTP content to <code>OutputStream</code>. NOTE: Handling
 * compressed stream should be performed by a external class, and stream should be decompressed
 * before write.
 */
public class HttpSocketContentOutputStream extends OutputStream {
	private OutputStream stream = null;
	private boolean chunked = false;

	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private int bufferSize = SocketGlobal.DEFAULT_STREAM_BUFFER_SIZE;
	private long totalSize = 0;

	@SuppressWarnings("unused")
	private HttpSocketContentOutputStream() {
	}

	/**
	 * Create and initialize a <code>HttpSocketContentOutputStream</code> with specified stream,
	 * chunk type and buffer size.
	 *
	 * @param stream
	 *            The stream.
	 * @param chunked
	 *            True for chunked stream, otherwise false.
	 * @param bufferSize
	 *            The buffer size. If buffer size less than <code>0</code> uses 1 for buffer size.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public HttpSocketContentOutputStream(OutputStream stream, boolean chunked, int bufferSize)
			throws IOException {
		this.stream = stream;
		this.chunked = chunked;
		// A negative size becomes 1, while zero is kept; with zero, every write is flushed at
		// once.
		this.bufferSize = bufferSize < 0 ? 1 : bufferSize;
		this.totalSize = 0;
	}

	/**
	 * Create and initialize a <code>HttpSocketContentOutputStream</code> with specified stream and
	 * chunk type.
	 *
	 * @param stream
	 *            The stream.
	 * @param chunked
	 *            True for chunked stream, otherwise false.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public HttpSocketContentOutputStream(OutputStream stream, boolean chunked) throws IOException {
		this.stream = stream;
		this.chunked = chunked;
		this.bufferSize = SocketGlobal.DEFAULT_STREAM_BUFFER_SIZE;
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
	 * Get total data size that stream has been written.
	 *
	 * @return The total data size.
	 */
	public long getTotalSize() {
		return this.totalSize;
	}

	/**
	 * Flush buffer and write end of chunk mark.
	 *
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void writeEOC() throws IOException {
		flushBuffer();
		StreamUtil.writeLine(this.stream, "0");
		// This empty line ends the chunked body; no trailer headers are written.
		StreamUtil.writeLine(this.stream);
	}

	public void write(int data) throws IOException {
		this.buffer.write(data);
		// Buffered bytes are sent as one chunk once bufferSize is reached, so chunk sizes follow
		// the caller's write pattern.
		if (this.buffer.size() >= this.bufferSize) {
			flushBuffer();
		}
	}

	/**
	 * Write data to output stream.
	 *
	 * @param bytes
	 *            The byte array to write.
	 * @param offset
	 *            The start offset to write.
	 * @param length
	 *            The length to write.
	 * @throws IOException
	 *             Throws exception when some errors occur.
	 */
	public void write(byte[] bytes, int offset, int length) throws IOException {
		this.buffer.write(bytes, offset, length);
		// A single large write can exceed bufferSize; it is still sent as one chunk of that full
		// size.
		if (this.buffer.size() >= this.bufferSize) {
			flushBuffer();
		}
	}

	public void write(byte[] bytes) throws IOException {
		write(bytes, 0, bytes.length);
	}

	/**
	 * Empty buffers are skipped, because a zero-size chunk would be read as the end of the body.
	 */
	private void flushBuffer() throws IOException {
		if (this.buffer.size() <= 0) {
			return;
		}
		if (this.chunked) {
			// In chunked mode the size line is written in hex before the data, and a line ending
			// after it. Example: 4096 bytes gives "1000".
			StreamUtil.writeLine(this.stream, Integer.toHexString(this.buffer.size()));
		}
		StreamUtil.writes(this.stream, this.buffer.toByteArray());
		if (this.chunked) {
			StreamUtil.writeLine(this.stream);
		}
		// totalSize counts content bytes only, not chunk framing.
		this.totalSize += this.buffer.size();
		this.buffer.reset();
	}

	public void flush() throws IOException {
		flushBuffer();
		this.stream.flush();
	}

	public void close() throws IOException {
		flushBuffer();
		this.stream.flush();
		this.stream.close();
	}
}
