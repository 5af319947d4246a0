/*
 * Caches the rows of a JDBC ResultSet in a FetchingList whose size starts at the result's row
 * count, so each row sits at its own index and empty slots stand for rows not yet read. Rows are
 * loaded one at a time by getResultRow or in batches by fetch, and rows built by insertRow are
 * appended after them in the same buffer. Deleting only marks a row and its columns; refreshResult
 * and updateResult later walk the buffer, reset states and drop the marked or cache-only rows.
 * Each method that moves the ResultSet cursor first saves the current row and puts it back through
 * moveCurser. Listener events are sent only when validateStateListener returns true.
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
import org.telvovia.commons.database.exception.IllegalResultTypeException;
import org.telvovia.commons.database.exception.IllegalTemplateException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * <H5>キャッシュ機能付きの/Insert可能のデータレコード</H5>
 * 以下の機能を提供する
 * <PRE>
 *!LISTS!
 *!l!全件取得
 *!l!レコードの追加が可能（テンプレートでカラムのデータを設定して、そのレコード変数をローカルキャッシュへ追加）
 *!l!エラー状態の表示
 *!l!エラー情報が取得可能
 *!l!行レベルとカラムレベルのエラー状態を保持
 * </PRE>
 * @see ResultRow
 */
public class RecordBufferedAccessor extends RecordAccessorAbstract
{
    /**
     * Maps a row index to its ResultRow, or to null while that row is not loaded; result-set rows
     * keep their own index and inserted rows follow at size().
     */
    protected List fetchBuffer = null;
    /**
     * Number of result-set rows read by fetch so far; the next fetch resumes at this row.
     * getResultRow does not move it.
     */
    private int fetchedCount = 0;

    /**
     * @param resultSet
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    public RecordBufferedAccessor(
        ResultSet resultSet
    )
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException
    {
        super(resultSet);
        // A FetchingList built with a count reports that size while every slot is still null, so
        // getResultRow's range check accepts any result-set row before it has been loaded.
        this.fetchBuffer = new FetchingList(this.getResultRowCount());
        this.fetchedCount = 0;
    }

    /**
     * <PRE>
     * DB上の更新によらず、キャッシュ内で発生した更新すべてをリフレッシュする。
     * 挿入レコードはキャッシュから破棄され、状態は静的状態に戻される。
     * </PRE>
     * @param force 強制フラグ（エラー状態を強制的にクリアーする）
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     * @see org.telvovia.commons.database.accessor.RecordAccessor#refreshResult(boolean)
     */
    public final void refreshResult(boolean force) 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException, 
        IllegalResultSetAdjustmentException 
    {
        // The row definition is refreshed first, with the same force flag, before the rows are
        // walked.
        this.rowDefinition.refreshResult(force);
        
        // The cursor position is kept so that moveCurser below can restore it after the rows' own
        // refreshes.
        int currentRow = this.getResultSetRowIndex();
        List removeList = new LinkedList();
        // The iterator visits every index up to size, including unloaded slots, which come back as
        // null and are skipped.
        for (Iterator iterator = this.fetchBuffer.iterator(); iterator.hasNext();) {
            ResultRow row = (ResultRow) iterator.next();
            if (row != null) {
                row.refreshResult(force);
                // Rows that exist only in the cache are collected for removal; a failed insert is
                // removed only when forced, so without force it stays with its error.
                if (row.state == ResultAccessorState.INSERT 
                    || row.state == ResultAccessorState.INSERT_DELETE
                    || (force && row.state == ResultAccessorState.INSERT_ERROR)
                ) { 
                    removeList.add(row); 
                }
                // Removed rows and failed inserts keep their state; every other loaded row goes
                // back to STATIC, including the forced INSERT_ERROR rows that are dropped anyway.
                if ( 
                    row.state != ResultAccessorState.REMOVED 
                    && row.state != ResultAccessorState.INSERT_ERROR
                ) { 
                    row.state = ResultAccessorState.STATIC;
                    for (int i = 0; i <= row.getDefinition().getColumnCount() - 1; i++) { 
                        // With force, each column is reset; without it, columns in UPDATE_ERROR or
                        // INSERT_ERROR keep that state, so getErrors and hasError can still report
                        // them.
                        if (force) { 
                            row.getColumn(i).state = ResultAccessorState.STATIC; 
                        } else { 
                            if(row.getColumn(i).state != ResultAccessorState.UPDATE_ERROR
                            && row.getColumn(i).state != ResultAccessorState.INSERT_ERROR) {
                                row.getColumn(i).state = ResultAccessorState.STATIC; 
                            }
                        } 
                    } 
                }
            }
        }

        // Removal waits until the loop ends, because removing from a FetchingList shifts the later
        // rows down and would move them under the running iterator.
        this.fetchBuffer.removeAll(removeList);
        this.moveCurser(currentRow);
        if (this.validateStateListener()) {
            this.listener.bufferChanged();
        }
    }
    
