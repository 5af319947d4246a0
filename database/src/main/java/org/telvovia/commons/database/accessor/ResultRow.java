/*
 * Buffers one row of a JDBC ResultSet as a list of ResultColumn objects, one per result column,
 * and lets the row's state decide how it is reloaded and saved. refreshResult builds or reconciles
 * the columns from the current definitions, and updateResult writes the buffer back by inserting,
 * updating or deleting the row. Both record the cursor position first, restore it in finally and
 * then call rowUpdated(index, index). An SQLException in either moves the row and every buffered
 * column to INSERT_ERROR or UPDATE_ERROR and stores a DatabaseError with the row index.
 */
package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.telvovia.commons.database.core.DatabaseError;
import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

public final class ResultRow extends ResultAccessorAbstract {

    private ResultRowDefinition definition;
    /**
     * Zero-based position in the result set, so the JDBC row number is index + 1; a negative value
     * skips the database delete in updateResult.
     */
    private int index = -1;
    /**
     * A column's position in this list is its column index, and refreshResult passes that index to
     * each column through setIndex.
     */
    private List columns = new LinkedList();

    ResultRow(ResultSet resultSet, ResultAccessorState state, ResultAccessorListener listener, ResultRowDefinition definition, int index)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		super(resultSet, state, listener);

        this.definition = definition;
        this.index = index;

		// Loads the columns at once; definition and index are assigned first because the refresh
		// reads both.
		refreshResult();
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorAbstract#refreshResult(boolean)
	 */
	protected void refreshResult(boolean force)
		throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		// The row definition is refreshed first, so getColumnDefinition(i) below gives newly
		// created columns the current definitions.
		definition.refreshResult(force);

		// The saved position lets the finally block put the cursor back wherever this method
		// leaves it.
		final int currentRow = getResultSetRowIndex();

	    try {

		    final int columnCount = resultSet.getMetaData().getColumnCount();

			// An error row is rebuilt only when force is true, and otherwise keeps its buffered
			// columns. REMOVED, DELETE and INSERT_DELETE rows match none of the rebuilding
			// branches and leave their columns untouched.
			if (state == ResultAccessorState.INSERT_ERROR) {
                if (force) {
				    for (int i = 0; i <= columnCount - 1; i++) {

					    ResultColumn column = null;				
					    // Existing columns are bound again to this row and position and refreshed;
					    // positions past the buffer get new columns. Example: 3 buffered columns
					    // and 5 in the result refresh 0 to 2 and create 3 and 4.
					    if (i <= columns.size() - 1) {
						    column = (ResultColumn) columns.get(i);
						    column.setRow(this);
						    column.setIndex(i);
						    column.refreshResult(force);
					    } else {
						    column = new ResultColumn(resultSet, state, listener, this, definition.getColumnDefinition(i), i);
						    columns.add(column);
					    }
				    }
	
				    // Extra trailing columns are dropped when the result has fewer columns.
				    // Example: 5 buffered and 3 in the result gives 2 removals.
				    if (columns.size() > columnCount) {
					    for (int i = columns.size() - columnCount; i > 0; i--) {
						    columns.remove(columns.size() - 1);
					    }
				    }
			    }
			} else if (state == ResultAccessorState.UPDATE_ERROR) {
                if (force) {
				    for (int i = 0; i <= columnCount - 1; i++) {

					    ResultColumn column = null;				
					    if (i <= columns.size() - 1) {
						    column = (ResultColumn) columns.get(i);
						    column.setRow(this);
						    column.setIndex(i);
						    column.refreshResult(force);
					    } else {
						    column = new ResultColumn(resultSet, state, listener, this, definition.getColumnDefinition(i), i);
						    columns.add(column);
					    }
				    }

				    if (columns.size() > columnCount) {
					    for (int i = columns.size() - columnCount; i > 0; i--) {
						    columns.remove(columns.size() - 1);
					    }
				    }
			    }
			} else if (state == ResultAccessorState.REMOVED) {
                // ignore.
            } else if (state == ResultAccessorState.DELETE) {
                // ignore.
            } else if (state == ResultAccessorState.INSERT_DELETE) {
                // ignore.
            } else if (state == ResultAccessorState.INSERT) {
			    for (int i = 0; i <= columnCount - 1; i++) {

				    ResultColumn column = null;				
				    if (i <= columns.size() - 1) {
					    column = (ResultColumn) columns.get(i);
					    column.setRow(this);
					    column.setIndex(i);
					    column.refreshResult(force);
				    } else {
					    column = new ResultColumn(resultSet, state, listener, this, definition.getColumnDefinition(i), i);
					    columns.add(column);
				    }
			    }
			} else if (state == ResultAccessorState.UPDATE) {
			    for (int i = 0; i <= columnCount - 1; i++) {

				    ResultColumn column = null;				
				    if (i <= columns.size() - 1) {
					    column = (ResultColumn) columns.get(i);
					    column.setRow(this);
					    column.setIndex(i);
					    column.refreshResult(force);
				    } else {
					    column = new ResultColumn(resultSet, state, listener, this, definition.getColumnDefinition(i), i);
					    columns.add(column);
				    }
			    }
	
			    if (columns.size() > columnCount) {
				    for (int i = columns.size() - columnCount; i > 0; i--) {
					    columns.remove(columns.size() - 1);
				    }
			    }
			} else if (state == ResultAccessorState.STATIC) {
			    for (int i = 0; i <= columnCount - 1; i++) {

				    ResultColumn column = null;				
				    if (i <= columns.size() - 1) {
					    column = (ResultColumn) columns.get(i);
					    column.setRow(this);
					    column.setIndex(i);
					    column.refreshResult(force);
				    } else {
					    column = new ResultColumn(resultSet, state, listener, this, definition.getColumnDefinition(i), i);
					    columns.add(column);
				    }
			    }
	
			    if (columns.size() > columnCount) {
				    for (int i = columns.size() - columnCount; i > 0; i--) {
					    columns.remove(columns.size() - 1);
				    }
			    }
			}
	    } catch(SQLException e) {
			// An INSERT or INSERT_ERROR row becomes INSERT_ERROR, and any other state, STATIC and
			// DELETE included, becomes UPDATE_ERROR; column states are set directly, so the
			// renderer colours every cell of the row as failed.
			if (state == ResultAccessorState.INSERT) {
				state = ResultAccessorState.INSERT_ERROR;

				Iterator iterator = columns.iterator();
				while(iterator.hasNext()) {
					ResultColumn column = (ResultColumn) iterator.next();
					column.state = ResultAccessorState.INSERT_ERROR;
				}
			} else if (state == ResultAccessorState.INSERT_ERROR) {
				state = ResultAccessorState.INSERT_ERROR;

				Iterator iterator = columns.iterator();
				while(iterator.hasNext()) {
					ResultColumn column = (ResultColumn) iterator.next();
					column.state = ResultAccessorState.INSERT_ERROR;
				}
			} else {
				state = ResultAccessorState.UPDATE_ERROR;

				Iterator iterator = columns.iterator();
				while(iterator.hasNext()) {
					ResultColumn column = (ResultColumn) iterator.next();
					column.state = ResultAccessorState.UPDATE_ERROR;
				}
			}
			this.error = new DatabaseError(this.index, e);
	    } finally {
            // This runs on success and on failure alike, so the cursor is restored and listeners
            // hear about the row even after an SQLException.
            moveCurser(currentRow);
            if (validateStateListener()) { listener.rowUpdated(index, index); }
	    }
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorAbstract#updateResult()
	 */
	protected void updateResult()
		throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		final int currentRow = getResultSetRowIndex();

