/*
 * Saved state for a suspended BaseFlow.collect call, with L$0 keeping the wrapped collector.
 * Resuming records the result, sets the top bit of label without disturbing its lower bits, and
 * re-enters collect with a null collector.
 */
package app.flow;

import flowimpl.WrappedCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public WrappedCollector L$0;
    public Object result;
    public final BaseFlow this$0;
    public int label;

    public CollectContinuation(BaseFlow flow, Continuation completion) {
        super(completion);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
