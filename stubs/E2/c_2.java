// Stand-in for the media player engine's internal player (obfuscated class): pending requests (y), listeners (v), playback info (A).
package E2;

public class c_2 {
    public final java.util.Set<Object> y = new java.util.HashSet<>();
    public final Listeners v = new Listeners();
    public final Info A = new Info();
    public Object released;

    public static final class Listeners {
        public final java.util.List<Object> added = new java.util.ArrayList<>();

        public void a(Object listener) {
            added.add(listener);
        }
    }

    public static final class Info {
        public Z.O0_2 r;
        public b0.c_2 s = b0.c_2.d;
        public int u;
        public boolean v;
        public Z.I0_2 n;
    }

    public Object N0() {
        return A;
    }

    public void Z0(Object info, boolean a, boolean b) {
        released = info;
    }

    public void b1() {
    }
}
