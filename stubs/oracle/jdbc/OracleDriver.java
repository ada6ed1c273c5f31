// Stand-in for the maker's JDBC driver class oracle.jdbc.OracleDriver (the vendor's driver and
// database are not available here). It hands every statement on to an H2 database in
// MODE=Oracle; see README.md for its settings (stub.url, stub.user, stub.password).
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.logging.Logger;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.RAW;
import oracle.sql.ROWID;

public class OracleDriver implements Driver
{
  static final String PREFIX = "jdbc:oracle:thin:@";

  private static Connection s_default;

  public OracleDriver()
  {
  }

  /** The server-side session: the same connection each time, auto-commit off. */
  public Connection defaultConnection() throws SQLException
  {
    synchronized (OracleDriver.class)
    {
      // Opens the H2 database as stub.user, SCOTT by default, whenever no open session is held,
      // unlike the vendor driver, whose default connection is the server session its Java code
      // runs in.
      if (s_default == null || s_default.isClosed())
      {
        s_default = StandinDatabase.open(System.getProperty("stub.user", "SCOTT"),
                                         System.getProperty("stub.password", "tiger"));
        s_default.setAutoCommit(false);
      }
      return s_default;
    }
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith(PREFIX);
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    // The host, port and SID after the prefix are ignored: every accepted URL logs in to the same
    // H2 database, where the vendor driver connects to the server the URL names.
    return StandinDatabase.open(info.getProperty("user"), info.getProperty("password"));
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  /**
   * Fixed at 1.0 here, while the vendor driver reports its own release numbers.
   */
  public int getMajorVersion() { return 1; }

  public int getMinorVersion() { return 0; }

  public boolean jdbcCompliant() { return false; }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }

  /** Wraps an H2 connection so its statements and result sets implement the oracle.jdbc types. */
  static Connection wrap(Connection conn)
  {
    return (Connection) wrap(conn, Connection.class, conn);
  }

  private static Object wrap(Object target, Class<?> type, Connection h2)
  {
    return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type },
                                  new Handler(target, h2));
  }

  private static final class Handler implements InvocationHandler
  {
    private final Object m_target;
    private final Connection m_h2;

    Handler(Object target, Connection h2)
    {
      m_target = target;
      m_h2 = h2;
    }

    public Object invoke(Object proxy, Method m, Object[] a) throws Throwable
    {
      String name = m.getName();
      try
      {
        switch (name)
        {
          case "setROWID":
            setObject((PreparedStatement) m_target, (Integer) a[0],
                      a[1] == null ? null : ((ROWID) a[1]).longValue(), Types.BIGINT);
            return null;
          case "setNUMBER":
            setObject((PreparedStatement) m_target, (Integer) a[0],
                      a[1] == null ? null : ((NUMBER) a[1]).bigDecimalValue(), Types.NUMERIC);
            return null;
          case "setRAW":
            setObject((PreparedStatement) m_target, (Integer) a[0],
                      a[1] == null ? null : ((RAW) a[1]).getBytes(), Types.VARBINARY);
            return null;
          case "setDATE":
            setObject((PreparedStatement) m_target, (Integer) a[0],
                      a[1] == null ? null : ((DATE) a[1]).timestampValue(), Types.TIMESTAMP);
            return null;
          case "getROWID":
          {
            ResultSet rs = (ResultSet) m_target;
            long value = rs.getLong((Integer) a[0]);
            return rs.wasNull() ? null : new ROWID(value);
          }
          case "getNUMBER":
          {
            java.math.BigDecimal value = ((ResultSet) m_target).getBigDecimal((Integer) a[0]);
            return value == null ? null : new NUMBER(value);
          }
          case "getRAW":
          {
            byte[] value = ((ResultSet) m_target).getBytes((Integer) a[0]);
            return value == null ? null : new RAW(value);
          }
          case "getDATE":
          {
            java.sql.Timestamp value = ((ResultSet) m_target).getTimestamp((Integer) a[0]);
            return value == null ? null : new DATE(value);
          }
          case "prepareStatement":
          case "prepareCall":
          case "addBatch":
          case "execute":
          case "executeUpdate":
          case "executeQuery":
            if (a != null && a.length > 0 && a[0] instanceof String)
              a[0] = StandinDatabase.rewrite((String) a[0]);
            else if (name.equals("executeQuery") && m_target instanceof PreparedStatement
                     && !(m_target instanceof CallableStatement))
            {
              // executeQuery() on an INSERT: run it as an update, give an empty result set
              PreparedStatement ps = (PreparedStatement) m_target;
              if (ps.getMetaData() == null)
              {
                ps.executeUpdate();
                return wrap(m_h2.createStatement().executeQuery("SELECT 1 FROM DUAL WHERE 1 = 0"),
                            OracleResultSet.class, m_h2);
              }
            }
            break;
          default:
            break;
        }
        Object r = m.invoke(m_target, a);
        if (r instanceof CallableStatement)
          return wrap(r, OracleCallableStatement.class, m_h2);
        if (r instanceof PreparedStatement)
          return wrap(r, OraclePreparedStatement.class, m_h2);
        if (r instanceof Statement)
          return wrap(r, OracleStatement.class, m_h2);
        if (r instanceof ResultSet)
          return wrap(r, OracleResultSet.class, m_h2);
        return r;
      }
      catch (InvocationTargetException e)
      {
        throw StandinDatabase.translate(e.getCause());
      }
      catch (SQLException e)
      {
        throw StandinDatabase.translate(e);
      }
    }

    private static void setObject(PreparedStatement ps, int index, Object value, int type)
      throws SQLException
    {
      if (value == null)
        ps.setNull(index, type);
      else
        ps.setObject(index, value, type);
    }
  }
}
