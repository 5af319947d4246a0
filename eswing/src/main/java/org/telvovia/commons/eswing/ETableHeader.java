/*
 * Column header whose two constructors run dressup after JTableHeader's, enabling double
 * buffering, opacity and dynamic layout on the shared Toolkit.
 */
package org.telvovia.commons.eswing;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.telvovia.commons.eswing.core.ESwingComponent;

public class ETableHeader extends JTableHeader implements ESwingComponent {
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    this.setDoubleBuffered(true);
    this.setOpaque(true);
  }
  public ETableHeader() {
    dressup();
  }
  public ETableHeader(TableColumnModel cm) {
    super(cm);
    dressup();
  }
}
