/*
 * Holds one column reference parsed from an SQL statement. Its qualifiers, names, flags and
 * analysis codes live in the indexed int, boolean and string slots of the QsmaSqlEntity base, and
 * only the parent table is kept in a field. formatEntity turns it back into SQL text and dump
 * writes a debug line. validate searches the enclosing expressions, innermost first, for temp
 * columns and valid table refs that can supply the name. Depending on how many match, it binds the
 * column, swaps it for a function ref, or logs it as invalid or ambiguous.
 */
package oracle.qsma;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
* An object of this class represents a column reference within an SQL statement.
* This is a high level column reference. It is not a view column or a table
* column. Rather, it is a reference to a column that appears in an SQL statement.
*@see QsmaSqlTableRef
*/
public class QsmaSqlColumnRef extends QsmaSqlEntity
{
   /**
    * Points at the table ref validate bound this column to; validate sets it only when exactly one
    * table ref matched.
    */
   private QsmaSqlEntity  m_parent_table;


  public QsmaSqlColumnRef()
    {
    // The accessors below use int slots 0 to 9, boolean slots 0 to 10 and string slots 0 to 4, so
    // a new property needs a slot index that none of them already uses.
    super(COLUMN_REF,0,0,10,0,0,0,5,0xb,0);
    setTypeName("Column Reference");
    }

  public void setTableId(int nTableId)
  {
    setInt(nTableId, 0);
  }

  public int getTableId()
  {
    return getInt(0);
  }

  public void setColumnId(int nColumnId)
  {
    setInt(nColumnId, 1);
  }

  public int getColumnId()
  {
    return getInt(1);
  }


  /**
   * When true, formatEntity and validate treat child 0 as the column's expression and the temp
   * name as its alias, instead of reading owner, alias and name.
   */
  public void setDerived(boolean bDerived)
  {
    setBool(bDerived, 0);
  }

  public boolean getDerived()
  {
    return getBool(0);
  }


  public void setBuiltin(boolean bBuiltin)
  {
    setBool(bBuiltin, 1);
  }

  public boolean getBuiltin()
  {
    return getBool(1);
  }

  /**
   * Reads the same boolean slot 1 as getBuiltin, just as isTemp below reads the same slot 9 as
   * getTemp.
   */
  public boolean isBuiltin()
  {
    return getBool(1);
  }


  public void setTemp(boolean bTemp)
  {
    setBool(bTemp, 9);
  }

  public boolean getTemp()
  {
    return getBool(9);
  }

  public boolean isTemp()
  {
    return getBool(9);
  }

  public void setOuterJoin(boolean bOuterJoin)
  {
    setBool(bOuterJoin, 2);
  }

  public boolean getOuterJoin()
  {
    return getBool(2);
  }

  public void setValid(boolean bValid)
  {
    setBool(bValid, 3);
  }

  public boolean getValid()
  {
    return getBool(3);
  }

  public void setWildcard(boolean bWildcard)
  {
    setBool(bWildcard, 4);
  }

  public boolean getWildcard()
  {
    return getBool(4);
  }

  public void setKey(boolean bKey)
  {
    setBool(bKey, 5);
  }

  public boolean getKey()
  {
    return getBool(5);
  }

  public void setUpdate(boolean bUpdate)
  {
    setBool(bUpdate, 6);
  }

  public boolean getUpdate()
  {
    return getBool(6);
  }

  public void setAsKeyword(boolean bAsKeyword)
  {
    setBool(bAsKeyword, 7);
  }

  public boolean getAsKeyword()
  {
    return getBool(7);
  }

  public void setOperator(int nOperator)
  {
    setInt(nOperator, 2);
  }

  public int getOperator()
  {
    return getInt(2);
  }


  public void setValidationEntryType(int nValidationEntryType)
  {
    setInt(nValidationEntryType, 3);
  }

  public int getValidationEntryType()
  {
    return getInt(3);
  }


  public void setDatatype(int nDatatype)
  {
    setInt(nDatatype, 4);
  }

