// Stand-in for the media player engine's media source factory (obfuscated class): holds its
// subtitle parser factory (c).
package q0;

public class p_2 {
    public final Parsers c;

    public p_2(Parsers c) {
        this.c = c;
    }

    /** The subtitle parser factory: j tells whether it handles a format, f creates its parser. */
    public interface Parsers {
        boolean j(Z.p_2 format);

        Object f(Z.p_2 format);
    }
}
