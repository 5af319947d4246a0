/*
 * Checks DateUtil through its format constants: round trips, the default format, trying a list of
 * formats, empty and bad input, dates that do not exist, and where AM ends.
 */
package org.telvovia.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void parseAndFormatRoundTrip() {
        final Date date = DateUtil.parse("2024/03/05 14:07:09", DateUtil.FORMAT_YYYYsMMsDD_24HHcMMcSS);
        // Without a pattern, format writes the slash-separated date only.
        assertEquals("2024/03/05", DateUtil.format(date));
        assertEquals("14:07:09", DateUtil.format(date, DateUtil.FORMAT_24HHcMMcSS));
        // With a list, each format is tried; "20240305" fails the slash format, matches the
        // compact one, and equals the default parse of "2024/03/05".
        assertEquals(DateUtil.parse("2024/03/05"), DateUtil.parse("20240305", new String[] {
            DateUtil.FORMAT_YYYYsMMsDD, DateUtil.FORMAT_YYYYMMDD}));
    }

    @Test
    public void emptyParsesToNullAndBadTextThrows() {
        // Empty text parses to null and a null date formats to the empty string.
        assertNull(DateUtil.parse(""));
        assertEquals("", DateUtil.format(null));
        try {
            DateUtil.parse("no date");
            org.junit.Assert.fail();
        } catch (RuntimeException expected) {
            // expected
        }
    }

    @Test
    public void dateThatDoesNotExistIsInvalidAndDoesNotParse() {
        // February 30 is refused rather than rolled over into March, in both the check and parse.
        assertFalse(DateUtil.isValidityDateStringValue("2001/02/30"));
        // 2023 is not a leap year, so February 29 does not exist.
        assertFalse(DateUtil.isValidityDateStringValue("2023/02/29", DateUtil.FORMAT_YYYYsMMsDD));
        try {
            DateUtil.parse("2001/13/01");
            org.junit.Assert.fail();
        } catch (RuntimeException expected) {
            // expected
        }
        try {
            // When no format in the list accepts the text, parse throws instead of returning null.
            DateUtil.parse("2001/02/30", new String[] {DateUtil.FORMAT_YYYYMMDD, DateUtil.FORMAT_YYYYsMMsDD});
            org.junit.Assert.fail();
        } catch (RuntimeException expected) {
            // expected
        }
    }

    @Test
    public void isAMAtTheEdgesOfTheDay() {
        final String f = DateUtil.FORMAT_YYYYsMMsDD_24HHcMM;
        // The edges show AM runs from 00:00 up to 11:59, and 12:30 is already PM.
        assertTrue(DateUtil.isAM(DateUtil.parse("2024/03/05 00:30", f)));
        assertTrue(DateUtil.isAM(DateUtil.parse("2024/03/05 11:59", f)));
        assertFalse(DateUtil.isAM(DateUtil.parse("2024/03/05 12:30", f)));
        assertFalse(DateUtil.isAM(DateUtil.parse("2024/03/05 23:00", f)));
    }
}
