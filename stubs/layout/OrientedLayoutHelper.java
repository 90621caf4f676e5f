// Stand-in for the list library's orientation helper: measures a layout along one axis
// (0 horizontal, 1 vertical). It shares the player base only by that base's merge; it is no player,
// so the player members refuse.
package layout;

import android.view.View;

import media.MediaItem;
import media.PlaybackParameters;
import media.Timeline;
import player.BasePlayer;

import java.util.List;
import java.util.Set;

public final class OrientedLayoutHelper extends BasePlayer {
    private final LayoutHost host;
    private final int orientation;

    public OrientedLayoutHelper(LayoutHost host, int orientation) {
        super(host);
        this.host = host;
        this.orientation = orientation;
    }

    @Override
    public int getEndPadding() {
        return orientation == 0 ? host.getPaddingRight() : host.getPaddingBottom();
    }

    @Override
    public int getItemCount() {
        return host.getItemCount();
    }

    @Override
    public int getItemLeft(View view) {
        // No child margin is subtracted here; the library's helper takes the left or top margin
        // off this edge.
        return orientation == 0 ? host.getDecoratedLeft(view) : host.getDecoratedTop(view);
    }

    @Override
    public int getItemRight(View view) {
        // No child margin is added here; the library's helper adds the right or bottom margin.
        return orientation == 0 ? host.getDecoratedRight(view) : host.getDecoratedBottom(view);
    }

    @Override
    public int getListPadding() {
        return orientation == 0 ? host.getPaddingLeft() : host.getPaddingTop();
    }

    private static UnsupportedOperationException notAPlayer() {
        return new UnsupportedOperationException("a layout helper is not a player");
    }

    @Override public void seekToInternal(int i, int command, long j, boolean repeatCurrent) { throw notAPlayer(); }
    @Override public Timeline getCurrentTimeline() { throw notAPlayer(); }
    @Override public int getCurrentMediaItemIndex() { throw notAPlayer(); }
    @Override public int getRepeatMode() { throw notAPlayer(); }
    @Override public boolean getShuffleModeEnabled() { throw notAPlayer(); }
    @Override public boolean isPlayingAd() { throw notAPlayer(); }
    @Override public long getCurrentPosition() { throw notAPlayer(); }
    @Override public long getDuration() { throw notAPlayer(); }
    @Override public long getSeekForwardIncrement() { throw notAPlayer(); }
    @Override public long getSeekBackIncrement() { throw notAPlayer(); }
    @Override public long getMaxSeekToPreviousPosition() { throw notAPlayer(); }
    @Override public int getPlaybackState() { throw notAPlayer(); }
    @Override public boolean getPlayWhenReady() { throw notAPlayer(); }
    @Override public void setPlayWhenReady(boolean playWhenReady) { throw notAPlayer(); }
    @Override public int getPlaybackSuppressionReason() { throw notAPlayer(); }
    @Override public Set<Integer> getAvailableCommands() { throw notAPlayer(); }
    @Override public PlaybackParameters getPlaybackParameters() { throw notAPlayer(); }
    @Override public void setPlaybackParameters(PlaybackParameters parameters) { throw notAPlayer(); }
    @Override public void setMediaItems(List<MediaItem> items) { throw notAPlayer(); }
    @Override public void setMediaItemsAt(List<MediaItem> items, int startIndex, long startPositionMs) { throw notAPlayer(); }
    @Override public void addMediaItems(int index, List<MediaItem> items) { throw notAPlayer(); }
    @Override public void removeMediaItems(int fromIndex, int toIndex) { throw notAPlayer(); }
    @Override public void stop() { throw notAPlayer(); }
    @Override public void moveMediaItems(int fromIndex, int toIndex, int newIndex) { throw notAPlayer(); }
    @Override public void replaceMediaItems(int fromIndex, int toIndex, List<MediaItem> items) { throw notAPlayer(); }
}
