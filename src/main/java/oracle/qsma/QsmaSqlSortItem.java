/*
 * Holds one ORDER BY item, with boolean slots 0 to 4 recording descending, ascending, aggregate,
 * nulls first and nulls last. formatEntity prints each child followed by its direction and nulls
 * keywords, and validate marks the item as an aggregate when its first child is not a column
 * reference.
 */
package oracle.qsma;

public class QsmaSqlSortItem extends QsmaSqlEntity {
  public QsmaSqlSortItem() {
    super(SORT_ITEM, 0, 0, 0, 0,
          0, 0, 0, 5, 0);
    setName("Sort Item");
    setTypeName(getName());
  }

  public void setDescending(boolean d) {
    setBool(d, 0);
  }

  public boolean getDescending() {
    return getBool(0);
  }

  public void setAscending(boolean d) {
    setBool(d, 1);
  }

  public boolean getAscending() {
    return getBool(1);
  }

  public void setAggregate(boolean a) {
    setBool(a, 2);
  }

  public boolean getAggregate() {
    return getBool(2);
  }

  public void setNullsFirst(boolean n) {
    setBool(n, 3);
  }

  public boolean getNullsFirst() {
    return getBool(3);
  }

  public void setNullsLast(boolean n) {
    setBool(n, 4);
  }

  public boolean getNullsLast() {
    return getBool(4);
  }

  /**
   * Only the direction is dumped: any item not flagged descending shows as Ascending, even when
   * the ascending flag was never set.
   */
  void dump( int indent ) {

    if( getDescending() )
      dumpLine("Descending", indent);
    else
      dumpLine("Ascending", indent);
  }

  void formatEntity() {

    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      if (i > 0) {
        appendComma();
      }
      QsmaSqlEntity e = getChild(i);
      e.formatEntity();
      // DESC wins when both direction flags are set, and ASC is printed only while flag 512 is
      // clear; NULLS FIRST likewise wins over NULLS LAST.
      if( getDescending() )
        {
          appendToken(" ");
          appendKeyword("DESC");
        }
      else if (getAscending() && !isFlagSet(512))
        {
          appendToken(" ");
          appendKeyword("ASC");
        }

      if( getNullsFirst() )
        {
          appendToken(" ");
          appendKeyword("NULLS FIRST");
        }
      else if( getNullsLast() )
        {
          appendToken(" ");
          appendKeyword("NULLS LAST");
        }
    }
  }
  
  void validate() throws Exception {
    
    QsmaSqlEntity child = getChild(0);

    // -----------------------------------------------------------------------
    // An item that is not a plain column reference counts as an aggregate.
    // -----------------------------------------------------------------------

    setAggregate(!child.isSqlType(COLUMN_REF));
    child.validate();
  }

}
