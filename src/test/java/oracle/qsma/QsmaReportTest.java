/*
 * Builds one set of advisor repository rows in @BeforeAll, then checks the HTML detail report and
 * the SQL script written from them. rows creates a filter, a load run and a recommendation run
 * through QsmaDataManager. It inserts the workload, base table, output and filter instance rows
 * directly with exec, and keeps the recommendation run id in s_run for the script test. Each test
 * writes into the temporary directory injected as m_dir.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Properties;

import oracle.jdbc.OracleDriver;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The detail report and the script, called as the host calls QsmaDataManager. */
class QsmaReportTest
{
  /**
   * Stored both as the workload text and as the query of the rank 1 recommendation. The script
   * test looks for it verbatim.
   */
  static final String QUERY = "SELECT s.amount_sold FROM sh.sales s WHERE s.prod_id = 10";

  /**
   * Id of the recommendation run made in rows. generateScript is called with it, and the view name
   * in the script contains it.
   */
  static int s_run;

  static { System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1"); }

  @TempDir
  Path m_dir;

  /** Runs, a filter and a journal entry from the facade; the rest as the engine would insert it. */
  @BeforeAll
  static void rows() throws Exception
  {
    Connection con = new OracleDriver().defaultConnection();
    int[] h = new int[1];
    QsmaDataManager.createHandle(h);
    // The first handle becomes the filter id that the recommendation run is started with.
    int filter = h[0];
    QsmaDataManager.addFilterItem(filter, "APPLICATION", "SALES", null, null, null, null);
    QsmaDataManager.createHandle(h);
    int load = h[0];
    // setStarted takes id, filter, run type and total. The load run uses filter 0 and run type 6,
    // and its id becomes the collectionid# of the workload and base table rows.
    QsmaDataManager.setStarted(load, 0, 6, 1);
    QsmaDataManager.setCompleted(load);
    QsmaDataManager.createHandle(h);
    s_run = h[0];
    // The recommendation run uses run type 3 with the filter. Both runs are marked completed
    // before any report is written.
    QsmaDataManager.setStarted(s_run, filter, 3, 2);
    QsmaDataManager.setCompleted(s_run);
    // The apostrophe in the second name must survive into the journal page as SH.SALES.O'NEIL.
    QsmaDataManager.recordJournalEntry(s_run, 1, 1, "QSM-00703", "SH.SALES", "O'NEIL",
                                       null, null, null, null, null, null, null, null);
    Properties sh = new Properties();
    sh.setProperty("user", "SH");
    sh.setProperty("password", "sh");
    // Connecting as SH creates SALES in that schema, matching the SH.SALES base table row.
    try (Connection owner = new OracleDriver().connect("jdbc:oracle:thin:@db:1521:orcl", sh))
    {
      exec(owner, "CREATE TABLE IF NOT EXISTS SALES (PROD_ID NUMBER(6), AMOUNT_SOLD NUMBER(10,2))");
    }
    // Query 1 of the load collection, run by SH, with QUERY as its text.
    exec(con, "INSERT INTO system.mview$_adv_workload (queryid#,collectionid#,uname,cardinality,"
         + "resultsize,frequency,exec_time,priority,qdate,sql_textlen,sql_text) "
         + "VALUES (1,?,'SH',100,5,3,7,2,SYSDATE,56,?)", load, QUERY);
    exec(con, "INSERT INTO system.mview$_adv_basetable (collectionid#,queryid#,owner,table_name) "
         + "VALUES (?,1,'SH','SALES')", load);
    // Rank 1 is a CREATE recommendation with storage, gain and ratio, and QUERY as its text. The
    // script turns it into a materialized view.
    exec(con, "INSERT INTO system.mview$_adv_output (runid#,output_type,rank#,action_type,"
         + "storage_in_bytes,pct_performance_gain,benefit_to_cost_ratio,querylen,query_text) "
         + "VALUES (?,0,1,'CREATE',4096,42.5,3.25,56,?)", s_run, QUERY);
    // Rank 2 is a DROP of SH.OLD_MV, which both the recommendation page and the script must name.
    exec(con, "INSERT INTO system.mview$_adv_output (runid#,output_type,rank#,action_type,"
         + "summary_owner,summary_name,storage_in_bytes) VALUES (?,0,2,'DROP','SH','OLD_MV',8192)",
         s_run);
    // Ties the recommendation run to its filter and stores the load id in num_value1 under
    // subfiltertype 9.
    exec(con, "INSERT INTO system.mview$_adv_filterinstance (runid#,filterid#,subfiltertype,"
         + "num_value1) VALUES (?,?,9,?)", s_run, filter, load);
    con.commit();
  }

  /**
   * Binds each argument by position with setObject, parameter i + 1 for args[i]. It runs the
   * statement once and closes it through try-with-resources.
   */
  static void exec(Connection con, String sql, Object... args) throws Exception
  {
    try (PreparedStatement ps = con.prepareStatement(sql))
    {
      for (int i = 0; i < args.length; i++)
        ps.setObject(i + 1, args[i]);
      ps.execute();
    }
  }

  @Test
  void detailReportWritesLinkedSections() throws Exception
  {
    // Run id 0 with flags 127 must write R.html plus seven more files, named by adding a suffix to
    // R.
    QsmaDataManager.detailReport(m_dir.resolve("R.html").toString(), 0, 127);

    for (String s : new String[] {"", "_log", "_jou", "_fil", "_wrk", "_sql", "_rec", "_usa"})
      assertTrue(Files.exists(m_dir.resolve("R" + s + ".html")), s);
    // The main page links to the recommendation page.
    assertTrue(Files.readString(m_dir.resolve("R.html")).contains("href=\"R_rec.html#\""));
    String rec = Files.readString(m_dir.resolve("R_rec.html"));
    // The recommendation page names the dropped view and carries the journal message of the run.
    assertTrue(rec.contains("SH.OLD_MV") && rec.contains("QSM-00703"), rec);
    assertTrue(Files.readString(m_dir.resolve("R_jou.html")).contains("SH.SALES.O'NEIL"));
    // The SQL page links each base table to an anchor in the workload page, and the workload page
    // must declare that anchor.
    assertTrue(Files.readString(m_dir.resolve("R_sql.html")).contains("R_wrk.html#TABLE_SH.SALES"));
    assertTrue(Files.readString(m_dir.resolve("R_wrk.html")).contains("name=\"TABLE_SH.SALES\""));
  }

  @Test
  void generateScriptWritesOneStatementPerRecommendation() throws Exception
  {
    // Writes the script for s_run alone, with null as the third argument.
    QsmaDataManager.generateScript(m_dir.resolve("S.sql").toString(), s_run, null);

    String sql = Files.readString(m_dir.resolve("S.sql"));
    assertTrue(sql.contains("CREATE MATERIALIZED VIEW mv_id_" + s_run + "_rank_1"), sql);
    // A copy of the query appears in lines beginning with **, with FROM on its own indented line.
    assertTrue(sql.contains("\n**      FROM sh.sales s\n"), sql);
    // The view is created from the unformatted query text after ENABLE QUERY REWRITE AS, ended by
    // a semicolon.
    assertTrue(sql.contains("ENABLE QUERY REWRITE AS\n    " + QUERY + ";"), sql);
    // The DROP recommendation becomes a statement with owner and name in lower case.
    assertTrue(sql.contains("DROP MATERIALIZED VIEW sh.old_mv;"), sql);
  }

  @Test
  void detailReportRejectsBadFlagsAndForeignRuns() throws Exception
  {
    Connection con = new OracleDriver().defaultConnection();
    // A log row with status 3, as setCompleted leaves it, owned by ADAMS.
    exec(con, "INSERT INTO system.mview$_adv_log (runid#,run_type,uname,status) "
         + "VALUES (999999,3,'ADAMS',3)");
    con.commit();
    String f = m_dir.resolve("X.html").toString();

    // Flags 128, one more than the 127 accepted above, fail with QSM-00601.
    Exception e = assertThrows(QsmaException.class, () -> QsmaDataManager.detailReport(f, 0, 128));
    assertTrue(e.getMessage().contains("QSM-00601"), e.getMessage());
    // Asking for the ADAMS run fails with QSM-00590.
    e = assertThrows(QsmaException.class, () -> QsmaDataManager.detailReport(f, 999999, 1));
    assertTrue(e.getMessage().contains("QSM-00590"), e.getMessage());
  }
}
