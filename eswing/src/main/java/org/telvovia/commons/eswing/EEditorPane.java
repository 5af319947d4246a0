package org.telvovia.commons.eswing;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended EditorPane class with bells and whistles.
 * @see JEditorPane
 */

public class EEditorPane extends JEditorPane implements ESwingComponent {

    /**
     * Applies the shared editor pane look. No constructor here calls it, so callers must invoke it
     * themselves to get these settings.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EEditorPane object.
     */

    public EEditorPane() {
        // Unlike the other components, this constructor does not call dressup.
        super();
    }

    /**
     * Create a EEditorPane object with the specified content type and text.
     * @param type content type
     * @param text content text
     */

    public EEditorPane( String type, String text ) {
        super( type, text );
    }

    /**
     * Create a EEditorPane object with the specified URL string.
     * @param page URL string
     * @throws IOException throws exception
     */

    public EEditorPane( String page ) throws IOException {
        // page is loaded as a URL by super, which throws IOException if it cannot be read.
        super( page );
    }

    /**
     * Create a EEditorPane object with the specified URL.
     * @param initialPage URL
     * @throws IOException thorws exception
     */

    public EEditorPane( URL initialPage ) throws IOException {
        super( initialPage );
    }

}
