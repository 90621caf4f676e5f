// Stand-in for a library helper (obfuscated class): the values it was handed.
package com.google.android.gms.internal.measurement;

public class X1_2 {
    public static final java.util.List<Object> handed = new java.util.ArrayList<>();

    public static void h(Object target, Object value) {
        handed.add(value);
    }
}
