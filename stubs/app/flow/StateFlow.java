// Stand-in for the coroutine library's state flow: holds one value and hands it to each
// collector; a resumed frame brings its collector back from L$1.
package app.flow;

import kotlin.coroutines.Continuation;

public class StateFlow implements Flow {
    public volatile Object value;

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        ChainContinuation frame;
        if (completion instanceof ChainContinuation && (((ChainContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ChainContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
            collector = frame.L$1;
        } else {
            frame = new ChainContinuation(this, completion);
            frame.L$0 = this;
            frame.L$1 = collector;
        }
        frame.L$4 = value;
        // This emits once and returns, while a kotlinx StateFlow collect never completes and keeps
        // emitting new values.
        return collector.emit(value, frame);
    }
}
