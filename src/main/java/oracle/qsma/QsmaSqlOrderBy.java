package oracle.qsma;

public class QsmaSqlOrderBy
  extends QsmaSqlEntity
{
/**
 * Constructor.
 *
 */
public QsmaSqlOrderBy()
  {
    // The type passed here is 10, the same value that setValidationEntry gives to the columns it
    // stores.
    super(ORDER_BY);
    setName("Order By");
    setTypeName(getName());
  }

/**
 * Set the entry in a validation class.
 * <p>
 *
 * @param tableEntity copy of the table reference entity that receives the column
 * @param columnEntity copy of the column reference entity
 */
@Override
    void setValidationEntry(QsmaSqlEntity tableEntity, QsmaSqlEntity columnEntity)
  {
    QsmaSqlTableRef tbl = (QsmaSqlTableRef)tableEntity;
    QsmaSqlColumnRef col = (QsmaSqlColumnRef)columnEntity;
    // Tags the column with this entity's type before it is stored on the table.
    col.setValidationEntryType(ORDER_BY);

    tbl.addOrderByColumn(col);
  }

/**
 * Format as SQL text.
 * <p>
 *
 */
void formatEntity()
  {
    int i;
    int left = getLeftMargin();
    int num_children = getChildCount();
    int m = 0;
    QsmaSqlEntity child;

    // setup a new statement location
    switch(getParentEntity().getChild(0).getSqlType())
      {
        case SET_UNION:
        case SET_INTERSECT:
        case SET_MINUS: m = 0; break;

        default: m = 0; break;
      }

    adjustMargin(m);

    appendKeyword("ORDER BY ");

    // set the left margin at the new position
    setLeftMargin(getLineLength());

    for(i = 0; i < num_children; i++)
      {
        if(i > 0)
          appendComma();

        child = getChild(i);
        child.formatEntity();
      }

    // put margin back as it was
    setLeftMargin(left);
  }

/**
 * Validate.
 *
 * @throws Exception on error
 */
  @Override
void validate() throws Exception
{
  QsmaSqlExpression expr = (QsmaSqlExpression)getParentItem(EXPRESSION);

  // The enclosing expression is not checked for null, so an ORDER BY with no expression ancestor
  // throws here.
  expr.setHasFlagsOr(HAS_ORDER_BY);

  // validate the order by expression
  expr.validateOrderBy(this);
}
} // end QsmaSqlOrderBy
