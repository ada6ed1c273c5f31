package oracle.qsma;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.AccessControlException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.MessageFormat;

/**
*  This class provides basic file fuctions according to the QSMA
*  specification including in-line scripting.  The class has been
*  extended to also accommodate file operations using a simple text
*  buffer.
*/
public class QsmaFileManager {

   /**
    * Style constants for setStyle. Any other value makes the open methods set up neither reader
    * nor writer.
    */
   public static final int BUFFER = 1;
   public static final int FILE = 2;

   // the style of IO; buffer or file
   private int m_style = FILE;

   // the file pointers used during processing
   private BufferedReader m_reader;
   private PrintWriter m_writer;

   // the buffer written to when the style is BUFFER
   private StringWriter m_string_writer;

   // toggle support for @script calls
   private boolean m_nesting = false;

   // toggle support for "EXIT" as a termination signal
   private boolean m_trap_exit = false;

   // the source file or stream being used
   private String m_source;

   // the nested file used for @script calls
   private QsmaFileManager m_nested_file;

   // the current line number being processed
   private int m_line;

   // flags to listen on console
   private boolean m_console;
   private String m_prompt;
   private String m_cont_prompt;
   private boolean m_continuing;
   private boolean m_eof_reached;
   
   // a default spec used for nesting file operations when the source is
   // STDIN and does not allow a default spec to be established
   private String m_def_spec;

   private int m_temp_id;
   private int m_temp_seq;
   private PreparedStatement m_temp_stmt;
   private Connection m_conn;

   // constructor
   public QsmaFileManager() {
      // "stream" marks a source opened from an InputStream. processNested compares against this
      // exact text to decide whether to fall back to m_def_spec.
      m_source = new String("stream");
      m_nesting = false;
      m_console = false;
      m_continuing = false;
      m_eof_reached = false;
      m_line = 0;
      m_def_spec = "";
      m_cont_prompt = "";
      m_prompt = "";
      m_temp_stmt = null;
   }

   public void setConsole(boolean flag) {
      m_console = flag;
   }
   public boolean getConsole() {
      return m_console;
   }

   public void setDefaultSpec(String value) {
      m_def_spec = value;
   }
   public String getDefaultSpec() {
      return m_def_spec;
   }

   public void setPrompt(String value) {
      m_prompt = value;
   }
   public void setContPrompt(String value) {
      m_cont_prompt = value;
   }
   public void setContinuing(boolean flag) {
      m_continuing = flag;
   }

   // set the switch to allow nesting
   public void setAllowNesting(boolean flag) {
      m_nesting = flag;
   }

   // set the "EXIT" trap
   public void setExitTrap(boolean flag) {
      m_trap_exit = flag;
   }

   // set the IO style
   public void setStyle(int style) {
      m_style = style;
   }

   // get the current source
   public String getSource() {
      // Reports the innermost open @script, so messages name the file actually being read.
      String result = m_source;
      if(m_nested_file != null)
         result = m_nested_file.getSource();
      return result;
   }

   public boolean isFile() {
      // Console input counts as non-file even when the style is FILE.
      return ((m_style == FILE) && (!m_console));
   }

   // return the line number
   public int getLine() {
      // Like getSource, line numbers refer to the innermost nested script.
      int result = m_line;
      if(m_nested_file != null)
         result = m_nested_file.getLine();
      return result;
   }

   // increment the line number
   public void incrementLine() {
      if(m_nested_file != null)
         m_nested_file.incrementLine();
      else
         m_line++;
   }

   // set the line number
   public void setLine(int number) {
      if(m_nested_file != null)
         m_nested_file.setLine(number);
      else
         m_line = number;
   }

   // Return the contents of the buffer
   public String getBuffer() {
      String result;
      // Only a BUFFER-style manager opened for write has text here. In every other case the result
      // is empty.
      if((m_style == BUFFER) && (m_string_writer != null))
         result = m_string_writer.toString();
      else
         result = new String("");
      return result;
   }

