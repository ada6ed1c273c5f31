// Stand-in for the maker's JDBC driver interface oracle.jdbc.OracleCallableStatement (the
// vendor's driver is not available here). Its only driver-specific member used is setROWID.
package oracle.jdbc;

public interface OracleCallableStatement extends java.sql.CallableStatement, OraclePreparedStatement
{
}
