package app.galnerio.worker;

/** One queued task: its key holder (null when unbound) and its action. */
public final class g {
    public final B2.o_2 a;
    public final Runnable b;

    public g(B2.o_2 keyHolder, Runnable action) {
        this.a = keyHolder;
        this.b = action;
    }

    /** The task's key, or null when the task is unbound. */
    public Object a() {
        return a != null ? a.v : null;
    }
}
