package org.telvovia.commons.eswing;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Label class with bells and whistles.
 * @see JLabel
 */

public class ELabel extends JLabel implements ESwingComponent {

    /**
     * Applies the shared label look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // Non opaque, so the parent's background shows behind the label. A background colour set
        // on it will not be painted.
        setOpaque(false);

    }

    /**
     * Create a ELabel object.
     */

    public ELabel() {
        super();

        // Called after super so these settings replace the defaults.
        dressup();
    }

    /**
     * Create a ELabel object with the specified icon and horizontal alignment.
     * @param image icon
     * @param horizontalAlignment alignment
     */

    public ELabel( Icon image, int horizontalAlignment ) {
        // horizontalAlignment is one of the SwingConstants values that JLabel accepts. Invalid
        // values make super throw.
        super( image, horizontalAlignment );

        dressup();
    }

    /**
     * Create a ELabel object with the specified icon and horizontal center alignment.
     * @param image icon
     */

    public ELabel( Icon image ) {
        super( image );

        dressup();
    }

    /**
     * Create a ELabel object with the specified text, icon and horizontal alignment.
     * @param text text
     * @param icon icon
     * @param horizontalAlignment alignment
     */

    public ELabel( String text, Icon icon, int horizontalAlignment ) {
        super( text, icon, horizontalAlignment );

        dressup();
    }

    /**
     * Create a ELabel object with the specified text and horizontal alignment.
     * @param text text
     * @param horizontalAlignment alignment
     */

    public ELabel( String text, int horizontalAlignment ) {
        super( text, horizontalAlignment );

        dressup();
    }

    /**
     * Create a ELabel object with the specified text and horizontal left alignment.
     * @param text text
     */

    public ELabel( String text ) {
        super( text );

        dressup();
    }

}
