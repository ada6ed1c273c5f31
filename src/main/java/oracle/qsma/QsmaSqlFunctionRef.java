package oracle.qsma;

/**
 * Function Reference class.
 */
public class QsmaSqlFunctionRef extends QsmaSqlEntity
{
  /**
   * Codes for the window type (byte 0) and for the start and end points (bytes 1 and 2). A stored
   * 0 means no window clause or no end point.
   */
  public static final byte ROWS               = 1;
  public static final byte RANGE              = 2;
  public static final byte BETWEEN            = 3;
  public static final byte CURRENT_ROW        = 4;
  public static final byte VALUE_PRECEDING    = 5;
  public static final byte VALUE_FOLLOWING    = 6;
  public static final byte UNBOUNDED_PRECEDING= 7;
  public static final byte UNBOUNDED_FOLLOWING= 8;

  /**
   * Function type codes in byte 5; formatEntity picks its layout from them.
   */
  public static final byte NORMAL      = 0;
  public static final byte ANALYTIC    = 1;
  public static final byte TRANSLATE   = 2;
  public static final byte TRIM        = 3;
  public static final byte CHR         = 4;
  public static final byte CAST        = 5;
  public static final byte AGGREGATE   = 6;

  public static final byte CHAR_CS     = 1;
  public static final byte NCHAR_CS    = 2;

  /**
   * Trim types in byte 4; 0 selects the plain argument list.
   */
  public static final byte LEADING     = 3;
  public static final byte TRAILING    = 4;
  public static final byte BOTH        = 5;
  public static final byte CHAR        = 6;

  /**
   * Duplicates option in int slot 0; any other value prints no keyword.
   */
  public static final int  ALL         = 1;
  public static final int  DISTINCT    = 2;
  public static final int  UNIQUE      = 3;

  private QsmaSqlItemList  m_args;
  private QsmaSqlItemList  m_partitions;
  private QsmaSqlEntity    m_orderby;
  private QsmaSqlEntity    m_value_low;
  private QsmaSqlEntity    m_value_high;

  /**
   * Constructor.
   */
  public QsmaSqlFunctionRef()
  {
    super(FUNCTION_REF, 6, 0, 1, 0, 0, 0, 4, 4, 0);
    setTypeName("Function Reference");
    m_partitions = null;
    m_args = null;
    m_value_high = null;
    m_value_low = null;
    m_orderby = null;
  }

  /**
   * Set duplicates option (ALL, DISTINCT, UNIQUE).
   *
   * @param  i  duplicates option.
   */
  public void  setDuplicatesOption( int i)
   { setInt(i, 0);}

  /**
   * Get duplicates option.
   *
   * @return  duplicates option.
   */
  public int  getDuplicatesOption()
   { return( getInt(0));}

  /**
   * Return ALL used flag.
   *
   * @return  all used flag.
   */
  public boolean  getAllUsed()
   { return( getDuplicatesOption() == ALL);}

  /**
   * Set all used flag.
   *
   * @param  b  true if all used.
   */
  public void  setAllUsed( boolean b)
   { if (b) setDuplicatesOption(ALL); else if (getAllUsed()) setDuplicatesOption(0);}

  /**
   * Return distinct used flag.
   *
   * @return  distinct used flag.
   */
  public boolean  getDistinctUsed()
   { return( getDuplicatesOption() == DISTINCT);}

  /**
   * Set distinct used flag.
   *
   * @param  b  true if distinct used.
   */
  public void  setDistinctUsed( boolean b)
   { if (b) setDuplicatesOption(DISTINCT); else if (getDistinctUsed()) setDuplicatesOption(0);}

  /**
   * Return unique used flag.
   *
   * @return  unique used flag.
   */
  public boolean  getUniqueUsed()
   { return( getDuplicatesOption() == UNIQUE);}

  /**
   * Set unique used flag.
   *
   * @param  b  true if unique used.
   */
  public void  setUniqueUsed( boolean b)
   { if (b) setDuplicatesOption(UNIQUE); else if (getUniqueUsed()) setDuplicatesOption(0);}

