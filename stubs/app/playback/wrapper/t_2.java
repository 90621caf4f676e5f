// Stand-in for the media player engine's listener wrapper (obfuscated class): its wrapped listener (w).
package app.playback.wrapper;

public class t_2 {
    public Object w;
}
