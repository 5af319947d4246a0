/*
 * Package-private callbacks by which result rows and columns announce buffer, cell, row-range and
 * error changes; a single row arrives as equal first and last index.
 */
package org.telvovia.commons.database.accessor;

interface ResultAccessorListener {

	public void bufferChanged();

	public void columnChanged(int rowIndex, int columnIndex);
	public void columnErrorRaised(int rowIndex, int columnIndex, Throwable t);

	public void rowInserted(int firstRow, int lastRow);
	public void rowDeleted(int firstRow, int lastRow);
	public void rowUpdated(int firstRow, int lastRow);
	public void rowErrorRaised(int rowIndex, Throwable t);
}
