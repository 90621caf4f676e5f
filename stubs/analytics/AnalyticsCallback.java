// Stand-in for the media player engine's analytics listener: the three callbacks the code invokes.
package analytics;

import player.PlayerInfo;
import source.LoadData;

public interface AnalyticsCallback {
    void onPlayerInfo(PlayerInfo info);

    void onDecoderStats(g0.c_2 stats);

    void onLoadData(LoadData data);
}