    /**
     * <PRE>
     * カレンドDB上の更新状態と同期させる（全てのステータスが対象）。
     * </PRE>
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     * @see org.telvovia.commons.database.accessor.RecordAccessor#updateResult()
     */
    public final void updateResult() 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException
    {
        // The cursor is saved here and restored at the end, after the listener has been told.
        int currentRow = this.getResultSetRowIndex();
        List removeList = new LinkedList();
        // count follows the iterator's position and also goes up for empty slots, so it equals the
        // buffer index of the current row.
        int count = 0;
        for (Iterator iterator = this.fetchBuffer.iterator(); iterator.hasNext();) {
            ResultRow row = (ResultRow) iterator.next();
            if (row != null) {
                row.updateResult();
                // Rows removed or deleted before they were ever stored are collected; all other
                // rows stay in the buffer.
                if (row.state == ResultAccessorState.REMOVED ||
                    row.state == ResultAccessorState.INSERT_DELETE
                ) {
                    removeList.add(row);
                    // The loop starts at the removed row itself, whose state excludes it. Later
                    // rows other than removed and inserted ones get their index lowered by one;
                    // with rows 0 to 4 and row 1 removed, rows 2, 3 and 4 become 1, 2 and 3, their
                    // positions after removeAll.
                    for (int i = count; i <= this.fetchBuffer.size() - 1; i++) {
                        ResultRow laterRow = (ResultRow) this.fetchBuffer.get(i);
                        if (laterRow != null) {
                            if (laterRow.state != ResultAccessorState.REMOVED
                                && laterRow.state != ResultAccessorState.INSERT
                                && laterRow.state != ResultAccessorState.INSERT_DELETE
                            ) {
                                laterRow.setIndex(laterRow.getIndex() - 1);
                            }
                        }
                    }
                }
            }
            count++;
        }
        
        // As in refreshResult, the rows leave the buffer only after the walk, shifting later rows
        // down by one for each removed row.
        this.fetchBuffer.removeAll(removeList);
        if (this.validateStateListener()) {
            this.listener.bufferChanged();
        }
        this.moveCurser(currentRow);
    }
    

    /**
     * <PRE>
     * ステータス未変更の静的レコードをキャッシュから削除する。
     * </PRE>
     */
    public final void clearStaticRecords()
    {
        // The check guards the protected field, which may hold another List; cleared slots become
        // null and are read again from the result set by getResultRow or fetch.
        if (this.fetchBuffer instanceof FetchingList) {
            ((FetchingList)this.fetchBuffer).clearStaticRecords();
        }
    }

    /**
     * <PRE>
     * 配下のレコードセットの指定行インデックスに対応した行レコードを返却する。
     * </PRE>
     * @param rowIndex 行のインデックスが幾つか。
     * @return ResultRow 行すべてのカラム値
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     * @see org.telvovia.commons.database.accessor.RecordAccessor#getResultRow(int)
     */
    public final ResultRow getResultRow(
        int rowIndex
    ) 
    throws 
        IllegalResultSetLocationIndexException, 
        ResultSetAccessException, 
        IllegalResultSetAdjustmentException 
    {
        try {
            // The bound is the buffer size, which includes inserted rows, so those rows can be
            // read by index like fetched ones.
            if (rowIndex > this.fetchBuffer.size() - 1) {
                throw new IllegalResultSetLocationIndexException(
                    rowIndex + " row is over result set row index range"
                );
            }
            if (rowIndex < 0) {
                throw new IllegalResultSetLocationIndexException(
                    rowIndex + " row is negative index number"
                );
            }

            // A null slot means the row is not cached; it is built from the result set and stored,
            // so later calls return the same object.
            if (this.fetchBuffer.get(rowIndex) == null) {
                log.trace("fetching row. [" + rowIndex + "]");
                int currentRow = this.resultSet.getRow();
                // ResultSet rows are numbered from 1, so buffer index 0 is absolute row 1 and
                // index 4 is row 5.
                this.resultSet.absolute(rowIndex + 1);
                // The row is built while the cursor stands on it, in STATIC state and with its
                // buffer index.
                this.fetchBuffer.set(rowIndex,
                    new ResultRow(this.resultSet, ResultAccessorState.STATIC, this.listener, this.rowDefinition, rowIndex)
                );
                // Restores the cursor saved before the jump, so a fetch in progress is not
                // disturbed.
                this.moveCurser(currentRow);
            }
            return (ResultRow) this.fetchBuffer.get(rowIndex);
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to analyze record data", e);
        }
    }

