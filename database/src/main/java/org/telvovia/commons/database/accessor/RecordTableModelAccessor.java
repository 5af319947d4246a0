/*
 * Adapts a RecordBufferedAccessor to the Swing TableModel contract. The row count comes from the
 * accessor's buffer, and the column count and names come from its cached row definition. Each cell
 * is the ResultColumn object itself, so edits go through ResultColumn.setValue and mark the column
 * and row as updated.
 */
package org.telvovia.commons.database.accessor;

import javax.swing.table.AbstractTableModel;

import org.telvovia.commons.database.exception.IllegalOperateRuntimeException;

/**
 * <H5>データレコードのテーブルモデル</H5>
 * RecordBufferedAccessor の行と列を JTable に表示する。セルの値は ResultColumn で、
 * RecordTableModelAccessorRenderer がその状態に応じて色付けする。
 * RecordTableModelAccessorStateListener を登録するため、行やカラムの変更はテーブルへ通知される。
 * TableModel のメソッドは検査例外を投げられないため、失敗は IllegalOperateRuntimeException で通知される。
 * @see RecordTableModelAccessorStateListener
 */
public class RecordTableModelAccessor extends AbstractTableModel
{
    private RecordBufferedAccessor accessor = null;

    /**
     * @param accessor 表示するデータレコード（リスナーが登録される）
     */
    public RecordTableModelAccessor(RecordBufferedAccessor accessor)
    {
        this.accessor = accessor;
        // Overwrites any listener the accessor already had, so only the most recently constructed
        // model on an accessor receives its notifications.
        this.accessor.listener = new RecordTableModelAccessorStateListener(this);
    }

    /**
     * キャッシュの行数（挿入行を含む）を返却する。
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount()
    {
        // Reads the buffer size directly instead of calling getResultRowCount, so asking for the
        // row count does not move the ResultSet cursor.
        return this.accessor.fetchBuffer.size();
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        try {
            return this.accessor.getResultColumnCount();
        } catch (Exception e) {
            throw new IllegalOperateRuntimeException("failed to get column count", e);
        }
    }

    /**
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex)
    {
        try {
            return this.accessor.getResultColumnDefinition(columnIndex).getName();
        } catch (Exception e) {
            throw new IllegalOperateRuntimeException("failed to get column name", e);
        }
    }

    /**
     * 配下のレコードセットが更新可能な場合に編集可能とする。
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        try {
            // The row and column are ignored: either every cell is editable or none is, decided
            // only by the ResultSet concurrency mode.
            return !this.accessor.isReadOnly();
        } catch (Exception e) {
            throw new IllegalOperateRuntimeException("failed to check read only", e);
        }
    }

    /**
     * ResultColumn を返却する。
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        try {
            // Returns the column holder, not its raw value, so renderers and editors receive the
            // whole ResultColumn together with its state.
            return this.accessor.getResultColumn(rowIndex, columnIndex);
        } catch (Exception e) {
            throw new IllegalOperateRuntimeException("failed to get value", e);
        }
    }

    /**
     * 指定セルのカラムに値を設定する。書き戻しはデータレコードの updateResult で行われる。
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        try {
            // ResultColumn.setValue turns a STATIC column and its STATIC row into UPDATE and, when
            // a listener is set, reports columnChanged; nothing is written to the database at this
            // point.
            this.accessor.getResultColumn(rowIndex, columnIndex).setValue(value);
        } catch (Exception e) {
            throw new IllegalOperateRuntimeException("failed to set value", e);
        }
    }
}
