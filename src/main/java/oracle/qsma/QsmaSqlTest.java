package oracle.qsma;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**	Test class for entire SQL parser.

	This class provides a simple self contained testbed for parsing
	and displaying SQL statements.  It provides a number of
	debugging features and commands to the user.

	Class Members:

		SQL_FILE				Parser option

		SQL_OPTION				Parser option

		SQL_INVALID_OPTION		Parser option

		SQL_LOGFILE				Parser option

		SQL_CACHE				Parser option

		SQL_PARSEDFILE			Parser option

		SQL_INITFILE			Parser option

		m_cache					If true, the library cache is being
								processed.

		m_stdout				Standard output device for test parser

 */
public class QsmaSqlTest 
{
	/**	Parser option -
		optional name of source file to read from
	 */	
	private static final int SQL_FILE = 1;
	
	/**	Parser option -
		options for parsing, such as parsing mode
	 */	
	private static final int SQL_OPTION = 2;
	
	/**	Parser option -
		optional name of output file to write errors to
	 */	
	private static final int SQL_LOGFILE = 3;
	
	/**	Parser option -
		use cache as input
	 */	
	private static final int SQL_CACHE = 4;
	
	/**	Parser option -
		optional name of file to output parsed statements to
	 */	
	private static final int SQL_PARSEDFILE = 5;
	
	/**	Parser option -
		optional name of initialization file to parse
	 */	
	private static final int SQL_INITFILE = 6;
	
	/**	Parser option -
		invalid option flag
	 */	
	private static final int SQL_INVALID_OPTION = 99;
	
	/**	Library cache processing flag.

		If this is true, the library cache (gv$sql) is being processed.
		The SQL text is obtained from the library cache using the
		repository database connection and it's parsed. 
	 */	
	private static boolean m_cache = false;
	
	/**	The current SQL statement being parsed.
	 */	
	private static String m_statement;
	
	/**	The standard output (console) device for this test parser.
	 */
	private static PrintStream m_stdout = System.out;

	/**	Returns the standard output stream for this parser.

		@return		Returns the standard output (console) device for this test
					parser.
	 */
	public static PrintStream getOut( )
	{
		return m_stdout;
	}

	/**	A static count of every statement seen by the test parser.
	 */
	public static int m_total;
	
	/**	A static count of every statement that was parsed successfully
		by the test parser.
	 */
	public static int m_good;
	
	/**	A static count of every statement that failed to parse
		in the test parser.
	 */
	public static int m_bad;

	/**	Test parser entry point.

		This method is called when the parser is invoked
		from the command line.

		@param args				command argument list
	 */
	static public void main( String[] args )
	{
		// Setup must succeed before anything else runs; on failure only the message is printed and
		// no parser is created.
		try
		{
			QsmaUtil.setup();
		}
		catch( Exception e )
		{
			System.err.println( e.getMessage() );
			return;
		}

		QsmaSql parser;
		QsmaSqlTestCallback callback;
		QsmaSqlValidationBase validation;

		// Create a test parser instance.

		parser = new QsmaSql();
		callback = new QsmaSqlTestCallback();
		validation = new QsmaSqlValidationBase();

		// Initialize static members

		m_bad = 0;
		m_good = 0;
		m_total = 0;

		try
		{
			// Install the callback and validation class and
			// set the parser flag.

			parser.setParserCallback( callback );
			parser.setValidationClass( validation );
			// The flag is set before the command line is read, so it is in place for the init
			// file, the cache, a script file and the console alike.
			parser.setFlag( 8 );

			// process command line

			processCmd( parser, args );
		}
		catch( Error e )
		{
			// ignore errors
		}
		catch( Exception e )
		{
			// unexpected error
			System.err.println( e.getMessage() );
		}
	}

