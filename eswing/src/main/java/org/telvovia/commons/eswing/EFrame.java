package org.telvovia.commons.eswing;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Frame class with bells and whistles.
 * Telvovia Enhanced JFrame - Keeps the last bounds of the normal state
 * @see JFrame
 */

public class EFrame extends JFrame implements ESwingComponent {

    /**
     * Holds the frame's bounds at construction until a component event in NORMAL state replaces
     * it.
     */
    private Rectangle realBounds=this.getBounds();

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

        // The listener records the bounds only while the extended state is NORMAL, so a maximized
        // or iconified frame keeps the last normal-state rectangle in realBounds.
        this.addComponentListener(new ComponentListener(){
            public void componentShown(ComponentEvent evt){
                if(EFrame.this.getExtendedState()==JFrame.NORMAL)
                    realBounds=EFrame.this.getBounds();
            }

            public void componentResized(ComponentEvent evt){
                if(EFrame.this.getExtendedState()==JFrame.NORMAL)
                    realBounds=EFrame.this.getBounds();
            }

            public void componentMoved(ComponentEvent evt){
                if(EFrame.this.getExtendedState()==JFrame.NORMAL)
                    realBounds=EFrame.this.getBounds();
            }

            public void componentHidden(ComponentEvent evt){
                if(EFrame.this.getExtendedState()==JFrame.NORMAL)
                    realBounds=EFrame.this.getBounds();
            }
        });

    }

    /**
     * Create a EFrame object.
     * @throws HeadlessException headless exception
     */

    public EFrame() throws HeadlessException {
        super();

        // Called after super so the content pane exists.
        // Every constructor calls dressup after super, so the layout, close operation and listener
        // are set up once per instance.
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

    /** Gets the last frame bounds recorded while the frame was in the JFrame.NORMAL state.
    */
    public Rectangle getRealBounds(){
        // This returns the stored Rectangle itself, so a caller that changes it also changes the
        // recorded bounds.
        return realBounds;
    }

}