		// The error is cleared at the start of every save, so a save that raises no SQLException
		// ends with hasError false.
		try {

			// reset errors.
			this.error = null;

		    // Each branch below calls columns.get(i) for every result column, so refreshResult
		    // must already have buffered at least columnCount columns; a shorter list throws
		    // IndexOutOfBoundsException, which the catch does not handle, though the finally still
		    // runs.
		    final int columnCount = resultSet.getMetaData().getColumnCount();
			if (state == ResultAccessorState.INSERT_ERROR) {
				resultSet.moveToInsertRow();

				boolean hasError = false;
				for (int i = 0; i <= columnCount - 1; i++) {
					final ResultColumn column = (ResultColumn) columns.get(i);
					column.updateResult();
					if (column.hasError()) { hasError = true; }
				}

				if (!hasError) {
					resultSet.insertRow();
					state = ResultAccessorState.STATIC; // reset insert mode.
					resultSet.last();
					index = resultSet.getRow() - 1;
				} else {
					state = ResultAccessorState.INSERT_ERROR;
					for (int i = 0; i <= columnCount - 1; i++) {
						ResultColumn column = (ResultColumn) columns.get(i);
						if (column.state != ResultAccessorState.INSERT_ERROR) { column.state = ResultAccessorState.INSERT; }
					}
				}
			} else if (state == ResultAccessorState.UPDATE_ERROR) {
				for (int i = 0; i <= columnCount - 1; i++) {
					final ResultColumn column = (ResultColumn) columns.get(i);
					column.updateResult();
				}

				state = ResultAccessorState.STATIC;
			} else if (state == ResultAccessorState.REMOVED) {
				// ignore.
			} else if (state == ResultAccessorState.DELETE) {
				// A negative index skips the database delete, but the row still becomes REMOVED;
				// otherwise absolute(index + 1) moves to the one-based JDBC row, so index 4
				// deletes row 5.
				if (index >= 0) {
					resultSet.absolute(index + 1);
					resultSet.deleteRow();
				}
				state = ResultAccessorState.REMOVED;
			} else if (state == ResultAccessorState.INSERT_DELETE) {
				// nothing to save.
			} else if (state == ResultAccessorState.INSERT) {
				// Each column writes its value into the insert row; if any column reports an
				// error, insertRow is skipped and the row becomes INSERT_ERROR. An INSERT_ERROR
				// row is saved again through the same steps above.
				resultSet.moveToInsertRow();

				boolean hasError = false;
				for (int i = 0; i <= columnCount - 1; i++) {
					final ResultColumn column = (ResultColumn) columns.get(i);
					column.updateResult();
					if (column.hasError()) { hasError = true; }
				}

				if (!hasError) {
					resultSet.insertRow();
					state = ResultAccessorState.STATIC; // reset insert mode.
					// The index is taken from the last row of the result set, zero-based: with 10
					// rows getRow() returns 10 and index becomes 9.
					resultSet.last();
					index = resultSet.getRow() - 1;
				} else {
					state = ResultAccessorState.INSERT_ERROR;
					for (int i = 0; i <= columnCount - 1; i++) {
						ResultColumn column = (ResultColumn) columns.get(i);
						// Columns without an error of their own go back to INSERT, so only the
						// failing cells keep the error colour while the row stays INSERT_ERROR.
						if (column.state != ResultAccessorState.INSERT_ERROR) { column.state = ResultAccessorState.INSERT; }
					}
				}
			} else if (state == ResultAccessorState.UPDATE) {
				for (int i = 0; i <= columnCount - 1; i++) {
					final ResultColumn column = (ResultColumn) columns.get(i);
					column.updateResult();
				}

				state = ResultAccessorState.STATIC;
			} else if (state == ResultAccessorState.STATIC) {
				for (int i = 0; i <= columnCount - 1; i++) {
					final ResultColumn column = (ResultColumn) columns.get(i);
					column.updateResult();
				}

				state = ResultAccessorState.STATIC;
			}
		} catch(SQLException e) {
			// The same state mapping as in refreshResult; it also covers failures of
			// moveToInsertRow, insertRow and deleteRow.
			if (state == ResultAccessorState.INSERT) {
				state = ResultAccessorState.INSERT_ERROR;

				Iterator iterator = columns.iterator();
				while(iterator.hasNext()) {
					ResultColumn column = (ResultColumn) iterator.next();
					column.state = ResultAccessorState.INSERT_ERROR;
				}
			} else if (state == ResultAccessorState.INSERT_ERROR) {
				state = ResultAccessorState.INSERT_ERROR;

				Iterator iterator = columns.iterator();
				while(iterator.hasNext()) {
					ResultColumn column = (ResultColumn) iterator.next();
					column.state = ResultAccessorState.INSERT_ERROR;
				}
			} else {
				state = ResultAccessorState.UPDATE_ERROR;

				Iterator iterator = columns.iterator();
				while(iterator.hasNext()) {
					ResultColumn column = (ResultColumn) iterator.next();
					column.state = ResultAccessorState.UPDATE_ERROR;
				}
			}
			this.error = new DatabaseError(this.index, e);
		} finally {
			moveCurser(currentRow);
            if (validateStateListener()) { listener.rowUpdated(index, index); }
		}
	}

	public ResultRowDefinition getDefinition() {
		return definition;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Valid positions run from 0 to size - 1; anything else, including -1, throws with the index
	 * in the message.
	 */
	public ResultColumn getColumn(int index) throws IllegalResultSetLocationIndexException {
        if ((columns.size() - 1 >= index) && (index >= 0)) {
            return (ResultColumn) columns.get(index);
        }
        throw new IllegalResultSetLocationIndexException("illegal column index. [" + index + "]");
	}

	public ResultColumn getColumn(String name) throws IllegalResultSetLocationIndexException {
        // The row definition resolves the name, and the index it returns goes through the same
        // bounds check.
        return getColumn(definition.getColumnIndex(name));
	}

	/**
	 * This only replaces an existing column and cannot append one, so the index must already be in
	 * range.
	 */
	final void setColumn(int index, ResultColumn column) throws IllegalResultSetLocationIndexException {
        if ((columns.size() - 1 >= index) && (index >= 0)) {
            columns.set(index, column);
        } else {
            throw new IllegalResultSetLocationIndexException("illegal column index. [" + index + "]");
        }
    }

    final void setIndex(int index) {
		this.index = index;
	}

    public String toString() {
		// Lists each column's toString between brackets, separated by ", "; a row with no columns
		// gives "[]".
		StringBuffer buffer = new StringBuffer();

		buffer.append("[");
		Iterator iterator = columns.iterator();
		while (iterator.hasNext()) {
			buffer.append(iterator.next());
			if (iterator.hasNext()) { buffer.append(", "); }
		}
		buffer.append("]");

        return buffer.toString();
    }
}
