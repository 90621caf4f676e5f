// Stand-in for the coroutine library's emitting collector: hands each value on downstream; a
// resumed frame brings the value back from L$1.
package app.flow;

import kotlin.coroutines.Continuation;

public class FlowEmitter implements FlowCollector {
    public final FlowCollector downstream;

    public FlowEmitter(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        EmitContinuation frame;
        if (completion instanceof EmitContinuation && (((EmitContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (EmitContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
            value = frame.L$1;
        } else {
            frame = new EmitContinuation(this, completion);
            frame.L$0 = this;
            frame.L$1 = value;
        }
        return downstream.emit(value, frame);
    }
}