   // open for read
   public void openForRead(String source) throws QsmaException {
      // In BUFFER style the argument is the text to read, not a file name. m_source then holds
      // that text, and error messages repeat it.
      m_source = source;
      m_line = 0;
      try {
         switch(m_style) {
            case BUFFER:
               m_reader = new BufferedReader(new StringReader(m_source));
               break;
            case FILE:
               // FileNotFoundException is an IOException, so the catch for it must stay ahead of
               // the IOException catch.
               openForRead(new FileInputStream(m_source));
               break;
         }
      } catch(FileNotFoundException ex) {
         QsmaMessage msg = new QsmaMessage("QSM-00551");
         msg.addArg(m_source);
         throw new QsmaException(msg);
      } catch(AccessControlException ex) {
         QsmaMessage msg = new QsmaMessage("QSM-00574");
         msg.addArg(m_source);
         throw new QsmaException(msg);
      } catch(IOException ex) {
         QsmaMessage msg = new QsmaMessage("QSM-00556");
         msg.addArg(m_source);
         throw new QsmaException(msg);
      }
   }

   // open for read
   public void openForRead(InputStream stream) throws QsmaException {
      try {
         // Decodes with the platform default charset. m_source is left untouched, so a fresh
         // manager still reports "stream".
         InputStreamReader reader = new InputStreamReader(stream);
         m_reader = new BufferedReader(reader);
      } catch(Exception ex) {}
      m_line = 0;
   }

   // open for write
   public void openForWrite(String source, boolean append) throws QsmaException {
      m_source = source;
      try {
         switch(m_style) {
            case BUFFER:
               // Each open starts a new buffer. The source name and the append flag are not used
               // in BUFFER style.
               m_string_writer = new StringWriter();
               m_writer = new PrintWriter(m_string_writer);
               break;
            case FILE:
               openForWrite(new FileOutputStream(m_source, append));
               break;
         }
      } catch(FileNotFoundException ex) {
         QsmaMessage msg = new QsmaMessage("QSM-00556");
         msg.addArg(m_source);
         throw new QsmaException(msg);
      } catch(AccessControlException ex) {
         QsmaMessage msg = new QsmaMessage("QSM-00574");
         msg.addArg(m_source);
         throw new QsmaException(msg);
      } catch(IOException ex) {
         QsmaMessage msg = new QsmaMessage("QSM-00556");
         msg.addArg(m_source);
         throw new QsmaException(msg);
      }
   }

   // open for write
   public void openForWrite(OutputStream stream) throws QsmaException {
      try {
         // With auto-flush on, output reaches the stream on println. Text written without a
         // newline stays buffered until a later println or close.
         m_writer = new PrintWriter(stream, true);
      } catch(Exception ex) {
         QsmaMessage msg = new QsmaMessage("QSM-00556");
         msg.addArg(m_source);
         throw new QsmaException(msg);
      }
   }

   // close any open file pointers
   public void close() {
      try {
         // The nested script closes first, since it was opened while this reader was active.
         if(m_nested_file != null)
            m_nested_file.close();
         if(m_reader != null)
            m_reader.close();
         if(m_writer != null)
            m_writer.close();
      } catch(IOException ex) {}
   }

