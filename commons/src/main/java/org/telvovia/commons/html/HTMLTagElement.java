package org.telvovia.commons.html;

import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTML;

/**
 * This class is a HTML tag with its attributes.
 * The elements between its start and end tag are
 * its children.
 */
public class HTMLTagElement extends HTMLElement {

	// The tag of the element
	private HTML.Tag tag = null;
	// The attributes of the tag
	private AttributeSet attributes = null;

	/**
	 * Create a new tag element.
	 * @param tag The tag
	 * @param attributes The attributes of the tag
	 */
	public HTMLTagElement(HTML.Tag tag, AttributeSet attributes) {
		super();
		this.tag = tag;
		this.attributes = attributes;
	}

	/**
	 * Get the name of the tag, as <i>HTML.Tag.toString()</i> gives it (i.e. "p").
	 * @return The tag name
	 */
	public String getName() {
		// The parser callback matches end tags by comparing this name with HTML.Tag.toString, so
		// both must keep the same form.
		return tag.toString();
	}

	/**
	 * Get the attributes of the tag.
	 * @return The attributes
	 */
	public AttributeSet getAttributes() {
		return attributes;
	}

}
