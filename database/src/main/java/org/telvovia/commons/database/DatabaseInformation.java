package org.telvovia.commons.database;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.telvovia.commons.database.core.DatabaseSession;
import org.telvovia.commons.database.exception.DatabaseSessionException;
import org.telvovia.commons.database.exception.IllegalResultSetAdjustmentException;
import org.telvovia.commons.database.exception.IllegalResultSetLocationIndexException;
import org.telvovia.commons.database.exception.ResultSetAccessException;
import org.telvovia.commons.database.util.ResultSetUtil;

/**
 * <code>DatabaseInformation</code> holds information about the database.
 */
public class DatabaseInformation {

	/** database session whose meta data is read */
	private DatabaseSession session;

	/**
	 * Creates a <code>DatabaseInformation</code> instance.
	 * 
	 * @param session
	 *            a database session.
	 */
	public DatabaseInformation( DatabaseSession session ) {
		// The session is kept, not copied, and every getter asks it for a fresh connection and
		// meta data on each call, so nothing here is cached between calls.
		this.session = session;
	}

	/**
	 * Creates a <code>DatabaseInformation</code> instance for the default
	 * constructor.
	 */
	private DatabaseInformation() {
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

		// Stays null only if getMetaData throws; in that case the SQLException is wrapped instead,
		// so callers never receive this null.
		DatabaseMetaData dbmd = null;

		try {
			dbmd = session.getConnection( ).getMetaData( );
		} catch ( SQLException e ) {
			// Only SQLException is wrapped here. A DatabaseSessionException from getConnection
			// passes through unchanged to the caller.
			throw new ResultSetAccessException( "failed to get database meta data.", e );
		}

		return dbmd;
	}

	/**
	 * Returns the name of the database product.
	 * 
	 * @return the name of the database product.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getProductName( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			// Each string getter goes through the session directly rather than through
			// getDatabaseMetaData, but the error handling is the same.
			result = session.getConnection( ).getMetaData( ).getDatabaseProductName( );
		} catch ( AbstractMethodError e ) {
			// An empty string therefore means "not supported by the driver". Any null is the
			// driver's own answer and is passed through as is.
			result = "";
		} catch ( SQLException e ) {
			// Database errors are wrapped as ResultSetAccessException with the cause kept, so
			// callers catch one library type.
			throw new ResultSetAccessException( "failed to get product name.", e );
		}

		return result;
	}

	/**
	 * Returns the version of the database product.
	 * 
	 * @return the version of the database product.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getProductVersion( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getDatabaseProductVersion( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get product version.", e );
		}

		return result;
	}

	/**
	 * Returns the name of the database driver.
	 * 
	 * @return the name of the database driver.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getDriverName( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getDriverName( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get driver name.", e );
		}

		return result;
	}

	/**
	 * Returns the version of the database driver.
	 * 
	 * @return the version of the database driver.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getDriverVersion( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			// Same rule as the other string getters: "" when the driver lacks the method, and a
			// wrapped exception on SQLException.
			result = session.getConnection( ).getMetaData( ).getDriverVersion( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get driver version.", e );
		}

		return result;
	}

	/**
	 * Returns the name of the database user.
	 * 
	 * @return the name of the database user.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getUserName( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getUserName( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get user name.", e );
		}

		return result;
	}

	/**
	 * Returns the url of the database.
	 * 
	 * @return the url of the database.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getURL( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getURL( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get url.", e );
		}

		return result;
	}

	/**
	 * Returns the database's term for catalog.
	 * 
	 * @return the database's term for catalog.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getCatalogTerm( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getCatalogTerm( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get catalog term.", e );
		}

		return result;
	}

	/**
	 * Returns the database's term for procedure.
	 * 
	 * @return the database's term for procedure.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getProcedureTerm( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getProcedureTerm( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			// The message text is returned to callers as it stands. Keep it unchanged if anything
			// matches on it.
			throw new ResultSetAccessException( "faied to get procedure term.", e );
		}

		return result;
	}

	/**
	 * Returns the database's term for schema.
	 * 
	 * @return the database's term for schema.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getSchemaTerm( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getSchemaTerm( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get schema term.", e );
		}

		return result;
	}

	/**
	 * Returns the separator of the catalog.
	 * 
	 * @return the separator of the catalog.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 */
	public String getCatalogSeparator( ) throws DatabaseSessionException, ResultSetAccessException {

		String result = null;

		try {
			result = session.getConnection( ).getMetaData( ).getCatalogSeparator( );
		} catch ( AbstractMethodError e ) {
			result = "";
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get catalog separator.", e );
		}

		return result;
	}

