package oracle.qsma;

/**
* Field extension to handle the printing of graphics (filenames). The value
* to print is used as the image source.
*/
public class QsmaReportGraphic extends QsmaReportField {

    private int m_vspace;
    private int m_hspace;
    private int m_border;
    private int m_graphic_width;
    private boolean m_gwidth_percent;
    private int m_graphic_height;
    private boolean m_gheight_percent;
    private String m_align;
    
    /**
    * Constructs a field with given name.
    */
    public QsmaReportGraphic(String name) {
        this();
        setName(name);
    }

    /**
    * Constructs a field with default properties.
    */
    public QsmaReportGraphic() {
        super();
        setType(GRAPHIC);
        setDataJustification(LEFT);
        m_hspace = 0;
        m_vspace = 0;
        m_graphic_width = 0;
        m_graphic_height = 0;
        m_gwidth_percent = false;
        m_gheight_percent = false;
        m_align = "";
        setFont("");
    }
    
    /**
    * Sets the width of the field in pixels.
    */
    public void setGraphicWidth(int pixels) {
        m_graphic_width = pixels;
    }

    /**
    * Returns the width of the field in pixels.
    */
    public int getGraphicWidth() {
        return m_graphic_width;
    }
    
    /**
    * Sets whether the graphic width is given in percent.
    */
    public void setGraphicWidthPercent(boolean percent) {
        m_gwidth_percent = percent;
    }

    /**
    * Sets the height of the field in pixels.
    */
    public void setGraphicHeight(int pixels) {
        m_graphic_height = pixels;
    }

    /**
    * Returns the height of the field in pixels.
    */
    public int getGraphicHeight() {
        return m_graphic_height;
    }
    
    /**
    * Sets whether the graphic height is given in percent.
    */
    public void setGraphicHeightPercent(boolean percent) {
        m_gheight_percent = percent;
    }

    /**
    * Sets vspace in pixels.
    */
    public void setVSpace(int pixels) {
        m_vspace = pixels;
    }
    
    /**
    * Returns vspace in pixels.
    */
    public int getVSpace() {
        return m_vspace;
    }

    /**
    * Sets border in pixels.
    */
    public void setBorder(int pixels) {
        m_border = pixels;
    }
    
    /**
    * Returns border in pixels.
    */
    public int getBorder() {
        return m_border;
    }

    /**
    * Sets hspace in pixels.
    */
    public void setHSpace(int pixels) {
        m_hspace = pixels;
    }
    
    /**
    * Returns hspace in pixels.
    */
    public int getHSpace() {
        return m_hspace;
    }

    /**
    * Sets image alignment.
    */
    public void setAlign(String align) {
        m_align = align;
    }
    
    /**
    * Returns image alignment.
    */
    public String getAlign() {
        return m_align;
    }

    void printData(String dataString, StringBuffer sb) {
        constructImageAttributes(sb, dataString, m_graphic_width, 
            m_gwidth_percent, m_graphic_height, m_gheight_percent,
            m_border, m_vspace, m_hspace, m_align);
    }

    public static String formatImageAttributes(String src, int width, 
    boolean width_percent, int height, boolean height_percent, 
    int border, int vspace, int hspace, String align) {
        StringBuffer sb = new StringBuffer();
        constructImageAttributes(sb, src, width, width_percent, height, 
            height_percent, border, vspace, hspace, align);
        return(sb.toString());
    }

    static void constructImageAttributes(StringBuffer sb, String src, int width, 
    boolean width_percent, int height, boolean height_percent, 
    int border, int vspace, int hspace, String align) {
        sb.append("<img");
        if (width > 0) {
            sb.append(" width=");
            sb.append(width);
            if (width_percent)
                sb.append("%"); 
        }
        if (height > 0) {
            sb.append(" height=");
            sb.append(height);
            if (height_percent)
                sb.append("%"); 
        }
        if (border > 0) {
            sb.append(" border=");
            sb.append(border);
        }
        if (vspace > 0) {
            sb.append(" vspace=");
            sb.append(vspace);
        }
        if (hspace > 0) {
            sb.append(" hspace=");
            sb.append(hspace);
        }
        if (align.length() > 0) {
            sb.append(" align=");
            sb.append(align);
        }
        sb.append(" src=\"");
        sb.append(src);
        sb.append("\"> ");
    }
    
}
