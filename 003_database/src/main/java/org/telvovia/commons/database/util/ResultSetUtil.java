package org.telvovia.commons.database.util;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ResultSetUtil {
    private ResultSetUtil() { }

    /**
     * Checks if the ResultSet db contains a column of name column
     *
     * @param db ResultSet db
     * @param column name of the column
     * @return whether db contains a column of name column
     */
    public static boolean containsColumn(ResultSet db, String column) {
        // findColumn throws SQLException when no column matches, so the catch turns that into
        // false; any other SQLException, such as a closed result set, also reads as false.
        try {
            db.findColumn(column);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }
}
