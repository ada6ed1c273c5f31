/*
 * Models a GROUP BY clause with two child lists: the plain grouping list and an optional list that
 * follows a cube or rollup keyword. formatEntity prints the keyword and then the plain list, and
 * appends the cube or rollup list only when one of the two flags is set. validate registers this
 * clause with the nearest enclosing expression, marks it with HAS_GROUP_BY, and then validates the
 * children.
 */
package oracle.qsma;

/**
 * Group By clause entity.
 */
public class QsmaSqlGroupBy extends QsmaSqlEntity
{
  private QsmaSqlEntity  m_group_list;
  private QsmaSqlEntity  m_olap_list;

  /**
   * Constructor.
   */
  public QsmaSqlGroupBy()
  {
    super(GROUP_BY, 0, 0, 0, 0, 0, 0, 0, 2, 0);
    setName("Group By");
    setTypeName(getName());
    m_group_list = null;
    m_olap_list = null;
  }

  /**
   * Cube and rollup use boolean slots 0 and 1; if both are set, formatEntity prints cube.
   */
  void  setCube(boolean b) { setBool(b, 0);}
  boolean  getCube() { return(getBool(0));}

  void  setRollup(boolean b) { setBool(b, 1);}
  boolean  getRollup() { return(getBool(1));}

  void  setOlapList(QsmaSqlItemList e)
  {
    m_olap_list = e;
    addChild(e);
  }
  QsmaSqlEntity  getOlapList() { return(m_olap_list);}

  /**
   * formatEntity formats this list unconditionally, so it must be set before formatting; it prints
   * without parentheses.
   */
  void  setGroupList(QsmaSqlItemList e)
  {
    addChild(e);
    m_group_list = e;
    e.setNoParens(true);
  }
  QsmaSqlEntity  getGroupList() { return(m_group_list);}

  void  setValidationEntry(QsmaSqlEntity et, QsmaSqlEntity ec)
  {
    QsmaSqlTableRef trt = (QsmaSqlTableRef) et;
    QsmaSqlColumnRef c = (QsmaSqlColumnRef) ec;

    c.setValidationEntryType(GROUP_BY);
    trt.addGroupByColumn(c);
  }

  void  formatEntity()
  {
    int prevLeftMargin = getLeftMargin();

    // print group by list
    appendKeyword("GROUP BY ");
    // Aligns wrapped items under the column just past "GROUP BY ".
    setLeftMargin(getLineLength());
    m_group_list.formatEntity();

    // print rollup, cube list
    if (getCube() ||
        getRollup())
    {
      // The comma is written only when plain grouping items precede the cube/rollup list.
      if (m_group_list.getChildCount() > 0)
      {
        appendToken(",");
        newLine(0);
      }
      if (getCube())
        appendKeyword("cube ");
      else
        appendKeyword("rollup ");
      setLeftMargin(getLineLength());
      m_olap_list.formatEntity();
    }

    setLeftMargin(prevLeftMargin);
  }

  void  validate() throws Exception
  {
    QsmaSqlExpression e = (QsmaSqlExpression) getParentItem(EXPRESSION);

    e.setGroupBy(this);
    e.setHasFlagsOr(HAS_GROUP_BY);

    // validate child items
    super.validate();
  }
}
