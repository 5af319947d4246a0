package org.telvovia.commons.database.container;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <pre>
 *   このクラスは、データベースのコネクションから特定のデータベースカタログに接続して得られたデータベーススキーマを表します。
 * 
 *   このクラスは、データベースコネクションから特定のデータベースカタログに接続して得られたデータベーススキーマを表します。
 * そのスキーマのメタ情報を保持します。唯一の例外として、データベーススキーマ名を保持します。
 * コンストラクタのアクセスモディファイアは protected に設定しています。
 * 
 *   このクラスは、Serializable なクラスに設定されています。ただし、参照先の DatabaseSchemaHolder のインスタンスが
 * Serializable な実装でない限りインスタンスは復元できません。
 * また、参照先の DatabaseSchemaHolder のインスタンスが重複して復元され、データベーススキーマ自身も重複して復元されます。
 * （Serializable なインスタンスは、そのインスタンスが参照しているインスタンスも同時に Serialize / deserialize されます。）
 * 上位コンポーネント DatabaseSchemaHolder のメタ情報更新が発生している場合は復元されるデータベーススキーマのインスタンスは、
 * 過去に保持されていたもので、内包するインスタンスも復元されるものとは一致しなくなっている場合が発生するので、注意が必要です。
 * </pre>
 */
public final class DatabaseSchema
    implements Serializable,
               DatabaseTableHolder {
    
    private DatabaseSchemaHolder schemaHolder = null;
    
    private String name = null;
    
    private List tableList = null;
    
    // コンストラクタ
    /**
     * <pre>
     *   コンストラクタ。インスタンスの生成を行います。
     * 
     *   コンストラクタ。インスタンスの生成を行います。
     * 指定されたデータベーススキーマ名で初期化されます。
     * このインスタンスを保持する上位コンポーネント、データベーススキーマホルダはこの時点では指定できません。
     * また、データベーススキーマに所属するデータベーステーブルの一覧はこの時点では設定できません。
     * 必要な場合は、生成されたインスタンスに対して、addTable を呼び出してください。
     * 
     * @param   a_name - データベーススキーマ名。null も無効ではないため、指定が必須ではありません。
     * </pre>
     * @see     #setSchemaHolder
     * @see     #addTable
     */
    protected DatabaseSchema(String a_name) {
        schemaHolder = null;
        name = a_name;
        tableList = new LinkedList();
    }
    
    /**
     * Private no-argument form creates a schema whose name is null.
     */
    private DatabaseSchema() {
        this(null);
    }
    
    // DatabaseHoldingContainer
    /**
     * <pre>
     *   データベーススキーマ名を返します。
     * 
     * </pre>
     * @return  データベーススキーマ名
     */
    public String getName() {
        return name;
    }
    
    // DatabaseTableHolder
    /**
     * <pre>
     *   このデータベーススキーマに属するデータベーステーブルを走査するためのイテレータを取得します。
     * イテレータが指すのは DatabaseTable インスタンスです。
     * 
     * </pre>
     * @return  このデータベーススキーマに属するデータベーステーブルを走査するためのイテレータ 
     * @see     Iterator
     * @see     List#iterator
     */
    public Iterator getTableListIterator() {
        return tableList.iterator();
    }
    
    /**
     * <pre>
     *   このデータベーススキーマに属しているデータベーステーブル数を取得します。
     * 
     * </pre>
     * @return  データベーステーブル数 
     * @see     List#size
     */
    public int getTableListCount() {
        return tableList.size();
    }
    
    /**
     * <pre>
     *   このデータベーススキーマに属しているデータベーステーブル名でデータベーステーブルを取得します。
     * あくまでこのインスタンスに属しているテーブルが対象であり、別インスタンスのテーブル取得には関与しません。
     * 該当のデータベーステーブル名がこのデータベーススキーマに属さない場合は null を返します。
     * 
     * </pre>
     * @param   a_name - データベーステーブル名。null も無効ではないため、指定が必須ではありません。
     * @return  指定されたデータベーステーブル名のデータベーステーブル、見つからない場合は null
     * @see     Iterator#hasNext
     * @see     Iterator#next
     */
    public DatabaseTable getTable(String a_name) {
        // A null name is looked up as the empty string; a table named null is never found.
        String s_name = (null == a_name) ? "" : a_name;
        
        Iterator it = tableList.iterator();
        while(it.hasNext()) {
            DatabaseTable table = (DatabaseTable) it.next();
            // Case-sensitive; with duplicate names the first one added wins.
            if (s_name.equals(table.getName())) {
                return table;
            }
        }
        
        return null;
    }
    
    /**
     * <pre>
     *   このインスタンスが所属しているデータベーススキーマホルダを設定します。
     * 
     *   このインスタンスが所属しているデータベーススキーマホルダを設定します。null を設定することも可能です。
     * 
     * @param   a_schemaHolder - 所属するデータベーススキーマホルダのインスタンス、null も可
     * </pre>
     * @see     DatabaseSchemaHolder
     */
    protected void setSchemaHolder(DatabaseSchemaHolder a_schemaHolder) {
        schemaHolder = a_schemaHolder;
    }
    
    /**
     * <pre>
     *   このインスタンスが所属しているデータベーススキーマホルダを取得します。
     * インスタンス生成時には null が設定されます。
     * 
     * </pre>
     * @return  所属しているデータベーススキーマホルダのインスタンス、インスタンス生成時は null
     * @see     #setSchemaHolder(DatabaseSchemaHolder)
     */
    public DatabaseSchemaHolder getSchemaHolder() {
        return schemaHolder;
    }
    
    /**
     * <pre>
     *   このインスタンスが所属させる DatabaseTable インスタンスを登録します。
     * 
     *   このインスタンスが所属させる DatabaseTable インスタンスを登録します。
     * このインスタンスにアクセスしてイテレータを取得した際に得ることができるようになります。
     * 
     * @param   a_table - DatabaseTable インスタンス
     * </pre>
     * @see     #getTableListIterator
     */
    protected void addTable(DatabaseTable a_table) {
        // Accepts duplicates and null, and does not set the table's holder.
        tableList.add(a_table);
    }
    
}
