package org.telvovia.commons.eswing;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended ProgressBar class with bells and whistles.
 * @see JProgressBar
 */

public class EProgressBar extends JProgressBar implements ESwingComponent {

    /**
     * Applies the shared progress bar look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EProgressBar object.
     */

    public EProgressBar() {
        super();

        // Called after super so the model and range are already set.
        dressup();
    }

    /**
     * Create a EProgressBar object with the specified model.
     * @param newModel model
     */

    public EProgressBar( BoundedRangeModel newModel ) {
        super( newModel );

        dressup();
    }

    /**
     * Create a EProgressBar object with the specified orientation, minimum and maximum.
     * @param orient orientation
     * @param min minimum
     * @param max maximum
     */

    public EProgressBar( int orient, int min, int max ) {
        // orient is JProgressBar.HORIZONTAL or VERTICAL. Super rejects other values.
        super( orient, min, max );

        dressup();
    }

    /**
     * Create a EProgressBar object with the specified minimum and maximum.
     * @param min minimum
     * @param max maximum
     */

    public EProgressBar( int min, int max ) {
        // min and max are passed to the default model. The initial value is min.
        super( min, max );

        dressup();
    }

    /**
     * Create a EProgressBar object with the specified orientation.
     * @param orient orientation
     */

    public EProgressBar( int orient ) {
        super( orient );

        dressup();
    }

}
