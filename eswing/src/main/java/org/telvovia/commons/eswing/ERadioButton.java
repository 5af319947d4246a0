package org.telvovia.commons.eswing;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended RadioButton class with bells and whistles.
 * @see JRadioButton
 */

public class ERadioButton extends JRadioButton implements ESwingComponent {

    /**
     * Applies the shared radio button look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // Fixed 100 by 20 size, which a layout manager may replace.
        setSize( new Dimension( 100, 20 ) );
        // Non opaque, so the parent background shows behind the button.
        setOpaque(false);

    }

    /**
     * Create a ERadioButton object.
     */

    public ERadioButton() {
        super();

        // Called after super so the settings here take precedence.
        dressup();
    }

    /**
     * Create a ERadioButton object with the specified action.
     * @param action action
     */

    public ERadioButton( Action action ) {
        super( action );

        dressup();
    }

    /**
     * Create a ERadioButton object with the specified icon.
     * @param icon icon
     */

    public ERadioButton( Icon icon ) {
        super( icon );

        dressup();
    }

    /**
     * Create a ERadioButton object with the specified icon and selected state.
     * @param icon icon
     * @param selected true for selected
     */

    public ERadioButton( Icon icon, boolean selected ) {
        // The selected state from super is kept. Grouping into a ButtonGroup is left to the
        // caller.
        super( icon, selected );

        dressup();
    }

    /**
     * Create a ERadioButton object with the specified text.
     * @param text text
     */

    public ERadioButton( String text ) {
        super( text );

        dressup();
    }

    /**
     * Create a ERadioButton object with the specified text and selected state.
     * @param text text
     * @param selected true for selected
     */

    public ERadioButton( String text, boolean selected ) {
        super( text, selected );

        dressup();
    }

    /**
     * Create a ERadioButton object with the specified text and icon.
     * @param text text
     * @param icon icon
     */

    public ERadioButton( String text, Icon icon ) {
        super( text, icon );

        dressup();
    }

    /**
     * Create a ERadioButton object with the specified text, icon and selected state.
     * @param text text
     * @param icon icon
     * @param selected true for selected
     */

    public ERadioButton( String text, Icon icon, boolean selected ) {
        super( text, icon, selected );

        dressup();
    }

}
