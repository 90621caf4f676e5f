/*
 * Maps lifecycle and session events onto PlayerEventDispatcher calls, chosen by mode when invoke
 * is called. Modes 0 and 2 act on the current session and do nothing when there is none. Modes 1,
 * 4 and the default drive the frame-rate switcher's display mode and pass a reason label. Mode 3
 * calls updateScreenWakeLock with null.
 */
package app.playback;

public final class LifecycleAction implements o3.a_2 {
    public final int mode;
    public final PlayerEventDispatcher controller;

    public LifecycleAction(PlayerEventDispatcher videoPlayerController, int mode) {
        this.mode = mode;
        this.controller = videoPlayerController;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PlayerEventDispatcher videoPlayerController = this.controller;
                VideoPlayer videoPlayer = videoPlayerController.currentSession;
                if (videoPlayer != null) {
                    videoPlayerController.sendPictureInPicture(videoPlayer);
                }
                return b3.i_2.a;
            case 1:
                this.controller.frameRateSwitcher.releaseDisplayMode("background");
                return b3.i_2.a;
            case 2:
                PlayerEventDispatcher videoPlayerController2 = this.controller;
                VideoPlayer videoPlayer2 = videoPlayerController2.currentSession;
                if (videoPlayer2 != null) {
                    // In mode 2 the wake lock is updated before picture-in-picture state is sent.
                    videoPlayerController2.updateScreenWakeLock(videoPlayer2);
                    videoPlayerController2.sendPictureInPicture(videoPlayer2);
                }
                return b3.i_2.a;
            case 3:
                this.controller.updateScreenWakeLock(null);
                return b3.i_2.a;
            case 4:
                this.controller.frameRateSwitcher.releaseDisplayMode("activity detached");
                return b3.i_2.a;
            default:
                // currentActivity() can be null, as other callers check, and is passed through
                // here unchecked.
                this.controller.frameRateSwitcher.applyDisplayMode(PlayerEventDispatcher.currentActivity(), "foreground");
                return b3.i_2.a;
        }
    }
}
