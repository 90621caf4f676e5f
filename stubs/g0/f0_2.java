// Stand-in for the media player engine's playback info (obfuscated class): timeline (a), period id (b), positions (d, s).
package g0;

public final class f0_2 {
    public Z.C0_2 a;
    public q0.B_2 b;
    public long d;
    public long s;
}
