package org.telvovia.commons.util;

import java.io.PrintStream;

/**
 * Byte array related some static method utility class.
 * 
 */
public final class ByteUtil
{
	/**
	 * Bytes shown on one line of the byte trace.
	 */
	private static final int TRACE_LINE_SIZE = 16;

	/**
	 * Constructor.
	 */
	private ByteUtil()
	{
	}

	/**
	 * Print a byte dump of the byte array. Each line shows the offset, up to
	 * 16 bytes in hexadecimal and the same bytes as characters, where
	 * unprintable bytes are shown as '.'. For example "GET\r\n" prints one
	 * line: the offset 00000000, then 47 45 54 0D 0A, then GET.. at the end.
	 * 
	 * @param b
	 *            target bytes
	 * @param out
	 *            stream the trace is printed to
	 */
	public static void printByteTrace(byte[] b, PrintStream out)
	{
		// An empty array prints nothing; a null array throws NullPointerException.
		for (int offset = 0; offset < b.length; offset += TRACE_LINE_SIZE)
		{
			StringBuffer hex = new StringBuffer();
			StringBuffer text = new StringBuffer();
			for (int i = offset; i < offset + TRACE_LINE_SIZE; i++)
			{
				if (i < b.length)
				{
					// Masking turns the signed byte into 0 to 255, so -1 prints as FF rather than
					// a negative number.
					int value = b[i] & 0xFF;
					hex.append(Character.toUpperCase(Character.forDigit(value >> 4, 16)));
					hex.append(Character.toUpperCase(Character.forDigit(value & 0x0F, 16)));
					hex.append(' ');
					// only printable ascii is shown as it is
					text.append((value >= 0x20 && value < 0x7F) ? (char) value : '.');
				}
				else
				{
					// pad a short last line so the text column stays aligned
					hex.append("   ");
				}
			}
			// The offset is shown in hex, zero-padded to eight digits, so the third line starts
			// with 00000020.
			String position = Integer.toHexString(offset).toUpperCase();
			out.println("00000000".substring(position.length()) + position + "  " + hex + " " + text);
		}
	}
}
