package org.telvovia.commons.database.accessor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * <PRE>
 * レコードセットの1列分のカラム定義。ResultSetMetaData から列名を読み込む。
 * </PRE>
 */
public final class ResultColumnDefinition {

    private ResultSet resultSet = null;
    private int index = -1;
    private String name = null;

    /**
     * @param resultSet 配下のレコードセット
     * @param index 列のインデックス（0始まり）
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultColumnDefinition(ResultSet resultSet, int index)
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        this.resultSet = resultSet;
        this.index = index;
        this.refreshResult();
    }

    /**
     * <PRE>
     * ResultSetMetaData からカラム定義を読み直す。
     * </PRE>
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    void refreshResult()
        throws ResultSetAccessException, IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {
        try {
            this.name = this.resultSet.getMetaData().getColumnName(this.index + 1);
        } catch (SQLException e) {
            throw new ResultSetAccessException("failed to analyze column definition", e);
        }
    }

    /**
     * <PRE>
     * 列名を返却する。
     * </PRE>
     * @return String 列名
     */
    public String getName() {
        return this.name;
    }
}
