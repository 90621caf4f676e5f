// Stand-in for the Firebase core Flutter plugin: the keys it was asked for.
package io.flutter.plugins.firebase.core;

public class FlutterFirebaseCorePlugin {
    public static final java.util.List<String> requested = new java.util.ArrayList<>();

    public static void k(String key, h2.d_2 completion) {
        requested.add(key);
    }
}
