/*
 * Saved state for a suspended FlowOps.emitAllFrom call, holding the collector, a receive channel,
 * its iterator and a boolean flag. Resuming calls emitAllFrom with the placeholder arguments null,
 * null and false.
 */
package app.flow;

import channels.ChannelIterator;
import channels.ReceiveChannel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareInContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public FlowCollector L$0;
    public ReceiveChannel L$1;
    public ChannelIterator L$2;

    public ShareInContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowOps.emitAllFrom(null, null, false, this);
    }
}
