package oracle.qsma;

/**
 * Holds the raw text of a hint comment. During validation that text is parsed again and its hints
 * replace this list's children.
 */
public class QsmaSqlHintList
  extends QsmaSqlEntity
{
/**
 * Constructor.
 *
 */
public QsmaSqlHintList()
{
  super(HINT_LIST, 0, 0, 0, 0, 0, 0, 1, 0, 0);

  setName("Hint List");
  setTypeName(getName());
}

/**
 * Set the hint source text.
 * <p>
 * This is the hint source text from the original SQL
 * that we will later parse into hint entities.
 *
 * @param source hint source text block
 */
public void setHintSource( String source )
{
  int start = 0;
  int end = source.length();

  if( source.startsWith("/*+") || source.startsWith("--+") )
    start = 3;

  if( source.endsWith("*/") )
    end -= 2;

  // store the actual content of the hint
  setStr(source.substring(start, end), 0);
}

/**
 * Get the hint source text.
 * <p>
 *
 * @return hint source text
 */
public String getHintSource()
{
  return(getStr(0));
}

/**
 * Validate.
 * <p>
 * This method will construct and output tree if the hint source is not zero
 * length. In that case we parse the results as a hint list and
 * copy the results up to the parent list.
 *
 * @throws Exception on error
 */
@Override
    void validate() throws Exception
{
  QsmaSqlExpression expr = (QsmaSqlExpression)getParentItem(EXPRESSION);

  // The list is registered with the enclosing expression even when it holds no hint text.
  if(expr != null)
    expr.setHintList(this);

  // only process hint text if available
  if(getHintSource().length() > 0)
    {
      QsmaSqlHintList newlist;

      // retrieve the hint source text and stick it in a list object
      String source = getHintSource();
      QsmaSqlEntity parsed = subParse(source, 3);

      // the list if it exists will be the first node in the output
      newlist = (QsmaSqlHintList)parsed.getChild(0);

      // Existing children are replaced only when the sub-parse produced a list; otherwise they are
      // kept.
      if(newlist != null)
        {
          int child_count = newlist.getChildCount();

          // throw away the exisitng hints
          purgeChildren();

          // copy over all the new hints
          for(int i = 0; i < child_count; i++ )
            addChild(newlist.getChild(i));
        }
    }

  // This runs after the children are replaced, so it sees the re-parsed hints.
  super.validate();
}

/**
 * Format as SQL text.
 * <p>
 *
 */
void formatEntity()
{
  int margin;
  int num_children = getChildCount();
  boolean show_advisory = isFlagSet(16384);
  int show_num = 0;

  // if we have any hints to print
  for(int i = 0; i < num_children; i++)
    {
      QsmaSqlHint h = (QsmaSqlHint)getChild(i);

      if(!h.getAdvisoryOnly() || show_advisory)
        show_num++;
    }

  if(show_num > 0)
    {
      // want a left margin over one space column
      // so that the ending */ lines up below the beginning /*
      margin = getLeftMargin(); // save current left,right margins

      appendToken("/*+");
      setLeftMargin(getLineLength() + 1);

      // each hint is separated by a single space
      for(int i = 0; i < num_children; i++)
        {
          // Every child gets a leading space, including advisory hints that print nothing.
          appendToken(" ");
          getChild(i).formatEntity();
        }
      appendToken(" */ ");

      setLeftMargin(margin); // put margins back as they were
    }
} // end formatEntity

} // end QsmaSqlHintList
