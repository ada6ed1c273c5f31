package oracle.qsma;

import java.text.StringCharacterIterator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Writes formatted HTML to a report file
 */
public class QsmaReportWriter
{
  static final int    MAX_LEVELS = 20;
  public static final int    BOLD = 0x01;
  public static final int   BLINK = 0x02;
  public static final int     BIG = 0x04;
  public static final int   SMALL = 0x08;
  public static final int  ITALIC = 0x10;
  public static final int SUBSCRIPT = 0x20;
  public static final int   SUPERSCRIPT = 0x40;
  public static final int   TT = 0x80;
  public static final int UNDERLINE = 0x100;
  public static final int STRIKE = 0x200;

  boolean m_title_wip;
  boolean m_writebuffer = false;
  String  m_filename;
  String  m_subfilename = "";
  String  m_name;
  QsmaFileManager  m_file_id;
  QsmaFileManager  m_main_id;
  int     m_width;
  int     m_line_space;
  int     m_current_line;
  int     m_current_page;
  Hashtable m_styles;
  Vector   m_contents_list;
  boolean   m_contents_wip;
  int       m_level;
  /**
   * Header counters, one per level, MAX_LEVELS entries.
   */
  int[]     m_level_cnts;
  boolean   m_open;
  boolean   m_header_flag;
  boolean   m_toc;
  boolean   m_append_report;
  /**
   * Style whose table is currently open, or null when none is.
   */
  QsmaReportStyle  m_last_style;
  String           m_bg_color, m_bg_url, m_doc_title;
  Vector    m_help_functions;
  Vector    m_html_styles;
  boolean   m_script_in_progress;
  Stack     m_file_stack;

  private final static boolean m_debug = false;

  /**
   * Constructor for a report object
   */
  public QsmaReportWriter()
  {
    m_filename     = "";
    m_name         = "";
    m_width        = 100;
    m_level        = 0;
    m_current_page = 0;
    m_current_line = 0;
    m_line_space   = 0;
    m_styles       = new Hashtable();
    m_contents_list = new Vector();
    m_open = false;
    m_contents_wip = false;
    m_header_flag = false;
    m_script_in_progress=false;
    m_append_report=false;
    m_toc = false;
    m_last_style = null;
    m_level_cnts = new int[MAX_LEVELS];
    m_bg_url=null;
    m_bg_color=null;
    m_doc_title="";
    m_file_stack = new Stack();
    m_html_styles = new Vector();
    m_help_functions = new Vector();
    for (int i=0;i<MAX_LEVELS;++i)
    {
      m_level_cnts[i]=0;
    }
    m_main_id = m_file_id = new QsmaFileManager();
  }

  /**
   * Sets the document title
   * @param dt                Document title
   */
  public void   setDocumentTitle( String dt )
  {
    m_doc_title = dt;
  }
  /**
   * Returns the document title
   * @returns                                 Document title
   */
  public String  getDocumentTitle()
  {
    return(m_doc_title);
  }

