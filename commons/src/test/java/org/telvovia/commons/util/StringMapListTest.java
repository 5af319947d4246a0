/*
 * Checks StringMapList: typed iteration with nextRecord, array conversion, sub-lists, and equality
 * and hash codes that follow the contents.
 */
package org.telvovia.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringMapListTest {

    @Test
    public void typedUseAndEquality() {
        final StringMap first = new StringMap();
        first.put("id", "1");
        final StringMap second = new StringMap();
        second.put("id", "2");
        final StringMapList list = new StringMapList();
        list.add(first);
        list.add(second);

        // recordIterator hands out StringMap records through nextRecord, in insertion order.
        final StringMapIterator iterator = list.recordIterator();
        assertEquals("1", iterator.nextRecord().get("id"));
        assertEquals("2", iterator.nextRecord().get("id"));
        assertFalse(iterator.hasNext());
        assertEquals(2, list.toStringMapArray().length);
        assertEquals(second, list.subList(1, 2).get(0));

        assertTrue(list.equals(list));
        // The copy equals the original and hashes the same; removing first from the copy then
        // makes them differ, which also shows the original was left unchanged.
        final StringMapList copy = new StringMapList(list);
        assertTrue(list.equals(copy));
        assertEquals(list.hashCode(), copy.hashCode());
        copy.remove(first);
        assertFalse(list.equals(copy));
    }
}
