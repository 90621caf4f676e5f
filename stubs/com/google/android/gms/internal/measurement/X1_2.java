// Stand-in for an analytics measurement library holder class (obfuscated): two plain values.
package com.google.android.gms.internal.measurement;

public class X1_2 {
    public Object u;
    public Object v_3;
}
