/*
 * Calls prettyPrint through QsmaDataManager with query id 4711 and checks that
 * system.mview$_adv_pretty then holds the formatted statement under that id.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import oracle.jdbc.OracleDriver;
import org.junit.jupiter.api.Test;

/** prettyPrint through the facade stores the formatted statement in mview$_adv_pretty. */
class QsmaPrettyPrintTest
{
  static { System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1"); }

  @Test
  void storesFormattedText() throws Exception
  {
    QsmaDataManager.prettyPrint(4711, "select ename,sal from emp where deptno=10", 0, 76, 0);
    PreparedStatement ps = new OracleDriver().defaultConnection().prepareStatement(
      "SELECT sql_text FROM system.mview$_adv_pretty WHERE queryid# = ?");
    ps.setInt(1, 4711);
    ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    // Carriage returns are removed and the text is trimmed, so neither line endings nor padding
    // affect the check. Keywords and names come out upper case, with FROM and WHERE each on a line
    // indented four spaces.
    assertEquals("SELECT ENAME, SAL\n    FROM EMP\n    WHERE DEPTNO = 10",
                 rs.getString(1).replace("\r", "").trim());
  }
}
