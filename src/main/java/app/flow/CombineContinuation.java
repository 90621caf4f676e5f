/*
 * Saved state for a suspended CombineFlow.collect call: a value in L$0 and the collector in L$1.
 * On resume collect is re-entered with null, so only these fields carry that data across.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CombineContinuation extends ContinuationImpl {
    public Object result;
    public final CombineFlow this$0;
    public int label;
    public Object L$0;
    public FlowCollector L$1;

    public CombineContinuation(CombineFlow flow, Continuation completion) {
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
