package org.telvovia.commons.eswing;

import java.awt.Dimension;
import java.awt.Insets;
import java.text.Format;

import javax.swing.JFormattedTextField;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended FormattedTextField class with bells and whistles.
 * @see JFormattedTextField
 */

@SuppressWarnings( "serial" )
public class EFormattedTextField extends JFormattedTextField implements ESwingComponent {

    /**
     * Applies the shared field look and a 3 pixel horizontal text margin.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // Fixed 100 by 20 size, which a layout manager may replace.
        setSize( new Dimension( 100, 20 ) );

        //set horizontal margin
        Insets insets = getInsets();
        insets.left = 3;
        insets.right = 3;
        // The margin is set after the other changes, so only left and right become 3 pixels.
        setMargin( insets );

    }

    /**
     * Create a EFormattedTextField object with no type specified.
     */

    public EFormattedTextField() {
        super();

        // Called after super so the formatter or value is already set.
        dressup();
    }

    /**
     * Creates a EFormattedTextField object with the ability to edit the value with the specified AbstractFormatter.
     * @param formatter AbstractFormatter
     */

    public EFormattedTextField( AbstractFormatter formatter ) {
        super( formatter );

        dressup();
    }

    /**
     * Create a EFormattedTextField object with the ability to edit the value with the specified AbstractFormatterFactory and initial value.
     * @param factory AbstractFormatterFactory
     * @param value initial value
     */

    public EFormattedTextField( AbstractFormatterFactory factory, Object value ) {
        super( factory, value );

        dressup();
    }

    /**
     * Create a EFormattedTextField with the ability to edit the value with the specified AbstractFormatterFactory.
     * @param factory AbstractFormatterFactory
     */

    public EFormattedTextField( AbstractFormatterFactory factory ) {
        super( factory );

        dressup();
    }

    /**
     * Create a EFormattedTextField object with a JFormattedTextField.AbstractFormatter that handles formatting via the specified format.
     * @param format format
     */

    public EFormattedTextField( Format format ) {
        super( format );

        dressup();
    }

    /**
     * Create a EFormattedTextField with the specified value and a JFormattedTextField.AbstractFormatter  that handles formatting based on the type of the value.
     * @param value intial value
     */

    public EFormattedTextField( Object value ) {
        // super chooses the formatter from the value's type, before dressup runs.
        super( value );

        dressup();
    }

}
