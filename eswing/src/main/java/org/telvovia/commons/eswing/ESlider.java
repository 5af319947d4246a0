package org.telvovia.commons.eswing;

import javax.swing.BoundedRangeModel;
import javax.swing.JSlider;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Slider class with bells and whistles.
 * @see JSlider
 */

public class ESlider extends JSlider implements ESwingComponent {

    /**
     * Applies the shared slider look. Unlike the button-like components, it stays opaque.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // Opaque means the slider paints its own background.
        setOpaque(true);

    }

    /**
     * Create a ESlider object.
     */

    public ESlider() {
        super();

        // Called after super so the model and range are set.
        dressup();
    }

    /**
     * Create a ESlider object with the specified model.
     * @param brm model
     */

    public ESlider( BoundedRangeModel brm ) {
        super( brm );

        dressup();
    }

    /**
     * Create a ESlider object with the specified orientation, minimum, maximum and initial value.
     * @param orientation orientation
     * @param min minimum
     * @param max maximum
     * @param value initial value
     */

    public ESlider( int orientation, int min, int max, int value ) {
        // Super rejects min > max or a value outside the range with IllegalArgumentException,
        // before dressup runs.
        super( orientation, min, max, value );

        dressup();
    }

    /**
     * Create a ESlider object with the specified minimum, maximum and initial value.
     * @param min minimum
     * @param max maximum
     * @param value initial value
     */

    public ESlider( int min, int max, int value ) {
        super( min, max, value );

        dressup();
    }

    /**
     * Create a ESlider object with the specified minimum and maximum.
     * @param min minimum
     * @param max maximum
     */

    public ESlider( int min, int max ) {
        super( min, max );

        dressup();
    }

    /**
     * Create a ESlider object with the specified orientation.
     * @param orientation orientation
     */

    public ESlider( int orientation ) {
        super( orientation );

        dressup();
    }

}
