// Stand-in for the media session library's session implementation (obfuscated class): the state the dispatch tasks read and write.
package i1;

public class B_2 {
    public boolean released;
    public boolean w;
    public Object e = new Object();
    public Q_2 h = new Q_2();
    public q0_2 s;
    public z_2 t;
    public o0_2 r;
    public Object looper;
    public Object sessionToken;
    public final java.util.Set<t_2> handled = new java.util.HashSet<>();

    public boolean h() {
        return released;
    }

    /** Whether the controller is the system UI's. */
    public static boolean i(t_2 controller) {
        return false;
    }

    /** Marks the controller handled; true the first time. */
    public boolean g(t_2 controller) {
        return handled.add(controller);
    }

    public Object m() {
        return sessionToken;
    }

    public void d(Object looper) {
        this.looper = looper;
    }
}
