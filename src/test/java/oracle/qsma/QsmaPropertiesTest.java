/*
 * Checks property lookup through QsmaDataManager. A value inserted into
 * system.mview$_adv_parameters is returned by getProperty, an unknown name gives an empty string,
 * and setProperty changes what later calls return.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Statement;
import oracle.jdbc.OracleDriver;
import org.junit.jupiter.api.Test;

/** Properties through the facade, including a row of mview$_adv_parameters. */
class QsmaPropertiesTest
{
  static { System.setProperty("stub.url", "jdbc:h2:mem:qsma;DB_CLOSE_DELAY=-1"); }

  @Test
  void setsGetsShowsAndReadsTheParametersTable() throws Exception
  {
    Connection conn = new OracleDriver().defaultConnection();
    try (Statement st = conn.createStatement())
    {
      // A row with parameter_type 1 and a string_value. getProperty must find it under its name.
      st.execute("INSERT INTO system.mview$_adv_parameters (parameter_name, parameter_type,"
                 + " string_value) VALUES ('qsma.test.table_value', 1, 'from table')");
      conn.commit();
    }
    assertEquals("from table", QsmaDataManager.getProperty("qsma.test.table_value"));
    assertEquals("", QsmaDataManager.getProperty("qsma.test.private_value"));
    QsmaDataManager.setProperty("qsma.test.private_value", "set here");
    assertEquals("set here", QsmaDataManager.getProperty("qsma.test.private_value"));
    // showProperties is only called. Its output is not checked, so it passes as long as it throws
    // nothing.
    QsmaDataManager.showProperties();
  }
}
