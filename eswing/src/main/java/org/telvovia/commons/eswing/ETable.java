/*
 * Table whose constructors let JTable build its models first and then call dressup, which installs
 * a hover-coloring renderer. The seven constructors taking two flags then call setColoring, which
 * reads that renderer back, so setColoring must always follow dressup.
 */
package org.telvovia.commons.eswing;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.telvovia.commons.eswing.core.ESwingComponent;
import org.telvovia.commons.eswing.table.ETableCellHoverColoredRenderer;

public class ETable extends JTable implements ESwingComponent {
  /**
   * Calling this again installs a new renderer, so flags set earlier through setColoring are not
   * carried over.
   */
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    this.setDoubleBuffered(true);
    this.setOpaque(true);
    // The table tracks the viewport width, and any width change is spread across all columns.
    this.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    this.setAutoscrolls(true);
    this.setRowSelectionAllowed(true);
    this.setRowHeight(20);
    
    // Registered for Object.class only, so columns whose model reports a class with its own JTable
    // default renderer, such as Number or Boolean, keep the standard renderer.
    this.setDefaultRenderer(Object.class, new ETableCellHoverColoredRenderer(this));
  }

  public ETable() {
    dressup();
  }

  public ETable(int rows, int columns) {
    super(rows, columns);
    dressup();    
  }

  public ETable(Object[][] rowData, Object[] columnNames) {
    super(rowData, columnNames);
    dressup();
  }

  public ETable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
    super(dm, cm, sm);
    dressup();
  }

  public ETable(TableModel dm, TableColumnModel cm) {
    super(dm, cm);
    dressup();
  }

  public ETable(TableModel dm) {
    super(dm);
    dressup();
  }

  public ETable(Vector rowData, Vector columnNames) {
    super(rowData, columnNames);
    dressup();
  }

  /**
   * The stepColoring and hoverHiglighting flags are handed to the renderer that dressup installs;
   * the constructors without them keep both on.
   */
  public ETable(boolean stepColoring, boolean hoverHiglighting) {
    // No explicit super call, so JTable's empty default models are used.
    dressup();
    setColoring(stepColoring, hoverHiglighting);
  }

  public ETable(int rows, int columns, boolean stepColoring, boolean hoverHiglighting) {
    super(rows, columns);
    dressup();
    setColoring(stepColoring, hoverHiglighting);
  }

  public ETable(Object[][] rowData, Object[] columnNames, boolean stepColoring, boolean hoverHiglighting) {
    super(rowData, columnNames);
    dressup();
    setColoring(stepColoring, hoverHiglighting);
  }

  public ETable(TableModel dm, TableColumnModel cm, ListSelectionModel sm, boolean stepColoring, boolean hoverHiglighting) {
    super(dm, cm, sm);
    dressup();
    setColoring(stepColoring, hoverHiglighting);
  }

  public ETable(TableModel dm, TableColumnModel cm, boolean stepColoring, boolean hoverHiglighting) {
    super(dm, cm);
    dressup();
    setColoring(stepColoring, hoverHiglighting);
  }

  public ETable(TableModel dm, boolean stepColoring, boolean hoverHiglighting) {
    super(dm);
    dressup();
    setColoring(stepColoring, hoverHiglighting);
  }

  public ETable(Vector rowData, Vector columnNames, boolean stepColoring, boolean hoverHiglighting) {
    super(rowData, columnNames);
    dressup();
    setColoring(stepColoring, hoverHiglighting);
  }

  private void setColoring(boolean stepColoring, boolean hoverHiglighting) {
    // The cast assumes the Object.class renderer is still the one dressup installed; if another
    // has been set since, this throws ClassCastException.
    ETableCellHoverColoredRenderer renderer = (ETableCellHoverColoredRenderer) this.getDefaultRenderer(Object.class);
    renderer.setStepColoring(stepColoring);
    renderer.setHoverHiglighting(hoverHiglighting);
  }
}
