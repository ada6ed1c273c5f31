package oracle.qsma;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One optimizer hint inside a hint comment. It holds the hint type, the hint name, a list of
 * argument names (usually table names or aliases) and two numeric parameters used by PARALLEL.
 * Validation links the hint to each table reference it names.
 */
public class QsmaSqlHint
  extends QsmaSqlEntity
{

// Hint Type Identifiers
public static final int JUNK                = 0;
public static final int ALL_ROWS            = 1;
public static final int AND_EQUAL           = 2;
public static final int APPEND              = 3;
public static final int BITMAP              = 4;
public static final int CACHE               = 5;
public static final int CHOOSE              = 6;
public static final int CLUSTER             = 7;
public static final int COST                = 8;
public static final int DRIVING_SITE        = 9;
public static final int FIRST_ROWS          = 10;
public static final int FULL                = 11;
public static final int HASH                = 12;
public static final int HASH_AJ             = 13;
public static final int HASH_SJ             = 14;
public static final int INDEX               = 15;
public static final int INDEX_ASC           = 16;
public static final int INDEX_COMBINE       = 17;
public static final int INDEX_DESC          = 18;
public static final int INDEX_FFS           = 19;
public static final int MERGE               = 20;
public static final int MERGE_AJ            = 21;
public static final int MERGE_SJ            = 22;
public static final int NOAPPEND            = 23;
public static final int NOCACHE             = 24;
public static final int NOCOST              = 25;
public static final int NONE                = 26;
public static final int NOPARALLEL          = 27;
public static final int NOPARALLEL_INDEX    = 28;
public static final int NOREWRITE           = 29;
public static final int NO_EXPAND           = 30;
public static final int NO_INDEX            = 31;
public static final int NO_MERGE            = 32;
public static final int NO_PUSH_PRED        = 33;
public static final int ORDERED             = 34;
public static final int ORDERED_PREDICATES  = 35;
public static final int PARALLEL            = 36;
public static final int PARALLEL_INDEX      = 37;
public static final int PQ_DISTRIBUTE       = 38;
public static final int PUSH_JOIN_PRED      = 39;
public static final int PUSH_SUBQ           = 40;
public static final int REWRITE             = 41;
public static final int ROWID               = 42;
public static final int RULE                = 43;
public static final int STAR                = 44;
public static final int STAR_TRANSFORMATION = 45;
public static final int USE_CONCAT          = 46;
public static final int USE_HASH            = 47;
public static final int USE_MERGE           = 48;
public static final int USE_NL              = 49;

// Instance Data
private Vector m_names;
private boolean m_advisory_only;

/**
 * Constructor.
 */
public QsmaSqlHint()
  {
    super(HINT, 0, 0, 1, 2, 0, 0, 1, 1, 0);
    setTypeName("Hint");

    // A new hint is not advisory, so it is printed unless this flag is later set.
    m_advisory_only = false;
    m_names = new Vector();
  }

/**
 * Set hint type.
 *
 * @param type integer identifier corresponding to a specific hint type
 */
public void setHintType(int type)
  {
    setInt(type, 0);
  }

/**
 * Get hint type.
 *
 * @return integer identifier corresponding to a specific hint type
 */
public int getHintType()
  {
    return(getInt(0));
  }

/**
 * Set advisory only flag.
 *
 * @param state true if this hint is advisory only and therefore should be
 *              omitted from the final parse text, if the state is false
 *              the hint should be included
 */
public void setAdvisoryOnly(boolean state)
  {
    m_advisory_only = state;
  }

/**
 * Get advisory only flag.
 *
 * @return true if advisory only
 */
public boolean getAdvisoryOnly()
  {
    return(m_advisory_only);
  }

/**
 * Set the PARALLEL DOP attribute
 *
 * @param degree DOP value
 */
public void setParam1(long degree)
  {
    setLong(degree, 0);
  }

/**
 * Returns the PARALLEL DOP attribute.
 *
 * @return the DOP value
 */
public long getParam1()
  {
    return(getLong(0));
  }

/**
 * Set the PARALLEL instance number attribute.
 *
 * @param instances number of instances the table is partitioned among
 */
public void setParam2(long instances)
  {
    setLong(instances, 1);
  }

/**
 * Returns the PARALLEL instance number value.
 *
 * @return the instance number value
 */
public long getParam2()
  {
    return(getLong(1));
  }

/**
 * Set the valid flag.
 * <p>
 *
 * @param state true means this hint is valid, false means
 *              that the hint is in error, and should
 *              be removed.
 */
public void setValid(boolean state)
  {
    setBool(state, 0);
  }

/**
 * Get the valid flag.
 * <p>
 *
 * @return true this hint is valid, false means
            that the hint is in error, and should
            be removed
 */
public boolean getValid()
  {
    return(getBool(0));
  }

/**
 * Set hint name.
 * <p>
 *
 * @param name name of a hint
 */
public void setHintName(String name)
  {
    setStr(name, 0);
  }

/**
 * Get hint name.
 * <p>
 *
 * @return hint name
 */
public String getHintName()
  {
    return(getStr(0));
  }

/**
 * Get hint argument count
 *
 * @return the number of arguments associated with this hint
 */
public int getNameCount()
  {
    return(m_names.size());
  }

/**
 * Add a hint argument.
 <p>
 * @param name a name of something to hint for
 */
public void addName(String name)
  {
    m_names.addElement(name);
  }

/**
 * Drop a hint argument.
 *
 * @param name the argument name to drop
 */
public void dropName(String name)
  {
    // Only the first equal argument is removed. A null name matches nothing, and a null element
    // already in the list would throw NullPointerException here.
    int size = m_names.size();
    String n;

    for(int i = 0; i < size; i++)
      {
        n = (String)m_names.elementAt(i);
        if(n.equals(name))
          {
            m_names.removeElement(n);
            break;
          }
      }
  }

/**
 * Return the vector of names.
 *
 * @return Vector containing names
 */
public Vector getHintNames()
  {
    // This returns the live list, so changes made by the caller also change this hint's arguments.
    return(m_names);
  }

/**
 * Get a name at a specified index.
 * <p>
 *
 * @param index position in the list of names
 * @return name value
 */
public String getName(int index)
  {
    // An index outside the list throws ArrayIndexOutOfBoundsException.
    return((String)m_names.elementAt(index));
  }

/**
 * Debug dump routine.
 * <p>
 *
 * @param level indentation level
 */
void dump(int level)
  {
    dumpLine(getHintName(), level);
  }

/**
 * Set the entry in a validation class.
 * <p>
 *
 * @param tableEntity copy of the Table Reference entity that the hint belongs to
 * @param hintEntity copy of the hint entity
 */
@Override
    void setValidationEntry(QsmaSqlEntity tableEntity, QsmaSqlEntity hintEntity)
  {
    QsmaSqlTableRef tbl = (QsmaSqlTableRef)tableEntity;
    QsmaSqlHint hint = (QsmaSqlHint)hintEntity;

    tbl.addHint(hint);
  } // end setValidationEntry

/**
 * Format as SQL text.
 * <p>
 *
 */
void formatEntity()
  {
    // Advisory-only hints are skipped unless the 16384 flag is set on this entity.
    boolean adv = isFlagSet(16384);

    if(m_advisory_only && !adv)
      return;

    if(getHintType() == JUNK)
      appendToken(getHintName());
    else
      appendKeyword(getHintName());

    if(getNameCount() > 0)
      {
        String name;
        int num = getNameCount();

        appendToken(" (");

        // check for special handling conditions
        switch(getHintType())
          {
            // A positive degree is printed and a negative one becomes DEFAULT; zero prints
            // nothing. The instance count follows the same rule, so degree 4 on table emp gives
            // "(emp,4" before the instances part. Any names after the first are ignored.
            case PARALLEL:
              appendToken(QsmaUtil.buildName(getName(0), false, getFlags()));
              if(getParam1() > 0)
                {
                  appendToken(",");
                  appendToken(String.valueOf(getParam1()));
                }
              else if(getParam1() < 0)
                {
                  appendToken(",");
                  appendKeyword("DEFAULT");
                }

              if(getParam2() > 0)
                {
                  appendComma();
                  appendToken(String.valueOf(getParam2()));
                }
              else if(getParam2() < 0)
                {
                  appendComma();
                  appendKeyword("DEFAULT");
                }
              break;

            // This needs at least three arguments: the table, which goes through buildName, then
            // two words written as keywords. With fewer arguments it throws.
            case PQ_DISTRIBUTE:
              appendToken(QsmaUtil.buildName(getName(0), false, getFlags()));
              appendToken(" ");
              appendKeyword(getName(1));
              appendToken(" ");
              appendKeyword(getName(2));
              break;

            default:
              // Arguments are separated by a single space, for example "(a b c)".
              for(int i = 0; i < num; i++)
                {
                  if(i > 0)
                    appendToken(" ");

                  name = getName(i);
                  appendToken(QsmaUtil.buildName(name, false, getFlags()));
                }
              break;
          }

        appendChar(')');
      }
  } // end formatEntity

/**
 * Validate.
 * <p>
 *
 * @throws QsmaException on error
 */
@Override
    void validate()
    throws
    QsmaException
  {
    int i, num;
    String name;
    boolean found, done = false;
    Enumeration e;
    QsmaSqlTableRef tbl;
    QsmaSqlValidation v = getValidationClass();

    // The hint starts out valid and is marked invalid only when a named table cannot be found.
    setValid(true);

    QsmaSqlExpression expr = (QsmaSqlExpression)getParentItem(EXPRESSION);

    // The enclosing expression is marked with flag 2048 before any matching, so it is marked even
    // when the hint later proves invalid.
    if(expr != null)
      expr.setHasFlagsOr(HAS_HINT);

    switch(getHintType())
      {
        // hints whose first argument names a single table
        case AND_EQUAL:
        case BITMAP:
        case CACHE:
        case CLUSTER:
        case DRIVING_SITE:
        case FULL:
        case HASH:
        case INDEX:
        case INDEX_ASC:
        case INDEX_COMBINE:
        case INDEX_DESC:
        case INDEX_FFS:
        case NOCACHE:
        case NOPARALLEL:
        case NO_INDEX:
        case PARALLEL:
        case PARALLEL_INDEX:
        case PQ_DISTRIBUTE:
        case ROWID:
        {
          if(expr != null && getNameCount() > 0)
            {
              // look for matching entry in the parent
              name = getName(0);
              e = expr.getTableList().getChildElements();
              tbl = null;

              found = false;
              while(e.hasMoreElements())
                {
                  tbl = (QsmaSqlTableRef)e.nextElement();
                  // When a table has an alias, the hint must use the alias, and the bare table
                  // name does not match. Matching is case-sensitive, and every matching table gets
                  // the hint, not just the first one.
                  if(tbl.getAliasName().length() == 0)
                    {
                      if(tbl.getName().equals(name))
                        {
                          tbl.addHint(this);
                          found = true;
                        }
                    }
                  else
                    {
                      if(tbl.getAliasName().equals(name))
                        {
                          tbl.addHint(this);
                          found = true;
                        }
                    }
                }
              if(!found)
                {
                  String path = QsmaUtil.formatPath("QSMA-1010", name);
                  String msg = QsmaMessage.loadMessage("QSMA-1014");

                  setValid(false);

                  try
                    {
                      QsmaUtil.logInvalid(path, msg,
                                          getLinePosition(),
                                          getColumnPosition());
                    }
                  catch(QsmaException ex)
                    {
                      // In partial validation a logging failure is swallowed and validation goes
                      // on; otherwise it propagates. In both cases the hint stays invalid.
                      if(!v.getPartialValidation())
                        throw ex;
                    }
                }
              // This is set even when no table matched, so an unmatched single-table hint is never
              // attached to every table by the code below.
              done = true;
            }
          break;
        }

        default:
          done = false;
          break;
      }

    if(done)
      return;

    // Without an enclosing expression no table is linked; single-table hint types also end here.
    if(expr == null)
      return;

    switch(getHintType())
      {
        // For join hints every argument must name a table in the expression, and each missing one
        // logs its own error.
        case USE_MERGE:
        case USE_NL:
        case USE_HASH:
        {
          // look for matching entry in the parent
          num = getNameCount();
          for(i = 0; i < num; i++)
            {
              e = expr.getTableList().getChildElements();
              found = false;
              name = getName(i);

              while(e.hasMoreElements())
                {
                  tbl = (QsmaSqlTableRef)e.nextElement();
                  if(tbl.getAliasName().length() == 0)
                    {
                      if(tbl.getName().equals(name))
                        {
                          tbl.addHint(this);
                          found = true;
                        }
                    }
                  else
                    {
                      if(tbl.getAliasName().equals(name))
                        {
                          tbl.addHint(this);
                          found = true;
                        }
                    }
                }
              if(!found)
                {
                  String path = QsmaUtil.formatPath("QSMA-1010", name);
                  String msg = QsmaMessage.loadMessage("QSMA-1014");

                  setValid(false);

                  try
                    {
                      QsmaUtil.logInvalid(path, msg,
                                          getLinePosition(),
                                          getColumnPosition());
                    }
                  catch(QsmaException ex)
                    {
                      if(!v.getPartialValidation())
                        throw ex;
                    }
                }
            }
          done = true;
          break;
        }

        default:
          done = false;
          break;
      }

    if(done)
      return;

    // set a link to each table entity that the hint applies to
    e = expr.getTableList().getChildElements();
    while(e.hasMoreElements())
      {
        tbl = (QsmaSqlTableRef)e.nextElement();

        tbl.addHint(this);
      }
  }
} // end QsmaSqlHint
