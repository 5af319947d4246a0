/*
 * A fixed set of accessor states built as singleton constants, each with a numeric code and a
 * display name. Equality and the hash code use only the code, and toString returns the name.
 */
package org.telvovia.commons.database.accessor;

import java.io.Serializable;

public final class ResultAccessorState implements Serializable {

    public static final ResultAccessorState TEMPLATE = new ResultAccessorState(0, "Template");

    public static final ResultAccessorState STATIC = new ResultAccessorState(1, "Static");

    public static final ResultAccessorState UPDATE = new ResultAccessorState(2, "Update");

    public static final ResultAccessorState INSERT = new ResultAccessorState(3, "Insert");

    public static final ResultAccessorState DELETE = new ResultAccessorState(4, "Delete");

    public static final ResultAccessorState INSERT_DELETE = new ResultAccessorState(5, "Insert Delete");

	public static final ResultAccessorState REMOVED = new ResultAccessorState(6, "Removed");

	/**
	 * The two error states use codes 900 and 901, apart from the ordinary states numbered 0 to 6.
	 */
	public static final ResultAccessorState UPDATE_ERROR = new ResultAccessorState(900, "Update Error");

	public static final ResultAccessorState INSERT_ERROR = new ResultAccessorState(901, "Insert Error");

    private int state;
    private String name;

    @SuppressWarnings("unused")
    private ResultAccessorState() {}

    private ResultAccessorState(int state, String name) {
        this.state = state;
        this.name = name;
    }

    /**
     * Only the code feeds the hash: 31 * 1 + state, so UPDATE hashes to 33 and INSERT_ERROR to
     * 932.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + state;
        return result;
    }

    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else if (getClass() != object.getClass()) {
            return false;
        }
        final ResultAccessorState other = (ResultAccessorState) object;
        if (state != other.state) {
            return false;
        }
        return true;
    }

    public String toString() {
        return name;
    }
}