  public int getDatatype()
  {
    return getInt(4);
  }


  public void setKeywordColumn(int nKeywordColumn)
  {
    setInt(nKeywordColumn, 5);
  }

  public int getKeywordColumn()
  {
    return getInt(5);
  }


  public void setAnalysisOperator(int nAnalysisOperator)
  {
    setInt(nAnalysisOperator, 6);
  }

  public int getAnalysisOperator()
  {
    return getInt(6);
  }


  public void setAnalysisDirect(int nAnalysisDirect)
  {
    setInt(nAnalysisDirect, 7);
  }

  public int getAnalysisDirect()
  {
    return getInt(7);
  }


  public void setAnalysisRange(int nAnalysisRange)
  {
    setInt(nAnalysisRange, 8);
  }

  public int getAnalysisRange()
  {
    return getInt(8);
  }


  public void setAnalysisAction(int nAnalysisAction)
  {
    setInt(nAnalysisAction, 9);
  }

  public int getAnalysisAction()
  {
    return getInt(9);
  }


  public void setAnalysisJoin(boolean bAnalysisJoin)
  {
    setBool(bAnalysisJoin, 10);
  }

  public boolean getAnalysisJoin()
  {
    return getBool(10);
  }


  /**
   * Boolean slots do not follow declaration order: analysis function uses slot 8, temp uses 9 and
   * analysis join uses 10.
   */
  public void setAnalysisFunction(boolean bAnalysisFunction)
  {
    setBool(bAnalysisFunction, 8);
  }

  public boolean getAnalysisFunction()
  {
    return getBool(8);
  }


  public void setParentTable(QsmaSqlEntity parentTable)
  {
    m_parent_table = parentTable;
  }

  public QsmaSqlEntity getParentTable()
  {
    return m_parent_table;
  }


  public void setOwnerName(String strOwnerName)
  {
    setStr(strOwnerName, 0);
  }

  public String getOwnerName()
  {
    return getStr(0);
  }

  public void setTableName(String strTableName)
  {
    setStr(strTableName, 1);
  }

  public String getTableName()
  {
    return getStr(1);
  }


  public void setAliasName(String strAliasName)
  {
    setStr(strAliasName, 2);
  }

  public String getAliasName()
  {
    return getStr(2);
  }


  public void setLinkName(String strLinkName)
  {
    setStr(strLinkName, 3);
  }

  public String getLinkName()
  {
    return getStr(3);
  }

  public void setTempName(String strTempName)
  {
    setStr(strTempName, 4);
  }

  public String getTempName()
  {
    return getStr(4);
  }

/**
* Debug information only.
*@param nIndent indentation to use when logging.
*/
   void dump(int nIndent)
   {
     // Joins the parts as owner.alias.name@link and adds (+) with no space for outer joins,
     // leaving out empty parts with their separator; owner S, alias T, name C, link L and outer
     // join set give S.T.C@L(+).
     StringBuffer szBuf = new StringBuffer();

     if (getOwnerName().length() > 0)
       {
       szBuf.append(getOwnerName() + '.');
       }

     if (getAliasName().length() > 0)
       {
       szBuf.append(getAliasName() + '.');
       }

     szBuf.append(getName());

     if (getLinkName().length() > 0)
       {
       szBuf.append("@" + getLinkName());
       }

     if (getOuterJoin())
       {
       szBuf.append("(+)");
       }

     dumpLine(szBuf.toString(), nIndent);
   }

