// Stand-in for the coroutine library's safe collector: hands each value on to the collector it
// wraps.
package flowimpl;

import app.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class WrappedCollector implements FlowCollector {
    public final FlowCollector collector;

    public WrappedCollector(FlowCollector collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation frame) {
        // Values pass straight through, with none of the context and exception-transparency checks
        // that the coroutine library's safe collector makes on each emit.
        return collector.emit(value, frame);
    }
}
