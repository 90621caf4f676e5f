/*
 * Drives PlayerMessageHandler through real BasicMessageChannels on a LocalEngine. One handler per
 * operation number, 0 to 14, wraps a shared PlayerApiImpl. Its PlayerEventDispatcher sends events
 * back on the SheydaPlayerFlutterApi channels, where the test records them by name. Each request
 * is [sessionId, playerId, ...args], and call also idles the main looper so posted events arrive.
 * setUp creates a session with operation 6. Tests then steer the engine-side player through
 * dispatcher.currentSession and check replies, recorded events and player fields.
 */
package pigeon.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.playback.PlayerEventDispatcher;
import app.playback.VideoPlayer;
import channel.FallbackPolicyMessage;
import channel.PlayerRangeMessage;
import channel.PlayerSourceMessage;
import channel.PlayerSourceTypeMessage;
import channel.SourceSwitchedMessage;
import channel.SourceSwitchedReasonMessage;
import io.flutter.embedding.engine.LocalEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pigeon.SheydaPlayerFlutterApi;
import player.PlayerApiImpl;

@RunWith(RobolectricTestRunner.class)
public class PlayerMessageHandlerTest {
    private static final String EVENTS = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.";
    /**
     * This is the same codec the Flutter API uses, so requests, replies and recorded events all
     * decode to the channel message classes.
     */
    private final MessageCodec<Object> codec = SheydaPlayerFlutterApi.Companion.getCodec();
    /**
     * Each entry holds the event's channel suffix and its decoded message, in arrival order.
     */
    private final List<Object[]> events = new ArrayList<>();
    private LocalEngine engine;
    private PlayerEventDispatcher dispatcher;
    private long sessionId;
    private long playerId;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        engine = new LocalEngine(context);
        dispatcher = new PlayerEventDispatcher(context, engine, new SheydaPlayerFlutterApi(engine, ""));
        PlayerApiImpl api = new PlayerApiImpl(dispatcher);
        // One handler per operation, as the plugin registers them.
        for (int op = 0; op <= 14; op++) {
            new BasicMessageChannel<>(engine, "op" + op, codec).setMessageHandler(new PlayerMessageHandler(api, op));
        }
        for (String name : new String[]{"onPlayerSnapshot", "onQualitiesUpdated", "onQualityChanged", "onAudioTracksUpdated",
                "onAudioTrackChanged", "onPlaybackSpeedChanged", "onSourceSwitched", "onVideoSizeChanged"}) {
            new BasicMessageChannel<>(engine, EVENTS + name, codec).setMessageHandler((message, reply) -> {
                events.add(new Object[]{name, message});
                // Answering with an empty list completes each event send from the dispatcher.
                reply.reply(Collections.emptyList());
            });
        }
        // This first create goes out while sessionId and playerId are still 0. Its reply carries
        // the ids that every later call uses.
        PlayerRangeMessage ids = (PlayerRangeMessage) call(6).get(0);
        sessionId = ids.getSessionId();
        playerId = ids.getPlayerId();
    }

    private List<?> call(int op, Object... args) {
        // The reply is taken before idling, so it is the handler's direct answer. Events posted
        // during handling arrive in the idle.
        List<?> reply = send(op, args);
        idle();
        return reply;
    }

    private List<?> send(int op, Object... args) {
        List<Object> message = new ArrayList<>(Arrays.asList(sessionId, playerId));
        message.addAll(Arrays.asList(args));
        Object[] out = new Object[1];
        // out[0] is set only if the handler replies before send returns. Otherwise the method
        // returns null.
        new BasicMessageChannel<>(engine, "op" + op, codec).send(message, reply -> out[0] = reply);
        return (List<?>) out[0];
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Object> sent(String name) {
        List<Object> found = new ArrayList<>();
        for (Object[] event : events) {
            if (event[0].equals(name)) {
                // An event's payload is the last element of its message list, so that element is
                // what gets collected.
                found.add(((List<?>) event[1]).get(((List<?>) event[1]).size() - 1));
            }
        }
        return found;
    }

    private boolean wasSent(PlayerState state) {
        for (Object snapshot : sent("onPlayerSnapshot")) {
            if (((MediaSource) snapshot).getState() == state) {
                return true;
            }
        }
        return false;
    }

    private PlayerState lastState() {
        List<Object> snapshots = sent("onPlayerSnapshot");
        // This throws when no snapshot has been recorded since the last events.clear().
        return ((MediaSource) snapshots.get(snapshots.size() - 1)).getState();
    }

    private VideoPlayer session() {
        return dispatcher.currentSession;
    }

    private List<?> setSource(String url, String fallback) {
        // Operation 12 takes the source, a start position of 0, a null buffer profile and false.
        // The source has no headers and uses fallback policy ALWAYS.
        return call(12, new PlayerSourceMessage(PlayerSourceTypeMessage.NETWORK, url, fallback, null, FallbackPolicyMessage.ALWAYS),
                0L, null, false);
    }

    @Test
    public void createAnswersIdsAndSendsIdleSnapshot() {
        assertEquals(1L, sessionId);
        assertEquals(1L, playerId);
        assertEquals(PlayerState.IDLE, lastState());
    }

    @Test
    public void setSourceValidatesThenLoadsAndEmptiesLists() {
        // A source of only spaces counts as empty and is answered with [code, message, null
        // details].
        assertEquals(Arrays.asList("invalid_source", "Source value cannot be empty.", null), setSource("  ", null));
        events.clear();
        // A valid source answers [2] and sends each of the quality and audio lists once, both
        // empty, while the state stays IDLE. An .m3u8 URL gives application/x-mpegURL in the
        // asserted field.
        assertEquals(Collections.singletonList(2L), setSource("https://example.org/a.m3u8", null));
        assertEquals(Collections.singletonList(Collections.emptyList()), sent("onQualitiesUpdated"));
        assertEquals(Collections.singletonList(Collections.emptyList()), sent("onAudioTracksUpdated"));
        assertEquals(PlayerState.IDLE, lastState());
        assertEquals("application/x-mpegURL", session().player.mediaItem.localConfiguration.b);
    }

    @Test
    public void engineIsBuiltWithTheSessionsSelectorAndSourceFactory() {
        // The headers and BufferProfile.LOW travel with this request into the engine that the
        // session builds.
        call(12, new PlayerSourceMessage(PlayerSourceTypeMessage.NETWORK, "https://example.org/a.mp4", null,
                Collections.singletonMap("Authorization", "Bearer t"), FallbackPolicyMessage.ALWAYS), 0L, BufferProfile.LOW, false);
        g0.m_2 built = session().player.builder;
        // This is an identity check: the engine holds the session's own track selector instance.
        assertTrue(built.trackSelector == session().trackSelector);
        assertEquals(1280, built.trackSelector.parameters.values.a);
        assertTrue(built.mediaSourceFactory.loadErrorPolicy instanceof app.playback.HttpRetryPolicy);
        // The Authorization header reaches the data source factory inside the media source
        // factory.
        assertEquals("Bearer t", built.mediaSourceFactory.dataSourceFactory.u.v.get("Authorization"));
    }

    @Test
    public void prepareThenReadyThenPlayAndPause() {
        setSource("https://example.org/a.mp4", null);
        // Prepare (13) answers [2] and sends INITIALIZING. READY follows only once the engine
        // reports ready, and after that operation 0 plays and 1 pauses.
        assertEquals(Collections.singletonList(2L), call(13));
        assertTrue(wasSent(PlayerState.INITIALIZING));
        session().player.reportReady(90_000L);
        idle();
        assertEquals(PlayerState.READY, lastState());
        call(0);
        assertEquals(PlayerState.PLAYING, lastState());
        call(1);
        assertEquals(PlayerState.PAUSED, lastState());
    }

    @Test
    public void seekClampsAndCancelClearsPendingSeek() {
        setSource("https://example.org/a.mp4", null);
        long prepare = ((Number) call(13).get(0)).longValue();
        // The cancel arrives before the seek has settled.
        send(2, 120_000L);
        // Because send does not idle, the seek stays unsettled: the state is SEEKING and 120000 is
        // still pending.
        assertEquals(PlayerState.SEEKING, lastState());
        assertEquals(Long.valueOf(120_000L), session().pendingSeekPosition);
        // Operation 14, given the prepare's answer, clears both the pending request and the
        // pending seek and goes back to READY.
        send(14, prepare);
        assertNull(session().pendingRequest);
        assertNull(session().pendingSeekPosition);
        assertEquals(PlayerState.READY, lastState());
        idle();
        // With a known duration the target is clamped to it, and below to 0.
        call(13);
        session().player.reportReady(90_000L);
        idle();
        call(2, 120_000L);
        // With a 90000 duration, a seek to 120000 lands at 90000, and a seek to -5 lands at 0.
        assertEquals(90_000L, session().player.d0());
        call(2, -5L);
        assertEquals(0L, session().player.d0());
    }

    @Test
    public void speedIsValidatedAndSentOnce() {
        // Speed 3.0 is refused with invalid_playback_speed, and the details hold {speed: 3.0}.
        List<?> error = call(7, 3.0);
        assertEquals("invalid_playback_speed", error.get(0));
        assertEquals(Collections.singletonMap("speed", 3.0), error.get(2));
        events.clear();
        call(7, 1.5);
        call(7, 1.5);
        // Setting 1.5 twice sends a single event, so an unchanged speed is not sent again.
        assertEquals(Collections.singletonList(1.5), sent("onPlaybackSpeedChanged"));
        assertEquals(1.5f, session().player.speed, 0f);
    }

    @Test
    public void loopingAfterTheEndRestarts() {
        setSource("https://example.org/a.mp4", null);
        call(13);
        session().player.reportReady(1_000L);
        idle();
        call(0);
        // Playing a 1000 ms item for 1500 ms runs past its end, after which H() reads 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500));
        assertEquals(4, session().player.H());
        // Turning looping on with operation 3 sets repeatMode to 1 and restarts from 0. H() then
        // reads 3, d0() reads 0, and the state is PLAYING again.
        call(3, true);
        assertEquals(1, session().player.repeatMode);
        assertEquals(3, session().player.H());
        assertEquals(0L, session().player.d0());
        assertEquals(PlayerState.PLAYING, lastState());
    }

    @Test
    public void audioAndQualitySelectionPayloads() {
        // The mode " Auto " is trimmed and lowercased, and is reported as auto.
        call(5, Collections.singletonMap("mode", " Auto "));
        call(5, Collections.singletonMap("mode", "off"));
        Map<String, Object> specific = new java.util.HashMap<>();
        specific.put("mode", "specific");
        specific.put("trackId", "en");
        call(5, specific);
        // Leaving "off" turns the player's audio flag back on, whichever path sets the selection.
        assertTrue(session().player.S.value);
        List<Object> audio = sent("onAudioTrackChanged");
        assertEquals("auto", ((Map<?, ?>) ((Map<?, ?>) audio.get(0)).get("selection")).get("mode"));
        assertEquals("off", ((Map<?, ?>) ((Map<?, ?>) audio.get(1)).get("selection")).get("mode"));
        assertEquals("en", ((Map<?, ?>) ((Map<?, ?>) audio.get(2)).get("selection")).get("trackId"));
        // Mode specific without a trackId is refused.
        assertEquals("invalid_audio_track_selection", call(5, Collections.singletonMap("mode", "specific")).get(0));

        Map<String, Object> fixed = new java.util.HashMap<>();
        fixed.put("mode", "fixed");
        fixed.put("qualityId", "720p");
        // A fixed quality is kept as pendingQualityId until an auto selection clears it.
        call(4, fixed);
        assertEquals("720p", session().pendingQualityId);
        call(4, Collections.singletonMap("mode", "auto"));
        assertNull(session().pendingQualityId);
        List<Object> quality = sent("onQualityChanged");
        assertEquals("fixed", ((Map<?, ?>) ((Map<?, ?>) quality.get(0)).get("selection")).get("mode"));
        assertEquals("auto", ((Map<?, ?>) ((Map<?, ?>) quality.get(1)).get("selection")).get("mode"));
        // An unknown mode such as best is refused.
        assertEquals("invalid_quality_selection", call(4, Collections.singletonMap("mode", "best")).get(0));
    }

    @Test
    public void staleIdsAnswerSessionReplaced() {
        // A second create replaces the session. The fields still hold the older ids, so both play
        // and release are answered with session_replaced.
        call(6);
        assertEquals("session_replaced", call(0).get(0));
        assertEquals("session_replaced", call(11).get(0));
    }

    @Test
    public void releaseSendsDisposingThenDisposed() {
        events.clear();
        // Release (11) answers [null] and sends DISPOSING, then DISPOSED, before
        // dispatcher.currentSession is cleared.
        assertEquals(Collections.singletonList(null), call(11));
        List<Object> snapshots = sent("onPlayerSnapshot");
        assertEquals(PlayerState.DISPOSING, ((MediaSource) snapshots.get(0)).getState());
        assertEquals(PlayerState.DISPOSED, ((MediaSource) snapshots.get(1)).getState());
        assertNull(dispatcher.currentSession);
        assertTrue(session() == null);
    }

    @Test
    public void engineErrorSwitchesToFallbackOnce() {
        setSource("https://example.org/a.mp4", "https://example.org/b.mp4");
        call(13);
        VideoPlayer session = session();
        session.player.reportError(new Z.Q_2("Source error", null, "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"));
        idle();
        // The switch caused by the error is the second onSourceSwitched event recorded.
        SourceSwitchedMessage switched = (SourceSwitchedMessage) sent("onSourceSwitched").get(1);
        assertEquals(SourceSwitchedReasonMessage.NETWORK_FAILURE, switched.getReason());
        assertEquals("https://example.org/b.mp4", session.player.mediaItem.uri.toString());
        // A second network error sends no further switch, so the fallback is used only once, and
        // the state becomes ERROR.
        session.player.reportError(new Z.Q_2("Source error", null, "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"));
        idle();
        assertEquals(2, sent("onSourceSwitched").size());
        assertEquals(PlayerState.ERROR, lastState());
    }

    @Test
    public void tracksGiveQualityAndAudioListsAndSizeIsSentOncePerSize() throws Exception {
        Z.p_2 hd = new Z.p_2();
        hd.a = "720p";
        hd.u = 1280;
        hd.v = 720;
        Z.p_2 en = new Z.p_2();
        en.a = "en";
        en.d = "en";
        Z.J0_2 video = new Z.J0_2(new Z.D0_2(2, "v", hd), new boolean[]{true});
        Z.J0_2 audio = new Z.J0_2(new Z.D0_2(1, "a", en), new boolean[]{true});
        session().player.reportTracks(new Z.K0_2(Arrays.asList(video, audio)), hd, en);
        // The track lists may need real time to arrive. The loop waits up to 100 × 20 ms = 2 s,
        // idling each round, until both lists have been sent.
        for (int i = 0; i < 100 && (sent("onQualitiesUpdated").isEmpty() || sent("onAudioTracksUpdated").isEmpty()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("720p", ((Map<?, ?>) ((List<?>) sent("onQualitiesUpdated").get(0)).get(0)).get("id"));
        // The audio list holds the en track first, then an entry marked isOff.
        List<?> tracks = (List<?>) sent("onAudioTracksUpdated").get(0);
        assertEquals("en", ((Map<?, ?>) tracks.get(0)).get("id"));
        assertEquals(true, ((Map<?, ?>) tracks.get(1)).get("isOff"));

        // Repeating 1280x720 sends nothing new, while 640x360 sends again, so three reports give
        // two events.
        session().player.reportVideoSize(new Z.O0_2(1280, 720, 1f));
        session().player.reportVideoSize(new Z.O0_2(1280, 720, 1f));
        session().player.reportVideoSize(new Z.O0_2(640, 360, 1f));
        idle();
        assertEquals(2, sent("onVideoSizeChanged").size());
    }
}
