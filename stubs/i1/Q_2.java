// Stand-in for the media session library's legacy session stub (obfuscated class): its session (g).
package i1;

public class Q_2 {
    public final B_2 g;

    public Q_2(B_2 g) {
        this.g = g;
    }
}
