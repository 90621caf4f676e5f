/*
 * Uses the same dispatch pattern as DispatchCallback but carries a third object, extra. It serves
 * as a per-track list builder, a Sentry transaction callback, two continuation functions that post
 * work to a session's handler and return a future, a legacy command handler, lazy LoadClass
 * evaluators and a review-flow completion handler. Only apply and evaluate switch on type; apply's
 * types 2 and 3 are the continuations that DispatchCallback.b chains through J_2.X. sessionCommand
 * gets a value only from the Bundle constructor, which also fixes type to 1, and d reads it.
 */
package app.bridge;

import app.galnerio.worker.DispatchTask;
import L2.l_2;

import N2.d_2;

import Q.k_2;

import Z.D0_2;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import c0.J_2;
import c0.i_2;

import com.google.android.gms.internal.measurement.X1_2;

import h0.e_2;

import i1.B_2;
import i1.P_2;
import i1.Q_2;
import i1.j0_2;
import i1.s0_2;
import i1.t_2;
import i1.u_2;
import i1.w0_2;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.ILogger;
import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryOptions;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.util.LazyEvaluator;
import io.sentry.util.LoadClass;

import java.util.List;

import m2.A0_2;
import m2.K_2;
import m2.N_2;

import q0.H_2;

import r2.D_2;
import r2.p_2;
import r2.q_2;
import r2.x;

import t0.j_2;
import t0.m_2;
import t0.n;

// One class for several callbacks; the type field selects which one an instance stands for.
public final class MultiCallback implements h2.a_2, P_2, p_2, Scope.IWithTransaction, LazyEvaluator.Evaluator, i_2, n {
    public final int type;
    public final Object target;
    public final Object payload;
    public final Object extra;
    /**
     * The generic constructor sets this to null, so d needs an instance built with the Bundle
     * constructor.
     */
    public final s0_2 sessionCommand;

    public MultiCallback(Q_2 legacyStub, s0_2 sessionCommand, Bundle args, ResultReceiver resultReceiver) {
        type = 1;
        this.target = legacyStub;
        this.sessionCommand = sessionCommand;
        this.payload = args;
        extra = resultReceiver;
    }

    /**
     * Adds one m_2 for each track index from 0 to trackGroup.a - 1, each with that track's
     * supports entry. A group with a = 2 yields two entries, for indices 0 and 1. supports needs
     * at least trackGroup.a entries, or the loop throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public A0_2 a(int rendererIndex, D0_2 trackGroup, int[] supports) {
        j_2 parameters = (j_2) this.target;
        String firstText = (String) this.payload;
        String secondText = (String) extra;
        K_2 builder = N_2.k();
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            builder.c(new m_2(rendererIndex, trackGroup, trackIndex, parameters, supports[trackIndex], firstText, secondText));
        }
        return builder.g();
    }

    @Override
    public void accept(ITransaction transaction) {
        // Passes the target listener, the payload scope, the extra transaction and the incoming
        // transaction to the static SentryGestureListener.b.
        SentryGestureListener.b((SentryGestureListener) target, (IScope) payload, (ITransaction) extra, transaction);
    }

    @Override
    public x apply(Object input) {
        // Both branches wrap a new task in a DispatchTask with the session and controller. They
        // then post a k_2 holding a fresh D_2 future, that wrapper and w0_2(0) to session.l
        // through J_2.O, and return that future. Type 2 takes a u_2 input and an e_2 extra; any
        // other type takes a List input and a j0_2 extra.
        switch (type) {
            case 2:
                {
                    B_2 session = (B_2) target;
                    t_2 controller = (t_2) payload;
                    e_2 state = (e_2) extra;
                    u_2 value = (u_2) input;
                    Handler handler = session.l;
                    k_2 task = new k_2(session, state, value, 10);
                    DispatchTask wrappedTask = new DispatchTask(session, controller, task);
                    w0_2 result = new w0_2(0);
                    String utilValue = J_2.a_3;
                    D_2 future = new D_2();
                    J_2.O(handler, new k_2(future, wrappedTask, result, 4));
                    return future;
                }
            default:
                {
                    B_2 session = (B_2) target;
                    t_2 controller = (t_2) payload;
                    j0_2 request = (j0_2) extra;
                    List items = (List) input;
                    Handler handler = session.l;
                    i1.c_2 task = new i1.c_2(session, request, controller, items, 3);
                    DispatchTask wrappedTask = new DispatchTask(session, controller, task);
                    w0_2 result = new w0_2(0);
                    String utilValue = J_2.a_3;
                    D_2 future = new D_2();
                    J_2.O(handler, new k_2(future, wrappedTask, result, 4));
                    return future;
                }
        }
    }

    @Override
    public void d(t_2 controller) {
        Q_2 legacyStub = (Q_2) this.target;
        Bundle args = (Bundle) this.payload;
        ResultReceiver resultReceiver = (ResultReceiver) extra;
        B_2 session = legacyStub.g;
        // A null args becomes Bundle.EMPTY before session.l is called with the stored
        // sessionCommand.
        if (args == null) {
            args = Bundle.EMPTY;
        }
        r2.u_2 future = session.l(controller, sessionCommand, args);
        // The receiver is optional. Only when it is present is a DispatchTask of type 22 added as
        // a listener on the returned future, executed through q_2.INSTANCE.
        if (resultReceiver != null) {
            future.addListener(new DispatchTask(future, 22, resultReceiver), q_2.INSTANCE);
        }
    }

    @Override
    public Object evaluate() {
        // Type 5 calls LoadClass.b with an ILogger extra. Every other type calls LoadClass.a with
        // SentryOptions. Both take the target LoadClass and the String payload.
        switch (type) {
            case 5:
                return LoadClass.b((LoadClass) target, (String) payload, (ILogger) extra);
            default:
                return LoadClass.a((LoadClass) target, (String) payload, (SentryOptions) extra);
        }
    }

    @Override
    public void onComplete(h2.c_2 task) {
        d_2 plugin = (d_2) this.target;
        MethodChannel.Result result = (MethodChannel.Result) this.payload;
        X1_2 reviewContext = (X1_2) extra;
        // On success, result is not answered here; it goes to plugin.b with the review context and
        // task.c(). On failure, the call is answered with an error, where DispatchCallback answers
        // false.
        if (task.d()) {
            Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow");
            plugin.b(result, reviewContext, (i2.a_2) task.c());
            return;
        }
        Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
        result.error("error", "In-App Review API unavailable", null);
    }

    /**
     * Arguments come in the order target, payload, extra, type.
     */
    public MultiCallback(Object target, Object payload, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.sessionCommand = null;
    }

    @Override
    public void accept(Object listener) {
        // Calls the H_2 listener's E with dispatcher.u, the stored period id and the load data.
        l_2 dispatcher = (l_2) this.target;
        q0.B_2 periodId = (q0.B_2) this.payload;
        q0.x loadData = (q0.x) extra;
        ((H_2) listener).E(dispatcher.u, periodId, loadData);
    }
}
