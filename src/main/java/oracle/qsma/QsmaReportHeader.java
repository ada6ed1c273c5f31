package oracle.qsma;

/**
* Form field extension to print headers on the report.
*/
public class QsmaReportHeader extends QsmaReportField {

    private int m_level;
    private boolean m_header_numbers;
    private String m_formatted_level;
    private String m_desc;
    private String m_file;
    
    /**
    * Constructs a header field with the specified name.
    */
    public QsmaReportHeader(String name) {
        this();
        m_name = name;
    }

    /**
    * Constructs a header with default properties.
    */
    public QsmaReportHeader() {
        super();
        m_type = HEADER;
        m_level = 0;
        m_header_numbers = false;
        m_formatted_level = "";
        m_desc = "";
        m_file = "";
        
    }
    
    /**
    * Sets the header level.
    */
    public void setLevel(int level) {
        m_level  = level;
    }

    /**
    * Returns the current page's header level.
    */
    public int getLevel() {
        return m_level;
    }
    
    /**
    * Sets the header level.
    */
    public void setValue(int level) {
        m_level = level;
    }
    
    public void setHeaderNumbers(boolean show_numbers) {
        m_header_numbers = show_numbers;
    }
    
    /**
    * Returns header numbers boolean.
    */
    public boolean getHeaderNumbers() {
        return m_header_numbers;
    }
    
    public void setFormattedLevel(String formatted_level) {
        m_formatted_level = formatted_level;
    }
    
    public void setDescription(String description) {
        m_desc = description;
    }
    
    public String getDescription() {
        return m_desc;
    }
    
    public void setFilename(String filename) {
        m_file = filename;
    }
    
    public String getFilename() {
        return m_file;
    }
    
    String formatHTML(boolean use_width) {
        String d = getStringData();
        StringBuffer sb = new StringBuffer();
        this.setFontSize(5 - m_level);
        this.setBold(true);
        sb.append(" <a name=\"");
        sb.append(m_formatted_level);
        sb.append(d);
        sb.append("\">");
        sb.append(m_formatted_level);
        sb.append(d);
        sb.append("</a>");
        return formatHTML(sb.toString(), use_width);
    }
    
    
}
