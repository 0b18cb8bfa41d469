/*
 * Null-aware emptiness checks for strings and collections, with isNotEmpty as the plain negation
 * of isEmpty.
 */
package com.oblatia.pressure.utils;

import java.util.Collection;

public class EmptyUtils {

    /**
     * True for null, an empty string and an empty collection.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        // Any other type, arrays and maps included, counts as non-empty, as does a string of
        // spaces such as " " (length 1).
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
