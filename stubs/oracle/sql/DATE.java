// Stand-in for the maker's JDBC driver type oracle.sql.DATE (the vendor's driver is not
// available here); it holds a Timestamp. The code only passes it from getDATE to setDATE.
package oracle.sql;

import java.sql.Timestamp;

public class DATE
{
  private final Timestamp m_value;

  public DATE(Timestamp value) { m_value = value; }

  public Timestamp timestampValue() { return m_value; }
}
