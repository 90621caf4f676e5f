// Stand-in for the media player engine's track group (obfuscated class): its track count (a) and
// id (b).
package Z;

public class D0_2 {
    public final int a;
    public final String b;
    /** The track type (1 audio, 2 video) and the formats. */
    public int c;
    public p_2[] d = new p_2[0];

    public D0_2(String b, int a) {
        this.a = a;
        this.b = b;
    }

    public D0_2(int c, String b, p_2... formats) {
        this(b, formats.length);
        this.c = c;
        this.d = formats;
    }
}
