package oracle.qsma;

/**
 * A literal constant. Its text is always kept in the string slot, and a datatype code decides how
 * it is written out.
 */
public class QsmaSqlLiteral
  extends QsmaSqlEntity
{

// Literal Datatypes
public static final int STRING = 1;
public static final int LONG = 2;
public static final int DOUBLE = 3;
public static final int NUMBER = 4;

/**
 * Constructor.
 *
 */
public QsmaSqlLiteral()
  {
    super(LITERAL, 0, 0, 1, 1, 0, 1, 1, 1, 0);
    setName("Literal");
    setTypeName(getName());
  }

/**
 * Set the literal datatype.
 * <p>
 *
 * @param datatype datatype identifier
 */
public void setDatatype(int datatype)
  {
    setInt(datatype, 0);
  }

/**
 * Get the literal datatype.
 * <p>
 *
 * @return datatype identifier
 */
public int getDatatype()
  {
    return(getInt(0));
  }

/**
 * Set N-Character flag.
 * <p>
 * An N or n in front of a string literal specifies that
 * the string literal is of the NCHAR type.
 *
 * @param state of the N-Char flag
 */
public void setNChar(boolean state)
  {
    setBool(state, 0);
  } // end setNChar

/**
 * Get the N-Character flag.
 * <p>
 *
 * @return the N-Character flag
 */
public boolean getNChar()
  {
    return(getBool(0));
  } // end getNChar

/**
 * Set a long literal value.
 * <p>
 *
 * @param lvalue long literal value
 */
public void setLongValue(long lvalue)
  {
    setLong(lvalue, 0);
    // The text form is stored too, so LONG formatting and getStringValue both use this text.
    setStr(String.valueOf(lvalue), 0);
    setDatatype(LONG);
  }

public void setLongValue(Long lvalue)
  {
    // A null argument throws NullPointerException.
    setLong(lvalue, 0);
    setStr(lvalue.toString(), 0);
    setDatatype(LONG);
  }

/**
 * Set a double literal value.
 * <p>
 *
 * @param dvalue double literal value
 */
public void setDoubleValue(double dvalue)
  {
    setDouble(dvalue, 0);
    setStr(String.valueOf(dvalue), 0);
    setDatatype(DOUBLE);
  }

public void setDoubleValue(Double dvalue)
  {
    setDouble(dvalue, 0);
    setStr(dvalue.toString(), 0);
    setDatatype(DOUBLE);
  }

/**
 * Set a string literal value.
 * <p>
 *
 * @param svalue string literal value
 */
public void setStringValue(String svalue)
  {
    setStr(svalue, 0);
    setDatatype(STRING);
  }

/**
 * Set a numeric literal value.
 * <p>
 *
 * @param nvalue numeric literal value
 */
public void setNumberValue(String nvalue)
  {
    // A number is kept only as text, so it is printed exactly as given and the numeric slots are
    // not set.
    setStr(nvalue, 0);
    setDatatype(NUMBER);
  }

/**
 * Get a long literal value.
 * <p>
 *
 * @return long literal value
 */
public long getLongValue()
  {
    return(getLong(0));
  }


public double getDoubleValue()
  {
    return(getDouble(0));
  }


public String getStringValue()
  {
    return(getStr(0));
  }

public String getNumberValue()
  {
    return(getStr(0));
  }


void dump(int level)
  {
    dumpLine(getStringValue(), level);
  } // end dump

/**
 * Format as SQL text.
 * <p>
 *
 */
@Override
    void formatEntity()
  {
    // A datatype other than the four constants writes nothing.
    switch(getDatatype())
      {
        case STRING:
        {
          // check for embedded single quotes
          char[] chars = getStringValue().toCharArray();
          StringBuffer buffer = new StringBuffer();
          int len = getStringValue().length();

          if(getNChar())
            buffer.append("N");

          buffer.append("'");

          // Each embedded quote is doubled: O'Brien becomes 'O''Brien', or N'O''Brien' when the
          // N-character flag is set.
          for(int i = 0; i < len; i++)
            {
              char c = chars[i];
              if(c == '\'')
                buffer.append(c);

              buffer.append(c);
            }

          buffer.append("'");

          appendToken(buffer.toString());
          break;
        }

        case NUMBER:
        case LONG:
          appendToken(getStringValue());
          break;

        // A double is written again from the numeric slot, not from the stored text.
        case DOUBLE:
          appendToken(String.valueOf(getDoubleValue()));
          break;
      }
  } // end formatEntity

/**
 * Optimize.
 * <p>
 * Replaces the literal value with the ":Parameter" placeholder.
 *
 * @throws QsmaException on error
 */
@Override
    void optimize()
  throws
  QsmaException
{
  // This also switches the datatype to STRING, so the literal is then written as the quoted text
  // ':Parameter'.
  setStringValue(":Parameter");
}
} // end QsmaSqlLiteral
