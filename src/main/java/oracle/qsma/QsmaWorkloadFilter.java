/*
 * Models one sub-filter of a workload filter and stores, reads and removes such sub-filters in the
 * repository table mview$_adv_filter. Each instance holds a type code plus either a name list
 * string, a numeric range or a date range. The setters normalise and check these values, and
 * addFilterItem validates them, replaces any stored row of the same type and inserts a new
 * numbered row. fetchAllFilters rebuilds instances from stored rows, and purgeFilter removes a
 * filter's journal, filter and log rows. parseString, toStringList and buildName convert between
 * comma separated name lists and owner/name pairs, and the value -999 marks an unset number, date
 * or a purge of every filter.
 */
package oracle.qsma;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.NUMBER;

public class QsmaWorkloadFilter
{
  /**
   * Type codes are stored in the subfiltertype column and also serve as indexes into TYPE_NAMES.
   */
  public final static int APPLICATION = 1;
  public final static int CARDINALITY = 2;
  public final static int LASTUSE = 3;
  public final static int FREQUENCY = 4;
  public final static int USER = 5;
  public final static int PRIORITY = 6;
  public final static int BASETABLE = 7;
  public final static int RESPONSETIME = 8;
  public final static int COLLECTIONID = 9;
  public final static int TRACENAME = 10;
  public final static int SCHEMA = 11;
  /**
   * OWNER shares USER's code, so both select the same filter type; setType rewrites the text OWNER
   * to USER before its lookup.
   */
  public final static int OWNER = 5; /* value is same as USER */

  /**
   * Codes 0 to 11 are accepted by setInternalType, while setType scans indexes 1 to 12 of
   * TYPE_NAMES.
   */
  private final static int FILTER_COUNT = 12;

  /**
   * Indexed by type code, with entry 0 standing for an unset type; the trailing OWNER entry is
   * never chosen by setType because OWNER is rewritten to USER first.
   */
  static final String TYPE_NAMES[] = 
  { 
      "",
      "APPLICATION",
      "CARDINALITY",
      "LASTUSE",
      "FREQUENCY",
      "USER",
      "PRIORITY",
      "BASETABLE",
      "RESPONSETIME",
      "COLLECTIONID",
      "TRACENAME",
      "SCHEMA",
      "OWNER"
  };
  
  /**
   * Run id of the whole filter, used as filterid# in the filter table and as runid# in the journal
   * and log tables; -999 makes purgeFilter remove every filter of the current database user.
   */
  private int        m_filter_id;
  /**
   * Subfilter number within the filter, assigned by addFilterItem as the highest stored number
   * plus one.
   */
  private int        m_seq_id;
  /**
   * Type code, 0 until a type is set; setString and parseString choose their parsing mode from it,
   * so it must be set before the string.
   */
  private int        m_type = 0;
  private String     m_string;
  /**
   * Numeric range bounds, where -999 means the bound is not given, as produced by
   * setNumMin(NUMBER) for a null value.
   */
  private double     m_num_min;
  private double     m_num_max;
  /**
   * Date range bounds, where null means the bound is not given.
   */
  private Date       m_date_min;
  private Date       m_date_max;
  
  public QsmaWorkloadFilter()
  {
    m_seq_id = 0;
    m_filter_id = 0;
    m_date_min = m_date_max = null;
    m_num_min = m_num_max = 0;
  }

  public int getFilterId() { return m_filter_id; }
  public void setFilterId(int val) { m_filter_id = val; }
  
  public int getSeqId() { return m_seq_id; }
  public void setSeqId(int val) { m_seq_id = val; }

  /**
   * Returns entry 0 of TYPE_NAMES while no type has been set.
   */
  public String getType() { return TYPE_NAMES[m_type]; }

  public int getInternalType() { return m_type; }
  public void setInternalType(int val) 
  { 
    // Codes outside 0 to 11 are ignored and leave the previous type in place, so an out-of-range
    // stored subfiltertype keeps the default 0.
    if (val >= 0 && val <= FILTER_COUNT - 1)
      m_type = val;
  }

