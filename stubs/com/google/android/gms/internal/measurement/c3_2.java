// Stand-in for an obfuscated Play services rule-engine value wrapping the state holder.
package com.google.android.gms.internal.measurement;

public class c3_2 {
    public final Object state;

    public c3_2(Object state) {
        this.state = state;
    }
}
