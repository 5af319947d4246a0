package org.telvovia.commons.html;

/**
 * This class is a comment in a HTML document.
 */
public class HTMLCommentElement extends HTMLElement {

	// The text of the comment, without the comment marks
	private String text = null;

	/**
	 * Create a new comment element.
	 * @param text The text of the comment
	 */
	public HTMLCommentElement(String text) {
		super();
		// The text is stored as given, so a null text stays null and getText returns it.
		this.text = text;
	}

	/**
	 * Get the text of the comment.
	 * @return The text
	 */
	public String getText() {
		return text;
	}

}
