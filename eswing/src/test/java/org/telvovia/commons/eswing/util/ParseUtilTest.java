/*
 * Checks that FontUtil turns "name,size" text into a plain Font and that SizeUtil turns "width,
 * height" text into a Dimension, including inputs with a missing part or null.
 */
package org.telvovia.commons.eswing.util;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Font;

import org.junit.Test;

public class ParseUtilTest {

    @Test
    public void fontUtilParsesNameAndSize() {
        Font font = FontUtil.createFontFromName("Serif,12");
        assertEquals("Serif", font.getName());
        assertEquals(12, font.getSize());
        assertEquals(Font.PLAIN, font.getStyle());
        // A name with no size part gives size 0, not some default size.
        assertEquals(0, FontUtil.createFontFromName("Serif").getSize());
    }

    @Test
    public void sizeUtilParsesWidthAndHeight() {
        assertEquals(new Dimension(30, 40), SizeUtil.getDimension("30, 40"));
        // A missing height becomes 0, and null input gives a 0 by 0 Dimension instead of an
        // exception.
        assertEquals(new Dimension(30, 0), SizeUtil.getDimension("30"));
        assertEquals(new Dimension(0, 0), SizeUtil.getDimension((String) null));
    }
}
