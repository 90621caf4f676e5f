// Stand-in for the media session library's helpers: resolving items into a future, and applying
// resolved items to a player.
package sessionutil;

import concurrent.ResultFuture;
import concurrent.SettableResultFuture;
import mediasession.MediaItemsWithPosition;
import mediasession.SessionPlayer;

import java.util.List;

public final class SessionUtils {
    public static ResultFuture resolveItems(List list) {
        SettableResultFuture future = new SettableResultFuture();
        future.set(list);
        return future;
    }

    public static void applyMediaItems(SessionPlayer player, MediaItemsWithPosition items) {
        player.items = items;
    }
}
