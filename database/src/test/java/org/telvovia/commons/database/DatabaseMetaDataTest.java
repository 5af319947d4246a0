/*
 * Reads database metadata through a live session: the product name and table list, the default
 * isolation level and query capabilities, and the catalog, schema and table model. Each test
 * recreates the test table first, so the table exists whatever earlier tests did to it, and the
 * session is closed after each test.
 */
package org.telvovia.commons.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.telvovia.commons.database.container.DatabaseSchema;
import org.telvovia.commons.database.container.DefaultDatabaseCatalogHolder;
import org.telvovia.commons.database.core.DatabaseSession;

public class DatabaseMetaDataTest {

    private DatabaseSession session;

    @Before
    public void setUp() throws Exception {
        DatabaseTestSupport.createTable();
        session = DatabaseTestSupport.session();
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    @Test
    public void informationNamesProductAndListsTestTableWithoutCatalog() throws Exception {
        DatabaseInformation information = new DatabaseInformation(session);
        assertEquals("PostgreSQL", information.getProductName());
        // Null is passed for both leading arguments, and the test table is still expected in the
        // list.
        assertTrue(information.getTableList(null, null).contains(DatabaseTestSupport.TABLE));
    }

    @Test
    public void specificationAndQueryspecAnswer() throws Exception {
        assertEquals("Connection.TRANSACTION_READ_COMMITTED",
            new DatabaseSpecification(session).getDefaultTransactionIsolationName());
        DatabaseQueryspec queryspec = new DatabaseQueryspec(session);
        assertEquals("\"", queryspec.getIdentifierQuoteString());
        assertTrue(queryspec.getNumericFunctionList().contains("abs"));
    }

    @Test
    public void catalogModelListsTestTable() throws Exception {
        DefaultDatabaseCatalogHolder holder = new DefaultDatabaseCatalogHolder(session);
        // The catalog is looked up by the name the open connection reports, and the test table is
        // expected in the "public" schema.
        DatabaseSchema schema = holder.getCatalog(session.getConnection().getCatalog()).getSchema("public");
        assertNotNull(schema.getTable(DatabaseTestSupport.TABLE));
        // The table found in the schema returns that same schema as its holder, so the model links
        // both ways.
        assertEquals(schema, schema.getTable(DatabaseTestSupport.TABLE).getTableHolder());
    }
}
