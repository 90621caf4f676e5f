// Stand-in for the media player engine's load-error info (obfuscated library class): the error
// and how many errors the load has had so far.
package B;

public final class b_2 {
    public final Throwable c;
    public final int b;

    public b_2(Throwable c, int b) {
        this.c = c;
        this.b = b;
    }
}
