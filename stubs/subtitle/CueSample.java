// Stand-in for the media player engine's encoded cue sample: a start time and its bytes.
package subtitle;

public class CueSample {
    public final long startTimeUs;
    public final byte[] data;

    public CueSample(long startTimeUs, byte[] data) {
        this.startTimeUs = startTimeUs;
        this.data = data;
    }
}
