// Stand-in for the vendor database behind the maker's JDBC driver: it opens the H2 database
// (MODE=Oracle) named by system property stub.url, logs users in, creates the dictionary and the
// repository on a new database, rewrites the SQL H2 cannot take and maps H2's error codes.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StandinDatabase
{
  private StandinDatabase()
  {
  }

  private static String url()
  {
    return System.getProperty("stub.url", "jdbc:h2:./qsmadb")
      + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;LOCK_TIMEOUT=60000";
  }

  /** Logs in as user, creating the user and its schema on first use. */
  static synchronized Connection open(String user, String password) throws SQLException
  {
    if (user == null || password == null)
      throw new SQLException("ORA-01017: invalid username/password; logon denied", "28000", 1017);
    user = user.toUpperCase();
    try (Connection sys = DriverManager.getConnection(url(), "SYS", "change_on_install");
         Statement st = sys.createStatement())
    {
      PreparedStatement ps = sys.prepareStatement(
        "SELECT COUNT(*) FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = ?");
      ps.setString(1, user);
      ResultSet rs = ps.executeQuery();
      rs.next();
      if (rs.getInt(1) == 0)
      {
        st.execute("CREATE USER \"" + user + "\" PASSWORD '" + password.replace("'", "''") + "' ADMIN");
        st.execute("CREATE SCHEMA IF NOT EXISTS \"" + user + "\" AUTHORIZATION \"" + user + "\"");
      }
    }
    Connection conn;
    try
    {
      conn = DriverManager.getConnection(url(), user, password);
    }
    catch (SQLException e)
    {
      throw new SQLException("ORA-01017: invalid username/password; logon denied", "28000", 1017, e);
    }
    try (Statement st = conn.createStatement())
    {
      st.execute("SET SCHEMA \"" + user + "\"");
      st.execute("SET SCHEMA_SEARCH_PATH \"" + user + "\", SYS, PUBLIC");
    }
    return OracleDriver.wrap(conn);
  }

  private static final Pattern LITERAL = Pattern.compile("'(?:[^']|'')*'|\"[^\"]*\"");
  private static final Pattern BLOCK =
    Pattern.compile("(?is)^\\s*BEGIN\\s+(\\?\\s*:=\\s*)?([\\w$#.]+)\\s*(\\(.*\\))?\\s*;\\s*END\\s*;?\\s*$");

  /** Rewrites only what H2 can't take: rowid, :n placeholders, PL/SQL blocks, CALL SYS.pkg.proc. */
  static String rewrite(String sql)
  {
    Matcher b = BLOCK.matcher(sql);
    if (b.matches())
    {
      String args = b.group(3) == null ? "()" : b.group(3);
      sql = b.group(1) != null ? "{? = call " + b.group(2) + args + "}" : "CALL " + b.group(2) + args;
    }
    StringBuilder out = new StringBuilder();
    Matcher lit = LITERAL.matcher(sql);
    int pos = 0;
    while (lit.find())
    {
      out.append(rewritePlain(sql.substring(pos, lit.start()))).append(lit.group());
      pos = lit.end();
    }
    out.append(rewritePlain(sql.substring(pos)));
    return out.toString().replaceFirst("(?i)^(\\s*\\{?\\s*(?:\\?\\s*=\\s*)?CALL\\s+)SYS\\.", "$1");
  }

  private static String rewritePlain(String s)
  {
    s = s.replaceAll("(?i)(?<![\\w$#])rowid(?![\\w$#])", "_ROWID_");
    return s.replaceAll(":[A-Za-z0-9_]+", "?");
  }

  /** Maps H2's codes for a missing table and a missing parent row to 942 and 2291. */
  static Throwable translate(Throwable e)
  {
    if (!(e instanceof SQLException))
      return e;
    switch (((SQLException) e).getErrorCode())
    {
      case 42102: case 42103: case 42104: case 90079:
        return new SQLException("ORA-00942: table or view does not exist", "42000", 942, e);
      case 23506:
        return new SQLException("ORA-02291: integrity constraint violated - parent key not found",
                                "23000", 2291, e);
      default:
        return e;
    }
  }
}
