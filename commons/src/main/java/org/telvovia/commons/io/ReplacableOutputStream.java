package org.telvovia.commons.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.telvovia.commons.util.ByteFIFOStack;
import org.telvovia.commons.util.StringUtil;

/**
 * An output stream that wraps another output stream, which
 * replaces all matches with some other text. It will even
 * match across chunks of data.<p>
 *
 */
public class ReplacableOutputStream extends OutputStream {

	private OutputStream stream = null;
	private ByteFIFOStack stack = null;
	private boolean regexp = false;
	private int regexpSize = 0;
	private String match = null;
	private String replace = null;

	private ReplacableOutputStream() {
		super();
	}

	/**
	 * Create a new replacable output stream. It requires all the values to be
	 * set and even sets the order that they have to be defined.<p>
	 * @param stream The output stream to wrap
	 * @param match The string to match (or regular expression to match)
	 * @param replace The string used during replacing
	 * @param regexp Flag to say if <i>match</i> is a regular expression
	 * @param regexpSize The size of the match when using regular expressions.
	 * If not applicable, it should be set to -1
	 */
	public ReplacableOutputStream(OutputStream stream, String match,
			String replace, boolean regexp, int regexpSize) {
		super();
		// Output is buffered, so nothing is guaranteed to reach the wrapped stream until flush or
		// close.
		this.stream = new BufferedOutputStream(stream);
		// The window holds as many bytes as the match is long, or regexpSize bytes for a regular
		// expression. Example: match "abc" gives a 3 byte window. A null match gives a window of
		// 0.
		this.stack = new ByteFIFOStack(match == null ? 0 : (regexp ? (regexpSize < 0 ? 0 : regexpSize) : match.getBytes().length));
		// A negative regexpSize, including the -1 sent by the short constructor, is stored as 0.
		this.regexpSize = (regexpSize < 0 ? 0 : regexpSize);
		// Null match and replace become "", and an empty match makes write pass every byte
		// straight through.
		this.match = (match == null ? "" : match);
		this.replace = (replace == null ? "" : replace);
		this.regexp = regexp;
	}

	/**
	 * Create a new replacable output stream. It will use a very simple match
	 * algorithm that is not using regular expressions.<p>
	 * @param stream The output stream to wrap
	 * @param match The string to match (or regular expression to match)
	 * @param replace The string used during replacing
	 */
	public ReplacableOutputStream(OutputStream stream, String match, String replace) {
		this(stream, match, replace, false, -1);
	}

	/**
	 * @see OutputStream#write(int)
	 */
	public void write(int data) throws IOException {
		// Both branches write through the buffered stream, never to the wrapped stream directly.
		if (StringUtil.isEmpty(match)) {
			// Nothing to match - just passthrough
			stream.write(data);
		} else {
			// Push a byte to the FIFO stack and get
			// any previous values from the stack. These can
			// be sent to the target stream
			byte[] bytes = stack.push(data);
			// Bytes pushed out of the full window can no longer be part of a match, so they are
			// written right away.
			if (bytes.length > 0) {
				stream.write(bytes);
			}
			boolean matched = false;
			// The window is decoded with the platform charset, so multi-byte characters split
			// across the window edge may not match.
			String stackedValue = new String(stack.getBytes());
			if (regexp) {
				// String.matches needs the whole window to match, so the window size must equal
				// the length of any match for it to be found.
				matched = stackedValue.matches(match);
				if (matched) {
					stackedValue = stackedValue.replaceAll(match, replace);
					// The replaced string should not be matched so start
					// a new FIFO stack for more data
					stream.write(stackedValue.getBytes());
					stack.clear();
				}
			} else {
				// A plain match is an exact compare of the whole window, so it fires only once the
				// window holds match.length bytes that equal match.
				matched = match.equals(stackedValue);
				if (matched) {
					stackedValue = StringUtil.replace(stackedValue, match, replace);
					// The replaced string should not be matched so start
					// a new FIFO stack for more data
					stream.write(stackedValue.getBytes());
					// Clearing the window keeps the written replacement from being matched again.
					stack.clear();
				}
			}
		}
	}

	/**
	 * @see OutputStream#close()
	 */
	public void close() throws IOException {
		// Flushing before close writes out the bytes still held in the window; without it they
		// would be lost.
		flush();
		stream.close();
	}

	/**
	 * @see OutputStream#flush()
	 */
	public void flush() throws IOException {
		// Pop all items from the stack and pass them to the target stream
		stream.write(stack.popAll());
		// Any pending partial match is written out unreplaced, so a match split across a flush is
		// not replaced.
		stream.flush();
	}

}