  public void setType(String type) throws QsmaException
  {
    QsmaMessage msg;

    // Matching ignores case because the input is upper-cased; a null name throws here, before any
    // lookup, and an unknown name raises QSM-00583 with the upper-cased text.
    type = type.toUpperCase();
    /* Map OWNER to USER */
    if (type.equals("OWNER"))
      type = "USER";
    for(int ix = 1; ix <= FILTER_COUNT; ix++)
    {
      if (type.equals(TYPE_NAMES[ix]))
      {
        m_type = ix;
        return;
      }
    }
    msg = new QsmaMessage("QSM-00583");
    msg.addArg(type);
    throw new QsmaException(msg);
  }

  public String getString() { return m_string; }
  /**
   * Each element is a two-string array of owner and name, as parsed from the stored list with
   * quotes kept.
   */
  public Enumeration getStringItemsWithQuotes() throws Exception
  {
    return parseString(m_string, m_type).elements();
  }
  public Enumeration getStringItemsWithoutQuotes() throws Exception
  {
    Vector  items = parseString(m_string, m_type);
    String  vals[];
    int     ix;
    int     cnt = items.size();

    /* strip off any unnecessary quotes around item names */
    for(ix = 0; ix < cnt; ix++)
    {
      // The arrays come from a fresh parse, so stripping quotes in place does not alter m_string.
      vals = (String[]) items.elementAt(ix);
      vals[0] = QsmaUtil.stripQuotes(vals[0]);
      vals[1] = QsmaUtil.stripQuotes(vals[1]);
    }
    return items.elements();
  }
  public void setString(String val) throws Exception
  {
    // A null value is stored as an empty string, and surrounding blanks are removed before any
    // parsing.
    m_string = val == null ? "" : val.trim();
    if (m_string.length() > 0)
    {
      try
      {
        /* name lists are stored sorted and without duplicates */
        switch(m_type)
        {
          case USER:
          case BASETABLE:
          case TRACENAME:
          case SCHEMA:
            // Worked example, taking parsed pairs as owner/name: (b,t1), (a,), (a,t2), (b,t1)
            // become the string a,b.t1, being sorted, with the duplicate dropped and a.t2 removed
            // because owner a is listed on its own.
            m_string = toStringList(parseString(m_string, m_type));
            break;
          default:  
            break;
        }
      }
      catch(Exception  e)
      {
        // Any parse or normalisation failure is reported as QSM-00602 naming the type and the
        // trimmed input, replacing the original exception.
        QsmaMessage msg = new QsmaMessage("QSM-00602");
        msg.addArg(TYPE_NAMES[m_type]);
        msg.addArg(m_string);
        throw new QsmaException(msg);
      }
    }
    // Runs for every value, empty ones included, and needs a repository connection.
    checkStringLength();
  }
  
  public double getNumMin() { return m_num_min; }
  public void setNumMin(NUMBER val) throws Exception
  { 
    // A null NUMBER becomes the -999 unset marker that addFilterItem checks for.
    m_num_min = val == null ? -999 : val.doubleValue(); 
  }
  public void setNumMin(double val) { m_num_min = val; }
  
  public double getNumMax() { return m_num_max; }
  public void setNumMax(NUMBER val) throws Exception
  { 
    m_num_max = val == null ? -999 : val.doubleValue(); 
  }
  public void setNumMax(double val) { m_num_max = val; }
  
  public String getDateMin()
  {
    String val;
    try
    {
      // Uses the fixed dd/MM/yyyy HH:mm mask, so the result can be passed back to
      // setDateMin(String); an unset date or a formatting error gives an empty string.
      val = m_date_min == null ? "" : formatOracleDate(m_date_min);
    }
    catch(Exception e)
    {
      val = "";
    }
    return val;
  }
  
  public void setDateMin(Date val) { m_date_min = val; }
  public void setDateMin(String val) throws Exception 
  {
    // Null or empty text clears the bound; other text goes through parseDate, which also treats
    // -999 as unset.
    m_date_min = val == null || val.length() == 0 ? null : parseDate(val);
  }

