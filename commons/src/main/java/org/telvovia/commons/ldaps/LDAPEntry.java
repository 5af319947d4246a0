package org.telvovia.commons.ldaps;

import java.util.LinkedList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * An entry of the LDAP directory, held
 * as its attributes.
 */
public class LDAPEntry {

	// The attributes of the entry
	private LDAPAttribute[] attributes = null;

	/**
	 * Create a new entry.
	 * @param attributes The attributes of the entry
	 */
	public LDAPEntry(LDAPAttribute[] attributes) {
		super();
		this.attributes = attributes;
	}

	/**
	 * Create an entry from the JNDI attributes of a search result.
	 * @param attributes The JNDI attributes
	 * @return The entry created
	 * @throws NamingException if any naming exception occur.
	 */
	public static LDAPEntry createEntry(Attributes attributes) throws NamingException {
		List attributeList = new LinkedList();
		// All names and values are read out into plain arrays here, so the entry keeps no open
		// JNDI enumeration after the search ends.
		NamingEnumeration namingAttributes = attributes.getAll();
		while (namingAttributes.hasMore()) {
			Attribute namingAttribute = (Attribute) namingAttributes.next();
			List valueList = new LinkedList();
			NamingEnumeration values = namingAttribute.getAll();
			while (values.hasMore()) {
				valueList.add(values.next());
			}
			attributeList.add(new LDAPAttribute(namingAttribute.getID(), valueList.toArray()));
		}
		return new LDAPEntry((LDAPAttribute[]) attributeList.toArray(new LDAPAttribute[attributeList.size()]));
	}

	/**
	 * Get the attributes of the entry.
	 * @return The attributes
	 */
	public LDAPAttribute[] getAttributes() {
		return attributes;
	}

	/**
	 * Create the JNDI attributes holding all the attributes of the entry.
	 * @return The attributes created
	 */
	public Attributes createBasicAttributes() {
		// LDAP attribute names are case insensitive
		Attributes namingAttributes = new BasicAttributes(true);
		// A null attributes array throws NullPointerException; an empty one gives an empty
		// attribute set.
		for (int i = 0; i <= (attributes.length - 1); i++) {
			// The attribute set is case insensitive, so two names that differ only in case
			// collapse into one, and put keeps the later attribute.
			namingAttributes.put(attributes[i].createBasicAttribute());
		}
		return namingAttributes;
	}

}
