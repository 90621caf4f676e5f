/*
 * Tests whether an activity can enter picture-in-picture and enters it. checkSupport names the
 * first requirement that fails: the platform feature, which needs API 26 and the system feature,
 * before the activity's manifest flag. enterPip builds the parameters and asks the activity to
 * switch. PipSupport turns either outcome into the maps sent to Dart.
 */
package pip

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.os.Build
import android.util.Rational

/** Whether picture-in-picture can be entered, and why not. */
class PipSupport(
    @JvmField val supported: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val alreadyInPip: Boolean,
    @JvmField val autoEnterEnabled: Boolean,
    @JvmField val reason: String?,
) {
    /**
     * The key isInPictureInPicture carries alreadyInPip, and autoEnterEnabled is left out here;
     * toFlutterApi adds it.
     */
    fun details(): Map<String, Any?> = mapOf(
        "supported" to supported, "enabled" to enabled, "isInPictureInPicture" to alreadyInPip, "reason" to reason,
    )

    fun toFlutterApi(): Map<String, Any?> = details() + ("autoEnterEnabled" to autoEnterEnabled)
}

/** Checks and enters picture-in-picture for an activity. */
object PipHelper {
    // ActivityInfo's flag for android:supportsPictureInPicture.
    private const val FLAG_SUPPORTS_PICTURE_IN_PICTURE = 0x400000

    @JvmStatic
    fun checkSupport(activity: Activity, autoEnter: Boolean): PipSupport {
        // Read before the feature check, so even an unsupported result reports the activity's
        // current mode.
        val inPip = activity.isInPictureInPictureMode
        if (Build.VERSION.SDK_INT < 26 || !activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return PipSupport(false, false, inPip, autoEnter, "feature_missing")
        }
        // The flag is tested on the activity's own info; a failed lookup counts as undeclared and
        // gives reason manifest_missing.
        val declared = runCatching {
            (activity.packageManager.getActivityInfo(activity.componentName, 0).flags and FLAG_SUPPORTS_PICTURE_IN_PICTURE) != 0
        }.getOrDefault(false)
        // Only the manifest result varies here, so reason is null exactly when enabled is true.
        return PipSupport(true, declared, inPip, autoEnter, if (declared) null else "manifest_missing")
    }

    @JvmStatic
    fun enterPip(activity: Activity, autoEnter: Boolean, aspect: Rational?): Boolean {
        val builder = PictureInPictureParams.Builder()
        // Without an aspect ratio, the builder's default is used.
        if (aspect != null) {
            builder.setAspectRatio(aspect)
        }
        // setAutoEnterEnabled exists only from API 31, so below that level the autoEnter flag has
        // no effect here.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setAutoEnterEnabled(autoEnter)
        }
        return activity.enterPictureInPictureMode(builder.build())
    }
}