  public Date getNativeDateMin() { return m_date_min; }
 
  public String getDateMax()
  {
    String val;
    
    try
    {
      val = m_date_max == null ? "" : formatOracleDate(m_date_max);
    }
    catch(Exception e)
    {
      val = "";
    }
    return val;
  }
  
  public void setDateMax(Date val) { m_date_max = val; }
  public void setDateMax(String val) throws Exception 
  {
    m_date_max = val == null || val.length() == 0 ? null : parseDate(val);
  }

  public Date getNativeDateMax() { return m_date_max; }
 
  /**
   * Either purges the single filter in m_filter_id after validating it as a filter run, or, with
   * -999, every filter of the current database user.
   */
  public void purgeFilter() throws Exception
  {
    Connection      conn;
    PreparedStatement   stmt;
    StringBuffer        sql;
    ResultSet           rs;

    /* -999 is used to indicate that all filters of the current user are
       to be purged.
    */
    if (m_filter_id == -999)
    {
      // Run ids come from log rows with run_type 7 owned by the session user; each is purged in
      // turn, and all the deletions are committed once at the end.
      conn = QsmaDatabase.getRepository();
      sql = new StringBuffer(150);
      sql.append("SELECT runid# FROM ");
      sql.append(QsmaDatabase.getSchemaSpecification());
      sql.append("mview$_adv_log where run_type = 7 and uname = USER");

      stmt = conn.prepareStatement(sql.toString());
      try
      {
        rs = stmt.executeQuery();
        while(rs.next())
        {
          /* Purge all entries for this filter id */
          purgeFilterData(rs.getInt(1));
        }
        rs.close();
        rs = null;
      }
      finally
      {
        stmt.close();
      }
      stmt = null;
      conn.commit();
    }
    else
    {
      /* Get run id if not passed */
      QsmaUtil.setRunId(m_filter_id);
      /* Make sure this is valid */
      QsmaUtil.validateId(m_filter_id, QsmaUtil.RUNTYPE_FILTER);
      /* Purge the results */
      purgeFilterData(m_filter_id);
    }
   }

  /**
   * Deletes journal entries first, then sub-filter rows, then the log row that registers the
   * filter run.
   */
  private void purgeFilterData(int filter_id) throws Exception
  {
    QsmaDatabase.deleteData("mview$_adv_journal", "runid#", filter_id);
    QsmaDatabase.deleteData("mview$_adv_filter", "filterid#", filter_id);
    QsmaDatabase.deleteData("mview$_adv_log", "runid#", filter_id);
  }

