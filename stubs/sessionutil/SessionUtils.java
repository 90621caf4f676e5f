// Stand-in for the media session library's helpers: resolving items into a future, and applying
// resolved items to a player.
package sessionutil;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import mediasession.MediaItemsWithPosition;
import mediasession.SessionPlayer;

import java.util.List;

public final class SessionUtils {
    public static ListenableFuture resolveItems(List list) {
        SettableFuture future = SettableFuture.create();
        future.set(list);
        return future;
    }

    public static void applyMediaItems(SessionPlayer player, MediaItemsWithPosition items) {
        player.items = items;
    }
}
