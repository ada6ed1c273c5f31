package oracle.qsma;

/**
 * The table references of FROM, UPDATE, INSERT INTO and DELETE FROM: QsmaSqlTableRef children,
 * printed comma-separated without parentheses.
 */
public class QsmaSqlTableList
  extends QsmaSqlItemList
{
/**
 * Constructor.
 *
 */
public QsmaSqlTableList()
  {
    super();
    setSqlType(TABLE_LIST);
    setName("Table List");
    setTypeName(getName());
    setNoParens(true);
  }
} // end QsmaSqlTableList
