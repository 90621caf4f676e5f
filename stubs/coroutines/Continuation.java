// Stand-in for the coroutine library's continuation: resumed with the outcome of a suspended call.
package coroutines;

public interface Continuation {
}
