/*
 * Represents a variable entity and writes it back out as SQL text. Scalar settings live in the
 * base entity's slots: string slot 0 holds the attribute, and boolean slots 0 to 5 hold the
 * keyword, NOT NULL, DEFAULT, :=, CONSTANT and host-object flags. Datatype, expression and
 * association are kept both in fields and as children of the entity. formatEntity reads all of
 * these back in a fixed order.
 */
package oracle.qsma;

public class QsmaSqlVariable extends QsmaSqlEntity
{
  public QsmaSqlVariable()
  {
    super(VARIABLE, 0, 0, 0, 0 ,0, 0, 1, 6, 0);
    setTypeName("Variable");
    m_datatype = null;
    m_exp = null;
    m_assoc = null;
  }

  public void setVariableName(String variable_name)
  {
    setName(variable_name);
  }

  public String getVariableName()
  {
    return getName();
  }

  public void setAttribute(String attribute)
  {
    setStr(attribute, 0);
  }

  public String getAttribute()
  {
    return getStr(0);
  }

  public void setKeyword(boolean value)
  {
    setBool(value, 0);
  }

  public boolean getKeyword()
  {
    return getBool(0);
  }

  /**
   * Passing the object already set does nothing, so it is never added twice. A different one
   * replaces the old child, whose removal is skipped when none was set.
   */
  public void setDatatype(QsmaSqlEntity datatype)
  {
    if(datatype != m_datatype)
    {
      if(m_datatype != null)
        deleteChild(m_datatype);
      m_datatype = datatype;
      addChild(datatype);
    }
  }

  public QsmaSqlEntity getDatatype()
  {
    return m_datatype;
  }

  public void setNotNullUsed(boolean value)
  {
    setBool(value, 1);
  }

  public boolean getNotNullUsed()
  {
    return getBool(1);
  }

  public void setDefaultUsed(boolean value)
  {
    setBool(value, 2);
  }

  public boolean getDefaultUsed()
  {
    return getBool(2);
  }

  public void setEqualUsed(boolean value)
  {
    setBool(value, 3);
  }

  public boolean getEqualUsed()
  {
    return getBool(3);
  }

  public void setConstantUsed(boolean value)
  {
    setBool(value, 4);
  }

  public boolean getConstantUsed()
  {
    return getBool(4);
  }

  /**
   * Same replacement pattern, for the value printed after DEFAULT or :=. deleteChild is called
   * here even when no expression was set.
   */
  public void setExpression(QsmaSqlEntity expression)
  {
    if(expression != m_exp)
    {
      deleteChild(m_exp);
      addChild(expression);
      m_exp = expression;
    }
  }

  public QsmaSqlEntity getExpression()
  {
    return m_exp;
  }

  /**
   * Same replacement pattern, for the entity printed after "=>".
   */
  public void setAssociation(QsmaSqlEntity association)
  {
    if(association != m_assoc)
    {
      deleteChild(m_assoc);
      addChild(association);
      m_assoc = association;
    }
  }

  public QsmaSqlEntity getAssociation()
  {
    return m_assoc;
  }

  public void setHostObject(boolean value)
  {
    setBool(value, 5);
  }

  public boolean getHostObject()
  {
    return getBool(5);
  }

  /**
   * Output order is the name (keyword form, or host name with a ':' prefix), %attribute, CONSTANT,
   * datatype, NOT NULL, then DEFAULT or :=, the expression, and => with the association. For
   * example: x CONSTANT NUMBER NOT NULL := 5.
   */
  void formatEntity()
  {
    int l_margin = getLeftMargin();
    StringBuffer buffer = new StringBuffer();
    if(getKeyword())
      buffer.append(keyWordAttributes(getVariableName()));
    else
    {
      if(getHostObject())
        buffer.append(":");
      // Non-keyword names go through QsmaUtil.buildName with this entity's flags, with ':' in
      // front for host objects, as in ":emp_id".
      buffer.append(QsmaUtil.buildName(getVariableName(), false, getFlags()));
    }
    if(getAttribute().length() > 0)
    {
      buffer.append("%");
      buffer.append(keyWordAttributes(getAttribute()));
    }
    if(getConstantUsed())
    {
      buffer.append(keyWordAttributes(" CONSTANT"));
    }
    appendToken(buffer.toString());
    if(m_datatype != null)
    {
      appendToken(" ");
      m_datatype.formatEntity();
    }
    if(getNotNullUsed())
      appendKeyword(" NOT NULL");
    if(getDefaultUsed() || getEqualUsed())
    {
      // DEFAULT wins when both the DEFAULT and := flags are set.
      if(getDefaultUsed())
        appendKeyword(" DEFAULT ");
      else
        appendToken(" := ");
      // Moving the margin to the current line length lines up wrapped expression lines under its
      // first character. The saved margin is restored at the end.
      setLeftMargin(getLineLength());
      if(m_exp != null)
        m_exp.formatEntity();
    }
    if(m_assoc != null)
    {
      appendToken(" => ");
      setLeftMargin(getLineLength());
      m_assoc.formatEntity();
    }
    setLeftMargin(l_margin);
  }

  private QsmaSqlEntity m_datatype;
  private QsmaSqlEntity m_exp;
  private QsmaSqlEntity m_assoc;
}
