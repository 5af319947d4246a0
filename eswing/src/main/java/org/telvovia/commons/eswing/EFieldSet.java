package org.telvovia.commons.eswing;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended Panel class which shows a header text in a titled etched border.
 * @see JPanel
 */

@SuppressWarnings( "serial" )
public class EFieldSet extends EPanel implements ESwingComponent {

    /**
     * Header text. A null or empty value shows no title in the border.
     */
    private String text;

    /**
     * Runs from the EPanel constructors, so refreshBorder sees text still null and draws an empty
     * title.
     */
    @Override
    public void dressup() {
        super.dressup();
        // Must come after super.dressup, so the border exists from the first time the panel is
        // built.
        refreshBorder();
    }

    /**
     * Create a EFieldSet object.
     */
    
    public EFieldSet() {
        super();
    }

    /**
     * Create a EFieldSet object with the specified flag for double buffering of this component.
     * @param isDoubleBuffered used as a hint as to whether this should be double buffered.
     */

    public EFieldSet( boolean isDoubleBuffered ) {
        super( isDoubleBuffered );
    }

    /**
     * Create a EFieldSet object with the specified flag for double buffering of this component and specified layout manager.
     * @param layout layout manager
     * @param isDoubleBuffered used as a hint as to whether this should be double buffered.
     */

    public EFieldSet( LayoutManager layout, boolean isDoubleBuffered ) {
        super( layout, isDoubleBuffered );
    }

    /**
     * Create a EFieldSet object with the specified layout manager.
     * @param layout layout manager
     */
    
    public EFieldSet( LayoutManager layout ) {
        super( layout );
    }

    /**
     * A new titled border is built on each call rather than changing the old one.
     */
    private void refreshBorder() {
        setBorder( BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ),
                ( text != null && !"".equals( text ) ) ? " " + text + " " : "",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION ) );
    }

    /**
     * Return the set text.
     * @return text
     */

    public String getText() {
        return text;
    }

    /**
     * Set the text used as Header.
     * @param text text
     */

    public void setText( String text ) {
        this.text = text;

        // The border must be rebuilt, because the title is copied into it when it is created.
        refreshBorder();
    }

}
