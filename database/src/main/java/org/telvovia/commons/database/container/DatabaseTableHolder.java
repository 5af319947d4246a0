/*
 * Contract for containers of tables, met by DatabaseCatalog and DatabaseSchema, both returning
 * null when no name matches.
 */
package org.telvovia.commons.database.container;

import java.util.Iterator;

public interface DatabaseTableHolder extends DatabaseHoldingContainer {

    public Iterator getTableListIterator();

    public int getTableListCount();

    public DatabaseTable getTable(String name);

}
