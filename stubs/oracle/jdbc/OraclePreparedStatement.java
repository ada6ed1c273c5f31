// Stand-in for the maker's JDBC driver interface oracle.jdbc.OraclePreparedStatement (the
// vendor's driver is not available here): the driver-specific setters the code calls.
package oracle.jdbc;

import java.sql.SQLException;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.RAW;
import oracle.sql.ROWID;

public interface OraclePreparedStatement extends java.sql.PreparedStatement, OracleStatement
{
  void setROWID(int index, ROWID value) throws SQLException;

  void setNUMBER(int index, NUMBER value) throws SQLException;

  void setRAW(int index, RAW value) throws SQLException;

  void setDATE(int index, DATE value) throws SQLException;
}
