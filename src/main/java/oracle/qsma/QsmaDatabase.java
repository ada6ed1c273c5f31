package oracle.qsma;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * All members are static, so every caller shares one connection held in m_repos, and the methods
 * that take the lock only guard against concurrent get/set.
 */
public class QsmaDatabase
{
  static Connection m_repos = null;
  
  private static final String SCHEMA_SPECIFICATION = "system.";
  private static final String SCHEMA_NAME = "SYSTEM";

  /*
  ** Constructor
  */
  public QsmaDatabase() {
	  // Creating an instance clears the shared connection, so getRepository throws until a
	  // connection is set again.
	  m_repos = null;
  }
  
  /*
  ** getSchemaSpecification
  */ 
  public static String getSchemaSpecification()
  {
    // The trailing dot lets callers prefix table names directly. Keep this value in step with
    // SCHEMA_NAME.
    return SCHEMA_SPECIFICATION;
  }
  
  /*
  ** getSchemaName
  */
  public static String getSchemaName()
  {
    return SCHEMA_NAME;
  }

  /*
  ** initialize
  **
  ** This method is responsible for initializing the QSMATool database
  ** connection.  It is meant to be used when QSMATool executes inside
  ** the server as a java stored procedure.
  */
  public static void initialize()
    throws Exception
  {
    // Use the default connection for stored procedure
    m_repos = new OracleDriver().defaultConnection();
  }

  /*
  ** initialize
  **
  ** This method is responsible for initializing the QSMATool database
  ** connection from a connection supplied by the caller.
  */
  public static void initialize(Connection conn)
    throws Exception
  {
    m_repos = conn;
    // Auto-commit is turned off so the explicit commits in deleteData decide the transaction
    // boundaries. Here a failure propagates, unlike in setRepository.
    conn.setAutoCommit(false);
  }

  /*
  ** setRepository
  */
  public static synchronized void setRepository(Connection conn)
  {
    m_repos = conn;
    try
    {
      // A failure is ignored, but a null conn throws a NullPointerException, which is not caught.
      conn.setAutoCommit(false);
    }
    catch (SQLException ignoreExc)
    {
    }
  }

  /*
  ** getRepository
  **
  ** Returns the repository connection.  If the QsmaDatabase was not
  ** previously initialized, a QsmaException is thrown.
  */
  public static synchronized Connection getRepository()
    throws Exception
  {

    // Check if connection is not initialized
    if (m_repos == null)
    {
      // An unset connection throws here, whereas getConnection returns null.
      QsmaMessage msg = new QsmaMessage("QSM-00572");
      throw new QsmaException(msg);
    }

    // Return the connection
    return m_repos;
  }

  /*
  ** getConnection
  **
  ** Return the database connection
  */
  public static synchronized Connection getConnection()
    throws Exception
  {
    // Return the connection
    return m_repos;
  }

  /*
  ** setConnection
  **
  ** Set the database connection
  */
  public static synchronized void setConnection(Connection conn)
    throws Exception
  {
    // Set the connection
    m_repos = conn;

    // Turn auto-commit off
    if (m_repos != null)
    {
      try
      {
        m_repos.setAutoCommit(false);
      }
      catch (SQLException e)
      { /* Ignore */
      }
    }
  }

