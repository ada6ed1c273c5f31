/*
 * Loads the user workload table WL.WORKLOAD from examples/workload.sql. It then checks workload
 * validation, loading into system.mview$_adv_workload and mview$_adv_basetable, filtered loads and
 * the purge calls, all through QsmaDataManager. Helpers create handles, print a query on one id as
 * a string, and cut the QSM message id out of an expected QsmaException. The tests share one
 * database, so each makes its own handles and counts rows only for those ids.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;
import oracle.jdbc.OracleDriver;
import oracle.sql.NUMBER;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Workload validation, the user-table load and the purges, through the facade. */
class QsmaWorkloadTest
{
  /** The user workload table of examples/workload.sql, in schema WL. */
  @BeforeAll
  static void fill() throws Exception
  {
    // Sets stub.url only when it is unset, so a value given from outside is kept.
    if (System.getProperty("stub.url") == null)
      System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1");
    Properties wl = new Properties();
    wl.setProperty("user", "wl");
    wl.setProperty("password", "wl");
    // As user WL, runs the script and adds NOOWNER, a table with a single CLOB column QUERY that
    // validation rejects below.
    try (Connection con = new OracleDriver().connect("jdbc:oracle:thin:@localhost:1521:orcl", wl))
    {
      con.createStatement().execute("RUNSCRIPT FROM 'examples/workload.sql'");
      con.createStatement().execute("CREATE TABLE NOOWNER (QUERY CLOB)");
      con.commit();
    }
  }

  /**
   * createHandle writes the new id into element 0 of the array.
   */
  static int handle() throws Exception
  {
    int[] id = new int[1];
    QsmaDataManager.createHandle(id);
    return id[0];
  }

  /** The rows of a query on one id, "|" between rows and " " between columns, numbers plain. */
  static String rows(String sql, int id) throws Exception
  {
    // Only parameter 1 is bound, so sql must have exactly one ?. A BigDecimal goes through
    // toPlainString, so 15 never prints in exponent form. Other values use getString, and null
    // prints as null.
    PreparedStatement ps = new OracleDriver().defaultConnection().prepareStatement(sql);
    ps.setInt(1, id);
    ResultSet rs = ps.executeQuery();
    StringBuilder sb = new StringBuilder();
    while (rs.next())
      for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
        sb.append(i > 1 ? " " : sb.length() > 0 ? "|" : "").append(rs.getObject(i) instanceof
          BigDecimal ? ((BigDecimal) rs.getObject(i)).toPlainString() : rs.getString(i));
    return sb.toString();
  }

  /**
   * Source 0 validates the trace workload of owner, 1 the user table owner.table, and any other
   * value the cache. The result is the valid flag, a space and the message, so "1 " means valid
   * with an empty message.
   */
  private static String validate(int source, String owner, String table) throws Exception
  {
    int[] valid = new int[1];
    String[] msg = new String[1];
    if (source == 0)
      QsmaDataManager.validateWorkloadTrace(owner, valid, msg);
    else if (source == 1)
      QsmaDataManager.validateWorkloadUser(owner, table, valid, msg);
    else
      QsmaDataManager.validateWorkloadCache(valid, msg);
    return valid[0] + " " + msg[0];
  }

  private static String error(org.junit.jupiter.api.function.Executable job)
  {
    // The message must contain a QSM- id. The nine characters QSM-nnnnn starting there are
    // returned.
    String m = assertThrows(QsmaException.class, job).getMessage();
    return m.substring(m.indexOf("QSM-"), m.indexOf("QSM-") + 9);
  }

  @Test
  void validatesSources() throws Exception
  {
    assertEquals("1 ", validate(1, "WL", "WORKLOAD"));
    // A missing table gives QSM-00555. DEPT, which lacks the workload columns, and NOOWNER both
    // give QSM-00569.
    assertTrue(validate(1, "WL", "NOPE").startsWith("0 QSM-00555"));
    assertTrue(validate(1, "WL", "DEPT").startsWith("0 QSM-00569"));
    assertTrue(validate(1, "WL", "NOOWNER").startsWith("0 QSM-00569"));
    assertTrue(validate(1, "WL", null).startsWith("0 QSM-00554"));
    assertTrue(validate(0, "WL", null).startsWith("0 QSM-00576"));
    // Cache validation passes while SYS.GV$SQL exists.
    assertEquals("1 ", validate(2, null, null));
    Connection con = new OracleDriver().defaultConnection();
    // Without SYS.GV$SQL, cache validation gives QSM-00584. The finally block renames the table
    // back even when the assertion fails.
    con.createStatement().execute("ALTER TABLE SYS.GV$SQL RENAME TO GV$SQL_AWAY");
    try
    {
      assertTrue(validate(2, null, null).startsWith("0 QSM-00584"));
    }
    finally
    {
      con.createStatement().execute("ALTER TABLE SYS.GV$SQL_AWAY RENAME TO GV$SQL");
    }
  }

