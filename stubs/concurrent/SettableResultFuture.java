// Stand-in for a concurrency library's settable future.
package concurrent;

public final class SettableResultFuture extends AbstractResultFuture {
}
