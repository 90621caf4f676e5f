// Stand-in for the Flutter embedding's view helpers: a view visitor and a class-match check.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public interface ViewVisitor {
        boolean run(View view);
    }

    public static boolean a(Class<?>[] classes, View view) {
        for (Class<?> c : classes) {
            if (c.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
