// Stand-in for the media player engine's analytics listener: the three callbacks the code invokes.
package analytics;

import engine.DecoderStats;
import player.PlayerInfo;
import source.LoadData;

public interface AnalyticsCallback {
    void onPlayerInfo(PlayerInfo info);

    void onDecoderStats(DecoderStats stats);

    void onLoadData(LoadData data);
}
