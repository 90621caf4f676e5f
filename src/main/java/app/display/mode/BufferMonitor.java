/*
 * A mutable holder of a kind number and an optional delegate. The first constructor leaves
 * delegate null until something assigns it.
 */
package app.display.mode;

// A holder whose delegate is the object its current role works on.
public final class BufferMonitor {
    public Object delegate;
    public int kind;

    // The flag only selects this overload; it is not stored.
    public BufferMonitor(int kind, boolean unused) {
        this.kind = kind;
    }

    public BufferMonitor(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
