// Stand-in for the media player engine's playback exception (obfuscated class): its type (D, 1 a
// renderer failure) and the renderer's format (G).
package g0;

public class l_2 extends Z.Q_2 {
    public final int D;
    public final Z.p_2 G;

    public l_2(String message, String codeName, int type, Z.p_2 rendererFormat) {
        super(message, null, codeName);
        this.D = type;
        this.G = rendererFormat;
    }
}