   // read a line from the file
   public String read() throws QsmaException {
      // Returns null both at end of input and when EXIT is trapped. Callers cannot tell the two
      // apart.
      if(m_reader == null)
         return null;
      String result = null;
      // return the nested file results if the file is open
      if(m_nested_file != null) {
         // An open @script supplies lines until it is exhausted. It is then closed, and reading
         // resumes on this stream at the line after the reference.
         result = m_nested_file.read();
         if(result != null)
            return result;
         m_nested_file.close();
         m_nested_file = null;
      }
      String prompt = "";
      try {
         // handle prompting if necessary
         if(m_console) {
            // On the console, the first read of a statement shows the main prompt and restarts the
            // line count. Later reads show the continuation prompt until the caller calls
            // setContinuing(false).
            if(m_continuing) {
               prompt = m_cont_prompt;
            } else {
               prompt = m_prompt;
               m_line = 0;
            }
            System.out.print(prompt);
            m_continuing = true;
         }
         // skip blank lines
         do {
            // Lines that are empty after trailing blanks are removed are skipped but still
            // counted. For example, two blank lines followed by "x" leave m_line at 3.
            result = m_reader.readLine();
            if(result == null)
               return result;
            // trim trailing blanks
            result = QsmaString.trimTrailing(result);
            m_line++;
         } while(result.length() <= 0);
      } catch(IOException iox) {
         QsmaMessage msg = new QsmaMessage("QSM-00558");
         msg.addArg(m_source);
         throw new QsmaException(msg);
      }
      // return null if the EXIT keyword was encountered
      if(m_trap_exit) {
         // The match is case-insensitive and ignores surrounding blanks, so " exit " also ends
         // input. The reader stays open.
         if(result.trim().equalsIgnoreCase("EXIT"))
            return null;
      }
      // handle nested references
      if(m_nesting)
         result = processNested(result);
      // do IO verification if requested
      if(QsmaProperties.getBoolean("verify_io", false)) {
         if(m_console)
            System.out.println(prompt + result);
         else
            System.out.println(result);
      }
      return result;
   }

   // read a character set from the stream
   public int read(char[] cbuf, int off, int len) throws IOException {
      // Reader-style contract: returns the count of chars placed at cbuf[off...] or -1. A chunk is
      // whatever the reader delivers and need not be a whole line.
      if(m_reader == null)
         return -1;
      int result = -1;
      // return the nested file results if the file is open
      if(m_nested_file != null) {
         result = m_nested_file.read(cbuf, off, len);
         if(result != -1)
            return result;
         m_nested_file.close();
         m_nested_file = null;
         // The nested script has ended, so this stream's own input is read again.
         m_eof_reached = false;
      }
      // see if the end of the file has already been reached
      if(m_eof_reached)
         return -1;
      String prompt = "";
      // save any continuing status so that the buffer can be modified
      boolean continuing = m_continuing;
      try {
         // handle prompting if necessary
         if(m_console) {
            if(continuing) {
               prompt = m_cont_prompt;
            } else {
               m_line = 0;
               prompt = m_prompt;
            }
         }
         m_continuing = true;
         while(true) {
            // prompt
            if(m_console)
               System.out.print(prompt);
            // read as much from the console as possible
            result = m_reader.read(cbuf, off, len);
            // if end of file is detected, add a line separator
            if(result == -1) {
               // End of input is reported once as a line separator, so a final statement without a
               // trailing newline is still terminated. The next call returns -1. cbuf must have
               // room for the separator, which is two chars where it is "\r\n".
               m_eof_reached = true;
               String crnl = System.getProperty("line.separator", "\n");
               int load_count = crnl.length();
               for(int j = 0; j < load_count; j++)
                  cbuf[j + off] = crnl.charAt(j);
               return load_count;
            }
            // skip blank lines
            String load = QsmaString.trimTrailing(new String(cbuf, off, result));
            // A chunk holding only whitespace is dropped. It is counted as a line only for
            // non-console input that is continuing a statement.
            if(load.length() == 0) {
               if((!m_console) && (continuing))
                  m_line++;
               continue;
            }
            // handle nested references
            if(m_nesting) {
               // A result of -1 from a failed @ open is not positive. The loop then drops that
               // chunk and reads the next one.
               result = processNested(load, result, cbuf, off, len);
               if(result > 0)
                  break;
            } else {
               break;
            }
         }
      } catch(IOException iox) {
         throw iox;
      }
      // do IO verification if requested
      if(QsmaProperties.getBoolean("verify_io", false)) {
         // Echoes the whole array, not just the chars read in this call.
         String load = QsmaString.fixEscapes(new String(cbuf));
         System.out.println("Chars [" + load + "]");
      }
      return result;
   }

   // write a message to the file
   public void write(String message, boolean newline) throws Exception {
      if(m_writer != null) {
         m_writer.print(message);
         if(newline)
            m_writer.println();
      }
   }

   // write a message to the buffer
   public void write(String message) throws Exception {
      if(m_writer != null)
         m_writer.print(message);
   }

