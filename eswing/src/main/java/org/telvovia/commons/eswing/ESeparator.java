package org.telvovia.commons.eswing;

import javax.swing.JSeparator;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Separator class with bells and whistles.
 * @see JSeparator
 */

public class ESeparator extends JSeparator implements ESwingComponent {

    /**
     * Applies the shared separator look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // Non opaque, so only the separator line is painted over the parent.
        setOpaque(false);

    }

    /**
     * Create a ESeparator object.
     */
    
    public ESeparator() {
        super();

        // Called after super so the orientation is set.
        dressup();
    }

    /**
     * Create a ESeparator object with the specified orientation.
     * @param orientation orientation
     */
    
    public ESeparator( int orientation ) {
        super( orientation );

        dressup();
    }

}
