/*
 * Builds an in-memory tree of catalogs, schemas and tables from the connection's DatabaseMetaData
 * during construction, and afterwards only reads it. Each getTables row is attached to a catalog
 * that findCatalog finds or creates. The table then goes either directly under that catalog when
 * its schema is null, or under a schema created the first time it is seen in that catalog. The
 * tree is a snapshot, so tables created in the database later do not appear.
 */
package org.telvovia.commons.database.container;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.telvovia.commons.database.core.DatabaseSession;
import org.telvovia.commons.database.exception.DatabaseSessionException;
import org.telvovia.commons.database.exception.MetaDataAccessException;

/**
 * <pre>
 *   このクラスは、データベースセッションのメタ情報から得られたデータベースカタログを保持します。
 * 
 *   このクラスは、データベースセッションのメタ情報（DatabaseMetaData#getTables）から、
 * データベースカタログ、データベーススキーマ、データベーステーブルの構成を生成して保持します。
 * 対象のテーブル種別は "TABLE" のみです。スキーマを持たないテーブルはカタログに直接登録されます。
 * 呼び名はデータベースの URL です。
 * </pre>
 */
public final class DefaultDatabaseCatalogHolder
    implements DatabaseCatalogHolder {
    
    /**
     * Set from the connection URL reported by the metadata.
     */
    private String name = null;
    
    /**
     * Catalogs in the order their first table came back from getTables; findCatalog keeps the
     * names unique, with null counted as one name.
     */
    private List catalogList = null;
    
    // コンストラクタ
    /**
     * <pre>
     *   コンストラクタ。指定されたデータベースセッションのメタ情報からインスタンスの生成を行います。
     * 
     * @param   a_session - メタ情報を取得するデータベースセッション
     * </pre>
     * @throws  DatabaseSessionException - 接続に失敗した場合
     * @throws  MetaDataAccessException - メタ情報の取得に失敗した場合
     */
    public DefaultDatabaseCatalogHolder(DatabaseSession a_session)
        throws DatabaseSessionException, MetaDataAccessException {
        catalogList = new LinkedList();
        try {
            DatabaseMetaData dbmd = a_session.getConnection().getMetaData();
            name = dbmd.getURL();
            
            // Null catalog and schema patterns apply no filter on those, and "%" matches every
            // table name, so every base table visible to the connection is read; views and other
            // table types are excluded by the type filter.
            ResultSet rs = dbmd.getTables(null, null, "%", new String[] { "TABLE" });
            while(rs.next()) {
                DatabaseCatalog catalog = findCatalog(rs.getString("TABLE_CAT"));
                String schemaName = rs.getString("TABLE_SCHEM");
                DatabaseTable table = new DatabaseTable(rs.getString("TABLE_NAME"));
                // With no schema, the table hangs from the catalog itself. For example, rows
                // (catalog null, schema PUBLIC, T1) and (catalog null, schema PUBLIC, T2) give one
                // catalog holding one PUBLIC schema with T1 and T2.
                if (null == schemaName) {
                    table.setTableHolder(catalog);
                    catalog.addTable(table);
                } else {
                    DatabaseSchema schema = catalog.getSchema(schemaName);
                    // Schemas are looked up per catalog, so the same schema name under two
                    // catalogs becomes two separate schema objects.
                    if (null == schema) {
                        schema = new DatabaseSchema(schemaName);
                        schema.setSchemaHolder(catalog);
                        catalog.addSchema(schema);
                    }
                    table.setTableHolder(schema);
                    schema.addTable(table);
                }
            }
            rs.close();
        } catch(SQLException e) {
            throw new MetaDataAccessException("failed to read database catalogs.", e);
        }
    }
    
    /**
     * 指定された名前（null も可）のデータベースカタログを返します。無い場合は生成して登録します。
     */
    private DatabaseCatalog findCatalog(String a_name) {
        Iterator it = catalogList.iterator();
        while(it.hasNext()) {
            DatabaseCatalog catalog = (DatabaseCatalog) it.next();
            // The comparison treats null as a name of its own, so all tables without a catalog
            // group under one catalog whose name is null.
            if ((null == a_name) ? (null == catalog.getName()) : a_name.equals(catalog.getName())) {
                return catalog;
            }
        }
        DatabaseCatalog catalog = new DatabaseCatalog(a_name);
        catalog.setCatalogHolder(this);
        catalogList.add(catalog);
        return catalog;
    }
    
    // DatabaseHoldingContainer
    /**
     * <pre>
     *   データベースの URL を返します。
     * 
     * </pre>
     * @return  データベースの URL
     */
    public String getName() {
        return name;
    }
    
    // DatabaseCatalogHolder
    /**
     * <pre>
     *   データベースカタログを走査するためのイテレータを取得します。
     * イテレータが指すのは DatabaseCatalog インスタンスです。
     * 
     * </pre>
     * @return  データベースカタログを走査するためのイテレータ 
     */
    public Iterator getCatalogListIterator() {
        // The iterator walks the held list directly, so calling its remove() deletes a catalog
        // from this holder.
        return catalogList.iterator();
    }
    
    /**
     * <pre>
     *   データベースカタログの数を取得します。
     * 
     * </pre>
     * @return  データベースカタログの数 
     */
    public int getCatalogListCount() {
        return catalogList.size();
    }
    
    /**
     * <pre>
     *   データベースカタログ名でデータベースカタログを取得します。
     * DatabaseCatalog#getSchema と同じく、null は空文字列として比較し、見つからない場合は null を返します。
     * 
     * </pre>
     * @param   a_name - データベースカタログ名
     * @return  指定されたデータベースカタログ名のデータベースカタログ、見つからない場合は null
     */
    public DatabaseCatalog getCatalog(String a_name) {
        // The lookup is a linear, case-sensitive equals over the list that returns the first
        // match.
        String s_name = (null == a_name) ? "" : a_name;
        
        Iterator it = catalogList.iterator();
        while(it.hasNext()) {
            DatabaseCatalog catalog = (DatabaseCatalog) it.next();
            if (s_name.equals(catalog.getName())) {
                return catalog;
            }
        }
        
        return null;
    }
    
}
