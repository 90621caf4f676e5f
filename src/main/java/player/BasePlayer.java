/*
 * Gives default Player behaviour in terms of a few abstract primitives. Every seek variant ends in
 * seekToInternal with a command code, a target index and a position, and playlist edits reduce to
 * range calls such as removeMediaItems, moveMediaItems and replaceMediaItems. To find the next or
 * previous window it asks the current Timeline, passing repeat mode 1 as 0, and -1 means there is
 * none. All state lives in the single wrapped object set by a constructor: component getters cast
 * it to ComponentHost, and window queries cast it to Window2. createForOrientation builds an
 * OrientedLayoutHelper for orientation 0 or 1.
 */
package player;

import base.Checks;

import media.MediaItem;
import media.PlaybackParameters;
import media.Player;
import media.Timeline;
import media.Window2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.j0_2;

import util.ExoPlayerFactory;

import components.AudioCounters;
import components.ComponentHost;
import components.DeviceInfo;
import components.Listener;
import components.TrackSelector;
import components.VideoCounters;

import X1.f_2;

import layout.LayoutHost;
import layout.OrientedLayoutHelper;

import clock.Clock;

import playback.PlaybackHost;

public abstract class BasePlayer implements Player, Listener {

    /**
     * Holds the one object given to a constructor. It is only read through casts, so each method
     * works only when the constructor that ran stored the type that method casts to.
     */
    public final Object wrapped;

    /**
     * A null host is rejected through Checks.checkNotNull before it is kept; the ComponentHost
     * getters depend on this constructor.
     */
    public BasePlayer(ComponentHost host) {
        Checks.checkNotNull(host);
        this.wrapped = host;
    }

