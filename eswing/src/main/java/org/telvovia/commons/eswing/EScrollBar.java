package org.telvovia.commons.eswing;

import javax.swing.JScrollBar;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended ScrollBar class with bells and whistles.
 * @see JScrollBar
 */

public class EScrollBar extends JScrollBar implements ESwingComponent {

    /**
     * Applies the shared scroll bar look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EScrollBar object.
     */

    public EScrollBar() {
        super();

        // Called after super so the orientation and range are set.
        dressup();
    }

    /**
     * Create a EScrollBar object with the specified orientation and initial bounds.
     * @param orientation orientation
     * @param value value
     * @param extent extent
     * @param min min
     * @param max max
     */

    public EScrollBar( int orientation, int value, int extent, int min, int max ) {
        // The bounds must satisfy min <= value <= value + extent <= max. The model adjusts values
        // that do not.
        super( orientation, value, extent, min, max );

        dressup();
    }

    /**
     * Create a EScrollBar object with the specified orientation.
     * @param orientation orientation
     */

    public EScrollBar( int orientation ) {
        super( orientation );

        dressup();
    }

}
