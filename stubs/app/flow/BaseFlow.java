// Stand-in for the coroutine library's abstract flow: collects its values through a safe
// collector wrapping the caller's; a resumed frame brings that wrapper back from L$0.
package app.flow;

import flowimpl.WrappedCollector;
import kotlin.coroutines.Continuation;

import java.util.List;

public class BaseFlow implements Flow {
    public final List<?> values;

    public BaseFlow(List<?> values) {
        this.values = values;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        CollectContinuation frame;
        if (completion instanceof CollectContinuation && (((CollectContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectContinuation(this, completion);
            frame.L$0 = new WrappedCollector(collector);
        }
        for (Object value : values) {
            // The result of emit is ignored, so a suspended emit does not suspend this collect as
            // it would in kotlinx.coroutines.
            frame.L$0.emit(value, frame);
        }
        return kotlin.Unit.INSTANCE;
    }
}
