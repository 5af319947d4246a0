package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * <PRE>
 * レコードセットの行定義。ResultSetMetaData の列ごとに ResultColumnDefinition を保持する。
 * リフレッシュ時も既存のカラム定義のインスタンスは保たれる。
 * </PRE>
 */
public final class ResultRowDefinition {

    private ResultSet resultSet = null;
    private List columns = new LinkedList();

    /**
     * @param resultSet 配下のレコードセット
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultRowDefinition(ResultSet resultSet)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        this.resultSet = resultSet;
        this.refreshResult();
    }

    /**
     * <PRE>
     * 強制フラグなしでリフレッシュする。
     * </PRE>
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    void refreshResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        this.refreshResult(false);
    }

    /**
     * <PRE>
     * ResultSetMetaData から行定義を読み直す。列数の増減に合わせてカラム定義を追加・削除する。
     * </PRE>
     * @param force 強制フラグ（行定義では使用しない）
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    void refreshResult(boolean force)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        try {
            int columnCount = this.resultSet.getMetaData().getColumnCount();
            for (int i = 0; i <= columnCount - 1; i++) {
                if (i <= this.columns.size() - 1) {
                    ((ResultColumnDefinition) this.columns.get(i)).refreshResult();
                } else {
                    this.columns.add(new ResultColumnDefinition(this.resultSet, i));
                }
            }
            while (this.columns.size() > columnCount) {
                this.columns.remove(this.columns.size() - 1);
            }
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to analyze row definition", e);
        }
    }

    /**
     * <PRE>
     * 列数を返却する。
     * </PRE>
     * @return int 列数
     */
    public int getColumnCount() {
        return this.columns.size();
    }

    /**
     * <PRE>
     * 指定列インデックスのカラム定義を返却する。
     * </PRE>
     * @param columnIndex 列のインデックス（0始まり）
     * @return ResultColumnDefinition カラム定義
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     */
    public ResultColumnDefinition getColumnDefinition(int columnIndex) throws IllegalResultSetLocationIndexException {
        if (0 <= columnIndex && columnIndex <= this.columns.size() - 1) {
            return (ResultColumnDefinition) this.columns.get(columnIndex);
        }
        throw new IllegalResultSetLocationIndexException("illegal column index. [" + columnIndex + "]");
    }

    /**
     * <PRE>
     * 列名（大文字小文字は区別しない）に対応する列インデックスを返却する。
     * </PRE>
     * @param columnName 列の名前
     * @return int 列のインデックス、見つからない場合は -1
     */
    public int getColumnIndex(String columnName) {
        for (int i = 0; i <= this.columns.size() - 1; i++) {
            if (((ResultColumnDefinition) this.columns.get(i)).getName().equalsIgnoreCase(columnName)) {
                return i;
            }
        }
        return -1;
    }
}