	/**
	 * Returns a list of the names of the catalogs.
	 * 
	 * @return a list of the names of the catalogs.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 * @throws IllegalResultSetAdjustmentException
	 * @throws IllegalResultSetLocationIndexException
	 */
	public List getCatalogNameList( ) throws DatabaseSessionException, ResultSetAccessException,
			IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		List result = null;

		try {

			// The list is created before the meta data call, so an empty catalog result yields an
			// empty list, never null.
			result = new LinkedList( );

			// Rows are read one by one and each value is added as returned by getObject. Entries
			// are Objects, not necessarily Strings, and may be null if the driver reports null.
			ResultSet rs = getDatabaseMetaData( ).getCatalogs( );

			try {
				while ( rs.next( ) ) {
					result.add( rs.getObject( "TABLE_CAT" ) );
				}
			} finally {
				rs.close( );
			}

		} catch ( AbstractMethodError e ) {
			// A new empty list replaces any partial one, so the result is all rows or none.
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get catalog list.", e );
		}

		return result;
	}

	/**
	 * Returns a list of the names of the schemas.
	 * 
	 * @return a list of the names of the schemas.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 * @throws IllegalResultSetAdjustmentException
	 * @throws IllegalResultSetLocationIndexException
	 */
	public List getSchemaNameList( ) throws DatabaseSessionException, ResultSetAccessException,
			IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		List result = null;

		try {

			result = new LinkedList( );

			// This overload takes no catalog filter and returns every schema the driver reports,
			// duplicates included.
			ResultSet rs = getDatabaseMetaData( ).getSchemas( );

			try {
				while ( rs.next( ) ) {
					result.add( rs.getObject( "TABLE_SCHEM" ) );
				}
			} finally {
				rs.close( );
			}

		} catch ( AbstractMethodError e ) {
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get schema list.", e );
		}

		return result;
	}

	/**
	 * Returns a list of the names of the schemas of the given catalog.
	 * 
	 * @param catalog
	 *            the name of the catalog, or null for all catalogs
	 * @return a list of the names of the schemas.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 * @throws IllegalResultSetAdjustmentException
	 * @throws IllegalResultSetLocationIndexException
	 */
	public List getSchemaNameList( String catalog )
			throws DatabaseSessionException, ResultSetAccessException,
			IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		List result = null;

		try {

			result = new LinkedList( );

			// All schemas are fetched and filtering happens here in Java, one row at a time,
			// rather than in the driver.
			ResultSet rs = getDatabaseMetaData( ).getSchemas( );

			try {
				while ( rs.next( ) ) {

					// The catalog column is checked on every row. Drivers whose schema result has no
					// TABLE_CATALOG column fall through to the else branch, so every row is added.
					if ( ResultSetUtil.containsColumn( rs, "TABLE_CATALOG" ) ) {

						// A null catalog value is read as "". For example, catalog "" matches schemas
						// whose catalog is null or blank, and catalog "SALES" matches only rows whose
						// catalog text is exactly "SALES" (case-sensitive).
						String cat = rs.getObject( "TABLE_CATALOG" ) == null ? "" : rs.getObject(
								"TABLE_CATALOG" ).toString( );

						// A null argument means no filter: every schema row is kept.
						if ( catalog == null || catalog.equals( cat ) ) {
							result.add( rs.getObject( "TABLE_SCHEM" ) );
						}

					} else {
						// Without a catalog column the filter cannot apply, so the argument is ignored
						// and all schemas are returned.
						result.add( rs.getObject( "TABLE_SCHEM" ) );
					}
				}
			} finally {
				rs.close( );
			}

		} catch ( AbstractMethodError e ) {
			result = new LinkedList( );
		} catch ( SQLException e ) {
			// The catalog is put into the message text and appears as "null" when no filter was
			// given.
			throw new ResultSetAccessException( "failed to get schema list of '" + catalog + "'.",
					e );
		}

		return result;
	}

	/**
	 * Returns a list of the names of the table types.
	 * 
	 * @return a list of the names of the table types.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 * @throws IllegalResultSetAdjustmentException
	 * @throws IllegalResultSetLocationIndexException
	 */
	public List getTableTypeNameList( ) throws DatabaseSessionException, ResultSetAccessException,
			IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		List result = null;

		try {

			result = new LinkedList( );

			// Values are added in the order the driver returns them. No sorting or de-duplication
			// is done.
			ResultSet rs = getDatabaseMetaData( ).getTableTypes( );

			try {
				while ( rs.next( ) ) {
					result.add( rs.getObject( "TABLE_TYPE" ) );
				}
			} finally {
				rs.close( );
			}

		} catch ( AbstractMethodError e ) {
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get table type list.", e );
		}

		return result;
	}

	/**
	 * Returns a list of the names of the Types.
	 * 
	 * @return a list of the names of the Types.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 * @throws IllegalResultSetAdjustmentException
	 * @throws IllegalResultSetLocationIndexException
	 */
	public List getTypeInfoNameList( ) throws DatabaseSessionException, ResultSetAccessException,
			IllegalResultSetLocationIndexException, IllegalResultSetAdjustmentException {

		List result = null;

		try {

			result = new LinkedList( );

			// Only TYPE_NAME is kept. A driver listing one name several times, for example with
			// different precisions, gives repeated entries.
			ResultSet rs = getDatabaseMetaData( ).getTypeInfo( );

			try {
				while ( rs.next( ) ) {
					result.add( rs.getObject( "TYPE_NAME" ) );
				}
			} finally {
				rs.close( );
			}

		} catch ( AbstractMethodError e ) {
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get type name list.", e );
		}

		return result;
	}

	/**
	 * Returns a list of the names of the tables.
	 * 
	 * @param catalog
	 *            the name of the catalog
	 * @param schema
	 *            the name of the schema
	 * @return a list of the names of the tables.
	 * 
	 * @throws DatabaseSessionException
	 * @throws ResultSetAccessException
	 * @throws IllegalResultSetAdjustmentException
	 * @throws IllegalResultSetLocationIndexException
	 */
	public List getTableList( String catalog, String schema ) throws DatabaseSessionException,
			ResultSetAccessException, IllegalResultSetLocationIndexException,
			IllegalResultSetAdjustmentException {

		List result = null;

		try {

			result = new LinkedList( );

			// A null catalog is passed on as null (no catalog filter) and a null schema is replaced
			// by "%". The table name pattern "%" matches every name, and the types array limits
			// rows to type "TABLE", so views and system tables are left out.
			ResultSet rs =
					getDatabaseMetaData( ).getTables( catalog,
							schema == null ? "%" : schema, "%", new String[] { "TABLE" } );

			try {
				while ( rs.next( ) ) {
					// Only the name is kept, so tables with the same name in different schemas appear
					// as separate, identical entries.
					result.add( rs.getObject( "TABLE_NAME" ) );
				}
			} finally {
				rs.close( );
			}

		} catch ( AbstractMethodError e ) {
			// As elsewhere, any rows read before the error are discarded in favour of an empty
			// list.
			result = new LinkedList( );
		} catch ( SQLException e ) {
			throw new ResultSetAccessException( "failed to get table list.", e );
		}

		return result;
	}
}
