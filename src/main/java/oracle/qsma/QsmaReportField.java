package oracle.qsma;

import java.util.Date;

/**
* Base field class that all field data types extend.
*/
public class QsmaReportField {

    // constants
    public static final int BOLD        =   1;
    public static final int BLINK       =   2;
    public static final int BIG         =   4;
    public static final int SMALL       =   8;
    public static final int ITALIC      =  16;
    public static final int SUBSCRIPT   =  32;
    public static final int SUPERSCRIPT =  64;
    public static final int TT          = 128;
    public static final int UNDERLINE   = 256;
    public static final int STRIKE      = 512;
    public static final int NONE        =   0;
    public static final int LEFT        =   1;
    public static final int CENTER      =   2;
    public static final int MIDDLE      =   2;
    public static final int RIGHT       =   3;
    public static final int TOP         =   4;
    public static final int BOTTOM      =   5;

    static final int NUMBER          =  1;
    static final int STRING          =  2;
    static final int EXTERNAL_STRING =  3;
    static final int DATE            =  4;
    static final int PAGENUMBER      =  5;
    static final int REPEATING       =  6;
    static final int HEADER          =  8;
    static final int GRAPHIC         =  9;

    // members
    protected String m_name;
    protected String m_string_data;
    protected int m_type = STRING;
    protected int m_width;
    protected int m_line = 1;
    protected int m_data_just;
    protected int m_vert_just;
    protected int m_col_just;
    private boolean m_validated;
    protected String m_font_size;
    protected String m_font;
    protected int m_computed_width;
    protected int m_computed_line;
    protected int m_computed_position;
    protected int m_multi_columns;
    protected String m_bgcolor;
    protected String m_color;
    protected String m_prefix;
    protected boolean m_text_only;
    protected String m_html_prefix;
    protected String m_html_postfix;
    protected int m_text_attributes;
    protected boolean m_silent;
    protected String m_bordercolor;
    QsmaReportStyle m_parent;

    // private members
    private int m_position = 1;
    private int m_colspan = 1;
    private boolean m_null;
    private boolean m_header;
    private boolean m_no_format;
    private boolean m_help;
    private String m_help_key;
    private String m_style_attr;
    private String m_help_class;
    private String m_class;
    private int m_hdr_id;

    /**
    * Constructs a field with the given name.
    */
    protected QsmaReportField(String name) {
        this();
        m_name = name;
    }

    /**
    * Constructs a field with default properties.
    */
    public QsmaReportField() {
        // initialize prop
        m_multi_columns = 0;
        m_hdr_id = 0;
        m_width          = 0;
        m_computed_width = 0;
        m_computed_position = 0;
        m_col_just = 0;
        m_computed_line = 0;
        // initialize
        m_prefix = "";
        m_html_postfix = "";
        m_html_prefix = "";
        m_validated = false;
        m_silent = false;
        m_help = false;
        m_text_attributes = 0;
        m_string_data = "";
        m_bordercolor = "";
        m_help_key = "";
        m_help_class = "";
        m_data_just = LEFT;
        m_vert_just = NONE;
        m_null = false;
        m_header = false;
        m_no_format = false;
        m_bgcolor = QsmaProperties.getString("qsma.report.color2", "#336699");
        m_color = QsmaProperties.getString("qsma.report.color3", "#ffcc66");
        m_style_attr = "";
        m_class = "";
        m_font = QsmaProperties.getString("qsma.report.font_name", "");
        m_font_size = QsmaProperties.getString("qsma.report.font_size", "");
    }

    /**
    * Sets the name of the field. Use for reference in a report style.
    */
    public void setName(String name) {
        m_name = name;
    }

    /**
    * Returns the name of the field.
    */
    public String getName() {
        return m_name;
    }

    /**
    * Sets the help property true or false.
    */
    public void setHelp(boolean help) {
        m_help = help;
    }

    /**
    * Returns the value of the help property.
    */
    public boolean getHelp() {
        return m_help;
    }
    
    /**
    * Sets the key for for the help property.
    */
    public void setHelpKey(String key) {
        m_help_key = key;
        m_help_class = "header";
    }
    
    /**
    * Returns the key  of the help property.
    */
    public String getHelpKey() {
        return m_help_key;
    }

