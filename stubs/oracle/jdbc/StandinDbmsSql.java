// Stand-in for the vendor database's PL/SQL package DBMS_SQL: the calls QsmaUtil.readLongUsingPLSQL
// makes, as H2 Java functions (schema DBMS_SQL) that do the real reads on the calling session.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import org.h2.tools.SimpleResultSet;

public final class StandinDbmsSql
{
  private static final Map<Integer, Object[]> s_cursors = new HashMap<>();
  private static int s_next = 0;

  private StandinDbmsSql()
  {
  }

  /** Cursor state: { SQL text, ROWID bind, fetched value }. */
  private static synchronized Object[] cursor(int c) throws SQLException
  {
    Object[] state = s_cursors.get(c);
    if (state == null)
      throw new SQLException("ORA-01001: invalid cursor", "24000", 1001);
    return state;
  }

  public static synchronized int openCursor()
  {
    s_cursors.put(++s_next, new Object[3]);
    return s_next;
  }

  public static void parse(int c, String sql, int flag) throws SQLException
  {
    cursor(c)[0] = StandinDatabase.rewrite(sql);
  }

  public static void bindVariableRowid(int c, String name, Long rowid) throws SQLException
  {
    cursor(c)[1] = rowid;
  }

  public static void defineColumnLong(int c, int column) throws SQLException
  {
    cursor(c);
  }

  public static int execute(int c) throws SQLException
  {
    cursor(c)[2] = null;
    return 0;
  }

  public static int fetchRows(Connection conn, int c) throws SQLException
  {
    // The query runs here at fetch time and gives at most its first row, whereas DBMS_SQL runs it
    // at EXECUTE and fetches further rows on later calls; the parse flag and bind name are
    // ignored.
    Object[] state = cursor(c);
    try (PreparedStatement ps = conn.prepareStatement((String) state[0]))
    {
      if (state[1] == null)
        ps.setNull(1, Types.BIGINT);
      else
        ps.setLong(1, (Long) state[1]);
      ResultSet rs = ps.executeQuery();
      if (!rs.next())
        return 0;
      String value = rs.getString(1);
      state[2] = value == null ? "" : value;
      return 1;
    }
  }

  /** Returns a row whose column i holds parameter i: 3 the piece read at offset, 4 its length. */
  public static ResultSet columnValueLong(int c, int column, int length, int offset, String value,
                                          Integer valueLength) throws SQLException
  {
    SimpleResultSet rs = new SimpleResultSet();
    rs.addColumn("CURSOR", Types.INTEGER, 10, 0);
    rs.addColumn("OFFSET", Types.INTEGER, 10, 0);
    rs.addColumn("VALUE", Types.VARCHAR, length, 0);
    rs.addColumn("VALUE_LENGTH", Types.INTEGER, 10, 0);
    Object[] state = s_cursors.get(c);
    String text = state == null || state[2] == null ? "" : (String) state[2];
    String piece = offset >= text.length() ? "" : text.substring(offset, Math.min(text.length(), offset + length));
    rs.addRow(c, offset, piece, piece.length());
    return rs;
  }

  public static synchronized void closeCursor(int c)
  {
    s_cursors.remove(c);
  }
}
