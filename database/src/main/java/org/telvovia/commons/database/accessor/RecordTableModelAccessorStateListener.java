/*
 * Forwards buffer, cell and row events from result rows and columns to the matching fire calls on
 * a RecordTableModelAccessor, so tables showing that model repaint after a refresh or save. Error
 * callbacks produce no table event.
 */
package org.telvovia.commons.database.accessor;

public class RecordTableModelAccessorStateListener implements ResultAccessorListener {

	private RecordTableModelAccessor accessor = null;

	// prevent access to default constructor.
	private RecordTableModelAccessorStateListener() {}

	public RecordTableModelAccessorStateListener(RecordTableModelAccessor accessor) {
		super();
		// Every event method dereferences this accessor, so it must be non-null.
		this.accessor = accessor;
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorListener#bufferChanged()
	 */
	public void bufferChanged() {
		// A buffer change may alter the row count and every cell, so the whole table is announced
		// as changed.
		this.accessor.fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorListener#columnErrorRaised(int, int, java.lang.Throwable)
	 */
	public void columnErrorRaised(int rowIndex, int columnIndex, Throwable t) {}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorListener#columnChanged(int, int)
	 */
	public void columnChanged(int rowIndex, int columnIndex) {
		// Indices pass through unchanged, so the indices reported here must match the table
		// model's own rows and columns.
		this.accessor.fireTableCellUpdated(rowIndex, columnIndex);
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorListener#rowInserted(int, int)
	 */
	public void rowInserted(int firstRow, int lastRow) {
		this.accessor.fireTableRowsInserted(firstRow, lastRow);
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorListener#rowDeleted(int, int)
	 */
	public void rowDeleted(int firstRow, int lastRow) {
		this.accessor.fireTableRowsDeleted(firstRow, lastRow);
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorListener#rowUpdated(int, int)
	 */
	public void rowUpdated(int firstRow, int lastRow) {
		// ResultRow calls this with its own index as both bounds after each refresh or save,
		// marking one row as updated.
		this.accessor.fireTableRowsUpdated(firstRow, lastRow);
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorListener#rowErrorRaised(int, java.lang.Throwable)
	 */
	public void rowErrorRaised(int rowIndex, Throwable t) {}
}
