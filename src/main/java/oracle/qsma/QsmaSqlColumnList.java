package oracle.qsma;

/**
 * The QsmaSqlColumnList object stores comma-separated lists of items,
 * usually enclosed in parentheses. These lists contain object names or
 * expressions in most cases. For example, in a create table statement
 * where a query is specified with columns names, you'd see something
 * like this:
 *
 * create table pcs as
 *  (select movie_title, manufacturer from inventory where upc_code between 800 and 900)
 *
 * In this case, we have no explicit column names specified for pcs,
 * however, the select list in the subquery has two expressions:
 * movie_title and manufacturer. To explicitly state these new column
 * names, we'd use:
 *
 * create table pcs(movie_title, manufacturer) as
 *  (select movie_title, manufacturer from inventory where upc_code between 800 and 900)
 *
 * At this point, the column list object is holding multiple column
 * objects, which are QsmaSqlEntity-based objects.
 */
public class QsmaSqlColumnList extends QsmaSqlEntity {
    public QsmaSqlColumnList() {
        super(COLUMN_LIST, 0, 0, 1, 0, 0, 0, 1, 3, 0);
        setName("Column List");
        setTypeName(getName());
    }

    /**
     * Set whether special parens are needed
     */
    public void setSpecialParens(boolean val) {
        // Boolean slots 0 to 2, int slot 0 and string slot 0 belong to this class. New flags need
        // unused slot numbers.
        setBool(val, 0);
    }

    /**
     * Return whether or not special parens are needed
     */
    public boolean getSpecialParens() {
        return getBool(0);
    }

    /**
     * Set whether parens are needed
     */
    public void setNoParens(boolean val) {
        setBool(val, 1);
    }

    /**
     * Return whether or not parens are needed ...
     */
    public boolean getNoParens() {
        return getBool(1);
    }

    /**
     * Set whether a new line is needed
     */
    public void setNewLine(boolean val) {
        setBool(val, 2);
    }

    /**
     * Return whether or not a new line is needed after a comma ...
     */
    public boolean getNewLine() {
        return getBool(2);
    }

    /**
     * Indicate that this object is associated with a QsmaSqlValidationEntry
     * object, essentially indicating that the items may potentially be
     * columns IF the entry is not null.
     */
    public void setEntryType(int type) {
        setInt(type, 0);
    }

    /**
     * Return the validation entry type
     */
    public int getEntryType() {
        return getInt(0);
    }

    /**
     * Set the prefix string we use for printing ...
     */
    public void setPrefix(String pfx) {
        setStr(pfx, 0);
    }

    /**
     * Return the prefix string
     */
    public String getPrefix() {
        return getStr(0);
    }

    /**
     * Overridden to set validation entries on the actual column
     * objects. This is needed because most of the work is done via
     * a column list.
     */
    void setValidationEntry(QsmaSqlEntity parent, QsmaSqlEntity entry) {
        // When an entry type is set, parent must be a QsmaSqlTableRef and entry a
        // QsmaSqlColumnRef, or the casts throw. Types other than 16 and 18 still tag the column
        // but add it to neither table list.
        if (getEntryType() > 0) {
            // Column list tied to a validation entry type
            QsmaSqlTableRef tb = (QsmaSqlTableRef) parent;
            QsmaSqlColumnRef cr = (QsmaSqlColumnRef) entry;

            switch (getEntryType()) {
                case SELECT_LIST:
                    tb.addSelectColumn(cr);
                    break;

                case INSERT_LIST:
                    tb.addInsertColumn(cr);
                    break;
            }

            cr.setValidationEntryType(getEntryType());
        } else
            super.setValidationEntry(parent, entry);
    }

    /**
     * This version formats the children of this entity adding a comma
     * between each one ...
     */
    void formatEntity() {
        int clen = getChildCount();
        int x;

        String pfx = getPrefix();
        int pfx_len = pfx.length();
        // No-parens overrides both modes. Special parens put parentheses around each item instead
        // of the whole list, giving "(a), (b)" rather than "(a, b)".
        boolean parens = (!getNoParens() && !getSpecialParens());
        boolean entry_parens = (getSpecialParens() && !getNoParens());

        if (pfx_len > 0) {
            // Offset for the space after the prefix value ...
            pfx_len += 1;
            appendKeyword(pfx);
            appendChar(' ');
            adjustMargin(pfx_len);
        }

        // Not all lists are enclosed in parens, really ...
        if (parens) {
            appendChar('(');
            // Wrapped items line up one column past the opening parenthesis.
            adjustMargin(1);
        }

        for (x = 0; x < clen; x++) {
            if (x > 0) {
                appendComma();
                if (getNewLine()) {
                    newLine(0);
                }
            }
            // Each entry gets its own parens when special parens are set
            if (entry_parens)
                appendChar('(');

            getChild(x).formatEntity();

            if (entry_parens)
                appendChar(')');
        }

        if (parens) {
            appendChar(')');
            adjustMargin(-1);
        }

        // Return the margin to whatever it was before we processed the
        // prefix ...
        adjustMargin(0 - pfx_len);
    }
}
