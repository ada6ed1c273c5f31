package oracle.qsma;

import java.io.InputStream;
import java.io.PrintStream;

/**
 * Parser for basic Qsma files
 */

public class QsmaParser {
    /**
     * Size of each data array; valid positions for the get/set data methods are 0 to 19, and other
     * positions throw ArrayIndexOutOfBoundsException.
     */
    public final static int MAX_DATA_ELEMENTS = 20;

    /**
     * The default callback rethrows every error it is given, so the first parse error ends parsing
     * unless another callback is set.
     */
    protected QsmaParserCallback m_callback = new QsmaParserCallback();
    protected CharStream m_stream;
    protected boolean m_simple_messages;
    protected PrintStream m_output;
    protected boolean[] m_boolean_data;
    protected int[] m_int_data;
    /**
     * Every slot starts as "" rather than null.
     */
    protected String[] m_string_data;

    /**
     * set the callback that will be passed the results of the parsing
     */
    
    public void setParserCallback(QsmaParserCallback callback) {
        // This does not store the parser as parameter 0 of the new callback, as the constructors
        // do.
        m_callback = callback;
    }
    
    /**
     * create a QsmaParser object
     */

    public QsmaParser() {
        // Stores this parser as parameter 0 so the callback can reach it.
        m_callback.setParameter(this,0);
        m_simple_messages = false;
        m_stream = null;
        m_output = System.out;
        m_boolean_data = new boolean[MAX_DATA_ELEMENTS];
        m_int_data = new int[MAX_DATA_ELEMENTS];
        m_string_data = new String[MAX_DATA_ELEMENTS];
        for (int i = 0 ; i < MAX_DATA_ELEMENTS ; i++) {
            m_boolean_data[i] = false;
            m_int_data[i] = 0;
            m_string_data[i] = "";
        }
    }

    /**
     * create a QsmaParser object that calls the callback
     */

    public QsmaParser(QsmaParserCallback callback) {
        this();
        m_callback = callback;
        // this() registered the parser with the default callback; the supplied one needs the same
        // parameter 0.
        m_callback.setParameter(this,0);
    }

    /**
     * get the position in the file for error reporting
     */

    public int getLinePosition() {
        // Returns 0 outside a parse call, since the stream is cleared when parsing ends.
        if (m_stream != null) {
            return m_stream.getLine();
        } else {
            return 0;
        }
    }

    /**
     * get the source for error reporting
     */

    public String getSourceName() {
        if (m_stream != null) {
            return m_stream.getSource();
        } else {
            return "";
        }
    }

    /**
     * set the stream to write output to; null selects System.out
     */

    public void setOutput(PrintStream s) {
        if (s == null) {
            m_output = System.out;
        } else {
            m_output = s;
        }
    }

    /**
     * set an element of the data stored in this parser
     */

    public void setBooleanData (int position, boolean value) {
        m_boolean_data[position] = value;
    }

    /**
     *  get an element of the data stored in this parser
     */

    public boolean getBooleanData (int position) {
        return m_boolean_data[position];
    }

    /**
     * set an element of the data stored in this parser
     */

    public void setIntData (int position, int value) {
        m_int_data[position] = value;
    }

    /**
     * get an element of the data stored in this parser
     */

    public int getIntData (int position) {
        return m_int_data[position];
    }

    /**
     * set an element of the data stored in this parser
     */

    public void setStringData (int position, String value) {
        m_string_data[position] = value;
    }

    /**
     * get an element of the data stored in this parser
     */

    public String getStringData (int position) {
        return m_string_data[position];
    }

    /**
     * set the flag that sends simpler error messages
     */

    public void setSimpleMessages (boolean value) {
        m_simple_messages = value;
    }

    /**
     * parse a buffer of data
     * @param buffer the string to parse
     * @param parse_option passed on to parseNextSentence
     * @param exit_on_logoff true to keep parsing sentences until the end of the input
     * @exception QsmaException
     */

