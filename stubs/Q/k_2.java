// Stand-in for a media session library runnable (obfuscated class). Kind 4 runs a task, then sets
// the future to the result; kind 10 applies media items with a start position to the session's
// player.
package Q;

public class k_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int kind;

    public k_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((Runnable) b).run();
            ((r2.D_2) a).j(c);
            return;
        }
        ((h0.e_2) b).a(((i1.B_2) a).s, (i1.u_2) c);
    }
}
