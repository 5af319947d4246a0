package org.telvovia.commons.database.container;

/**
 * <pre>
 *   このインタフェースは、データベースメタ情報の各種コンポーネントを実装するための基底インタフェースです。
 *
 *   このインタフェースは、データベースメタ情報の各種コンポーネントの所有関係を示すために必要なメソッドを定義した基底インタフェースです。
 * メタ情報を所有されるデータベースコンポーネント（DatabaseCatalogHolder, DatabaseSchemaHolder, DatabaseTableHolder）に
 * 共通する機能を定義しています。
 * 具体的には、名称を取得するメソッドです。
 *
 * </pre>
 */
public interface DatabaseHoldingContainer {
    
    /**
     * <pre>
     *   このインターフェースが実装されたメタ情報の呼び名を取得します。
     *
     *   このインターフェースが実装されたメタ情報の呼び名を取得します。
     * データベースカタログ（DatabaseCatalog）やデータベーススキーマ（DatabaseSchema）
     * データベーステーブル（DatabaseTable）が実装されています。
     * 呼び名はデータベースカタログ名やデータベーススキーマ名、データベーステーブル名となります。
     *
     * </pre>
     * @return  呼び名
     */
    public String getName();
    
}
