/*
 * Carries one deferred action as a Runnable: kind picks the branch of run, and target and argument
 * are cast to the types that branch needs. Kinds 0 and 1 drive WorkerPool. Kind 0 runs a queued
 * task on a worker's handler thread and then the worker's completion step. That step is a kind-1
 * task that returns the worker to idle, may release the task's key and dispatches again. Other
 * kinds forward to playback, media-session, audio-routing, network-type, Firebase and Sentry code.
 * Kind 16 chains into kind 17 by posting a new DispatchTask to another handler.
 */
package app.galnerio.worker;

import Z.C0_2;
import Z.I0_2;
import Z.K0_2;
import Z.K_2;
import Z.O0_2;
import Z.S_2;
import Z.X_2;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;

import c0.G_2;
import c0.J_2;
import c0.u_2;

import com.google.android.gms.internal.measurement.Q1_2;
import com.google.android.gms.internal.measurement.X1_2;
import com.google.firebase.FirebaseApp;

import f1.v_2;

import g0.A_2;
import g0.f0_2;
import g0.k0_2;
import g0.y_2;

import i0.w_2;

import i1.Q_2;
import i1.m0_2;
import i1.o0_2;
import i1.q0_2;
import i1.v0_2;
import i1.w0_2;
import i1.z_2;

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.sentry.Breadcrumb;
import io.sentry.ILogger;
import io.sentry.SpanContext;
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector;
import io.sentry.android.ndk.NdkScopeObserver;

import app.playback.wrapper.t_2;
import app.receivers.DispatchReceiver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import q0.B_2;

import r2.D_2;
import r2.x;

/**
 * Runnable that performs one of several small actions, selected by {@code kind},
 * on the captured {@code target} and {@code argument}.
 */
