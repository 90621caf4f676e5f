/*
 * Saved state for a suspended ChannelFlow.collectTo call, with L$0 keeping the producer channel.
 * Resuming stores the result, sets the top bit of label and calls collectTo again with a null
 * channel argument.
 */
package app.flow;

import channels.ProducerChannel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelFlowContinuation extends ContinuationImpl {
    public Object result;
    public final ChannelFlow this$0;
    public ProducerChannel L$0;
    public int label;

    public ChannelFlowContinuation(ChannelFlow flow, ContinuationImpl completion) {
        super(completion);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectTo(null, this);
    }
}
