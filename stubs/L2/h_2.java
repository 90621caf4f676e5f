// Stand-in for a media session library runnable (obfuscated class): with a controller it runs the
// action for that controller; kind 22 sends a finished custom command's result to its receiver.
package L2;

import android.os.ResultReceiver;

public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public h_2(i1.B_2 session, i1.t_2 controller, Runnable action) {
        this(session, 19, action);
    }

    public h_2(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 22) {
            i1.w0_2 result = (i1.w0_2) ((r2.u_2) target).u;
            ((ResultReceiver) argument).send(result.a, result.b);
            return;
        }
        ((Runnable) argument).run();
    }
}
