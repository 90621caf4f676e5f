// Stand-in for an analytics measurement library holder class (obfuscated): two plain values, and
// the values its static helper was handed.
package com.google.android.gms.internal.measurement;

public class X1_2 {
    public Object u;
    public Object v_3;
    public static final java.util.List<Object> handed = new java.util.ArrayList<>();

    public static void h(Object target, Object value) {
        handed.add(value);
    }
}
