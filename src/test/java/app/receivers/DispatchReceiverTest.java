/*
 * Checks how DispatchReceiver passes each broadcast to its target. Each test pairs a different
 * first constructor int with its own target: 0 with a pending payment, 1 with a connection
 * callback, 3 with a measurement host and 5 with a media button target. Broadcasts reach the
 * receiver in one of two ways: through a receiver registered on the real activity, with the main
 * looper idled to deliver them, or through direct onReceive calls. Each test records what the
 * receiver hands on in plain lists and compares those lists.
 */
package app.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.os.Looper;
import android.view.KeyEvent;
import app.display.mode.BufferMonitor;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementHost;
import app.media.MediaButtonTarget;
import app.payment.PaymentConnectionCallback;
import app.playback.wrapper.ControllerHolder;
import app.playback.wrapper.PlatformController;
import app.tasks.PlayerOptions;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import payment.PaymentRequest;
import unnamed.ReplyResultCallback;

@RunWith(RobolectricTestRunner.class)
public class DispatchReceiverTest {
    /**
     * setup() takes the activity through its creation lifecycle, so it can register receivers and
     * send broadcasts. JUnit builds a new test instance per test, so each test gets a fresh
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void send(Intent intent) {
        // sendBroadcast only queues delivery on the main looper. Idling the looper runs the
        // receivers before the caller asserts, so each send is handled in order.
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent payStatus(String pkg, boolean success, String message) {
        return new Intent("ir.huma.humawallet.paystatus").putExtra("packageName", pkg)
                .putExtra("success", success).putExtra("message", message);
    }

    // Registers a pending payment the way the store purchase handler does and collects its replies.
    private List<Object> pendingPayment() {
        List<Object> replies = new ArrayList<>();
        // The request holds the receiver, its activity and its pay listener, and the receiver is
        // built around that same request. Registration uses the receiver read back from the
        // request.
        PaymentRequest request = new PaymentRequest(5, false);
        request.setReceiver(new DispatchReceiver(0, request));
        request.setActivity(activity);
        // Replies pass through BufferMonitor and ReplyResultCallback before they land in the
        // returned list. Each element the test reads is itself a list whose first entry is the
        // result map.
        request.setPayListener(new BufferMonitor(3, new ReplyResultCallback(replies::add, 0)));
        // The filter has only the payment status action, so broadcasts with other actions never
        // reach this receiver.
        activity.registerReceiver((DispatchReceiver) request.getReceiver(),
                new IntentFilter("ir.huma.humawallet.paystatus"));
        return replies;
    }

    @Test
    public void payStatusAnswersTheOwnPackagesPaymentThenUnregisters() {
        List<Object> success = pendingPayment();
        // A status for another package leaves the list empty, because only the caller's own
        // package is answered.
        send(payStatus("other.app", true, "x"));
        assertTrue(success.isEmpty());
        // The first own-package status yields one reply that carries its message as the code.
        send(payStatus(activity.getPackageName(), true, "CODE7"));
        // This second status adds nothing, so the size stays 1 after the receiver has answered
        // once.
        send(payStatus(activity.getPackageName(), true, "again"));
        assertEquals(1, success.size());
        assertEquals(Map.of("status", "success", "code", "CODE7"), ((List<?>) success.get(0)).get(0));
    }

    @Test
    public void connectionBroadcastHandsItsResultToTheCallback() {
        List<Integer> results = new ArrayList<>();
        PaymentConnectionCallback callback = new PaymentConnectionCallback() {
            @Override
            public Unit invoke(Integer result) {
                results.add(result);
                return Unit.INSTANCE;
            }
        };
        DispatchReceiver receiver = new DispatchReceiver(1, callback, false);
        // An intent with any other action is ignored, so the 3 in its extra never reaches the
        // list.
        receiver.onReceive(activity, new Intent("other.action").putExtra("evvera_payment_connection_result", 3));
        receiver.onReceive(activity, new Intent("ir.net_box.payment.intent.Broadcast")
                .putExtra("evvera_payment_connection_result", 0));
        // When the result extra is absent the callback gets -100, which makes the list [0, -100].
        receiver.onReceive(activity, new Intent("ir.net_box.payment.intent.Broadcast"));
        assertEquals(List.of(0, -100), results);
    }

    @Test
    public void mediaButtonGoesToTheSessionsController() throws Exception {
        MediaSession session = new MediaSession(activity, "test");
        // A real MediaSession supplies the token, so PlatformController wraps a controller bound
        // to that session.
        PlatformController platform = new PlatformController(activity, session.getSessionToken());
        // Robolectric has no session service between controller and session: the controller's
        // session binder records what it is sent instead.
        List<KeyEvent> events = new ArrayList<>();
        Class<?> binder = Class.forName("android.media.session.ISessionController");
        // The proxy keeps the last argument of sendMediaButton, which is the KeyEvent, and answers
        // true. Every other binder method answers null.
        ReflectionHelpers.setField(platform.controller, "mSessionBinder", Proxy.newProxyInstance(
                binder.getClassLoader(), new Class<?>[] {binder}, (proxy, method, args) -> {
                    if (method.getName().equals("sendMediaButton")) {
                        events.add((KeyEvent) args[args.length - 1]);
                        return true;
                    }
                    return null;
                }));
        ControllerHolder holder = new ControllerHolder();
        holder.impl = platform;
        // The receiver's target reaches the platform controller through MediaButtonTarget.Session
        // and its ControllerHolder.
        MediaButtonTarget.Session compat = new MediaButtonTarget.Session();
        compat.controllerHolder = holder;
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
        new DispatchReceiver(5, new MediaButtonTarget(compat))
                .onReceive(activity, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, key));
        // Exactly one recorded event shows the key was forwarded once, with its key code
        // unchanged.
        assertEquals(1, events.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, events.get(0).getKeyCode());
    }

    @Test
    public void measurementReceiverLogsBadIntentsAndSchedulesOnlyEnabledNotifications() {
        MeasurementHost host = new MeasurementHost();
        DispatchReceiver receiver = new DispatchReceiver(3, host);
        // A null intent and an unknown action are only logged, in arrival order.
        receiver.onReceive(activity, null);
        receiver.onReceive(activity, new Intent("some.action"));
        assertEquals(List.of("App receiver called with null intent", "App receiver called with unknown action"),
                host.logger.error.messages);

        receiver.onReceive(activity, new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"));
        // While TRIGGER_NOTIFICATIONS is not in the host config's enabled set, the trigger
        // broadcast schedules nothing.
        assertTrue(host.scheduler.scheduled.isEmpty());
        host.config.enabled.add(MeasurementFlags.TRIGGER_NOTIFICATIONS);
        receiver.onReceive(activity, new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"));
        // After the flag is enabled, the same broadcast schedules a PlayerOptions task of kind 7
        // whose subject is the host itself.
        PlayerOptions task = (PlayerOptions) host.scheduler.scheduled.get(0);
        assertEquals(7, task.kind);
        assertSame(host, task.subject);
    }
}
