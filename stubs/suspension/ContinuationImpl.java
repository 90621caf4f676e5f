// Stand-in for the coroutine library's base of suspend-function frames: resuming a frame runs its
// invokeSuspend and hands a finished outcome on to the frame that called it.
package suspension;

import coroutines.Continuation;
import intrinsics.CoroutineMarker;

public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    protected ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != CoroutineMarker.COROUTINE_SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
