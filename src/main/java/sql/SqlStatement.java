/*
 * Carries only the SQL text, which Database.query runs without bind arguments.
 */
package sql;

/** The text of a query. */
public class SqlStatement {
    public final String sql;

    /** The argument count is not stored. */
    public SqlStatement(String sql, int argCount) {
        this.sql = sql;
    }
}
