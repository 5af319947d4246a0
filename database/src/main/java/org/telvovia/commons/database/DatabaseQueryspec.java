package org.telvovia.commons.database;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.telvovia.commons.database.core.DatabaseSession;
import org.telvovia.commons.database.exception.DatabaseSessionException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * <code>DatabaseQueryspec</code> holds information about the database
 * query specification.
 */
public class DatabaseQueryspec {

	/** database session whose meta data is read */
	private DatabaseSession session;

	/**
	 * Creates a <code>DatabaseQueryspec</code> instance.
	 * 
	 * @param session
	 *            a database session.
	 */
	public DatabaseQueryspec( DatabaseSession session ) {
		// The session is held as given. Every getter resolves its connection through it at call
		// time.
		this.session = session;
	}

	/**
	 * Creates a <code>DatabaseQueryspec</code> instance for the default
	 * constructor.
	 */
	private DatabaseQueryspec() {
		this( null );
	}

	/**
	 * Returns the database meta data object of the session.
	 * 
	 * @return the database meta data object.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	private DatabaseMetaData getDatabaseMetaData( )
			throws DatabaseSessionException, ResultSetAccessException {

		DatabaseMetaData dbmd = null;

		try {
			// Only SQLException is wrapped. A DatabaseSessionException from getConnection reaches
			// the caller unchanged.
			dbmd = session.getConnection( ).getMetaData( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database meta data.", e );
		}

		return dbmd;
	}

	/**
	 * Returns all the "extra" characters that can be used in unquoted
	 * identifier names.
	 * 
	 * @return all the "extra" characters that can be used in unquoted
	 *         identifier names.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getExtraNameCharacters( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getExtraNameCharacters( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get extra name characters.", e );
		}

		return result;
	}

	/**
	 * Returns the string used to quote SQL identifiers.
	 * 
	 * @return the string used to quote SQL identifiers.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getIdentifierQuoteString( ) throws DatabaseSessionException,
			ResultSetAccessException {

		String result = null;

		try {
			// A driver may report a single space here when quoting is not supported. That value is
			// returned as is, not turned into "".
			result = session.getConnection( ).getMetaData( ).getIdentifierQuoteString( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get identifier quote string.", e );
		}

		return result;
	}

	/**
	 * Returns the numeric functions available for this database.
	 * 
	 * @return the numeric functions available for this database.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public List getNumericFunctionList( ) throws DatabaseSessionException,
			ResultSetAccessException {

		List result = null;

		try {

			result = new LinkedList( );

			// The comma list is split with no trimming. For example, "ABS, ACOS,,PI" gives "ABS",
			// " ACOS" (with a leading space) and "PI"; the empty part between the double comma is
			// skipped.
			StringTokenizer st =
					new StringTokenizer( session.getConnection( ).getMetaData( )
							.getNumericFunctions( ), "," );

			// An empty string from the driver gives an empty list, never null.
			while ( st.hasMoreTokens( ) ) {
				result.add( st.nextToken( ) );
			}

		} catch ( AbstractMethodError e ) {
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get numeric function list.", e );
		}

		return result;
	}

	/**
	 * Returns string that can be used to escape wildcard characters.
	 * 
	 * @return string that can be used to escape wildcard characters.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getSearchStringEscape( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getSearchStringEscape( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get search string escape.", e );
		}

		return result;
	}

	/**
	 * Returns a list of all the "extra" keywords that may be reserved.
	 * 
	 * @return a list of all the "extra" keywords that may be reserved.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public List getSQLKeywordList( ) throws DatabaseSessionException, ResultSetAccessException {

		List result = null;

		try {

			result = new LinkedList( );

			// Same splitting rules as the function lists: split on commas only, with spaces kept
			// and empty parts dropped.
			StringTokenizer st =
					new StringTokenizer( session.getConnection( ).getMetaData( ).getSQLKeywords( ),
							"," );

			while ( st.hasMoreTokens( ) ) {
				result.add( st.nextToken( ) );
			}

		} catch ( AbstractMethodError e ) {
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get SQL keyword list.", e );
		}

		return result;
	}

	/**
	 * Returns the system functions available for this database.
	 * 
	 * @return the system functions available for this database.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public List getSystemFunctionList( ) throws DatabaseSessionException, ResultSetAccessException {

		List result = null;

		try {

			result = new LinkedList( );

			// Tokens keep the driver's case and order. No de-duplication is done.
			StringTokenizer st =
					new StringTokenizer( session.getConnection( ).getMetaData( )
							.getSystemFunctions( ), "," );

			while ( st.hasMoreTokens( ) ) {
				result.add( st.nextToken( ) );
			}

		} catch ( AbstractMethodError e ) {
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get system function list.", e );
		}

		return result;
	}

	/**
	 * Returns the time and date functions available for this database.
	 * 
	 * @return the time and date functions available for this database.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public List getTimeDateFunctionList( ) throws DatabaseSessionException, ResultSetAccessException {

		List result = null;

		try {

			result = new LinkedList( );

			// An empty string from the driver gives an empty list, never null.
			StringTokenizer st =
					new StringTokenizer( session.getConnection( ).getMetaData( )
							.getTimeDateFunctions( ), "," );

			while ( st.hasMoreTokens( ) ) {
				result.add( st.nextToken( ) );
			}

		} catch ( AbstractMethodError e ) {
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get time date function list.", e );
		}

		return result;
	}
}
