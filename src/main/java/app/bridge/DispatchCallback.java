/*
 * Packs a target, a payload and an integer type into one object that implements several unrelated
 * callback interfaces: Sentry scope and transaction callbacks, a lazy SentryId evaluator, a
 * review-flow completion handler that answers a Flutter MethodChannel call, listener dispatchers
 * for event and load data, and media-session command handlers. Each interface method casts target
 * and payload to the types its case expects. Where one method serves several cases, a switch on
 * type picks the branch, and the default branch takes every other value. The caller must pair each
 * type with objects of the matching classes, or the casts throw ClassCastException.
 */
package app.bridge;

import L2.l_2;

import N2.d_2;

import V0.h_2;

import Z.B0_2;
import Z.C0_2;
import Z.D0_2;
import Z.E0_2;
import Z.H0_2;
import Z.I0_2;
import Z.Y_2;
import Z.n;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;

import c0.J_2;
import c0.i_2;
import c0.o_2;
import c0.p_2;

import com.google.android.gms.internal.measurement.X1_2;

import h0.e_2;
import h0.g;

import i1.B_2;
import i1.P_2;
import i1.Q_2;
import i1.j0_2;
import i1.k0_2;
import i1.l0_2;
import i1.m0_2;
import i1.q0_2;
import i1.t_2;
import i1.w0_2;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.cache.AndroidEnvelopeCache;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.protocol.SentryId;
import io.sentry.util.HintUtils;
import io.sentry.util.LazyEvaluator;

import java.util.Iterator;
import java.util.UUID;

import q0.H_2;

import r2.x;

import y0.r_2;

