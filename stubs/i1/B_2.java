// Stand-in for the media session library's session implementation (obfuscated class): its
// application handler (l), player wrapper (s) and released flag; it keeps the custom command
// futures it hands out for the session's callback to complete, and the last controller whose
// play request it was told of; and the state the dispatch tasks read and write.
package i1;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class B_2 {
    /** The default max bitmap size. */
    public static final java.util.function.Supplier<Object> A = () -> 1024;

    public final Handler l;
    public q0_2 s;
    public boolean released;
    public final List<r2.u_2> customCommands = new ArrayList<>();
    public t_2 playRequestController;
    public boolean playRequestFlag;
    public boolean w;
    public Object e = new Object();
    public Q_2 h;
    public z_2 t;
    public o0_2 r;
    public Object looper;
    public Object sessionToken;
    public final java.util.Set<t_2> handled = new java.util.HashSet<>();

    public B_2(Handler l, q0_2 s) {
        this.l = l;
        this.s = s;
    }

    public boolean h() {
        return released;
    }

    public void e(t_2 controller, boolean flag) {
        playRequestController = controller;
        playRequestFlag = flag;
    }

    public r2.u_2 l(t_2 controller) {
        r2.u_2 future = new r2.u_2();
        customCommands.add(future);
        return future;
    }

    /** Whether the controller is the system UI's. */
    public static boolean i(t_2 controller) {
        return "com.android.systemui".equals(controller.packageName);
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