  /*
  ** validateRepository
  **
  ** This method validates that the repository exists and has
  ** the necessary schema objects
  */
  public static void validateRepository()
    throws Exception
  {
    StringBuffer sqlStmt = new StringBuffer(200);
    String[] required_sequences =
    {
      "MVIEW$_ADVSEQ_GENERIC",
      "MVIEW$_ADVSEQ_ID"
    };
    String[] required_tables =
    {
      "MVIEW$_ADV_AJG",
      "MVIEW$_ADV_BASETABLE",
      "MVIEW$_ADV_CLIQUE",
      "MVIEW$_ADV_ELIGIBLE",
      "MVIEW$_ADV_EXCEPTIONS",
      "MVIEW$_ADV_FILTER",
      "MVIEW$_ADV_FILTERINSTANCE",
      "MVIEW$_ADV_FJG",
      "MVIEW$_ADV_GC",
      "MVIEW$_ADV_JOURNAL",
      "MVIEW$_ADV_LEVEL",
      "MVIEW$_ADV_LOG",
      "MVIEW$_ADV_OUTPUT",
      "MVIEW$_ADV_PARAMETERS",
      "MVIEW$_ADV_PRETTY",
      "MVIEW$_ADV_ROLLUP",
      "MVIEW$_ADV_SQLDEPEND",
      "MVIEW$_ADV_TEMP",
      "MVIEW$_ADV_WORKLOAD"
    };
    String[] required_views =
    {
      "MVIEW_EVALUATIONS",
      "MVIEW_EXCEPTIONS",
      "MVIEW_FILTER",
      "MVIEW_FILTERINSTANCE",
      "MVIEW_LOG",
      "MVIEW_RECOMMENDATIONS",
      "MVIEW_WORKLOAD"
    };  
    // There are 50 slots. The lists below name 2 + 19 + 7 = 28 objects, so every one can be
    // recorded; growing the lists past 50 names would overflow this array.
    String[][] missing = new String[50][2];
    int nmissing = 0;
    String objName, missingMsg, eol;
 
    // Check Sequences
    sqlStmt.append("select count(*) from ");
    sqlStmt.append("sys.");
    sqlStmt.append("dba_sequences where sequence_owner = ? and sequence_name = ?");
    int n = required_sequences.length;
    PreparedStatement pSqlStmt = null;
    ResultSet rset = null;
    try
    {
    // This uses m_repos directly rather than getRepository, so with no connection it fails with a
    // NullPointerException, not QSM-00572.
    pSqlStmt = m_repos.prepareStatement(sqlStmt.toString());
    // Owner and object names are compared in upper case, as the data dictionary stores them.
    pSqlStmt.setString(1, SCHEMA_NAME);
    missingMsg = QsmaMessage.loadMessage("QSMA-TEXT_63");
    for (int i = 0; i < n; i++)
    {
      pSqlStmt.setString(2, required_sequences[i]);
      rset = pSqlStmt.executeQuery();
      // A count(*) query always returns exactly one row, so the result of next() is not checked.
      rset.next();
      if (rset.getInt(1) == 0)
      {
        missing[nmissing][0] = required_sequences[i];
        missing[nmissing++][1] = missingMsg;
      }
      rset.close();
    }
    pSqlStmt.close();

    // Check tables
    sqlStmt.setLength(0);
    sqlStmt.append("select count(*) from ");
    sqlStmt.append("sys.");
    sqlStmt.append("dba_tables where owner = ? and table_name = ?");
    n = required_tables.length;
    pSqlStmt = m_repos.prepareStatement(sqlStmt.toString());
    pSqlStmt.setString(1, SCHEMA_NAME);
    missingMsg = QsmaMessage.loadMessage("QSMA-TEXT_64");
    for (int i = 0; i < n; i++)
    {
      pSqlStmt.setString(2, required_tables[i]);
      rset = pSqlStmt.executeQuery();
      rset.next();
      if (rset.getInt(1) == 0)
      {
        missing[nmissing][0] = required_tables[i];
        missing[nmissing++][1] = missingMsg;
      }
      rset.close();
    }
    pSqlStmt.close();

    // Check views
    sqlStmt.setLength(0);
    sqlStmt.append("select count(*) from ");
    sqlStmt.append("sys.");
    sqlStmt.append("dba_views where owner = ? and view_name = ?");
    n = required_views.length;
    pSqlStmt = m_repos.prepareStatement(sqlStmt.toString());
    pSqlStmt.setString(1, SCHEMA_NAME);
    missingMsg = QsmaMessage.loadMessage("QSMA-TEXT_65");
    for (int i = 0; i < n; i++)
    {
      pSqlStmt.setString(2, required_views[i]);
      rset = pSqlStmt.executeQuery();
      rset.next();
      if (rset.getInt(1) == 0)
      {
        missing[nmissing][0] = required_views[i];
        missing[nmissing++][1] = missingMsg;
      }
      rset.close();
    }
    pSqlStmt.close();
    }
    finally
    {
      if (rset != null) {rset.close();}
      if (pSqlStmt != null) {pSqlStmt.close();}
    }

    // Report error if any object is missing
    if (nmissing > 0)
    {
      // Every missing object is gathered first, so one exception lists them all rather than
      // stopping at the first.
      QsmaMessage msg = new QsmaMessage("QSM-00605");
      eol = System.getProperty("line.separator", "\n");
      sqlStmt.setLength(0);
      for (int i = 0; i < nmissing; i++)
      {
        objName = missing[i][0];
        sqlStmt.append(eol);
        sqlStmt.append("    ");
        sqlStmt.append(objName);
        sqlStmt.append(
                QsmaString.fill(" ", 35 - objName.length()));
        sqlStmt.append(missing[i][1]);
      }
      msg.addArg(sqlStmt.toString());
      throw new QsmaException(msg);
    }
  }