// One class for several callbacks; the type field selects which one an instance stands for.
public final class DispatchCallback implements h2.a_2, p_2, o_2, P_2, i_2, k0_2, HintUtils.SentryConsumer,
        Scope.IWithTransaction, ScopeCallback, LazyEvaluator.Evaluator, r_2 {
    /**
     * Only b, d, evaluate and accept(Object) switch on this value; the other methods ignore it, so
     * any value works for them.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in the order target, type, payload, which differs from MultiCallback's
     * generic constructor (target, payload, extra, type).
     */
    public DispatchCallback(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always returns a one-element array. When factory.c.j(format) is true, the element is an h_2
     * built from factory.c.f(format); otherwise the format goes straight into a G0.a_2.
     */
    @Override
    public y0.o_2[] a() {
        q0.p_2 factory = (q0.p_2) this.target;
        Z.p_2 format = (Z.p_2) this.payload;
        return new y0.o_2[]{factory.c.j(format) ? new h_2(factory.c.f(format)) : new G0.a_2(format)};
    }

    /**
     * Passes the payload as the scope, the incoming transaction and the target listener to the
     * static SentryGestureListener.d.
     */
    @Override
    public void accept(ITransaction transaction) {
        SentryGestureListener listener = (SentryGestureListener) this.target;
        SentryGestureListener.d((IScope) payload, transaction, listener);
    }

    /**
     * Both branches return y1.a_2.w(new w0_2(-100)) when session.h() is true, and then the target
     * task's b is never called. Otherwise they call that b with the same three arguments and chain
     * a MultiCallback onto its result through J_2.X. Type 8 expects an e_2 payload and builds
     * MultiCallback type 2; every other type expects a j0_2 payload and builds type 3, matching
     * the two branches of MultiCallback.apply.
     */
    @Override
    public Object b(B_2 session, t_2 controller, int sequence) {
        switch (type) {
            case 8:
                {
                    k0_2 task = (k0_2) this.target;
                    e_2 state = (e_2) this.payload;
                    return session.h()
                            ? y1.a_2.w(new w0_2(-100))
                            : J_2.X((x) task.b(session, controller, sequence), new MultiCallback(session, controller, state, 2));
                }
            default:
                {
                    k0_2 task = (k0_2) this.target;
                    j0_2 request = (j0_2) this.payload;
                    return session.h()
                            ? y1.a_2.w(new w0_2(-100))
                            : J_2.X((x) task.b(session, controller, sequence), new MultiCallback(session, controller, request, 3));
                }
        }
    }

    /**
     * Type 3 calls the payload's e with the player at legacyStub.g.s. Every other type removes one
     * queue item, chosen by its media ID.
     */
    @Override
    public void d(t_2 controller) {
        switch (this.type) {
            case 3:
                {
                    Q_2 legacyStub = (Q_2) this.target;
                    ((i1.b_2) this.payload).e(legacyStub.g.s);
                    return;
                }
            default:
                {
                    Q_2 legacyStub = (Q_2) this.target;
                    j1.i_2 queueItem = (j1.i_2) this.payload;
                    String mediaId = queueItem.u;
                    // TextUtils.isEmpty is true for both null and "", so either case logs a
                    // warning and removes nothing.
                    if (TextUtils.isEmpty(mediaId)) {
                        c0.a_2.l("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                    } else {
                        q0_2 player = legacyStub.g.s;
                        // When player.N(17) is false, the timeline is not searched and only the
                        // second warning is logged.
                        if (player.N(17)) {
                            C0_2 timeline = player.S();
                            B0_2 window = new B0_2();
                            // Linear scan that stops at the first index whose entry's c.a equals
                            // the media ID, so only the first of several equal IDs is removed. For
                            // IDs [a, b, b] and mediaId b, only index 1 goes to s0. When nothing
                            // matches, nothing is removed and nothing is logged.
                            for (int i = 0; i < timeline.o(); i++) {
                                if (TextUtils.equals(timeline.m(i, window, 0L).c.a, mediaId)) {
                                    player.s0(i);
                                    return;
                                }
                            }
                            return;
                        }
                        c0.a_2.l("MediaSessionLegacyStub",
                                "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                    }
                    return;
                }
        }
    }

    @Override
    public void e(Object listener, n flags) {
        // Builds an X1_2 from the flags and, for each flag, the event time stored under it in
        // collector.e, then passes the player and that object to the listener's f.
        g collector = (g) this.target;
        Y_2 player = (Y_2) this.payload;
        h0.b_2 analyticsListener = (h0.b_2) listener;
        SparseArray eventTimes = collector.e;
        X1_2 events = new X1_2();
        events.u = flags;
        SparseBooleanArray flagArray = flags.a;
        int size = flagArray.size();
        SparseArray array = new SparseArray<>(size);
        for (int i = 0; i < flagArray.size(); i++) {
            int flag = flags.a(i);
            // getClass() throws NullPointerException when collector.e has no entry for this flag,
            // so every flag must already have a stored event time.
            h0.a_2 eventTime = (h0.a_2) eventTimes.get(flag);
            eventTime.getClass();
            array.append(flag, eventTime);
        }
        events.v_3 = array;
        analyticsListener.f(player, events);
    }

    /**
     * Type 13 passes the payload as a UUID to SentryId.a. Every other type passes it as a String
     * to SentryId.c. Both also receive the target SentryId.
     */
    @Override
    public Object evaluate() {
        switch (type) {
            case 13:
                return SentryId.a((SentryId) target, (UUID) payload);
            default:
                return SentryId.c((SentryId) target, (String) payload);
        }
    }

    @Override
    public void invoke(Object listener) {
        // Passes the same stored event time and load data to the e method of each listener this is
        // invoked with.
        h0.a_2 eventTime = (h0.a_2) this.target;
        q0.x loadData = (q0.x) this.payload;
        ((h0.b_2) listener).e(eventTime, loadData);
    }

    @Override
    public void onComplete(h2.c_2 task) {
        d_2 plugin = (d_2) this.target;
        MethodChannel.Result result = (MethodChannel.Result) this.payload;
        // On success, task.c() is kept in plugin.d and the call is answered with true. On failure,
        // the call is answered with false rather than an error, so the caller gets a boolean
        // either way.
        if (task.d()) {
            Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow");
            plugin.d = (i2.a_2) task.c();
            result.success(Boolean.TRUE);
            return;
        }
        Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
        result.success(Boolean.FALSE);
    }

    @Override
    public void run(IScope scope) {
        // Passes the scope, the payload transaction and the target listener to the static
        // SentryGestureListener.a.
        SentryGestureListener listener = (SentryGestureListener) this.target;
        SentryGestureListener.a(scope, (ITransaction) payload, listener);
    }

    @Override
    public void accept(Object value) {
        // The value argument is the player for types 5, 6 and 7, an AnrV2Hint for type 10, and an
        // H_2 for every other type.
        switch (type) {
            case 5:
                {
                    m0_2 sessionStub = (m0_2) this.target;
                    t_2 controller = (t_2) this.payload;
                    q0_2 player = (q0_2) value;
                    // sessionStub.b may yield null; the session is only used while it exists and
                    // h() is false.
                    B_2 session = sessionStub.b.get();
                    if (session != null && !session.h()) {
                        session.e(controller, false);
                    }
                    return;
                }
            case 6:
                {
                    m0_2 sessionStub = (m0_2) this.target;
                    I0_2 parameters = (I0_2) this.payload;
                    q0_2 player = (q0_2) value;
                    m2.Q_2 overrides = parameters.H;
                    // An empty override map leaves the parameters unchanged before they reach
                    // player.b0.
                    if (!overrides.isEmpty()) {
                        H0_2 builder = parameters.a().c();
                        // An override is rebuilt on the mapped group, keeping its b, only when its
                        // group's b key maps in sessionStub.e.B to a group with the same a. A null
                        // lookup or a different a copies the override as it is, so no override is
                        // dropped.
                        Iterator iterator = overrides.e_3().i_4();
                        while (iterator.hasNext()) {
                            E0_2 override = (E0_2) iterator.next();
                            D0_2 group = override.a;
                            D0_2 mappedGroup = sessionStub.e.B.get(group.b);
                            if (mappedGroup != null && override.a.a == mappedGroup.a) {
                                builder.a(new E0_2(mappedGroup, override.b));
                                continue;
                            }
                            builder.a(override);
                        }
                        parameters = builder.b();
                    }
                    player.b0(parameters);
                    return;
                }
            case 7:
                {
                    m0_2 sessionStub = (m0_2) this.target;
                    Surface surface = (Surface) this.payload;
                    q0_2 player = (q0_2) value;
                    // getClass() throws NullPointerException when sessionStub.b yields no session,
                    // so the surface is changed only while a session exists.
                    sessionStub.b.get().getClass();
                    // A null surface clears both the player's output and sessionStub.g. Otherwise
                    // one new l0_2 wrapping the surface is stored in sessionStub.g and passed to
                    // player.t0, which keeps the two in step.
                    if (surface == null) {
                        player.t0(null);
                        sessionStub.g = null;
                    } else {
                        player.t0(sessionStub.g = new l0_2(surface));
                    }
                    return;
                }
            case 10:
                // Passes the cache, its options and the ANR hint to the static
                // AndroidEnvelopeCache.g.
                AndroidEnvelopeCache.g((AndroidEnvelopeCache) this.target, (SentryAndroidOptions) this.payload,
                        (AnrV2Integration.AnrV2Hint) value);
                return;
            default:
                {
                    l_2 dispatcher = (l_2) this.target;
                    q0.x loadData = (q0.x) this.payload;
                    ((H_2) value).D(dispatcher.u, (q0.B_2) dispatcher.v, loadData);
                    return;
                }
        }
    }
}
