// Stand-in for the media player engine's audio capabilities (obfuscated class): holds what it was
// resolved from.
package i0;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

public final class b_2 {
    public final Intent intent;
    public final Z.d_2 attributes;
    public final AudioDeviceInfo device;

    public b_2(Intent intent, Z.d_2 attributes, AudioDeviceInfo device) {
        this.intent = intent;
        this.attributes = attributes;
        this.device = device;
    }

    public static b_2 b(Context context, Z.d_2 attributes, AudioDeviceInfo device) {
        // Reads nothing from the platform, whereas the engine's version queries the device for its
        // supported audio encodings.
        return new b_2(null, attributes, device);
    }

    public static b_2 fromIntent(Context context, Intent intent, Z.d_2 attributes, AudioDeviceInfo device) {
        return new b_2(intent, attributes, device);
    }
}
