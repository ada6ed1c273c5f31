package oracle.qsma;

import java.sql.SQLException;
import java.util.Vector;

/**
 * The <code>QsmaSqlTableRef</code> class represents table and view
 * references in SQL statements.
 */

public class QsmaSqlTableRef extends QsmaSqlEntity
{

  /**
   * One numbering is shared by partition types, granule types and allocation types. PARTITION and
   * SUBPARTITION serve as both partition and granule types, and STATIC and DYNAMIC are used only
   * as allocation types.
   */
  static final int PARTITION       = 0x01;
  static final int SUBPARTITION    = 0x02;
  static final int BLOCK_RANGE     = 0x03;
  static final int PARTITION_HASH  = 0x04;
  static final int PARTITION_RANGE = 0x05;
  static final int SUBPARTITION_RANGE = 0x06;
  static final int CHUNK           = 0x07;
  static final int STATIC          = 0x08;
  static final int DYNAMIC         = 0x09;

  private Vector   m_columns;
  private Vector   m_select_columns;
  private Vector   m_insert_columns;
  private Vector   m_update_columns;
  private Vector   m_where_columns;
  private Vector   m_connect_by_columns;
  private Vector   m_start_with_columns;
  private Vector   m_group_by_columns;
  private Vector   m_order_by_columns;
  private Vector   m_for_update_columns;
  private Vector   m_having_columns;
  private Vector   m_hints;
  /**
   * This is static, so the value set here is used by every table reference formatted afterwards.
   */
  private static String m_html_filename = "";

  /**
   *Allocates an empty <code>QsmaSqlTableRef</code> object.
   */

  public QsmaSqlTableRef()
  {
    // The accessors below use int slots 0 to 6, boolean slots 0 to 3 and 5 to 8, string slots 0 to
    // 3 and float slot 0. A new accessor must not reuse one of these indexes by accident.
    super(TABLE_REF, 0, 0, 7, 0, 1, 0, 4, 9, 0);
    setTypeName("Table Reference");
    m_columns             = new Vector();
    m_select_columns      = new Vector();
    m_insert_columns      = new Vector();
    m_update_columns      = new Vector();
    m_where_columns       = new Vector();
    m_connect_by_columns  = new Vector();
    m_start_with_columns  = new Vector();
    m_group_by_columns    = new Vector();
    m_order_by_columns    = new Vector();
    m_having_columns      = new Vector();
    m_for_update_columns  = new Vector();
    m_hints               = new Vector();
  }

  /**
   * Set the table id number.
   */

  public void setTableId(int val)
  {
    setInt(val,0);
  }

  /**
   * Get the table id number.
   */

  public int getTableId()
  {
    return getInt(0);
  }

  /**
   * Mark this table as derived.
   */

  public void setDerived(boolean val)
  {
    setBool(val,0);
  }

  /**
   * Determine if this is a derived table.
   */

  public boolean getDerived()
  {
    return getBool(0);
  }

  /**
   * Mark this table as a view.
   */

  public void setView(boolean val)
  {
    setBool(val,1);
  }

  /**
   * Determine if this table is a view.
   */

  public boolean getView()
  {
    return getBool(1);
  }

  /**
   * Mark this table reference as valid.
   */

  public void setValid(boolean val)
  {
    setBool(val,2);
  }

  /**
   * Determine if this table is valid.
   */

  public boolean getValid()
  {
    return getBool(2);
  }

  /**
   * Mark this table reference as processed.
   */

  public void setProcessed(boolean val)
  {
    setBool(val,3);
  }

  /**
   * Determine if this table reference has been processed.
   */

  public boolean getProcessed()
  {
    return getBool(3);
  }

  /**
   * Mark the type of partition used by this table reference.
   */

  public void setPartitionType(int pt)
  {
    setInt(pt,3);
  }

  /**
   * Get the type of partition used by this table reference.
   */

  public int getPartitionType()
  {
    return getInt(3);
  }

  /**
   * Mark the the_subquery flag.
   */

  public void setTheSubquery(boolean val)
  {
    setBool(val,5);
  }

  /**
   * Determine if the_subquery flag is set for this table.
   */

  public boolean getTheSubquery()
  {
    return getBool(5);
  }

