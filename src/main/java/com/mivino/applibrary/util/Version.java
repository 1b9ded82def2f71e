package com.mivino.applibrary.util;

import javax.annotation.Nonnull;

/**
 * A dotted version such as "1.0.4". Parts are compared numerically from the left, and a missing
 * part counts as 0, so "1.1" equals "1.1.0" and is lower than "1.1.1".
 */
public class Version implements Comparable<Version> {

    private final int[] parts;

    public Version(@Nonnull String version) {
        // The dot is escaped because split takes a regex. For example, " 1.0.4 " gives 1, 0 and 4.
        // A non-numeric or empty part, as in "1..2", throws NumberFormatException. A trailing dot
        // is dropped by split, so "1.2." parses as 1.2.
        String[] tokens = version.trim().split("\\.");
        parts = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            parts[i] = Integer.parseInt(tokens[i]);
        }
    }

    /**
     * @return exactly -1, 0 or 1; callers test for {@code == -1}.
     */
    @Override
    public int compareTo(@Nonnull Version other) {
        // The shorter version is padded with zeros. For example, 1.1 against 1.1.1 compares 0 with
        // 1 in the third place and gives -1.
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Equality follows compareTo, so "1.1" equals "1.1.0".
        return this == o || (o instanceof Version && compareTo((Version) o) == 0);
    }

    @Override
    public int hashCode() {
        // Trailing zero parts are ignored so that equal versions hash alike.
        int end = parts.length;
        // For example, "1.1" and "1.1.0" both hash over [1, 1]: 31 * 32 + 1 = 993.
        while (end > 0 && parts[end - 1] == 0) {
            end--;
        }
        int result = 1;
        for (int i = 0; i < end; i++) {
            result = 31 * result + parts[i];
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The parts are printed as parsed, so "1.1.0" keeps its trailing zero even though it
        // equals "1.1".
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append('.');
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }
}