  /**
   * Set aggregate function flag.
   *
   * @param  b  true if aggregate function.
   */
  public void  setAggregate( boolean b)
   { setBool(b, 0);}

  /**
   * Get aggregate function flag.
   *
   * @return  aggregate function flag.
   */
  public boolean  getAggregate()
   { return( getBool(0));}

  /**
   * Set valid function flag.
   *
   * @param  b  true if valid function.
   */
  public void  setValid( boolean b)
   { setBool(b, 1);}

  /**
   * Get valid function flag.
   *
   * @return  valid function flag.
   */
  public boolean  getValid()
   { return( getBool(1));}

  /**
   * Set window type (ROWS, RANGE).
   *
   * @param  c  window type.
   */
  public void  setWindowType( byte c)
   { setByte(c, 0);}

  /**
   * Get window type.
   *
   * @return  window type.
   */
  public byte  getWindowType()
   { return( getByte(0));}

  /**
   * Set start point type.
   *
   * @param  c  start point type.
   */
  public void  setStartPoint( byte c)
   { setByte(c, 1);}

  /**
   * Get start point type.
   *
   * @return  start point type.
   */
  public byte  getStartPoint()
   { return( getByte(1));}

  /**
   * Set end point type.
   *
   * @param  c  end point type.
   */
  public void  setEndPoint( byte c)
   { setByte(c, 2);}

  /**
   * Get end point type.
   *
   * @return  end point type.
   */
  public byte  getEndPoint()
   { return( getByte(2));}

  /**
   * Set charset type (CHAR_CS, NCHAR_CS) for TRANSLATE and CHR functions.
   *
   * @param  c  charset type.
   */
  public void  setCharsetType( byte c)
   { setByte(c, 3);}

  /**
   * Get charset type.
   *
   * @return  charset type.
   */
  public byte  getCharsetType()
   { return( getByte(3));}

  /**
   * Set trim type (LEADING, TRAILING, BOTH, CHAR) for TRIM function.
   *
   * @param  c  trim type.
   */
  public void  setTrimType( byte c)
   { setByte(c, 4);}

  /**
   * Get trim type.
   *
   * @return  trim type.
   */
  public byte  getTrimType()
   { return( getByte(4));}

  /**
   * Set function type (NORMAL, ANALYTIC, TRANSLATE, TRIM, CHR, CAST, AGGREGATE).
   *
   * @param  c  function type.
   */
  public void  setFunctionType( byte c)
   { setByte(c, 5);}

  /**
   * Get function type.
   *
   * @return  function type.
   */
  public byte  getFunctionType()
   { return( getByte(5));}

  /**
   * Set function name.
   *
   * @param  str  function name.
   */
  public void  setFunctionName( String str)
   { setName(str);}

  /**
   * Get function name.
   *
   * @return  function name.
   */
  public String  getFunctionName()
   { return( getName());}

  /**
   * Set owner name.
   *
   * @param  str  owner name.
   */
  public void  setOwnerName( String str)
   { setStr(str, 0);}

  /**
   * Get owner name.
   *
   * @return  owner name.
   */
  public String  getOwnerName()
   { return( getStr(0));}

  /**
   * Set package name.
   *
   * @param  str  package name.
   */
  public void  setPackageName( String str)
   { setStr(str, 1);}

  /**
   * Get package name.
   *
   * @return  package name.
   */
  public String  getPackageName()
   { return( getStr(1));}

  /**
   * Set link name.
   *
   * @param  str  link name.
   */
  public void  setLinkName( String str)
   { setStr(str, 2);}

  /**
   * Get link name.
   *
   * @return  link name.
   */
  public String  getLinkName()
   { return( getStr(2));}

  /**
   * Set multiset flag (valid only in cast function).
   *
   * @param  b  true if cast to multiset.
   */
  public void  setMultiset( boolean b)
   { setBool(b, 2);}

  /**
   * Get multiset flag.
   *
   * @return  multiset flag.
   */
  public boolean  getMultiset()
   { return( getBool(2));}

  /**
   * Set custom type flag (valid only in cast function).
   *
   * @param  b  true if cast to custom type.
   */
  public void  setCustomType( boolean b)
   { setBool(b, 3);}

