package org.telvovia.commons.ldaps;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;

/**
 * Configuration of the LDAPManager.
 */
public class LDAPManagerConfig implements Serializable {

	// =========================== SEARCH SCOPE ===========================
	// Search scope that applies to currently selected object
	public static final int SEARCH_SCOPE_OBJECT = SearchControls.OBJECT_SCOPE; 
	// Search scope that applies to one level below the current object
	public static final int SEARCH_SCOPE_ONELEVEL = SearchControls.ONELEVEL_SCOPE; 
	// Search scope that applies to current object and all levels below
	public static final int SEARCH_SCOPE_SUBTREE = SearchControls.SUBTREE_SCOPE; 

	// ========================== AUTHENTICATION ==========================
	// No authentication is performed
	public static final String SECURITY_AUTHENTICATION_NONE = "none"; 
	// Simple authentication without encryption
	public static final String SECURITY_AUTHENTICATION_SIMPLE = "simple"; 
	// Strong authentication using encryption (i.e. PKI)
	public static final String SECURITY_AUTHENTICATION_STRONG = "strong"; 

	// =========================== DEFAULT VALUES ===========================
	// Default LDAP port - 389
	public static final int DEFAULT_LDAP_PORT = 389; 
	// Default LDAP over SSL port - 636
	public static final int DEFAULT_LDAP_SSL_PORT = 636; 
	// Default LDAP protocol version - 3
	public static final int DEFAULT_LDAP_VERSION = 3; 
	// Default to don't use anonymous bind to LDAP
	public static final boolean DEFAULT_ANONYMOUS_BIND = false; 
	// Default to don't use LDAP over SSL
	public static final boolean DEFAULT_SSL_BIND = false; 
	// Default security level - none
	public static final String DEFAULT_SSL_SECURITY_LEVEL = SECURITY_AUTHENTICATION_NONE; 
	// Default search scope to one level down from base
	public static final int DEFAULT_SEARCH_SCOPE = SEARCH_SCOPE_ONELEVEL; 
	// Default search limit to any number of entries (no limit)
	public static final int DEFAULT_COUNT_LIMIT = 0; 
	// Default search time limit to try forever (no limit)
	public static final int DEFAULT_TIME_LIMIT = 0; 
	// Default to not dereference links during search
	public static final boolean DEFAULT_DEREF_LINK = false; 
	// Default to not return object
	public static final boolean DEFAULT_RETURN_OBJECT = false; 

	// The ip address of the LDAP directory
	private String host = null;
	// The port on the LDAP directory
	private int port = 0;
	// The LDAP protocol version
	private int version = 0;
	// The base of the LDAP directory
	private String baseDn = null;
	// Toggle to use anonymous bind
	private boolean anonymousBind = false;
	// Toggle to user LDAP over SSL
	private boolean sslConnection = false;
	// The security level when using SSL
	private String sslSecurityLevel = null;
	// The user to bind as
	private String userDn = null;
	// The password for the user to bind as
	private String userPassword = null;
	// The scope for searching
	private int searchScope = 0;
	// The limit for entries
	private int countLimit = 0;
	// The limit of the time it may take
	private int timeLimit = 0;
	// Flag to say if links should be dereferenced during search
	private boolean derefLink = false;
	// Flag to say if objects should be returned
	private boolean returnObject = false;

	/**
	 * Constructor to create a manager configuration. All parameters
	 * must be supplied.<p>
	 * @param host The ip address of the LDAP directory
	 * @param port The port on the LDAP directory
	 * @param version The LDAP protocol version
	 * @param baseDn The base of the LDAP directory
	 * @param anonymousBind Toggle to use anonymous bind
	 * @param sslConnection Toggle to user LDAP over SSL
	 * @param sslSecurityLevel The security level when using SSL
	 * @param userDn The user to bind as
	 * @param userPassword The password for the user to bind as
	 * @param searchScope The scope for searching
	 * @param countLimit The limit for entries
	 * @param timeLimit The limit of the time it may take
	 * @param derefLink Flag to say if links should be dereferenced during search
	 * @param returnObject Flag to say if objects should be returned
	 */
	public LDAPManagerConfig(String host, int port, int version, String baseDn, boolean anonymousBind,
			boolean sslConnection, String sslSecurityLevel, String userDn, String userPassword,
			int searchScope, int countLimit, int timeLimit, boolean derefLink,
			boolean returnObject) {
		// No value is checked; a null host or a bad port only fails later, when a connection is
		// made.
		super();
		this.host = host;
		this.port = port;
		this.version = version;
		this.baseDn = baseDn;
		this.anonymousBind = anonymousBind;
		this.sslConnection = sslConnection;
		this.sslSecurityLevel = sslSecurityLevel;
		this.userDn = userDn;
		this.userPassword = userPassword;
		this.searchScope = searchScope;
		this.countLimit = countLimit;
		this.timeLimit = timeLimit;
		this.derefLink = derefLink;
		this.returnObject = returnObject;
	}

