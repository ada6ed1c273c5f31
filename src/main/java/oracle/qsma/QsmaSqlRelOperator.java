/*
 * Represents one relational or logical condition in a parsed SQL tree, with its operator code kept
 * in an int slot and its operands held as children. formatEntity turns the node back into SQL text
 * by emitting keywords around recursive formatEntity calls on its children. When flag 32 is set,
 * validate first runs optimize, which keeps applying rewrite rules chosen by the current operator
 * until none fires. Most rules format the children as SQL text, build a new WHERE clause, parse it
 * with subParse and graft the parsed condition's operator, name and children onto this same node.
 */
package oracle.qsma;

import java.util.Vector;

public class QsmaSqlRelOperator extends QsmaSqlEntity {

  /**
   * Operator codes stored through setOperator; formatEntity and optimize switch on them, and
   * rule_01 and rule_05 map each comparison code to its mirrored or negated form.
   */
  public static final int EQU = 0x0001;
  public static final int NEQ = 0x0002;
  public static final int GTR = 0x0003;
  public static final int GEQ = 0x0004;
  public static final int LSS = 0x0005;
  public static final int LEQ = 0x0006;
  public static final int IS_NULL = 0x0007;
  public static final int NOT_NULL = 0x0008;
  public static final int AND = 0x0009;
  public static final int OR = 0x000a;
  public static final int NOT = 0x000b;
  public static final int IN = 0x000c;
  public static final int BETWEEN = 0x000d;
  public static final int LIKE = 0x000e;
  public static final int ALL = 0x000f;
  public static final int ANY = 0x0010;
  public static final int EXISTS = 0x0011;
  public static final int UNIQUE = 0x0012;
  public static final int PRIOR = 0x0013;

  public QsmaSqlRelOperator() {
    super(REL_OPERATOR, 0, 0, 1, 0, 0, 0, 0, 0, 0);

    setTypeName("Relational Operator");
  }

  /**
   * Only the code is stored here; the text that formatEntity prints comes from getName(), so every
   * rewrite that changes the operator also calls setName.
   */
  public void setOperator( int o ) {

    setInt(o, 0);
  }

  public int getOperator() {

    return getInt(0);
  }