    /**
    * Sets the class of the help property.
    */
    public void setHelpClass(String clazz) {
        m_help_class = clazz;
    }
    
    /**
    * Returns the class of the help property.
    */
    public String getHelpClass() {
        return m_help_class;
    }

    /**
    * Sets the style class for the field.
    */
    public void setStyleClass(String className) {
        m_class = className;
    }

    /**
    * Returns the style class for the field.
    */
    public String getStyleClass() {
        return m_class;
    }

    /**
    * Sets the background color property (applies to HTML output only).
    * 
    */
    public void setBgColor(String color) {
        m_bgcolor = color;
    }

    /**
    * Returns the background color property.
    */
    public String getBgColor() {
        return m_bgcolor;
    }

    /**
    * Sets the border color (applies to HTML output only).
    */
    public void setBorderColor(String color) {
        m_bordercolor = color;
    }

    /**
    * Returns the border color.
    */
    public String getBorderColor() {
        return m_bordercolor;
    }

    /**
    * Sets the text color.
    */
    public void setColor(String color) {
        m_color = color;
    }

    /**
    * Returns the text color.
    */
    public String getColor() {
        return m_color;
    }
    
    /**
    * Sets the position of the field (if applicable).
    */
    public void setPosition(int position) {
        m_position = position;
        m_validated = false;
    }

    /**
    * Returns the position of the field (if applicable).
    */
    public int getPosition() {
        return m_position;
    }
    
    /**
    * Sets the column span.
    */
    public void setColumnSpan(int span) {
        m_colspan = span;
    }

    /**
    * Returns the column span.
    */
    public int getColumnSpan() {
        return m_colspan;
    }

    /**
    * Sets the column null property.
    */
    public void setNull(boolean nullProp) {
        m_null = nullProp;
    }

    /**
    * Returns column null property.
    */
    public boolean getNull() {
        return m_null;
    }    

    void setHeader(boolean header) {
        m_header = header;
    }    
    
    /**
    * Sets the no_format boolean. If set to true, then the text in the
    * field is wrapped in a pre block.
    */
    public void setNoFormat(boolean no_format) {
        m_no_format = no_format;
    }

    /**
    * Returns the no_format boolean. 
    */
    public boolean getNoFormat() {
        return m_no_format;
    }

    /**
    * Sets the forced line.
    */
    public void setLine(int line) {
        m_validated = false;
        m_line = line;
    }

    /**
    * Returns the forced line.
    */
    public int getLine() {
        return m_line;
    }

    /**
    * Sets the field width in percent of the total report width.
    */
    public void setWidth(int width) {
        m_validated = false;
        m_width = width;
    }

    /**
    * Returns the width of the field in percent of the report with.
    */
    public int getWidth() {
        return m_width;
    }
    
    /**
    * Sets the number of columns (applies to HTML output only).
    */
    public void setMultiColumns(int value) {
        m_multi_columns = value;
    }

    /**
    * Returns the number of multi-columns.
    */
    public int getMultiColumns() {
        return m_multi_columns;
    }

    /**
    * Sets the font size.
    */
    public void setFontSize(String font_size) {
        m_font_size = font_size;
    }
    
    /**
    * Sets the font size.
    */
    public void setFontSize(int size) {
        m_font_size = String.valueOf(size);
    }

    /**
    * Returns the font size.
    */
    public String getFontSize() {
        return m_font_size;
    }

    /**
    * Sets the font (HTML output only).
    */
    public void setFont(String font) {
        m_font = font;
    }

    /**
    * Returns the font name.
    */
    public String getFont() {
        return m_font;
    }

    /**
    * Sets the field type.
    */
    public void setType(int value) {
        m_type = value;
    }

    /**
    * Returns the field's type.
    */
    public int getType() {
        return m_type;
    }
    
    /**
    * Sets the HTML prefix.
    */
    public void setHtmlPrefix(String value) {
        m_html_prefix = value;
    }

    /**
    * Returns the HTML prefix.
    */
    public String getHtmlPrefix() {
        return m_html_prefix;
    }
    
    /**
    * Sets the HTML postfix.
    */
    public void setHtmlPostfix(String value) {
        m_html_postfix = value;
    }

    /**
    * Returns the HTML postfix.
    */
    public String getHtmlPostfix() {
        return m_html_postfix;
    }
    
