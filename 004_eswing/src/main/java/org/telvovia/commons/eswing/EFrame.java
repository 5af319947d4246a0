package org.telvovia.commons.eswing;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JFrame;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Frame class with bells and whistles.
 * @see JFrame
 */

public class EFrame extends JFrame implements ESwingComponent {

    /**
     * Applies the shared frame setup. Closing any EFrame exits the whole application.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set null layout
        getContentPane().setLayout( null );

        //set default close operation
        setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

        //set state to normal
        setState( JFrame.NORMAL );

        //set window to be resizable
        setResizable( true );

    }

    /**
     * Create a EFrame object.
     * @throws HeadlessException headless exception
     */

    public EFrame() throws HeadlessException {
        super();

        // Called after super so the content pane exists.
        dressup();
    }

    /**
     * Create a EFrame object with the specified graphics configuration.
     * @param gc graphics configuration
     */

    public EFrame( GraphicsConfiguration gc ) {
        super( gc );

        dressup();
    }

    /**
     * Create a EFrame object with the specified title and graphics configuration.
     * @param title title
     * @param gc graphics configuration
     */

    public EFrame( String title, GraphicsConfiguration gc ) {
        super( title, gc );

        dressup();
    }

    /**
     * Create a EFrame object with the specified title.
     * @param title title
     * @throws HeadlessException headless exception
     */

    public EFrame( String title ) throws HeadlessException {
        super( title );

        dressup();
    }

}