  /**
   * Mark the nested table flag.
   */

  public void setNested(boolean val)
  {
    setBool(val,6);
  }

  /**
   * Determine if the nested table flag is set for this table.
   */

  public boolean getNested()
  {
    return getBool(6);
  }

  /**
   * Mark the granule flag.
   */

  public void setGranule(boolean val)
  {
    setBool(val,7);
  }

  /**
   * Determine if the granule flag is set for this table.
   */

  public boolean getGranule()
  {
    return getBool(7);
  }

  /**
   * Mark whether this table reference is a variable table.
   */

  public void setVariableTable(boolean val)
  {
    setBool(val,8);
  }

  /**
   * Determine whether this table reference is a variable table.
   */

  public boolean getVariableTable()
  {
    return getBool(8);
  }

  /**
   * Mark the type of granule used by this table reference.
   */

  public void setGranuleType(int gt)
  {
    setInt(gt,4);
  }

  /**
   * Get the type of granule used by this table reference.
   */

  public int getGranuleType()
  {
    return getInt(4);
  }

  /**
   * Mark the allocation type for the granule.
   */

  public void setAllocationType(int at)
  {
    setInt(at,5);
  }

  /**
   * Get the allocation type used by this table reference.
   */

  public int getAllocationType()
  {
    return getInt(5);
  }

  /**
   * Mark the granule number for this table reference.
   */

  public void setGranuleNumber(int gn)
  {
    setInt(gn,6);
  }

  /**
   * Get the granule number used by this table reference.
   */

  public int getGranuleNumber()
  {
    return getInt(6);
  }

  /**
   * Set the verb for this table reference.
   */

  public void setVerb(int val)
  {
    setInt(val,1);
  }

  /**
   * Get the verb for this table reference.
   */

  public int getVerb()
  {
    return getInt(1);
  }

  /**
   * Set the owner name.
   */

  public void setOwnerName(String val)
  {
    setStr(val,0);
  }

  /**
   * Get the owner name.
   */

  public String getOwnerName()
  {
    return getStr(0);
  }

  /**
   * Set the alias name.
   */

  public void setAliasName(String val)
  {
    setStr(val,1);
  }

  /**
   * Get the alias name.
   */

  public String getAliasName()
  {
    return getStr(1);
  }

  /**
   * Set the link name.
   */

  public void setLinkName(String val)
  {
    setStr(val,2);
  }

  /**
   * Get the link name.
   */

  public String getLinkName()
  {
    return getStr(2);
  }

  /**
   * Set the partition name.
   */

  public void setPartitionName(String val)
  {
    // Partition name and link name share string slot 2, so setting one overwrites the other. That
    // is why the link is printed only when no partition type is set.
    setStr(val,2);
  }

  /**
   * Get the partition name
   */

  public String getPartitionName()
  {
    return getStr(2);
  }

  /**
   * Set the actual owner name.
   */

  public void setActualOwnerName(String val)
  {
    setStr(val,3);
  }

  /**
   * Get the actual owner name.
   */

  public String getActualOwnerName()
  {
    return getStr(3);
  }

  /**
   * Set the sample block.
   */

  public void setSample(float val)
  {
    setFloat(val,0);
  }

  /**
   * Get the sample block.
   */

  public float getSample()
  {
    return getFloat(0);
  }

  /**
   * Set the html filename to be used when creating html links
   * to the table.object name.
   */

  public static void setHtmlFilename(String val)
  {
    m_html_filename = val;
  }

  /**
   * Get the html filename to be used when creating html links
   * to the table.object name.
   */

  public static String getHtmlFilename()
  {
    return m_html_filename;
  }

  /**
   * Add a column to this table.
   */

  public void addColumn(QsmaSqlEntity ent)
  {
    m_columns.addElement(ent);
  }

  /**
   * Get a column associated with this table.
   */

  public QsmaSqlEntity getColumn(int i)
  {
    return (QsmaSqlEntity)m_columns.elementAt(i);
  }

  /**
   * Get the number of columns associated with this table.
   */

  public int getColumnCount()
  {
    return m_columns.size();
  }

  /**
   * Get the list of columns associated with this table.
   */

  public Vector getColumns()
  {
    // This returns the live list, not a copy. Changes made by the caller change this table, and
    // clear() empties it in place.
    return m_columns;
  }

