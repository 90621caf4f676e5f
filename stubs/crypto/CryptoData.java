// Stand-in for the media player engine's sample encryption data: the platform crypto info it fills.
package crypto;

import android.media.MediaCodec;

public class CryptoData {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
