// Stand-in for the media player engine's group of current tracks (obfuscated class): its length
// (a), track group (b) and which tracks are selected (e).
package Z;

public class J0_2 {
    public final int a;
    public final D0_2 b;
    public final boolean[] e;

    public J0_2(D0_2 b, boolean[] e) {
        this.a = b.d.length;
        this.b = b;
        this.e = e;
    }

    /** The format of track index. */
    public p_2 a(int index) {
        return b.d[index];
    }
}