  /**
   * Child 0 is fetched before the switch for every operator, and each case writes into the shared
   * output buffer through the append and margin helpers.
   */
  void formatEntity() {

    int count = getChildCount();
    QsmaSqlEntity operand0 = getChild(0);
    QsmaSqlEntity operand1;
    int op = getOperator();
    switch (op) {
    case IS_NULL:
      operand0.formatEntity();
      appendKeyword(" IS NULL");
      break;
    case NOT_NULL:
      operand0.formatEntity();
      appendKeyword(" IS NOT NULL");
      break;
    case AND:
      // Parenthesize an OR operand
      {
        boolean isCascading = false;
        // The cast assumes both AND operands are relational operators; without the parentheses, x
        // AND (y OR z) would print as x AND y OR z and re-parse as (x AND y) OR z.
        if( ((QsmaSqlRelOperator)operand0).getOperator() == OR ) {
          isCascading = true;
        }
        if (isCascading) {
          appendChar('(');
        }
        operand0.formatEntity();
        if (isCascading) {
          appendChar(')');
        }
      }

      // The keyword is padded to four characters, "AND " here and "OR  " below, to match the
      // offset of 4 given to newLine and adjustMargin, so both connectives line their right
      // operands up the same way.
      newLine(-4);
      appendKeyword("AND ");
      adjustMargin(4);

      operand1 = getChild(1);
      // Parenthesize an OR operand
      {
      boolean isCascading = false;
      if( ((QsmaSqlRelOperator)operand1).getOperator() == OR ) {
        isCascading = true;
      }
      if (isCascading) {
        appendChar('(');
      }
      operand1.formatEntity();
      if (isCascading) {
        appendChar(')');
      }
      }
      break;
    // OR operands get no parentheses: an AND child binds tighter than OR and a nested OR is
    // associative, so the flat text re-parses to the same meaning.
    case OR:
      operand0.formatEntity();

      newLine(-4);
      appendKeyword("OR  ");
      adjustMargin(4);

      operand1 = getChild(1);
      operand1.formatEntity();
      break;

    /*
     * An AND or OR operand is enclosed in parentheses so that NOT applies
     * to the whole condition.
     */
    case NOT:
      {
        boolean isCascading = false;
        // Unlike the AND case, the type is checked before casting, so NOT can also wrap an operand
        // that is not a relational operator.
        if( operand0.isSqlType(REL_OPERATOR) ) {
          QsmaSqlRelOperator r = (QsmaSqlRelOperator)operand0;
          if (r.getOperator() == AND || r.getOperator() == OR) {
            isCascading = true;
          }
        }
        appendKeyword(getName());
        appendToken(" ");
        if (isCascading) {
          appendToken("(");
        }
        operand0.formatEntity();
        if (isCascading) {
          appendToken(")");
        }
      }
      break;

    // The name is followed by every child, separated by commas, and the margin is pushed right by
    // the name length plus one, for example 7 for EXISTS, so wrapped operands align after the
    // keyword; the saved margin lm is restored afterwards.
    case ANY:
    case EXISTS:
    case PRIOR:
    case ALL:
      appendKeyword( getName() );
      appendToken(" ");
      {
        int lm = getLeftMargin();
        adjustMargin(getName().length()+1);
        for (int i = 0; i < count; i++) {
          if (i > 0) {
            appendComma();
          }
          operand0 = getChild(i);
          operand0.formatEntity();
        }
        setLeftMargin(lm);
      }
      break;

    case IN:
      // When child 0 is itself a relational operator, its own two children are printed around its
      // name and IN, so a nested node named NOT prints as x NOT IN list; this node's child 1 is
      // not printed in that branch.
      if (operand0.isSqlType(REL_OPERATOR)) {
        QsmaSqlEntity first = operand0.getChild(0);
        first.formatEntity();
        appendToken(" ");
        appendKeyword(operand0.getName()+" IN ");
        operand1 = operand0.getChild(1);
        operand1.formatEntity();
        break;
      }
      operand0.formatEntity();
      appendKeyword(" IN ");
      operand1 = getChild(1);
      operand1.formatEntity();

      break;

    case BETWEEN:
      operand0.formatEntity();
      appendKeyword(" BETWEEN ");
      // The loop starts at 1 because child 0 is already printed, and children after the first
      // bound are joined by AND, so three children print as a BETWEEN b AND c.
      for (int i = 1; i < count; i++) {
        if (i > 1) {
          appendToken(" AND ");
        }
        QsmaSqlEntity operandBw = getChild(i);
        operandBw.formatEntity();
      }
      break;

    case LIKE:
      {
        operand0.formatEntity();
        appendToken(" ");
        appendKeyword(getName());
        appendToken(" ");
        operand1 = getChild(1);
        operand1.formatEntity();
        // A third child, when present, is printed as the ESCAPE operand.
        if (count > 2) {
          QsmaSqlEntity operand2 = getChild(2);
          appendKeyword(" ESCAPE ");
          operand2.formatEntity();
        }
      }
      break;

    // -----------------------------------------------------------------------
    // All other operators should be treated as binary.
    // -----------------------------------------------------------------------
    default:
      // Codes with no case of their own, including the six comparisons and UNIQUE, print as child
      // 0, the name, then child 1, so a name changed by rule_01 such as "<" is what appears.
      operand0.formatEntity();
      appendToken(" ");
      appendKeyword(getName());
      appendToken(" ");
      operand1 = getChild(1);
      operand1.formatEntity();
    }
  }
  
  void validate() throws Exception {
    // optimize runs before super.validate so the base checks see the rewritten operator and
    // children rather than the original shape.
    if (isFlagSet(32)) {
      optimize();
    }
    super.validate();
  }

