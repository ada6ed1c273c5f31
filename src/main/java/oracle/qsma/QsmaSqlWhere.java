package oracle.qsma;

public class QsmaSqlWhere extends QsmaSqlEntity
{
  public QsmaSqlWhere()
  {
    super(WHERE, 0, 0, 0, 0, 0, 0, 1, 1, 0);
    setName("Where");
    setTypeName(getName());
  }

  public void setWhereCurrentUsed(boolean used)
  {
    setBool(used, 0);
  }

  public boolean getWhereCurrentUsed()
  {
    return getBool(0);
  }

  public void setCursorName(String name)
  {
    setStr(name, 0);
  }

  public String getCursorName()
  {
    return getStr(0);
  }

  /**
   * Writes either WHERE CURRENT OF cursor or WHERE followed by its children. The margin is moved
   * past WHERE so wrapped conditions line up under the first one.
   */
  void formatEntity()
  {
    int l_margin = getLeftMargin();
    appendKeyword("WHERE ");
    setLeftMargin(getLineLength());
    if(getWhereCurrentUsed())
    {
      appendKeyword("CURRENT OF ");
      setLeftMargin(getLineLength());
      appendToken(QsmaUtil.buildName(getCursorName(), false, getFlags()));
    } else
    {
      int n = getChildCount();
      for(int i = 0; i < n; i++)
        getChild(i).formatEntity();

    }
    setLeftMargin(l_margin);
  }

  /**
   * Needs an enclosing QsmaSqlExpression found by getParentItem(EXPRESSION). This clause and
   * HAS_WHERE are registered there before the children are validated.
   */
  void validate()
    throws Exception
  {
    QsmaSqlExpression expression = (QsmaSqlExpression)getParentItem(EXPRESSION);
    expression.setWhere(this);
    expression.setHasFlagsOr(HAS_WHERE);
    super.validate();
  }

  /**
   * Records the column as a WHERE column of its table, tags it with entry type WHERE (this class's
   * own type), and copies the operator of an enclosing relational operator if there is one.
   */
  void setValidationEntry(QsmaSqlEntity table_ref, QsmaSqlEntity column_ref)
  {
    QsmaSqlTableRef from_table_ref = (QsmaSqlTableRef)table_ref;
    QsmaSqlColumnRef where_column_ref = (QsmaSqlColumnRef)column_ref;
    where_column_ref.setValidationEntryType(WHERE);
    from_table_ref.addWhereColumn(where_column_ref);
    QsmaSqlRelOperator relational_operator = (QsmaSqlRelOperator)where_column_ref.getParentItem(REL_OPERATOR);
    if(relational_operator != null)
    {
      where_column_ref.setOperator(relational_operator.getOperator());
    }
  }
}
