/*
 * Represents one SQL statement or subquery as a node in an entity tree, keeping each clause
 * (select list, tables, WHERE, ORDER BY and so on) both in its own field and as a child of this
 * node. The verb held in int slot 0 decides how formatEntity writes the clauses back out as text,
 * calling each clause's own formatEntity and moving the left margin so that continuation lines
 * line up. validate clears the per-pass function list, temp-column list and has-flags, then
 * validates the table list before the other children. validateOrderBy checks an ORDER BY against a
 * select, recursing through both sides of set operations.
 */
package oracle.qsma;

import java.util.Vector;

public class QsmaSqlExpression extends QsmaSqlEntity
{
    /**
     * Verb codes that setVerb stores in int slot 0; EXIT and CHECK have no case in setVerb, so
     * setting them keeps whatever name the node already had.
     */
    public static final int SELECT	= 0x01;
    public static final int UPDATE	= 0x02;
    public static final int INSERT	= 0x03;
    public static final int DELETE	= 0x04;
    public static final int QUERY	= 0x05;
    public static final int EXIT	= 0x06;
    public static final int CHECK	= 0x07;
    public static final int SET_UNION = 0x08;
    public static final int SET_INTERSECT = 0x09;
    public static final int SET_MINUS = 0x0A;
    public static final int MERGE = 0x0B;
    public static final int CURSOR = 0x0C;

    /**
     * Duplicates options that share int slot 1, so setting one replaces any other; 0 means that no
     * option is set.
     */
    public static final int ALL 		= 0x01;
    public static final int DISTINCT	= 0x02;
    public static final int UNIQUE		= 0x03;


    /**
     * Each clause field points at an entity that is also registered as a child through addChild,
     * and the setters keep the field and the child list in step.
     */
    private QsmaSqlEntity m_where, m_into;
    private QsmaSqlEntity m_orderby, m_having;
    private QsmaSqlEntity m_groupby;
    private QsmaSqlEntity m_select;
    private QsmaSqlEntity m_connectby, m_startwith;
    private QsmaSqlEntity m_selectlist;
    private QsmaSqlEntity m_tables, m_hintlist;
    private QsmaSqlEntity m_insertlist, m_valuelist;
    private QsmaSqlEntity m_updatelist;
    private QsmaSqlEntity m_returning;

    /**
     * Collected through addFunction and addTempColumn and emptied at the start of every validate
     * call, so they hold only what one validation pass added.
     */
    private Vector m_functions;
    private Vector m_temp_columns;
    /**
     * Bit mask that setHasFlagsOr grows by OR and that validate resets to 0.
     */
    private int	  m_has_flags;

    public  QsmaSqlExpression()
    {
        // EXPRESSION is the type that validateOrderBy tests with isSqlType before casting a child
        // to QsmaSqlExpression. The shown code uses int slots 0 (verb) and 1
        // (duplicates option) and boolean slots 0 to 3.
        super( EXPRESSION, 0, 0, 2, 0, 0, 0, 0, 4, 0 );
        setName( "Expression" );
        setTypeName( getName() );
        m_orderby = m_having = null;
        m_where = m_hintlist = m_tables = null;
        m_connectby = m_startwith = m_selectlist = null;
        m_groupby = m_returning = null;
        m_valuelist = m_insertlist = m_updatelist = m_select = null;
        m_into = null;
        m_temp_columns = new Vector();
        m_functions = new Vector();
    }

    /**
     * Renames the node after the verb for readability, then stores the code in any case;
     * setVerb(CHECK) stores 7 but leaves the name as "Expression".
     */
    public void setVerb( int verb )
    {
        switch( verb )
        {
        case SELECT:
            setName( "Select" );
            break;
        case UPDATE:
            setName( "Update" );
            break;
        case INSERT:
            setName( "Insert" );
            break;
        case DELETE:
            setName( "Delete" );
            break;
        case QUERY:
            setName( "Subquery" );
            break;
        case SET_UNION:
            setName( "Set Union" );
            break;
        case SET_INTERSECT:
            setName( "Set Intersec" );
            break;
        case SET_MINUS:
            setName( "Set Minus" );
            break;
        case MERGE:
            setName( "Merge" );
            break;
        case CURSOR:
            setName( "Cursor" );
            break;
        }
        // getVerb reads this slot, and both formatEntity and validateOrderBy switch on it.
        setInt( verb, 0 );
    }

