/*
 * Builds a workload for materialized view analysis by copying SQL statements from one of three
 * sources into the repository tables mview$_adv_workload, mview$_adv_basetable and
 * mview$_adv_sqldepend: trace collections, a user table of SQL, or the GV$SQL cache. Callers set
 * the owner, table, collection id, source, flags and filter id through the setters, then call
 * validateTarget, load or purge. load records the run, loads and checks the filters, clears or
 * checks old rows, and then runs one collector. That collector builds SQL from the filters, parses
 * each statement, applies the remaining filters in Java and inserts a workload row, its text and
 * its base tables. The connection in m_conn, the scan and save counters and the trace table names
 * are fields shared by these steps.
 */
package oracle.qsma;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.RAW;
import oracle.sql.ROWID;

/**
 * Object oracle.qsma.QsmaWorkload
 *<pre>
 * 
 *   PURPOSE
 *     To collect a workload for Materialized View analysis.
 * 
 *   CAUTIONS
 *     When calling any methods within this java class, the Database Abstraction
 *     Layer must already be initialized (see QsmaDatabase).
 *</pre>
 */
public class QsmaWorkload
{
  /**
   * Values of m_trace_type, chosen per collection by collectionIsValid. Expert collections are
   * read from the Execute, Parse and SQLSegment event tables by processExpertRequests. Summary
   * collections are read from Ideal_Summary and Summary_Usage by processSummaryRequests.
   */
  static final         int    TRACE_EXPERT  = 1;
  static final         int    TRACE_SUMMARY = 2;

  /**
   * How load treats rows already stored under the collection id. OVERWRITE deletes them through
   * purgeData and APPEND keeps them. NEW, or any other value, runs checkData, which throws
   * QSM-00559 if even one row exists.
   */
  static final         int    FLAGS_NEW           = 0;
  static final         int    FLAGS_OVERWRITE     = 1;
  static final         int    FLAGS_APPEND        = 2;

  /**
   * Selects the collector in validateTarget and load, and decides which filters loadFilters
   * accepts. Any other value, including the initial -1, makes both validateTarget and load throw
   * QSM-00552.
   */
  static final         int    SOURCE_TRACE      = 0;
  static final         int    SOURCE_USER       = 1;
  static final         int    SOURCE_CACHE      = 2;

  private              String m_cred;
  /**
   * Owner-qualified trace table names from getTraceTableName, or null when the event has no
   * existing table. validateCollection fills them for the default event set. collectionIsValid
   * overwrites them for each collection just before it is processed, so the processors always read
   * the tables of the current collection.
   */
  private              String m_req_table;
  private              String m_req_parse_table;
  private              String m_sql_table;
  private              String m_ideal_table;
  private              String m_usage_table;

  /**
   * m_scanned counts rows read and drives the progress messages every m_wip_interval rows; m_saved
   * counts workload rows written. Both are reported in QSMA-1004 at the end of load. The cache and
   * user collectors commit on m_saved, the trace processors on m_scanned.
   */
  private              int    m_scanned;
  private              int    m_saved;
  private              int    m_commit_interval;
  private              int    m_wip_interval;
  /**
   * A value of zero or less is replaced in load by the qsma.priority property, default 5. It is
   * then written as the priority of each row that does not take one from a PRIORITY column.
   */
  private              int    m_def_priority;
  /**
   * Written as the application of a row whose own module or APPLICATION value is null or blank;
   * the trace processors write it for every row.
   */
  private              String m_def_appl;

  /**
   * collection_id of the trace collection being read. It is bound as collection_number in every
   * trace query, so collectTrace sets it before getTraceRowCount and the processors run.
   */
  private              int    m_trace_id;
  private              int    m_trace_type;
  /**
   * Names, in owner.index form, of the indexes createIndex built since collectTrace last reset the
   * list; removeTmpIndexes drops exactly these.
   */
  private              Vector m_idx_array;

  /**
   * Starts at -1 until a caller sets it; purge treats -999 as every workload run of the current
   * user.
   */
  private              int    m_collect_id  = -1;
  private              int    m_source      = -1;
  private              int    m_flags       = FLAGS_NEW;
  /**
   * Zero or a negative value skips the filter id check in load; loadFilters still fetches the
   * filter list for whatever id is set.
   */
  private              int    m_filter_id   = 0;

  /**
   * Trimmed owner of the user table or of the trace repository. validateOwner replaces an empty
   * value with the connected user. The value is spliced unquoted into the trace queries and index
   * statements.
   */
  private              String m_owner;
  private              String m_table;

  /**
   * Null until validateTarget, load or purgeAll fetches the repository connection. Every private
   * helper runs its SQL through it, so one of those entry points must run first.
   */
  private              Connection m_conn = null;

  /**
   * Filters fetched by loadFilters for m_filter_id. Each collector walks the list to build SQL
   * predicates or in-memory bounds.
   */
  Vector               m_filter_list;

  /**
   * Set from qsma.debug in load. When true, each skipped statement is written to the journal with
   * its reason through recordFailure or recordError; otherwise it is skipped silently.
   */
  private              boolean    m_record_failures = false;

  /**
   * Facility number bound in every epc_facility and epc_event lookup, so only trace collections
   * and events registered under it are read.
   */
  private static final int    FACILITY_ID   = 5;

  private static final boolean m_debug       = false;

  /**
   * Strings start empty rather than null, because validateOwner, validateUser and the collectors
   * call length() on them.
   */
  public QsmaWorkload()
  {
    m_owner = "";
    m_table = "";
    m_cred = "";

    m_def_priority = 0;
    m_def_appl = "";
  }

  public void setCredentials(String cred)
  {
    m_cred = cred;
  }

  public String getCredentials()
  {
    return m_cred;
  }

  public void setCollectionId(int collect_id)
  {
    m_collect_id = collect_id;
  }

  public int getCollectionId()
  {
    return m_collect_id;
  }

  public void setSource(int source)
  {
    m_source = source;
  }

  public int getSource()
  {
    return m_source;
  }

  public void setFlags(int flags)
  {
    m_flags = flags;
  }

  public int getFlags()
  {
    return m_flags;
  }

  public void setFilterId(int filter_id)
  {
    m_filter_id = filter_id;
  }

  public int getFilterId()
  {
    return m_filter_id;
  }

  public void setOwner(String owner)
    throws Exception
  {
    // A null owner becomes empty, which validateOwner later turns into the connected user.
    m_owner = (owner != null ? owner.trim() : "");
  }

  public String getOwner()
  {
    return m_owner;
  }

  public void setTable(String table)
  {
    m_table = (table != null ? table.trim() : "");
  }

  public String getTable()
  {
    return m_table;
  }

  public void setDefaultApplication(String appl)
  {
    m_def_appl = (appl != null ? appl.trim() : "");
  }

  public String getDefaultApplication()
  {
    return m_def_appl;
  }

  public void setDefaultPriority(int priority)
  {
    m_def_priority = priority;
  }

  public int getDefaultPriority()
  {
    return m_def_priority;
  }

  /**
   * Validate the target parameters for the selected workload source
   * against the repository connection.
   */
  public void validateTarget()
    throws  Exception
  {
    // The connection is fetched first because every validation helper queries through m_conn. For
    // the cache source, only read access to GV$SQL is checked. The trace and user checks also
    // resolve an empty owner to the connected user as a side effect.
    m_conn = QsmaDatabase.getRepository();
    switch (m_source)
    {
    case SOURCE_TRACE :
      validateCollection();
      break;
    case SOURCE_USER :
      validateUser();
      break;
    case SOURCE_CACHE :
      checkV$("GV$SQL");
      break;
    default :
      QsmaMessage msg = new QsmaMessage("QSM-00552");
      throw new QsmaException(msg);
    }
  }

  /**
   * Load the data model with workload data.
   */
  public void load()
    throws  Exception
  {
    // The collectors raise the message level with incLevel and do not lower it all the way back.
    // The level saved here is restored in the finally block whether collection ends normally or by
    // an exception.
    int saved_level = QsmaUtil.getLevel();

    m_conn = QsmaDatabase.getRepository();

    // The run id is set, checked as a workload run and its status reset before any progress,
    // cancel or journal call uses it.
    QsmaUtil.setRunId(m_collect_id);
    QsmaUtil.validateId(m_collect_id, QsmaUtil.RUNTYPE_WORKLOAD);
    QsmaUtil.resetStatus(m_collect_id);

    // Only a positive filter id is checked as a filter run; zero and negative ids are passed on
    // unchecked.
    if (m_filter_id > 0)
    {
      QsmaUtil.validateId(m_filter_id, QsmaUtil.RUNTYPE_FILTER);
    }

    QsmaUtil.setStarted(m_collect_id, m_filter_id, QsmaUtil.RUNTYPE_WORKLOAD, 0);

    m_saved = 0;
    m_scanned = 0;
    // With the defaults, a commit follows every 100 saved statements (or every 100 scanned rows
    // for trace sources), and a progress message follows every 250 scanned rows. Both values are
    // used as modulo divisors in the collectors.
    m_commit_interval = QsmaProperties.getInteger("qsma.commit_interval", 100);
    m_wip_interval = QsmaProperties.getInteger("qsma.wip_interval", 250);
    m_record_failures = QsmaProperties.getBoolean("qsma.debug", false);

    if (m_def_priority <= 0)
    {
      m_def_priority = QsmaProperties.getInteger("qsma.priority", 5);
    }

    // Filters are loaded and checked before any data is deleted. An inapplicable filter therefore
    // raises QSM-00599 while the old rows of an overwritten collection are still in place.
    loadFilters();

    // FLAGS_NEW reaches checkData through the default branch, as does any unknown flag value.
    switch (m_flags)
    {
    case FLAGS_OVERWRITE :
      purgeData();
      break;
    case FLAGS_APPEND :
      break;
    default :
      checkData();
      break;
    }

    // setCompleted is reached only when the collector returns normally. An exception skips it and
    // leaves the run as started; rows already committed stay in the tables.
    try
    {
      switch (m_source)
      {
      case SOURCE_TRACE :
        collectTrace();
        break;
      case SOURCE_USER :
        collectUser();
        break;
      case SOURCE_CACHE :
        collectSqlCache();
        break;
      default :
        QsmaMessage msg = new QsmaMessage("QSM-00552");
        throw new QsmaException(msg);
      }

      // For the cache source, the counts cover only the GV$SQL phase, since collectSqlCache resets
      // both before it. For trace sources, they add up over all collections processed.
      QsmaUtil.wipMessage("QSMA-1004", new Integer(m_scanned), new Integer(m_saved));
      QsmaUtil.setCompleted(m_collect_id);
    }
    finally
    {
      QsmaUtil.setLevel(saved_level);
    }
  }

  public void purge()
    throws Exception
  {
    // A collection id of -999 purges every workload run owned by the current user.
    if (m_collect_id == -999)
    {
      purgeAll();
    }
    else
    {
      // Unlike the overwrite step in load, this path goes through commonPurge, which also removes
      // the run's mview$_adv_log row.
      QsmaUtil.setRunId(m_collect_id);
      QsmaUtil.validateId(m_collect_id, QsmaUtil.RUNTYPE_WORKLOAD);
      QsmaUtil.resetStatus(m_collect_id);

      QsmaUtil.wipMessage("QSMA-1008");
      commonPurge(m_collect_id);
    }
  }

  public void purgeAll()
    throws Exception
  {
    PreparedStatement pstmt = null;
    ResultSet rset = null;

    StringBuffer sb = new StringBuffer(200);

    // Sets its own connection because purge can call it before any other entry point has run.
    m_conn = QsmaDatabase.getRepository();

    // Selects every workload run whose log row is owned by the connected user; runs of other users
    // are left alone.
    sb.append("SELECT runid# FROM ");
    sb.append(QsmaDatabase.getSchemaSpecification());
    sb.append("mview$_adv_log where run_type = ? ");
    sb.append("and uname = USER");

    try
    {
      QsmaUtil.wipMessage("QSMA-1008");
      pstmt = m_conn.prepareStatement(sb.toString());
      pstmt.setInt(1, QsmaUtil.RUNTYPE_WORKLOAD);
      rset = pstmt.executeQuery();

      // Each run is deleted through commonPurge while this result set is still open, one run at a
      // time.
      while (rset.next())
      {
        int run_id = rset.getInt(1);
        commonPurge(run_id);
      }

      rset.close();
      pstmt.close();
    }
    catch (QsmaException ex)
    {
      if (rset != null)
      {
        rset.close();
      }

      if (pstmt != null)
      {
        pstmt.close();
      }
      throw ex;
    }
  }

  /**
   * Deletes the dependent rows of a run first and its mview$_adv_log row last. It goes through
   * QsmaDatabase rather than m_conn, which is why it can be static.
   */
  private static void commonPurge(int run_id)
    throws Exception
  {
    QsmaDatabase.deleteData("mview$_adv_basetable", "collectionid#", run_id);

    QsmaDatabase.deleteData("mview$_adv_workload", "collectionid#", run_id);

    QsmaDatabase.deleteData("mview$_adv_journal", "runid#", run_id);

    QsmaDatabase.deleteData("mview$_adv_sqldepend", "collectionid#", run_id);

    QsmaDatabase.deleteData("mview$_adv_log", "runid#", run_id);
  }

  /**
   * Same deletions as commonPurge except for the mview$_adv_log row, which is kept for the run
   * that load has just marked as started.
   */
  private void purgeData()
    throws Exception
  {
    QsmaUtil.wipMessage("QSMA-1008");

    QsmaDatabase.deleteData("mview$_adv_basetable", "collectionid#", m_collect_id);

    QsmaDatabase.deleteData("mview$_adv_workload", "collectionid#", m_collect_id);

    QsmaDatabase.deleteData("mview$_adv_journal", "runid#", m_collect_id);

    QsmaDatabase.deleteData("mview$_adv_sqldepend", "collectionid#", m_collect_id);
  }

  private void checkData()
    throws Exception
  {
    StringBuffer sb = new StringBuffer(200);

    // The rownum = 1 predicate stops the count at the first match, so the query returns 0 or 1
    // instead of counting every row of the collection.
    sb.append("SELECT COUNT(*) FROM ");
    sb.append(QsmaDatabase.getSchemaSpecification());
    sb.append("MVIEW$_ADV_WORKLOAD WHERE collectionid# = ? ");
    sb.append("AND rownum = 1");

    PreparedStatement stmt = m_conn.prepareStatement(sb.toString());
    stmt.setInt(1, m_collect_id);
    ResultSet rset = stmt.executeQuery();
    rset.next();
    long rows = rset.getLong(1);
    rset.close();
    stmt.close();
    // Any existing row makes a new collection fail with QSM-00559 before collection starts; APPEND
    // and OVERWRITE do not run this check.
    if (rows > 0)
    {
      QsmaMessage qm = new QsmaMessage("QSM-00559");
      throw new QsmaException(qm);
    }
  }

