// Stand-in for the coroutine library's forwarding collector: hands each value on downstream; a
// resumed frame brings the value back from L$1.
package app.flow;

import kotlin.coroutines.Continuation;

public class FlowForwarder implements FlowCollector {
    public final FlowCollector downstream;

    public FlowForwarder(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        EmitFlowContinuation frame;
        if (completion instanceof EmitFlowContinuation && (((EmitFlowContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (EmitFlowContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
            value = frame.L$1;
        } else {
            frame = new EmitFlowContinuation(this, completion);
            frame.L$0 = this;
            frame.L$1 = value;
        }
        return downstream.emit(value, frame);
    }
}
