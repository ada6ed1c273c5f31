/*
 * Represents a START WITH clause. formatEntity prints the keyword and then its children with the
 * left margin set to the current line length, so wrapped lines align after the keyword. validate
 * records the clause and the HAS_START_WITH flag on the enclosing expression before base
 * validation.
 */
package oracle.qsma;

public class QsmaSqlStartWith extends QsmaSqlEntity {
  public QsmaSqlStartWith() {
    super(START_WITH);
    setName("Start with");
    setTypeName(getName());
  }
  
  void setValidationEntry(QsmaSqlEntity tableReference, QsmaSqlEntity column) {
    QsmaSqlTableRef ref = (QsmaSqlTableRef)tableReference;
    QsmaSqlColumnRef colRef = (QsmaSqlColumnRef)column;

    colRef.setValidationEntryType(START_WITH);
    ref.addStartWithColumn(colRef);
  }
  
  void formatEntity() {
    
    int m = getLeftMargin();
    appendKeyword("START WITH ");
    setLeftMargin(getLineLength());
    
    int count = getChildCount();
    for (int i=0; i<count; i++) {
      QsmaSqlEntity s = getChild(i);
      s.formatEntity();
    }
    setLeftMargin(m);
  }

  void validate() throws Exception {
    QsmaSqlExpression parent = (QsmaSqlExpression)getParentItem(EXPRESSION);

    parent.setStartWith(this);
   
    parent.setHasFlagsOr( HAS_START_WITH );
    super.validate();
  }

}
