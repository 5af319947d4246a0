package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.telvovia.commons.database.core.DatabaseError;
import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.IllegalResultTypeException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * One column of a result set row (ResultRow). Changing its value turns STATIC into UPDATE, and
 * updateResult writes it back to the updatable ResultSet. Columns of an insert row are not read
 * from the ResultSet; they are written to the insert row.
 */
public final class ResultColumn extends ResultAccessorAbstract {

    private ResultColumnDefinition definition;
    private ResultRow row;
    /**
     * This index is 0-based and JDBC columns are 1-based, hence index + 1 below; index 0 reads
     * column 1.
     */
    private int index = -1;
    private Object value;

    ResultColumn(ResultSet resultSet, ResultAccessorState state, ResultAccessorListener listener, ResultRow row, ResultColumnDefinition definition, int index)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

        super(resultSet, state, listener);

        this.definition = definition;
        this.row = row;
        this.index = index;

        // For non-insert states, construction reads the ResultSet and may throw the same
        // exceptions as refreshResult.
        refreshResult();
    }

    /* (non-Javadoc)
     * @see org.telvovia.commons.database.accessor.ResultAccessorAbstract#refreshResult(boolean)
     */
    protected void refreshResult(boolean force)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

        // Inserted columns have no row in the ResultSet yet, so their value stays as set.
        if (state == ResultAccessorState.INSERT || state == ResultAccessorState.INSERT_DELETE || state == ResultAccessorState.INSERT_ERROR) { return; }

        // The cursor position is saved so that callers walking the ResultSet are not disturbed;
        // finally restores it even when the read fails.
        final int currentRow = getResultSetRowIndex();
        try {
            // row.getIndex() is 0-based: row index 2 is absolute(3).
            resultSet.absolute(row.getIndex() + 1);
            value = resultSet.getObject(index + 1);
            error = null;
        } catch (SQLException e) {
            // On failure, value keeps its previous content; the error is recorded and reported,
            // not thrown.
            error = new DatabaseError(row.getIndex(), e);
            if (validateStateListener()) { listener.columnErrorRaised(row.getIndex(), index, e); }
        } finally {
            moveCurser(currentRow);
        }
    }

    /* (non-Javadoc)
     * @see org.telvovia.commons.database.accessor.ResultAccessorAbstract#updateResult()
     */
    protected void updateResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

        try {
            error = null;
            // STATIC, DELETE, INSERT_DELETE and REMOVED columns are not written here.
            if (state == ResultAccessorState.INSERT || state == ResultAccessorState.INSERT_ERROR) {
                // The row has already moved the cursor to the insert row and inserts it afterwards.
                resultSet.updateObject(index + 1, value);
                state = ResultAccessorState.STATIC;
            } else if (state == ResultAccessorState.UPDATE || state == ResultAccessorState.UPDATE_ERROR) {
                resultSet.absolute(row.getIndex() + 1);
                resultSet.updateObject(index + 1, value);
                // Each updated column calls updateRow on its own. Unlike refreshResult, the cursor
                // is left on this row.
                resultSet.updateRow();
                state = ResultAccessorState.STATIC;
            }
        } catch (SQLException e) {
            // State changes only after a successful write, so here it is still the state before
            // the attempt.
            if (state == ResultAccessorState.INSERT || state == ResultAccessorState.INSERT_ERROR) {
                state = ResultAccessorState.INSERT_ERROR;
            } else {
                state = ResultAccessorState.UPDATE_ERROR;
            }
            error = new DatabaseError(row.getIndex(), e);
            if (validateStateListener()) { listener.columnErrorRaised(row.getIndex(), index, e); }
        }
    }

    public ResultColumnDefinition getDefinition() {
        return definition;
    }

    public Object getValue() {
        return value;
    }

    /**
     * A STATIC column becomes UPDATE, and so does its row if STATIC; the listener is told of the
     * changed cell.
     */
    public void setValue(Object value) throws IllegalResultTypeException {
        this.value = value;
        // INSERT and the error states are kept, so a failed write is retried by the next
        // updateResult.
        if (state == ResultAccessorState.STATIC) { state = ResultAccessorState.UPDATE; }
        if (row.state == ResultAccessorState.STATIC) { row.state = ResultAccessorState.UPDATE; }
        // The listener is told even when the new value equals the old one.
        if (validateStateListener()) { listener.columnChanged(row.getIndex(), index); }
    }

    /**
     * Neither setter re-reads the value; it stays as read at the old position until refreshResult.
     */
    final void setRow(ResultRow row) {
        this.row = row;
    }

    final void setIndex(int index) {
        this.index = index;
    }

    public String toString() {
        // Returns null, not the text "null", when there is no value.
        return value == null ? null : value.toString();
    }
}
