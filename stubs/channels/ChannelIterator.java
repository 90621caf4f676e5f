// Stand-in for the coroutine library's channel iterator.
package channels;

public interface ChannelIterator {
    boolean hasNext();

    Object next();
}
