package org.telvovia.commons.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Stream related some static method utility class. 
 * 
 */
public final class StreamUtil
{
	/**
	 * Default line separator character.
	 */
	public static final String DEFAULT_LINE_SEPARATOR = "\r\n";

	/**
	 * Default stream buffer size.
	 */
	public static final int DEFAULT_STREAM_BUFFER_SIZE = 2048;

	/**
	 * Constructor.
	 */
	private StreamUtil()
	{
	}

	/**
	 * Returns string defined stream value. Each line is terminated by a
	 * newline character.
	 * 
	 * @param is
	 *            target stream
	 * @return converted string
	 * @throws IOException
	 *             can not read target stream value
	 */
	public static String getStringValue(InputStream is) throws IOException
	{
		// set reader buffer
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		// result buffer
		StringBuffer result = new StringBuffer();
		// Lines are read until the stream ends, waiting for data that has not arrived yet. Every
		// line, including the last, gets "\n" appended, whatever terminator the source used.
		String line = null;
		while ((line = reader.readLine()) != null)
		{
			result.append(line);
			result.append("\n");
		}
		return result.toString();
	}

	/**
	 * Read specified stream. Returned byte array length is specified byte
	 * length. If the stream ends before the length is reached, returns the
	 * bytes read so far.
	 * 
	 * @param is
	 *            target stream
	 * @param length
	 *            expecting specified length
	 * @return read byte array value
	 * @throws IOException
	 *             can not read target stream value
	 */
	public static byte[] reads(InputStream is, int length) throws IOException
	{
		// A length of zero or less returns an empty array without touching the stream.
		if (length <= 0)
		{
			// return empty byte value.

			return new byte[0];
		}

		// output byte array stream
		ByteArrayOutputStream byteout = new ByteArrayOutputStream();
		// readed byte array size
		int size = 0;
		while (true)
		{
			// buffer read size.
			int readsize = (length < (size + DEFAULT_STREAM_BUFFER_SIZE))
				? length - size : DEFAULT_STREAM_BUFFER_SIZE;

			byte[] buf = new byte[readsize];

			// readed byte size
			int readedsize = is.read(buf);

			// End of stream stops the loop early, so the result can be shorter than length.
			if (readedsize == -1)
			{
				// end of stream

				break;
			}

			// add size
			size += readedsize;

			// buffering
			byteout.write(buf, 0, readedsize);

			if (size >= length)
			{
				// all byte are readed.
				break;
			}
		}

		return byteout.toByteArray();
	}

	/**
	 * Reading specified stream. Reading will stop at specified factor
	 * string. Factor string will no included result value.
	 * 
	 * @param is target stream
	 * @param separator stopper factor string.
	 * @return the readed string
	 * @throws IOException can not read target stream value
	 */
	public static String readLine(InputStream is, String separator)
		throws IOException
	{
		// byte buffer
		ByteArrayOutputStream byteout = new ByteArrayOutputStream();
		// FIFO byte stack
		ByteFIFOStack stack = new ByteFIFOStack(separator.length());

		int b = -1;
		// The stack holds the last N bytes read, where N is the separator length. A byte is
		// written to the result only once it is pushed out of that window, so the separator bytes
		// themselves never reach the result.
		while ((b = is.read()) != -1)
		{
			// push from stream
			byte[] overflow = stack.push(b);
			// buffering
			byteout.write(overflow);
			// if value is same for factor
			if (separator.equals(new String(stack.getBytes())))
			{
				// end stream reading
				break;
			}
		}
		// The stream ended without the separator, so the bytes still held in the window are
		// part of the line.
		if (b == -1)
		{
			byteout.write(stack.popAll());
		}
		// result
		return new String(byteout.toByteArray());
	}

	/**
	 * Reading specified stream. Reading will stop at the default line
	 * separator. The separator will no included result value.
	 * 
	 * @param is target stream
	 * @return the readed string
	 * @throws IOException can not read target stream value
	 */
	public static String readLine(InputStream is) throws IOException
	{
		return readLine(is, DEFAULT_LINE_SEPARATOR);
	}

	/**
	 * Stream write.
	 * 
	 * @param os target stream
	 * @param buffer write target data.
	 * @throws IOException can not write target stream value
	 */
	public static void writes(OutputStream os, byte[] buffer)
		throws IOException
	{
		os.write(buffer);
	}

	/**
	 * Stream write. Write extend params. Stream write extend specified
	 * string.
	 * 
	 * @param os target stream
	 * @param buffer write target string.
	 * @param addstring extended string.
	 * @throws IOException can not write target stream value
	 */
	public static void writeLine(OutputStream os, String buffer,
		String addstring) throws IOException
	{
		// Both strings are encoded with the platform default charset.
		os.write(buffer.getBytes());
		os.write(addstring.getBytes());
	}

	/**
	 * Stream write. Write extend params. Stream write extend default line
	 * separator.
	 * 
	 * @param os target stream
	 * @param buffer write target string.
	 * @throws IOException can not write target stream value
	 */
	public static void writeLine(OutputStream os, String buffer)
		throws IOException
	{
		writeLine(os, buffer, DEFAULT_LINE_SEPARATOR);
	}

	/**
	 * Stream write. Writes only the default line separator.
	 * 
	 * @param os target stream
	 * @throws IOException can not write target stream value
	 */
	public static void writeLine(OutputStream os) throws IOException
	{
		writeLine(os, "", DEFAULT_LINE_SEPARATOR);
	}
}
