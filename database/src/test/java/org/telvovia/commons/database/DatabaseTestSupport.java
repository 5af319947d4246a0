/*
 * Shared fixture for the database tests. session builds a new DatabaseSession from system
 * properties with defaults, without connecting; createTable drops and recreates the test table and
 * commits five rows; committedRows reads the table back through a connection of its own. Because
 * each helper uses a separate connection, tests call committedRows to see only what another
 * session has committed.
 */
package org.telvovia.commons.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.telvovia.commons.database.core.DatabaseSession;

/**
 * Test database settings (system properties db.url, db.user, db.password) and the test table
 * t003_record (id, name) with rows 1..5 named a..e.
 */
public final class DatabaseTestSupport {

    public static final String TABLE = "t003_record";
    /**
     * Ordering by id lets tests rely on list index i holding id i+1 as long as no id has been
     * changed.
     */
    public static final String SELECT = "select id, name from " + TABLE + " order by id";

    private DatabaseTestSupport() { }

    /**
     * Nothing connects here; the connection opens on the first getConnection call.
     */
    public static DatabaseSession session() {
        return new DatabaseSession("org.postgresql.Driver",
            System.getProperty("db.url", "jdbc:postgresql://127.0.0.1:5432/telvovia?stringtype=unspecified"),
            System.getProperty("db.user", "telvovia"),
            System.getProperty("db.password", "telvovia"));
    }

    public static void createTable() throws Exception {
        DatabaseSession session = session();
        try {
            Connection con = session.getConnection();
            Statement stmt = con.createStatement();
            stmt.executeUpdate("drop table if exists " + TABLE);
            stmt.executeUpdate("create table " + TABLE + " (id integer primary key, name varchar(40))");
            PreparedStatement insert = con.prepareStatement("insert into " + TABLE + " (id, name) values (?, ?)");
            for (int i = 1; i <= 5; i++) {
                insert.setInt(1, i);
                // Maps 1..5 to 'a'..'e': for i = 3, 'a' + 2 gives 'c'.
                insert.setString(2, String.valueOf((char) ('a' + i - 1)));
                insert.executeUpdate();
            }
            // The session has auto-commit off, so without this commit other connections, including
            // the one a test opens next, would not see the new table and rows.
            session.commit();
        } finally {
            // In finally so the connection is released even when a statement fails.
            session.close();
        }
    }

    /** Reads "id:name" of every row through a new connection, so only committed data is seen. */
    public static List committedRows() throws Exception {
        DatabaseSession session = session();
        try {
            List rows = new ArrayList();
            ResultSet rs = session.getConnection().createStatement().executeQuery(SELECT);
            while (rs.next()) {
                rows.add(rs.getInt(1) + ":" + rs.getString(2));
            }
            return rows;
        } finally {
            session.close();
        }
    }
}
