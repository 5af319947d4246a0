package org.telvovia.commons.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.telvovia.commons.database.core.DatabaseSession;
import org.telvovia.commons.database.exception.DatabaseSessionException;
import org.telvovia.commons.database.exception.ResultSetAccessException;

/**
 * <code>DatabaseSpecification</code> holds information about the
 * database specification.
 */
public class DatabaseSpecification {

	/** database session whose meta data is read */
	private DatabaseSession session;

	/**
	 * Creates a <code>DatabaseSpecification</code> instance.
	 * 
	 * @param session
	 *            a database session.
	 */
	public DatabaseSpecification( DatabaseSession session ) {
		// The session is held as given. Each getter fetches a connection and meta data through it
		// on every call.
		this.session = session;
	}

	/**
	 * Creates a <code>DatabaseSpecification</code> instance for the default
	 * constructor.
	 */
	private DatabaseSpecification() {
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
			// Only SQLException is wrapped here. DatabaseSessionException from the session passes
			// through unchanged.
			dbmd = session.getConnection( ).getMetaData( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database meta data.", e );
		}

		return dbmd;
	}

	/**
	 * Returns the default transaction isolations which is one of the
	 * attributes in Connection.
	 * 
	 * @return the default transaction isolations which is one of the
	 *         attributes in Connection.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getDefaultTransactionIsolation( ) throws DatabaseSessionException,
			ResultSetAccessException {

		// -1 is the sentinel for "driver lacks this method". The JDBC isolation constants are all
		// zero or above, so -1 never collides with a real value.
		int result = -1;

		try {
			// The driver's value is returned raw. Use getDefaultTransactionIsolationName to get a
			// readable form.
			result = session.getConnection( ).getMetaData( ).getDefaultTransactionIsolation( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get default transaction isolation.", e );
		}

		return result;
	}

	/**
	 * Returns a constant name for the default transaction isolation which
	 * is one of the attributes in Connection.
	 * 
	 * @return a constant name for the default transaction isolation which
	 *         is one of the attributes in Connection.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getDefaultTransactionIsolationName( ) throws DatabaseSessionException,
			ResultSetAccessException {

		String result = "";

		// Goes through getDefaultTransactionIsolation, so a driver without the method yields -1
		// here and falls to the final branch.
		int isolation = getDefaultTransactionIsolation( );

		// The returned text names the Connection constant itself. For example, a driver value
		// equal to TRANSACTION_READ_COMMITTED gives "Connection.TRANSACTION_READ_COMMITTED".
		if ( isolation == Connection.TRANSACTION_NONE ) {
			result = "Connection.TRANSACTION_NONE";
		} else if ( isolation == Connection.TRANSACTION_READ_COMMITTED ) {
			result = "Connection.TRANSACTION_READ_COMMITTED";
		} else if ( isolation == Connection.TRANSACTION_READ_UNCOMMITTED ) {
			result = "Connection.TRANSACTION_READ_UNCOMMITTED";
		} else if ( isolation == Connection.TRANSACTION_REPEATABLE_READ ) {
			result = "Connection.TRANSACTION_REPEATABLE_READ";
		} else if ( isolation == Connection.TRANSACTION_SERIALIZABLE ) {
			result = "Connection.TRANSACTION_SERIALIZABLE";
		} else {
			// The -1 sentinel and any value that is not a Connection constant both map to this
			// same text. Callers cannot tell "unsupported" from "unrecognised" by the name alone.
			// The spelling is returned as is.
			result = "Unkown";
		}

		return result;
	}

	/**
	 * Returns the maximum literal length for binary literals.
	 * 
	 * @return the maximum literal length for binary literals.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxBinaryLiteralLength( ) throws DatabaseSessionException,
			ResultSetAccessException {

		// -1 means the driver lacks the method. Under JDBC, a returned 0 means no limit or
		// unknown, so callers should handle both 0 and -1 before using the value as a bound.
		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxBinaryLiteralLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			// All limit getters share this one message, so only the wrapped cause tells which
			// limit failed.
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length of a catalog name.
	 * 
	 * @return the maximum length of a catalog name.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxCatalogNameLength( ) throws DatabaseSessionException,
			ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxCatalogNameLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum literal length for char literals.
	 * 
	 * @return the maximum literal length for char literals.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxCharLiteralLength( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxCharLiteralLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length allowed for a column name.
	 * 
	 * @return the maximum length allowed for a column name.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxColumnNameLength( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxColumnNameLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum number of columns allowed in group by clause.
	 * 
	 * @return the maximum number of columns allowed in group by clause.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxColumnsInGroupBy( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxColumnsInGroupBy( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum number of columns allowed in index.
	 * 
	 * @return the maximum number of columns allowed in index.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxColumnsInIndex( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxColumnsInIndex( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum number of columns allowed in order by clause.
	 * 
	 * @return the maximum number of columns allowed in order by clause.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxColumnsInOrderBy( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxColumnsInOrderBy( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum number of columns allowed in select clause.
	 * 
	 * @return the maximum number of columns allowed in select clause.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxColumnsInSelect( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxColumnsInSelect( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum number of columns allowed in table.
	 * 
	 * @return the maximum number of columns allowed in table.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxColumnsInTable( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxColumnsInTable( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum number of active connections to the database
	 * allowed.
	 * 
	 * @return the maximum number of active connections to the database
	 *         allowed.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxConnections( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			// 0 here is the JDBC value for no limit or unknown, not a limit of zero connections.
			result = session.getConnection( ).getMetaData( ).getMaxConnections( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum cursor name length allowed.
	 * 
	 * @return the maximum cursor name length allowed.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxCursorNameLength( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxCursorNameLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length of an index (in bytes).
	 * 
	 * @return the maximum length of an index (in bytes).
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxIndexLength( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			// The value is in bytes, as reported by the driver.
			result = session.getConnection( ).getMetaData( ).getMaxIndexLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length of a procedure name.
	 * 
	 * @return the maximum length of a procedure name.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxProcedureNameLength( ) throws DatabaseSessionException,
			ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxProcedureNameLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length of a single row.
	 * 
	 * @return the maximum length of a single row.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxRowSize( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			// Whether this size counts BLOB columns is reported separately by the driver and is
			// not checked here.
			result = session.getConnection( ).getMetaData( ).getMaxRowSize( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length of a schema name.
	 * 
	 * @return the maximum length of a schema name.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxSchemaNameLength( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxSchemaNameLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length of an sql statement.
	 * 
	 * @return the maximum length of an sql statement.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxStatementLength( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxStatementLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum number of statements allowed.
	 * 
	 * @return the maximum number of statements allowed.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxStatements( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxStatements( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length of a table name.
	 * 
	 * @return the maximum length of a table name.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxTableNameLength( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxTableNameLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum number of tables allowed in select.
	 * 
	 * @return the maximum number of tables allowed in select.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxTablesInSelect( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxTablesInSelect( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the maximum length of a user name.
	 * 
	 * @return the maximum length of a user name.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getMaxUserNameLength( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getMaxUserNameLength( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns the default holdability of a result set which is one of the
	 * attributes in ResultSet.
	 * 
	 * @return the default holdability of a result set which is one of the
	 *         attributes in ResultSet.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getResultSetHoldability( ) throws DatabaseSessionException, ResultSetAccessException {

		// -1 means the driver lacks the method. Any other value is returned without checking it.
		int result = -1;

		try {
			result = session.getConnection( ).getMetaData( ).getResultSetHoldability( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns a constant name of the default holdability of a result set
	 * which is one of the attributes in ResultSet.
	 * 
	 * @return a constant name of the default holdability of a result set
	 *         which is one of the attributes in ResultSet.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getResultSetHoldabilityName( ) throws DatabaseSessionException,
			ResultSetAccessException {

		String result = "";

		// A driver lacking the holdability method gives -1, which reaches the final branch.
		int holdability = getResultSetHoldability( );

		// Only the two ResultSet holdability constants are named. The returned text includes the
		// "ResultSet." prefix.
		if ( holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT ) {
			result = "ResultSet.HOLD_CURSORS_OVER_COMMIT";
		} else if ( holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT ) {
			result = "ResultSet.CLOSE_CURSORS_AT_COMMIT";
		} else {
			// Covers the -1 sentinel and any other value. The spelling is returned as is.
			result = "Unkown";
		}

		return result;
	}

	/**
	 * Returns the type of SQLState returned by SQLException.getSQLState.
	 * 
	 * @return the type of SQLState returned by SQLException.getSQLState.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public int getSQLStateType( ) throws DatabaseSessionException, ResultSetAccessException {

		int result = -1;

		try {
			// The raw value is one of the DatabaseMetaData sqlState constants, or whatever the
			// driver returns.
			result = session.getConnection( ).getMetaData( ).getSQLStateType( );
		} catch ( AbstractMethodError e ) {
			result = -1;
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get database specification.", e );
		}

		return result;
	}

	/**
	 * Returns a constant name of the type of SQLState returned by
	 * SQLException.getSQLState.
	 * 
	 * @return a constant name of the type of SQLState returned by
	 *         SQLException.getSQLState.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getSQLStateTypeName( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = "";

		int sqlStateType = getSQLStateType( );

		// Unlike the other name methods, these names carry no class prefix: the result is
		// "sqlStateXOpen" or "sqlStateSQL99".
		if ( sqlStateType == DatabaseMetaData.sqlStateXOpen ) {
			result = "sqlStateXOpen";
		} else if ( sqlStateType == DatabaseMetaData.sqlStateSQL99 ) {
			result = "sqlStateSQL99";
		} else {
			// Used both for -1, when the driver lacks the method, and for any value other than the
			// two constants.
			result = "Unkown";
		}

		return result;
	}
}
