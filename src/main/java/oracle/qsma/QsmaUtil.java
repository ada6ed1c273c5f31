package oracle.qsma;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.NUMBER;
import oracle.sql.ROWID;

/**
 * Static helpers shared by the Summary Advisor classes: message output with indentation, run
 * bookkeeping in the mview$_adv_log table, version comparison, connect strings, identifier
 * quoting, LONG column reading and privilege checks. The settings are process-wide static state.
 */
public class QsmaUtil
{
  // - - - - - - - - - - - - - - - - - -
  // Class Types and Globals
  //
  public static final int STATUS_UNUSED        = 0;
  public static final int STATUS_CANCELLED     = 1;
  public static final int STATUS_IN_PROGRESS   = 2;
  public static final int STATUS_COMPLETED     = 3;
  public static final int STATUS_ERROR         = 4;

  /**
   * Values stored in the run_type column of mview$_adv_log; createHandle inserts RUNTYPE_UNKNOWN.
   */
  public static final int RUNTYPE_UNKNOWN      = 0;
  public static final int RUNTYPE_EVALUATE     = 1;
  public static final int RUNTYPE_EVALUATE_W   = 2;
  public static final int RUNTYPE_RECOMMEND    = 3;
  public static final int RUNTYPE_RECOMMEND_W  = 4;
  public static final int RUNTYPE_VALIDATE     = 5;
  public static final int RUNTYPE_WORKLOAD     = 6;
  public static final int RUNTYPE_FILTER       = 7;
  public static final int RUNTYPE_ANALYSIS     = 100;


  /**
   * Upper bound on LONG readers open at the same time, and the largest handle openLong can return.
   */
  private static final int MAX_LONG_SLOTS      = 4;


  public static final String DATE_MASK         = "DD/MM/YYYY HH24:MI:SS";

  public static final int CHECKERROR_DONT_IGNORE_WARNINGS  = 1;
  public static final int CHECKERROR_IGNORE_WARNINGS       = 2;

  static String       m_name         = "Summary Advisor";
  static String       m_version      = "9iR2";
  static String       m_version_desc = "beta";
  static int          m_run_id       = 0;
  static boolean      m_console_output = false;
  static boolean      m_journal_output = false;
  static int          m_level          = 0;

  /**
   * Parallel arrays indexed by handle - 1; a slot is free while its m_stmt entry is null.
   */
  private static OraclePreparedStatement []  m_stmt            = new OraclePreparedStatement [MAX_LONG_SLOTS];
  private static QsmaUnicodeReader []        m_reader          = new QsmaUnicodeReader       [MAX_LONG_SLOTS];
  private static String []                   m_table           = new String                  [MAX_LONG_SLOTS];
  private static String []                   m_column          = new String                  [MAX_LONG_SLOTS];
  private static int                         m_long_cnt        = 0;

  public static synchronized void setup() throws Exception
  // - - - - - - - - - - - - - - - - - - - - - - - -
  // Setup routine for all QSMA classes and objects
  //
  {
    // The message resource must be registered before any QsmaMessage is loaded.
    QsmaMessage.registerResource("oracle.qsma.QsmaTextList");

    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Initialize globals from the property file contents
    //
    m_journal_output = false;
    m_console_output = QsmaProperties.getBoolean("qsma.console_output",false);
  };


  public static synchronized void setJournalOutput(boolean value)
  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  // Define the database storage flag for the journal mechanism
  //
  {
    m_journal_output = value;
  };


  public static synchronized void setConsoleOutput(boolean value)
  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  // Define the console output flag for the journal mechanism
  //
  {
    m_console_output = value;
  };


  public static synchronized void setRunId(int  id)
  // - - - - - - - - - - - - - - - - - - - - - - -
  // Define the Summary Advisor run identifier
  //
  {
    m_run_id = id;
  };


  public static synchronized int getRunId()
  // - - - - - - - - - - - - - - - - - - -
  // Obtain the Summary Advisor run identifier
  //
  {
    return m_run_id;
  };


  public static synchronized void setName(String name)
  // - - - - - - - - - - - - - - - - - - - - - - - - -
  // Define the Summary Advisor name
  //
  {
    m_name = name;
  };


  public static synchronized String getName()
  // - - - - - - - - - - - - - - - - - - -
  // Obtain the Summary Advisor name
  //
  {
    return m_name;
  }

  public static synchronized void setVersion(String version)
  // - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  // Define the Summary Advisor version
  //
  {
    m_version = version;
  };


  public static synchronized String getVersion()
  // ------------------------------------------
  // Obtain the Summary Advisor version
  //
  {
    return m_version;
  };

  public static synchronized void setVersionDesc(String version_desc)
  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  // Define the Summary Advisor version_desc
  //
  {
    m_version_desc = version_desc;
  };

  public static synchronized String getVersionDesc()
  // ------------------------------------------
  // Obtain the Summary Advisor version_desc
  //
  {
    return m_version_desc;
  };

  public static synchronized int getLevel()
  // --------------------------------------
  // Obtain current message indent level
  //
  {
    return m_level;
  };


  public static synchronized void setLevel( int value)
  // --------------------------------------
  // Define current message indent level
  //
  {
    m_level = value;
  };

  public static synchronized void incLevel()
  // ---------------------------------
  // Increment the message indent level
  //
  {
    m_level++;
  };

  public static synchronized void decLevel()
  // ---------------------------------
  // Decrement the message indent level
  //
  {
    // The level never goes below 0, so an extra decLevel is harmless.
    if (m_level > 0)
      m_level--;
  };

  public static void wipMessage (String id) throws Exception
  // --------------------------------------------
  // Cause an unlabelled message to be issued to the screen or/and the journal.
  //
  {
    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Load and output the message
    //
    QsmaMessage qsma_message = new QsmaMessage(id);

    qsma_message.setHeader(false);
    wipPrint(qsma_message.getMessage());
  };

  public static void wipMessage (String id, Object arg) throws Exception
  // --------------------------------------------
  // Cause an unlabelled message with one argument to be issued to the screen or/and the journal.
  //
  {
    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Load and output the message
    //
    QsmaMessage qsma_message = new QsmaMessage(id);

    qsma_message.addArg(arg);
    qsma_message.setHeader(false);
    wipPrint(qsma_message.getMessage());
  };


  public static void wipMessage (String id, Object arg1, Object arg2) throws Exception
  // --------------------------------------------
  // Cause an unlabelled message with two arguments to be issued to the screen or/and the journal.
  //
  {
    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Load and output the message
    //
    QsmaMessage qsma_message = new QsmaMessage(id);

    qsma_message.addArg(arg1);
    qsma_message.addArg(arg2);
    qsma_message.setHeader(false);
    wipPrint(qsma_message.getMessage());
  };


  public static void wipMessage (String id, Object arg1, Object arg2, Object arg3) throws Exception
  // --------------------------------------------
  // Cause an unlabelled message with three arguments to be issued to the screen or/and the journal.
  //
  {
    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Load and output the message
    //
    QsmaMessage qsma_message = new QsmaMessage(id);

    qsma_message.addArg(arg1);
    qsma_message.addArg(arg2);
    qsma_message.addArg(arg3);
    qsma_message.setHeader(false);
    wipPrint(qsma_message.getMessage());
  };

  /**
   * Indents by two spaces per level, so level 3 gives 6 spaces. The console and journal receive
   * the indented text, while the run's status message gets the unindented txt.
   */
  private static void wipPrint( String msg_text ) throws Exception
  {
    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Process the message string
    //
    StringBuffer out = new StringBuffer(QsmaString.fill(" ",m_level * 2));
    String       txt = msg_text;

    out.append(msg_text);
    msg_text = out.toString();
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Display the output to the console, if requested
    //
    if (m_console_output)
    {
      System.out.println(msg_text);
    };
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Store the message in the QSMA journal, if requested
    //
    if (m_run_id > 0)
    {
      if (m_journal_output)
      {
        QsmaJournal journal = new QsmaJournal();

        journal.setRunId(m_run_id);
        journal.setFlags(QsmaJournal.QSMA_M_FLAGS_INFORMATION);
        journal.setNum(0);
        journal.setText(msg_text);
        journal.recordEntry();
      };

      // - - - - - - - - - - - - - - - - - - - - - - - -
      // Set the current status message
      //
      setStatusMessage(m_run_id,txt);
    };

  };

