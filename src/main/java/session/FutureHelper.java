/*
 * Turns a list of media items into a future. If any item's localConfig is null, it returns at once
 * a future failed with UnsupportedOperationException. Otherwise the whole list goes to
 * SessionUtils.resolveItems. The scan stops at the first null, and an empty list goes straight to
 * SessionUtils.
 */
package session;

import media.MediaItem;

import java.util.Iterator;
import java.util.List;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import sessionutil.SessionUtils;

public final class FutureHelper {
    public static final FutureHelper INSTANCE;

    static {
        INSTANCE = new FutureHelper();
    }

    public static ListenableFuture resolveMediaItems(List mediaItems) {
        Iterator<MediaItem> it = ((List<MediaItem>) mediaItems).iterator();
        while (it.hasNext()) {
            MediaItem item = it.next();
            if (item.localConfig == null) {
                SettableFuture future = SettableFuture.create();
                future.setException(new UnsupportedOperationException());
                return future;
            }
        }

        return SessionUtils.resolveItems(mediaItems);
    }
}