  /**
   * Model data for workload analysis can be obtained by gathering information
   * from the SQL cache.
   */
  private void collectSqlCache()
    throws Exception
  {
    // Maps a parsing user id to its name, so DBA_USERS is queried at most once per user.
    // schema_vec receives the non-system owners used to limit the dependency scan.
    Hashtable  user_hash = new Hashtable();
    Vector     schema_vec = new Vector();

    OraclePreparedStatement  select_sql_stmt ;
    OraclePreparedStatement  select_dep_stmt ;
    OraclePreparedStatement  insert_dep_stmt ;
    OraclePreparedStatement  select_text_stmt ;
    PreparedStatement  update_sql_text_stmt ;
    OraclePreparedStatement  insert_stmt ;
    OraclePreparedStatement  insert_base_stmt ;
    OraclePreparedStatement  select_card_stmt ;
    OraclePreparedStatement  select_query_id_stmt ;
    OraclePreparedStatement  select_depend_stmt ;

    OracleResultSet rset;
    OracleResultSet dep_rset;
    OracleResultSet query_rset;
    OracleResultSet card_rset;
    OracleResultSet base_rset;

    int        query_id;
    int        instance_id;
    int        user_id;

    RAW        address;
    NUMBER     hashval;

    StringBuffer   sql_text_buf = new StringBuffer(500);
    String         sql_piece_qry;
    String         query_id_qry;
    String         select_sql_qry;
    String         sql_statement;

    NUMBER         zero_lio =  new NUMBER(0);
    String         appl;

    int            cardinality_filter = 0;
    long           min_cardinality = 0;
    long           max_cardinality = 0;

    QsmaUtil.wipMessage("QSMA-1006");
    QsmaUtil.incLevel();

    /*
     * User id 0 is reported as SYSTEM.
     */
    user_hash.put(new Integer(0), "SYSTEM");

    // Fails with QSM-00584 before any work if the connected user cannot read GV$SQL.
    checkV$("GV$SQL");

    // The progress total is the GV$SQL row count plus 10, so a cache of 990 rows gives a total of
    // 1000. The dependency phase adds 1 to the progress, and the statement phase adds
    // m_wip_interval per batch.
    QsmaUtil.setProgress(m_collect_id, 0, (getRowCount("GV$SQL") + 10));

    StringBuffer  cache_buf = new StringBuffer(500);

    // Text pieces come highest piece first, and each is prepended to the buffer below. Pieces read
    // in the order 2, 1, 0 therefore rebuild the text as 0, 1, 2.
    cache_buf.append("SELECT SQL_TEXT,PIECE FROM GV$SQLTEXT_WITH_NEWLINES ");
    cache_buf.append("WHERE ADDRESS = ? AND HASH_VALUE = ? AND INST_ID = ? ORDER BY PIECE DESC");
    sql_piece_qry = cache_buf.toString();

    query_id_qry = getQueryIdStatement();

    cache_buf.setLength(0);

    // Column order is fixed: 1 instance, 2 executions, 3 parsing user id, 4 address, 5 hash value,
    // 6 module, 7 first load time converted to a DATE. The loop below reads by these positions and
    // also handles a null module.
    cache_buf.append("SELECT INST_ID,EXECUTIONS,PARSING_USER_ID,");
    cache_buf.append("ADDRESS,HASH_VALUE,NVL(MODULE,''),");
    cache_buf.append("TO_DATE(FIRST_LOAD_TIME,'YYYY-MM-DD/HH24:MI:SS') ");
    cache_buf.append("FROM GV$SQL WHERE COMMAND_TYPE IN (3)");

    // Application, frequency and user filters become predicates appended to the GV$SQL query. A
    // cardinality filter only records its bounds, which are checked after the dependency
    // cardinalities are summed.
    Enumeration ef = m_filter_list.elements();
    while (ef.hasMoreElements())
    {
      QsmaWorkloadFilter  filter = (QsmaWorkloadFilter)ef.nextElement();
      switch (filter.getInternalType())
      {
        case QsmaWorkloadFilter.APPLICATION:
          // The comma-separated list is uppercased, trimmed and quoted, then compared with the
          // trimmed uppercase module. A filter of ' app1, App2' adds AND
          // rtrim(ltrim(upper(module))) IN ('APP1','APP2').
          int appl_index = 0;
          StringTokenizer st = new StringTokenizer(filter.getString(), ",");
          cache_buf.append(" AND rtrim(ltrim(upper(module))) IN (");
          while (st.hasMoreTokens())
          {
            if (appl_index++ > 0)
            {
              cache_buf.append(",");
            }
            appl = st.nextToken().toUpperCase();
            cache_buf.append("'");
            cache_buf.append(quoteLiteral(appl.trim()));
            cache_buf.append("'");
          }
          cache_buf.append(")");
          break;
        case QsmaWorkloadFilter.CARDINALITY:
          min_cardinality = (long)filter.getNumMin();
          max_cardinality = (long)filter.getNumMax();
          // The filter is active if either bound is non-negative; a negative bound is then ignored
          // by the checks in the loop.
          if ((min_cardinality >= 0) || (max_cardinality >= 0))
          {
            cardinality_filter = 1;
          }
          break;
        case QsmaWorkloadFilter.FREQUENCY:
          // -999.0 marks an unset bound. A set bound is appended as a double, so a minimum of 10
          // adds AND executions >= 10.0.
          if (filter.getNumMin() != -999.0)
          {
            cache_buf.append(" AND executions >= ");
            cache_buf.append(filter.getNumMin());
          }
          if (filter.getNumMax() != -999.0)
          {
            cache_buf.append(" AND executions <= ");
            cache_buf.append(filter.getNumMax());
          }
          break;
        case QsmaWorkloadFilter.USER:
          // User names are unquoted and resolved to ids with getUserId; a name with no DBA_USERS
          // entry contributes -1 to the IN list.
          int user_index = 0;
          StringTokenizer su = new StringTokenizer(filter.getString(), ",");
          cache_buf.append(" AND parsing_user_id IN (");
          while (su.hasMoreTokens())
          {
            if (user_index++ > 0)
            {
              cache_buf.append(",");
            }
            cache_buf.append(getUserId(QsmaUtil.stripQuotes(su.nextToken())));
          }
          cache_buf.append(")");
          break;
      }
    }

    select_sql_qry = cache_buf.toString();

    String insert_base_string = getBaseTableInsertStatement();

    cache_buf.setLength(0);
    // Dependency rows of the cached cursors, limited to target types 2 and 4. Columns are 1
    // instance, 2 address, 3 hash, 4 owner, 5 name, 6 type.
    cache_buf.append("SELECT INST_ID,FROM_ADDRESS,");
    cache_buf.append("FROM_HASH,TO_OWNER,TO_NAME,TO_TYPE FROM GV$OBJECT_DEPENDENCY ");
    cache_buf.append("WHERE TO_TYPE IN (2,4)");

    Enumeration e = m_filter_list.elements();
    while (e.hasMoreElements())
    {
      QsmaWorkloadFilter  filter = (QsmaWorkloadFilter)e.nextElement();
      switch (filter.getInternalType())
      {
        // Each base table or schema filter adds one OR group. Items SCOTT.EMP and HR with no table
        // give AND ((TO_OWNER = 'SCOTT' AND TO_NAME = 'EMP') OR (TO_OWNER = 'HR')), where the
        // second term matches the whole schema.
        case QsmaWorkloadFilter.BASETABLE:
        case QsmaWorkloadFilter.SCHEMA:
          boolean first_obj = true;
          Enumeration ee = filter.getStringItemsWithoutQuotes();
          cache_buf.append(" AND (");
          while (ee.hasMoreElements())
          {
            String obj_item[] = (String[])ee.nextElement();
            String obj_owner = obj_item[0];
            String obj_table = obj_item[1];
            if (!first_obj)
            {
              cache_buf.append(" OR ");
            }
            cache_buf.append("(TO_OWNER = '");
            cache_buf.append(quoteLiteral(obj_owner));
            if (obj_table.length() > 0)
            {
              cache_buf.append("' AND TO_NAME = '");
              cache_buf.append(quoteLiteral(obj_table));
            }
            cache_buf.append("')");
            first_obj = false;
          }
          cache_buf.append(")");
          break;
      }
    }

    // loadValidSchemas swallows its SQLException. If DBA_OBJECTS cannot be read, the vector stays
    // empty and no owner restriction is added.
    loadValidSchemas(schema_vec);

    if (schema_vec.size() > 0)
    {
      int      schema_cnt = 0;

      Enumeration es = schema_vec.elements();

      // Builds AND TO_OWNER IN ('A','B') from the schemas, so dependencies on owners that
      // isSystemEntity rejected are not scanned.
      cache_buf.append(" AND TO_OWNER IN ('");

      while (es.hasMoreElements())
      {
        String schema_entry = (String)es.nextElement();
        if (schema_cnt++ > 0)
        {
          cache_buf.append("','");
        }

        cache_buf.append(quoteLiteral(schema_entry));
      }

      cache_buf.append("')");
    }

    String sql_dep_text = cache_buf.toString();

    cache_buf.setLength(0);
    cache_buf.append("INSERT INTO ");
    cache_buf.append(QsmaDatabase.getSchemaSpecification());
    cache_buf.append("MVIEW$_ADV_SQLDEPEND (COLLECTIONID#,INST_ID,");
    cache_buf.append("FROM_ADDRESS,FROM_HASH,TO_OWNER,TO_NAME,TO_TYPE,");
    cache_buf.append("CARDINALITY) ");
    cache_buf.append("VALUES (?,?,?,?,?,?,?,?)");
    String insert_depend_string = cache_buf.toString();

    // Used per statement to list its dependencies of type 2, which become its mview$_adv_basetable
    // rows.
    cache_buf.setLength(0);
    cache_buf.append("SELECT TO_OWNER,TO_NAME FROM ");
    cache_buf.append(QsmaDatabase.getSchemaSpecification());
    cache_buf.append("MVIEW$_ADV_SQLDEPEND WHERE FROM_ADDRESS = ? AND ");
    cache_buf.append("FROM_HASH = ? AND INST_ID = ? AND COLLECTIONID# = ? AND ");
    cache_buf.append("TO_TYPE = 2");
    String select_targets = cache_buf.toString();

    cache_buf.setLength(0);
    // NVL turns a SUM over no rows into -1, which marks a cursor with no stored dependency; the
    // statement loop skips those cursors.
    cache_buf.append("SELECT NVL(SUM(CARDINALITY),-1) FROM ");
    cache_buf.append(QsmaDatabase.getSchemaSpecification());
    cache_buf.append("MVIEW$_ADV_SQLDEPEND WHERE FROM_ADDRESS = ? AND ");
    cache_buf.append("FROM_HASH = ? AND INST_ID = ? AND COLLECTIONID# = ?");
    String select_cardinality = cache_buf.toString();

    cache_buf.setLength(0);
    cache_buf.append("DELETE FROM ");
    cache_buf.append(QsmaDatabase.getSchemaSpecification());
    cache_buf.append("MVIEW$_ADV_SQLDEPEND WHERE FROM_ADDRESS = ? AND ");
    cache_buf.append("FROM_HASH = ? AND INST_ID = ? AND COLLECTIONID# = ?");
    String delete_dependency = cache_buf.toString();

    /*
     * Prepare a statement to insert SQL queries into the model.
     */
    String insert_string = getInsertStatement();

    // The workload insert leaves sql_text as a single space. This update later streams the real
    // text into that row, keyed by collection and query id.
    String update_string = getUpdateStatement();

    /*
     * Load all the SQL dependencies into the model to establish
     * the list of user objects referenced within the SQL cache.
     */
    QsmaUtil.wipMessage("QSMA-1001");
    QsmaUtil.incLevel();

    // Counter for the dependency phase; it is reset again before the statement phase.
    m_scanned = 0;

    select_dep_stmt = (OraclePreparedStatement)m_conn.prepareStatement(sql_dep_text);
    insert_dep_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_depend_string);

    dep_rset = (OracleResultSet)select_dep_stmt.executeQuery();
    try
    {

    while (dep_rset.next())
    {
      // Every m_wip_interval rows, this block sends a progress message, checks for cancellation
      // and commits the dependency rows inserted so far. The counter also includes rows skipped
      // below as system entities.
      if (((++m_scanned % m_wip_interval) == 0))
      {
        QsmaUtil.wipMessage("QSMA-1002", new Integer(m_scanned));
        QsmaUtil.checkCancelled(m_collect_id);
        m_conn.commit();
      }

      // Dependencies on system objects are not stored. A statement that touches only system
      // objects therefore ends up with no stored dependency and is skipped by the -1 check later.
      if (QsmaSql.isSystemEntity(dep_rset.getString(4), dep_rset.getString(5)))
      {
        continue;
      }

      /*
       * Save the address/hashval of the associated cache item.
       */
      String toOwner = dep_rset.getString(4);
      String toName = dep_rset.getString(5);

      insert_dep_stmt.setInt(1, m_collect_id);
      insert_dep_stmt.setInt(2, dep_rset.getInt(1));
      insert_dep_stmt.setRAW(3, dep_rset.getRAW(2));
      insert_dep_stmt.setNUMBER(4, dep_rset.getNUMBER(3));
      insert_dep_stmt.setString(5, toOwner);
      insert_dep_stmt.setString(6, toName);
      insert_dep_stmt.setString(7, dep_rset.getString(6));
      // Each stored dependency carries the target's NUM_ROWS from DBA_TABLES, or 0 when the object
      // has no row there or no statistics. These values are summed per statement later.
      insert_dep_stmt.setLong(8, getTableCardinality(toOwner, toName));
      insert_dep_stmt.executeUpdate();
    }

    }
    finally
    {
    dep_rset.close();

    select_dep_stmt.close();
    insert_dep_stmt.close();
    }

    // Reports the last partial batch. Those rows are not committed here but are read by the later
    // queries, which run on the same connection.
    if ((m_scanned % m_wip_interval) > 0)
    {
      QsmaUtil.checkCancelled(m_collect_id);
      QsmaUtil.wipMessage("QSMA-1002", new Integer(m_scanned));
    }

    // Counts the whole dependency phase as a single progress step.
    QsmaUtil.incProgress(m_collect_id, 1);

    // Stepping the level down and up again prints QSMA-1005 at the same level as QSMA-1001, while
    // the later messages stay one level deeper.
    QsmaUtil.decLevel();
    QsmaUtil.wipMessage("QSMA-1005");
    QsmaUtil.incLevel();

    // Counters restart so the final QSMA-1004 message reports only statements from GV$SQL.
    m_scanned = 0;
    m_saved = 0;

