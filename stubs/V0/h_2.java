// Stand-in for the media player engine's subtitle extractor (obfuscated class): wraps its parser.
package V0;

public final class h_2 implements y0.o_2 {
    public final Object parser;

    public h_2(Object parser) {
        this.parser = parser;
    }
}
