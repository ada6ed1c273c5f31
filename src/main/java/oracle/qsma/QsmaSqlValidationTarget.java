/*
 * Checks table, column and function references against the data dictionary reached through
 * QsmaDatabase.getRepository(). validateTable resolves a reference with lookupTable. That method
 * searches SYS.OBJ$ under the given owner, or under the default owner and then PUBLIC. It reparses
 * views and follows synonyms recursively, and records accepted objects in the shared getObjects()
 * list. validateTable stores the owner the object was found under, and validateColumn searches
 * under that owner, so a table must be validated before its columns. SQL errors with code 1000
 * propagate; other SQL errors count as not found.
 */
package oracle.qsma;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class QsmaSqlValidationTarget extends QsmaSqlValidationBase
{
  public QsmaSqlValidationTarget()
  {
  }

  /**
   * Fills in the owner, id and type of the given object in place. Returns true only when the
   * object was found, passed its type-specific check, and then passed the link, system-entity and
   * privilege checks at the end.
   */
  private boolean lookupTable(QsmaSqlObject table)
    throws Exception
  {
    Connection conn = QsmaDatabase.getRepository();
    StringBuffer buffer = new StringBuffer();
    boolean found = false;
    Vector tables = new Vector();
    String owner = table.getOwner();
    String default_owner = getDefaultOwnerName();
    Vector filters = getFilters();
    // An empty owner means the reference was unqualified. It is then searched under the default
    // owner first and PUBLIC second, and the owner that matched is written back.
    boolean userOwner = owner.length() > 0;
    PreparedStatement ps = null;
    PreparedStatement view_ps = null;
    ResultSet rs = null;
    ResultSet view_rs = null;
    ResultSet synonym_rs = null;
    PreparedStatement synonym_ps = null;
    // The name binds to the first parameter and the owner to the second. Only types 2, 4 and 5 are
    // selected, so any other kind of object is reported as not found.
    buffer.append("SELECT O.OBJ#, O.TYPE# FROM SYS.OBJ$ O, ");
    buffer.append("SYS.USER$ U WHERE U.USER# = O.OWNER# AND O.NAME = :1 ");
    buffer.append("AND O.TYPE# IN (2,4,5)");
    buffer.append(" AND U.NAME = :2");
    String select_object = buffer.toString();
    buffer.setLength(0);
    buffer.append("SELECT TABLE_OWNER, TABLE_NAME, ");
    buffer.append("NVL(DB_LINK,'') FROM ");
    buffer.append("SYS.DBA_SYNONYMS WHERE OWNER = :1 AND SYNONYM_NAME = :2");
    String select_synonym = buffer.toString();
    buffer.setLength(0);
    buffer.append("SELECT TEXT FROM SYS.DBA_VIEWS WHERE OWNER = :1 ");
    buffer.append("AND VIEW_NAME = :2");
    String select_view = buffer.toString();
    try
    {
      ps = conn.prepareStatement(select_object);
      ps.setString(1, table.getName());
      if(userOwner)
        ps.setString(2, owner);
      else
        ps.setString(2, default_owner);
      rs = ps.executeQuery();
      if(userOwner)
      {
        if(rs.next())
        {
          table.setOwner(owner);
          table.setId(rs.getInt(1));
          table.setType(rs.getInt(2));
          found = true;
        }
        rs.close();
      } else
      {
        if(rs.next())
        {
          table.setOwner(default_owner);
          table.setId(rs.getInt(1));
          table.setType(rs.getInt(2));
          found = true;
        }
        rs.close();
        if(!found)
        {
          // Fall back to public objects
          ps.setString(2, "PUBLIC");
          rs = ps.executeQuery();
          if(rs.next())
          {
            table.setOwner("PUBLIC");
            table.setId(rs.getInt(1));
            table.setType(rs.getInt(2));
            found = true;
          }
          rs.close();
        }
      }
      if(found)
      {
        boolean valid = false;
        switch(table.getType())
        {
        case 2: // '\002'
          valid = true;
          // With no filters every type-2 object is valid. Otherwise a filter must have the same
          // owner and either be a wildcard or name the same object; a wildcard filter for HR
          // accepts HR.EMP but rejects SCOTT.EMP.
          if(filters != null && !filters.isEmpty())
          {
            valid = false;
            for(Enumeration filter = filters.elements(); filter.hasMoreElements();)
            {
              QsmaSqlObject f = (QsmaSqlObject)filter.nextElement();
              if(f.getOwner().equals(table.getOwner()))
                if(f.getWildcard() || f.getName().equals(table.getName()))
                {
                  valid = true;
                  break;
                }
            }
          }
          break;

        default:
          break;

        case 4: // '\004'
          // View: parse and validate its defining query
          QsmaSql qsma_sql = new QsmaSql();
          String view_sql;
          try
          {
            // The view text is validated with the view owner as the default owner, so unqualified
            // names in it resolve against that owner. valid becomes true only if validate returns
            // without a QsmaException, which is swallowed. Statement and result set are nulled
            // after closing so the cleanup below skips them.
            view_ps = null;
            view_rs = null;
            view_ps = conn.prepareStatement(select_view);
            view_ps.setString(1, table.getOwner());
            view_ps.setString(2, table.getName());
            view_rs = view_ps.executeQuery();
            if(view_rs.next())
            {
              view_sql = view_rs.getString(1);
              view_rs.close();
              view_ps.close();
              view_rs = null;
              view_ps = null;
              qsma_sql.parseBuffer(view_sql, 4, false);
              qsma_sql.getValidationClass().setDefaultOwnerName(table.getOwner());
              qsma_sql.validate();
              valid = true;
            }
          }
          catch(QsmaException qex) { }
          catch(SQLException sqlex)
          {
            if(view_rs != null)
              view_rs.close();
            view_rs = null;
            if(sqlex.getErrorCode() == 1000)
              throw sqlex;
          }
          if(view_rs != null)
            view_rs.close();
          if(view_ps != null)
            view_ps.close();
          break;

        case 5: // '\005'
          // Synonym: resolve its target object
          QsmaSqlObject obj = new QsmaSqlObject();
          synonym_rs = null;
          try
          {
            synonym_ps = conn.prepareStatement(select_synonym);
            synonym_ps.setString(1, table.getOwner());
            synonym_ps.setString(2, table.getName());
            synonym_rs = synonym_ps.executeQuery();
            synonym_rs.next();
            obj.setOwner(synonym_rs.getString(1));
            obj.setName(synonym_rs.getString(2));
            obj.setLink(synonym_rs.getString(3));
            obj.setId(table.getId());
            obj.setType(table.getType());
            synonym_rs.close();
            synonym_ps.close();
            // Only synonyms with no database link are followed. The recursive call resolves and
            // records the target and overwrites the copied id and type; its result decides
            // validity. A linked synonym stays invalid.
            if(obj.getLink().length() == 0)
              valid = lookupTable(obj);
          }
          catch(SQLException e)
          {
            if(synonym_rs != null)
              synonym_rs.close();
            if(synonym_ps != null)
              synonym_ps.close();
            if(e.getErrorCode() == 1000)
              throw e;
          }
          break;
        }
        // Only the looked-up object itself is queued; for a synonym that is the synonym, since its
        // target was handled by the recursion.
        if(valid)
        {
          QsmaSqlObject t = new QsmaSqlObject();
          tables.addElement(table);
          t.setOwner(table.getOwner());
          t.setName(table.getName());
          t.setLink(table.getLink());
        }
      }
      rs.close();
      ps.close();
      rs = null;
      ps = null;
    }
    catch(SQLException sqlex)
    {
      try
      {
        if(rs != null)
          rs.close();
        rs = null;
        if(ps != null)
          ps.close();
        ps = null;
      }
      catch(SQLException e) { }
      if(sqlex.getErrorCode() == 1000)
        throw sqlex;
      return false;
    }
    // c counts queued objects that are local, not system entities and accessible to the default
    // owner, including ones already recorded. So a repeated reference still returns true but adds
    // no second owner-and-name entry.
    int c = 0;
    for(Enumeration e = tables.elements(); e.hasMoreElements();)
    {
      QsmaSqlObject t = (QsmaSqlObject)e.nextElement();
      if(t.getLink().length() > 0)
        continue;
      String tbl_owner = t.getOwner();
      String tbl_name = t.getName();
      if(QsmaSql.isSystemEntity(tbl_owner, tbl_name))
        continue;
      if(!QsmaUtil.checkUserPrivs(default_owner, tbl_owner, tbl_name))
        continue;
      c++;
      Vector objects = getObjects();
      boolean duplicate = false;
      for(Enumeration elem = objects.elements(); elem.hasMoreElements();)
      {
        QsmaSqlObject obj = (QsmaSqlObject)elem.nextElement();
        if(obj.getOwner().equals(tbl_owner) && obj.getName().equals(tbl_name))
        {
          duplicate = true;
          break;
        }
      }

      if(!duplicate)
        objects.addElement(t);
    }

    return c > 0;
  }

  /**
   * The entity must be a QsmaSqlTableRef or the cast throws. On success the owner that matched is
   * stored, for example PUBLIC for an unqualified name found only there; validateColumn depends on
   * it.
   */
  public boolean validateTable(QsmaSqlEntity entity) throws Exception
  {
    QsmaSqlTableRef table_ref = (QsmaSqlTableRef)entity;
    QsmaSqlObject table = new QsmaSqlObject();
    table.setOwner(table_ref.getOwnerName());
    table.setName(table_ref.getName());
    boolean found = lookupTable(table);
    if(found)
      table_ref.setActualOwnerName(table.getOwner());
    return found;
  }

  /**
   * Matches the column under the owner its table was found under and sets its column id. A SQL
   * error other than code 1000 returns false.
   */
  public boolean validateColumn(QsmaSqlEntity table, QsmaSqlEntity column)
    throws Exception
  {
    Connection conn = QsmaDatabase.getRepository();
    StringBuffer buffer = new StringBuffer();
    boolean found = false;
    QsmaSqlTableRef table_ref = (QsmaSqlTableRef)table;
    QsmaSqlColumnRef column_ref = (QsmaSqlColumnRef)column;
    ResultSet rs = null;
    PreparedStatement ps = null;
    buffer.append("SELECT COLUMN_ID FROM SYS.DBA_TAB_COLUMNS WHERE ");
    buffer.append("OWNER = ? AND TABLE_NAME = ? AND COLUMN_NAME = ?");
    try
    {
      ps = conn.prepareStatement(buffer.toString());
      ps.setString(1, table_ref.getActualOwnerName());
      ps.setString(2, table_ref.getName());
      ps.setString(3, column_ref.getName());
      rs = ps.executeQuery();
      if(rs.next())
      {
        column_ref.setColumnId(rs.getInt(1));
        found = true;
      }
      rs.close();
      ps.close();
    }
    catch(SQLException sqlex)
    {
      if(rs != null)
        rs.close();
      if(ps != null)
        ps.close();
      if(sqlex.getErrorCode() == 1000)
        throw sqlex;
    }
    return found;
  }

  /**
   * Every function reference passes here, unlike the base class, which rejects them all.
   */
  public boolean validateFunction(QsmaSqlEntity function)
    throws Exception
  {
    return true;
  }
}
