// Stand-in for the media player engine's cue listener.
package media;

import subtitle.TimedCues;

public interface CueListener {
    void onCuesReceived(TimedCues cues);
}
