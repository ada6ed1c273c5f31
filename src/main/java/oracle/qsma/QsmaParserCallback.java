/*
 * Holds an ordered list of parameter objects and offers hooks for results and errors; by default
 * each processError overload rethrows the exception it receives and both processResults overloads
 * do nothing, so a subclass overrides what it needs.
 */
package oracle.qsma;

import java.util.Vector;

/**
 * callback class used by parsers to return results to the calling program
 */

public class QsmaParserCallback {
    private Vector m_parameters;

    public QsmaParserCallback() {
        m_parameters = new Vector();
    }

    public void addParameter(Object o) {
        m_parameters.addElement(o);
    }

    public void setParameter(Object o, int pos) {
        // Pads the list until index pos exists, so pos 3 on an empty list adds four placeholders
        // and then overwrites slot 3.
        while (pos >= m_parameters.size()) {
            m_parameters.addElement("");
        }
        m_parameters.setElementAt(o,pos);
    }

    public Object getParameter(int pos) {
        return m_parameters.elementAt(pos);
    }

    public void processResults(Object object) throws Exception {

    }

    public void processResults() throws Exception {

    }

    public void processError(Exception e) throws Exception {
        throw e;
    }

    public void processError(ParseException e) throws Exception {
        throw e;
    }

    public void processError(TokenMgrError e) throws TokenMgrError, Exception {
        throw e;
    }
}
