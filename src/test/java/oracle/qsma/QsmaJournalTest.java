/*
 * Records one journal entry through QsmaDataManager under a fresh handle, then reads
 * system.mview$_adv_journal back. It checks that exactly one row exists, with the given flags and
 * number and a non-blank text.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import oracle.jdbc.OracleDriver;
import oracle.sql.NUMBER;
import org.junit.jupiter.api.Test;

/** A journal entry written through the facade. */
class QsmaJournalTest
{
  static { System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1"); }

  @Test
  void recordsQsm00701() throws Exception
  {
    int[] h = new int[1];
    QsmaDataManager.createHandle(h);
    // The handle is the runid# the journal row is keyed by. The three NUMBER arguments follow six
    // strings after the message id.
    QsmaDataManager.recordJournal(h[0], 1, 7, "QSM-00701", "q", "f", "v", "x", "y", "z",
                                  new NUMBER(1), new NUMBER(2), new NUMBER(3));
    PreparedStatement ps = new OracleDriver().defaultConnection().prepareStatement(
      "SELECT flags, num, textlen, text FROM system.mview$_adv_journal WHERE runid# = ?");
    ps.setInt(1, h[0]);
    ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    assertEquals(1, rs.getInt(1));
    assertEquals(7, rs.getInt(2));
    // The stored textlen must equal the length of the stored text.
    assertEquals(rs.getInt(3), rs.getString(4).length());
    assertTrue(rs.getString(4).trim().length() > 0);
    assertFalse(rs.next());
  }
}
