package org.telvovia.commons.html;

/**
 * This class is the root of a HTML document tree;
 * all parsed elements are added under it.
 */
public class HTMLDocumentElement extends HTMLElement {

}
