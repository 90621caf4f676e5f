// Stand-in for the coroutine library's combined flow: collects its flows in turn and, once each
// has given a value, emits the array of their latest values; a resumed frame brings the collector
// back from L$1.
package app.flow;

import kotlin.coroutines.Continuation;

import java.util.List;

public class CombineFlow implements Flow {
    public final List<Flow> flows;

    public CombineFlow(List<Flow> flows) {
        this.flows = flows;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        CombineContinuation frame;
        if (completion instanceof CombineContinuation && (((CombineContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CombineContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CombineContinuation(this, completion);
            frame.L$1 = collector;
        }
        Object[] latest = new Object[flows.size()];
        boolean[] seen = new boolean[flows.size()];
        frame.L$0 = latest;
        for (int i = 0; i < flows.size(); i++) {
            int index = i;
            // Each flow runs to its end before the next starts, unlike kotlinx combine, which
            // collects them concurrently, so the second flow's values meet only the first flow's
            // last value.
            flows.get(i).collect((value, f) -> {
                latest[index] = value;
                seen[index] = true;
                for (boolean s : seen) {
                    if (!s) {
                        return kotlin.Unit.INSTANCE;
                    }
                }
                return frame.L$1.emit(latest.clone(), f);
            }, frame);
        }
        return kotlin.Unit.INSTANCE;
    }
}