      // -----------------------------------------------------------------------
      // This method applies rewrite rules that may make a relational
      // operator more agreeable to QSMA validation predicates.
      //
      // Here are the rewrite rules that are applied to the comparison
      // operators.
      //
      //  Rule 01: If the left and right types are reversed such that according
      //           to the SQL type ordering, the right operand should appear
      //           first, then swap.
      //
      //  Rule 02: <Value> op ANY (value1, value2, ...)
      //       ---> <Value> op value1 OR <Value> op value2 OR ...
      //
      //  Rule 03: <Value> op ANY (subquery)
      //       ---> EXISTS (subquery AND <Value> op <selected column>)
      //
      //  Rule 04: <Value> op ALL (value1, value2, ...)
      //       ---> <Value> op value1 AND <Value> op value2 ...
      //
      //  Rule 05: <Value> op ALL (subquery)
      //       ---> NOT (<Value> inverse-op ANY (subquery))
      //
      // Rules 06 to 09 handle IN, LIKE, BETWEEN and OR.
      //-----------------------------------------------------------------------

  void optimize() throws QsmaException {
      // A rule returning true sets doAgain and the continue restarts the switch, because the
      // rewrite may have changed the operator, for example IN becoming OR after rule_06; the loop
      // ends only after a pass in which no rule fires or the operator has no case.
      boolean doAgain = true;
      while (doAgain) {
        doAgain = false;
        switch (getOperator()) {

        case EQU:
        case NEQ:
        case GTR:
        case GEQ:
        case LSS:
        case LEQ:
          // Rules are tried in order and the first one that fires restarts the loop, so rule_01's
          // swap happens before the ANY and ALL rules look at child 1.
          doAgain = rule_01();
          if (doAgain) {
            continue;
          }
          doAgain = rule_02();
          if (doAgain) {
            continue;
          }
          doAgain = rule_03();
          if (doAgain) {
            continue;
          }
          doAgain = rule_04();
          if (doAgain) {
            continue;
          }
          doAgain = rule_05();
          if (doAgain) {
            continue;
          }
          break;
        
        case IN:
          doAgain = rule_06();
          if (doAgain) {
            continue;
          }
          break;
        
        case LIKE:
          doAgain = rule_07();
          if (doAgain) {
            continue;
          }
          break;
          
        case BETWEEN:
          doAgain = rule_08();
          if (doAgain) {
            continue;
          }
          break;
          
        case OR:
          doAgain = rule_09();
          if (doAgain) {
            continue;
          }
          break;
          
        }
      }
  }

  /**
   * If child 0's getSqlType code is larger than child 1's, the two are swapped and an ordering
   * comparison is mirrored, so 5 > x becomes x < 5 when the first operand has the larger code.
   * After a swap the codes are in order, so the next pass returns false and the loop cannot swap
   * back and forth; equal codes are never swapped.
   */
  boolean rule_01() {
    
    QsmaSqlEntity p0 = getChild(0);
    QsmaSqlEntity p1 = getChild(1);
    
    int t0 = p0.getSqlType();
    int t1 = p1.getSqlType();
    
    if (t0>t1) {
      Vector v = getChildren();
      v.setElementAt(p1, 0);
      v.setElementAt(p0, 1);
      // EQU and NEQ are symmetric and keep their code and name; only the four ordering comparisons
      // change direction.
      switch (getOperator()) {
      case GTR: setOperator(LSS); setName("<"); break;
      case GEQ: setOperator(LEQ); setName("<="); break;
      case LSS: setOperator(GTR); setName(">"); break;
      case LEQ: setOperator(GEQ); setName(">="); break;
      }
      return true;
    }
    return false;
  }
  
