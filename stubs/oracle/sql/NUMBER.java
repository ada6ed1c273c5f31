// Stand-in for the maker's JDBC driver type oracle.sql.NUMBER (the vendor's driver is not
// available here); it holds a BigDecimal, with the members the code calls and the value the
// stand-in driver binds.
package oracle.sql;

import java.math.BigDecimal;

public class NUMBER
{
  private final BigDecimal m_value;

  public NUMBER(int value) { m_value = BigDecimal.valueOf(value); }

  public NUMBER(BigDecimal value) { m_value = value; }

  public BigDecimal bigDecimalValue() { return m_value; }

  public int intValue() { return m_value.intValue(); }

  public float floatValue() { return m_value.floatValue(); }

  public double doubleValue() { return m_value.doubleValue(); }

  public String toString() { return m_value.toPlainString(); }
}
