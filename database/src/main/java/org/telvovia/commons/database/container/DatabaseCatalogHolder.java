/*
 * Contract for containers of catalogs: iterate them, count them, or fetch one by name.
 */
package org.telvovia.commons.database.container;

import java.util.Iterator;

public interface DatabaseCatalogHolder extends DatabaseHoldingContainer {

    public Iterator getCatalogListIterator();

    public int getCatalogListCount();

    public DatabaseCatalog getCatalog(String name);

}
