/*
 * Reads all text from a Reader given through setReader into one String, 1000 characters at a time.
 */
package oracle.qsma;

import java.io.IOException;
import java.io.Reader;

public class QsmaUnicodeReader
{
  private Reader m_reader = null;

  public void setReader(Reader reader)
  {
    m_reader = reader;
  }

  public String readString()
    throws IOException
  {
    char buffer[] = new char[1000];
    StringBuffer sb = new StringBuffer();
    try
    {
      for(int n_read = 0; (n_read = m_reader.read(buffer, 0, 1000)) != -1;)
        sb.append(buffer, 0, n_read);
    }
    finally
    {
      // Closed even when reading fails, so each reader can be read only once.
      m_reader.close();
    }

    return sb.toString();
  }
}