    public void parseBuffer (String buffer,
                             int parse_option,
                             boolean exit_on_logoff) throws QsmaException {
        m_stream = new CharStream();
        m_stream.setAllowNesting(true);
        // Only buffers get style 1; files, streams and the console keep the CharStream default.
        m_stream.setStyle(QsmaFileManager.BUFFER);
        m_stream.openForRead(buffer);

        try {
            parse(parse_option, exit_on_logoff);
        } catch (QsmaException e) {
            // The stream is closed and cleared before any rethrow, so nothing stays open after an
            // error.
            m_stream.close();
            m_stream = null;
            QsmaMessage qm = e.getQsmaMessage();
            // QSM-00568 means end of input and is not an error, so the method returns normally.
            if ( qm != null && "QSM-00568".equals(qm.getMessageId())) {
                // end of input reached
            } else {
                throw e;
            }

            return;
        }
        m_stream.close();
        m_stream = null;
    }

    /**
     * parse a file
     * @param filename the name of the file to parse
     * @param parse_option passed on to parseNextSentence
     * @param exit_on_logoff true to keep parsing sentences until the end of the input
     * @exception QsmaException
     */

    public void parseFile (String  filename,
                           int    parse_option,
                           boolean exit_on_logoff) throws QsmaException {

        m_stream = new CharStream();
        m_stream.setAllowNesting(true);
        m_stream.openForRead(filename);

        try {
            parse(parse_option, exit_on_logoff);
        } catch (QsmaException e) {
            m_stream.close();
            m_stream = null;
            QsmaMessage qm = e.getQsmaMessage();
            if ( qm != null && "QSM-00568".equals(qm.getMessageId())) {
                // end of input reached
            } else {
                throw e;
            }

            return;
        }
        m_stream.close();
        m_stream = null;
    }

    /**
     * parse a CharStream
     * @param stream the CharStream to parse
     * @param parse_option passed on to parseNextSentence
     * @param exit_on_logoff true to keep parsing sentences until the end of the input
     * @exception QsmaException
     */

    public void parseStream (CharStream stream,
                             int        parse_option,
                             boolean    exit_on_logoff) throws QsmaException {

        // The caller owns this stream; it is never closed here, only released.
        m_stream = stream;

        try {
            parse(parse_option, exit_on_logoff);
        } catch (QsmaException e) {
            m_stream = null;
            QsmaMessage qm = e.getQsmaMessage();
            if ( qm != null && "QSM-00568".equals(qm.getMessageId())) {
                // end of input reached
            } else {
                throw e;
            }

            return;
        }
        m_stream = null;
    }

    /**
     * parse console input
     * @param is the InputStream to get data from
     * @param prompt the prompt to display on the console
     * @param parse_option passed on to parseNextSentence
     * @exception QsmaException
     */

    public void parseConsole (InputStream is,
                              String   prompt,
                              int      parse_option) throws QsmaException  {
        String cont_prompt = QsmaProperties.getString(
           "QSMA-1009"   ,
           "cont> ");          // Prompt for continuation lines

        // Each pass opens a new CharStream on the same InputStream, so input continues after an
        // error. Only end of input (QSM-00568) ends the loop.
        while (true) {
            m_stream = new CharStream();

            m_stream.setAllowNesting(true);
            m_stream.openForRead( is );
            m_stream.setConsole(true);
            m_stream.setPrompt(prompt);
            m_stream.setContPrompt(cont_prompt);
            try {
                // Always true, so sentences are read until an error or end of input.
                parse(parse_option, true);
            } catch (QsmaException e) {
                if ("QSM-00568".equals(e.getQsmaMessage().getMessageId())) {
                    m_stream = null;
                    return;
                }
                // Errors go to System.err, not to the stream set with setOutput.
                System.err.println(e.getMessage());
            }
        }
    }

    /**
     * parse a sentence in a file or buffer
     * @param parse_option value supplied by the caller of the parse methods
     * @exception TokenMgrError
     * @exception ParseException
     * @exception Exception
     */

    public void parseNextSentence(int parse_option)
       throws TokenMgrError,
              ParseException,
              Exception {

    }

    /*
     * parse sentences from the current stream
     */

