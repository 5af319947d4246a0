/*
 * Styled text pane that runs dressup after JTextPane's constructor, turning on double buffering
 * and dynamic layout on the Toolkit every window shares.
 */
package org.telvovia.commons.eswing;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

import org.telvovia.commons.eswing.core.ESwingComponent;

public class ETextPane extends JTextPane implements ESwingComponent {
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    this.setDoubleBuffered(true);
  }
  public ETextPane() {
    dressup();
  }
  public ETextPane(StyledDocument doc) {
    super(doc);
    dressup();
  }
}