   // write a newline to the buffer
   public void newLine() throws Exception {
      if(m_writer != null)
         m_writer.println();
   }

   // write multiple newlines to the buffer
   public void newLine(int count) throws Exception {
      if(m_writer != null) {
         while(count-- > 0)
            newLine();
      }
   }

   /**
   *  <code>processNested</code>
   *
   *  This method looks ahead on the read stream to find any nested
   *  references and open the nested file.
   *
   *  @param message    the message being delivered to the stream
   *  @exception QsmaException
   */
   private String processNested(String message) throws QsmaException {
      String result = message;
      String msg = result.trim();
      // "@" and "@@" are handled the same. Only the prefix length differs, and the rest of the
      // trimmed line is the script spec.
      if(msg.startsWith("@")) {
         int ndx = 1;
         if(msg.startsWith("@@"))
            ndx = 2;
         m_nested_file = new QsmaFileManager();
         // The nested manager inherits nesting only. It keeps the default FILE style, no console,
         // and no EXIT trap.
         m_nested_file.setAllowNesting(m_nesting);
         String spec = "";
         // Relative parts of the spec are completed from the current script's path, or from
         // m_def_spec when reading a stream.
         if(m_source.equals("stream"))
            spec = buildSpec(msg.substring(ndx), m_def_spec);
         else
            spec = buildSpec(msg.substring(ndx), m_source);
         m_nested_file.openForRead(spec);
         // Goes through read(), which now delegates to the nested file, so the result is its first
         // non-blank line. If that script is empty, the result is this stream's next line.
         result = read();
      }
      return result;
   }

   /**
   *  <code>processNested</code>
   *
   *  This method looks ahead on the read stream to find any nested
   *  references and open the nested file.  The returned value is
   *  the number of characters in the buffer.
   *
   *  @param message    the message being delivered to the reader
   *  @param result     the current read result
   *  @param cbuf       the character buffer passed in
   *  @param off        the starting location in <b>cbuf</b>
   *  @param len        the number of characters to be filled, starting at <b>off</b>
   *
   *  @return           the length of the processed element if nesting
   *                    occured or the <b>result</b> in all other cases.
   */
   private int processNested(String message, int result, char[] cbuf, int off, int len) throws IOException {
      String msg = message;
      // The spec is taken from the rest of the chunk, so the chunk must hold only the @ reference.
      if(msg.startsWith("@")) {
         int ndx = 1;
         if(msg.startsWith("@@"))
            ndx = 2;
         m_nested_file = new QsmaFileManager();
         m_nested_file.setAllowNesting(m_nesting);
         String spec = "";
         if(m_source.equals("stream"))
            spec = buildSpec(msg.substring(ndx), m_def_spec);
         else
            spec = buildSpec(msg.substring(ndx), m_source);
         try {
            m_nested_file.openForRead(spec);
         } catch(QsmaException ex) {
            // Open failures are reported on stderr here rather than thrown, because this path may
            // throw only IOException.
            System.err.println(ex.getMessage());
            return -1;
         }
         result = read(cbuf, off, len);
      }
      return result;
   }

   /**
   *  <code>buildSpec</code>
   *
   *  This static method returns a file specification based on the
   *  merger of two file specifications.
   *
   *  @param spec1      the primary file specification
   *  @param spec2      the secondary file specification
   */
   public static String buildSpec(String spec1, String spec2) {
      // Each of directory, name and extension comes from spec1 if present, else spec2, else
      // user.dir. For example, ("sub.sql", "/d/main.txt") gives "/d/sub.sql" and ("part",
      // "/d/main.sql") gives "/d/part.sql". A directory in spec1 replaces spec2's directory and is
      // not joined to it.
      StringBuffer result = new StringBuffer();
      File file1 = new File(spec1);
      File file2 = new File(spec2);
      String[] values1 = parseSpec(spec1);
      String[] values2 = parseSpec(spec2);
      String cwd = QsmaProperties.getString("user.dir", "");
      String[] cwd_values = parseSpec(cwd);
      // directory
      if(values1[0].length() > 0)
         result.append(values1[0]);
      else if(values2[0].length() > 0)
         result.append(values2[0]);
      else
         result.append(cwd_values[0]);
      // file name
      if(values1[1].length() > 0)
         result.append(values1[1]);
      else if(values2[1].length() > 0)
         result.append(values2[1]);
      else
         result.append(cwd_values[1]);
      // file extension
      if(values1[2].length() > 0)
         result.append(values1[2]);
      else if(values2[2].length() > 0)
         result.append(values2[2]);
      else
         result.append(cwd_values[2]);
      return result.toString();
   }

