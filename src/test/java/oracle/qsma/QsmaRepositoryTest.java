/*
 * Checks that validateRepository passes on the full set of advisor tables. Once
 * system.mview$_adv_temp is dropped, it must fail with QSM-00605 and name only that table.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Statement;
import oracle.jdbc.OracleDriver;
import org.junit.jupiter.api.Test;

/** Repository validation through the facade, on the stand-in's server-side session. */
class QsmaRepositoryTest
{
  static { System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1"); }

  @Test
  void validatesAndNamesADroppedTable() throws Exception
  {
    QsmaDataManager.validateRepository();
    try (Statement st = new OracleDriver().defaultConnection().createStatement())
    {
      // With this one table gone, the message must name MVIEW$_ADV_TEMP and not a table that still
      // exists, such as MVIEW$_ADV_LOG.
      st.execute("DROP TABLE system.mview$_adv_temp");
      Exception e = assertThrows(QsmaException.class, QsmaDataManager::validateRepository);
      assertTrue(e.getMessage().contains("QSM-00605"), e.getMessage());
      assertTrue(e.getMessage().contains("MVIEW$_ADV_TEMP"), e.getMessage());
      assertFalse(e.getMessage().contains("MVIEW$_ADV_LOG"), e.getMessage());
      // Recreates the table with one column, so that later tests on the same database find it
      // again.
      st.execute("CREATE TABLE system.mview$_adv_temp (id# NUMBER(10))");
    }
  }
}