  /**
   * Validates this sub-filter, marks the filter run as started, replaces any stored row of the
   * same type, inserts the new row with the next subfilter number and then marks the run
   * completed. Throws QSM-00550 for a missing value, QSM-00598 for a reversed range, and QSM-00604
   * when BASETABLE and SCHEMA filters would both exist.
   */
  public void addFilterItem() throws Exception
  {
    Connection            conn = QsmaDatabase.getRepository();
    PreparedStatement     stmt;
    ResultSet             rs;
    StringBuffer          sql = new StringBuffer(300);
    StringBuffer          sql2 = new StringBuffer(150);
    boolean               show_errmsg = false;
    String                msg = "QSM-00550";
    // Must stay in step with the DD/MM/YYYY HH24:MI mask used by to_date in the insert.
    SimpleDateFormat      df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    QsmaMessage           m;

    /* Set the run id base entry that will be used for the basetable
       journal entries
    */
    QsmaUtil.setRunId(m_filter_id);
    QsmaUtil.validateId(m_filter_id, QsmaUtil.RUNTYPE_FILTER);
    QsmaUtil.setStarted(m_filter_id, 0, QsmaUtil.RUNTYPE_FILTER, 0);
    QsmaUtil.setStatusMessage(m_filter_id, 
              QsmaMessage.loadMessage("QSMA-1104"));

    /* Minimum validation checks */
    switch(m_type)
    {
      // Name-type filters need a non-empty string other than the -999 marker.
      case APPLICATION:
      case TRACENAME:
        if (m_string.length() == 0 || m_string.equals("-999"))
          show_errmsg = true;
        break;
      case USER:
        if (m_string.length() == 0 || m_string.equals("-999"))
          show_errmsg = true;
        break;

      // Table and schema lists are also checked against the data dictionary: each owner must be a
      // user, and each named table must exist for that owner.
      case BASETABLE:
      case SCHEMA:
        if (m_string.length() == 0 || m_string.equals("-999"))
          show_errmsg = true;
        else
          validateObjectNames(m_type, parseString(m_string, m_type));
        break;
      case CARDINALITY:
      case FREQUENCY:
      case PRIORITY:
      case COLLECTIONID:
        // At least one bound is needed; when both are given, min must not exceed max, so 10 to 5
        // gives QSM-00598 while 5 to -999 is an open-ended range that passes.
        if (m_num_min == -999 && m_num_max == -999)
          show_errmsg = true;
        if (!show_errmsg && m_num_min != -999 && m_num_max != -999 &&
            m_num_min > m_num_max)
        {
          msg = "QSM-00598";
          show_errmsg = true;
        }
        break;
      case RESPONSETIME:
        if (m_num_min == -999 && m_num_max == -999)
          show_errmsg = true;
        if (!show_errmsg && m_num_min != -999 && m_num_max != -999 &&
            m_num_min > m_num_max)
        {
          msg = "QSM-00598";
          show_errmsg = true;
        }
        break;
      case LASTUSE:
        // The string getters are used here only to test whether either bound is set; only a
        // strictly earlier max fails the order check, so equal bounds pass.
        if (getDateMin().length() == 0 && getDateMax().length() == 0)
          show_errmsg = true;
        if (!show_errmsg && m_date_min != null && m_date_max != null &&
            m_date_max.before(m_date_min))
        {
          msg = "QSM-00598";
          show_errmsg = true;
        }
        break;
       default:
        break;
    }
    if (show_errmsg)
    {
      m = new QsmaMessage(msg);
      m.addArg(TYPE_NAMES[m_type]);
      throw new QsmaException(m);
    }

    /* Construct seq id */
    sql2.append("SELECT MAX(nvl(subfilternum#,0)) + 1 from ");
    // MAX over no rows is SQL NULL, so adding one stays NULL and getInt below returns 0; with
    // stored numbers 1 and 2 the next is 3.
    sql2.append(QsmaDatabase.getSchemaSpecification());
    sql2.append("mview$_adv_filter where filterid# = ?");

    sql.append("INSERT INTO ");
    sql.append(QsmaDatabase.getSchemaSpecification());
    sql.append("mview$_adv_filter (");
    sql.append("filterid#,subfilternum#,subfiltertype,str_value,num_value1,");
    sql.append("num_value2,date_value1,date_value2) values (");
    sql.append("?,?,?,?,?,?,");
    // Dates are bound as text and converted by to_date with a minute-precision mask, so seconds
    // are not stored.
    sql.append("to_date(?,'DD/MM/YYYY HH24:MI'),to_date(?,'DD/MM/YYYY HH24:MI'))");

    switch(m_type)
    {
      /* A BASETABLE filter cannot be added while a SCHEMA filter exists */
      case BASETABLE:
        if (filterItemExists(m_filter_id, SCHEMA))
        {
          m = new QsmaMessage("QSM-00604");
          m.addArg(TYPE_NAMES[BASETABLE]);
          m.addArg(TYPE_NAMES[SCHEMA]);
          throw new QsmaException(m);
        }
        break;
      /* A SCHEMA filter cannot be added while a BASETABLE filter exists */
      case SCHEMA:
        if (filterItemExists(m_filter_id, BASETABLE))
        {
          m = new QsmaMessage("QSM-00604");
          m.addArg(TYPE_NAMES[SCHEMA]);
          m.addArg(TYPE_NAMES[BASETABLE]);
          throw new QsmaException(m);
        }
        break;
      default:
        break;
    }
    
    /* delete any entries of same type */
    deleteFilterItem();

    // deleteFilterItem above has already committed, so the old row of this type stays deleted even
    // if the numbering or insert below fails; the number is computed after that delete.
    stmt = conn.prepareStatement(sql2.toString());
    stmt.setInt(1, m_filter_id);
    rs = stmt.executeQuery();
    // An aggregate query without GROUP BY returns exactly one row, so next() is not checked.
    rs.next();
    m_seq_id = rs.getInt(1);
    rs.close();
    rs = null;
    stmt.close();
    stmt = null;
    sql2 = null;

    stmt = conn.prepareStatement(sql.toString());

    try
    {
      stmt.setInt(1, m_filter_id);
      stmt.setInt(2, m_seq_id);
      stmt.setInt(3, m_type);
      stmt.setString(4, m_string);
      stmt.setDouble(5, m_num_min);
      stmt.setDouble(6, m_num_max);
      // A missing bound is bound as SQL NULL, otherwise as text for to_date.
      if (m_date_min == null)
        stmt.setDate(7, null);
      else
        stmt.setString(7, df.format(m_date_min));

      if (m_date_max == null)
        stmt.setDate(8, null);
      else
        stmt.setString(8, df.format(m_date_max));

      stmt.executeUpdate();
    }
    finally
    {
      stmt.close();
    }
    sql = null;
    stmt = null;
    // The insert is committed before the run is marked completed.
    conn.commit();
    /* done */
    QsmaUtil.setCompleted(m_filter_id);
  }

