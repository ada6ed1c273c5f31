package oracle.qsma;

public class QsmaSqlConnectBy extends QsmaSqlEntity
{
  public QsmaSqlConnectBy()
  {
    super(CONNECT_BY);
    setName("Connect By");
    setTypeName(getName());
  }

  /**
   * Both arguments are cast unchecked; anything other than a table ref and a column ref throws
   * ClassCastException. Entry type CONNECT_BY equals this entity's constructor code.
   */
  void setValidationEntry(QsmaSqlEntity lTableEntity, QsmaSqlEntity lColumnEntity)
  {
    QsmaSqlTableRef  lTableRef   = (QsmaSqlTableRef) lTableEntity; 
    QsmaSqlColumnRef lColumnRef  = (QsmaSqlColumnRef) lColumnEntity;

    lColumnRef.setValidationEntryType(CONNECT_BY);
    lTableRef.addConnectByColumn(lColumnRef);
  }

  void formatEntity()
  {
    int currentMargin = this.getLeftMargin();

    appendKeyword("CONNECT BY ");  

    // Children start at the current line length, so wrapped conditions align after the keyword;
    // the saved margin is restored afterwards.
    this.setLeftMargin(this.getLineLength());
    for(int i=0; i<getChildCount(); ++i)
      {
      getChild(i).formatEntity();
      }

    setLeftMargin(currentMargin);
  }

  void validate() throws Exception
  {
    // The expression is registered and flagged before the children are validated.
    QsmaSqlExpression lExpression = (QsmaSqlExpression) getParentItem(EXPRESSION);
    lExpression.setConnectBy(this);
    lExpression.setHasFlagsOr(HAS_CONNECT_BY);

    super.validate();
  }
}