    /**
     * <PRE>
     * 配下のレコードセットの指定行/指定列インデックスに対応したカラムを返却する。
     * </PRE>
     * @param rowIndex 行のインデックスが幾つか。
     * @param columnIndex 列のインデックスが幾つか。
     * @return ResultColumn カラム値
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     * @see org.telvovia.commons.database.accessor.RecordAccessor#getResultColumn(int, int)
     */
    public final ResultColumn getResultColumn(
        int rowIndex,
        int columnIndex
    ) 
    throws 
        IllegalResultSetLocationIndexException, 
        ResultSetAccessException, 
        IllegalResultSetAdjustmentException 
    {
        try {
            this.resultSet.getRow();
            // The column index is checked before the row is looked up, so an out-of-range column
            // throws without loading any row.
            if (columnIndex > this.getResultColumnCount() - 1) {
                throw new IllegalResultSetLocationIndexException(
                    columnIndex + " column is over result set column index range"
                );
            }
            if (columnIndex < 0) {
                throw new IllegalResultSetLocationIndexException(
                    columnIndex + " column is negative index number"
                );
            }
            return this.getResultRow(rowIndex).getColumn(columnIndex);
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to analyze record data", e);
        }
    }

    /**
     * <PRE>
     * 配下のレコードセットに対して指定されたテンプレートのレコードを挿入する。
     * </PRE>
     * @param row 行として追加されるレコードのテンプレート
     * @return ResultRow 追加されたレコードへのインターフェースが返却される
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     * @exception IllegalResultTypeException ResultSetが書き込み不可能だった場合。
     * @exception IllegalTemplateException 不正なテンプレートが指定された場合。
     * @see org.telvovia.commons.database.accessor.RecordAccessor#insertRow(org.telvovia.commons.database.accessor.ResultTemplateRow)
     */
    public final ResultRow insertRow(ResultTemplateRow row) 
    throws 
        ResultSetAccessException,
        IllegalResultSetLocationIndexException, 
        IllegalResultSetAdjustmentException, 
        IllegalResultTypeException, 
        IllegalTemplateException 
    {
        // The new row takes index size(), the slot add will give it; with 10 result-set rows and
        // nothing inserted, that is 10.
        ResultRow result = new ResultRow(this.resultSet, ResultAccessorState.INSERT, this.listener, this.rowDefinition, this.fetchBuffer.size());
        // The template must match the whole row definition and then each column definition; a
        // mismatch throws before add, so the buffer is unchanged.
        if (!result.getDefinition().equals(row.getDefinition())) { 
            throw new IllegalTemplateException("illegal different template information was specified"); 
        }
        for (int i = 0; i <= result.getDefinition().getColumnCount() - 1; i++) {
            ResultTemplateColumn templateColumn = row.getColumn(i);
            ResultColumn resultColumn = result.getColumn(i);
            if (!resultColumn.getDefinition().equals(templateColumn.getDefinition())) { throw new IllegalTemplateException("illegal different template information was specified"); }
            // Only the template's values are copied; the new row keeps its own column objects.
            resultColumn.setValue(templateColumn.getValue());
        }
        // FetchingList.add stores at the current size and then grows it, so the row's index and
        // its slot agree.
        this.fetchBuffer.add(result);
        if (this.validateStateListener()) {
            // First and last index are the same, because exactly one row was appended.
            this.listener.rowInserted(this.fetchBuffer.size() - 1, this.fetchBuffer.size() - 1);
        }
        return result;
    }

