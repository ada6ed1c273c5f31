package oracle.qsma;

/**	Entity for the UPDATE LIST clause.

	QsmaSqlUpdateList is used to represent the SET clause in the
	UPDATE statement, and the FOR UPDATE clause of the SELECT
	statement.

	Class Members:

		This class has no specialized members.

 */
public class QsmaSqlUpdateList
extends QsmaSqlEntity
{
	/**	Constructor.
	 */
	QsmaSqlUpdateList( )
	{
		// One class serves both the SET clause and FOR UPDATE. Boolean slot 1 chooses which one
		// formatEntity writes.
		super( UPDATE_LIST, 0, 0, 1, 0, 0, 0, 0, 3, 0 );

		setName( "Update List" );
		setTypeName( getName() );
	}

	/**	Sets the NOWAIT option.
			
		@param value			true if NOWAIT is specified
	 */
	public void setNoWait( boolean value )
	{
		// Slot use is boolean 0 NOWAIT, 1 FOR UPDATE and 2 SKIP LOCKED, and integer 0 WAIT. The
		// slots must stay distinct.
		setBool( value, 0 );
	}
	
	/**	Retrieves the NOWAIT option.
	
		@return					true if NOWAIT is specified
	 */
	public boolean getNoWait( )
	{
		return getBool( 0 );
	}
	
	/**	Sets the WAIT value.
			
		@param value			the WAIT value
	 */
	public void setWait( int value )
	{
		setInt( value, 0 );
	}
	
	/**	Retrieves the WAIT value.
	
		@return					the WAIT value
	 */
	public int getWait( )
	{
		return getInt( 0 );
	}
	
	/**	Sets the FOR UPDATE option.
			
		@param value			true if this is a FOR UPDATE clause
	 */
	public void setForUpdate( boolean value )
	{
		setBool( value, 1 );
	}
	
	/**	Retrieves the FOR UPDATE option.
	
		@return					true if this is a FOR UPDATE clause
	 */
	public boolean getForUpdate( )
	{
		return getBool( 1 );
	}
	
	/**	Sets the SKIP LOCKED option.
			
		@param value			true if SKIP LOCKED is specified
	 */
	public void setSkipLocked( boolean value )
	{
		setBool( value, 2 );
	}
	
	/**	Retrieves the SKIP LOCKED option.
	
		@return					true if SKIP LOCKED is specified
	 */
	public boolean getSkipLocked( )
	{
		return getBool( 2 );
	}
	
	/**	Obtains update list information from validation callback.

		@param item				the SQL item
		@param value			the value
	 */
	void setValidationEntry(
		QsmaSqlEntity item, 
		QsmaSqlEntity value
		)
	{
		QsmaSqlTableRef table;
		QsmaSqlColumnRef column;

		// item must be a table reference and value a column reference; anything else fails these
		// casts.
		table = (QsmaSqlTableRef) item;
		column = (QsmaSqlColumnRef) value;
		column.setValidationEntryType( UPDATE_LIST );
		table.addUpdateColumn( column );
	}

	/**	Generates a string from this entity.
	 */
	void formatEntity(
		)
	{
		int count;
		int savemargin;

		count = getChildCount();

		savemargin = getLeftMargin();

		// retrieve options if present

		if ( getForUpdate() )
		{
			appendKeyword( "FOR UPDATE" );
			// "OF" is written only when columns exist, so a bare clause formats as "FOR UPDATE
			// NOWAIT".
			if ( count > 0 )
			{
				appendKeyword( " OF " );
				// The margin is 14, the length of "FOR UPDATE OF ", so wrapped column names line
				// up under the first one.
				adjustMargin( 14 );

				// format each column name

				for( int x = 0; x < count; x++ )
				{
					if ( x > 0 )
					{
						appendComma();
					}
					getChild( x ).formatEntity();
				}
			}
			if ( getSkipLocked() )
			{
				appendKeyword( " SKIP LOCKED" );
			}
			// A positive WAIT wins over NOWAIT. For example, WAIT 5 with NOWAIT also set gives "
			// WAIT 5", and a WAIT of 0 or less writes no wait value at all.
			if ( getWait() > 0 )
			{
				appendKeyword( " WAIT ");
				appendToken( getWait() );
			}
			else if ( getNoWait() )
			{
				appendKeyword( " NOWAIT" );
			}
		}
		else
		{
			appendKeyword( "SET " );
			// The margin is 4, the length of "SET ", so each assignment starts under the first.
			adjustMargin( 4 );

			// format each assignment

			for( int x = 0; x < count; x++ )
			{
				if ( x > 0 )
				{
					appendComma();
					// SET puts each assignment on its own line, while FOR UPDATE OF keeps its
					// columns on one line.
					newLine( 0 );
				}
				getChild( x ).formatEntity();
			}
		}
		// The saved margin is restored so text that follows is not indented by this clause.
		setLeftMargin( savemargin );
	}

	/**	Validates assignment list items

		@exception Exception	thrown on error
	 */
	void validate(
		)
		throws Exception
	{
		int count;
		QsmaSqlExpression expr;
		QsmaSqlEntity column;

		// flag expression as update so that columns
		// in the list that are not prefixed with a table
		// reference can be properly identified

		expr = (QsmaSqlExpression) getParentItem( EXPRESSION );
		// The expression is given this list before the column loop below, because unprefixed
		// columns are identified through it.
		expr.setUpdateList( this );
		expr.setHasFlagsOr( HAS_UPDATE_LIST );

		// validate each column in the list
		
		count = getChildCount();
		for ( int x = 0; x < count; x++ )
		{
			column = getChild( x );
			column.validate();
		}
	}
}
