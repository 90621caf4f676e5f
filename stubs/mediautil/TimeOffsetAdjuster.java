// Stand-in for the media player engine's timestamp adjuster.
package mediautil;

public class TimeOffsetAdjuster {
}
