package oracle.qsma;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The QsmaSqlEntity class is the class that all other QsmaSqlEntities extend.  It keeps track of all the
 * SQL information (positions etc) and the entity specific information like flags, constants etc.  Each
 * SQL entity class links into its children
 */

public class QsmaSqlEntity implements QsmaSqlEntityFlags
{
    public final static int TOP = 1;
    public final static int TABLE_REF = 2;
    public final static int COLUMN_REF = 3;
    public final static int PARAMETER = 4;
    public final static int FUNCTION_REF = 5;
    public final static int VALUE_LIST = 6;
    public final static int OPERATOR = 7;
    public final static int REL_OPERATOR = 8;

    public final static int WHERE = 9;
    public final static int ORDER_BY = 10;
    public final static int GROUP_BY = 11;
    public final static int CONNECT_BY = 12;
    public final static int START_WITH = 13;
    public final static int HAVING = 14;
    public final static int TABLE_LIST = 15;
    public final static int SELECT_LIST = 16;
    public final static int UPDATE_LIST = 17;
    public final static int INSERT_LIST = 18;
    public final static int HINT = 19;
    public final static int HINT_LIST = 20;
    public final static int SET_UNION = 21;
    public final static int SET_INTERSECT = 22;
    public final static int SET_MINUS = 23;
    public final static int EXPRESSION = 25;
    public final static int STATEMENT = 26;
    public final static int LITERAL = 27;
    public final static int SORT_ITEM = 28;
    public final static int DATATYPE = 29;
    public final static int CHECK_CONSTRAINT = 30;

    public final static int INTO = 31;
    public final static int RETURNING = 32;
    public final static int COLUMN_LIST = 33;
    public final static int CLUSTER = 34;
    public final static int STORAGE = 35;
    public final static int PARALLEL = 36;
    public final static int VARIABLE = 37;
    public final static int ITEM_LIST = 38;
    public final static int STATEMENT_LIST = 39;
    public final static int NAME = 40;
    public final static int LABEL = 41;

    public final static int USER_DEF_BASE = 110;

    public final static int HAS_DISTINCT = 1;
    public final static int HAS_FUNCTION_REF = 2;

    public final static int HAS_WHERE = 4;
    public final static int HAS_ORDER_BY = 8;
    public final static int HAS_GROUP_BY = 0x10; // 16
    public final static int HAS_CONNECT_BY = 0x20; // 32

    public final static int HAS_START_WITH = 0x40; // 64
    public final static int HAS_HAVING = 0x80; // 128
    public final static int HAS_SELECT_LIST = 0x100; // 256
    public final static int HAS_UPDATE_LIST = 0x200; // 512

    public final static int HAS_INSERT_LIST = 0x400; // 1024
    public final static int HAS_HINT = 0x800; // 2048
    public final static int HAS_SET_UNION = 0x1000; // 4096
    public final static int HAS_SET_INTERSECT = 0x2000; // 8192

    public final static int HAS_SET_MINUS = 0x4000; // 16384
    public final static int HAS_QUERY_SPEC = 0x8000; // 32768
    public final static int HAS_COLUMN_LIST = 0x10000; // 65536

    private int m_id;
    private int m_parent_id;
    private int m_line;
    private int m_column;
    private int m_endline;
    private int m_endcolumn;
    private int m_position;
    private String m_typename;
    private int m_flags;

    private Vector m_children;
    private QsmaSqlEntity m_parent_entity;

    private QsmaBaseSql m_main_sql;
    private int m_sql_type;
    private String m_name;

    private int m_byte_cnt;
    private int m_short_cnt;
    private int m_int_cnt;
    private int m_long_cnt;
    private int m_float_cnt;
    private int m_double_cnt;
    private int m_string_cnt;
    private int m_boolean_cnt;
    private int m_date_cnt;

    private byte m_bytes[];
    private short m_shorts[];
    private int m_ints[];
    private long m_longs[];
    private float m_floats[];
    private double m_doubles[];
    private String m_strings[];
    private boolean m_booleans[];
    private Date m_dates[];

