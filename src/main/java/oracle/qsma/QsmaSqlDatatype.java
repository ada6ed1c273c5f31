/*
 * Models an SQL or PL/SQL datatype as a parse-tree node. Integer codes pick the type, grouped into
 * a shared range 1 to 11, an SQL range from 20 and a PL/SQL range from 40, and the two range tests
 * classify a code by those bounds. Size, precision, %type or %rowtype usage and a named type sit
 * in the base entity's slots. An optional field list is kept both in m_fields and as a child.
 * formatEntity renders the display type keyword, then any size and precision in parentheses, then
 * the fields in a block of their own.
 */
package oracle.qsma;

public class QsmaSqlDatatype extends QsmaSqlEntity
{
  public static final int UNKNOWN          =  0;
  public static final int CHAR             =  1;
  public static final int DATE             =  2;
  public static final int INTEGER          =  3;
  public static final int LONG             =  4;
  public static final int LONG_RAW         =  5;
  public static final int NUMBER           =  6;
  public static final int RAW              =  7;
  public static final int ROWID            =  8;
  public static final int SMALLINT         =  9;
  public static final int VARCHAR          = 10;
  public static final int VARCHAR2         = 11;

  /**
   * SQL_START and PLSQL_START equal the first code of their range, BFILE and BINARY_INTEGER, so
   * each range test includes that first type.
   */
  public static final int SQL_START        = 20;

  public static final int BFILE            = 20;
  public static final int BLOB             = 21;
  public static final int CLOB             = 22;
  public static final int LONG_VARCHAR     = 23;
  public static final int MLSLABEL         = 24;
  public static final int NCHAR            = 25;
  public static final int NCLOB            = 26;
  public static final int NVARCHAR2        = 27;
  public static final int RAW_MLSLABEL     = 28;

  public static final int PLSQL_START      = 40;

  public static final int BINARY_INTEGER   = 40;
  public static final int BOOLEAN          = 41;
  public static final int CHARACTER        = 42;
  public static final int DEC              = 43;
  public static final int DECIMAL          = 44;
  public static final int DOUBLE_PRECISION = 45;
  public static final int FLOAT            = 46;
  public static final int INT              = 47;
  public static final int NATURAL          = 48;
  public static final int NUMERIC          = 49;
  public static final int POSITIVE         = 50;
  public static final int REAL             = 51;
  public static final int RECORD           = 52;
  public static final int REF_CURSOR       = 53;
  public static final int STRING           = 54;
  public static final int TABLE            = 55;
  public static final int TYPE             = 56;

  /**
   * Stays null until setFields is called. Once set, it is also one of this entity's children, and
   * formatEntity writes it only when non-null.
   */
  private QsmaSqlItemList  m_fields; 

  public QsmaSqlDatatype()
  {
    super(DATATYPE,0,0,2,2,0,0,3,4,0);

    setTypeName("Datatype");
    // setDatatype also writes the display type, so a new datatype starts as UNKNOWN in both slots.
    setDatatype(UNKNOWN);
    setName("");

    m_fields = null;
  }

  /**
   * True for codes 1 to 39, covering the shared and SQL ranges: VARCHAR2 (11) and CLOB (22) pass,
   * while BOOLEAN (41) and UNKNOWN (0) do not.
   */
  public boolean isSqlDatatype()
  {
    int nDatatype = getInt(0);

    return (nDatatype > 0 && nDatatype < PLSQL_START);
  }

  /**
   * True for codes 1 to 19 or 40 and up: VARCHAR2 (11) and BOOLEAN (41) pass, while CLOB (22) and
   * UNKNOWN (0) do not. Shared-range codes therefore count as both SQL and PL/SQL.
   */
  public boolean isPlSqlDatatype()
  {
    int nDatatype = getInt(0);

    return ((nDatatype > 0 && nDatatype < SQL_START) ||
            (nDatatype >= PLSQL_START));
  }  

