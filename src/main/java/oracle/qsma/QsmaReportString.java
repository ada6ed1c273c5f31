/*
 * Report field of type STRING whose data is left-justified by default.
 */
package oracle.qsma;

public class QsmaReportString extends QsmaReportField
{

    public QsmaReportString(String s)
    {
        this();
        setName(s);
    }

    public QsmaReportString()
    {
        setType(STRING);
        setDataJustification(LEFT);
    }
}