  /**
   * Removes the stored rows of this filter with the current type after validating the filter id,
   * and commits at once; a type never saved simply deletes nothing.
   */
  public void deleteFilterItem() throws Exception
  {
    Connection          conn = QsmaDatabase.getRepository();
    PreparedStatement   stmt;
    StringBuffer        sql = new StringBuffer(200);

    QsmaUtil.setRunId(m_filter_id);
    QsmaUtil.validateId(m_filter_id, QsmaUtil.RUNTYPE_FILTER);

    sql.append("DELETE FROM ");
    sql.append(QsmaDatabase.getSchemaSpecification());
    sql.append("mview$_adv_filter where filterid# = ? and ");
    sql.append("subfiltertype = ?");

    stmt = conn.prepareStatement(sql.toString());
    stmt.setInt(1, m_filter_id);
    stmt.setInt(2, m_type);
    stmt.executeUpdate();
    stmt.close();
    stmt = null;
    sql = null;

    conn.commit();
  }

  /**
   * Builds one instance per stored row of the given filter, in whatever order the database returns
   * the rows.
   */
  static public Vector fetchAllFilters(int filter_id) throws Exception
  {
    Vector                v_mv_filters = new Vector();
    Connection            conn = QsmaDatabase.getRepository();
    OraclePreparedStatement     stmt;
    QsmaWorkloadFilter          mv_filter;
    OracleResultSet             rs;
    StringBuffer                sql = new StringBuffer(300);
    String                      val;

    sql.append("SELECT subfilternum#,subfiltertype,str_value,num_value1,");
    sql.append("num_value2,date_value1,date_value2 FROM ");
    sql.append(QsmaDatabase.getSchemaSpecification());
    sql.append("mview$_adv_filter WHERE filterid# = ?");

    stmt = (OraclePreparedStatement) conn.prepareStatement(sql.toString());
    stmt.setInt(1, filter_id);
    try
    {
      rs = (OracleResultSet) stmt.executeQuery();
      while(rs.next())
      {
        mv_filter = new QsmaWorkloadFilter();
        mv_filter.setFilterId(filter_id);
        mv_filter.setSeqId(rs.getInt(1));
        // The type is set before the string because setString normalises name lists according to
        // the type; each setString call also queries the column length.
        mv_filter.setInternalType(rs.getInt(2));
        val = rs.getString(3);
        /* treat a null value as an empty string */
        mv_filter.setString(val == null ? "" : val);
        // getDouble returns 0 for a SQL NULL, so unset bounds read back here as 0 rather than
        // -999.
        mv_filter.setNumMin(rs.getDouble(4));
        mv_filter.setNumMax(rs.getDouble(5));
        // The date part and the time part of one column are read separately and merged; a null
        // column yields a null bound.
        mv_filter.setDateMin(constructDate(rs.getDate(6),rs.getTime(6)));
        mv_filter.setDateMax(constructDate(rs.getDate(7),rs.getTime(7)));
        v_mv_filters.addElement(mv_filter);
      }
      rs.close();
      rs = null;
    }
    finally
    {
      stmt.close();
    }
    stmt = null;
    sql = null;
    return v_mv_filters;
  }

