/*
 * Produces Summary Advisor output from the advisor repository tables for the connected database
 * user. generateScript writes a SQL script of DROP and CREATE MATERIALIZED VIEW statements for
 * recommended actions. detailReport writes an HTML report with one sub-file per selected section.
 * Both methods take an optional run ID, which validateId checks against the current user first;
 * without one they cover all of that user's runs. The section methods share instance state that
 * detailReport sets up: the writer, a heading style, one reusable data style of up to fifteen
 * fields, the current help key and a section counter, so they only work after that setup. Sections
 * cross-link through anchors named LOG_, FILTER_, TABLE_ or QUERY_ plus a seven-digit number, and
 * a link is only built when the target section's bit is in the requested mask.
 */
package oracle.qsma;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Summary Advisor HTML Reports and Scripts
 */
public class QsmaDataReports
{
  /** Activity Section Constant */
  public static final int ADVISOR_REPORT_ACTIVITY = 1;

  /** Journal Section Constant */
  public static final int ADVISOR_REPORT_JOURNAL = 2;

  /** Filter Section Constant */
  public static final int ADVISOR_REPORT_FILTER = 4;

  /** Workload Section Constant */
  public static final int ADVISOR_REPORT_WORKLOAD = 8;

  /** Workload SQL Constant */
  public static final int ADVISOR_REPORT_WORKLOAD_SQL = 16;

  /** Recommendations Section Constant */
  public static final int ADVISOR_REPORT_RECOMMENDATIONS = 32;

  /** Evaluations Section Constant */
  public static final int ADVISOR_REPORT_EVALUATIONS = 64;

  /** SQL Analyzer Section Constant */
  public static final int ADVISOR_REPORT_SQL_ANALYZER = 128;

  /** Full Report Constant */
  public static final int ADVISOR_REPORT_ALL = 127;

  /** Report Writer */
  private QsmaReportWriter m_writer;

  /** Heading Style */
  private QsmaReportStyle m_heading;

  /** Data Style */
  private QsmaReportStyle m_data;

  /** Data Fields */
  private QsmaReportField[] m_fields;

  /** Heading Field */
  private QsmaReportHeader m_heading_fld;

  /** Help Field */
  private QsmaReportField m_help_field;

  /** Home Page Field */
  private QsmaReportField m_home_field;

  /** Data Field Count Counter */
  private int m_field_cnt;

  /** Current Help Section */
  private String m_help_section;

  /** HTML Color Variables */
  private String m_color1, m_color2, m_color3, m_color4, m_color5;

  /** String Formatting Constant */
  private String m_star;

  /** Date Formatter */
  private SimpleDateFormat m_date_format;

  /** Current Section Count */
  private int m_section_count;

  /** Total Number of Sections */
  private int m_total_sections;

  /** System Calendar 1 */
  private GregorianCalendar m_calendar_1;

  /** System Calendar 2 */
  private GregorianCalendar m_calendar_2;

  /** HTML File Name Array */
  private String[] m_names;

  /** Testing Mode */
  private boolean m_testing;

  /** Number Mask */
  private String m_numfmt;
 
  /** Debugging Mode */
  final static boolean m_debug = true;

  /** 
   * Constructor 
   */
  QsmaDataReports()
  {
  }

  /**
   * Create the Script Report
   * @param p_directory Output file directory
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_spacename Tablespace Name
   * @exception Exception All Exceptions
   */
  public void generateScript(String p_directory,int p_run_id,
                             String p_spacename) throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Writes the script in one pass over the current user's recommendation output rows, ordered by
    // run ID and rank. Each CREATE or DROP row gets a starred comment block with rank, storage,
    // gain and benefit-to-cost ratio, followed by the statement itself. A banner naming the run ID
    // is written whenever the run changes. The LONG reader for query text is opened before the
    // cursor and closed after it, and the output file is closed last.
    StringBuffer m_buffer = new StringBuffer(500);
    QsmaSql m_sql = new QsmaSql();
    QsmaFileManager m_file = new QsmaFileManager();
    int m_last_id = -1, m_logid;
    String m_dline, m_sline;
    String m_tbspace, m_name, m_object, m_sql_text;
    int m_rank, m_query_len;
    boolean m_use_space = false;
    // qsma.lcase_names (default true) lowercases unquoted object names written to the script, and
    // qsma.lcase_keywords (default false) lowercases the keyword strings passed through change.
    boolean m_lcase_name = QsmaProperties.getBoolean("qsma.lcase_names",true);
    boolean m_lcase_keys = QsmaProperties.getBoolean("qsma.lcase_keywords",
                                                     false);

    // Setup
    QsmaUtil.setup();
    // A run ID of zero or less means every run of the current user. A positive ID is made current
    // and must pass validateId, which throws before the script file is opened if the run is
    // unknown or belongs to another user.
    if (p_run_id > 0)
    {
      QsmaUtil.setRunId(p_run_id);
      validateId(p_run_id);
    }
    m_testing = QsmaProperties.getBoolean("qsma.testing",false);
    // Testing mode formats gain and ratio without decimals; formatDate and formatSubFilename read
    // the same flag, so it also changes dates and file names in the report.
    m_numfmt = m_testing ? "###,###,###,##0" : "###,###,###,##0.00";

    // Setup Directory
    p_directory = p_directory == null ? "" : p_directory;

    // Setup Tablespace
    m_tbspace = p_spacename == null ? "" : p_spacename;
    // A null or empty tablespace leaves m_use_space false, and the CREATE statements are then
    // written without a TABLESPACE clause.
    if (m_tbspace.length() > 0)
    {
      m_use_space = true;
      // When QsmaUtil.isQuoted accepts the name it is wrapped in double quotes and its case is
      // kept. Otherwise it is folded by qsma.lcase_names, to lower case when true and to upper
      // case when false, so users becomes USERS with the property off.
      if (QsmaUtil.isQuoted(m_tbspace,true))
      {
        m_buffer.setLength(0);
        m_buffer.append("\"");
        m_buffer.append(m_tbspace);
        m_buffer.append("\"");
        m_tbspace = m_buffer.toString();
      }
      else if (m_lcase_name)
        m_tbspace = m_tbspace.toLowerCase();
      else
        m_tbspace = m_tbspace.toUpperCase();
    }
    
    // Open Script
    m_file.openForWrite(
      QsmaFileManager.buildSpec(p_directory,buildSpec("script.sql")),false);

    // Start Text Formatter
    m_sql.setFlag(1024);
    // The '**' prefix matches the starred comment-block lines into which the prettyPrint output is
    // later written.
    m_sql.setPrefix("**");

    // Header
    QsmaUtil.wipMessage("QSMA-1114");
    // m_dline opens a SQL comment block with '/' and 77 asterisks, and m_sline closes one with 77
    // asterisks and '/'. Every header and recommendation block below is written between these two,
    // so everything except the DROP and CREATE statements stays inside comments.
    m_dline = "/" + QsmaString.fill("*",77);
    m_sline = QsmaString.fill("*",77) + "/";
    m_file.write(m_dline,true);
    m_file.write("**  ");
    m_file.write(QsmaMessage.loadMessage("QSMA-PRODUCT_01"),true);
    m_file.write("**",true);
    m_file.write("**  ");
    m_file.write(QsmaMessage.loadMessage("QSMA-TEXT_61"),true);
    m_file.write(m_sline,true);

    // Open View Text
    m_buffer.setLength(0);
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_OUTPUT");
    // A LONG reader on QUERY_TEXT is opened here and read by rowid for each row. It is closed by
    // closeLong, after the cursor is closed.
    int m_query_long = QsmaUtil.openLong(m_buffer.toString(), 
                                     "QUERY_TEXT");

    // Get Output from Last Run
    m_buffer.setLength(0);
    // Result columns by index: 1 run ID, 2 owner, 3 summary name, 4 action type, 5 storage bytes,
    // 6 gain percent, 7 benefit-to-cost ratio, 8 query length, 9 row ID used to read the LONG
    // query text, 10 rank. Only output_type 0 rows of runs logged under the current USER are
    // selected.
    m_buffer.append("SELECT t1.runid#,nvl(t1.summary_owner,''),");
    m_buffer.append("nvl(t1.summary_name,''),");
    m_buffer.append("t1.action_type,storage_in_bytes,");
    m_buffer.append("t1.pct_performance_gain,t1.benefit_to_cost_ratio,");
    m_buffer.append("t1.querylen,");
    m_buffer.append("t1.rowid,");
    m_buffer.append("t1.rank# from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_OUTPUT t1,");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_LOG t2 ");
    m_buffer.append("where t1.runid# = t2.runid# and ");
    m_buffer.append("t1.output_type = 0 and t2.uname = USER ");
    // The bind placeholder is only added for a single run. The setInt below must test the same
    // condition, or the parameter count will not match.
    if (p_run_id > 0)
      m_buffer.append(" and t2.runid# = ? ");
    // Ordering by run ID and then rank keeps each run's rows together, which the m_last_id banner
    // test in the loop depends on.
    m_buffer.append("order by t2.runid#,t1.rank#");
    OraclePreparedStatement m_outstmt = (OraclePreparedStatement)
      m_connect.prepareStatement(m_buffer.toString());
    if (p_run_id > 0)
      m_outstmt.setInt(1,p_run_id);
    OracleResultSet m_outcurs = (OracleResultSet) m_outstmt.executeQuery();
    while (m_outcurs.next())
    {
      // Get Number
      m_logid = m_outcurs.getInt(1);

      // Build Action
      m_name = m_outcurs.getString(4);
      // A null action type becomes empty and, like any action other than CREATE or DROP, makes the
      // row be skipped before anything is written. A run whose rows are all skipped therefore gets
      // no banner.
      m_name = m_name == null ? "" : m_name;
      if (!m_name.equals("CREATE") && !m_name.equals("DROP"))
        continue;

      // m_last_id starts at -1, so the first written row always opens a run banner; later rows
      // open one only when their run ID differs from the last written row's.
      if (m_logid != m_last_id)
      {
        // New Recommendation ID
        m_file.newLine();
        m_file.write(m_dline,true);
        m_file.write("**  ");
        m_file.write(QsmaMessage.loadMessage("QSMA-TEXT_62"));
        m_file.write(String.valueOf(m_logid),true);
        m_file.write(m_sline,true);
        m_last_id = m_logid;
      }

      // New Recommendation
      m_file.newLine();
      m_file.write(m_dline,true);

      // Block Header
      m_rank = m_outcurs.getInt(10);
      // The rank is kept in m_rank because the CREATE branch reuses it later to name the view.
      m_buffer.setLength(0);
      m_buffer.append("**  ");
      m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_52"));
      m_buffer.append(" ");
      m_buffer.append(m_rank);
      m_file.write(m_buffer.toString(),true);

      // Get Storage
      m_buffer.setLength(0);
      m_buffer.append("**  ");
      m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_39"));
      m_buffer.append(" ");
      // Storage always uses the whole-number mask whatever the testing mode, and is followed by
      // the QSMA-TEXT_57 message.
      m_buffer.append(QsmaString.formatNumber("###,###,###,##0",
                      m_outcurs.getLong(5)));
      m_buffer.append(" ");
      m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_57"));
      m_file.write(m_buffer.toString(),true);

      // Get Performance Gain (%)
      m_buffer.setLength(0);
      m_buffer.append("**  ");
      m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_40"));
      m_buffer.append(" ");
      m_buffer.append(QsmaString.formatNumber(m_numfmt,
                      m_outcurs.getDouble(6)));
      m_buffer.append("%");
      m_file.write(m_buffer.toString(),true);

      // Get Benefit-to-Cost Ratio
      m_object = QsmaString.formatNumber(m_numfmt,m_outcurs.getDouble(7));
      m_buffer.setLength(0);
      m_buffer.append("**  ");
      m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_41"));
      m_buffer.append(" ");
      m_buffer.append(m_object);
      m_file.write(m_buffer.toString(),true);

      // Create Scripts
      if (m_name.equals("DROP"))
      {
        m_file.write(m_sline,true);
        m_file.newLine();
        m_buffer.setLength(0);
        m_buffer.append(change("DROP MATERIALIZED VIEW ",m_lcase_keys));
        m_name = m_outcurs.getString(2);
        if (m_name != null)
        {
          // Each name part follows its own rule: quoted with case kept when isQuoted accepts it,
          // otherwise passed through change. change only lowercases, so with qsma.lcase_names off
          // the stored case is kept, unlike the tablespace, which is upper-cased.
          if (QsmaUtil.isQuoted(m_name,true))
          {
            m_buffer.append("\"");
            m_buffer.append(m_name);
            m_buffer.append("\"");
          }
          else
            m_buffer.append(change(m_name,m_lcase_name));
          m_buffer.append(".");
        }
        m_name = m_outcurs.getString(3);
        if (m_name != null)
        {
          if (QsmaUtil.isQuoted(m_name,true))
          {
            m_buffer.append("\"");
            m_buffer.append(m_name);
            m_buffer.append("\"");
          }
          else
            m_buffer.append(change(m_name,m_lcase_name));
        }
        m_file.write(m_buffer.toString());
        m_file.write(";",true);
      }
      else
      {
        // Get Query Text
        m_sql_text = "";
        // The LONG text is only read when querylen is positive. Otherwise m_sql_text stays empty,
        // no query appears in the comment block, and the AS clause is followed by nothing but the
        // semicolon.
        m_query_len = m_outcurs.getInt(8);
        if (m_query_len > 0)
        {
          m_sql_text = QsmaUtil.readLong(m_query_long,m_outcurs.getROWID(9));
        }
        if (m_sql_text.length() > 0) 
        {
          try
          {
            // A QsmaException from prettyPrint only drops the formatted copy inside the comment
            // block; the statement written below still uses the raw text through breakLines.
            m_object = m_sql.prettyPrint(m_sql_text,4,76);
            m_file.write("**",true);
            m_file.write(m_object,true);
          }
          catch (QsmaException e)
          {
            // Ignore any errors
          }
        }
        m_file.write(m_sline,true);
        m_file.newLine();
        
        // Generate Create
        m_buffer.setLength(0);
        // The view name joins MV_, QSMA-TEXT_21, the run ID, QSMA-TEXT_52 and the rank with
        // underscores and upper-cases it; change then lowercases it again when qsma.lcase_names is
        // true. For run 42 and rank 3 it has the form MV_<TEXT_21>_42_<TEXT_52>_3.
        m_buffer.append("MV_");
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_21"));
        m_buffer.append("_");
        m_buffer.append(m_logid);
        m_buffer.append("_");
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_52"));
        m_buffer.append("_");
        m_buffer.append(m_rank);
        m_name = m_buffer.toString().toUpperCase();
        m_file.write(change("CREATE MATERIALIZED VIEW ",m_lcase_keys));
        m_file.write(change(m_name,m_lcase_name));
        m_file.write("",true);
        // The TABLESPACE line appears only when a tablespace name was passed, and it uses the
        // quoted or case-folded form prepared at the start.
        if (m_use_space)
        {
          m_file.write(change("  TABLESPACE ",m_lcase_keys));
          m_file.write(m_tbspace,true);
        }
        m_file.write(change("  BUILD IMMEDIATE",m_lcase_keys),true);
        m_file.write(change("  REFRESH COMPLETE",m_lcase_keys),true);
        m_file.write(change("  ENABLE QUERY REWRITE AS",m_lcase_keys),true);
        m_file.write("    ");
        // The query text follows on a line indented by four spaces. breakLines wraps it at
        // whitespace outside quotes, so quoted literals are kept whole.
        m_file.write(breakLines(m_sql_text));
        m_file.write(";",true);
      }
    }
    m_outcurs.close();
    m_outstmt.close();

