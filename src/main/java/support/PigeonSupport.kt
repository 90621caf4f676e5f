/*
 * Exposes the sheyda_player codec and builds the picture-in-picture state for Dart, which is
 * reported unsupported when no activity is attached.
 */
package support

import android.app.Activity
import io.flutter.plugin.common.MessageCodec
import pigeon.SheydaPlayerFlutterApi
import pip.PipHelper
import pip.PipSupport

/** The sheyda_player channel codec and the picture-in-picture state sent to Dart. */
object PigeonSupport {
    /**
     * The same lazily built codec that SheydaPlayerFlutterApi holds, not a new one.
     */
    fun codec(): MessageCodec<Any?> = SheydaPlayerFlutterApi.codec

    /** Without an activity, picture-in-picture is reported unsupported. */
    fun pictureInPictureState(activity: Activity?, pipEnabled: Boolean): PipSupport =
        if (activity == null) PipSupport(false, false, false, pipEnabled, "activity_unavailable")
        else PipHelper.checkSupport(activity, pipEnabled)
}
