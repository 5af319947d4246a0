package org.telvovia.commons.database.core;

import java.sql.SQLException;

/**
 * An error kept as a value: the SQL exception of a failed operation and, for row and column errors,
 * the index of the row it happened on. It is recorded, never thrown.
 */
public final class DatabaseError {
    
    /**
     * This stays -1 when no row applies, as with the one-argument constructor.
     */
    private int rowIndex = -1;
    private SQLException exception = null;
    
    public DatabaseError(SQLException a_exception) {
        this(-1, a_exception);
    }
    
    public DatabaseError(int a_rowIndex, SQLException a_exception) {
        rowIndex = a_rowIndex;
        exception = a_exception;
    }
    
    public SQLException getException() {
        return exception;
    }
    
}
