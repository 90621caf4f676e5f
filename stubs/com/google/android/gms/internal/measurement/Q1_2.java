// Stand-in for the media player engine's audio capabilities receiver (obfuscated class): keeps its
// context (b), routed device (i), audio attributes (j) and the last capabilities it was given.
package com.google.android.gms.internal.measurement;

public class Q1_2 {
    public Object b;
    public Object i;
    public Object j;
    public Object capabilities;

    public void a(Object capabilities) {
        this.capabilities = capabilities;
    }
}