    /**
     * <PRE>
     * 空のレコードをキャッシュの最後に挿入する。
     * </PRE>
     * @return ResultRow 追加されたレコードへのインターフェースが返却される
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    public final ResultRow insertRow() 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException
    {
        // Same as the template insert, but the columns keep whatever values a new ResultRow starts
        // with.
        ResultRow result = new ResultRow(this.resultSet, ResultAccessorState.INSERT, this.listener, this.rowDefinition, this.fetchBuffer.size());
        this.fetchBuffer.add(result);
        if (this.validateStateListener()) {
            this.listener.rowInserted(this.fetchBuffer.size() - 1, this.fetchBuffer.size() - 1);
        }
        return result;
    }

    /**
     * <PRE>
     * 配下のレコードセットの行インデックスに対応し行の削除を論理的にマーキングする。
     * </PRE>
     * @param rowIndex 削除対象の行のインデックスが幾つか。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     * @see org.telvovia.commons.database.accessor.RecordAccessor#deleteRow(int)
     */
    public final void deleteRow(int rowIndex) 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException
    {
        // Loads the row if needed; an index outside 0 to size-1 throws here before any state
        // changes.
        ResultRow row = this.getResultRow(rowIndex);
        // Deleting twice has no effect and sends no second event.
        if (row.state == ResultAccessorState.DELETE || row.state == ResultAccessorState.INSERT_DELETE) { return; }
        // A row that exists only in the cache becomes INSERT_DELETE, which refreshResult and
        // updateResult drop; other rows become DELETE and stay in the buffer until updateResult.
        if (row.state == ResultAccessorState.INSERT || row.state == ResultAccessorState.INSERT_ERROR) {
            row.state = ResultAccessorState.INSERT_DELETE;
        } else {
            row.state = ResultAccessorState.DELETE;
        }
        
        // Columns follow the same rule: INSERT columns become INSERT_DELETE and any other column
        // becomes DELETE, error states included.
        for (int i = 0; i <= row.getDefinition().getColumnCount() - 1; i++) {
            ResultColumn column = row.getColumn(i);
            if (column.state == ResultAccessorState.INSERT) {
                column.state = ResultAccessorState.INSERT_DELETE;
            } else {
                column.state = ResultAccessorState.DELETE;
            }
        }
        
        if (this.validateStateListener()) {
            this.listener.rowUpdated(rowIndex, rowIndex);
        }
    }

    /**
     * <PRE>
     * レコードセットの取得済みの行の次から指定行数を取得しキャッシュする（バッファ付きの取得）。
     * </PRE>
     * @param size サイズ（行数）
     * @return バッファ付き取得された配下のレコードセット
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    public final List fetch(int size) 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException 
    {
        try {
            // The cursor is saved before this method repositions the result set and is restored
            // after the batch.
            int currentRow = this.resultSet.getRow();
            // Positions the cursor just before the first unread row: with fetchedCount 10,
            // absolute(10) stands on row 10, and next() then moves to row 11, which is buffer
            // index 10.
            if (this.fetchedCount <= 0) { this.resultSet.beforeFirst(); } else { this.resultSet.absolute(this.fetchedCount); }
            int firstFetchedRow = this.fetchedCount;
            int count = 0;
            List buffer = new LinkedList();
            // The loop ends at the end of the result set or after size rows; because the check
            // follows the read, a size of zero or less still reads one row when rows remain.
            while (this.resultSet.next()) {
                // Only empty slots are filled, each in its own pre-sized slot; a slot already
                // loaded is reused. fetchedCount moves on by the number of rows read.
                if (this.fetchBuffer.get(this.fetchedCount + count) == null) { this.fetchBuffer.set(this.fetchedCount + count, new ResultRow(this.resultSet, ResultAccessorState.STATIC, this.listener, this.rowDefinition, this.fetchedCount + count)); }
                // The returned list is a new LinkedList, but its rows are the same objects held in
                // the cache.
                buffer.add(this.fetchBuffer.get(this.fetchedCount + count));
                if (++count >= size) {break; }
            }
            // fetchedCount moves on by the rows actually read, which can be fewer than size near
            // the end.
            this.fetchedCount += count;
            if (this.validateStateListener()) {
                // Reports the fetched rows, so with 10 rows fetched before and 5 now the listener
                // gets 10 to 14.
                this.listener.rowUpdated(firstFetchedRow, firstFetchedRow - 1 + count);
            }
            // Restores the cursor saved at the start, so callers that rely on it see no change.
            this.moveCurser(currentRow);
            return buffer;
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to analyze record data", e);
        }
    }

    /**
     * <PRE>
     * レコードセットの未取得の残りの行を全て取得しキャッシュする（バッファ付きの取得）。
     * </PRE>
     * @return バッファ付き取得された配下のレコードセット
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    public final List fetchRemainAll() 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException 
    {    
        // Asks for the rows not yet read; with 25 rows and 10 fetched, size is 15.
        return this.fetch(this.getResultRowCount() - this.fetchedCount);
    }

    /**
     * <PRE>
     * レコードセットを全て取得しキャッシュする（バッファ付きの取得）。
     * </PRE>
     * @return バッファ付き取得された配下のレコードセット
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    public final List fetchAll() 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException 
    {
        // Rewinds so fetch starts from beforeFirst; cached slots are reused, and the listener gets
        // every row from 0 to the last one read.
        this.fetchedCount = 0;
        return this.fetchRemainAll();
    }

    /**
     * <PRE>
     * キャッシュ内のレコードで発生しているエラーを取得する。
     * 行レベルのエラーの後にカラムレベルのエラーが並ぶ。
     * </PRE>
     * @return DatabaseError[] 発生した全エラー情報が返却される。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     */
    public final DatabaseError[] getErrors() 
    throws 
        IllegalResultSetLocationIndexException 
    {
        List errors = new LinkedList();
        List rowErrors = new LinkedList();
        List columnErrors = new LinkedList();
        // Only loaded and inserted rows are checked; empty slots are skipped, so errors in unread
        // rows cannot appear.
        for (Iterator iterator = this.fetchBuffer.iterator(); iterator.hasNext();) {
            ResultRow row = (ResultRow) iterator.next();
            if (row != null) {
                if (row.hasError()) {
                    rowErrors.add(row.getError());
                }
                for (int i = 0; i <= this.rowDefinition.getColumnCount() - 1; i++) {
                    if (row.getColumn(i).hasError()) {
                        columnErrors.add(row.getColumn(i).getError());
                    }
                }
            }
        }
        // Row errors come first, then column errors, each group in buffer order.
        errors.addAll(rowErrors);
        errors.addAll(columnErrors);
        // The typed array passed in has the exact size, so toArray fills it in place and returns
        // it as DatabaseError[].
        return (DatabaseError[]) errors.toArray(new DatabaseError[errors.size()]);
    }