  /**
   * Add a select column to this table.
   */

  public void addSelectColumn(QsmaSqlEntity ent)
  {
    m_select_columns.addElement(ent);
  }

  /**
   * Get a select column associated with this table.
   */

  public QsmaSqlEntity getSelectColumn(int i)
  {
    return (QsmaSqlEntity)m_select_columns.elementAt(i);
  }

  /**
   * Get the number of select columns associated with this table.
   */

  public int getSelectColumnCount()
  {
    return m_select_columns.size();
  }

  /**
   * Get the list of select columns associated with this table.
   */

  public Vector getSelectColumns()
  {
    return m_select_columns;
  }

  /**
   * Add a where clause column to this table.
   */

  public void addWhereColumn(QsmaSqlEntity ent)
  {
    m_where_columns.addElement(ent);
  }

  /**
   * Get a where clause column associated with this table.
   */

  public QsmaSqlEntity getWhereColumn(int i)
  {
    return (QsmaSqlEntity)m_where_columns.elementAt(i);
  }

  /**
   * Get the number of where clause columns associated with this table.
   */

  public int getWhereColumnCount()
  {
    return m_where_columns.size();
  }

  /**
   * Get the list of where clause columns associated with this table.
   */

  public Vector getWhereColumns()
  {
    return m_where_columns;
  }

  /**
   * Add a start with column to this table.
   */

  public void addStartWithColumn(QsmaSqlEntity ent)
  {
    m_start_with_columns.addElement(ent);
  }

  /**
   * Get a start with column associated with this table.
   */

  public QsmaSqlEntity getStartWithColumn(int i)
  {
    return (QsmaSqlEntity)m_start_with_columns.elementAt(i);
  }

  /**
   * Get the number of start with columns associated with this table.
   */

  public int getStartWithColumnCount()
  {
    return m_start_with_columns.size();
  }

  /**
   * Get the list of start with columns associated with this table.
   */

  public Vector getStartWithColumns()
  {
    return m_start_with_columns;
  }

  /**
   * Add a connect by column to this table.
   */

  public void addConnectByColumn(QsmaSqlEntity ent)
  {
    m_connect_by_columns.addElement(ent);
  }

  /**
   * Get a connect by column associated with this table.
   */

  public QsmaSqlEntity getConnectByColumn(int i)
  {
    return (QsmaSqlEntity)m_connect_by_columns.elementAt(i);
  }

  /**
   * Get the number of connect by columns associated with this table.
   */

  public int getConnectByColumnCount()
  {
    return m_connect_by_columns.size();
  }

  /**
   * Get the list of connect by columns associated with this table.
   */

  public Vector getConnectByColumns()
  {
    return m_connect_by_columns;
  }

  /**
   * Add a group by column to this table.
   */

  public void addGroupByColumn(QsmaSqlEntity ent)
  {
    m_group_by_columns.addElement(ent);
  }

  /**
   * Get a group by column associated with this table.
   */

  public QsmaSqlEntity getGroupByColumn(int i)
  {
    return (QsmaSqlEntity)m_group_by_columns.elementAt(i);
  }

  /**
   * Get the number of group by columns associated with this table.
   */

  public int getGroupByColumnCount()
  {
    return m_group_by_columns.size();
  }

  /**
   * Get the list of group by columns associated with this table.
   */

  public Vector getGroupByColumns()
  {
    return m_group_by_columns;
  }

  /**
   * Add an order by column to this table.
   */

  public void addOrderByColumn(QsmaSqlEntity ent)
  {
    m_order_by_columns.addElement(ent);
  }

  /**
   * Get an order by column associated with this table.
   */

  public QsmaSqlEntity getOrderByColumn(int i)
  {
    return (QsmaSqlEntity)m_order_by_columns.elementAt(i);
  }

  /**
   * Get the number of order by columns associated with this table.
   */

  public int getOrderByColumnCount()
  {
    return m_order_by_columns.size();
  }

  /**
   * Get the list of order by columns associated with this table.
   */

  public Vector getOrderByColumns()
  {
    return m_order_by_columns;
  }

  /**
   * Add an insert column to this table.
   */

