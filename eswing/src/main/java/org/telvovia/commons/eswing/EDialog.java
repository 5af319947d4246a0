package org.telvovia.commons.eswing;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Dialog class with bells and whistles.
 * @see JDialog
 */

public class EDialog extends JDialog implements ESwingComponent {

    /**
     * Applies the shared dialog setup. Every constructor runs it once, after super.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set null layout
        getContentPane().setLayout( null );

        //set default close operation
        setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );

        //set window to be non resizable
        setResizable( false );

        //make the escape key close the window
        getRootPane().getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), "dispose" );
        // The Escape binding goes into the root pane's WHEN_IN_FOCUSED_WINDOW input map, so it
        // fires whichever component of the dialog has focus.
        getRootPane().getActionMap().put( "dispose",
                new AbstractAction() {
                    public void actionPerformed( ActionEvent e ) {
                        // Disposing matches DISPOSE_ON_CLOSE, so Escape and the window close
                        // button release the dialog the same way.
                        EDialog.this.dispose();
                    }
                } );

    }

    /**
     * Create a EDialog object.
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog() throws HeadlessException {
        super();

        // Called after super so the content pane and root pane already exist when dressup uses
        // them.
        dressup();
    }

    /**
     * Create a EDialog object with the specified parent and modal flag.
     * @param owner owner
     * @param modal flag for modal
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Dialog owner, boolean modal ) throws HeadlessException {
        super( owner, modal);

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent, title, modal flag and graphics configuration.
     * @param owner owner
     * @param title title
     * @param modal flag for modal
     * @param gc graphics configuration
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Dialog owner, String title, boolean modal, GraphicsConfiguration gc ) throws HeadlessException {
        super( owner, title, modal, gc );

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent, title, modal flag.
     * @param owner owner
     * @param title title
     * @param modal flag for modal
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Dialog owner, String title, boolean modal ) throws HeadlessException {
        super( owner, title, modal);

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent and title.
     * @param owner owner
     * @param title title
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Dialog owner, String title ) throws HeadlessException {
        super( owner, title );

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent.
     * @param owner owner
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Dialog owner ) throws HeadlessException {
        super( owner );

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent and modal flag.
     * @param owner owner
     * @param modal flag for modal
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Frame owner, boolean modal ) throws HeadlessException {
        super( owner, modal );

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent, title, modal flag and graphics configuration.
     * @param owner owner
     * @param title title
     * @param modal flag for modal
     * @param gc graphics configuration
     */

    public EDialog( Frame owner, String title, boolean modal, GraphicsConfiguration gc ) {
        // Unlike the other constructors, this one declares no HeadlessException, but the Swing
        // super constructor can still throw it at runtime.
        super( owner, title, modal, gc );

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent, title, modal flag.
     * @param owner owner
     * @param title title
     * @param modal flag for modal
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Frame owner, String title, boolean modal ) throws HeadlessException {
        super( owner, title, modal);

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent and title.
     * @param owner owner
     * @param title title
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Frame owner, String title ) throws HeadlessException {
        super( owner, title );

        dressup();
    }

    /**
     * Create a EDialog object with the specified parent.
     * @param owner owner
     * @throws HeadlessException throws exception when in headless mode
     */

    public EDialog( Frame owner ) throws HeadlessException {
        super( owner );

        dressup();
    }

}
