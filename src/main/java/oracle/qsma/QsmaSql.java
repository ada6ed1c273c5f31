package oracle.qsma;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Front end for parsing and formatting SQL. Parsing is delegated to one QsmaSqlParser, validation
 * to a replaceable QsmaSqlValidation, and this object keeps the flag word and the formatting state
 * (buffer, margins, current line length) used by entities while they format themselves.
 */
public class QsmaSql implements QsmaBaseSql, QsmaSqlEntityFlags
{
    // Construct a new QsmaSql class
    public QsmaSql()
    {
        m_formatted = new StringBuffer(512);
        m_line_length = 0;
        m_right_margin = 0;
        m_left_margin = 0;
        m_flags = 0;
        m_newline = System.getProperty("line.separator");
        m_space = " ";
        m_prefix = "";

        // Each property maps to one bit of m_flags. Pretty output (0x400) and lower-case names
        // (0x1) default on. HTML mode (0x800) is never set here, so the plain newline and space
        // set above apply until setupFormatting runs.
        if (QsmaProperties.getBoolean("qsma.pretty", true))
            m_flags |= 0x400;

        if (QsmaProperties.getBoolean("qsma.lcase_names", true))
            m_flags |= 0x1;

        if (QsmaProperties.getBoolean("qsma.lcase_keywords", false))
            m_flags |= 0x2;

        if (QsmaProperties.getBoolean("qsma.add_alias", false))
            m_flags |= 0x4;

        if (QsmaProperties.getBoolean("qsma.ignore_ambig", true))
            m_flags |= 0x8;

        if (QsmaProperties.getBoolean("qsma.fixup_alias", false))
            m_flags |= 0x10;

        if (QsmaProperties.getBoolean("qsma.optimize", false))
            m_flags |= 0x20;

        if (QsmaProperties.getBoolean("qsma.ignore_columns", false))
            m_flags |= 0x40;

        if (QsmaProperties.getBoolean("qsma.fixup_schema", false))
            m_flags |= 0x80;

        if (QsmaProperties.getBoolean("qsma.remove_optional_keywords", false))
            m_flags |= 0x200;

        if (QsmaProperties.getBoolean("qsma.replace_select_list", false))
            m_flags |= 0x100;

        // m_pretty caches bit 0x400. Every path that changes m_flags must recompute it, or
        // formatting will follow the old setting.
        m_pretty = (m_flags & 0x400) > 0;
        m_html = false;
        m_version = "";
    }

    // Delegate this request to the parser
    public QsmaException recordError(ParseException e)
    {
        return m_parser.recordError(e);
    }

    // Delegate this request to the parser
    public void setOutput(PrintStream s)
    {
        m_parser.setOutput(s);
    }

    // Set the value of a string data identifier for this SQL object. Since
    // the parser object keeps track of things, delegate this request to
    // the parser.
    public void setStringData(int ndx, String val)
    {
        m_parser.setStringData(ndx, val);
    }

    // Return the value of a a string data identifier
    public String getStringData(int ndx)
    {
        return m_parser.getStringData(ndx);
    }

    // Set the value of a boolean data identifier for this SQL object.
    // Delegate the request to the parser since it keeps track of things
    public void setBooleanData(int ndx, boolean val)
    {
        m_parser.setBooleanData(ndx, val);
    }

    // Return the value of a boolean data identifier.
    public boolean getBooleanData(int ndx)
    {
        return m_parser.getBooleanData(ndx);
    }

    // Return the current flag values
    public int getFlags()
    {
        return m_flags;
    }

    // Set the flags ..
    public void setFlags(int val)
    {
        m_flags = val;
        m_pretty = (m_flags & 0x400) > 0;
        setupFormatting();
        // Bit 0x2000 is passed on to the parser here, in setFlag and in clearFlag.
        m_parser.setSimpleMessages((m_flags & 0x2000) > 0);
    }

    // Determine is a particular flag is set
    public boolean isFlagSet(int val)
    {
        // True when any bit of val is set, not only when all of them are.
        return (m_flags & val) > 0;
    }

