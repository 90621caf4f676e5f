/*
 * Saved state for a suspended FlowEmitter.emit call, with the emitter in L$0 and the pending value
 * in L$1. Resuming calls emit with a null value argument, which carries nothing itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public final FlowEmitter this$0;
    public int label;
    public FlowEmitter L$0;
    public Object L$1;

    public EmitContinuation(FlowEmitter emitter, Continuation completion) {
        super(completion);
        this.this$0 = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