  /**
   * Get custom type flag.
   *
   * @return  custom type flag.
   */
  public boolean  getCustomType()
   { return( getBool(3));}

  /**
   * Set cast data type name.
   *
   * @param  str  cast data type name.
   */
  public void  setCastName( String str)
   { setStr(str, 3);}

  /**
   * Get cast data type name.
   *
   * @return  cast data type name.
   */
  public String  getCastName()
   { return( getStr(3));}

  /**
   * Set list of function arguments.
   *
   * @param  e  list of function arguments.
   */
  public void  setArguments( QsmaSqlItemList e)
  {
    // Setting the current list again does nothing; otherwise the old child is removed before the
    // new one is attached.
    if (e != m_args)
    {
      deleteChild(m_args);
      m_args = e;
      addChild(m_args);
    }
  }

  /**
   * Get list of function arguments.
   *
   * @return  list of function arguments.
   */
  public QsmaSqlItemList  getArguments()
   { return( m_args);}

  /**
   * Set list of partition by expressions.
   *
   * @param  e  parition by list.
   */
  public void  setPartitions( QsmaSqlItemList e)
  {
    if (e != m_partitions)
    {
      deleteChild(m_partitions);
      m_partitions = e;
      addChild(m_partitions);
    }
  }

  /**
   * Get list of partition by expressions.
   *
   * @return  parition by list.
   */
  public QsmaSqlItemList  getPartitions()
   { return( m_partitions);}

  /**
   * Set order by expressions.
   *
   * @param  e  order by list.
   */
  public void  setOrderBy( QsmaSqlEntity e)
  {
    if (e != m_orderby)
    {
      deleteChild(m_orderby);
      m_orderby = e;
      addChild(m_orderby);
    }
  }

  /**
   * Get order by expressions.
   *
   * @return  order by list.
   */
  public QsmaSqlEntity  getOrderBy()
   { return( m_orderby);}

  /**
   * Set value low expression.
   *
   * @param  e  value low expression.
   */
  public void  setValueLow( QsmaSqlEntity e)
  {
    if (e != m_value_low)
    {
      deleteChild(m_value_low);
      m_value_low = e;
      addChild(m_value_low);
    }
  }

  /**
   * Get value low expression.
   *
   * @return  value low expression.
   */
  public QsmaSqlEntity  getValueLow()
   { return( m_value_low);}

  /**
   * Set value high expression.
   *
   * @param  e  value high expression.
   */
  public void  setValueHigh( QsmaSqlEntity e)
  {
    if (e != m_value_high)
    {
      deleteChild(m_value_high);
      m_value_high = e;
      addChild(m_value_high);
    }
  }

  /**
   * Get value high expression.
   *
   * @return  value high expression.
   */
  public QsmaSqlEntity  getValueHigh()
   { return( m_value_high);}

