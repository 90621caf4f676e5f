// Stand-in for the media player engine's listener wrapper (obfuscated class): its wrapped listener or
// bitmap loader (w).
package app.playback.wrapper;

public class t_2 {
    public Object w;

    /** A caching wrapper of a media-session bitmap loader. */
    public t_2(int kind, Object loader) {
        this.w = loader;
    }
}
