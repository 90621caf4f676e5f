// Stand-in for the media player engine's consumer: takes one value.
package common;

public interface ValueConsumer<T> {
    void accept(T value);
}
