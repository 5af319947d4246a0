/*
 * Tests eswing components without showing a window: EProgressBar's extended indeterminate mode,
 * ETable's renderer colours for hover, focus, odd rows and selection,
 * LineLimitationDocumentListener trimming a document, EComboBox moving its selection on the mouse
 * wheel only while focused, and ESwingConfig's file chooser icons loading completely.
 */
package org.telvovia.commons.eswing;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import org.junit.Test;
import org.telvovia.commons.eswing.core.ESwingConfig;
import org.telvovia.commons.eswing.event.LineLimitationDocumentListener;

public class ESwingComponentTest {

    @Test
    public void progressBarKeepsRangeAcrossExtendedIndeterminate() throws Exception {
        // Range 200..300 with value 250; entering the extended mode gives the model a 0..100 range
        // while the bar's own getters keep reporting 200, 300 and 250.
        EProgressBar bar = new EProgressBar(200, 300);
        bar.setValue(250);
        bar.setExtendIndeterminate(true);
        try {
            // The bar itself animates on 0..100 while the caller still sees its own range.
            assertEquals(100, bar.getModel().getMaximum());
            assertEquals(0, bar.getModel().getMinimum());
            assertEquals(300, bar.getMaximum());
            assertEquals(200, bar.getMinimum());
            assertEquals(250, bar.getValue());
            // Set while the mode is on; after leaving it the model has range 200..300 again and
            // holds 260.
            bar.setValue(260);
        } finally {
            // In finally so the bar leaves the mode even when an assertion fails.
            bar.setExtendIndeterminate(false);
        }
        assertEquals(300, bar.getModel().getMaximum());
        assertEquals(200, bar.getModel().getMinimum());
        assertEquals(260, bar.getModel().getValue());
    }

    /**
     * Asks the default renderer for an unselected cell, so only focus, hover and row parity decide
     * the colour.
     */
    private static Color background(JTable table, int row, int column, boolean focused) {
        Component c = table.getDefaultRenderer(Object.class)
                .getTableCellRendererComponent(table, null, false, focused, row, column);
        return c.getBackground();
    }

    private static void hover(JTable table, int row, int column) {
        Rectangle cell = table.getCellRect(row, column, false);
        // A MOUSE_MOVED event at the centre of the cell rectangle, dispatched to the table, stands
        // in for a real mouse and drives the renderer's hover listener.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
                (int) cell.getCenterX(), (int) cell.getCenterY(), 0, false));
    }

    @Test
    public void tableRendererPaintsHoverFocusAndStepColours() throws Exception {
        ETable table = new ETable(4, 2);
        // Gives the table a size so the cell centres used by hover map back to the intended cells.
        table.setSize(200, 80);
        hover(table, 2, 1);
        assertEquals(ESwingConfig.getTableHoverCellBackgroundColor(), background(table, 2, 1, false));
        assertEquals(ESwingConfig.getTableFocusedCellBackgroundColor(), background(table, 0, 0, true));
        // Row 1 is odd and gets the stepped colour; row 2 column 0 is even and not hovered, so it
        // gets the plain table background.
        assertEquals(ESwingConfig.getTableStepedCellBackgroundColor(), background(table, 1, 0, false));
        assertEquals(table.getBackground(), background(table, 2, 0, false));
        table.setRowSelectionInterval(3, 3);
        // prepareRenderer passes the row's selection; the selected, unfocused, unhovered cell
        // keeps the selection background.
        assertEquals(table.getSelectionBackground(), table.prepareRenderer(table.getCellRenderer(3, 0), 3, 0).getBackground());

        // With both flags false the hovered cell and the odd row both get the plain table
        // background, so neither hover nor step colouring applies.
        ETable plain = new ETable(4, 2, false, false);
        plain.setSize(200, 80);
        hover(plain, 2, 1);
        assertEquals(plain.getBackground(), background(plain, 2, 1, false));
        assertEquals(plain.getBackground(), background(plain, 1, 0, false));
    }

    @Test
    public void lineLimitationKeepsDocumentToLimit() throws Exception {
        Document doc = new PlainDocument();
        doc.addDocumentListener(new LineLimitationDocumentListener(3));
        for (String line : new String[] {"l1", "\nl2", "\nl3", "\nl4", "\nl5"}) {
            doc.insertString(doc.getLength(), line, null);
            // The empty task on the event thread lets anything queued there before it finish
            // before the next insert; after five lines with a limit of 3, only the last three
            // remain.
            ESwingWindowTest.edt(() -> { });
        }
        assertEquals("l3\nl4\nl5", doc.getText(0, doc.getLength()));
    }

    @Test
    public void comboBoxWheelMovesSelectionWhenFocused() throws Exception {
        boolean[] focused = {false};
        EComboBox combo = new EComboBox(new Object[] {"a", "b", "c"}) {
            // Overridden so the test decides focus without showing a window.
            public boolean hasFocus() {
                return focused[0];
            }
        };
        // Step 0 is unfocused, so its wheel turn is ignored; afterwards each rotation moves the
        // selection by its sign and stops at the ends: 0 stays 0 on -1, then 1, 2, stays 2, then
        // back to 1.
        int[] expected = {0, 0, 1, 2, 2, 1};
        int[] rotations = {1, -1, 1, 1, 1, -1};
        for (int i = 0; i < rotations.length; i++) {
            focused[0] = i > 0;
            combo.dispatchEvent(new MouseWheelEvent(combo, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0,
                    5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotations[i]));
            assertEquals("step " + i, expected[i], combo.getSelectedIndex());
        }
    }

    @Test
    public void configInitialisesWithImages() {
        ImageIcon[] icons = {ESwingConfig.getFilechooserDetailsViewIcon(), ESwingConfig.getFilechooserListViewIcon(),
                ESwingConfig.getFilechooserNewFolderIcon(), ESwingConfig.getFilechooserUpFolderIcon()};
        for (ImageIcon icon : icons) {
            // COMPLETE means each image finished loading without error.
            assertEquals(MediaTracker.COMPLETE, icon.getImageLoadStatus());
        }
    }
}
