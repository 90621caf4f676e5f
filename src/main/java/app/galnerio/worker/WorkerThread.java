package app.galnerio.worker;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerThread {
    public final int priority;
    public final String name;
    public QueuedTask lastTask;
    public HandlerThread thread;
    public Handler handler;
    public DispatchTask completionStep;

    public WorkerThread(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    /**
     * The HandlerThread is started before getLooper() is called. completionStep is what runs after
     * every task on this worker.
     */
    public final synchronized void startWith(DispatchTask completionStep) {
        thread = new HandlerThread(name, priority);
        thread.start();
        handler = new Handler(thread.getLooper());
        this.completionStep = completionStep;
    }
}