    /**
     * Instantiates an empty SQL entity for the new operator
     */
    public QsmaSqlEntity()
    {
        // The typed value arrays stay null here and m_name stays null, unlike the typed
        // constructor, which sets it to an empty string.
        m_boolean_cnt = 0;
        m_long_cnt = 0;
        m_int_cnt = 0;
        m_short_cnt = 0;
        m_byte_cnt = 0;
        m_date_cnt = 0;
        m_string_cnt = 0;
        m_double_cnt = 0;
        m_float_cnt = 0;
        m_sql_type = 0;
        m_children = new Vector();
    }

    /**
     * Instantiates an SQL entity object will all of the correct internal objects
     */
    public QsmaSqlEntity(int type, int byte_cnt, int short_cnt, int int_cnt,
            int long_cnt, int float_cnt, int double_cnt, int string_cnt,
            int boolean_cnt, int date_cnt)
    {
        m_byte_cnt = byte_cnt;
        m_short_cnt = short_cnt;
        m_int_cnt = int_cnt;
        m_long_cnt = long_cnt;
        m_float_cnt = float_cnt;
        m_double_cnt = double_cnt;
        m_string_cnt = string_cnt;
        m_date_cnt = date_cnt;
        m_boolean_cnt = boolean_cnt;

        // An empty name keeps getName, dumpLine and buildKey from meeting null on entities built
        // this way.
        m_name = "";

        // A count of zero or less leaves the array null, and any get or set of that type then
        // throws NullPointerException.
        if (m_byte_cnt > 0)
        {
            m_bytes = new byte[m_byte_cnt];

            for (int i = 0; i < m_byte_cnt; i++)
                m_bytes[i] = 0;
        }

        if (m_short_cnt > 0)
        {
            m_shorts = new short[m_short_cnt];

            for (int i = 0; i < m_short_cnt; i++)
                m_shorts[i] = 0;
        }

        if (m_int_cnt > 0)
        {
            m_ints = new int[m_int_cnt];

            for (int i = 0; i < m_int_cnt; i++)
                m_ints[i] = 0;
        }

        if (m_long_cnt > 0)
        {
            m_longs = new long[m_long_cnt];

            for (int i = 0; i < m_long_cnt; i++)
                m_longs[i] = 0;
        }

        if (m_float_cnt > 0)
        {
            m_floats = new float[m_float_cnt];

            for (int i = 0; i < m_float_cnt; i++)
                m_floats[i] = 0.0F;
        }

        if (m_double_cnt > 0)
        {
            m_doubles = new double[m_double_cnt];

            for (int i = 0; i < m_double_cnt; i++)
                m_doubles[i] = 0;
        }

        if (m_date_cnt > 0)
        {
            // All date slots share this one Date object, so changing it in place through one slot
            // changes every slot still holding the default.
            Date l_default_date = new Date();
            m_dates = new Date[m_date_cnt];

            for (int i = 0; i < m_date_cnt; i++)
                m_dates[i] = l_default_date;
        }

        if (m_string_cnt > 0)
        {
            String l_default_string = "";
            m_strings = new String[m_string_cnt];

            for (int i = 0; i < m_string_cnt; i++)
                m_strings[i] = l_default_string;
        }

        if (m_boolean_cnt > 0)
        {
            m_booleans = new boolean[m_boolean_cnt];

            for (int i = 0; i < m_boolean_cnt; i++)
                m_booleans[i] = false;
        }

        m_children = new Vector();
        m_sql_type = type;
    }

    /**
     * Creates an entity of a specific type
     */
    public QsmaSqlEntity(int type)
    {
        this();
        m_children = new Vector();
        m_sql_type = type;
    }

    /**
     * Returns the name of this SQL entity, as appropriate for that SQL entity type
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Sets the name of this SQL entity to 'name', as appropriate for that SQL entity type
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Deletes the given child SQL entity
     */
    public void deleteChild(QsmaSqlEntity e)
    {
        if (e != null)
        {
            // Only the first matching entry is removed. The remaining children keep their old
            // positions and the removed entity keeps its parent links; only insertChild renumbers.
            m_children.removeElement(e);
        }
    }

    /**
     * Adds the given SQL entity as a child to this entity
     */
    public void addChild(QsmaSqlEntity e)
    {
        // A null child is ignored, and adding the same entity twice stores it twice, with its
        // position set to the later slot.
        if (e != null)
        {
            m_children.addElement(e);
            // Positions are 1-based: the first child added gets 1, so getChild(i) holds the entity
            // at position i + 1. The parent id is copied from this entity's current id; setup
            // later rewrites it once real ids are drawn.
            e.m_position = m_children.size();
            e.m_parent_entity = this;
            e.m_parent_id = this.m_id;
        }
    }

