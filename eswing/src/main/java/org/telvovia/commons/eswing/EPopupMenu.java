package org.telvovia.commons.eswing;

import javax.swing.JPopupMenu;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended PopupMenu class with bells and whistles.
 * @see JPopupMenu
 */

public class EPopupMenu extends JPopupMenu implements ESwingComponent {

    /**
     * Applies the shared popup menu look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EPopupMenu object.
     */

    public EPopupMenu() {
        super();

        // Called after super so these settings replace the defaults.
        dressup();
    }

    /**
     * Create a EPopupMenu object with the specified label.
     * @param label label
     */

    public EPopupMenu( String label ) {
        // The label is passed to super. Whether it is shown depends on the look and feel.
        super( label );

        dressup();
    }

}
