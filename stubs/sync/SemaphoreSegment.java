// Stand-in for the coroutine library's semaphore segment: a numbered segment linked to the one
// before it, with a count of the pointers that reference it.
package sync;

public final class SemaphoreSegment {
    public final long id;
    public final SemaphoreSegment prev;
    public final int pointers;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
