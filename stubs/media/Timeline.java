// Stand-in for the media player engine's timeline: window navigation under repeat and shuffle.
package media;

public interface Timeline {
    boolean isEmpty();

    int getNextWindowIndex(int windowIndex, boolean shuffleModeEnabled, int repeatMode);

    int getPreviousWindowIndex(int windowIndex, boolean shuffleModeEnabled, int repeatMode);

    Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs);
}
