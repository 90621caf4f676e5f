// Stand-in for the coroutine library's semaphore file class, the owner named by the
// createSegment function references.
package sync;

public final class SemaphoreFunctions {
}
