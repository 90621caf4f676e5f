/*
 * Tests SessionCallbackHandler directly, filling its queue, lock and dispatching fields to suit
 * each role under test. The roles are a codec factory with thread suppliers, a release handler
 * with a SessionEntry, a resumption callback with a session and a controller, and a listener
 * queue. Robolectric's ShadowMediaCodec provides decoders whose configure step records its flags
 * and can be made to fail. FutureHelper.resolveMediaItems is checked on its own.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

import codec.AsyncCodecAdapter;
import codec.CodecInfo;
import codec.HandlerThreadSupplier;
import com.google.common.util.concurrent.ListenableFuture;
import decoder.CodecConfiguration;
import feedback.PaymentCallbacks;
import media.MediaItem;
import mediasession.ControllerInfo;
import mediasession.MediaItemsWithPosition;
import mediasession.SessionEntry;
import mediasession.SessionHolder;
import mediasession.SessionPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class SessionPiecesTest {

    /**
     * Each call makes new suppliers, so the threads one factory supplies can be inspected without
     * threads from other codecs mixed in.
     */
    private static SessionCallbackHandler codecFactory() {
        SessionCallbackHandler factory = new SessionCallbackHandler();
        factory.queue = new HandlerThreadSupplier("enqueue");
        factory.lock = new HandlerThreadSupplier("callback");
        return factory;
    }

    private static void addDecoder(String name, List<Integer> flags, boolean fail) {
        // process does nothing, since only configuration matters here. onConfigured appends each
        // configure's flags to the shared list in call order. When fail is set it then throws, so
        // configure fails after the flags are recorded.
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int configFlags) {
                flags.add(configFlags);
                if (fail) {
                    throw new IllegalArgumentException("unsupported format");
                }
            }
        }));
    }

    @Test
    public void createCodecConfiguresACodecAndReleasesItWhenConfiguringFails() throws Exception {
        List<Integer> flags = new ArrayList<>();
        addDecoder("c2.test.ok", flags, false);
        addDecoder("c2.test.bad", flags, true);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);

        SessionCallbackHandler factory = codecFactory();
        // createCodec is expected to return a configured AsyncCodecAdapter whose callback thread
        // is already running.
        AsyncCodecAdapter adapter = (AsyncCodecAdapter) factory.createCodec(
                new CodecConfiguration(new CodecInfo("c2.test.ok", true), format, null, null, new PaymentCallbacks()));
        // No output surface and a detached-surface codec on API 35: flag 8 only.
        assertEquals(Collections.singletonList(8), flags);
        assertTrue(adapter.configured);
        assertTrue(adapter.callbackThread.isAlive());
        adapter.release();

        SessionCallbackHandler failing = codecFactory();
        try {
            // This CodecInfo has false as its second argument, which records flag 0 instead of 8.
            // The exception from configure reaches the caller unchanged.
            failing.createCodec(new CodecConfiguration(new CodecInfo("c2.test.bad", false), format, null, null, new PaymentCallbacks()));
            fail("configure did not fail");
        } catch (IllegalArgumentException expected) {
            assertEquals("unsupported format", expected.getMessage());
        }
        assertEquals(Arrays.asList(8, 0), flags);
        // The callback thread made by the failing factory is joined for up to five seconds and
        // must have ended, so a failed configure leaves no thread running.
        HandlerThread callbackThread = ((HandlerThreadSupplier) failing.lock).supplied.get(0);
        callbackThread.join(5000);
        assertFalse(callbackThread.isAlive());
    }

    @Test
    public void resolveMediaItemsFailsFastOnAnItemWithoutLocalConfiguration() throws Exception {
        MediaItem local = new MediaItem();
        local.localConfig = "file:///clip.mp4";
        // A single item without localConfig fails the whole future with an
        // UnsupportedOperationException, even after a valid item. A list of only local items
        // resolves to an equal list.
        ListenableFuture failed = FutureHelper.resolveMediaItems(Arrays.asList(local, new MediaItem()));
        try {
            failed.get();
            fail("not failed");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof UnsupportedOperationException);
        }
        assertEquals(Collections.singletonList(local), FutureHelper.resolveMediaItems(Collections.singletonList(local)).get());
    }

    @Test
    public void releaseRunsOnceAndClearsOnlyItsOwnHolder() {
        i1.B_2 impl = new i1.B_2("s1", new SessionPlayer());
        SessionCallbackHandler handler = new SessionCallbackHandler();
        // The handler's lock holds the SessionEntry it releases. Releasing marks the session
        // released and drops its id from ACTIVE.
        handler.lock = new SessionEntry(impl);
        SessionHolder.current = handler;
        handler.release();
        assertTrue(impl.released);
        assertFalse(SessionEntry.ACTIVE.containsKey("s1"));
        assertNull(SessionHolder.current);

        SessionCallbackHandler other = new SessionCallbackHandler();
        other.lock = new SessionEntry(new i1.B_2("s2", new SessionPlayer()));
        // The holder still points at the first handler, so another handler's release must leave it
        // alone.
        SessionHolder.current = handler;
        other.release();
        assertSame(handler, SessionHolder.current);
    }

    @Test
    public void resumptionAppliesItemsPlaysAndFinishesOnlyWhenAsked() {
        i1.B_2 session = new i1.B_2("s3", new SessionPlayer());
        ControllerInfo controller = new ControllerInfo();
        SessionCallbackHandler callback = new SessionCallbackHandler();
        // For resumption, queue holds the session and lock holds the controller that asked.
        callback.queue = session;
        callback.lock = controller;
        MediaItemsWithPosition items = new MediaItemsWithPosition(Collections.emptyList(), 0, 0);
        // A result sets the items on the player and starts playback. While dispatching is unset,
        // nothing is finished.
        callback.onResult(items);
        assertSame(items, session.player.items);
        assertTrue(session.player.playing);
        assertTrue(session.finished.isEmpty());

        // Once dispatching is set, an error finishes the request for the controller, which is
        // recorded once in session.finished.
        callback.dispatching = true;
        callback.onError(new UnsupportedOperationException());
        assertEquals(Collections.singletonList(controller), session.finished);
    }

    @Test
    public void drainQueueRunsListenersAddedWhileDraining() {
        SessionCallbackHandler listeners = new SessionCallbackHandler();
        listeners.lock = new Object();
        List<String> ran = new ArrayList<>();
        // The first listener adds a second one while the queue is draining. The same drain must
        // run that one too, and dispatching is false again afterwards.
        listeners.addListener(task -> {
            ran.add("first");
            listeners.addListener(t -> ran.add("added"));
        });
        listeners.drainQueue(new h2.c_2());
        assertEquals(Arrays.asList("first", "added"), ran);
        assertFalse(listeners.dispatching);
    }
}
