// Stand-in for the maker's JDBC driver interface oracle.jdbc.OracleStatement (the vendor's
// driver is not available here). The code calls only java.sql.Statement members on it.
package oracle.jdbc;

public interface OracleStatement extends java.sql.Statement
{
}
