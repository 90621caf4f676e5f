/*
 * Robolectric tests for DispatchCallback, MultiCallback and ResultCompleteCallback, whose
 * behaviour is chosen by a type number given at construction. Each test builds a small player from
 * media ids, wraps it in a session on the main looper and drives one callback type. It then checks
 * what reached the player, the session, the log, or the answers recorded by Answer. Because Answer
 * keeps every result call in order, one test can check several answers.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.Surface;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.SentryOptions;
import io.sentry.util.LoadClass;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BridgeCallbacksTest {
    /** Records what a method call was answered with. */
    static final class Answer implements MethodChannel.Result {
        /**
         * Each entry is a list whose first element names the call; error entries leave out the
         * details.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void success(Object result) {
            calls.add(Arrays.asList("success", result));
        }

        @Override
        public void error(String code, String message, Object details) {
            calls.add(Arrays.asList("error", code, message));
        }

        @Override
        public void notImplemented() {
            // notImplemented is recorded as a bare string, not a list.
            calls.add("notImplemented");
        }
    }

    /**
     * The timeline holds one item per id, in order, and keeps duplicates.
     */
    private static i1.q0_2 player(String... mediaIds) {
        List<Z.L_2> items = new ArrayList<>();
        for (String id : mediaIds) {
            items.add(new Z.L_2(id));
        }
        return new i1.q0_2(new Z.C0_2(items));
    }

    /**
     * Reads the timeline's ids back so a test can compare the queue after a command.
     */
    private static List<String> ids(i1.q0_2 player) {
        List<String> ids = new ArrayList<>();
        for (Z.L_2 item : player.timeline.items) {
            ids.add(item.a);
        }
        return ids;
    }

    private static i1.B_2 session(i1.q0_2 player) {
        return new i1.B_2(new Handler(Looper.getMainLooper()), player);
    }

    @Test
    public void removeQueueItemRemovesOnlyTheFirstMatchAndLogsOtherwise() {
        // Duplicate ids let the test show that only the first match is removed.
        i1.q0_2 player = player("a", "b", "a");
        i1.Q_2 legacyStub = new i1.Q_2(session(player));
        // Type 0 with id b: while the player's commands lack 17, the queue stays unchanged and a
        // COMMAND_GET_TIMELINE message is logged.
        new DispatchCallback(legacyStub, 0, new j1.i_2("b")).d(new i1.t_2());
        assertEquals(Arrays.asList("a", "b", "a"), ids(player));
        assertTrue(ShadowLog.getLogsForTag("MediaSessionLegacyStub").get(0).msg.contains("COMMAND_GET_TIMELINE"));

        // Once 17 is present, removing a drops only the first a, leaving b, a.
        player.commands.add(17);
        new DispatchCallback(legacyStub, 0, new j1.i_2("a")).d(new i1.t_2());
        assertEquals(Arrays.asList("b", "a"), ids(player));
        // An empty id removes nothing and logs the second message, about a null media ID.
        new DispatchCallback(legacyStub, 0, new j1.i_2("")).d(new i1.t_2());
        assertEquals(Arrays.asList("b", "a"), ids(player));
        assertTrue(ShadowLog.getLogsForTag("MediaSessionLegacyStub").get(1).msg.contains("Media ID shouldn't be null"));
    }

    @Test
    public void trackOverridesMoveToTheMappedGroupOnlyWhenTrackCountsMatch() {
        i1.q0_2 player = player();
        i1.B_2 session = session(player);
        i1.m0_2 stub = new i1.m0_2(session);
        // Both groups have 2 tracks; same maps to 0:same with 2 tracks, and other maps to 0:other
        // with 3.
        Z.D0_2 same = new Z.D0_2("same", 2);
        Z.D0_2 other = new Z.D0_2("other", 2);
        Z.D0_2 sameMapped = new Z.D0_2("0:same", 2);
        stub.e.B.put("same", sameMapped);
        stub.e.B.put("other", new Z.D0_2("0:other", 3));
        // Kept as a reference so that identity can show an override left untouched.
        Z.E0_2 kept = new Z.E0_2(other, 1);
        Map<Object, Object> overrides = new LinkedHashMap<>();
        overrides.put(same, new Z.E0_2(same, 0));
        overrides.put(other, kept);

        // Type 6 applies the override map to the player's parameters.
        new DispatchCallback(stub, 6, new Z.I0_2(new m2.Q_2(overrides))).accept((Object) player);

        Map<Object, Object> applied = player.parameters.H.map;
        // Insertion order is kept: same is replaced by its mapped group, while other stays because
        // 2 tracks do not match 3.
        assertEquals(Arrays.asList(sameMapped, other), new ArrayList<>(applied.keySet()));
        // The moved override still selects track 0.
        assertEquals(Arrays.asList(0), ((Z.E0_2) applied.get(sameMapped)).b);
        assertSame(kept, applied.get(other));
        // reachabilityFence keeps session reachable until this point, so it cannot be collected
        // while the stub is in use.
        Reference.reachabilityFence(session);
    }

    @Test
    public void surfaceIsClearedForNullAndOtherwiseSharedWithThePlayer() {
        i1.q0_2 player = player();
        i1.B_2 session = session(player);
        i1.m0_2 stub = new i1.m0_2(session);
        Surface surface = new Surface(new SurfaceTexture(0));
        // Type 7 with a surface stores a wrapper holding it in stub.g and gives that same wrapper
        // to the player.
        new DispatchCallback(stub, 7, surface).accept((Object) player);
        assertSame(stub.g, player.surface);
        assertSame(surface, stub.g.a);

        // A null surface clears both the player's surface and the stub's wrapper.
        new DispatchCallback(stub, 7, null).accept((Object) player);
        assertNull(player.surface);
        assertNull(stub.g);
        Reference.reachabilityFence(session);
    }

    @Test
    public void reviewRequestAnswersTrueAndStoresTheInfoOnlyOnSuccess() {
        N2.d_2 plugin = new N2.d_2();
        Answer answer = new Answer();
        h2.c_2 failed = new h2.c_2();
        // A failed task still answers success, with false, and stores nothing.
        failed.a(new IllegalStateException("no review"));
        new DispatchCallback(plugin, 0, answer).onComplete(failed);
        assertNull(plugin.d);

        i2.a_2 info = new i2.a_2();
        h2.c_2 done = new h2.c_2();
        done.b(info);
        // A successful task stores the info on plugin.d and answers true.
        new DispatchCallback(plugin, 0, answer).onComplete(done);
        assertSame(info, plugin.d);
        // Answers arrive in call order: false for the failure, then true.
        assertEquals(Arrays.asList(Arrays.asList("success", false), Arrays.asList("success", true)), answer.calls);
    }

    @Test
    public void multiCallbackReviewLaunchesTheFlowOnSuccessAndAnswersAnErrorOnFailure() {
        N2.d_2 plugin = new N2.d_2();
        Answer answer = new Answer();
        h2.c_2 failed = new h2.c_2();
        failed.a(new IllegalStateException("no review"));
        new MultiCallback(plugin, answer, null, 0).onComplete(failed);
        // Unlike DispatchCallback, a failure answers an error with code error and a fixed message.
        assertEquals(Arrays.asList("error", "error", "In-App Review API unavailable"), answer.calls.get(0));
        assertNull(plugin.launched);

        i2.a_2 info = new i2.a_2();
        h2.c_2 done = new h2.c_2();
        done.b(info);
        // On success the flow is launched with the info, and plugin.d stays null.
        new MultiCallback(plugin, answer, new com.google.android.gms.internal.measurement.X1_2(), 0).onComplete(done);
        assertSame(info, plugin.launched);
        assertNull(plugin.d);
    }

    @Test
    public void resultCompleteTypeZeroAnswersNullWhateverTheTask() {
        Answer answer = new Answer();
        h2.c_2 failed = new h2.c_2();
        failed.a(new IllegalStateException("failed"));
        // Type 0 answers success with null even though the task failed.
        new ResultCompleteCallback(answer, 0).onComplete(failed);
        assertEquals(Arrays.asList(Arrays.asList("success", null)), answer.calls);
    }

    @Test
    public void evaluateBuildsTheIdFromAUuidForType13AndFromTextOtherwise() {
        UUID uuid = UUID.fromString("123e4567-E89B-12d3-a456-426614174000");
        // Type 13 drops the UUID's dashes and lower-cases it, so E89B becomes e89b; type 12 only
        // lower-cases the text, turning ABC into abc.
        assertEquals("123e4567e89b12d3a456426614174000", new DispatchCallback(null, 13, uuid).evaluate());
        assertEquals("abc", new DispatchCallback(null, 12, "ABC").evaluate());
    }

    @Test
    public void multiCallbackEvaluateLoadsWithTheLoggerForType5AndWithTheOptionsOtherwise() {
        List<String> logged = new ArrayList<>();
        // Type 5 takes the logger directly; java.lang.String loads, so the answer is true.
        assertEquals(true, new MultiCallback(new LoadClass(), "java.lang.String", (io.sentry.ILogger) logged::add, 5).evaluate());
        SentryOptions options = new SentryOptions();
        options.logger = logged::add;
        // Other types read the logger from the options; a missing class answers false, and across
        // both calls exactly one entry is logged.
        assertEquals(false, new MultiCallback(new LoadClass(), "no.such.Clazz", options, 4).evaluate());
        assertEquals(1, logged.size());
    }

    @Test
    public void sessionTasksRunOnlyWhileTheSessionLivesAndChainIntoTheResult() {
        i1.q0_2 player = player();
        i1.B_2 session = session(player);
        List<Object> applied = new ArrayList<>();
        r2.D_2 taskFuture = new r2.D_2();
        // Records the sequence number it receives and returns a future that the test completes
        // later.
        i1.k0_2 task = (s, controller, sequence) -> {
            applied.add(sequence);
            return taskFuture;
        };
        // Records the value that the task's future produced.
        h0.e_2 state = (p, value) -> applied.add(value);

        // Type 8 starts the task with sequence 7; until the future completes, the result holds
        // nothing.
        r2.o_2 result = (r2.o_2) new DispatchCallback(task, 8, state).b(session, new i1.t_2(), 7);
        assertNull(result.u);
        i1.u_2 items = new i1.u_2(new ArrayList<>());
        // Completing the future passes items to the state callback, after which the result holds
        // code 0.
        taskFuture.j(items);
        assertEquals(Arrays.asList(7, items), applied);
        assertEquals(0, ((i1.w0_2) result.u).a);

        List<Object> listApplied = new ArrayList<>();
        i1.j0_2 request = (p, list) -> listApplied.add(list);
        r2.D_2 listFuture = new r2.D_2();
        // Type 0 routes a list result through a list request in the same way.
        r2.o_2 listResult = (r2.o_2) new DispatchCallback((i1.k0_2) (s, c, n) -> listFuture, 0, request).b(session, new i1.t_2(), 1);
        listFuture.j(Arrays.asList("x"));
        assertEquals(Arrays.asList(Arrays.asList("x")), listApplied);
        assertEquals(0, ((i1.w0_2) listResult.u).a);

        // Once released, a new request answers -100 at once and neither callback runs, so applied
        // keeps its two entries.
        session.released = true;
        r2.o_2 refused = (r2.o_2) new DispatchCallback(task, 8, state).b(session, new i1.t_2(), 8);
        assertEquals(-100, ((i1.w0_2) refused.u).a);
        assertEquals(2, applied.size());
    }

    @Test
    public void customCommandReachesTheSessionAndItsResultOnlyAGivenReceiver() {
        i1.B_2 session = session(player());
        i1.Q_2 legacyStub = new i1.Q_2(session);
        List<Integer> codes = new ArrayList<>();
        // Records only result codes, to show which receiver was notified.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        };
        i1.s0_2 command = new i1.s0_2();
        Bundle args = new Bundle();
        // Each call queues one custom command on the session; the second has neither arguments nor
        // a receiver.
        new MultiCallback(legacyStub, command, args, receiver).d(new i1.t_2());
        new MultiCallback(legacyStub, new i1.s0_2(), null, null).d(new i1.t_2());
        // Completing the first with -2 reaches its receiver, while the second has none, so only -2
        // is recorded.
        session.customCommands.get(0).j(new i1.w0_2(-2));
        session.customCommands.get(1).j(new i1.w0_2(0));
        assertEquals(Arrays.asList(-2), codes);
        // The session gets the command and its arguments; missing arguments arrive empty.
        assertArrayEquals(new Object[]{command, args}, session.customCommandArgs.get(0));
        assertSame(Bundle.EMPTY, session.customCommandArgs.get(1)[1]);
    }

    @Test
    public void playRequestReachesOnlyALiveSession() {
        i1.B_2 session = session(player());
        i1.t_2 controller = new i1.t_2();
        // A released session ignores the play request, leaving playRequestController null.
        session.released = true;
        new DispatchCallback(new i1.m0_2(session), 5, controller).accept((Object) session.s);
        assertNull(session.playRequestController);
        session.released = false;
        // Once the session is live again, the same request records the controller.
        new DispatchCallback(new i1.m0_2(session), 5, controller).accept((Object) session.s);
        assertSame(controller, session.playRequestController);
    }
}
