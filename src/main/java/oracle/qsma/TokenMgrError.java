package oracle.qsma;

/**
 * Lexical error of the QsmaSqlParser token manager. Written by hand in place of the JavaCC one,
 * because QsmaParser.recordError reads the error code and the line (from 0), column and character
 * of the failure from these fields.
 */
public class TokenMgrError extends Error {

   static final int LEXICAL_ERROR = 0;
   static final int STATIC_LEXER_ERROR = 1;
   static final int INVALID_LEXICAL_STATE = 2;
   static final int LOOP_DETECTED = 3;

   int errorCode;
   int m_line;
   int m_column;
   char m_char;

   public TokenMgrError() {
   }

   public TokenMgrError(String message, int reason) {
      super(message);
      errorCode = reason;
   }

   public TokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn,
                        String errorAfter, int curChar, int reason) {
      super("Lexical error at line " + (errorLine + 1) + ", column " + errorColumn
            + ".  Encountered: " + (EOFSeen ? "<EOF>" : "\"" + (char) curChar + "\"")
            + " after : \"" + errorAfter + "\"");
      errorCode = reason;
      m_line = errorLine;
      m_column = errorColumn;
      m_char = (char) curChar;
   }
}
