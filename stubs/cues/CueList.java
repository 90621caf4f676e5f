// Stand-in for the media player engine's cue group: the cues shown at one time.
package cues;

import java.util.List;

public class CueList {
    public final List<Object> cues;

    public CueList(List<Object> cues) {
        this.cues = cues;
    }
}
