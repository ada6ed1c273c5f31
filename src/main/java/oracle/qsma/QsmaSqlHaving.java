/*
 * Models a HAVING clause: formatEntity prints the keyword and then formats each child in order,
 * and validate registers the clause with the enclosing expression, sets HAS_HAVING and validates
 * the children.
 */
package oracle.qsma;

/**
 * Having clause entity.
 */
public class QsmaSqlHaving extends QsmaSqlEntity
{
  /**
   * Constructor.
   */
  public QsmaSqlHaving()
  {
    super(HAVING);
    setName("Having");
    setTypeName(getName());
  }

  void  setValidationEntry(QsmaSqlEntity et, QsmaSqlEntity ec)
  {
    QsmaSqlTableRef tr = (QsmaSqlTableRef) et;
    QsmaSqlColumnRef c = (QsmaSqlColumnRef) ec;
    c.setValidationEntryType(HAVING);
    tr.addHavingColumn(c);
  }

  void  formatEntity()
  {
    int prevLeftMargin = getLeftMargin();

    appendKeyword("HAVING ");
    // Wrapped conditions align just past "HAVING "; the previous margin is restored afterwards.
    setLeftMargin(getLineLength());
    int count = getChildCount();
    for (int i=0; i < count; i++)
      getChild(i).formatEntity();
    setLeftMargin(prevLeftMargin);
  }

  void  validate() throws Exception
  {
    QsmaSqlExpression e = (QsmaSqlExpression) getParentItem(EXPRESSION);

    e.setHaving(this);
    e.setHasFlagsOr(HAS_HAVING);

    // validate child items
    super.validate();
  }
}