  /**
   * Printed per workload row in queryid# order: application, cardinality, user, frequency and
   * text.
   */
  private static final String WORKLOAD = "SELECT application, cardinality, uname, frequency, "
    + "sql_text FROM system.mview$_adv_workload WHERE collectionid# = ? ORDER BY queryid#";
  private static final String BASETABLES = "SELECT owner, table_name FROM "
    + "system.mview$_adv_basetable WHERE collectionid# = ? ORDER BY queryid#, table_name";
  private static final String COUNT = "SELECT COUNT(*) FROM system.mview$_adv_workload "
    + "WHERE collectionid# = ?";
  private static final String JOIN = "SELECT e.ename, d.dname FROM emp e, dept d "
    + "WHERE e.deptno = d.deptno";
  private static final String SUBQUERY = "SELECT ename FROM emp WHERE deptno IN "
    + "(SELECT deptno FROM dept WHERE loc = 'DALLAS')";

  @Test
  void loadsUserWorkload() throws Exception
  {
    int id = handle();
    // Mode 0 with filter 0 loads all four queries of WL.WORKLOAD.
    QsmaDataManager.loadWorkloadUser(id, 0, 0, "WL", "WORKLOAD");
    assertEquals("HR 8 WL 10 " + JOIN
      + "|HR 5 WL 3 SELECT deptno, SUM(sal) FROM emp GROUP BY deptno|PAYROLL 8 WL 7 " + SUBQUERY
      + "|SALES 7 WL 20 SELECT d.dname, SUM(s.amount) FROM sales s, dept d "
      + "WHERE s.deptno = d.deptno GROUP BY d.dname", rows(WORKLOAD, id));
    // Seven rows: two tables for the join, one for the GROUP BY, two for the subquery and two for
    // the sales join, each query's tables in name order.
    assertEquals("WL DEPT|WL EMP|WL EMP|WL DEPT|WL EMP|WL DEPT|WL SALES", rows(BASETABLES, id));
    // The load leaves its run at status 3 and run type 6, with completed and total both 15.
    assertEquals("3 6 15 15", rows("SELECT status, run_type, completed, total "
      + "FROM system.mview$_adv_log WHERE runid# = ?", id));

    // Mode 0 on an id that already has a workload fails with QSM-00559. Mode 2 then brings the
    // count from 4 to 8, and mode 1 back to 4.
    assertEquals("QSM-00559",
                 error(() -> QsmaDataManager.loadWorkloadUser(id, 0, 0, "WL", "WORKLOAD")));
    QsmaDataManager.loadWorkloadUser(id, 2, 0, "WL", "WORKLOAD");
    assertEquals("8", rows(COUNT, id));
    QsmaDataManager.loadWorkloadUser(id, 1, 0, "WL", "WORKLOAD");
    assertEquals("4", rows(COUNT, id));
    // Filter id 999999 is rejected with QSM-00586.
    assertEquals("QSM-00586",
                 error(() -> QsmaDataManager.loadWorkloadUser(id, 1, 999999, "WL", "WORKLOAD")));

    int filter = handle(), filtered = handle();
    // Four items: the applications HR and PAYROLL, frequency 5, user wl and base table wl.dept.
    // The lower-case user and table still match the WL rows.
    QsmaDataManager.addFilterItem(filter, "APPLICATION", "HR,PAYROLL", null, null, null, null);
    QsmaDataManager.addFilterItem(filter, "FREQUENCY", null, new NUMBER(5), null, null, null);
    QsmaDataManager.addFilterItem(filter, "USER", "wl", null, null, null, null);
    QsmaDataManager.addFilterItem(filter, "BASETABLE", "wl.dept", null, null, null, null);
    QsmaDataManager.loadWorkloadUser(filtered, 0, filter, "WL", "WORKLOAD");
    // Only the join and the subquery remain. The GROUP BY query, with frequency 3, and the SALES
    // query are dropped, and the two kept are stored with cardinality 3 instead of 8.
    assertEquals("HR 3 WL 10 " + JOIN + "|PAYROLL 3 WL 7 " + SUBQUERY, rows(WORKLOAD, filtered));
    // Only the DEPT base table rows are stored for the filtered load, not the EMP ones.
    assertEquals("WL DEPT|WL DEPT", rows(BASETABLES, filtered));
  }

  /** A collection's workload, base table and journal rows, or nothing once its log row is gone. */
  private static final String WORKLOAD_ROWS = "SELECT (SELECT COUNT(*) FROM "
    + "system.mview$_adv_workload WHERE collectionid# = l.runid#) + (SELECT COUNT(*) FROM "
    + "system.mview$_adv_basetable WHERE collectionid# = l.runid#) + (SELECT COUNT(*) FROM "
    + "system.mview$_adv_journal WHERE runid# = l.runid#) FROM system.mview$_adv_log l "
    + "WHERE runid# = ?";

