/*
 * Combines a codec factory, a binder sender, a task queue, a session release step and a result
 * callback in one class that shares three fields. Each method casts queue and lock to its own
 * type. createCodec takes thread suppliers from both fields and reads dispatching as a mode
 * switch. addListener and drainQueue keep an ArrayDeque of actions in queue, guarded by lock.
 * release reads lock as a SessionEntry, and onResult and onError read queue as the session, lock
 * as the controller, and dispatching as whether to finish the interaction.
 */
package session;

import app.display.mode.BufferMonitor;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Trace;
import android.view.Surface;

import api.Client;

import base.ParcelData;

import codec.AsyncBufferEnqueuer;
import codec.AsyncCodecAdapter;
import codec.BufferEnqueuer;
import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecInfo;
import codec.HandlerThreadSupplier;

import concurrent.ResultCallback;

import decoder.CodecConfiguration;
import decoder.DirectBufferEnqueuer;

import feedback.PaymentCallbacks;

import ipc.ParcelHelper;

import mediasession.ControllerInfo;
import mediasession.MediaItemsWithPosition;
import mediasession.SessionEntry;
import mediasession.SessionHolder;

import service.ServiceClient;
import service.ServiceProxy;

import sessionutil.SessionUtils;

import tasks.TaskAction;

import util.ExoPlayerFactory;
import util.Logger;

import java.io.IOException;
import java.util.ArrayDeque;

public final class SessionCallbackHandler implements ResultCallback, CodecAdapterFactory {

    public Object queue;
    public Object lock;
    public boolean dispatching;

    @Override
    public CodecAdapter createCodec(CodecConfiguration configuration) throws IOException {
        String codecName = ((CodecInfo) configuration.codecInfo).name;
        AsyncCodecAdapter codecAdapter = null;
        MediaCodec mediaCodec = null;
        try {
            Trace.beginSection("createCodec:" + codecName);
            mediaCodec = MediaCodec.createByCodecName(codecName);
            BufferEnqueuer enqueuer;
            int configFlags;
            // A direct enqueuer with flag 4 is used only when dispatching is set and the SDK is at
            // least 36. Otherwise buffers are queued asynchronously on a thread from the supplier
            // in queue, with no flag.
            if (dispatching && Build.VERSION.SDK_INT >= 36) {
                enqueuer = new DirectBufferEnqueuer(mediaCodec);
                configFlags = 4;
            } else {
                enqueuer = new AsyncBufferEnqueuer(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) queue).get());
                configFlags = 0;
            }
            // The adapter's callback thread comes from the supplier held in lock, separate from
            // the enqueue thread.
            codecAdapter = new AsyncCodecAdapter(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) lock).get(), enqueuer, (PaymentCallbacks) configuration.callbacks);
            Trace.endSection();
            Surface surface = (Surface) configuration.surface;
            // Flag 8 is added only when there is no surface, the codec supports a detached
            // surface, and the SDK is 35 or later. For example, the direct path plus these
            // conditions gives 4 | 8 = 12.
            if (surface == null && ((CodecInfo) configuration.codecInfo).supportsDetachedSurface && Build.VERSION.SDK_INT >= 35) {
                configFlags |= 8;
            }

            AsyncCodecAdapter.configure(codecAdapter, (MediaFormat) configuration.mediaFormat, surface, (MediaCrypto) configuration.crypto, configFlags);
            return codecAdapter;
        } catch (Exception e) {
            // Once the adapter exists it holds the codec, so releasing the adapter is enough;
            // before that, the raw codec is released if it was created. The exception is rethrown
            // either way.
            if (codecAdapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                codecAdapter.release();
            }
            throw e;
        }
    }

    public void sendTransaction(Client client, h2.d_2 completion) {
        try {
            // Both queue and its delegate are taken as BufferMonitor objects. getClass() throws
            // NullPointerException when the inner monitor is null, before any parcel is obtained.
            BufferMonitor monitor = (BufferMonitor) ((BufferMonitor) queue).delegate;
            monitor.getClass();
            ServiceProxy proxy = (ServiceProxy) ((ServiceClient) client).getService();
            ParcelData data = (ParcelData) monitor.delegate;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            // A 0 marks absent data; a 1 comes before the data written with ParcelHelper.DEFAULT.
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, ParcelHelper.DEFAULT);
            }
            try {
                // Sends transaction code 1 with no reply parcel; the finally block recycles the
                // parcel even if transact throws.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Reached only after transact returns; completion is given a null result.
            completion.setResult(null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void release() {
        // Here dispatching acts as a released flag, so a second call returns at once.
        if (dispatching) {
            return;
        }
        this.dispatching = true;
        try {
            SessionEntry entry = (SessionEntry) lock;
            try {
                synchronized (SessionEntry.LOCK) {
                    // The entry's id is removed from SessionEntry.ACTIVE under SessionEntry.LOCK
                    // before impl is released; exceptions from either step are caught and dropped.
                    SessionEntry.ACTIVE.remove(entry.impl.id);
                }
                entry.impl.release();
            } catch (Exception unused) {
            }
        } finally {
            // SessionHolder.current is cleared only if it still points to this handler, and this
            // runs even when release throws.
            if (SessionHolder.current == this) {
                SessionHolder.current = null;
            }
        }
    }

    public void addListener(TaskAction action) {
        // lock is the monitor and queue is an ArrayDeque created on first use; adding an action
        // does not start a drain.
        synchronized (this.lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            ((ArrayDeque) queue).add(action);
        }
    }

    public void drainQueue(h2.c_2 task) {
        synchronized (this.lock) {
            // Only one caller drains at a time. A missing queue or a drain already in progress
            // returns at once; otherwise this caller claims dispatching.
            if (queue == null || dispatching) {
                return;
            }
            dispatching = true;
        }
        while (true) {
            TaskAction action;
            synchronized (lock) {
                // Polling and clearing dispatching happen in one locked step, so an action added
                // after the empty poll waits for the next drainQueue call instead of being lost.
                action = (TaskAction) ((ArrayDeque) queue).poll();
                if (action == null) {
                    dispatching = false;
                    return;
                }
            }
            // Actions run outside the lock, so other threads can add actions while one is running.
            action.run(task);
        }
    }

    @Override
    public void onResult(Object response) {
        MediaItemsWithPosition items = (MediaItemsWithPosition) response;
        i1.B_2 session = (i1.B_2) this.queue;
        ControllerInfo controller = (ControllerInfo) this.lock;
        boolean finishInteraction = this.dispatching;
        // The resolved items go to the player first, then the play action runs, and the
        // interaction finishes last when dispatching is set.
        SessionUtils.applyMediaItems(session.player, items);
        ExoPlayerFactory.handlePlayAction(session.player);
        if (finishInteraction) {
            session.finishInteraction(controller);
        }
    }

    @Override
    public void onError(Throwable th) {
        i1.B_2 session = (i1.B_2) this.queue;
        // An UnsupportedOperationException is logged as a warning and any other failure as an
        // error. Play handling and finishing then proceed as in onResult, without new items.
        if (th instanceof UnsupportedOperationException) {
            Logger.warn("MediaSessionImpl", "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.", th);
        } else {
            Logger.error("MediaSessionImpl", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + th.getMessage(), th);
        }
        ExoPlayerFactory.handlePlayAction(session.player);
        if (dispatching) {
            session.finishInteraction((ControllerInfo) this.lock);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable escape without being declared or wrapped;
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
