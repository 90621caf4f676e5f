// Stand-in for the media session library's legacy session stub (obfuscated class): its controller binder (i) and session compat (k).
package i1;

public final class Q_2 {
    public final Binder i = new Binder();
    public final Compat k = new Compat();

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
