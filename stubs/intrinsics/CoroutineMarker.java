// Stand-in for the coroutine library's suspension marker.
package intrinsics;

public final class CoroutineMarker {
    public static final Object COROUTINE_SUSPENDED = new Object();
}
