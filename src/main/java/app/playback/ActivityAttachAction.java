/*
 * Runs one of three activity reactions on a PlayerEventDispatcher, chosen by mode when invoke is
 * called. Mode 0 reapplies the display mode for the given activity. Mode 1 releases the screen
 * lock and republishes picture-in-picture state for the current session. Any other mode only
 * releases the screen lock.
 */
package app.playback;

import android.app.Activity;

public final class ActivityAttachAction implements o3.a_2 {
    public final int mode;
    public final PlayerEventDispatcher controller;
    public final Activity activity;

    public ActivityAttachAction(PlayerEventDispatcher videoPlayerController, Activity activity, int mode) {
        this.mode = mode;
        this.controller = videoPlayerController;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.controller.frameRateSwitcher.applyDisplayMode(this.activity, "activity attached");
                return b3.i_2.a;
            case 1:
                PlayerEventDispatcher videoPlayerController = this.controller;
                videoPlayerController.releaseScreenLock(this.activity);
                // When no session is current, mode 1 only releases the lock and skips the
                // picture-in-picture update.
                VideoPlayer videoPlayer = videoPlayerController.currentSession;
                if (videoPlayer != null) {
                    videoPlayerController.sendPictureInPicture(videoPlayer);
                }
                return b3.i_2.a;
            default:
                this.controller.releaseScreenLock(this.activity);
                return b3.i_2.a;
        }
    }
}
