package oracle.qsma;

public class QsmaSqlInto
  extends QsmaSqlEntity
{

/**
 * Constructor.
 *
 */
public QsmaSqlInto()
  {
    super(INTO, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    setName("into");
    setTypeName(getName());
  }

/**
 * Set no parens flag.
 * <p>
 * This flag will override the optional parens around the into list
 * used for multiple values.
 *
 * @param state when true no parens are displayed
 */
public void setNoParens(boolean state)
  {
    setBool(state, 0);
  }

/**
 * Get no parens flag.
 * <p>
 *
 * @return flag state
 */
public boolean getNoParens()
  {
    return(getBool(0));
  }

/**
 * Format as SQL text.
 * <p>
 *
 */
void formatEntity()
  {
    int i;
    int left;
    boolean parens;
    int nodes;
    QsmaSqlEntity child;

    nodes = getChildCount();
    // only parens when more items to show and setting allows
    parens = ((nodes > 1) && !getNoParens());

    left = getLeftMargin();

    appendKeyword("INTO ");

    // set the left margin at the new position
    setLeftMargin(getLineLength());

    if(parens)
      {
        appendToken("(");
        // Keeps wrapped items inside the opening parenthesis.
        adjustMargin(1);
      }

    for(i = 0; i < nodes; i++)
      {
        if(i > 0)
          appendComma();

        child = getChild(i);
        child.formatEntity();
      }

    if(parens)
      {
        appendToken(")");
      }

    // put margin back as it was
    setLeftMargin(left);
  } // end formatEntity
} // end QsmaSqlInto