    // Cleanup
    QsmaUtil.closeLong(m_query_long);
    m_file.close();
  }

  /**
   * Create the Detailed Report
   * @param p_directory Output file directory
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections Sections to Include in Report
   * @exception Exception All Exceptions
   */
  public void detailReport(String p_directory,int p_run_id,
                            int p_sections) throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Builds the whole HTML report. It validates the section mask, sets the colors, builds the
    // shared heading style with its title, home-link and help fields and an empty data style, and
    // counts the selected sections for the subtitle. It then resolves the user and file names,
    // writes the standard header, and writes each selected section into its own sub-file. Sections
    // are written in the order journal, activity, recommendations, evaluations, workload, filter,
    // workload SQL, SQL analyzer, and setSubtitle numbers them in that order rather than by bit
    // value.
    String m_name, m_object, m_user, m_data_ref;
    m_writer = new QsmaReportWriter();

    // Check for Illegal Sections
    if (p_sections > QsmaDataReports.ADVISOR_REPORT_ALL || p_sections < 0)
    {
      // A mask outside 0 to 127 is rejected with QSM-00601 carrying the bad value. A mask of 0
      // passes and yields a report with a header and no sections.
      QsmaMessage m_err = new QsmaMessage("QSM-00601");
      m_err.addArg(p_sections);
      throw new QsmaException(m_err);
    }

    // Get Colors
    m_color1 = QsmaProperties.getString("qsma.report.color1","ffffde");
    m_color2 = QsmaProperties.getString("qsma.report.color2","#336699");
    m_color3 = QsmaProperties.getString("qsma.report.color3","#ffcc66");
    m_color4 = QsmaProperties.getString("qsma.report.color4","white");
    m_color5 = QsmaProperties.getString("qsma.report.background","#DADADA");

    // Create Heading Style
    m_heading = new QsmaReportStyle("Heading",QsmaReportStyle.DATA);
    // The heading style holds three fields on one row: the section title at position 1, the home
    // link at 2 and the help link at 3. writeSection fills in the title and writes this style at
    // the top of each section.
    m_heading.setWidth(100);
    m_heading.setColumnBorder(false);
    m_heading.setStyleBorder(false);
    m_heading.setStyleClass("dark");
    m_writer.addStyle(m_heading);

    // Heading Field
    m_heading_fld = new QsmaReportHeader("01");
    m_heading_fld.setPosition(1);
    m_heading_fld.setLine(-1);
    m_heading_fld.setStyleClass("class3");
    m_heading.addField(m_heading_fld);
    
    // Home Page Field
    m_home_field = new QsmaReportString("11");
    m_home_field.setPosition(2);
    m_home_field.setLine(-1);
    m_home_field.setHeader(false);
    m_home_field.setDataJustification(QsmaReportField.CENTER);
    m_home_field.setBold(true);
    m_home_field.setUnderline(true);
    m_home_field.setFontSize(3);
    m_home_field.setStyleClass("class3");
    m_name = QsmaMessage.loadMessage("QSMA-HOME");
    // This link has no file yet. It is rebuilt once the report file name is known.
    m_name = m_writer.formatHyperLinkReference("","report_home",
              m_name,"header");
    m_home_field.setValue(m_name);
    m_heading.addField(m_home_field);
    
    // Help Field
    m_help_field = new QsmaReportString("10");
    m_help_field.setPosition(3);
    m_help_field.setLine(-1);
    m_help_field.setHeader(false);
    m_help_field.setDataJustification(QsmaReportField.CENTER);
    m_help_field.setColumnJustification(QsmaReportField.RIGHT);
    m_help_field.setBold(true);
    m_help_field.setUnderline(true);
    m_help_field.setFontSize(3);
    m_help_field.setHelp(true);
    m_help_field.setStyleClass("class4");
    m_help_field.setValue(QsmaMessage.loadMessage("QSMA-HELP"));
    m_heading.addField(m_help_field);

    // Create Data Style
    m_data = new QsmaReportStyle("Data",QsmaReportStyle.DATA);
    m_writer.addStyle(m_data);
    m_data.setStyleBorder(false);
    m_data.setWidth(100);
    m_data.setColumnBorder(false);
    m_data.setBgColor(m_color2);

    // Fields
    m_fields = new QsmaReportField[15];
    // m_fields has room for fifteen fields, which newField fills in order. m_field_cnt is the next
    // free slot, and right after newField it is also the one-based position of the field just
    // added.
    m_field_cnt = 0;

    // Other
    m_help_section = "";
    m_section_count = 0;
    m_total_sections = 0;
    // m_star is the placeholder text shown in the activity and filter sections for the cases
    // chosen there.
    m_star = QsmaMessage.loadMessage("QSMA-TEXT_35");

    // Get Total Sections
    for (int i=1;i < ADVISOR_REPORT_ALL;i *= 2)
    {
      // The loop tests bits 1 through 64, stopping once i reaches 128. For p_sections 5 (activity
      // and filter) m_total_sections becomes 2, so the subtitles read 1 of 2 and 2 of 2.
      if ((i & p_sections) > 0)
        m_total_sections++;
    }

    // Setup
    QsmaUtil.setup();
    // The mask comes from qsma.datetime_mask and defaults to day/month/year with 24-hour time.
    m_name = QsmaProperties.getString("qsma.datetime_mask","dd/MM/yyyy HH:mm");
    m_date_format = new SimpleDateFormat(m_name);
    // Two calendars are kept for formatDate, which merges the date part of one value into the time
    // of day of another.
    m_calendar_1 = new GregorianCalendar();
    m_calendar_2 = new GregorianCalendar();
    m_testing = QsmaProperties.getBoolean("qsma.testing",false);
    m_numfmt = m_testing ? "###,###,###,##0" : "###,###,###,##0.00";
    if (p_run_id > 0)
    {
      QsmaUtil.setRunId(p_run_id);
      validateId(p_run_id);
    }

    // User
    OraclePreparedStatement m_userstmt =
     (OraclePreparedStatement) m_connect.prepareStatement(
     "SELECT user FROM dual");
    OracleResultSet m_usercurs = (OracleResultSet) m_userstmt.executeQuery();
    // SELECT user FROM dual returns one row, the connected user shown in the report header, so the
    // result of next() is not checked.
    m_usercurs.next();
    m_user = m_usercurs.getString(1);
    m_usercurs.close();
    m_userstmt.close();

    // File Names
    m_object = QsmaFileManager.buildSpec(p_directory,buildSpec("report.html"));
    // m_names[1] and m_names[2] are joined to build the home link and every sub-file name, so they
    // must be set before any section runs.
    m_names = QsmaFileManager.parseSpec(m_object);

    // Begin Update Home Page
    m_name = QsmaMessage.loadMessage("QSMA-HOME");
    m_name = m_writer.formatHyperLinkReference(m_names[1] + m_names[2],
             "report_home",m_name,"header");
    m_home_field.setValue(m_name);

    // Initialize Report Writer
    m_writer.setFilename(m_object);
    m_writer.setWidth(100);
    m_writer.setTableOfContents(true);
    m_writer.setTableOfContentsHelp(true);
    m_writer.setDocumentTitle(QsmaMessage.loadMessage("QSMA-TITLE_10"));
    m_writer.setBackgroundColor(m_color5);

    // Header
    m_object = QsmaMessage.loadMessage("QSMA-TEXT_16");
    // The header text differs for a single run (QSMA-TEXT_44) and for all runs (QSMA-TEXT_43).
    if (p_run_id > 0)
      m_data_ref = QsmaMessage.loadMessage("QSMA-TEXT_44");
    else
      m_data_ref = QsmaMessage.loadMessage("QSMA-TEXT_43");
    m_writer.standardHeader(QsmaMessage.loadMessage("QSMA-PRODUCT_01"),
        QsmaMessage.loadMessage("QSMA-TITLE_01"),"",
        QsmaMessage.loadMessage("QSMA-TEXT_01"),m_user,
        m_object,m_data_ref);
    // open follows the file name and header settings. Each section is then written between
    // openSubFile and closeSubFile under the name from formatSubFilename, the same name the other
    // sections use in their links.
    m_writer.open();

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1113");

    // Update Section Indent
    QsmaUtil.incLevel();

    // Create Sections
    if ((p_sections & ADVISOR_REPORT_JOURNAL) > 0)
    {
      // Journal is written before activity even though activity has the lower bit. Links between
      // sections use file names and anchors, so they do not depend on this order.
      m_writer.openSubFile(formatSubFilename(ADVISOR_REPORT_JOURNAL));
      journalSection(p_run_id,p_sections);
      m_writer.closeSubFile();
    }
    if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0)
    {
      m_writer.openSubFile(formatSubFilename(ADVISOR_REPORT_ACTIVITY));
      activitySection(p_run_id,p_sections);
      m_writer.closeSubFile();
    }
    if ((p_sections & ADVISOR_REPORT_RECOMMENDATIONS) > 0)
    {
      m_writer.openSubFile(formatSubFilename(ADVISOR_REPORT_RECOMMENDATIONS));
      recommendationSection(p_run_id,p_sections);
      m_writer.closeSubFile();
    }
    if ((p_sections & ADVISOR_REPORT_EVALUATIONS) > 0)
    {
      m_writer.openSubFile(formatSubFilename(ADVISOR_REPORT_EVALUATIONS));
      evaluationSection(p_run_id,p_sections);
      m_writer.closeSubFile();
    }
    if ((p_sections & ADVISOR_REPORT_WORKLOAD) > 0)
    {
      m_writer.openSubFile(formatSubFilename(ADVISOR_REPORT_WORKLOAD));
      workloadSection(p_run_id,p_sections);
      m_writer.closeSubFile();
    }
    if ((p_sections & ADVISOR_REPORT_FILTER) > 0)
    {
      m_writer.openSubFile(formatSubFilename(ADVISOR_REPORT_FILTER));
      filterSection(p_run_id,p_sections);
      m_writer.closeSubFile();
    }
    if ((p_sections & ADVISOR_REPORT_WORKLOAD_SQL) > 0)
    {
      m_writer.openSubFile(formatSubFilename(ADVISOR_REPORT_WORKLOAD_SQL));
      workloadSqlSection(p_run_id,p_sections);
      m_writer.closeSubFile();
    }
    if ((p_sections & ADVISOR_REPORT_SQL_ANALYZER) > 0)
    {
      m_writer.openSubFile(formatSubFilename(ADVISOR_REPORT_SQL_ANALYZER));
      analyzerSection(p_run_id,p_sections);
      m_writer.closeSubFile();
    }

    // Update Section Indent
    QsmaUtil.decLevel();

    // Close Report
    m_writer.close();
  }

  /**
   * Write Message to Custom Section
   * @param p_key Message Key
   * @exception Exception All Exceptions
   */
  private void writeMessage(String p_key) throws Exception
  {
    // Plain message, without title formatting.
    writeMessage(p_key,false);
  }

  /**
   * Write Message to Custom Section
   * @param p_key Message Key
   * @param m_title Title Formatting
   * @exception Exception All Exceptions
   */
  private void writeMessage(String p_key, boolean m_title) throws Exception
  {
    // Writes one message row through a temporary style named tmp, which is added, written after a
    // blank line and removed again, so it does not stay in the writer between calls. It also sets
    // m_data's border, width and class; class dark then stays on the shared data style for later
    // rows.
    QsmaReportField m_field = new QsmaReportString("01");
    QsmaReportStyle m_style = new QsmaReportStyle("tmp",QsmaReportStyle.DATA);

    // Create Report
    m_writer.addStyle(m_style);
    m_data.setStyleBorder(false);
    m_data.setWidth(100);
    m_data.setStyleClass("dark");

    // Item Summary
    m_field.setPosition(1);
    m_field.setLine(-1);
    m_field.setWidth(100);
    m_field.setDataJustification(QsmaReportField.LEFT);
    m_field.setValue(QsmaMessage.loadMessage(p_key));
    // Title mode uses font size 5 with class3. Plain mode clears background, class and color, so
    // the row takes no column coloring.
    if (m_title)
    {
      m_field.setFontSize(5);
      m_field.setStyleClass("class3");
    }
    else
    {
      m_field.setBgColor("");
      m_field.setStyleClass("");
      m_field.setColor("");
    }
    m_style.addField(m_field);

    // Write Record(s)
    m_writer.blankLine();
    m_writer.writeStyle(m_style);

    // Cleanup
    m_writer.removeStyle(m_style);
  }
  /**
   * Write Message to Help Section
   * @param p_section Section Key
   * @param p_key Message Key
   * @param p_level Starting Level
   * @exception Exception All Exceptions
   */
  private void writeHelpTitle(String p_section, String p_key, int p_level)
    throws Exception
  {
    // Same add, write and remove pattern as writeMessage, for a title row inside the help block
    // that a section writes between startHelpFunction and endHelpFunction.
    QsmaReportField m_field = new QsmaReportString("01");
    QsmaReportStyle m_style = new QsmaReportStyle("tmp",QsmaReportStyle.DATA);
    String m_name;

    // Create Report
    m_writer.addStyle(m_style);
    m_data.setStyleBorder(false);
    m_data.setWidth(100);
    // With p_level 1 the title uses font 3, position 1 and class3. With p_level 2 it uses font 2,
    // position 8 and no style.
    m_field.setFontSize(4-p_level);
    m_field.setBold(true);
    m_field.setPosition(4*p_level);
    m_field.setLine(-1);
    m_field.setWidth(100);
    m_field.setDataJustification(QsmaReportField.LEFT);
    m_name = QsmaMessage.loadMessage(p_key);
    switch (p_level)
    {
      case 1 :
        // Title
        m_field.setStyleClass("class3");
        m_field.setPosition(1);
        break;
      default :
        // All Other Levels
        m_field.setStyleClass("");
        m_field.setBgColor("");
        m_field.setColor("");
    }
    m_field.setValue(m_name);
    m_style.addField(m_field);

    // Write Record(s)
    m_writer.blankLine();
    m_writer.writeStyle(m_style);

    // Cleanup
    m_writer.removeStyle(m_style);
  }
  /**
   * Write Message to Help Section
   * @param p_key Message Key
   * @exception Exception All Exceptions
   */
  private void writeHelpText(String p_key) throws Exception
  {
    // Default position 12 places body text under the level-2 help titles, which sit at position 8.
    writeHelpText(p_key,12);
  }

  /**
   * Write Message to Help Section
   * @param p_key Message Key
   * @param p_level Indentation Level
   * @exception Exception All Exceptions
   */
  private void writeHelpText(String p_key, int p_level) throws Exception
  {
    // Help text is placed at position p_level with width 50 and no coloring. Section summaries
    // pass 8 and item descriptions use the default of 12.
    QsmaReportField m_field = new QsmaReportString("01");
    QsmaReportStyle m_style = new QsmaReportStyle("tmp",QsmaReportStyle.DATA);

    // Create Report
    m_writer.addStyle(m_style);
    m_data.setStyleBorder(false);
    m_data.setWidth(100);
    m_field.setPosition(p_level);
    m_field.setLine(-1);
    m_field.setWidth(50);
    m_field.setBgColor("");
    m_field.setStyleClass("");
    m_field.setColor("");
    m_field.setDataJustification(QsmaReportField.LEFT);
    m_field.setValue(QsmaMessage.loadMessage(p_key));
    m_style.addField(m_field);

    // Write Record(s)
    m_writer.blankLine();
    m_writer.writeStyle(m_style);

    // Cleanup
    m_writer.removeStyle(m_style);
  }

  /**
   * Write Heading to a Section
   * @param p_key Title Message Key
   * @param p_level Section Level
   * @param p_help Help Message Key
   * @param p_filename Filename
   * @exception Exception All Exceptions
   */
  private void writeSection(String p_key, int p_level, String p_help,
                            String p_filename) throws Exception
  {
    // Setup
    int m_start = m_heading_fld.getLevel();

    // Start Section
    m_writer.blankLine();

    // Update Help and Link
    m_help_field.setHelpKey(m_help_section);

    // Fields
    m_heading_fld.setLevel(p_level);
    // The heading field's level is saved before and restored after writing, so p_level only
    // applies to this one heading. The help link's key comes from m_help_section, so callers set
    // that field first. p_help and p_filename become the heading's description and target file.
    m_heading_fld.setValue(QsmaMessage.loadMessage(p_key));
    m_heading_fld.setDescription(p_help);
    m_heading_fld.setFilename(p_filename);
    m_writer.writeStyle(m_heading);

    // Cleanup
    m_heading_fld.setLevel(m_start);
  }

  /**
   * Create Data Field
   * @param p_key Message Key for Header (length > 0 = a header)
   * @param p_size Specific Size
   * @return New Field
   * @exception Exception All Exceptions
   */
  private QsmaReportField newField(String p_key, int p_size) throws Exception
  {
    // Appends the next header cell to m_data. Its name is the old count as two digits (the first
    // field is 00) and its position is the new count (the first field is 1). A size of 0 or less
    // leaves the width unset. A non-empty key makes a bold, underlined header whose help is linked
    // to m_help_section; an empty key makes a blank spacer column. A sixteenth call in one section
    // runs past the end of m_fields and throws ArrayIndexOutOfBoundsException.
    QsmaReportField m_field;
    String m_name, m_object;

    // Create New Field
    m_name = QsmaString.formatNumber("00",m_field_cnt);
    m_fields[m_field_cnt++] = m_field = new QsmaReportString(m_name);
    m_field.setPosition(m_field_cnt);
    m_field.setLine(-1);

    // Attributes
    m_field.setHeader(true);
    m_field.setStyleClass("class3");
    if (p_size > 0)
      m_field.setWidth(p_size);
    m_field.setDataJustification(QsmaReportField.CENTER);

    // Header
    if (p_key.length() > 0)
    {
      m_object = QsmaMessage.loadMessage(p_key);
      m_field.setBold(true);
      m_field.setUnderline(true); 
      m_field.setHelp(true);
      m_field.setHelpKey(m_help_section);
      m_field.setValue(m_object);
    }
    else
      m_field.setValue(""); 
    m_data.addField(m_field);
    m_data.setHeaders(true);
  
    // Finished
    return m_field;
  }

  /**
   * Reset Data Fields
   * @param p_key Message Key for Headers
   * @exception Exception All Exceptions
   */
  private void resetData(String p_key) throws Exception
  {
    // Clear Fields
    for (int i=0;i < m_fields.length;i++)
      m_fields[i] = null;

    // Create Section
    m_data.purgeFields();
    // Called at the start of each grid section. It clears the field array and m_data's fields,
    // turns headers off until newField turns them on again, and sets the table summary from p_key.
    // Resetting the count makes the next newField return field 00 at position 1.
    m_data.setHeaders(false);
    m_data.setSummary(QsmaMessage.loadMessage(p_key));
    m_field_cnt = 0;
  }

  /**
   * Clear Style Attributes - Reset to Plain Field
   * @exception Exception All Exceptions
   */
  private void clearHeaderAttributes() throws Exception
  {
    // After the heading row is written, the same fields are reused as plain data cells.
    // CENTER justification becomes LEFT, and any other justification is kept. Sections then set
    // RIGHT on selected columns after this call.
    QsmaReportField m_field;

    // Turn Off Headers
    m_data.setHeaders(false);

    // Reset Fields
    for (int i=0;i < m_field_cnt;i++)
    {
      // Only the first m_field_cnt fields exist. Width 0 drops the header widths set by newField
      // for the data rows.
      m_field = m_fields[i];
      m_field.setHeader(false);
      m_field.setBold(false);
      m_field.setUnderline(false);
      m_field.setBgColor("");
      m_field.setStyleClass("");
      m_field.setColor("");
      m_field.setHelp(false);
      m_field.setWidth(0);
      if (m_field.getDataJustification() == QsmaReportField.CENTER)
        m_field.setDataJustification(QsmaReportField.LEFT);
    }
  }

  /** 
   * Activity Section - Look at Recommendation IDs
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections Report Sections
   * @exception Exception All Exceptions
   */
  private void activitySection(int p_run_id, int p_sections)
    throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Lists every advisor run of the current user as one row: run type, run ID anchor, filter ID,
    // status, begin and end times, and message. Rows are grouped by run type, with the type
    // printed only on its first row and a blank row between groups. The heading row is written
    // from the same fields just before the first data row, so an empty result writes no table and
    // ends with the QSMA-TEXT_42 message.
    PreparedStatement m_stmt;
    ResultSet m_curs;
    StringBuffer m_buffer = new StringBuffer(500);
    String m_runtp, m_link, m_string;
    int m_num, m_filter_id;

    // Create Section
    setSubtitle();

    // Begin Section
    m_writer.newPage();
    // m_help_section must be set before writeSection and newField, which copy it into the help
    // keys.
    m_help_section = "activity";

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1108");

    // Help : Section
    m_writer.startHelpFunction("activity");
    // The help block is written first: a level-1 title, its summary at position 8, then level-2
    // titles each followed by their text.
    writeMessage("QSMA-TITLE_12",true);
    writeHelpTitle("activity","QSMA-TITLE_08",1);
    writeHelpText("QSMA-HELP_29",8);
    writeHelpTitle("activity","QSMA-TEXT_10",2);
    writeHelpText("QSMA-HELP_01");
    writeHelpTitle("activity","QSMA-TEXT_21",2);
    writeHelpText("QSMA-HELP_02");
    writeHelpTitle("activity","QSMA-TEXT_08",2);
    writeHelpText("QSMA-HELP_03");
    writeHelpText("QSMA-HELP_28");
    writeHelpTitle("activity","QSMA-TEXT_24",2);
    writeHelpText("QSMA-HELP_04");
    writeHelpTitle("activity","QSMA-TEXT_22",2);
    writeHelpText("QSMA-HELP_05");
    writeHelpTitle("activity","QSMA-TEXT_23",2);
    writeHelpText("QSMA-HELP_06");
    writeHelpTitle("activity","QSMA-TEXT_25",2);
    writeHelpText("QSMA-HELP_08");
    m_writer.endHelpFunction();

    // Start Section
    writeSection("QSMA-TITLE_08",0,"QSMA-HELP_29",
      formatSubFilename(ADVISOR_REPORT_ACTIVITY));

    // Init
    resetData("QSMA-HELP_29");
    // Eight columns by index: 0 run type, 1 run ID, 2 filter ID, 3 spacer, 4 status, 5 spacer, 6
    // begin over end, 7 message. The indexes used below depend on this order.
    newField("QSMA-TEXT_10",10);
    newField("QSMA-TEXT_21",6);
    newField("QSMA-TEXT_08",6);
    newField("",1);
    newField("QSMA-TEXT_24",11);
    newField("",1);
    newField("QSMA-TEXT_22",22); 
    newField("QSMA-TEXT_25",43);
    m_fields[7].setStyleClass("class4");

    // Build SQL
    m_buffer.setLength(0);
    // Columns: 1 run ID, 2 filter ID, 3 run type name, 4 status name, 5 begin, 6 end, 7 error
    // code, 8 message. decode maps numeric codes to names, giving UNKNOWN for any other code, and
    // a null or empty message becomes a single space.
    m_buffer.append("select runid#, filterid#,decode(run_type,1,'EVALUATE',");
    m_buffer.append("2,'EVALUATE_W',3,'RECOMMEND',4,'RECOMMEND_W',5,");
    m_buffer.append("'VALIDATE',6,'WORKLOAD',7,'FILTER','UNKNOWN'),");
    m_buffer.append("decode(status,0,'UNUSED',1,'CANCELLED',2,");
    m_buffer.append("'IN_PROGRESS',3,'COMPLETED',4,'ERROR','UNKNOWN'),");
    m_buffer.append("run_begin,run_end,");
    m_buffer.append("decode(error_code,null,' ','',' ',error_code),");
    m_buffer.append("decode(message,null,' ','',' ',message) from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_log ");
    m_buffer.append("where uname = USER ");
    // With a run ID only that run is listed. Otherwise runs with run_type 0, which the decode
    // would show as UNKNOWN, are left out unless qsma.report.include_unused is true.
    if (p_run_id > 0)
      m_buffer.append("and runid# = ? ");
    else
    {
      if (!QsmaProperties.getBoolean("qsma.report.include_unused",false))
        m_buffer.append("and run_type != 0 ");
    }
    // ORDER BY 3 sorts by the decoded type text, so groups appear in alphabetical order of name,
    // not in code order.
    m_buffer.append("order by 3,run_begin,filterid#");
    m_stmt = m_connect.prepareStatement(m_buffer.toString());

    // Process
    if (p_run_id > 0)
      m_stmt.setInt(1,p_run_id);
    m_num = 0;
    m_runtp = "";
    m_curs = m_stmt.executeQuery();
    while (m_curs.next())
    {
      // First row only: the header of column 6 becomes begin over end, the header row is written,
      // and the fields switch to data mode with run and filter IDs right-aligned.
      if (m_num == 0)
      {
        // Start
        m_writer.blankLine();

        // Fields
        m_buffer.setLength(0);
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_22"));
        m_buffer.append("<br>");
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_23")); 
        m_fields[6].setValue(m_buffer.toString());

        // Write Heading
        m_writer.writeStyle(m_data);
        clearHeaderAttributes();
        m_fields[1].setDataJustification(QsmaReportField.RIGHT); 
        m_fields[2].setDataJustification(QsmaReportField.RIGHT); 
        m_num++;
      }

      // Dependent Column
      if (m_runtp.equals(m_curs.getString(3)))
        m_fields[0].setValue("");
      else
      {
        // Spacing
        if (m_runtp.length() > 0)
          m_writer.blankRow(m_data);
        // m_runtp starts empty, so the first row starts a group with no blank row before it.
        m_runtp = m_curs.getString(3);
        m_fields[0].setValue(m_runtp);
      }

      // Get Log ID
      m_buffer.setLength(0);
      // The run ID cell is a named anchor, LOG_ plus seven digits; run 42 gives LOG_0000042. The
      // journal, filter, workload, SQL, recommendation and evaluation sections link to this name
      // in the activity file.
      m_buffer.append("LOG_");
      m_buffer.append(QsmaString.formatNumber("0000000",m_curs.getInt(1))); 
      m_link = m_writer.formatHyperLinkName(m_buffer.toString(),
                 m_curs.getString(1)); 
      m_fields[1].setValue(m_link);

      // Get Filter ID
      m_filter_id = m_curs.getInt(2);
      // A positive filter ID links to its FILTER_ anchor in the filter file when that section is
      // included, and is plain text otherwise. With no filter ID, FILTER runs show m_star and
      // other runs show the number itself.
      if (m_filter_id > 0)
      {
        // Link
        if ((p_sections & QsmaDataReports.ADVISOR_REPORT_FILTER) > 0)
        {
          m_buffer.setLength(0);
          m_buffer.append("FILTER_");
          m_buffer.append(QsmaString.formatNumber("0000000",m_filter_id)); 
          m_string = formatSubFilename(QsmaDataReports.ADVISOR_REPORT_FILTER);
          m_link = m_writer.formatHyperLinkReference(m_string,
            m_buffer.toString(),m_curs.getString(2));
        }
        else
          m_link = m_curs.getString(2);
        m_fields[2].setValue(m_link);
      } 
      else 
      { 
        // Filter Operation
        if (m_curs.getString(3).equals("FILTER"))
          m_fields[2].setValue(m_star);
        else
          m_fields[2].setValue(m_filter_id);
      } 

      // Get Status
      m_fields[4].setValue(m_curs.getString(4));

      // Get Run Date
      m_buffer.setLength(0);
      // formatDate returns an empty string when a date or time is null, so a missing end time
      // leaves the line after <br> empty.
      m_buffer.append(formatDate(m_curs.getDate(5),m_curs.getTime(5)));
      m_buffer.append("<br>");
      m_buffer.append(formatDate(m_curs.getDate(6),m_curs.getTime(6)));
      m_fields[6].setValue(m_buffer.toString());

      // Get Log Message
      m_fields[7].setValue(
        QsmaReportWriter.translateControls(m_curs.getString(8)));

      // Write Record
      m_writer.writeStyle(m_data);
    }
    m_curs.close(); 
    m_stmt.close();
    // No rows means no table was written, so the no-data message takes its place.
    if (m_num == 0)
      writeMessage("QSMA-TEXT_42");
  }

  /** 
   * Journal Section
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections Report Sections
   * @exception Exception All Exceptions
   */
  private void journalSection(int p_run_id, int p_sections)
    throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Lists the journal entries of each of the current user's runs in run and sequence order: run
    // ID, spacer, timestamp, entry type taken from the flag bits, and the entry text read by row
    // ID from the TEXT LONG column. The run ID is shown, and linked, only on the first entry of
    // each run, with a blank row between runs.
    OraclePreparedStatement m_journal_stmt;
    OracleResultSet m_curs;
    String m_link, m_text, m_name;
    StringBuffer m_buffer = new StringBuffer(500);
    int m_num, m_flags;
    int m_log_id = 0;

    // Create Section
    setSubtitle();

    // Begin Section
    m_writer.newPage();
    m_help_section = "journal";

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1109");

    // Help : Section
    m_writer.startHelpFunction("journal");
    writeMessage("QSMA-TITLE_12",true);
    writeHelpTitle("journal","QSMA-TITLE_09",1);
    writeHelpText("QSMA-HELP_30",8);
    writeHelpTitle("journal","QSMA-TEXT_21",2);
    writeHelpText("QSMA-HELP_02");
    writeHelpTitle("journal","QSMA-TEXT_27",2);
    writeHelpText("QSMA-HELP_09");
    writeHelpTitle("journal","QSMA-TEXT_28",2);
    writeHelpText("QSMA-HELP_10");
    writeHelpTitle("journal","QSMA-TEXT_29",2);
    writeHelpText("QSMA-HELP_11");
    m_writer.endHelpFunction();

    // Start Section
    writeSection("QSMA-TITLE_09",0,"QSMA-HELP_30",formatSubFilename(ADVISOR_REPORT_JOURNAL));

    // Init
    resetData("QSMA-HELP_30");
    // Columns by index: 0 run ID, 1 spacer, 2 timestamp, 3 entry type, 4 text. A size of 0 leaves
    // the width unset.
    newField("QSMA-TEXT_21",6); 
    newField("",1);
    newField("QSMA-TEXT_27",0); 
    newField("QSMA-TEXT_28",0); 
    newField("QSMA-TEXT_29",0);

    // Last Column Style
    m_fields[4].setStyleClass("class4");

    // Build Text SQL
    m_buffer.setLength(0);
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_JOURNAL");
    // The LONG reader is opened before the cursor and closed after it, and each row's text is
    // fetched through it by the row ID in column 4.
    int m_text_long = QsmaUtil.openLong(m_buffer.toString(),"TEXT");

    // Build Main SQL
    m_buffer.setLength(0);
    m_buffer.append("select a.runid#,a.timestamp,");
    m_buffer.append("a.flags,a.rowid from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_journal a, ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_log b where b.uname = USER and ");
    m_buffer.append("a.runid# = b.runid# "); 
    if (p_run_id > 0)
      m_buffer.append("and b.runid# = ? ");
    m_buffer.append("order by runid#,seq#");
    m_journal_stmt = (OraclePreparedStatement) 
      m_connect.prepareStatement(m_buffer.toString());
    m_buffer.setLength(0);
 
    // Process
    if (p_run_id > 0)
      m_journal_stmt.setInt(1,p_run_id);
    m_num = 0;  
    // m_log_id starts at 0, so the first row always prints its run ID, and no blank row comes
    // before it because the spacing test needs a previous positive ID.
    m_log_id = 0;  
    m_curs = (OracleResultSet)m_journal_stmt.executeQuery();
    while (m_curs.next()) 
    { 
      if (m_num == 0) 
      { 
        // Spacing 
        m_writer.blankLine(); 

        // Heading 
        m_writer.writeStyle(m_data);
        clearHeaderAttributes(); 
        m_fields[0].setDataJustification(QsmaReportField.RIGHT);
        m_num++;
      }

      // Dependent Column 
      if (m_log_id == m_curs.getInt(1)) 
        m_fields[0].setValue("");
      else 
      { 
        // Spacing 
        if (m_log_id > 0)
          m_writer.blankRow(m_data);
        m_log_id = m_curs.getInt(1); 
        m_text = m_curs.getString(1);
        m_text = m_text == null ? "" : m_text;
        // The run ID links to its LOG_ anchor in the activity file only when activity is part of
        // the report, because otherwise that file is not written.
        if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0)
        {
          m_buffer.setLength(0);
          m_buffer.append("LOG_");
          m_buffer.append(QsmaString.formatNumber("0000000",m_log_id));
          m_link = formatSubFilename(ADVISOR_REPORT_ACTIVITY);
          m_text = m_writer.formatHyperLinkReference(m_link,m_buffer.toString(),
                     m_text);
        }
        // The first row of a run holds its ID; later rows of the same run leave the cell empty.
        m_fields[0].setValue(m_text);
      } 
      
      // Fields 
      m_fields[2].setValue(formatDate(m_curs.getDate(2),
                           m_curs.getTime(2))); 
      m_flags = m_curs.getInt(3);
      // Flag bits are tested from 1 upward and the first set bit picks the label: flags 6 has bits
      // 2 and 4 set and shows QSMA-TEXT_31. Flags 0, or any value without the low four bits, shows
      // QSMA-TEXT_34.
      if ((m_flags & 1) > 0)
        m_name = "QSMA-TEXT_30";
      else if ((m_flags & 2) > 0)
        m_name = "QSMA-TEXT_31";
      else if ((m_flags & 4) > 0)
        m_name = "QSMA-TEXT_32";
      else if ((m_flags & 8) > 0)
        m_name = "QSMA-TEXT_33";
      else
        m_name = "QSMA-TEXT_34";
      m_fields[3].setValue(QsmaMessage.loadMessage(m_name)); 

      // Get Result Text
      m_name = QsmaUtil.readLong(m_text_long,m_curs.getROWID(4));
      // The raw text goes through translateControls before it is placed in the HTML cell.
      m_fields[4].setValue(QsmaReportWriter.translateControls(m_name));

      // Write Record
      m_writer.writeStyle(m_data);
    }
    m_curs.close();
    m_journal_stmt.close();

    // Cleanup
    QsmaUtil.closeLong(m_text_long);
    if (m_num == 0)
      writeMessage("QSMA-TEXT_42");
  }

  /** 
   * Filters
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections Report Sections
   * @exception Exception All Exceptions
   */
  private void filterSection(int p_run_id, int p_sections)
    throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Lists the subfilters of each FILTER run (run_type 7) of the current user, one row per
    // subfilter in filter and subfilter order. Column 2 shows the subfilter type name, column 3 a
    // condition message chosen by message ID with the type name as its argument, and column 4 the
    // low and high bounds on two lines. The filter ID cell, shown on each filter's first row,
    // holds the FILTER_ anchor that the activity section links to.
    ResultSet m_curs;
    int m_num;
    StringBuffer m_buffer = new StringBuffer(500);
    String m_link, m_object, m_string;
    long m_low, m_high;
    double m_dlow, m_dhigh;
    String m_slow, m_shigh; 
    int m_filter_id, m_last_filter_id = -1;
    // One QsmaMessage serves every row; its header is turned off once, and its arguments, ID and
    // text are reset for each row.
    QsmaMessage m_err = new QsmaMessage();

    // Initialize
    m_err.setHeader(false);
     
    // Create Section
    setSubtitle();

    // Begin Section
    m_writer.newPage();
    m_help_section = "filters";

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1107");

    // Help : Section
    m_writer.startHelpFunction("filters");
    writeMessage("QSMA-TITLE_12",true);
    writeHelpTitle("filters","QSMA-TITLE_02",1);
    writeHelpText("QSMA-HELP_31",8);
    writeHelpTitle("filters","QSMA-TEXT_08",2);
    writeHelpText("QSMA-HELP_12");
    writeHelpTitle("filters","QSMA-TEXT_15",2);
    writeHelpText("QSMA-HELP_13");
    writeHelpTitle("filters","QSMA-TEXT_14",2);
    writeHelpText("QSMA-HELP_14");
    writeHelpTitle("filters","QSMA-TEXT_12",2);
    writeHelpText("QSMA-HELP_15");
    writeHelpTitle("filters","QSMA-TEXT_13",2);
    writeHelpText("QSMA-HELP_16");
    writeHelpText("QSMA-HELP_28");
    m_writer.endHelpFunction();

    // Start Section
    writeSection("QSMA-TITLE_02",0,"QSMA-HELP_31",
      formatSubFilename(ADVISOR_REPORT_FILTER));

    // Init
    resetData("QSMA-HELP_31");
    // Columns by index: 0 filter ID, 1 spacer, 2 type name, 3 condition message, 4 bounds.
    newField("QSMA-TEXT_08",6); 
    newField("",1);
    newField("QSMA-TEXT_15",15); 
    newField("QSMA-TEXT_14",40);
    newField("QSMA-TEXT_12",15);

    // Last Column Style
    m_fields[4].setStyleClass("class4");

    // Build SQL
    m_buffer.setLength(0);
    // Columns: 1 filter ID, 2 subfilter number, 3 type code, 4 type name, 5 string value, 6 and 7
    // numeric low and high, 8 and 9 date low and high. The filter ID equals the run ID of its
    // FILTER log row, which is what the join relies on.
    m_buffer.append("select a.filterid#, a.subfilternum#,a.subfiltertype,");
    m_buffer.append("decode(subfiltertype,1,'APPLICATION',2,'CARDINALITY',");
    m_buffer.append("3,'LASTUSE',4,'FREQUENCY',5,'OWNER',6,'PRIORITY',7,");
    m_buffer.append("'BASETABLE',8,'RESPONSETIME',9,'COLLECTIONID',10,");
    m_buffer.append("'TRACENAME','UNKNOWN'),");
    m_buffer.append("nvl(a.str_value,' '),a.num_value1,a.num_value2,");
    m_buffer.append("a.date_value1,a.date_value2 from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_filter a,");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_log b where b.uname = USER and ");
    m_buffer.append("a.filterid# = b.runid# and b.run_type = 7 ");
    if (p_run_id > 0)
      m_buffer.append("and b.runid# = ? ");
    m_buffer.append("order by filterid#,subfilternum#");

    // Process
    OraclePreparedStatement m_filter_stmt = (OraclePreparedStatement)
      m_connect.prepareStatement(m_buffer.toString());
    if (p_run_id > 0)
      m_filter_stmt.setInt(1,p_run_id);
    m_num = 0;  
    m_curs = m_filter_stmt.executeQuery();
    while (m_curs.next()) 
    { 
      if (m_num == 0) 
      { 
        // Spacing 
        m_writer.blankLine(); 

        // Heading 
        m_buffer.setLength(0);
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_12"));
        m_buffer.append("<br>");
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_13")); 
        // The header of column 4 becomes two lines, matching the low over high layout of its data
        // cells.
        m_fields[4].setValue(m_buffer.toString());
        m_writer.writeStyle(m_data);
        m_fields[0].setDataJustification(QsmaReportField.RIGHT); 
        clearHeaderAttributes();
        m_fields[0].setDataJustification(QsmaReportField.RIGHT); 
        m_num++;
      }

      // Dependent Column
      m_filter_id = m_curs.getInt(1);
      // m_last_filter_id starts at -1, so the first filter always starts a group.
      if (m_filter_id == m_last_filter_id) 
        m_fields[0].setValue("");
      else 
      { 
        // TypeBreak
        if (m_last_filter_id > 0)
          m_writer.blankRow(m_data);
        m_last_filter_id = m_filter_id;

        // Build Name
        m_buffer.setLength(0);
        m_buffer.append("FILTER_");
        m_buffer.append(QsmaString.formatNumber("0000000",m_filter_id));
        // The anchor is written with empty text, and the visible ID, linked to the activity file
        // when that section exists, is appended after it in the same cell.
        m_link = m_writer.formatHyperLinkName(m_buffer.toString(),"");
        m_object = m_curs.getString(1);
        m_object = m_object == null ? "" : m_object;
        if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0)
        {
          m_buffer.setLength(0);
          m_buffer.append("LOG_");
          m_buffer.append(QsmaString.formatNumber("0000000",m_filter_id));
          m_string = formatSubFilename(ADVISOR_REPORT_ACTIVITY);
          m_object = m_writer.formatHyperLinkReference(m_string,
                     m_buffer.toString(),m_object);
        }
        m_buffer.setLength(0);
        m_buffer.append(m_link);
        m_buffer.append(m_object);
        m_fields[0].setValue(m_buffer.toString());
      }

      // Fields 
      m_object = m_curs.getString(4); 
      m_object = m_object == null ? "" : m_object; 
      m_fields[2].setValue(m_object); 

      // Get Filter Type
      m_err.clearArgs();
      m_err.addArg(m_object);
      m_buffer.setLength(0);
      // The type code picks how the bounds are read. Codes 1, 5, 7 and 10 use the string value
      // over m_star; 2, 4, 6 and 9 the whole-number pair; 3 the date pair; 8 the decimal pair. Any
      // other code shows m_star twice with QSMA-TEXT_51.
      switch (m_curs.getInt(3)) 
      { 
        case 1 :
        case 5 :  
        case 7 :
        case 10 : 
          m_object = m_curs.getString(5); 
          m_object = m_object == null ? "" : m_object;
          m_buffer.append(m_object);
          m_buffer.append("<br>"); 
          m_buffer.append(m_star);
          m_object = "QSMA-TEXT_09";
          break; 
        case 2 :
        case 4 :
        case 6 :
        case 9 :
          // A bound of -999 is printed as m_star, and a SQL NULL bound reads as 0 through getLong.
          // Equal bounds give QSMA-TEXT_51 when both are -999 and QSMA-TEXT_11 otherwise. Unequal
          // bounds give QSMA-TEXT_50 when only the low is -999, QSMA-TEXT_17 when only the high
          // is, and QSMA-TEXT_11 when neither is. For example, 10 and -999 prints 10, then <br>
          // and m_star, with QSMA-TEXT_17.
          m_low = m_curs.getLong(6);
          m_high = m_curs.getLong(7);
          if (m_low == m_high)
          {
            if (m_low == -999)
            {
              m_object = "QSMA-TEXT_51";
              m_buffer.append(m_star);
              m_buffer.append("<br>"); 
              m_buffer.append(m_star);
            }
            else
            {
              m_object = "QSMA-TEXT_11"; 
              m_buffer.append(m_low);
              m_buffer.append("<br>"); 
              m_buffer.append(m_high);
            }
          }
          else
          {
            m_object = "QSMA-TEXT_11"; 
            if (m_low == -999)
            {
              m_object = "QSMA-TEXT_50";
              m_buffer.append(m_star);
            }
            else
              m_buffer.append(m_low);
            m_buffer.append("<br>"); 
            if (m_high == -999)
            {
              m_object = "QSMA-TEXT_17";
              m_buffer.append(m_star);
            }
            else
              m_buffer.append(m_high);
          } 
          break; 
        case 3 :
          // Dates are formatted without the testing mask, and a null date gives an empty string,
          // which takes the role -999 has for numbers: both empty gives QSMA-TEXT_51, and one
          // empty side gives QSMA-TEXT_50 or QSMA-TEXT_17.
          m_slow = formatDate(m_curs.getDate(8),m_curs.getTime(8),false);
          m_shigh = formatDate(m_curs.getDate(9),m_curs.getTime(9),false);
          if (m_slow.equals(m_shigh))
          {
            if (m_slow.length() == 0)
            {
              m_object = "QSMA-TEXT_51";
              m_buffer.append(m_star);
              m_buffer.append("<br>"); 
              m_buffer.append(m_star);
            }
            else
            {
              m_object = "QSMA-TEXT_11"; 
              m_buffer.append(m_slow);
              m_buffer.append("<br>"); 
              m_buffer.append(m_shigh);
            }
          }
          else
          {
            m_object = "QSMA-TEXT_11"; 
            if (m_slow.length() == 0)
            {
              m_buffer.append(m_star);
              m_object = "QSMA-TEXT_50";
            }
            else
              m_buffer.append(m_slow);
            m_buffer.append("<br>"); 
            if (m_shigh.length() == 0)
            {
              m_object = "QSMA-TEXT_17";
              m_buffer.append(m_star);
            }
            else
              m_buffer.append(m_shigh);
          } 
          break; 
        case 8 :
          // Same rules as the whole-number case, read as doubles. StringBuffer.append(double)
          // prints the Java form, so a bound of 5 shows as 5.0.
          m_dlow = m_curs.getDouble(6);
          m_dhigh = m_curs.getDouble(7);
          if (m_dlow == m_dhigh)
          {
            if (m_dlow == -999)
            {
              m_object = "QSMA-TEXT_51";
              m_buffer.append(m_star);
              m_buffer.append("<br>"); 
              m_buffer.append(m_star);
            }
            else
            {
              m_object = "QSMA-TEXT_11"; 
              m_buffer.append(m_dlow);
              m_buffer.append("<br>"); 
              m_buffer.append(m_dhigh);
            }
          }
          else
          {
            m_object = "QSMA-TEXT_11"; 
            if (m_dlow == -999)
            {
              m_object = "QSMA-TEXT_50";
              m_buffer.append(m_star);
            }
            else
              m_buffer.append(m_dlow);
            m_buffer.append("<br>"); 
            if (m_dhigh == -999)
            {
              m_object = "QSMA-TEXT_17";
              m_buffer.append(m_star);
            }
            else
              m_buffer.append(m_dhigh);
          } 
          break; 
        default : 
          m_object = "QSMA-TEXT_51";
          m_buffer.append(m_star);
          m_buffer.append("<br>"); 
          m_buffer.append(m_star);
          break;
      } 
      // The message id is chosen per branch, and the text is cleared so that getMessage rebuilds
      // the text with the subfilter type name added by addArg.
      m_err.setMessageId(m_object); 
      m_err.setMessageText(null); 
      m_fields[3].setValue(m_err.getMessage()); 
 
      m_fields[4].setValue(m_buffer.toString());

      // Write Record
      m_writer.writeStyle(m_data);
    }
    m_curs.close();
    m_filter_stmt.close();
    if (m_num == 0)
      writeMessage("QSMA-TEXT_42");
  }

  /** 
   * Workload Section
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections Report Sections
   * @exception Exception All Exceptions
   */
  private void workloadSection(int p_run_id, int p_sections) throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Lists, for each base table used by workload queries, every query that uses it: execution
    // time, frequency and priority, date, user and application, and the collection and query IDs.
    // Rows come from a join of base tables, workload and log limited to the current user, sorted
    // by owner and table and then by slowest and most frequent first. The table cell, shown on
    // each table's first row, carries the TABLE_ anchor that table links in the workload SQL
    // section point to.
    OraclePreparedStatement m_stmt;
    OracleResultSet m_curs;
    int m_num;
    StringBuffer m_buffer = new StringBuffer(500);
    StringBuffer m_buffer2 = new StringBuffer(500);
    String m_link, m_table, m_last_table, m_object;
    QsmaSql m_sql = new QsmaSql();

    // TABLE_ anchors take the case of the workload SQL section's links, whose flags lack 0x1
    m_sql.setFlags(0);

    // Create Section
    setSubtitle();

    // Begin Section
    m_writer.newPage();
    m_help_section = "workload";

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1105");

    // Help : Section
    m_writer.startHelpFunction("workload");
    writeMessage("QSMA-TITLE_12",true);
    writeHelpTitle("workload","QSMA-TITLE_03",1);
    writeHelpText("QSMA-HELP_32",8);
    writeHelpTitle("workload","QSMA-TEXT_02",2);
    writeHelpText("QSMA-HELP_17");
    writeHelpTitle("workload","QSMA-TEXT_03",2);
    writeHelpText("QSMA-HELP_18");
    writeHelpTitle("workload","QSMA-TEXT_04",2);
    writeHelpText("QSMA-HELP_19");
    writeHelpTitle("workload","QSMA-TEXT_05",2);
    writeHelpText("QSMA-HELP_20");
    writeHelpTitle("workload","QSMA-TEXT_18",2);
    writeHelpText("QSMA-HELP_21");
    writeHelpTitle("workload","QSMA-TEXT_06",2);
    writeHelpText("QSMA-HELP_22");
    writeHelpTitle("workload","QSMA-TEXT_07",2);
    writeHelpText("QSMA-HELP_23");
    writeHelpTitle("workload","QSMA-TEXT_19",2);
    writeHelpText("QSMA-HELP_24");
    writeHelpTitle("workload","QSMA-TEXT_20",2);
    writeHelpText("QSMA-HELP_25");
    m_writer.endHelpFunction();

    // Start Section
    writeSection("QSMA-TITLE_03",0,"QSMA-HELP_32",
      formatSubFilename(ADVISOR_REPORT_WORKLOAD));

    // Init
    resetData("QSMA-HELP_32");
    // Columns by index: 0 table, 1 execution time, 2 frequency over priority, 3 spacer, 4 date, 5
    // user over application, 6 collection over query ID. The headers of 2, 5 and 6 are replaced by
    // two-line text on the first row.
    newField("QSMA-TEXT_02",0);
    newField("QSMA-TEXT_03",6); 
    newField("QSMA-TEXT_04",6); 
    newField("",1);
    newField("QSMA-TEXT_18",0);
    newField("QSMA-TEXT_07",0);
    newField("QSMA-TEXT_19",8);

    // Last Column Style
    m_fields[6].setStyleClass("class4");
     
    // Build SQL
    m_buffer.setLength(0);
    m_buffer.append("SELECT a.collectionid#,a.queryid#,a.owner,");
    m_buffer.append("a.table_name,b.frequency,b.application,b.cardinality,");
    m_buffer.append("b.resultsize,b.qdate,b.uname,b.priority,");
    m_buffer.append("b.exec_time from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_basetable a, ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_workload b, "); 
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_log c ");
    m_buffer.append("where a.collectionid# = b.collectionid# and ");
    m_buffer.append("a.queryid# = b.queryid# and c.runid# = b.collectionid# ");
    m_buffer.append("and c.uname = USER ");
    // With a run ID, only the workload collection with that ID is listed.
    if (p_run_id > 0)
      m_buffer.append("and b.collectionid# = ? ");
    m_buffer.append("order by a.owner,a.table_name,b.exec_time desc,");
    m_buffer.append("b.frequency desc,a.collectionid#,a.queryid#");
    m_last_table = "";

    // Process
    m_stmt = (OraclePreparedStatement) m_connect.prepareStatement(m_buffer.toString());
    if (p_run_id > 0)
      m_stmt.setInt(1,p_run_id);
    m_num = 0;  
    m_curs = (OracleResultSet) m_stmt.executeQuery();
    while (m_curs.next()) 
    { 
      if (m_num == 0) 
      { 
        // Spacing 
        m_writer.blankLine(); 

        // Fields 
        m_buffer.setLength(0);
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_04"));
        m_buffer.append("<br>");
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_05"));
        m_fields[2].setValue(m_buffer.toString());
        m_buffer.setLength(0);
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_06"));
        m_buffer.append("<br>");
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_07"));
        m_fields[5].setValue(m_buffer.toString());
        m_buffer.setLength(0);
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_19"));
        m_buffer.append("<br>");
        m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_20"));
        m_fields[6].setValue(m_buffer.toString());

        // Heading 
        m_writer.writeStyle(m_data);
        clearHeaderAttributes();
        // Execution time, frequency over priority, and the ID cell are right-aligned as data.
        m_fields[1].setDataJustification(QsmaReportField.RIGHT); 
        m_fields[2].setDataJustification(QsmaReportField.RIGHT); 
        m_fields[6].setDataJustification(QsmaReportField.RIGHT); 
        m_num++;
      }

      // Build Table Name
      m_buffer.setLength(0);
      m_object = m_curs.getString(3);
      m_object = m_object == null ? "" : m_object;
      m_buffer.append(m_object);
      m_buffer.append(".");
      m_object = m_curs.getString(4);
      m_object = m_object == null ? "" : m_object;
      m_buffer.append(m_object);
      // The group key owner.table uses the raw names with nulls as empty strings, so a null owner
      // gives a key that starts with a dot.
      m_table = m_buffer.toString();

      // Dependent Column
      if (m_last_table.equals(m_table))
        m_fields[0].setValue("");
      else 
      { 
        // Spacing 
        if (m_last_table.length() > 0)
          m_writer.blankRow(m_data);
        m_last_table = m_table;

        // Get Table
        m_buffer.setLength(0);
        m_buffer.append("TABLE_");
        m_table = m_curs.getString(3);
        m_table = m_table == null ? "" : m_table;
        // The anchor builds each part with buildName under flags 0, while the visible text is the
        // raw owner.table key. The anchor spelling must match the links built while the workload
        // SQL is printed.
        m_buffer.append(QsmaUtil.buildName(m_table,false,m_sql.getFlags()));
        m_buffer.append(".");
        m_table = m_curs.getString(4);
        m_table = m_table == null ? "" : m_table;
        m_buffer.append(QsmaUtil.buildName(m_table,false,m_sql.getFlags()));
        m_link = m_writer.formatHyperLinkName(m_buffer.toString(),
                 m_last_table);
        m_fields[0].setValue(m_link);
      } 
      
      // Fields 
      m_fields[1].setValue(m_curs.getLong(12));

      // Get Frequency
      m_object = QsmaString.formatNumber("###,###,###,##0",m_curs.getLong(5)); 

      // Multi-line
      m_buffer.setLength(0);
      m_buffer.append(m_object);
      m_buffer.append("<br>");
      m_buffer.append(m_curs.getInt(11));
      m_fields[2].setValue(m_buffer.toString());

      // Get Date
      m_fields[4].setValue(formatDate(m_curs.getDate(9),m_curs.getTime(9)));

      // Get User and Application
      m_buffer.setLength(0);
      m_object = m_curs.getString(10);
      m_object = m_object == null ? "" : m_object;
      m_buffer.append(m_object);
      m_buffer.append("<br>");
      m_object = m_curs.getString(6);
      m_object = m_object == null ? "" : m_object;
      m_buffer.append(m_object);
      m_fields[5].setValue(m_buffer.toString());

      // Get Log ID
      m_object = m_curs.getString(1);
      m_object = m_object == null ? "" : m_object;
      if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0)
      {
        m_buffer.setLength(0);
        m_buffer.append("LOG_");
        m_buffer.append(QsmaString.formatNumber("0000000",m_curs.getInt(1)));
        m_link = formatSubFilename(ADVISOR_REPORT_ACTIVITY);
        m_object = m_writer.formatHyperLinkReference(m_link, 
					m_buffer.toString(),m_object);
      }
      // m_buffer2 holds the two-line ID cell because m_buffer is reused for each LOG_ and QUERY_
      // anchor name while the cell is being built.
      m_buffer2.setLength(0);
      m_buffer2.append(m_object);
      m_buffer2.append("<br>");

      // Get Query ID
      m_object = m_curs.getString(2);
      m_object = m_object == null ? "" : m_object;
      // The query ID links to its QUERY_ anchor in the workload SQL file only when that section is
      // also written.
      if ((p_sections & ADVISOR_REPORT_WORKLOAD_SQL) > 0)
      {
        m_buffer.setLength(0);
        m_buffer.append("QUERY_");
        m_buffer.append(QsmaString.formatNumber("0000000",m_curs.getInt(2)));
        m_link = formatSubFilename(ADVISOR_REPORT_WORKLOAD_SQL);
        m_object = m_writer.formatHyperLinkReference(m_link, 
					m_buffer.toString(),m_object);
      }
      m_buffer2.append(m_object);
      m_fields[6].setValue(m_buffer2.toString());

      // Write Record
      m_writer.writeStyle(m_data);
    }
    m_curs.close();
    m_stmt.close();
    if (m_num == 0)
      writeMessage("QSMA-TEXT_42");
  }

  /** 
   * Workload SQL Section
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections Report Sections
   * @exception Exception All Exceptions
   */
  private void workloadSqlSection(int p_run_id, int p_sections)
    throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Writes one row per workload query of the current user: collection ID, query ID anchor,
    // cardinality, result size and query text. Each query is read by row ID from the SQL_TEXT LONG
    // column, parsed, validated with the row's user as default owner, and pretty-printed. A blank
    // row follows every query.
    OraclePreparedStatement m_query_stmt;
    OracleResultSet m_query_curs;
    int m_num;
    StringBuffer m_buffer = new StringBuffer(500);
    String m_query, m_object;
    String m_link, m_cardinality;
    QsmaSql m_sql = new QsmaSql();
    QsmaSqlValidation m_validation = new QsmaSqlValidationTarget();
    boolean m_parsed = false;

    // Setup Parser
    m_sql.setFlags(0);
    // The parser starts with no flags and gets 0x800|0x400, 8192 and 0x40|8; flag 4096 is added
    // only when the workload section is written too.
    m_sql.setFlag(0x800 | 0x400);
    m_sql.setFlag(8192); 
    m_sql.setFlag(0x40 | 8); 
    if ((p_sections & ADVISOR_REPORT_WORKLOAD) > 0)
      m_sql.setFlag(4096);
    m_sql.setValidationClass(m_validation);
    m_validation.setNoSignal(true);
     
    // Create Section
    setSubtitle();

    // Begin Section
    m_writer.newPage();
    m_help_section = "workload_sql";

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1106");

    // Help : Section
    m_writer.startHelpFunction("workload_sql");
    writeMessage("QSMA-TITLE_12",true);
    writeHelpTitle("workload_sql","QSMA-TITLE_04",1);
    writeHelpText("QSMA-HELP_33",8);
    writeHelpTitle("workload_sql","QSMA-TEXT_19",2);
    writeHelpText("QSMA-HELP_24");
    writeHelpTitle("workload_sql","QSMA-TEXT_20",2);
    writeHelpText("QSMA-HELP_25");
    writeHelpTitle("workload_sql","QSMA-TEXT_54",2);
    writeHelpText("QSMA-HELP_53");
    writeHelpTitle("workload_sql","QSMA-TEXT_55",2);
    writeHelpText("QSMA-HELP_54");
    writeHelpTitle("workload_sql","QSMA-TEXT_36",2);
    writeHelpText("QSMA-HELP_26");
    m_writer.endHelpFunction();

    // Start Section
    writeSection("QSMA-TITLE_04",0,"QSMA-HELP_33",
      formatSubFilename(ADVISOR_REPORT_WORKLOAD_SQL));

    // Init
    resetData("QSMA-HELP_33");
    // Columns by index: 0 collection ID, 1 query ID anchor, 2 cardinality, 3 size, 4 spacer, 5
    // query text.
    newField("QSMA-TEXT_19", 8); 
    newField("QSMA-TEXT_20", 8); 
    newField("QSMA-TEXT_54", 8); 
    newField("QSMA-TEXT_55", 8); 
    newField("", 1);
    newField("QSMA-TEXT_36", 79);

    // Last Column Style
    m_fields[5].setStyleClass("class4");

    // Build Text SQL
    m_buffer.setLength(0);
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_WORKLOAD");
    int m_sql_long = QsmaUtil.openLong(m_buffer.toString(),"SQL_TEXT");

    // Build Main SQL
    m_buffer.setLength(0);
    // Columns: 1 collection ID, 2 query ID, 3 row ID for the LONG read, 4 user, 5 cardinality, 6
    // result size.
    m_buffer.append("SELECT a.collectionid#,a.queryid#,a.rowid,a.uname,");
    m_buffer.append("a.cardinality,a.resultsize from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_workload a,");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_log b where a.collectionid# = b.runid# ");
    m_buffer.append("and b.uname = USER ");
    if (p_run_id > 0)
      m_buffer.append("and a.collectionid# = ? ");
    m_buffer.append("order by a.collectionid#, a.queryid#");
    m_query_stmt = (OraclePreparedStatement) 
                    m_connect.prepareStatement(m_buffer.toString());

    // Process
    if (p_run_id > 0)
      m_query_stmt.setInt(1,p_run_id);
    m_num = 0;  
    m_query_curs = (OracleResultSet) m_query_stmt.executeQuery();
    while (m_query_curs.next()) 
    { 
      if (m_num == 0) 
      { 
        // Spacing 
        m_writer.blankLine(); 

        // Heading 
        m_writer.writeStyle(m_data);
        clearHeaderAttributes();
        // All four numeric columns are right-aligned once the header row is written.
        m_fields[0].setDataJustification(QsmaReportField.RIGHT); 
        m_fields[1].setDataJustification(QsmaReportField.RIGHT); 
        m_fields[2].setDataJustification(QsmaReportField.RIGHT); 
        m_fields[3].setDataJustification(QsmaReportField.RIGHT); 
        m_num++;
      }

      // Fields 
      m_object = m_query_curs.getString(1);
      m_object = m_object == null ? "" : m_object;
      if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0)
      {
        m_buffer.setLength(0);
        m_buffer.append("LOG_");
        m_buffer.append(QsmaString.formatNumber("0000000",
                        m_query_curs.getInt(1)));
        m_link = formatSubFilename(ADVISOR_REPORT_ACTIVITY);
        m_object = m_writer.formatHyperLinkReference(m_link,
          m_buffer.toString(),m_object); 
      }
      m_fields[0].setValue(m_object);

      // Get Query ID
      m_object = m_query_curs.getString(2);
      m_object = m_object == null ? "" : m_object;
      m_buffer.setLength(0);
      m_buffer.append("QUERY_");
      m_buffer.append(QsmaString.formatNumber("0000000",
                      m_query_curs.getInt(2)));
      // The QUERY_ anchor, for example QUERY_0000007 for query 7, is the target of the links built
      // in the workload section.
      m_link = m_writer.formatHyperLinkName(m_buffer.toString(),m_object);
      m_fields[1].setValue(m_link);

      // Get Query
      m_query = QsmaUtil.readLong(m_sql_long,m_query_curs.getROWID(3));

      // Parse Query
      m_object = m_query_curs.getString(4); 
      m_object = m_object == null ? "" : m_object; 
      // Each query is validated with its own user as default owner and an emptied object list, so
      // names found in one query do not carry over to the next.
      m_validation.setDefaultOwnerName(m_object); 
      m_validation.getObjects().removeAllElements();
      // QsmaSqlTableRef is given the workload file name, the file that holds the TABLE_ anchors,
      // before any parse.
      QsmaSqlTableRef.setHtmlFilename(
        formatSubFilename(ADVISOR_REPORT_WORKLOAD));
      // m_parsed separates the two failure points. If parsing fails, the raw text is shown with its
      // control characters translated. If only validation fails, the parsed statement can still be
      // pretty-printed.
      try
      {
        m_parsed = false;
        m_sql.parseBuffer(m_query,4,false);
        m_parsed = true;
        m_sql.validate();
        // prettyPrint with 0 and 60 works on the statement just parsed, unlike the overload that
        // takes text, which the script and the recommendations use.
        m_fields[5].setValue(m_sql.prettyPrint(0,60));
      }
      catch (QsmaException e)
      {
        if (m_parsed)
        {
          // SQL Error
          m_fields[5].setValue(m_sql.prettyPrint(0,60));
        }
        else
          m_fields[5].setValue(QsmaReportWriter.translateControls(m_query));
      }

      // Cardinality
      m_cardinality = QsmaString.formatNumber("###,###,###,##0",
                                              m_query_curs.getLong(5));
      m_fields[2].setValue(m_cardinality);

      // Size
      m_cardinality = QsmaString.formatNumber("###,###,###,##0",
                                              m_query_curs.getLong(6));
      m_fields[3].setValue(m_cardinality);

      // Write Record
      m_writer.writeStyle(m_data);

      // Spacing 
      m_writer.blankRow(m_data);
    }
    m_query_curs.close();
    m_query_stmt.close();

    // Cleanup
    QsmaUtil.closeLong(m_sql_long);
    if (m_num == 0)
      writeMessage("QSMA-TEXT_42");
  }

  /** 
   * SQL Analyzer Section
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections Report Sections
   * @exception Exception All Exceptions
   */
  private void analyzerSection(int p_run_id, int p_sections)
    throws Exception
  {
    // Setup
    QsmaDatabase.getRepository();
    // Writes the help block and the heading for the SQL analyzer section, then resets the data
    // style without adding fields. m_num is set to 0 and not changed afterwards, so the section
    // always ends with the QSMA-TEXT_42 message.
    int m_num;

    // Create Section
    setSubtitle();

    // Begin Section
    m_writer.newPage();
    m_help_section = "sql_analyzer";

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1112");

    // Help : Section
    m_writer.startHelpFunction("sql_analyzer");
    writeMessage("QSMA-TITLE_12",true);
    writeHelpTitle("sql_analyzer","QSMA-TITLE_05",1);
    writeHelpText("QSMA-HELP_34",8);
    m_writer.endHelpFunction();

    // Start Section
    writeSection("QSMA-TITLE_05",0,"QSMA-HELP_34",
      formatSubFilename(ADVISOR_REPORT_SQL_ANALYZER));

    // Init
    resetData("QSMA-HELP_34");

    // Process
    m_num = 0;  
    if (m_num == 0)
      writeMessage("QSMA-TEXT_42");
  }

  /** 
   * Recommendations Section
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections ReportSections
   * @exception Exception All Exceptions
   */
  private void recommendationSection(int p_run_id, int p_sections)
    throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Writes the recommendations as label and value rows rather than as a grid. On the first
    // output row of each run of the current user, a banner and a block of run details come first:
    // run ID, filter ID, the collection ID found for that filter, status, start, finish and
    // message. Each output_type 0 row of the run then writes rank, action, summary name, storage,
    // gain and ratio, the fact tables and levels for CREATE, the query text when present, and its
    // journal messages.
    OraclePreparedStatement m_filter_stmt;
    OraclePreparedStatement m_journal_stmt;
    OracleResultSet m_filter_curs,m_journal_curs;
    int m_num = 0;
    StringBuffer m_buffer = new StringBuffer(500);
    String m_table, m_action, m_object, m_link;
    int m_last_id, m_filter_id, m_rank_id, m_log_id, m_collection_id;
    QsmaSql m_sql = new QsmaSql();

    // Setup Parser
    m_sql.setFlag(0x800 | 0x400);
     
    // Create Section
    setSubtitle();

    // Begin Section
    m_writer.newPage();
    m_help_section = "recommendations";

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1110");

    // Help : Section
    m_writer.startHelpFunction("recommendations");
    writeMessage("QSMA-TITLE_12",true);
    writeHelpTitle("recommendations","QSMA-TITLE_06",1);
    writeHelpText("QSMA-HELP_35",8);
    writeHelpTitle("recommendations","QSMA-TEXT_21",2);
    writeHelpText("QSMA-HELP_36");
    writeHelpTitle("recommendations","QSMA-TEXT_08",2);
    writeHelpText("QSMA-HELP_03");
    writeHelpTitle("recommendations","QSMA-TEXT_19",2);
    writeHelpText("QSMA-HELP_24");
    writeHelpTitle("recommendations","QSMA-TEXT_24",2);
    writeHelpText("QSMA-HELP_04");
    writeHelpTitle("recommendations","QSMA-TEXT_22",2);
    writeHelpText("QSMA-HELP_05");
    writeHelpTitle("recommendations","QSMA-TEXT_23",2);
    writeHelpText("QSMA-HELP_06");
    writeHelpTitle("recommendations","QSMA-TEXT_25",2);
    writeHelpText("QSMA-HELP_08");
    writeHelpTitle("recommendations","QSMA-TEXT_52",2);
    writeHelpText("QSMA-HELP_45");
    writeHelpTitle("recommendations","QSMA-TEXT_38",2);
    writeHelpText("QSMA-HELP_38");
    writeHelpTitle("recommendations","QSMA-TEXT_37",2);
    writeHelpText("QSMA-HELP_37");
    writeHelpTitle("recommendations","QSMA-TEXT_39",2);
    writeHelpText("QSMA-HELP_39");
    writeHelpTitle("recommendations","QSMA-TEXT_40",2);
    writeHelpText("QSMA-HELP_40");
    writeHelpTitle("recommendations","QSMA-TEXT_41",2);
    writeHelpText("QSMA-HELP_41");
    writeHelpTitle("recommendations","QSMA-TEXT_48",2);
    writeHelpText("QSMA-HELP_43");
    writeHelpTitle("recommendations","QSMA-TEXT_49",2);
    writeHelpText("QSMA-HELP_51");
    writeHelpTitle("recommendations","QSMA-TEXT_20",2);
    writeHelpText("QSMA-HELP_50");
    writeHelpTitle("recommendations","QSMA-TEXT_33",2);
    writeHelpText("QSMA-HELP_52");
    m_writer.endHelpFunction();

    // Start Section
    writeSection("QSMA-TITLE_06",0,"QSMA-HELP_35",
      formatSubFilename(ADVISOR_REPORT_RECOMMENDATIONS));

    // Init
    resetData("QSMA-HELP_35");

    // Create Base Style
    QsmaReportStyle style = new QsmaReportStyle("Heading",QsmaReportStyle.DATA);
    // A separate one-field style, full width and bold, carries the banner texts QSMA-TEXT_58 and
    // QSMA-TEXT_59 above each run block and above its recommendations.
    style.setWidth(100);
    style.setColumnBorder(false);
    style.setStyleBorder(false);
    style.setStyleClass("dark");
    m_writer.addStyle(style);

    // Create Base Field
    QsmaReportField field = new QsmaReportString("1");
    field.setLine(-1);
    field.setHeader(true);
    field.setStyleClass("class4");
    field.setWidth(100);
    field.setDataJustification(QsmaReportField.LEFT);
    field.setValue("");
    field.setFontSize(3);
    field.setBold(true);
    field.setUnderline(true);
    field.setHelp(true);
    field.setHelpKey(m_help_section);
    style.addField(field);

    // Create Value Field
    QsmaReportField label_field = newField("QSMA-TEXT_21",20);
    QsmaReportField value_field = newField("QSMA-TEXT_37",0);

    // Fields
    label_field.setDataJustification(QsmaReportField.LEFT);
    // newField puts the label field in slot 0 at position 1 with width 20, and the value field in
    // slot 1 at position 2; both are left-aligned instead of centered.
    value_field.setDataJustification(QsmaReportField.LEFT);

    // Last Column Style
    m_fields[1].setStyleClass("class4");

    // Build Text SQL
    m_buffer.setLength(0);
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_OUTPUT");
    int m_query_long = QsmaUtil.openLong(m_buffer.toString(),"QUERY_TEXT");

    // Filter SQL
    m_buffer.setLength(0); 
    // Looks up the subfilter type 9 value of a run's filter instance; its num_value1 is shown as
    // the linked collection ID. The statement is prepared once per run, not once per row.
    m_buffer.append("SELECT num_value1 from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_filterinstance where runid# = ? ");
    m_buffer.append("and filterid# = ? ");
    m_buffer.append("and subfiltertype = 9");
    String m_filter_sql = m_buffer.toString(); 

    // Journal SQL
    m_buffer.setLength(0); 
    // Journal lines for one recommendation are matched on run ID and on num equal to the rank, in
    // sequence order.
    m_buffer.append("SELECT textlen,text from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_journal where runid# = ? ");
    m_buffer.append("and num = ? order by seq#");
    String m_journal_sql = m_buffer.toString(); 

    // Main SQL
    m_buffer.setLength(0);
    // Columns: 1 run ID, 2 owner, 3 name, 4 action, 5 storage, 6 gain, 7 ratio, 8 query length, 9
    // fact tables, 10 grouping levels, 11 filter ID, 12 begin, 13 end, 14 error code, 15 message,
    // 16 status name, 17 row ID for the LONG read, 18 rank.
    m_buffer.append("SELECT t1.runid#,nvl(t1.summary_owner,''),");
    m_buffer.append("nvl(t1.summary_name,''),");
    m_buffer.append("t1.action_type,storage_in_bytes,");
    m_buffer.append("t1.pct_performance_gain,t1.benefit_to_cost_ratio,");
    m_buffer.append("t1.querylen,");
    m_buffer.append("decode(t1.fact_tables,'',' ',null,' ',t1.fact_tables),"); 
    m_buffer.append("decode(t1.grouping_levels,'',' ',null,' ',t1.grouping_levels), "); 
    m_buffer.append("t2.filterid#,");
    m_buffer.append("t2.run_begin,");
    m_buffer.append("t2.run_end,"); 
    m_buffer.append("decode(t2.error_code,null,' ','',' ',t2.error_code),"); 
    m_buffer.append("decode(t2.message,null,' ','',' ',t2.message),");
    m_buffer.append("decode(t2.status,0,'UNUSED',1,'CANCELLED',2,'IN_PROGRESS',3,");
    m_buffer.append("'COMPLETED',4,'ERROR','UNKNOWN'),");
    m_buffer.append("t1.rowid,");
    m_buffer.append("t1.rank# from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_OUTPUT t1,");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_LOG t2 where t1.runid# = t2.runid# and ");
    m_buffer.append("t1.output_type = 0 and t2.uname = USER ");
    if (p_run_id > 0)
      m_buffer.append("and t2.runid# = ? ");
    m_buffer.append("order by t2.runid#,t1.rank#");
    String m_outputsql = m_buffer.toString();

    // Process
    m_last_id = 0;
    // label_field is the label column, drawn as a bold colored header. value_field is the plain
    // value column. m_fields[1] is value_field.
    label_field.setHeader(true);
    label_field.setBold(true);
    label_field.setUnderline(false);
    label_field.setBgColor("");
    label_field.setStyleClass("");
    label_field.setColor(m_color2);
    label_field.setHelp(false);
    label_field.setHelpKey(m_help_section);
    label_field.setHelpClass("form_header");
    // The value field is switched to plain data mode here by hand, since this section does not
    // call clearHeaderAttributes.
    value_field.setHeader(false);
    value_field.setBold(false);
    value_field.setUnderline(false);
    value_field.setBgColor("");
    value_field.setStyleClass("");
    value_field.setColor("");
    value_field.setHelp(false);
    OraclePreparedStatement m_out_stmt = (OraclePreparedStatement)
      m_connect.prepareStatement(m_outputsql);
    if (p_run_id > 0)
      m_out_stmt.setInt(1,p_run_id);
    OracleResultSet m_outcurs = (OracleResultSet) m_out_stmt.executeQuery();
    while (m_outcurs.next())
    {
      // Spacing 
      m_writer.blankLine(); 

      // Header
      m_num++;

      // See if Log ID has Changed
      m_log_id = m_outcurs.getInt(1);
      // m_last_id starts at 0, so the first row always writes a run block. After that, a block
      // starts whenever the run ID changes, which the ORDER BY on run ID limits to once per run.
      if (m_last_id != m_log_id)
      {
        // Build Heading
        field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_58"));
        m_writer.writeStyle(style);
        m_writer.blankLine(); 

        // Filter SQL
        m_filter_id = m_outcurs.getInt(11);
        m_collection_id = 0;
        // Only a positive filter ID triggers the lookup. With no filter or no match,
        // m_collection_id stays 0 and the collection row shows QSMA-TEXT_60.
        if (m_filter_id > 0)
        {
          m_filter_stmt = (OraclePreparedStatement) m_connect.prepareStatement(m_filter_sql);
          m_filter_stmt.setInt(1,m_log_id);
          m_filter_stmt.setInt(2,m_filter_id);
          m_filter_curs = (OracleResultSet) m_filter_stmt.executeQuery();
          if (m_filter_curs.next())
          {
            // Build
            m_collection_id = m_filter_curs.getInt(1);
          }
          m_filter_curs.close();
          m_filter_stmt.close();
        }

        // Get Log ID
        label_field.setPrefix("");
        m_object = m_outcurs.getString(1);
        m_object = m_object == null ? "" : m_object;
        if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0)
        {
          m_buffer.setLength(0);
          m_buffer.append("LOG_");
          m_buffer.append(QsmaString.formatNumber("0000000",m_log_id));
          m_link = formatSubFilename(ADVISOR_REPORT_ACTIVITY);
          m_object = m_writer.formatHyperLinkReference(m_link,
                     m_buffer.toString(),m_object);
        }
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_21"));
        value_field.setValue(m_object);
        m_writer.writeStyle(m_data);

        // Filter ID
        label_field.setPrefix(m_writer.space(5));
        // The run ID row has no prefix; from here on the label is indented by five spaces, and
        // that prefix stays set for the recommendation rows that follow. The filter and collection
        // IDs link to their own LOG_ anchors in the activity file, since both are run IDs in the
        // log.
        if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0 && m_filter_id > 0)
        {
          m_buffer.setLength(0);
          m_buffer.append("LOG_");
          m_buffer.append(QsmaString.formatNumber("0000000",m_filter_id));
          m_link = formatSubFilename(ADVISOR_REPORT_ACTIVITY);
          value_field.setValue(m_writer.formatHyperLinkReference(m_link,
                           m_buffer.toString(),String.valueOf(m_filter_id)));
        }
        else
          value_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_60"));
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_08"));
        m_writer.writeStyle(m_data);

        // Filter Log ID
        if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0 && m_collection_id > 0)
        {
          m_buffer.setLength(0);
          m_buffer.append("LOG_");
          m_buffer.append(QsmaString.formatNumber("0000000",m_collection_id));
          m_link = formatSubFilename(ADVISOR_REPORT_ACTIVITY);
          value_field.setValue(m_writer.formatHyperLinkReference(m_link,
                           m_buffer.toString(),String.valueOf(m_collection_id)));
        }
        else
          value_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_60"));
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_19"));
        m_writer.writeStyle(m_data);

        // Get Status
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_24"));
        // Column 16 is the status name decoded in the query, with UNKNOWN for any code not listed.
        m_object = m_outcurs.getString(16);
        m_object = m_object == null ? "" : m_object;
        value_field.setValue(m_object);
        m_writer.writeStyle(m_data);

        // Start Date
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_22"));
        value_field.setValue(
          formatDate(m_outcurs.getDate(12),m_outcurs.getTime(12)));
        m_writer.writeStyle(m_data);

        // Finish Date
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_23"));
        value_field.setValue(
          formatDate(m_outcurs.getDate(13),m_outcurs.getTime(13)));
        m_writer.writeStyle(m_data);

        // Log Message
        m_object = m_outcurs.getString(15);
        m_object = m_object == null ? "" : m_object;
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_25"));
        value_field.setValue(m_object);
        m_writer.writeStyle(m_data);

        // Spacing 
        m_writer.blankLine(); 

        // Build Heading
        m_last_id = m_log_id;
        // After the run details, the second banner, QSMA-TEXT_59, introduces the run's
        // recommendation rows.
        field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_59"));
        m_writer.writeStyle(style);
        m_writer.blankLine(); 
      }

      // Get Rank ID
      m_rank_id = m_outcurs.getInt(18);
      label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_52")); 
      value_field.setValue(m_rank_id);
      m_writer.writeStyle(m_data);

      // Get Table 
      m_buffer.setLength(0);
      // The table shows owner.name only when the owner is non-null; a null owner leaves it empty
      // even if a name exists.
      m_object = m_outcurs.getString(2);
      if (m_object != null)
      {
        m_buffer.append(m_object);
        m_buffer.append(".");
        m_object = m_outcurs.getString(3);
        m_object = m_object == null ? "" : m_object;
        m_buffer.append(m_object);
        m_table = m_buffer.toString();
      }
      else
        m_table = "";

      // Get Action
      m_object = m_outcurs.getString(4);
      m_object = m_object == null ? "" : m_object;
      label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_38"));
      value_field.setValue(m_object);
      m_writer.writeStyle(m_data);
      // The action is kept for the CREATE test below; a null action is empty and skips the fact
      // and level rows.
      m_action = m_object;

      // Table
      label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_37"));
      value_field.setValue(m_table);
      m_writer.writeStyle(m_data);

      // Storage
      m_buffer.setLength(0);
      m_buffer.append(QsmaString.formatNumber("###,###,###,##0",
                      m_outcurs.getLong(5)));
      m_buffer.append(" ");
      m_buffer.append(QsmaMessage.loadMessage("QSMA-TEXT_57"));
      label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_39"));
      value_field.setValue(m_buffer.toString());
      m_writer.writeStyle(m_data);

      // Performance Gain
      m_buffer.setLength(0);
      label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_40"));
      m_buffer.append(QsmaString.formatNumber(m_numfmt,
                      m_outcurs.getDouble(6)));
      m_buffer.append("%");
      value_field.setValue(m_buffer.toString());
      m_writer.writeStyle(m_data);

      // Benefit-to-Cost
      label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_41"));
      value_field.setValue(
        QsmaString.formatNumber(m_numfmt,m_outcurs.getDouble(7)));
      m_writer.writeStyle(m_data);

      // Fact Tables
      m_object = m_outcurs.getString(9);
      m_object = m_object == null ? "" : m_object;
      // Fact tables and grouping levels are only shown for CREATE rows; the query maps blank or
      // null values to a single space.
      if (m_action.equals("CREATE"))
      {
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_48"));
        value_field.setValue(m_object);
        m_writer.writeStyle(m_data);

        // Level
        m_object = m_outcurs.getString(10);
        m_object = m_object == null ? "" : m_object;
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_49"));
        value_field.setValue(m_object);
        m_writer.writeStyle(m_data);
      }

      // Query 
      m_object = ""; 
      if (m_outcurs.getInt(8) > 0)
      {
        // The query is read only when querylen is positive. A text that fails to pretty-print is
        // shown raw.
        m_object = QsmaUtil.readLong(m_query_long,m_outcurs.getROWID(17));
      }
      if (m_object.length() > 0)
      {
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_20"));
        try
        {
          // prettyPrint with 0 and 100 parses the text itself before printing it.
          value_field.setValue(m_sql.prettyPrint(m_object,0,100));
        }
        catch (QsmaException e)
        {
          // Show Unformatted Text
          value_field.setValue(QsmaReportWriter.translateControls(m_object));
        }
        m_writer.writeStyle(m_data);
      }
      
      // Journal Messages
      m_journal_stmt = (OraclePreparedStatement) m_connect.prepareStatement(m_journal_sql);
      m_journal_stmt.setInt(1,m_log_id);
      m_journal_stmt.setInt(2,m_rank_id);
      m_journal_curs = (OracleResultSet) m_journal_stmt.executeQuery();
      m_buffer.setLength(0);
      while (m_journal_curs.next())
      {
        // Entries with textlen 0 or less are skipped, and the rest are joined with two spaces, so
        // A and B give 'A  B'. The row is only written when something was collected.
        if (m_journal_curs.getInt(1) > 0)
        {
          if (m_buffer.length() > 0)
            m_buffer.append("  ");
          m_object = m_journal_curs.getString(2);
          m_object = m_object == null ? "" : m_object;
          m_buffer.append(m_object);
        }
      }
      if (m_buffer.length() > 0)
      {
        label_field.setValue(QsmaMessage.loadMessage("QSMA-TEXT_33"));
        value_field.setValue(m_buffer.toString());
        m_writer.writeStyle(m_data);
      }
      m_journal_curs.close();
      m_journal_stmt.close();
    }
    m_outcurs.close();
    m_out_stmt.close();

    // Cleanup
    QsmaUtil.closeLong(m_query_long);
    if (m_num == 0)
      writeMessage("QSMA-TEXT_42");
  }

  /** 
   * Evaluation Section
   * @param p_run_id Summary Advisor Recommendation ID
   * @param p_sections Report Sections
   * @exception Exception All Exceptions
   */
  private void evaluationSection(int p_run_id, int p_sections)
    throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Lists the evaluation rows (output_type 1) of the current user's runs, one per summary in run
    // and rank order: run ID, owner.name, rank, storage, frequency, cumulative benefit and
    // benefit-to-cost ratio. A blank row separates runs, and the run ID links to the activity file
    // when that section is written.
    PreparedStatement m_stmt;
    ResultSet m_curs;
    int m_num;
    StringBuffer m_buffer = new StringBuffer(500);
    int m_last_id = -1;
    String m_name, m_object, m_link;

    // Create Section
    setSubtitle();

    // Begin Section
    m_writer.newPage();
    m_help_section = "evaluations";

    // WIP Message
    QsmaUtil.wipMessage("QSMA-1111");

    // Help : Section
    m_writer.startHelpFunction("evaluations");
    writeMessage("QSMA-TITLE_12",true);
    writeHelpTitle("evaluations","QSMA-TITLE_11",1);
    writeHelpText("QSMA-HELP_42",8);
    writeHelpTitle("evaluations","QSMA-TEXT_21",2);
    writeHelpText("QSMA-HELP_36");
    writeHelpTitle("evaluations","QSMA-TEXT_37",2);
    writeHelpText("QSMA-HELP_44");
    writeHelpTitle("evaluations","QSMA-TEXT_52",2);
    writeHelpText("QSMA-HELP_45");
    writeHelpTitle("evaluations","QSMA-TEXT_39",2);
    writeHelpText("QSMA-HELP_46");
    writeHelpTitle("evaluations","QSMA-TEXT_04",2);
    writeHelpText("QSMA-HELP_47");
    writeHelpTitle("evaluations","QSMA-TEXT_53",2);
    writeHelpText("QSMA-HELP_48");
    writeHelpTitle("evaluations","QSMA-TEXT_41",2);
    writeHelpText("QSMA-HELP_49");
    m_writer.endHelpFunction();

    // Start Section
    writeSection("QSMA-TITLE_11",0,"QSMA-HELP_42",
      formatSubFilename(ADVISOR_REPORT_EVALUATIONS));

    // Init
    resetData("QSMA-HELP_42");
    // Columns by index: 0 run ID, 1 summary, 2 rank, 3 storage, 4 frequency, 5 cumulative benefit,
    // 6 ratio.
    newField("QSMA-TEXT_21",0);
    newField("QSMA-TEXT_37",0); 
    newField("QSMA-TEXT_52",0); 
    newField("QSMA-TEXT_39",0); 
    newField("QSMA-TEXT_04",0);  
    newField("QSMA-TEXT_53",0); 
    newField("QSMA-TEXT_41",0); 

    // Last Column Style
    m_fields[6].setStyleClass("class4");

    // Build SQL
    m_buffer.setLength(0);
    // Columns: 1 run ID, 2 owner, 3 name, 4 rank, 5 frequency, 6 storage, 7 cumulative benefit, 8
    // ratio.
    m_buffer.append("SELECT t1.runid#,summary_owner,summary_name,");
    m_buffer.append("rank#,frequency,storage_in_bytes,");
    m_buffer.append("cumulative_benefit,benefit_to_cost_ratio from ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_OUTPUT t1,");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("MVIEW$_ADV_LOG t2 where t1.runid# = t2.runid# and ");
    m_buffer.append("user = t2.uname and t1.output_type = 1 ");
    if (p_run_id > 0)
      m_buffer.append("and t2.runid# = ? ");
    m_buffer.append("order by t1.runid#,rank#");
    m_stmt = m_connect.prepareStatement(m_buffer.toString());

    // Process
    if (p_run_id > 0)
      m_stmt.setInt(1,p_run_id);
    m_num = 0;  
    m_curs = m_stmt.executeQuery();
    while (m_curs.next())
    {
      // The first row writes the heading and right-aligns every column except the summary name.
      // Later rows add a blank row whenever the run ID changes, so m_last_id starting at -1 never
      // adds one before the first row.
      if (m_num == 0)
      {
        // Spacing 
        m_writer.blankLine(); 

        // Heading
        m_writer.writeStyle(m_data);
        clearHeaderAttributes();
        m_fields[0].setDataJustification(QsmaReportField.RIGHT);
        m_fields[2].setDataJustification(QsmaReportField.RIGHT);
        m_fields[3].setDataJustification(QsmaReportField.RIGHT);
        m_fields[4].setDataJustification(QsmaReportField.RIGHT);
        m_fields[5].setDataJustification(QsmaReportField.RIGHT);
        m_fields[6].setDataJustification(QsmaReportField.RIGHT);
        m_num++;
      }
      else
      {
        if (m_last_id != m_curs.getInt(1))
        {
          // Additional Spacing
          m_writer.blankRow(m_data);
        }
      }

      // Get Log ID 
      m_last_id = m_curs.getInt(1);
      m_name = m_curs.getString(1);
      m_name = m_name == null ? "" : m_name;
      if ((p_sections & ADVISOR_REPORT_ACTIVITY) > 0)
      {
        m_buffer.setLength(0);
        m_buffer.append("LOG_");
        m_buffer.append(QsmaString.formatNumber("0000000",m_last_id));
        m_link = formatSubFilename(ADVISOR_REPORT_ACTIVITY);
        m_name = m_writer.formatHyperLinkReference(m_link,m_buffer.toString(),
                 m_name);
      }

      // Fields 
      m_fields[0].setValue(m_name);
      m_buffer.setLength(0);
      m_name = m_curs.getString(2);
      m_name = m_name == null ? "" : m_name;
      m_buffer.append(m_name);
      m_buffer.append(".");
      m_name = m_curs.getString(3);
      m_name = m_name == null ? "" : m_name;
      m_buffer.append(m_name);
      m_object = m_buffer.toString();
      m_fields[1].setValue(m_object);
      // Storage (column 6) goes to index 3 and frequency (column 5) to index 4, matching the
      // header order QSMA-TEXT_39 then QSMA-TEXT_04. Rank, storage and frequency use whole
      // numbers, and benefit and ratio use m_numfmt.
      m_object = QsmaString.formatNumber("###,###,###,##0",
                 m_curs.getLong(4));
      m_fields[2].setValue(m_object);
      m_object = QsmaString.formatNumber("###,###,###,##0",
                 m_curs.getLong(6));
      m_fields[3].setValue(m_object);
      m_object = QsmaString.formatNumber("###,###,###,##0",
                 m_curs.getLong(5));
      m_fields[4].setValue(m_object);
      m_object = QsmaString.formatNumber(m_numfmt,m_curs.getDouble(7));
      m_fields[5].setValue(m_object);
      m_object = QsmaString.formatNumber(m_numfmt,m_curs.getDouble(8));
      m_fields[6].setValue(m_object);

      // Write Record 
      m_writer.writeStyle(m_data);
    }
    m_curs.close();
    m_stmt.close();
    if (m_num == 0)
      writeMessage("QSMA-TEXT_42");
  }

  /**
   * Format Date
   * @param p_date Date
   * @param p_time Time
   * @return String
   */
  private String formatDate(Date p_date, Time p_time)
  {
    // In testing mode every date is masked, so report output does not depend on run times.
    return formatDate(p_date,p_time,m_testing);
  }

  /**
   * Format Date
   * @param p_date Date
   * @param p_time Time
   * @param p_mask Masking Flag (True = Mask Date)
   * @return String
   */
  private String formatDate(Date p_date, Time p_time, 
                            boolean p_mask)
  {
    // Merges the day, month and year of p_date into the time of day of p_time and formats the
    // result with m_date_format. Either argument being null gives an empty string. With p_mask
    // set, the fixed XX text is returned whatever the values are.
    String m_return;

    // Change Date
    if (p_date != null && p_time != null)
    {
      if (p_mask)
        return "XX/XX/XXXX XX:XX";
      else
      {
       // getDate and getTime on the same column each carry one part of the value; copying the date
       // fields onto the time calendar keeps the hour and minute from p_time and the day from
       // p_date.
       m_calendar_1.setTime(p_date);
       m_calendar_2.setTime(p_time);
       m_calendar_2.set(GregorianCalendar.DATE,
                        m_calendar_1.get(GregorianCalendar.DATE));
       m_calendar_2.set(GregorianCalendar.MONTH,
                        m_calendar_1.get(GregorianCalendar.MONTH));
       m_calendar_2.set(GregorianCalendar.YEAR,
                        m_calendar_1.get(GregorianCalendar.YEAR));
       m_return = m_date_format.format(m_calendar_2.getTime());
      }
    }
    else
      m_return = "";

    // Finished
    return m_return;
  }

  /**
   * Build a Section Filename
   * @param p_section Section Type
   * @return String
   */
  private String formatSubFilename(int p_section)
  {
    // Builds a sub-file name from m_names[1], a section suffix and m_names[2]. If m_names[1] were
    // report and m_names[2] were .html, the activity section would be report_log.html, or
    // reporta.html in testing mode. An unknown section value gets no suffix and so gives the same
    // name the home link targets.
    StringBuffer m_buffer = new StringBuffer(100);
    String m_name;

    // Base
    m_buffer.append(m_names[1]);

    // Make Suffix
    switch (p_section)
    {
      case ADVISOR_REPORT_ACTIVITY :
        m_name = m_testing ? "a" : "_log";
        break;
      case ADVISOR_REPORT_JOURNAL :
        m_name = m_testing ? "b" : "_jou";
        break;
      case ADVISOR_REPORT_FILTER :
        m_name = m_testing ? "c" : "_fil";
        break;
      case ADVISOR_REPORT_WORKLOAD :
        m_name = m_testing ? "d" : "_wrk";
        break;
      case ADVISOR_REPORT_WORKLOAD_SQL :
        m_name = m_testing ? "e" : "_sql";
        break;
      case ADVISOR_REPORT_RECOMMENDATIONS :
        m_name = m_testing ? "f" : "_rec";
        break;
      case ADVISOR_REPORT_EVALUATIONS :
        m_name = m_testing ? "g" : "_usa";
        break;
      case ADVISOR_REPORT_SQL_ANALYZER :
        m_name = m_testing ? "h" : "_ana";
        break;
      default : 
        m_name = "";
        break;
    }

    // Create and Return Result
    m_buffer.append(m_name);
    m_buffer.append(m_names[2]);
    return m_buffer.toString();
  }

  /**
   * Set Subtitle (Next Page)
   * @exception Exception All Errors
   */
  private void setSubtitle() throws Exception
  {
    // Called once per section before newPage. It advances m_section_count and sets the subtitle
    // from QSMA-TEXT_56 with the count and the total, for example arguments 2 and 3 on the second
    // of three sections.
    QsmaMessage m_msg = new QsmaMessage("QSMA-TEXT_56");

    // Setup
    m_section_count++;

    // Build Subtitle
    m_msg.setHeader(false);
    m_msg.addArg(m_section_count);
    m_msg.addArg(m_total_sections);
    m_writer.setSubtitle(m_msg.getMessage());
  }

  /**
   * Build Full File Specification from filename
   * @param p_filename Filename
   * @return String
   */
  String buildSpec(String p_filename)
  {
    // Prefixes the name with the working directory and the file separator. Both report methods
    // pass the result to QsmaFileManager.buildSpec together with the target directory.
    StringBuffer m_buffer = new StringBuffer(100);

    // Create Full Specification
    m_buffer.append(System.getProperty("user.dir"));
    if (m_buffer.length() > 0)
      m_buffer.append(System.getProperty("file.separator"));
    m_buffer.append(p_filename);

    // Return Result
    return m_buffer.toString();
  }

  /**
   * Lowercase Text when Requested
   * @param p_string Text
   * @param p_lower Lowercase Flag
   * @return String
   */
  private String change(String p_string, boolean p_lower)
  {
    // Only lowercases; false leaves the text unchanged rather than upper-casing it.
    if (p_lower)
      p_string = p_string.toLowerCase();

    return p_string;
  }

  /**
   * Validate Current Owner Access to Recommendation
   * @param p_runid Recommandation ID
   * @exception QsmaException Bad Access
   */
  private static void validateId(int p_runid) throws Exception
  {
    // Setup
    Connection m_connect = QsmaDatabase.getRepository();
    // Reads the run's owner and the session USER in one query. No row throws QSM-00600 with the
    // ID, and an owner that differs from USER by exact string comparison throws QSM-00590 naming
    // the owner. The statement and cursor are closed before either throw and before a normal
    // return.
    StringBuffer m_buffer = new StringBuffer(150);
    String m_owner, m_cowner;

    // Get Owners
    m_buffer.append("SELECT uname,USER FROM ");
    m_buffer.append(QsmaDatabase.getSchemaSpecification());
    m_buffer.append("mview$_adv_log where runid# = ?");
    OraclePreparedStatement m_stmt = (OraclePreparedStatement)
        m_connect.prepareStatement(m_buffer.toString()); 
    m_stmt.setInt(1, p_runid); 

    // Get Base Owner and Current User
    OracleResultSet m_curs = (OracleResultSet) m_stmt.executeQuery(); 
    if (!m_curs.next()) 
    { 
      // Unknown Recommendation ID
      m_curs.close();
      m_stmt.close();
      QsmaMessage m_err = new QsmaMessage("QSM-00600");
      m_err.addArg(p_runid); 
      throw new QsmaException(m_err); 
    } 
 
    // Get Owner Names
    m_owner = m_curs.getString(1); 
    m_cowner = m_curs.getString(2); 
    m_curs.close(); 
    m_stmt.close(); 
     
    // Check
    if (!m_cowner.equals(m_owner)) 
    { 
      // Not Allowed to Reuse Recommendation 
      QsmaMessage m_err = new QsmaMessage("QSM-00590");
      m_err.addArg(m_owner); 
      throw new QsmaException(m_err); 
    } 
  } 

  /**
   * Format SQL Statement
   * @param p_text SQL Text to Format
   * @return String
   */
  private static String breakLines(String p_text)
  {
    // Copies the text and inserts a line separator after a space or tab once at least 80
    // characters have been counted since the last break, but only outside quotes. Spaces and tabs
    // outside quotes are not counted, newline and carriage return reset the count, and quote
    // characters toggle the quoted state. A long unquoted select list therefore breaks at the
    // first space after 80 counted characters, and a literal containing spaces is never split.
    char[] m_char = p_text.toCharArray();
    char m_quote_char = ' ';
    int m_length = p_text.length();
    int m_len = 0; 
    boolean m_quote = false; 
    StringBuffer m_res = new StringBuffer(m_length+100); 
    // Inserted breaks use the system line separator, or \n when the property is unset.
    String m_line = System.getProperty("line.separator","\n");

    // Format Text
    for (int i=0;i < m_length;i++) 
    { 
      switch (m_char[i]) 
      { 
        case ' ' : 
        case '\t' : 
          m_res.append(m_char[i]); 
          if (m_quote) 
            m_len++; 
          else if (m_len >= 80) 
          { 
            m_res.append(m_line); 
            m_len = 0; 
          } 
          break; 
        case '\n' : 
        case '\r' : 
          m_res.append(m_char[i]); 
          m_len = 0; 
          break; 
        case '"' : 
        case '\'' : 
          m_res.append(m_char[i]); 
          m_len++; 
          if (m_quote) 
          { 
            // End of Quoted Section or Escape 
            if (m_char[i] == m_quote_char) 
            {
              // Inside a quoted run, a doubled closing quote character is an escape. Both
              // characters are copied and the second is skipped, so the run stays open. A quote of
              // the other kind, such as ' inside "...", does not end the run because it differs
              // from m_quote_char.
              if (m_length > i+1 && m_char[i+1] == m_char[i])
              {
                // Escape
                m_res.append(m_char[i]);
                i++;
              }
              else
                m_quote = false; 
            }
          } 
          else 
          {
            // An opening quote records which character must close the run.
            m_quote = true; 
            m_quote_char = m_char[i]; 
            break; 
          } 
          break; 
        default : 
          m_res.append(m_char[i]); 
          m_len++;
      } 
    } 

    // Finished
    return m_res.toString();
  }

  /**
   * Test Driver for the Detailed Report
   * @param p_args Arguments
   */
  public static void main(String[] p_args)
  {
    // OS Version
    String m_os_version = System.getProperty("os.version");

    // Setup
    try
    {
      // Test driver: registers the JDBC driver, opens a connection (both branches use the same
      // settings), loads QsmaProperties.properties, prepares the advisor on that connection and
      // writes the full report for all runs by passing run ID 0. Any exception is reported by
      // printing only its message.
      Connection m_ora;

      // Setup DataBase
      QsmaDataReports m_reports = new QsmaDataReports();
      DriverManager.registerDriver(new OracleDriver());
      if (m_os_version.compareTo("5.0") == 0)
        m_ora = DriverManager.getConnection("jdbc:oracle:thin:@db.example:1521:orcl", "<username>", "<password>");
      else
        m_ora = DriverManager.getConnection("jdbc:oracle:thin:@db.example:1521:orcl", "<username>", "<password>");
      QsmaProperties.registerProperties("QsmaProperties.properties");
  
      // Setup Parameter
      QsmaDataManager.setupSummaryAdvisor(m_ora);

      // Run Method
      m_reports.detailReport("k:/oracle/qsma\\test.htm",
                             0,
                             QsmaDataReports.ADVISOR_REPORT_ALL);
    }
    catch (Exception e)
    {
      // Display Message
      System.out.println(e.getMessage());
    }
  }

}
