package org.telvovia.commons.eswing;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Spinner class with bells and whistles.
 * @see JSpinner
 */

@SuppressWarnings("serial")
public class ESpinner extends JSpinner implements ESwingComponent {

    /**
     * Applies the shared spinner look, keeping it opaque.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        setOpaque(true);

    }

    /**
     * Create a ESpinner object.
     */

    public ESpinner() {
        super();

        // Called after super so the model and editor already exist.
        dressup();
    }

    /**
     * Create a ESpinner object with the specified model.
     * @param model model
     */

    public ESpinner( SpinnerModel model ) {
        super( model );

        dressup();
    }

}
