/*
 * Sets an activity window's preferred display mode to activeMode and later writes back the mode
 * the window preferred before. applyDisplayMode saves that earlier id the first time it binds an
 * activity and then writes the new id. releaseDisplayMode and restoreDisplayMode write the saved
 * id back and unbind the activity, and restore also clears the chosen modes. The companion turns
 * display modes into DisplayModeInfo values and wraps window access in runCatching, so failures
 * become null or false.
 */
package app.display.mode

import android.app.Activity
import android.os.Build
import android.view.Display
import android.view.WindowManager
import app.playback.wrapper.PlaybackWrapper

internal class DisplayModeController {
    var activeMode: DisplayModeInfo? = null
    var previousMode: DisplayModeInfo? = null
    var baselineMode: DisplayModeInfo? = null
    var activity: Activity? = null
    /**
     * Preferred mode id read before the first switch; it is 0 when that read fails, and it is
     * written back on release or restore.
     */
    var restoreModeId = 0
    /**
     * Set by releaseDisplayMode and cleared by applyDisplayMode; no member of this class reads it.
     */
    var restoreRequested = false
    var savedModeId: Int? = null

    /**
     * Applies activeMode's id to the target window. It does nothing for picture-in-picture, a
     * missing activeMode or a null target.
     */
    fun applyDisplayMode(target: Activity?, reason: String) {
        // Picture-in-picture windows keep their current mode.
        if (target != null &&
            runCatching { target.isInPictureInPictureMode }.getOrDefault(false)
        ) return
        restoreRequested = false
        val mode: DisplayModeInfo = activeMode ?: return
        val activeModeId: Int = mode.id
        val targetActivity: Activity = target ?: return
        // When the same activity is already bound, nothing is written, so a changed activeMode id
        // reaches the window only after activity is cleared or a different activity is passed.
        if (this.activity !== targetActivity) {
            // Remember the mode the window had before the first switch.
            this.activity == null && run {
                // Runs only when no activity is bound, so moving between activities keeps the
                // first saved id.
                restoreModeId = getPreferredModeId(targetActivity) ?: 0
                true
            }
            // The activity is bound only if the write succeeded, so a failed write is retried on
            // the next call.
            if (setPreferredModeId(targetActivity, activeModeId)) {
                this.activity = targetActivity
            }
        }
    }

    fun releaseDisplayMode(reason: String) {
        restoreRequested = true
        val act = activity ?: return
        // The result is ignored, so activity is cleared even when the write fails.
        setPreferredModeId(act, restoreModeId)
        activity = null
    }

    /**
     * Resets all switch state; the last mode id and baseline are kept in savedModeId and
     * previousMode.
     */
    fun restoreDisplayMode(reason: String) {
        activity?.let { setPreferredModeId(it, restoreModeId) }
        activeMode?.let { savedModeId = it.id; previousMode = baselineMode }
        activeMode = null
        baselineMode = null
        activity = null
    }

    companion object {

        fun getSupportedModeInfo(display: Display): Pair<DisplayModeInfo, List<DisplayModeInfo>> {
            val current = toModeInfo(display.mode)
            val all = display.getSupportedModes().map { toModeInfo(it) }
            return current to all
        }

        fun createFlow(source: DisplayModeSource): PlaybackWrapper =
            PlaybackWrapper(DisplayModeProducer(source), 1, null)

        /**
         * Returns null if reading the window attributes throws.
         */
        fun getPreferredModeId(activity: Activity): Int? =
            runCatching { activity.window.attributes.preferredDisplayModeId }.getOrNull()

        fun setPreferredModeId(activity: Activity, modeId: Int): Boolean =
            runCatching {
                val window = activity.window
                val layoutParams: WindowManager.LayoutParams = window.attributes
                // Attributes are reassigned only when the id differs, so an unchanged mode
                // triggers no window update.
                if (layoutParams.preferredDisplayModeId != modeId) {
                    layoutParams.preferredDisplayModeId = modeId
                    window.attributes = layoutParams
                }
            }.isSuccess

        fun toModeInfo(mode: Display.Mode): DisplayModeInfo {
            // Alternative refresh rates are read only on API 31 and later; older devices get an
            // empty list, and rates such as 60 and 120 become a two-element list.
            val alternativeRefreshRates = if (Build.VERSION.SDK_INT >= 31) {
                val rates = mode.alternativeRefreshRates
                when (rates.size) {
                    0 -> emptyList()
                    1 -> listOf(rates[0])
                    else -> rates.toList()
                }
            } else {
                emptyList()
            }
            return DisplayModeInfo(
                id = mode.modeId,
                width = mode.physicalWidth,
                height = mode.physicalHeight,
                refreshRate = mode.refreshRate,
                alternativeRefreshRates = alternativeRefreshRates
            )
        }
    }
}
