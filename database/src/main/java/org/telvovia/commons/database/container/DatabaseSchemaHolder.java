/*
 * Contract for containers of schemas, met by DatabaseCatalog, whose name lookup returns null on no
 * match.
 */
package org.telvovia.commons.database.container;

import java.util.Iterator;

public interface DatabaseSchemaHolder extends DatabaseHoldingContainer {

    public Iterator getSchemaListIterator();

    public int getSchemaListCount();

    public DatabaseSchema getSchema(String name);

}