    /**
    * Sets superscript attribute.
    */
    public void setSuperscript(boolean superscript) {
        if (superscript)
            m_text_attributes |= SUPERSCRIPT;
        else 
            m_text_attributes &= ~SUPERSCRIPT;
    }

    /**
    * Returns superscript text attribute.
    */
    public boolean getSuperscript() {
        return (m_text_attributes & SUPERSCRIPT) > 0;
    }
    
    /**
    * Sets subscript attribute.
    */
    public void setSubscript(boolean subscript) {
        if (subscript)
            m_text_attributes |= SUBSCRIPT;
        else 
            m_text_attributes &= ~SUBSCRIPT;
    }

    /**
    * Returns subscript text attribute.
    */
    public boolean getSubscript() {
        return (m_text_attributes & SUBSCRIPT) > 0;
    }

    /**
    * Sets bold attribute.
    */
    public void setBold(boolean bold) {
        if (bold)
            m_text_attributes |= BOLD;
        else 
            m_text_attributes &= ~BOLD;
    }

    /**
    * Returns bold text attribute.
    */
    public boolean getBold() {
        return (m_text_attributes & BOLD) > 0;
    }
    
    /**
    * Sets blink attribute.
    */
    public void setBlink(boolean blink) {
        if (blink)
            m_text_attributes |= BLINK;
        else 
            m_text_attributes &= ~BLINK;
    }

    /**
    * Returns blink text attribute.
    */
    public boolean getBlink() {
        return (m_text_attributes & BLINK) > 0;
    }

    /**
    * Sets style attributes.
    */
    public void setStyleAttributes(String styleAttr) {
        m_style_attr = styleAttr;
    }

    /**
    * Returns style text attribute.
    */
    public String getStyleAttributes() {
        return m_style_attr;
    }

    /**
    * Sets italic attribute.
    */
    public void setItalic(boolean italic) {
        if (italic)
            m_text_attributes |= ITALIC;
        else 
            m_text_attributes &= ~ITALIC;
    }

    /**
    * Returns italic text attribute.
    */
    public boolean getItalic() {
        return (m_text_attributes & ITALIC) > 0;
    }

    /**
    * Sets underline attribute.
    */
    public void setUnderline(boolean underline) {
        if (underline)
            m_text_attributes |= UNDERLINE;
        else 
            m_text_attributes &= ~UNDERLINE;
    }

    /**
    * Returns underline text attribute.
    */
    public boolean getUnderline() {
        return (m_text_attributes & UNDERLINE) > 0;
    }

    /**
    * Sets the text attributes.
    */
    public void setTextAttributes(int attributes) {
        m_text_attributes = attributes;
    }

    /**
    * Returns the text attributes.
    */
    public int getTextAttributes() {
        return m_text_attributes;
    }

    /**
    * Returns the silent boolean.
    */
    public boolean getSilent() {
        return m_silent;
    }

    /**
    * Sets the silent boolean.
    */
    public void setSilent(boolean silent) {
        m_silent = silent;
    }

    /**
    * Returns the column prefix.
    */
    public String getPrefix() {
        return m_prefix;
    }

    /**
    * Sets the column prefix.
    */
    public void setPrefix(String value) {
        m_prefix = value;
    }

    /**
    * Returns the column justification.
    */
    public int getColumnJustification() {
        return m_col_just;
    }

    /**
    * Sets the column justification.
    */
    public void setColumnJustification(int col_just) {
        m_col_just = col_just;
    }
    
    /**
    * Sets the data justification.
    */
    public void setDataJustification(int data_just) {
        m_data_just = data_just;
    }

    /**
    * Returns the data justification.
    */
    public int getDataJustification() {
        return m_data_just;
    }
    
    /**
    * Sets the vertical justification.
    */
    public void setVerticalJustification(int vert_just) {
        m_vert_just = vert_just;
    }

    /**
    * Returns the vertical justification.
    */
    public int getVerticalJustification() {
        return m_vert_just;
    }

    /**
    * Sets the data with integer.
    */
    public void setValue(int value) {
        m_string_data = String.valueOf(value);
    }

    /**
    * Sets the data with float.
    */
    public void setValue(float value) {
        m_string_data = String.valueOf(value);
    }

