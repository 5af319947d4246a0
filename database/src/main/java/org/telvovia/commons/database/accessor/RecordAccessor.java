package org.telvovia.commons.database.accessor;

import org.telvovia.commons.database.exception.DatabaseConnectionException;
import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.IllegalResultTypeException;
import org.telvovia.commons.database.exception.IllegalTemplateException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * <H5>データレコードインターフェース</H5>
 * @see ResultRow
 */
public interface RecordAccessor
{
    /**
     * <PRE>
     * DB上の更新によらず、キャッシュ内で発生した更新すべてをリフレッシュ（削除）する。
     * </PRE>
     * @param force 強制フラグ（エラー状態を強制的にクリアーする）
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    void refreshResult(boolean force)
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * DB上の更新によらず、キャッシュ内で発生した更新をリフレッシュする。
     * </PRE>
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    void refreshResult()
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * カレンドDB上の更新状態と同期させる。
     * </PRE>
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    void updateResult() 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 列数および型が同じテンプレートレコードを生成する。
     * </PRE>
     * @return ResultTemplateRow 生成されたテンプレートレコードが返却される。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultTemplateRow createTemplateRow()
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 配下のレコード行数を返却する。
     * </PRE>
     * @return int 行数が返却される。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    int getResultRowCount()
    throws 
        ResultSetAccessException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 配下のレコード列数を返却する。
     * </PRE>
     * @return int 列数が返却される。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    int getResultColumnCount() 
    throws 
        ResultSetAccessException,
        IllegalResultSetAdjustmentException;
    
    /**
     * <PRE>
     * 配下のレコードセットのレコード定義を返却する。
     * </PRE>
     * @return ResultRowDefinition レコード定義が返却される。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultRowDefinition getResultRowDefinition() 
    throws 
        ResultSetAccessException,
        IllegalResultSetAdjustmentException;
    
    /**
     * <PRE>
     * 配下のレコードセットの指定列インデックスに対応したカラム定義を返却する。
     * </PRE>
     * @param columnIndex 列のインデックスが幾つか。
     * @return ResultColumnDefinition カラム定義が返却される。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultColumnDefinition getResultColumnDefinition(int columnIndex) 
    throws 
        IllegalResultSetLocationIndexException,
        ResultSetAccessException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 配下のレコードセットの指定列名に対応したカラム定義を返却する。
     * </PRE>
     * @param columnName 列の名前
     * @return ResultColumnDefinition カラム定義が返却される。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultColumnDefinition getResultColumnDefinition(String columnName) 
    throws 
        IllegalResultSetLocationIndexException,
        ResultSetAccessException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 配下のレコードセットの指定行インデックスに対応した行レコードを返却する。
     * </PRE>
     * @param rowIndex 行のインデックスが幾つか。
     * @return ResultRow 行すべてのカラム値が返却される。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultRow getResultRow(int rowIndex) 
    throws 
        IllegalResultSetLocationIndexException,
        ResultSetAccessException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 配下のレコードセットの指定行/指定列インデックスに対応したカラム値を返却する。
     * </PRE>
     * @param rowIndex 行のインデックスが幾つか。
     * @param columnIndex 列のインデックスが幾つか。
     * @return ResultColumn カラムが返却される。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultColumn getResultColumn(int rowIndex, int columnIndex) 
    throws 
        IllegalResultSetLocationIndexException,
        ResultSetAccessException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 配下のレコードセットに対して、指定されたテンプレートのレコードを挿入する。
     * </PRE>
     * @param row 行として追加されるレコードのテンプレート
     * @return ResultRow 追加されたレコードへのインターフェースが返却される
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     * @exception IllegalResultTypeException ResultSetが書き込み不可能だった場合。
     * @exception IllegalTemplateException 不正なテンプレートが指定された場合。
     */
    ResultRow insertRow(ResultTemplateRow row) 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException,
        IllegalResultTypeException,
        IllegalTemplateException;

    /**
     * <PRE>
     * 配下のレコードセットに対して最後に挿入する。
     * </PRE>
     * @return ResultRow 追加されたレコードへのインターフェースが返却される
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    ResultRow insertRow() 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 配下のレコードセットの行インデックスに対応し行の削除を論理的にマーキングする。
     * </PRE>
     * @param rowIndex 削除対象の行のインデックスが幾つか。
     * @exception ResultSetAccessException 何らかの理由によりResultSetアクセスに失敗した場合。
     * @exception IllegalResultSetLocationIndexException インデックス上異常が検出された場合。
     * @exception IllegalResultSetAdjustmentException 補正が検出された場合。
     */
    void deleteRow(int rowIndex) 
    throws 
        ResultSetAccessException, 
        IllegalResultSetLocationIndexException,
        IllegalResultSetAdjustmentException;

    /**
     * <PRE>
     * 読み込み専用であるかを返却する。
     * </PRE>
     * @return boolean 読み込み専用の場合はtrueが返却される。
     * @exception DatabaseConnectionException データベース接続に問題が見つかった場合。
     */
    boolean isReadOnly() 
    throws 
        DatabaseConnectionException;
}
