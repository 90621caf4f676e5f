// Stand-in for the coroutine library's abort-flow exception (obfuscated): thrown by a collector to
// stop its collection; owner is the collector that threw it.
package C3;

/**
 * This stub extends RuntimeException directly, unlike kotlinx.coroutines' AbortFlowException,
 * which is a CancellationException and is caught by CancellationException handlers.
 */
public final class a_2 extends RuntimeException {
    public final Object owner;

    public a_2(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
