// Stand-in for the media player engine's tracks value and video size (obfuscated class).
package Z;

public final class O0_2 {
    /** As a video size: width, height and pixel ratio. */
    public int a;
    public int b;
    public float c;

    public O0_2(int a, int b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