  // -----------------------------------------------------------------------
  // <Column/Expression> op ANY (value1, value2, ... valueN)
  // --> <Column/Expression> op value1 OR
  //     <Column/Expression> op value2 OR
  //     ... <Column/Expression> op valueN
  // -----------------------------------------------------------------------
  boolean rule_02() throws QsmaException {
    
    QsmaSqlRelOperator inOp;
    QsmaSqlEntity      inList;
    // Only an ANY node whose first child is a VALUE_LIST qualifies; ANY over a subquery is left to
    // rule_03 and nothing is changed when this returns false.
    if (getChild(1).isSqlType(REL_OPERATOR)) {
      inOp = (QsmaSqlRelOperator)getChild(1);
      inList = inOp.getChild(0);
      if (inOp.getOperator()!=ANY || !inList.isSqlType(VALUE_LIST)) {
        return false;
      }
    } else {
      return false;
    }
    
    StringBuffer srcbuf = new StringBuffer();
    srcbuf.append("WHERE ");
    // Child 0 is formatted once and repeated before each list value, joined by OR with no spaces
    // added around the name, so a = ANY (1, 2) yields WHERE a=1 OR a=2.
    String opl = getChild(0).format(0, 0);
    
    QsmaSqlEntity p;
    String op;

    int count = inList.getChildCount();
    for (int i = 0; i<count; i++) {
      if (i>0) {
        srcbuf.append(" OR ");
      }
      p = inList.getChild(i);
      op = p.format(0, 0);
      srcbuf.append(opl).append(getName()).append(op);
    }
    
    QsmaSqlEntity parsed = subParse(srcbuf.toString(), 5);
    // The parsed WHERE clause's first grandchild is its top condition, which the cast takes to be
    // a relational operator; a one-value list yields a single comparison rather than an OR.
    QsmaSqlRelOperator newRelOp = (QsmaSqlRelOperator)parsed.getChild(0).getChild(0);

    // This node takes over the parsed operator, name and children instead of being replaced, so
    // its place under its own parent is unchanged; newRelOp's children are purged once they have
    // been moved here.
    setOperator(newRelOp.getOperator());
    setName(newRelOp.getName());
    this.purgeChildren();
    count = newRelOp.getChildCount();
    for (int i = 0; i<count; i++) {
      this.addChild(newRelOp.getChild(i));
    }
    newRelOp.purgeChildren();
    return true;
  }

  // -----------------------------------------------------------------------
  // <Column/Expression> op ANY (subquery)
  //
  //  is transformed into
  //
  //      WHERE EXISTS (subquery
  //                    AND <Column/Expression> op <selected column>)
  //
  // The selected column of the subquery must be a plain, non-derived
  // column reference.
  // -----------------------------------------------------------------------
  
