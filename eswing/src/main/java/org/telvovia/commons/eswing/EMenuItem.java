package org.telvovia.commons.eswing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended MenuItem class with bells and whistles.
 * @see JMenuItem
 */

public class EMenuItem extends JMenuItem implements ESwingComponent {

    /**
     * Applies the shared menu item look. It sets no size or opacity, unlike the check and radio
     * items.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EMenuItem object.
     */

    public EMenuItem() {
        super();

        // Called after super so these settings replace the defaults.
        dressup();
    }

    /**
     * Create a EMenuItem object with the specified action.
     * @param action action
     */

    public EMenuItem( Action action ) {
        super( action );

        dressup();
    }

    /**
     * Create a EMenuItem object with the specified icon.
     * @param icon icon
     */

    public EMenuItem( Icon icon ) {
        super( icon );

        dressup();
    }

    /**
     * Create a EMenuItem object with the specified text and icon.
     * @param text text
     * @param icon icon
     */

    public EMenuItem( String text, Icon icon ) {
        super( text, icon );

        dressup();
    }

    /**
     * Create a EMenuItem object with the specified text and mnemonic.
     * @param text text
     * @param mnemonic mnemonic
     */

    public EMenuItem( String text, int mnemonic ) {
        // mnemonic is a KeyEvent key code, not a character index.
        super( text, mnemonic );

        dressup();
    }

    /**
     * Create a EMenuItem object with the specified text.
     * @param text text
     */

    public EMenuItem( String text ) {
        super( text );

        dressup();
    }

}
