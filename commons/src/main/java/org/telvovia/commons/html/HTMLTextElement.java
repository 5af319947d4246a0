package org.telvovia.commons.html;

/**
 * This class is a piece of text in a HTML document.
 */
public class HTMLTextElement extends HTMLElement {

	// The text
	private String text = null;

	/**
	 * Create a new text element.
	 * @param text The text
	 */
	public HTMLTextElement(String text) {
		super();
		// The text is stored as delivered, with no trimming or joining.
		this.text = text;
	}

	/**
	 * Get the text.
	 * @return The text
	 */
	public String getText() {
		return text;
	}

}
