// Stand-in for the Firebase core plugin's generated Pigeon types: the result callback.
package io.flutter.plugins.firebase.core;

public class GeneratedAndroidFirebaseCore {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }
}