  boolean rule_03() throws QsmaException {
    if (getChild(1).isSqlType(REL_OPERATOR)) {
      QsmaSqlRelOperator r = (QsmaSqlRelOperator)getChild(1);
      QsmaSqlEntity n = r.getChild(0);
      // Only ANY over an EXPRESSION, that is a subquery, qualifies; the subquery's first child is
      // then scanned for its select list and WHERE clause.
      if (r.getOperator()!=ANY || !n.isSqlType(EXPRESSION)) return false;
      boolean valid = true;
      StringBuffer srcbuf = new StringBuffer();

      QsmaSqlExpression subquery = (QsmaSqlExpression)n;
      
      n = subquery.getChild(0);
   
      QsmaSqlEntity c;
      QsmaSqlEntity where = null;
      String selectedColumn = new String();
      int count = n.getChildCount();
      // The first select item must be a column reference that is not derived, and its formatted
      // text becomes the right side of the new comparison; a WHERE child is only remembered to
      // choose between appending AND or starting a new WHERE.
      for (int i = 0; i<count; i++) {
        c = n.getChild(i);
        switch (c.getSqlType()) {
 
        case SELECT_LIST:
          if (!c.getChild(0).isSqlType(COLUMN_REF)) {
            valid = false;
            break;
          }
          QsmaSqlColumnRef ref = (QsmaSqlColumnRef)c.getChild(0);
          if (ref.getDerived()) {
            valid = false;
            break;
          }
          selectedColumn = ref.format(0, 0);
          break;

        case WHERE:
          where = c;
          break;
        }
      }
      
      if (!valid) {
        return false;
      }
      
      QsmaSqlEntity entity;
      
      srcbuf.setLength(0);

      // For example x = ANY (SELECT c FROM t) becomes where exists ( SELECT c FROM t WHERE x = c),
      // with spaces placed around the operator name.
      srcbuf.append("where exists ( ");
      String firstexpr = getChild(0).format(0, 0);
      srcbuf.append(subquery.format(0, 0));
      
      if (where!=null) {
        srcbuf.append(" AND ");
      } else {
        srcbuf.append(" WHERE ");
      }
      srcbuf.append(firstexpr)
            .append(" ").append(getName()).append(" ").append(selectedColumn)
            .append(")");
      
      
      
    
      entity = subParse( srcbuf.toString(), 5 );
      entity = entity.getChild(0).getChild(0);

      // The operator becomes EXISTS, with the name set to match, and the parsed subquery becomes
      // the single child that the EXISTS case of formatEntity prints.
      setOperator(EXISTS);
      setName("EXISTS");
      purgeChildren();
      addChild(entity.getChild(0));
      entity.purgeChildren();
      
      return true;
    } else {
      return false;
    }
  }

  // -----------------------------------------------------------------------
  // <Value> op ALL (value, value, ...) --> <value> op <value1> AND <value> op <value2> ...
  // -----------------------------------------------------------------------
  boolean rule_04() throws QsmaException {
    
    QsmaSqlRelOperator allOp;
    QsmaSqlEntity      allList;
    // Same steps as rule_02 for ALL over a VALUE_LIST, but joined by AND, so a > ALL (1, 2) yields
    // WHERE a>1 AND a>2.
    if (getChild(1).isSqlType(REL_OPERATOR)) {
      allOp = (QsmaSqlRelOperator)getChild(1);
      allList = allOp.getChild(0);
      if (allOp.getOperator()!=ALL || !allList.isSqlType(VALUE_LIST)) {
        return false;
      }
    } else {
      return false;
    }
    
    StringBuffer srcbuf = new StringBuffer();
    srcbuf.append("WHERE ");
    String opl = getChild(0).format(0, 0);
    
    QsmaSqlEntity p;
    String op;

    int count = allList.getChildCount();
    for (int i = 0; i<count; i++) {
      if (i>0) {
        srcbuf.append(" AND ");
      }
      p = allList.getChild(i);
      op = p.format(0, 0);
      srcbuf.append(opl).append(getName()).append(op);
    }
    
    QsmaSqlEntity parsed = subParse(srcbuf.toString(), 5);
    QsmaSqlRelOperator newRelOp = (QsmaSqlRelOperator)parsed.getChild(0).getChild(0);

    setOperator(newRelOp.getOperator());
    setName(newRelOp.getName());
    this.purgeChildren();
    count = newRelOp.getChildCount();
    for (int i = 0; i<count; i++) {
      this.addChild(newRelOp.getChild(i));
    }
    newRelOp.purgeChildren();
    return true;
  }

  // -----------------------------------------------------------------------
  // <Value> op ALL (subquery) --> NOT (<value> inverse-op ANY (subquery))
  // -----------------------------------------------------------------------