   /**
   *  <code>parseSpec</code>
   *
   *  This static method returns directory, file name, and file
   *  extension data as separate elements of a string array.
   */
   public static String[] parseSpec(String spec) {
      String[] result = new String[3];
      File tmp = new File(spec);
      String separator = System.getProperty("file.separator", "\\");
      result[2] = "";
      result[1] = "";
      result[0] = "";
      // Splits at the last platform separator, falling back to '/' and then '\'. The directory
      // keeps its trailing separator.
      int ndx = spec.lastIndexOf(separator);
      if(ndx < 0)
         ndx = spec.lastIndexOf("/");
      if(ndx < 0)
         ndx = spec.lastIndexOf("\\");
      String name;
      if(ndx >= 0) {
         result[0] = spec.substring(0, ndx + 1);
         name = spec.substring(ndx + 1);
      } else {
         name = spec;
      }
      ndx = name.lastIndexOf('.');
      // The extension keeps its dot, and only the last dot splits. For example, "a.b.c" gives name
      // "a.b" and extension ".c". A leading-dot name such as ".profile" is all extension.
      if(ndx > 0) {
         result[1] = name.substring(0, ndx);
         result[2] = name.substring(ndx);
      } else if(ndx == 0) {
         result[2] = name;
      } else {
         result[1] = name;
      }
      return result;
   }

   /**
   *  <code>fileExists</code>
   *
   *  This static method returns true if the specified file path
   *  exists; and false otherwise.
   *
   *  @param filespec   the file specification to verify
   */
   public static boolean fileExists(String filespec) {
      return new File(filespec).exists();
   }

   /**
   *  <code>copyFile</code>
   *
   *  This static method is used to copy the contents of the file
   *  specified in <b>source</b> to the file specified in <b>target</b>.
   */
   public static void copyFile(String target, String source, boolean append) throws Exception {
      // The target is opened first, so it is created or truncated even when the source cannot be
      // opened.
      QsmaFileManager tar = new QsmaFileManager();
      QsmaFileManager src = new QsmaFileManager();
      try {
      tar.openForWrite(target, append);
      src.openForRead(source);
      while(true) {
         // Lines come through read(), so blank lines are dropped and trailing blanks are trimmed
         // in the copy.
         String data = src.read();
         if(data == null)
            break;
         tar.write(data, true);
      }
      } finally {
         src.close();
         tar.close();
      }
   }

   public static String mktemp(String basis, int start) throws QsmaException {
      String result = "";
      String temploc = QsmaProperties.getString("qsma.tempfile_location", "");
      String tempmask = QsmaProperties.getString("qsma.tempfile_mask", "tmp{0}.tmp");
      Object[] args = new Object[1];
      // Tries indexes from start up to 999 and returns the first name that does not exist. The
      // file is not created here. With the default mask, an empty location and j=5, the name is
      // "tmp5.tmp" in the directory of basis. Keeping j below 1000 means MessageFormat never
      // inserts a grouping separator. If start is 1000 or more, the error is reported with an
      // empty name.
      for(int j = start; j < 1000; j++) {
         args[0] = new Integer(j);
         result = MessageFormat.format(temploc + tempmask, args);
         result = buildSpec(result, basis);
         if(!fileExists(result))
            return result;
      }
      QsmaMessage msg = new QsmaMessage("QSM-00578");
      msg.addArg(result);
      throw new QsmaException(msg);

   }

   public static void deleteFile(String filespec) {
      File source = new File(filespec);
      // The result of delete is ignored, so a missing file is not an error.
      source.delete();
   }

}
