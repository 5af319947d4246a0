package org.telvovia.commons.eswing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended CheckBoxMenuItem class with bells and whistles.
 * @see JCheckBoxMenuItem
 */

public class ECheckBoxMenuItem extends JCheckBoxMenuItem implements ESwingComponent {

    /**
     * Applies the shared menu item look. Unlike ECheckBox, it sets no fixed size, so the menu
     * layout sizes the item.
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
     * Create a ECheckBoxMenuItem object.
     */

    public ECheckBoxMenuItem() {
        super();

        // Called after super so these settings replace the constructor defaults.
        dressup();
    }

    /**
     * Create a ECheckBoxMenuItem object with the specified action.
     * @param action action
     */

    public ECheckBoxMenuItem( Action action ) {
        super( action );

        dressup();
    }

    /**
     * Create a ECheckBoxMenuItem object with the specified icon.
     * @param icon icon
     */

    public ECheckBoxMenuItem( Icon icon ) {
        super( icon );

        dressup();
    }

    /**
     * Create a ECheckBoxMenuItem object with the specified text and selected state.
     * @param text text
     * @param isSelected status
     */

    public ECheckBoxMenuItem( String text, boolean isSelected ) {
        // The selected state comes from super and is kept, since dressup does not change
        // selection.
        super( text, isSelected );

        dressup();
    }

    /**
     * Create a ECheckBoxMenuItem object with the specified text, icon and selected state.
     * @param text text
     * @param icon icon
     * @param isSelected status
     */

    public ECheckBoxMenuItem( String text, Icon icon, boolean isSelected ) {
        super( text, icon, isSelected );

        dressup();
    }

    /**
     * Create a ECheckBoxMenuItem object with the specified text and icon.
     * @param text text
     * @param icon icon
     */

    public ECheckBoxMenuItem( String text, Icon icon ) {
        super( text, icon );

        dressup();
    }

    /**
     * Create a ECheckBoxMenuItem object with the specified text.
     * @param text text
     */

    public ECheckBoxMenuItem( String text ) {
        super( text );

        dressup();
    }

}
