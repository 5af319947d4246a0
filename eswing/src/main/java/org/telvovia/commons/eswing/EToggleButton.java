/*
 * Toggle button whose eight constructors pass text, icon, Action or initial selection on to
 * JToggleButton and then call dressup, which enables double buffering and dynamic layout on the
 * shared Toolkit.
 */
package org.telvovia.commons.eswing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

import org.telvovia.commons.eswing.core.ESwingComponent;

public class EToggleButton extends JToggleButton implements ESwingComponent {
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    this.setDoubleBuffered(true);
  }
  public EToggleButton() {
    dressup();
  }
  /**
   * The Action supplies the text, icon and enabled state through JToggleButton's action wiring
   * before dressup runs.
   */
  public EToggleButton(Action a) {
    super(a);
    dressup();
  }
  public EToggleButton(Icon icon, boolean selected) {
    super(icon, selected);
    dressup();
  }
  public EToggleButton(Icon icon) {
    super(icon);
    dressup();
  }
  public EToggleButton(String text, boolean selected) {
    super(text, selected);
    dressup();
  }
  public EToggleButton(String text, Icon icon, boolean selected) {
    super(text, icon, selected);
    dressup();
  }
  public EToggleButton(String text, Icon icon) {
    super(text, icon);
    dressup();
  }
  public EToggleButton(String text) {
    super(text);
    dressup();
  }
}