    // Set one of the flags ..
    public void setFlag(int val)
    {
        m_flags |= val;
        m_pretty = (m_flags & 0x400) > 0;
        setupFormatting();
        m_parser.setSimpleMessages((m_flags & 0x2000) > 0);
    }

    // Clear one of the flags ..
    public void clearFlag(int val)
    {
        m_flags &= ~val;
        m_pretty = (m_flags & 0x400) > 0;
        setupFormatting();
        m_parser.setSimpleMessages((m_flags & 0x2000) > 0);
    }

    // Set the Oracle version
    void setVersion(String val)
    {
        m_version = val;
    }

    // Get the Oracle version
    String getVersion()
    {
        return m_version;
    }

    // Set the SQL prefix
    void setPrefix(String val)
    {
        m_prefix = val;
    }

    // Get the SQL prefix
    String getPrefix()
    {
        return m_prefix;
    }

    // Return a reference to the last statement parsed ...
    public QsmaSqlEntity getTree()
    {
        return m_tree;
    }

    // Set the root tree ..
    public void setTree(QsmaSqlEntity entity)
    {
        m_tree = entity;
    }

    
    // Set the validation class. This can be privided by the developer
    // by extending the QsmaSqlValidation class in order to change
    // some of the default behavior. By default, QsmaSqlValidationTarget
    // is used.
    public void setValidationClass(QsmaSqlValidation cls)
    {
        m_validation_class = cls;
    }
    
    // Return a reference to the current validation class.
    public QsmaSqlValidation getValidationClass()
    {
        return m_validation_class;
    }
    

    // Validate the object via the setup()/validate() entry points, which
    // which work for all entities.
    public void validate()
        throws Exception
    {
        // Counts and the object list are cleared first so that results from an earlier validate()
        // do not add up. setup() must run before validate() so every node is linked to this
        // object.
        m_validation_class.setValidCount(0);
        m_validation_class.setInvalidCount(0);
        m_validation_class.getObjects().removeAllElements();
        setup(m_tree);
        m_tree.validate();
    }

    // Dump the parse tree in text form
    public void dump()
    {
        setup(m_tree);
        m_tree.dump(0);
    }

    // Return the contents of the SQL tree as formatted text
    public String format(int left, int right)
    {
        return format(m_tree, left, right);
    }

    // Return the contents of the SQL tree as formatted text
    public String format(QsmaSqlEntity entity, int left, int right)
    {
        // Save the exiting formatting buffer ..
        StringBuffer save = m_formatted;
        m_formatted = new StringBuffer(512);
        m_left_margin = left;
        m_right_margin = right;
        // The prefix starts every line, so the line length starts at its length rather than zero.
        m_line_length = m_prefix.length();
        m_formatted.append(m_prefix);
        // Setup ...
        setup(entity);
        // Produce the text image
        entity.formatEntity();
        // Save the formatting buffer image
        String ret = m_formatted.toString();
        // Restore the saved version
        m_formatted = save;
        // Return the formatted image
        return ret;
    }

    // Parse the passed in text as if it is a substring of the main
    // tree. This may take the form of a sub-query.
    public QsmaSqlEntity subParse(String sql, int opt)
        throws QsmaException
    {
        // A separate QsmaSql parses the fragment, so this object's tree and parser state stay as
        // they are. The result is then set up against this object so it formats with these flags
        // and margins.
        QsmaSql s = new QsmaSql();
        s.setParserCallback(new QsmaParserCallback());
        s.parseBuffer(sql, opt, false);
        QsmaSqlEntity ret = s.getTree();
        ret.setup(this);
        return ret;
    }

    // Set the parser callback. By providing a QsmaParserCallback object
    // you have closer access to the parsing stages.
    public void setParserCallback(QsmaParserCallback cb)
    {
        m_parser.setParserCallback(cb);
        cb.setParameter(this, 0);
    }

    // Return the passed in SQL, formatted according to the current
    // settings.
    public String prettyPrint(String sql, int left, int right)
        throws QsmaException
    {
        // Bit 0x400 stays set after the call returns.
        setFlag(0x400);
        // give cleaner user messages in the returned msg when calling
        // from GUI apps ..
        m_parser.setSimpleMessages(true);
        parseBuffer(sql, 4, false);
        return format(left, right);
    }

