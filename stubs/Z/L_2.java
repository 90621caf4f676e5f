// Stand-in for the media player engine's media item (obfuscated class): its media id (a).
package Z;

public class L_2 {
    public final String a;

    public L_2(String a) {
        this.a = a;
    }
}
