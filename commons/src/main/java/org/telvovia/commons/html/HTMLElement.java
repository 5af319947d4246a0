package org.telvovia.commons.html;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is a node of the HTML document tree
 * that the HTMLDocumentParserCallbak builds. Each
 * element knows its parent and keeps its children
 * in document order.
 */
public abstract class HTMLElement {

	// The element this element was added to; null for the root
	private HTMLElement parent = null;
	// The child elements in the order they were added
	private List children = new LinkedList();

	/**
	 * Add a child element to the end of the children
	 * and make this element its parent.
	 * @param child The element to add
	 */
	public void addChild(HTMLElement child) {
		// An earlier parent keeps the child in its list; getParent then names only the last
		// parent.
		child.parent = this;
		children.add(child);
	}

	/**
	 * Get the child elements in document order.
	 * @return The children
	 */
	public HTMLElement[] getChildren() {
		// A new array is returned, so changing it does not change the children.
		return (HTMLElement[]) children.toArray(new HTMLElement[children.size()]);
	}

	/**
	 * Get the element this element was added to.
	 * @return The parent, or <i>null</i> for the root
	 */
	public HTMLElement getParent() {
		return parent;
	}

	/**
	 * Returns if the element is the root of its tree
	 * @return <i>true</i> if it has no parent, <i>false</i> otherwise
	 */
	public boolean isRoot() {
		// Also true for an element not yet added anywhere.
		return (parent == null);
	}

}
