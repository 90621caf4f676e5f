// Stand-in for the media player engine's renderer selection override (obfuscated class): the
// tracks and the group index.
package t0;

public class k_2 {
    public final int[] tracks;
    public final int groupIndex;

    public k_2(int[] tracks, int groupIndex) {
        this.tracks = tracks;
        this.groupIndex = groupIndex;
    }
}
