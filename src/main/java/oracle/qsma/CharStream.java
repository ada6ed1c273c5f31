package oracle.qsma;

import java.io.IOException;

/**
 * The character stream read by the JavaCC token manager of QsmaSqlParser (USER_CHAR_STREAM). It is
 * a QsmaFileManager, so the parser opens and prompts through it, and fills its buffer from
 * QsmaFileManager.read(char[],int,int). Lines count from 0, columns from 1. At end of input
 * readChar and BeginToken throw IOException on every call, which the token manager turns into the
 * end of input token.
 */
public class CharStream extends QsmaFileManager {

   // characters of the current token and those read ahead, with the position of each
   private char[] m_buf = new char[1024];
   private int[] m_lines = new int[1024];
   private int[] m_columns = new int[1024];
   // number of valid characters, index of the last character returned, start of the token
   private int m_count = 0;
   private int m_pos = -1;
   private int m_begin = 0;
   // position given to the next character loaded
   private int m_next_line = 0;
   private int m_next_column = 1;
   private boolean m_after_cr = false;
   private boolean m_end = false;
   // set when a console sentence starts, so that its lines count from 0 again
   private boolean m_restart_lines = false;
   private char[] m_chunk = new char[512];
   // the text read, from absolute offset m_text_start on, and the absolute offset of m_buf[0]
   private StringBuffer m_text = new StringBuffer();
   private int m_text_start = 0;
   private int m_base = 0;

   public CharStream() {
      super();
   }

   public void setContinuing(boolean flag) {
      super.setContinuing(flag);
      if (!flag && getConsole())
         m_restart_lines = true;
   }

   public char readChar() throws IOException {
      if (m_pos + 1 >= m_count)
         fill();
      return m_buf[++m_pos];
   }

   public char BeginToken() throws IOException {
      // Only the new token can be backed up over, so everything before it is dropped.
      int keep = m_count - (m_pos + 1);
      System.arraycopy(m_buf, m_pos + 1, m_buf, 0, keep);
      System.arraycopy(m_lines, m_pos + 1, m_lines, 0, keep);
      System.arraycopy(m_columns, m_pos + 1, m_columns, 0, keep);
      m_count = keep;
      m_base += m_pos + 1;
      m_pos = -1;
      m_begin = 0;
      return readChar();
   }

   public void backup(int amount) {
      m_pos -= amount;
   }

   public String GetImage() {
      return new String(m_buf, m_begin, m_pos - m_begin + 1);
   }

   public char[] GetSuffix(int len) {
      char[] ret = new char[len];
      System.arraycopy(m_buf, m_pos + 1 - len, ret, 0, len);
      return ret;
   }

   public void Done() {
   }

   // absolute offset of the start of the last token begun
   int getTokenOffset() {
      return m_base + m_begin;
   }

   // absolute offset just after the last character read
   int getReadOffset() {
      return m_base + m_pos + 1;
   }

   // the text between two absolute offsets; the text before from is dropped
   String getText(int from, int to) {
      m_text.delete(0, from - m_text_start);
      m_text_start = from;
      return m_text.substring(0, to - from);
   }

   public int getBeginLine() {
      return (m_begin < m_count) ? m_lines[m_begin] : m_next_line;
   }

   public int getBeginColumn() {
      return (m_begin < m_count) ? m_columns[m_begin] : m_next_column;
   }

   public int getEndLine() {
      return (m_pos >= 0) ? m_lines[m_pos] : m_next_line;
   }

   public int getEndColumn() {
      return (m_pos >= 0) ? m_columns[m_pos] : m_next_column;
   }

   // append the next chunk of input to the buffer, or throw IOException at end of input
   private void fill() throws IOException {
      if (m_end)
         throw new IOException("end of input");
      int n = read(m_chunk, 0, m_chunk.length);
      if (n <= 0) {
         m_end = true;
         throw new IOException("end of input");
      }
      m_text.append(m_chunk, 0, n);
      if (m_restart_lines) {
         m_restart_lines = false;
         m_next_line = 0;
         m_next_column = 1;
      }
      if (m_count + n > m_buf.length) {
         int size = 2 * (m_count + n);
         char[] buf = new char[size];
         int[] lines = new int[size];
         int[] columns = new int[size];
         System.arraycopy(m_buf, 0, buf, 0, m_count);
         System.arraycopy(m_lines, 0, lines, 0, m_count);
         System.arraycopy(m_columns, 0, columns, 0, m_count);
         m_buf = buf;
         m_lines = lines;
         m_columns = columns;
      }
      for (int i = 0; i < n; i++) {
         char c = m_chunk[i];
         m_buf[m_count] = c;
         m_lines[m_count] = m_next_line;
         m_columns[m_count] = m_next_column;
         if (c == '\n' && m_after_cr) {
            // second half of a \r\n pair: the \r already ended the line
            m_lines[m_count] = m_next_line - 1;
            m_columns[m_count] = 0;
         } else if (c == '\n' || c == '\r') {
            m_next_line++;
            m_next_column = 1;
         } else {
            m_next_column++;
         }
         m_after_cr = (c == '\r');
         m_count++;
      }
   }
}
