/*
 * Concatenates SQL fragments into one string.
 */
package util;

/**
 * Helpers that build SQL text.
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    /**
     * Joins the parts of a clause, in order and with nothing between them, into one string.
     */
    public static String joinClauses(String... parts) {
        // Parts are appended exactly as given, so joinClauses("a", " AND ", "b") gives "a AND b".
        // No parts give an empty string, and a null part appends "null".
        StringBuilder clause = new StringBuilder();
        for (String part : parts) {
            clause.append(part);
        }
        return clause.toString();
    }
}
