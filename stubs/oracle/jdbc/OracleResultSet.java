// Stand-in for the maker's JDBC driver interface oracle.jdbc.OracleResultSet (the vendor's
// driver is not available here): the driver-specific getters the code calls.
package oracle.jdbc;

import java.sql.SQLException;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.RAW;
import oracle.sql.ROWID;

public interface OracleResultSet extends java.sql.ResultSet
{
  ROWID getROWID(int index) throws SQLException;

  NUMBER getNUMBER(int index) throws SQLException;

  RAW getRAW(int index) throws SQLException;

  DATE getDATE(int index) throws SQLException;
}