  /*
  ** deleteData
  **
  ** Delete all rows from a table associated with a given column and id pair.
  */
  static void deleteData(String tablename,
                                String  columnname,
                                int     id)
    throws SQLException, QsmaException, Exception
  {
    StringBuffer     sqlStmt = new StringBuffer(200);
    StringBuffer     deletesql = new StringBuffer(200);
    OracleResultSet  rset = null;
    int     commit_interval = QsmaProperties.getInteger("qsma.commit_interval", 10);
    int     row_count = 0;
    OraclePreparedStatement deleteStmt = null, queryStmt = null;

    // Select the rowid of each record to be deleted
    sqlStmt.append("SELECT rowid from ");
    // tablename and columnname are pasted into the SQL unquoted, so they must be bare identifiers.
    // For example, T and C give "SELECT rowid from system.T WHERE C = ?".
    sqlStmt.append(QsmaDatabase.getSchemaSpecification());
    sqlStmt.append(tablename);
    sqlStmt.append(" WHERE ");
    sqlStmt.append(columnname);
    sqlStmt.append(" = ?");
    deletesql.append("DELETE FROM ");
    deletesql.append(QsmaDatabase.getSchemaSpecification());
    deletesql.append(tablename);
    deletesql.append(" WHERE rowid = ?");
    // Error code 942 (table or view does not exist) is swallowed after cleanup, so deleting from
    // an absent table does nothing. Other SQLExceptions are rethrown, and rows already committed
    // stay deleted.
    try
    {
      queryStmt = (OraclePreparedStatement)m_repos.prepareStatement(sqlStmt.toString());
      deleteStmt = (OraclePreparedStatement)m_repos.prepareStatement(deletesql.toString());
      queryStmt.setInt(1, id);
      rset = (OracleResultSet)queryStmt.executeQuery();
      while (rset.next())
      {
        row_count++;
        // Commits before the delete, so with the default interval of 10 the first commit covers 9
        // rows and later ones cover 10 each. The final commit takes the rest. An interval of 0
        // makes the modulo throw ArithmeticException.
        if (row_count % commit_interval == 0)
          m_repos.commit();
        deleteStmt.setROWID(1, rset.getROWID(1));
        deleteStmt.executeUpdate();
      }
      rset.close();
      queryStmt.close();
      deleteStmt.close();
      m_repos.commit();
    }
    catch (SQLException sqlExc)
    {
      // Close the result set and statement
      if (rset != null) {rset.close();}
      if (queryStmt != null) {queryStmt.close();}
      if (deleteStmt != null) {deleteStmt.close();}
      // If the table is missing, return
      if (sqlExc.getErrorCode() == 942)
        return;
      else
        throw sqlExc;
    }
  }

  /*
  ** deleteData
  **
  ** Delete all rows from a table using a query to find the rows
  */
  static void deleteData(String tablename,
                                String  columnname,
                                int     id,
                                String  querysql)
    throws SQLException, QsmaException, Exception
  {
    StringBuffer     deletesql = new StringBuffer(200);
    OracleResultSet  rset = null;
    int     commit_interval = QsmaProperties.getInteger("qsma.commit_interval", 10);
    int     row_count = 0;
    OraclePreparedStatement deleteStmt = null, queryStmt = null;

    // Delete the rowid of each record to be deleted using the supplied query
    deletesql.append("DELETE FROM ");
    deletesql.append(QsmaDatabase.getSchemaSpecification());
    deletesql.append(tablename);
    deletesql.append(" WHERE rowid = ?");
    try
    {
      // querysql must return the rowid as its first column and take exactly one integer bind. The
      // rows it finds are deleted from tablename in the system schema.
      queryStmt = (OraclePreparedStatement)m_repos.prepareStatement(querysql);
      deleteStmt = (OraclePreparedStatement)m_repos.prepareStatement(deletesql.toString());
      queryStmt.setInt(1, id);
      rset = (OracleResultSet)queryStmt.executeQuery();
      while (rset.next())
      {
        row_count++;
        if (row_count % commit_interval == 0)
          m_repos.commit();
        deleteStmt.setROWID(1, rset.getROWID(1));
        deleteStmt.executeUpdate();
      }
      rset.close();
      queryStmt.close();
      deleteStmt.close();
      m_repos.commit();
    }
    catch (SQLException sqlExc)
    {
      // Close the result set and statement
      if (rset != null) {rset.close();}
      if (queryStmt != null) {queryStmt.close();}
      if (deleteStmt != null) {deleteStmt.close();}
      // If the table is missing, return
      if (sqlExc.getErrorCode() == 942)
        return;
      else
        throw sqlExc;
    }
  }
}
