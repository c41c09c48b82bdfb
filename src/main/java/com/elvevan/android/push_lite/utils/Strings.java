/*
 * Null-safe string equality: two nulls are equal, and null never equals a non-null string.
 */
package com.elvevan.android.push_lite.utils;

public final class Strings {

    public static boolean equals(final String a, final String b) {
        return a == b || (a != null && a.equals(b));
    }
}
