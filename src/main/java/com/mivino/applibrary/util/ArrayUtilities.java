package com.mivino.applibrary.util;

import javax.annotation.Nullable;

/**
 * Linear searches in arrays.
 */
public final class ArrayUtilities {

    /**
     * Only static methods; no instances.
     */
    private ArrayUtilities() {
    }

    /**
     * @return the index of the first occurrence of the element, or -1 if it is absent or the
     * array is null.
     */
    public static int getIndexOfElement(@Nullable Object[] array, @Nullable Object element) {
        // A null array and an empty array both give -1.
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // A null element matches only a null slot. Otherwise the searched element's equals
                // decides, so equals is never called on the array's entries.
                if (element == null ? array[i] == null : element.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return the index of the first occurrence of the element, or -1 if it is absent or the
     * array is null.
     */
    public static int getIndexOfElement(@Nullable boolean[] array, boolean element) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == element) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return the index of the first occurrence of the element, or -1 if it is absent or the
     * array is null.
     */
    public static int getIndexOfElement(@Nullable byte[] array, byte element) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == element) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return the index of the first occurrence of the element, or -1 if it is absent or the
     * array is null.
     */
    public static int getIndexOfElement(@Nullable double[] array, double element) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // Double.compare is used instead of ==, so a NaN element finds a NaN slot, and 0.0
                // and -0.0 differ. For example, searching -0.0 in {0.0, -0.0} returns 1.
                if (Double.compare(array[i], element) == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return the index of the first occurrence of the element, or -1 if it is absent or the
     * array is null.
     */
    public static int getIndexOfElement(@Nullable float[] array, float element) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // Float.compare is used for the same reasons: NaN matches NaN, and 0.0f differs
                // from -0.0f.
                if (Float.compare(array[i], element) == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return the index of the first occurrence of the element, or -1 if it is absent or the
     * array is null.
     */
    public static int getIndexOfElement(@Nullable int[] array, int element) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == element) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return the index of the first occurrence of the element, or -1 if it is absent or the
     * array is null.
     */
    public static int getIndexOfElement(@Nullable long[] array, long element) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == element) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return the index of the first occurrence of the element, or -1 if it is absent or the
     * array is null.
     */
    public static int getIndexOfElement(@Nullable short[] array, short element) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == element) {
                    return i;
                }
            }
        }
        return -1;
    }
}