    public String prettyPrint(int left, int right)
        throws QsmaException
    {
        setFlag(0x400);
        // give cleaner user messages in the returned msg when calling
        // from GUI apps ..
        m_parser.setSimpleMessages(true);
        return format(left, right);
    }

    // Call this method to parse a SQL statement that is located in a
    // String buffer
    public void parseBuffer(String sql, int opt, boolean multi)
        throws QsmaException
    {
        // An empty string parses nothing and keeps the previous tree.
        if (sql.length() > 0)
        {
            // Add a trailing ';' if it is needed
            char c = sql.charAt(sql.length() - 1);

            // Only the last character is checked. Text that ends in whitespace after a ';' still
            // gets a second ';'.
            if (c != ';')
                sql = sql + ';';

            // Reset the parser. This involves creating a new
            // QsmaSql object so that the 'next token id' values
            // will be reset to their minimum.
            m_parser.setSql(new QsmaSql());
            // Parse and set the tree ..
            m_parser.parseBuffer(sql, opt, multi);
            m_tree = m_parser.getTree();
        }
    }

    // Call this method to parse a SQL statement that is located in a
    // text file
    public void parseFile(String name, int opt, boolean multi)
        throws QsmaException
    {
        // Reset the parser. This involves creating a new
        // QsmaSql object so that the 'next token id' values
        // will be reset to their minimum.
        m_parser.setSql(new QsmaSql());
        // Parse and set the tree ..
        m_parser.parseFile(name, opt, multi);
        m_tree = m_parser.getTree();
    }

    // Call this method to parse a SQL statement that is located in a
    // file or stream represented by a java.io.Reader and it's
    // associated CharStream object
    public void parseStream(CharStream in, int opt, boolean multi)
        throws QsmaException
    {
        // Reset the parser. This involves creating a new
        // QsmaSql object so that the 'next token id' values
        // will be reset to their minimum.
        m_parser.setSql(new QsmaSql());
        // Parse and set the tree ..
        m_parser.parseStream(in, opt, multi);
        m_tree = m_parser.getTree();
    }

    // Call this method to parse a SQL statement that is located in a
    // java.io.InputStream (keyboard I/O, socket, pipe, etc.)
    public void parseConsole(InputStream in, String name, int opt)
        throws QsmaException
    {
        // Reset the parser. This involves creating a new
        // QsmaSql object so that the 'next token id' values
        // will be reset to their minimum.
        m_parser.setSql(new QsmaSql());
        // Parse and set the tree ..
        m_parser.parseConsole(in, name, opt);
        m_tree = m_parser.getTree();
    }

    
    // Recursively traverse the structure and look for QsmaSqlExpression
    // objects. As they are discovered, add new QsmaSqlHint objects for
    // the 'index' and 'no_index' hints.
    public void addAdvisoryHints(String[][] index_hints, String[][] no_index_hints)
    {
        traverseExpressions(index_hints, no_index_hints, m_tree);
    }
    
