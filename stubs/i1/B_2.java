// Stand-in for the media session library's session implementation (obfuscated class): its id,
// application handler (l), player, player wrapper (s), callback and released flag; it keeps the
// custom commands with their arguments and the futures it hands out for the session's callback to
// complete, the last controller whose play request it was told of, the controllers whose
// interaction it finished, the requests it handled and the results sent to controllers; and the
// state the dispatch tasks read and write.
package i1;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import media.SessionRequest;
import mediasession.ControllerInfo;
import mediasession.SessionPlayer;
import session.ControllerCallback;
import session.ControllerHandle;

public class B_2 {
    /** The default max bitmap size. */
    public static final java.util.function.Supplier<Object> A = () -> 1024;

    public Handler l;
    public q0_2 s;
    public String id;
    public SessionPlayer player;
    public ControllerCallback callback;
    public boolean released;
    public final List<r2.u_2> customCommands = new ArrayList<>();
    public final List<Object[]> customCommandArgs = new ArrayList<>();
    public t_2 playRequestController;
    public final List<ControllerInfo> finished = new ArrayList<>();
    public final List<SessionRequest> handled = new ArrayList<>();
    public final List<Object[]> results = new ArrayList<>();
    public boolean w;
    public Object e = new Object();
    public Q_2 h;
    public z_2 t;
    public o0_2 r;
    public Object sessionToken;
    private final java.util.Set<t_2> marked = new java.util.HashSet<>();

    public B_2(Handler l, q0_2 s) {
        this.l = l;
        this.s = s;
    }

    public B_2(String id, SessionPlayer player) {
        this.id = id;
        this.player = player;
    }

    public B_2(ControllerCallback callback) {
        this.callback = callback;
    }

    public boolean h() {
        return released;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    public void e(t_2 controller, boolean flag) {
        playRequestController = controller;
    }

    public r2.u_2 l(t_2 controller, s0_2 command, android.os.Bundle args) {
        customCommandArgs.add(new Object[]{command, args});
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
        return marked.add(controller);
    }

    public Object m() {
        return sessionToken;
    }

    public void d(Object looper) {
    }

    public void finishInteraction(ControllerInfo controller) {
        finished.add(controller);
    }

    public Object handle(ControllerHandle controller, SessionRequest request) {
        handled.add(request);
        return request;
    }
}
