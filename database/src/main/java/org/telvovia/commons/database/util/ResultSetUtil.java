package org.telvovia.commons.database.util;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ResultSetUtil {
    private ResultSetUtil() { }

    /**
     * Checks if resultSet contains a column of name column
     *
     * @param resultSet ResultSet to look in
     * @param column name of the column
     * @return whether resultSet contains a column of name column
     */
    public static boolean containsColumn(ResultSet resultSet, String column) {
        // findColumn throws SQLException when no column matches, so the catch turns that into
        // false; any other SQLException, such as a closed result set, also reads as false.
        try {
            resultSet.findColumn(column);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }
}
