// Stand-in for the Firebase plugin registry: the apps it was asked about.
package io.flutter.plugins.firebase.core;

public class FlutterFirebasePluginRegistry {
    public static final java.util.List<Object> apps = new java.util.ArrayList<>();

    public static void b(com.google.firebase.FirebaseApp app, h2.d_2 completion) {
        apps.add(app);
    }
}