public final class DispatchTask implements Runnable {
    /**
     * run casts target and argument per case, so a kind paired with objects of other types fails
     * with ClassCastException when run executes, not when the task is built.
     */
    public final Object target;
    public final Object argument;
    /**
     * Fixed at construction; kinds 0 to 28 each have their own case and any other value falls to
     * the default branch.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            // Runs on the worker's own thread. lastTask must be set before completionStep runs,
            // because completionStep is the kind-1 task that reads lastTask to decide whether to
            // unbind its key.
            case 0:
                WorkerThread worker = (WorkerThread) this.target;
                QueuedTask task = (QueuedTask) this.argument;

                // If action throws, the exception leaves run before lastTask is set and before
                // completionStep runs.
                task.action.run();
                worker.lastTask = task;
                worker.completionStep.run();
                break;

            case 1:
                WorkerPool pool = (WorkerPool) this.argument;
                WorkerThread thread = (WorkerThread) this.target;

                // Holds the pool's monitor, the same one enqueue and dispatch lock, so moving the
                // worker between sets, releasing the key and redispatching happen as one step.
                synchronized (pool) {
                    HashSet<WorkerThread> idle = (HashSet) pool.idleWorkers;
                    // Copy taken before this thread is added. dispatch removes workers from
                    // idleWorkers, so the loop below walks the copy rather than the set being
                    // changed.
                    HashSet<WorkerThread> snapshot = new HashSet<WorkerThread>(idle);

                    ((HashSet) pool.busyWorkers).remove(thread);
                    ((HashSet) pool.idleWorkers).add(thread);

                    QueuedTask last = thread.lastTask;
                    B2.o_2 keyHolder = (last != null) ? last.keyHolder : null;
                    boolean keepsKeyBound = keyHolder != null && ((TaskKey) keyHolder.v).keepsWorker();

                    // When the finished task's key reports keepsWorker() true, the key stays mapped
                    // to this worker. takeTaskFor then keeps giving tasks with that key to this
                    // worker only.
                    if (!keepsKeyBound) {
                        QueuedTask last2 = thread.lastTask;
                        Object key = (last2 != null) ? last2.key() : null;
                        if (key != null) {
                            HashMap map = (HashMap) pool.keyToWorker;
                            QueuedTask last3 = thread.lastTask;
                            map.remove(last3 != null ? last3.key() : null);
                        }
                    }

                    // This worker is offered a task first, so a task whose key is still bound to
                    // it can go to it. Each previously idle worker is tried after it: with idle
                    // {W2} and W1 finishing, W1 is dispatched, then W2.
                    pool.dispatch(thread);

                    Iterator<WorkerThread> it = snapshot.iterator();
                    while (it.hasNext()) {
                        WorkerThread w = it.next();
                        pool.dispatch(w);
                    }
                }
                break;

            case 2:
                E2.c_2 sink = (E2.c_2) this.target;
                x request = (x) this.argument;

                // value unused; only the read is performed
                String staticValue = J_2.a_3;
                // Drops the finished request from y.
                sink.y.remove(request);

                // Z0 is called only when this removal emptied y; with two pending requests, only
                // the second one removed triggers it.
                if (sink.y.isEmpty()) {
                    sink.Z0(sink.N0(), false, false);
                }
                break;

            case 3:
                Context context = (Context) this.target;
                c0.h_2 initCallback = (c0.h_2) this.argument;

                // The AudioManager is stored in the static a0.j_2.a_3 before initCallback.c()
                // runs, so it is already set when the callback executes.
                a0.j_2.a_3 = (AudioManager) context.getSystemService("audio");
                initCallback.c();
                break;

            case 4:
                c0.c_2 base = (c0.c_2) this.target;
                // The argument maps the old f_3 to its new value; the field is replaced before the
                // notification is built from it.
                base.f_3 = ((g0.s_2) this.argument).apply(base.f_3);

                Object newState = base.f_3;
                G_2 dispatcher = (G_2) base.c;
                c0.b_2 notify = new c0.b_2(base, newState, 1);
                // The c0.b_2 notification is posted only while the dispatcher's looper thread is
                // alive; otherwise f_3 still keeps the new value but nothing is posted.
                if (dispatcher.a.getLooper().getThread().isAlive()) {
                    dispatcher.c(notify);
                }
                break;

            case 5:
                u_2 listener = (u_2) this.target;
                Context app = (Context) this.argument;

                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The receiver is a DispatchReceiver created with 2 and the listener; kind 6 reads
                // its listener back from receiver.target.
                app.registerReceiver(new DispatchReceiver(2, listener), filter);
                break;

            case 6:
                DispatchReceiver receiver = (DispatchReceiver) this.target;
                Context ctx = (Context) this.argument;
                u_2 networkTypeObserver = (u_2) receiver.getTarget();
                // Stays 0 when there is no ConnectivityManager or when reading the active network
                // throws SecurityException.
                int networkType = 0;

                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService("connectivity");
                if (cm != null) {
                    try {
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        // No active network, or one that is not connected, gives 1.
                        if (info == null || !info.isConnected()) {
                            networkType = 1;
                        } else {
                            // ConnectivityManager types map as follows: 1 (TYPE_WIFI) gives 2, 6
                            // (TYPE_WIMAX) gives 5, 9 (TYPE_ETHERNET) gives 7, and any other type
                            // outside 0, 4 and 5 gives 8. The mobile types 0, 4 and 5 are
                            // classified by subtype.
                            int type = info.getType();
                            if (type == 1) {
                                networkType = 2;
                            } else if (type != 0 && type != 4 && type != 5) {
                                if (type != 6) {
                                    if (type != 9) {
                                        networkType = 8;
                                    } else {
                                        networkType = 7;
                                    }
                                } else {
                                    networkType = 5;
                                }
                            } else {
                                // Subtypes are TelephonyManager network types. For example, 13
                                // gives 5, 18 gives 2, and 20 gives 9 from API 29 but 0 below it.
                                // An unlisted subtype such as 16 gives 6.
                                networkType = switch (info.getSubtype()) {
                                    case 1, 2 -> 3;
                                    case 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4;
                                    case 13 -> 5;
                                    case 18 -> 2;
                                    case 20 -> (Build.VERSION.SDK_INT >= 29) ? 9 : 0;
                                    default -> 6;
                                };
                            }
                        }
                    } catch (SecurityException ignored) {
                    }
                }

                // From API 31, a result of 5 is not reported here directly. A c0.s_2 built from
                // the observer is registered with the observer's a and unregistered at once. c(5)
                // is sent only if that throws a RuntimeException, which includes the
                // NullPointerException from tm.getClass() when there is no TelephonyManager. Every
                // other result goes straight to c.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager tm = (TelephonyManager) ctx.getSystemService("phone");
                        tm.getClass();
                        c0.s_2 telephonyCallback = new c0.s_2(networkTypeObserver);
                        tm.registerTelephonyCallback(networkTypeObserver.a, telephonyCallback);
                        tm.unregisterTelephonyCallback(telephonyCallback);
                    } catch (RuntimeException e) {
                        networkTypeObserver.c(5);
                    }
                } else {
                    networkTypeObserver.c(networkType);
                }
                break;

            case 7:
                r2.o_2 container = (D_2) this.target;
                Future future = (x) this.argument;

                // The future is cancelled without interrupting its thread, and only when
                // container.u is an r2.a_2; any other u leaves it running.
                if (container.u instanceof r2.a_2) {
                    future.cancel(false);
                }
                break;

            case 8:
                g0.D_2 player = (g0.D_2) this.target;
                v_2 batch = (v_2) this.argument;
                // d0 is lowered by each batch's b. For example, d0 = 3 and b = 2 leaves 1, and
                // nothing else happens until a later batch brings it to 0.
                int pending = player.d0 - batch.b;
                player.d0 = pending;

                // A batch with c set records d in e0 and marks f0; both carry over until the batch
                // that brings the count to 0.
                if (batch.c) {
                    player.e0 = batch.d;
                    player.f0 = true;
                }

                if (pending == 0) {
                    C0_2 newTimeline = ((f0_2) batch.e).a;
                    C0_2 currentTimeline = player.M0.a;

                    // Moving from a non-empty to an empty timeline resets N0 to -1 and O0 to 0.
                    if (!currentTimeline.p() && newTimeline.p()) {
                        player.N0 = -1;
                        player.O0 = 0L;
                    }

                    if (!newTimeline.p()) {
                        List list = Arrays.asList(((k0_2) newTimeline).k);
                        // b_2.v is given whether the new timeline's k array has one entry per
                        // element of J. Each J entry's c is then set to the entry at the same
                        // index.
                        android.support.v4.media.session.b_2.v(list.size() == player.J.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((A_2) player.J.get(i)).c = (C0_2) list.get(i);
                        }
                    }

                    boolean discontinuity = false;
                    // Values passed to g1 when no discontinuity is found: position Long.MIN_VALUE
                    // + 1 and reason -1.
                    long newPos = -9223372036854775807L;
                    int discontinuityReason = -1;

                    if (player.f0) {
                        boolean emptyToEmpty = currentTimeline.p() && newTimeline.p();
                        boolean samePeriod = ((f0_2) batch.e).b.equals(player.M0.b);
                        boolean samePos = ((f0_2) batch.e).d == player.M0.s;

                        // A discontinuity needs f0 set, at least one non-empty timeline, and a
                        // changed period b or position. For example, the same period with d = 5000
                        // against s = 3000 gives true.
                        discontinuity = !emptyToEmpty && (!samePeriod || !samePos);
                        if (discontinuity) {
                            discontinuityReason = player.M();
                            // For a non-empty timeline where b.b() is false, g fills player.I for
                            // period.a and I.e is added: d = 5000 and I.e = 2000 give 7000.
                            // Otherwise d is used unchanged.
                            if (!newTimeline.p() && !((f0_2) batch.e).b.b()) {
                                B_2 period = ((f0_2) batch.e).b;
                                long posMs = ((f0_2) batch.e).d;
                                newTimeline.g(period.a, player.I);
                                newPos = posMs + player.I.e;
                            } else {
                                newPos = ((f0_2) batch.e).d;
                            }
                        }
                    }

                    // f0 is cleared before g1, so a later batch must carry its own c to set it
                    // again.
                    player.f0 = false;
                    player.g1((f0_2) batch.e, 1, discontinuity, player.e0, newPos, discontinuityReason, false);
                }
                break;

            // Cases 9 to 13 each pass one android.media.metrics event to the report method of the
            // same event type on the listener's d.
            case 9:
                h0.l_2 trackListener = (h0.l_2) this.target;
                android.media.metrics.TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.argument;
                trackListener.d.reportTrackChangeEvent(trackChangeEvent);
                break;

            case 10:
                h0.l_2 networkListener = (h0.l_2) this.target;
                android.media.metrics.NetworkEvent networkEvent = (NetworkEvent) this.argument;
                networkListener.d.reportNetworkEvent(networkEvent);
                break;

            case 11:
                h0.l_2 errorListener = (h0.l_2) this.target;
                android.media.metrics.PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.argument;
                errorListener.d.reportPlaybackErrorEvent(playbackErrorEvent);
                break;

            case 12:
                h0.l_2 metricsListener = (h0.l_2) this.target;
                android.media.metrics.PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.argument;
                metricsListener.d.reportPlaybackMetrics(playbackMetrics);
                break;

            case 13:
                h0.l_2 stateListener = (h0.l_2) this.target;
                android.media.metrics.PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.argument;
                stateListener.d.reportPlaybackStateEvent(playbackStateEvent);
                break;

            case 14:
                t_2 wrapper = (t_2) this.target;
                g0.b_2 request17 = (g0.b_2) this.argument;

                y_2 secondary = (y_2) wrapper.w;
                // value unused; only the read is performed
                String staticValue14 = J_2.a_3;

                // Passes the request, with the Z_3 field of the g0.D_2 held in the y_2's u, to
                // X1_2.h.
                X1_2.h(secondary.u.Z_3, request17);
                break;

            case 15:
                t_2 wrapper2 = (t_2) this.target;
                g0.c_2 decoderCounters = (g0.c_2) this.argument;

                // The empty block waits until no other thread holds decoderCounters's monitor, and
                // makes that thread's writes visible before continuing.
                synchronized (decoderCounters) {
                    // only acquires and releases the monitor
                }

                y_2 secondary2 = (y_2) wrapper2.w;
                // value unused; only the read is performed
                String staticValue15 = J_2.a_3;

                g0.D_2 inner = secondary2.u;
                h0.g listeners = inner.M;
                // Event 1013 is sent through b0, using Y's result for listeners.d.e and a
                // h0.c_2(14), before o0 is cleared.
                listeners.b0(listeners.Y((B_2) listeners.d.e), 1013, new h0.c_2(14));
                inner.o0 = null;
                break;

            case 16:
                K1.c_2 routingRequest = (K1.c_2) this.target;
                // AudioRouting.getRoutedDevice can return null. Only a real device is handed on,
                // as a kind-17 task posted to the handler in routingRequest.x, so case 17 runs on
                // that handler's thread.
                Object routedDevice = ((android.media.AudioRouting) this.argument).getRoutedDevice();
                if (routedDevice != null) {
                    android.os.Handler handler = (android.os.Handler) routingRequest.x;
                    handler.post(new DispatchTask(routingRequest, 17, routedDevice));
                }
                break;

            case 17:
                K1.c_2 request18 = (K1.c_2) this.target;
                AudioDeviceInfo device = (AudioDeviceInfo) this.argument;

                i0.t_2 gv = (i0.t_2) request18.y;
                // Nothing happens while request18.y is null or the sink has no
                // capabilitiesReceiver in h.
                if (gv != null) {
                    h0.m_2 routingOwner = (h0.m_2) request18.w;
                    w_2 audioSink = (w_2) routingOwner.u;
                    Q1_2 capabilitiesReceiver = audioSink.h;
                    // Acts only on a real device change. capabilitiesReceiver.i is updated before
                    // a(...) is called, so a repeat of the same device is ignored.
                    if (capabilitiesReceiver != null && !device.equals(capabilitiesReceiver.i)) {
                        capabilitiesReceiver.i = device;
                        Z.d_2 attributes = (Z.d_2) capabilitiesReceiver.j;
                        capabilitiesReceiver.a(i0.b_2.b((Context) capabilitiesReceiver.b, attributes, device));
                    }
                }
                break;

            case 18:
                i1.B_2 session = (i1.B_2) this.target;
                i1.t_2 controllerInfo = (i1.t_2) this.argument;

                // All work is skipped when h() is true. When w is false, only session.e is checked
                // for null through getClass().
                if (!session.h()) {
                    if (session.w) {
                        // When w is set and i(controllerInfo) holds, the step ends early. w is
                        // cleared only once g(controllerInfo) returns true.
                        if (i1.B_2.i(controllerInfo)) {
                            break;
                        }
                        if (session.g(controllerInfo)) {
                            session.w = false;
                        }
                    }
                    Object monitor = session.e;
                    monitor.getClass();
                }
                break;

            case 19:
                i1.B_2 session2 = (i1.B_2) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Only checks the session for null before running the action.
                session2.getClass();
                runnable.run();
                break;

            case 20:
                i1.B_2 session3 = (i1.B_2) this.target;
                D_2 tokenFuture = (D_2) this.argument;
                // Completes tokenFuture through j with the value returned by session3.m().
                tokenFuture.j(session3.m());
                break;

            case 21:
                i1.B_2 session4 = (i1.B_2) this.target;
                q0_2 playerWrapper = (q0_2) this.argument;

                // s takes the new wrapper before the listener is built and registered; t takes the
                // listener only after registration.
                Q_2 legacyStub = session4.h;
                session4.s = playerWrapper;

                z_2 sessionListener = new z_2(session4, playerWrapper);
                playerWrapper.u0();

                // Registration happens under playerWrapper.v's monitor. An existing wrapper for
                // this listener is reused, and the mapping is stored after the wrapper is added to
                // u.v.
                synchronized (playerWrapper.v) {
                    Z.q_2 listenerWrapper = (Z.q_2) playerWrapper.v.get(sessionListener);
                    if (listenerWrapper == null) {
                        listenerWrapper = new Z.q_2(playerWrapper, sessionListener);
                    }
                    playerWrapper.u.v.a(listenerWrapper);
                    playerWrapper.v.put(sessionListener, listenerWrapper);
                }

                session4.t = sessionListener;

                try {
                    // keeps the checked catch clause below valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException from m is only logged, and activation and the state
                    // snapshot below still run.
                    legacyStub.i.m(0, playerWrapper);
                } catch (RemoteException e6) {
                    c0.a_2.d("MediaSessionImpl", "Exception in using media1 API", e6);
                }

                ((j1.o_2) legacyStub.k.v).a.setActive(true);

                // value unused; only the read is performed
                Object state = o0_2.H;
                // Snapshot of the wrapper's current values for the new o0_2 stored in r. Each
                // value guarded by N(n) uses a fixed default when N returns false: K_2.K for 18,
                // 1.0f for 22, Z.d_2.a for 21, b0.c_2.d for 28, 0 and false for 23, and K0_2.b for
                // 30.
                Z.Q_2 playerError = playerWrapper.x();
                v0_2 positionInfo = playerWrapper.e0();
                X_2 availableCommands1 = playerWrapper.D();
                // D() is read twice and its results are passed as two separate arguments.
                X_2 availableCommands2 = playerWrapper.D();
                S_2 params = playerWrapper.e();
                int repeat = playerWrapper.R();
                boolean shuffle = playerWrapper.U();
                playerWrapper.u0();
                E2.c_2 sink2 = playerWrapper.u;
                sink2.b1();
                O0_2 videoSize = sink2.A.r;
                C0_2 timeline = playerWrapper.k0();
                K_2 playlistMetadata = (playerWrapper.N(18)) ? playerWrapper.n0() : K_2.K;
                float volume = (playerWrapper.N(22)) ? playerWrapper.n() : 1.0f;
                Z.d_2 audioAttributes = (playerWrapper.N(21)) ? playerWrapper.g0() : Z.d_2.a;
                b0.c_2 cueGroup;
                // Each direct read of the sink's A calls u0() on the wrapper and b1() on the sink
                // first.
                if (playerWrapper.N(28)) {
                    playerWrapper.u0();
                    E2.c_2 sink3 = playerWrapper.u;
                    sink3.b1();
                    cueGroup = sink3.A.s;
                } else {
                    cueGroup = b0.c_2.d;
                }
                Z.j_2 currentItem = playerWrapper.l0();

                int doubleTap;
                if (playerWrapper.N(23)) {
                    playerWrapper.u0();
                    E2.c_2 sink4 = playerWrapper.u;
                    sink4.b1();
                    doubleTap = sink4.A.u;
                } else {
                    doubleTap = 0;
                }
                boolean playbackFlag;
                if (playerWrapper.N(23)) {
                    playerWrapper.u0();
                    E2.c_2 sink5 = playerWrapper.u;
                    sink5.b1();
                    playbackFlag = sink5.A.v;
                } else {
                    playbackFlag = false;
                }
                boolean playing = playerWrapper.i();

                int playbackState = playerWrapper.Q();
                int playbackSuppression = playerWrapper.H();
                boolean loading = playerWrapper.q0();
                boolean playWhenReady = playerWrapper.p0();

                K_2 metadata = playerWrapper.m0();
                long duration = playerWrapper.f0();
                long bufferedPosition = playerWrapper.A();
                long contentBufferedPosition = playerWrapper.k();

                K0_2 trackGroups = (playerWrapper.N(30)) ? playerWrapper.I() : K0_2.b;
                playerWrapper.u0();
                E2.c_2 sink6 = playerWrapper.u;
                sink6.b1();
                I0_2 trackSelectionParameters = sink6.A.n;

                // The literal 0, 1.0f and 1 arguments are fixed here and not read from
                // playerWrapper.
                session4.r = new o0_2(playerError, 0, positionInfo, availableCommands1, availableCommands2, 0, params, repeat, shuffle,
                        videoSize, timeline, 0, playlistMetadata, volume, 1.0f, audioAttributes, 0, cueGroup, currentItem,
                        doubleTap, playbackFlag, playing, 1, playbackState, playbackSuppression, loading, playWhenReady, metadata, duration,
                        bufferedPosition, contentBufferedPosition, trackGroups, trackSelectionParameters);

                // d runs only after r holds the new snapshot, and receives the wrapper's h()
                // value.
                session4.d(playerWrapper.h());
                break;

            case 22:
                r2.u_2 commandFuture = (r2.u_2) this.target;
                ResultReceiver resultReceiver = (ResultReceiver) this.argument;

                w0_2 result;
                try {
                    // keeps the checked catch clauses below valid
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // u holds the command's result; b_2.r receives it along with the message that
                    // it must not be null.
                    result = (w0_2) commandFuture.u;
                    android.support.v4.media.session.b_2.r(result, "SessionResult must not be null");
                } catch (CancellationException e7) {
                    c0.a_2.m("MediaSessionLegacyStub", "Custom command cancelled", e7);
                    result = new w0_2(1);
                } catch (ExecutionException e7) {
                    c0.a_2.m("MediaSessionLegacyStub", "Custom command failed", e7);
                    result = new w0_2(-1);
                } catch (InterruptedException e7) {
                    c0.a_2.m("MediaSessionLegacyStub", "Custom command failed", e7);
                    result = new w0_2(-1);
                }

                // ResultReceiver.send gets result.a as the result code and result.b as the data.
                resultReceiver.send(result.a, result.b);
                break;

            case 23:
                m0_2 sessionStub = (m0_2) this.target;
                i1.k_2 controllerBinder = (i1.k_2) this.argument;

                K1.c_2 connectedControllers = sessionStub.c;
                // The controller is looked up by its binder, and an unknown binder changes
                // nothing. Case 24, by contrast, passes the controller to h directly.
                i1.t_2 registeredController = connectedControllers.k(controllerBinder.asBinder());
                if (registeredController != null) {
                    connectedControllers.u(registeredController);
                }
                break;

            case 24:
                m0_2 sessionStub2 = (m0_2) this.target;
                i1.t_2 controllerToRemove = (i1.t_2) this.argument;

                K1.c_2 connectedControllers2 = sessionStub2.c;
                connectedControllers2.h(controllerToRemove);
                break;

            // Cases 25 to 28 and the default each pass target and argument unchanged to one static
            // helper.
            case 25:
                String key = (String) this.target;
                h2.d_2 call = (h2.d_2) this.argument;
                FlutterFirebaseCorePlugin.k(key, call);
                break;

            case 26:
                FirebaseApp app2 = (FirebaseApp) this.target;
                h2.d_2 call2 = (h2.d_2) this.argument;
                FlutterFirebasePluginRegistry.b(app2, call2);
                break;

            case 27:
                SentryFrameMetricsCollector collector = (SentryFrameMetricsCollector) this.target;
                ILogger logger = (ILogger) this.argument;
                SentryFrameMetricsCollector.a(collector, logger);
                break;

            case 28:
                NdkScopeObserver ndkObserver = (NdkScopeObserver) this.target;
                io.sentry.SpanContext spanCtx = (SpanContext) this.argument;
                NdkScopeObserver.e(ndkObserver, spanCtx);
                break;

            // Reached for any kind outside 0 to 28; target must then be an NdkScopeObserver and
            // argument a Breadcrumb, or the casts throw.
            default:
                NdkScopeObserver ndkObserver18 = (NdkScopeObserver) this.target;
                Breadcrumb breadcrumb = (Breadcrumb) this.argument;
                NdkScopeObserver.d(ndkObserver18, breadcrumb);
                break;
        }
    }

    /**
     * Builds the kind-1 completion step that WorkerPool.start gives each worker: the worker as
     * target and the pool as argument, matching the casts in case 1.
     */
    public DispatchTask(WorkerPool pool, WorkerThread worker) {
        this.kind = 1;
        this.argument = pool;
        this.target = worker;
    }

    /**
     * controllerInfo is not stored; only the session and the action are kept.
     */
    public DispatchTask(i1.B_2 session, i1.t_2 controllerInfo, Runnable action) {
        this.kind = 19;
        this.target = session;
        this.argument = action;
    }

    /**
     * kind must agree with the types that its case in run casts target and argument to.
     */
    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
