// Stand-in for the coroutine library's waiter continuation handed to a cancel handler.
package sync;

public class WaiterContinuation {
}
