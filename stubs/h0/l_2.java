// Stand-in for the media player engine's metrics listener (obfuscated class): its platform metrics session (d).
package h0;

public final class l_2 {
    public android.media.metrics.PlaybackSession d;
}
