package org.telvovia.commons.database.util;

public final class DatabaseStringUtil {
    /**
     * Private constructor stops instantiation, as only static helpers are offered.
     */
    private DatabaseStringUtil() { }

    /**
     * Checks if a {@link String} is either {@code null} or empty
     *
     * @param source {@link String} source
     * @return Whether the {@link String} source is {@code null} or empty
     */
    public static boolean isEmpty(String source) {
        // A whitespace-only string is not empty here; only null or zero length counts.
        return source == null || "".equals(source);
    }
}
