package oracle.qsma;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import oracle.sql.NUMBER;

/**
  *  <code>QsmaDataManager</code> is a facade to all functions
  *  available to manage a Summary Advisor session.
  *
  */
public class QsmaDataManager
{
  /**
   * These are the parameter_type values in mview$_adv_parameters. loadTableProperties ignores rows
   * with any other type.
   */
  private static final int  PROPERTY_TYPE_NUM  = 0;
  private static final int  PROPERTY_TYPE_STR  = 1;
  private static final int  PROPERTY_TYPE_DATE = 2;
  
  private static final boolean  m_debug = false;

  // Private default constructor for class methods only
  QsmaDataManager()
  {
  }

  /**
    * Master method used to validate the summary advisor
    * repository.  If the repository is empty, necessary
    * tables will be added.  If tables exist, but are 
    * of the wrong format, they will be recreated.

    */
  public static void validateRepository() throws Exception
  {
    // A null connection makes setupSummaryAdvisor call QsmaDatabase.initialize() with no
    // arguments.
    validateRepository(null);
  }

  /**
    * Master method used to validate the summary advisor
    * repository.  If the repository is empty, necessary
    * tables will be added.  If tables exist, but are 
    * of the wrong format, they will be recreated.

    */
  public static void validateRepository(Connection  con)
    throws Exception
  {
    // Setup runs before repository validation, as every public routine here requires.
    setupSummaryAdvisor(con);
    QsmaDatabase.validateRepository();
  }

  /**
    * Test procedure used to generate an error.
    *
    * @param errMessage    The error to be generated.  This value
    *                      corresponds to a qsmaGeneralMessages row
    *                      in QsmaTextList.properties.
    * @param errSub        Substitution value for the %S1 substitution variable
    *                      in an error message.
    */
  public static void checkError(int errMessage, int errSub)
    throws Exception
  {
    checkError(errMessage, errSub, null);
  }

  /**
    * Manual addition of an entry to the journal table.
    *
    * @param runId   The run id associated with
    *                the message
    * @param status  Status of the run.  See Qsma*Constants.* for a list of
    *                acceptable values.
    */
  public static void recordJournal(int runId, int status, int messageNum,
                                   String  user,   String  queryDesc,
                                   String  fjgDesc,  String  viewDesc,
                                   String  filter, String  filterDesc,
                                   String  filterId, NUMBER  size_new,
                                   NUMBER  size_old, NUMBER  mview_cnt)
  throws Exception
  {
    recordJournalEntry(runId, status, messageNum, user, queryDesc,
                       fjgDesc, viewDesc,
                       filter, filterDesc, filterId,
                       size_new, size_old, mview_cnt,
                       null);
  }

  /**
    * Test procedure used to generate an error.
    *
    * @param errMessage    The error to be generated.  This value
    *                      corresponds to a qsmaGeneralMessages row
    *                      in QsmaTextList.properties.
    * @param errSub        Substitution value for the %S1 substitution variable
    *                      in an error message.
    */
  public static void checkError(int errMessage, int errSub, Connection  con) 
    throws Exception
  {
    setupSummaryAdvisor(con);
    QsmaUtil.checkError(errMessage, errSub);
  }

  /**
    * Manual addition of an entry to the journal table.
    *
    * @param runId   The run id associated with
    *                the message
    * @param status  Status of the run.  See Qsma*Constants.* for a list of
    *                acceptable values.
    * @param con     Database connection
    */
  public static void recordJournalEntry(int runId, int status, int messageNum,
                                        String  user,   String  queryDesc,
                                        String  fjgDesc,  String  viewDesc,
                                        String  filter, String  filterDesc,
                                        String  filterId, NUMBER  size_new,
                                        NUMBER  size_old, NUMBER  mview_cnt,
                                        Connection  con)
  throws Exception
  {
    setupSummaryAdvisor(con);
    QsmaUtil.recordJournalEntry(runId, status, messageNum, user, queryDesc,
                                fjgDesc, viewDesc,
                                filter, filterDesc, filterId,
                                size_new, size_old, mview_cnt);
  }

  /** 
    *  Get a property. No error will be generated if the property cannot be
    *  found.  An empty string will be returned for a nonexistent property.
    * 
    *  @param name  property name
    * 
    *  @return String property value
    */
  public static String getProperty(String name)
    throws Exception
  {
    return (getProperty(name, null));
  }

