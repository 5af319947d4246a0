/*
 * Puts a RecordTableModelAccessor under a JTable to check that the table reads rows and column
 * names from the buffered accessor, that edits made through the table reach the database after
 * updateResult and commit, and that each fetch fires a TableModelEvent for exactly the rows
 * fetched. The listener records every event as "first-last:column", so tests compare the last
 * entry.
 */
package org.telvovia.commons.database.accessor;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.telvovia.commons.database.DatabaseTestSupport;
import org.telvovia.commons.database.core.DatabaseSession;

public class RecordTableModelAccessorTest {

    private DatabaseSession session;
    private RecordBufferedAccessor accessor;
    private RecordTableModelAccessor model;
    private List events = new ArrayList();

    @Before
    public void setUp() throws Exception {
        DatabaseTestSupport.createTable();
        session = DatabaseTestSupport.session();
        accessor = RecordBufferedAccessorTest.open(session);
        model = new RecordTableModelAccessor(accessor);
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // A column of -1 is TableModelEvent.ALL_COLUMNS, meaning whole rows changed.
                events.add(e.getFirstRow() + "-" + e.getLastRow() + ":" + e.getColumn());
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    @Test
    public void tableShowsRowsAndEditReachesDatabase() throws Exception {
        JTable table = new JTable(model);
        assertEquals(5, table.getRowCount());
        assertEquals("name", table.getColumnName(1));
        assertEquals("c", table.getValueAt(2, 1).toString());

        table.setValueAt("x", 2, 1);
        // Editing cell (2, 1) fires an event for that one row and column.
        assertEquals("2-2:1", events.get(events.size() - 1));
        RecordTableModelAccessorRenderer renderer = new RecordTableModelAccessorRenderer(table);
        Component cell = renderer.getTableCellRendererComponent(table, table.getValueAt(2, 1), false, false, 2, 1);
        // The renderer gives the edited, not yet written cell its own background colour.
        assertEquals(Color.decode("#ffdddd"), cell.getBackground());

        // The edit goes through the table's own cell editor: typing "12" in the id column and
        // stopping the edit stores it as the cell value.
        table.editCellAt(2, 0);
        ((JTextField) table.getEditorComponent()).setText("12");
        table.getCellEditor().stopCellEditing();
        assertEquals("12", table.getValueAt(2, 0).toString());

        accessor.updateResult();
        session.commit();
        // Row index 2 now has id 12 instead of 3, which sorts it last, so it is fifth in
        // committedRows, carrying the edited name x.
        assertEquals("12:x", DatabaseTestSupport.committedRows().get(4));
    }

    @Test
    public void fetchReportsTheFetchedRows() throws Exception {
        accessor.fetch(2);
        // The first fetch reports rows 0-1 and the second rows 2-3, each event covering only the
        // rows just fetched.
        assertEquals("0-1:-1", events.get(events.size() - 1));
        accessor.fetch(2);
        assertEquals("2-3:-1", events.get(events.size() - 1));
    }
}
