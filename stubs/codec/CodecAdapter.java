// Stand-in for the media player engine's codec adapter interface: the members called here. An
// adapter that does not support a call leaves the default, which refuses it.
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import crypto.CryptoData;
import video.FrameRenderedListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Only release is abstract, so an adapter need implement just that one method, and a lambda or
 * method reference can serve as one.
 */
public interface CodecAdapter {
    void release();

    default void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) { throw new UnsupportedOperationException(); }

    default void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) { throw new UnsupportedOperationException(); }

    default MediaFormat getOutputFormat() { throw new UnsupportedOperationException(); }

    default void subscribeVendorParameters(ArrayList<String> names) { throw new UnsupportedOperationException(); }

    default void unsubscribeVendorParameters(ArrayList<String> names) { throw new UnsupportedOperationException(); }

    default void setFrameRenderedListener(FrameRenderedListener listener, Handler handler) { throw new UnsupportedOperationException(); }

    default void setVideoScalingMode(int mode) { throw new UnsupportedOperationException(); }

    default void detachOutputSurface() { throw new UnsupportedOperationException(); }

    default ByteBuffer getOutputBuffer2(int index) { throw new UnsupportedOperationException(); }

    default void setOutputSurface(Surface surface) { throw new UnsupportedOperationException(); }

    default void releaseOutputBufferAtTime(long renderTimeNs, int index) { throw new UnsupportedOperationException(); }

    default void releaseOutputBuffer(int index) { throw new UnsupportedOperationException(); }

    default ByteBuffer getInputBuffer(int index) { throw new UnsupportedOperationException(); }

    default void flush() { throw new UnsupportedOperationException(); }

    default int dequeueInputBufferIndex() { throw new UnsupportedOperationException(); }

    default void setParameters(Bundle bundle) { throw new UnsupportedOperationException(); }

    default int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) { throw new UnsupportedOperationException(); }
}
