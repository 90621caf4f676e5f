// Stand-in for the media session library's legacy session stub (obfuscated class): its session (g),
// its controller binder (i) and session compat (k).
package i1;

public class Q_2 {
    public final B_2 g;
    public final Binder i = new Binder();
    public final Compat k = new Compat();

    public Q_2(B_2 g) {
        this.g = g;
    }

    public static final class Binder {
        public final java.util.List<Object> connected = new java.util.ArrayList<>();

        public void m(int seq, Object player) {
            connected.add(player);
        }
    }

    public static final class Compat {
        public Object v;
    }
}
