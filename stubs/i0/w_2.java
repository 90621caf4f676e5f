// Stand-in for the media player engine's audio sink (obfuscated class): its capabilities receiver (h).
package i0;

public final class w_2 {
    public com.google.android.gms.internal.measurement.Q1_2 h;
}