	/**
	 * Constructor to create a manager configuration. Most parameters
	 * are default with only the minimum being required.<p>
	 * @param host The ip address of the LDAP directory
	 * @param port The port on the LDAP directory
	 * @param version The LDAP protocol version
	 * @param baseDn The base of the LDAP directory
	 * @param userDn The user to bind as
	 * @param userPassword The password for the user to bind as
	 */
	public LDAPManagerConfig(String host, int port, int version, String baseDn,
			String userDn, String userPassword) {
		this(host, port, version, baseDn,
				DEFAULT_ANONYMOUS_BIND, DEFAULT_SSL_BIND, DEFAULT_SSL_SECURITY_LEVEL,
				userDn, userPassword,
				DEFAULT_SEARCH_SCOPE, DEFAULT_COUNT_LIMIT, DEFAULT_TIME_LIMIT, DEFAULT_DEREF_LINK,
				DEFAULT_RETURN_OBJECT);
	}

	/**
	 * Constructor to create a manager configuration. All but the most
	 * common parameters are default.
	 */
	public LDAPManagerConfig() {
		// Host, base and user default to null, so host must be set before createContext or the URL
		// will hold the text "null".
		this(null, DEFAULT_LDAP_PORT, DEFAULT_LDAP_VERSION, null,
				DEFAULT_ANONYMOUS_BIND, DEFAULT_SSL_BIND, DEFAULT_SSL_SECURITY_LEVEL,
				null, null,
				DEFAULT_SEARCH_SCOPE, DEFAULT_COUNT_LIMIT, DEFAULT_TIME_LIMIT, DEFAULT_DEREF_LINK,
				DEFAULT_RETURN_OBJECT);
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getBaseDn() {
		return baseDn;
	}

	public void setBaseDn(String baseDn) {
		this.baseDn = baseDn;
	}

	public boolean isAnonymousBind() {
		return anonymousBind;
	}

	public void setAnonymousBind(boolean anonymousBind) {
		this.anonymousBind = anonymousBind;
	}

	public boolean isSslConnection() {
		return sslConnection;
	}

	public void setSslConnection(boolean sslConnection) {
		this.sslConnection = sslConnection;
	}

	public String getSslSecurityLevel() {
		return sslSecurityLevel;
	}

	public void setSslSecurityLevel(String sslSecurityLevel) {
		this.sslSecurityLevel = sslSecurityLevel;
	}

	public String getUserDn() {
		return userDn;
	}

	public void setUserDn(String userDn) {
		this.userDn = userDn;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public int getSearchScope() {
		return searchScope;
	}

	public void setSearchScope(int searchScope) {
		this.searchScope = searchScope;
	}

	public int getCountLimit() {
		return countLimit;
	}

	public void setCountLimit(int countLimit) {
		this.countLimit = countLimit;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public boolean isDerefLink() {
		return derefLink;
	}

	public void setDerefLink(boolean derefLink) {
		this.derefLink = derefLink;
	}

	public boolean isReturnObject() {
		return returnObject;
	}

	public void setReturnObject(boolean returnObject) {
		this.returnObject = returnObject;
	}

	// ================================= HELPER METHODS =================================

	/**
	 * Get the JNDI connection string. Supports both normal LDAP
	 * and LDAP over SSL. It omitts the port if the default is used
	 * @return The connection string
	 */
	public String createConnectionURL() {
		StringBuffer buffer = new StringBuffer();
		// The scheme follows the SSL flag, and the default port it leaves out depends on it too.
		if (this.sslConnection) {
			buffer.append("ldaps://");
		} else {
			buffer.append("ldap://");
		}
		buffer.append(host);
		if (this.sslConnection) {
			if (port != DEFAULT_LDAP_SSL_PORT) {
				buffer.append(":").append(port);
			}
		} else {
			if (port != DEFAULT_LDAP_PORT) {
				buffer.append(":").append(port);
			}
		}
		return buffer.toString();
	}

	/**
	 * Create a connection to the LDAP directory
	 * @return The directory context
	 * @throws NamingException if any naming exception occur.
	 */
	public DirContext createContext() throws NamingException {
		Hashtable environment = new Hashtable();
		// The JDK's built-in LDAP provider class is used.
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		// Hashtable.put throws NullPointerException for a null value, so createContext fails when
		// userDn or userPassword is null without anonymous bind; an anonymous bind sends neither.
		if (this.anonymousBind) {
			environment.put(Context.SECURITY_AUTHENTICATION, SECURITY_AUTHENTICATION_NONE);
		} else {
			environment.put(Context.SECURITY_PRINCIPAL, this.userDn);
			environment.put(Context.SECURITY_CREDENTIALS, this.userPassword);
		}
		environment.put(Context.PROVIDER_URL, this.createConnectionURL());
		// The protocol version is passed as a string property.
		environment.put("java.naming.ldap.version", String.valueOf(this.version));
		// The authentication level and the ssl protocol are set only with SSL; baseDn is not used
		// when connecting.
		if (this.sslConnection) {
			// A null sslSecurityLevel with SSL on also makes Hashtable.put throw.
			environment.put(Context.SECURITY_AUTHENTICATION, this.sslSecurityLevel);
			environment.put(Context.SECURITY_PROTOCOL, "ssl");
		}
		return new InitialDirContext(environment);
	}

	/**
	 * Create the search controls used by the directory context
	 * @return The controls created
	 */
	public SearchControls createSearchControls() {
			SearchControls controls = new SearchControls();
			controls.setSearchScope(this.searchScope);
			controls.setCountLimit(this.countLimit);
			controls.setTimeLimit(this.timeLimit);
			controls.setDerefLinkFlag(this.derefLink);
			controls.setReturningObjFlag(this.returnObject);
			return controls;
	}

	// ================================== OBJECT METHODS ==================================

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		buffer.append("host");
		buffer.append("=");
		buffer.append(this.host);
		buffer.append(",");
		buffer.append("port");
		buffer.append("=");
		buffer.append(this.port);
		buffer.append(",");
		buffer.append("version");
		buffer.append("=");
		buffer.append(this.version);
		buffer.append(",");
		buffer.append("baseDn");
		buffer.append("=");
		buffer.append(this.baseDn);
		buffer.append(",");
		buffer.append("anonymousBind");
		buffer.append("=");
		buffer.append(this.anonymousBind);
		buffer.append(",");
		buffer.append("sslConnection");
		buffer.append("=");
		buffer.append(this.sslConnection);
		buffer.append(",");
		buffer.append("sslSecurityLevel");
		buffer.append("=");
		buffer.append(this.sslSecurityLevel);
		buffer.append(",");
		buffer.append("userDn");
		buffer.append("=");
		buffer.append(this.userDn);
		buffer.append(",");
		buffer.append("userPassword");
		buffer.append("=");
		// The password is masked so it does not end up in logs
		buffer.append(this.userPassword == null ? "null" : "********");
		buffer.append(",");
		buffer.append("searchScope");
		buffer.append("=");
		buffer.append(this.searchScope);
		buffer.append(",");
		buffer.append("countLimit");
		buffer.append("=");
		buffer.append(this.countLimit);
		buffer.append(",");
		buffer.append("timeLimit");
		buffer.append("=");
		buffer.append(this.timeLimit);
		buffer.append(",");
		buffer.append("derefLink");
		buffer.append("=");
		buffer.append(this.derefLink);
		buffer.append(",");
		buffer.append("returnObject");
		buffer.append("=");
		buffer.append(this.returnObject);
		buffer.append("}");
		return buffer.toString();
	}

}
