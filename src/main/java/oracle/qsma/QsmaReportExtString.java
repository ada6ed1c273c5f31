package oracle.qsma;

public class QsmaReportExtString extends QsmaReportField {

    public QsmaReportExtString(String name) {
        this();
        setName(name);
    }
    
    public QsmaReportExtString() {
        // Type 3 marks a string field.
        setType(EXTERNAL_STRING); // external string field
    }

    /**
     * set the value of the object
     */

    public void setValue(String s) {
        // Stores what QsmaMessage.loadMessage returns for s, not s itself.
        m_string_data = QsmaMessage.loadMessage(s);
    }

    /**
     * set the value of the object, transform it to HTML
     */

    public void setValueWithTransform(String s) {
        m_string_data = QsmaMessage.loadMessage(s);

        int length = m_string_data.length();

        StringBuffer data = new StringBuffer();
        char[] old = m_string_data.toCharArray();

        // Only & and < are escaped, so "a<b&c" becomes "a&lt;b&amp;c". An existing "&lt;" becomes
        // "&amp;lt;", and > and quotes are unchanged.
        for (int i = 0 ; i < length ; i++) {
            switch (old[i]) {
                case '&':
                    data.append("&amp;");
                    break;
                case '<':
                    data.append("&lt;");
                    break;
                default:
                    data.append(old[i]);
            }
        }
        m_string_data = data.toString();
    }
}
