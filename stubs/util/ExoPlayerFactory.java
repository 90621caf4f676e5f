// Stand-in for the media player engine's utility helpers: time units, clamping, the play action.
package util;

import mediasession.SessionPlayer;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** Microseconds to milliseconds; the unset and end-of-source sentinels pass through. */
    public static long usToMs(long timeUs) {
        return timeUs == Long.MIN_VALUE + 1 || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** The play button's action: tells the player to play. */
    public static void handlePlayAction(SessionPlayer player) {
        player.play();
    }
}
