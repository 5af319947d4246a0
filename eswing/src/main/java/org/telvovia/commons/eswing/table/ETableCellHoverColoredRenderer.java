package org.telvovia.commons.eswing.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.telvovia.commons.eswing.core.ESwingConfig;

/**
 * Cell renderer that colours the cell under the mouse, the focused cell and every second row with
 * the table colours of {@link ESwingConfig}.
 * @see DefaultTableCellRenderer
 */

public class ETableCellHoverColoredRenderer extends DefaultTableCellRenderer {

    /**
     * The table whose mouse moves decide the hovered cell.
     */
    private final JTable table;

    /**
     * Colour every second row with the steped cell colours.
     */
    private boolean stepColoring = true;

    /**
     * Colour the cell under the mouse with the hover cell colours.
     */
    private boolean hoverHiglighting = true;

    /**
     * Row and column of the cell under the mouse, -1 when the mouse is outside the table.
     */
    private int hoverRow = -1;
    private int hoverColumn = -1;

    /**
     * Create a ETableCellHoverColoredRenderer object that follows the mouse over the specified table.
     * @param table table
     */

    public ETableCellHoverColoredRenderer( JTable table ) {
        super();

        this.table = table;

        MouseAdapter hoverListener = new MouseAdapter() {
            public void mouseMoved( MouseEvent e ) {
                // rowAtPoint and columnAtPoint return -1 outside the rows or columns, e.g. below
                // the last row, so such points clear the hover just like an exit.
                setHoverCell( ETableCellHoverColoredRenderer.this.table.rowAtPoint( e.getPoint() ),
                        ETableCellHoverColoredRenderer.this.table.columnAtPoint( e.getPoint() ) );
            }

            public void mouseExited( MouseEvent e ) {
                setHoverCell( -1, -1 );
            }
        };
        // Both registrations are needed: mouseMoved arrives only through the motion listener, and
        // mouseExited only through the mouse listener.
        table.addMouseMotionListener( hoverListener );
        table.addMouseListener( hoverListener );
    }

    /**
     * Records the hovered cell and repaints the table when it changed.
     */
    private void setHoverCell( int row, int column ) {
        // Repainting only on a change matters because mouseMoved fires for every pixel inside the
        // same cell.
        if ( row != this.hoverRow || column != this.hoverColumn ) {
            this.hoverRow = row;
            this.hoverColumn = column;
            // The whole table is repainted so the previously hovered cell also loses its colour.
            this.table.repaint();
        }
    }

    /**
     * @param stepColoring colour every second row
     */
    public void setStepColoring( boolean stepColoring ) {
        // These setters take effect at the next repaint; neither one repaints the table.
        this.stepColoring = stepColoring;
    }

    /**
     * @param hoverHiglighting colour the cell under the mouse
     */
    public void setHoverHiglighting( boolean hoverHiglighting ) {
        this.hoverHiglighting = hoverHiglighting;
    }

    /**
     * The focused cell wins over the hovered cell, which wins over the selection; unselected odd
     * rows take the steped colours.
     */
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column ) {
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        // setBackground and setForeground also replace the unselected colours super keeps for
        // later cells, so every unselected cell sets both.
        if ( hasFocus ) {
            setBackground( ESwingConfig.getTableFocusedCellBackgroundColor() );
            setForeground( ESwingConfig.getTableFocusedCellForegroungColor() );
        } else if ( this.hoverHiglighting && row == this.hoverRow && column == this.hoverColumn ) {
            setBackground( ESwingConfig.getTableHoverCellBackgroundColor() );
            setForeground( ESwingConfig.getTableHoverCellForegroungColor() );
        } else if ( isSelected ) {
            // super has already set the selection colours.
        } else if ( this.stepColoring && row % 2 == 1 ) {
            // row is the view row, so the striping follows the displayed order rather than the
            // model order.
            setBackground( ESwingConfig.getTableStepedCellBackgroundColor() );
            setForeground( ESwingConfig.getTableStepedCellForegroungColor() );
        } else {
            setBackground( table.getBackground() );
            setForeground( table.getForeground() );
        }

        return this;
    }

}