  /**
   * True when at least one row of the given type exists for the filter.
   */
  static private boolean filterItemExists(int filterid, int subfiltertype)
    throws Exception
  {
    Connection            conn = QsmaDatabase.getRepository();
    PreparedStatement     stmt;
    ResultSet             rs;
    StringBuffer          sql = new StringBuffer(200);
    boolean               b_exists;

    sql.append("select count(*) from ");
    sql.append(QsmaDatabase.getSchemaSpecification());
    sql.append("mview$_adv_filter where filterid# = ? and ");
    sql.append("subfiltertype = ?");
    
    stmt = conn.prepareStatement(sql.toString());
    stmt.setInt(1, filterid);
    stmt.setInt(2, subfiltertype);
    rs = stmt.executeQuery();
    rs.next();
    b_exists = rs.getInt(1) > 0;
    rs.close();
    rs = null;
    stmt.close();
    stmt = null;
    return b_exists;
  }
    
  /**
   * Copies day, month and year from the date value onto a calendar holding the time value, giving
   * one Date with both parts; returns null if either part is null.
   */
  static private Date constructDate(Date date, Time time)
  {
    Date        rdate = null;

    if (date != null && time != null)
    {
      GregorianCalendar cdate = new GregorianCalendar();
      GregorianCalendar ctime = new GregorianCalendar();
      cdate.setTime(date);
      ctime.setTime(time);
      /* reset the date component of the time to the correct day */
      ctime.set(java.util.Calendar.DAY_OF_MONTH,
                cdate.get(java.util.Calendar.DAY_OF_MONTH));
      ctime.set(java.util.Calendar.MONTH,
                cdate.get(java.util.Calendar.MONTH));
      ctime.set(java.util.Calendar.YEAR,
                cdate.get(java.util.Calendar.YEAR));
      rdate = ctime.getTime();
    }
    return rdate;
  }
  
  /**
   * Display form using the qsma.datetime_mask property, falling back to dd/MM/yyyy HH:mm; unlike
   * formatOracleDate, its output need not be parseable by parseDate.
   */
  static public String formatDate(Date dt)
  {
    String        fmt,
                  val = "";
    
    if (dt == null)
      return val;

    fmt = QsmaProperties.getString("qsma.datetime_mask","dd/MM/yyyy HH:mm");
    SimpleDateFormat sdf = new SimpleDateFormat(fmt);
    val = sdf.format(dt);
    return val;
  }

  /**
   * Always uses the mask shared with parseDate and the SQL to_date calls.
   */
  static public String formatOracleDate(Date dt)
  {
    String        fmt,
                  val = "";
    
    if (dt == null)
      return val;

    fmt = "dd/MM/yyyy HH:mm";
    SimpleDateFormat sdf = new SimpleDateFormat(fmt);
    val = sdf.format(dt);
    return val;
  }

  /**
   * Accepts dd/MM/yyyy HH:mm first and then dd/MM/yyyy, the latter giving midnight of that day;
   * blank text or -999 gives null, and anything else raises QSM-00573 with the trimmed text.
   */
  static private Date parseDate(String val) throws Exception
  {
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    val = val.trim();
    if (val.equals("-999") || val.length() == 0)
      return null;

    try
    {
      return sdf.parse(val);
    }
    catch(Exception e)
    {
    }
    /* Try date only */
    try
    {
      sdf = new SimpleDateFormat("dd/MM/yyyy");
      return sdf.parse(val);
    }
    catch(Exception e)
    {
    }
    QsmaMessage m = new QsmaMessage("QSM-00573");
    m.addArg(val);
    throw new QsmaException(m);
  }