  public void addInsertColumn(QsmaSqlEntity ent)
  {
    m_insert_columns.addElement(ent);
  }

  /**
   * Get an insert column associated with this table.
   */

  public QsmaSqlEntity getInsertColumn(int i)
  {
    return (QsmaSqlEntity)m_insert_columns.elementAt(i);
  }

  /**
   * Get the total number of insert columns associated
   * with this table.
   */

  public int getInsertColumnCount()
  {
    return m_insert_columns.size();
  }

  /**
   * Get the list of insert columns associated with this table.
   */

  public Vector getInsertColumns()
  {
    return m_insert_columns;
  }

  /**
   * Add an update column to this table.
   */

  public void addUpdateColumn(QsmaSqlEntity ent)
  {
    m_update_columns.addElement(ent);
  }

  /**
   * Get an update column associated with this table.
   */

  public QsmaSqlEntity getUpdateColumn(int i)
  {
    return (QsmaSqlEntity)m_update_columns.elementAt(i);
  }

  /**
   * Get the total number of update columns associated
   * with this table.
   */

  public int getUpdateColumnCount()
  {
    return m_update_columns.size();
  }

  /**
   * Get the list of update columns associated with this table.
   */

  public Vector getUpdateColumns()
  {
    return m_update_columns;
  }

  /**
   * Add a for update column to this table.
   */

  public void addForUpdateColumn(QsmaSqlEntity ent)
  {
    m_for_update_columns.addElement(ent);
  }

  /**
   * Get a for update column associated with this table.
   */

  public QsmaSqlEntity getForUpdateColumn(int i)
  {
    return (QsmaSqlEntity)m_for_update_columns.elementAt(i);
  }

  /**
   * Get the total number of for update columns associated
   * with this table.
   */

  public int getForUpdateColumnCount()
  {
    return m_for_update_columns.size();
  }

  /**
   * Get the list of for update columns associated with this table.
   */

  public Vector getForUpdateColumns()
  {
    return m_for_update_columns;
  }

  /**
   * Add a having column to this table.
   */

  public void addHavingColumn(QsmaSqlEntity ent)
  {
    m_having_columns.addElement(ent);
  }

  /**
   * Get a having column associated with this table.
   */

  public QsmaSqlEntity getHavingColumn(int i)
  {
    return (QsmaSqlEntity)m_having_columns.elementAt(i);
  }

  /**
   * Get the total number of having columns associated
   * with this table.
   */

  public int getHavingColumnCount()
  {
    return m_having_columns.size();
  }

  /**
   * Get the list of having columns associated with this table.
   */

  public Vector getHavingColumns()
  {
    return m_having_columns;
  }

  /**
   * Add a hint to this table.
   */

  public void addHint(QsmaSqlEntity ent)
  {
    m_hints.addElement(ent);
  }

  /**
   * Get a hint associated with this table.
   */

  public QsmaSqlEntity getHint(int i)
  {
    return (QsmaSqlEntity)m_hints.elementAt(i);
  }

  /**
   * Get the number of hints associated with this table.
   */

  public int getHintCount()
  {
    return m_hints.size();
  }

  /**
   * Get the list of hints associated with this table.
   */

  public Vector getHints()
  {
    return m_hints;
  }

  /**
   * Internal method for helper classes.  Clear the
   * vector of columns in case methods need to refresh
   * the list.
   */

  void clear()
  {
    m_columns.removeAllElements();
    m_select_columns.removeAllElements();
    m_insert_columns.removeAllElements();
    m_update_columns.removeAllElements();
    m_where_columns.removeAllElements();
    m_group_by_columns.removeAllElements();
    m_connect_by_columns.removeAllElements();
    m_start_with_columns.removeAllElements();
    m_order_by_columns.removeAllElements();
    m_having_columns.removeAllElements();
    m_for_update_columns.removeAllElements();
    m_hints.removeAllElements();
  }

  /**
   * Internal method for helper classes.  Print all information
   * about this tables
   */