    // Each statement is prepared once and re-bound for each cursor; all of them are closed in the
    // finally block.
    select_sql_stmt = (OraclePreparedStatement)m_conn.prepareStatement(select_sql_qry);
    select_card_stmt = (OraclePreparedStatement)m_conn.prepareStatement(select_cardinality);
    select_text_stmt = (OraclePreparedStatement)m_conn.prepareStatement(sql_piece_qry);
    insert_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_string);
    select_query_id_stmt = (OraclePreparedStatement)m_conn.prepareStatement(query_id_qry);
    select_depend_stmt = (OraclePreparedStatement)m_conn.prepareStatement(select_targets);
    insert_base_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_base_string);
    update_sql_text_stmt = m_conn.prepareStatement(update_string);

    /*
     * Loop through the SQL cache and add each qualifying statement
     * to the model.
     */
    rset = (OracleResultSet)select_sql_stmt.executeQuery();
    try
    {

    while (rset.next())
    {
      // Progress advances by m_wip_interval per batch of scanned cursors, matching the GV$SQL row
      // count used in the total.
      if (((++m_scanned % m_wip_interval) == 0))
      {
        QsmaUtil.wipMessage("QSMA-1003", new Integer(m_scanned));
        QsmaUtil.checkCancelled(m_collect_id);
        QsmaUtil.incProgress(m_collect_id, m_wip_interval);
      }

      instance_id = rset.getInt(1);
      address = rset.getRAW(4);
      hashval = rset.getNUMBER(5);

      long cardinality;

      // Sums the stored NUM_ROWS of all dependencies of this cursor, keyed by address, hash,
      // instance and collection.
      select_card_stmt.setRAW(1, address);
      select_card_stmt.setNUMBER(2, hashval);
      select_card_stmt.setInt(3, instance_id);
      select_card_stmt.setInt(4, m_collect_id);

      card_rset = (OracleResultSet)select_card_stmt.executeQuery();

      card_rset.next();

      cardinality = card_rset.getLong(1);

      card_rset.close();

      /*
       * Statements without recorded dependencies are skipped.
       */
      if (cardinality < 0)
      {
        continue;
      }

      // With a minimum of 1000 and a maximum of -1, a cursor whose dependencies sum to 500 is
      // skipped with QSMA-1203, and one summing to 5000 is kept.
      if (cardinality_filter > 0)
      {
        if (min_cardinality >= 0)
        {
          if (cardinality < min_cardinality)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1203", 
                            "Address: " + address.toString() + 
                            "Hash: " + hashval.toString());
            }
            continue;
          }
        }

        if (max_cardinality >= 0)
        {
          if (cardinality > max_cardinality)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1203", 
                            "Address: " + address.toString() + 
                            "Hash: " + hashval.toString());
            }
            continue;
          }
        }
      }

      user_id = rset.getInt(3);

      /*
       * The text is stored in pieces; assemble it by prepending each piece
       * until piece 0 is reached.
       */
      sql_text_buf.setLength(0);
      select_text_stmt.setRAW(1, address);
      select_text_stmt.setNUMBER(2, hashval);
      select_text_stmt.setInt(3, instance_id);

      OracleResultSet  text_rset = (OracleResultSet)select_text_stmt.executeQuery();

      while (text_rset.next())
      {
        sql_text_buf = sql_text_buf.insert(0, text_rset.getString(1));
        // The loop ends once piece 0 has been prepended.
        if (text_rset.getInt(2) == 0)
        {
          break;
        }
      }

      text_rset.close();

      sql_statement = sql_text_buf.toString();
    
      // Statements whose text starts with the OPT_DYN_SAMP comment are dropped without a journal
      // entry and are not counted as saved.
      if (sql_statement.startsWith("SELECT /* OPT_DYN_SAMP */"))
      {
        continue;
      }

      String username;
      // Ids missing from DBA_USERS resolve to $$DELETED$$ and are cached like real names.
      username = (String)user_hash.get(new Integer(user_id));
      if (username == null)
      {
        username = getUsername(user_id);
        user_hash.put(new Integer(user_id), username);
      }

      // A new query id is drawn from the generic sequence for each saved statement. The workload
      // row, the text update and the base table rows all share it.
      query_rset = (OracleResultSet)select_query_id_stmt.executeQuery();
      query_rset.next();
      query_id = query_rset.getInt(1);
      query_rset.close();

      insert_stmt.setInt(1, query_id);
      insert_stmt.setInt(2, m_collect_id);

      // A null or blank module falls back to the default application.
      appl = rset.getString(6);
      if(appl == null)
      {
        appl = "";
      }

      appl = appl.trim();
      if (appl.length() == 0)
      {
        insert_stmt.setString(3, m_def_appl);
      }
      else
      {
        insert_stmt.setString(3, appl);
      }

      int sql_length = sql_statement.length();

      // Binds follow getInsertStatement. Cardinality is the dependency sum, result size and
      // execution time are 0, and the date is the cursor's first load time. Frequency is its
      // execution count, and the hash and address identify the cursor.
      insert_stmt.setLong(4, cardinality);
      insert_stmt.setInt(5, 0);
      insert_stmt.setString(6, username);
      insert_stmt.setDATE(7, rset.getDATE(7));
      insert_stmt.setInt(8, m_def_priority);
      insert_stmt.setNUMBER(9, zero_lio);
      insert_stmt.setInt(10, sql_length);
      insert_stmt.setNUMBER(11, hashval);
      insert_stmt.setRAW(12, address);
      insert_stmt.setNUMBER(13, rset.getNUMBER(2));
      insert_stmt.executeUpdate();

      StringReader  sql_reader = new StringReader(sql_statement);
      // The stream length is the text length in characters, the same value stored in sql_textlen.
      update_sql_text_stmt.setCharacterStream(1, sql_reader, sql_length);
      update_sql_text_stmt.setInt(2, m_collect_id);
      update_sql_text_stmt.setInt(3, query_id);
      update_sql_text_stmt.executeUpdate();

      sql_reader.close();

      // Base table rows come from the type 2 dependencies saved in phase one for this cursor, and
      // each is written with table type 2.
      select_depend_stmt.setRAW(1, address);
      select_depend_stmt.setNUMBER(2, hashval);
      select_depend_stmt.setInt(3, instance_id);
      select_depend_stmt.setInt(4, m_collect_id);

      base_rset = (OracleResultSet)select_depend_stmt.executeQuery();

      while (base_rset.next())
      {
        String to_owner = base_rset.getString(1);
        String to_name = base_rset.getString(2);

        insert_base_stmt.setInt(1, m_collect_id);
        insert_base_stmt.setInt(2, query_id);
        insert_base_stmt.setString(3, to_owner);
        insert_base_stmt.setString(4, to_name);
        insert_base_stmt.setInt(5, 2);
        insert_base_stmt.executeUpdate();
      }

      base_rset.close();

      // Commits after every m_commit_interval saved statements, e.g. after the 100th and 200th
      // with the default.
      if (((++m_saved % m_commit_interval) == 0))
      {
        m_conn.commit();
      }
    }

    }
    finally
    {
    rset.close();

    select_sql_stmt.close();
    select_card_stmt.close();
    select_text_stmt.close();
    insert_stmt.close();
    select_query_id_stmt.close();
    select_depend_stmt.close();
    insert_base_stmt.close();
    update_sql_text_stmt.close();
    }
  }

  /**
   * Load workload data from the trace collections.
   */
  private void collectTrace()
    throws Exception
  {
    Vector  collection_vec = new Vector();
    StringBuffer sb = new StringBuffer(500);

    QsmaUtil.wipMessage("QSMA-1013");
    QsmaUtil.incLevel();

    // Resolves the owner and checks the trace repository tables before anything else. It also
    // fills the default trace table names that createDatabaseIndexes uses.
    validateCollection();

    // A fresh list per call, so removeTmpIndexes sees only indexes created since this point.
    m_idx_array = new Vector();

    // Returns every collection row with the given name together with its facility class name,
    // newest end time first. The class name is passed to collectionIsValid as the event set.
    sb.append("SELECT a.collection_id,b.class_name FROM ");
    sb.append(m_owner);
    sb.append(".epc_collection a,");
    sb.append(m_owner);
    sb.append(".epc_facility b ");
    sb.append("WHERE a.collection_name = ? and ");
    sb.append("a.collection_id = b.collection_id ");
    sb.append("ORDER BY a.collection_name, a.end_time DESC");

    String select_string = sb.toString();

    /*
     * Make sure the trace tables have indexes for the lookups below.
     */
    createDatabaseIndexes();

    /*
     * If the filters contain a list of collections to sample from,
     * capture those into a String Vector.  Otherwise, gather the
     * collection names from the registry.
     */
    Enumeration ef = m_filter_list.elements();

    while (ef.hasMoreElements())
    {
      QsmaWorkloadFilter  filter = (QsmaWorkloadFilter)ef.nextElement();
      switch (filter.getInternalType())
      {
      case QsmaWorkloadFilter.TRACENAME:
        // A TRACENAME filter is a comma-separated list. Each name is unquoted and added in order,
        // and several such filters add to the same list.
        StringTokenizer sc = new StringTokenizer(filter.getString(), ",");

        while (sc.hasMoreTokens())
        {
          String collection = QsmaUtil.stripQuotes(sc.nextToken());
          collection_vec.addElement(collection);
        }
        break;
      }
    }

    // With no TRACENAME filter, every collection registered under FACILITY_ID is read.
    if (collection_vec.isEmpty())
    {
      sb.setLength(0);
      sb.append("SELECT c.collection_name FROM ");
      sb.append(m_owner);
      sb.append(".epc_collection c, ");
      sb.append(m_owner);
      sb.append(".epc_facility f WHERE f.facility_number = ? AND ");
      sb.append("f.collection_id = c.collection_id");

      PreparedStatement clist_stmt = m_conn.prepareStatement(sb.toString());

      clist_stmt.setInt(1, FACILITY_ID);

      ResultSet clist_rset = clist_stmt.executeQuery();

      while (clist_rset.next())
      {
        String collection = clist_rset.getString(1);
        collection_vec.addElement(collection);
      }

      clist_rset.close();
      clist_stmt.close();
    }

    m_trace_id = 0;
    // The total starts at 10, so two valid collections with 400 and 600 counted rows give 1010.
    // Execute rows are counted for expert collections and Ideal_Summary rows for summary ones.
    long row_count = 10;

    /*
     * Sum the trace rows of all valid collections to size the progress.
     */
    Enumeration esc = collection_vec.elements();
    while (esc.hasMoreElements())
    {
      PreparedStatement select_stmt = m_conn.prepareStatement(select_string);
      select_stmt.setString(1, (String)esc.nextElement());
      ResultSet rset = select_stmt.executeQuery();
      while (rset.next())
      {
        // m_trace_id must be set before getTraceRowCount, because the count query binds it.
        // collectionIsValid also switches the table names and m_trace_type read on the next lines.
        m_trace_id = rset.getInt(1);
        if (collectionIsValid(rset.getString(2)))
        {
          if (m_trace_type == TRACE_EXPERT)
          {
            row_count += getTraceRowCount(m_req_table);
          }
          else
          {
            row_count += getTraceRowCount(m_ideal_table);
          }
        }
      }

      rset.close();
      select_stmt.close();
    }

    QsmaUtil.setProgress(m_collect_id, 0, row_count);

    QsmaUtil.checkCancelled(m_collect_id);
    QsmaUtil.incProgress(m_collect_id, 1);

    // The second pass repeats the lookups because collectionIsValid must set the table names and
    // trace type again just before each collection is processed. Collections that are not valid
    // are skipped without a message.
    m_trace_id = 0;
    esc = collection_vec.elements();
    while (esc.hasMoreElements())
    {
      PreparedStatement select_stmt = m_conn.prepareStatement(select_string);
      select_stmt.setString(1, (String)esc.nextElement());
      ResultSet rset = select_stmt.executeQuery();
      while (rset.next())
      {
        m_trace_id = rset.getInt(1);
        if (collectionIsValid(rset.getString(2)))
        {
          if (m_trace_type == TRACE_EXPERT)
          {
            processExpertRequests();
          }
          else
          {
            processSummaryRequests();
          }
        }
      }

      rset.close();
      select_stmt.close();
    }
  }

  /**
   * Load workload data from a user table containing SQL.
   */
  private void collectUser()
    throws Exception
  {
    // One parser and one validation target serve every row. Base table and schema filters are
    // installed on the validation target, whose object list is read after each validation.
    QsmaSql               sql_parser = new QsmaSql();
    QsmaSqlValidation     check_clause = new QsmaSqlValidationTarget();

    StringBuffer          query_buffer = new StringBuffer(200);

    OracleResultSet          rset;
    OraclePreparedStatement  select_stmt;
    OraclePreparedStatement  insert_stmt;
    PreparedStatement  update_stmt;
    OraclePreparedStatement  insert_base_stmt;

    OraclePreparedStatement  select_query_id_stmt;

    String         select_string;
    String         insert_string;
    String         query_id_string;
    String         insert_base_string;
    String         update_string;

    String         appl;

    int            cardinality_filter = 0;
    long           min_cardinality = 0;
    long           max_cardinality = 0;

    /*
     * Validate that the user SQL table is visible to the current user and
     * has the correct shape.
     */
    validateUser();

    /*
     * Count the number of rows within the target table and initialize
     * the completion progress.
     */
    String full_table_name = QsmaUtil.buildName(m_owner, m_table, true, 0);
    // The full name is used for the progress message, the row count, every column probe and the
    // select itself.
    QsmaUtil.wipMessage("QSMA-1007", full_table_name);
    QsmaUtil.incLevel();

    // The progress total is the table's row count plus 10, and it advances by m_wip_interval per
    // batch of scanned rows.
    QsmaUtil.setProgress(m_collect_id, 0, (getRowCount(full_table_name) + 10));

    String owner_expr;
    // Optional column names; each one is used only when the probe below finds it in the table.
    String app_expr = "APPLICATION";
    String result_expr = "RESULTSIZE";
    String use_expr = "LASTUSE";
    String pri_expr = "PRIORITY";
    String hash_expr = "SQL_HASH";
    String address_expr = "SQL_ADDR";
    String query_expr = "QUERY";
    String freq_expr = "FREQUENCY";
    String response_expr = "RESPONSETIME";

    /*
     * Determine the columns present within the source table and
     * dynamically construct the SQL to retrieve and convert data
     * into the model.
     */
    // Quoted, since a bare USER is the current-user function and always succeeds.
    if (checkExists(full_table_name, "\"USER\"", false))
    {
      owner_expr = "\"USER\"";
    }
    else
    {
      owner_expr = "OWNER";
    }

    // Each probe runs a one-row select; if the column cannot be selected, it is treated as absent.
    boolean use_app = checkExists(full_table_name, app_expr, false);
    boolean use_result = checkExists(full_table_name, result_expr, false);
    boolean use_use = checkExists(full_table_name, use_expr, false);
    boolean use_pri = checkExists(full_table_name, pri_expr, false);
    boolean use_response = checkExists(full_table_name, response_expr, false);
    boolean use_hash = checkExists(full_table_name, hash_expr, false);
    boolean use_addr = checkExists(full_table_name, address_expr, false);
    boolean use_freq = checkExists(full_table_name, freq_expr, false);

    query_buffer.setLength(0);
    query_buffer.append("SELECT ROWID,");
    query_buffer.append(owner_expr);

    // Result set positions: ROWID is 1, the owner is 2, and each present optional column takes the
    // next position in the order below. A table with only APPLICATION and FREQUENCY gives SELECT
    // ROWID,OWNER,APPLICATION,SYSDATE,FREQUENCY, with app_col 3, use_col 4 and freq_col 5. The
    // other positions stay 0 and are not read.
    int rowid_col = 1;
    int owner_col = 2;
    int last_col = 3;
    int rs_col = 0;
    int app_col = 0;
    int use_col = 0;
    int hash_col = 0;
    int addr_col = 0;
    int pri_col = 0;
    int freq_col = 0;
    int response_col = 0;

    if (use_app)
    {
      query_buffer.append(",");
      query_buffer.append(app_expr);
      app_col = last_col++;
    }

    if (use_result)
    {
      query_buffer.append(",");
      query_buffer.append(result_expr);
      rs_col = last_col++;
    }

    if (use_use)
    {
      query_buffer.append(",");
      query_buffer.append(use_expr);
      use_col = last_col++;
    }
    else
    {
      // Without a LASTUSE column, SYSDATE is selected in its place, so position use_col always
      // yields a date for the qdate column.
      query_buffer.append(",");
      query_buffer.append("SYSDATE");
      use_col = last_col++;
    }

    if (use_pri)
    {
      query_buffer.append(",");
      query_buffer.append(pri_expr);
      pri_col = last_col++;
    }

    if (use_response)
    {
      query_buffer.append(",");
      query_buffer.append(response_expr);
      response_col = last_col++;
    }

    if (use_hash)
    {
      query_buffer.append(",");
      query_buffer.append(hash_expr);
      hash_col = last_col++;
    }

    if (use_addr)
    {
      query_buffer.append(",");
      query_buffer.append(address_expr);
      addr_col = last_col++;
    }

    if (use_freq)
    {
      query_buffer.append(",");
      query_buffer.append(freq_expr);
      freq_col = last_col++;
    }

    query_buffer.append(" FROM ");
    query_buffer.append(full_table_name);

    // Filters on columns the table lacks are ignored. filters_added decides whether a predicate
    // starts with WHERE or AND.
    Enumeration ef = m_filter_list.elements();
    int filters_added = 0;
    while (ef.hasMoreElements())
    {
      long max_freq = 0;
      long min_freq = 0;
      long max_priority = 0;
      long min_priority = 0;

      QsmaWorkloadFilter  filter = (QsmaWorkloadFilter)ef.nextElement();
      switch (filter.getInternalType())
      {
      case QsmaWorkloadFilter.APPLICATION:
        if (use_app)
        {
          int appl_index = 0;
          StringTokenizer st = new StringTokenizer(filter.getString(), ",");
          if (filters_added++ == 0)
          {
            query_buffer.append(" WHERE ");
          }
          else
          {
            query_buffer.append(" AND ");
          }
          query_buffer.append("rtrim(ltrim(upper(");
          query_buffer.append(app_expr);
          query_buffer.append("))) IN (");
          while (st.hasMoreTokens())
          {
            if (appl_index++ > 0)
            {
              query_buffer.append(",");
            }
            appl = st.nextToken().toUpperCase();
            query_buffer.append("'");
            query_buffer.append(quoteLiteral(appl.trim()));
            query_buffer.append("'");
          }
          query_buffer.append(")");
        }
        break;
      case QsmaWorkloadFilter.CARDINALITY:
        // Cardinality bounds are only recorded here; they are checked after the referenced tables
        // are summed.
        min_cardinality = (long)filter.getNumMin();
        max_cardinality = (long)filter.getNumMax();
        if ((min_cardinality >= 0) || (max_cardinality >= 0))
        {
          cardinality_filter = 1;
        }
        break;
      case QsmaWorkloadFilter.LASTUSE:
        if (use_use)
        {
          // Dates are embedded as literals in DD/MM/YYYY HH24:MI form; an empty string leaves that
          // side of the range open.
          String date_min = filter.getDateMin();
          String date_max = filter.getDateMax();
          int min_length = date_min.length();
          int max_length = date_max.length();

          if ((min_length != 0) || (max_length != 0))
          {
            if (filters_added++ == 0)
            {
              query_buffer.append(" WHERE ");
            }
            else
            {
              query_buffer.append(" AND ");
            }

            if (min_length > 0)
            {
              query_buffer.append(use_expr);
              query_buffer.append(" >= TO_DATE('");
              query_buffer.append(quoteLiteral(date_min));
              query_buffer.append("','DD/MM/YYYY HH24:MI')");
            }

            if (max_length > 0)
            {
              if (min_length > 0)
              {
                query_buffer.append(" AND ");
              }
              query_buffer.append(use_expr);
              query_buffer.append(" <= TO_DATE('");
              query_buffer.append(quoteLiteral(date_max));
              query_buffer.append("','DD/MM/YYYY HH24:MI')");
            }
          }
        }
        break;
      case QsmaWorkloadFilter.FREQUENCY:
        if (use_freq)
        {
          // -999 marks an unset bound. A minimum of 10 with no maximum adds WHERE FREQUENCY >= 10,
          // or AND FREQUENCY >= 10 after an earlier predicate.
          min_freq = (long)filter.getNumMin();
          max_freq = (long)filter.getNumMax();
          if ((min_freq != -999) ||
              (max_freq != -999))
          {
            if (filters_added++ == 0)
            {
              query_buffer.append(" WHERE ");
            }
            else
            {
              query_buffer.append(" AND ");
            }
            if (min_freq >= 0)
            {
              query_buffer.append(freq_expr);
              query_buffer.append(" >= ");
              query_buffer.append(min_freq);
            }

            if (max_freq >= 0)
            {
              if (min_freq >= 0)
              {
                query_buffer.append(" AND ");
              }
              query_buffer.append(freq_expr);
              query_buffer.append(" <= ");
              query_buffer.append(max_freq);
            }
          }
        }
        break;
      case QsmaWorkloadFilter.USER:
        {
          // The user filter applies whenever present, because validateUser ensures the owner
          // column exists. Each name is quoted into owner_expr IN (...).
          Enumeration e = filter.getStringItemsWithoutQuotes();
          int list_index = 0;
          if (filters_added++ == 0)
          {
            query_buffer.append(" WHERE ");
          }
          else
          {
            query_buffer.append(" AND ");
          }
          query_buffer.append(owner_expr);
          query_buffer.append(" IN (");
          while (e.hasMoreElements())
          {
            String owner_item[] = (String[])e.nextElement();
            String owner_name = owner_item[0];
            if (list_index++ > 0)
            {
              query_buffer.append(",");
            }
            query_buffer.append("'");
            query_buffer.append(quoteLiteral(owner_name));
            query_buffer.append("'");
          }
          query_buffer.append(")");
        }
        break;
      case QsmaWorkloadFilter.PRIORITY:
        if (use_pri)
        {
          min_priority = (long)filter.getNumMin();
          max_priority = (long)filter.getNumMax();
          if ((min_priority != -999) ||
              (max_priority != -999))
          {
            if (filters_added++ == 0)
            {
              query_buffer.append(" WHERE ");
            }
            else
            {
              query_buffer.append(" AND ");
            }
            if (min_priority >= 0)
            {
              query_buffer.append(pri_expr);
              query_buffer.append(" >= ");
              query_buffer.append(min_priority);
            }

            if (max_priority >= 0)
            {
              if (min_priority >= 0)
              {
                query_buffer.append(" AND ");
              }
              query_buffer.append(pri_expr);
              query_buffer.append(" <= ");
              query_buffer.append(max_priority);
            }
          }
        }
        break;
      case QsmaWorkloadFilter.RESPONSETIME:
        if (use_response)
        {
          // Response time bounds stay doubles, so a minimum of 2.5 adds RESPONSETIME >= 2.5.
          double min_response = filter.getNumMin();
          double max_response = filter.getNumMax();
          if ((min_response != -999.0) ||
              (max_response != -999.0))
          {
            if (filters_added++ == 0)
            {
              query_buffer.append(" WHERE ");
            }
            else
            {
              query_buffer.append(" AND ");
            }
            if (min_response >= 0)
            {
              query_buffer.append(response_expr);
              query_buffer.append(" >= ");
              query_buffer.append(min_response);
            }

            if (max_response >= 0)
            {
              if (min_response >= 0)
              {
                query_buffer.append(" AND ");
              }
              query_buffer.append(response_expr);
              query_buffer.append(" <= ");
              query_buffer.append(max_response);
            }
          }
        }
        break;
      case QsmaWorkloadFilter.BASETABLE:
      case QsmaWorkloadFilter.SCHEMA:
        {
          // Base table and schema filters add no SQL here. Each item becomes a QsmaSqlObject, a
          // wildcard when no table is named, and the list is handed to the validation target
          // through setFilters.
          Vector  excl_vec = new Vector();
          String obj_owner;
          String obj_table;
          String obj_item[];
  
          Enumeration e = filter.getStringItemsWithoutQuotes();
          while (e.hasMoreElements())
          {
            obj_item = (String[])e.nextElement();
            obj_owner = obj_item[0];
            obj_table = obj_item[1];
            QsmaSqlObject sql_object = new QsmaSqlObject();
            sql_object.setOwner(obj_owner);
            if (obj_table.length() > 0)
            {
              sql_object.setName(obj_table);
            }
            else
            {
              sql_object.setWildcard(true);
            }
            excl_vec.addElement(sql_object);
          }
          check_clause.setFilters(excl_vec);
        }
        break;
      }
    }

    select_string = query_buffer.toString();

    insert_string = getInsertStatement();

    query_id_string = getQueryIdStatement();

    insert_base_string = getBaseTableInsertStatement();

    update_string = getUpdateStatement();

    m_scanned = 0;
    m_saved = 0;

    // The parser and validation target get the same flag value and settings as in the trace
    // processors.
    sql_parser.setValidationClass(check_clause);
    sql_parser.setFlags(8264);

    check_clause.setNoSignal(true);
    check_clause.setPartialValidation(true);

    select_stmt = (OraclePreparedStatement)m_conn.prepareStatement(select_string);
    insert_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_string);
    select_query_id_stmt = (OraclePreparedStatement)m_conn.prepareStatement(query_id_string);
    insert_base_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_base_string);
    update_stmt = m_conn.prepareStatement(update_string);

    // openLong returns a handle for reading the QUERY column by ROWID; closeLong in the finally
    // block releases it.
    int query_col = QsmaUtil.openLong(full_table_name, query_expr);

    rset = null;
    try
    {
    rset = (OracleResultSet)select_stmt.executeQuery();

    while (rset.next())
    {
      if (((++m_scanned % m_wip_interval) == 0))
      {
        QsmaUtil.wipMessage("QSMA-1003", new Integer(m_scanned));
        QsmaUtil.checkCancelled(m_collect_id);
        QsmaUtil.incProgress(m_collect_id, m_wip_interval);
      }

      ROWID query_rowid = null;
      String sql_text = null;

      try
      {
        // Column rowid_col holds the ROWID selected first. The QUERY text itself is read through the
        // handle from openLong, not from this result set.
        query_rowid = rset.getROWID(rowid_col);

        sql_text = QsmaUtil.readLong(query_col, query_rowid);
      }
      catch (Exception ex)
      {
        // A row whose text cannot be read is skipped. When failures are recorded, QSMA-1207 is
        // journaled together with its ROWID.
        if (m_record_failures)
        {
          query_buffer.setLength(0);
          query_buffer.append("ROWID: ");
          query_buffer.append(query_rowid.stringValue());
          recordFailure("QSMA-1207", query_buffer.toString());
        }
        continue;
      }

      /*
       * If the sql statement contains a '"FROM$_SUBQUERY$_nnn"', the parser
       * won't resolve it correctly, so the statement is skipped.
       */
      if (sql_text.indexOf("\"from$_subquery$_") >= 0)
      {
        if (m_record_failures)
        {
          recordFailure("QSMA-1200", sql_text);
        }
        continue;
      }

      /*
       * Validate the target objects and parse the query to ensure that
       * it is permissible for advisor operations.  If problems are detected,
       * don't cause them to stop the workload import, but record them
       * as warnings.
       */
      try
      {
        // The row's owner column is passed to the validation target as its default owner, so each
        // row is checked under its own user.
        check_clause.setDefaultOwnerName(rset.getString(owner_col));
        sql_parser.parseBuffer(sql_text, 4, false);
        sql_parser.validate();
        // A statement with no valid object for the validation target is skipped with QSMA-1202.
        if (check_clause.getValidCount() == 0)
        {
          if (m_record_failures)
          {
            recordFailure("QSMA-1202", sql_text);
          }
          continue;
        }

        QsmaSqlExpression sql_expr = (QsmaSqlExpression)sql_parser.getTree().getExpression(0);

        if (sql_expr != null)
        {
          // Only SELECT and the set operations pass. A null expression bypasses this check.
          switch (sql_expr.getVerb())
          {
          case QsmaSqlExpression.SELECT:
          case QsmaSqlExpression.SET_UNION:
          case QsmaSqlExpression.SET_INTERSECT:
          case QsmaSqlExpression.SET_MINUS:
              break;
          default :
            if (m_record_failures)
            {
              recordFailure("QSMA-1201", sql_text);
            }
              continue;
          }
        }
      }
      catch (QsmaException ex)
      {
        // Parser errors QSM-00597, QSM-00560 and QSM-00603 are journaled, and the statement goes
        // on to the remaining checks. Any other error skips it.
        QsmaMessage error_message = ex.getQsmaMessage();
        String error_id = error_message.getMessageId();

        boolean recovered = (error_id.equals("QSM-00597") ||
                             error_id.equals("QSM-00560") ||
                             error_id.equals("QSM-00603"));

        if (m_record_failures)
        {
          recordError(error_message, sql_text);
        }
        if (!recovered)
        {
          continue;
        }
      }

      int sql_len = sql_text.length();

      /*
       * Reserve the query id for this statement.
       */
      OracleResultSet  query_id_rset = (OracleResultSet)select_query_id_stmt.executeQuery();
      // The query id is drawn before the cardinality and owner checks, so a statement rejected by
      // them still uses up one sequence value.
      query_id_rset.next();
      int query_id = query_id_rset.getInt(1);
      query_id_rset.close();

      /*
       * Sum the cardinalities of the tables referenced by the query and
       * compare that against the cardinality filter.
       */
      long total_cardinality = 0;

      // Only objects of type 2 add NUM_ROWS. Tables of 14 and 4 rows give 18, which a minimum
      // cardinality of 20 rejects with QSMA-1203.
      Enumeration e = check_clause.getObjects().elements();
      while (e.hasMoreElements())
      {
        QsmaSqlObject table = (QsmaSqlObject)e.nextElement();
        if (table.getType() == 2)
        {
          total_cardinality += getTableCardinality(table.getOwner(),
                                                  table.getName());
        }
      }

      if (cardinality_filter > 0)
      {
        if (min_cardinality >= 0)
        {
          if (total_cardinality < min_cardinality)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1203", sql_text);
            }
            continue;
          }
        }

        if (max_cardinality >= 0)
        {
          if (total_cardinality > max_cardinality)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1203", sql_text);
            }
            continue;
          }
        }
      }

      /*
       * Push the critical query elements into the model.
       */
      insert_stmt.setInt(1, query_id);
      insert_stmt.setInt(2, m_collect_id);
      // An empty or null APPLICATION value, or the absence of that column, yields the default
      // application.
      if (use_app)
      {
        appl = rset.getString(app_col);
        if (appl == null)
        {
          appl = "";
        }
        appl = appl.trim();
        if (appl.length() == 0)
        {
          insert_stmt.setString(3, m_def_appl);
        }
        else
        {
          insert_stmt.setString(3, appl);
        }
      }
      else
      {
        insert_stmt.setString(3, m_def_appl);
      }

      insert_stmt.setLong(4, total_cardinality);
      // Result size, priority, response time, hash, address and frequency come from their columns
      // when present. Otherwise they default to 0, to the default priority, or to an empty
      // address.
      if (use_result)
      {
        insert_stmt.setNUMBER(5, rset.getNUMBER(rs_col));
      }
      else
      {
        insert_stmt.setInt(5, 0);
      }

      /*
       * The username column will be used for validation, so we'll require
       * that the record has this set.
       */
      appl = rset.getString(owner_col);
      if (appl == null)
      {
        appl = "";
      }

      appl = appl.trim();
      if (appl.length() == 0)
      {
        if (m_record_failures)
        {
          recordFailure("QSMA-1206", sql_text);
        }
        // A blank owner skips the row before the insert runs; the binds already set are
        // overwritten by the next row.
        continue;
      }
      else
      {
        insert_stmt.setString(6, appl);
      }

      insert_stmt.setDATE(7, rset.getDATE(use_col));
      if (use_pri)
      {
        insert_stmt.setInt(8, rset.getInt(pri_col));
      }
      else
      {
        insert_stmt.setInt(8, m_def_priority);
      }
      if (use_response)
      {
        insert_stmt.setNUMBER(9, rset.getNUMBER(response_col));
      }
      else
      {
        insert_stmt.setDouble(9, 0);
      }
      insert_stmt.setInt(10, sql_len);
      if (use_hash)
      {
        insert_stmt.setNUMBER(11, rset.getNUMBER(hash_col));
      }
      else
      {
        insert_stmt.setInt(11, 0);
      }
      if (use_addr)
      {
        insert_stmt.setRAW(12, rset.getRAW(addr_col));
      }
      else
      {
        insert_stmt.setString(12, "");
      }
      if (use_freq)
      {
        insert_stmt.setNUMBER(13, rset.getNUMBER(freq_col));
      }
      else
      {
        insert_stmt.setInt(13, 0);
      }
      insert_stmt.executeUpdate();

      /*
       * Insert the SQL Text as a character string into the master Query
       * Advisor table.
       */
      StringReader  sql_reader = new StringReader(sql_text);
      update_stmt.setCharacterStream(1, sql_reader, sql_len);
      update_stmt.setInt(2, m_collect_id);
      update_stmt.setInt(3, query_id);
      update_stmt.executeUpdate();

      sql_reader.close();

      /*
       * Transfer the base table entries referenced by the query to the
       * repository.
       */
      e = check_clause.getObjects().elements();

      while (e.hasMoreElements())
      {
        QsmaSqlObject table = (QsmaSqlObject)e.nextElement();
        if (table.getType() != 2)
        {
          continue;
        }
        insert_base_stmt.setInt(1, m_collect_id);
        insert_base_stmt.setInt(2, query_id);
        insert_base_stmt.setString(3, table.getOwner());
        insert_base_stmt.setString(4, table.getName());
        insert_base_stmt.setInt(5, table.getType());
        insert_base_stmt.executeUpdate();
      }

      // A statement counts as saved only after its workload row, text and base tables are written,
      // and a commit follows every m_commit_interval of them.
      if (((++m_saved % m_commit_interval) == 0))
      {
        m_conn.commit();
      }
    }

    }
    finally
    {
    // rset stays null if the select itself failed, so it is closed only when opened. The long
    // handle is released last.
    if (rset != null)
    {
      rset.close();
    }

    select_stmt.close();
    insert_stmt.close();
    select_query_id_stmt.close();
    insert_base_stmt.close();
    update_stmt.close();

    QsmaUtil.closeLong(query_col);
    }
  }

  private void validateUser()
    throws Exception
  {
    StringBuffer buf = new StringBuffer(100);

    // Runs first, so an empty owner becomes the connected user before the table name is built.
    validateOwner();

    buf.append(m_owner);
    buf.append(".");
    buf.append(m_table);
    String schema_table = buf.toString();

    // An empty table name fails with QSM-00554.
    if ((m_table.length() == 0) || (schema_table.length() == 0))
    {
      QsmaMessage qm = new QsmaMessage("QSM-00554");
      throw new QsmaException(qm);
    }

    // The table must appear in DBA_TABLES under the exact owner and name given; otherwise
    // QSM-00555 names it.
    if (!tableExists(m_owner, m_table))
    {
      QsmaMessage qm = new QsmaMessage("QSM-00555");
      qm.addArg(schema_table);
      throw new QsmaException(qm);
    }

    /*
     * QUERY is the only required column in the table.
     */
    checkExists(schema_table, "QUERY", true);

    /*
     * OWNER/USER is required so that we can validate the remainder of the
     * SQL and ensure that it is meaningful for advisor.
     */
    if (!checkExists(schema_table, "\"USER\"", false) &&
        !checkExists(schema_table, "OWNER", false))
    {
      // Neither column exists, so the USER probe is repeated as fatal to raise QSM-00569 naming
      // that column.
      checkExists(schema_table, "\"USER\"", true);
    }
  }

  private void loadValidSchemas(Vector schema_vec)
    throws Exception
  {
    Statement  s = null;
    ResultSet  rset = null;

    String objectowner = "";

    // Every owner of any object; owners that QsmaSql.isSystemEntity recognizes are dropped.
    String  schema_qry = "SELECT DISTINCT(OWNER) FROM SYS.DBA_OBJECTS";

    try
    {
      s = m_conn.createStatement();
      rset = s.executeQuery(schema_qry);
      while (rset.next())
      {
        objectowner = rset.getString(1);
        if (QsmaSql.isSystemEntity(objectowner, ""))
        {
          continue;
        }
        schema_vec.addElement(objectowner);
      }

      rset.close();
      s.close();
    }
    catch (SQLException ex)
    {
      // A failed read closes what was opened and returns without error, leaving any owners already
      // added.
      if (rset != null)
      {
        rset.close();
      }
      if (s != null)
      {
        s.close();
      }
    }

  }

  private String getInsertStatement()
  {
    StringBuffer  insert_buf = new StringBuffer(500);

    // Thirteen placeholders, in column order: queryid#, collectionid#, application, cardinality,
    // resultsize, uname, qdate, priority, exec_time, sql_textlen, sql_hash, sql_addr, frequency.
    // collecttime is SYSDATE, and sql_text is a single space until the update writes it.
    insert_buf.append("INSERT INTO ");
    insert_buf.append(QsmaDatabase.getSchemaSpecification());
    insert_buf.append("mview$_adv_workload (queryid#,collectionid#,");
    insert_buf.append("collecttime,application,cardinality,resultsize,uname,");
    insert_buf.append("qdate,priority,exec_time,sql_textlen,sql_hash,");
    insert_buf.append("sql_addr,frequency,sql_text) VALUES ");
    insert_buf.append("(?,?,SYSDATE,?,?,?,?,?,?,?,?,?,?,?,' ')");

    return insert_buf.toString();
  }

  private String getUpdateStatement()
  {
    StringBuffer  update_buf = new StringBuffer(200);

    // Parameters: 1 the SQL text, 2 the collection id, 3 the query id used by the matching insert.
    update_buf.append("UPDATE ");
    update_buf.append(QsmaDatabase.getSchemaSpecification());
    update_buf.append("mview$_adv_workload SET sql_text = ? ");
    update_buf.append("WHERE collectionid# = ? AND queryid# = ?");

    return update_buf.toString();
  }

  private String getBaseTableInsertStatement()
  {
    StringBuffer  insert_buf = new StringBuffer(200);

    // Parameters: collection id, query id, owner, table name and table type.
    insert_buf.append("INSERT INTO ");
    insert_buf.append(QsmaDatabase.getSchemaSpecification());
    insert_buf.append("MVIEW$_ADV_BASETABLE (collectionid#,queryid#,owner,");
    insert_buf.append("table_name,table_type) VALUES (?,?,?,?,?)");

    return insert_buf.toString();
  }

  private String getQueryIdStatement()
  {
    StringBuffer  select_buf = new StringBuffer(200);

    // Returns a single row holding the next value of the generic sequence, which each caller reads
    // as a new query id.
    select_buf.append("SELECT ");
    select_buf.append(QsmaDatabase.getSchemaSpecification());
    select_buf.append("mview$_advseq_generic.nextval FROM DUAL");

    return select_buf.toString();
  }

  /**
   * Double any single quotes so the value can be embedded in a SQL
   * string literal.
   */
  private static String quoteLiteral(String value)
  {
    // Doubling turns O'BRIEN into O''BRIEN, so the value stays one literal between single quotes.
    // A null input returns null.
    if (value == null)
    {
      return null;
    }
    return value.replace("'", "''");
  }

  private boolean checkExists(String schema_table, String column_name, boolean fatal)
    throws Exception
  {
    boolean column_found = false;
    OracleStatement  stmt = null;
    OracleResultSet rset = null;

    /*
     * The column exists if a query selecting it can be executed.
     */
    StringBuffer access = new StringBuffer(200);
    // column_name is inserted verbatim, so a quoted name such as "USER" probes that exact column
    // rather than the USER function.
    access.append("SELECT ");
    access.append(column_name);
    access.append(" FROM ");
    access.append(schema_table);
    access.append(" WHERE ROWNUM = 1");

    try
    {
      stmt = (OracleStatement)m_conn.createStatement();
      rset = (OracleResultSet)stmt.executeQuery(access.toString());
      rset.close();
      stmt.close();
      stmt = null;
      rset = null;
      column_found = true;
    }
    catch (SQLException ex)
    {
      // Any SQLException counts as the column being absent, whether from a missing column, a
      // missing table or a lack of privilege. When fatal is set, this becomes QSM-00569 naming the
      // column and the table.
      if (rset != null)
      {
        rset.close();
      }

      if (stmt != null)
      {
        stmt.close();
      }

      if (fatal)
      {
        QsmaMessage qm = new QsmaMessage("QSM-00569");
        qm.addArg(column_name);
        qm.addArg(schema_table);
        throw new QsmaException(qm);
      }
    }

    return column_found;
  }

  private boolean tableExists(String schema, String table)
    throws Exception
  {
    boolean user_table_found = false;
    PreparedStatement pstmt = null;
    ResultSet rset = null;

    StringBuffer buf = new StringBuffer(200);
    // Exact owner and name match; any query error, such as no access to DBA_TABLES, counts as not
    // found.
    buf.append("SELECT 1 FROM SYS.DBA_TABLES ");
    buf.append(" WHERE OWNER = ? and TABLE_NAME = ?");
    String select_table = buf.toString();

    try
    {
      pstmt = m_conn.prepareStatement(select_table);
      pstmt.setString(1, schema);
      pstmt.setString(2, table);

      rset = pstmt.executeQuery();
      if (rset.next())
      {
        user_table_found = true;
      }

      rset.close();
      pstmt.close();
    }
    catch (SQLException ex)
    {
      if (rset != null)
      {
        rset.close();
      }
      if (pstmt != null)
      {
        pstmt.close();
      }

      user_table_found = false;
    }

    return user_table_found;
  }

  private long getTableCardinality(String schema, String table)
    throws Exception
  {
    long cardinality = 0;

    StringBuffer buf = new StringBuffer(200);
    // NVL maps missing statistics to 0, and an object with no DBA_TABLES row also gives 0. Such
    // objects therefore add nothing to a statement's cardinality.
    buf.append("SELECT NVL(NUM_ROWS,0) FROM SYS.DBA_TABLES ");
    buf.append(" WHERE OWNER = ? AND TABLE_NAME = ?");

    OraclePreparedStatement pstmt = (OraclePreparedStatement)m_conn.prepareStatement(buf.toString());
    pstmt.setString(1, schema);
    pstmt.setString(2, table);

    OracleResultSet rset = (OracleResultSet)pstmt.executeQuery();
    if (rset.next())
    {
      cardinality = rset.getLong(1);
    }

    rset.close();
    pstmt.close();

    return cardinality;
  }

  private long getRowCount(String table)
    throws Exception
  {
    long row_count = 0;
    StringBuffer buf = new StringBuffer(100);

    // Counts every row of the named table or view; the result is used only to size the progress
    // total.
    buf.append("SELECT COUNT(*) FROM ");
    buf.append(table);

    Statement stmt = m_conn.createStatement();
    ResultSet rset = stmt.executeQuery(buf.toString());
    rset.next();
    row_count = rset.getLong(1);

    rset.close();
    stmt.close();

    return row_count;
  }

  private long getTraceRowCount(String table)
    throws Exception
  {
    long row_count = 0;
    StringBuffer buf = new StringBuffer(200);

    buf.append("SELECT COUNT(*) FROM ");
    buf.append(table);
    // Counts the rows of one collection, bound from m_trace_id, which must be set first.
    buf.append(" WHERE COLLECTION_NUMBER = ?");

    PreparedStatement stmt = m_conn.prepareStatement(buf.toString());
    stmt.setInt(1, m_trace_id);

    ResultSet rset = stmt.executeQuery();
    rset.next();
    row_count = rset.getLong(1);

    rset.close();
    stmt.close();

    return row_count;
  }

  private void checkV$(String v_view)
    throws  Exception
  {
    Statement  s = null;
    ResultSet  rset  = null;

    StringBuffer  field_query = new StringBuffer(200);

    // Only checks that the view can be queried; the count itself is not read.
    field_query.append("SELECT COUNT(*) FROM ");
    field_query.append(v_view);
    field_query.append(" WHERE ROWNUM = 1");

    try
    {
      s = m_conn.createStatement();
      rset = s.executeQuery(field_query.toString());
      rset.next();

      rset.close();
      s.close();
    }
    catch (SQLException ex)
    {
      if (rset != null)
      {
        rset.close();
      }

      if (s != null)
      {
        s.close();
      }

      // Any failure is reported as QSM-00584, carrying the connected user's name.
      QsmaMessage qm = new QsmaMessage("QSM-00584");
      qm.addArg(getCurrentUser());
      throw new QsmaException(qm);
    }
  }

  /**
   * Validate access to the trace repository tables of the owner.
   */
  private void validateCollection()
    throws Exception
  {
    // Resolves the owner, then requires six repository tables under that owner; a missing one
    // raises QSM-00576.
    validateOwner();

    checkRequiredTable("EPC_COLLECTION");
    checkRequiredTable("EPC_FACILITY_REGISTRATION");
    checkRequiredTable("EPC_FACILITY");
    checkRequiredTable("EPC_EVENT_ITEM");
    checkRequiredTable("EPC_EVENT");
    checkRequiredTable("EPC_ITEM");

    /*
     * Look up the trace event tables, starting with the Execute event.
     */
    m_req_table = getTraceTableName("Execute", "", false);
    // An empty event set matches any event set. When an Execute table exists, the Parse and
    // SQLSegment tables become mandatory; otherwise Ideal_Summary and Summary_Usage are. A missing
    // mandatory table throws QSM-00576.
    if (m_req_table != null)
    {
      m_req_parse_table = getTraceTableName("Parse", "", true);
      m_sql_table = getTraceTableName("SQLSegment", "", true);
    }
    else
    {
      m_ideal_table = getTraceTableName("Ideal_Summary", "", true);
  
      m_usage_table = getTraceTableName("Summary_Usage", "", true);
    }
  }

  private boolean collectionIsValid(String collection_name)
    throws Exception
  {
    boolean is_valid = false;

    // Expert tables are tried first with the collection's event set, and all three must exist for
    // TRACE_EXPERT; otherwise both summary tables must exist for TRACE_SUMMARY. The fields keep
    // what was found, nulls included, even when the collection is rejected. m_trace_type changes
    // only on success.
    m_req_table = getTraceTableName("Execute", collection_name, false);
    if (m_req_table != null)
    {
      m_req_parse_table = getTraceTableName("Parse", collection_name, false);
      m_sql_table = getTraceTableName("SQLSegment", collection_name, false);
      if ((m_req_parse_table != null) && (m_sql_table != null))
      {
        m_trace_type = TRACE_EXPERT;
        is_valid = true;
      }
    }

    if (!is_valid)
    {
      m_ideal_table = getTraceTableName("Ideal_Summary", collection_name, false);
      if (m_ideal_table != null)
      {
        m_usage_table = getTraceTableName("Summary_Usage", collection_name, false);
        if (m_usage_table != null)
        {
          m_trace_type = TRACE_SUMMARY;
          is_valid = true;
        }
      }
    }

    return is_valid;
  }

  private void checkRequiredTable(String src_table)
    throws Exception
  {
    PreparedStatement  pstmt = null;
    ResultSet  prset = null;
    StringBuffer  table_query = new StringBuffer(200);
    int  rows;

    // A schema prefix is dropped, so OWNER.EPC_EVENT is looked up as EPC_EVENT under m_owner.
    int dot_index = src_table.indexOf('.');
    if (dot_index >= 0)
    {
      src_table = src_table.substring(dot_index + 1);
    }

    table_query.append("SELECT COUNT(*) FROM sys.dba_tables ");
    table_query.append("WHERE owner = ? AND table_name = ?");

    pstmt = m_conn.prepareStatement(table_query.toString());
    pstmt.setString(1, m_owner);
    pstmt.setString(2, src_table);

    prset = pstmt.executeQuery();
    prset.next();
    rows = prset.getInt(1);
    prset.close();
    pstmt.close();
    pstmt = null;
    prset = null;

    if (rows == 0)
    {
      QsmaMessage qm = new QsmaMessage("QSM-00576");
      qm.addArg(m_owner);
      throw new QsmaException(qm);
    }
  }

  private String getTraceTableName(String event_name, String event_set, boolean fatal)
    throws Exception
  {
    PreparedStatement  pstmt = null;
    ResultSet          prset = null;

    String table_name = null;
    StringBuffer sb = new StringBuffer(200);

    // Finds the event table registered under FACILITY_ID. A non-empty event set narrows the
    // lookup, and only the first row found is used.
    sb.append("SELECT event_table_name FROM ");
    sb.append(m_owner);
    sb.append(".epc_event WHERE event_name = ? AND facility_number = ?");
    if (event_set.length() > 0)
    {
      sb.append(" AND event_set = ?");
    }

    pstmt = m_conn.prepareStatement(sb.toString());
    pstmt.setString(1, event_name);
    pstmt.setInt(2, FACILITY_ID);
    if (event_set.length() > 0)
    {
      pstmt.setString(3, event_set);
    }
    prset = pstmt.executeQuery();
    if (prset.next())
    {
      table_name = prset.getString(1);
    }

    prset.close();
    pstmt.close();
    pstmt = null;
    prset = null;

    int cnt;
    // The registered table must also exist under m_owner; a registered but absent table is treated
    // like no registration.
    if (table_name != null)
    {
      sb.setLength(0);
      sb.append("SELECT COUNT(*) FROM sys.dba_tables ");
      sb.append("WHERE owner = ? AND table_name = ?");
      pstmt = m_conn.prepareStatement(sb.toString());
      pstmt.setString(1, m_owner);
      pstmt.setString(2, table_name);

      prset = pstmt.executeQuery();
      prset.next();
      cnt = prset.getInt(1);

      prset.close();
      pstmt.close();

      if (cnt > 0)
      {
        return QsmaUtil.buildName(m_owner, table_name, true, 0);
      }
    }
 
    if (fatal)
    {
      QsmaMessage qm = new QsmaMessage("QSM-00576");
      qm.addArg(m_owner);
      throw new QsmaException(qm);
    }

    return null;
  }

  private void processExpertRequests()
    throws Exception
  {
    /*
     * The Expert method of workload collection uses three trace
     * tables: Parse, Execute and SQLSegment.
     */
    StringBuffer          query_buffer = new StringBuffer(300);

    QsmaSql                  sql_parser = new QsmaSql();
    QsmaSqlValidation        check_clause = new QsmaSqlValidationTarget();
    OraclePreparedStatement  parse_stmt;
    OraclePreparedStatement  execute_stmt;
    PreparedStatement  update_stmt;
    OraclePreparedStatement  sql_rowid_stmt;
    OraclePreparedStatement  select_query_id_stmt;
    OraclePreparedStatement  insert_workload_stmt;
    OraclePreparedStatement  insert_base_stmt;

    OracleResultSet  parse_rset;
    OracleResultSet  execute_rset;
    OracleResultSet  sql_rowid_rset;
    OracleResultSet  select_query_id_rset;

    String           sql_rowid_qry;

    int              current_uid;
    int              session_id;
    String           address;
    int              serial_number;
    NUMBER           hashval;
    NUMBER           rs_size;
    DATE             use_date;
    NUMBER           response_time;
    int              query_id;

    // Maps current user ids to names. When a USER filter is present, it is preloaded with only the
    // listed users.
    Hashtable  user_hash = new Hashtable();

    String    appl;
    int       sql_length;

    long    cardinality;
    long    num_execs;
    String  username;

    RAW raw_address;

    long           min_cardinality = 0;
    long           max_cardinality = 0;

    long           min_executions = 0;
    long           max_executions = 0;

    double         min_elapsed = 0;
    double         max_elapsed = 0;

    int            user_filter = 0;
    int            execution_filter = 0;
    int            elapsed_filter = 0;
    int            cardinality_filter = 0;

    /*
     * User id 0 is reported as SYSTEM.
     */
    user_hash.put(new Integer(0), "SYSTEM");

    // Same parser settings as the user-table collector. The validation target's object list is
    // read after each statement to sum cardinality and to write base table rows.
    sql_parser.setValidationClass(check_clause);
    sql_parser.setFlags(8264);
    check_clause.setNoSignal(true);
    check_clause.setPartialValidation(true);

    String insert_string = getInsertStatement();
    String query_id_string = getQueryIdStatement();
    String insert_base_string = getBaseTableInsertStatement();
    String update_string = getUpdateStatement();

    query_buffer.setLength(0);
    // Distinct rows give one entry per session and cursor. Columns 1 to 5 are user id, session
    // serial, session index, hash and cache address. Only command type 3 with a user id above 0 is
    // read.
    query_buffer.append("SELECT distinct b.current_uid_end,b.session_serial_start,");
    query_buffer.append("b.session_index_start,");
    query_buffer.append("b.sql_text_hash_end,b.lib_cache_addr_end FROM ");
    query_buffer.append(m_req_parse_table);
    query_buffer.append(" b WHERE b.collection_number = ? AND b.oracle_cmd_type_end = 3 ");
    query_buffer.append(" and b.current_uid_end > 0");

    String  parse_qry = query_buffer.toString();

    query_buffer.setLength(0);
    // Aggregates the executions of one session and cursor: 1 execution count, 2 latest start time,
    // 3 largest elapsed time, 4 largest result size.
    query_buffer.append("SELECT COUNT(*),MAX(timestamp_start),MAX(ELAPSED_TIME),");
    query_buffer.append("MAX(maxrs_size_end) FROM ");
    query_buffer.append(m_req_table);
    query_buffer.append(" WHERE collection_number = ? AND ");
    query_buffer.append("sql_text_hash_end = ? and lib_cache_addr_end = ? and ");
    query_buffer.append("session_serial_start = ? and session_index_start = ?");

    String  execute_qry = query_buffer.toString();

    query_buffer.setLength(0);
    // The ROWID of one SQLSegment row for the session and cursor; its SQL_TEXT column is read
    // through the long handle.
    query_buffer.append("SELECT rowid FROM ");
    query_buffer.append(m_sql_table);
    query_buffer.append(" WHERE Collection_number = ? AND rownum = 1 AND ");
    query_buffer.append("sql_text_hash = ? AND lib_cache_addr = ? AND ");
    query_buffer.append("session_serial = ? AND session_index = ?");

    sql_rowid_qry = query_buffer.toString();

    Enumeration ef = m_filter_list.elements();
    while (ef.hasMoreElements())
    {
      QsmaWorkloadFilter  filter = (QsmaWorkloadFilter)ef.nextElement();
      switch (filter.getInternalType())
      {
      // Only LASTUSE changes the SQL, by narrowing the execute query. Cardinality, frequency and
      // response time bounds are checked per statement in Java.
      case QsmaWorkloadFilter.CARDINALITY:
        min_cardinality = (long)filter.getNumMin();
        max_cardinality = (long)filter.getNumMax();
        if ((min_cardinality >= 0) || (max_cardinality >= 0))
        {
          cardinality_filter = 1;
        }
        break;
      case QsmaWorkloadFilter.LASTUSE:
        {
          String date_min = filter.getDateMin();
          String date_max = filter.getDateMax();
          int min_length = date_min.length();
          int max_length = date_max.length();
    
          if ((min_length != 0) || (max_length != 0))
          {
            query_buffer.setLength(0);
            query_buffer.append(execute_qry);
            query_buffer.append(" AND ");
    
            if (min_length > 0)
            {
              // The range is added to the per-statement execute query, so it limits which
              // executions feed the count, the latest start time and the maxima.
              query_buffer.append("TIMESTAMP_START >= TO_DATE('");
              query_buffer.append(quoteLiteral(date_min));
              query_buffer.append("','DD/MM/YYYY HH24:MI')");
            }
    
            if (max_length > 0)
            {
              if (min_length > 0)
              {
                query_buffer.append(" AND ");
              }
              query_buffer.append("TIMESTAMP_START <= TO_DATE('");
              query_buffer.append(quoteLiteral(date_max));
              query_buffer.append("','DD/MM/YYYY HH24:MI')");
            }
    
            execute_qry = query_buffer.toString();
          }
        }
        break;
      case QsmaWorkloadFilter.FREQUENCY:
        max_executions = (long)filter.getNumMax();
        min_executions = (long)filter.getNumMin();
        if ((min_executions >= 0) || (max_executions >= 0))
        {
          execution_filter = 1;
        }
        break;
      case QsmaWorkloadFilter.USER:
        {
          Enumeration e = filter.getStringItemsWithoutQuotes();
          while (e.hasMoreElements())
          {
            String owner_item[] = (String[])e.nextElement();
            String owner_user = owner_item[0];
            // Names not in DBA_USERS return -1 and are not added, so their statements are never
            // matched.
            int user_id = getUserId(owner_user);
            if (user_id > 0)
            {
              user_hash.put(new Integer(user_id), owner_user);
            }
          }
          user_filter = 1;
        }
        break;
      case QsmaWorkloadFilter.RESPONSETIME:
        max_elapsed = filter.getNumMax();
        min_elapsed = filter.getNumMin();
        if ((min_elapsed >= 0) || (max_elapsed >= 0))
        {
          elapsed_filter = 1;
        }
        break;
      case QsmaWorkloadFilter.BASETABLE:
      case QsmaWorkloadFilter.SCHEMA:
        {
          String obj_owner;
          String obj_table;
          String obj_item[];
          Vector  excl_vec = new Vector();
  
          Enumeration e = filter.getStringItemsWithoutQuotes();
          while (e.hasMoreElements())
          {
            obj_item = (String[])e.nextElement();
            obj_owner = obj_item[0];
            obj_table = obj_item[1];
            QsmaSqlObject sql_object = new QsmaSqlObject();
            sql_object.setOwner(obj_owner);
            if (obj_table.length() > 0)
            {
              sql_object.setName(obj_table);
            }
            else
            {
              sql_object.setWildcard(true);
            }
            excl_vec.addElement(sql_object);
          }
          check_clause.setFilters(excl_vec);
        }
        break;
      }
    }

    String  sql_text;

    parse_stmt = (OraclePreparedStatement)m_conn.prepareStatement(parse_qry);
    execute_stmt = (OraclePreparedStatement)m_conn.prepareStatement(execute_qry);
    sql_rowid_stmt = (OraclePreparedStatement)m_conn.prepareStatement(sql_rowid_qry);
    select_query_id_stmt = (OraclePreparedStatement)m_conn.prepareStatement(query_id_string);
    insert_workload_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_string);
    insert_base_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_base_string);
    update_stmt = m_conn.prepareStatement(update_string);

    // Handle for reading SQL_TEXT by ROWID from the SQLSegment table; it is closed in the finally
    // block.
    int sql_text_col = QsmaUtil.openLong(m_sql_table, "SQL_TEXT");

    parse_stmt.setInt(1, m_trace_id);
    parse_rset = (OracleResultSet)parse_stmt.executeQuery();
    try
    {

    while (parse_rset.next())
    {
      // Commits follow the scanned count here, not the saved count. With the default of 100, a
      // commit runs at parse rows 100, 200 and so on.
      m_scanned++;
      if ((m_scanned % m_commit_interval) == 0)
      {
        m_conn.commit();
      }

      if (((m_scanned % m_wip_interval) == 0))
      {
        QsmaUtil.wipMessage("QSMA-1003", new Integer(m_scanned));
        QsmaUtil.checkCancelled(m_collect_id);
        QsmaUtil.incProgress(m_collect_id, m_wip_interval);
      }

      current_uid = parse_rset.getInt(1);
      serial_number = parse_rset.getInt(2);
      session_id = parse_rset.getInt(3);
      hashval = parse_rset.getNUMBER(4);
      address = parse_rset.getString(5);

      // Rows without a cache address are skipped, since the text and execution lookups both key on
      // it.
      if (address == null)
      {
        continue;
      }

      // current_uid holds current_uid_end from column 1, and user_hash maps user ids to user
      // names. With a user filter active, the hash is preloaded with only the listed users, and
      // any id missing from it is skipped instead of being looked up.
      appl = (String)user_hash.get(new Integer(current_uid));
      if (appl == null)
      {
        if (user_filter > 0)
        {
          continue;
        }
        appl = getUsername(current_uid);
        user_hash.put(new Integer(current_uid), appl);
      }
      username = appl;

      sql_rowid_stmt.setInt(1, m_trace_id);
      sql_rowid_stmt.setNUMBER(2, hashval);
      sql_rowid_stmt.setString(3, address);
      sql_rowid_stmt.setInt(4, serial_number);
      sql_rowid_stmt.setInt(5, session_id);

      /*
       * Read the SQL text from the sql segment trace table.
       */
      ROWID sql_rowid = null;
      try
      {
        sql_rowid_rset  = (OracleResultSet)sql_rowid_stmt.executeQuery();

        // No matching segment row means no text, so the statement is skipped without a journal
        // entry.
        if (!sql_rowid_rset.next())
        {
          sql_rowid_rset.close();
          continue;
        }

        sql_rowid = sql_rowid_rset.getROWID(1);

        sql_rowid_rset.close();

        sql_text = QsmaUtil.readLong(sql_text_col, sql_rowid);
      }
      catch (Exception ex)
      {
        // Read failures are skipped as in collectUser, journaling QSMA-1207 with the ROWID when
        // failures are recorded.
        if (m_record_failures)
        {
          query_buffer.setLength(0);
          query_buffer.append("ROWID: ");
          query_buffer.append(sql_rowid.stringValue());
          recordFailure("QSMA-1207", query_buffer.toString());
        }

        continue;
      }

      /*
       * If the sql statement contains a '"FROM$_SUBQUERY$_nnn"', the parser
       * won't resolve it correctly, so the statement is skipped.
       */
      if (sql_text.indexOf("\"from$_subquery$_") >= 0)
      {
        if (m_record_failures)
        {
          recordFailure("QSMA-1200", sql_text);
        }
        continue;
      }

      /*
       * Validate the target objects and parse the query to ensure that
       * it is permissible for advisor operations.  If problems are detected,
       * don't cause them to stop the workload import, but record them
       * as warnings.
       */
      try
      {
        // The resolved user name is passed to the validation target as its default owner.
        check_clause.setDefaultOwnerName(username);
        sql_parser.parseBuffer(sql_text, 4, false);
        sql_parser.validate();
        if (check_clause.getValidCount() == 0)
        {
          if (m_record_failures)
          {
            recordFailure("QSMA-1202", sql_text);
          }
          continue;
        }
      }
      catch (QsmaException ex)
      {
        // As in collectUser, three error ids let the statement go on to the remaining checks; any
        // other error skips it.
        QsmaMessage error_message = ex.getQsmaMessage();
        String error_id = error_message.getMessageId();

        boolean recovered = (error_id.equals("QSM-00597") ||
                             error_id.equals("QSM-00560") ||
                             error_id.equals("QSM-00603"));

        if (m_record_failures)
        {
          recordError(error_message, sql_text);
        }
        if (!recovered)
        {
          continue;
        }
      }

      /*
       * Sum the cardinalities of the tables referenced by the statement
       * and compare that against the cardinality filter.
       */
      cardinality = 0;

      Enumeration e = check_clause.getObjects().elements();
      while (e.hasMoreElements())
      {
        QsmaSqlObject table = (QsmaSqlObject)e.nextElement();
        if (table.getType() == 2)
        {
          cardinality += getTableCardinality(table.getOwner(), table.getName());
        }
      }

      // Bounds checks work as in the other collectors: a negative bound is ignored, and a sum
      // outside a set bound is rejected with QSMA-1203.
      if (cardinality_filter > 0)
      {
        if (min_cardinality >= 0)
        {
          if (cardinality < min_cardinality)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1203", sql_text);
            }
            continue;
          }
        }

        if (max_cardinality >= 0)
        {
          if (cardinality > max_cardinality)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1203", sql_text);
            }
            continue;
          }
        }
      }

      /*
       * Fetch the execution statistics for this statement.
       */
      execute_stmt.setInt(1, m_trace_id);
      execute_stmt.setNUMBER(2, hashval);
      execute_stmt.setString(3, address);
      execute_stmt.setInt(4, serial_number);
      execute_stmt.setInt(5, session_id);

      execute_rset  = (OracleResultSet)execute_stmt.executeQuery();

      // The aggregate always returns a row; a count of 0 means no execution (in the LASTUSE range).
      if (!execute_rset.next() || execute_rset.getLong(1) == 0)
      {
        execute_rset.close();
        continue;
      }

      // Column 3 is read twice: as a NUMBER for the exec_time column, and as a double for the
      // elapsed time filter.
      num_execs = execute_rset.getLong(1);
      use_date = execute_rset.getDATE(2);
      response_time = execute_rset.getNUMBER(3);
      rs_size = execute_rset.getNUMBER(4);
      double current_elapsed = execute_rset.getDouble(3);

      execute_rset.close();

      // With a minimum of 5 executions and no maximum, a statement run 3 times in its session is
      // skipped with QSMA-1204.
      if (execution_filter > 0)
      {
        if (min_executions >= 0)
        {
          if (num_execs < min_executions)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1204", sql_text);
            }
            continue;
          }
        }

        if (max_executions >= 0)
        {
          if (num_execs > max_executions)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1204", sql_text);
            }
            continue;
          }
        }
      }

      /*
       * Apply the elapsed time filter.
       */
      if (elapsed_filter > 0)
      {
        if (min_elapsed >= 0)
        {
          if (current_elapsed < min_elapsed)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1205", sql_text);
            }
            continue;
          }
        }

        if (max_elapsed >= 0)
        {
          if (current_elapsed > max_elapsed)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1205", sql_text);
            }
            continue;
          }
        }
      }

      select_query_id_rset = (OracleResultSet)select_query_id_stmt.executeQuery();
      select_query_id_rset.next();
      query_id = select_query_id_rset.getInt(1);
      select_query_id_rset.close();

      /*
       * Generate a workload row including the execution statistics and SQL
       * text for the statement.
       */
      raw_address = convertToRaw(address);

      // The hex address string was turned above into a 4-byte RAW from its last eight digits. The
      // text length serves both as sql_textlen and as the stream length.
      sql_length = sql_text.length();

      // Application and priority are always the defaults and uname is the resolved user. Result
      // size, execution time, last use date and frequency come from the execute aggregates.
      insert_workload_stmt.setInt(1, query_id);
      insert_workload_stmt.setInt(2, m_collect_id);
      insert_workload_stmt.setString(3, m_def_appl);
      insert_workload_stmt.setLong(4, cardinality);
      insert_workload_stmt.setNUMBER(5, rs_size);
      insert_workload_stmt.setString(6, username);
      insert_workload_stmt.setDATE(7, use_date);
      insert_workload_stmt.setInt(8, m_def_priority);
      insert_workload_stmt.setNUMBER(9, response_time);
      insert_workload_stmt.setInt(10, sql_length);
      insert_workload_stmt.setNUMBER(11, hashval);
      insert_workload_stmt.setRAW(12, raw_address);
      insert_workload_stmt.setLong(13, num_execs);
      insert_workload_stmt.executeUpdate();

      /*
       * Insert the SQL Text as a character string into the master Query
       * Advisor table.
       */
      StringReader  sql_reader  = new StringReader(sql_text);
      update_stmt.setCharacterStream(1, sql_reader, sql_length);
      update_stmt.setInt(2, m_collect_id);
      update_stmt.setInt(3, query_id);
      update_stmt.executeUpdate();

      sql_reader.close();

      /*
       * Transfer the base table entries referenced by the query to the
       * repository.
       */
      e = check_clause.getObjects().elements();

      while (e.hasMoreElements())
      {
        QsmaSqlObject table = (QsmaSqlObject)e.nextElement();
        if (table.getType() != 2)
        {
          continue;
        }
        insert_base_stmt.setInt(1, m_collect_id);
        insert_base_stmt.setInt(2, query_id);
        insert_base_stmt.setString(3, table.getOwner());
        insert_base_stmt.setString(4, table.getName());
        insert_base_stmt.setInt(5, table.getType());
        insert_base_stmt.executeUpdate();
      }

      // Counted only after all inserts for the statement have succeeded.
      m_saved++;
    }

    }
    finally
    {
    parse_rset.close();

    parse_stmt.close();
    execute_stmt.close();
    sql_rowid_stmt.close();
    select_query_id_stmt.close();
    insert_workload_stmt.close();
    insert_base_stmt.close();
    update_stmt.close();

    QsmaUtil.closeLong(sql_text_col);
    }
    // Final commit for the rows after the last interval commit; it runs only when the loop ends
    // without an exception.
    m_conn.commit();
  }

  private void processSummaryRequests()
    throws Exception
  {
    /*
     * The Summary method of workload collection uses two trace tables,
     * Summary_Usage and Ideal_Summary, to reconstruct the statements.
     */
    StringBuffer          query_buffer = new StringBuffer(500);

    QsmaSql               sql_parser = new QsmaSql();
    QsmaSqlValidation     check_clause = new QsmaSqlValidationTarget();
    OraclePreparedStatement  usage_stmt;
    OraclePreparedStatement  usage_count_stmt;
    OraclePreparedStatement  ideal_stmt;
    OraclePreparedStatement  select_query_id_stmt;
    OraclePreparedStatement  insert_workload_stmt;
    OraclePreparedStatement  insert_base_stmt;
    PreparedStatement  update_stmt;

    OracleResultSet  usage_rset;
    OracleResultSet  usage_count_rset;
    OracleResultSet  ideal_rset;
    OracleResultSet  select_query_id_rset;

    String         usage_string;
    String         usage_count_string;
    String         measures_string;

    String  sql_text;
    NUMBER  hashval;
    String  addr_string;
    long    cardinality;
    long    num_execs;
    DATE    use_date;
    int     query_id;

    String  measures;
    String  from_clause;
    String  where_clause;
    String  group_clause;

    RAW raw_address;

    int     sql_length;

    long           min_cardinality = 0;
    long           max_cardinality = 0;

    long           min_executions = 0;
    long           max_executions = 0;

    int            cardinality_filter = 0;
    int            execution_filter = 0;

    /*
     * The summary trace carries no user, so statements are owned by "UNKNOWN".
     */
    String unknown_owner = "UNKNOWN";

    sql_parser.setValidationClass(check_clause);
    sql_parser.setFlags(8264);
    check_clause.setNoSignal(true);
    check_clause.setPartialValidation(true);

    String insert_string = getInsertStatement();
    String query_id_string = getQueryIdStatement();
    String insert_base_string = getBaseTableInsertStatement();
    String update_string = getUpdateStatement();

    query_buffer.setLength(0);
    // One row per distinct hash and cache address in this collection's usage table.
    query_buffer.append("SELECT a.sql_text_hash,a.lib_cache_addr FROM ");
    query_buffer.append(m_usage_table);
    query_buffer.append(" a WHERE a.collection_number = ? ");
    query_buffer.append("GROUP BY a.sql_text_hash,a.lib_cache_addr");

    usage_string = query_buffer.toString();

    query_buffer.setLength(0);
    // Number of usage rows and latest timestamp for one hash and address, stored as the frequency
    // and the last use date.
    query_buffer.append("SELECT COUNT (*),MAX(timestamp) FROM ");
    query_buffer.append(m_usage_table);
    query_buffer.append(" WHERE collection_number = ? AND ");
    query_buffer.append("sql_text_hash = ? and lib_cache_addr = ?");

    usage_count_string = query_buffer.toString();

    query_buffer.setLength(0);
    // The clause pieces of the first ideal summary row for the hash and address; the statement
    // text is rebuilt from them.
    query_buffer.append("SELECT measures,from_clause,where_clause,group_by_colms FROM ");
    query_buffer.append(m_ideal_table);
    query_buffer.append(" WHERE Collection_number = ? AND rownum = 1 AND ");
    query_buffer.append("sql_text_hash = ? AND lib_cache_addr = ?");

    measures_string = query_buffer.toString();

    Enumeration ef = m_filter_list.elements();
    while (ef.hasMoreElements())
    {
      QsmaWorkloadFilter  filter = (QsmaWorkloadFilter)ef.nextElement();
      switch (filter.getInternalType())
      {
      case QsmaWorkloadFilter.CARDINALITY:
        min_cardinality = (long)filter.getNumMin();
        max_cardinality = (long)filter.getNumMax();
        if ((min_cardinality >= 0) || (max_cardinality >= 0))
        {
          cardinality_filter = 1;
        }
        break;
      case QsmaWorkloadFilter.LASTUSE:
        {
          String date_min = filter.getDateMin();
          String date_max = filter.getDateMax();
          int min_length = date_min.length();
          int max_length = date_max.length();
      
          if ((min_length != 0) || (max_length != 0))
          {
            query_buffer.setLength(0);
            query_buffer.append(usage_string);
            // LASTUSE becomes a HAVING clause on the grouped usage query, so pairs whose latest
            // use falls outside the range are never read.
            query_buffer.append(" HAVING ");
      
            if (min_length > 0)
            {
              query_buffer.append("MAX(TIMESTAMP) >= TO_DATE('");
              query_buffer.append(quoteLiteral(date_min));
              query_buffer.append("','DD/MM/YYYY HH24:MI')");
            }
      
            if (max_length > 0)
            {
              if (min_length > 0)
              {
                query_buffer.append(" AND ");
              }
              query_buffer.append("MAX(TIMESTAMP) <= TO_DATE('");
              query_buffer.append(quoteLiteral(date_max));
              query_buffer.append("','DD/MM/YYYY HH24:MI')");
            }
      
            usage_string = query_buffer.toString();
          }
        }
        break;
      case QsmaWorkloadFilter.FREQUENCY:
        // The frequency filter is on whenever present. A maximum below the minimum, such as a
        // minimum of 5 with a maximum of -999, becomes -1, so only the minimum applies.
        max_executions = (long)filter.getNumMax();
        min_executions = (long)filter.getNumMin();
        execution_filter = 1;
        if (max_executions < min_executions)
        {
          max_executions = -1;
        }
        break;
      case QsmaWorkloadFilter.BASETABLE:
      case QsmaWorkloadFilter.SCHEMA:
        {
          String obj_owner;
          String obj_table;
          String obj_item[];
          Vector  excl_vec = new Vector();
  
          Enumeration e = filter.getStringItemsWithoutQuotes();
          while (e.hasMoreElements())
          {
            obj_item = (String[])e.nextElement();
            obj_owner = obj_item[0];
            obj_table = obj_item[1];
            QsmaSqlObject sql_object = new QsmaSqlObject();
            sql_object.setOwner(obj_owner);
            if (obj_table.length() > 0)
            {
              sql_object.setName(obj_table);
            }
            else
            {
              sql_object.setWildcard(true);
            }
            excl_vec.addElement(sql_object);
          }
          check_clause.setFilters(excl_vec);
        }
        break;
      }
    }

    usage_stmt = (OraclePreparedStatement)m_conn.prepareStatement(usage_string);
    usage_count_stmt = (OraclePreparedStatement)m_conn.prepareStatement(usage_count_string);
    ideal_stmt = (OraclePreparedStatement)m_conn.prepareStatement(measures_string);
    select_query_id_stmt = (OraclePreparedStatement)m_conn.prepareStatement(query_id_string);
    insert_workload_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_string);
    insert_base_stmt = (OraclePreparedStatement)m_conn.prepareStatement(insert_base_string);
    update_stmt = m_conn.prepareStatement(update_string);

    usage_stmt.setInt(1, m_trace_id);
    usage_rset = (OracleResultSet)usage_stmt.executeQuery();
    try
    {
    while (usage_rset.next())
    {
      hashval = usage_rset.getNUMBER(1);
      addr_string = usage_rset.getString(2);

      // Pairs with a null address are skipped, as are pairs without an ideal summary row; only the
      // remaining pairs count as scanned.
      if (addr_string == null)
      {
        continue;
      }

      ideal_stmt.setInt(1, m_trace_id);
      ideal_stmt.setNUMBER(2, hashval);
      ideal_stmt.setString(3, addr_string);
      ideal_rset = (OracleResultSet)ideal_stmt.executeQuery();

      if (!ideal_rset.next())
      {
        ideal_rset.close();
        continue;
      }

      // Commits and progress follow the scanned count, as in processExpertRequests.
      m_scanned++;
      if ((m_scanned % m_commit_interval) == 0)
      {
        m_conn.commit();
      }

      if (((m_scanned % m_wip_interval) == 0))
      {
        QsmaUtil.wipMessage("QSMA-1003", new Integer(m_scanned));
        QsmaUtil.checkCancelled(m_collect_id);
        QsmaUtil.incProgress(m_collect_id, m_wip_interval);
      }

      measures = ideal_rset.getString(1);
      from_clause = ideal_rset.getString(2);
      where_clause = ideal_rset.getString(3);
      group_clause = ideal_rset.getString(4);

      ideal_rset.close();

      /*
       * Now that we have all of the clauses, assemble a select statement
       * that we can parse to check the inventory.
       */
      query_buffer.setLength(0);
      // Measures are separated by semicolons and joined with commas. Measures SUM(A);COUNT(*),
      // from T, where X = 1 and group B give SELECT SUM(A),COUNT(*) FROM T WHERE X = 1 GROUP BY B.
      // Empty measures select *.
      query_buffer.append("SELECT ");
      if ((measures != null ) && (measures.length() > 0))
      {
        int query_index = 0;
        StringTokenizer st = new StringTokenizer(measures, ";");
        while (st.hasMoreTokens())
        {
          if (query_index++ > 0)
          {
            query_buffer.append(",");
          }
          query_buffer.append(st.nextToken());
        }
      }
      else
      {
        query_buffer.append("*");
      }
      query_buffer.append(" FROM ");
      query_buffer.append(from_clause);
      if ((where_clause != null) && (where_clause.length() > 0))
      {
        query_buffer.append(" WHERE ");
        query_buffer.append(where_clause);
      }
      if ((group_clause != null) && (group_clause.length() > 0))
      {
        query_buffer.append(" GROUP BY ");
        query_buffer.append(group_clause);
      }

      sql_text = query_buffer.toString();

      if (sql_text.indexOf("\"from$_subquery$_") >= 0)
      {
        if (m_record_failures)
        {
          recordFailure("QSMA-1200", sql_text);
        }
        continue;
      }

      /*
       * Validate the target objects and parse the query to ensure that
       * it is permissible for advisor operations.  If problems are detected,
       * don't cause them to stop the workload import, but record them
       * as warnings.
       */
      try
      {
        check_clause.setDefaultOwnerName(unknown_owner);
        sql_parser.parseBuffer(sql_text, 4, false);
        sql_parser.validate();
        if (check_clause.getValidCount() == 0)
        {
          if (m_record_failures)
          {
            recordFailure("QSMA-1202", sql_text);
          }
          continue;
        }
      }
      catch (QsmaException ex)
      {
        QsmaMessage error_message = ex.getQsmaMessage();
        String error_id = error_message.getMessageId();

        boolean recovered = (error_id.equals("QSM-00597") ||
                             error_id.equals("QSM-00560") ||
                             error_id.equals("QSM-00603"));

        if (m_record_failures)
        {
          recordError(error_message, sql_text);
        }
        if (!recovered)
        {
          continue;
        }
      }

      // Cardinality is summed over type 2 objects and checked against its bounds as in the other
      // collectors.
      cardinality = 0;

      Enumeration e = check_clause.getObjects().elements();
      while (e.hasMoreElements())
      {
        QsmaSqlObject table = (QsmaSqlObject)e.nextElement();

        if (table.getType() == 2)
        {
          cardinality += getTableCardinality(table.getOwner(),
                                           table.getName());
        }
      }

      if (cardinality_filter > 0)
      {
        if (min_cardinality >= 0)
        {
          if (cardinality < min_cardinality)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1203", sql_text);
            }
            continue;
          }
        }

        if (max_cardinality >= 0)
        {
          if (cardinality > max_cardinality)
          {
            if (m_record_failures)
            {
              recordFailure("QSMA-1203", sql_text);
            }
            continue;
          }
        }
      }

      /*
       * Fetch the usage count and last use date for this statement.
       */
      usage_count_stmt.setInt(1, m_trace_id);
      usage_count_stmt.setNUMBER(2, hashval);
      usage_count_stmt.setString(3, addr_string);
      usage_count_rset = (OracleResultSet)usage_count_stmt.executeQuery();

      // A COUNT with MAX and no GROUP BY returns one row even when nothing matches, so this check
      // only guards an empty result.
      if (!usage_count_rset.next())
      {
        usage_count_rset.close();
        continue;
      }

      num_execs = usage_count_rset.getLong(1);
      use_date = usage_count_rset.getDATE(2);
      usage_count_rset.close();

      if (execution_filter > 0)
      {
        boolean ok_to_select = true;
  
        // With bounds of 5 and 20, a count of 3 or 25 fails. With a maximum of -1, only counts
        // under 5 fail, and when both bounds are equal only the minimum is checked.
        if (max_executions > min_executions)
        {
          if ((num_execs < min_executions) || (num_execs > max_executions))
          {
            ok_to_select = false;
          }
        }
        else if (num_execs < min_executions)
        {
          ok_to_select = false;
        }
  
        if (!ok_to_select)
        {
          if (m_record_failures)
          {
            recordFailure("QSMA-1204", sql_text);
          }
          continue;
        }
      }

      select_query_id_rset = (OracleResultSet)select_query_id_stmt.executeQuery();
      select_query_id_rset.next();
      query_id = select_query_id_rset.getInt(1);
      select_query_id_rset.close();

      raw_address = convertToRaw(addr_string);

      sql_length = sql_text.length();

      // Result size and execution time are 0, uname is UNKNOWN, and frequency is the usage count.
      insert_workload_stmt.setInt(1, query_id);
      insert_workload_stmt.setInt(2, m_collect_id);
      insert_workload_stmt.setString(3, m_def_appl);
      insert_workload_stmt.setLong(4, cardinality);
      insert_workload_stmt.setInt(5, 0);
      insert_workload_stmt.setString(6, unknown_owner);
      insert_workload_stmt.setDATE(7, use_date);
      insert_workload_stmt.setInt(8, m_def_priority);
      insert_workload_stmt.setInt(9, 0);
      insert_workload_stmt.setInt(10, sql_length);
      insert_workload_stmt.setNUMBER(11, hashval);
      insert_workload_stmt.setRAW(12, raw_address);
      insert_workload_stmt.setLong(13, num_execs);
      insert_workload_stmt.executeUpdate();

      /*
       * Store the SQL text of the new workload row.
       */
      StringReader  sql_reader  = new StringReader(sql_text);
      update_stmt.setCharacterStream(1, sql_reader, sql_length);
      update_stmt.setInt(2, m_collect_id);
      update_stmt.setInt(3, query_id);
      update_stmt.executeUpdate();

      sql_reader.close();

      /*
       * Transfer the base table entries referenced by the query to the
       * repository.
       */
      e = check_clause.getObjects().elements();

      while (e.hasMoreElements())
      {
        QsmaSqlObject table = (QsmaSqlObject)e.nextElement();

        if (table.getType() != 2)
        {
          continue;
        }
        insert_base_stmt.setInt(1, m_collect_id);
        insert_base_stmt.setInt(2, query_id);
        insert_base_stmt.setString(3, table.getOwner());
        insert_base_stmt.setString(4, table.getName());
        insert_base_stmt.setInt(5, table.getType());
        insert_base_stmt.executeUpdate();
      }

      m_saved++;
    }

    }
    finally
    {
    usage_rset.close();

    usage_stmt.close();
    usage_count_stmt.close();
    ideal_stmt.close();
    select_query_id_stmt.close();
    insert_workload_stmt.close();
    insert_base_stmt.close();
    update_stmt.close();
    }

    // Final commit, reached only when the loop ends without an exception.
    m_conn.commit();
  }

  private void createIndex(String index_name, String table, int num_cols,
                           String colx[])
    throws Exception
  {
    boolean              index_found = false;
    PreparedStatement    s;
    PreparedStatement    sp;
    ResultSet  rset;
    ResultSet  rset_ind;

    StringBuffer  key_query = new StringBuffer(500);
    String        key_string;

    StringBuffer  column_query = new StringBuffer(500);
    String        column_string;

    // Strips the schema prefix, so OWNER.TAB becomes TAB. A name without a dot is kept whole,
    // since indexOf returns -1 and the substring starts at 0.
    String simple_table = table.substring(table.indexOf('.') + 1);

    // Lists every index on the table under m_owner; the column query returns each index's columns
    // in position order.
    key_query.append("SELECT index_name FROM sys.dba_indexes ");
    key_query.append("WHERE owner = ? AND table_name = ?");
    key_string = key_query.toString();

    column_query.append("SELECT column_name FROM sys.dba_ind_columns ");
    column_query.append("WHERE table_owner = ? AND table_name = ? AND ");
    column_query.append("index_name = ? ");
    column_query.append("ORDER BY table_name,index_name,column_position");
    column_string = column_query.toString();

    s = m_conn.prepareStatement(key_string);
    sp = m_conn.prepareStatement(column_string);

    s.setString(1, m_owner);
    s.setString(2, simple_table);
    rset = s.executeQuery();

    while (rset.next())
    {
      String index_string = rset.getString(1);

      int col_cnt = 0;
      boolean result_ok = true;

      sp.setString(1, m_owner);
      sp.setString(2, simple_table);
      sp.setString(3, index_string);
      rset_ind = sp.executeQuery();

      // Compares the first num_cols index columns with colx, ignoring case. An index with extra
      // trailing columns still matches; one with fewer does not, since col_cnt then stays below
      // num_cols.
      while (rset_ind.next())
      {
        String col_name = rset_ind.getString(1);
        if (col_cnt == num_cols)
        {
          break;
        }
        if (!col_name.equalsIgnoreCase(colx[col_cnt++]))
        {
          result_ok = false;
          break;
        }
      }

      rset_ind.close();

      /*
       * An index whose leading columns match the requested ones is enough.
       */
      if ((result_ok) && (col_cnt == num_cols))
      {
        index_found = true;
        break;
      }
    }

    rset.close();
    s.close();
    sp.close();

    /*
     * If we didn't find a matching index, append zeros to the name until
     * we get one that isn't already present, then create the index.
     */
    if (!index_found)
    {
      // Probes candidate names under m_owner until one is free.
      StringBuffer ind_name = new StringBuffer();
      s = m_conn.prepareStatement("SELECT COUNT (*) FROM sys.dba_indexes WHERE index_name = ? AND owner = ?");

      ind_name.setLength(0);
      ind_name.append(index_name);

      while (true)
      {
        String  this_name = ind_name.toString();

        s.setString(1, this_name);
        s.setString(2, m_owner);
        rset = s.executeQuery();
        rset.next();
        int ct = rset.getInt(1);
        rset.close();
        if (ct == 0)
        {
          break;
        }
        // Each name collision appends a zero: OTRACE_SQL_IDX_01, then OTRACE_SQL_IDX_010, then
        // OTRACE_SQL_IDX_0100, until the name is unused for this owner.
        ind_name.append("0");
      }
      s.close();

      String new_name = ind_name.toString();

      StringBuffer index_statement = new StringBuffer();
      // The table name is used as given, already owner-qualified by getTraceTableName, while the
      // new index is created in m_owner.
      index_statement.append("CREATE INDEX ");
      index_statement.append(m_owner);
      index_statement.append(".");
      index_statement.append(new_name);
      index_statement.append(" ON ");
      index_statement.append(table);
      index_statement.append(" (");
      for (int x = 0; x < num_cols; x++)
      {
        if (x > 0)
        {
          index_statement.append(",");
        }
        index_statement.append(colx[x]);
      }
      index_statement.append(")");
      s = m_conn.prepareStatement(index_statement.toString());
      s.executeUpdate();
      s.close();

      // Committed right away, then recorded as owner.name for removeTmpIndexes.
      m_conn.commit();

      ind_name.setLength(0);
      ind_name.append(m_owner);
      ind_name.append(".");
      ind_name.append(new_name);

      m_idx_array.addElement(ind_name.toString());
    }
  }

  private void removeTmpIndexes()
    throws Exception
  {
    PreparedStatement        s;

    StringBuffer sb = new StringBuffer(200);

    // Drops each index created since collectTrace reset the list, in creation order; a failed drop
    // throws and leaves the rest in place.
    Enumeration e = m_idx_array.elements();
    while (e.hasMoreElements())
    {
      sb.setLength(0);
      sb.append("DROP INDEX ");
      sb.append((String)e.nextElement());
      s = m_conn.prepareStatement(sb.toString());
      s.executeUpdate();
      s.close();
    }
  }

  private void createDatabaseIndexes()
    throws Exception
  {
    String  ind_name = "";
    // One array is reused for all tables, with COLLECTION_NUMBER always leading. createIndex reads
    // only the first num_cols entries, so values left from an earlier table are ignored.
    String  cols[] = new String[16];

    cols[0] = "COLLECTION_NUMBER";

    // An index is ensured only for trace table names currently set. Each index puts
    // COLLECTION_NUMBER first, followed by the columns the trace queries bind.
    if (m_req_table != null)
    {
      ind_name = "OTRACE_REQEXEC_IDX_01";
      cols[1] = "SQL_TEXT_HASH_END";
      cols[2] = "LIB_CACHE_ADDR_END";
      cols[3] = "SESSION_SERIAL_START";
      cols[4] = "SESSION_INDEX_START";
      cols[5] = "TIMESTAMP_START";
      createIndex(ind_name, m_req_table, 6, cols);
    }

    if (m_ideal_table != null)
    {
      ind_name = "OTRACE_IDEAL_IDX_01";
      cols[1] = "SQL_TEXT_HASH";
      cols[2] = "LIB_CACHE_ADDR";
      createIndex(ind_name, m_ideal_table, 3, cols);
    }

    if (m_sql_table != null)
    {
      ind_name = "OTRACE_SQL_IDX_01";
      cols[1] = "SQL_TEXT_HASH";
      cols[2] = "LIB_CACHE_ADDR";
      cols[3] = "SESSION_SERIAL";
      cols[4] = "SESSION_INDEX";
      createIndex(ind_name, m_sql_table, 5, cols);
    }

    if (m_usage_table != null)
    {
      ind_name = "OTRACE_USAGE_IDX_01";
      cols[1] = "SQL_TEXT_HASH";
      cols[2] = "LIB_CACHE_ADDR";
      createIndex(ind_name, m_usage_table, 3, cols);
    }

    if (m_req_parse_table != null)
    {
      ind_name = "OTRACE_PARSE_IDX_01";
      cols[1] = "ORACLE_CMD_TYPE_END";
      cols[2] = "CURRENT_UID_END";
      createIndex(ind_name, m_req_parse_table, 3, cols);
    }
  }

  private String getUsername(int user_id)
    throws Exception
  {
    String username = "";
    // An id with no DBA_USERS row yields $$DELETED$$ instead of null, so the stored user name is
    // never null.
    PreparedStatement pstmt = m_conn.prepareStatement("SELECT USERNAME FROM SYS.DBA_USERS WHERE USER_ID = ?");
    pstmt.setInt(1, user_id);
    ResultSet rset = pstmt.executeQuery();
    if (rset.next())
    {
      username = rset.getString(1);
    }
    else
    {
      username = "$$DELETED$$";
    }

    rset.close();
    pstmt.close();

    return username;
  }

  private int getUserId(String username)
    throws Exception
  {
    int user_id = -1;
    // Exact match on USERNAME; returns -1 when no user has that name.
    PreparedStatement pstmt = m_conn.prepareStatement("SELECT USER_ID FROM SYS.DBA_USERS WHERE USERNAME = ?");
    pstmt.setString(1, username);
    ResultSet rset = pstmt.executeQuery();
    if (rset.next())
    {
      user_id = rset.getInt(1);
    }

    rset.close();
    pstmt.close();

    return user_id;
  }

  private void recordError(QsmaMessage error_message, String error_text)
    throws Exception
  {
    QsmaJournal journal = new QsmaJournal();

    // The journal text is the message, a blank line, then the statement, flagged as an exception
    // entry for this collection.
    StringBuffer sb = new StringBuffer(error_text.length() + 100);

    sb.append(error_message.getMessage());
    sb.append(System.getProperty("line.separator"));
    sb.append(System.getProperty("line.separator"));
    sb.append(error_text);

    journal.setRunId(m_collect_id);
    journal.setFlags(QsmaJournal.QSMA_M_FLAGS_EXCEPTION);
    journal.setNum(0);
    journal.setText(sb.toString());
    journal.recordEntry();
  }

  private void recordFailure(String error_id, String error_text)
    throws Exception
  {
    // Like recordError, but the message is built from an id and printed without its header.
    QsmaMessage error_message = new QsmaMessage(error_id);

    QsmaJournal journal = new QsmaJournal();
    StringBuffer  sb = new StringBuffer(error_text.length() + 100);

    error_message.setHeader(false);

    sb.append(error_message.getMessage());
    sb.append(System.getProperty("line.separator"));
    sb.append(System.getProperty("line.separator"));
    sb.append(error_text);

    journal.setRunId(m_collect_id);
    journal.setFlags(QsmaJournal.QSMA_M_FLAGS_EXCEPTION);
    journal.setNum(0);
    journal.setText(sb.toString());
    journal.recordEntry();
  }

  /**
   * Convert the last 8 hex digits of an address string (left padded with
   * zeros) into a 4 byte RAW.
   */
  private static RAW convertToRaw(String address_str)
    throws Exception
  {
    byte raw_array[] = new byte[4];

    String pad = "00000000";

    // Padding to at least eight digits and keeping the last eight turns 1A2B3C into 001A2B3C; a
    // longer string keeps only its low eight digits.
    address_str = pad + address_str;

    int len = address_str.length();
    String chunk = address_str.substring(len - 8, len);
    int raw_offset = 3;

    // Bytes are filled from the right, two digits at a time: 3C goes to byte 3, then 2B, 1A and
    // 00, giving 00 1A 2B 3C. Values above 7F wrap to negative bytes with the same bits, and a
    // non-hex digit throws NumberFormatException.
    for (int x = 6; x >= 0; x -= 2)
    {
      raw_array[raw_offset--] = (byte)Integer.parseInt(chunk.substring(x), 16);
      chunk = chunk.substring(0, x);
    }

    return new RAW(raw_array);
  }

  private void validateOwner()
    throws Exception
  {
    // An empty owner becomes the connected user. A named owner must exist in DBA_USERS; otherwise
    // QSM-00557 names it.
    if (m_owner.length() == 0)
    {
      m_owner = getCurrentUser();
    }
    else if (getUserId(m_owner) < 0)
    {
      QsmaMessage qm = new QsmaMessage("QSM-00557");
      qm.addArg(m_owner);
      throw new QsmaException(qm);
    }
  }

  private String getCurrentUser()
    throws Exception
  {
    Statement stmt = m_conn.createStatement();
    // USER selected from DUAL gives the name of the connected user.
    ResultSet rset = stmt.executeQuery("SELECT user FROM dual");
    rset.next();
    String current_user = rset.getString(1);

    rset.close();
    stmt.close();

    return current_user;
  }

  private void loadFilters()
    throws Exception
  {
    Enumeration       ef;
    QsmaWorkloadFilter  filter;

    Vector    bad_filters = new Vector();

    boolean source_trace = (m_source == SOURCE_TRACE);
    boolean source_table = (m_source == SOURCE_USER);
    boolean source_sql = (m_source == SOURCE_CACHE);

    // The list is replaced on each load, so filters from an earlier call do not carry over.
    m_filter_list = QsmaWorkloadFilter.fetchAllFilters(m_filter_id);

    /*
     * Collect the names of any filters that do not apply to the current
     * source and reject them.
     */
    ef = m_filter_list.elements();
    // Every inapplicable filter is collected before failing, so one error reports all of them.
    while (ef.hasMoreElements())
    {
      filter = (QsmaWorkloadFilter)ef.nextElement();

      boolean is_bad = false;
      int filter_type = filter.getInternalType();
      // Applicability: APPLICATION is not for trace, LASTUSE and RESPONSETIME are not for the SQL
      // cache, PRIORITY is only for a user table, COLLECTIONID never applies and TRACENAME applies
      // only to trace. Unlisted types apply to every source.
      switch (filter_type)
      {
      case QsmaWorkloadFilter.APPLICATION:
        if (source_trace)
        {
          is_bad = true;
        }
        break;
      case QsmaWorkloadFilter.LASTUSE:
        if (source_sql)
        {
          is_bad = true;
        }
        break;
      case QsmaWorkloadFilter.PRIORITY:
        if (source_trace || source_sql)
        {
          is_bad = true;
        }
        break;
      case QsmaWorkloadFilter.RESPONSETIME:
        if (source_sql)
        {
          is_bad = true;
        }
        break;
      case QsmaWorkloadFilter.COLLECTIONID:
        is_bad = true;
        break;
      case QsmaWorkloadFilter.TRACENAME:
        if (source_sql || source_table)
        {
          is_bad = true;
        }
        break;
      }
      if (is_bad)
      {
        // TYPE_NAMES is indexed by the internal type to give a readable name for the message.
        bad_filters.addElement(QsmaWorkloadFilter.TYPE_NAMES[filter_type]);
      }
    }

    if (bad_filters.size() > 0)
    {
      StringBuffer sb = new StringBuffer(200);

      int len = bad_filters.size();

      String eol_string = System.getProperty("line.separator", "\n");
      QsmaMessage qm = new QsmaMessage("QSM-00599");

      // Each name goes on its own line, indented two spaces, and the whole block becomes the
      // single argument of QSM-00599.
      for (int px = 0; px < len; px++)
      {
        sb.append(eol_string);
        sb.append("  ");
        sb.append((String)bad_filters.elementAt(px));
      }

      qm.addArg(sb.toString());
      throw new QsmaException(qm);
    }
  }

  /**
   * The body is empty; running the class directly does nothing.
   */
  static public void main(String args[])
  {
  }
}
