/*
 * Holds one journal entry (run id, flags, number and text) and stores it in, or removes it from,
 * the mview$_adv_journal table of the repository connection. recordEntry takes a sequence number,
 * inserts a row whose text is a placeholder, then writes the real text with an update keyed by run
 * id and sequence number. purgeAll deletes every journal row one rowid at a time with periodic
 * commits, while purge deletes only the rows of this entry's run id.
 */
package oracle.qsma;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class QsmaJournal {

   /**
    * Each flag is a separate bit, so flags can be combined with OR; for example FATAL|DEBUG gives
    * 0x0005 in m_flags.
    */
   public static final int QSMA_M_FLAGS_FATAL       = 0x0001;
   public static final int QSMA_M_FLAGS_EXCEPTION   = 0x0002;
   public static final int QSMA_M_FLAGS_DEBUG       = 0x0004;
   public static final int QSMA_M_FLAGS_RATIONALE   = 0x0008;
   public static final int QSMA_M_FLAGS_INFORMATION = 0x0010;

// fields
   private int     m_run_id;
   private int     m_seq;
   private int     m_flags;
   private int     m_num    = 0;
   private String  m_text;

// constructors
   public QsmaJournal() {
      m_flags = 0;
      m_run_id = 0;
      m_text   = "";
   }

// accessors
   public void setRunId(int id) {
      m_run_id = id;
   }
   public int getRunId() {
      return m_run_id;
   }

   public void setFlags(int flags) {
      m_flags = flags;
   }
   public int getFlags() {
      return m_flags;
   }

   public void setNum(int num) {
      m_num = num;
   }
   public int getNum() {
      return m_num;
   }

   public void setText(String text) {
      m_text = text;
   }
   public String getText() {
      return m_text;
   }

// public methods
   public void recordEntry() throws Exception {
      // A run id of zero or below means there is no run to attach the entry to, so nothing is
      // written to the database.
      if(m_run_id <= 0)
         return;
      ResultSet rs;
      oracle.jdbc.OraclePreparedStatement ps;
      Connection repository = QsmaDatabase.getRepository();
      StringBuffer sql = new StringBuffer();
      StringReader tr = new StringReader(m_text);
      // The full text length is stored in the textlen column, even when the streamed text is later
      // cut to 64000 characters.
      int tlen = m_text.length();
   // get sequence number
      sql.append("SELECT ");
      sql.append(QsmaDatabase.getSchemaSpecification());
      sql.append("mview$_advseq_generic.nextval FROM DUAL");
      ps = (oracle.jdbc.OraclePreparedStatement) repository.prepareStatement(sql.toString());
      int seq_id;
      try {
         rs = ps.executeQuery();
         rs.next();
         // The value from the sequence becomes the seq# key that both the insert and the later
         // update use to find the same row.
         seq_id = rs.getInt(1);
         rs.close();
      } finally {
         ps.close();
      }
      sql.setLength(0);
   // build the insert statement
      sql.append("INSERT INTO ");
      sql.append(QsmaDatabase.getSchemaSpecification());
      sql.append("mview$_adv_journal ");
      sql.append("(runid#,seq#,timestamp,flags,num,textlen,text) VALUES ");
      // The text column gets a single blank here; the real text is written by the following UPDATE
      // through a character stream.
      sql.append("(?,?,SYSDATE,?,?,?,' ')");
   // execute, ignoring error code 2291
      ps = (oracle.jdbc.OraclePreparedStatement) repository.prepareStatement(sql.toString());
      ps.setInt(1,m_run_id);
      ps.setInt(2,seq_id);
      ps.setInt(3,m_flags);
      ps.setInt(4,m_num);
      ps.setInt(5,tlen);
      try {
         ps.executeUpdate();
         ps.close();
      } catch(SQLException sqx) {
         ps.close();
         // Error 2291 (parent key not found) is swallowed and the method goes on to the update,
         // which then matches no row; any other error is rethrown after the statement is closed.
         if(sqx.getErrorCode() != 2291)
            throw sqx;
      }
   // build the update statement
      sql.setLength(0);
      sql.append("UPDATE ");
      sql.append(QsmaDatabase.getSchemaSpecification());
      sql.append("mview$_adv_journal set text = ? ");
      sql.append("WHERE runid# = ? and seq# = ?");
   // update the text
      ps = (oracle.jdbc.OraclePreparedStatement) repository.prepareStatement(sql.toString());
      try {
         // At most 64000 characters are streamed; a 70000-character text stores its first 64000
         // characters while textlen keeps 70000.
         if(tlen > 64000)
            tlen = 64000;
         ps.setCharacterStream(1,tr,tlen);
         ps.setInt(2,m_run_id);
         ps.setInt(3,seq_id);
      // execute and close
         ps.executeUpdate();
         tr.close();
      } finally {
         ps.close();
      }
   }

   public void purgeAll() throws Exception {
      Connection repository = QsmaDatabase.getRepository();
      StringBuffer select_sql = new StringBuffer();
      StringBuffer delete_sql = new StringBuffer();
      int ndx = 0;
      // Sets how many deletions run between commits, with a default of 100.
      int commit_interval = QsmaProperties.getInteger("qsma.commit_interval", 100);
   // build selection cursor
      select_sql.append("SELECT rowid FROM ");
      select_sql.append(QsmaDatabase.getSchemaSpecification());
      select_sql.append("mview$_adv_journal");
   // build cleanup statement
      delete_sql.append("DELETE FROM ");
      delete_sql.append(QsmaDatabase.getSchemaSpecification());
      delete_sql.append("mview$_adv_journal WHERE rowid = ?");
   // open cursors and execute
      oracle.jdbc.OraclePreparedStatement select_ps;
      oracle.jdbc.OraclePreparedStatement delete_ps;
      select_ps = (oracle.jdbc.OraclePreparedStatement) repository.prepareStatement(select_sql.toString());
      delete_ps = null;
      try {
         // The delete statement is prepared inside the try, so select_ps is still closed if this
         // prepare fails.
         delete_ps = (oracle.jdbc.OraclePreparedStatement) repository.prepareStatement(delete_sql.toString());
         oracle.jdbc.OracleResultSet select_rs = (oracle.jdbc.OracleResultSet) select_ps.executeQuery();
         try {
            while(select_rs.next()) {
               delete_ps.setROWID(1, select_rs.getROWID(1));
               delete_ps.executeUpdate();
               ndx++;
               // With an interval of 100, commits follow the 100th, 200th and later deletions;
               // leftover deletions are committed by the final commit after the loop.
               if(((ndx % commit_interval) == 0))
                  repository.commit();
            }
         } finally {
            select_rs.close();
         }
      } finally {
         select_ps.close();
         if(delete_ps != null)
            delete_ps.close();
      }
      repository.commit();
   }

   public void purge() throws Exception {
      // Deletes only the rows of this entry's run id by passing the table, key column and m_run_id
      // to QsmaDatabase.deleteData.
      QsmaDatabase.deleteData("mview$_adv_journal", "runid#", m_run_id);
   }

}
