package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * Definition of one result set column. Reads the column name from ResultSetMetaData.
 */
public final class ResultColumnDefinition {

    private ResultSet resultSet = null;
    private int index = -1;
    private String name = null;

    /**
     * @param resultSet the underlying result set
     * @param index the column index (0-based)
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     * @exception IllegalResultSetAdjustmentException if an adjustment is detected.
     */
    ResultColumnDefinition(ResultSet resultSet, int index)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        this.resultSet = resultSet;
        this.index = index;
        // The name is read here, so a constructed definition already has its name unless an
        // exception is thrown.
        this.refreshResult();
    }

    /**
     * Re-reads the column definition from ResultSetMetaData.
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     * @exception IllegalResultSetAdjustmentException if an adjustment is detected.
     */
    void refreshResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        try {
            // JDBC column numbers start at 1 while index starts at 0, so index 0 reads column 1
            // and index 2 reads column 3.
            this.name = this.resultSet.getMetaData().getColumnName(this.index + 1);
        } catch (SQLException e) {
            // On failure the name keeps whatever value it had before, which is null when this
            // happens inside the constructor.
            throw new ResultSetAccessException("failed to analyze column definition", e);
        }
    }

    /**
     * Returns the column name.
     * @return String the column name
     */
    public String getName() {
        return this.name;
    }
}
