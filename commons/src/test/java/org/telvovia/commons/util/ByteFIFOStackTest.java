/*
 * Checks a byte FIFO of capacity 3: pushing past capacity returns the oldest bytes it pushes out,
 * and pop takes the oldest byte first.
 */
package org.telvovia.commons.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ByteFIFOStackTest {

    private static byte[] bytes(final String value) {
        return value.getBytes();
    }

    @Test
    public void pushReturnsTheOverflowAndPopTakesTheOldestFirst() throws Exception {
        final ByteFIFOStack stack = new ByteFIFOStack(3);
        assertArrayEquals(new byte[0], stack.push(bytes("ab")));
        // "ab" plus "cde" makes five bytes, so the oldest two, "ab", are pushed out and returned.
        assertArrayEquals(bytes("ab"), stack.push(bytes("cde")));
        assertArrayEquals(bytes("cde"), stack.getBytes());
        assertArrayEquals(bytes("c"), stack.pop());
        assertArrayEquals(new byte[0], stack.push('f'));
        assertArrayEquals(bytes("d"), stack.push('g'));
        assertArrayEquals(bytes("efg"), stack.popAll());
        // Popping an empty stack returns an empty array rather than failing.
        assertArrayEquals(new byte[0], stack.pop());
    }
}