	/**	Process command line arguments.

		@param parser			parser instance
		@param args				argument array
	 */
	static void processCmd( QsmaSql parser, String args[] )
		throws Exception
	{
		String fname;
		String logName;
		String initName;
		String outName;
		String option;
		String cmd;
		String spec;
		PrintStream old;
		int parseOption;
		StringBuffer buffer;
		OraclePreparedStatement pstmt;
		OraclePreparedStatement pstmt2;
		OracleResultSet rset;
		OracleResultSet rset2;
		Connection conn;
		QsmaMessage message;

		// Statements are parsed by default.  The -e option
		// selects another parse mode.

		parseOption = 4;
		fname = null;
		logName = null;
		initName = null;
		outName = null;

		// Interpret command and arguments.  A parameter must
		// follow an option that takes one.

		for ( int i = 0, opt = 0; i < args.length; i ++ )
		{
			cmd = args[ i ];

			switch ( cmd.charAt( 0 ) )
			{
			case '-': // command

				// A lone "-" is caught here because the charAt( 1 ) below would be out of range.
				if ( cmd.length() == 1 )
				{
					message = new QsmaMessage();
					message.setHeader( false );
					message.setMessageText( "SQL Parser error - Invalid option: -" );
					throw new QsmaException( message );
				}
				// Only the second character is examined, so "-file" is read as "-f" and "-cache"
				// as "-c".
				switch( cmd.charAt( 1 ) )
				{
				case 'C': // cache flag
				case 'c':
					m_cache = true;
					break;

				case 'E': // execution option
				case 'e':
					opt = SQL_OPTION;
					break;

				case 'F': // input filename flag
				case 'f':
					opt = SQL_FILE;
					break;

				case 'H': // help flag
				case 'h':
					printHelp( );
					// Help returns before any file is opened or any input is parsed. Arguments
					// after -h are never read.
					return;

				case 'I': // initialization file
				case 'i':
					opt = SQL_INITFILE;
					break;

				case 'L': // output filename flag
				case 'l':
					opt = SQL_LOGFILE;
					break;

				case 'O': // parsed sql statement filename flag
				case 'o':
					opt = SQL_PARSEDFILE;
					break;

				default:
					message = new QsmaMessage();
					message.setHeader( false );
					message.setMessageText( "SQL Parser error - Invalid option: " + cmd );
					throw new QsmaException( message );
				}
				break;

			default: // command parameter

				switch ( opt )
				{
				case SQL_FILE:
					fname = cmd;
					opt = SQL_INVALID_OPTION;
					break;

				case SQL_OPTION:
					// Parse modes match case-insensitively, so "csv" and "CSV" both select 6.
					option = cmd.toUpperCase();
					if ( option.equals( "STATEMENTS" ) )
					{
						parseOption = 4;
					}
					else if ( option.equals( "CSV" ) )
					{
						parseOption = 6;
					}
					else
					{
						message = new QsmaMessage();
						message.setHeader( false );
						message.setMessageText( "SQL Parser error - Invalid parse option: " + option );
						throw new QsmaException( message );
					}
					break;

				case SQL_LOGFILE:
					logName = cmd;
					opt = SQL_INVALID_OPTION;
					break;

				case SQL_PARSEDFILE:
					outName = cmd;
					opt = SQL_INVALID_OPTION;
					break;

				case SQL_INITFILE:
					initName = cmd;
					opt = SQL_INVALID_OPTION;
					break;

				default:
					message = new QsmaMessage();
					message.setHeader( false );
					message.setMessageText( "SQL Parser error - Invalid option: " + cmd );
					throw new QsmaException( message );
				}
				break;
			}
		}

		// Set up the log file.  This file is used to output
		// various logging information generated by the SQL
		// parser and any exceptions.

		if ( logName != null )
		{
			spec = QsmaFileManager.buildSpec( logName,
				System.getProperty( "user.dir" ) + System.getProperty( "file.separator" ) + ".log" );

			// Instantiate an alternate output stream and assign that as
			// the error stream for the system object overriding the
			// default console.

			try
			{
				// This replaces the process-wide error stream and it is never restored. From here
				// on, all System.err output, including parse errors printed by the callback, goes
				// to the log file.
				System.setErr( new PrintStream( new FileOutputStream( spec ) ) );
			}
			catch( Exception e )
			{
				message = new QsmaMessage();
				message.setHeader( false );
				message.setMessageText( "SQL Parser error - Can't open log file: " + e.getMessage() );
				throw new QsmaException( message );
			}

			System.err.println( "**" );
			System.err.println( "**  SQL parsing information and exception log" );
			System.err.println( "**" );
			System.err.println( "" );
		}

		// Set up alternate output device.  This device is used to print
		// all SQL statements that are read from a file or processed from
		// the gv$sql cache.

		if ( outName != null )
		{
			// System.out is swapped only around each write to the statement file and then
			// restored, so the console keeps receiving prompts and the final summary.
			old = System.out;
			spec = QsmaFileManager.buildSpec( outName,
				System.getProperty( "user.dir" ) + System.getProperty( "file.separator" ) + ".sql" );

			// Instantiate an alternate output stream and assign that as
			// the output stream for the system object.

			try
			{
				m_stdout = new PrintStream( new FileOutputStream( spec ) );
				// The parser is given the same stream that getOut() returns, so parser output and
				// the callback's formatted output share one file.
				parser.setOutput( m_stdout );
			}
			catch( Exception e )
			{
				message = new QsmaMessage();
				message.setHeader( false );
				message.setMessageText( "SQL Parser error - Can't open statement file: " + e.getMessage() );
				throw new QsmaException( message );
			}

			System.setOut( m_stdout );
			System.out.println( "--" );
			System.out.println( "--  Processed SQL statements" );
			System.out.println( "--" );
			System.out.println( "" );
			System.setOut( old );
		}

		// Process initialization file if one was specified

		if ( initName != null )
		{
			spec = QsmaFileManager.buildSpec( initName,
				System.getProperty( "user.dir" ) + System.getProperty( "file.separator" ) + ".sql" );
			
			// Boolean 12 is held true only while the init file is parsed. The callback checks it
			// to suppress the connect and disconnect messages during that time.
			parser.setBooleanData( 12, true );
			// The init file is always parsed in mode 7, whatever -e selected.
			parser.parseFile( spec, 7, true );
			parser.setBooleanData( 12, false );
		}

		// if processing the library cache, parse statements by
		// obtaining them from gv$sql.

		if ( m_cache )
		{
			conn = QsmaDatabase.getRepository();
			// The stop value is captured before boolean 8 is forced true below, so it holds the
			// setting in force after the init file.
			boolean stop = parser.getBooleanData( 8 );
			if ( conn == null )
			{
				message = new QsmaMessage();
				message.setHeader( false );
				message.setMessageText( "SQL Parser error - a database connection was not established." );
				throw new QsmaException( message );
			}

			// set the error flag so that parse errors are thrown
			// back to this loop

			parser.setBooleanData( 8, true );

			// Prepare the query that will return the SQL statement
			// keys.  This query returns the instance, address and hash
			// value columns as these are the keys to the
			// sqltext_with_newlines view.

			buffer = new StringBuffer();
			buffer.append( "SELECT INST_ID,ADDRESS,HASH_VALUE " );
			buffer.append( "FROM GV$SQL WHERE COMMAND_TYPE IN (2,3,6,7)" );
			spec = buffer.toString();

			// prepare the query to get each piece of sql from
			// view gv$sqltext_with_newlines.

			buffer.setLength( 0 );
			buffer.append( "SELECT SQL_TEXT,PIECE FROM GV$SQLTEXT_WITH_NEWLINES " );
			buffer.append( "WHERE ADDRESS = ? AND HASH_VALUE = ? AND INST_ID = ? " );
			buffer.append( "ORDER BY PIECE DESC" );
			cmd = buffer.toString();

			pstmt = null;
			pstmt2 = null;
			rset = null;
			try
			{
			pstmt = (OraclePreparedStatement) conn.prepareStatement( spec );
			pstmt2 = (OraclePreparedStatement) conn.prepareStatement( cmd );
			rset = (OracleResultSet) pstmt.executeQuery();

			// for each statement, fetch its text and parse it

			buffer.setLength( 0 );
			while( rset.next() )
			{
				// assemble the statement text from its pieces.

				buffer.setLength( 0 );
				// The bind order differs from the column order of the first query: bind 1 is
				// ADDRESS (column 2), bind 2 is HASH_VALUE (column 3) and bind 3 is INST_ID
				// (column 1).
				pstmt2.setRAW( 1, rset.getRAW( 2 ) );
				pstmt2.setNUMBER( 2, rset.getNUMBER( 3 ) );
				pstmt2.setInt( 3, rset.getInt( 1 ) );
				rset2 = (OracleResultSet) pstmt2.executeQuery();
				while( rset2.next() )
				{
					// Each piece is prepended, and the query returns the highest PIECE first. For
					// example, pieces 2,1,0 give text0+text1+text2. Reading stops at piece 0.
					buffer = buffer.insert( 0, rset2.getString( 1 ) );
					if ( rset2.getInt( 2 ) == 0 )
					{
						break;
					}
				}
				rset2.close();
				m_statement = buffer.toString();

				try
				{
					// When boolean 5 is set, the raw text is echoed to the statement stream before
					// parsing. That stream is the console when no -o file was given.
					if ( parser.getBooleanData( 5 ) == true )
					{
						old = System.out;
						System.setOut( m_stdout );
						System.out.print( m_statement );
						System.out.println( ";" );
						System.setOut( old );
					}
					parser.parseBuffer( m_statement, parseOption, false );
				}
				catch( QsmaException e )
				{
					// display parse problem

					System.err.println();
					// The failing statement and its message go to System.err, which is the log
					// file when -l was given.
					System.err.print( m_statement );
					System.err.println( ";" );
					System.err.println( e.getMessage() );
					// The loop stops at the first failure only when the captured setting asked for
					// it; otherwise every remaining statement is still parsed.
					if ( stop )
					{
						break;
					}
				}
			}
			}
			finally
			{
				if ( rset != null )
				{
					rset.close();
				}
				if ( pstmt != null )
				{
					pstmt.close();
				}
				if ( pstmt2 != null )
				{
					pstmt2.close();
				}
				conn.close();
			}
		}
		else if ( fname != null )
		{
			// parsing script file

			spec = QsmaFileManager.buildSpec( fname,
				System.getProperty( "user.dir" ) + System.getProperty( "file.separator" ) + ".sql" );
	
			parser.parseFile( spec, parseOption, true );
		}
		else
		{
			System.out.println( QsmaUtil.getName() + " SQL Parser" );
			// Interactive mode is used only when neither -c nor -f was given.
			parser.parseConsole( System.in, "SqlParse> ", parseOption );
		}

		// if requested, print details of processing

		if ( parser.getBooleanData( 6 ) == true )
		{
			if ( outName != null )
			{
				old = System.out;
				System.setOut( m_stdout );
				System.out.println();
				System.out.print( "REM  " );
				System.out.print( m_total );
				System.out.println( " statements processed" );
				System.out.print( "REM  " );
				System.out.print( m_good );
				System.out.println( " statements successfully parsed" );
				System.out.print( "REM  " );
				System.out.print( m_bad );
				System.out.println( " statements failed to parse" );
				System.setOut( old );
			}
			if ( logName != null )
			{
				System.err.println();
				System.err.print( m_total );
				System.err.println( " statements processed" );
				System.err.print( m_good );
				System.err.println( " statements successfully parsed" );
				System.err.print( m_bad );
				System.err.println( " statements failed to parse" );
			}
			System.out.println();
			System.out.print( m_total );
			System.out.println( " statements processed" );
			System.out.print( m_good );
			System.out.println( " statements successfully parsed" );
			System.out.print( m_bad );
			System.out.println( " statements failed to parse" );
		}

		// close primary output
	
		if ( outName != null )
		{
			// m_stdout is closed only when it is the -o file. Otherwise it is System.out and must
			// stay open.
			m_stdout.close();
		}
	}

