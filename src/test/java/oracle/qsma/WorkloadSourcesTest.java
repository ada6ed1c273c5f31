/*
 * Runs QsmaDataManager's workload loaders against an H2 database that fill loads once from a
 * script. It then checks what they write into the advisor's workload, base-table and dependency
 * tables, read back with QsmaWorkloadTest.rows as space-separated values joined by '|'. The table
 * checks read only rows of the collection id the test took from handle and passed in. The last two
 * tests drive QsmaSqlTest.main with an init script and the QsmaSql optimizer on an IN list.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static oracle.qsma.QsmaWorkloadTest.handle;
import static oracle.qsma.QsmaWorkloadTest.rows;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import oracle.jdbc.OracleDriver;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The workload sources SQL cache and trace collection, QsmaSqlTest -c and the optimizer, on the stand-in. */
class WorkloadSourcesTest
{
  @BeforeAll
  static void fill() throws Exception
  {
    // A stub.url given on the command line wins; otherwise an in-memory H2 database is used, and
    // DB_CLOSE_DELAY=-1 keeps it alive after this connection closes, so the tests and indexes,
    // which reads through another connection, still find the data.
    if (System.getProperty("stub.url") == null)
      System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1");
    Properties scott = new Properties();
    scott.setProperty("user", "scott");
    scott.setProperty("password", "tiger");
    try (Connection con = new OracleDriver().connect("jdbc:oracle:thin:@localhost:1521:orcl", scott))
    {
      con.createStatement().execute("RUNSCRIPT FROM 'classpath:/oracle/qsma/WorkloadSources.sql'");
      con.commit();
    }
  }

  private static final String WORKLOAD = "SELECT sql_hash, frequency, cardinality, uname, "
    + "application, exec_time, resultsize, sql_text FROM system.mview$_adv_workload "
    + "WHERE collectionid# = ? ORDER BY sql_hash";
  /**
   * Pairs each base table with the hash of its query by joining on collection and query id;
   * ordering by hash, then table name, puts 1002 DEPT ahead of 1002 EMP.
   */
  private static final String BASETABLES = "SELECT w.sql_hash, b.owner, b.table_name "
    + "FROM system.mview$_adv_basetable b, system.mview$_adv_workload w WHERE b.collectionid# = ? "
    + "AND w.collectionid# = b.collectionid# AND w.queryid# = b.queryid# ORDER BY 1, 3";

  @Test
  void cache() throws Exception
  {
    int id = handle();
    QsmaDataManager.loadWorkloadCache(id, 0, 0, "APP0", 100);
    assertEquals("1001 5 3 SCOTT APP0 0 0 SELECT ename, sal FROM emp WHERE deptno = 10 ORDER BY ename|"
                 + "1002 2 5 SCOTT HR 0 0 SELECT d.dname, e.ename FROM emp e, dept d WHERE e.deptno = d.deptno|"
                 + "1006 4 2 Mixed APP0 0 0 SELECT dname FROM scott.dept", rows(WORKLOAD, id));
    assertEquals("1001 SCOTT EMP|1002 SCOTT DEPT|1002 SCOTT EMP|1006 SCOTT DEPT", rows(BASETABLES, id));
    // The dependency cardinalities add up to each hash's workload cardinality: 1002 has 5 = EMP 3
    // + DEPT 2, while 1001 and 1006 have one table each, with 3 and 2.
    assertEquals("1001 EMP 3|1002 DEPT 2|1002 EMP 3|1006 DEPT 2", rows("SELECT from_hash, to_name, cardinality "
                 + "FROM system.mview$_adv_sqldepend WHERE collectionid# = ? ORDER BY 1, 2", id));
  }

  @Test
  void cacheUserFilter() throws Exception
  {
    int filter = handle();
    // The user name is given in double quotes and matches only the mixed-case user Mixed, so of
    // the three statements seen in cache only 1006 is loaded.
    QsmaDataManager.addFilterItem(filter, "USER", "\"Mixed\"", null, null, null, null);
    int id = handle();
    QsmaDataManager.loadWorkloadCache(id, 0, filter, null, 50);
    assertEquals("1006 Mixed", rows("SELECT sql_hash, uname FROM system.mview$_adv_workload "
                                    + "WHERE collectionid# = ?", id));
  }

  @Test
  void filterOfAnotherSource() throws Exception
  {
    int filter = handle();
    QsmaDataManager.addFilterItem(filter, "LASTUSE", null, null, null, "01/11/2026", null);
    // A LASTUSE item in a filter passed to the cache loader makes it fail with a QsmaException
    // carrying QSM-00599; the message is shown if the check fails.
    Exception e = assertThrows(QsmaException.class,
                               () -> QsmaDataManager.loadWorkloadCache(handle(), 0, filter, null, 50));
    assertTrue(e.getMessage().contains("QSM-00599"), e.getMessage());
  }

