package org.telvovia.commons.eswing;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended CheckBox class with bells and whistles.
 * @see JCheckBox
 */

public class ECheckBox extends JCheckBox implements ESwingComponent {

    /**
     * Applies the shared check box look. Every constructor calls it after super.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // The fixed 100 by 20 size only lasts until a layout manager or a later setBounds call
        // changes it.
        setSize( new Dimension( 100, 20 ) );
        // Non opaque, so the parent's background shows through behind the box and its text.
        setOpaque(false);

    }

    /**
     * Create a ECheckBox object.
     */

    public ECheckBox() {
        super();

        // Called after super, so the settings here take precedence over the constructor defaults.
        dressup();
    }

    /**
     * Create a ECheckBox object with the specified action.
     * @param action action
     */

    public ECheckBox( Action action ) {
        super( action );

        dressup();
    }

    /**
     * Create a ECheckBox object with the specified icon.
     * @param icon icon
     */

    public ECheckBox( Icon icon ) {
        super( icon );

        dressup();
    }

    /**
     * Create a ECheckBox object with the specified icon and selected state.
     * @param icon icon
     * @param selected true for selected
     */

    public ECheckBox( Icon icon, boolean selected ) {
        // The selected state is set by super before dressup runs, and dressup does not touch it.
        super( icon, selected );

        dressup();
    }

    /**
     * Create a ECheckBox object with the specified text.
     * @param text text
     */

    public ECheckBox( String text ) {
        super( text );

        dressup();
    }

    /**
     * Create a ECheckBox object with the specified text and selected state.
     * @param text text
     * @param selected true for selected
     */

    public ECheckBox( String text, boolean selected ) {
        super( text, selected );

        dressup();
    }

    /**
     * Create a ECheckBox object with the specified text and icon.
     * @param text text
     * @param icon icon
     */

    public ECheckBox( String text, Icon icon ) {
        super( text, icon );

        dressup();
    }

    /**
     * Create a ECheckBox object with the specified text, icon and selected state.
     * @param text text
     * @param icon icon
     * @param selected true for selected
     */

    public ECheckBox( String text, Icon icon, boolean selected ) {
        super( text, icon, selected );

        dressup();
    }

}
