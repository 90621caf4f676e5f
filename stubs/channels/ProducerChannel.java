// Stand-in for the coroutine library's producer channel: values sent into it are received from
// it in order.
package channels;

import java.util.LinkedList;

public final class ProducerChannel implements ReceiveChannel {
    private final LinkedList<Object> queue = new LinkedList<>();

    public void send(Object value) {
        queue.add(value);
    }

    @Override
    public ChannelIterator iterator() {
        return new ChannelIterator() {
            @Override
            public boolean hasNext() {
                // Empty gives false here; kotlinx's hasNext suspends until a value arrives or the
                // channel closes.
                return !queue.isEmpty();
            }

            @Override
            public Object next() {
                return queue.poll();
            }
        };
    }
}