    /**
     * Inserts the SQL entity as a child of this entity at the location given.
     */
    public void insertChild(QsmaSqlEntity e, int position)
    {
        // The index must lie between 0 and the child count, or Vector throws
        // ArrayIndexOutOfBoundsException.
        m_children.insertElementAt(e, position);
        e.m_parent_entity = this;
        e.m_parent_id = this.m_id;

        int max = m_children.size();

        // Every child is renumbered, because all entries after the insertion point shift up by
        // one. With positions 1, 2, 3 and an insert at index 1, the new entity gets 2 and the old
        // second and third become 3 and 4.
        for (int i = 0; i < max; i++)
        {
            QsmaSqlEntity l_tmp_entity = (QsmaSqlEntity) m_children.elementAt(i);
            l_tmp_entity.m_position = i + 1;
        }
    }

    /**
     * Removes all the children of this SQL entity.
     */
    public void purgeChildren()
    {
        // Removed children keep their parent reference and position.
        m_children.removeAllElements();
    }

    /**
     * Returns all of the children of this SQL entity.
     */
    public Enumeration getChildElements()
    {
        // The enumeration walks the live vector, so changing the children during the walk changes
        // what it returns.
        return m_children.elements();
    }

    /**
     * Sets the type of this SQL entity.
     */
    void setSqlType(int type)
    {
        m_sql_type = type;
    }

    /**
     * Returns the type of this SQL entity.
     */
    public int getSqlType()
    {
        return m_sql_type;
    }

    /**
     * Returns true, if the given SQL entitie's type is of the given type.
     */
    public boolean isSqlType(int type)
    {
        if (m_sql_type == type)
            return true;

        return false;
    }

    /**
     * Copies the key information from the given SQL entity into this SQL entity
     */
    public void copyKey(QsmaSqlEntity entity)
    {
        setName(entity.getName());
    }

    /**
     * Sets the name of this SQL entity's type as a string.
     */
    void setTypeName(String name)
    {
        m_typename = name;
    }

    /**
     * Returns a string representing this SQL entity's type.
     */
    public String getTypeName()
    {
        return m_typename;
    }

    /**
     * Sets the line position for the beginning of this entity.
     */
    public void setLinePosition(int position)
    {
        m_line = position;
    }

    /**
     * Gets the line position for the beginning of this entity.
     */
    public int getLinePosition()
    {
        return m_line;
    }

    /**
     * Sets the column position for the beginning of this entity.
     */
    public void setColumnPosition(int position)
    {
        m_column = position;
    }

    /**
     * Gets the column position for the beginning of this entity.
     */
    public int getColumnPosition()
    {
        return m_column;
    }

    /**
     * Sets the line position for the ending of this entity.
     */
    public void setEndLinePosition(int end_line)
    {
        m_endline = end_line;
    }

    /**
     * Gets the line position for the ending of this entity.
     */
    public int getEndLinePosition()
    {
        return m_endline;
    }

    /**
     * Sets the column position for the ending of this entity.
     */
    public void setEndColumnPosition(int end_column)
    {
        m_endcolumn = end_column;
    }

    /**
     * Gets the column position for the ending of this entity.
     */
    public int getEndColumnPosition()
    {
        return m_endcolumn;
    }

    /**
     * Sets the position of this SQL entity relative to its parent
     */
    public void setPosition(int position)
    {
        m_position = position;
    }

    /**
     * Gets the position of this SQL entity relative to its parent
     */
    public int getPosition()
    {
        return m_position;
    }

    /**
     * Returns the vector containing the children for this SQL entity.
     */
    public Vector getChildren()
    {
        // This is the live internal vector; adding or removing through it skips the position and
        // parent bookkeeping of addChild and insertChild.
        return m_children;
    }

    /**
     * Returns the child SQL entity at the given position
     */
    public QsmaSqlEntity getChild(int i)
    {
        return (QsmaSqlEntity) m_children.elementAt(i);
    }

    /**
     * Returns the last child of this SQL entity
     */
    public QsmaSqlEntity getLastChild()
    {
        int cnt = m_children.size();
        // An entity with no children gives null rather than an exception.
        if (cnt > 0)
        {
            return (QsmaSqlEntity) m_children.elementAt(cnt - 1);
        }
        return null;
    }

