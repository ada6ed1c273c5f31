/*
 * Follows two run handles through their status in system.mview$_adv_log. The helper log reads one
 * row as "status run_type completed total uname". The test checks that row after createHandle,
 * setStarted, setCompleted and setCancelled, and checks that a repeated cancel and checkError then
 * raise QSM-00577.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import oracle.jdbc.OracleDriver;
import org.junit.jupiter.api.Test;

/** Run handles and their status in mview$_adv_log, through the facade. */
class QsmaRunStatusTest
{
  static { System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1"); }

  /**
   * Fails through assertTrue when the id has no log row.
   */
  private static String log(int id) throws Exception
  {
    PreparedStatement ps = new OracleDriver().defaultConnection().prepareStatement(
      "SELECT status, run_type, completed, total, uname FROM system.mview$_adv_log WHERE runid# = ?");
    ps.setInt(1, id);
    ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    return rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getInt(3) + " " + rs.getInt(4) + " " + rs.getString(5);
  }

  @Test
  void handlesStartCancelAndComplete() throws Exception
  {
    int[] a = new int[1], b = new int[1];
    QsmaDataManager.createHandle(a);
    QsmaDataManager.createHandle(b);
    // Handles are positive, and a later call returns a larger id.
    assertTrue(b[0] > a[0] && a[0] > 0);
    // A new handle has status 0, run type 0 and zero counts, under user SCOTT.
    assertEquals("0 0 0 0 SCOTT", log(a[0]));
    QsmaDataManager.validateId(a[0]);

    // Run type 6 with total 10 gives status 2 and completed 0.
    QsmaDataManager.setStarted(a[0], 0, 6, 10);
    assertEquals("2 6 0 10 SCOTT", log(a[0]));
    // Completing sets status 3 and raises completed to the total, 10.
    QsmaDataManager.setCompleted(a[0]);
    assertEquals("3 6 10 10 SCOTT", log(a[0]));

    QsmaDataManager.setStatus(b[0], 2);
    QsmaDataManager.setCancelled(b[0]);
    // After the cancel, the first digit of the row, the status, is 1.
    assertEquals(1, log(b[0]).charAt(0) - '0');
    // Here checkError with 0 returns normally. The same call after the second cancel below must
    // raise QSM-00577.
    QsmaDataManager.checkError(b[0], 0);
    Exception e = assertThrows(QsmaException.class, () -> QsmaDataManager.setCancelled(b[0]));
    assertTrue(e.getMessage().contains("QSM-00577"), e.getMessage());
    e = assertThrows(QsmaException.class, () -> QsmaDataManager.checkError(b[0], 0));
    assertTrue(e.getMessage().contains("QSM-00577"), e.getMessage());
  }
}