  boolean rule_05() throws QsmaException {
      
      QsmaSqlRelOperator allOp;
      QsmaSqlEntity      s;
      // Only ALL over an EXPRESSION qualifies; an ALL value list has already been handled by
      // rule_04, which runs first.
      if (getChild(1).isSqlType(REL_OPERATOR)) {
        allOp = (QsmaSqlRelOperator)getChild(1);
        s = allOp.getChild(0);
        if (allOp.getOperator()!=ALL || !s.isSqlType(EXPRESSION)) {
          return false;
        }
      } else {
        return false;
      }
      
      boolean valid = true;
      
      StringBuffer srcbuf = new StringBuffer();
      QsmaSqlExpression r = (QsmaSqlExpression)s;
      String opr;

      // opr is the negation of this comparison, so x > ALL (s) becomes NOT (x <= ANY (s)): no row
      // of s may fail the original test.
      switch (getOperator()) {
      case EQU: opr="<>"; break;
      case NEQ: opr="="; break;
      case GTR: opr="<="; break;
      case GEQ: opr="<"; break;
      case LSS: opr=">="; break;
      case LEQ: opr=">"; break;
      default:
        valid = false; opr="";
      }
      
      if (!valid) {
        return false;
      }
 
      srcbuf.append("where NOT (").append(getChild(0).format(0, 0))
            .append(" ").append(opr).append(" ANY (");
      opr = r.format(0, 0);
      
      srcbuf.append(opr).append("))");
      
      QsmaSqlEntity entity = subParse( srcbuf.toString(), 5 );
      entity = entity.getChild(0).getChild(0);

      // NOT has no case in optimize's switch, so after this rewrite the loop stops for this node.
      setOperator(NOT);

      setName("NOT");
      this.purgeChildren();
      this.addChild(entity.getChild(0));
      entity.purgeChildren();
      
      return true;
  }
  
  // -----------------------------------------------------------------------
  // <Column/Expr> IN (value,value...) --> <Column/Expr> = value OR <Column/Expr> = value...
  // -----------------------------------------------------------------------
  boolean rule_06() throws QsmaException {

    // Applies to IN whose child 1 is a COLUMN_LIST; any item other than a column reference,
    // parameter or literal stops the check and returns false before anything is changed.
    if (getChild(1).isSqlType(COLUMN_LIST)) {
      QsmaSqlEntity firstop = getChild(0);
      QsmaSqlEntity inlist  = getChild(1);

      
      QsmaSqlEntity n;
      boolean valid = true;
      int count = inlist.getChildCount();
      for (int i = 0; valid && i<count; i++) {
        n = inlist.getChild(i);
        switch (n.getSqlType()) {
        case COLUMN_REF:
        case PARAMETER:
        case LITERAL:
          break;
        default:
          valid = false;
        }
      }
        
        if (!valid) {
        return false;
      }
 
      QsmaSqlEntity p;
      String op;
      
      StringBuffer srcbuf = new StringBuffer();
      srcbuf.append("WHERE ");
      String opl = firstop.format(0, 0);

      // Each item yields child 0 = item, joined by OR, so a IN (1, 2, 3) becomes WHERE a = 1 OR a
      // = 2 OR a = 3; a one-item list parses to a single EQU, and the result is grafted onto this
      // node as in rule_02.
      for (int i = 0; i<count; i++) {
        if (i>0) {
          srcbuf.append(" OR ");
        }
        p = inlist.getChild(i);
        op = p.format(0, 0);
        srcbuf.append(opl).append(" = ").append(op);
      }
      
      QsmaSqlEntity parsed = subParse(srcbuf.toString(), 5);
      QsmaSqlRelOperator newRelOp = (QsmaSqlRelOperator)parsed.getChild(0).getChild(0);

      setOperator(newRelOp.getOperator());
      setName(newRelOp.getName());
      this.purgeChildren();
      count = newRelOp.getChildCount();
      for (int i = 0; i<count; i++) {
        this.addChild(newRelOp.getChild(i));
      }
      newRelOp.purgeChildren();
      return true;
    }
    return false;
  }

  
  // -----------------------------------------------------------------------
  // <Column> LIKE 'literal-no-mask'
  // -----------------------------------------------------------------------
  boolean rule_07() {
    
    QsmaSqlEntity like = getChild(1);
    // Fires only when child 1 is a literal of datatype 1 whose text has no '%' and child 0 is a
    // column reference of datatype 10, 11 or 27.
    if (like.isSqlType(LITERAL)) {
      QsmaSqlLiteral literal = (QsmaSqlLiteral)like;
  
      if (literal.getDatatype() == 1) {
        String s = literal.getStringValue();
        if ( s.indexOf('%') == -1) {
          if (getChild(0).isSqlType(COLUMN_REF)) {
            QsmaSqlColumnRef columnRef = (QsmaSqlColumnRef)getChild(0);
            switch (columnRef.getDatatype()) {
            case 10:
            case 11:
            case 27:
          
              // ----------------------------------------------------------- 
              // The pattern has no '%' mask.
              // Change the operator to EQU instead of LIKE.
              // -----------------------------------------------------------
          
              setOperator(EQU);
              // getOperator() already returns EQU at this point, so the column reference records
              // EQU as its operator.
              columnRef.setOperator(getOperator());
          
              // Returning true makes optimize run another pass with EQU, so the comparison rules,
              // starting with rule_01, then apply to this node.
              return true;
            default:              
              break;
            }
          }
        }
      }
    }
    return false;
  }

