package app.display.mode;

// A holder whose delegate is the object its current role works on.
public final class BufferMonitor {
    public Object delegate;
}
