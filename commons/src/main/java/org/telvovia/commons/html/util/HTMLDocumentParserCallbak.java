package org.telvovia.commons.html.util;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import org.telvovia.commons.html.HTMLCommentElement;
import org.telvovia.commons.html.HTMLDocumentElement;
import org.telvovia.commons.html.HTMLElement;
import org.telvovia.commons.html.HTMLTagElement;
import org.telvovia.commons.html.HTMLTextElement;

/**
 * This class is a callback for the HTMLEditorKit.Parser
 * and implements the parser callback methods to create
 * a HTML document.
 */
public class HTMLDocumentParserCallbak extends HTMLEditorKit.ParserCallback {

	/**
	 * The document is the root; all parsed nodes are attached under it.
	 */
	private HTMLDocumentElement document = new HTMLDocumentElement();
	/**
	 * current is the open element that new children are added to; it starts at the document root.
	 */
	private HTMLElement current = document;

	/**
	 * Get the HTML document that the parser callback
	 * was used to create.
	 * @return The document
	 * @see org.telvovia.commons.html.HTMLDocumentElement
	 */
	public HTMLDocumentElement getDocument() {
		return document;
	}

	/**
	 * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleSimpleTag(javax.swing.text.html.HTML.Tag, javax.swing.text.MutableAttributeSet, int)
	 */
	public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attribute, int position) {
		// Attributes are copied because the parser may reuse the set it passes in after the
		// callback returns.
		HTMLTagElement newElement = new HTMLTagElement(tag, attribute.copyAttributes());
		current.addChild(newElement);
		super.handleSimpleTag(tag, attribute, position);
	}

	/**
	 * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleStartTag(javax.swing.text.html.HTML.Tag, javax.swing.text.MutableAttributeSet, int)
	 */
	public void handleStartTag(HTML.Tag tag, MutableAttributeSet attribute, int position) {
		HTMLTagElement newElement = new HTMLTagElement(tag, attribute.copyAttributes());
		current.addChild(newElement);
		// A start tag opens a new level, so later text, comments and tags become its children
		// until its end tag.
		current = newElement;
		super.handleStartTag(tag, attribute, position);
	}

	/**
	 * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleEndTag(javax.swing.text.html.HTML.Tag, int)
	 */
	public void handleEndTag(HTML.Tag tag, int position) {
		// The root is never left, so stray end tags cannot move current above the document.
		if (!current.isRoot() && current instanceof HTMLTagElement) {
			// The level is closed only when the end tag names the current element; an unmatched
			// end tag is ignored, and later content stays nested in the still open element.
			if (((HTMLTagElement) current).getName().equals(tag.toString())) {
				current = current.getParent();
			}
		}
		super.handleEndTag(tag, position);
	}

	/**
	 * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleComment(char[], int)
	 */
	public void handleComment(char[] comment, int position) {
		HTMLCommentElement newElement = new HTMLCommentElement(new String(comment));
		current.addChild(newElement);
		super.handleComment(comment, position);
	}

	/**
	 * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleEndOfLineString(java.lang.String)
	 */
	public void handleEndOfLineString(String eol) {
		if (!current.equals(document)) {
		}
		super.handleEndOfLineString(eol);
	}

	/**
	 * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleError(java.lang.String, int)
	 */
	public void handleError(String errorMsg, int position) {
		// Invoked when error occurs
		super.handleError(errorMsg, position);
	}

	/**
	 * @see javax.swing.text.html.HTMLEditorKit.ParserCallback#handleText(char[], int)
	 */
	public void handleText(char[] text, int position) {
		// Text is added as a child of the open element; a new element is created per callback, so
		// adjacent chunks stay separate nodes.
		HTMLTextElement newElement = new HTMLTextElement(new String(text));
		current.addChild(newElement);
		super.handleText(text, position);
	}

}
