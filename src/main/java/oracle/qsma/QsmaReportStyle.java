/*
 * Describes one report section style: its kind (one of the int type constants), a table of its
 * fields keyed by name, and presentation settings used when rendering it as an HTML table. Fields
 * enter through addField, which rejects a second field with the same name and points the field
 * back at this style; findField and deleteField look them up by that name. openTable turns the
 * width, class, colour, border and summary settings into an opening table tag, and closeTable
 * supplies the matching end tag. The header counter is static and so shared by every style.
 */
package oracle.qsma;

import java.util.Enumeration;
import java.util.Hashtable;

public class QsmaReportStyle
{

    public static final String TOC = "Table of contents";
    public static final String HEADER = "Header";
    public static final String RHEADER = "Running Header";
    public static final int PAGE_HEADER = 1;
    public static final int DEFAULT_COLUMN_HEADER = 2;
    public static final int COLUMN_HEADER = 3;
    public static final int DATA = 4;
    public static final int RUNNING_HEADER = 5;
    /**
     * Compared by isColumnHeader, isDefaultColumnHeader and isData against the constants above;
     * the no-argument constructor defaults it to DATA.
     */
    private int m_type;
    private String m_name;
    /**
     * Keyed by field name, so names must be unique within one style.
     */
    private Hashtable m_fields;
    private boolean m_style_border;
    private boolean m_column_border;
    private String m_border_color;
    private String m_bgcolor;
    private String m_class;
    private String m_column_class;
    private int m_level;
    private int m_max_levels;
    private int m_width;
    private boolean m_hier;
    private boolean m_headers;
    private boolean m_multirow;
    private int m_wrapper_cnt;
    private String m_summary;
    /**
     * Static, so every style instance reads and advances the same counter.
     */
    private static int m_hdr_id = 0;

    /**
     * Every string setting starts empty, not null, because openTable calls length() on the class,
     * colour and border settings.
     */
    QsmaReportStyle()
    {
        m_type = DATA;
        m_fields = new Hashtable();
        m_multirow = false;
        m_column_border = false;
        m_style_border = false;
        m_border_color = "";
        m_name = "";
        m_bgcolor = "";
        m_class = "";
        m_column_class = "";
        m_wrapper_cnt = 0;
        m_level = 0;
        m_max_levels = 0;
        m_width = 0;
        m_hier = false;
        m_headers = false;
        m_summary = "";
    }

    public QsmaReportStyle(String s, int i)
    {
        this();
        m_type = i;
        m_name = s;
    }

    public int getHeaderId()
    {
        return m_hdr_id;
    }

    public int incHeaderId()
    {
        // Pre-increments, so the first call in the program returns 1, after which getHeaderId also
        // returns 1.
        return ++m_hdr_id;
    }

    public boolean getMultiRow()
    {
        return m_multirow;
    }

    public void setMultiRow(boolean flag)
    {
        m_multirow = flag;
    }

    public boolean getStyleBorder()
    {
        return m_style_border;
    }

    public void setStyleBorder(boolean flag)
    {
        m_style_border = flag;
    }

    public boolean getColumnBorder()
    {
        return m_column_border;
    }

    public void setColumnBorder(boolean flag)
    {
        m_column_border = flag;
    }

    public boolean getHeaders()
    {
        return m_headers;
    }

    public void setHeaders(boolean flag)
    {
        m_headers = flag;
    }

    public boolean getHierarchical()
    {
        return m_hier;
    }

    public void setHierarchical(boolean flag)
    {
        m_hier = flag;
    }

    public int getLevel()
    {
        return m_level;
    }

    public void setLevel(int i)
    {
        m_level = i;
    }

    public int getWidth()
    {
        return m_width;
    }

    public void setWidth(int i)
    {
        m_width = i;
    }

    public int getMaxLevels()
    {
        return m_max_levels;
    }

    public void setMaxLevels(int i)
    {
        m_max_levels = i;
    }

    public String getBorderColor()
    {
        return m_border_color;
    }

    public void setBorderColor(String s)
    {
        m_border_color = s;
    }

    public String getBgColor()
    {
        return m_bgcolor;
    }

    public void setBgColor(String s)
    {
        m_bgcolor = s;
    }

    public String getStyleClass()
    {
        return m_class;
    }

    public void setStyleClass(String s)
    {
        m_class = s;
    }

    public String getColumnClass()
    {
        return m_column_class;
    }

    public void setColumnClass(String s)
    {
        m_column_class = s;
    }

