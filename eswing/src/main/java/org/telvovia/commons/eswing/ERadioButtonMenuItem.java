package org.telvovia.commons.eswing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended RadioButtonMenuItem class with bells and whistles.
 * @see JRadioButtonMenuItem
 */

public class ERadioButtonMenuItem extends JRadioButtonMenuItem implements ESwingComponent {

    /**
     * Applies the shared radio menu item look, without a fixed size.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // Non opaque, so the menu background shows behind the item.
        setOpaque(false);

    }

    /**
     * Create a ERadioButtonMenuItem object.
     */

    public ERadioButtonMenuItem() {
        super();

        // Called after super so these settings replace the defaults.
        dressup();
    }

    /**
     * Create a ERadioButtonMenuItem object with the specified action.
     * @param action action
     */

    public ERadioButtonMenuItem( Action action ) {
        super( action );

        dressup();
    }

    /**
     * Create a ERadioButtonMenuItem object with the specified icon.
     * @param icon icon
     */

    public ERadioButtonMenuItem( Icon icon ) {
        super( icon );

        dressup();
    }

    /**
     * Create a ERadioButtonMenuItem object with the specified icon and selected state.
     * @param icon icon
     * @param selected selected flag
     */

    public ERadioButtonMenuItem( Icon icon, boolean selected ) {
        // The selected state from super is kept. Exclusive selection needs a ButtonGroup supplied
        // by the caller.
        super( icon, selected );

        dressup();
    }

    /**
     * Create a ERadioButtonMenuItem object with the specified text.
     * @param text text
     */

    public ERadioButtonMenuItem( String text ) {
        super( text );

        dressup();
    }

    /**
     * Create a ERadioButtonMenuItem object with the specified text and selected state.
     * @param text text
     * @param selected selected flag
     */

    public ERadioButtonMenuItem( String text, boolean selected ) {
        super( text, selected );

        dressup();
    }

    /**
     * Create a ERadioButtonMenuItem object with the specified text and icon.
     * @param text text
     * @param icon icon
     */

    public ERadioButtonMenuItem( String text, Icon icon ) {
        super( text, icon );

        dressup();
    }

    /**
     * Create a ERadioButtonMenuItem object with the specified text, icon and selected state.
     * @param text text
     * @param icon icon
     * @param selected selected flag
     */

    public ERadioButtonMenuItem( String text, Icon icon, boolean selected ) {
        super( text, icon, selected );

        dressup();
    }

}
