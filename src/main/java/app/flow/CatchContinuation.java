/*
 * Saved state for a suspended FlowOps.catchFrom call: a Throwable in L$0 plus the resume result
 * and label. Resuming re-enters catchFrom with null arguments and this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatchContinuation extends ContinuationImpl {
    public Throwable L$0;
    public Object result;
    public int label;

    public CatchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return FlowOps.catchFrom(null, null, null, this);
    }
}
