/*
 * Presents a result row as a template: one ResultTemplateColumn for each column of a
 * ResultRowDefinition, built once in the constructor and looked up by position or by name.
 * Refreshing is handed to the row definition, and updating does nothing. Positions in the column
 * list match the definition's column indices, so getColumn and getColumnDefinition with the same
 * index refer to the same column.
 */
package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

public final class ResultTemplateRow
    extends ResultAccessorAbstract {

    private ResultRowDefinition definition = null;
    /**
     * Only the constructor fills this list, in definition order, so its size bounds every index
     * check below.
     */
    private List columns = new LinkedList();

    ResultTemplateRow(ResultSet rs, ResultRowDefinition definition) throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException{
        super(rs, ResultAccessorState.TEMPLATE, null);
        this.definition = definition;
        // With a column count of zero the loop does not run and the row has no columns; each
        // column receives this row and its own index i.
        for(int i = 0; i <= definition.getColumnCount() - 1; i++) {
            columns.add(new ResultTemplateColumn(rs, this, definition.getColumnDefinition(i), i));
        }
        refreshResult();
    }
    
    /**
     * The force flag is ignored; refreshing delegates entirely to the row definition.
     */
    protected void refreshResult(boolean force) throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {        
        definition.refreshResult();
    }
    
    protected void updateResult() throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
    }
    
    public ResultRowDefinition getDefinition() {
        return definition;
    }
    
    public ResultColumnDefinition getColumnDefinition(int columnIndex) throws IllegalResultSetLocationIndexException {
        // Valid indices run from 0 to size-1: with 3 columns, 2 passes, while 3 or -1 throws with
        // a message such as "3 is illegal index".
        if (0 <= columnIndex && columnIndex <= columns.size() - 1) {
            return definition.getColumnDefinition(columnIndex);
        } else {
            throw new IllegalResultSetLocationIndexException(new StringBuffer().append(columnIndex).append(" is illegal index").toString());
        }
    }
    
    public ResultColumnDefinition getColumnDefinition(String columnName) throws IllegalResultSetLocationIndexException {
        // The name is turned into an index by the definition, and that index then goes through the
        // same range check as a direct call.
        return getColumnDefinition(definition.getColumnIndex(columnName));
    }
    
    public ResultTemplateColumn getColumn(int columnIndex) throws IllegalResultSetLocationIndexException {
        if (0 <= columnIndex && columnIndex <= columns.size() - 1) {
            return (ResultTemplateColumn) columns.get(columnIndex);
        } else {
            throw new IllegalResultSetLocationIndexException(new StringBuffer().append(columnIndex).append(" is illegal index").toString());
        }
    }
    
    public ResultTemplateColumn getColumn(String columnName) throws IllegalResultSetLocationIndexException {
        return getColumn(definition.getColumnIndex(columnName));
    }
    
    public String toString() {
        // Joins the columns' string forms with ", " inside brackets, so two columns give "[x, y]"
        // and a row without columns gives "[]".
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        
        Iterator it = columns.iterator();
        while(it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        
        sb.append("]");
        return sb.toString();
    }
    
}
