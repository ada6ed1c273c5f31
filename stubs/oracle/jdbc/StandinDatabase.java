// Stand-in for the vendor database behind the maker's JDBC driver: it opens the H2 database
// (MODE=Oracle) named by system property stub.url, logs users in, creates the dictionary and the
// repository on a new database, rewrites the SQL H2 cannot take and maps H2's error codes.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StandinDatabase
{
  private StandinDatabase()
  {
  }

  private static String url()
  {
    return System.getProperty("stub.url", "jdbc:h2:./qsmadb")
      + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;LOCK_TIMEOUT=60000";
  }

  /** The dictionary: schema SYS with the DBA_* views, USER$, OBJ$, the privilege tables and GV$. */
  private static final String[] DICTIONARY = {
    "CREATE SCHEMA IF NOT EXISTS SYS",
    "CREATE TABLE SYS.USER$ (USER# NUMBER(10) PRIMARY KEY, NAME VARCHAR2(128) NOT NULL UNIQUE,"
      + " TYPE# NUMBER(1) NOT NULL)",
    "CREATE VIEW SYS.DBA_USERS AS SELECT NAME USERNAME, USER# USER_ID FROM SYS.USER$ WHERE TYPE# = 1",
    "CREATE VIEW SYS.DBA_TABLES AS SELECT TABLE_SCHEMA OWNER, TABLE_NAME, ROW_COUNT_ESTIMATE NUM_ROWS"
      + " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'BASE TABLE'",
    "CREATE VIEW SYS.DBA_VIEWS AS SELECT TABLE_SCHEMA OWNER, TABLE_NAME VIEW_NAME, VIEW_DEFINITION TEXT"
      + " FROM INFORMATION_SCHEMA.VIEWS",
    "CREATE VIEW SYS.DBA_TAB_COLUMNS AS SELECT TABLE_SCHEMA OWNER, TABLE_NAME, COLUMN_NAME, DATA_TYPE,"
      + " COALESCE(CHARACTER_MAXIMUM_LENGTH, 22) DATA_LENGTH, ORDINAL_POSITION COLUMN_ID"
      + " FROM INFORMATION_SCHEMA.COLUMNS",
    "CREATE VIEW SYS.DBA_SEQUENCES AS SELECT SEQUENCE_SCHEMA SEQUENCE_OWNER, SEQUENCE_NAME"
      + " FROM INFORMATION_SCHEMA.SEQUENCES",
    "CREATE VIEW SYS.DBA_SYNONYMS AS SELECT SYNONYM_SCHEMA OWNER, SYNONYM_NAME,"
      + " SYNONYM_FOR_SCHEMA TABLE_OWNER, SYNONYM_FOR TABLE_NAME, CAST(NULL AS VARCHAR2(128)) DB_LINK"
      + " FROM INFORMATION_SCHEMA.SYNONYMS",
    "CREATE VIEW SYS.DBA_OBJECTS AS SELECT TABLE_SCHEMA OWNER, TABLE_NAME OBJECT_NAME,"
      + " CASE TABLE_TYPE WHEN 'VIEW' THEN 'VIEW' ELSE 'TABLE' END OBJECT_TYPE"
      + " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA' UNION ALL"
      + " SELECT SEQUENCE_SCHEMA, SEQUENCE_NAME, 'SEQUENCE' FROM INFORMATION_SCHEMA.SEQUENCES UNION ALL"
      + " SELECT SYNONYM_SCHEMA, SYNONYM_NAME, 'SYNONYM' FROM INFORMATION_SCHEMA.SYNONYMS",
    "CREATE VIEW SYS.OBJ$ AS SELECT ORA_HASH(O.OWNER || '.' || O.OBJECT_NAME, 2147483646) OBJ#,"
      + " U.USER# OWNER#, O.OBJECT_NAME NAME, DECODE(O.OBJECT_TYPE, 'TABLE', 2, 'VIEW', 4,"
      + " 'SYNONYM', 5, 6) TYPE# FROM SYS.DBA_OBJECTS O JOIN SYS.USER$ U ON U.NAME = O.OWNER",
    "CREATE VIEW SYS.DBA_INDEXES AS SELECT INDEX_SCHEMA OWNER, INDEX_NAME, TABLE_SCHEMA TABLE_OWNER,"
      + " TABLE_NAME FROM INFORMATION_SCHEMA.INDEXES",
    "CREATE VIEW SYS.DBA_IND_COLUMNS AS SELECT INDEX_SCHEMA INDEX_OWNER, INDEX_NAME,"
      + " TABLE_SCHEMA TABLE_OWNER, TABLE_NAME, COLUMN_NAME, ORDINAL_POSITION COLUMN_POSITION"
      + " FROM INFORMATION_SCHEMA.INDEX_COLUMNS",
    "CREATE TABLE SYS.DBA_SYS_PRIVS (GRANTEE VARCHAR2(128) NOT NULL, PRIVILEGE VARCHAR2(40) NOT NULL,"
      + " ADMIN_OPTION VARCHAR2(3) DEFAULT 'NO')",
    "CREATE VIEW SYS.DBA_ROLE_PRIVS AS SELECT GRANTEE, GRANTEDROLE GRANTED_ROLE"
      + " FROM INFORMATION_SCHEMA.RIGHTS WHERE GRANTEDROLE IS NOT NULL",
    "CREATE VIEW SYS.DBA_TAB_PRIVS AS SELECT R.GRANTEE, R.TABLE_SCHEMA OWNER, R.TABLE_NAME, P.PRIVILEGE"
      + " FROM INFORMATION_SCHEMA.RIGHTS R JOIN (VALUES 'SELECT', 'INSERT', 'UPDATE', 'DELETE') P(PRIVILEGE)"
      + " ON R.RIGHTS LIKE '%' || P.PRIVILEGE || '%' WHERE R.TABLE_NAME IS NOT NULL",
    "CREATE TABLE SYS.GV$SQL (INST_ID NUMBER(10), ADDRESS RAW(16), HASH_VALUE NUMBER(10),"
      + " COMMAND_TYPE NUMBER(3), EXECUTIONS NUMBER(19), PARSING_USER_ID NUMBER(10), MODULE VARCHAR2(64),"
      + " FIRST_LOAD_TIME VARCHAR2(19))",
    "CREATE TABLE SYS.GV$SQLTEXT_WITH_NEWLINES (INST_ID NUMBER(10) NOT NULL, ADDRESS RAW(16) NOT NULL,"
      + " HASH_VALUE NUMBER(10) NOT NULL, PIECE NUMBER(10) NOT NULL, SQL_TEXT VARCHAR2(64))",
    "CREATE TABLE SYS.GV$OBJECT_DEPENDENCY (INST_ID NUMBER(10), FROM_ADDRESS RAW(16),"
      + " FROM_HASH NUMBER(10), TO_OWNER VARCHAR2(128), TO_NAME VARCHAR2(1000), TO_TYPE NUMBER(3))",
    "CREATE SCHEMA DBMS_SQL",
    "CREATE ALIAS DBMS_SQL.OPEN_CURSOR FOR 'oracle.jdbc.StandinDbmsSql.openCursor'",
    "CREATE ALIAS DBMS_SQL.PARSE FOR 'oracle.jdbc.StandinDbmsSql.parse'",
    "CREATE ALIAS DBMS_SQL.BIND_VARIABLE_ROWID FOR 'oracle.jdbc.StandinDbmsSql.bindVariableRowid'",
    "CREATE ALIAS DBMS_SQL.DEFINE_COLUMN_LONG FOR 'oracle.jdbc.StandinDbmsSql.defineColumnLong'",
    "CREATE ALIAS DBMS_SQL.EXECUTE FOR 'oracle.jdbc.StandinDbmsSql.execute'",
    "CREATE ALIAS DBMS_SQL.FETCH_ROWS FOR 'oracle.jdbc.StandinDbmsSql.fetchRows'",
    "CREATE ALIAS DBMS_SQL.COLUMN_VALUE_LONG FOR 'oracle.jdbc.StandinDbmsSql.columnValueLong'",
    "CREATE ALIAS DBMS_SQL.CLOSE_CURSOR FOR 'oracle.jdbc.StandinDbmsSql.closeCursor'",
  };

  /** Logs in as user, creating the user and its schema on first use. */
  static synchronized Connection open(String user, String password) throws SQLException
  {
    if (user == null || password == null)
      throw new SQLException("ORA-01017: invalid username/password; logon denied", "28000", 1017);
    user = user.toUpperCase();
    try (Connection sys = DriverManager.getConnection(url(), "SYS", "change_on_install");
         Statement st = sys.createStatement())
    {
      ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES"
                                     + " WHERE TABLE_SCHEMA = 'SYS' AND TABLE_NAME = 'USER$'");
      rs.next();
      if (rs.getInt(1) == 0)
      {
        // A new database: the dictionary, its users and the advisor's repository
        for (String ddl : DICTIONARY)
          st.execute(ddl);
        register(sys, "SYS", 1);
        register(sys, "PUBLIC", 0);
        createUser(sys, "SYSTEM", "manager");
        st.execute("RUNSCRIPT FROM 'classpath:/oracle/qsma/QsmaRepository.sql'");
      }
      // Logging in as an unknown user creates it with the given password, where the vendor
      // database refuses such a logon with ORA-01017.
      createUser(sys, user, password);
      Connection conn;
      try
      {
        conn = DriverManager.getConnection(url(), user, password);
      }
      catch (SQLException e)
      {
        throw new SQLException("ORA-01017: invalid username/password; logon denied", "28000", 1017, e);
      }
      try (Statement us = conn.createStatement())
      {
        us.execute("SET SCHEMA \"" + user + "\"");
        us.execute("SET SCHEMA_SEARCH_PATH \"" + user + "\", SYS, PUBLIC");
      }
      return OracleDriver.wrap(conn);
    }
  }

  /** Creates an unknown user with that password, its schema and its USER$ row. */
  private static void createUser(Connection sys, String user, String password) throws SQLException
  {
    PreparedStatement ps = sys.prepareStatement(
      "SELECT COUNT(*) FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = ?");
    ps.setString(1, user);
    ResultSet rs = ps.executeQuery();
    rs.next();
    if (rs.getInt(1) > 0)
      return;
    try (Statement st = sys.createStatement())
    {
      // Each user made here gets H2's ADMIN right and so reaches every schema, where a vendor
      // database user has only the privileges granted to it.
      st.execute("CREATE USER \"" + user + "\" PASSWORD '" + password.replace("'", "''") + "' ADMIN");
      st.execute("CREATE SCHEMA IF NOT EXISTS \"" + user + "\" AUTHORIZATION \"" + user + "\"");
    }
    register(sys, user, 1);
  }

  /** Gives a user (type 1) or role (type 0) its stable number in SYS.USER$. */
  private static void register(Connection sys, String name, int type) throws SQLException
  {
    PreparedStatement ps = sys.prepareStatement(
      "INSERT INTO SYS.USER$ (USER#, NAME, TYPE#) SELECT NVL(MAX(USER#) + 1, 0), ?, ? FROM SYS.USER$");
    ps.setString(1, name);
    ps.setInt(2, type);
    ps.executeUpdate();
  }

  private static final Pattern LITERAL = Pattern.compile("'(?:[^']|'')*'|\"[^\"]*\"");
  private static final Pattern BLOCK =
    Pattern.compile("(?is)^\\s*BEGIN\\s+(\\?\\s*:=\\s*)?([\\w$#.]+)\\s*(\\(.*\\))?\\s*;\\s*END\\s*;?\\s*$");

  /** Rewrites only what H2 can't take: rowid, :n placeholders, PL/SQL blocks, CALL SYS.pkg.proc. */
  static String rewrite(String sql)
  {
    // Only a block holding a single call, optionally assigned to a leading ?, becomes a JDBC call;
    // any other PL/SQL block is passed on unchanged.
    Matcher b = BLOCK.matcher(sql);
    if (b.matches())
    {
      String args = b.group(3) == null ? "()" : b.group(3);
      sql = b.group(1) != null ? "{? = call " + b.group(2) + args + "}" : "CALL " + b.group(2) + args;
    }
    StringBuilder out = new StringBuilder();
    Matcher lit = LITERAL.matcher(sql);
    int pos = 0;
    while (lit.find())
    {
      out.append(rewritePlain(sql.substring(pos, lit.start()))).append(lit.group());
      pos = lit.end();
    }
    out.append(rewritePlain(sql.substring(pos)));
    return out.toString().replaceFirst("(?i)^(\\s*\\{?\\s*(?:\\?\\s*=\\s*)?CALL\\s+)SYS\\.", "$1");
  }

  private static String rewritePlain(String s)
  {
    // ROWID becomes H2's _ROWID_, a long, so row ids here are numbers rather than the vendor
    // database's encoded row addresses.
    s = s.replaceAll("(?i)(?<![\\w$#])rowid(?![\\w$#])", "_ROWID_");
    return s.replaceAll(":[A-Za-z0-9_]+", "?");
  }

  /** Maps H2's codes for a missing table and a missing parent row to 942 and 2291. */
  static Throwable translate(Throwable e)
  {
    if (!(e instanceof SQLException))
      return e;
    switch (((SQLException) e).getErrorCode())
    {
      case 42102: case 42103: case 42104: case 90079:
        return new SQLException("ORA-00942: table or view does not exist", "42000", 942, e);
      case 23506:
        return new SQLException("ORA-02291: integrity constraint violated - parent key not found",
                                "23000", 2291, e);
      // Any other H2 error keeps H2's own code and message instead of an ORA- number.
      default:
        return e;
    }
  }
}
