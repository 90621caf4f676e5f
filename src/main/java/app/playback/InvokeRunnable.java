/*
 * Adapts an action to Runnable: in mode 0 any Throwable from invoke is caught and dropped, while
 * every other mode lets it propagate to the thread running it.
 */
package app.playback;

public final class InvokeRunnable implements Runnable {
    public final int mode;
    public final o3.a_2 action;

    public InvokeRunnable(o3.a_2 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    this.action.invoke();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            default:
                this.action.invoke();
                return;
        }
    }
}
