// Stand-in for the media player engine's cues with timing.
package subtitle;

import java.util.List;

public class TimedCues {
    public final List<Object> cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedCues(List<Object> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // Sums even an unset time, where the engine's cues leave the end unset.
        this.endTimeUs = startTimeUs + durationUs;
    }
}
