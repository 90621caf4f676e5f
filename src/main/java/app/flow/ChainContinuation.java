/*
 * Saved state for a suspended StateFlow.collect call, holding the flow, collector, slot, job and
 * one value across suspension points.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class ChainContinuation extends ContinuationImpl {
    public Object result;
    public final StateFlow this$0;
    public StateFlow L$0;
    public FlowCollector L$1;
    public StateFlowSlot L$2;
    public Job L$3;
    public Object L$4;
    public int label;

    public ChainContinuation(StateFlow flow, Continuation completion) {
        super(completion);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The value collect returns is dropped, and this method always returns the suspended
        // marker.
        this.this$0.collect(null, this);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
