// Stand-in for the media player engine's frame-rendered relay: passes the platform codec's
// frame-rendered calls to the engine's listener, naming the adapter.
package codec;

import android.media.MediaCodec;

import video.FrameRenderedListener;

public final class FrameRenderedRelay implements MediaCodec.OnFrameRenderedListener {
    private final CodecAdapter adapter;
    private final FrameRenderedListener listener;

    public FrameRenderedRelay(CodecAdapter adapter, FrameRenderedListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