    /**
     * Precondition: every row of index_hints and no_index_hints has at least two entries, and only
     * the first two are used. Hints are appended to any existing hint list, so a second call adds
     * duplicates.
     * Children are searched after the current node, so nested expressions get hints too.
     */
    private void traverseExpressions(String[][] index_hints, String[][] no_index_hints, QsmaSqlEntity e)
    {
        int x, len;
        
        if (e.isSqlType(QsmaSqlEntity.EXPRESSION))
        {
            QsmaSqlExpression exp = (QsmaSqlExpression)e;
            QsmaSqlHintList lst = (QsmaSqlHintList)exp.getHintList();
            if (lst == null)
                lst = new QsmaSqlHintList();
            
            len = index_hints.length;
            for (x = 0; x < len; x++)
            {
                QsmaSqlHint hint = new QsmaSqlHint();
                hint.setHintType(QsmaSqlHint.INDEX);
                hint.setHintName("index");
                hint.addName(index_hints[x][0]);
                hint.addName(index_hints[x][1]);
                hint.setAdvisoryOnly(true);
                lst.addChild(hint);
            }
            
            len = no_index_hints.length;
            for (x = 0; x < len; x++)
            {
                QsmaSqlHint hint = new QsmaSqlHint();
                hint.setHintType(QsmaSqlHint.NO_INDEX);
                hint.setHintName("no_index");
                hint.addName(no_index_hints[x][0]);
                hint.addName(no_index_hints[x][1]);
                hint.setAdvisoryOnly(true);
                lst.addChild(hint);
            }
            
            exp.setHintList(lst);
        }
        
        len = e.getChildCount();
        for (x = 0; x < len; x++)
            traverseExpressions(index_hints, no_index_hints, e.getChild(x));
    }
    
    
    // Return whether or not an identifier is a system table or view.
    public static synchronized boolean isSystemEntity(String owner, String name)
    {
        // Load the static (exclusion) members if needed
        if (!m_loaded)
            loadSystemEntities();

        // This is faster ...
        if (m_exclusion_owners.containsKey(owner))
            return true;

        // The fastest way to handle this appears to be to create a list
        // of strings to recognize and do simple compares where applicable.
        // Slow, slow, slow ...

        boolean empty_name = (name.length() == 0);
        // Entries are compared case-sensitively against upper-cased lists, so callers must pass
        // upper-case owner and name. An owner found in the hash above matches whatever the name
        // is. An empty name can match only through that hash, because the loop below skips the
        // name check.
        Enumeration en = m_exclusions.elements();
        QsmaSqlExclusion ex;
        int x = owner.length();
        int y = name.length();

        while (en.hasMoreElements())
        {
            ex = (QsmaSqlExclusion)en.nextElement();

            // Check the owner
            if (ex.getOwnerWild())
            {
                // Length guard so the substring call below cannot go past the end of owner. An
                // owner prefix of length 0 (entries with no dot) matches every owner.
                if (x < ex.getOwnerLength())
                    continue;

                if (!owner.substring(0, ex.getOwnerLength()).equals(ex.getOwner()))
                    continue;
            }
            else
            {
                if (!owner.equals(ex.getOwner()))
                    continue;
            }

            // Owner is ok. Check the name if we have to.
            if (empty_name)
                continue;

            // Check the name ...
            if (ex.getNameWild())
            {
                if (y < ex.getNameLength())
                    continue;

                if (name.substring(0, ex.getNameLength()).equals(ex.getName()))
                    return true;
            }
            else
            {
                if (name.equals(ex.getName()))
                    return true;
            }
        }

        return false;
    }

    //! parse tree root node
    private QsmaSqlEntity m_tree;

    //! indicates whether or not we are producing html output (TBI)
    private boolean m_html;

    //! indicates whether formatting is meant to be 'pretty'
    private boolean m_pretty;

    // The following data members are really meant for the parser and
    // should be ignored by actual users.

    // Reference to the underlying parser
    private QsmaSqlParser m_parser = new QsmaSqlParser();
    // Next entity id ..
    private int m_next_id = 0;
    //! formatting buffer
    private StringBuffer m_formatted;
    //! formatting newline
    private String m_newline;
    //! formatting space string (" " for plain text, "&nbsp;&nbsp;"
    //! for HTML)
    private String m_space;
    //! prefix used for parser-generated objects ...
    private String m_prefix;
    // current flag values
    private int m_flags;
    //! current left margin
    private int m_left_margin;
    //! current right margin
    private int m_right_margin;
    //! current line length
    private int m_line_length;
    //! indicates the Oracle version
    private String m_version;

    // The structures below are used for validation
    private QsmaSqlValidation m_validation_class = new QsmaSqlValidationTarget();

    // The structures below are used for storing identifiers to treat as
    // system entities.
    private static Vector m_exclusions;
    private static Hashtable m_exclusion_owners;
    /**
     * Loaded once per JVM. Later changes to qsma.sql_exclusions are not seen.
     */
    private static boolean m_loaded = false;

    
    // Public methods meant for other classes in this package
    