    /**
     * Orientation 0 and 1 each get an OrientedLayoutHelper over source with that value; any other
     * value throws IllegalArgumentException.
     */
    public static BasePlayer createForOrientation(LayoutHost source, int orientation) {
        if (orientation == 0) {
            return new OrientedLayoutHelper(source, 0);
        }
        if (orientation == 1) {
            return new OrientedLayoutHelper(source, 1);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    /**
     * Seeks to the window after the current one under the current shuffle flag, tagging the seek
     * with the given command code. Repeat mode 1 is passed to the timeline as 0.
     */
    public void seekToNextWindow(int command) {
        int targetIndex;
        Timeline timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            targetIndex = -1;
        } else {
            int currentIndex = getCurrentMediaItemIndex();
            int repeatMode = getRepeatMode();
            // Repeat mode 1 is turned into 0 before the timeline sees it; any other mode, such as
            // 2, goes through unchanged.
            int mode = repeatMode == 1 ? 0 : repeatMode;
            targetIndex = timeline.getNextWindowIndex(currentIndex, getShuffleModeEnabled(), mode);
        }
        // -1 means the timeline is empty or has no neighbour. A target equal to the current index
        // seeks with repeatCurrent true, and any other index with false; all three branches leave
        // the position unset.
        if (targetIndex == -1) {
            seekToNoWindow(command);
        } else if (targetIndex == getCurrentMediaItemIndex()) {
            seekToInternal(getCurrentMediaItemIndex(), command, -9223372036854775807L, true);
        } else {
            seekToInternal(targetIndex, command, -9223372036854775807L, false);
        }
    }

    public AudioCounters getAudioCounters() {
        // The counters are read from the wrapped ComponentHost and passed through
        // ComponentHost.checkCreated before being returned. The video, track-selector and
        // device-info getters follow the same pattern, each with its own check.
        AudioCounters audioCounters = ((ComponentHost) this.wrapped).audioCounters;
        ComponentHost.checkCreated(audioCounters);
        return audioCounters;
    }

    public VideoCounters getVideoCounters() {
        VideoCounters videoCounters = ((ComponentHost) this.wrapped).videoCounters;
        ComponentHost.checkCreated(videoCounters);
        return videoCounters;
    }

    @Override
    public TrackSelector getTrackSelector() {
        TrackSelector trackSelector = ((ComponentHost) this.wrapped).trackSelector;
        ComponentHost.checkInitialized(trackSelector);
        return trackSelector;
    }

    /**
     * Fetches the selector under the same ComponentHost.checkInitialized check as
     * getTrackSelector, then releases it.
     */
    public void releaseTrackSelector() {
        TrackSelector trackSelector = ((ComponentHost) this.wrapped).trackSelector;
        ComponentHost.checkInitialized(trackSelector);
        trackSelector.release();
    }

    /**
     * Same selection as seekToNextWindow but toward the previous window, with command code 6.
     */
    @Override
    public void seekToPreviousWindow() {
        seekToPreviousWindow(6);
    }

    public void seekToPreviousWindow(int command) {
        int targetIndex;
        Timeline timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            targetIndex = -1;
        } else {
            int currentIndex = getCurrentMediaItemIndex();
            int repeatMode = getRepeatMode();
            int mode = repeatMode == 1 ? 0 : repeatMode;
            targetIndex = timeline.getPreviousWindowIndex(currentIndex, getShuffleModeEnabled(), mode);
        }
        if (targetIndex == -1) {
            seekToNoWindow(command);
        } else if (targetIndex == getCurrentMediaItemIndex()) {
            seekToInternal(getCurrentMediaItemIndex(), command, -9223372036854775807L, true);
        } else {
            seekToInternal(targetIndex, command, -9223372036854775807L, false);
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public boolean containsCommand(int command) {
        return getAvailableCommands().contains(command);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        setMediaItems(f_2.u(mediaItem));
    }

    @Override
    public void seekToNext() {
        int targetIndex;
        // With an empty timeline or an ad in progress, it seeks with no window target under
        // command 9 and stops.
        if (getCurrentTimeline().isEmpty() || isPlayingAd()) {
            seekToNoWindow(9);
            return;
        }
        // When a next window exists, it seeks there with command 9; if the lookup returns the
        // current index, repeatCurrent is true.
        if (hasNextWindow()) {
            Timeline timeline = getCurrentTimeline();
            if (timeline.isEmpty()) {
                targetIndex = -1;
            } else {
                int currentIndex = getCurrentMediaItemIndex();
                int repeatMode = getRepeatMode();
                int mode = repeatMode == 1 ? 0 : repeatMode;
                targetIndex = timeline.getNextWindowIndex(currentIndex, getShuffleModeEnabled(), mode);
            }
            if (targetIndex == -1) {
                seekToNoWindow(9);
                return;
            } else if (targetIndex == getCurrentMediaItemIndex()) {
                seekToInternal(getCurrentMediaItemIndex(), 9, -9223372036854775807L, true);
                return;
            } else {
                seekToInternal(targetIndex, 9, -9223372036854775807L, false);
                return;
            }
        }
        // With no next window, a current window that is both live and dynamic reseeks itself with
        // the position unset; otherwise the seek has no window target.
        if (isCurrentWindowLive() && isCurrentWindowDynamic()) {
            seekToInternal(getCurrentMediaItemIndex(), 9, -9223372036854775807L, false);
        } else {
            seekToNoWindow(9);
        }
    }

    @Override
    public void fastForward() {
        long increment = getSeekForwardIncrement();
        long position = getCurrentPosition();
        long duration = getDuration();
        // The target is position plus increment, capped at duration unless the duration is the
        // unset sentinel, then floored at 0. For example, position 10000, increment 15000 and
        // duration 20000 give min(20000, 25000) = 20000, sent with command 12.
        seekWithCommand(Math.max(0L, duration != -9223372036854775807L ? Math.min(duration, position + increment) : position + increment), 12);
    }

    @Override
    public void rewind() {
        // Negating the back increment lets the same clamp as fastForward apply. For example,
        // position 3000 and increment 5000 give -2000, which is floored to 0 and sent with command
        // 11.
        long offset = -getSeekBackIncrement();
        long position = getCurrentPosition();
        long duration = getDuration();
        seekWithCommand(Math.max(0L, duration != -9223372036854775807L ? Math.min(duration, position + offset) : position + offset), 11);
    }

    @Override
    public j0_2 getFragmentManager() {
        return ((ComponentHost) this.wrapped).fragmentManager;
    }

    /**
     * Integer.MAX_VALUE as the index appends the item after the current ones.
     */
    @Override
    public void addMediaItem(MediaItem mediaItem) {
        addMediaItems(Integer.MAX_VALUE, f_2.u(mediaItem));
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        PlaybackParameters current = getPlaybackParameters();
        // Only the speed changes; the pitch is carried over from the current parameters.
        setPlaybackParameters(new PlaybackParameters(speed, current.pitch));
    }

    public void clearMediaItems() {
        // Removes the range from 0 to Integer.MAX_VALUE, an end bound that no item count exceeds.
        removeMediaItems(0, Integer.MAX_VALUE);
    }

    public long getWindowDuration() {
        Timeline timeline = getCurrentTimeline();
        // An empty timeline yields the unset sentinel. Otherwise the current window's durationUs
        // is converted with ExoPlayerFactory.usToMs, and wrapped is reused as the Window2 to fill.
        if (timeline.isEmpty()) {
            return -9223372036854775807L;
        }
        return ExoPlayerFactory.usToMs(timeline.getWindow(getCurrentMediaItemIndex(), (Window2) this.wrapped, 0L).durationUs);
    }

    @Override
    public void seekToPrevious() {
        // Goes straight to the previous-window seek with command 6, without the restart-at-0
        // choice made by seekToPreviousOrStart.
        seekToPreviousWindow();
    }

    @Override
    public void seekToDefaultPosition() {
        // Keeps the current window, uses command 4 and leaves the position unset.
        seekToInternal(getCurrentMediaItemIndex(), 4, -9223372036854775807L, false);
    }

    public boolean hasPreviousWindow() {
        Timeline timeline = getCurrentTimeline();
        // Starts at -1 so that an empty timeline reports no previous window; hasNextWindow mirrors
        // this with getNextWindowIndex.
        int targetIndex = -1;
        if (!timeline.isEmpty()) {
            int currentIndex = getCurrentMediaItemIndex();
            int repeatMode = getRepeatMode();
            int mode = repeatMode == 1 ? 0 : repeatMode;
            targetIndex = timeline.getPreviousWindowIndex(currentIndex, getShuffleModeEnabled(), mode);
        }
        return targetIndex != -1;
    }

    public boolean hasNextWindow() {
        Timeline timeline = getCurrentTimeline();
        int targetIndex = -1;
        if (!timeline.isEmpty()) {
            int currentIndex = getCurrentMediaItemIndex();
            int repeatMode = getRepeatMode();
            int mode = repeatMode == 1 ? 0 : repeatMode;
            targetIndex = timeline.getNextWindowIndex(currentIndex, getShuffleModeEnabled(), mode);
        }
        return targetIndex != -1;
    }

    public void seekToNoWindow(int command) {
        // Index -1 with the unset position and repeatCurrent false is how this class signals that
        // there is no window to move to.
        seekToInternal(-1, command, -9223372036854775807L, false);
    }

    @Override
    public void seekTo(long positionMs) {
        seekWithCommand(positionMs, 5);
    }

    public boolean isCurrentWindowLive() {
        Timeline timeline = getCurrentTimeline();
        // Returns false on an empty timeline; otherwise it reads the live flag of the current
        // window, filled into wrapped as a Window2. The seekable and dynamic checks follow the
        // same path.
        return !timeline.isEmpty() && timeline.getWindow(getCurrentMediaItemIndex(), (Window2) this.wrapped, 0L).live;
    }

    public boolean isCurrentWindowSeekable() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentMediaItemIndex(), (Window2) this.wrapped, 0L).isSeekable();
    }