    public int getVerb()
    {
        return getInt( 0 );
    }

    public void setHasFlagsOr( int flags )
    {
        m_has_flags |= flags;
    }

    /**
     * True when any bit of flag is present; with m_has_flags 0x6, asking for 0x2 gives true and
     * asking for 0x1 gives false.
     */
    public boolean isHasFlagSet( int flag )
    {
        return (m_has_flags & flag) > 0;
    }

    public void setDuplicatesOption( int opt )
    {
        setInt( opt, 1 );
    }
    public int getDuplicatesOption()
    {
        return getInt( 1 );
    }

    public boolean getAllUsed()
    {
        return getDuplicatesOption() == ALL;
    }

    /**
     * Clearing only resets the slot when ALL is the current option, so setAllUsed(false) leaves an
     * existing DISTINCT or UNIQUE in place; the same rule holds for the DISTINCT and UNIQUE
     * setters below.
     */
    public void setAllUsed( boolean set )
    {
        if( set )
            setDuplicatesOption( ALL );
        else if( getAllUsed() )
            setDuplicatesOption( 0 );
    }

    public boolean getDistinctUsed()
    {
        return getDuplicatesOption() == DISTINCT;
    }

    public void setDistinctUsed( boolean set )
    {
        if( set )
            setDuplicatesOption( DISTINCT );
        else if( getDistinctUsed() )
            setDuplicatesOption( 0 );
    }

    public boolean getUniqueUsed()
    {
        return getDuplicatesOption() == UNIQUE;
    }

    public void setUniqueUsed( boolean set )
    {
        if( set )
            setDuplicatesOption( UNIQUE );
        else if( getUniqueUsed() )
            setDuplicatesOption( 0 );
    }

    /**
     * Boolean slot 0; formatEntity prints WITH READ ONLY for it, and that takes precedence over
     * the check option in slot 1.
     */
    public void setReadOnlyUsed( boolean set )
    {
        setBool( set, 0 );
    }
    public boolean getReadOnlyUsed()
    {
        return getBool( 0 );
    }

    public void setCheckOptionUsed( boolean set )
    {
        setBool( set, 1 );
    }
    public boolean getCheckOptionUsed()
    {
        return getBool( 1 );
    }

    /**
     * Read only by the SET_UNION branch of formatEntity, which then prints UNION ALL.
     */
    public void setUnionAllUsed( boolean set )
    {
        setBool( set, 2 );
    }
    public boolean getUnionAllUsed()
    {
        return getBool( 2 );
    }
    /**
     * When set, the set-operation branches wrap their output in parentheses and shift the margin
     * by one.
     */
    public void setNested( boolean set )
    {
        setBool( set, 3 );
    }
    public boolean getNested()
    {
        return getBool( 3 );
    }

    /**
     * Every clause setter follows this pattern: when the new entity differs from the current one,
     * the old child is removed with deleteChild before the new one is added, so replacing a clause
     * never leaves a stale child; passing the same object again does nothing, so it is never added
     * twice.
     */
    public void setTableList( QsmaSqlEntity list )
    {
        if( list != m_tables )
        {
            if( m_tables != null )
                deleteChild( m_tables );
            m_tables = list;
            addChild( list );
        }
    }
    public QsmaSqlEntity getTableList()
    {
        return m_tables;
    }

    public void setInto( QsmaSqlEntity into )
    {
        if( into != m_into )
        {
            if( m_into != null )
                deleteChild( m_into );
            m_into = into;
            addChild( into );
        }
    }
    public QsmaSqlEntity getInto()
    {
        return m_into;
    }

    public void setReturning( QsmaSqlEntity returning )
    {
        if( m_returning != returning )
        {
            if( m_returning != null )
                deleteChild( m_returning );
            m_returning = returning;
            addChild( returning );
        }
    }
    public QsmaSqlEntity getReturning()
    {
        return m_returning;
    }

