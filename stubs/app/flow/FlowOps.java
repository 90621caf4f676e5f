// Stand-in for the coroutine library's flow operators: emitting all of a channel's values into a
// collector, and collecting a flow while catching what it throws. A resumed frame brings the
// saved arguments back from its fields.
package app.flow;

import channels.ChannelIterator;
import channels.ReceiveChannel;
import kotlin.coroutines.Continuation;

public final class FlowOps {
    public static Object emitAllFrom(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation completion) {
        ShareInContinuation frame;
        if (completion instanceof ShareInContinuation && (((ShareInContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ShareInContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ShareInContinuation(completion);
            frame.L$0 = collector;
            frame.L$1 = channel;
            frame.Z$0 = consume;
            frame.L$2 = channel.iterator();
        }
        ChannelIterator it = frame.L$2;
        // consume is never used here, so the channel is not cancelled when the loop ends, unlike
        // kotlinx emitAll.
        while (it.hasNext()) {
            frame.L$0.emit(it.next(), frame);
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Returns what the upstream flow threw, or null when it completed. */
    public static Object catchFrom(Flow upstream, FlowCollector collector, Throwable caught, Continuation completion) {
        if (completion instanceof CatchContinuation && (((CatchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            CatchContinuation frame = (CatchContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
            return frame.L$0;
        }
        CatchContinuation frame = new CatchContinuation(completion);
        // This catches every throwable, while kotlinx catch rethrows exceptions raised by the
        // downstream collector.
        try {
            upstream.collect(collector, frame);
        } catch (Throwable th) {
            frame.L$0 = th;
        }
        return frame.L$0 != null ? frame.L$0 : caught;
    }
}
