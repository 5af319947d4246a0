package org.telvovia.commons.eswing;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended OptionPane class with bells and whistles.
 * @see JOptionPane
 */

public class EOptionPane extends JOptionPane implements ESwingComponent {

    /**
     * Applies the shared option pane look. This only affects instances created here, not the
     * static JOptionPane show methods.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EOptionPane object.
     */

    public EOptionPane() {
        super();

        // Called after super so the pane's contents are already built.
        dressup();
    }

    /**
     * Create a EOptionPane object with the specified message, message type, option type, icon, options and initial value.
     * @param message message
     * @param messageType message type
     * @param optionType option type
     * @param icon icon
     * @param options options
     * @param initialValue initial value
     */

    public EOptionPane( Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue ) {
        // messageType and optionType take the JOptionPane constants. Super rejects invalid values
        // with IllegalArgumentException before dressup runs.
        super( message, messageType, optionType, icon, options, initialValue);

        dressup();
    }

    /**
     * Create a EOptionPane object with the specified message, message type, option type, icon and options.
     * @param message message
     * @param messageType message type
     * @param optionType option type
     * @param icon icon
     * @param options options
     */

    public EOptionPane( Object message, int messageType, int optionType, Icon icon, Object[] options ) {
        // A null options array makes the pane use the default buttons for optionType.
        super( message, messageType, optionType, icon, options );

        dressup();
    }

    /**
     * Create a EOptionPane object with the specified message, message type, option type and icon.
     * @param message message
     * @param messageType message type
     * @param optionType option type
     * @param icon icon
     */

    public EOptionPane( Object message, int messageType, int optionType, Icon icon ) {
        super( message, messageType, optionType, icon );

        dressup();
    }

    /**
     * Create a EOptionPane object with the specified message, message type and option type.
     * @param message message
     * @param messageType message type
     * @param optionType option type
     */

    public EOptionPane( Object message, int messageType, int optionType ) {
        super( message, messageType, optionType);

        dressup();
    }

    /**
     * Create a EOptionPane object with the specified message and message type.
     * @param message message
     * @param messageType message type
     */

    public EOptionPane( Object message, int messageType ) {
        super( message, messageType);

        dressup();
    }

    /**
     * Create a EOptionPane object with the specified message.
     * @param message message
     */

    public EOptionPane( Object message ) {
        super( message );

        dressup();
    }

}