  /**
   * Reads the declared length of STR_VALUE in SYSTEM's MVIEW$_ADV_FILTER from the dictionary and
   * rejects a longer m_string with QSM-00553; when no dictionary row is found the limit stays 0,
   * so only an empty string is accepted.
   */
  private void checkStringLength() throws Exception
  {
    Connection          conn = QsmaDatabase.getRepository();
    Statement           stmt;
    ResultSet           rs;
    StringBuffer        sql = new StringBuffer(300);
    int                 max_len = 0;

    sql.append("SELECT data_length from sys.dba_tab_columns where ");
    sql.append("owner = 'SYSTEM' and table_name = 'MVIEW$_ADV_FILTER' ");
    sql.append("AND column_name = 'STR_VALUE'");

    stmt = conn.createStatement();
    rs = stmt.executeQuery(sql.toString());
    if (rs.next())
      max_len = rs.getInt(1);    
    rs.close();
    rs = null;
    stmt.close();
    stmt = null;
    sql = null;
    if (m_string.length() > max_len)
    {
     QsmaMessage msg = new QsmaMessage("QSM-00553");
     msg.addArg(TYPE_NAMES[m_type]);
     msg.addArg(max_len);
     throw new QsmaException(msg);
    }

  }

  /**
   * Returns the pairs as a comma separated list of owner or owner.name entries, sorted by that
   * text with duplicates removed.
   */
  private static String toStringList(Vector od_items)
  {
    int             ix, jx;
    int             ix_cnt = od_items.size();
    int             jx_cnt;
    StringBuffer    buff = new StringBuffer(1024);
    Vector          sorted_items = new Vector();
    String[]        vals;
    String[]        vals2;
    String          val;
    String          owner = "";
    boolean         is_added;

    /* sorted insert */
    for(ix = 0; ix < ix_cnt; ix++)
    {
      vals = (String[]) od_items.elementAt(ix);
      val = buildName(vals);
      is_added = false;
      /* check for duplicates */
      jx_cnt = sorted_items.size();
      // Finds the first entry not smaller than the new name: an equal entry marks a duplicate and
      // the new pair is dropped, a larger one means the pair is inserted before it, and if none is
      // found the pair goes at the end.
      for(jx = 0; jx < jx_cnt; jx++)
      {
        vals2 = (String[]) sorted_items.elementAt(jx);
        if (val.compareTo(buildName(vals2)) > 0)
          continue;
        if (val.compareTo(buildName(vals2)) == 0)
          is_added = true;
        else
          sorted_items.insertElementAt(vals, jx);
        is_added = true;
        break;
      }
      if (!is_added)
        sorted_items.addElement(vals);
    }
    ix_cnt = sorted_items.size();  

    /* Remove a specific owner if we have a global owner on the basis that a.*
       is superior to a.b and therefore b is redundant 
    */
    owner = "";
    // An owner alone sorts before its owner.name entries, so one forward pass is enough: owner
    // holds the last owner-only entry, later pairs with that owner are removed, and the index
    // steps back so the next entry is not skipped.
    for(ix = 0; ix < ix_cnt; ix++)
    {
      vals = (String[]) sorted_items.elementAt(ix);
      val = vals[0];
      /* we have an global owner so flag it */
      if (vals[1].length() == 0)
        owner = val;
      else
      {
        if (owner.length() == 0 || owner.compareTo(val) != 0)
          continue;
        sorted_items.removeElementAt(ix);
        ix--;
        ix_cnt--;
      }
    }
    
    ix_cnt = sorted_items.size();

    /* convert back to a comma separated string */
    for (ix = 0; ix < ix_cnt; ix++)
    {
      vals = (String[]) sorted_items.elementAt(ix);
      if (buff.length() > 0)
        buff.append(",");
      buff.append(buildName(vals));
    }
    sorted_items.removeAllElements();
    return buff.toString();
  }
  