  /** 
    *  Get a property. No error will be generated if the property cannot be
    *  found.  An empty string will be returned for a nonexistent property.
    * 
    *  @param  name  property name
    *  @param  con   database connnection
    * 
    *  @return String property value
    */
  public static String getProperty(String name, Connection con)
    throws Exception
  {
    // value starts as the empty string, so the caller gets "" when the property is missing. It
    // also gets "" when getString throws and recordError returns normally.
    String value = "";

    setupSummaryAdvisor(con);

    try
    {
      value = QsmaProperties.getString(name, "");
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }

    return value;
  }

  /** 
    *  Set a property. No error will be generated if the property cannot be
    *  set.  If an invalid property name is specified, no new property will
    *  be added to the properties table.
    * 
    *  @param name   property name
    *  @param value  property value
    */
  public static void setProperty(String name, String value)
    throws Exception
  {
    setProperty(name, value, null);
  }

  /** 
    *  Set a property. No error will be generated if the property cannot be
    *  set.  If an invalid property name is specified, no new property will
    *  be added to the properties table.
    * 
    *  @param name   property name
    *  @param value  property value
    *  @param con    database connection
    */
  public static void setProperty(String name, String value, Connection con)
    throws Exception
  {
    setupSummaryAdvisor(con);

    try
    {
      QsmaProperties.setString(name, value);
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  public static void showProperties()
    throws Exception
  {
    showProperties(null);
  }

  public static void showProperties(Connection con)
    throws Exception
  {
    setupSummaryAdvisor(con);

    try
    {
      QsmaProperties.showProperties();
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }
  
  /** 
    *  Validate a Run Id.
    *
    * @param runId  The summary advisor run id.
    */
  public static void validateId(int runId)
    throws Exception
  {
    validateId(runId, null);
  }

  /**
    *  Validate a Run Id.
    *
    * @param runId  The summary advisor run id.
    * @param con Database connection
    */
  public static void validateId(int runId, Connection  con)
    throws Exception
  {
    setupSummaryAdvisor(con);
    // The run id is set outside the try, so a failure here is thrown to the caller rather than
    // passed to recordError. The same holds in every method that sets the run id before its try
    // block.
    QsmaUtil.setRunId(runId);

    try
    {
      QsmaUtil.validateId(runId, QsmaUtil.RUNTYPE_UNKNOWN);
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Stop a currently executing workload or data analysis.
    *
    * @param runId  The summary advisor run id.
    */
  public static void setCancelled(int runId)
    throws Exception
  {
    setCancelled(runId, null);
  }

  /**
    *  Stop a currently executing workload or data analysis.
    *
    * @param runId  The summary advisor run id.
    * @param con    Database connection.
    */
  public static void setCancelled(int runId, Connection  con)
    throws Exception
  {
    setupSummaryAdvisor(con);
    QsmaUtil.setRunId(runId);

    try
    {
      // Cancelling writes STATUS_CANCELLED through the same QsmaUtil.setStatus call that setStatus
      // uses, with null as the third argument in both.
      QsmaUtil.setStatus(runId, QsmaUtil.STATUS_CANCELLED, null);
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Store the current status for a given run id.
    *
    * @param runId  Run Id
    * @param status New status.  See QsmaGeneralConstants for a list of
    *               valid values.
    */
  public  static void setStatus(int runId, int status)
    throws Exception
  {
    setStatus(runId, status, null);
  }

  /**
    *  Set the status for a given run id.
    *
    * @param runId  Run id
    * @param status New status.  See QsmaGeneralConstants for a list of
    *               valid values.
    * @param con    database connection
    */
  public  static void setStatus(int runId, int status, Connection  con)
    throws Exception
  {
    setupSummaryAdvisor(con);
    QsmaUtil.setRunId(runId);

    try
    {
      QsmaUtil.setStatus(runId, status, null);
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Purge all data for a given run id
    *
    * @param runId Run Id
    *
    * <p>If passed a run id of -999, results for all runs that were initiated
    * by the current user will be removed.<p>
    */
  public  static void purgeResults(NUMBER runId)
    throws Exception
  {
    purgeResults(runId, null);
  }

  /**
    *  Purge all data for a given run id
    *
    * @param runId Run Id
    * @param con   Database connections
    *
    * <p>If passed a run id of -999, results for all runs that were initiated
    * by the current user will be removed.<p>
    */
  public  static void purgeResults(NUMBER runId, Connection  con)
    throws Exception
  {
    // A null run id becomes 0. That goes down the single-run path and is checked by validateId
    // like any other id.
    int     id               = runId == null ? 0 : runId.intValue();

    setupSummaryAdvisor(con);

    try
    {
      //Purge all data from the repository
      if (id == -999)
      {
        // The -999 path does not validate an id. Instead it reads every run id belonging to the
        // current database user from mview$_adv_log and purges each one.
        Connection  repository = QsmaDatabase.getRepository();
        int         pId;
        StringBuffer buffer = new StringBuffer();
        PreparedStatement prepared;
        ResultSet         result;

        // Get a list of all of the run ids
        buffer.append("SELECT runid# FROM ");
        buffer.append(QsmaDatabase.getSchemaSpecification());
        buffer.append("mview$_adv_log where uname = USER AND ");
        buffer.append("run_type not in (?,?)");
        prepared = repository.prepareStatement(buffer.toString());
        try
        {
        // Workload and filter runs are excluded from the bulk purge and keep their data.
        prepared.setInt(1,QsmaUtil.RUNTYPE_WORKLOAD);
        prepared.setInt(2,QsmaUtil.RUNTYPE_FILTER);
        result   = prepared.executeQuery();
        try
        {

        while (result.next())
          {
            pId = result.getInt(1);

            // Each run id is made current before its status is reset and its rows are deleted.
            // This is the same order the single-run path uses.
            QsmaUtil.setRunId(pId);

            // Reset the status -- in case the job is running.
            QsmaUtil.resetStatus(pId);

            // Purge all data for the current runid
            commonDelete(pId);
          }

        }
        finally
        {
          result.close();
        }
        }
        finally
        {
          prepared.close();
        }
      }
      else
      {
        QsmaUtil.setRunId(id);

        // Only the single-run path validates the id. Ids in the bulk path come straight from the
        // log table.
        QsmaUtil.validateId(id, QsmaUtil.RUNTYPE_ANALYSIS);

        // Reset the status -- in case the job is running.
        QsmaUtil.resetStatus(id);

        // Purge all data for the current runid
        commonDelete(id);
      }
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
   * Perform delete operations required in several
   * of the public routines.
   */
  private static void commonDelete(int runId)
    throws Exception
   {
      StringBuffer  buffer = new StringBuffer();

      // Purge all data for the current runid
      QsmaDatabase.deleteData("mview$_adv_clique", "runid#", runId);
      QsmaDatabase.deleteData("mview$_adv_exceptions", "runid#", runId);
      QsmaDatabase.deleteData("mview$_adv_output", "runid#", runId);
      QsmaDatabase.deleteData("mview$_adv_filterinstance", "runid#", runId);

      // The gc and fjg rows to delete are located through their parent
      // ajg rows for the current runid.
      buffer.setLength(0);
      buffer.append("select rowid from ");
      buffer.append(QsmaDatabase.getSchemaSpecification());
      buffer.append("mview$_adv_gc ");
      buffer.append("where gcid# in ");
      buffer.append("(select gcid# from ");
      buffer.append(QsmaDatabase.getSchemaSpecification());
      buffer.append("mview$_adv_fjg ");
      buffer.append("where fjgid# in ");
      buffer.append("(select fjgid# from ");
      buffer.append(QsmaDatabase.getSchemaSpecification());
      buffer.append("mview$_adv_ajg ");
      buffer.append("where runid# = ?))");
      // The gc rows must be deleted before the fjg and ajg rows, because this subquery finds them
      // only through the fjg and ajg rows of the same run. Once those parent rows are gone, the
      // remaining gc rows for the run can no longer be located.
      QsmaDatabase.deleteData("mview$_adv_gc", "runid#", runId, buffer.toString());
      
      // The gc query text is cleared so the fjg query is built in an empty buffer.
      buffer.setLength(0);
      buffer.append("select rowid from ");
      buffer.append(QsmaDatabase.getSchemaSpecification());
      buffer.append("mview$_adv_fjg ");
      buffer.append("where fjgid# in");
      buffer.append("(select fjgid# from ");
      buffer.append(QsmaDatabase.getSchemaSpecification());
      buffer.append("mview$_adv_ajg ");
      buffer.append("where runid# = ?)");
      // These fjg rows are deleted after gc and before ajg for the same reason. They are found
      // through the ajg rows of this run, so ajg is removed only on the next line.
      QsmaDatabase.deleteData("mview$_adv_fjg", "runid#", runId, buffer.toString());
      QsmaDatabase.deleteData("mview$_adv_ajg", "runid#", runId);

      QsmaDatabase.deleteData("mview$_adv_rollup", "runid#", runId);
      QsmaDatabase.deleteData("mview$_adv_eligible", "runid#", runId);
      QsmaDatabase.deleteData("mview$_adv_level", "runid#", runId);

      QsmaDatabase.deleteData("mview$_adv_journal", "runid#", runId);
      QsmaDatabase.deleteData("mview$_adv_info", "runid#", runId);
      // The log row is deleted last. If any earlier delete throws, the run stays listed in
      // mview$_adv_log, where the -999 path of purgeResults can find it and purge it again.
      QsmaDatabase.deleteData("mview$_adv_log", "runid#", runId);
  }
  
  /**
    *  Add a new item to a filter set.
    *
    * @param filterId Filter identifier 
    * @param type     Type of the filter.   Must be one of START_TIME,
    *                 END_TIME, PARSING_SCHEMA, or SQL_TEXT.
    * @param schema   Schema that issued the statement.  Used only for a
    *                 filter of type PARSING_SCHEMA.
    * @param min      Minimum value for a numeric type of filter
    * @param max      Maximum value for a numeric type of filter
    * @param minDate  Minimum value for a date type of filter
    * @param maxDate  Maximum value for a date type of filter
    */
  public  static void addFilterItem(int filterId, String type,
                                    String  schema,
                                    NUMBER  min,  NUMBER  max,
                                    String  minDate, String  maxDate)
    throws Exception
  {
    addFilterItem(filterId, type, schema, min, max,
                  minDate, maxDate, null);
  }

  /**
    *  Add a new item to a filter set.
    *
    * @param filterId Filter identifier 
    * @param type     Type of the filter.   Must be one of START_TIME,
    *                 END_TIME, PARSING_SCHEMA, or SQL_TEXT.
    * @param schema   Schema that issued the statement.  Used only for a
    *                 filter of type PARSING_SCHEMA.
    * @param min      Minimum value for a numeric type of filter
    * @param max      Maximum value for a numeric type of filter
    * @param minDate  Minimum value for a date type of filter
    * @param maxDate  Maximum value for a date type of filter
    * @param con      Database connectio.
    */
  public  static void addFilterItem(int filterId, String type,
                                    String  schema,
                                    NUMBER  min,  NUMBER  max,
                                    String  minDate, String  maxDate,
                                    Connection  con)
    throws Exception
  {
    QsmaWorkloadFilter  filter = new QsmaWorkloadFilter();

    setupSummaryAdvisor(con);

    try
    {
      // Set values for new item
      filter.setFilterId(filterId);
      filter.setType(type);
      filter.setString(schema);
      filter.setNumMin(min);
      filter.setNumMax(max);
      filter.setDateMin(minDate);
      filter.setDateMax(maxDate);

      filter.addFilterItem();
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Delete a filter item.
    *
    * @param filterId Filter identifier 
    * @param type Filter type.  Must be one of START_TIME, END_TIME, 
    *             PARSING_SCHEMA, or SQL_TEXT.
    */
  public  static void deleteFilterItem(int filterId, String  type)
    throws Exception
  {
    deleteFilterItem(filterId, type, null);
  }

  /**
    *  Delete a filter item.
    *
    * @param filterId Filter identifier 
    * @param type Filter type.  Must be one of START_TIME, END_TIME, 
    *             PARSING_SCHEMA, or SQL_TEXT.
    * @param con  Database connection
    */
  public  static void deleteFilterItem(int filterId, String  type,
                                       Connection  con)
    throws Exception
  {
    QsmaWorkloadFilter  filter = new QsmaWorkloadFilter();

    setupSummaryAdvisor(con);

    try
    {
      filter.setFilterId(filterId);
      filter.setType(type);
      filter.deleteFilterItem();
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Purge a filter.
    *
    * @param filterId Filter identifier
    */
  public  static void purgeFilter(NUMBER filterId)
    throws Exception
  {
    purgeFilter(filterId, null);
  }

  /**
    *  Purge a filter.
    *
    * @param filterId Filter identifier
    * @param con      database connection
    */
  public  static void purgeFilter(NUMBER filterId, Connection con)
    throws Exception
  {
    
    // A null filter id becomes 0 and is passed on as an ordinary filter id.
    int filter = filterId == null ? 0 : filterId.intValue();
    QsmaWorkloadFilter  filFilter = new QsmaWorkloadFilter();

    setupSummaryAdvisor(con);

    try
    {
      filFilter.setFilterId(filter);
      filFilter.purgeFilter();
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }
  
  /**
    *  Create a new handle and store it in the first element of the array.
    */
  public static void createHandle(int [] new_handle)
    throws Exception
  {
    createHandle(new_handle, null);
  }
  
  /**
    *  Create a new handle and store it in the first element of the array.
    */
  public static void createHandle(int [] new_handle, Connection con)
    throws Exception
  {
    setupSummaryAdvisor(con);

    try
    {
      // new_handle must have at least one element, because the handle is written to element 0. An
      // empty array raises an exception inside the try, which is passed to recordError.
      new_handle[0] = QsmaUtil.createHandle();
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Validate a workload read from a trace file
    *
    * @param owner  Owner of the workload trace file.  If null, current owner
    *               is used.
    * @param valid  Array used to report success or failure.  0 indicates an
    *               error occurred during validation of the workload.  1 
    *               indicates success.
    * @param msg    Message array must be length 1 or greater.  Its first
    *               element will be filled if an error occurs.
    */
  public  static void validateWorkloadTrace(String  owner,
                                            int []  valid,  String  []msg)
    throws Exception
  {
    validateWorkload(QsmaWorkload.SOURCE_TRACE, owner, null,
                     valid, msg, null);
  }
  
  /**
    *  Validate a workload read from a user supplied workload
    *  table.
    *
    * @param owner     Owner of the workload trace file.  If null, current owner
    *                  is used.
    * @param tableName Name of the table or view holding the workload
    * @param valid     Array used to report success or failure.  0 indicates an
    *                  error occurred during validation of the workload.  1 
    *                  indicates success.
    * @param msg       Message array must be length 1 or greater.  Its first
    *                  element will be filled if an error occurs.
    */
  public  static void validateWorkloadUser(String owner, String tableName,
                                           int [] valid, String [] msg)
    throws Exception
  {
    validateWorkload(QsmaWorkload.SOURCE_USER, owner, tableName,
                     valid, msg, null);
  }

  /**
    *  Validate a workload read from the SQL analysis cache.
    *
    * @param valid     Array used to report success or failure.  0 indicates an
    *                  error occurred during validation of the workload.  1 
    *                  indicates success.
    * @param msg       Message array must be length 1 or greater.  Its first
    *                  element will be filled if an error occurs.
    */
  public  static void validateWorkloadCache(int [] valid, String [] msg)
    throws Exception
  {
    validateWorkload(QsmaWorkload.SOURCE_CACHE, null, null,
                     valid, msg, null);
  }

  /**
    *  Validate the source of a workload
    *
    * @param source    Type of workload collection: 0 = trace, 1 = user
    *                  table, 2 = cache.
    * @param owner     Owner of the workload trace file.  If null, current owner
    *                  is used.
    * @param tableName Name of the table or view holding the workload.  May
    *                  be null if the source is set to cache or trace.
    * @param valid     Array used to report success or failure.  0 indicates an
    *                  error occurred during validation of the workload.  1 
    *                  indicates success.
    * @param msg       Message array must be length 1 or greater.  Its first
    *                  element will be filled if an error occurs.
    * @param con       Database connection
    */
  public  static void validateWorkload(int  source, String owner, 
                                       String  tableName,
                                       int [] valid, String  []msg,
                                       Connection con)
    throws Exception
  {
    QsmaWorkload    workload       = new QsmaWorkload();
    
    setupSummaryAdvisor(con);

    // These setters sit outside the try, so their exceptions reach the caller instead of being
    // written to valid and msg.
    workload.setSource(source);
    workload.setOwner(owner);
    workload.setTable(tableName);

    try
    {
      workload.validateTarget();
      // Both arrays need at least one element. On success valid[0] is 1 and msg[0] is the empty
      // string.
      valid[0] = 1;
      msg[0]   = "";
    }
    catch (Exception error)
    {
      // Validation failures are reported only through the two arrays, not through recordError.
      // msg[0] holds whatever getMessage returns, which may be null.
      valid[0] = 0;
      msg[0]   = error.getMessage();
    }
  }

  /**
    *  Attempt to load and process a workload from a trace file
    *
    * @param id      Id of the current collection.  If id is 
    *                QsmaGeneralConstants.COLLECTION_NEW_ID, a new collection
    *                will be added.
    * @param flags   Flag settings for the collection.  Must be a value returned
    *                from the constructFlags method.
    * @param filter  Filter associated with the collection.
    * @param owner   Owner of the workload trace file.  If null, current owner
    *                is used.
    * @param percent Default priority for the collection.
    * @param appl    Default application name
    */
  public  static void loadWorkloadTrace(int id, int flags, int filter,
                                        String  owner, int percent,
                                        String  appl)
    throws Exception
  {
    // loadWorkload takes appl before percent, which is the reverse of this method's parameter
    // order.
    loadWorkload(id, QsmaWorkload.SOURCE_TRACE, flags,
                 filter, owner, null, appl, percent, null);
  }

  /**
    *  Attempt to load and process a workload from a user supplied workload
    *  table.
    *
    * @param id      Id of the current collection.  If id is 
    *                QsmaGeneralConstants.COLLECTION_NEW_ID, a new collection
    *                will be added.
    * @param flags   Flag settings for the collection.  Must be a value returned
    *                from the constructFlags method.
    * @param filter  Filter associated with the collection.
    * @param owner   Owner of the workload table.  If null, current owner
    *                is used.
    * @param table   Table holding the workload.  This must be included if the
    *                type is set to QsmaGeneralConstants.WORKLOAD_TABLE.
    */
  public  static void loadWorkloadUser(int id, int flags, int filter,
                                       String  owner, String table)
    throws Exception
  {
    // A user-table load is given no default application and a default priority of 0.
    loadWorkload( id, QsmaWorkload.SOURCE_USER, flags,
                  filter, owner, table, null, 0, null);
  }

  /**
    *  Attempt to load and process a workload from the SQL analysis cache.
    *
    * @param id      Id of the current collection.  If id is 
    *                QsmaGeneralConstants.COLLECTION_NEW_ID, a new collection
    *                will be added.
    * @param flags   Flag settings for the collection.  Must be a value returned
    *                from the constructFlags method.
    * @param filter  Filter associated with the collection.
    * @param appl    Default application name
    * @param percent Default priority for the collection.
    */
  public  static void loadWorkloadCache(int id, int flags, int filter,
                                        String appl, int percent)
    throws Exception
  {
    loadWorkload(id, QsmaWorkload.SOURCE_CACHE, flags,
                 filter, null, null, appl, percent, null);
  }

  /**
    *  Attempt to load and process a workload.
    *
    * @param id       Id of the current collection.  If id is 
    *                 QsmaGeneralConstants.COLLECTION_NEW_ID, a new collection
    *                 will be added.
    * @param source   Type of workload collection: 0 = trace, 1 = user
    *                 table, 2 = cache.
    * @param flags    Flag settings for the collection.  Must be a value returned
    *                 from the constructFlags method.
    * @param filter   Filter associated with the collection.
    * @param owner    Owner of the workload trace file.  If null, current owner
    *                 is used.  May be null if source is cache or trace.
    * @param table    Table holding the workload.  This must be included if the
    *                 type is set to QsmaGeneralConstants.WORKLOAD_TABLE.
    * @param appl     Default application used to identify queries.
    * @param percent  Default priority associated with input queries.
    * @param con      Database connection.
    */
  public  static void loadWorkload(int id, int source, int flags, int filter,
                                   String owner, String table,
                                   String appl, int percent,
                                   Connection con)
    throws Exception
  {
    QsmaWorkload    workload       = new QsmaWorkload();
    
    setupSummaryAdvisor(con);

    workload.setCollectionId(id);
    workload.setSource(source);
    workload.setFlags(flags);
    workload.setFilterId(filter);

    workload.setOwner(owner);
    workload.setTable(table);
    workload.setDefaultApplication(appl);
    workload.setDefaultPriority(percent);

    try
    {
      workload.load();
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Remove the contents of a collection from the repository.
    *
    * @param id ID of the collection to be removed.  If the id is
    *           set to -999, all workload collections will be removed.
    */
  public  static void purgeWorkload(NUMBER id)
    throws Exception
  {
    purgeWorkload(id, null);
  }

  /**
    *  Remove the contents of a collection from the repository.
    *
    * @param id  ID of the collection to be removed.  If the id is
    *            set to -999, all workload collections will be removed.
    * @param con Database connection
    */
  public  static void purgeWorkload(NUMBER id, Connection con)
    throws Exception
  {
    
    // A null id becomes 0 and is treated as an ordinary collection id. Only -999 purges every
    // collection.
    int               collection    = id == null ? 0 : id.intValue();
    QsmaWorkload      workload      = new QsmaWorkload();
    
    setupSummaryAdvisor(con);

    try
    {
      if (collection == -999)
      {
        workload.purgeAll();
      }
      else
      {
        workload.setCollectionId(collection);
        workload.purge();
      }
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
   * Introduce comments and whitespace to a SQL query for easier reading.
   * The resulting text is stored in mview$_adv_pretty.
   */
  public static void prettyPrint(int  bId, String  text, int  partNum,
                                 int  abbrev, int  ctype)
    throws Exception
  {
    prettyPrint(bId, text, partNum, abbrev, ctype, null);
  }

 /**
  * Introduce comments and whitespace to a SQL query for easier reading.
  * The resulting text is stored in mview$_adv_pretty.
  */
  public static void prettyPrint(int  bId, String  text, int  partNum,
                                 int  abbrev, int  ctype,
                                 Connection  con)
    throws Exception
  {
    QsmaSql         sql;
    int             flags;
    Connection      repository;

    setupSummaryAdvisor(con);

    sql = new QsmaSql();

    try
    {
      // Add the pretty print flag to the current color flags
      flags = ctype;
      flags |= 0x400;

      sql.setFlags(flags);

      // Parse and format the statement text
      sql.parseBuffer(text, 4, false);
      // text is overwritten with the formatted result, so the stored row holds the formatted
      // statement, not the caller's input.
      text = sql.format(partNum, abbrev);

      // Now store the resulting text in the repository
      repository = QsmaDatabase.getRepository();
      PreparedStatement  prepared;
      StringBuffer buffer = new StringBuffer();

      buffer.append("INSERT INTO ");
      buffer.append(QsmaDatabase.getSchemaSpecification());
      buffer.append("mview$_adv_pretty (queryid#, sql_text) values (?,?)");
      prepared = repository.prepareStatement(buffer.toString());
      try
      {
      // bId is stored as queryid#, and each call inserts a new row.
      prepared.setInt   (1, bId);
      prepared.setString(2, text);
      prepared.executeQuery();
      }
      finally
      {
        prepared.close();
      }
      // Each call commits its own inserted row.
      repository.commit();
    }
    catch (SQLException error)
    {
      // Only SQLException is passed to recordError. Any other exception type thrown by parsing,
      // formatting or the insert propagates to the caller.
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Mark the completion point of a step within the process
    *
    *
    * <p>This procedure is meant for internal use only.<p>
    *
    * @param runId  Run id associated with the current step
    * @param step   The  current step in the process.  See the QsmaGeneralConstants
    *              class definition for a list of acceptable step constants.
    * @param start  Indicates if the step is starting or completed. (1 = starting, 
    *               -1 = completed, 0 = N/A)
    * @param value  A value associated with the event, indicates the number of
    *               processed records.
    */
  public static void setStarted(int runId,
                                int step, int start,  int value)
    throws Exception
  {
    setStarted(runId, step, start, value, null);
  }

  /**
    *  Mark the completion point of a step within the process
    *
    *
    * <p>This procedure is meant for internal use only.<p>
    *
    * @param runId  Run id associated with the current step
    * @param step   The  current step in the process.  See the QsmaGeneralConstants
    *               class definition for a list of  acceptable step constants.
    * @param start  Indicates if the step is starting or completed. (1 = starting, 
    *               -1 = completed, 0 = N/A)
    * @param value  A value associated with the event, indicates the number of
    *               processed records.
    * @param con    Database connection
    */
  public static void setStarted(int runId,
                                int step, int start,  int value,
                                Connection  con)
    throws Exception
  {
    setupSummaryAdvisor(con);
    QsmaUtil.setRunId(runId);

    try
    {
      QsmaUtil.setStarted(runId, step, start, value);
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Mark the completion point a run
    *
    * @param runId  Run id associated with the current step
    */
  public static void setCompleted(int runId)
    throws Exception
  {
    setCompleted(runId, null);
  }

  /**
    *  Mark the completion point a run
    *
    * @param runId  Run id associated with the current step
    * @param con    Database connection
    */
  public static void setCompleted(int runId, Connection  con)
    throws Exception
  {
    setupSummaryAdvisor(con);
    QsmaUtil.setRunId(runId);

    try
    {
      QsmaUtil.setCompleted(runId);
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }


  /**
    *  Perform common setup required before any other operations may be performed
    *  by the utility.
    *
    * <p> This method must be the first to get executed in each public routine<p>
    */
  public  static void setupSummaryAdvisor()
    throws Exception
  {
    setupSummaryAdvisor(null);
  }


  /**
    *  Perform common setup required before any other operations may be performed
    *  by the utility.
    *
    * <p> This method must be the first to get executed in each public routine<p>
    *
    * @param con A recently opened JDBC connection.
    */
  public  static void setupSummaryAdvisor(Connection  con)
    throws Exception
  {
    // Each overload without a Connection argument passes null and takes the first branch. A
    // connection supplied by the caller is handed to the database layer instead.
    if (con == null)
      QsmaDatabase.initialize();
    else
      QsmaDatabase.initialize(con);

    QsmaMessage.registerResource("oracle.qsma.QsmaTextList");

    // This must follow database initialization, because loadTableProperties reads the parameters
    // table through QsmaDatabase.getRepository().
    loadTableProperties();

    // Journal output is switched on by every setup, whatever state an earlier call left behind.
    QsmaUtil.setJournalOutput(true);
    // This is read only after the parameters table has been registered, so a qsma.console_output
    // row there is visible to this lookup. Without such a row, console output is off.
    QsmaUtil.setConsoleOutput(QsmaProperties.getBoolean("qsma.console_output", false));
  }

  /**
    *  Generate one or more detail reports for a collection of arrays.
    *
    * @param schema     Schema to be analyzed.  Specifying this value constrains
    *                   the analysis to include only those objects identified
    *                   for the input schema.
    * @param runId      Run Id from the execution of workload analysis.
    * @param pFlags     The following flag settings are acceptable.  See QsmaConnect
    *                   for additional details.
    */
  public  static void detailReport(String schema,
                                   int runId, int pFlags)
    throws Exception
  {
    detailReport(schema, runId, pFlags, null);
  }

  /**
    *  Generate one or more detail reports for a collection of arrays.
    *
    * @param schema     Schema to be analyzed.  Specifying this value constrains
    *                   the analysis to include only those objects identified
    *                   for the input schema.
    * @param runId      Run Id from the execution of workload analysis.
    * @param pFlags     The following flag settings are acceptable.  See QsmaConnect
    *                   for additional details.
    * @param con        Database connection
    */
  public  static void detailReport(String schema,
                                   int runId, int pFlags,
                                   Connection  con)
    throws Exception
  {

    setupSummaryAdvisor(con);
    QsmaUtil.setRunId(runId);

    try
    {
      QsmaDataReports reports = new QsmaDataReports();

      reports.detailReport( schema, runId, pFlags);
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  /**
    *  Generate a SQL script for a collection of materialized views.
    *
    * @param schema      Schema to be analyzed.  Specifying this value constrains
    *                    the analysis to include only those objects identified
    *                    for the input schema.
    * @param runId       Run Id from the execution of workload analysis.  This 
    *                    value can also be set to DDL_CURRENT_RUN to retrieve 
    *                    results from the current configuration, even if analysis
    *                    has not yet been run since the last change to the configuration.
    * @param script_type Type of script to be generated.
    */
  public  static void generateScript(String schema, int runId, String script_type)
    throws Exception
  {
    generateScript(schema, runId, script_type, null);
  }

  /**
    *  Generate a SQL script for a collection of materialized views.
    *
    * @param schema      Schema to be analyzed.  Specifying this value constrains
    *                    the analysis to include only those objects identified
    *                    for the input schema.
    * @param runId       Run Id from the execution of workload analysis.  This 
    *                    value can also be set to DDL_CURRENT_RUN to retrieve 
    *                    results from the current configuration, even if analysis
    *                    has not yet been run since the last change to the configuration.
    * @param script_type Type of script to be generated.
    * @param con         Database connection
    */
  public  static void generateScript(String schema,
                                     int runId, String script_type,
                                     Connection  con)
    throws Exception
  {
    setupSummaryAdvisor(con);
    QsmaUtil.setRunId(runId);

    try
    {
      QsmaDataReports reports = new QsmaDataReports();

      reports.generateScript(schema, runId, script_type);
    }
    catch (Exception error)
    {
      QsmaUtil.recordError(error);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  //  Begin: Private methods                                               //
  ///////////////////////////////////////////////////////////////////////////

  /*
   * Take entries from the parameters table and register them as
   * properties for later use by the utility.
   */
  private  static void loadTableProperties()
    throws Exception
  {
    String        value;
    String        parmName;
    Connection    repository = QsmaDatabase.getRepository();
    StringBuffer  buffer = new StringBuffer();
    Properties    properties = new Properties();

    buffer.append("SELECT parameter_name,parameter_type,");
    buffer.append("numerical_value,string_value,");
    buffer.append("date_value FROM ");
    buffer.append(QsmaDatabase.getSchemaSpecification());
    buffer.append("mview$_adv_parameters");

    PreparedStatement prepared = repository.prepareStatement(buffer.toString());
    try
    {
    ResultSet         result   = prepared.executeQuery();
    try
    {
    
    while (result.next())
      {
        value = null; // Ensure that each time we process a record, value starts out NULL.
        parmName = result.getString(1);
        
        // parameter_type selects which column holds the value. Any type other than the three
        // constants leaves value null, and the row is not registered.
        switch(result.getInt(2))
          {
            case PROPERTY_TYPE_NUM :
              // getInt returns 0 for a SQL NULL and drops any fraction. So a numerical_value of
              // 2.7 is registered as "2", and NULL as "0".
              value = new Integer(result.getInt(3)).toString();
              break;
            case PROPERTY_TYPE_STR :
              // A NULL string_value or date_value also leaves value null, so that parameter is not
              // registered at all.
              value = result.getString(4);
              break;
            case PROPERTY_TYPE_DATE :
              value = result.getString(5);
              break;
          }
        
        // Properties is a Hashtable and throws on a null value, so rows that produced no value are
        // skipped here.
        if ((value != null))
          properties.put(parmName, value);
      }

    }
    finally
    {
      result.close();
    }
    }
    finally
    {
      prepared.close();
    }
      repository.commit();
      // Update value of global properties
      QsmaProperties.registerProperties(properties);
  }

  public static void main(String[] args)
  {
  }
}