    public void setHintList( QsmaSqlEntity list )
    {
        if( list != m_hintlist )
        {
            if( m_hintlist != null )
                deleteChild( m_hintlist );
            m_hintlist = list;
            addChild( list );
        }
    }

    public QsmaSqlEntity getHintList()
    {
        return m_hintlist;
    }

    /**
     * Unlike the other setters, this one adds the child before it stores the field.
     */
    public void setWhere( QsmaSqlEntity where )
    {
        if( m_where != where )
        {
            if( m_where != null )
                deleteChild( m_where );
            addChild( where );
            m_where = where;
        }
    }
    public QsmaSqlEntity getWhere()
    {
        return m_where;
    }

    public void setHaving( QsmaSqlEntity having )
    {
        if( m_having != having )
        {
            if( m_having != null )
                deleteChild( m_having );
            m_having = having;
            addChild( having );
        }
    }
    public QsmaSqlEntity getHaving()
    {
        return m_having;
    }

    public void setOrderBy( QsmaSqlEntity orderby )
    {
        if( m_orderby != orderby )
        {
            if( m_orderby != null )
                deleteChild( m_orderby );
            m_orderby = orderby;
            addChild( orderby );
        }
    }

    public QsmaSqlEntity getOrderBy()
    {
        return m_orderby;
    }

    public void setGroupBy( QsmaSqlEntity groupby )
    {
        if( m_groupby != groupby )
        {
            if( m_groupby != null )
                deleteChild( m_groupby );
            m_groupby = groupby;
            addChild( groupby );
        }
    }

    public QsmaSqlEntity getGroupBy()
    {
        return m_groupby;
    }

    public void setSelectList( QsmaSqlEntity list )
    {
        if( m_selectlist != list )
        {
            if( m_selectlist != null )
                deleteChild( m_selectlist );
            m_selectlist = list;
            addChild(list);
        }
    }	

    public QsmaSqlEntity getSelectList()
    {
        return m_selectlist;
    }

    public void setStartWith( QsmaSqlEntity prior )
    {
        if( m_startwith != prior )
        {
            if( m_startwith != null )
                deleteChild( m_startwith );
            m_startwith = prior;
            addChild( prior );
        }
    }	

    public QsmaSqlEntity getStartWith()
    {
        return m_startwith;
    }

    public void setConnectBy( QsmaSqlEntity connectby )
    {
        if( m_connectby != connectby )
        {
            if( m_connectby != null )
                deleteChild( m_connectby );
            m_connectby = connectby;
            addChild( connectby );
        }
    }	

    public QsmaSqlEntity getConnectBy()
    {
        return m_connectby;
    }

    public void setUpdateList( QsmaSqlEntity updatelist )
    {
        if( m_updatelist != updatelist )
        {
            if( m_updatelist != null )
                deleteChild( m_updatelist );
            m_updatelist = updatelist;
            addChild( updatelist );
        }
    }

    public QsmaSqlEntity getUpdateList()
    {
        return m_updatelist;
    }

    public void setInsertList( QsmaSqlEntity insertlist )
    {
        if( m_insertlist != insertlist )
        {
            if( m_insertlist != null )
                deleteChild( m_insertlist );
            m_insertlist = insertlist;
            addChild( insertlist );
        }
    }
    public QsmaSqlEntity getInsertList()
    {
        return m_insertlist;
    }

    public void setValueList( QsmaSqlEntity valuelist )
    {
        if( m_valuelist != valuelist )
        {
            if( m_valuelist != null )
                deleteChild( m_valuelist );
            m_valuelist = valuelist;
            addChild( valuelist );
        }
    }
    public QsmaSqlEntity getValueList()
    {
        return m_valuelist;
    }

    public void setSelect( QsmaSqlEntity select )
    {
        if( m_select!= select )
        {
            if( m_select != null )
                deleteChild( m_select );
            m_select = select;
            addChild( select );
        }
    }

    public QsmaSqlEntity getSelect()
    {
        return m_select;
    }

    /**
     * No duplicate check is made, so the same entity can appear more than once within a pass.
     */
    public void addFunction( QsmaSqlEntity function )
    {
        m_functions.addElement( function );
    }
    public Vector getFunctions()
    {
        return m_functions;
    }

