-- A user workload table for QsmaDataManager.loadWorkloadUser, with the tables its statements use.
-- Run it as the workload's owner on the stand-in database (H2's RunScript or Shell, see README);
-- OWNER, the schema each statement is read in, defaults to that user.

CREATE TABLE DEPT (DEPTNO NUMBER(2) PRIMARY KEY, DNAME VARCHAR2(14), LOC VARCHAR2(13));
CREATE TABLE EMP (EMPNO NUMBER(4) PRIMARY KEY, ENAME VARCHAR2(10), SAL NUMBER(7,2),
  DEPTNO NUMBER(2));
CREATE TABLE SALES (DEPTNO NUMBER(2), AMOUNT NUMBER(9,2));
INSERT INTO DEPT VALUES (10, 'ACCOUNTING', 'NEW YORK'), (20, 'RESEARCH', 'DALLAS'),
  (30, 'SALES', 'CHICAGO');
INSERT INTO EMP VALUES (7369, 'SMITH', 800, 20), (7499, 'ALLEN', 1600, 30),
  (7521, 'WARD', 1250, 30), (7566, 'JONES', 2975, 20), (7839, 'KING', 5000, 10);
INSERT INTO SALES VALUES (10, 100), (20, 200), (30, 300), (30, 50);

CREATE TABLE WORKLOAD (QUERY CLOB, OWNER VARCHAR2(30) DEFAULT USER, APPLICATION VARCHAR2(30),
  FREQUENCY NUMBER, LASTUSE DATE, PRIORITY NUMBER, RESPONSETIME NUMBER, RESULTSIZE NUMBER);
INSERT INTO WORKLOAD (QUERY, APPLICATION, FREQUENCY, LASTUSE, PRIORITY, RESPONSETIME,
  RESULTSIZE) VALUES
  ('SELECT e.ename, d.dname FROM emp e, dept d WHERE e.deptno = d.deptno',
   'HR', 10, SYSDATE, 2, 1.5, 5),
  ('SELECT deptno, SUM(sal) FROM emp GROUP BY deptno', 'HR', 3, SYSDATE, 1, 0.5, 3),
  ('SELECT ename FROM emp WHERE deptno IN (SELECT deptno FROM dept WHERE loc = ''DALLAS'')',
   'PAYROLL', 7, SYSDATE, 3, 2, 2),
  ('SELECT d.dname, SUM(s.amount) FROM sales s, dept d WHERE s.deptno = d.deptno GROUP BY d.dname',
   'SALES', 20, SYSDATE, 1, 4, 3),
  ('SELECT x FROM no_such_table', 'HR', 1, SYSDATE, 1, 1, 0);
