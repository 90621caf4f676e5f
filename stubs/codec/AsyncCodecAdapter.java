// Stand-in for the media player engine's asynchronous codec adapter: a codec with its callback
// thread and input enqueuer; configure starts them and the codec, release stops them and frees the
// codec.
package codec;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

import feedback.PaymentCallbacks;

public final class AsyncCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final BufferEnqueuer enqueuer;
    public final PaymentCallbacks callbacks;
    public boolean configured;
    public boolean released;
    public int configFlags;

    public AsyncCodecAdapter(MediaCodec codec, HandlerThread callbackThread, BufferEnqueuer enqueuer, PaymentCallbacks callbacks) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.enqueuer = enqueuer;
        this.callbacks = callbacks;
    }

    public static void configure(AsyncCodecAdapter adapter, MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        adapter.callbackThread.start();
        adapter.codec.configure(format, surface, crypto, flags);
        adapter.enqueuer.start();
        adapter.codec.start();
        adapter.configFlags = flags;
        adapter.configured = true;
    }

    @Override
    public void release() {
        if (configured) {
            enqueuer.shutdown();
        }
        callbackThread.quit();
        codec.release();
        released = true;
    }
}
