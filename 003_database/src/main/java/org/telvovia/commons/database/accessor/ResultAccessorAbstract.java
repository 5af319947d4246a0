package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.telvovia.commons.database.core.DatabaseError;
import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * <PRE>
 * 行・カラムに共通の基底クラス。
 * 配下のレコードセット、状態、リスナー、エラーを保持する。
 * コンストラクタではリフレッシュを行わない。
 * </PRE>
 */
public abstract class ResultAccessorAbstract implements ResultAccessor {

    ResultSet resultSet = null;
    ResultAccessorState state = null;
    ResultAccessorListener listener = null;
    DatabaseError error = null;

    /**
     * @param resultSet 配下のレコードセット
     * @param state 初期状態
     * @param listener 通知先のリスナー（null も可）
     */
    ResultAccessorAbstract(ResultSet resultSet, ResultAccessorState state, ResultAccessorListener listener) {
        this.resultSet = resultSet;
        this.state = state;
        this.listener = listener;
    }

    /**
     * <PRE>
     * 強制フラグなしでリフレッシュする。
     * </PRE>
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    public void refreshResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        this.refreshResult(false);
    }

    /**
     * <PRE>
     * 配下のレコードセットから値を読み直す。
     * </PRE>
     * @param force 強制フラグ（エラー状態を強制的にクリアーする）
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    protected abstract void refreshResult(boolean force)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 状態に応じて配下のレコードセットへ書き戻す。
     * </PRE>
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    protected abstract void updateResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * レコードセットのカーソル位置（1始まり、行上にない場合は0）を返却する。
     * </PRE>
     * @return int カーソル位置
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     */
    final int getResultSetRowIndex() throws ResultSetAccessException {
        try {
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
    final void moveCurser(int row) throws ResultSetAccessException {
        try {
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
    final boolean validateStateListener() {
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
