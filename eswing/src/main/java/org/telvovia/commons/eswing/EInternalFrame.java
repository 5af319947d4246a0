package org.telvovia.commons.eswing;

import javax.swing.JInternalFrame;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended InternalFrame class with bells and whistles.
 * @see JInternalFrame
 */

@SuppressWarnings("serial")
public class EInternalFrame extends JInternalFrame implements ESwingComponent {

    /**
     * Applies the shared internal frame setup.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

        //set null layout
        getContentPane().setLayout( null );

        //do nothing on close operation
        setDefaultCloseOperation( JInternalFrame.DO_NOTHING_ON_CLOSE );

    }

    /**
     * Create a EInternalFrame object.
     */

    public EInternalFrame() {
        super();

        // Called after super so the content pane exists.
        dressup();
    }

    /**
     * Create a EInternalFrame objects with the specified title, flag for resizeable, closeable, maximizeable and iconifiable.
     * @param title title
     * @param resizable resizable flag
     * @param closable closable flag
     * @param maximizable maximizable flag
     * @param iconifiable iconifiable flag
     */

    public EInternalFrame( String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable ) {
        // These flags only add the title bar controls. Closing still depends on a listener,
        // because of DO_NOTHING_ON_CLOSE.
        super( title, resizable, closable, maximizable, iconifiable );

        dressup();
    }

    /**
     * Create a EInternalFrame object with the specified title, flag for resizeable, closeable and maximizeable.
     * @param title title
     * @param resizable resizable flag
     * @param closable closable flag
     * @param maximizable maximizable flag
     */

    public EInternalFrame( String title, boolean resizable, boolean closable, boolean maximizable ) {
        super( title, resizable, closable, maximizable );

        dressup();
    }

    /**
     * Create a EInternalFrame object with the specified title, flag for resizeable and closeable.
     * @param title title
     * @param resizable resizable flag
     * @param closable closable flag
     */

    public EInternalFrame( String title, boolean resizable, boolean closable ) {
        super( title, resizable, closable );

        dressup();
    }

    /**
     * Create a EInternalFrame object with the specified title and flag for resizeable.
     * @param title title
     * @param resizable resizable flag
     */

    public EInternalFrame( String title, boolean resizable ) {
        super( title, resizable );

        dressup();
    }

    /**
     * Create a EInternalFrame object with the specified title.
     * @param title title
     */

    public EInternalFrame( String title ) {
        super( title );

        dressup();
    }

}