    // Set the left margin value
    public void setLeftMargin(int left)
    {
        m_left_margin = left;
    }

    // Return the current left margin
    public int getLeftMargin()
    {
        return m_left_margin;
    }

    // Set the right margin value
    public void setRightMargin(int right)
    {
        m_right_margin = right;
    }

    // Return the current right margin
    public int getRightMargin()
    {
        return m_right_margin;
    }

    //! Return the next id value to use ...
    public int getNextId()
    {
        // Pre-increment, so the first id handed out is 1.
        return ++m_next_id;
    }

    // Return the current line length
    public int getLineLength()
    {
        return m_line_length;
    }

    // Append the passed in token to the formatting buffer. This includes
    // updating the current line length

    public void appendToken(String tok)
    {
        appendToken(tok, tok.length());
    }

    /**
     * singlelen is the width counted toward the line, which may differ from tok.length(). Output
     * is wrapped only when the line already extends past the left margin and the right margin is
     * positive.
     */
    public void appendToken(String tok, int singlelen)
    {
        boolean wholetok = true;

        if (m_pretty) {
            // A right margin of zero (or less) means no wrapping
            if (m_line_length > m_left_margin && m_right_margin > 0) {
                // The wrap column is the smallest multiple of the right margin that is not below
                // the left margin. For example, right 40 and left 90 gives 120.
                int right_mult = m_right_margin;

                while (right_mult < m_left_margin) {
                    right_mult += m_right_margin;
                }

                if (right_mult < (m_line_length + singlelen)) {
                    if (singlelen != tok.length())
                        wholetok = false;

                    newLine(0);
                    tok = QsmaString.trimLeading(tok);

                    if (!wholetok)
                        singlelen = tok.length();
                }
            }

            // Pads out to the left margin. In HTML mode each m_space is two entities but counts as
            // one column.
            while (m_line_length < m_left_margin) {
                m_formatted.append(m_space);
                m_line_length++;
            }

            m_formatted.append(tok);
            m_line_length += singlelen;
        } else
            m_formatted.append(tok);
    }

    // Insert a 'space' into the current token ...
    public void optionalBlank()
    {
        if (m_pretty) {
            int len = m_formatted.length();

            if (len != 0) {
                char c = m_formatted.charAt(len - 1);

                // Avoids doubled blanks and a blank right after '('.
                if (!Character.isSpaceChar(c) && c != '(') {
                    appendToken(" ");
                }
            }
        } else {
            appendToken(" ");
        }
    }

    // Insert a new line into the current formatting buffer ...
    public void optionalNewLine(int indent)
    {
        if (m_pretty) {
            // Nothing is written beyond the indent yet, so no newline is emitted, but the margin
            // change still takes effect.
            if (m_formatted.length() == 0 || m_line_length == m_left_margin) {
                // ignore the request
                if (indent != 0)
                    adjustMargin(indent);
            } else
                newLine(indent);
        }
    }

    // Insert a new line into the current formatting buffer ...
    public void newLine(int indent)
    {
        if (m_pretty) {
            // The margin is adjusted before the break so the next token is padded to the new
            // indent. Plain mode turns every line break into a single space.
            adjustMargin(indent);
            m_formatted.append(m_newline);
            m_formatted.append(m_prefix);
            m_line_length = m_prefix.length();
        } else
            appendToken(" ");
    }

    // See if we need to put in a new line ..
    public void checkLength(int len)
    {
        if (m_pretty) {
            // Compares against the raw right margin, not the multiple used in appendToken.
            if (m_right_margin != 0) {
                if ((len + m_line_length) > m_right_margin) {
                    newLine(0);
                }
            }
        }
    }

    // Append a comma and ensure that a space follows
    public void appendComma()
    {
        // Bypasses appendToken: no wrapping and no left padding, and the line length is updated in
        // plain mode as well.
        m_formatted.append(", ");
        m_line_length += 2;
    }

    // Append a single character
    public void appendChar(char c)
    {
        appendToken(String.valueOf(c));
    }

