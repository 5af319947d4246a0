package org.telvovia.commons.database.container;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <pre>
 *   このクラスは、データベースのコネクションから特定のデータベースに接続して得られたデータベースカタログを表します。
 * 
 *   このクラスは、データベースコネクションから特定のデータベースに接続して得られたデータベースカタログを表します。
 * そのカタログのメタ情報を保持します。唯一の例外として、データベースカタログ名を保持します。
 * コンストラクタのアクセスモディファイアは protected に設定しています。
 * 
 *   このクラスは、Serializable なクラスに設定されています。ただし、参照先の DatabaseCatalogHolder のインスタンスが
 * Serializable な実装でない限りインスタンスは復元できません。
 * また、参照先の DatabaseCatalogHolder のインスタンスが重複して復元され、データベースカタログ自身も重複して復元されます。
 * （Serializable なインスタンスは、そのインスタンスが参照しているインスタンスも同時に Serialize / deserialize されます。）
 * 上位コンポーネント DatabaseCatalogHolder のメタ情報更新が発生している場合は復元されるデータベースカタログのインスタンスは、
 * 過去に保持されていたもので、内包するインスタンスも復元されるものとは一致しなくなっている場合が発生するので、注意が必要です。
 * 
 * </pre>
 */
public final class DatabaseCatalog
    implements Serializable,
               DatabaseSchemaHolder,
               DatabaseTableHolder {
    
    /**
     * Holder starts out null and is set only through setCatalogHolder.
     */
    private DatabaseCatalogHolder catalogHolder = null;
    
    private String name = null;
    
    private List schemaList = null;
    
    private List tableList = null;
    
    // コンストラクタ
    /**
     * <pre>
     *   コンストラクタ。インスタンスの生成を行います。
     * 
     *   コンストラクタ。インスタンスの生成を行います。指定されたデータベースカタログ名で初期化されます。
     * このインスタンスを保持する上位コンポーネント、データベースカタログホルダはこの時点では指定できません。
     * また、データベースカタログに所属するデータベーススキーマ、データベースの一覧はこの時点では設定できません。
     * 必要な場合は、生成されたインスタンスに対して、addSchema、addTable を呼び出してください。
     * @param   a_name - データベースカタログ名。null も無効ではないため、指定が必須ではありません。
     * </pre>
     * @see     #setCatalogHolder
     * @see     #addSchema
     * @see     #addTable
     */
    protected DatabaseCatalog(String a_name) {
        catalogHolder = null;
        name = a_name;
        schemaList = new LinkedList();
        tableList = new LinkedList();
    }
    
    /**
     * The no-argument form is private and creates a catalog whose name is null.
     */
    private DatabaseCatalog() {
        this(null);
    }
    
    // DatabaseHoldingContainer
    /**
     * <pre>
     *   データベースカタログ名を返します。
     * 
     * </pre>
     * @return  データベースカタログ名
     */
    public String getName() {
        return name;
    }
    
    // DatabaseSchemaHolder
    /**
     * <pre>
     *   このデータベースカタログに属するデータベーススキーマを走査するためのイテレータを取得します。
     * イテレータが指すのは DatabaseSchema インスタンスです。
     * 
     * </pre>
     * @return  このデータベースカタログに属するデータベーススキーマを走査するためのイテレータ 
     * @see     Iterator
     * @see     List#iterator
     */
    public Iterator getSchemaListIterator() {
        return schemaList.iterator();
    }
    
    /**
     * <pre>
     *   このデータベースカタログに属しているデータベーススキーマの数を取得します。
     * 
     * </pre>
     * @return  データベーススキーマの数 
     * @see     List#size
     */
    public int getSchemaListCount() {
        return schemaList.size();
    }
    
    /**
     * <pre>
     *   このデータベースカタログに属しているデータベーススキーマ名でデータベーススキーマを取得します。
     * あくまでこのインスタンスに属しているスキーマが対象であり、別インスタンスのスキーマ取得には関与しません。
     * 該当のデータベーススキーマ名がこのデータベースに属しない場合は null を返します。
     * 
     * </pre>
     * @param   a_name - データベーススキーマ名。null も無効ではないため、指定が必須ではありません。
     * @return  指定されたデータベーススキーマ名のデータベーススキーマ、見つからない場合は null
     * @see     Iterator#hasNext
     * @see     Iterator#next
     */
    public DatabaseSchema getSchema(String a_name) {
        // A null name is looked up as the empty string, so it never matches a schema whose name is
        // null.
        String s_name = (null == a_name) ? "" : a_name;
        
        Iterator it = schemaList.iterator();
        while(it.hasNext()) {
            DatabaseSchema schema = (DatabaseSchema) it.next();
            // Equality is case-sensitive and the first match in insertion order wins when names
            // are duplicated.
            if (s_name.equals(schema.getName())) {
                return schema;
            }
        }
        
        return null;
    }
    
    // DatabaseTableHolder
    /**
     * <pre>
     *   このデータベースカタログに直接登録されたデータベーステーブルを走査するためのイテレータを取得します。
     * データベースカタログに属するデータベーススキーマに所属するデータベーステーブルについては、
     * 当該の DatabaseSchema インスタンスからイテレータを取得してください。
     * イテレータが指すのは DatabaseTable インスタンスです。
     * 
     * </pre>
     * @return  このデータベースカタログに属するデータベーステーブルを走査するためのイテレータ 
     * @see     Iterator
     * @see     List#iterator
     */
    public Iterator getTableListIterator() {
        return tableList.iterator();
    }
    
    /**
     * <pre>
     *   このデータベースカタログに直接登録されたデータベーステーブル数を取得します。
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
     *   このデータベースカタログに属しているデータベーステーブル名でデータベーステーブルを取得します。
     * あくまでこのインスタンスに属しているテーブルが対象であり、別インスタンスのテーブル取得には関与しません。
     * また、データベーススキーマに属するデータベーステーブルは、対象外となります。
     * 該当のデータベーステーブル名がこのデータベースカタログに属さない場合は null を返します。
     * 
     * </pre>
     * @param   a_name - データベーステーブル名。null も無効ではないため、指定が必須ではありません。
     * @return  指定されたデータベーステーブル名のデータベーステーブル、見つからない場合は null
     * @see     Iterator#hasNext
     * @see     Iterator#next
     */
    public DatabaseTable getTable(String a_name) {
        // Same null-to-empty rule as getSchema; only tables registered directly are searched,
        // never those inside schemas.
        String s_name = (null == a_name) ? "" : a_name;
        
        Iterator it = tableList.iterator();
        while(it.hasNext()) {
            DatabaseTable table = (DatabaseTable) it.next();
            // Case-sensitive match; the earliest registered table with that name is returned.
            if (s_name.equals(table.getName())) {
                return table;
            }
        }
        
        return null;
    }
    
    /**
     * <pre>
     *   このインスタンスが所属しているデータベースカタログホルダを取得します。
     * インスタンス生成時には null が設定されます。
     * 
     * </pre>
     * @return  所属しているデータベースカタログホルダのインスタンス、インスタンス生成時は null
     * @see     #setCatalogHolder
     */
    public DatabaseCatalogHolder getCatalogHolder() {
        return catalogHolder;
    }
    
    /**
     * <pre>
     *   このインスタンスが所属しているデータベースカタログホルダを設定します。
     * 
     *   このインスタンスが所属しているデータベースカタログホルダを設定します。
     * null を設定することも可能です。
     * @param   a_catalogHolder - 所属するデータベースカタログホルダのインスタンス、null も可
     * </pre>
     * @see     #getCatalogHolder
     */
    protected void setCatalogHolder(DatabaseCatalogHolder a_catalogHolder) {
        catalogHolder = a_catalogHolder;
    }
    
    /**
     * <pre>
     *   このインスタンスが所属させる DatabaseSchema インスタンスを登録します。
     * 
     *   このインスタンスが所属させる DatabaseSchema インスタンスを登録します。
     * このインスタンスにアクセスしてイテレータを取得した際に得ることができるようになります。
     * 
     * @param   a_schema - DatabaseSchema インスタンス
     * </pre>
     * @see     #getSchemaListIterator
     */
    protected void addSchema(DatabaseSchema a_schema) {
        // No duplicate or null check, and the schema's holder is not set here.
        schemaList.add(a_schema);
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
        // No duplicate or null check, and the table's holder is not set here.
        tableList.add(a_table);
    }
    
}
