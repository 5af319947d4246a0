package org.telvovia.commons.ldaps;

import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;

/**
 * An attribute of an LDAP entry: a name
 * and its values.
 */
public class LDAPAttribute {

	// The name of the attribute (i.e. "cn")
	private String name = null;
	// The values of the attribute (strings, or byte arrays for binary values)
	private Object[] values = null;

	/**
	 * Create a new attribute.
	 * @param name The name of the attribute
	 * @param values The values of the attribute
	 */
	public LDAPAttribute(String name, Object[] values) {
		super();
		this.name = name;
		// The array is kept as passed, not copied, so the caller's later changes show in getValues
		// and createBasicAttribute.
		this.values = values;
	}

	/**
	 * Get the name of the attribute.
	 * @return The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get the values of the attribute.
	 * @return The values
	 */
	public Object[] getValues() {
		return values;
	}

	/**
	 * Create a JNDI attribute holding the name and all the values.
	 * @return The attribute created
	 */
	public Attribute createBasicAttribute() {
		Attribute attribute = new BasicAttribute(name);
		// A null values array throws NullPointerException here; an empty array gives a JNDI
		// attribute with the name and no values.
		for (int i = 0; i <= (values.length - 1); i++) {
			attribute.add(values[i]);
		}
		return attribute;
	}

}
