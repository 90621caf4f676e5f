// Stand-in for the media player engine's utilities (obfuscated class): a_3 is the device name;
// X chains an asynchronous step onto a future; O runs a task on a handler's thread.
package c0;

import android.os.Build;
import android.os.Handler;

import r2.D_2;
import r2.o_2;
import r2.p_2;
import r2.q_2;
import r2.x;

public final class J_2 {
    public static String a_3 = Build.DEVICE;

    public static x X(x input, p_2 function) {
        D_2 output = new D_2();
        input.addListener(() -> {
            x next = function.apply(((o_2) input).u);
            next.addListener(() -> output.j(((o_2) next).u), q_2.INSTANCE);
        }, q_2.INSTANCE);
        return output;
    }

    public static boolean O(Handler handler, Runnable runnable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            runnable.run();
            return true;
        }
        return handler.post(runnable);
    }
}
