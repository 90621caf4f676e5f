// Stand-in for an obfuscated Play services rule-engine result carrying a value.
package com.google.android.gms.internal.measurement;

public class g {
    public final Object u;

    public g(Object u) {
        this.u = u;
    }
}