  /**
   * Checks each owner/name pair with quotes stripped: the owner must exist as a database user, and
   * a non-empty name must be a SYS.OBJ$ entry with TYPE# 2 owned by that user. The first failure
   * closes both statements and raises QSM-00607 for an unknown user, or QSM-00608 naming
   * owner.name for a missing table.
   */
  public static void validateObjectNames(int type, Vector items)
    throws Exception
  {
    Connection              conn = QsmaDatabase.getRepository();
    Enumeration             e;
    PreparedStatement       stmt1;
    PreparedStatement       stmt2;
    StringBuffer            sql = new StringBuffer(200);
    ResultSet               rs;
    String                  owner;
    String                  name;
    String[]                vals;
    QsmaMessage             m;
    int                     owner_id;
    e = items.elements();

    /* make sure user exists */
    stmt1 = conn.prepareStatement("SELECT USER_ID FROM SYS.DBA_USERS WHERE "+
                                  "USERNAME = ?");
              
    /* Check for a table owned by the user */
    sql.append("SELECT O.OBJ# FROM SYS.OBJ$ O ");
    // The positional :1 and :2 markers are bound by index with setInt and setString.
    sql.append("WHERE O.OWNER# = :1 AND O.NAME = :2 AND O.TYPE# = 2");
    stmt2 = conn.prepareStatement(sql.toString());
    sql = null;
    while(e.hasMoreElements())
    {
      vals = (String[]) e.nextElement();
      
      owner = QsmaUtil.stripQuotes(vals[0]);
      name = QsmaUtil.stripQuotes(vals[1]);
      
      stmt1.setString(1, owner);
      rs = stmt1.executeQuery();
      if (!rs.next())
      {
        rs.close();
        rs = null;
        stmt1.close();
        stmt1 = null;
        stmt2.close();
        stmt2 = null;
        m = new QsmaMessage("QSM-00607");
        m.addArg(TYPE_NAMES[type]);
        m.addArg(owner);
        throw new QsmaException(m);
      }
      owner_id = rs.getInt(1);
      rs.close();
      rs = null;

      if (name.length() > 0)
      {
        /* verify table exists */
        stmt2.setInt(1, owner_id);
        stmt2.setString(2, name);
        rs = stmt2.executeQuery();
        if (!rs.next())
        {
          rs.close();
          rs = null;
          stmt1.close();
          stmt1 = null;
          stmt2.close();
          stmt2 = null;
          m = new QsmaMessage("QSM-00608");
          m.addArg(TYPE_NAMES[type]);
          m.addArg(buildName(vals));
          throw new QsmaException(m);
        }
        rs.close();
        rs = null;
      }
    }
    stmt1.close();
    stmt1 = null;
    stmt2.close();
    stmt2 = null;
    vals = null;
  }

  /**
   * Returns a Vector whose elements callers use as two-string owner/name arrays; USER, TRACENAME
   * and SCHEMA share one parser mode, BASETABLE has its own, and other types use mode 0.
   */
  public static Vector parseString(String in_path, int filter_type) throws Exception
  {
    QsmaSqlParser     oPathParser;

    int               parse_opt = 0;

    oPathParser = new QsmaSqlParser();

    /* select the parser mode for the filter type */
    switch(filter_type)
    {
      case USER:
      case TRACENAME:
      case SCHEMA:
        parse_opt = 97;
        break;
      case BASETABLE:
        parse_opt = 98;
        break;
      default:
        break;
    }

    /* NO select expansion of *, it must be left as is */
    oPathParser.parseBuffer(in_path + "~~", parse_opt, false);
    return (Vector) oPathParser.getParameter1();
  }
  
  /**
   * Joins owner and name with a dot, or returns the owner alone when the name is empty;
   * toStringList compares and outputs names in this form.
   */
  private static String buildName(String[] vals)
  {
    StringBuffer        buff = new StringBuffer(100);
    buff.append(vals[0]);
    if (vals[1].length() > 0)
    {
      buff.append(".");
      buff.append(vals[1]);
    }    
    return buff.toString();
  }
  
}