  /////////////////////////////////////////////////////////////////////////////
  //// Format and validatation methods
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Format function entity.
   */
  void  formatEntity()
  {
    // Saves the caller's left margin so the final restore undoes any margins set for OVER,
    // BETWEEN/AND or WITHIN GROUP.
    StringBuffer  sb = new StringBuffer();
    int prevLeftMargin = getLeftMargin();
    int prevLineLength = getLineLength();

    // build <owner>.<package>.<function> name
    if (getOwnerName().length() > 0)
    {
      // Owner and package prefixes are added only when non-empty; the getters must not return
      // null, or length() throws.
      sb.append(QsmaUtil.buildName(getOwnerName(), false, getFlags()));
      sb.append(".");
    }
    if (getPackageName().length() > 0)
    {
      sb.append(QsmaUtil.buildName(getPackageName(), false, getFlags()));
      sb.append(".");
    }
    sb.append(QsmaUtil.buildName(getName(), false, getFlags()));
    // Breaks before the qualified name when it plus 5 spare columns would reach the right margin:
    // at column 70, an 8-character name and a right margin of 80 give 70+8+5=83, so the name
    // starts a new line.
    if ((prevLineLength + sb.length() + 5) >= getRightMargin())
      newLine(0);
    appendToken(sb.toString());

    // build arguments list
    switch (getFunctionType())
    {
    // NORMAL and any unlisted type land here; with no argument list the name prints with no
    // parentheses.
    default:
      // build name for regular functions
      formatArgs();
      if (getLinkName().length() > 0)
      {
        appendToken("@");
        appendToken(QsmaUtil.buildName(getLinkName(), false, getFlags()));
      }
      break;

    case ANALYTIC:
      // build name for analytic functions
      boolean doPartition = false;
      formatArgs();
      // OVER starts on a new line from the function's own margin, not from the margin reached
      // after the arguments.
      setLeftMargin(prevLeftMargin);
      newLine(4);
      appendKeyword("OVER (");
      // Column just past "OVER (", where PARTITION BY and ORDER BY align.
      int overMargin = getLineLength();
      setLeftMargin(overMargin);
      if (m_partitions != null)
      {
        appendKeyword("PARTITION BY ");
        m_partitions.setNoParens(true);
        m_partitions.formatEntity();
        doPartition = true;
      }
      if (m_orderby != null)
      {
        byte windowType = getWindowType();
        // ORDER BY moves to its own line only when PARTITION BY was printed before it.
        if (doPartition)
        {
          setLeftMargin(overMargin);
          newLine(0);
        }
        m_orderby.formatEntity();
        // A window frame is printed only when the window type is non-zero and ORDER BY is present.
        if (windowType > 0)
        {
          // The frame is indented 4 columns past overMargin and the AND line 8, so AND sits under
          // the start bound.
          setLeftMargin(overMargin+4);
          newLine(0);
          switch (getWindowType())
          {
          case ROWS:
            appendKeyword("ROWS ");
            break;
          case RANGE:
            appendKeyword("RANGE ");
            break;
          }
          // A non-zero end point selects the BETWEEN ... AND form; otherwise only the start bound
          // is printed.
          if (getEndPoint() > 0)
          {
            appendKeyword("BETWEEN ");
            setLeftMargin(getLineLength());
          }
          switch (getStartPoint())
          {
          case CURRENT_ROW:
            appendKeyword("CURRENT ROW");
            break;
          case VALUE_PRECEDING:
            // VALUE_PRECEDING and VALUE_FOLLOWING need m_value_low set, or this throws.
            m_value_low.formatEntity();
            appendKeyword(" PRECEDING");
            break;
          case VALUE_FOLLOWING:
            m_value_low.formatEntity();
            appendKeyword(" FOLLOWING");
            break;
          case UNBOUNDED_PRECEDING:
            appendKeyword("UNBOUNDED PRECEDING");
            break;
          }
          if (getEndPoint() > 0)
          {
            setLeftMargin(overMargin+8);
            newLine(0);
            appendKeyword("AND ");
            setLeftMargin(getLineLength());
            switch (getEndPoint())
            {
            case CURRENT_ROW:
              appendKeyword("CURRENT ROW");
              break;
            case VALUE_PRECEDING:
              // Value-based end bounds need m_value_high set.
              m_value_high.formatEntity();
              appendKeyword(" PRECEDING");
              break;
            case VALUE_FOLLOWING:
              m_value_high.formatEntity();
              appendKeyword(" FOLLOWING");
              break;
            case UNBOUNDED_FOLLOWING:
              appendKeyword("UNBOUNDED FOLLOWING");
              break;
            }
          }
        }
      }
      setLeftMargin(overMargin);
      appendKeyword(")");
      break;

    case TRANSLATE :
      appendChar('(');
      // TRANSLATE needs a non-null argument list; charset codes other than CHAR_CS and NCHAR_CS
      // add nothing after USING.
      m_args.setNoParens(true);
      m_args.formatEntity();
      appendKeyword(" USING ");
      switch (getCharsetType())
      {
      case CHAR_CS:
        appendKeyword("CHAR_CS");
        break;
      case NCHAR_CS:
        appendKeyword("NCHAR_CS");
        break;
      }
      appendChar(')');
      if (getLinkName().length() > 0)
      {
        appendToken("@");
        appendToken(QsmaUtil.buildName(getLinkName(), false, getFlags()));
      }
      break;

    case TRIM :
      appendChar('(');
      switch (getTrimType())
      {
      case LEADING:
        appendKeyword("LEADING ");
        // The LEADING, TRAILING, BOTH and CHAR forms need at least two arguments: the trim
        // character first, then the source. CHAR prints no keyword.
        m_args.getChild(0).formatEntity();
        appendKeyword(" FROM ");
        m_args.getChild(1).formatEntity();
        break;
      case TRAILING:
        appendKeyword("TRAILING ");
        m_args.getChild(0).formatEntity();
        appendKeyword(" FROM ");
        m_args.getChild(1).formatEntity();
        break;
      case BOTH:
        appendKeyword("BOTH ");
        m_args.getChild(0).formatEntity();
        appendKeyword(" FROM ");
        m_args.getChild(1).formatEntity();
        break;
      case CHAR:
        m_args.getChild(0).formatEntity();
        appendKeyword(" FROM ");
        m_args.getChild(1).formatEntity();
        break;
      // A trim type of 0 prints the arguments as a plain list.
      default:
        m_args.setNoParens(true);
        m_args.formatEntity();
        break;
      }
      appendChar(')');
      if (getLinkName().length() > 0)
      {
        appendToken("@");
        appendToken(QsmaUtil.buildName(getLinkName(), false, getFlags()));
      }
      break;

    case CHR :
      appendChar('(');
      m_args.setNoParens(true);
      m_args.formatEntity();
      // Any non-zero charset prints NCHAR_CS; CHAR_CS is never written for CHR.
      if (getCharsetType() > 0)
      {
        appendKeyword(" USING ");
        appendKeyword("NCHAR_CS");
      }
      appendChar(')');
      if (getLinkName().length() > 0)
      {
        appendToken("@");
        appendToken(QsmaUtil.buildName(getLinkName(), false, getFlags()));
      }
      break;

    case CAST :
      appendChar('(');
      // CAST prints only the first argument. Custom type names go through buildName; built-in ones
      // print as keywords.
      if (getMultiset())
        appendKeyword("MULTISET ");
      m_args.getChild(0).formatEntity();
      appendKeyword(" AS ");
      if (getCustomType())
        appendToken(QsmaUtil.buildName(getCastName(), false, getFlags()));
      else
        appendKeyword(getCastName());
      // No @link is appended for CAST.
      appendToken(")");
      break;

    case AGGREGATE:
      // AGGREGATE needs m_orderby set; WITHIN GROUP starts a new line from the function's own
      // margin, like OVER.
      formatArgs();
      setLeftMargin(prevLeftMargin);
      newLine(4);
      appendKeyword("WITHIN GROUP (");
      int groupMargin = getLineLength();
      setLeftMargin(groupMargin);
      m_orderby.formatEntity();
      setLeftMargin(groupMargin);
      appendKeyword(")");
      break;
    }
    setLeftMargin(prevLeftMargin);
  }

  /**
   * With no enclosing item found, this returns before super.validate(), so children are not
   * validated.
   */
  void  validate() throws Exception
  {
    QsmaSqlExpression e = (QsmaSqlExpression) getParentItem(EXPRESSION);

    if (e == null)
      return;

    e.addFunction(this);
    e.setHasFlagsOr(HAS_FUNCTION_REF);
    // DISTINCT or UNIQUE adds a second flag on top of the one set for every function.
    if (getDistinctUsed() || getUniqueUsed())
      e.setHasFlagsOr(HAS_DISTINCT);

    super.validate();
  }

  /**
   * Prints nothing, not even "()", when there is no argument list.
   */
  private void  formatArgs()
  {
    if (m_args != null)
    {
      appendChar('(');
      switch (getDuplicatesOption())
      {
      // ALL is left out when flag 512 is set; DISTINCT and UNIQUE always print.
      case ALL:
        if (!isFlagSet(512))
          appendKeyword("ALL ");
        break;
      case DISTINCT:
        appendKeyword("DISTINCT ");
        break;
      case UNIQUE:
        appendKeyword("UNIQUE ");
        break;
      }
      m_args.setNoParens(true);
      m_args.formatEntity();
      appendChar(')');
    }
  }
}
