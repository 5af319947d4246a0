/*
 * Tab pane whose constructors each run dressup after JTabbedPane's constructor, enabling double
 * buffering, opacity and dynamic layout on the Toolkit that every window shares.
 */
package org.telvovia.commons.eswing;

import javax.swing.JTabbedPane;

import org.telvovia.commons.eswing.core.ESwingComponent;

public class ETabbedPane extends JTabbedPane implements ESwingComponent {
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    this.setDoubleBuffered(true);
    this.setOpaque(true);
  }
  public ETabbedPane() {
    dressup();
  }
  public ETabbedPane(int tabPlacement, int tabLayoutPolicy) {
    super(tabPlacement, tabLayoutPolicy);
    dressup();
  }
  public ETabbedPane(int tabPlacement) {
    super(tabPlacement);
    dressup();
  }
}
