/*
 * Text area whose constructors each call dressup once JTextArea has set up its document, text,
 * rows and columns; dressup enables double buffering and toolkit-wide dynamic layout.
 */
package org.telvovia.commons.eswing;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import org.telvovia.commons.eswing.core.ESwingComponent;

public class ETextArea extends JTextArea implements ESwingComponent {
  /**
   * Unlike the table and tab pane, opacity is not set here and stays as JTextArea and its look and
   * feel leave it.
   */
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    this.setDoubleBuffered(true);
  }
  public ETextArea() {
    dressup();
  }
  public ETextArea(Document doc, String text, int rows, int columns) {
    super(doc, text, rows, columns);
    dressup();
  }
  public ETextArea(Document doc) {
    super(doc);
    dressup();
  }
  public ETextArea(int rows, int columns) {
    super(rows, columns);
    dressup();
  }
  public ETextArea(String text, int rows, int columns) {
    super(text, rows, columns);
    dressup();
  }
  public ETextArea(String text) {
    super(text);
    dressup();
  }

}