    // Adjust the current left margin
    public void adjustMargin(int val)
    {
        if (m_pretty) {
            m_left_margin += val;

            // The margin never goes below zero, so adjustments that push it under zero do not
            // fully cancel out.
            if (m_left_margin < 0)
                m_left_margin = 0;
        }
    }

    // Recursively descend the tree and setup all of the nodes as far as
    // being loaded and parents are concerned.
    private void setup(QsmaSqlEntity entity)
    {
        entity.setup(this);
    }

    // Setup formatting after flags are set using property names
    private void setupFormatting()
    {
        // 0x800 switches to HTML line breaks and spacing.
        if ((m_flags & 0x800) > 0) {
            m_html = true;
            m_newline = "<br>";
            m_space = "&nbsp;&nbsp;";
        } else {
            m_html = false;
            m_newline = System.getProperty("line.separator");
            m_space = " ";
        }
    }

    // Load the system entities, which are considered to be exclusions. This
    // method will first load the internal choices and then check to see if
    // any user-defined exclusions have been provided.
    private static void loadSystemEntities()
    {
        // Only done once ...
        if (!m_loaded) {
            StringBuffer b = new StringBuffer(128);
            // Comma-separated entries in OWNER.NAME form. A '%' marks a prefix match, and anything
            // after the first '%' is ignored.
            b.append("SYS.%,DBSNMP.%,MDSYS.%,MTSSYS.%,DUAL,MVIEW%,");
            b.append("ORDPLUGINS.%,ORDSYS.%,OUTLN.%,CTXSYS.%,V$%,GV$%,");
            b.append("SNS$%,AQ%,RE$%,DEF$%,SCHEDULER$%,IX.%");
            String items;
            QsmaSqlExclusion ex;
            int p;

            m_exclusions = new Vector();
            m_exclusion_owners = new Hashtable();

            // Now, get any user-defined choices ...
            items = QsmaProperties.getString("qsma.sql_exclusions", "").toUpperCase();

            // User entries are upper-cased and added after the built-in ones.
            if (items.length() != 0) {
                b.append(",");
                b.append(items);
            }

            // Now, 'chomp' the string and setup the exclusion members
            items = b.toString();
            StringTokenizer st = new StringTokenizer(items, ",", false);

            while (st.hasMoreTokens()) {
                items = st.nextToken();
                ex = new QsmaSqlExclusion();

                // Look for a dot ...
                p = items.indexOf('.');

                // With no dot the owner is an empty wildcard, so the entry matches that name under
                // any owner.
                if (p >= 0) {
                    // Owned by someone
                    String x1 = items.substring(0, p);
                    items = items.substring(p + 1);
                    // Check for wildcard in the owner
                    p = x1.indexOf('%');

                    if (p >= 0) {
                        ex.setOwner(x1.substring(0, p));
                        ex.setOwnerWild(true);
                    } else {
                        ex.setOwner(x1);
                        ex.setOwnerWild(false);
                    }
                } else {
                    // Owner is wild ...
                    ex.setOwner("");
                    ex.setOwnerWild(true);
                }

                // Check for wildcard in the name ...
                p = items.indexOf('%');

                if (p >= 0) {
                    // Name is wild
                    ex.setName(items.substring(0, p));
                    ex.setNameWild(true);
                } else {
                    // Name is not wild
                    ex.setName(items);
                    ex.setNameWild(false);
                }

                // An exact owner with an empty wildcard name goes into the hash keyed by owner, and
                // only the first such entry per owner is kept. For example, "SYS.%" stores key "SYS".
                // Every other entry, such as "V$%" or "DUAL", is matched by the linear scan.
                if (ex.getOwnerWild() || !ex.getNameWild() || ex.getNameLength() != 0) {
                    // We can just add the exclusion ...
                    m_exclusions.addElement(ex);
                } else
                    // Add to the hash table ..
                    if (!m_exclusion_owners.containsKey(ex.getOwner()))
                        m_exclusion_owners.put(ex.getOwner(), ex.getName());
            }

            // Set last, after both collections are filled. The only caller is synchronized.
            m_loaded = true;
        }
    }
}