  /**
   * The display type is overwritten to match, so setDisplayType must come after this if the
   * rendered keyword should differ; formatEntity renders by display type only.
   */
  public void setDatatype(int nDatatype)
  {
    setInt(nDatatype, 0);
    setDisplayType(nDatatype);
  }

  public int getDatatype()
  {
    return getInt(0);
  }

   public void setSize(long nSize)
   {
     setLong(nSize, 0);
   }

  public long getSize()
  {
    return getLong(0);
  }

  public void setDisplayType(int nDisplayType)
  {
    setInt(nDisplayType, 1);
  }

  public int getDisplayType()
  {
    return getInt(1);
  }

  public void setSizeUsed(boolean bSizeUsed)
  {
    setBool(bSizeUsed, 0);
  }

  public boolean getSizeUsed()
  {
    return getBool(0);
  }

  public void setPrecision(long nPrecision)
  {
    setLong(nPrecision, 1);
  }

  public long getPrecision()
  {
    return getLong(1);
  }

  public void setPrecUsed(boolean bPrecUsed)
  {
    setBool(bPrecUsed, 1);
  }

  public boolean getPrecUsed()
  {
    return getBool(1);
  }

  public void setTypeUsed(boolean bTypeUsed)
  {
    setBool(bTypeUsed, 2);
  }

  public boolean getTypeUsed()
  {
    return getBool(2);
  }

  public void setRowtypeUsed(boolean bRowtypeUsed)
  {
    setBool(bRowtypeUsed, 3);
  }

  public boolean getRowtypeUsed()
  {
    return getBool(3);
  }

  public void setDatatypeName(String strDatatypeName)
  {
    setStr(strDatatypeName, 2);
  }

  public String getDatatypeName()
  {
    return getStr(2);
  }

  /**
   * The reference comparison makes setting the same list again a no-op. A different list replaces
   * the old child, so the child list holds the new fields in place of the old ones.
   */
  public void setFields(QsmaSqlItemList lFields)
    {
    if(m_fields != lFields)
      {
      deleteChild(m_fields);
      m_fields = lFields;
      addChild(lFields);
      }
    }

  public QsmaSqlItemList getFields()
  {
    return m_fields;
  }

