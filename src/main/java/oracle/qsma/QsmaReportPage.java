/*
 * Holds one page of report output as two growable arrays indexed by line number: each line's text
 * and a Vector of the fields placed on it. The get and put methods grow an array to reach the
 * index, while the read methods never grow it and return a default instead. addField keeps each
 * line's fields sorted by computed position and records the line range that getMultiLine compares.
 */
package oracle.qsma;

import java.util.Vector;

class QsmaReportPage
{

    private String m_lines[];
    private Vector m_field_lines[];
    private int m_min_line;
    private int m_max_line;

    QsmaReportPage(int i)
    {
        m_lines = new String[i];
        m_field_lines = new Vector[i];
        // The range starts inverted, so the first appended field sets the maximum and, if its line
        // is below that large constant, the minimum too.
        m_min_line = 0x1e8480;
        m_max_line = -1;
    }

    String getLine(int i)
    {
        if(i >= m_lines.length)
        {
            // Grows to i + 10, e.g. i = 15 on length 10 gives length 25, so the next few indexes
            // need no further reallocation.
            String newLines[] = new String[i + 10];
            System.arraycopy(m_lines, 0, newLines, 0, m_lines.length);
            m_lines = newLines;
        }
        return m_lines[i];
    }

    Vector getFields(int i)
    {
        if(i >= m_field_lines.length)
        {
            Vector newFieldLines[] = new Vector[i + 10];
            System.arraycopy(m_field_lines, 0, newFieldLines, 0, m_field_lines.length);
            m_field_lines = newFieldLines;
        }
        Vector vector = m_field_lines[i];
        if(vector == null)
            m_field_lines[i] = vector = new Vector();
        return vector;
    }

    void putLine(String s, int i)
    {
        if(i >= m_lines.length)
        {
            String newLines[] = new String[i + 10];
            System.arraycopy(m_lines, 0, newLines, 0, m_lines.length);
            m_lines = newLines;
        }
        m_lines[i] = s;
    }

    void putFields(Vector vector, int i)
    {
        if(i >= m_field_lines.length)
        {
            Vector newFieldLines[] = new Vector[i + 10];
            System.arraycopy(m_field_lines, 0, newFieldLines, 0, m_field_lines.length);
            m_field_lines = newFieldLines;
        }
        m_field_lines[i] = vector;
    }

    String readLine(int i)
    {
        if(i >= m_lines.length)
            return "";
        String s = m_lines[i];
        if(s == null)
            s = "";
        return s;
    }

    Vector readFields(int i)
    {
        // Returns null, not an empty Vector, for an unset line, unlike getFields.
        if(i >= m_field_lines.length)
            return null;
        else
            return m_field_lines[i];
    }

    // Keeps the fields of a line ordered by their computed position.
    void addField(int line, QsmaReportField field)
    {
        Vector fields = getFields(line);
        int size = fields.size();
        int position = field.getComputedPosition();
        // Inserts before the first strictly greater position, so equal positions keep their
        // insertion order; such an insert returns without updating the line range.
        for(int index = 0; index < size; index++)
            if(position < ((QsmaReportField)fields.elementAt(index)).getComputedPosition())
            {
                fields.insertElementAt(field, index);
                return;
            }

        if(line < m_min_line)
            m_min_line = line;
        if(line > m_max_line)
            m_max_line = line;
        fields.addElement(field);
    }

    boolean getMultiLine()
    {
        return m_min_line != m_max_line;
    }
}