  @Test
  void traceExpert() throws Exception
  {
    int id = handle();
    QsmaDataManager.loadWorkloadTrace(id, 0, 0, "TRCEXP", 50, null);
    // Unlike the cache rows, these carry exec_time and resultsize values, 30 and 6 for 2001 and 50
    // and 2 for 2002, and the application is null.
    assertEquals("2001 3 3 SCOTT null 30 6 SELECT ename FROM emp WHERE sal > 1000|"
                 + "2002 1 5 SCOTT null 50 2 SELECT e.ename, d.dname FROM emp e, dept d WHERE e.deptno = d.deptno",
                 rows(WORKLOAD, id));
    assertEquals("2001 SCOTT EMP|2002 SCOTT DEPT|2002 SCOTT EMP", rows(BASETABLES, id));
    assertEquals("OTRACE_PARSE_IDX_01 OTRACE_REQEXEC_IDX_01 OTRACE_SQL_IDX_01", indexes("TRCEXP"));
  }

  @Test
  void traceExpertFilters() throws Exception
  {
    int filter = handle();
    QsmaDataManager.addFilterItem(filter, "TRACENAME", "\"Expert1\"", null, null, null, null);
    QsmaDataManager.addFilterItem(filter, "LASTUSE", null, null, null, "01/12/2026 11:30", null);
    int id = handle();
    QsmaDataManager.loadWorkloadTrace(id, 0, filter, "TRCEXP", 50, null);
    // Both items apply together: only 2001 is left, and its frequency drops from the 3 seen in
    // traceExpert to 1, so the filters trim executions as well as statements.
    assertEquals("2001 1", rows("SELECT sql_hash, frequency FROM system.mview$_adv_workload "
                                + "WHERE collectionid# = ?", id));
  }

  @Test
  void traceSummary() throws Exception
  {
    int id = handle();
    QsmaDataManager.loadWorkloadTrace(id, 0, 0, "TRCSUM", 50, "APP1");
    assertEquals("3001 2 3 UNKNOWN APP1 0 0 SELECT deptno,SUM(sal) FROM scott.emp GROUP BY deptno|"
                 + "3002 1 2 UNKNOWN APP1 0 0 SELECT dname FROM scott.dept WHERE deptno = 10",
                 rows(WORKLOAD, id));
    assertEquals("3001 SCOTT EMP|3002 SCOTT DEPT", rows(BASETABLES, id));
    assertEquals("OTRACE_IDEAL_IDX_01 OTRACE_USAGE_IDX_01 OTRACE_USAGE_IDX_010", indexes("TRCSUM"));
  }

  /**
   * Reads the dictionary view through the driver's default connection rather than a new login;
   * owner goes into the SQL text as written, so it must match the stored schema name exactly, and
   * no match gives an empty string.
   */
  private static String indexes(String owner) throws Exception
  {
    ResultSet rs = new OracleDriver().defaultConnection().createStatement().executeQuery(
      "SELECT index_name FROM sys.dba_indexes WHERE owner = '" + owner + "' ORDER BY 1");
    StringBuilder sb = new StringBuilder();
    while (rs.next())
      sb.append(sb.length() > 0 ? " " : "").append(rs.getString(1));
    return sb.toString();
  }

  @Test
  void sqlTestCache(@TempDir Path dir) throws Exception
  {
    Path init = Files.writeString(dir.resolve("init.sql"), "set validation on\nset print_details on\n"
      + "connect scott/tiger@localhost:1521:orcl\nset print_formatted on\nset print_statistics on\n");
    Path out = dir.resolve("out.sql");
    Path log = dir.resolve("err.log");
    // System.err is saved and put back in finally, so any replacement main makes, even when it
    // throws, doesn't carry over to later tests.
    PrintStream err = System.err;
    try
    {
      QsmaSqlTest.main(new String[] { "-i", init.toString(), "-c", "-o", out.toString(),
                                      "-l", log.toString() });
    }
    finally
    {
      System.setErr(err);
    }
    String formatted = Files.readString(out);
    String errors = Files.readString(log);
    assertTrue(formatted.contains("ORDER BY ename;"), formatted);
    assertTrue(formatted.contains("REM  6 statements processed"), formatted);
    assertTrue(errors.contains("SCOTT.BONUS"), errors);
    assertTrue(errors.contains("Select column: ename"), errors);
  }

  @Test
  void optimizeKeepsEveryValueOfAnInList() throws Exception
  {
    QsmaDataManager.setupSummaryAdvisor(null);
    QsmaSql sql = new QsmaSql();
    sql.setValidationClass(new QsmaSqlValidationTarget());
    sql.getValidationClass().setDefaultOwnerName("SCOTT");
    sql.setFlag(32);
    sql.parseBuffer("select ename from emp where deptno in (10, 20)", 4, false);
    sql.validate();
    // Runs of whitespace are collapsed before comparing, so line breaks from format don't matter;
    // the IN list must come back as one equality per value joined by OR, keeping both 10 and 20.
    assertEquals("SELECT ename FROM emp WHERE deptno = 10 OR deptno = 20",
                 sql.format(0, 76).replaceAll("\\s+", " "));
  }
}
