/*
 * Undecorated window that, after each JWindow constructor, turns on toolkit-wide dynamic layout
 * and removes the content pane's layout manager.
 */
package org.telvovia.commons.eswing;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;

import javax.swing.JWindow;

import org.telvovia.commons.eswing.core.ESwingComponent;

public class EWindow extends JWindow implements ESwingComponent {
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    // With no layout manager, children keep the bounds they are given; a child added without
    // setBounds stays at zero size and does not show.
    this.getContentPane().setLayout(null);
  }
  public EWindow() {
    dressup();
  }
  public EWindow(Frame owner) {
    super(owner);
    dressup();
  }
  public EWindow(GraphicsConfiguration gc) {
    super(gc);
    dressup();
  }
  public EWindow(Window owner, GraphicsConfiguration gc) {
    super(owner, gc);
    dressup();
  }
  public EWindow(Window owner) {
    super(owner);
    dressup();
  }
}
