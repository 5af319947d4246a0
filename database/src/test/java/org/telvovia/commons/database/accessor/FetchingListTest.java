/*
 * Checks FetchingList against the java.util.List contract using plain strings: iterators that
 * remove, set and add relative to the element last returned, then removeAll, retainAll, subList
 * and both forms of toArray.
 */
package org.telvovia.commons.database.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;

import org.junit.Test;

/** FetchingList as a plain java.util.List, no database needed. */
public class FetchingListTest {

    private static FetchingList list(String[] elements) {
        FetchingList list = new FetchingList();
        list.addAll(Arrays.asList(elements));
        return list;
    }

    @Test
    public void iteratorsWalkEveryElementAndChangeTheOneLastReturned() {
        FetchingList list = list(new String[] {"a", "b", "c", "d"});
        Iterator iterator = list.iterator();
        iterator.next();
        iterator.remove();
        // After remove drops "a", the next call returns "b", the new first element.
        assertEquals("b", iterator.next());

        ListIterator listIterator = list.listIterator();
        StringBuffer walked = new StringBuffer();
        while (listIterator.hasNext()) {
            Object element = listIterator.next();
            walked.append(element);
            if ("b".equals(element)) {
                // set replaces the element just returned, so "b" becomes "x".
                listIterator.set("x");
            }
            if ("c".equals(element)) {
                // remove then add puts "y" where "c" was; the walk continues to "d" without
                // returning "y", so walked reads "bcd" and the list ends as [x, y, d].
                listIterator.remove();
                listIterator.add("y");
            }
        }
        assertEquals("bcd", walked.toString());
        assertEquals("[x, y, d]", Arrays.asList(list.toArray()).toString());
    }

    @Test
    public void bulkRemovalAndCopiesFollowTheListContract() {
        FetchingList list = list(new String[] {"a", "b", "a", "c"});
        // Both copies of "a" go, not only the first.
        assertTrue(list.removeAll(Collections.singleton("a")));
        assertEquals("[b, c]", list.subList(0, 2).toString());
        assertTrue(list.retainAll(Collections.singleton("c")));
        // A zero-length array makes toArray return a new array of the right size.
        assertEquals("[c]", Arrays.asList(list.toArray(new String[0])).toString());
    }
}
