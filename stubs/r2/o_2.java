// Stand-in for the concurrency library's abstract future (obfuscated class): j sets its value (u)
// once and runs the listeners; a listener added after that runs at once.
package r2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class o_2 implements x {
    public volatile Object u;
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean j(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            u = value;
            done = true;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }
}