    /**
     * Gets the number of children for this SQL entity.
     */
    public int getChildCount()
    {
        return m_children.size();
    }

    /**
     * Sets the parent SQL entity for this entity.
     */
    public void setParentEntity(QsmaSqlEntity entity)
    {
        m_parent_entity = entity;
    }

    /**
     * Gets the parent SQL entity for this entity.
     */
    public QsmaSqlEntity getParentEntity()
    {
        return m_parent_entity;
    }

    /**
     * Loops through all the parent SQL entities looking for the first one whose type is the same
     * as the type passed in.
     */
    public QsmaSqlEntity getParentItem(int type)
    {

        // The search starts with this entity itself and returns null when no entity up the chain
        // has the type.
        if (m_sql_type == type)
            return this;

        QsmaSqlEntity entity = getParentEntity();

        if (entity == null)
            return entity;

        if (entity.m_sql_type == type)
            return entity;

        return entity.getParentItem(type);
    }

    /**
     * Upper- or lower-cases the given string, depending on whether the SQL that came in had
     * keywords in upper or lower case.
     */
    String keyWordAttributes(String value)
    {
        // Bit 2 set gives lower case, otherwise upper case. Both use the default locale.
        if (isFlagSet(2))
            return value.toLowerCase();
        else
            return value.toUpperCase();
    }

    /**
     * Upper- or lower-cases the given string, depending on whether the SQL that came in had
     * names in upper or lower case.
     */
    String nameAttributes(String value)
    {
        // Bit 1 chooses lower-case names; without it, names are upper-cased.
        if (isFlagSet(1))
            return value.toLowerCase();
        else
            return value.toUpperCase();
    }

    /**
     * Gets the byte value stored at the given position.
     */
    public byte getByte(int i)
    {
        return m_bytes[i];
    }

    /**
     * Sets the byte value at the given position.
     */
    public void setByte(byte value, int i)
    {
        m_bytes[i] = value;
    }

    /**
     * Gets the short value stored at the given position.
     */
    public short getShort(int i)
    {
        return m_shorts[i];
    }

    /**
     * Sets the short value at the given position.
     */
    public void setShort(short value, int i)
    {
        m_shorts[i] = value;
    }

    /**
     * Gets the int value stored at the given position.
     */
    public int getInt(int i)
    {
        return m_ints[i];
    }

    /**
     * Sets the int value at the given position.
     */
    public void setInt(int value, int i)
    {
        m_ints[i] = value;
    }

    /**
     * Gets the long value stored at the given position.
     */
    public long getLong(int i)
    {
        return m_longs[i];
    }

    /**
     * Sets the long value at the given position.
     */
    public void setLong(long value, int i)
    {
        m_longs[i] = value;
    }

    /**
     * Gets the float value stored at the given position.
     */
    public float getFloat(int i)
    {
        return m_floats[i];
    }

    /**
     * Sets the float value at the given position.
     */
    public void setFloat(float value, int i)
    {
        m_floats[i] = value;
    }

    /**
     * Gets the double value stored at the given position.
     */
    public double getDouble(int i)
    {
        return m_doubles[i];
    }

    /**
     * Sets the double value at the given position.
     */
    public void setDouble(double value, int i)
    {
        m_doubles[i] = value;
    }

    /**
     * Gets the String value stored at the given position.
     */
    public String getStr(int i)
    {
        return m_strings[i];
    }

    /**
     * Sets the String value at the given position.
     */
    public void setStr(String value, int i)
    {
        m_strings[i] = value;
    }

    /**
     * Gets the Date value stored at the given position.
     */
    public Date getDate(int i)
    {
        return m_dates[i];
    }

    /**
     * Sets the Date value at the given position.
     */
    public void setDate(Date value, int i)
    {
        m_dates[i] = value;
    }

    /**
     * Gets the boolean value stored at the given position.
     */
    public boolean getBool(int i)
    {
        return m_booleans[i];
    }

    /**
     * Sets the boolean value at the given position.
     */
    public void setBool(boolean value, int i)
    {
        m_booleans[i] = value;
    }

    /**
     * Sets an identification number to be associated with this SQL entity.
     */
    void setId(int id)
    {
        m_id = id;
    }

