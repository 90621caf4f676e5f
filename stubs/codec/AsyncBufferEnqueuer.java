// Stand-in for the media player engine's enqueuer that queues input buffers from its own thread.
package codec;

import android.media.MediaCodec;
import android.os.HandlerThread;

public final class AsyncBufferEnqueuer implements BufferEnqueuer {
    public final MediaCodec codec;
    public final HandlerThread thread;

    public AsyncBufferEnqueuer(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }

    @Override
    public void start() {
        thread.start();
    }

    @Override
    public void shutdown() {
        thread.quit();
    }
}
