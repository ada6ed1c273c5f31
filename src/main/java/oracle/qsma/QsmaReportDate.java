package oracle.qsma;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QsmaReportDate extends QsmaReportField {
    private Date m_data;

    public QsmaReportDate(String name) {
        this();
        setName(name);
    }
    
    /**
     * create a QsmaReportDate
     */

    public QsmaReportDate() {
        // Type 4 marks a date field; the value defaults to the time of construction.
        m_type = DATE; // date field
        m_data = new Date();
    }

    /**
     * set the value of the object
     */

    public void setValue(Date s) {
        m_data = s;
     }

    /**
     * get the string data
     */

     String getStringData() {
        // Formatted again on every call, so the mask and testing flag in force at that moment
        // apply.
        m_string_data = formatDate(m_data);
        return(m_string_data);
     }

    /**
     * convert java Date to a string
     */

    public static String formatDate(Date dt) {
        String format;
        // With qsma.testing true, the output is a fixed mask that does not depend on the date.
        if (QsmaProperties.getBoolean("qsma.testing",false)) {
            return "XX/XX/XXXX XX:XX";
        }
        format = QsmaProperties.getString("qsma.datetime_mask","dd/MM/yyyy HH:mm");
        // "HH" in the default mask is a 24-hour clock, so 14:05 prints as 14:05.
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(dt);
    }
}
