package org.telvovia.commons.eswing;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;

import org.telvovia.commons.eswing.core.ESwingComponent;

/** Telvovia Enhanced JFrame - Keeps the last bounds of the normal state
*/
public class EFrame extends JFrame implements ESwingComponent{
	/**
	 * Holds the frame's bounds at construction until a component event in NORMAL state replaces
	 * it.
	 */
	private Rectangle realBounds=this.getBounds();
	
	public void dressup(){
		this.getToolkit().setDynamicLayout(true);
		/*Absolute positioning*/
		this.getContentPane().setLayout(null);
		// Closing this frame ends the whole application.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setState(JFrame.NORMAL);
		this.setResizable(true);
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
	
	/** Constructs a new Frame with default states.
	*/
	public EFrame() throws HeadlessException{
		super();
		// Every constructor calls dressup after super, so the layout, close operation and listener
		// are set up once per instance.
		this.dressup();
	}
	
	/** Constructs a new Frame with default states.
	*/
	public EFrame(GraphicsConfiguration gc) {
		super(gc);
		this.dressup();
	}

	/** Constructs a new Frame with default states.
	*/
	public EFrame(String title, GraphicsConfiguration gc) {
		super(title, gc);
		this.dressup();
	}

	/** Constructs a new Frame with default states.
	*/
	public EFrame(String title) throws HeadlessException {
		super(title);
		this.dressup();
	}
	
	/** Gets the last frame bounds recorded while the frame was in the JFrame.NORMAL state.
	*/
	public Rectangle getRealBounds(){
		// This returns the stored Rectangle itself, so a caller that changes it also changes the
		// recorded bounds.
		return realBounds;
	}
	
}
