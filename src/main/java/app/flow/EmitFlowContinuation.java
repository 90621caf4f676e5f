/*
 * Same shape as EmitContinuation, but for FlowForwarder.emit. The forwarder and the pending value
 * sit in L$0 and L$1, and resuming stores the result, sets the top bit of label and re-enters
 * emit.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitFlowContinuation extends ContinuationImpl {
    public Object result;
    public final FlowForwarder this$0;
    public int label;
    public FlowForwarder L$0;
    public Object L$1;

    public EmitFlowContinuation(FlowForwarder forwarder, Continuation completion) {
        super(completion);
        this.this$0 = forwarder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