  void formatEntity()
  {
    // The type text is built in one buffer and appended as a single keyword, so name, suffix and
    // size stay together.
    StringBuffer  lBuffer = new StringBuffer();
    StringBuffer  lDisplayBuffer;
    int           lDisplayType = getDisplayType();

    // A display type with no case here, such as UNKNOWN or a code between the ranges, adds no
    // keyword, though size and precision are still written.
    switch (lDisplayType)
      {
      case CHAR :
        lBuffer.append(keyWordAttributes("CHAR"));
        break;
      case DATE :
        lBuffer.append(keyWordAttributes("DATE"));
        break;
      case INTEGER :
        lBuffer.append(keyWordAttributes("INTEGER"));
        break;
      case LONG :
        lBuffer.append(keyWordAttributes("LONG"));
        break;
      case LONG_RAW :
        lBuffer.append(keyWordAttributes("LONG RAW"));
        break;
      case NUMBER :
        lBuffer.append(keyWordAttributes("NUMBER"));
        break;
      case RAW :
        lBuffer.append(keyWordAttributes("RAW"));
        break;
      case ROWID :
        lBuffer.append(keyWordAttributes("ROWID"));
        break;
      case SMALLINT :
        lBuffer.append(keyWordAttributes("SMALLINT"));
        break;
      case VARCHAR :
        lBuffer.append(keyWordAttributes("VARCHAR"));
        break;
      case VARCHAR2 :
        lBuffer.append(keyWordAttributes("VARCHAR2"));
        break;

      case BFILE :
        lBuffer.append(keyWordAttributes("BFILE"));
        break;
      case BLOB :
        lBuffer.append(keyWordAttributes("BLOB"));
        break;
      case CLOB :
        lBuffer.append(keyWordAttributes("CLOB"));
        break;
      case LONG_VARCHAR :
        lBuffer.append(keyWordAttributes("LONG VARCHAR"));
        break;
      case MLSLABEL :
        lBuffer.append(keyWordAttributes("MLSLABEL"));
        break;
      case NCHAR :
        lBuffer.append(keyWordAttributes("NCHAR"));
        break;
      case NCLOB :
        lBuffer.append(keyWordAttributes("NCLOB"));
        break;
      case NVARCHAR2 :
        lBuffer.append(keyWordAttributes("NVARCHAR2"));
        break;
      case RAW_MLSLABEL :
        lBuffer.append(keyWordAttributes("RAW MLSLABEL"));
        break;

      case BINARY_INTEGER :
        lBuffer.append(keyWordAttributes("BINARY_INTEGER"));
        break;
      case BOOLEAN :
        lBuffer.append(keyWordAttributes("BOOLEAN"));
        break;
      case CHARACTER :
        lBuffer.append(keyWordAttributes("CHARACTER"));
        break;
      case DEC :
        lBuffer.append(keyWordAttributes("DEC"));
        break;
      case DECIMAL :
        lBuffer.append(keyWordAttributes("DECIMAL"));
        break;
      case DOUBLE_PRECISION :
        lBuffer.append(keyWordAttributes("DOUBLE PRECISION"));
        break;
      case FLOAT :
        lBuffer.append(keyWordAttributes("FLOAT"));
        break;
      case INT :
        lBuffer.append(keyWordAttributes("INT"));
        break;
      case NATURAL :
        lBuffer.append(keyWordAttributes("NATURAL"));
        break;
      case NUMERIC :
        lBuffer.append(keyWordAttributes("NUMERIC"));
        break;
      case POSITIVE :
        lBuffer.append(keyWordAttributes("POSITIVE"));
        break;
      case REAL :
        lBuffer.append(keyWordAttributes("REAL"));
        break;
      case RECORD :
        lBuffer.append(keyWordAttributes("RECORD"));
        break;
      case REF_CURSOR :
        lBuffer.append(keyWordAttributes("REF CURSOR"));
        break;
      case STRING :
        lBuffer.append(keyWordAttributes("STRING"));
        break;
      case TABLE :
        lBuffer.append(keyWordAttributes("TABLE"));
        break;
      case TYPE :
        lBuffer.append(nameAttributes(getDatatypeName()));
        // %type takes precedence when both usage flags are set.
        if (getTypeUsed())
          {
          lBuffer.append(keyWordAttributes("%type"));
          }
        else
        if (getRowtypeUsed())
          {
          lBuffer.append(keyWordAttributes("%rowtype"));
          }
        break;
      } /* end switch */

    // Either value alone gets its own parentheses: size 10 with precision 2 gives (10,2), size
    // alone gives (10), and precision alone gives (2).
    if (getSizeUsed() ||
        getPrecUsed())
      {

      lDisplayBuffer = new StringBuffer();

      lDisplayBuffer.append("(");
      if (getSizeUsed())
        {
        lDisplayBuffer.append(getSize());
        if (getPrecUsed())
          {
          lDisplayBuffer.append(",");
          }
        }
      if (getPrecUsed())
        {
        lDisplayBuffer.append(getPrecision());
        }
      lDisplayBuffer.append(")");
      lBuffer.append(lDisplayBuffer.toString());
      } /* end if */

    appendKeyword(lBuffer.toString());
    if (m_fields != null)
      {
      // The list is told not to add parentheses of its own, because this method writes them on
      // separate lines around it.
      m_fields.setNoParens(true);
      m_fields.setNewLine(true);
      newLine(2);
      appendToken("(");
      newLine(2);
      m_fields.formatEntity();
      newLine(-2);
      appendToken(")");
      adjustMargin(-2);
      }
    }
}
