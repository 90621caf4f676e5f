// Stand-in for the media player engine's playback info update (obfuscated class).
package f1;

public final class v_2 {
    public int b;
    public boolean c;
    public int d;
    public Object e;
}
