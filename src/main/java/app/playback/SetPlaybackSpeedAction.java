/*
 * Validates a requested playback speed for a checked session and applies it only when it differs
 * from the stored speed, passing it to the player as a float and publishing the new speed.
 */
package app.playback;

import pigeon.channel.PlatformError;

public final class SetPlaybackSpeedAction implements o3.a_2 {
    public final PlayerEventDispatcher controller;
    public final long playerId;
    public final long sessionId;
    public final double speed;
    public final VideoPlayer player;

    public SetPlaybackSpeedAction(PlayerEventDispatcher videoPlayerController, VideoPlayer videoPlayer, long sessionId, long playerId, double speed) {
        this.controller = videoPlayerController;
        this.player = videoPlayer;
        this.sessionId = sessionId;
        this.playerId = playerId;
        this.speed = speed;
    }

    @Override
    public final Object invoke() {
        VideoPlayer videoPlayer = this.player;
        PlayerEventDispatcher.checkSession(videoPlayer, this.sessionId, this.playerId);
        double speed = this.speed;
        // NaN and infinite values fail the first check.
        if (!(Math.abs(speed) <= Double.MAX_VALUE) || speed < 0.25 || speed > 2.0) {
            throw sneakyThrow(new PlatformError("invalid_playback_speed", "Playback speed must be finite and within [0.25, 2.0].",
                    app.collections.MapFactory.fromPairs(new pairs.ValuePair("speed", Double.valueOf(speed)))));
        }
        // Differences of 0.0001 or less count as no change; requesting 1.00005 with 1.0 stored
        // sends nothing.
        if (!(Math.abs(videoPlayer.playbackSpeed - speed) <= 0.0001)) {
            videoPlayer.playbackSpeed = speed;
            videoPlayer.player.d((float) speed);
            this.controller.sendPlaybackSpeed(videoPlayer);
        }
        return b3.i_2.a;
    }

    // Rethrows a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