   /**
    * A derived column formats its child expression first and then its temp name as a column alias.
    * Any other column builds one token from its qualifiers, name, link, temp name and outer-join
    * marker, so nothing can be inserted between those parts.
    */
   void formatEntity()
   {
   
   StringBuffer szBuf;
   
     if (getDerived() == true)
       {
       getChild(0).formatEntity();
       if (getTempName().length() > 0)
         {
         // AS is written only when the source used it and flag 512 is clear.
         if (getAsKeyword() && !this.isFlagSet(512))
           {
           appendKeyword(" AS");
           }
         appendToken(' ' + QsmaUtil.buildName(getTempName(), false, getFlags()));
         }
       }
     else
       {
       szBuf = new StringBuffer();
       if (getOwnerName().length() > 0)
         {
         szBuf.append(QsmaUtil.buildName(getOwnerName(), false, getFlags()) + '.');
         }
       if (getAliasName().length() > 0)
         {
         szBuf.append(QsmaUtil.buildName(getAliasName(), false, getFlags()) + '.');
         }
       // Keyword columns go through nameAttributes, and wildcards or builtins are copied as
       // stored; only plain names pass through QsmaUtil.buildName.
       if (getKeywordColumn() > 0)
         {
         szBuf.append(nameAttributes(getName()));
         }
       else
         {
         if (getWildcard() || getBuiltin())
           {
           szBuf.append(getName());
           }
         else
           {
           szBuf.append(QsmaUtil.buildName(getName(), false, getFlags()));
           }
         }
       if (getLinkName().length() > 0)
         {
         szBuf.append("@");
         szBuf.append(nameAttributes(getLinkName()));
         }
       if (getTempName().length() > 0)
         {
         szBuf.append(' ');
         szBuf.append(QsmaUtil.buildName(getTempName(), false, getFlags()));
         }
       // Unlike dump, the marker here follows a space, giving for example T.C (+).
       if (getOuterJoin())
         {
         szBuf.append(" (+)");
         }
       appendToken(szBuf.toString());
       }
   }

