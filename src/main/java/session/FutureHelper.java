package session;

import media.MediaItem;

import java.util.Iterator;
import java.util.List;

import concurrent.AbstractResultFuture;
import concurrent.ResultFuture;
import concurrent.SettableResultFuture;

import sessionutil.SessionUtils;

public final class FutureHelper {
    public static final FutureHelper INSTANCE;

    static {
        FutureHelper futureHelper = new FutureHelper();
        INSTANCE = futureHelper;
    }

    /**
     * Fails fast: if any item has no localConfig, it returns a future already failed with
     * UnsupportedOperationException and resolves none. An empty list goes straight to
     * resolveItems.
     */
    public static ResultFuture combineFutures(List list) {
        Iterator<MediaItem> it = ((List<MediaItem>) list).iterator();
        while (it.hasNext()) {
            MediaItem value = it.next();
            if (value.localConfig == null) {
                UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
                AbstractResultFuture future = new SettableResultFuture();
                future.setException(unsupportedOperationException);
                return future;
            }
        }

        return SessionUtils.resolveItems(list);
    }
}
