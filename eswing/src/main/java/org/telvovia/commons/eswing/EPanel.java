package org.telvovia.commons.eswing;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Panel class with bells and whistles.
 * @see JPanel
 */

@SuppressWarnings("serial")
public class EPanel extends JPanel implements ESwingComponent {

    /**
     * Applies the shared panel look. Subclasses such as EFieldSet override it and chain to it.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EPanel object.
     */

    public EPanel() {
        super();

        // Called after super. Because it is overridable, a subclass override runs before that
        // subclass's fields are initialised.
        dressup();
    }

    /**
     * Create a EPanel object with the specified flag for double buffering of this component.
     * @param isDoubleBuffered used as a hint as to whether this should be double buffered.
     */

    public EPanel( boolean isDoubleBuffered ) {
        super( isDoubleBuffered );

        // dressup forces double buffering on.
        dressup();
        // This line has to follow dressup, to restore the caller's double buffering choice.
        setDoubleBuffered( isDoubleBuffered );
    }

    /**
     * Create a EPanel object with the specified flag for double buffering of this component and specified layout manager.
     * @param layout layout manager
     * @param isDoubleBuffered used as a hint as to whether this should be double buffered.
     */

    public EPanel( LayoutManager layout, boolean isDoubleBuffered ) {
        super( layout, isDoubleBuffered );

        dressup();
        // Must stay after dressup, for the same reason as the boolean constructor.
        setDoubleBuffered( isDoubleBuffered );
    }

    /**
     * Create a EPanel object with the specified layout manager.
     * @param layout layout manager
     */

    public EPanel( LayoutManager layout ) {
        super( layout );

        dressup();
    }

}
