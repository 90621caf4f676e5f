// Stand-in for the media player engine's input-buffer enqueuer.
package codec;

public interface BufferEnqueuer {
    void start();

    void shutdown();
}
