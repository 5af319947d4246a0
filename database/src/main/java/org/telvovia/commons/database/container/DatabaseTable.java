package org.telvovia.commons.database.container;

/**
 * <pre>
 *   このクラスは、データベースのコネクションから特定のデータベースカタログに接続して得られたデータベーステーブルを表します。
 * 
 *   このクラスは、データベースコネクションから特定のデータベースカタログに接続して得られたデータベーステーブルを表します。
 * そのテーブルのメタ情報を保持します。唯一の例外として、データベーステーブル名を保持します。
 * コンストラクタのアクセスモディファイアは protected に設定しています。
 * 
 * </pre>
 */
public final class DatabaseTable
    implements DatabaseHoldingContainer {
    
    /**
     * Stays null until setTableHolder is called; the constructor leaves it unset.
     */
    private DatabaseTableHolder tableHolder = null;
    
    private String name = null;
    
    protected DatabaseTable(String a_name) {
        name = a_name;
    }
    
    private DatabaseTable() {
        this(null);
    }
    
    // DatabaseHoldingContainer
    /**
     * <pre>
     *   データベーステーブル名を返します。
     * 
     * </pre>
     * @return  データベーステーブル名
     */
    public String getName() {
        return name;
    }
    
    /**
     * <pre>
     *   このインスタンスが所属しているデータベーステーブルホルダを設定します。
     * 
     * </pre>
     * @param   a_tableHolder - 所属するデータベーステーブルホルダのインスタンス、null も可
     * @see     #getTableHolder
     */
    public void setTableHolder(DatabaseTableHolder a_tableHolder) {
        // Public, unlike the protected holder setters of catalog and schema, so any caller can
        // reassign the owner.
        tableHolder = a_tableHolder;
    }
    
    /**
     * <pre>
     *   このインスタンスが所属しているデータベーステーブルホルダを取得します。
     * インスタンス生成時には null が設定されます。
     * 
     * </pre>
     * @return  所属しているデータベーステーブルホルダのインスタンス、インスタンス生成時は null
     * @see     #setTableHolder
     */
    public DatabaseTableHolder getTableHolder() {
        return tableHolder;
    }
    
}