    /**
     * Returns the identifier associated with this SQL entity.
     */
    int getId()
    {
        return m_id;
    }

    /**
     * Sets the identifier of this SQL entity's parent.
     */
    void setParentId(int id)
    {
        m_parent_id = id;
    }

    /**
     * Returns the identifier of this SQL entity's parent.
     */
    int getParentId()
    {
        return m_parent_id;
    }

    /**
     * Returns true, if the flag is set on this SQL entity
     */
    boolean isFlagSet(int flag)
    {
        // This is true if any bit of the given mask is set. With flags 0x0C, isFlagSet(0x14) is
        // true because 0x04 is shared. A mask whose only bit is the sign bit never tests true,
        // since the result is negative.
        if ((m_flags & flag) > 0)
            return true;

        return false;
    }

    /**
     * Returns the flags for this particular SQL entity.
     */
    int getFlags()
    {
        return m_flags;
    }

    /**
     * Sets the flags for this particular SQL entity.
     */
    void setFlags(int value)
    {
        m_flags = value;
    }

    /**
     * Sets up this particular SQL entity for the use of dump() etc.
     */
    void setup(QsmaBaseSql main)
    {
        // This must run on the tree before formatting, since every protected helper below goes
        // through m_main_sql, which is null until set here. The parent draws its id before any of
        // its children do, and the parent links of every child are set again to match the new ids.
        int cnt = getChildCount();
        QsmaSqlEntity entity;

        m_main_sql = main;
        // Flags are copied from the main SQL into every entity and replace anything set earlier
        // through setFlags. This is where bits 1 and 2, tested by nameAttributes and
        // keyWordAttributes, get their values.
        m_flags = m_main_sql.getFlags();
        m_id = m_main_sql.getNextId();

        for (int i = 0; i < cnt; i++)
        {
            entity = getChild(i);
            entity.m_parent_entity = this;
            entity.m_parent_id = m_id;
            entity.setup(main);
        }
    }

    /**
     * Dumps an individual line of SQL information (type, positions etc)
     */
    void dumpLine(String name, int level)
    {
        // Each level indents by two spaces, so level 3 gives 6 spaces. "Op" is the child count,
        // and output goes to standard error.
        String pad = QsmaString.fill(" ", level * 2);
        StringBuffer buffer = new StringBuffer();
        int cnt = getChildCount();

        buffer.append(pad);
        buffer.append("| ");
        if (name != null && name.length() > 0)
        {
            buffer.append(name);
            buffer.append(" ");
        }
        buffer.append("(");
        buffer.append(getTypeName());
        buffer.append(") [Op = ");
        buffer.append(cnt);
        buffer.append("] (");
        buffer.append(getLinePosition());
        buffer.append(",");
        buffer.append(getColumnPosition());
        buffer.append(") (I: ");
        buffer.append(getId());
        buffer.append(")");

        System.err.println(buffer.toString());

        // Children are dumped one level deeper through dump, so the blank separator appears only
        // before the root.
        level++;
        for (int i = 0; i < cnt; i++)
        {
            QsmaSqlEntity entity = getChild(i);
            entity.dump(level);
        }
    }

    /**
     * Formats all children of this entity.
     */
    void formatEntity()
    {
        // The base entity emits nothing itself and only passes formatting down to its children.
        Enumeration list = m_children.elements();
        QsmaSqlEntity entity;

        while (list.hasMoreElements())
        {
            entity = (QsmaSqlEntity) list.nextElement();
            entity.formatEntity();
        }
    }

    /**
     * Dumps the SQL tree.
     */
    void dump(int level)
    {
        if (level == 0)
            System.err.println(); // blank separator.

        dumpLine(getName(), level);
    }

    /**
     * Validates the existence and visibility of tables, columns and objects for this SQL entity.
     */
    void validate() throws Exception
    {
        // Children are validated depth-first in order, and the first exception stops the remaining
        // ones.
        int cnt = getChildCount();
        for (int i = 0; i < cnt; i++)
        {
            QsmaSqlEntity entity = getChild(i);
            entity.validate();
        }
    }

    /**
     * Optimizes parameters etc. for this SQL entity.
     */
    void optimize() throws Exception
    {
    }

