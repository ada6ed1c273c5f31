// Stand-in for the maker's JDBC driver type oracle.sql.ROWID (the vendor's driver is not
// available here); it holds the row id of the stand-in database (H2's _ROWID_, a long).
package oracle.sql;

public class ROWID
{
  private final long m_value;

  public ROWID(long value) { m_value = value; }

  public long longValue() { return m_value; }

  public String stringValue() { return Long.toString(m_value); }
}
