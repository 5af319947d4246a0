package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * Row definition of a result set. Holds one ResultColumnDefinition per ResultSetMetaData column.
 * Existing column definition instances are kept when refreshing.
 */
public final class ResultRowDefinition {

    private ResultSet resultSet = null;
    private List columns = new LinkedList();

    /**
     * @param resultSet the underlying result set
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     * @exception IllegalResultSetAdjustmentException if an adjustment is detected.
     */
    ResultRowDefinition(ResultSet resultSet)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        this.resultSet = resultSet;
        this.refreshResult();
    }

    /**
     * Refreshes without the force flag.
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     * @exception IllegalResultSetAdjustmentException if an adjustment is detected.
     */
    void refreshResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        this.refreshResult(false);
    }

    /**
     * Re-reads the row definition from ResultSetMetaData, adding or removing column definitions as
     * the column count grows or shrinks.
     * @param force force flag (not used by the row definition)
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     * @exception IllegalResultSetAdjustmentException if an adjustment is detected.
     */
    void refreshResult(boolean force)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        try {
            int columnCount = this.resultSet.getMetaData().getColumnCount();
            // Existing definitions are refreshed in place, so columns that hold a reference to one
            // still see its current name.
            for (int i = 0; i <= columnCount - 1; i++) {
                if (i <= this.columns.size() - 1) {
                    ((ResultColumnDefinition) this.columns.get(i)).refreshResult();
                } else {
                    // A new definition reads its name in its own constructor, so it is ready as
                    // soon as it is added.
                    this.columns.add(new ResultColumnDefinition(this.resultSet, i));
                }
            }
            // Trailing definitions are dropped until the count matches; 5 held and 3 in the result
            // gives 2 removals.
            while (this.columns.size() > columnCount) {
                this.columns.remove(this.columns.size() - 1);
            }
        } catch (SQLException e) {
            // Only SQLException is wrapped here; exceptions from a column definition propagate
            // unchanged.
            throw new ResultSetAccessException("failed to analyze row definition", e);
        }
    }

    /**
     * Returns the number of columns.
     * @return int the number of columns
     */
    public int getColumnCount() {
        return this.columns.size();
    }

    /**
     * Returns the column definition at the given column index.
     * @param columnIndex the column index (0-based)
     * @return ResultColumnDefinition the column definition
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     */
    public ResultColumnDefinition getColumnDefinition(int columnIndex) throws IllegalResultSetLocationIndexException {
        // Valid indexes run from 0 to count - 1; with no columns every index throws.
        if (0 <= columnIndex && columnIndex <= this.columns.size() - 1) {
            return (ResultColumnDefinition) this.columns.get(columnIndex);
        }
        throw new IllegalResultSetLocationIndexException("illegal column index. [" + columnIndex + "]");
    }

    /**
     * Returns the column index for the given column name (case-insensitive).
     * @param columnName the column name
     * @return int the column index, or -1 if not found
     */
    public int getColumnIndex(String columnName) {
        for (int i = 0; i <= this.columns.size() - 1; i++) {
            // With duplicate names the first match wins. A null columnName matches nothing,
            // because equalsIgnoreCase returns false for null.
            if (((ResultColumnDefinition) this.columns.get(i)).getName().equalsIgnoreCase(columnName)) {
                return i;
            }
        }
        // Callers such as getColumn(String) pass this -1 on, and their range checks reject it.
        return -1;
    }
}