    void parse(int parse_option, boolean exit_on_logoff) throws QsmaException {
        try {
            while (true) {
                try {
                    // Resets the continuation state so each sentence starts fresh.
                    m_stream.setContinuing(false);
                    parseNextSentence(parse_option);
                } catch (ParseException e) {
                    Token t;
                    // Walks to the last token read; kind 0 there is the end of input token, which
                    // ends parsing without an error.
                    for (t = e.currentToken; t.next != null; t = t.next);
                    if (t.kind == 0) {
                        /* end of input token */
                        return;
                    }
                    // Any other parse error goes to the callback. If it rethrows, the outer
                    // handlers turn it into a QsmaException.
                    m_callback.processError(e);
                } catch (TokenMgrError e ) {
                    m_callback.processError(e);
                }
                // With exit_on_logoff false, only one sentence is parsed per call.
                if (!exit_on_logoff) {
                    return;
                }
            }
        } catch (TokenMgrError e) {
            throw recordError(e);
        } catch (java.lang.Error e) {
            throw recordError(e);
        } catch (ParseException e) {
            throw recordError(e);
        } catch (QsmaException e) {
            // Passed through unchanged so it is not wrapped again by the Exception handler below.
            throw e;
        } catch (Exception e) {
            throw recordError(e);
        }
    }

     QsmaException recordError(ParseException e) {
        Token t = e.currentToken;
        // The token after currentToken is the one that failed to match, if there is one.
        if (t.next != null) {
            t = t.next;
        }

        // An empty image means the parser hit end of input; callers treat QSM-00568 as a normal
        // end.
        if (t.image.equals("")) {
            return (new QsmaException(new QsmaMessage("QSM-00568"))); // EOF caught
        } else if (m_simple_messages) {
            QsmaMessage qm = new QsmaMessage("QSM-00597");
            qm.addArg("\"" + QsmaString.fixEscapes(t.image) +"\"");
            // The reported line is one higher than beginLine; the column is passed unchanged.
            qm.addArg(t.beginLine + 1);
            qm.addArg(t.beginColumn);
            return (new QsmaException(qm));
        } else {
            QsmaMessage qm;
            if (m_stream.isFile()) {
                qm = new QsmaMessage("QSM-00563");
            } else {
                qm = new QsmaMessage("QSM-00561");
            }

            // Make the expected message

            StringBuffer expected = new StringBuffer();
            String lineTerminator = System.getProperty("line.separator");
            int max = e.expectedTokenSequences.length;
            boolean truncated = false;
            // At most three expected sequences are listed. With five, three lines are printed,
            // then a "    ..." line.
            if (max > 3) {
                max = 3;
                truncated = true;
            }
            for (int i = 0; i < max; i++) {
                expected.append("    ");
                for (int j = 0; j < e.expectedTokenSequences[i].length; j++) {
                    expected.append(e.tokenImage[e.expectedTokenSequences[i][j]]+" ");
                }
                // A sequence that does not end in token 0 (end of input) can continue, so "..." is
                // appended.
                if (e.expectedTokenSequences[i][e.expectedTokenSequences[i].length - 1] != 0) {
                    expected.append("...");
                }
                expected.append(lineTerminator);
            }
            if (truncated) {
                expected.append("    ...");
                expected.append(lineTerminator);
            }

            qm.addArg("\"" + QsmaString.fixEscapes(t.image) + "\"");
            qm.addArg(t.beginLine + 1);
            qm.addArg(t.beginColumn);
            qm.addArg(expected.toString());
            // The file form of the message takes the source name as a fifth argument.
            if (m_stream.isFile()) {
                qm.addArg(m_stream.getSource());
            }
            return (new QsmaException(qm));
        }
    }

    QsmaException recordError(TokenMgrError e) {
        int line = e.m_line + 1;
        QsmaMessage qm ;

        // Error code 0 reports the offending character; any other code reports the error's own
        // message.
        if (e.errorCode == TokenMgrError.LEXICAL_ERROR) {
            // lexical error
            qm = new QsmaMessage("QSM-00560");
            qm.addArg("\"" + QsmaString.fixEscapes(String.valueOf(e.m_char)) + "\"");
            qm.addArg(line);
            qm.addArg(e.m_column);
        } else {
            qm = new QsmaMessage("QSM-00564");
            qm.addArg(line);
            qm.addArg(e.m_column);
            qm.addArg(e.getMessage());
        }
        return (new QsmaException(qm));
    }

    QsmaException recordError(java.lang.Error e) {
        QsmaMessage qm = new QsmaMessage("QSM-00567");
        // StackOverflowError gets a fixed text in place of its message.
        if (e instanceof StackOverflowError) {
            qm.addArg("Stack overflow");
        }  else {
            qm.addArg(e.getMessage());
        }
        return (new QsmaException(qm));
    }

    QsmaException recordError(Exception e) {
        QsmaMessage qm = new QsmaMessage("QSM-00567");
        qm.addArg(e);
        return (new QsmaException(qm));
    }

}
