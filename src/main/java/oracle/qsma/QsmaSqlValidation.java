/*
 * Declares what a parser validation class must provide: integer, string and filter parameters,
 * user options, client and default-owner settings, valid and invalid counters, and table, column
 * and function checks. Each check returns a boolean and may throw.
 */
package oracle.qsma;

import java.util.Vector;

/**	Validation interface methods.
 */
public interface QsmaSqlValidation 
{
	// parameter values

	public void setParam1( int param1 );
	
	public int getParam1( );

	public void setParam2( int param2 );
	
	public int getParam2( );

	public void setParam3( String param3 );
	
	public String getParam3( );

	public void setParam4( String param4 );

	public String getParam4( );

	public void setFilters( Vector filters );

	public Vector getFilters( );

	public Vector getObjects( );

	// user options

	public void setNoSignal( boolean nfs );
	
	public boolean getNoSignal( );

	public void setCheckNullTable( boolean no_table );
	
	public boolean getCheckNullTable( );

	public void setPartialValidation( boolean partial );
	
	public boolean getPartialValidation( );

	// client information

	public void setClientName( String name );

	public String getClientName();

	public void setClientType( String type );

	public String getClientType();

	/**
	 * The test callback's connect handling sets this to the connect user in upper case.
	 */
	public void setDefaultOwnerName( String default_owner );

	public String getDefaultOwnerName( );

	/**
	 * The reference is given as three strings but is read back as one entity.
	 */
	public void setDefaultTableReference(
		String schema, 
		String table, 
		String alias
		);

	public QsmaSqlEntity getDefaultTableReference( );

	// validation routines

	public int getInvalidCount();

	public void setInvalidCount( int invalid_count );

	public int getValidCount();

	public void setValidCount( int valid_count );

	/**
	 * These move the same counts that the getters and setters above read and reset.
	 */
	public void incrementValid();

	public void incrementInvalid();

	public boolean validateTable(
		QsmaSqlEntity table
		)
		throws Exception;

	/**
	 * The column is checked against a table entity passed with it.
	 */
	public boolean validateColumn(
		QsmaSqlEntity table, 
		QsmaSqlEntity column
		)
		throws Exception;

	public boolean validateFunction(
		QsmaSqlEntity function 
		)
		throws Exception;


}
