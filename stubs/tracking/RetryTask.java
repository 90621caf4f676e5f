// Stand-in for the analytics library's delayed retry: keeps the delay it was scheduled with.
package tracking;

public final class RetryTask {
    public final Object owner;
    public final Object runtime;
    public long scheduledDelayMs = -1;

    public RetryTask(Object owner, Object runtime, int kind) {
        this.owner = owner;
        this.runtime = runtime;
    }

    public void schedule(long delayMs) {
        scheduledDelayMs = delayMs;
    }
}
