/*
 * Second saved-state type for suspended MergedFlow.collect calls. It holds the flow, the collector
 * and a WrappedCollector in L$0 to L$2, and resuming re-enters collect with null.
 */
package app.flow;

import flowimpl.WrappedCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
    public Object result;
    public final MergedFlow this$0;
    public int label;
    public MergedFlow L$0;
    public FlowCollector L$1;
    public WrappedCollector L$2;

    public MergeContinuation(MergedFlow flow, Continuation completion) {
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
