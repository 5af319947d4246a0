package org.telvovia.commons.eswing;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import org.telvovia.commons.eswing.core.ESwingComponent;
import org.telvovia.commons.eswing.event.ComboBoxMouseWheelSelectionListener;

/**
 * Extended ComboBox class with bells and whistles.
 * @see JComboBox
 */

public class EComboBox extends JComboBox implements ESwingComponent {

    /**
     * Applies the shared combo box look and adds wheel selection. Each call adds another listener,
     * so calling it again would stack listeners.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        // Fixed 100 by 20 size, which a layout manager may replace.
        setSize( new Dimension( 100, 20 ) );

        //add support for the mouse wheel
        addMouseWheelListener( new ComboBoxMouseWheelSelectionListener() );

    }

    /**
     * Create a EComboBox object.
     */

    public EComboBox() {
        super();

        // Called after super so the listener is attached to the fully built combo box.
        dressup();
    }

    /**
     * Create a EComboBox object with the specified model.
     * @param model model
     */

    public EComboBox( ComboBoxModel model ) {
        super( model );

        dressup();
    }

    /**
     * Create a EComboBox object with the specified items.
     * @param items array with the items
     */

    public EComboBox( Object[] items ) {
        super( items );

        dressup();
    }

    /**
     * Create a EComboBox object with the specified items.
     * @param items vector with the items
     */

    public EComboBox( Vector items ) {
        super( items );

        dressup();
    }

}
