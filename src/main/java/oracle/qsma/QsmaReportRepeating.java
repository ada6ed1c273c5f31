/*
 * Repeating field whose setValue stores the given text after QsmaString.fill against the field's
 * width.
 */
package oracle.qsma;

public class QsmaReportRepeating extends QsmaReportField
{

    public QsmaReportRepeating(String s)
    {
        this();
        m_name = s;
    }

    public QsmaReportRepeating()
    {
        m_type = REPEATING;
    }

    public void setValue(String s)
    {
        m_string_data = QsmaString.fill(s, getWidth());
    }
}
