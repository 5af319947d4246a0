/*
 * Lazily opens one JDBC connection and routes commit, rollback and close through it, wrapping each
 * SQLException in DatabaseSessionException. Commit, rollback and close do nothing while no
 * connection is open, so calling them before any getConnection is silent. After close the field is
 * cleared, so the next getConnection opens a fresh connection instead of returning the closed one.
 * Work done through the connection is not visible to other connections until commit, because
 * auto-commit is switched off when the connection is opened.
 */
package org.telvovia.commons.database.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.telvovia.commons.database.exception.DatabaseSessionException;

/**
 * One JDBC connection, opened on first use with auto-commit off and handed back until close.
 * Changes are kept only after commit.
 */
public final class DatabaseSession {
    
    private String driver = null;
    private String url = null;
    private String user = null;
    private String password = null;
    /**
     * Null until the first getConnection and again after close; every other method tests it to
     * decide whether there is anything to act on.
     */
    private Connection connection = null;
    
    public DatabaseSession(String a_driver, String a_url, String a_user, String a_password) {
        driver = a_driver;
        url = a_url;
        user = a_user;
        password = a_password;
    }
    
    public Connection getConnection() throws DatabaseSessionException {
        if (null == connection) {
            try {
                // Loading the driver class by name lets it register with DriverManager before the
                // connection is requested.
                Class.forName(driver);
                connection = DriverManager.getConnection(url, user, password);
                connection.setAutoCommit(false);
            } catch(ClassNotFoundException e) {
                throw new DatabaseSessionException("failed to load driver '" + driver + "'.", e);
            } catch(SQLException e) {
                // If setAutoCommit fails after the connection was assigned, clearing the field
                // keeps later calls from returning a connection still in auto-commit; the next
                // call tries to connect again.
                connection = null;
                throw new DatabaseSessionException("failed to connect to '" + url + "'.", e);
            }
        }
        return connection;
    }
    
    public void commit() throws DatabaseSessionException {
        if (null != connection) {
            try {
                connection.commit();
            } catch(SQLException e) {
                throw new DatabaseSessionException("failed to commit.", e);
            }
        }
    }
    
    public void rollback() throws DatabaseSessionException {
        if (null != connection) {
            try {
                connection.rollback();
            } catch(SQLException e) {
                throw new DatabaseSessionException("failed to rollback.", e);
            }
        }
    }
    
    public void close() throws DatabaseSessionException {
        if (null != connection) {
            try {
                connection.close();
            } catch(SQLException e) {
                throw new DatabaseSessionException("failed to close connection.", e);
            } finally {
                // In finally so that even a failed close leaves the session ready to open a new
                // connection on the next getConnection.
                connection = null;
            }
        }
    }
    
}
