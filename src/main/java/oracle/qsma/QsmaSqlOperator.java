package oracle.qsma;

public class QsmaSqlOperator
  extends QsmaSqlEntity
{

// Operator Types
public static final int PLUS = 1;
public static final int MINUS = 2;
public static final int DIV = 3;
public static final int MULT = 4;
public static final int ASSIGN = 5;
public static final int NEG = 6;
public static final int CONCAT = 7;
public static final int EXP = 8;

/**
 * Constructor.
 *
 */
public QsmaSqlOperator()
{
  super(OPERATOR, 0, 0, 1, 0, 0, 0, 0, 0, 0);
  setTypeName("Operator");
}

/**
 * Set the operator value.
 * <p>
 *
 * @param op operator ID value
 */
public void setOperator(int op)
{
  setInt(op, 0);
}

/**
 * Get the operator value.
 * <p>
 *
 * @return operator ID value
 */
public int getOperator()
{
  return(getInt(0));
} // end getOperator

/**
 * Format as SQL text.
 * <p>
 *
 */
void formatEntity()
{
  // Binary operators expect two children; NEG uses only the first.
  QsmaSqlEntity child = getChild(0);

  switch(getOperator())
    {
      case DIV:
      case MULT:
        {
          // if the first operand is an expression return surrounded
          // with parens
          if(child.isSqlType(REL_OPERATOR) || child.isSqlType(OPERATOR))
            appendChar('(');

          child.formatEntity();

          if(child.isSqlType(REL_OPERATOR) || child.isSqlType(OPERATOR))
            appendChar(')');

          // The operator text comes from getName and has a space on each side, as in "a / b".
          appendKeyword(new StringBuffer().append(' ').append(getName()).append(' ').toString());

          child = getChild(1);
          if(child.isSqlType(REL_OPERATOR) || child.isSqlType(OPERATOR))
            appendToken("(");
          child.formatEntity();
          if(child.isSqlType(REL_OPERATOR) || child.isSqlType(OPERATOR))
            appendToken(")");
          break;
        }

      case NEG:
        // A negation is written with no space, as in "-x".
        appendToken(getName());
        if(child.isSqlType(REL_OPERATOR) || child.isSqlType(OPERATOR))
          appendChar('(');

        child.formatEntity();

        if(child.isSqlType(REL_OPERATOR) || child.isSqlType(OPERATOR))
          appendChar(')');
        break;

      case PLUS:
      case MINUS:
      case CONCAT:
      // Any unknown operator code is written as a binary infix operator.
      default:
        child.formatEntity();
        appendKeyword(new StringBuffer().append(' ').append(getName()).append(' ').toString());
        child = getChild(1);
        child.formatEntity();
        break;
    }
} // end formatEntity
} // end QsmaSqlOperator
