// Stand-in for an analytics measurement library helper (obfuscated class): counts its calls.
package com.google.android.gms.internal.measurement;

public final class Q3 {
    public static int calls;

    public static void a() {
        calls++;
    }
}
