/*
 * Runs one SQL string on a DatabaseSession and keeps its outcome: a ResultSet for text starting
 * with select, an update count for anything else. execute clears the previous outcome, routes by
 * isSelectQuery and marks the manager executed. An SQLException is not thrown but stored as a
 * DatabaseError, after which the session is rolled back and closed. Once an error is stored,
 * getResultSet and getUpdateCount throw a QueryOperateException wrapping it, until setQuery or a
 * new execute clears it.
 */
package org.telvovia.commons.database.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.telvovia.commons.database.exception.DatabaseSessionException;
import org.telvovia.commons.database.exception.QueryOperateException;

public final class DatabaseQueryManager {
    
    private Log log = LogFactory.getLog(this.getClass());
    
    private DatabaseSession session = null;
    private String query = null;
    /**
     * Set true whenever execute returns normally, including runs whose SQLException was stored, so
     * check hasError as well.
     */
    private boolean executed = false;
    private int updateCount = 0;
    private ResultSet resultSet = null;
    private DatabaseError error = null;
    
    private DatabaseQueryManager() {
        // nothing.
    }
    
    public DatabaseQueryManager(DatabaseSession a_session, String a_query) throws QueryOperateException{
        // A null session is refused here, since both execute paths call session.getConnection().
        if (null == a_session) {
            throw new QueryOperateException("null 'session' argument.");
        }
        session = a_session;
        query = a_query;
        executed = false;
        updateCount = 0;
        resultSet = null;
        error = null;
    }
    
    public DatabaseQueryManager(DatabaseSession a_session) throws QueryOperateException{
        // An empty query is not a select, so executing it takes the update path.
        this(a_session, "");
    }
    
    public boolean isExecuted() {
        return executed;
    }
    
    public ResultSet getResultSet() throws QueryOperateException {
        if (hasError()) {
            throw new QueryOperateException("query manager has Exception.", error.getException());
        }
        // Null before execute, after an update query, and after a failed select.
        return resultSet;
    }
    
    public int getUpdateCount() throws QueryOperateException {
        if (hasError()) {
            throw new QueryOperateException("query manager has Exception.", error.getException());
        }
        return updateCount;
    }
    
    public String getQuery() {
        return query;
    }
    
    public void setQuery(String a_query) {
        // Changing the query discards the previous outcome and error, so results of the old text
        // cannot be read afterwards.
        query = a_query;
        executed = false;
        updateCount = 0;
        resultSet = null;
        error = null;
    }
    
    public boolean isSelectQuery() {
        // Example: "  SELECT id FROM t" trims and lowercases to "select id from t" and counts as a
        // select; text starting otherwise, such as WITH, goes to the update path. A null query
        // throws NullPointerException here.
        return query.trim().toLowerCase().startsWith("select");
    }
    
    public DatabaseError getError() {
        return error;
    }
    
    public boolean hasError() {
        return (null != error);
    }
    
    public void execute() throws DatabaseSessionException, QueryOperateException {
        executed = false;
        updateCount = 0;
        resultSet = null;
        error = null;
        
        log.trace(new StringBuffer().append("execute query : \n").append(query).toString());
        if (isSelectQuery()) {
            executeSelectQuery();
        } else {
            executeUpdateQuery();
        }
        
        executed = true;
    }
    
    private void executeSelectQuery() throws DatabaseSessionException, QueryOperateException {
        try {
            Connection con = session.getConnection();
            PreparedStatement stmt = null;
            // 生成に失敗した場合は、ResultSet の種別を順に変えて再試行する
            try {
                // Each failure moves one step down: scroll-sensitive updatable, scroll-insensitive
                // updatable, forward-only updatable, forward-only read-only, then the driver
                // default.
                stmt = con.prepareStatement(
                    query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE
                );
            } catch(SQLException sqle) {
                try {
                    stmt = con.prepareStatement(
                        query,
                        ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_UPDATABLE
                    );
                } catch(SQLException sqle2) {
                    try {
                        stmt = con.prepareStatement(
                            query,
                            ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_UPDATABLE
                        );
                    } catch(SQLException sqle3) {
                        try {
                            stmt = con.prepareStatement(
                                query,
                                ResultSet.TYPE_FORWARD_ONLY,
                                ResultSet.CONCUR_READ_ONLY
                            );
                        } catch(SQLException sqle4) {
                            try {
                                stmt = con.prepareStatement(query);
                            } catch(SQLException sqle5) {
                                // Only this last failure is stored and logged; the four earlier
                                // SQLExceptions are dropped.
                                error = new DatabaseError(sqle5);
                                log.error("failed to create PreparedStatement object.", sqle5);
                            }
                        }
                    }
                }
            }
            
            if (null != stmt) {
                // The statement stays open because closing a JDBC statement also closes the
                // ResultSet it produced.
                resultSet = stmt.executeQuery();
            } else {
                // This exception is not caught by the SQLException handler below, so it leaves
                // execute with the error stored, executed still false and no rollback.
                throw new QueryOperateException("failed to create PreparedStatement object.");
            }
        } catch(SQLException sqle) {
            error = new DatabaseError(sqle);
            log.error("failed to execute select query.", sqle);
            // Either call may throw DatabaseSessionException, which then leaves execute with
            // executed still false.
            session.rollback();
            session.close();
        }
    }
    
    private void executeUpdateQuery() throws DatabaseSessionException, QueryOperateException {
        try {
            Connection con = session.getConnection();
            PreparedStatement stmt = null;
            stmt = con.prepareStatement(query);
            if (null != stmt) {
                try {
                    // The finally closes the statement even when executeUpdate throws, before the
                    // outer catch stores the error.
                    updateCount = stmt.executeUpdate();
                } finally {
                    stmt.close();
                }
            } else {
                throw new QueryOperateException("failed to create PreparedStatement object.");
            }
        } catch(SQLException sqle) {
            error = new DatabaseError(sqle);
            log.error("failed to execute update query.", sqle);
            session.rollback();
            session.close();
        }
    }
    
}
