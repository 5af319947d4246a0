/*
 * Tests the parser callback that builds an HTMLElement tree. The parse helper runs Swing's
 * ParserDelegator over a string with a fresh callback and returns the root it built; render walks
 * that tree into a compact string that the assertions compare. One test parses a whole page and
 * checks text, comments, ids and parent links; the other calls the callback's handlers directly
 * with end tags that match no open element.
 */
package org.telvovia.commons.html.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.StringReader;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.parser.ParserDelegator;

import org.junit.Test;
import org.telvovia.commons.html.HTMLCommentElement;
import org.telvovia.commons.html.HTMLDocumentElement;
import org.telvovia.commons.html.HTMLElement;
import org.telvovia.commons.html.HTMLTagElement;
import org.telvovia.commons.html.HTMLTextElement;

public class HTMLDocumentParserCallbakTest {

    private static HTMLDocumentElement parse(final String html) throws Exception {
        final HTMLDocumentParserCallbak callback = new HTMLDocumentParserCallbak();
        // The last argument tells the delegator to ignore any charset declared in the document.
        new ParserDelegator().parse(new StringReader(html), callback, true);
        return callback.getDocument();
    }

    /** Writes the tree as tag(children), 'text', tag#id and <!--comment--> by walking it. */
    private static String render(final HTMLElement element) {
        final StringBuilder out = new StringBuilder();
        // The document root matches none of these branches, so it prints only its bracketed
        // children; that is why both expected strings begin with "(".
        if (element instanceof HTMLTagElement) {
            final HTMLTagElement tag = (HTMLTagElement) element;
            out.append(tag.getName());
            final Object id = tag.getAttributes().getAttribute(HTML.Attribute.ID);
            if (id != null) {
                out.append('#').append(id);
            }
        } else if (element instanceof HTMLTextElement) {
            out.append('\'').append(((HTMLTextElement) element).getText()).append('\'');
        } else if (element instanceof HTMLCommentElement) {
            out.append("<!--").append(((HTMLCommentElement) element).getText()).append("-->");
        }
        final HTMLElement[] children = element.getChildren();
        if (children.length > 0) {
            out.append('(');
            for (int i = 0; i < children.length; i++) {
                // Children are separated by single spaces and rendered recursively, so nesting
                // shows as nested parentheses.
                out.append(i > 0 ? " " : "").append(render(children[i]));
            }
            out.append(')');
        }
        return out.toString();
    }

    @Test
    public void smallPageGivesTheTree() throws Exception {
        final HTMLDocumentElement document = parse("<html><head><title>T</title></head><body>"
                + "<div id=\"main\"><p>Hello <b>world</b></p><!-- note --><br><p>Bye</p></div>"
                + "</body></html>");
        // The text "Hello " keeps its trailing space, the comment keeps its surrounding spaces,
        // and br has no children, so it prints without parentheses.
        assertEquals("(html(head(title('T')) body(div#main(p('Hello ' b('world')) <!-- note --> br p('Bye')))))",
                render(document));
        // html is the root's only child; its second child is body, whose first child div has body
        // as parent and html as grandparent.
        final HTMLElement html = document.getChildren()[0];
        assertSame(document, html.getParent());
        assertSame(html, html.getChildren()[1].getChildren()[0].getParent().getParent());
    }

    @Test
    public void unmatchedEndTagsNeitherCloseTheOpenElementNorLeaveTheRoot() {
        final HTMLDocumentParserCallbak callback = new HTMLDocumentParserCallbak();
        final SimpleAttributeSet none = new SimpleAttributeSet();
        // An end tag with nothing open must not take the position above the root.
        callback.handleEndTag(HTML.Tag.P, 0);
        callback.handleStartTag(HTML.Tag.DIV, none, 0);
        // B was never opened, so its end tag leaves DIV open and "x" still goes inside the div.
        callback.handleEndTag(HTML.Tag.B, 0);
        callback.handleText("x".toCharArray(), 0);
        callback.handleEndTag(HTML.Tag.DIV, 0);
        // After the real DIV end tag, "y" is added back at the root, beside the div.
        callback.handleText("y".toCharArray(), 0);
        assertEquals("(div('x') 'y')", render(callback.getDocument()));
    }
}
