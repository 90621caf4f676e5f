// Stand-in for an obfuscated Play services helper: a rule result's code as an int.
package com.google.android.gms.internal.measurement;

public final class P_2 {
    private P_2() {
    }

    public static int j(Object value) {
        return ((Number) value).intValue();
    }
}
