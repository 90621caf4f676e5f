/*
 * Tests the seek and playlist logic that BasePlayer builds on its abstract getters, using
 * RecordingPlayer. RecordingPlayer's three-window timeline, fixed increments and settable index,
 * repeat mode, position and duration are the inputs to BasePlayer's calculations. Every seek
 * BasePlayer issues lands in seekToInternal, and every repeat mode passed to the timeline is also
 * recorded. Tests compare these lists with the expected index, command and position.
 */
package player;

import static org.junit.Assert.assertEquals;

import android.view.View;

import media.MediaItem;
import media.PlaybackParameters;
import media.Timeline;
import media.Window2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class BasePlayerTest {
    /** A player over a three-window timeline that records each seek as "index,command,position,repeat". */
    static final class RecordingPlayer extends BasePlayer {
        final List<String> seeks = new ArrayList<>();
        final List<Integer> repeatModesAsked = new ArrayList<>();
        final List<String> playlistCalls = new ArrayList<>();
        int index = 1;
        int repeatMode;
        long position;
        long duration;

        RecordingPlayer() {
            super();
        }

        @Override public void seekToInternal(int i, int command, long j, boolean repeatCurrent) { seeks.add(i + "," + command + "," + j + "," + repeatCurrent); }
        @Override public Timeline getCurrentTimeline() {
            return new Timeline() {
                @Override public boolean isEmpty() { return false; }
                // Repeat mode 1 stays on i. Otherwise the next index is i + 1 while below 3, or,
                // past the last window, 0 for mode 2 and -1 for any other mode. Previous mirrors
                // this and wraps to 2.
                @Override public int getNextWindowIndex(int i, boolean shuffle, int mode) { repeatModesAsked.add(mode); return mode == 1 ? i : i + 1 < 3 ? i + 1 : mode == 2 ? 0 : -1; }
                @Override public int getPreviousWindowIndex(int i, boolean shuffle, int mode) { repeatModesAsked.add(mode); return mode == 1 ? i : i > 0 ? i - 1 : mode == 2 ? 2 : -1; }
                // The given window is returned unchanged, so flags that tests set on
                // player.wrapped stay as they were set.
                @Override public Window2 getWindow(int i, Window2 window, long projection) { return window; }
            };
        }
        @Override public int getCurrentMediaItemIndex() { return index; }
        @Override public int getRepeatMode() { return repeatMode; }
        @Override public boolean getShuffleModeEnabled() { return false; }
        @Override public boolean isPlayingAd() { return false; }
        @Override public long getCurrentPosition() { return position; }
        @Override public long getDuration() { return duration; }
        /**
         * Forward moves 15000 and back moves 5000. The tests show 3000 as the position up to which
         * a previous seek goes to the previous item.
         */
        @Override public long getSeekForwardIncrement() { return 15000; }
        @Override public long getSeekBackIncrement() { return 5000; }
        @Override public long getMaxSeekToPreviousPosition() { return 3000; }
        @Override public int getPlaybackState() { return 3; }
        @Override public boolean getPlayWhenReady() { return true; }
        @Override public void setPlayWhenReady(boolean playWhenReady) { }
        @Override public int getPlaybackSuppressionReason() { return 0; }
        @Override public Set<Integer> getAvailableCommands() { return Set.of(); }
        @Override public PlaybackParameters getPlaybackParameters() { return new PlaybackParameters(1f, 1f); }
        @Override public void setPlaybackParameters(PlaybackParameters parameters) { }
        @Override public void setMediaItems(List<MediaItem> items) { playlistCalls.add("set " + items.size()); }
        @Override public void addMediaItems(int index, List<MediaItem> items) { playlistCalls.add("add " + index + " " + items.size()); }
        @Override public void stop() { }
        @Override public void setMediaItemsAt(List<MediaItem> items, int startIndex, long startPositionMs) { }
        @Override public void removeMediaItems(int fromIndex, int toIndex) { }
        @Override public void moveMediaItems(int fromIndex, int toIndex, int newIndex) { }
        @Override public void replaceMediaItems(int fromIndex, int toIndex, List<MediaItem> items) { }
        @Override public int getEndPadding() { return 0; }
        @Override public int getItemCount() { return 0; }
        @Override public int getItemLeft(View view) { return 0; }
        @Override public int getItemRight(View view) { return 0; }
        @Override public int getListPadding() { return 0; }
    }

    @Test
    public void fastForwardAndRewindClampToZeroAndDuration() {
        RecordingPlayer player = new RecordingPlayer();
        player.position = 10000;
        player.duration = 20000;
        // 10000 + 15000 = 25000 is clamped to the 20000 duration.
        player.fastForward();
        player.position = 3000;
        // 3000 - 5000 = -2000 is clamped to 0.
        player.rewind();
        player.duration = -9223372036854775807L;
        player.position = 10000;
        // With duration -9223372036854775807 there is no upper clamp, so 25000 is kept.
        player.fastForward();
        assertEquals(List.of("1,12,20000,false", "1,11,0,false", "1,12,25000,false"), player.seeks);
    }

    @Test
    public void windowNavigationMapsRepeatOneToOffAndFlagsRepeatCurrent() {
        RecordingPlayer player = new RecordingPlayer();
        player.index = 0;
        player.repeatMode = 1;
        // Repeat mode 1 reaches the timeline as 0, so from index 0 the next item is 1, not 0.
        player.seekToNext();
        player.index = 1;
        // Position 0 is within 3000, so the previous item, index 0, is chosen.
        player.seekToPrevious();
        player.index = 2;
        player.repeatMode = 0;
        // The last window with repeat off has no next item, so -1 is recorded.
        player.seekToNext();
        Window2 window = (Window2) player.wrapped;
        window.live = true;
        window.dynamic = true;
        // When the last window is live and dynamic, seekToNext stays on index 2.
        player.seekToNext();
        player.repeatMode = 2;
        // With repeat mode 2 the next after 2 wraps to 0, and below, the previous before 0 wraps
        // to 2.
        player.seekToNext();
        player.index = 0;
        player.seekToPrevious();
        assertEquals(List.of("1,9,-9223372036854775807,false", "0,6,-9223372036854775807,false",
                "-1,9,-9223372036854775807,false", "2,9,-9223372036854775807,false",
                "0,9,-9223372036854775807,false", "2,6,-9223372036854775807,false"), player.seeks);
        // The timeline is asked with 0 while the repeat mode is 0 or 1, and with 2 once it is 2,
        // so 1 is never passed on.
        assertEquals(List.of(0, 0, 0, 0, 0, 2, 2, 2), player.repeatModesAsked);
    }

    @Test
    public void seekToPreviousOrStartRestartsPastTheMaximumPosition() {
        RecordingPlayer player = new RecordingPlayer();
        player.position = 4000;
        // 4000 is past the 3000 limit, so the current item restarts at 0. At 1000 the previous
        // item starts instead, and a live window goes to the previous item even at 4000.
        player.seekToPreviousOrStart();
        player.position = 1000;
        player.seekToPreviousOrStart();
        ((Window2) player.wrapped).live = true;
        player.position = 4000;
        player.seekToPreviousOrStart();
        assertEquals(List.of("1,7,0,false", "0,7,-9223372036854775807,false", "0,7,-9223372036854775807,false"), player.seeks);
    }

    @Test
    public void addMediaItemAppendsAndSeekToDefaultPositionStaysOnTheItem() {
        RecordingPlayer player = new RecordingPlayer();
        player.addMediaItem(new MediaItem());
        player.seekToDefaultPosition();
        // Adding one item appends it at index 2147483647, which is Integer.MAX_VALUE. The
        // default-position seek stays on current index 1 with command 4.
        assertEquals(List.of("add 2147483647 1"), player.playlistCalls);
        assertEquals(List.of("1,4,-9223372036854775807,false"), player.seeks);
    }
}