  void dump(int level)
  {
    StringBuffer buf = new StringBuffer();

    if (getDerived())
      buf.append("(Derived)");
    else {
      // An empty owner name means none was given. The owner, link and alias strings are assumed to
      // be non-null here.
      if (getOwnerName().length() > 0)
	buf.append(getOwnerName() + ".");
      buf.append(getName());
    }
    // Slot 2 holds the partition name when a partition type is set, so "@" plus the link is added
    // only when the partition type is 0.
    if (getPartitionType() == 0 && getLinkName().length() > 0)
      buf.append("@" + getLinkName());
    if (getAliasName().length() > 0)
      buf.append(" " + getAliasName());
    dumpLine(buf.toString(),level);
  }

  /**
   * Format this table.
   */

  void formatEntity()
  {
    if (getDerived()) {
      // The THE keyword comes before the subquery only when that flag is set.
      if (getTheSubquery())
        appendKeyword("THE ");
      // A derived or nested table formats its first child in place of a name, so that child must
      // exist.
      getChild(0).formatEntity();
      if (getAliasName().length() > 0)
	appendToken(" "+QsmaUtil.buildName(getAliasName(),false,getFlags()));
    } else if (getNested()) {
      appendKeyword("TABLE (");
      getChild(0).formatEntity();
      appendChar(')');
    } else {
      StringBuffer buf = new StringBuffer();
      int offset = 0;
      // A sample of 0 or less means there is no SAMPLE BLOCK clause.
      boolean hasSample = getSample()>0;
      // A partition type of 0 means there is no partition clause.
      boolean hasPartition = getPartitionType()>0;
      boolean hasGranule = getGranule();

      // 4096: HTML output
      if (isFlagSet(4096)) {
	// The anchor target uses the actual owner name, while the link text uses the owner as written.
	buf.append("<a href=\"");
	buf.append(m_html_filename);
	buf.append("#TABLE_");
	if (getActualOwnerName().length() > 0) {
	  buf.append(QsmaUtil.buildName(getActualOwnerName(),false,getFlags()));
	  buf.append(".");
	}
	buf.append(QsmaUtil.buildName(getName(),false,getFlags()));
	buf.append("\">");

	// The anchor markup before the name and the four characters of "</a>" are left out of the
	// length passed on. For example, a 30-character prefix gives offset 34; "SCOTT.EMP" plus
	// "</a>" brings the buffer to 43, and 43 - 34 = 9 visible characters.
	offset = buf.length()+4;

	if (getOwnerName().length() > 0) {
	  buf.append(QsmaUtil.buildName(getOwnerName(),false,getFlags()));
	  buf.append(".");
	}
	buf.append(QsmaUtil.buildName(getName(),false,getFlags()));
	buf.append("</a>");
      } else if (getVariableTable()) {
         // A variable table prints as ":name" with no owner.
         buf.append(":");
         buf.append(nameAttributes(getName()));
      } else {
	if (getOwnerName().length() > 0)
	  buf.append(QsmaUtil.buildName(getOwnerName(),false,getFlags())+".");
	buf.append(QsmaUtil.buildName(getName(),false,getFlags()));
      }
      // The link is printed only when there is no partition, sample or granule clause. With any of
      // them, a link name in slot 2 is not printed.
      if (!hasPartition && !hasSample && !hasGranule) {
         if (getLinkName().length() > 0)
            buf.append("@"+nameAttributes(getLinkName()));
      }
      else {
         if (hasPartition) {
            // Only PARTITION prints PARTITION. Every other positive partition type prints
            // SUBPARTITION.
            if (getPartitionType() == QsmaSqlTableRef.PARTITION)
               buf.append(keyWordAttributes(" PARTITION ("));
            else
               buf.append(keyWordAttributes(" SUBPARTITION ("));
            buf.append(nameAttributes(getPartitionName()));
            buf.append(")");
         }
         if (hasSample) {
            float val = getSample();
            int  val_int = (int)val;
            buf.append(keyWordAttributes(" SAMPLE BLOCK ("));
            // A whole value prints without a fraction, for example 10.0 gives "10" and 2.5 gives
            // "2.5". The value is positive here, so the truncating cast differs from the value
            // only when there is a fraction.
            if (val > val_int)
              buf.append(val);
            else
              buf.append(val_int);
         buf.append(")");
         }
         if (hasGranule) {
            buf.append(keyWordAttributes(" PX_GRANULE ("));
            buf.append(getGranuleNumber());
            buf.append(",");
            String gt = "";
            switch (getGranuleType()) {
                  case QsmaSqlTableRef.PARTITION:
                     gt = "PARTITION";
                     break;
                  case QsmaSqlTableRef.SUBPARTITION:
                     gt = "SUBPARTITION";
                     break;
                  case QsmaSqlTableRef.BLOCK_RANGE:
                     gt = "BLOCK_RANGE";
                     break;
                  case QsmaSqlTableRef.SUBPARTITION_RANGE:
                     gt = "SUBPARTITION_RANGE";
                     break;
                  case QsmaSqlTableRef.CHUNK:
                     gt = "CHUNK";
                     break;
                  // Unknown granule types fall through to PARTITION_RANGE. PARTITION_HASH has no
                  // case of its own, so it prints as PARTITION_RANGE too.
                  default:
                  case QsmaSqlTableRef.PARTITION_RANGE:
                     gt = "PARTITION_RANGE";
                     break;
            }
            buf.append(keyWordAttributes(gt));
            buf.append(",");
            // Any allocation type other than STATIC, including 0, prints DYNAMIC.
            if (getAllocationType() == QsmaSqlTableRef.STATIC)
               buf.append(keyWordAttributes("STATIC"));
            else
               buf.append(keyWordAttributes("DYNAMIC"));
            buf.append(")");
         }
      }
      if (getAliasName().length() > 0)
	buf.append(" "+QsmaUtil.buildName(getAliasName(),false,getFlags()));

      // The second argument is the visible length. Without HTML the offset is 0, so the whole
      // buffer counts.
      appendToken(buf.toString(),buf.length()-offset);
    }
  }