  // -----------------------------------------------------------------------
  // <Column> BETWEEN x AND y --> <Column> >= x AND <Column> <= y
  // -----------------------------------------------------------------------
  boolean rule_08() throws QsmaException {
    
    StringBuffer srcbuf = new StringBuffer();
    
    // Child 0 is formatted once and used on both sides, and exactly children 1 and 2 are read, so
    // a BETWEEN 1 AND 5 becomes WHERE a >= 1 AND a <= 5.
    String firstexpr = getChild(0).format(0, 0);
    
    srcbuf.append("WHERE ").append(firstexpr).append(" >= ");

    String nextexpr = getChild(1).format(0, 0);
    
    srcbuf.append(nextexpr).append(" AND ").append(firstexpr).append(" <= ");
    
    nextexpr = getChild(2).format(0, 0);
    
    srcbuf.append(nextexpr);
    
    QsmaSqlEntity entity = subParse( srcbuf.toString(), 5 );
    entity = entity.getChild(0).getChild(0);

    QsmaSqlRelOperator newRelOp = (QsmaSqlRelOperator)entity;

    // The node becomes AND, which has no case in optimize's switch, so this rule fires at most
    // once per node even though it never returns false.
    setOperator(newRelOp.getOperator());
    setName(newRelOp.getName());
    this.purgeChildren();
    int count = newRelOp.getChildCount();
    for (int i = 0; i<count; i++) {
      this.addChild(newRelOp.getChild(i));
    }
    newRelOp.purgeChildren();
    return true;
  }

