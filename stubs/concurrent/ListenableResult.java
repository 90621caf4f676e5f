// Stand-in for a futures library's listenable future.
package concurrent;

public interface ListenableResult {
}
