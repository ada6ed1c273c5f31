package oracle.qsma;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class QsmaSqlParserTest {

    @Test
    void prettyPrintFormatsStatement() throws Exception {
        String text = new QsmaSql().prettyPrint(
            "select ename, sal from emp where deptno = 10 and sal > 1000", 0, 76);
        assertEquals("SELECT ENAME, SAL\n    FROM EMP\n    WHERE DEPTNO = 10\n      AND SAL > 1000",
                     text.replace("\r\n", "\n").toUpperCase());
    }

    @Test
    void badStatementReportsFailingToken() {
        QsmaException e = assertThrows(QsmaException.class,
            () -> new QsmaSql().prettyPrint("select ename from emp where", 0, 76));
        assertEquals("QSM-00597", e.getQsmaMessage().getMessageId());
        assertTrue(e.getQsmaMessage().getMessage().startsWith("QSM-00597"));
    }
}