    public String getSummary()
    {
        return m_summary;
    }

    public void setSummary(String s)
    {
        m_summary = s;
    }

    public boolean isColumnHeader()
    {
        return m_type == COLUMN_HEADER;
    }

    public boolean isDefaultColumnHeader()
    {
        return m_type == DEFAULT_COLUMN_HEADER;
    }

    public boolean isData()
    {
        return m_type == DATA;
    }

    public int getType()
    {
        return m_type;
    }

    public void setType(int i)
    {
        m_type = i;
    }

    public Enumeration getFields()
    {
        // Hashtable enumeration order is unspecified, so fields do not come back in the order they
        // were added.
        return m_fields.elements();
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String s)
    {
        m_name = s;
    }

    public void purgeFields()
    {
        // Replaces the table instead of clearing it, so an Enumeration obtained earlier from
        // getFields still walks the old fields.
        m_fields = new Hashtable();
    }

    public int getFieldCount()
    {
        return m_fields.size();
    }

    public QsmaReportField findField(String s, boolean mustExist)
        throws QsmaException
    {
        // With mustExist false a missing name yields null; with it true the lookup throws
        // QSM-00593 carrying the name.
        if(m_fields.containsKey(s))
            return (QsmaReportField)m_fields.get(s);
        if(mustExist)
        {
            QsmaMessage message = new QsmaMessage("QSM-00593");
            message.addArg(s);
            throw new QsmaException(message);
        } else
        {
            return null;
        }
    }

    public void addField(QsmaReportField field)
        throws QsmaException
    {
        // A duplicate name throws QSM-00592 and leaves both the stored field and the new field's
        // style untouched.
        if(m_fields.containsKey(field.getName()))
        {
            QsmaMessage message = new QsmaMessage("QSM-00592");
            message.addArg(field.getName());
            throw new QsmaException(message);
        } else
        {
            m_fields.put(field.getName(), field);
            // Gives the field a reference back to this style once it is stored.
            field.setStyle(this);
            return;
        }
    }

    public void deleteField(QsmaReportField field)
    {
        // Removes whatever field is stored under that name, even if it is a different object from
        // the one passed.
        if(m_fields.containsKey(field.getName()))
            m_fields.remove(field.getName());
    }

    String openTable(boolean columns)
    {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("<table");
        // Width is emitted as a percentage and only when positive, e.g. width 80 gives width=80%.
        if(getWidth() > 0)
        {
            sbuf.append(" width=");
            sbuf.append(getWidth());
            sbuf.append("%");
        }
        // With columns set the tag describes the field grid: one column per field, the column
        // class and the column border flag; otherwise it is a one-column frame using the style
        // class and style border flag.
        if(columns)
        {
            sbuf.append(" cols=");
            sbuf.append(getFieldCount());
            // A class name takes precedence over the background colour, which is written only when
            // no class is set.
            if(m_column_class.length() > 0)
            {
                sbuf.append(" class=\"");
                sbuf.append(m_column_class);
                sbuf.append("\"");
            } else
            if(m_bgcolor.length() > 0)
            {
                sbuf.append(" bgcolor=\"");
                sbuf.append(m_bgcolor);
                sbuf.append("\"");
            }
            if(getColumnBorder())
            {
                sbuf.append(" border");
                // bordercolor is added only alongside border, and only when a colour is set.
                if(getBorderColor().length() > 0)
                {
                    sbuf.append(" bordercolor=\"");
                    sbuf.append(getBorderColor());
                    sbuf.append("\"");
                }
            }
        } else
        {
            sbuf.append(" cols=1");
            if(m_class.length() > 0)
            {
                sbuf.append(" class=\"");
                sbuf.append(m_class);
                sbuf.append("\"");
            } else
            if(m_bgcolor.length() > 0)
            {
                sbuf.append(" bgcolor=\"");
                sbuf.append(m_bgcolor);
                sbuf.append("\"");
            }
            if(getStyleBorder())
            {
                sbuf.append(" border");
                if(getBorderColor().length() > 0)
                {
                    sbuf.append(" bordercolor=\"");
                    sbuf.append(getBorderColor());
                    sbuf.append("\"");
                }
            }
        }
        // The summary attribute is always written, as summary="" when no summary has been set.
        sbuf.append(" summary=\"");
        sbuf.append(m_summary);
        sbuf.append("\"");
        sbuf.append(">");
        return sbuf.toString();
    }

    String closeTable()
    {
        return "</table>";
    }
}
