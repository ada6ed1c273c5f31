// Stand-in for the maker's JDBC driver type oracle.sql.RAW (the vendor's driver is not
// available here); it holds the bytes, with the members the code calls and the bytes the
// stand-in driver binds.
package oracle.sql;

public class RAW
{
  private final byte[] m_bytes;

  public RAW(byte[] bytes) { m_bytes = bytes; }

  public byte[] getBytes() { return m_bytes; }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : m_bytes)
      sb.append(String.format("%02X", b & 0xff));
    return sb.toString();
  }
}
