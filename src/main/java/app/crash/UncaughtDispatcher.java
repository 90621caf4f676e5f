/*
 * Forwards an uncaught throwable to the platform's uncaught-exception pre-handler on API 26 and
 * 27, acting as the CoroutineExceptionHandler element of a coroutine context. The pre-handler
 * getter is looked up by reflection on first use and cached in _preHandler, where the instance
 * itself marks "not looked up yet", so later calls reuse the cached Method or null.
 */
package app.crash;

import android.os.Build;

import context.ExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtDispatcher extends AbstractCoroutineContextElement implements ExceptionHandler {
    // Holds this instance until the reflective lookup has run, then the Method or null.
    private volatile Object _preHandler;

    public UncaughtDispatcher() {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        // The instance itself is the marker because null already means the lookup failed.
        this._preHandler = this;
    }

    public final void dispatchUncaught(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        // The pre-handler is only forwarded to on API 26 and 27.
        if (26 <= sdk && sdk < 28) {
            Object cached = this._preHandler;
            Method getter;
            // Any value other than this means the lookup already ran, so the field holds a Method
            // or null.
            if (cached != this) {
                getter = (Method) cached;
            } else {
                try {
                    getter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static getter is kept, since it is invoked below with a null
                    // receiver.
                    if (!Modifier.isPublic(getter.getModifiers()) || !Modifier.isStatic(getter.getModifiers())) {
                        getter = null;
                    }
                } catch (Throwable lookupFailure) {
                    getter = null;
                }
                this._preHandler = getter;
            }
            Object preHandler;
            if (getter != null) {
                // Exceptions from invoke propagate to the caller, as the throws clause declares.
                preHandler = getter.invoke(null, new Object[0]);
            } else {
                preHandler = null;
            }
            Thread.UncaughtExceptionHandler handler;
            // A null result or a non-handler object fails instanceof, so nothing is forwarded.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            } else {
                handler = null;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