   void validate() throws Exception
   {
   // nVTableCnt counts the candidate sources found in the current expression scope. lTempTableRef
   // holds the last matching table ref and stays the blank one created here while nothing matches.
   int          nVTableCnt         = 0;
   boolean      bTempColumn        = false;
   QsmaSqlEntity lEntity           = this;
   QsmaSqlColumnRef lChildColumn;
   QsmaSqlTableRef  lTempTableRef  = new QsmaSqlTableRef();
   QsmaSqlTableRef  lTableRef;
   QsmaSqlFunctionRef lFunctionRef;
   QsmaSqlEntity    lFirstChild;
   QsmaSqlExpression  lExpression;
   QsmaSqlEntity    lDerivedEntity;
   QsmaSqlExpression  lDerivedExpression;
   Vector           lChildren;
   QsmaMessage      lMessage;

   QsmaSqlValidation lValidation = getValidationClass();
   
   // Ids are cleared first, so a column skipped by flag 64 or validated again does not keep ids
   // from an earlier pass.
   setTableId(0);
   setColumnId(0);
   if(isFlagSet(64))
     {
     return;
     }  
   if (getDerived() == true)
     {
     // A derived column registers itself as a temp column of the enclosing EXPRESSION
     // before its children are validated. Unqualified references in that expression then match it
     // by name.
     lFirstChild = this.getChild(0);
     ((QsmaSqlExpression)getParentItem(EXPRESSION)).addTempColumn(this);
     super.validate();

     if (lFirstChild.isSqlType(COLUMN_REF))
       {
       lChildColumn = (QsmaSqlColumnRef) lFirstChild;
       // The child's ids are stored negated: child column 3 in table 2 gives column -3 and table
       // -2.
       setColumnId(0 - lChildColumn.getColumnId());
       setTableId(0 - lChildColumn.getTableId());
       }
     return;
     }  

   // Each pass handles one enclosing EXPRESSION, nearest first, and climbs only if nothing in the
   // current one matched, so an inner scope hides same-named columns of outer scopes.
   while ((lExpression = (QsmaSqlExpression)lEntity.getParentItem(EXPRESSION)) != null)
     {

     // Temp columns are checked only for unqualified names. A match ends the search at once with a
     // count of exactly one, before any table is considered.
     if (getAliasName().length() == 0)
       {
       Enumeration  lElements = lExpression.getTempColumns().elements();
       while(lElements.hasMoreElements())
         {
         if (((QsmaSqlColumnRef)(lElements.nextElement())).getName().equals(getName()))
           {
           bTempColumn = true;
           ++nVTableCnt;
           break;
           }
         }
       }
     if (nVTableCnt > 0 && bTempColumn)
       {
       nVTableCnt = 1;
       break;
       }
     Enumeration lElements = lExpression.getTableList().getChildElements();
     tableLoop:
     while(lElements.hasMoreElements())
       {
       lTableRef = (QsmaSqlTableRef)(lElements.nextElement());
       if (lTableRef.getValid())
         {
         // An explicit owner must equal the table's owner; an unqualified column accepts tables of
         // any owner.
         if ((getOwnerName().length() > 0) && (!getOwnerName().equals(lTableRef.getOwnerName())))
           {
           continue;
           }

         // Here the column's qualifier matched the table name itself. Wildcards and builtins count
         // without a lookup; other columns count only if validateColumn finds them.
         if (lTableRef.getName().equals(getAliasName()))
           {
           if ((getWildcard()) ||
               (getBuiltin()))
             {
             setTableId(lTableRef.getTableId());
             lTempTableRef = lTableRef;
             ++nVTableCnt;
             continue;
             }
           try
             {
             if (lValidation.validateColumn(lTableRef, this))
               {
               ++nVTableCnt;
               lTempTableRef = lTableRef;
               continue;
               }
             }
           catch (SQLException e)
             {
             // Error code 1000 aborts validation with QSM-00582 carrying the exception message.
             // Other SQLExceptions, like a false result, fall through to the alias test below for
             // the same table.
             if (e.getErrorCode() == 1000)
               {
               lMessage = new QsmaMessage("QSM-00582");
               lMessage.addArg(e.getMessage());
               throw new  QsmaException(lMessage);
               }
             }
           }
         // An unqualified column is tested against every table in the list. Two tables holding the
         // same name raise the count to two, and the column is later reported as ambiguous.
         if (lTableRef.getAliasName().equals(getAliasName()) ||
             (getAliasName().length() == 0))
           {
           if (!(getWildcard() || getBuiltin()))
             {
             if (lTableRef.getDerived())
               {
               // Descend to the query defining the derived table and look the column up in its select list.
               lDerivedEntity = lTableRef;
               while (true)
                 {
                 if (lDerivedEntity.isSqlType(EXPRESSION))
                   {
                   lDerivedExpression = (QsmaSqlExpression) lDerivedEntity;
                   if (lDerivedExpression.getSelectList() != null)
                     {
                     QsmaSqlEntity lSelectList = lDerivedExpression.getSelectList();

                     // Only plain column refs in the select list are compared, and the first with
                     // an equal name wins. Matched or not, the loop then moves to the next table,
                     // skipping the validateColumn call below for this one.
                     for (int i = 0; i < lSelectList.getChildCount(); i++)
                       {
                       QsmaSqlEntity lSelectItem = lSelectList.getChild(i);
                       if (lSelectItem.isSqlType(COLUMN_REF))
                         {
                         lChildColumn = (QsmaSqlColumnRef) lSelectItem;
                         if (lChildColumn.getName().equals(getName()))
                           {
                           setColumnId(0 - lChildColumn.getColumnId());
                           setTableId(0 - lChildColumn.getTableId());
                           lTempTableRef = lTableRef;
                           ++nVTableCnt;
                           break;
                           }
                         }
                       }

                     continue tableLoop;
                     }
                   }
                 lDerivedEntity = lDerivedEntity.getChild(0);
                 }
               }
             try
               {
               if (lValidation.validateColumn(lTableRef, this))
                 {
                 lTempTableRef = lTableRef;
                 ++nVTableCnt;
                 }
               }
             catch (SQLException e)
               {
               if (e.getErrorCode() == 1000)
                 {
                 lMessage = new QsmaMessage("QSM-00582");
                 lMessage.addArg(e.getMessage());
                 throw new  QsmaException(lMessage);
                 }
               }
             continue;
             }
           else
             {
             // Wildcards and builtins take the table's id without any lookup.
             setTableId(lTableRef.getTableId());
             lTempTableRef = lTableRef;
             ++nVTableCnt;
             continue;
             }
           } /* end if */
         } /* end if */
       } /* end loop */
     if (nVTableCnt > 0)
       {
       break;
       }

     // Stepping to the expression's parent lets the next getParentItem call reach the next
     // enclosing expression, so correlated references can bind to outer queries.
     lEntity = lExpression.getParentEntity();

     } /* end while */
   // With nothing matched, lTempTableRef is still the blank table ref created on entry, so this
   // optional check asks validateColumn about the column with no real table.
   if ((nVTableCnt == 0) &&
   lValidation.getCheckNullTable())
     {
     try
       {
       if (lValidation.validateColumn(lTempTableRef, this))
         {
         ++nVTableCnt;
         }
       }
     catch (SQLException e)
       {
       if (e.getErrorCode() == 1000)
         {
         lMessage = new QsmaMessage("QSM-00582");
         lMessage.addArg(e.getMessage());
         throw new  QsmaException(lMessage);
         }
       }
     }

   switch (nVTableCnt)
     {

     case 0:
   
       {
       // With no table supplying the name, the reference is retried as a function: the owner stays
       // the owner and the alias becomes the package name, so P.F is looked up as function F in
       // package P.
       lFunctionRef = new QsmaSqlFunctionRef();
       lFunctionRef.setName(getName());
       lFunctionRef.setOwnerName(getOwnerName());
       lFunctionRef.setPackageName(getAliasName());

       if(lValidation.validateFunction(lFunctionRef))
         {
         lChildren = getParentEntity().getChildren();
         lFunctionRef.setValid(true);
         // The minus one converts getPosition to a vector index; the function ref takes this
         // column's place among the parent's children.
         lChildren.setElementAt(lFunctionRef, this.getPosition() - 1);
         ((QsmaSqlExpression)getParentItem(EXPRESSION)).addFunction(lFunctionRef);
         return;
         }
       break;
       }   
     case 1:
       setValid(true);
       if (bTempColumn)
         {
         return;
         }

       // Flag 16 makes the column take over the table's alias, so a later format writes it
       // qualified.
       if (this.isFlagSet(16) &&
       lTempTableRef.getAliasName().length() > 0)
         {
         setAliasName(lTempTableRef.getAliasName());
         }
       // For a derived-table match, this replaces the negated table id set earlier with the
       // derived table ref's own id, while the negated column id stays.
       setTableId(lTempTableRef.getTableId());
       setParentTable(lTempTableRef);
       // Wildcards stop here: they are bound to the table but not added as one of its columns.
       if (getWildcard())
         {
         return;
         }
  
       setValidationEntry(lTempTableRef, this);
       lTempTableRef.addColumn(this);
       return;
   
     // Two or more candidates fall through to the report below as ambiguous.
     default:
       break;
     }

   // Reached on zero matches with no function found, or on more than one match; wildcards and
   // references with isFlagSet(72) true are not reported.
   if (!(getWildcard() || isFlagSet(72)))
     {
     lValidation.incrementInvalid();
     // In no-signal mode, the first unresolved column aborts validation with QSM-00565 instead of
     // being logged.
     if (lValidation.getNoSignal())
       {
       throw new QsmaException(new QsmaMessage("QSM-00565"));
       }
   
     String szColumnName = QsmaUtil.formatPath("QSMA-1012", getAliasName(), getName());
     String szTableName;
     if (lValidation.getClientName().length() == 0)
       {
       szTableName = QsmaMessage.loadMessage("QSMA-1011");
       }
     else
       {
       szTableName = QsmaUtil.formatPath(
                             lValidation.getClientType(),
                             lValidation.getClientName());
       }
   
     if (nVTableCnt > 1)
       {
       QsmaUtil.logAmbig(szColumnName,szTableName, 
                         getLinePosition(), getColumnPosition());
       }
     else
       {
       QsmaUtil.logInvalid(szColumnName,szTableName, 
                           getLinePosition(), getColumnPosition());
       }
     }
   }

}
