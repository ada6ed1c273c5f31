/*
 * Exercises QsmaSql and QsmaSqlParser on SQL text: formatting, error messages, the shape of the
 * parse tree, and the grammars chosen by the option number. Each test parses with parseBuffer,
 * parseFile or subParse. It reads the result either from getTree or from a QsmaParserCallback that
 * is called per statement or command. In these tests, option 4 parses statements, 3 hints, 5 where
 * clauses, 7 commands, and 97 and 98 name lists. QsmaUtil.setup runs once before all tests.
 */
package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QsmaSqlParserTest {

    @BeforeAll
    static void setup() throws Exception {
        QsmaUtil.setup();
    }

    // parses text as option 4 and returns the statement expression
    private static QsmaSqlExpression statement(String text) throws Exception {
        QsmaSql sql = new QsmaSql();
        sql.parseBuffer(text, 4, false);
        // Child 0 of the tree root is the parsed statement. It is cast because the tree holds
        // plain QsmaSqlEntity nodes.
        return (QsmaSqlExpression) sql.getTree().getChild(0);
    }

    @Test
    void prettyPrintFormatsStatement() throws Exception {
        // Upper-casing the result and turning CRLF into LF make the check independent of letter
        // case and platform line endings.
        String text = new QsmaSql().prettyPrint(
            "select ename, sal from emp where deptno = 10 and sal > 1000", 0, 76);
        // AND goes on its own line, indented two places more than WHERE.
        assertEquals("SELECT ENAME, SAL\n    FROM EMP\n    WHERE DEPTNO = 10\n      AND SAL > 1000",
                     text.replace("\r\n", "\n").toUpperCase());
    }

    @Test
    void badStatementReportsFailingToken() {
        QsmaException e = assertThrows(QsmaException.class,
            () -> new QsmaSql().prettyPrint("select ename from emp where", 0, 76));
        // The text has 27 characters. The error reports a ";" token at column 28, just past the
        // end, where a condition should start.
        assertEquals("QSM-00597, found \";\" at line 1, column 28", e.getMessage());
    }

    @Test
    void everyStatementFormatsAndParsesAgain() throws Exception {
        // The callback gets each statement's root, installs it as the tree and stores its
        // formatted text.
        Vector<String> formatted = new Vector<>();
        QsmaSql sql = new QsmaSql();
        sql.setParserCallback(new QsmaParserCallback() {
            public void processResults(Object top) {
                sql.setTree((QsmaSqlEntity) top);
                formatted.add(sql.format(0, 76));
            }
        });
        sql.parseFile("src/test/resources/statements.sql", 4, true);
        // The resource file must yield 30 statements.
        assertEquals(30, formatted.size());
        for (String text : formatted) {
            QsmaSql again = new QsmaSql();
            again.parseBuffer(text, 4, false);
            // Formatting must be stable: parsing formatted text and formatting it again gives the
            // same text.
            assertEquals(text, again.format(0, 76));
        }
    }

    @Test
    void selectItemsAreColumnRefsAndOuterJoinIsMarked() throws Exception {
        QsmaSqlExpression e = statement("select a, b + 1 x, t.* from t, u where t.c = u.d (+)");
        QsmaSqlEntity list = e.getSelectList();
        // The select list node reports SQL type 16.
        assertEquals(16, list.getSqlType());
        QsmaSqlColumnRef plain = (QsmaSqlColumnRef) list.getChild(0);
        QsmaSqlColumnRef derived = (QsmaSqlColumnRef) list.getChild(1);
        // A bare column is not derived. b + 1 with alias x is derived, its temp name is the
        // upper-cased alias X, and its child is the + operator.
        assertFalse(plain.getDerived());
        assertTrue(derived.getDerived());
        assertEquals("X", derived.getTempName());
        assertTrue(derived.getChild(0) instanceof QsmaSqlOperator);
        // t.* is also a column ref, marked as a wildcard.
        assertTrue(((QsmaSqlColumnRef) list.getChild(2)).getWildcard());
        QsmaSqlEntity cond = e.getWhere().getChild(0);
        // The (+) marks only u.d, the column it follows on the right of the comparison.
        assertTrue(((QsmaSqlColumnRef) cond.getChild(1)).getOuterJoin());
        assertFalse(((QsmaSqlColumnRef) cond.getChild(0)).getOuterJoin());
    }

    @Test
    void setOperationsAreLeftAssociativeWithOperandsFirst() throws Exception {
        QsmaSqlExpression e = statement(
            "select a from t union all select b from u minus (select c from v) order by 1");
        // The set operators group left to right. MINUS is at the top, with the UNION as child 0
        // and the parenthesised query as child 1. Child 1 of the UNION is the second SELECT.
        assertEquals(QsmaSqlExpression.SET_MINUS, e.getVerb());
        QsmaSqlExpression union = (QsmaSqlExpression) e.getChild(0);
        assertEquals(QsmaSqlExpression.SET_UNION, union.getVerb());
        assertTrue(union.getUnionAllUsed());
        assertEquals(QsmaSqlExpression.SELECT, ((QsmaSqlExpression) union.getChild(1)).getVerb());
        // A parenthesised operand has verb QUERY rather than SELECT.
        assertEquals(QsmaSqlExpression.QUERY, ((QsmaSqlExpression) e.getChild(1)).getVerb());
        // ORDER BY belongs to the top set operation, which has an empty table list of its own.
        assertNotNull(e.getOrderBy());
        assertEquals(0, e.getTableList().getChildCount());
    }

    @Test
    void unsupportedStatementRaises603() {
        QsmaException e = assertThrows(QsmaException.class,
            () -> new QsmaSql().parseBuffer("select 1 from dual;\n  create table x (a number)", 4, true));
        assertEquals("QSM-00603, The SQL statement beginning with the keyword CREATE is not supported"
                     + " at line 2, column 3", e.getMessage());
    }

    @Test
    void parsingResumesAfterTheNextSemicolon() throws Exception {
        // counts[0] counts statements delivered to processResults, and counts[1] counts errors
        // delivered to processError.
        int[] counts = new int[2];
        QsmaSql sql = new QsmaSql();
        sql.setParserCallback(new QsmaParserCallback() {
            public void processResults(Object top) {
                counts[0]++;
            }
            public void processError(ParseException e) {
                counts[1]++;
            }
        });
        sql.parseBuffer("select a from t; select from where; select b from u;", 4, true);
        // The bad middle statement gives one processError. Parsing carries on after its semicolon,
        // so the other two statements still arrive.
        assertArrayEquals(new int[] { 2, 1 }, counts);
        // After the run, the tree holds the statement on u, the last one given to the callback.
        assertEquals("U", ((QsmaSqlExpression) sql.getTree().getChild(0)).getTableList().getChild(0).getName());
    }

    @Test
    void hintTextBecomesHintList() throws Exception {
        // Option 3 reads hint text ended by a semicolon, and child 0 of the result is the hint
        // list.
        QsmaSqlEntity list = new QsmaSql().subParse("FULL(e) index(d dept_idx) PARALLEL(e, 4, DEFAULT) foo(bar);", 3)
            .getChild(0);
        assertTrue(list instanceof QsmaSqlHintList);
        QsmaSqlHint full = (QsmaSqlHint) list.getChild(0);
        QsmaSqlHint index = (QsmaSqlHint) list.getChild(1);
        QsmaSqlHint parallel = (QsmaSqlHint) list.getChild(2);
        // Names are upper-cased. For INDEX, name 0 is the table and name 1 is the index.
        assertEquals(QsmaSqlHint.FULL, full.getHintType());
        assertEquals("E", full.getName(0));
        assertEquals(QsmaSqlHint.INDEX, index.getHintType());
        assertEquals("DEPT_IDX", index.getName(1));
        assertEquals(4, parallel.getParam1());
        // PARALLEL(e, 4, DEFAULT) gives 4 in param 1, and DEFAULT gives -1 in param 2.
        assertEquals(-1, parallel.getParam2());
        // The unknown hint foo(bar) is kept as a JUNK hint instead of failing the parse.
        assertEquals(QsmaSqlHint.JUNK, ((QsmaSqlHint) list.getChild(3)).getHintType());
    }

    @Test
    void statementHintsAreValidatedAgainstItsTables() throws Exception {
        QsmaSql sql = new QsmaSql();
        // validate works through the object given to setValidationClass, here a
        // QsmaSqlValidationBase.
        sql.setValidationClass(new QsmaSqlValidationBase());
        sql.parseBuffer("select /*+ full(e) parallel(d, 2) */ a from emp e, dept d", 4, false);
        sql.validate();
        QsmaSqlEntity tables = ((QsmaSqlExpression) sql.getTree().getChild(0)).getTableList();
        // Each hint is attached to the table its alias names: full(e) to emp and parallel(d, 2) to
        // dept, one hint each.
        assertEquals(1, ((QsmaSqlTableRef) tables.getChild(0)).getHintCount());
        assertEquals(1, ((QsmaSqlTableRef) tables.getChild(1)).getHintCount());
        // Reusing the same QsmaSql, a hint on alias x, which no table in the query has, fails
        // validation with message id QSM-00565.
        sql.parseBuffer("select /*+ full(x) */ a from emp e", 4, false);
        QsmaException e = assertThrows(QsmaException.class, sql::validate);
        assertEquals("QSM-00565", e.getQsmaMessage().getMessageId());
    }

    @Test
    void whereTextBecomesWhereAndCondition() throws Exception {
        // Option 5 parses text beginning with WHERE. The NOT wraps a <= comparison whose right
        // side is an ANY over a doubly parenthesised subquery.
        QsmaSqlEntity where = new QsmaSql().subParse("where NOT (x <= ANY ((SELECT a FROM t))) OR x IS NULL", 5)
            .getChild(0);
        assertTrue(where instanceof QsmaSqlWhere);
        QsmaSqlRelOperator or = (QsmaSqlRelOperator) where.getChild(0);
        assertEquals(QsmaSqlRelOperator.OR, or.getOperator());
        QsmaSqlEntity not = or.getChild(0);
        // Child 0 of the NOT is the comparison, and its child 1 is the ANY, whose operand has verb
        // QUERY.
        QsmaSqlEntity any = not.getChild(0).getChild(1);
        assertEquals(QsmaSqlRelOperator.ANY, ((QsmaSqlRelOperator) any).getOperator());
        assertEquals(QsmaSqlExpression.QUERY, ((QsmaSqlExpression) any.getChild(0)).getVerb());
    }

    @Test
    void filterNameListsGiveOwnerNamePairs() throws Exception {
        QsmaSqlParser p = new QsmaSqlParser();
        // Option 98 reads a comma list ended by ~~. Parameter 1 becomes a Vector of [owner, name]
        // arrays. Unquoted names are upper-cased and quoted ones keep their quotes and case, and
        // an owner alone or owner.* gives an empty name.
        p.parseBuffer("scott.emp, Scott, \"Mixed\".*~~", 98, false);
        Vector v = (Vector) p.getParameter1();
        assertArrayEquals(new String[] { "SCOTT", "EMP" }, (String[]) v.elementAt(0));
        assertArrayEquals(new String[] { "SCOTT", "" }, (String[]) v.elementAt(1));
        assertArrayEquals(new String[] { "\"Mixed\"", "" }, (String[]) v.elementAt(2));
        // Option 97 on an empty list leaves an empty Vector, and it rejects scott.emp with a
        // QsmaException.
        p.parseBuffer("~~", 97, false);
        assertEquals(0, ((Vector) p.getParameter1()).size());
        assertThrows(QsmaException.class, () -> p.parseBuffer("scott.emp~~", 97, false));
    }

    @Test
    void commandsFillDataSlotsAndCallBack() throws Exception {
        Vector<String> seen = new Vector<>();
        QsmaSql sql = new QsmaSql();
        sql.setParserCallback(new QsmaParserCallback() {
            public void processResults() {
                // Records string slot 0 and boolean slots 10 and 11 at each callback, then clears
                // slot 10. Each entry therefore shows slot 10 as set since the previous callback.
                seen.add(sql.getStringData(0) + " " + sql.getBooleanData(10) + " " + sql.getBooleanData(11));
                sql.setBooleanData(10, false);
            }
        });
        // Five commands give three callbacks. The connect string stays in slot 0 throughout, slot
        // 10 is true only in the first entry, and slot 11 only in the last.
        sql.parseBuffer("connect scott/tiger@localhost:1521:orcl\nset validation on\ndisconnect\nexit\n"
                        + "set echo on", 7, true);
        assertEquals("[scott/tiger@localhost:1521:orcl true false, scott/tiger@localhost:1521:orcl false false, "
                     + "scott/tiger@localhost:1521:orcl false true]", seen.toString());
        // After the run, boolean slot 9 is set and slot 1 is not.
        assertTrue(sql.getBooleanData(9));
        assertFalse(sql.getBooleanData(1));
    }
}
