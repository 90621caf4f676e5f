// Stand-in for the media player engine's player interface: the members the shared player base
// calls and implements.
package media;

import android.content.Context;

import androidx.fragment.app.j0_2;

import clock.Clock;
import components.DeviceInfo;
import components.TrackSelector;

import java.util.List;
import java.util.Set;

/**
 * Declares the player calls that the shared base uses; besides playback and playlist members, it
 * also lists a track selector, fragment manager, context, clock and device info.
 */
public interface Player {
    Timeline getCurrentTimeline();

    int getCurrentMediaItemIndex();

    int getRepeatMode();

    boolean getShuffleModeEnabled();

    boolean isPlayingAd();

    long getCurrentPosition();

    long getDuration();

    long getSeekForwardIncrement();

    long getSeekBackIncrement();

    long getMaxSeekToPreviousPosition();

    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackSuppressionReason();

    Set<Integer> getAvailableCommands();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters parameters);

    void setMediaItems(List<MediaItem> items);

    void setMediaItemsAt(List<MediaItem> items, int startIndex, long startPositionMs);

    void addMediaItems(int index, List<MediaItem> items);

    void removeMediaItems(int fromIndex, int toIndex);

    void moveMediaItems(int fromIndex, int toIndex, int newIndex);

    void replaceMediaItems(int fromIndex, int toIndex, List<MediaItem> items);

    void seekToPreviousWindow();

    void seekToNext();

    void seekToPrevious();

    void seekToPreviousOrStart();

    void seekToMediaItem(int index);

    void seekTo(long positionMs);

    void fastForward();

    void rewind();

    void play();

    void seekToDefaultPosition();

    void stop();

    boolean containsCommand(int command);

    void setMediaItem(MediaItem item);

    void addMediaItem(MediaItem item);

    void setMediaItemWithStartPosition(MediaItem item, long startPositionMs);

    void setPlaybackSpeed(float speed);

    TrackSelector getTrackSelector();

    j0_2 getFragmentManager();

    Context getContext();

    Clock getClock();

    DeviceInfo getDeviceInfo();
}