    /**
     * <PRE>
     * キャッシュ内のレコードにエラーが存在しているかのチェックを実施する。
     * 行レベルとカラムレベルのエラーが対象となる。
     * </PRE>
     * @return エラーが存在しているならtrueを返却する。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     */
    public final boolean hasError() 
    throws 
        IllegalResultSetLocationIndexException 
    {
        // Returns on the first row or column error found, checking each row before its columns,
        // and false when no loaded row has one.
        for (Iterator iterator = this.fetchBuffer.iterator(); iterator.hasNext();) {
            ResultRow row = (ResultRow) iterator.next();
            if (row != null) {
                if (row.hasError()) {
                    return true;
                }
                for (int i = 0; i <= this.rowDefinition.getColumnCount() - 1; i++) {
                    if (row.getColumn(i).hasError()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * <PRE>
     * 配下のレコードセットの更新置き換えを実施する。
     * </PRE>
     * @param rowIndex 行のインデックスが幾つか。
     * @param columnIndex 列のインデックスが幾つか。
     * @param column 更新として設定するカラム（レコード列）を指定する。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    protected final void setResultColumn(
        int rowIndex, 
        int columnIndex, 
        ResultColumn column
    ) 
    throws 
        IllegalResultSetLocationIndexException, 
        ResultSetAccessException, 
        IllegalResultSetAdjustmentException 
    {
        // getResultRow loads the row if it is not cached and checks the row index, so the column
        // is set on the cached row.
        this.getResultRow(rowIndex).setColumn(columnIndex, column);
    }

    /**
     * 接続が開いたままであればロールバックしてクローズする。
     */
    protected final void finalize() throws Throwable {
        super.finalize();
        // The connection is reached through the result set's statement; when it is still open,
        // uncommitted work is rolled back before it is closed.
        if (this.resultSet.getStatement().getConnection() != null) {
            if (!this.resultSet.getStatement().getConnection().isClosed()) {
                this.resultSet.getStatement().getConnection().rollback();
                this.resultSet.getStatement().getConnection().close();
            }
        }
    }

    /**
     * fetchedCountとrowDefinitionを含む文字列表現を返す。
     * 
     * @return このオブジェクトの文字列表現
     */
    public String toString(){
        
        // The result has the form {fetchedCount=…,rowDefinition=…}, with rowDefinition printed
        // through its own toString.
        StringBuffer buffer = new StringBuffer();
        
        buffer.append( "{" );
        buffer.append( "fetchedCount=" );buffer.append( this.fetchedCount );
        buffer.append( "," );
        buffer.append( "rowDefinition=" );buffer.append( this.rowDefinition );
        buffer.append( "}" );        
        return buffer.toString();
    }    
    

}
