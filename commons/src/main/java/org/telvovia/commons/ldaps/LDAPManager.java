package org.telvovia.commons.ldaps;

import java.util.LinkedList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Class that wraps LDAP operations using the
 * JNDI to the LDAP server.
 */
public class LDAPManager {

	/**
	 * The filter used to return all entries from the search
	 */
	public static final String FILTER_SEARCH_ALL = "(objectClass=*)";

	// The configuration to use while connecting
	private LDAPManagerConfig config = null;
	// The active directory context
	private DirContext context = null;
	// The active directory controls
	private SearchControls controls = null;

	/**
	 * Default constructor
	 */
	private LDAPManager() {
		super();
	}

	/**
	 * Create a new LDAP wrapper using a configuration. It only contains
	 * some information and the manager can be released using a <i>close()</i>.
	 * The next time contact is made to the LDAP server, it will transparently
	 * re-connect.<p>
	 * @param config The configuration of the manager
	 */
	public LDAPManager(LDAPManagerConfig config) {
		super();
		// No connection is opened here; the first operation connects through getContext.
		this.config = config;
	}

	/**
	 * Close the context and any used resources. The next time contact is made
	 * to the LDAP server, it will transparently re-connect.<p>
	 * @throws NamingException if any naming exception occur.
	 */
	public void close() throws NamingException {
		if (context != null) {
			// Setting context to null after closing makes the next call to getContext open a new
			// connection.
			context.close();
			context = null;
		}
	}

	/**
	 * Returns if the manager has been closed
	 * @return <i>true</i> if it is closed, <i>false</i> otherwise
	 */
	public boolean isClosed() {
		// Closed here means only that no context is held, which is also true for a new manager.
		return (context == null);
	}

	/**
	 * Create a context to the LDAP directory
	 * @return The context created
	 * @throws NamingException if any naming exception occur.
	 */
	protected DirContext getContext() throws NamingException {
		if (context == null) {
			// The context is created on first use and reused after that; a failed creation leaves
			// it null so the next call tries again.
			context = config.createContext();
		}
		return context;
	}

	/**
	 * Create search controls to get from LDAP.
	 * @return The controls created
	 */
	protected SearchControls getSearchControls() {
		if (controls == null) {
			// The controls are built once from the config and cached, so later config changes do
			// not reach this manager.
			controls = config.createSearchControls();
		}
		return controls;
	}

	/**
	 * Search the LDAP directory for a filter in a specific context
	 * defined by the directory base.
	 * @param dn The distinguished name context
	 * @param filter The filter to use
	 * @return An array of entries matched
	 * @throws NamingException if any naming exception occur.
	 */
	public LDAPEntry[] search(String dn, String filter) throws NamingException {
		// The local variable hides the field, so this method always goes through the lazy getter.
		DirContext context = getContext();
		SearchControls controls = getSearchControls();
		List resultList = new LinkedList();
		NamingEnumeration results = context.search(dn, filter, controls);
		// Reading the results may throw a NamingException part way through, for example when the
		// count or time limit is reached, and the entries read so far are then lost.
		try {
			while (results.hasMore()) {
				SearchResult result = (SearchResult) results.next();
				Attributes attributes = result.getAttributes();
				resultList.add(LDAPEntry.createEntry(attributes));
			}
		} finally {
			// Closing releases the search on the server, also when reading failed.
			results.close();
		}
		return (LDAPEntry[]) resultList.toArray(new LDAPEntry[resultList.size()]);
	}

	/**
	 * Search the LDAP directory in a specific context defined by the
	 * directory base.
	 * @param dn The distinguished name context
	 * @return An array of entries matched
	 * @throws NamingException if any naming exception occur.
	 */
	public LDAPEntry[] searchAll(String dn) throws NamingException {
		return search(dn, FILTER_SEARCH_ALL);
	}

	/**
	 * Count the matches in the LDAP directory for a filter in a specific context
	 * defined by the directory base.
	 * @param dn The distinguished name context
	 * @param filter The filter to use
	 * @return The number of entries matched
	 * @throws NamingException if any naming exception occur.
	 */
	public int count(String dn, String filter) throws NamingException {
		// Every matching entry is fetched and built just to be counted, so the result is also
		// capped by the count limit.
		return search(dn, filter).length;
	}

	/**
	 * Count all entries in the LDAP directory in a specific context defined
	 * by the directory base.
	 * @param dn The distinguished name context
	 * @return The number of entries matched
	 * @throws NamingException if any naming exception occur.
	 */
	public int countAll(String dn) throws NamingException {
		return searchAll(dn).length;
	}

	/**
	 * Add an entry in the LDAP directory at a specific context defined
	 * by the directory base.
	 * @param dn The distinguished name context
	 * @param entry The entry to add
	 * @throws NamingException if any naming exception occur.
	 */
	public void add(String dn, LDAPEntry entry) throws NamingException {
		DirContext context = getContext();
		SearchControls controls = getSearchControls();
		// The entry is created at dn using only its attributes; a NamingException is thrown if the
		// entry already exists.
		context.createSubcontext(dn, entry.createBasicAttributes());
	}

	/**
	 * Update an entry in the LDAP directory at a specific context defined
	 * by the directory base.
	 * @param dn The distinguished name context
	 * @param entry The entry to update
	 * @throws NamingException if any naming exception occur.
	 */
	public void update(String dn, LDAPEntry entry) throws NamingException {
		DirContext context = getContext();
		SearchControls controls = getSearchControls();
		LDAPAttribute[] attributes = entry.getAttributes();
		List itemList = new LinkedList();
		for (int i = 0; i <= (attributes.length - 1); i++) {
			LDAPAttribute attribute = attributes[i];
			Attribute namingAttribute = attribute.createBasicAttribute();
			// Each attribute replaces all values of that attribute on the entry, and attributes
			// not in the entry are left as they are.
			itemList.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, namingAttribute));
		}
		// All the changes are sent in one modifyAttributes call at dn.
		context.modifyAttributes(dn,
				(ModificationItem[]) itemList.toArray(new ModificationItem[itemList.size()]));
	}

	/**
	 * Delete an entry in the LDAP directory at a specific context defined
	 * by the directory base and relative path.
	 * @param dn The distinguished name context
	 * @throws NamingException if any naming exception occur.
	 */
	public void delete(String dn) throws NamingException {
		DirContext context = getContext();
		SearchControls controls = getSearchControls();
		// destroySubcontext removes the entry at dn.
		context.destroySubcontext(dn);
	}

}
