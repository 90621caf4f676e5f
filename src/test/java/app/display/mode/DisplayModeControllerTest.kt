/*
 * Drives DisplayModeController through apply, release, apply again and restore on a Robolectric
 * activity, reading the window's preferredDisplayModeId after each step. The controller is seeded
 * with active mode id 7 and baseline id 1, and the activity starts at preferred id 3. Each
 * assertion therefore shows which id the window holds and what the controller has kept.
 */
package app.display.mode

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DisplayModeControllerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private fun windowModeId() = activity.window.attributes.preferredDisplayModeId
    private fun controller() = DisplayModeController().apply {
        activeMode = DisplayModeInfo(7, 1920, 1080, 24f, emptyList())
        baselineMode = DisplayModeInfo(1, 1920, 1080, 60f, emptyList())
    }

    @Test
    fun appliesPreferredModeReleasesToSavedIdAndRestores() {
        DisplayModeController.setPreferredModeId(activity, 3)
        val controller = controller()
        controller.applyDisplayMode(activity, "attached")
        assertEquals(7, windowModeId())
        assertSame(activity, controller.activity)
        assertEquals(3, controller.restoreModeId)

        // Release writes back the id captured on apply, 3, and marks a restore as pending;
        // applying again clears that mark.
        controller.releaseDisplayMode("background")
        assertEquals(3, windowModeId())
        assertEquals(true, controller.restoreRequested)

        controller.applyDisplayMode(activity, "foreground")
        assertEquals(7, windowModeId())
        assertEquals(false, controller.restoreRequested)

        // A full restore also records the active id 7 as savedModeId and keeps the baseline, id 1,
        // as previousMode. It then drops the active mode and the activity.
        controller.restoreDisplayMode("release")
        assertEquals(3, windowModeId())
        assertEquals(7, controller.savedModeId)
        assertEquals(1, controller.previousMode!!.id)
        assertNull(controller.activeMode)
        assertNull(controller.activity)
    }

    @Test
    fun pictureInPictureAndMissingModeApplyNothing() {
        val controller = controller()
        // In picture-in-picture the window stays at id 0 and no activity is kept; a controller
        // with no active mode behaves the same.
        activity.enterPictureInPictureMode()
        controller.applyDisplayMode(activity, "pip")
        assertEquals(0, windowModeId())
        assertNull(controller.activity)

        val withoutMode = DisplayModeController()
        withoutMode.applyDisplayMode(Robolectric.buildActivity(Activity::class.java).setup().get(), "no mode")
        assertNull(withoutMode.activity)
    }
}
