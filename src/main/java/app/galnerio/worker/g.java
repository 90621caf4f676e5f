package app.galnerio.worker;

/** One queued task: its key holder (null when unbound) and its action. */
public final class g {
    public final B2.o_2 a;
    public final Runnable b;

    public g(B2.o_2 a, Runnable b) {
        this.a = a;
        this.b = b;
    }

    /** The task's key, or null when the task is unbound. */
    public Object a() {
        return a != null ? a.v : null;
    }
}