    public void addTempColumn( QsmaSqlEntity column )
    {
        m_temp_columns.addElement( column );
    }
    public Vector getTempColumns()
    {
        return m_temp_columns;
    }

    /**
     * Saves the caller's left margin in lm and restores it at the end, so formatting a nested
     * expression does not shift the margin its parent uses afterwards.
     */
    void formatEntity()
    {
        boolean subquery;
        int	    lm,lm1;
        int	    i,count;

        lm = getLeftMargin();
        subquery = false;
        count = getChildCount();
        switch( getVerb() )
        {
        // QUERY falls through into SELECT with subquery set; the opening "(" pushes continuation
        // lines one column further, so with lm 10 the clauses indent to 15 rather than 14.
        case QUERY:
            subquery = true;
        case SELECT:
            if( subquery )
            {
                lm1 = lm + 5;
                appendToken("(");
            }
            else
                lm1 = lm + 4;
            appendKeyword("SELECT ");
            // Moving the margin to the current column makes wrapped hints and select items line up
            // under the first one after "SELECT ".
            setLeftMargin( getLineLength() );
            if( m_hintlist != null )
                m_hintlist.formatEntity();
            if( m_selectlist != null )
            {
                // With flag 256 set, the duplicates keyword and the whole select list are replaced
                // by "..."; flag 512 only suppresses an explicit ALL, and DISTINCT or UNIQUE are
                // still printed.
                if( isFlagSet( 256 ) )
                    appendKeyword("...");
                else
                {
                    switch( getDuplicatesOption() )
                    {
                    case ALL:
                        if( !isFlagSet( 512 ) )
                            appendKeyword( "ALL " );
                        break;
                    case DISTINCT:
                        appendKeyword( "DISTINCT " );
                        break;
                    case UNIQUE:
                        appendKeyword( "UNIQUE " );
                        break;
                    }
                    m_selectlist.formatEntity();
                }
            }
            // Drops the margin back from the select-list column so that INTO, FROM and the later
            // clauses start at lm1.
            setLeftMargin( lm1 );
            if( m_into!=null )
            {
                newLine( 0 );
                appendKeyword( "INTO " );
                setLeftMargin( getLineLength() );
                m_into.formatEntity();
            }
            // A second reset is needed because the INTO branch moves the margin to the column
            // after "INTO ".
            setLeftMargin( lm1 );
            if( m_tables!=null )
            {
                newLine( 0 );
                appendKeyword( "FROM " );
                m_tables.formatEntity();
            }
            // The clause entities print their own leading keywords, since only INTO and FROM are
            // written here; they appear in the fixed order WHERE, START WITH, CONNECT BY, GROUP
            // BY, HAVING, ORDER BY, then the update list.
            if( m_where != null )
            {
                newLine( 0 );
                m_where.formatEntity();
            }
            if( m_startwith != null )
            {
                newLine( 0 );
                m_startwith.formatEntity();
            }
            if( m_connectby != null )
            {
                newLine( 0 );
                m_connectby.formatEntity();
            }
            if( m_groupby != null )
            {
                newLine( 0 );
                m_groupby.formatEntity();
            }
            if( m_having != null )
            {
                newLine( 0 );
                m_having.formatEntity();
            }
            if( m_orderby != null )
            {
                newLine( 0 );
                m_orderby.formatEntity();
            }
            if( m_updatelist != null )
            {
                newLine( 0 );
                m_updatelist.formatEntity();
            }
            // Only one of the two options is printed; when both flags are set, WITH READ ONLY
            // wins.
            if( getReadOnlyUsed() )
            {
                newLine( 0 );
                appendKeyword( "WITH READ ONLY" );
            }
            else
            {
                if( getCheckOptionUsed() )
                {
                    newLine( 0 );
                    appendKeyword( "WITH CHECK OPTION" );
                }
            }
            if( subquery )
                appendToken(")");
            break;
        // The table list follows "UPDATE " on the same line, and adjustMargin(4) sets the indent
        // for the SET, WHERE and RETURNING lines.
        case UPDATE:
            appendKeyword("UPDATE ");
            if( m_tables != null )
                m_tables.formatEntity();
            adjustMargin( 4 );
            if( m_updatelist != null )
            {
                newLine( 0 );
                m_updatelist.formatEntity();
            }
            if( m_where != null )
            {
                newLine( 0 );
                m_where.formatEntity();
            }
            if( m_returning != null )
            {
                newLine( 0 );
                m_returning.formatEntity();
            }
            break;
        // Each optional part resets the margin to lm and starts a new line with an extra indent of
        // 4; when both a subquery and a value list are set, only the subquery is printed.
        case INSERT:
            appendKeyword("INSERT ");
            if( m_hintlist != null )
                m_hintlist.formatEntity();
            appendKeyword( "INTO " );
            if( m_tables != null )
                m_tables.formatEntity();
            if( m_insertlist != null )
            {
                setLeftMargin( lm );
                newLine( 4 );
                m_insertlist.formatEntity();
            }
            if( m_select != null )
            {
                setLeftMargin( lm );
                newLine( 4 );
                m_select.formatEntity();
            }
            else if( m_valuelist != null )
            {
                setLeftMargin( lm );
                newLine( 4 );
                m_valuelist.formatEntity();
            }
            if( m_returning != null )
            {
                setLeftMargin( lm );
                newLine( 0 );
                m_returning.formatEntity();
            }
            break;
        // The tables share the first line with "DELETE FROM ", and WHERE and RETURNING follow at
        // lm + 4.
        case DELETE:
            appendKeyword("DELETE FROM ");
            if( m_tables != null )
                m_tables.formatEntity();
            setLeftMargin( lm + 4 );
            if( m_where != null )
            {
                newLine( 0 );
                m_where.formatEntity();
            }
            if( m_returning != null )
            {
                newLine( 0 );
                m_returning.formatEntity();
            }
            break;
        case EXIT:
            appendKeyword( "EXIT" );
            break;
        // Setting the margin to the current column aligns both operands and the keyword; the
        // operands are taken from child positions 0 and 1, so they must be the first two children
        // added, ahead of any ORDER BY.
        case SET_UNION:
            setLeftMargin( getLineLength() );
            if( getNested() )
            {
                appendChar('(');
                adjustMargin( 1 );
            }
            getChild(0).formatEntity();
            newLine( 0 );
            appendKeyword("UNION ");
            // "ALL" is added after "UNION " on the same line, before the second operand starts on
            // a new line.
            if( getUnionAllUsed() )
                appendKeyword("ALL");
            newLine( 0 );
            getChild(1).formatEntity();
            if( m_orderby != null )
            {
                newLine( 0 );
                m_orderby.formatEntity();
            }
            if( getNested() )
                appendChar(')');
            break;
        case SET_INTERSECT:
            setLeftMargin( getLineLength() );
            if( getNested() )
            {
                appendChar('(');
                adjustMargin( 1 );
            }
            getChild(0).formatEntity();
            newLine( 0 );
            appendKeyword("INTERSECT");
            newLine( 0 );
            getChild(1).formatEntity();
            if( m_orderby != null )
            {
                newLine( 0 );
                m_orderby.formatEntity();
            }
            if( getNested() )
                appendChar(')');
            break;
        case SET_MINUS:
            setLeftMargin( getLineLength() ); 
            if( getNested() )
            {
                appendChar('(');
                adjustMargin( 1 );
            }
            getChild(0).formatEntity();
            newLine( 0 );
            appendKeyword("MINUS");
            newLine( 0 );
            getChild(1).formatEntity();
            if( m_orderby != null )
            {
                newLine( 0 );
                m_orderby.formatEntity();
            }
            if( getNested() )
                appendChar(')');
            break;
        // No null checks are made in this branch, so it needs a table list holding at least two
        // children plus a where, an update list, an insert list and a value list.
        case MERGE:
            lm1 = lm + 4;
            appendKeyword( "MERGE " );
            setLeftMargin( getLineLength() );
            if( m_hintlist != null )
                m_hintlist.formatEntity();
            appendKeyword("INTO ");
            // Child 0 of the table list is written as the INTO target and child 1 as the USING
            // source.
            m_tables.getChild(0).formatEntity();

            setLeftMargin( lm ); 
            newLine( 4 );
            appendKeyword( "USING " );
            m_tables.getChild(1).formatEntity();
            newLine( 0 );
            appendKeyword( "ON " );
            appendKeyword("(");
            // The where entity supplies the ON condition, and this branch writes the parentheses
            // around it.
            m_where.formatEntity();
            appendKeyword(")");

            setLeftMargin( lm ); 
            newLine( 4 );
            appendKeyword( "WHEN MATCHED THEN " );
            newLine( 4 );
            appendKeyword( "UPDATE " );
            setLeftMargin( getLineLength() );
            m_updatelist.formatEntity();

            setLeftMargin( lm ); 
            newLine( 4 );
            appendKeyword( "WHEN NOT MATCHED THEN " );
            newLine( 4 );
            appendKeyword( "INSERT " );
            m_insertlist.formatEntity();
            newLine( 0 );
            m_valuelist.formatEntity();
            break;
        // Formats only child 0 after the keyword, at the column where "CURSOR" ends.
        case CURSOR:
            appendKeyword( "CURSOR" );
            setLeftMargin( getLineLength() ); 
            getChild( 0 ).formatEntity();
            setLeftMargin( lm );
            break;
        // Covers CHECK and any unknown verb: all children are formatted in order with no keywords
        // or line breaks added here.
        default:
            for( i=0;i < count;i++ )
                getChild(i).formatEntity();
            break;
        }
        setLeftMargin( lm );
    }

