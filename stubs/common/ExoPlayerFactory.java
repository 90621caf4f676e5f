// Stand-in for the media player engine's utility class: clamping a value into a range.
package common;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