    /**
     * Sets up an entry for retrieving values from table_refs etc.
     */
    void setValidationEntry(QsmaSqlEntity table_ref, QsmaSqlEntity column_ref)
    {
        // The request climbs the parent chain until some entity overrides this method. If none
        // does, it ends at the root without effect.
        if (m_parent_entity != null)
            m_parent_entity.setValidationEntry(table_ref, column_ref);
    }

    /**
     * Sets up an entry for evaluating columns, values e.g. ?
     */
    void setExpressionEntry(QsmaSqlEntity entity)
    {
        // This climbs to the first ancestor that overrides it, and is dropped at the root
        // otherwise.
        if (m_parent_entity != null)
            m_parent_entity.setExpressionEntry(entity);
    }

    /**
     * Returns the keyword suffix for the given storage scale, e.g. 'K'.
     */
    String getFormattedScale(int scale)
    {
        // 1048576 is 1024 * 1024. Any other scale gives an empty suffix, which is not
        // case-adjusted.
        if (scale == 1024)
            return keyWordAttributes("K");
        else if (scale == 1048576)
            return keyWordAttributes("M");

        return "";
    }

    /**
     * Builds an identification key for a member/object
     */
    String buildKey()
    {
        StringBuffer buffer = new StringBuffer();

        // The type code and name are joined by '^', so two entities of the same type and name
        // produce equal keys.
        buffer.append(QsmaString.formatNumber("00", m_sql_type));
        buffer.append("^");
        buffer.append(getName());

        return buffer.toString();
    }

    public void addParameter(QsmaSqlEntity entity) {}

    public int getExpressionCount()
    {
        return 0;
    }

    /**
     * Retrieves the index'th expression that exists under this SQL entity.
     */
    public QsmaSqlEntity getExpression(int i)
    {
        // The base entity has no expressions and returns null for any index.
        return null;
    }

    protected void setLeftMargin(int margin)
    {
        m_main_sql.setLeftMargin(margin);
    }

    protected int getLeftMargin()
    {
        return m_main_sql.getLeftMargin();
    }

    protected void setRightMargin(int margin)
    {
        m_main_sql.setRightMargin(margin);
    }

    protected int getRightMargin()
    {
        return m_main_sql.getRightMargin();
    }

    protected int getLineLength()
    {
        return m_main_sql.getLineLength();
    }

    protected String format(int left, int right)
    {
        return m_main_sql.format(this, left, right);
    }

    protected void appendKeyword(String value)
    {
        m_main_sql.appendToken(keyWordAttributes(value));
    }

    protected void appendKeyword(boolean value)
    {
        // Boolean literals are cased like keywords.
        if (value)
            m_main_sql.appendToken(keyWordAttributes("TRUE"));
        else
            m_main_sql.appendToken(keyWordAttributes("FALSE"));
    }

    protected void appendName(String name)
    {
        m_main_sql.appendToken(nameAttributes(name));
    }

    protected void appendToken(String value, int length)
    {
        m_main_sql.appendToken(value, length);
    }

    protected void appendToken(String value)
    {
        m_main_sql.appendToken(value);
    }

    protected void appendToken(int value)
    {
        // Numbers are appended as String.valueOf gives them, with no case change.
        m_main_sql.appendToken(String.valueOf(value));
    }

    protected void appendToken(long value)
    {
        m_main_sql.appendToken(String.valueOf(value));
    }

    protected void appendToken(float value)
    {
        m_main_sql.appendToken(String.valueOf(value));
    }

    protected void appendToken(double value)
    {
        m_main_sql.appendToken(String.valueOf(value));
    }

    protected void optionalBlank()
    {
        m_main_sql.optionalBlank();
    }

    protected void optionalNewLine(int level)
    {
        m_main_sql.optionalNewLine(level);
    }

    protected void newLine(int level)
    {
        m_main_sql.newLine(level);
    }

    protected void checkLength(int length)
    {
        m_main_sql.checkLength(length);
    }

    protected void appendComma()
    {
        m_main_sql.appendComma();
    }

    protected void appendChar(char ch)
    {
        m_main_sql.appendChar(ch);
    }

    protected void adjustMargin(int change)
    {
        m_main_sql.adjustMargin(change);
    }

    protected QsmaSqlEntity subParse(String sql, int opt) throws QsmaException
    {
    return m_main_sql.subParse(sql, opt);
    }

    protected QsmaSqlValidation getValidationClass()
    {
        return m_main_sql.getValidationClass();
    }
}