    /**
    * Sets the data with double.
    */
    public void setValue(double value) {
        m_string_data = String.valueOf(value);
    }

    /**
    * Sets the data with long.
    */
    public void setValue(long value) {
        m_string_data = String.valueOf(value);
    }

    /**
    * Sets the data with String.
    */
    public void setValue(String value) {
        m_string_data = value;
    }

    /**
    * Sets the data with String, escaping '&', '<', '>', '"' and '\'' for HTML.
    */
    public void setValueWithTransform(String value) {
        int i;
        int len = value.length();
        StringBuffer sb = new StringBuffer();
        char c;
        char[] ca = value.toCharArray();
        for(i=0; i<len; i++) {
            c = ca[i];
            switch(c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        m_string_data = sb.toString();
    }

    /**
    * Sets the data with Date.
    */
    public void setValue(Date value) {
        m_string_data = value.toString();
    }

    /**
    * Sets the level of the group class.
    */
    public void setLevel(int level) {
    }
    
    // package-private method
    int getComputedPosition() {
        return m_computed_position;
    }       
    
    // package-private method
    void setComputedPosition(int position) {
        m_computed_position = position;
    }       
    
    // package-private method
    int getComputedLine() {
        return m_computed_line;
    }       
    
    // package-private method
    void setComputedLine(int line) {
        m_computed_line = line;
    }       
    
    // package-private method
    int getComputedWidth() {
        return m_computed_width;
    }       
    
    // package-private method
    void setComputedWidth(int width) {
        m_computed_width = width;
    }       
    
    boolean getValidated() {
        return(m_validated);
    }
    
    void setValidated(boolean value) {
        m_validated = value;
    }

    QsmaReportStyle getStyle() {
        return(m_parent);
    }

    void setStyle(QsmaReportStyle style) {
        m_parent = style;
    }
    
    String getStringData() {
        return m_string_data;
    }
    
    String getStringData(int page, boolean roman) {
        return m_string_data;
    }
    
    void printData(String dataString, StringBuffer sb) {
        sb.append(dataString);
    }
    
    String formatHTML(boolean use_width) {
        return formatHTML(getStringData(), use_width);
    }
    
    String formatHTML(String data_str, boolean use_width) {
        StringBuffer sb = new StringBuffer();
        StringBuffer tb = new StringBuffer();
        boolean is_image = (getType() == GRAPHIC);
        boolean is_font = ((m_font.length() > 0) || (m_font_size.length() > 0) || (m_color.length() > 0));
        String trim_data = data_str.trim();
        boolean have_data = (trim_data.length() > 0);
        
        
        if (m_header) {
            sb.append("<th");
            m_hdr_id = m_parent.incHeaderId();
            sb.append(" ID=\"HDR_ID_");
            sb.append(m_hdr_id);
            sb.append("\"");
        } else {
            sb.append("<td");
            if (m_hdr_id > 0) {
                sb.append(" HEADERS=\"HDR_ID_");
                sb.append(m_hdr_id);
                sb.append("\"");
            }
        }
        if (m_class.length() > 0) {
            sb.append(" class=\"");
            sb.append(m_class);
            sb.append("\"");
        } else if (m_bgcolor.length() > 0) {
            sb.append(" bgcolor=\"");
            sb.append(m_bgcolor);
            sb.append("\"");
        }
        switch (m_vert_just) {
        case TOP:
            sb.append(" valign=top");
            break;
        case CENTER:
            sb.append(" valign=center");
            break;
        case BOTTOM:
            sb.append(" valign=bottom");
            break;
        }
        if (have_data) {
            switch (m_data_just) {
                case LEFT:
                    // no need to do anything
                    break;
                case CENTER:
                    sb.append(" align=center");
                    break;
                case RIGHT:
                    sb.append(" align=right");
                    break;
            }
        }
        if (m_colspan > 1) {
            sb.append(" colspan=");
            sb.append(m_colspan);
        }
        if (use_width && m_computed_width > 0) {
            sb.append(" width=");
            sb.append(m_computed_width);
            sb.append("%");
        }
        if (m_bordercolor.length() > 0) {
            sb.append(" bordercolor=\"");
            sb.append(m_bordercolor);
            sb.append("\"");
        }
        if (m_style_attr.length() > 0) {
            sb.append(" style=\"");
            sb.append(m_style_attr);
            sb.append("\"");
        }
        sb.append(">");
        if (is_font) {
            sb.append("<font");
            if (m_font.length() > 0) {
                sb.append(" face=\"");
                sb.append(m_font);
                sb.append("\"");
            }
            if (m_font_size.length() > 0) {
                sb.append(" size=");
                sb.append(m_font_size);
            }
            if (m_color.length() > 0) {
                sb.append(" color=\"");
                sb.append(m_color);
                sb.append("\"");
            }
            sb.append(">");
        }
        sb.append(m_html_prefix);
        if (m_multi_columns > 0) {
            sb.append("<multicol cols=");
            sb.append(m_multi_columns);
            sb.append("> ");
        }

        QsmaReportField.constructPreTextAttributes(sb, m_text_attributes);

        if (m_help) {
            sb.append("<a ");
            if (m_help_class.length() > 0) {
                sb.append("class=");
                sb.append(m_help_class);
                sb.append(" ");
            }
            sb.append("href=\"#\"");
            sb.append(" onmousedown=\"return ");
            sb.append(m_help_key);
            sb.append("_help()\">");
        }
        if (m_no_format) {
            sb.append("<pre>");
        }
        String dataString = null;
        if (have_data)
            dataString = trim_data;
        else
            dataString = "&nbsp;";
        if (m_prefix.length() > 0)
            sb.append(m_prefix);
        printData(dataString, sb);
        if (m_no_format) {
            sb.append("</pre>");
        }
        if (m_help) {
            sb.append("</a>");
        }
        QsmaReportField.constructPostTextAttributes(sb, m_text_attributes);

        if (m_multi_columns > 0) {
            sb.append("</multicol>");
        }
        sb.append(m_html_postfix);
        if (is_font) {
            sb.append("</font>");
        }
        if (m_header) {
            sb.append("</th>");
        } else {
            sb.append("</td>");
        }
        return (sb.toString());
    }
    
    static void constructPreTextAttributes(StringBuffer sb, int attributes) {
        if ((attributes & QsmaReportField.BOLD) > 0) {
            sb.append("<b>");
        }
        if ((attributes & QsmaReportField.BLINK) > 0) {
            sb.append("<blink>");
        }
        if ((attributes & QsmaReportField.BIG) > 0) {
            sb.append("<big>");
        }
        if ((attributes & QsmaReportField.SMALL) > 0) {
            sb.append("<small>");
        }
        if ((attributes & QsmaReportField.ITALIC) > 0) {
            sb.append("<i>");
        }
        if ((attributes & QsmaReportField.SUBSCRIPT) > 0) {
            sb.append("<sub>");
        }
        if ((attributes & QsmaReportField.SUPERSCRIPT) > 0) {
            sb.append("<sup>");
        }
        if ((attributes & QsmaReportField.TT) > 0) {
            sb.append("<tt>");
        }
        if ((attributes & QsmaReportField.UNDERLINE) > 0) {
            sb.append("<u>");
        }
        if ((attributes & QsmaReportField.STRIKE) > 0) {
            sb.append("<s>");
        }
    }

    static void constructPostTextAttributes(StringBuffer sb, int attributes) {
        if ((attributes & QsmaReportField.BOLD) > 0) {
            sb.append("</b>");
        }
        if ((attributes & QsmaReportField.BLINK) > 0) {
            sb.append("</blink>");
        }
        if ((attributes & QsmaReportField.BIG) > 0) {
            sb.append("</big>");
        }
        if ((attributes & QsmaReportField.SMALL) > 0) {
            sb.append("</small>");
        }
        if ((attributes & QsmaReportField.ITALIC) > 0) {
            sb.append("</i>");
        }
        if ((attributes & QsmaReportField.SUBSCRIPT) > 0) {
            sb.append("</sub>");
        }
        if ((attributes & QsmaReportField.SUPERSCRIPT) > 0) {
            sb.append("</sup>");
        }
        if ((attributes & QsmaReportField.TT) > 0) {
            sb.append("</tt>");
        }
        if ((attributes & QsmaReportField.UNDERLINE) > 0) {
            sb.append("</u>");
        }
        if ((attributes & QsmaReportField.STRIKE) > 0) {
            sb.append("</s>");
        }
    }

}
