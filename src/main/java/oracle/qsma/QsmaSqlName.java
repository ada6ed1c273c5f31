package oracle.qsma;

/**
 * A name of up to three parts plus a database link, written as grandparent.parent.name@link. An
 * empty part is left out together with its dot.
 */
public class QsmaSqlName
  extends QsmaSqlEntity
{

/**
 * Constructor.
 *
 */
public QsmaSqlName()
{
  super(NAME, 0, 0, 0, 0, 0, 0, 3, 1, 0);
  setTypeName("Name Definition");
}

/**
 * Set the parent name.
 * <p>
 * The parent name is stored unquoted. No validation
 * results are returned, no verification of error
 * conditions is attempted.
 *
 * @param name string name (must be proper format)
 */
  public void setParentName(String name)
{
  super.setStr(name, 0);
}

/**
 * Get the parent name, if it exists.
 * <p>
 *
 * @return name value
 */
public String getParentName()
{
  return(super.getStr(0));
}

/**
 * Set the grand-parent name.
 * <p>
 * Only names with three parts have a grand-parent name.
 *
 * @param name string name (must be proper format)
 */
public void setGrandParentName(String name)
{
  super.setStr(name, 1);
}

/**
 * Get the grand-parent name, if it exists.
 * <p>
 *
 * @return name value
 */
public String getGrandParentName()
{
  return(super.getStr(1));
}

/**
 * Set keyword flag.
 *
 * @param state if the state is true, this value is a keyword
 */
public void setKeyword( boolean state )
{
  super.setBool(state, 0);
}

/**
 * Returns the keyword flag.
 *
 * @return true if this is a keyword
 */
public boolean getKeyword()
{
  return(super.getBool(0));
}

/**
 * Set the link name.
 * <p>
 * The name is stored unquoted and no validation is applied.
 *
 * @param name string name (must be proper format)
 */
public void setLinkName( String name )
{
  super.setStr(name, 2);
}

/**
 * Return the link name if it exists.
 * <p>
 *
 * @return the string link name
 */
public String getLinkName()
{
  return(super.getStr(2));
}

/**
 * Format as SQL text.
 * <p>
 *
 */
void formatEntity()
{
  // Example: grandparent SCOTT, parent EMP, name ENAME and link L1 give SCOTT.EMP.ENAME@ followed
  // by the formatted link. Each part goes through buildName unless the keyword flag is set.
  StringBuffer sbuf = new StringBuffer();

  // handle the owner if it exists
  if(getGrandParentName().length() > 0)
    {
      // When the keyword flag is set, every name part is appended exactly as stored.
      if(getKeyword())
        sbuf.append(getGrandParentName());
      else
        sbuf.append(QsmaUtil.buildName(getGrandParentName(), false, getFlags()));

      sbuf.append(".");
    }

  // next handle the parent
  if(getParentName().length() > 0)
    {
      if(getKeyword())
        sbuf.append(getParentName());
      else
        sbuf.append(QsmaUtil.buildName(getParentName(), false, getFlags()));

      sbuf.append(".");
    }

  if(getKeyword())
    sbuf.append(getName());
  else
    sbuf.append(QsmaUtil.buildName(getName(), false, getFlags()));

  // lastly handle the link
  if(getLinkName().length() > 0)
    {
      sbuf.append("@");
      // The link is always formatted with nameAttributes, whether or not the keyword flag is set.
      sbuf.append(nameAttributes(getLinkName()));
    }

  appendToken(sbuf.toString());
}

/**
 * Overridden with an empty body so that the inherited validation is not run for names.
 */
@Override
    void validate()
		throws
		QsmaException
{
  // no validation for this object
}
} // end QsmaSqlName
