package app.galnerio.worker;

public interface TaskQueue {
    void start();

    void enqueue(g task);

    void shutdown();

    /**
     * A null key means the task is unbound and may run on any worker.
     */
    default void post(f_2 key, Runnable action) {
        B2.o_2 monitor = null;
        if (key != null) {
            monitor = new B2.o_2(7, key);
        }
        enqueue(new g(monitor, action));
    }
}
