package org.telvovia.commons.eswing;

import javax.swing.JMenuBar;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended MenuBar class with bells and whistles.
 * @see JMenuBar
 */

public class EMenuBar extends JMenuBar implements ESwingComponent {

    /**
     * Applies the shared menu bar look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EMenuBar object.
     */

    public EMenuBar() {
        super();

        // Called after super so these settings replace the defaults.
        dressup();
    }

}
