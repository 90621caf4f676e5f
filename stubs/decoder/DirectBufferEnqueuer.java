// Stand-in for the media player engine's enqueuer that queues input buffers on the codec directly.
package decoder;

import android.media.MediaCodec;

import codec.BufferEnqueuer;

public final class DirectBufferEnqueuer implements BufferEnqueuer {
    public final MediaCodec codec;

    public DirectBufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void start() {
    }

    @Override
    public void shutdown() {
    }
}