  /**
   * Sets spacing between lines
   * @param v                 Number of additional lines between records
   */
  public void   setLineSpacing( int v )
  {
    m_line_space = v;
  }
  /**
   * Returns line spacing value
   * @returns                                 Additional lines between records
   */
  public int  getLineSpacing()
  {
    return(m_line_space);
  }
  /**
   * Adds an entry to the HTML style block
   * @param v                 String to be added to ending <style> block
   */
  public void   addHtmlStyle( String v )
  {
    // Takes effect only for style sheets written afterwards, at open, openSubFile or
    // startHelpFunction.
    m_html_styles.addElement(v);
  }
  /**
   * Sets background color
   * @param v                 Color of background
   */
  public void   setBackgroundColor( String v )
  {
    m_bg_color = v;
  }
  /**
   * Returns background color
   * @returns                                 Color of background
   */
  public String  getBackgroundColor()
  {
    return(m_bg_color);
  }
  /**
   * Sets background by specifying an image URL
   * @param v                 Location of image used
   */
  public void   setBackgroundURL( String v )
  {
    m_bg_url = v;
  }
  /**
   * Returns background URL
   * @returns                                 Location of image used
   */
  public String  getBackgroundURL()
  {
    return(m_bg_url);
  }
  /**
   * Sets the number of pixels across the page
   * @param v         Number of pixels across the page
   */
  public void   setWidth( int v )
  {
    m_width = v;
  }
  /**
   * Returns the width of the page
   * @returns                 Number of pixels across the page
   */
  public int  getWidth()
  {
    return(m_width);
  }
  /**
   * Will write a table of contents if property is <code>true</code>
   * @param v         Signals that TOC generation should occur
   */
  public void   setTableOfContents( boolean v )
  {
    m_toc = v;
  }
  /**
   * Returns the TOC property
   * @returns                 If <code>true</code> will generate a TOC
   */
  public boolean  getTableOfContents()
  {
    return(m_toc);
  }
  /**
   * Will write a table of contents if property is <code>true</code>
   * @param v         Signals that TOC generation should occur
   */
  public void   setTableOfContentsHelp( boolean v )
  {
    // Sets the same flag as setTableOfContents.
    m_toc = v;
  }
  /**
   * Returns the TOC property
   * @returns                 If <code>true</code> will generate a TOC
   */
  public boolean  getTableOfContentsHelp()
  {
    return(m_toc);
  }
  /**
   * Sets append to report
   * @param v                 When <code>true</code> will append to last report generated
   */
  public void   setAppendReport( boolean v )
  {
    m_append_report = v;
  }
  /**
   * Returns append to report property
   * @returns                         When <code>true</code> will append to
   *                                                  last report generated
   */
  public boolean  getAppendReport()
  {
    return(m_append_report);
  }
  /**
   * Sets the report's filename
   * @param v                 Name of report file
   */
  public void   setFilename( String v )
  {
    m_filename = v;
  }
  /**
   * Returns the report's filename
   * @returns                 Name of report file
   */
  public String  getFilename()
  {
    return(m_filename);
  }
  /**
   *Format the literal, "&nbsp;"
   * @param nb        occurrences to repeat
   */
  public String space(int nb)
  {
    return( QsmaString.repeat( "&nbsp;", nb ) );
  }
  /**
   * Builds HTML formatting around a text value,
   * according to the attribute parameter. Use the class
   * constants or may logically OR them.
   * @param s         Text to be formatted
   * @param attrib    Text Attributes to be used
   * @returns                 String with formatting characters
   */
  public static String formatTextAttributes(String s, int attrib)
  {
    StringBuffer sb = new StringBuffer();
    // Flags combine by OR; BOLD|ITALIC is 0x11.
    QsmaReportField.constructPreTextAttributes(sb,attrib);
    sb.append(s);
    QsmaReportField.constructPostTextAttributes(sb,attrib);
    return sb.toString();
  }
  /**
   * Builds HTML Font tag with the specified text body
   * @param s         Text to be formatted
   * @param typeface  Type Face to be used
   * @param color     Hex string color code
   * @param fsize     Type Size to be used
   * @returns                 String with formatting characters
   */
  public String formatFontAttributes(String s, String typeface,
                                     String color,int fsize)
  {
    StringBuffer sb = new StringBuffer();
    constructTextFont(sb,s,typeface,color,fsize);
    return sb.toString();
  }
  static void constructTextFont(StringBuffer sb, String s,
                                String typeface, String color,
                                int fsize)
  {
    sb.append("<font face=\"");
    sb.append(typeface);
    sb.append("\" color=\"");
    sb.append(color);
    sb.append("\" size=");
    sb.append(fsize);
    sb.append(">");
    sb.append(s);
    sb.append("</font>");
  }
  /**
   * Builds HTML Anchor tag with the specified text body
   * @param fname     Name of referenced file
   * @param refname   Name of reference
   * @param s         Text to be formatted
   * @param style     CSS style code to be applied
   * @returns                 String with formatting characters
   */
  public String formatHyperLinkReference(String fname, String refname, String s, String style)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<a");
    // An empty style omits the class attribute; style must not be null.
    if (style.length()>0)
    {
      sb.append(" class=\"");
      sb.append(style);
      sb.append("\"");
    }
    sb.append(" href=\"");
    sb.append(fname);
    sb.append("#");
    sb.append(refname);
    sb.append("\">");
    sb.append(s);
    sb.append("</a>");
    return sb.toString();
  }
  /**
   * Builds HTML Anchor tag with the specified text body
   * @param fname     Name of referenced file
   * @param refname   Name of reference
   * @param s         Text to be formatted
   * @returns                 String with formatting characters
   */
  public String formatHyperLinkReference(String fname, String refname, String s)
  {
    return formatHyperLinkReference(fname, refname, s, "");
  }
  /**
   * Builds HTML Anchor Name tag with the specified text body
   * @param name      Name of reference
   * @param s         Text to be formatted
   * @returns                 String with formatting characters
   */
  public String formatHyperLinkName(String name, String s)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<a name=\"");
    sb.append(name);
    sb.append("\">");
    sb.append(s);
    sb.append("</a>");
    return sb.toString();
  }
  /**
   * Sets whether report is written as it is generated,
   * or after it is complete.
   * @param v         If <code>true</code> str will be stored in a buffer and
   *                                  written to disk when {@link #close close} is called;
   *                                  otherwise str will be written to disk immediately
   */
  public void setWriteBuffer(boolean v)
  {
    // Style 1 is used for buffered output and 2 for direct output, applied to the current file
    // manager. In buffered mode openSubFile and closeSubFile do nothing.
    if (v==true)
    {
      m_file_id.setStyle(QsmaFileManager.BUFFER);
    }
    else
    {
      m_file_id.setStyle(QsmaFileManager.FILE);
    }
    m_writebuffer = v;
  }
  /**
   * Returns whether report is to be buffered or written immediately.
   */
  public boolean getWriteBuffer()
  {
    return(m_writebuffer);
  }
  /**
   * Returns buffered contents of report.
   */
  public String getReportBuffer()
  {
    return m_file_id.getBuffer();
  }

  /** Indicates whether a report is currently open */
  public boolean isOpen()
  {
    return( m_open );
  }
  /** Opens the report for writing */
  public void open()
          throws Exception
  {
    m_current_page = 0;
    if (m_writebuffer)
    {
      m_current_line=1;
    }
    else
    {
      m_current_line=1;
      // Build the full file specification, defaulting to report.html
      m_filename = QsmaFileManager.buildSpec(m_filename, "report.html");
      String [] specs = QsmaFileManager.parseSpec(m_filename);
      m_name = specs[1] + specs[2];
    }
    // Append mode comes from setAppendReport and must be set before this call.
    m_file_id.openForWrite(m_filename, m_append_report);
    m_open = true;
    // The head and style sheet are written here, so the title, background and added HTML styles
    // must be set before open.
    writeHtmlHeader();
  }
  /**
   * Runs at close, after all report content, using the contents gathered by recordHeader. The
   * three reusable fields are refilled for each entry.
   */
  private void writeToc()
          throws Exception
  {
    QsmaReportContents contents;
    int i;
    StringBuffer tl = new StringBuffer();
    StringBuffer chap = new StringBuffer();
    QsmaProperties.getString("qsma.report.color1","FFFFDE");
    String color2 = QsmaProperties.getString("qsma.report.color2","#336699");
    String background = QsmaProperties.getString("qsma.report.background",
                                                 "#DADADA");
    // While set, newPage skips the default column header, and headers written here are not added
    // to the contents list.
    m_contents_wip = true;
    QsmaReportStyle title_style = new QsmaReportStyle("Table of contents", QsmaReportStyle.DATA);
    title_style.setWidth(0);
    title_style.setStyleClass("none");
    QsmaReportStyle desc_style = new QsmaReportStyle("Table of contents", QsmaReportStyle.DATA);
    desc_style.setWidth(0);
    desc_style.setStyleClass("none");

    // Build the table of contents field definitions

    QsmaReportField fld = new QsmaReportString("01");
    fld.setLine(-1);
    fld.setWidth(80);
    fld.setDataJustification(QsmaReportField.LEFT);
    fld.setFontSize("+2");
    fld.setBgColor("");
    fld.setStyleAttributes("");
    fld.setStyleClass("none");
    fld.setColor(color2);
    fld.setBold(true);
    title_style.addField(fld);
    QsmaReportField nfld = new QsmaReportString("02");
    nfld.setLine(-1);
    nfld.setWidth(1);
    nfld.setFontSize("+2");
    nfld.setDataJustification(QsmaReportField.LEFT);
    nfld.setBgColor("");
    nfld.setStyleAttributes("");
    nfld.setColor(color2);
    nfld.setBold(true);
    nfld.setStyleClass("none");
    title_style.addField(nfld);
    QsmaReportField dfld = new QsmaReportString("02");
    dfld.setWidth(80);
    dfld.setDataJustification(QsmaReportField.LEFT);
    dfld.setFontSize("");
    dfld.setBgColor(background);
    dfld.setStyleAttributes("");
    dfld.setColor("");
    dfld.setBold(false);
    dfld.setLine(-1);
    dfld.setStyleClass("none");
    desc_style.addField(dfld);

    m_current_page = 0;
    m_current_line = 1;
    // setSubtitle needs a style named "Header", which standardHeader adds.
    setSubtitle(QsmaMessage.loadMessage("QSMA-TOC"));
    newPage();
    blankLine();

    for(i=0; i<m_contents_list.size(); i++)
    {
      contents = (QsmaReportContents)m_contents_list.elementAt(i);
      // The indent grows by two per level from 4: level 0 sits at 4 and level 2 at 8.
      int sp=4+(contents.level*2);

      fld.setPosition(sp);
      String s,t = contents.chapter;
      if (t.length()>0)
      {
        chap.setLength(0);
        chap.append(t);
        chap.append("  ");
        chap.append(contents.title);
        s = chap.toString();
      }
      else
      {
        s = contents.title;
      }
      tl.setLength(0);
      // The link targets the entry's file with an empty fragment.
      tl.append("<a class=\"form_header\" href=\"");
      tl.append(contents.filename);
      tl.append("#");
      tl.append("\">");
      tl.append(s);
      tl.append("</a>");
      s = tl.toString();
      fld.setValue(s);
      // flush closes the previous table, so each entry's title row opens a table of its own.
      flush();
      // Top-level entries are separated by a blank line.
      if (contents.level==0) blankLine();
      writeHTMLBase(title_style);
      s = contents.description;
      // The description is a message key loaded through QsmaMessage. An empty description adds no
      // row.
      if (s.length() > 0)
      {
        dfld.setPosition(sp);
        dfld.setValue(
                QsmaMessage.loadMessage( s));
        writeHTMLBase(desc_style);
      }
    }
    flush();
    writeBuffer("<br>",true);
    writeBuffer("<br>",true);
  }

  /**
   * Close the report
   */
  public void close()
          throws Exception
  {
    // Calling close on a report that is not open does nothing.
    if (!m_open) return;
    // Any open help script is ended first, so the closing tags go to the file and not into the
    // script.
    try
    {
      endHelpFunction();
      // The table of contents is placed at the end of the document, after the report body.
      if (m_toc) writeToc();
      writeBuffer( "</body>", true );
      writeBuffer( "</html>", true );
    }
    finally
    {
      m_file_id.close();
      // Clearing the contents lets a reopened report build a fresh table of contents.
      m_contents_list.removeAllElements();
      m_contents_wip = false;
      m_open = false;
    }
  }

  /**
   * Append the file to the report
   * @param filename  Name of file to append
   */
  public void appendFile(String filename) throws Exception
  {
    String line;
    QsmaFileManager file = new QsmaFileManager();

    // copy the file contents to this file

    if (!m_open)
    {
      QsmaFileManager.copyFile(getFilename(),
                               filename, true);
    }
    else
    {
      file.openForRead(filename);
      while ((line = file.read())!=null)
      {
        // While open, each line of the file is written followed by a br.
        write(0, line, true);
      }
      file.close();
    }
  }

  /**
   * Find report style.
   * @param style  Name of report style to find
   * @param dothrow Indicate whether exception is thrown
                  when style is not found
   */
  public QsmaReportStyle findStyle(String style,
                                   boolean dothrow)
          throws Exception
  {
    QsmaMessage msg;

    if (m_styles.containsKey(style))
    {
      return (QsmaReportStyle)m_styles.get(style);
    }
    else
    {
      if (dothrow)
      {
        msg = new QsmaMessage("QSM-00591");
        msg.addArg(style);
        throw new QsmaException(msg);
      }
      else
      {
        return null;
      }
    }
  }

  /**
   * Add report style.
   * @param style  Report style to be added
   */
  public void addStyle(QsmaReportStyle style)
          throws Exception
  {
    // Only one style each of the page header, default column header and running header types may
    // exist. A second one throws QSM-00591, the same message findStyle uses for a missing name.
    // Otherwise a style with an existing name replaces the stored one.
    switch( style.getType() )
    {
      case QsmaReportStyle.PAGE_HEADER :
      case QsmaReportStyle.DEFAULT_COLUMN_HEADER :
      case QsmaReportStyle.RUNNING_HEADER :
        Enumeration en = m_styles.elements();
        while ( en.hasMoreElements() )
        {
          if (((QsmaReportStyle)en.nextElement()).
                  getType() == style.getType())
          {
            // Cannot have more than one of these
            QsmaMessage msg = new
                    QsmaMessage("QSM-00591");
            msg.addArg(style.getName());
            throw new QsmaException(msg);
          }
        }
        break;
    }

    m_styles.put(style.getName(), style);
  }

  /**
   * Remove report style.
   * @param style  Name of report style to be removed
   */
  public void removeStyle( String style )
  {
    if (m_styles.containsKey(style))
    {
      m_styles.remove(style);
    }
  }

  /**
   * Remove report style.
   * @param style  Report style to be removed
   */
  public void removeStyle( QsmaReportStyle style )
  {
    removeStyle(style.getName());
  }

  /**
   * Build Standard Header
   * @param title     Title
   * @param product   Product name
   * @param subtitle  Subtitle
   * @param left1     Left column line 1
   * @param left2     Left column line 2
   * @param right1    Right column line 1
   * @param right2    Right column line 2
   */
  public void standardHeader( String title, String product, String subtitle,
                              String left1, String left2, String right1, String right2)
          throws Exception
  {
    QsmaProperties.getString("qsma.report.color1","fffde");
    QsmaProperties.getString("qsma.report.color2","#336699");
    QsmaProperties.getString("qsma.report.color3","#ffcc66");
    QsmaProperties.getString("qsma.report.color4","white");
    int pos=1;

    // Create the header page design

    int columnHeaderLine=1;

    // Type 1 makes this the page header newPage writes, and a second call throws from addStyle.
    // The style is stored by reference, so fields added after addStyle still appear.
    QsmaReportStyle header_style = new QsmaReportStyle("Header", QsmaReportStyle.PAGE_HEADER);
    addStyle(header_style);
    header_style.setMultiRow(true);
    header_style.setWidth(getWidth());
    header_style.setBgColor("");
    header_style.setStyleClass("dark");
    header_style.setStyleBorder(true);
    // Title and date sit on line 1, product on line 2, subtitle on line 3, and the left and right
    // text on line 4.
    QsmaReportField fld = new QsmaReportString("1");
    fld.setLine(columnHeaderLine + 1);
    fld.setPosition(pos);
    fld.setWidth(32);
    fld.setColumnJustification(QsmaReportField.CENTER);
    fld.setDataJustification(QsmaReportField.CENTER);
    fld.setFontSize(6);
    fld.setBold(true);
    fld.setSubscript(false);
    fld.setValue(product);
    fld.setStyleClass("class3");
    header_style.addField(fld);
    fld = new QsmaReportString("2");
    header_style.addField(fld);
    fld.setValue(title);
    fld.setLine(columnHeaderLine);
    fld.setPosition(pos);
    fld.setWidth(50);
    fld.setColumnJustification(QsmaReportField.LEFT);
    fld.setBgColor("");
    fld.setStyleAttributes("");
    fld.setColor("");
    fld = new QsmaReportDate("3");
    header_style.addField(fld);
    fld.setLine(columnHeaderLine);
    fld.setWidth(50);
    fld.setColumnJustification(QsmaReportField.RIGHT);
    fld.setDataJustification(QsmaReportField.RIGHT);
    fld.setBgColor("");
    fld.setStyleAttributes("");
    fld.setColor("");
    // Field "4" is the one setSubtitle and clearSubtitle change.
    fld = new QsmaReportString("4");
    fld.setValue(subtitle);
    fld.setFontSize(3);
    fld.setLine(columnHeaderLine + 2);
    fld.setPosition(pos);
    fld.setWidth(32);
    fld.setColumnJustification(QsmaReportField.CENTER);
    fld.setDataJustification(QsmaReportField.CENTER);
    fld.setBgColor("");
    fld.setStyleAttributes("");
    fld.setColor("");
    header_style.addField(fld);
    fld = new QsmaReportString("5");
    fld.setLine(columnHeaderLine + 3);
    fld.setPosition(pos);
    fld.setWidth(50);
    fld.setDataJustification(QsmaReportField.LEFT);
    fld.setValue(left1 + " " + left2);
    fld.setBgColor("");
    fld.setStyleAttributes("");
    fld.setColor("");
    header_style.addField(fld);
    fld = new QsmaReportString("6");
    fld.setWidth(50);
    fld.setLine(columnHeaderLine + 3);
    fld.setPosition(pos + 1);
    fld.setDataJustification(QsmaReportField.RIGHT);
    fld.setValue(right1 + " " + right2);
    fld.setBgColor("");
    fld.setStyleAttributes("");
    fld.setColor("");
    header_style.addField(fld);
  }

  /**
   * Print current line
   */
  public void flush()
          throws Exception
  {
    // Closes the table writeHTMLBase leaves open. Every raw write calls this first, so plain text
    // never lands inside a table.
    if (m_last_style!=null)
    {
      writeBuffer( m_last_style.closeTable(),true );
      m_last_style=null;
    }
  }

  /**
   * Print banner to html file
   * @param name      text of the banner
   */
  public void printBanner(String name)
          throws Exception
  {
    blankLine();
    writeBuffer( "<table border bordercolor=\"blue\" "+
                 "width=100%><tr><td>",true);
    writeBuffer( "<table width=100%>", true);
    writeBuffer( "<tr align=\"left\">", true );
    writeBuffer( "<td width=3% align=left ", false );
    writeBuffer( "size=2></td>", true );
    // print the banner text
    writeBuffer( "<td align=left>", false );
    writeBuffer( "<font face=\"Arial\" ",false);
    writeBuffer( " size=2> " + name + " </font> </td>", true );
    writeBuffer( "</tr></table>", true );

    writeBuffer( "</td></tr></table>",true);
    blankLine();
  }

  /**
   * Print a horizontal rule
   * @param pos       starting position (0 means centered)
   * @param len       length
   * @param depth     line thickness
   */
  public void printRule(int pos, int len, int depth)
          throws Exception
  {
    float pcnt;
    int lwidth,rwidth,lcnt;
    // A position of 0 or less centers the rule: with m_width 100 and len 40, pos becomes 30.
    if (pos<=0) pos = (int)((m_width / 2.0f) - len / 2.0f);
    StringBuffer sb = new StringBuffer();
    flush();
    writeBuffer( "<table border width=100%><tr>",true );
    lwidth=0;
    // The left spacer cell is written only when the rule starts after column 1. Pos 30 on a
    // 100-wide page gives 30%.
    if (pos > 1)
    {
      pcnt = (((float)pos/(float)m_width) * 100.0f);
      if (pcnt < 1.0f) pcnt=1.0f;
      sb.append("<td width=");
      sb.append(lwidth = (int)pcnt);
      sb.append("%>");
      writeBuffer( sb.toString(),true );
    }
    if (depth<=0) depth = 1;
    // Rule width is len as a percentage of page width, at least 1, so len 40 gives 40.
    pcnt = (((float)len/(float)m_width) * 100.0f);
    if (pcnt < 1.0f) pcnt=1.0f;
    lcnt = (int)pcnt;
    sb.setLength(0);
    sb.append("<td width=");
    sb.append(lcnt);
    sb.append("%>");
    sb.append("<hr size=");
    sb.append(depth);
    sb.append(">");
    sb.append("</td>");
    writeBuffer( sb.toString(),true );
    rwidth = lcnt+lwidth;
    // The rest up to 100 percent is an empty cell: 30 + 40 leaves 30.
    if (rwidth < 100)
    {
      lcnt = 100 - rwidth;
      sb.setLength(0);
      sb.append("<td width=");
      sb.append(lcnt);
      sb.append("%></td>");
      writeBuffer( sb.toString(),true );
    }
    writeBuffer( "</tr></table>",true );
  }


  /**
   * Write a value to the report
   * @param str  Any data type
   */
  public void print(String str) throws Exception
  {
    write(0, str, false);
  }

  public void print(boolean b) throws Exception
  {
    write(0, String.valueOf(b), false);
  }

  public void print(char c) throws Exception
  {
    write(0, String.valueOf(c), false);
  }

  public void print(char[] c) throws Exception
  {
    write(0, String.valueOf(c), false);
  }

  public void print(double d) throws Exception
  {
    write(0, String.valueOf(d), false);
  }

  public void print(float f) throws Exception
  {
    write(0, String.valueOf(f), false);
  }

  public void print(int i) throws Exception
  {
    write(0, String.valueOf(i), false);
  }

  public void print(long l) throws Exception
  {
    write(0, String.valueOf(l), false);
  }

  public void print(Object obj) throws Exception
  {
    // obj must not be null.
    write(0, obj.toString(), false);
  }

  /**
   * Write terminator to report
   */

  public void println( ) throws Exception
  {
     blankLine();
  }

  /**
   * Write a value to the report
   * @param str  Any data type
   */
  public void println(String str) throws Exception
  {
    write(0, str, true);
  }

  public void println(boolean b) throws Exception
  {
    write(0, String.valueOf(b), true);
  }

  public void println(char c) throws Exception
  {
    write(0, String.valueOf(c), true);
  }

  public void println(char[] c) throws Exception
  {
    write(0, String.valueOf(c), true);
  }

  public void println(double d) throws Exception
  {
    write(0, String.valueOf(d), true);
  }

  public void println(float f) throws Exception
  {
    write(0, String.valueOf(f), true);
  }

  public void println(int i) throws Exception
  {
    write(0, String.valueOf(i), true);
  }

  public void println(long l) throws Exception
  {
    write(0, String.valueOf(l), true);
  }

  public void println(Object obj) throws Exception
  {
    write(0, obj.toString(), true);
  }

  /**
   * Move to the beginning of the next page
   */
  public void newPage()
          throws Exception
  {
    // The line count restarts at 1, so relative field lines restart at the top of the page.
    flush();
    m_current_page++;
    m_current_line=1;
    boolean found=false;
    Enumeration en = m_styles.elements();
    // Writes the type 1 page header; addStyle allows only one.
    while( en.hasMoreElements() && !found)
    {
      QsmaReportStyle style=(QsmaReportStyle)en.nextElement();
      if (style.getType() == QsmaReportStyle.PAGE_HEADER)
      {
        found = true;
        writeHTMLBase(style);
      }
    }
    if (!m_contents_wip)
    {
      en = m_styles.elements();
      found = false;
      while ( en.hasMoreElements() && !found )
      {
        QsmaReportStyle style=(QsmaReportStyle)en.nextElement();
        if (style.isDefaultColumnHeader())
        {
          found = true;
          blankLine();
          writeHTMLBase(style);
        }
      }
    }
  }
  public void blankLine()
          throws Exception
  {
    flush();
    writeBuffer("<br>",true);
    m_current_line+=1;
  }

  /**
   * Start new paragraph
   */
  public void paragraph()
          throws Exception
  {
    flush();
    writeBuffer("<p>",true);
    m_current_line+=1;
  }
  public void blankRow(QsmaReportStyle style)
          throws Exception
  {
    // The field values of the style are cleared before writing and stay cleared afterwards.
    for(Enumeration en = style.getFields();en.hasMoreElements();)
    {
      ((QsmaReportField)en.nextElement()).setValue("");
    }
    writeHTMLBase(style);
  }

  /**
   * Write to the report
   * @param indent  nbr spaces to indent
   * @param str   Content to write
   * @param new_line  signals new line
   */
  public void write(int indent, String str, boolean new_line)
          throws Exception
  {
    flush();
    // The indent is written as non-breaking spaces.
    if (indent > 0) writeBuffer(QsmaString.repeat("&nbsp;", indent), false);
    writeBuffer(str, false);
    if (new_line)
    {
      // A new line ends with a br and counts as one line.
      writeBuffer("<br>", true);
      m_current_line += 1;
    }
  }

  /**
   * Write to third party manual formatting code
   * @param str   Content to write
   */
  public void write(String str)
          throws Exception
  {
    flush();
    writeBuffer(str, false);
  }

  public void writeStyle(String sname)
          throws Exception
  {
    writeHTMLBase(findStyle(sname, true));
  }
  public void writeStyle(QsmaReportStyle style)
          throws Exception
  {
    writeHTMLBase(style);
  }

  /**
   * Write a string of repeating characters to the report file
   * @param str     Character string to be repeated
   * @param cnt     Nbr times to repeat str
   * @param new_line        Signals new line
   */
  public void repeat(String str, int cnt, boolean new_line)
          throws Exception
  {
    write(QsmaString.fill(str,cnt));
    if (new_line) blankLine();
  }

  /**
   * Reset header number
   * @param level     Header level to reset
   */
  public void resetLevel( int level )
  {
    // Levels outside 0 to MAX_LEVELS-1 are ignored.
    if (level < 0 || level >= MAX_LEVELS) return;
    m_level_cnts[level]=0;
  }

  /**
   * Sets subtitle in Header
   * @param subtitle                  Subtitle
   */
  public void setSubtitle(String subtitle)
          throws Exception
  {
    setValue("Header", "4", subtitle);
  }
  /**
   * Clears subtitle in Header
   */
  public void clearSubtitle()
          throws Exception
  {
    setValue("Header", "4", "");
  }
  /**
   * Sets value for a given field of a given style
   * @param  style                    Style's name
   * @param  fnam                     Field's name
   * @param  value                    Integer value
   */
  public void setValue(String style, String fnam, int value)
          throws Exception
  {
    QsmaReportField f;

    // The style must exist: findStyle returns null for a missing name and the chained call then
    // throws. A missing field is ignored.
    f = findStyle(style,false).findField(fnam,false);
    if (f!=null) f.setValue(value);
  }
  /**
   * Sets value for a given field of a given style
   * @param  style                    Style's name
   * @param  fnam                     Field's name
   * @param  value                    Float value
   */
  public void setValue(String style, String fnam, float value)
          throws Exception
  {
    QsmaReportField f;

    f = findStyle(style,false).findField(fnam,false);
    if (f!=null) f.setValue(value);
  }
  /**
   * Sets value for a given field of a given style
   * @param  style                    Style's name
   * @param  fnam                     Field's name
   * @param  value                    String value
   */
  public void setValue(String style, String fnam, String value)
          throws Exception
  {
    QsmaReportField f;

    f = findStyle(style,false).findField(fnam,false);
    if (f!=null) f.setValue(value);
  }
  /**
   * Sets value for a given field of a given style
   * @param  style                    Style's name
   * @param  fnam                     Field's name
   * @param  value                    Date value
   */
  public void setValue(String style, String fnam, Date value)
          throws Exception
  {
    QsmaReportField f;

    f = findStyle(style,false).findField(fnam,false);
    if (f!=null) f.setValue(value);
  }
  /**
   * Sets position for a given field of a given style
   * @param  style                    Style's name
   * @param  fnam                     Field's name
   * @param  value                    Position
   */
  public void setPosition(String style, String fnam, int value)
          throws Exception
  {
    QsmaReportField f;

    f = findStyle(style,false).findField(fnam,false);
    if (f!=null)
    {
      f.setPosition(value);
      // Clearing the validated flag makes writeHTMLBase run validate again with the new value.
      f.setValidated(false);
    }
  }
  /**
   * Sets width for a given field of a given style
   * @param  style                    Style's name
   * @param  fnam                     Field's name
   * @param  value                    Width
   */
  public void setWidth(String style, String fnam, int value)
          throws Exception
  {
    QsmaReportField f;

    f = findStyle(style,false).findField(fnam,false);
    if (f!=null)
    {
      f.setWidth(value);
      f.setValidated(false);
    }
  }
  /**
   * Sets line for a given field of a given style
   * @param  style                    Style's name
   * @param  fnam                     Field's name
   * @param  value                    Line
   */
  public void setLine(String style, String fnam, int value)
          throws Exception
  {
    QsmaReportField f;

    f = findStyle(style,false).findField(fnam,false);
    if (f!=null)
    {
      f.setLine(value);
      f.setValidated(false);
    }
  }

  /**
   * Sets level number for a given field of a given style
   * @param  style                    Style's name
   * @param  fnam                     Field's name
   * @param  value                    Level
   */
  public void setLevel(String style, String fnam, int value)
          throws Exception
  {
    QsmaReportField f;

    f = findStyle(style,false).findField(fnam,false);
    if (f!=null)
    {
      f.setValue(value);
    }
  }

  /**
   * Advances the per-level header counters and builds the dotted number. It then records a
   * contents entry unless the table of contents itself is being written.
   */
  private void recordHeader(QsmaReportHeader f)
  {
    String cnt,number;
    StringBuffer lev = new StringBuffer();
    int i,level;

    number="";
    level = f.getLevel();
    // Going deeper than the current level starts that level at 1, and m_level rises by one only.
    // The level must be below MAX_LEVELS to index the counters.
    if (level > m_level)
    {
      m_level_cnts[level] = 1;
      m_level++;
    }
    else
    {
      // Counters of deeper levels are not cleared when a shallower level is counted; resetLevel
      // does that.
      m_level_cnts[level] += 1;
    }

    if (f.getHeaderNumbers())
    {
      // Joins the counters from level 0 up to this level with dots, so counts 2 and 3 at level 1
      // give "2.3". The formatted level carries two trailing spaces, while the contents entry gets
      // the number without them.
      for(i=0;i<=level;++i)
      {
        if ( i > 0 )
        {
          lev.append(".");
        }
        lev.append(QsmaString.formatNumber("0",m_level_cnts[i]));
      }
      number = lev.toString();
      lev.append("  ");
    }
    // Without header numbers, both the formatted level and the contents chapter are empty.
    f.setFormattedLevel(lev.toString());
    if (!m_contents_wip) contentsEntry(level,number,f.getStringData(),
                                       f.getDescription(),f.getFilename());
  }

  private void writeHTMLBase(QsmaReportStyle style)
          throws Exception
  {
    style.getType();
    int i,p,lim,l,line,col,maxlev,lev,cl;
    float swidthf;
    QsmaReportField field;
    float pnt;
    Enumeration en;
    StringBuffer sb = new StringBuffer();
    QsmaReportPage page = new QsmaReportPage(MAX_LEVELS);
    Vector v;
    boolean isheader=false;
    String cs;

    m_header_flag = false;

    lim=-1;

    en=style.getFields();
    while(en.hasMoreElements())
    {
      field = (QsmaReportField)en.nextElement();

      if (field.getSilent()) continue;
      if (!field.getValidated()) validate(field);
      line = field.getLine();
      pnt = field.getWidth();
      // A negative line is relative to the current line. -1 is the current line and -n is n-1
      // lines below it, so with m_current_line 5 a line of -3 lands on 7. validate turns line 0
      // into -1, so fields without a line follow the output.
      if (line<0) line = (m_current_line +
                          Math.abs(line))-1;
      // Fields whose absolute line is already behind the current line are left out of this write;
      // output never moves back up.
      if (line<m_current_line) continue;
      // lim ends as the last line any field uses. Rows from the current line up to it are all
      // emitted.
      if (line > lim) lim = line;

      switch (field.getType())
      {
        case QsmaReportField.PAGENUMBER:
          field.getStringData(m_current_page,
                              m_contents_wip);
          break;
        case QsmaReportField.HEADER:
          recordHeader((QsmaReportHeader)field);
          m_header_flag = true;
          break;
      }
      if (field.getWidth()==0)
      {
        swidthf = 0.0f;
      }
      else
      {
        // Field width becomes a percentage of the page width, at least 1 when nonzero. With
        // m_width 100 a 32-wide field gives 32. With m_width 200 a 1-wide field computes 0.5 and
        // is raised to 1. A zero width stays 0.
        swidthf = ((pnt/(float)m_width) * 100.0f);
        if (swidthf < 1.0f) swidthf=1.0f;
      }
      field.setComputedPosition(field.getPosition());
      field.setComputedWidth((int)swidthf);
      page.addField(line,field);
    }

    // Write the output
    if (m_last_style != style)
    {
      // Consecutive calls with the same style append rows to the one open table. A different style
      // first closes the previous table. isheader is set only when a table is opened here, so rows
      // added to an already open table are written as td cells.
      if (m_last_style!=null) writeBuffer( m_last_style. closeTable(), true );
      isheader = style.getHeaders();
      writeBuffer( style.openTable(false), true );
    }
    // A multi-row style puts all its rows inside one cell of an outer table, each line as its own
    // nested table opened and closed per row.
    if (style.getMultiRow()) writeBuffer("<tr><td class=default_class>",true);

    // The row counter runs apart from m_current_line, which only advances
    // for written rows and line spacing
    for(cl=m_current_line;cl <= lim;cl+=1)
    {
      if (style.getMultiRow())
        writeBuffer( style.openTable(true), true );
      writeBuffer("<tr>",true);
      v = page.readFields(cl);
      // A line with no fields still produces a row holding a br, which keeps the vertical spacing.
      if (v==null)
      {
        writeBuffer("<br>",true);
        writeBuffer("</tr>",true);
        if (style.getMultiRow()) writeBuffer( style.closeTable(), true );
        continue;
      }
      p = v.size();
      maxlev = style.getMaxLevels();
      lev = style.getLevel();

      for(i=0;i<p;++i)
      {
        field = (QsmaReportField)v.elementAt(i);
        if (field.getNull())
        {
          if (isheader)
          {
            writeBuffer("<th></th>",true);
          }
          else
          {
            writeBuffer("<td></td>",true);
          }
          continue;
        }
        if (style.getHierarchical() && i < maxlev)
        {
          // Hierarchical styles precede the first field with lev empty cells, and the second field
          // spans the remaining maxlev columns. With maxlev 3 and lev 1, one empty cell comes
          // first and the second field spans 3 columns.
          switch (i)
          {
            case 0 :
              for(col=i;col<lev;++col)
              {
                if (isheader)
                {
                  writeBuffer("<th></th>",true);
                }
                else
                {
                  writeBuffer("<td></td>",true);
                }
              }
              break;
            case 1 :
              field.setColumnSpan((maxlev-lev)+1);
              break;
          }
        }
        // create indent tabs
        if (i == 0 && (swidthf =
                field.getComputedPosition())>1 &&
                (field.getColumnJustification() == 0))
        {
          // Only the first field of a row gets this leading spacer cell, and only with default
          // column justification and a computed position above 1. swidthf now holds that position,
          // not a width.
          cs = field.getStyleClass();
          sb.setLength(0);
          if (!style.getColumnBorder() &&
                  !style.getStyleBorder())
          {
            if (isheader)
            {
              sb.append("<th");
            }
            else
            {
              if (cs.length()>0)
              {
                sb.append("<td class=\"");
                sb.append(cs);
                sb.append("\"");
              }
              else
              {
                sb.append("<td");
              }
            }
            // Without borders the width attribute is the position itself, printed as a float, and
            // the cell holds position-1 non-breaking spaces. Position 4 gives width=4.0% and three
            // &nbsp;.
            sb.append(" width=");
            sb.append(swidthf);
            sb.append("%>");
            for(;swidthf>1.0f;--swidthf)
            {
              sb.append("&nbsp;");
            }
            if (isheader)
            {
              sb.append("</th>");
            }
            else
            {
              sb.append("</td>");
            }
          }
          else
          {
            // With borders the spacer width is the position as a percentage of the page width, at
            // least 1. Position 4 on a 100-wide page gives 4.0.
            pnt = (swidthf/(float)m_width) * 100.0f;
            if (pnt < 1.0f) pnt=1.0f;
            if (isheader)
            {
              sb.append("<th width=");
              sb.append(pnt);
              sb.append("%> </th>");
            }
            else
            {
              sb.append("<td");
              if (cs.length()>0)
              {
                sb.append(" class=\"");
                sb.append(cs);
                sb.append("\"");
              }
              sb.append(" width=");
              sb.append(pnt);
              sb.append("%> </td>");
            }
          }
          writeBuffer(sb.toString(),true);
        }
        field.setHeader(isheader);
        writeBuffer(field.formatHTML(true),true);
      }

      writeBuffer("</tr>",true);
      if (style.getMultiRow()) writeBuffer( style.closeTable(), true );
      m_header_flag = false;
      // m_current_line advances once per emitted row, so the next call's relative lines start
      // below this block.
      m_current_line+=1;
      // Extra spacing rows follow only data styles, and each one counts as a line.
      if (style.isData() && m_line_space > 0)
      {
        for(l=1;l<=m_line_space;++l)
        {
          writeBuffer("<br>",true);
          m_current_line+=1;
        }
      }
    }
    if (style.getMultiRow()) writeBuffer("</td></tr></table>",true);
    // Multi-row styles close their own outer table above, so nothing is left open. Other styles
    // leave their table open for the next call or for flush to close.
    m_last_style = (style.getMultiRow()) ? null : style;
  }
  void contentsEntry(int level, String chapter, String title,
                     String description, String filename)
  {
    QsmaReportContents entry = new QsmaReportContents();

    m_contents_list.addElement(entry);
    entry.level = level;
    entry.chapter = chapter;
    entry.title = title;
    entry.page = m_current_page;
    entry.description = description;
    entry.filename = filename;
    // A header written before the first page is listed as page 1.
    if (entry.page==0) entry.page=1;
  }
  /**
   * Performs the close method if it was not done explicitly.
   */
  public void finalizer()
  {
    try
    {
      // Exceptions from close are discarded.
      close();
    }
    catch (Exception e) { }
  }
  /**
   * Normalizes a field's position, width and line against the page width. The per-field setters of
   * this class clear the validated flag so this runs again on the next write.
   */
  private void validate(QsmaReportField field)
  {
    int line,width,pos;

    line = field.getLine();
    width = field.getWidth();
    switch (field.getColumnJustification())
    {
      case QsmaReportField.LEFT :
        // Left justification starts at position 0.
        pos = 0;
        break;
      case QsmaReportField.CENTER :
        // Centered: with m_width 100 and width 32, pos is 50-16 = 34.
        pos = (m_width/2)-(width/2);
        break;
      case QsmaReportField.RIGHT :
        // Right: with m_width 100 and width 50, pos is 51, so the field ends exactly at column
        // 100.
        pos = (m_width-width)+1;
        break;
      default :
        pos = field.getPosition();
        // An explicit position is capped at the page width.
        if(pos > m_width) pos = m_width;
        break;
    }
    // Width is cut so the field ends at column m_width. Pos 90 and width 20 on a 100-wide page
    // leave width 11.
    if ((pos+width-1) > m_width) width = (m_width-pos)+1;
    if (line==0) line = -1;
    field.setPosition(pos);
    field.setLine(line);
    field.setWidth(width);
    field.setValidated(true);
  }

  public static void main(String[] args)
  {
  }
  /**
   * Writes a given string to the current report file, or into the
   * open script function if one is in progress.
   * @param s         Text to be written
   * @param flg       Whether to write a newline when done
   */
  private void writeBuffer(String s, boolean flg)
          throws Exception
  {
    // While a help script is open, all output becomes doc.writeln calls inside that script.
    if (m_script_in_progress)
    {
      writeScriptFunction(s);
    }
    else
    {
      m_file_id.write(s,flg);
    }
  }

  private void writeHtmlHeader()
          throws Exception
  {
    writeBuffer( "<html>", true );
    writeBuffer( "<head>", true );
    // The title element is omitted when the title is empty.
    if (m_doc_title.length()>0)
    {
      writeBuffer( "<title>",false);
      writeBuffer( m_doc_title, false );
      writeBuffer( "</title>", true );
    }
    writeBuffer( "</head>", true );

    // Document body may specify a background color

    writeBuffer( "<body", false );
    // A background color takes precedence; the image URL is used only when no color is set.
    if (m_bg_color != null)
    {
      writeBuffer( " bgcolor=\"",false);
      writeBuffer( m_bg_color,false);
      writeBuffer( "\"",false);
    }
    else
    {
      if (m_bg_url != null)
      {
        writeBuffer( " background=\"",false);
        writeBuffer( m_bg_url,false);
        writeBuffer( "\"",false);
      }
    }
    writeBuffer( ">", true );
    writeStyleSheet();
    // Write anchor
    writeBuffer( "<a name=\"report_home\"></a>", true );
  }
  private void writeStyleSheet()
          throws Exception
  {
    String lightcolor = QsmaProperties.getString("qsma.report.color1","white");
    String darkcolor = QsmaProperties.getString("qsma.report.color2","black");
    String headercolor = QsmaProperties.getString("qsma.report.color3","#ffcc66");
    String background = QsmaProperties.getString("qsma.report.background","#DADADA");
    StringBuffer sb = new StringBuffer();

    writeBuffer("<STYLE>",true);
    // CSS Link styles
    writeBuffer("A.plain:link {}",true);
    writeBuffer("A.plain:visited {}",true);
    writeBuffer("A.plain:active {}",true);
    sb.append("A.header:link {color: ");
    sb.append(headercolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append("A.header:visited {color: ");
    sb.append(headercolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append("A.header:active {color: ");
    sb.append(headercolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append("A.form_header:link {color: ");
    sb.append(darkcolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append("A.form_header:visited {color: ");
    sb.append(darkcolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append("A.form_header:active {color: ");
    sb.append(darkcolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    // CSS class styles
    sb.setLength(0);
    // The class names written here, such as dark, class3, none, default_class and form_header, are
    // the ones this class assigns to tables, cells and links.
    sb.append("TABLE {background-color: ");
    sb.append(lightcolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append("TABLE.dark {background-color: ");
    sb.append(darkcolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append("TR {background-color: ");
    sb.append(lightcolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append("TD {vertical-align:top;background-color: ");
    sb.append(lightcolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append(".class1 {background-color: ");
    sb.append(lightcolor);
    sb.append(";vertical-align:top;");
    sb.append("border-right:solid white 1px;padding-right:10px;");
    sb.append("padding-left:10px;padding-bottom:1px;}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append(".class2 {background-color: ");
    sb.append(headercolor);
    sb.append(";vertical-align:top;");
    sb.append("border-right:solid white 1px;padding-right:10px;");
    sb.append("padding-left:10px;padding-bottom:1px;}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append(".class3 {background-color: ");
    sb.append(darkcolor);
    sb.append(";vertical-align:top;");
    sb.append("border-right:solid white 1px;padding-right:10px;");
    sb.append("padding-left:10px;padding-bottom:1px;}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append(".class4 {background-color: ");
    sb.append(darkcolor);
    sb.append(";vertical-align:top;padding-right:10px;");
    sb.append("padding-left:10px;padding-bottom:1px;}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append(".default_class {vertical-align:top;background-color: ");
    sb.append(darkcolor);
    sb.append("}");
    writeBuffer(sb.toString(),true);
    sb.setLength(0);
    sb.append(".none {vertical-align:top;background-color: ");
    sb.append(background);
    sb.append("}");
    writeBuffer(sb.toString(),true);

    // Styles from addHtmlStyle follow the built-in rules, so they can override them.
    Enumeration en = m_html_styles.elements();
    while (en.hasMoreElements())
    {
      writeBuffer((String)en.nextElement(),true);
    }

    writeBuffer("</STYLE>",true);
  }
  /**
   * Ends generation of HTML for this file.
   */
  public void writeHtmlClosure()
          throws Exception
  {
    flush();
    endHelpFunction();
    writeBuffer( "</body>", true );
    writeBuffer( "</html>", true );
  }
  /**
   * Writes the start of a JavaScript help-window function to
   * the current report file. Following output goes into the
   * function until it is ended.
   * @param shortname Brief name of function
   */
  public void startHelpFunction(String shortname)
          throws Exception
  {
      // Any open script is ended first, so at most one is open at a time.
      endHelpFunction();
      m_file_id.write(" ",true);
      m_file_id.write("<script language=\"JavaScript\">",true);
      m_file_id.write("function ",false);
      m_file_id.write(shortname,false);
      m_file_id.write("_help()",true);
      m_file_id.write("  {",true);
      m_file_id.write("     var win = window.open(\"\",\"qsma_report_help\",",
              true);
      m_file_id.write("        \"menubar,alwaysRaised,scrollbars,resizable");
      m_file_id.write(",width=300,height=400\",true);",true);
      m_file_id.write("     var doc = win.document;",true);
      m_file_id.write(" ",true);
      m_script_in_progress = true;
      m_help_functions.addElement(shortname);
      // The style sheet is written after the flag is set, so it goes into the help window's
      // document.
      writeStyleSheet();
  }
  /**
   * Ends the help function script, if one is open.
   */
  public void endHelpFunction()
          throws Exception
  {
    flush();
    if (m_script_in_progress)
    {
      // The flag is still set here, so these lines go straight to the file manager; writeBuffer
      // would wrap them in doc.writeln.
      m_file_id.write("     doc.bgColor=\"");
      m_file_id.write(QsmaProperties.getString("qsma.report.color1",
              "ffffde"));
      m_file_id.write("\";",true);
      m_file_id.write("     doc.close();",true);
      m_file_id.write("     win.focus();",true);
      m_file_id.newLine();
      m_file_id.write("     return true;",true);
      m_file_id.write("  }",true);
      m_file_id.write("</script>",true);
      m_file_id.newLine();
      m_script_in_progress = false;
    }
  }
/**
   * Writes the given text as a doc.writeln call of the
   * open help function.
   */
  public void writeScriptFunction(String s)
          throws Exception
  {
      m_file_id.write("     doc.writeln('",false);
      m_file_id.write(translateControls(s).replace("\\", "\\\\").replace("'", "\\'"));
      m_file_id.write("');",true);
  }
/**
   * Prepares for a sub-report. Uses inner class MainReportState
   * to maintain the state of the main report in case multiple
   * output files are being generated.
   * @param name Name of sub-report's HTML file
   */
  public void openSubFile(String name)
          throws Exception
  {
      if (!m_writebuffer)
      {
          flush();
          // Saves line, page and file manager so closeSubFile can restore the main report. Nested
          // sub-files stack.
          MainReportState fs = new MainReportState();

          fs.m_current_line = m_current_line;
          fs.m_current_page = m_current_page;
          fs.m_file_id = m_file_id;
          m_file_stack.push(fs);
          m_current_page = 0;
          m_current_line = 1;
          // The main report filename is the default passed to buildSpec.
          m_subfilename = QsmaFileManager.buildSpec(name,m_filename);
          m_file_id = new QsmaFileManager();
          m_file_id.openForWrite(m_subfilename,false);
          writeHtmlHeader();
      }
  }
/**
   * Closes sub-report.
   */
  public void closeSubFile()
          throws Exception
  {
      if (!m_writebuffer)
      {
          // Ends the sub-file's body and any help script before switching back.
          writeHtmlClosure();
          m_file_id.close();
          // Must pair with an earlier openSubFile; Stack.pop throws EmptyStackException on an
          // empty stack.
          MainReportState fs = (MainReportState)m_file_stack.pop();
          m_current_line = fs.m_current_line;
          m_current_page = fs.m_current_page;
          m_file_id = fs.m_file_id;
      }
  }
/**
   * Translates line-terminating characters to HTML BR tags.
   * @param str Unformatted text
   */
  public static String translateControls(String str)
  {
      // Line breaks become br tags; writeScriptFunction escapes the quotes for its doc.writeln.
      StringCharacterIterator c1 = new StringCharacterIterator(str);
      StringBuffer sb = new StringBuffer();
      char c = c1.first(), lc = ' ';

      while (c != c1.DONE)
      {
          switch (c)
          {
              case '\n' :
                  // A \r\n pair yields one br, since a \n after \r is skipped. A lone \n, \r or \f
                  // yields one br each.
                  if (lc != '\r') sb.append("<br>");
                  break;
              case '\f' :
              case '\r' :
                  sb.append("<br>");
                  break;
              default :
                  sb.append(c);
                  break;
          }
          lc = c;
          c = c1.next();
      }
      return sb.toString();
  }
  /**
   * Main report state pushed by openSubFile and restored by closeSubFile.
   */
  class MainReportState
  {
      public int m_current_page,
              m_current_line = 0;
      public QsmaFileManager m_file_id = null;

      MainReportState()
      {
          m_current_page = 0;
          m_file_id = null;
      }
  };
}