    /**
     * Resets the per-pass state first, so repeated validation does not pile up functions, temp
     * columns or flags from earlier passes.
     */
    void validate() throws Exception
    {
        int count,i;

        count = getChildCount();
        setExpressionEntry( this );
        m_functions.removeAllElements();
        m_temp_columns.removeAllElements();
        m_has_flags = 0;
        // The table list is validated before the loop, so it is checked ahead of every other child
        // whatever its position among the children.
        if( m_tables != null )
            m_tables.validate();
        for( i=0;i < count;i++ )
        {
            QsmaSqlEntity item;

            item = getChild(i);
            // Any child whose sql type is 15 is skipped, not just the one held in m_tables.
            switch (item.getSqlType())
            {
            // the table list was already validated above
            case 15:
                break;
            default:
                item.validate();
                break;
            }
        }
    }

    /**
     * For SELECT, the ORDER BY is temporarily reparented to this expression while its items are
     * validated, then its original parent is restored, so the check runs in this select's context
     * without moving the clause.
     */
    void validateOrderBy( QsmaSqlEntity orderby ) throws Exception
    {
        int count, i;
        count = getChildCount();
        switch( getVerb() )
        {
        case SELECT:
            {
                QsmaSqlEntity parent;
                int count2;

                parent = orderby.getParentEntity();
                orderby.setParentEntity( this );
                count2 = orderby.getChildCount();
                try
                {
                    for( i = 0;i < count2;i++ )
                    {
                        orderby.getChild(i).validate();
                    }
                }
                catch( QsmaException ex )
                {
                    // Restores the parent before rethrowing, so a failed check leaves the tree as
                    // it was; only QsmaException is caught here, and other exceptions pass through
                    // without this restore.
                    orderby.setParentEntity( parent );
                    throw ex;
                }
                orderby.setParentEntity( parent );
            }
            break;

        // Recurses into every child that is an expression, so the same ORDER BY is validated
        // against each select operand and through any nested set operations.
        case SET_UNION:
        case SET_INTERSECT:
        case SET_MINUS:
        {
            QsmaSqlExpression expr;
            count = getChildCount();
            for( i=0;i < count;i++ )
            {
                QsmaSqlEntity entity;

                entity = getChild(i);
                if( entity.isSqlType( EXPRESSION ) )
                {
                    expr = (QsmaSqlExpression)entity;
                    expr.validateOrderBy( orderby );
                }
            }
        }
        break;

        // Other verbs, such as UPDATE, INSERT, DELETE, MERGE and QUERY, leave the ORDER BY
        // unchecked.
        default:
            break;
        }
    }
}
