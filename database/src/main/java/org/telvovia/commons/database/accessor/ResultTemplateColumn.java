/*
 * A template column that keeps its value only in memory. It is created with state TEMPLATE and no
 * listener, its refresh only refreshes the column definition, and its save does nothing, so
 * setValue never reaches the result set.
 */
package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;

import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.IllegalResultTypeException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

public final class ResultTemplateColumn extends ResultAccessorAbstract {

	private ResultColumnDefinition definition;
	private ResultTemplateRow row;
	private int index = -1;
	private Object value;

	ResultTemplateColumn(ResultSet resultSet, ResultTemplateRow row, ResultColumnDefinition definition, int index)
		throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		super(resultSet, ResultAccessorState.TEMPLATE, null);

		this.definition = definition;
		this.row = row;
		this.index = index;

		// The fields are assigned before this call, so a refresh that reaches
		// refreshResult(boolean) finds definition set.
		refreshResult();
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorAbstract#refreshResult(boolean)
	 */
	protected void refreshResult(boolean force)
		throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		// The force flag is ignored; only the column definition is refreshed, and the stored value
		// is kept.
		definition.refreshResult();
	}

	/* (non-Javadoc)
	 * @see org.telvovia.commons.database.accessor.ResultAccessorAbstract#updateResult()
	 */
	protected void updateResult()
		throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {}

	public ResultColumnDefinition getDefinition() {
		return definition;
	}

	public int getIndex() {
		return index;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Stores any object, null included, with no type check in this method.
	 */
	public void setValue(Object value) throws IllegalResultTypeException {
		this.value = value;
	}

	public String toString() {
		// A null value gives a null string, not the text "null".
		return value == null ? null : value.toString();
	}
}
