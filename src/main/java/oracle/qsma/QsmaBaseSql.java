package oracle.qsma;

/**
 * The parser and formatter front end as the tree entities see it: the flag word, the formatting
 * state and buffer, sub-parses and the validation class. QsmaSql implements it.
 */
public interface QsmaBaseSql
{
    public int getFlags();
    public int getNextId();
    public void setLeftMargin(int left);
    public int getLeftMargin();
    public void setRightMargin(int right);
    public int getRightMargin();
    public int getLineLength();
    public String format(QsmaSqlEntity entity, int left, int right);
    public void appendToken(String tok);
    public void appendToken(String tok, int singlelen);
    public void optionalBlank();
    public void optionalNewLine(int indent);
    public void newLine(int indent);
    public void checkLength(int len);
    public void appendComma();
    public void appendChar(char c);
    public void adjustMargin(int val);
    public QsmaSqlEntity subParse(String sql, int opt) throws QsmaException;
    public QsmaSqlValidation getValidationClass();
}
