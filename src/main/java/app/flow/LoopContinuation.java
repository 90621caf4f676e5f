/*
 * Saved state for a suspended MergedFlow.collect call that keeps only a FlowForwarder in L$0.
 * Resuming records the result, sets the top bit of label and calls collect with a null collector.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoopContinuation extends ContinuationImpl {
    public Object result;
    public final MergedFlow this$0;
    public int label;
    public FlowForwarder L$0;

    public LoopContinuation(MergedFlow flow, Continuation completion) {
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
