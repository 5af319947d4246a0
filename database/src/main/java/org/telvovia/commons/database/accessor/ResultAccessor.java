/*
 * Read access to an accessor's change state and to the database error recorded for it, if any.
 */
package org.telvovia.commons.database.accessor;

import org.telvovia.commons.database.core.DatabaseError;

public interface ResultAccessor {

    public ResultAccessorState getState();

    public boolean hasError();

    public DatabaseError getError();
}