  /**
   * Validate this table.
   */

  void validate()
    throws Exception
  {
    QsmaSqlValidation vc = getValidationClass();

    // Column lists are rebuilt on every validation. Clearing first keeps a repeated validation
    // from adding the same columns twice.
    clear();
    // 25: enclosing expression entity type
    setVerb(((QsmaSqlExpression)getParentItem(EXPRESSION)).getVerb());
    // The table id is reset to 0 before the lookup on every validation.
    setTableId(0);
    boolean tableOK = false;
    // Variable tables skip the lookup and always count as valid.
    if (getVariableTable()) {
       tableOK = true;
    }
    else {
       if (getDerived()) {
          tableOK = true;
          // A derived table has no name to look up, so only its children are validated.
          super.validate();
       }
       else {
          try {
            // Any SQLException other than error code 1000 is dropped here. tableOK stays false and
            // the table is counted as invalid below.
            tableOK = vc.validateTable(this);
          }
          catch (SQLException e) {
            if (e.getErrorCode() == 1000)
            {
              // Error code 1000 stops validation and carries the driver's message as the argument.
              QsmaMessage err = new QsmaMessage("QSM-00582");
              err.addArg(e.getMessage());
              throw new QsmaException(err);
            }
          }
       }
    }
    if (!tableOK) {
      vc.incrementInvalid();
      // With no signal set, nothing is logged. The failure then throws QSM-00565 unless partial
      // validation is on.
      if (vc.getNoSignal())
      {
        if (!vc.getPartialValidation()) {
          throw new QsmaException(new QsmaMessage("QSM-00565"));
        }
      }
      else
      {
        // The owner and name are formatted into the message logged for an invalid table.
        String invalid = QsmaUtil.formatPath("QSMA-1010",getOwnerName(),getName());
        String client;
        // An empty client name is replaced by a loaded default message.
        if (vc.getClientName().length() == 0)
          client = QsmaMessage.loadMessage("QSMA-1011");
        else
          client = QsmaUtil.formatPath(vc.getClientType(),vc.getClientName());

        try
        {
          QsmaUtil.logInvalid(invalid,client,getLinePosition(),getColumnPosition());
        }
        catch (QsmaException e)
        {
          // Under partial validation a logging failure is ignored and validation goes on.
          if (!vc.getPartialValidation()) {
            throw e;
          }
        }
      }
    }
    else {
      // The valid flag is set only here, on success.
      setValid(true);
      vc.incrementValid();
      // 128: fill in the default owner when none was given
      if (isFlagSet(128)) {
        if (getOwnerName().length() == 0)
          setOwnerName(vc.getDefaultOwnerName());
      }
    }
  }
}
