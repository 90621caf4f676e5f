// Stand-in for the media player engine's frame-rendered listener.
package video;

import codec.CodecAdapter;

public interface FrameRenderedListener {
    void onFrameRendered(CodecAdapter adapter, long presentationTimeUs, long nanoTime);
}
