/*
 * Checks Version.compareTo: parts compare as numbers, absent trailing parts count as zero, and the
 * results are exactly -1, 0 or 1.
 */
package com.mivino.applibrary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {

    @Test
    public void comparesPartsNumericallyAndReturnsExactlyMinusOneOrOne() {
        // Model tests "== -1", so a far lower version must still give -1, not a difference.
        assertEquals(-1, new Version("1.0.0").compareTo(new Version("1.4.0")));
        // This is numeric order, not string order: 9 is below 10, though "9" sorts after "10".
        assertEquals(-1, new Version("1.9.0").compareTo(new Version("1.10.0")));
        assertEquals(1, new Version("2.0.0").compareTo(new Version("1.4.9")));
    }

    @Test
    public void missingPartsCountAsZero() {
        assertEquals(0, new Version("1.1").compareTo(new Version("1.1.0")));
        assertEquals(-1, new Version("1.1").compareTo(new Version("1.1.1")));
        // A fourth part above zero makes the longer version greater.
        assertEquals(1, new Version("1.0.4.1").compareTo(new Version("1.0.4")));
    }
}
