/*
 * Tooltip that enables double buffering and toolkit-wide dynamic layout through dressup when
 * built.
 */
package org.telvovia.commons.eswing;

import javax.swing.JToolTip;

import org.telvovia.commons.eswing.core.ESwingComponent;

public class EToolTip extends JToolTip implements ESwingComponent {
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    this.setDoubleBuffered(true);
  }
  public EToolTip() {
    dressup();
  }
}
