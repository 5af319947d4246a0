package org.telvovia.commons.eswing;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Button class with bells and whistles.
 * @see JButton
 */

public class EButton extends JButton implements ESwingComponent {

    /**
     * Applies the shared look to this button. Every constructor calls it after super, so the
     * JButton state set by the arguments is in place first.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // A preferred size or layout manager can later override this fixed 86 by 24 size.
        setSize( new Dimension( 86, 24 ) );

    }

    /**
     * Create a EButton object.
     */

    public EButton() {
        super();

        // Called last, so anything the super constructor set is overwritten here.
        dressup();
    }

    /**
     * Create a EButton object with the specified action.
     * @param action action
     */

    public EButton( Action action ) {
        super( action );

        dressup();
    }

    /**
     * Create a EButton object with the specified icon.
     * @param icon icon
     */

    public EButton( Icon icon ) {
        super( icon );

        dressup();
    }

    /**
     * Create a EButton object with the specified text and icon.
     * @param text text
     * @param icon icon
     */

    public EButton( String text, Icon icon ) {
        super( text, icon );

        dressup();
    }

    /**
     * Create a EButton object with the specified text.
     * @param text text
     */

    public EButton( String text ) {
        super( text );

        dressup();
    }

}
