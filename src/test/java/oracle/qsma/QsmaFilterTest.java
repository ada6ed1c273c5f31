/*
 * Checks that filter items added through QsmaDataManager are stored as one row each in
 * system.mview$_adv_filter, and that deleting one item or purging the whole filter removes the
 * right rows. The helper items reads those rows back in subfilternum# order as one string, so each
 * assertion compares the whole filter at once.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import oracle.jdbc.OracleDriver;
import oracle.sql.NUMBER;
import org.junit.jupiter.api.Test;

/** Workload filter items in mview$_adv_filter, through the facade. */
class QsmaFilterTest
{
  static { System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1"); }

  /**
   * Each row becomes "type string num1 num2;". A null str_value prints as null because
   * StringBuilder.append writes null Strings that way.
   */
  private static String items(int id) throws Exception
  {
    PreparedStatement ps = new OracleDriver().defaultConnection().prepareStatement(
      "SELECT subfiltertype, str_value, num_value1, num_value2 FROM system.mview$_adv_filter"
      + " WHERE filterid# = ? ORDER BY subfilternum#");
    ps.setInt(1, id);
    ResultSet rs = ps.executeQuery();
    StringBuilder sb = new StringBuilder();
    while (rs.next())
      sb.append(rs.getInt(1)).append(' ').append(rs.getString(2)).append(' ')
        .append(rs.getInt(3)).append(' ').append(rs.getInt(4)).append(';');
    return sb.toString();
  }

  @Test
  void addsDeletesAndPurges() throws Exception
  {
    int[] h = new int[1];
    QsmaDataManager.createHandle(h);
    int id = h[0];
    // The handle from createHandle serves as the filter id.
    QsmaDataManager.addFilterItem(id, "APPLICATION", "PAYROLL", null, null, null, null);
    QsmaDataManager.addFilterItem(id, "FREQUENCY", null, new NUMBER(5), new NUMBER(50), null, null);
    // The APPLICATION item is stored as type 1 with -999 in both number columns. The FREQUENCY
    // item is type 4 with 5 and 50.
    assertEquals("1 PAYROLL -999 -999;4 null 5 50;", items(id));

    // A CARDINALITY item given 9 and then 1 must fail with QSM-00598. The message is passed to
    // assertTrue so that a mismatch shows it.
    Exception e = assertThrows(QsmaException.class, () -> QsmaDataManager.addFilterItem(
      id, "CARDINALITY", null, new NUMBER(9), new NUMBER(1), null, null));
    assertTrue(e.getMessage().contains("QSM-00598"), e.getMessage());

    // Deleting by item name leaves only the FREQUENCY row.
    QsmaDataManager.deleteFilterItem(id, "APPLICATION");
    assertEquals("4 null 5 50;", items(id));
    // purgeFilter takes the id as an oracle.sql.NUMBER and leaves no item rows for it.
    QsmaDataManager.purgeFilter(new NUMBER(id));
    assertEquals("", items(id));
  }
}
