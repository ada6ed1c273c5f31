package oracle.qsma;

/**
* Field extension for printing numbers.
*/
public class QsmaReportNumber extends QsmaReportField {

    private double m_data;
    private String m_mask;
    
    /**
    * Constructs a number field with the specified name.
    */
    public QsmaReportNumber(String name) {
        this();
        m_name = name;
    }

    /**
    * Constructs a number field with default properties.
    */
    public QsmaReportNumber() {
        super();
        m_type = NUMBER;
        m_data = 0.00;
        m_string_data = "";
        m_mask = "#########.##";
        m_data_just = RIGHT;
    }
    
    /**
    * Sets the mask of the field.
    */
    public void setMask(String mask) {
        m_mask = mask;
    }

    /**
    * Returns the mask of the field.
    */
    public String getMask() {
        return m_mask;
    }
    
    public String getStringData() {
        m_string_data = QsmaString.formatNumber(m_mask, m_data);
        if (m_string_data.length() > m_width) {
            m_string_data = QsmaString.fill("*", m_width);
        }
        return m_string_data;
    }

    /**
    * Sets the data with integer.
    */
    public void setValue(int value) {
        m_data = value;
    }

    /**
    * Sets the data with float.
    */
    public void setValue(float value) {
        m_data = value;
    }

    /**
    * Sets the data with double.
    */
    public void setValue(double value) {
        m_data = value;
    }

    /**
    * Sets the data with long.
    */
    public void setValue(long value) {
        m_data = value;
    }

}
