package oracle.qsma;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;

import oracle.jdbc.OracleDriver;

/**	Callback interface implementation for the test parser.

 */
class QsmaSqlTestCallback extends QsmaParserCallback
{
	/**	Invoked after a parse error occurs.

	 */
	public void processError(ParseException e) throws Exception
	{
		QsmaSql base;
		QsmaException ex;

		// Parameter 0 is expected to be the parser itself; any other object fails this cast.
		base = (QsmaSql) getParameter( 0 );
		// The failure is counted before any rethrow, so the totals include statements handed back
		// to the cache loop.
		QsmaSqlTest.m_bad++;
		QsmaSqlTest.m_total++;

		// When the error flag is set, hand the exception
		// back to the caller.

		if ( base.getBooleanData( 8 ) )
		{
			// The exception is rethrown unchanged, without being recorded through recordError.
			throw e;
		}
		ex = base.recordError( e );
		System.err.println( ex.getMessage() );
	}

	/**	Invoked after a statement is processed or a control
		command is interpreted.
	 */
	public void processResults(
		) throws Exception
	{
		QsmaSql base;
		Connection conn;

		base = (QsmaSql) getParameter( 0 );
		// This is the current connection, read before any reconnect; the disconnect branch closes
		// it.
		conn = QsmaDatabase.getConnection();

		// Process an interactive command that was
		// flagged by the parsing callback.

		if ( base.getBooleanData( 10 ) )
		{
			StringBuffer buffer;

			buffer = new StringBuffer( 128 );
			// The request flag is cleared first, so a failed connect is not retried on the next
			// call.
			base.setBooleanData( 10, false );
			String data = base.getStringData( 0 );
			// A null or empty connect string only clears the request and does nothing else.
			if ( data != null &&
				data.length() > 0 )
			{
				DriverManager.registerDriver( new OracleDriver() );

				// credentials: user, password, host
				String[] credentials = QsmaUtil.parseConnectString( data );
				buffer.append( "jdbc:oracle:thin:@" );
				buffer.append( credentials[ 2 ] );
				// The message is printed only when boolean 1 is set and boolean 12 is not;
				// QsmaSqlTest holds 12 true while the init file runs.
				if ( base.getBooleanData( 12 ) == false &&
					base.getBooleanData( 1 ) == true )
				{
					System.err.println( "Connecting to database as " +
						credentials[ 0 ] + "/****@" +
						credentials[ 2 ] );
				}
				try
				{
					// On failure, the password is masked in the message and the driver's own
					// exception is discarded.
					conn = DriverManager.getConnection( buffer.toString(),
						credentials[ 0 ], credentials[ 1 ] );
				}
				catch( Exception ex )
				{
					QsmaMessage message = new QsmaMessage();
					message.setHeader( false );
					message.setMessageText( "SQL Parser error - Can't connect using: " +
						credentials[ 0 ] + "/****@" + credentials[ 2 ] );
					throw new QsmaException( message );
				}

				// set up the summary advisor for this connection

				QsmaDataManager.setupSummaryAdvisor( conn );

				if ( base.getBooleanData( 9 ) == true )
				{
					// The target validation class is installed only when boolean 9 is set. The
					// default owner is set on whichever class is then installed, upper-cased as the
					// dictionary holds user names, e.g. "SCOTT" for "scott/tiger@h:1521:x".
					base.setValidationClass( new QsmaSqlValidationTarget() );
				}	
				base.getValidationClass().setDefaultOwnerName( credentials[ 0 ].toUpperCase() );
			}
		}
		else if ( base.getBooleanData( 11 ) )
		{
			base.setBooleanData( 11, false );
			if ( base.getBooleanData( 12 ) == false &&
				base.getBooleanData( 1 ) == true )
			{
				System.err.println( "Disconnecting from database" );
			}
			if ( conn != null )
			{
				conn.close();
			}
			// The stored connection is cleared even when there was none to close.
			QsmaDatabase.setConnection( null );
		}
	}

