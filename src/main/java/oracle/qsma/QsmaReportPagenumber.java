/*
 * Page-number field that right-justifies its text and formats a page number through the
 * QSMA-PAGEFORMAT message pattern, optionally as a lower-case roman numeral.
 */
package oracle.qsma;

import java.text.MessageFormat;

public class QsmaReportPagenumber extends QsmaReportField
{

    public QsmaReportPagenumber(String s)
    {
        // Runs the no-argument constructor first so the type and justification are set before the
        // name.
        this();
        setName(s);
    }

    public QsmaReportPagenumber()
    {
        m_data_just = RIGHT;
        m_type = PAGENUMBER;
    }

    // Pages up to 20 can be shown as lower-case roman numerals.
    String getStringData(int i, boolean roman)
    {
        // The pattern receives one argument, and the formatted result is cached in m_string_data
        // as well as returned.
        String s = QsmaMessage.loadMessage("QSMA-PAGEFORMAT");
        Object args[] = new Object[1];
        // Roman output covers only pages 1 to 20; with roman set, i = 14 formats "xiv" while i =
        // 21 falls back to formatting Integer 21.
        if(!roman || i > 20)
        {
            args[0] = new Integer(i);
            m_string_data = MessageFormat.format(s, args);
            return m_string_data;
        }
        String s1;
        switch(i)
        {
        case 1:
            s1 = "i";
            break;

        case 2:
            s1 = "ii";
            break;

        case 3:
            s1 = "iii";
            break;

        case 4:
            s1 = "iv";
            break;

        case 5:
            s1 = "v";
            break;

        case 6:
            s1 = "vi";
            break;

        case 7:
            s1 = "vii";
            break;

        case 8:
            s1 = "viii";
            break;

        case 9:
            s1 = "ix";
            break;

        case 10:
            s1 = "x";
            break;

        case 11:
            s1 = "xi";
            break;

        case 12:
            s1 = "xii";
            break;

        case 13:
            s1 = "xiii";
            break;

        case 14:
            s1 = "xiv";
            break;

        case 15:
            s1 = "xv";
            break;

        case 16:
            s1 = "xvi";
            break;

        case 17:
            s1 = "xvii";
            break;

        case 18:
            s1 = "xviii";
            break;

        case 19:
            s1 = "xix";
            break;

        case 20:
            s1 = "xx";
            break;

        // Reached only for page numbers of zero or below when roman is set, since larger values
        // took the numeric branch; the pattern then gets an empty string.
        default:
            s1 = "";
            break;
        }
        args[0] = s1;
        m_string_data = MessageFormat.format(s, args);
        return m_string_data;
    }
}