  @Test
  void purgesWorkloads() throws Exception
  {
    int a = handle(), b = handle();
    QsmaDataManager.loadWorkloadUser(a, 0, 0, "WL", "WORKLOAD");
    QsmaDataManager.loadWorkloadUser(b, 0, 0, "WL", "WORKLOAD");
    // Each load yields 13 rows: 4 workload and 7 base table rows, so the journal holds 2.
    assertEquals("13", rows(WORKLOAD_ROWS, b));
    // Purging a removes its log row, so WORKLOAD_ROWS returns nothing for a, along with its
    // workload rows. b keeps all 13.
    QsmaDataManager.purgeWorkload(new NUMBER(a));
    assertEquals("", rows(WORKLOAD_ROWS, a));
    assertEquals("0", rows(COUNT, a));
    assertEquals("13", rows(WORKLOAD_ROWS, b));
    // Id 0 fails with QSM-00596, while -999 empties b as well.
    assertEquals("QSM-00596", error(() -> QsmaDataManager.purgeWorkload(new NUMBER(0))));
    QsmaDataManager.purgeWorkload(new NUMBER(-999));
    assertEquals("", rows(WORKLOAD_ROWS, b));
    assertEquals("0", rows(COUNT, b));
  }

  /** Each table purgeResults empties, with the column that ties a row to its run. */
  private static final String[] RESULTS = { "output runid#", "clique runid#", "exceptions runid#",
    "filterinstance runid#", "ajg runid#", "fjg fjgid#/10", "gc gcid#/100", "rollup runid#",
    "eligible runid#", "level runid#", "info runid#", "journal runid#", "log runid#" };
  /**
   * One insert per RESULTS table except log, each binding the run id once. ajg, fjg and gc derive
   * ids as run id times 10 and 100 through the run's log row, so the divisors in RESULTS map them
   * back to the run id.
   */
  private static final String[] FILL = { "output (runid#, output_type) VALUES (?, 0)",
    "clique VALUES (?)", "exceptions VALUES (?)", "filterinstance (runid#) VALUES (?)",
    "ajg SELECT runid#, runid# * 10 FROM system.mview$_adv_log WHERE runid# = ?",
    "fjg SELECT runid# * 10, runid# * 100 FROM system.mview$_adv_log WHERE runid# = ?",
    "gc SELECT runid# * 100 FROM system.mview$_adv_log WHERE runid# = ?", "rollup VALUES (?)",
    "eligible VALUES (?)", "level VALUES (?)", "info VALUES (?)",
    "journal (runid#, seq#) VALUES (?, 1)" };

  /**
   * Turns each entry's space into WHERE. For example, "fjg fjgid#/10" becomes SELECT COUNT(*) FROM
   * system.mview$_adv_fjg WHERE fjgid#/10 = ?, and the 13 counts are summed.
   */
  private static int results(int id) throws Exception
  {
    int n = 0;
    for (String t : RESULTS)
      n += Integer.parseInt(rows("SELECT COUNT(*) FROM system.mview$_adv_"
                                 + t.replace(" ", " WHERE ") + " = ?", id));
    return n;
  }

  @Test
  void purgesResults() throws Exception
  {
    int a = handle(), b = handle(), filter = handle();
    QsmaDataManager.addFilterItem(filter, "APPLICATION", "HR", null, null, null, null);
    for (int id : new int[] { a, b })
      for (String f : FILL)
      {
        PreparedStatement ps = new OracleDriver().defaultConnection().prepareStatement(
          "INSERT INTO system.mview$_adv_" + f);
        ps.setInt(1, id);
        ps.executeUpdate();
      }
    // 13 rows for a: the 12 inserts plus the log row from createHandle.
    assertEquals(13, results(a));
    QsmaDataManager.purgeResults(new NUMBER(a));
    assertEquals(0, results(a));
    // Purging a leaves all 13 rows of b.
    assertEquals(13, results(b));
    assertEquals("QSM-00596", error(() -> QsmaDataManager.purgeResults(new NUMBER(0))));
    // Id 0 fails with QSM-00596, and a filter's id fails with QSM-00595 instead of being purged.
    assertEquals("QSM-00595", error(() -> QsmaDataManager.purgeResults(new NUMBER(filter))));
    // -999 purges b's results as well.
    QsmaDataManager.purgeResults(new NUMBER(-999));
    assertEquals(0, results(b));
    // The filter's log row survives the purge with run type 7.
    assertEquals("7", rows("SELECT run_type FROM system.mview$_adv_log WHERE runid# = ?", filter));
  }
}
