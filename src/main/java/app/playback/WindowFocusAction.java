/*
 * Reacts to a window focus change through the dispatcher's frame-rate switcher. In
 * picture-in-picture it releases the display mode whatever the focus; otherwise it reapplies the
 * mode on gaining focus and does nothing on losing it.
 */
package app.playback;

import android.app.Activity;
import app.display.mode.DisplayModeController;

public final class WindowFocusAction implements o3.a_2 {
    public final PlayerEventDispatcher controller;
    public final boolean hasFocus;

    public WindowFocusAction(PlayerEventDispatcher videoPlayerController, boolean hasFocus) {
        this.controller = videoPlayerController;
        this.hasFocus = hasFocus;
    }

    @Override
    public final Object invoke() {
        DisplayModeController displayModeController = this.controller.frameRateSwitcher;
        Activity currentActivity = PlayerEventDispatcher.currentActivity();
        // A null activity skips the picture-in-picture check, so on gaining focus applyDisplayMode
        // may receive null.
        if (currentActivity != null && currentActivity.isInPictureInPictureMode()) {
            displayModeController.releaseDisplayMode("pip");
        } else if (this.hasFocus) {
            displayModeController.applyDisplayMode(currentActivity, "window focus");
        }
        return b3.i_2.a;
    }
}