  /**
   * Always ends by throwing ORA-30479 carrying the translated text. All journal and log
   * bookkeeping is done first inside a catch-all, so a failure there never replaces that
   * exception.
   */
  public static void recordError( Exception e ) throws Exception
  // -----------------------------------------------------
  //  Issue an invocation error message
  //
  {
    String    text = "";

    try
    {
      // - - - - - - - - - - - - - - - - -
      // Obtain the exception text
      //
      text = QsmaException.translateException(e).getMessage();

      // - - - - - - - - - - - - - - - - - - - - - - -
      // Record the error message, if journal output is enabled
      //
      if (m_journal_output)
      {
        QsmaJournal  journal = new QsmaJournal();

        journal.setRunId(m_run_id);
        journal.setFlags(QsmaJournal.QSMA_M_FLAGS_EXCEPTION);
        journal.setNum(0);
        journal.setText(text);
        journal.recordEntry();

        // - - - - - - - - - - - - - - - - - - - - - - - - -
        // Store the error message in the run log
        //
        updateStatusData(m_run_id,true,0,text,"message");

        // - - - - - - - - - - - - - - - - - - - - - - - -
        // Set the current error code
        //
        String t = text.substring(0,text.indexOf(","));

        updateStatusData(m_run_id,true,0,t,"error_code");

        Connection          conn;
        PreparedStatement   stmt;
        ResultSet           rset;
        StringBuffer        query = new StringBuffer(200);

        // - - - - - - - - - - - - - - - - - - - - - - - -
        // Open a local repository connection
        //
        conn = QsmaDatabase.getRepository();

        // - - - - - - - - - - - - - - - - - - - - - - - - -
        // Mark the run as failed when it belongs to the current user
        //
        query.append("SELECT uname,USER FROM ");
        query.append(QsmaDatabase.getSchemaSpecification());
        query.append("mview$_adv_log where runid# = ?");
        stmt = conn.prepareStatement(query.toString());
        stmt.setInt(1,m_run_id);
        rset = stmt.executeQuery();
        // The status is set to ERROR only when the run belongs to the connected user.
        if (rset.next())
        {
          if (rset.getString(1).equals(rset.getString(2)))
            updateStatusData(m_run_id,false,QsmaUtil.STATUS_ERROR,null,"status");
        };
        rset.close();
        stmt.close();
      };
    }
    catch (Exception t){};

    QsmaMessage qsma_message = new QsmaMessage("ORA-30479");
    qsma_message.addArg(text);

    throw new QsmaException(qsma_message);
  }


  /**
   * A failed read is swallowed, leaving status 0, so a run that is missing or unreadable raises
   * nothing. Only a run in ERROR status throws, carrying its message, or "" when the message is
   * null.
   */
  public static void checkError( int run_id, int level ) throws Exception
  // ---------------------------------------------------------------------
  //  Check for invocation errors and report them if any are found
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    ResultSet           rset;
    StringBuffer        query   = new StringBuffer(200);
    String              message = "";
    int                 status  = 0;


    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Open a local repository connection
    //
    conn = QsmaDatabase.getRepository();

    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Read the message and status of the run
    //
    try
    {
      query.append("SELECT message,status FROM ");
      query.append(QsmaDatabase.getSchemaSpecification());
      query.append("mview$_adv_log where runid# = ?");
      stmt = conn.prepareStatement(query.toString());
      stmt.setInt(1,run_id);
      rset = stmt.executeQuery();
      if (rset.next())
      {
        message = rset.getString(1);
        status  = rset.getInt(2);
      };
      rset.close();
      stmt.close();
      conn.commit();
    }
    catch (Exception e) {};

    if (status == STATUS_ERROR )
    {
      QsmaMessage qsma_message = new QsmaMessage("ORA-30479");
      if (null == message)
        message = "";
      qsma_message.addArg(message);

      throw new QsmaException(qsma_message);
    };


