// Stand-in for the coroutine library's base of suspend-function frames: the frame that called it
// (completion) and its invokeSuspend.
package suspension;

import coroutines.Continuation;

public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    protected ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
