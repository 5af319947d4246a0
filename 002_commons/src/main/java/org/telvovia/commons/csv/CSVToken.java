package org.telvovia.commons.csv;

import java.io.Serializable;

import org.telvovia.commons.util.StringUtil;

/**
 * This class represents a token in a CSV file.
 * A CSV token is by itself a String that encoded
 * according to the CSV specification to allow for
 * commas, quotes and newlines in the value.
 */
public final class CSVToken implements Serializable {

	// Declaration of string constants
	public static final String SEPARATOR = ",";
	public static final String QUOTE = "\"";
	public static final String NEWLINE = "\n";

	// The value of the token
	private String value = null;

	/**
	 * Create a new empty CSV token
	 */
	public CSVToken() {
		// The no-argument constructor stores "", while CSVToken(String) stores its argument
		// unchanged and so can store null.
		this.value = "";
	}

	/**
	 * Create a new CSV token with specific value
	 * @param value The value of the token
	 */
	public CSVToken(String value) {
		this.value = value;
	}

	/**
	 * Get the token value
	 * @return The token value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Set the token value
	 * @param value The token value
	 */
	public void setValue(String value) {
		// Null is turned into "", so after a setter call getValue and toString never return null.
		this.value = value == null ? "" : value;
	}

	/**
	 * Get the encoded token value according
	 * to the CSV specification.
	 * @return The encoded token value
	 */
	public String getEncodedValue() {
		return encode(value);
	}

	/**
	 * Encode the value according to the CSV specification.
	 * If a special characters is present (comma, quote or newline),
	 * the value is wrapped in a quote and quotes are doubled.<p>
	 * @param value The value to encode
	 * @return The encoded value
	 */
	public static String encode(String value) {
		// An empty or null value encodes to "", so an empty token leaves nothing between two
		// separators.
		if (StringUtil.isEmpty(value)) {
			return "";
		}
		// A value is quoted only when it holds a quote, comma or newline; other values pass
		// through unchanged.
		if (value.indexOf(CSVToken.QUOTE) < 0
				&& value.indexOf(CSVToken.SEPARATOR) < 0
				&& value.indexOf(CSVToken.NEWLINE) < 0) {
			return value;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(CSVToken.QUOTE);
		// Each quote is doubled inside the quoted form. Example: a"b becomes "a""b", with the
		// outer quotes added around it.
		buffer.append(StringUtil.replace(value, CSVToken.QUOTE,
				CSVToken.QUOTE + CSVToken.QUOTE));
		buffer.append(CSVToken.QUOTE);
		return buffer.toString();
	}

	/**
	 * Decode the value according to the CSV specification.
	 * If the value starts and end with a quote, it is removed
	 * and double quotes are decoded to a single quote.<p>
	 * @param value The value to decode
	 * @return The decoded value
	 */
	public static String decode(String value) {
		String render = value;
		// A single character quote matches both startsWith and endsWith, so decoding it gives "".
		if (render.startsWith(CSVToken.QUOTE) && render.endsWith(CSVToken.QUOTE)) {
			render = render.substring(1, render.length() - 1);
		}
		// Doubled quotes are collapsed even when the value was not wrapped in quotes.
		render = StringUtil.replace(render, CSVToken.QUOTE + CSVToken.QUOTE, CSVToken.QUOTE);
		return render;
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		return this.value;
	}
}
