/*
 * Exercises RecordBufferedAccessor over the five-row test table: reading rows and columns by
 * index, fetching in pages, and editing, inserting and deleting rows that updateResult writes
 * through the session. A change stays invisible to committedRows, which uses another connection,
 * until session.commit, so the database is checked only after committing. Rows and columns go from
 * STATIC to UPDATE, INSERT or DELETE when changed and back to STATIC once written. The
 * package-visible fetchBuffer field is read directly to see how many slots the buffer holds.
 */
package org.telvovia.commons.database.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.telvovia.commons.database.DatabaseTestSupport;
import org.telvovia.commons.database.core.DatabaseQueryManager;
import org.telvovia.commons.database.core.DatabaseSession;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.IllegalTemplateException;

public class RecordBufferedAccessorTest {

    private DatabaseSession session;
    private RecordBufferedAccessor accessor;

    @Before
    public void setUp() throws Exception {
        DatabaseTestSupport.createTable();
        session = DatabaseTestSupport.session();
        accessor = open(session);
    }

    /**
     * Package-visible so RecordTableModelAccessorTest builds its accessor the same way; the query
     * must run before the accessor wraps its result set.
     */
    static RecordBufferedAccessor open(DatabaseSession session) throws Exception {
        DatabaseQueryManager manager = new DatabaseQueryManager(session, DatabaseTestSupport.SELECT);
        manager.execute();
        return new RecordBufferedAccessor(manager.getResultSet());
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    @Test
    public void readsRowsAndColumns() throws Exception {
        assertEquals(5, accessor.getResultRowCount());
        assertEquals(2, accessor.getResultColumnCount());
        // Column indexes start at 0, so 1 is the second column, name.
        assertEquals("name", accessor.getResultColumnDefinition(1).getName());
        // Row index 2 is the third row, id 3, so its name is "c".
        assertEquals("c", accessor.getResultColumn(2, 1).getValue());
        // The column is declared as id yet found as "ID", so lookup by name ignores case; row
        // index 3 holds id 4.
        assertEquals(new Integer(4), accessor.getResultRow(3).getColumn("ID").getValue());
        assertEquals(ResultAccessorState.STATIC, accessor.getResultRow(3).getState());
    }

    @Test
    public void rejectsIndexesOutsideTheResult() throws Exception {
        try {
            // Valid row indexes are 0..4, so 5 is one past the end.
            accessor.getResultRow(5);
            fail();
        } catch (IllegalResultSetLocationIndexException expected) { }
        try {
            // Valid column indexes are 0 and 1, so 2 is one past the end.
            accessor.getResultColumn(0, 2);
            fail();
        } catch (IllegalResultSetLocationIndexException expected) { }
    }

    @Test
    public void fetchesPagesIntoTheirSlots() throws Exception {
        // Each fetch continues where the last stopped: two calls of 2 return rows 0-1, then 2-3.
        List first = accessor.fetch(2);
        List second = accessor.fetch(2);
        assertEquals("[[1, a], [2, b]]", first.toString());
        assertEquals("[[3, c], [4, d]]", second.toString());
        // A fetched row is the very object getResultRow later returns for its index.
        assertSame(second.get(0), accessor.getResultRow(2));
        // The buffer has five slots after only four rows were fetched, one for each row of the
        // result.
        assertEquals(5, accessor.fetchBuffer.size());
        // Only the one row not yet fetched is returned.
        assertEquals("[[5, e]]", accessor.fetchRemainAll().toString());
    }

    @Test
    public void editedColumnIsWrittenBackAfterCommit() throws Exception {
        ResultColumn column = accessor.getResultColumn(1, 1);
        column.setValue("x");
        assertEquals(ResultAccessorState.UPDATE, column.getState());
        // Writing returns the column to STATIC, but the change is not yet committed.
        accessor.updateResult();
        assertEquals(ResultAccessorState.STATIC, column.getState());
        // Another connection still reads the old value until the session commits.
        assertEquals("2:b", DatabaseTestSupport.committedRows().get(1));
        session.commit();
        assertEquals("2:x", DatabaseTestSupport.committedRows().get(1));
    }

    @Test
    public void insertsThroughTemplateRow() throws Exception {
        ResultTemplateRow template = accessor.createTemplateRow();
        template.getColumn("id").setValue(new Integer(6));
        template.getColumn("name").setValue("f");
        // The new row is only marked INSERT here; updateResult writes it.
        ResultRow row = accessor.insertRow(template);
        assertEquals(ResultAccessorState.INSERT, row.getState());
        accessor.updateResult();
        session.commit();
        assertEquals(ResultAccessorState.STATIC, row.getState());
        // Id 6 sorts last, so the new row is at index 5.
        assertEquals("6:f", DatabaseTestSupport.committedRows().get(5));
    }

    @Test
    public void templateOfAnotherResultIsRejected() throws Exception {
        DatabaseSession other = DatabaseTestSupport.session();
        try {
            // The template comes from a second session's accessor, so it belongs to another result
            // and is refused.
            accessor.insertRow(open(other).createTemplateRow());
            fail();
        } catch (IllegalTemplateException expected) {
        } finally {
            other.close();
        }
    }

    @Test
    public void deletesRow() throws Exception {
        accessor.getResultRow(4);
        accessor.deleteRow(0);
        // Until updateResult the deleted row stays at index 0, marked DELETE.
        assertEquals(ResultAccessorState.DELETE, accessor.getResultRow(0).getState());
        accessor.updateResult();
        session.commit();
        assertEquals(Arrays.asList(new String[] {"2:b", "3:c", "4:d", "5:e"}), DatabaseTestSupport.committedRows());
        // After the write the deleted row is gone from the accessor: index 0 now holds id 2, and
        // the row at index 3 reports index 3, so later rows moved down by one.
        assertEquals("[2, b]", accessor.getResultRow(0).toString());
        assertEquals(3, accessor.getResultRow(3).getIndex());
    }

    @Test
    public void refreshDiscardsEditAndInsert() throws Exception {
        accessor.getResultColumn(0, 1).setValue("x");
        accessor.insertRow();
        // refreshResult drops both the edited value and the inserted row, so column (0, 1) reads
        // "a" again in state STATIC and the buffer is back to five slots.
        accessor.refreshResult();
        assertEquals("a", accessor.getResultColumn(0, 1).getValue());
        assertEquals(ResultAccessorState.STATIC, accessor.getResultColumn(0, 1).getState());
        assertEquals(5, accessor.fetchBuffer.size());
        // With nothing pending, updateResult writes nothing, and the committed first row stays
        // 1:a.
        accessor.updateResult();
        session.commit();
        assertEquals("1:a", DatabaseTestSupport.committedRows().get(0));
    }

    @Test
    public void clearStaticRecordsKeepsEditedRowsAtTheirIndexes() throws Exception {
        accessor.fetchAll();
        accessor.getResultColumn(2, 1).setValue("x");
        accessor.deleteRow(1);
        // The clear keeps five slots and leaves the edited and the deleted row at their indexes;
        // rows that are read again show their values, including the unwritten edit "x".
        accessor.clearStaticRecords();
        assertEquals(5, accessor.fetchBuffer.size());
        StringBuffer rows = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            rows.append(accessor.getResultRow(i));
        }
        // The row marked for deletion still reads [2, b] until updateResult.
        assertEquals("[1, a][2, b][3, x][4, d][5, e]", rows.toString());
        accessor.updateResult();
        session.commit();
        // Both the edit and the delete survived the clear and reach the database.
        assertEquals(Arrays.asList(new String[] {"1:a", "3:x", "4:d", "5:e"}), DatabaseTestSupport.committedRows());
    }
}
