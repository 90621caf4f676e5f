// Stand-in for the coroutine library's merged flow: collects each of its flows in turn into one
// forwarder to the caller's collector; a resumed frame brings the forwarder (LoopContinuation.L$0)
// or the collector (MergeContinuation.L$1) back.
package app.flow;

import kotlin.coroutines.Continuation;

import java.util.List;

public class MergedFlow implements Flow {
    public final List<Flow> flows;

    public MergedFlow(List<Flow> flows) {
        this.flows = flows;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        LoopContinuation frame;
        if (completion instanceof LoopContinuation && (((LoopContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LoopContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            if (completion instanceof MergeContinuation && (((MergeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
                MergeContinuation resumed = (MergeContinuation) completion;
                resumed.label -= Integer.MIN_VALUE;
                collector = resumed.L$1;
            }
            frame = new LoopContinuation(this, completion);
            frame.L$0 = new FlowForwarder(collector);
        }
        // The flows are collected one after another here, while kotlinx merge collects them
        // concurrently and interleaves their values.
        for (Flow flow : flows) {
            flow.collect(frame.L$0, frame);
        }
        return kotlin.Unit.INSTANCE;
    }
}
