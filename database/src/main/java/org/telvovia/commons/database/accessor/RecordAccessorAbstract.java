/*
 * Shared base for record accessors that wrap one JDBC ResultSet. The constructor reads the column
 * layout once into a ResultRowDefinition, and the column queries answer from that cached
 * definition rather than from fresh metadata. Row counting and the cursor helpers move the
 * ResultSet cursor and then put it back, so a caller's cursor position is kept. The listener
 * starts unset and is assigned from outside, as RecordTableModelAccessor does, and subclasses
 * check it with validateStateListener before notifying.
 */
package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.telvovia.commons.database.exception.DatabaseConnectionException;
import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * <H5>データレコードの基底クラス</H5>
 * 配下のレコードセット、行定義、リスナーを保持する。
 * @see RecordBufferedAccessor
 */
public abstract class RecordAccessorAbstract implements RecordAccessor
{
    /**
     * Created from getClass(), so log output is named after the concrete subclass rather than this
     * abstract class.
     */
    protected Log log = LogFactory.getLog(this.getClass());

    protected ResultSet resultSet = null;
    protected ResultAccessorListener listener = null;
    /**
     * Built once by the constructor, and the column count and names are served from it, so
     * metadata changes show only after the definition itself is refreshed.
     */
    protected ResultRowDefinition rowDefinition = null;

    /**
     * @param resultSet 配下のレコードセット
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    protected RecordAccessorAbstract(
        ResultSet resultSet
    )
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException
    {
        this.resultSet = resultSet;
        // Metadata is read here, so a ResultSet whose metadata cannot be read makes construction
        // fail with ResultSetAccessException.
        this.rowDefinition = new ResultRowDefinition(resultSet);
    }

    /**
     * <PRE>
     * 強制フラグなしでリフレッシュする。
     * </PRE>
     * @see org.telvovia.commons.database.accessor.RecordAccessor#refreshResult()
     */
    public void refreshResult()
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException
    {
        // Delegates to the one-argument overload, which this class does not implement and leaves
        // to subclasses, passing false so no forced refresh happens.
        this.refreshResult(false);
    }

    /**
     * <PRE>
     * 列数および型が同じテンプレートレコードを生成する。
     * </PRE>
     * @see org.telvovia.commons.database.accessor.RecordAccessor#createTemplateRow()
     */
    public ResultTemplateRow createTemplateRow()
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException
    {
        return new ResultTemplateRow(this.resultSet, this.rowDefinition);
    }

    /**
     * <PRE>
     * 配下のレコードセットの行数を返却する。カーソル位置は元に戻される。
     * </PRE>
     * @see org.telvovia.commons.database.accessor.RecordAccessor#getResultRowCount()
     */
    public int getResultRowCount()
    throws 
        ResultSetAccessException,
        IllegalResultSetAdjustmentException
    {
        // Saved before moving so the finally block can return the cursor there even when last()
        // fails.
        int currentRow = this.getResultSetRowIndex();
        try {
            // last() needs a scrollable ResultSet; on a forward-only one JDBC raises SQLException,
            // which surfaces as ResultSetAccessException. The last row's number is the count: with
            // 10 rows and the cursor on row 3, last() lands on 10, 10 is returned, then the cursor
            // goes back to row 3. An empty set has no last row, so getRow() gives 0.
            this.resultSet.last();
            return this.resultSet.getRow();
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to count result set rows", e);
        } finally {
            this.moveCurser(currentRow);
        }
    }

    /**
     * @see org.telvovia.commons.database.accessor.RecordAccessor#getResultColumnCount()
     */
    public int getResultColumnCount()
    throws 
        ResultSetAccessException,
        IllegalResultSetAdjustmentException
    {
        return this.rowDefinition.getColumnCount();
    }

    /**
     * @see org.telvovia.commons.database.accessor.RecordAccessor#getResultRowDefinition()
     */
    public ResultRowDefinition getResultRowDefinition()
    throws 
        ResultSetAccessException,
        IllegalResultSetAdjustmentException
    {
        return this.rowDefinition;
    }

    /**
     * @see org.telvovia.commons.database.accessor.RecordAccessor#getResultColumnDefinition(int)
     */
    public ResultColumnDefinition getResultColumnDefinition(int columnIndex)
    throws 
        IllegalResultSetLocationIndexException,
        ResultSetAccessException,
        IllegalResultSetAdjustmentException
    {
        return this.rowDefinition.getColumnDefinition(columnIndex);
    }

    /**
     * @see org.telvovia.commons.database.accessor.RecordAccessor#getResultColumnDefinition(java.lang.String)
     */
    public ResultColumnDefinition getResultColumnDefinition(String columnName)
    throws 
        IllegalResultSetLocationIndexException,
        ResultSetAccessException,
        IllegalResultSetAdjustmentException
    {
        // getColumnIndex matches names ignoring case and returns -1 when none matches, and
        // getColumnDefinition rejects -1, so an unknown name ends in
        // IllegalResultSetLocationIndexException rather than a null result.
        return this.rowDefinition.getColumnDefinition(this.rowDefinition.getColumnIndex(columnName));
    }

    /**
     * <PRE>
     * 配下のレコードセットが更新不可能（CONCUR_READ_ONLY）であるかを返却する。
     * </PRE>
     * @see org.telvovia.commons.database.accessor.RecordAccessor#isReadOnly()
     */
    public boolean isReadOnly()
    throws 
        DatabaseConnectionException
    {
        try {
            // Only the concurrency mode is checked: any CONCUR_UPDATABLE set counts as writable,
            // with no check on individual rows or columns.
            return this.resultSet.getConcurrency() == ResultSet.CONCUR_READ_ONLY;
        } catch (SQLException e) {
            // Unlike the other methods here, a failure is reported as DatabaseConnectionException.
            throw new DatabaseConnectionException("failed to get result set concurrency", e);
        }
    }

    /**
     * <PRE>
     * レコードセットのカーソル位置（1始まり、行上にない場合は0）を返却する。
     * </PRE>
     * @return int カーソル位置
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     */
    protected final int getResultSetRowIndex()
    throws 
        ResultSetAccessException
    {
        try {
            // JDBC returns 0 both before the first row and after the last, so this value cannot
            // tell those two positions apart.
            return this.resultSet.getRow();
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to get result set row index", e);
        }
    }

    /**
     * <PRE>
     * レコードセットのカーソルを指定位置へ移動する。0以下の場合は先頭行の前へ移動する。
     * </PRE>
     * @param row カーソル位置（1始まり）
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     */
    protected final void moveCurser(int row)
    throws 
        ResultSetAccessException
    {
        try {
            // Any value of 0 or less means no row, so a cursor saved as 0 comes back before the
            // first row even if it had been after the last. Positive values go through absolute(),
            // which leaves the cursor after the last row when the number is past the end.
            if (row <= 0) { this.resultSet.beforeFirst(); } else { this.resultSet.absolute(row); }
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to move result set cursor", e);
        }
    }

    /**
     * <PRE>
     * 通知先のリスナーが設定されているかを返却する。
     * </PRE>
     * @return boolean リスナーが設定されている場合はtrue
     */
    protected final boolean validateStateListener()
    {
        // Subclasses call this before each notification because the listener stays null until
        // something assigns it.
        return this.listener != null;
    }
}