  // -----------------------------------------------------------------------
  // Look for a redundant OR expression --> Table.Column <oper> xxx OR Table.Column <oper> xxx
  // -----------------------------------------------------------------------
  boolean rule_09() throws QsmaException {
    
    QsmaSqlRelOperator r0;
    QsmaSqlRelOperator r1;
    
 
    // Collapses an OR whose two sides are the same comparison, such as t.a = 1 OR t.a = 1 becoming
    // t.a = 1; both children are cast as relational operators, and nested OR children are
    // collapsed first by recursive calls whose results are ignored.
    r0 = (QsmaSqlRelOperator)getChild(0);
    r1 = (QsmaSqlRelOperator)getChild(1);

    if (r0.getOperator()==OR) {
      r0.rule_09();
    }
    if (r1.getOperator()==OR) {
      r1.rule_09();
    }
    
    // Both sides must carry the same operator code before their operands are compared.
    if (r0.getOperator() != r1.getOperator()) {
      return false;
    }

    QsmaSqlColumnRef ref0;
    // The two comparisons must match side by side. Column references need equal alias and name,
    // and an operand of type 4 or 27 must face another of type 4 or 27 with the same text.
    switch (r0.getChild(0).getSqlType()) {

    // Column references match when their alias names and column names are equal strings, and
    // parameters and literals match on their formatted text.
    case COLUMN_REF:
      {
        ref0 = (QsmaSqlColumnRef)r0.getChild(0);
        QsmaSqlColumnRef newColumnRef;
        switch (r1.getChild(0).getSqlType()) {
  
        case COLUMN_REF:
          newColumnRef = (QsmaSqlColumnRef)r1.getChild(0);
          if (!(ref0.getAliasName().equals(newColumnRef.getAliasName()))) {
            return false;
          }
          if (!ref0.getName().equals(newColumnRef.getName())) {
          return false;
          }
          break;
        default:
          return false;
        }
      }
      break;
    case PARAMETER:
    case LITERAL:
      {
        switch (r1.getChild(0).getSqlType()) {
  
        case PARAMETER:
        case LITERAL:
          if (!r0.getChild(0).format(0, 0).equals(r1.getChild(0).format(0, 0))) {
            return false;
          }
          break;
        default:
          return false;
        }
      }
      break;
    default:
      return false;
    }

    // The same test is applied to child 1; operands are compared position by position, so a = b OR
    // b = a does not collapse.
    switch (r0.getChild(1).getSqlType()) {
 
    case COLUMN_REF:
      ref0 = (QsmaSqlColumnRef)r0.getChild(1);
      switch (r1.getChild(1).getSqlType()) {

      case COLUMN_REF:
        QsmaSqlColumnRef ref1 = (QsmaSqlColumnRef) r1.getChild(1);
        if (!(ref0.getAliasName().equals(ref1.getAliasName()))) {
         return false;
        }
        if (!ref0.getName().equals(ref1.getName())) {
          return false;
        }
        break;
      default:
        return false;
      }
      break;
    case PARAMETER:
    case LITERAL:
      switch (r1.getChild(1).getSqlType()) {

      case PARAMETER:
      case LITERAL:
        if (!r0.getChild(1).format(0, 0).equals(r1.getChild(1).format(0, 0))) {
          return false;
        }
        break;
      default:
        return false;
      }
      break;
    default:
      return false;
    }

    QsmaSqlRelOperator keptRelOp = (QsmaSqlRelOperator)getChild(0);
    QsmaSqlRelOperator droppedRelOp = (QsmaSqlRelOperator)getChild(1);
    
    // Before the duplicate is dropped, its column-reference operands are removed from the
    // where-column list of each table reference, in each expression under the TOP ancestor that
    // has a table list.
    QsmaSqlEntity parent = getParentItem(TOP);
    QsmaSqlExpression exp;
    QsmaSqlTableList tableList;
    int exp_count = parent.getExpressionCount();
    for (int i = 0; i < exp_count; i++) {

      exp = (QsmaSqlExpression) parent.getExpression(i);
      tableList = (QsmaSqlTableList) exp.getTableList();
      if (tableList != null) {
        int count = tableList.getChildCount();
        for (int j = 0; j < count; j++) {
          QsmaSqlTableRef ref = (QsmaSqlTableRef) tableList.getChild(j);
          Vector tmpList = ref.getWhereColumns();
          if (droppedRelOp.getChild(0).getSqlType()==COLUMN_REF) {
            tmpList.removeElement(droppedRelOp.getChild(0));
          }
          if (droppedRelOp.getChild(1).getSqlType()==COLUMN_REF) {
            tmpList.removeElement(droppedRelOp.getChild(1));
          }
        }
      }
    }
    
    
    this.deleteChild(droppedRelOp);
    this.purgeChildren();
    
    // The kept comparison's code, name and two operands move onto this node, turning the OR into
    // that comparison; returning true makes optimize re-run with the comparison's code.
    setOperator(keptRelOp.getOperator());
    setName(keptRelOp.getName());
    addChild(keptRelOp.getChild(0));
    addChild(keptRelOp.getChild(1));
    keptRelOp.purgeChildren();
    return true;
  }
}
