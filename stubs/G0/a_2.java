// Stand-in for the media player engine's extractor for unsupported subtitles (obfuscated class):
// keeps its format.
package G0;

public final class a_2 implements y0.o_2 {
    public final Z.p_2 format;

    public a_2(Z.p_2 format) {
        this.format = format;
    }
}
