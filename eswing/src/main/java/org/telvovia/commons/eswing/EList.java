package org.telvovia.commons.eswing;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended List class with bells and whistles.
 * @see JList
 */

public class EList extends JList implements ESwingComponent {

    /**
     * Applies the shared list look. It sets no size, so the list is sized by its container or
     * scroll pane.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EList object.
     */

    public EList() {
        super();

        // Called after super so the data model is already in place.
        dressup();
    }

    /**
     * Create a EList object with the specified ListModel.
     * @param dataModel ListModel
     */

    public EList( ListModel dataModel ) {
        super( dataModel );

        dressup();
    }

    /**
     * Create a EList object with the specified array.
     * @param listData array
     */

    public EList( Object[] listData ) {
        // The array is handed to super for the list's read only model.
        super( listData );

        dressup();
    }

    /**
     * Create a EList object with the specified vector.
     * @param listData vector
     */

    public EList( Vector listData ) {
        super( listData );

        dressup();
    }

}
