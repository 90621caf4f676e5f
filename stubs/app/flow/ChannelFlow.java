// Stand-in for the coroutine library's channel flow: sends its values into the producer channel;
// a resumed frame brings the channel back from L$0.
package app.flow;

import channels.ProducerChannel;
import kotlin.coroutines.Continuation;

import java.util.List;

public class ChannelFlow {
    public final List<?> values;

    public ChannelFlow(List<?> values) {
        this.values = values;
    }

    public Object collectTo(ProducerChannel channel, Continuation completion) {
        if (completion instanceof ChannelFlowContinuation && (((ChannelFlowContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            ChannelFlowContinuation frame = (ChannelFlowContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
            channel = frame.L$0;
        }
        for (Object value : values) {
            channel.send(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