	/**	Invoked after a statement is processed successfully.

		@param stmt				the SQL statement tree
	 */
	public void processResults(
		Object stmt
		) throws Exception
	{
		QsmaSql base;
		QsmaSqlTopEntity top;
		QsmaSqlTableList list;
		QsmaSqlTableRef ref;
		QsmaSqlEntity entity;
		int n1;
		int n2;
		int n3;
		boolean newline;
		String text;
		PrintStream old;

		newline = false;
		base = (QsmaSql) getParameter( 0 );

		// If validation is active, the user should be
		// connected to the database.

		if ( QsmaDatabase.getConnection() == null &&
			base.getBooleanData( 9 ) )
		{
			QsmaMessage message = new QsmaMessage();
			message.setHeader( false );
			message.setMessageText( "SQL Parser error - a database connection was not established." );
			throw new QsmaException( message );
		}
		QsmaSqlTest.m_good++;
		QsmaSqlTest.m_total++;

		// store the statement tree and set the formatting flags

		base.setTree( (QsmaSqlTopEntity) stmt );
		// Flag 16384 mirrors boolean 0 for every statement, so a setting change takes effect from
		// the next statement.
		if ( base.getBooleanData( 0 ) )
		{
			base.setFlag( 16384 );
		}
		else
		{
			base.clearFlag( 16384 );
		}
		// Flag 32 is updated only when validation runs, and it must be set before validate() reads
		// it.
		if ( base.getBooleanData( 9 ) )
		{
			if ( base.getBooleanData( 2 ) )
			{
				base.setFlag( 32 );
			}
			else
			{
				base.clearFlag( 32 );
			}
			base.validate();
		}
		if ( base.getBooleanData( 7 ) )
		{
			System.err.println();
			base.dump();
			newline = true;
		}
		if ( base.getBooleanData( 4 ) )
		{
			old = System.out;
			// Formatted text goes to the test parser's stream, which is the -o file when one was
			// given, wrapped at 76 columns.
			System.setOut( QsmaSqlTest.getOut() );
			System.out.println();
			System.out.print( base.format( 0, 76 ) );
			System.out.println( ";" );
			System.out.println();
			newline = true;
			System.setOut( old );
		}
		// Details require validation because QsmaSqlTopEntity rebuilds its expression list only
		// during validate(); without it the list could be empty or left from an earlier statement.
		if ( base.getBooleanData( 3 ) &&
			base.getBooleanData( 9 ) )
		{
			// Display various parameters, expressions and tables.
		
			top = (QsmaSqlTopEntity) base.getTree();
			newline = true;

			n3 = top.getParameterCount();
			for( n1 = 0; n1 < n3; n1++ )
			{
				text = base.format( (QsmaSqlParameter) top.getParameter( n1 ),
					0, 76 );
				System.err.print( "  Parameter: " );
				System.err.println( text );
			}

			// for each expression found, display the expression
			// text and the tables it referenced.  Also, the column
			// lists and so on are dumped

			n3 = top.getExpressionCount();
			for( n1 = 0; n1 < n3; n1++ )
			{
				entity = (QsmaSqlExpression) top.getExpression( n1 );

				// Format the entire expression.
	
				text = base.format( entity, 4, 76 );
	
				int line = entity.getLinePosition();
				int col = entity.getColumnPosition();

				System.err.println();
				System.err.print( "Expression #" );
				// Expressions are numbered from 1 in the display, from 0 in the tree.
				System.err.print( n1 + 1 );
				System.err.print( " (" );
				System.err.print( line );
				System.err.print( "," );
				System.err.print( col );
				System.err.println( ")" );
				System.err.println();
				System.err.println( text );
				System.err.println(); 

				// dump tables part of this expression.

				list = (QsmaSqlTableList)
					((QsmaSqlExpression) entity).getTableList();
				// An expression with no table list prints only its text.
				if ( list != null )
				{
					for( n2 = 0; n2 < list.getChildCount(); n2++ )
					{
						ref = (QsmaSqlTableRef) list.getChild( n2 );

						// Format the entire table reference.

						text = base.format( ref, 0, 76 );
						System.err.print( "  Table: " );
						System.err.println( text );

						// Display columns associated with this reference.
		
						for( int n4 = 0; n4 < ref.getSelectColumnCount(); n4++ )
						{
							text = base.format( ref.getSelectColumn( n4 ), 0, 76 );
							System.err.print( "    Select column: " );
							System.err.println( text );
						}
		
						for( int n4 = 0; n4 < ref.getWhereColumnCount(); n4++ )
						{
							text = base.format( ref.getWhereColumn( n4 ), 0, 76 );
							System.err.print( "    Where column: " );
							System.err.println( text );
						}
		
						for( int n4 = 0; n4 < ref.getOrderByColumnCount(); n4++ )
						{
							text = base.format( ref.getOrderByColumn( n4 ), 0, 76 );
							System.err.print( "    OrderBy column: " );
							System.err.println( text );
						}
		
						for( int n4 = 0; n4 < ref.getGroupByColumnCount(); n4++ )
						{
							text = base.format( ref.getGroupByColumn( n4 ), 0, 76 );
							System.err.print( "    GroupBy column: " );
							System.err.println( text );
						}
	
						for( int n4 = 0; n4 < ref.getHintCount(); n4++ )
						{
							text = base.format( ref.getHint( n4 ), 0, 76 );
							System.err.print( "    Hint: " );
							System.err.println( text );
						}
					}
				}
			}
		}

		// separate this output from the next statement

		if ( newline )
		{
			// Only one blank line is added, however many of the sections above wrote output.
			System.err.println(); 
		}
	}
}