    if (level == CHECKERROR_IGNORE_WARNINGS) return;
  };


  public static int compareVersion( String current, String target)
  // --------------------------------------------------------------
  // Compare two version strings and return the result
  // A value less than 0 means the current version is older than the target
  // A value greater than 0 means the current version is newer than the target
  // A value of 0 means the current version is equal to the target
  //
  {
    final int         MAX_VERSIONS = 10;
    final char        separator    = '.';
    StringBuffer      body         = new StringBuffer(100);
    char []           buffer;
    char               next;
    int []            current_seg  = new int[MAX_VERSIONS];
    int []            target_seg   = new int[MAX_VERSIONS];
    int                index;
    int               length;
    int               segments;
    int                outcome;

    for (int i=0;i < MAX_VERSIONS;++i)
    {
      target_seg[i]  = 0;
      current_seg[i] = 0;
    };

    current = current.trim();
    length  = current.length();
    buffer  = current.toCharArray();
    segments = 0;
    index    = 0;
    // Parsing stops at the first empty segment, so "9..2" is read as just 9, and anything past the
    // tenth segment is ignored. A segment that is not a plain integer makes Integer.parseInt throw
    // NumberFormatException out of this method.
    while (segments < MAX_VERSIONS)
    {
      body.setLength(0);
      while (index != length)
      {
        next  = buffer[index++];
        if (next == separator) break;
        body.append(next);
      };
      if (body.length() == 0)
        break;
      current_seg[segments++] = Integer.parseInt(body.toString());
    };

    target = target.trim();
    length = target.length();
    buffer = target.toCharArray();
    segments = 0;
    index    = 0;
    while (segments < MAX_VERSIONS)
    {
      body.setLength(0);
      while (index != length)
      {
        next  = buffer[index++];
        if (next == separator) break;
        body.append(next);
      };
      if (body.length() == 0)
        break;
      target_seg[segments++] = Integer.parseInt(body.toString());
    };

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Compare and enforce a return value
    //
    outcome = 0;
    // Unparsed trailing slots stay 0 on both sides, so comparing them to each other can never
    // change the outcome.
    for (int i=0;i < MAX_VERSIONS;++i)
    {
      if (current_seg[i] < target_seg[i])
      {
        outcome = -1;
        break;
      }
      if (current_seg[i] > target_seg[i])
      {
        outcome = 1;
        break;
      };
    };

    return outcome;
  };

  /**
   * The password is added only when user_name has no '/', and the service only when user_name has
   * no '@'. For example, ("u", "p", "h:1521:db") gives u/p@ followed by a TCP descriptor with HOST
   * = h, PORT = 1521 and SID = db.
   */
  public static String buildConnectString(String user_name, String password, String service_name)
  // ------------------------------------------------------------------------------------------------
  // Build a logon string, adding the password and service name unless the user string already has them.
  // A service name of the form host:port[:sid] is turned into a connect descriptor.
  //
  {
    StringBuffer  buffer = new StringBuffer(user_name);

    if ((password.length() > 0) && ( user_name.indexOf('/') == -1))
    {
      buffer.append("/");
      buffer.append(password);
    };

    if ((service_name.length() > 0) && ( user_name.indexOf('@') == -1))
    {
      buffer.append("@");

      // A service without ':' is appended unchanged, as a plain alias.
      if (service_name.indexOf(":") >= 0)
      {
        StringBuffer temp   = new StringBuffer(200);
        String       hostname;
        String       port_part;
        String       sid;

        // - - - - - - - - - - - - - - - - - - - - - -
        // Extract the hostname and port
        //
        int index = service_name.indexOf(":");

        hostname = service_name.substring(0,index);
        port_part   = service_name.substring(index+1,service_name.length());

        // - - - - - - - - - - - - - - - - - - - - - -
        // Extract the service name
        //
        index = port_part.indexOf(":");
        if (index >= 0)
        {
          // Everything after the second ':' becomes the SID, including any further colons.
          sid          = port_part.substring(index+1,port_part.length());
          port_part    = port_part.substring(0,index);
        }
        else
          sid = "unknown";

        temp.append("(DESCRIPTION");
        temp.append(" =(ADDRESS_LIST =");
        temp.append("(ADDRESS = (PROTOCOL = TCP)(HOST = ");
        temp.append(hostname);
        temp.append(")(PORT = ");
        temp.append(port_part);
        temp.append(")))");
        temp.append("(CONNECT_DATA =");
        temp.append("(SID = ");
        temp.append(sid);
        temp.append(")))");

        service_name = temp.toString();
      };

      buffer.append(service_name);
    };

    return buffer.toString();
  };


  /**
   * Returns exactly three strings, user, password and service, each "" when absent. "u/p@s" gives
   * {"u","p","s"} and "u@s" gives {"u","","s"}.
   */
  public static String [] parseConnectString( String connect_string)
  // --------------------------------------------
  // Parse the supplied connect_string
  //
  {
    int              i;
    int              length;
    char             ch;
    char []          buffer;
    StringBuffer     text        = new StringBuffer(100);
    int              subindex;
    String []        components  = new String[3];
    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Parse the connect_string
    //
    buffer   = connect_string.toCharArray();
    length   = connect_string.length();
    subindex = 0;
    components[2] = "";
    components[1] = "";
    components[0] = "";
    for (i=0;i < length;++i)
    {
      ch = buffer[i];
      // Each separator stores the text gathered so far in the current slot and then switches slot.
      // '/' always switches to slot 1 and '@' to slot 2, whatever order they appear in.
      if (ch == '/')
      {
        components [subindex] = new String(text.toString());
        text.setLength(0);
        subindex = 1;
      }
      else
      {
        if (ch == '@')
        {
          components [subindex] = new String(text.toString());
          text.setLength(0);
          subindex = 2;
        }
        else
          text.append(ch);
      }
    };
    components [subindex] = new String(text.toString());

    return components;
  };


  /**
   * The overloads pass "" for the missing pieces, and empty pieces are skipped without an extra
   * period.
   */
  public static String formatPath (String ph, String s1)
    // --------------------------------------------
    // Format the supplied string pieces into a single string by separating them with periods
    //
  {
    return formatPath(ph, s1, "","",""); };

  public static String formatPath (String ph, String s1, String s2)
    // --------------------------------------------
    // Format the supplied string pieces into a single string by separating them with periods
    //
  {
    return formatPath(ph, s1, s2,"",""); };

  public static String formatPath (String ph, String s1, String s2, String s3)
    // --------------------------------------------
    // Format the supplied string pieces into a single string by separating them with periods
    //
  {
    return formatPath(ph, s1, s2,s3,""); };

  public static String formatPath (String ph, String s1, String s2, String s3, String s4)
  // --------------------------------------------
  // Format the supplied string pieces into a single string by separating them with periods
  //
  {
    int          count = 0;
    StringBuffer buffer;
    String       prefix;

    prefix = new String(QsmaMessage.loadMessage(ph));
    buffer = new StringBuffer(200);

    prefix.toLowerCase();
    // The result is the loaded text for ph followed by the joined pieces in single quotes, for
    // example prefix 'A.C' for pieces "A", "" and "C".
    buffer.append(prefix + " '");

    if (s1.length() > 0)
    {
      buffer.append(s1);
      ++count;
    };

    if (s2.length() > 0)
    {
      // A period goes only between two non-empty pieces, never before the first one.
      if (count++ > 0)
        buffer.append(".");
      buffer.append(s2);
    };

    if (s3.length() > 0)
    {
      if (count++ > 0)
        buffer.append(".");
      buffer.append(s3);
    };

    if (s4.length() > 0)
    {
      if (count++ > 0)
        buffer.append(".");
      buffer.append(s4);
    };

    buffer.append("'");

    return buffer.toString();
  };


  /**
   * DBMS_JOB.SUBMIT returns the job number in its first parameter. The commit is needed because a
   * submitted job is not run until its transaction commits.
   */
  public static int submitJob( String code) throws Exception
  // -----------------------------------------------
  //  Submit the supplied job and return the job number
  //
  {
    int                 job_id;
    Connection          conn;
    CallableStatement   stmt;
    StringBuffer        cmd  = new StringBuffer(100);

    conn = QsmaDatabase.getRepository();

    cmd.append("CALL DBMS_JOB.SUBMIT(?,?)");
    stmt = conn.prepareCall(cmd.toString());

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Map the output parameter and bind the job text
    //
    stmt.registerOutParameter(1,Types.INTEGER);
    stmt.setString(2,code);

    stmt.executeUpdate();
    job_id = stmt.getInt(1);

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Cleanup
    //
    stmt.close();
    conn.commit();

    return job_id;
  };

  public static void raiseSystemError(int error_number, String error_message) throws Exception
  // -----------------------------------------------
  //  Raise an application error via the DBMS_SYS_ERROR package
  //
  {
    Connection          conn;
    CallableStatement   stmt;
    StringBuffer        cmd  = new StringBuffer(100);

    conn = QsmaDatabase.getRepository();

    cmd.append("CALL SYS.DBMS_SYS_ERROR.RAISE_SYSTEM_ERROR(?,?)");
    stmt = conn.prepareCall(cmd.toString());

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Bind the error number and text and raise the error
    //
    stmt.setInt(1,error_number);
    stmt.setString(2,error_message);
    // If the procedure raises, the exception propagates from executeQuery, and the close and
    // commit below do not run.
    stmt.executeQuery();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Cleanup
    //
    stmt.close();
    conn.commit();
  };

  /**
   * The new row starts as UNUSED with run type 0 and uname = USER. The ownership checks in
   * validateId and setStatus rely on that uname. The commit makes the row visible to other
   * sessions.
   */
  public static int createHandle() throws Exception
  // -----------------------------------------------
  //  Insert a placeholder for the run log, obtain its identifier
  //
  {
    int                 new_id;
    Connection          conn;
    PreparedStatement   stmt;
    ResultSet           rset;
    StringBuffer        query  = new StringBuffer(200);

    conn = QsmaDatabase.getRepository();
    query.append("SELECT ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_advseq_id.nextval FROM DUAL");
    stmt = conn.prepareStatement(query.toString());

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Select the next identifier for the current Summary Advisor
    //
    rset = stmt.executeQuery();
    rset.next();
    new_id = rset.getInt(1);

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Cleanup
    //
    rset.close();
    stmt.close();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Insert the new identifier into the Summary Advisor log table
    //
    query.setLength(0);
    query.append("INSERT INTO ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_adv_log (runid#,filterid#,run_begin,run_end,");
    query.append("run_type,uname,status,message,completed,");
    query.append("total) ");
    query.append("VALUES (?,0,SYSDATE,SYSDATE,0,USER,?,'',0,0)");
    stmt = conn.prepareStatement(query.toString());
    stmt.setInt(1,new_id);
    stmt.setInt(2,QsmaUtil.STATUS_UNUSED);
    stmt.executeUpdate();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Cleanup
    //
    stmt.close();


    conn.commit();

    return new_id;
  };


  /**
   * Throws unless run_id names an existing log row owned by the current user whose run_type fits
   * type. The error codes vary with whether type is WORKLOAD, FILTER or something else.
   */
  public static void validateId( int run_id, int type ) throws Exception
  // -----------------------------------------------
  // Validate the run id against the Summary Advisor log table
  //
  {
    Connection                conn;
    OraclePreparedStatement   stmt;
    OracleResultSet           rset;
    StringBuffer              query  = new StringBuffer(200);
    QsmaMessage               qsma_message;
    boolean                   ret_status;
    boolean                   check_types;
    int                       driver_type;

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Reject an undefined run id
    //
    if (run_id == 0)
    {
      qsma_message = new QsmaMessage("QSM-00596");

      throw new QsmaException(qsma_message);
    };

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Check if data was inserted into the Summary Advisor log table
    //
    conn = QsmaDatabase.getRepository();
    query.append("SELECT uname,USER,run_type FROM ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_adv_log where runid# = ?");
    stmt = (OraclePreparedStatement) conn.prepareStatement(query.toString());
    stmt.setInt(1,run_id);
    rset = (OracleResultSet) stmt.executeQuery();
    if (! rset.next())
    {
      rset.close();
      // - - - - - - - - - - - - - - - - - - - -
      // Setup the proper error message based on the workload type
      //
      String  code;

      // - - - - - - - - - - - - - - - - - - - -
      // Attempt to load the proper message
      //
      switch (type)
      {
        case RUNTYPE_WORKLOAD :
        {
          code = "QSM-00585";
          break;
        }
        case RUNTYPE_FILTER :
        {
          code = "QSM-00586";
          break;
        }
        default :
        {
          code = "QSM-00587";
          break;
        }
      };

      stmt.close();
      qsma_message = new QsmaMessage(code);
      qsma_message.addArg(run_id);

      throw new QsmaException(qsma_message);
    };

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Check if the current user is the same as the db run
    //
    String uname     = rset.getString(1);
    String user_name = rset.getString(2);
    driver_type      = rset.getInt(3);
    check_types      = true;
    rset.close();
    stmt.close();

    if (! user_name.equals(uname))
    {
      // - - - - - - - - - - - - - - - - - - - -
      // Setup the proper error message based on the workload type
      //
      String  code;

      // - - - - - - - - - - - - - - - - - - - -
      // Attempt to load the proper message
      //
      switch (type)
      {
        case RUNTYPE_WORKLOAD :
        {
          code = "QSM-00588";
          break;
        }
        case RUNTYPE_FILTER :
        {
          code = "QSM-00589";
          break;
        }
        default :
        {
          code = "QSM-00590";
          break;
        }
      };

      qsma_message = new QsmaMessage(code);
      qsma_message.addArg(uname);

      throw new QsmaException(qsma_message);
    };

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Check for an unused run id
    //
    if (driver_type == RUNTYPE_UNKNOWN)
      check_types = false;

    if (check_types)
    {
      // - - - - - - - - - - - - - - - - - - - - - - - -
      // Check the referenced driver type
      //
      switch (type)
      {
        // ANALYSIS accepts any run type from UNKNOWN through VALIDATE, that is evaluate, recommend
        // or validate runs, but not WORKLOAD or FILTER.
        case RUNTYPE_ANALYSIS :
        {
          ret_status = ((driver_type >= RUNTYPE_UNKNOWN) && (driver_type <= RUNTYPE_VALIDATE)) ? true : false;
          break;
        }
        default :
        {
          ret_status = (driver_type == type);
        }
      };


      //
      // Generate an exception when necessary
      //
      if (! ret_status)
      {
        String  drv_name = "";

        // Run types without a case here leave drv_name as "" in the message.
        switch (driver_type)
        {
          case RUNTYPE_WORKLOAD   : drv_name = "WORKLOAD_COLLECTION";   break;
        case RUNTYPE_EVALUATE     : drv_name = "EVALUATE";             break;
          case RUNTYPE_EVALUATE_W : drv_name = "EVALUATE_W";           break;
        case RUNTYPE_RECOMMEND    : drv_name = "RECOMMEND";            break;
          case RUNTYPE_RECOMMEND_W: drv_name = "RECOMMEND_W";          break;
          case RUNTYPE_VALIDATE   : drv_name = "VALIDATE";             break;
          case RUNTYPE_FILTER     : drv_name = "FILTER";               break;
          }

        qsma_message = new QsmaMessage("QSM-00595");
        qsma_message.addArg(drv_name);

        throw new QsmaException(qsma_message);
      }
    }
  }


  /**
   * Throws QSM-00577 only when the run's status is CANCELLED. A run id with no log row is treated
   * as not cancelled.
   */
  public static void checkCancelled( int run_id) throws Exception
  // ---------------------------------------------------------------
  // Check if the Summary Advisor was cancelled
  //
  {
    QsmaMessage         qsma_message;

    if (run_id == 0)
    {
      qsma_message = new QsmaMessage("QSM-00596");

      throw new QsmaException(qsma_message);
    };
      // - - - - - - - - - - - - - - - - - - - - - - - -
      // Check if the run identifier is cancelled
      //
    Connection          conn;
    PreparedStatement   stmt;
    ResultSet           rset;
    StringBuffer        query  = new StringBuffer(150);
    int                 cl_stat = 0;
    boolean             is_cancelled = false;

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Open a local repository connection
    //
    conn = QsmaDatabase.getRepository();

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Check for a cancel request
    //
    query.append("SELECT status from ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_adv_log where runid# = ?");
    stmt = conn.prepareStatement(query.toString());
    stmt.setInt(1,run_id);
    rset = stmt.executeQuery();
    if (rset.next())
    {
      cl_stat = rset.getInt(1);
      if (cl_stat == STATUS_CANCELLED)
        is_cancelled = true;
    };
    rset.close();
    stmt.close();

    if (is_cancelled)
    {
      // - - - - - - - - - - - - - - - - - - - - - - -
      // Raise the cancelled error
      //
      qsma_message = new QsmaMessage("QSM-00577");

      throw new QsmaException(qsma_message);
    };
  };


  /**
   * Only the current user's run can change status. A cancelled run rejects every change, and a
   * completed or errored run rejects further changes with a code that depends on whether a cancel
   * was requested. Unused and in-progress runs accept any new status.
   */
  public static void setStatus( int run_id, int status, String msg) throws Exception
  // -------------------------------------------------------------------
  // Set the status of the Summary Advisor
  //
  {
    QsmaMessage         qsma_message;
    Connection          conn;
    PreparedStatement   stmt;
    ResultSet           rset;
    StringBuffer        query  = new StringBuffer(150);
    int                 cl_stat;
    int                 new_stat;
    String              code;

    new_stat = status;

    if (run_id == 0)
    {
      qsma_message = new QsmaMessage("QSM-00596");

      throw new QsmaException(qsma_message);
    };

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Open a local repository connection
    //
    conn = QsmaDatabase.getRepository();

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Read the current status of the run owned by the user
    //
    query.append("SELECT status from ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_adv_log WHERE runid# = ? and uname = USER");
    stmt = conn.prepareStatement(query.toString());
    stmt.setInt(1,run_id);
    rset = stmt.executeQuery();
    if (rset.next())
    {
      cl_stat = rset.getInt(1);
      rset.close();
      stmt.close();
    }
    else
    {
      rset.close();
      stmt.close();
      qsma_message = new QsmaMessage("QSM-00562");

      throw new QsmaException(qsma_message);
    };

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Take action based on the current status code
    //
    code = null;
    switch (cl_stat)
    {
      case STATUS_CANCELLED:
      {
        code = "QSM-00577";
        break;
      }
      case STATUS_COMPLETED :
      {
        if (new_stat == STATUS_CANCELLED)
          code = "QSM-00579";
        else
          code = "QSM-00571";
        break;
      }
      case STATUS_ERROR :
      {
        if (new_stat == STATUS_CANCELLED)
          code = "QSM-00580";
        else
          code = "QSM-00570";
        break;
      }
    };

    if (code != null)
    {
      qsma_message = new QsmaMessage(code);

      throw new QsmaException(qsma_message);
    };

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Reset the message if the new status is cancelled
    //
    if (new_stat == STATUS_CANCELLED)
    {
      msg = QsmaMessage.loadMessage("QSM-00577");
    };

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Update the Summary Advisor Status in the log database
    //
    query.setLength(0);
    query.append("UPDATE ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_adv_log set status = ?, run_end = SYSDATE");
    // When msg is null the message column is left as it is, and the run id moves to bind position
    // 2.
    if (msg != null)
      query.append(",message = ? where runid# = ?");
    else
      query.append(" where runid# = ?");

    stmt = conn.prepareStatement(query.toString());
    stmt.setInt(1,new_stat);
    if (msg != null)
    {
      stmt.setString(2,msg);
      stmt.setInt(3,run_id);
    }
    else
      stmt.setInt(2,run_id);
    stmt.executeUpdate();
    stmt.close();

    conn.commit();
  };

  public static void resetStatus( int run_id) throws Exception
  // ---------------------------------------
  // Reset the status of the Summary Advisor
  //
  {
    updateStatusData(run_id,false,QsmaUtil.STATUS_UNUSED,null,"status");
  };

  public static void setStatusMessage( int run_id, String status_message) throws Exception
  // ---------------------------------------------------------------------------
  // Set the status message of the Summary Advisor run
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    StringBuffer        query  = new StringBuffer(150);

    //
    // Update the Summary Advisor Status in the log database
    //
    conn = QsmaDatabase.getRepository();
    query.setLength(0);
    query.append("UPDATE ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_adv_log set message = ? where runid# = ?");

    stmt = conn.prepareStatement(query.toString());
    stmt.setString(1,status_message);
    stmt.setInt(2,run_id);
    stmt.executeUpdate();
    stmt.close();

    conn.commit();
  };

  public static void setErrorCode( int run_id, String error_code) throws Exception
  // ---------------------------------------------------------------------------
  // Set the error code of the Summary Advisor run
  //
  {
    updateStatusData(run_id,true,0,error_code,"error_code");
  };

  /**
   * field_name is placed into the statement text, so it must be a column of mview$_adv_log; every
   * caller here passes a literal. update_text chooses between binding new_name and new_stat.
   */
  private static void updateStatusData( int run_id, boolean update_text, int new_stat,
                                        String new_name, String field_name) throws Exception
  // ---------------------------------------------------------------------------
  // Update a single text or numeric column of the run log entry
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    StringBuffer        query  = new StringBuffer(150);


    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Open a local repository connection
    //
    conn = QsmaDatabase.getRepository();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Update the Summary Advisor Status in the log database
    //
    query.append("UPDATE ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_adv_log set ");
    query.append(field_name);
    query.append(" = ? where runid# = ?");
    stmt = conn.prepareStatement(query.toString());
    if (update_text)
      stmt.setString(1,new_name);
    else
      stmt.setInt(1,new_stat);
    stmt.setInt(2,run_id);
    stmt.executeUpdate();
    stmt.close();

    conn.commit();
  };


  public static void setCompleted (int  run_id) throws Exception
  // --------------------------------------------------------------
  //  Mark the Summary Advisor run as completed
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    StringBuffer        query  = new StringBuffer(200);

    conn = QsmaDatabase.getRepository();

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Push data into the run identifier entry
    //
    query.setLength(0);
    query.append("UPDATE ");
    query.append(QsmaDatabase.getSchemaSpecification());
    // Setting completed to total makes a finished run show all items done.
    query.append("mview$_adv_log set status = ?,run_end = SYSDATE,");
    query.append("completed = total where runid# = ?");
    stmt = conn.prepareStatement(query.toString());
    stmt.setInt(1,STATUS_COMPLETED);
    stmt.setInt(2,run_id);
    stmt.executeUpdate();
    stmt.close();

    conn.commit();
  };

  public static void setStarted (int  run_id, int  filter_id,
                                 int  type, int total) throws Exception
  // ----------------------------------------------------------
  //  Update the Summary Advisor status and number of workload
  //  items to process.
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    StringBuffer        query  = new StringBuffer(200);

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Update the driver status code, type, number of items to process / completed
    //
    conn = QsmaDatabase.getRepository();
    query.append("UPDATE ");
    query.append(QsmaDatabase.getSchemaSpecification());
    // Starting a run resets completed to 0 and stamps both run_begin and run_end with the start
    // time.
    query.append("mview$_adv_log set filterid# = ?,run_begin = SYSDATE,");
    query.append("run_end = SYSDATE,run_type = ?,");
    query.append("status = ?,message = ?, total = ?, completed = 0 ");
    query.append("WHERE runid# = ?");

    stmt = conn.prepareStatement(query.toString());
    stmt.setInt(1,filter_id);
    stmt.setInt(2,type);
    stmt.setInt(3,STATUS_IN_PROGRESS);
    stmt.setString(4,QsmaMessage.loadMessage("QSMA-1105"));
    stmt.setInt(5,total);
    stmt.setInt(6,run_id);
    stmt.executeUpdate();
    stmt.close();

    conn.commit();
  };

  public static void setProgress (int  run_id, long done, long todo) throws Exception
  // -----------------------------------------------------------------------------
  //  Update the summary advisor status, number of workload
  //  items to process.
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    StringBuffer        query  = new StringBuffer(200);

    // Each progress report first checks for cancellation, so a cancel request surfaces as
    // QSM-00577 at the next report.
    checkCancelled(run_id);

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Push data into the progress indicator
    //
    conn = QsmaDatabase.getRepository();
    query.append("UPDATE ");
    query.append(QsmaDatabase.getSchemaSpecification());
    query.append("mview$_adv_log set completed = ?, total = ? ");
    query.append("WHERE runid# = ?");

    stmt = conn.prepareStatement(query.toString());
    stmt.setLong(1,done);
    stmt.setLong(2,todo);
    stmt.setInt(3,run_id);
    stmt.executeUpdate();
    stmt.close();
  };


  public static void incProgress (int  run_id, long delta) throws Exception
  // -----------------------------------------------------------------------------
  //  Increase the number of completed workload items.
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    StringBuffer        query  = new StringBuffer(200);

    checkCancelled(run_id);

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Push data into the progress indicator
    //
    conn = QsmaDatabase.getRepository();
    query.append("UPDATE ");
    query.append(QsmaDatabase.getSchemaSpecification());
    // The increment is applied in SQL, relative to the stored value rather than a value held in
    // memory.
    query.append("mview$_adv_log set completed = completed + ? ");
    query.append("WHERE runid# = ?");

    stmt = conn.prepareStatement(query.toString());
    stmt.setLong(1,delta);
    stmt.setInt(2,run_id);
    stmt.executeUpdate();
    stmt.close();
  };


  /**
   * A name that needs quoting is returned in double quotes with its case kept. Any other name is
   * folded to lower case when the low bit of db_cls is set, and to upper case otherwise.
   */
  public static String buildName( String name, boolean is_cs, int db_cls)
  // ---------------------------------------------------
  //  Transform SQL identifiers
  //
  {
    String        rname;

    // - - - - - - - - - - - - - - - - - - - -
    // Transform the supplied identifiers; bit 1 of db_cls selects lower case
    //
    if (isQuoted(name, is_cs))
      rname = prepareQuoted(name,'"');
    else
    {
      if ((db_cls & 1) > 0)
        rname = name.toLowerCase();
      else
        rname = name.toUpperCase();
    };

    // - - - - - - - - - - - - - - - - - - - -
    // Construct the proper string
    //
    return rname;
  };


  /**
   * An empty owner yields just the name, with no leading period. For example, ("SCOTT", "EMP")
   * gives SCOTT.EMP and ("", "Emp") gives "Emp" in double quotes.
   */
  public static String buildName( String owner, String name, boolean is_cs, int db_cls )
  // ---------------------------------------------------
  //  Transform SQL identifiers
  //
  {
    // - - - - - - - - - - - - - - - - - - - -
    // Allocate the output buffer
    //
    StringBuffer  buffer = new StringBuffer(100);

    // - - - - - - - - - - - - - - - - - - - -
    // Transform the owner identifier
    //
    if (owner.length() > 0)
      buffer.append(buildName(owner, is_cs, db_cls));

    // - - - - - - - - - - - - - - - - - - - -
    // Build the name piece
    //
    if (buffer.length() > 0)
      buffer.append(".");
    buffer.append(buildName(name, is_cs, db_cls));

    return buffer.toString();
  };


  /**
   * Returns true when the name is empty, does not start with an upper-case letter, or contains a
   * space or any character other than an upper-case letter, a digit, '_', '$' or '#'. So EMP_1
   * needs no quoting, while Emp and 1EMP do.
   */
  public static boolean isQuoted( String name, boolean is_cs)
  // --------------------------------------------------------------
  // Determine if the string must be quoted in order for it to be
  // accepted by the host database as a valid identifier.
  //
  {
    int                  max_len;
    int                  i;
    boolean              result = false;
    char []              buffer;
    char                 element;
    String               allow = new String("_$#");

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Check the identifier
    //
    max_len  = name.length();
    if (max_len == 0)
      result = true;
    else
    {
      buffer   = name.toCharArray();
      if (! Character.isUpperCase(buffer[0]))
        result = true;
      else
      {
        for (i=0;i < max_len;++i)
        {
          element = buffer[i];
          if (allow.indexOf(element) < 0)
          {
            if (Character.isSpaceChar(element))
            {
              result    = true;
              break;
            }
            if ((! Character.isUpperCase(element)) && (! Character.isDigit(element)))
            {
              result    = true;
              break;
            };
          }
        }
      }
    };

    return result;
  };

  /**
   * Always throws; nothing is logged apart from the exception.
   */
  static void logAmbig(String text, String table, int column_id, int row_id) throws QsmaException
  // -------------------------------------------------------
  // Report the ambiguity of an identifier.
  //
  {
    QsmaMessage qsma_message = new QsmaMessage("QSM-00566");

    qsma_message.addArg(text);
    qsma_message.addArg(table);
    qsma_message.addArg(column_id);
    qsma_message.addArg(row_id);

    throw new QsmaException(qsma_message);
  };


  /**
   * Always throws, in the same way as logAmbig.
   */
  static void logInvalid (String text, String table, int column_id, int row_id) throws QsmaException
  // -------------------------------------------------------
  // Report an invalid identifier.
  //
  {
    QsmaMessage qsma_message = new QsmaMessage("QSM-00565");

    qsma_message.addArg(text);
    qsma_message.addArg(table);
    qsma_message.addArg(column_id);
    qsma_message.addArg(row_id);

    throw new QsmaException(qsma_message);
  };

  /**
   * Wraps str in quote characters and doubles every embedded quote, so a"b becomes "a""b". This is
   * the inverse of fixQuoted apart from the outer quotes.
   */
  static String prepareQuoted( String str, char quote)
  // --------------------------------------------------------------
  // Prepare a string for being quoted by duplicating each escape
  // character instance found in the original string.
  //
  {
    char []              buffer;
    char                 copy;
    int                  i;
    int                  max_len;
    StringBuffer         temp;

    // - - - - - - - - - - - - - - - - - - - - -
    // Alocate the string buffer
    //
    buffer  = str.toCharArray();
    max_len = str.length();
    temp    = new StringBuffer(max_len+10);

    // - - - - - - - - - - - - - - - - - - - - -
    // Scan the original string and duplicate
    // all escape characters.
    //
    temp.append(quote);
    for (i=0;i < max_len;++i)
    {
      copy = buffer[i];
      if (copy == quote)
        temp.append(copy);
      temp.append(copy);
    };

    // - - - - - - - - - - - - - - - - - - - - -
    // Append the trailing escape character
    //
    temp.append(quote);

    return temp.toString();
  };

  /**
   * Outer quotes are kept. Only a quote that directly follows a kept quote is dropped, so "a""b"
   * becomes "a"b", and four quotes in a row collapse to two.
   */
  static String fixQuoted( String str, char quote)
  // --------------------------------------------------------------
  // Undo quoting by collapsing each doubled escape character
  // found in the original string.
  //
  {
    char []              buffer;
    char                 copy;
    char                 prev;
    int                  i;
    int                  max_len;
    StringBuffer         temp;

    // - - - - - - - - - - - - - - - - - - - - -
    // Alocate the string buffer
    //
    buffer  = str.toCharArray();
    // prev starts as a non-quote character so that a leading quote is always copied.
    prev    = ' ';
    max_len = str.length();
    temp    = new StringBuffer(max_len+10);

    // - - - - - - - - - - - - - - - - - - - - -
    // Scan the original string and collapse
    // doubled escape characters.
    //
    for (i=0;i < max_len;++i)
    {
      copy = buffer[i];
      if ((copy == quote) && (prev == quote))
      {
        // Resetting prev stops a third quote in a row from pairing with the one just dropped.
        prev = ' ';
        continue;
      }
      else
        prev = copy;
      temp.append(copy);
    };

    return temp.toString();
  };

  /**
   * Message ids other than QSM-00701 to QSM-00707 return without writing an entry. A null NUMBER
   * argument is shown as 0.
   */
  public static void recordJournalEntry(int run_id, int flag, int num, String msg_id,
    String arg1,String arg2,String arg3,String arg4,String arg5,String arg6,NUMBER arg7,NUMBER arg8,NUMBER arg9) throws Exception
  // ------------------------------------------------------------------------------------------------
  //  Store an Optimizer Analysis journal entry; unknown message ids are ignored
  //
  {
    QsmaJournal journal = new QsmaJournal();
    String      str1;
    String      str2;
    String      str3;

    // - - - - - - - - - - - - - - - - - - - -
    // Construct the entry
    //
    journal.setRunId(run_id);
    journal.setFlags(flag);
    journal.setNum(num);
    str1 = null;
    str2 = null;
    str3 = null;
    QsmaMessage qsma_message = new QsmaMessage(msg_id);
    if (msg_id.compareTo("QSM-00701") == 0 )
    {
      float f1 = arg7 == null ? (float)0.0 : arg7.floatValue();
      str1 = QsmaString.formatNumber("###,###,###,##0.00",f1);
      qsma_message.addArg(arg1);
      qsma_message.addArg(arg2);
      qsma_message.addArg(str1);
    } else if (msg_id.compareTo("QSM-00702") == 0 )
    {
      float f1 = arg7 == null ? (float)0.0 : arg7.floatValue();
      float f2 = arg8 == null ? (float)0.0 : arg8.floatValue();
      float f3 = arg9 == null ? (float)0.0 : arg9.floatValue();
      // The counts are printed without decimals, and the third value with two decimals.
      str1 = QsmaString.formatNumber("###,###,###,###",f1);
      str2 = QsmaString.formatNumber("###,###,###,###",f2);
      str3 = QsmaString.formatNumber("###,###,###,##0.00",f3);
      qsma_message.addArg(arg1);
      qsma_message.addArg(arg2);
      qsma_message.addArg(arg3);
      qsma_message.addArg(str1);
      qsma_message.addArg(arg4);
      qsma_message.addArg(str2);
      qsma_message.addArg(str3);
      qsma_message.addArg(arg5);
      qsma_message.addArg(arg6);
    } else if (msg_id.compareTo("QSM-00703") == 0 )
    {
      qsma_message.addArg(arg1);
      qsma_message.addArg(arg2);
    } else if (msg_id.compareTo("QSM-00704") == 0 )
    {
      qsma_message.addArg(arg1);
      qsma_message.addArg(arg2);
      qsma_message.addArg(arg3);
    } else if (msg_id.compareTo("QSM-00705") == 0 )
    {
      qsma_message.addArg(arg1);
      qsma_message.addArg(arg2);
    } else if (msg_id.compareTo("QSM-00706") == 0 )
    {
      int i1 = arg7 == null ? 0 : arg7.intValue();
      int i2 = arg8 == null ? 0 : arg8.intValue();
      qsma_message.addArg(arg1);
      qsma_message.addArg(arg2);
      qsma_message.addArg(i1);
      qsma_message.addArg(i2);
    } else if (msg_id.compareTo("QSM-00707") == 0 )
    {
      int i1 = arg7 == null ? 0 : arg7.intValue();
      qsma_message.addArg(arg1);
      qsma_message.addArg(arg2);
      qsma_message.addArg(i1);
    } else
      return;

    journal.setText(qsma_message.getMessage());
    journal.recordEntry();
  };

  /**
   * Handles are 1-based slot numbers from 1 to MAX_LONG_SLOTS, so 0 is never a valid handle; the
   * first open on an empty table returns 1. Each handle must be released with closeLong, and a
   * fifth open throws QSMA-00605.
   */
  public static synchronized int openLong( String table, String column) throws Exception
    // --------------------------------------------------------------------------------
    // Open and setup a statement to read a LONG column from a table.
    // Returns a handle the can be used to access the LONG.
  {
    Connection                conn;
    OraclePreparedStatement   stmt;
    QsmaMessage               qsmaMessage;
    StringBuffer              query;
    int                       slot;

    slot      = 0;
    conn      = null;
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Allocate a slot for a new statement, open the repository
    // database connection.
    //
    if (m_long_cnt == MAX_LONG_SLOTS)
    {
      qsmaMessage = new QsmaMessage("QSMA-00605");

      throw new QsmaException(qsmaMessage);
    };
    // - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Obtain a repository connection
    //
    conn = QsmaDatabase.getRepository();

    slot = 0;
    while ((slot < MAX_LONG_SLOTS) && (m_stmt[slot] != null))
      ++slot;

    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Map to the LONG column in the supplied table
    //
    ++m_long_cnt;
    query = new StringBuffer(100);
    query.append("SELECT ");
    // table and column are placed into the statement text as given and are also kept for the
    // PL/SQL fallback in readLong.
    query.append(column);
    query.append(" FROM ");
    query.append(table);
    query.append(" WHERE ROWID = ?");
    m_stmt[slot]   = (OraclePreparedStatement)conn.prepareStatement(query.toString());
    m_reader [slot] = new QsmaUnicodeReader();
    m_table  [slot] = table;
    m_column [slot] = column;

    return slot+1;
  };


  /**
   * Handles outside 1..MAX_LONG_SLOTS, and calls made while nothing is open, are ignored.
   */
  public static void closeLong( int  handle ) throws Exception
    // ----------------------------------------------------------
    // Close and deallocate a statement
  {
    if (m_long_cnt == 0)
      return;

    if ((handle < 1) || (handle > MAX_LONG_SLOTS))
      return;

    handle = handle - 1;
    if (m_stmt [handle] != null)
    {
      --m_long_cnt;
      m_stmt    [handle].close();
      m_reader  [handle] = null;
      m_stmt    [handle] = null;
      m_table   [handle] = null;
      m_column  [handle] = null;
    };

    return;
  };

  /**
   * A handle that is out of range or closed yields "". Any exception on the JDBC path falls back
   * to readLongUsingPLSQL with the same table, column and ROWID. The result is trimmed on both
   * paths.
   */
  public static String readLong( int  handle, ROWID rowid ) throws Exception
  // ------------------------------------------------------------------------
  // Read the current LONG column and return a string
  //
  {
    OracleResultSet           rset = null;
    String                    ret_str = "";
    String                    value;

    if ((handle < 1) || (handle > MAX_LONG_SLOTS))
      return ret_str;

    handle = handle - 1;
    if (m_stmt[handle] == null)
      return ret_str;

    try
    {
      // - - - - - - - - - - - - - - - - - - - - - - - - - -
      // Execute the query and fetch the current row
      //
      m_stmt[handle].setROWID(1,rowid);
      rset = (OracleResultSet)m_stmt[handle].executeQuery();
      rset.next();

      // - - - - - - - - - - - - - - - - - - - - - - - - - -
      // Obtain the LONG contents and cleanup the results set
      //
      m_reader [handle].setReader(rset.getCharacterStream(1));
      value = m_reader [handle].readString();
      value = value.trim();
      ret_str = value;

      rset.close();
    }
    catch (Exception e)
    {
      if (rset != null)
        rset.close();

      ret_str = readLongUsingPLSQL(m_table [handle],m_column [handle],rowid);
    };

    return ret_str;
  };

  /**
   * Reads the LONG through DBMS_SQL in 2000-character pieces. It is used when the plain JDBC read
   * in readLong fails. It returns "" when no row matches the ROWID.
   */
  public static String readLongUsingPLSQL( String table, String column, ROWID rowid ) throws Exception
  // -------------------------------------------------------------------------------------------------
  // Read the current LONG column using PLSQL package and return the LONG as a string
  //
  {
    Connection                conn;
    OracleCallableStatement   stmt;
    StringBuffer              query = new StringBuffer(50000);
    String                    ret_str = "";
    int                       result;
    int                       cursor;

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Obtain a free cursor
    //
    result = 0;
    conn = QsmaDatabase.getRepository();
    stmt = (OracleCallableStatement)conn.prepareCall("BEGIN\n ? := DBMS_SQL.OPEN_CURSOR;\n END;");
    stmt.registerOutParameter(1,Types.INTEGER);
    stmt.executeQuery();
    cursor = stmt.getInt(1);
    stmt.close();

    try
    {

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Parse the query for the LONG column
    //
    query.append("SELECT ");
    query.append(column);
    query.append(" FROM ");
    query.append(table);
    // The bind name RW must match the name used in BIND_VARIABLE_ROWID below.
    query.append(" WHERE ROWID = :RW");

    stmt = (OracleCallableStatement)conn.prepareCall("CALL DBMS_SQL.PARSE(?,?,1)");
    stmt.setInt   (1,cursor);
    stmt.setString(2,query.toString());
    stmt.executeQuery();
    stmt.close();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Bind data to the referenced cursor
    //
    stmt = (OracleCallableStatement)conn.prepareCall("CALL DBMS_SQL.BIND_VARIABLE_ROWID(?,'RW',?)");
    stmt.setInt(1,cursor);
    stmt.setROWID(2,rowid);
    stmt.executeQuery();
    stmt.close();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Define the LONG column
    //
    stmt = (OracleCallableStatement)conn.prepareCall("CALL DBMS_SQL.DEFINE_COLUMN_LONG(?,1)");
    stmt.setInt(1,cursor);
    stmt.executeQuery();
    stmt.close();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Execute the cursor
    //
    stmt = (OracleCallableStatement)conn.prepareCall("BEGIN\n ? := DBMS_SQL.EXECUTE(?);\n END;");
    stmt.registerOutParameter(1,Types.INTEGER);
    stmt.setInt(2,cursor);
    stmt.executeQuery();
    stmt.close();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Fetch the row
    //
    stmt = (OracleCallableStatement)conn.prepareCall("BEGIN\n ? := DBMS_SQL.FETCH_ROWS(?);\n END;");
    stmt.registerOutParameter(1,Types.INTEGER);
    stmt.setInt(2,cursor);
    stmt.executeQuery();
    result = stmt.getInt(1);
    stmt.close();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // Read the LONG value in pieces when a row was fetched
    //
    if (result == 1)
    {
      // - - - - - - - - - - - - - - - - - - - - - -
      // Retrieve the LONG contents
      //
      int                       offset;
      int                       length;

      stmt = (OracleCallableStatement)conn.prepareCall("CALL DBMS_SQL.COLUMN_VALUE_LONG(?,1,2000,?,?,?)");
      stmt.registerOutParameter(3,Types.VARCHAR);
      stmt.registerOutParameter(4,Types.INTEGER);
      stmt.setInt(1,cursor);
      offset = 0;
      query.setLength(0);
      // Each call returns the piece starting at offset and its length; a length of 0 ends the
      // loop. A 4500-character value is read as 2000 + 2000 + 500, at offsets 0, 2000 and 4000.
      while (true)
      {
        stmt.setInt(2,offset);
        stmt.executeQuery();
        length = stmt.getInt(4);

        if (length <= 0)
          break;

        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Append the current value to the stream
        //
        query.append(stmt.getString(3));
        offset = offset + length;
      };

      stmt.close();
      ret_str = query.toString();
    };
    }
    finally
    {
    stmt.close();

    // - - - - - - - - - - - - - - - - - - - - - - - -
    // Close the open cursor
    //
    stmt = (OracleCallableStatement)conn.prepareCall("CALL DBMS_SQL.CLOSE_CURSOR(?)");
    stmt.setInt(1,cursor);
    stmt.executeQuery();
    stmt.close();
    }

    return ret_str.trim();
  };

  /**
   * Any failure of the resolve call, including a name that does not resolve, is caught and turned
   * into a null return.
   */
  public static QsmaSqlObject resolveName( String remote_site, String schema, String table ) throws Exception
  // ------------------------------------------------------------------------------------------------
  // Resolve a name to its object owner, object name, type and id,
  // returns null if the name cannot be resolved
  //
  {
    Connection                conn;
    OracleCallableStatement   stmt;
    StringBuffer              query = new StringBuffer(250);
    QsmaSqlObject             ret_val = new QsmaSqlObject();

     // - - - - - - - - - - - - - - - - - - - - -
     // Build the driver method call
     //
    conn = QsmaDatabase.getRepository();
    query.append("BEGIN\n");
    query.append("DBMS_SNAP_INTERNAL.LOCAL_NAME_RESOLVE(");
    query.append("?,?,?,?,?,?,?,?,?);\n");
    query.append("END;");
    stmt = (OracleCallableStatement)conn.prepareCall(query.toString());
    stmt.registerOutParameter(4,Types.VARCHAR);
    stmt.registerOutParameter(5,Types.VARCHAR);
    stmt.registerOutParameter(6,Types.VARCHAR);
    stmt.registerOutParameter(7,Types.VARCHAR);
    stmt.registerOutParameter(8,Types.INTEGER);
    stmt.registerOutParameter(9,Types.INTEGER);

    stmt.setString(1,remote_site);
    stmt.setInt(3,2);
    // With db_cls 0, unquoted parts are upper-cased, but any part that isQuoted rejects, such as a
    // lower-case schema, is passed in double quotes and matched case-sensitively.
    stmt.setString(2,buildName(schema, table, false, 0));
    try
    {
      stmt.executeQuery();

      stmt.getString(4);
      stmt.getString(5);
      stmt.getString(6);
      stmt.getString(7);
      stmt.getInt(8);
      stmt.getInt(9);

      // - - - - - - - - - - - - - - - - - - - -
      // Copy the resolved owner, name, type and id
      //
      ret_val.setOwner(stmt.getString(4));
      ret_val.setName(stmt.getString(5));
      ret_val.setType(stmt.getInt(8));
      ret_val.setId(stmt.getInt(9));

      stmt.close();
    }
    catch (Exception e1)
    {
      stmt.close();
      ret_val = null;
    }
    return ret_val;
  };

  private static int getSysPrivs( String user_name, boolean is_dictionary) throws Exception
  // ----------------------------------------------------------------------------
  // Count the pertinent system privileges granted to the user or role
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    ResultSet           rset;
    StringBuffer        query = new StringBuffer(300);
    int                 cnt;

    conn = QsmaDatabase.getRepository();
    query.append("SELECT COUNT(*) FROM SYS.DBA_SYS_PRIVS WHERE GRANTEE = ? ");
    query.append("AND PRIVILEGE IN (");
    if (is_dictionary)
      query.append("'SELECT ANY DICTIONARY','SYSDBA'");
    else
    {
      query.append("'SELECT ANY TABLE','INSERT ANY TABLE',");
      query.append("'UPDATE ANY TABLE','DELETE ANY TABLE'");
    };
    query.append(")");
    stmt = conn.prepareStatement(query.toString());
    stmt.setString(1,user_name);
    rset = stmt.executeQuery();
    rset.next();
    cnt = rset.getInt(1);

    rset.close();
    stmt.close();

    return cnt;
  };

  /**
   * Only roles granted directly to user_name are examined, and the scan stops at the first role
   * that has any of the counted privileges.
   */
  private static int getRolePrivs( String user_name, boolean is_dictionary) throws Exception
  // ----------------------------------------------------------------------------
  // Count the pertinent system privileges of the first granted role that has any
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    ResultSet           rset;
    int                 cnt;

    conn = QsmaDatabase.getRepository();
    cnt  = 0;
    stmt = conn.prepareStatement("SELECT GRANTED_ROLE FROM SYS.DBA_ROLE_PRIVS WHERE GRANTEE = ?");
    stmt.setString(1,user_name);
    rset = stmt.executeQuery();
    while (rset.next())
    {
      String role = rset.getString(1);
      cnt = getSysPrivs(role,is_dictionary);
      if (cnt > 0) break;
    };

    rset.close();
    stmt.close();

    return cnt;
  };

  /**
   * The owner always has access. Otherwise it checks, in order, direct object grants, then the
   * user's system privileges, then those of its directly granted roles.
   */
  static boolean checkUserPrivs ( String user_name, String table_owner, String table_name) throws Exception

  // ----------------------------------------------------------------------------
  // Determine if the user has access privileges on a table or view of another schema
  //
  {
    Connection          conn;
    PreparedStatement   stmt;
    ResultSet           rset;
    StringBuffer        query = new StringBuffer(200);
    int                 cnt;
    boolean             is_dictionary;
    boolean             ok;

    ok = false;
    conn = QsmaDatabase.getRepository();
    // SYS objects and V$ views are checked against dictionary privileges instead of the ANY TABLE
    // privileges.
    is_dictionary = (table_owner.equals("SYS") ||
                     table_name.startsWith("V$")) ? true : false;
    if (user_name.equals(table_owner))
      ok = true;
    else
    {
      query.append("SELECT COUNT(*) FROM SYS.DBA_TAB_PRIVS WHERE GRANTEE = ? ");
      query.append("AND OWNER = ? AND TABLE_NAME = ? AND PRIVILEGE IN ");
      query.append("('SELECT','INSERT','UPDATE','DELETE')");
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1,user_name);
      stmt.setString(2,table_owner);
      stmt.setString(3,table_name);
      rset = stmt.executeQuery();
      rset.next();
      cnt = rset.getInt(1);

      rset.close();
      stmt.close();
      if (cnt > 0)
        ok = true;
      else
      {
        // - - - - - - - - - - - - - - - - - - - - - - -
        // Check the user for any pertinent system privileges
        //
        cnt = getSysPrivs(user_name,is_dictionary);
        if (cnt > 0)
          ok = true;
        else
        {
          cnt = getRolePrivs(user_name,is_dictionary);
          if (cnt > 0)
            ok = true;
        }
      }
    };

    return ok;
  };

  /**
   * The last character is dropped whatever it is, so a closing quote is assumed. A string that
   * does not start with '"' is returned unchanged, and so is "".
   */
  public static String stripQuotes( String s)
  // -------------------------------------------
  // Remove the leading and trailing character
  // from a string that starts with a double-quote.
  //
  {
    if ((s.length() > 0) && (s.charAt(0) == '"'))
      s = s.substring(1,s.length()-1);
    return s;
  };
}
