package org.telvovia.commons.eswing;

import javax.swing.Action;
import javax.swing.JMenu;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Menu class with bells and whistles.
 * @see JMenu
 */

public class EMenu extends JMenu implements ESwingComponent {

    /**
     * Applies the shared menu look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EMenu object.
     */

    public EMenu() {
        super();

        // Called after super so these settings replace the defaults.
        dressup();
    }

    /**
     * Create a EMenu object with the specified action.
     * @param action action
     */

    public EMenu( Action action ) {
        super( action );

        dressup();
    }

    /**
     * Create a EMenu object with the specified text and flag for tear-off ability.
     * @param text text
     * @param tearOff tear-off ability flag
     */

    public EMenu( String text, boolean tearOff ) {
        // tearOff is passed to super as is. Swing does not implement tear off menus.
        super( text, tearOff );

        dressup();
    }

    /**
     * Create a EMenu object with the specified text.
     * @param text text
     */

    public EMenu( String text ) {
        super( text );

        dressup();
    }

}
