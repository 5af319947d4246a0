/*
 * Tests DatabaseQueryManager on the test table: one manager runs a select and then, after
 * setQuery, an update; an uncommitted delete is gone once the session closes; and bad SQL is
 * recorded as a DatabaseError instead of being thrown from execute.
 */
package org.telvovia.commons.database.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.telvovia.commons.database.DatabaseTestSupport;
import org.telvovia.commons.database.exception.QueryOperateException;

public class DatabaseQueryManagerTest {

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
    public void runsSelectAndUpdate() throws Exception {
        DatabaseQueryManager manager = new DatabaseQueryManager(session, DatabaseTestSupport.SELECT);
        manager.execute();
        ResultSet rs = manager.getResultSet();
        assertTrue(rs.next());
        assertEquals("a", rs.getString("name"));

        manager.setQuery("update " + DatabaseTestSupport.TABLE + " set name = upper(name)");
        manager.execute();
        assertFalse(manager.hasError());
        // All five rows were changed by the update.
        assertEquals(5, manager.getUpdateCount());
        session.commit();
        // committedRows uses another connection, so "A" is visible only after this commit.
        assertEquals("1:A", DatabaseTestSupport.committedRows().get(0));
    }

    @Test
    public void uncommittedUpdateIsLostOnClose() throws Exception {
        DatabaseQueryManager manager = new DatabaseQueryManager(session, "delete from " + DatabaseTestSupport.TABLE);
        manager.execute();
        assertEquals(5, manager.getUpdateCount());
        // The session closes without committing, so another connection still counts five rows.
        session.close();
        assertEquals(5, DatabaseTestSupport.committedRows().size());
    }

    @Test
    public void badSqlIsRecordedAsError() throws Exception {
        DatabaseQueryManager manager = new DatabaseQueryManager(session, "select * from t003_no_such_table");
        // execute does not throw; the failure is recorded, and isExecuted is still true.
        manager.execute();
        assertTrue(manager.isExecuted());
        assertTrue(manager.hasError());
        try {
            manager.getResultSet();
            fail();
        } catch (QueryOperateException e) {
            // getResultSet throws QueryOperateException whose cause is the same SQLException kept
            // in the recorded error.
            assertEquals(manager.getError().getException(), e.getCause());
        }
    }
}
