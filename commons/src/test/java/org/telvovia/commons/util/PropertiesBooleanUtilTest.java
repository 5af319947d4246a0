/*
 * Checks the fallbacks of PropertiesUtil and BooleanUtil: missing, null or non-numeric input gives
 * an empty string or zero, and only "true" or "1" read as true.
 */
package org.telvovia.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class PropertiesBooleanUtilTest {

    @Test
    public void propertiesValuesFallBackToEmptyAndZero() {
        final Properties p = new Properties();
        p.setProperty("port", "8080");
        p.setProperty("neg", "-7");
        // 9000000000 is beyond the int range, so it is read only as a long.
        p.setProperty("big", "9000000000");
        p.setProperty("name", "abc");

        assertEquals("abc", PropertiesUtil.getStringValue(p, "name"));
        assertEquals("", PropertiesUtil.getStringValue(p, "missing"));
        // A null Properties object gives the same empty string as a missing key.
        assertEquals("", PropertiesUtil.getStringValue(null, "name"));
        assertEquals(8080, PropertiesUtil.getIntValue(p, "port"));
        assertEquals(-7, PropertiesUtil.getIntValue(p, "neg"));
        assertEquals(0, PropertiesUtil.getIntValue(p, "name"));
        assertEquals(0, PropertiesUtil.getIntValue(p, "missing"));
        assertEquals(9000000000L, PropertiesUtil.getLongValue(p, "big"));
        assertEquals(0L, PropertiesUtil.getLongValue(p, "name"));
    }

    @Test
    public void booleanTextIsTrueOnlyForTrueOrOne() {
        // Case is ignored for "true", and "1" also counts; "yes", empty text and null are all
        // false.
        assertTrue(BooleanUtil.parseBooleanValue("TRUE"));
        assertTrue(BooleanUtil.parseBooleanValue("1"));
        assertFalse(BooleanUtil.parseBooleanValue("yes"));
        assertFalse(BooleanUtil.parseBooleanValue(""));
        assertFalse(BooleanUtil.parseBooleanValue(null));
        // parseBoolean returns a Boolean object rather than a primitive.
        assertEquals(Boolean.TRUE, BooleanUtil.parseBoolean("true"));
    }
}