    /**
     * Sets a one-item list starting at index 0, position startPositionMs.
     */
    @Override
    public void setMediaItemWithStartPosition(MediaItem mediaItem, long startPositionMs) {
        setMediaItemsAt(f_2.u(mediaItem), 0, startPositionMs);
    }

    public boolean isCurrentWindowDynamic() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentMediaItemIndex(), (Window2) this.wrapped, 0L).dynamic;
    }

    public boolean isPlayingNow() {
        // True only when playback state is 3, play-when-ready is set and the suppression reason is
        // 0; if any one fails, the result is false.
        return getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0;
    }

    @Override
    public void seekToPreviousOrStart() {
        // With an empty timeline or an ad playing, it seeks with command 7 and no window target.
        if (getCurrentTimeline().isEmpty() || isPlayingAd()) {
            seekToNoWindow(7);
            return;
        }
        boolean previousAvailable = hasPreviousWindow();
        // A live window that cannot be seeked never restarts at 0: it goes to the previous window
        // if there is one, and otherwise to no window.
        if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
            if (previousAvailable) {
                seekToPreviousWindow(7);
                return;
            } else {
                seekToNoWindow(7);
                return;
            }
        }
        // Otherwise it restarts the current window at 0 when there is no previous window or
        // playback is past getMaxSeekToPreviousPosition. For example, with a limit of 3000,
        // position 5000 restarts at 0 and position 2000 goes to the previous window.
        if (!previousAvailable || getCurrentPosition() > getMaxSeekToPreviousPosition()) {
            seekWithCommand(0L, 7);
        } else {
            seekToPreviousWindow(7);
        }
    }

    /**
     * Moving an item onto its own index does nothing; otherwise the one-item range
     * [currentIndex, currentIndex + 1) moves.
     */
    public void moveMediaItem(int currentIndex, int newIndex) {
        if (currentIndex != newIndex) {
            moveMediaItems(currentIndex, currentIndex + 1, newIndex);
        }
    }

    public void removeMediaItem(int index) {
        // Removes the one-item range [index, index + 1); replaceMediaItem uses the same range.
        removeMediaItems(index, index + 1);
    }

    public void replaceMediaItem(int index, MediaItem mediaItem) {
        replaceMediaItems(index, index + 1, f_2.u(mediaItem));
    }

    @Override
    public void seekToMediaItem(int mediaItemIndex) {
        // Uses command 10 with the position unset, so only the index is requested.
        seekToInternal(mediaItemIndex, 10, -9223372036854775807L, false);
    }

    /**
     * Seeks within the current window to position positionMs, tagged with command.
     */
    public void seekWithCommand(long positionMs, int command) {
        // Keeps the current index and passes positionMs as the target with repeatCurrent false.
        // seekTo, fastForward, rewind and the restart case of seekToPreviousOrStart all go through
        // here.
        seekToInternal(getCurrentMediaItemIndex(), command, positionMs, false);
    }

    @Override
    public Context getContext() {
        return ((ComponentHost) this.wrapped).context;
    }

    @Override
    public Clock getClock() {
        return ((ComponentHost) this.wrapped).clock;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = ((ComponentHost) this.wrapped).deviceInfo;
        ComponentHost.checkInitialized(deviceInfo);
        return deviceInfo;
    }

    /**
     * Leaves layout measurements to subclasses: end and list padding, item count, and an item's
     * left and right edges.
     */
    public abstract int getEndPadding();

    public abstract int getItemCount();

    public abstract int getItemLeft(View view);

    public abstract int getItemRight(View view);

    public abstract int getListPadding();

    /**
     * mediaItemIndex is -1 when there is no target window, and positionMs is the unset sentinel
     * when no position is requested. repeatCurrent is true only when the target equals the current
     * index.
     */
    public abstract void seekToInternal(int mediaItemIndex, int command, long positionMs, boolean repeatCurrent);

    /**
     * Stores a fresh Window2 as wrapped, which is the type the timeline window queries cast to.
     */
    public BasePlayer() {
        this.wrapped = new Window2();
    }

    public BasePlayer(LayoutHost source) {
        new Rect();
        this.wrapped = source;
    }

    /**
     * Stores the playback host as wrapped; PlayerState builds on this constructor.
     */
    public BasePlayer(PlaybackHost host) {
        this.wrapped = host;
    }
}
