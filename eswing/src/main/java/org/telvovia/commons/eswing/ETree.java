/*
 * Tree whose constructors let JTree build the model and then call dressup, which enables double
 * buffering and dynamic layout on the Toolkit shared by all windows.
 */
package org.telvovia.commons.eswing;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.telvovia.commons.eswing.core.ESwingComponent;

public class ETree extends JTree implements ESwingComponent {
  public void dressup() {
    this.getToolkit().setDynamicLayout(true);
    this.setDoubleBuffered(true);
  }
  public ETree() {
    dressup();
  }  
  /**
   * As with the Object[] and Vector forms, JTree places the entries under a hidden root, so each
   * entry shows as a top-level node.
   */
  public ETree(Hashtable value) {
    super(value);
    dressup();
  }
  public ETree(Object[] value) {
    super(value);
    dressup();
  }
  public ETree(TreeModel newModel) {
    super(newModel);
    dressup();
  }
  public ETree(TreeNode root, boolean asksAllowsChildren) {
    super(root, asksAllowsChildren);
    dressup();
  }
  public ETree(TreeNode root) {
    super(root);
    dressup();
  }
  public ETree(Vector value) {
    super(value);
    dressup();
  }

}
