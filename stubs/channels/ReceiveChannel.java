// Stand-in for the coroutine library's receiving side of a channel.
package channels;

public interface ReceiveChannel {
    ChannelIterator iterator();
}
