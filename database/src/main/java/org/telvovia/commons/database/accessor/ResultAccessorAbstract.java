package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.telvovia.commons.database.core.DatabaseError;
import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * Common base class for rows and columns. Holds the underlying result set, state, listener and
 * error. The constructor does not refresh.
 */
public abstract class ResultAccessorAbstract implements ResultAccessor {

    /**
     * The fields are package-private, and other classes in the package write state and listener
     * directly. Such writes bypass any notification.
     */
    ResultSet resultSet = null;
    ResultAccessorState state = null;
    ResultAccessorListener listener = null;
    /**
     * Null means no failure is recorded; hasError tests exactly this.
     */
    DatabaseError error = null;

    /**
     * @param resultSet the underlying result set
     * @param state the initial state
     * @param listener the listener to notify (may be null)
     */
    ResultAccessorAbstract(ResultSet resultSet, ResultAccessorState state, ResultAccessorListener listener) {
        this.resultSet = resultSet;
        this.state = state;
        this.listener = listener;
    }

    /**
     * Refreshes without the force flag.
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     * @exception IllegalResultSetAdjustmentException if an adjustment is detected.
     */
    public void refreshResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        // The ResultColumn constructor uses this form, so construction never forces.
        this.refreshResult(false);
    }

    /**
     * Re-reads the values from the underlying result set.
     * @param force force flag (forcibly clears the error state)
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     * @exception IllegalResultSetAdjustmentException if an adjustment is detected.
     */
    protected abstract void refreshResult(boolean force)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException;

    /**
     * Writes back to the underlying result set according to the state.
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     * @exception IllegalResultSetLocationIndexException if an invalid index is detected.
     * @exception IllegalResultSetAdjustmentException if an adjustment is detected.
     */
    protected abstract void updateResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException;

    /**
     * Returns the cursor position of the result set (1-based, or 0 when not on a row).
     * @return int the cursor position
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     */
    final int getResultSetRowIndex() throws ResultSetAccessException {
        try {
            // JDBC returns 0 here when there is no current row.
            return this.resultSet.getRow();
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to get result set row index", e);
        }
    }

    /**
     * Moves the result set cursor to the given position. A value of 0 or less moves it before the
     * first row.
     * @param row the cursor position (1-based)
     * @exception ResultSetAccessException if the ResultSet cannot be accessed for any reason.
     */
    final void moveCurser(int row) throws ResultSetAccessException {
        try {
            // Paired with getResultSetRowIndex, this restores a saved position, but a saved 0
            // always becomes before-first. A cursor that was after the last row or on the insert
            // row comes back before the first row.
            if (row <= 0) { this.resultSet.beforeFirst(); } else { this.resultSet.absolute(row); }
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to move result set cursor", e);
        }
    }

    /**
     * Returns whether a listener to notify is set.
     * @return boolean true if a listener is set
     */
    final boolean validateStateListener() {
        // The listener may be null, so every notification must be guarded by this check.
        return this.listener != null;
    }

    public ResultAccessorState getState() {
        return this.state;
    }

    public boolean hasError() {
        return this.error != null;
    }

    public DatabaseError getError() {
        return this.error;
    }
}
