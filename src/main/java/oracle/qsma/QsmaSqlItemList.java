package oracle.qsma;

/**
 * A comma-separated list of child items with an optional prefix and three bracketing modes. The
 * default is "(a, b)". Special parens gives "(a), (b)". No-parens overrides both and gives "a, b".
 */
public class QsmaSqlItemList
  extends QsmaSqlEntity
{
/**
 * Constructor.
 *
 */
public QsmaSqlItemList()
  {
    super(ITEM_LIST, 0, 0, 1, 0, 0, 0, 1, 3, 0);
    setName("Item List");
    setTypeName(getName());
  }

/**
 * Set special parens.
 * <p>
 * Note that default gives no parens around list, but each item has
 * its own parens.
 *
 * @param state when true item gets its own parens
 */
public void setSpecialParens(boolean state)
  {
    setBool(state, 0);
  }

/**
 * Get special parens.
 * <p>
 *
 * @return special parens state
 */
public boolean getSpecialParens()
  {
    return(getBool(0));
  }

/**
 * Set no parens.
 * <p>
 * Note that default is to give parens around list,
 *
 * @param state when true suppress parens around list
 */
public void setNoParens(boolean state)
  {
    setBool(state, 1);
  }

/**
 * Get no parens.
 * <p>
 *
 * @return flag state
 */
public boolean getNoParens()
  {
    return(getBool(1));
  }

/**
 * Set new line.
 * <p>
 * Note that default is to have comma followed by space,
 * when true then a new line is started after the comma
 *
 * @param state when true put each item on a newline
 */
public void setNewLine(boolean state)
  {
    setBool(state, 2);
  }

/**
 * Get new line state.
 * <p>
 *
 * @return newline state
 */
public boolean getNewLine()
  {
    return(getBool(2));
  }

/**
 * Set optional prefix.
 * <p>
 *
 * @param prefix prefix string
 */
public void setPrefix(String prefix)
  {
    setStr(prefix, 0);
  }

/**
 * Get optional prefix.
 * <p>
 *
 * @return prefix string
 */
public String getPrefix()
  {
    return(getStr(0));
  }

/**
 * Format ourselves as SQL text.
 * <p>
 *
 */
void formatEntity()
  {
    int children = getChildCount();
    int left = getLeftMargin();
    String prefix = getPrefix();
    int plen = prefix.length();

    if(plen > 0)
      {
        appendToken(prefix);
        // Wrapped lines indent past the prefix.
        adjustMargin(plen);
      }

    if(!getNoParens() && !getSpecialParens())
      {
        appendChar('(');
        adjustMargin(1);
      }

    for(int i = 0; i < children; i++)
      {
        if(i > 0)
          {
            appendComma();
            // With the new-line option each item after the first starts on a new line, after the
            // comma.
            if(getNewLine())
              newLine(0);
          }

        if(getSpecialParens() && !getNoParens())
          appendChar('(');

        getChild(i).formatEntity();

        if(getSpecialParens() && !getNoParens())
          appendChar(')');
      }

    if(!getNoParens() && !getSpecialParens())
      {
        appendChar(')');

        adjustMargin(-1);
      }

    // Restores the margin that was shifted for the prefix and the parenthesis.
    setLeftMargin(left);
  }
} // end QsmaSqlItemList