	/**	Displays help.
	 */
	private static void printHelp( )
	{
		System.out.println( "Sql Parser help:" );
		System.out.println( );
		System.out.println( "  -c            Process the SQL library cache.  This operation also" );
		System.out.println( "                requires a database connection using the 'connect'" );
		System.out.println( "                command." );
		System.out.println( );
		System.out.println( "  -e option     Parser execution options.  Ignored when cache" );
		System.out.println( "                option is selected." );
		System.out.println( );
		System.out.println( "                Valid options are:" );
		System.out.println( "                  STATEMENTS" );
		System.out.println( "                  CSV" );
		System.out.println( );
		System.out.println( "                  Default is STATEMENTS" );
		System.out.println( );
		System.out.println( "  -f filename   Source file to parse.  Ignored when cache option is" );
		System.out.println( "                selected." );
		System.out.println( );
		System.out.println( "  -h            Prints this message" );
		System.out.println( );
		System.out.println( "  -i filename   Initialization file to parse.  Used to set various" );
		System.out.println( "                debugging and print options prior to the processing " );
		System.out.println( "                of the cache or target file." );
		System.out.println( );
		System.out.println( "  -l filename   Sets up a logfile to receive all printed text and" );
		System.out.println( "                exception information" );
		System.out.println( );
		System.out.println( "  -o filename   Sets up an output file to receive all parsed statements." );
		System.out.println( );
		System.out.println( "Several extended SQL commands exist to control parsing and output:" );
		System.out.println( );
		System.out.println( "  connect user/password@host:port:sid" );
		System.out.println( );
		System.out.println( "  set print_formatted on|off" );
		System.out.println( "  set print_details on|off" );
		System.out.println( "  set print_source on|off" );
		System.out.println( "  set print_tree on|off" );
		System.out.println( "  set print_statistics on|off" );
		System.out.println( "  set validation on|off" );
		System.out.println( "  set echo on|off" );
		System.out.println( "  set stop_on_error on|off" );
		System.out.println( );
	}

}
